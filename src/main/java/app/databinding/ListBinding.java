/*
 * Abstract data-binding base for a list layout with an icon, action button, header, divider and
 * RecyclerView, plus a bindable PhotoEditController variable whose setter a concrete subclass must
 * supply.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PhotoEditController;

public abstract class ListBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final View divider;
  
  @Bindable
  public PhotoEditController viewModel;
  
  @NonNull
  public final Button actionButton;
  
  @NonNull
  public final RelativeLayout headerLayout;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, Button learnMoreButton, RelativeLayout customAdLayout,
      RelativeLayout customAdTitleLayout, RelativeLayout customProLayout, LinearLayout footLayout,
      View separationLine, RecyclerView typeListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    // actionButton is learnMoreButton and headerLayout is customAdTitleLayout; the other two ad
    // layouts and footLayout are not kept.
    this.actionButton = learnMoreButton;
    this.headerLayout = customAdTitleLayout;
    this.divider = separationLine;
    this.recyclerView = typeListView;
  }
  
  public abstract void setViewModel(@Nullable PhotoEditController viewModel);
}
