package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.R;

import my.binder.QuariViaMonitorBinder;

/**
 * Typed handle on the activity_quarivia_monitor layout. The public views are fixed at construction,
 * and mBinder is the single bindable variable.
 */
public abstract class QuariViaMonitorBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconOrg;

  @NonNull
  public final ImageView imSorttype;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutRecords;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swp;

  @NonNull
  public final TextView tvOrgs;

  @NonNull
  public final TextView tvSorttype;

  /**
   * This lives in the base type so getBinder works on the abstract type. Only setBinder writes it
   * and schedules a rebind.
   */
  @Bindable
  protected QuariViaMonitorBinder mBinder;

  /**
   * Parameter order must match the subclass constructor. layoutHistory, layoutRecords and llMain
   * are all LinearLayouts, so a swap among them compiles and runs silently.
   */
  protected QuariViaMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView iconOrg, ImageView imSorttype, LinearLayout layoutHistory,
      LinearLayout layoutRecords, LinearLayout llMain, RecyclerView rv,
      SwipeRefreshLayout swp, TextView tvOrgs, TextView tvSorttype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconOrg = iconOrg;
    this.imSorttype = imSorttype;
    this.layoutHistory = layoutHistory;
    this.layoutRecords = layoutRecords;
    this.llMain = llMain;
    this.rv = rv;
    this.swp = swp;
    this.tvOrgs = tvOrgs;
    this.tvSorttype = tvSorttype;
  }

  public abstract void setBinder(@Nullable QuariViaMonitorBinder Binder);

  @Nullable
  public QuariViaMonitorBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static QuariViaMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default component, so adapters registered through
    // DataBindingUtil.setDefaultComponent still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_monitor, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static QuariViaMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuariViaMonitorBinding>inflateInternal(inflater, R.layout.activity_quarivia_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static QuariViaMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_monitor, null, false, component)
   */
  @NonNull
  @Deprecated
  public static QuariViaMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the view comes back without a parent.
    return ViewDataBinding.<QuariViaMonitorBinding>inflateInternal(inflater, R.layout.activity_quarivia_monitor, null, false, component);
  }

  public static QuariViaMonitorBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_quarivia_monitor. The match is made through the
    // root tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static QuariViaMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuariViaMonitorBinding)bind(component, view, R.layout.activity_quarivia_monitor);
  }
}
