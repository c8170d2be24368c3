/*
 * Declares the typed view fields and the bindable binder for the hierarchy screen layout, plus
 * static inflate and bind factories that build the concrete binding through ViewDataBinding. The
 * factories without a component argument delegate to the deprecated ones with DataBindingUtil's
 * default component. All of them end in inflateInternal or bind with
 * R.layout.activity_quarivia_hierarchyview. The constructor only stores the views it is given and
 * leaves listener wiring to the subclass.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.appbar.AppBarLayout;

import my.binder.QuariViaHierarchyBinder;

/**
 * Holds the views of activity_quarivia_hierarchyview and the bindable binder. The concrete class
 * supplies setBinder.
 */
public abstract class QuariViaHierarchyViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView iconHv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final RelativeLayout layoutMonitorCover;

  @NonNull
  public final LinearLayout layoutSorttype;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTitleHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHeaderMonitor;

  @NonNull
  public final TextView tvSorttype;

  /**
   * Starts as null. Being bindable lets the subclass's setter announce a change through
   * notifyPropertyChanged.
   */
  @Bindable
  protected QuariViaHierarchyBinder mBinder;

  /**
   * The view arguments must arrive in exactly this order, because the subclass passes them
   * straight from its mapped bindings array. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected QuariViaHierarchyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout barLayout, ImageView btnBack, ImageView iconHv, ImageView ivClose,
      ImageView ivOrder, RelativeLayout layoutMonitorCover, LinearLayout layoutSorttype,
      RelativeLayout layoutTitle, RelativeLayout layoutTitleHeader, RecyclerView rv,
      SwipeRefreshLayout swp, TextView title, TextView tvHeaderMonitor, TextView tvSorttype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.btnBack = btnBack;
    this.iconHv = iconHv;
    this.ivClose = ivClose;
    this.ivOrder = ivOrder;
    this.layoutMonitorCover = layoutMonitorCover;
    this.layoutSorttype = layoutSorttype;
    this.layoutTitle = layoutTitle;
    this.layoutTitleHeader = layoutTitleHeader;
    this.rv = rv;
    this.swp = swp;
    this.title = title;
    this.tvHeaderMonitor = tvHeaderMonitor;
    this.tvSorttype = tvSorttype;
  }

  public abstract void setBinder(@Nullable QuariViaHierarchyBinder Binder);

  @Nullable
  public QuariViaHierarchyBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static QuariViaHierarchyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component held by DataBindingUtil, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuariViaHierarchyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding for the new views; when attachToRoot is true,
    // the inflated layout is also added to root.
    return ViewDataBinding.<QuariViaHierarchyViewBinding>inflateInternal(inflater, R.layout.activity_quarivia_hierarchyview, root, attachToRoot, component);
  }

  @NonNull
  public static QuariViaHierarchyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuariViaHierarchyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params apply, and the caller
    // must add the returned root view to a parent itself.
    return ViewDataBinding.<QuariViaHierarchyViewBinding>inflateInternal(inflater, R.layout.activity_quarivia_hierarchyview, null, false, component);
  }

  public static QuariViaHierarchyViewBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuariViaHierarchyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_quarivia_hierarchyview. The cast assumes the binding was
    // made for that layout.
    return (QuariViaHierarchyViewBinding)bind(component, view, R.layout.activity_quarivia_hierarchyview);
  }
}
