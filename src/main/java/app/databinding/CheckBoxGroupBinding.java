/*
 * Abstract data-binding base for a check-box group layout. Its constructor takes every view of the
 * layout but keeps only the offline check box as a field, and it forwards the binding component,
 * root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckBoxGroupBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final AppCompatCheckBox offlineCheckBox;

  public CheckBoxGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbConfiguration, AppCompatCheckBox cbEvilTwins, AppCompatCheckBox cbMalicious,
      AppCompatCheckBox cbNotification, AppCompatCheckBox cbRfjamming, AppCompatCheckBox cbOffline,
      ConstraintLayout clConfiguration, ConstraintLayout clEvilTwins, View divider,
      View divider2, LinearLayout llConfiguration, LinearLayout llMalicious, TextView tvConfiguration,
      RecyclerView list, TextView offlineNote, TextView rightNoteTv, TextView rightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The other views passed in are not stored, so subclasses can reach only this one through the
    // base.
    this.offlineCheckBox = cbOffline;
  }
}
