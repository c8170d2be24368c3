/*
 * Holds four views of a checkable row (the root layout, the check box, the icon and the title) for
 * code that fills or reads the row. The constructor receives six views, but checkboxLayout and
 * indicatorView are accepted and not kept in any field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckableRowBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  public CheckableRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout checkboxLayout,
      @NonNull View indicatorView, @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
