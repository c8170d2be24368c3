/*
 * Abstract data-binding base for a content screen with an image area, overlay, progress bar,
 * network spinner, title and web view; the constructor hands the binding component, root and field
 * count to ViewDataBinding and copies the views into final public fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView image;
  
  @NonNull
  public final RelativeLayout container;
  
  @NonNull
  public final ProgressBar progressBar;
  
  @NonNull
  public final Spinner spinner;
  
  @NonNull
  public final LinearLayout layout;
  
  @NonNull
  public final TextView title;
  
  @NonNull
  public final WebView webView;
  
  @NonNull
  public final View overlay;

  static {
    DEFAULT_VALUE = 0;
  }
  
  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout singleInfoLayout, ImageView imageView, RelativeLayout layoutImage,
      View layoutOverlay, ProgressBar pb, Spinner spinnerNetwork, LinearLayout ssidSign,
      TextView textviewTitle, WebView webviewAd) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields take shorter names than their arguments: layoutImage becomes container, layoutOverlay
    // becomes overlay, pb becomes progressBar, ssidSign becomes layout and webviewAd becomes
    // webView; singleInfoLayout is accepted but not stored.
    this.image = imageView;
    this.container = layoutImage;
    this.overlay = layoutOverlay;
    this.progressBar = pb;
    this.spinner = spinnerNetwork;
    this.layout = ssidSign;
    this.title = textviewTitle;
    this.webView = webviewAd;
  }
  
}
