/*
 * Abstract data-binding base for a refreshable list screen with header, loading and empty states.
 * Its constructor receives 19 views and keeps 12 of them as public final fields. The count badge,
 * milestone icon, collapse button, confirmation layouts, count text and cancel text are accepted
 * but not stored, so code using this base cannot reach them. Subclasses implement setModel for a
 * NotificationListPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.NotificationListPresenter;

public abstract class SwipeListBinding extends ViewDataBinding {
  public final RelativeLayout emptyLayout;
  public final RelativeLayout headerLayout;

  public final RelativeLayout loadingLayout;

  public final LinearLayout listContainer;

  public final CheckBox selectCheckBox;

  public final TextView confirmSnoozeMsgText;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final ImageView avatarImage;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This field is mutable so a subclass's setModel can assign it; it is not set here.
   */
  public NotificationListPresenter model;

  public SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, CheckBox selectCheckBox, View countBadge, View milestoneIcon,
      ImageView collapseButton, RelativeLayout confirmDeleteLayout,
      RelativeLayout confirmSnoozeLayout, RelativeLayout emptyLayout, RelativeLayout headerLayout,
      LinearLayout listContainer, RelativeLayout loadingLayout, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, TextView countText, TextView statusText,
      TextView subtitleText, TextView titleText, TextView tvCancelConfirm,
      TextView tvConfirmSnoozeMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    // Two fields take names that differ from their parameters: avatar goes to avatarImage, and
    // tvConfirmSnoozeMsg goes to confirmSnoozeMsgText.
    this.avatarImage = avatar;
    this.selectCheckBox = selectCheckBox;
    this.loadingLayout = loadingLayout;
    this.listContainer = listContainer;
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.confirmSnoozeMsgText = tvConfirmSnoozeMsg;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setModel(NotificationListPresenter model);
}
