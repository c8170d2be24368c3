/*
 * Holds typed references to the views of the activity_notification_list layout, among them a
 * RecyclerView, a SwipeRefreshLayout, filter and read-all controls and count labels, plus the
 * NotificationListBinder that the layout binds to. Static inflate overloads create the hierarchy
 * from that layout, and bind overloads attach to a view already inflated from it. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which alone call ViewDataBinding with R.layout.activity_notification_list. Storing
 * the binder and wiring listeners are left to a concrete subclass, and getBinder only reads the
 * field that subclass writes.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.R;

import my.binder.NotificationListBinder;

/**
 * Abstract because the instance that inflate or bind return is a concrete subclass that supplies
 * setBinder and fills the view fields.
 */
public abstract class NotificationListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CheckBox checkboxUnread;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final RelativeLayout layoutReadAll;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvReadAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Observable binder property that subclasses assign in setBinder. It stays null until one is
   * set, so getBinder may return null.
   */
  @Bindable
  protected NotificationListBinder mBinder;

  /**
   * The views are stored in the same order as they are declared. _localFieldCount is passed
   * through for the base class to size its tracking of observable fields.
   */
  protected NotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, CheckBox checkboxUnread, View divider, ImageView ivFilter,
      RelativeLayout layoutBack, RelativeLayout layoutFilter, RelativeLayout layoutReadAll,
      RelativeLayout layoutTitle, LinearLayout layoutTop, RelativeLayout mainLayout,
      RecyclerView rv, SwipeRefreshLayout swiperefreshlayout, TextView tvCount, TextView tvFilter,
      TextView tvNoData, TextView tvReadAll, TextView tvTitle, TextView tvUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.checkboxUnread = checkboxUnread;
    this.divider = divider;
    this.ivFilter = ivFilter;
    this.layoutBack = layoutBack;
    this.layoutFilter = layoutFilter;
    this.layoutReadAll = layoutReadAll;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.mainLayout = mainLayout;
    this.rv = rv;
    this.swiperefreshlayout = swiperefreshlayout;
    this.tvCount = tvCount;
    this.tvFilter = tvFilter;
    this.tvNoData = tvNoData;
    this.tvReadAll = tvReadAll;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  /**
   * The concrete subclass records the binder here, and null is an accepted value.
   */
  public abstract void setBinder(@Nullable NotificationListBinder binder);

  @Nullable
  public NotificationListBinder getBinder() {
    return mBinder;
  }

  /**
   * Inflates under root's layout params. With attachToRoot true, the new hierarchy is also added
   * to root.
   */
  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, root, attachToRoot, component);
  }

  /**
   * Creates the hierarchy with no parent, so it is not attached and no parent layout params apply.
   */
  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, null, false, component);
  }

  /**
   * For a view already inflated from activity_notification_list. The layout id passed further down
   * selects the matching binding class.
   */
  @NonNull
  public static NotificationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotificationListBinding)bind(component, view, R.layout.activity_notification_list);
  }
}
