/*
 * Holds typed references to the views of the activity_dashboard layout together with a bindable
 * DashboardBinder, so callers reach each view through a field rather than a lookup. The static
 * inflate and bind methods pass that layout id to ViewDataBinding, which builds the concrete
 * subclass and returns it cast to this type. The subclass implements setBinder and attaches the
 * binder's handlers to the views. getBinder returns whatever binder was last stored, or null
 * before any is set.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import my.binder.DashboardBinder;
import my.NonSwipeViewPager;

public abstract class DashboardBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so a view swapped into the
   * hierarchy later is not reflected here; the non-null annotation expresses that the layout is
   * expected to contain each view.
   */
  @NonNull
  public final BottomNavigationView actBottom;

  @NonNull
  public final LinearLayout actionbarLayout;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivAddSsid;

  @NonNull
  public final ImageView ivLocalCredential;

  @NonNull
  public final ImageView ivNetworkSetting;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutHeaderCover;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final NonSwipeViewPager myViewPager;

  @NonNull
  public final View paddingTopview;

  @NonNull
  public final SearchView svKeyword;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected DashboardBinder mBinder;

  /**
   * Stores each view as given. The subclass must pass them in exactly this order, because
   * neighbouring parameters share a type (seven ImageViews, three LinearLayouts), so a swap would
   * still compile but put the wrong view in a field.
   */
  protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView actBottom, LinearLayout actionbarLayout, ImageButton btnMenu,
      ImageView ivAddDevice, ImageView ivAddSsid, ImageView ivLocalCredential,
      ImageView ivNetworkSetting, ImageView ivOption, ImageView ivSearch, ImageView ivTitle,
      LinearLayout layoutHeader, RelativeLayout layoutHeaderCover, LinearLayout llMenu,
      RelativeLayout mainLayout, NonSwipeViewPager myViewPager, View paddingTopview,
      SearchView svKeyword, ConstraintLayout titleLayout, TextView tvClose, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable objects to track;
    // DashboardBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actBottom = actBottom;
    this.actionbarLayout = actionbarLayout;
    this.btnMenu = btnMenu;
    this.ivAddDevice = ivAddDevice;
    this.ivAddSsid = ivAddSsid;
    this.ivLocalCredential = ivLocalCredential;
    this.ivNetworkSetting = ivNetworkSetting;
    this.ivOption = ivOption;
    this.ivSearch = ivSearch;
    this.ivTitle = ivTitle;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderCover = layoutHeaderCover;
    this.llMenu = llMenu;
    this.mainLayout = mainLayout;
    this.myViewPager = myViewPager;
    this.paddingTopview = paddingTopview;
    this.svKeyword = svKeyword;
    this.titleLayout = titleLayout;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete binding can mark the binder dirty and schedule a rebind, not
   * just store it.
   */
  public abstract void setBinder(@Nullable DashboardBinder binder);

  @Nullable
  public DashboardBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component, which is null unless one has
    // been registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the binding for the
    // layout's own root view is still returned; root may be null when not attaching.
    return ViewDataBinding.<DashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against a container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View view) {
    // Wraps a view that is already the root of an inflated activity_dashboard instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding for this layout id.
    return (DashboardBinding)bind(component, view, R.layout.activity_dashboard);
  }
}
