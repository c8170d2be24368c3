/*
 * Abstract data-binding base with two constructors for two different view sets. One set is
 * list-style, with a swipe-refresh list and an empty state; the other has delete-confirmation and
 * count views. Both constructors only forward the binding component, root and local field count to
 * ViewDataBinding, and neither stores any view, so instances expose no view fields of their own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  public ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView leftIcon, ImageView rightIcon, ImageView emptyIcon,
      LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout emptyLayout,
      LinearLayout footerLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      ConstraintLayout rootLayout, TextView titleText, TextView emptyText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass selects this constructor instead of the first by the argument types it passes. The
   * two signatures differ in length and order, so overload resolution picks exactly one.
   */
  public ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelDeleteButton, Button confirmDeleteButton, EditText deleteInput,
      ImageView deleteIntroIcon, ImageView notificationIcon, ImageView statusIcon, LinearLayout bottomLayout,
      LinearLayout confirmDeleteLayout, LinearLayout container, LinearLayout deleteCounter,
      LinearLayout layoutCount, LinearLayout midLayout, ConstraintLayout root,
      TextView deleteIntroText, TextView deleteTitleText, TextView deleteWarningText,
      TextView itemCountLabel, TextView itemCountValue, TextView listLabel, TextView listValue, TextView noItemsText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
