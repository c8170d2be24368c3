/*
 * Abstract data-binding base for a check-box list layout: the constructor receives every view of
 * that layout, forwards the binding component, root and local field count to ViewDataBinding, and
 * keeps only the SSID check box and the sign container as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatCheckBox checkBox;
  
  @NonNull
  public final LinearLayout container;

  static {
    DEFAULT_VALUE = 0;
  }
  
  public CheckBoxListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox beacon40, AppCompatCheckBox beacon6,
      AppCompatCheckBox beaconStream, AppCompatCheckBox checkboxSSID, AppCompatCheckBox cwp,
      AppCompatCheckBox edit, ConstraintLayout editDone, View separationLine, LinearLayout ssidInfo,
      LinearLayout ssidSign, TextView tvPopup, TextView tvSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    // checkBox is the argument passed as checkboxSSID and container is ssidSign; the other views
    // are accepted but not stored.
    this.checkBox = checkboxSSID;
    this.container = ssidSign;
  }
  
}
