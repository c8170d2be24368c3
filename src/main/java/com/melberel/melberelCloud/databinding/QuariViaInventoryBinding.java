package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.R;

import my.binder.QuariViaInventoryBinder;
import my.view.ScrollableListView;

/**
 * Typed handle on the activity_quarivia_inventory layout. Each public field is a view with an id,
 * fixed at construction, and mBinder is the single bindable variable.
 */
public abstract class QuariViaInventoryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final CoordinatorLayout clRegular;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final RelativeLayout layoutFootnote;

  @NonNull
  public final ScrollableListView listview;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SwipeRefreshLayout swp;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSort;

  /**
   * This lives in the base type so getBinder works without the subclass. Only setBinder writes it,
   * and setBinder also schedules a rebind.
   */
  @Bindable
  protected QuariViaInventoryBinder mBinder;

  /**
   * Parameter order must match the argument order in the subclass constructor. ivFilter/ivSort and
   * tvCounter/tvFilter/tvSort share types, so swapping two of them compiles and runs but wires the
   * wrong views.
   */
  protected QuariViaInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, CoordinatorLayout clRegular, ImageView ivFilter, ImageView ivSort,
      RelativeLayout layoutFilter, RelativeLayout layoutFootnote, ScrollableListView listview,
      LinearLayout llEmpty, SwipeRefreshLayout swp, TextView tvCounter, TextView tvFilter,
      TextView tvSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.clRegular = clRegular;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.layoutFilter = layoutFilter;
    this.layoutFootnote = layoutFootnote;
    this.listview = listview;
    this.llEmpty = llEmpty;
    this.swp = swp;
    this.tvCounter = tvCounter;
    this.tvFilter = tvFilter;
    this.tvSort = tvSort;
  }

  public abstract void setBinder(@Nullable QuariViaInventoryBinder Binder);

  @Nullable
  public QuariViaInventoryBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static QuariViaInventoryBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default component, so adapters registered through
    // DataBindingUtil.setDefaultComponent still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_inventory, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static QuariViaInventoryBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuariViaInventoryBinding>inflateInternal(inflater, R.layout.activity_quarivia_inventory, root, attachToRoot, component);
  }

  @NonNull
  public static QuariViaInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_inventory, null, false, component)
   */
  @NonNull
  @Deprecated
  public static QuariViaInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is null and attachToRoot is false, so the returned view has no parent and the
    // caller must add it.
    return ViewDataBinding.<QuariViaInventoryBinding>inflateInternal(inflater, R.layout.activity_quarivia_inventory, null, false, component);
  }

  public static QuariViaInventoryBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_quarivia_inventory. Layout matching is done
    // through the root tag, not the view type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static QuariViaInventoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuariViaInventoryBinding)bind(component, view, R.layout.activity_quarivia_inventory);
  }
}
