/*
 * Abstract data-binding base for a small form with an input, a button, an icon and a label. Its
 * constructor keeps seven of its eight views as public final fields, leaving out the wrapper
 * layout. Subclasses supply setModel for a BelvaVanEditor model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.BelvaVanEditor;

public abstract class SimpleFormBinding extends ViewDataBinding {
  public final RelativeLayout bottomLayout;

  public final Button actionButton;

  public final ImageView iconImage;

  public final TextView label;

  public final RelativeLayout middleLayout;

  public final EditText searchInput;

  public final RelativeLayout topLayout;

  /**
   * This field is public and mutable so a subclass's setModel can assign it; nothing here reads
   * it.
   */
  public BelvaVanEditor model;

  public SimpleFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, EditText searchInput, ImageView iconImage, RelativeLayout topLayout,
      LinearLayout wrapperLayout, RelativeLayout middleLayout, RelativeLayout bottomLayout,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.searchInput = searchInput;
    this.iconImage = iconImage;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.label = label;
  }

  public abstract void setModel(BelvaVanEditor model);
}
