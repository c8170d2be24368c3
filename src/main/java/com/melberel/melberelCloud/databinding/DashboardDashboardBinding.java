/*
 * Holds typed references to the views of the activity_dashboard_dashboard layout and a bindable
 * DashboardDashboardBinder. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, which creates the concrete subclass and returns it as this type. That subclass
 * must implement setBinder; getBinder returns the stored binder, which is null until one is set.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.R;

import my.binder.DashboardDashboardBinder;

public abstract class DashboardDashboardBinding extends ViewDataBinding {
  @Bindable
  protected DashboardDashboardBinder mBinder;

  /**
   * Each view field is final and set once by the constructor, so a view replaced in the hierarchy
   * at runtime is not reflected here.
   */
  @NonNull
  public final TextView ap;

  @NonNull
  public final ConstraintLayout clEnsky;

  @NonNull
  public final ConstraintLayout clThroughputTitle;

  @NonNull
  public final LinearLayout dotsRadar;

  @NonNull
  public final LinearLayout dotsTopn;

  @NonNull
  public final TextView ensky;

  @NonNull
  public final ImageView ivAp;

  @NonNull
  public final ImageView ivClientReference;

  @NonNull
  public final ImageView ivEzm;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivSwitchReference;

  @NonNull
  public final ImageView ivThroughputSpinner;

  @NonNull
  public final RelativeLayout layoutRadars;

  @NonNull
  public final RelativeLayout layoutStats;

  /**
   * A LinearLayout, while layoutStats is a RelativeLayout, so code that sets layout params on
   * children must use the matching params type for each.
   */
  @NonNull
  public final LinearLayout layoutStats2;

  @NonNull
  public final RelativeLayout layoutThroughput;

  @NonNull
  public final RelativeLayout layoutTopn;

  @NonNull
  public final View maskRadars;

  @NonNull
  public final View maskStats;

  @NonNull
  public final View maskThroughput;

  @NonNull
  public final View maskTopn;

  @NonNull
  public final ViewPager pgRadars;

  @NonNull
  public final ViewPager pgTopns;

  @NonNull
  public final ProgressBar progressRadars;

  @NonNull
  public final ProgressBar progressStats;

  @NonNull
  public final ProgressBar progressThroughput;

  @NonNull
  public final ProgressBar progressTopn;

  @NonNull
  public final NestedScrollView scrollviewAll;

  @NonNull
  public final Spinner spnThroughput;

  @NonNull
  public final TextView switches;

  @NonNull
  public final TextView tvApCount;

  @NonNull
  public final TextView tvApNote;

  @NonNull
  public final TextView tvClientCount;

  @NonNull
  public final TextView tvClientNote;

  @NonNull
  public final TextView tvSwitchCount;

  @NonNull
  public final TextView tvSwitchNote;

  /**
   * Typed as LinearLayout despite its prefix, so only ViewGroup methods such as visibility changes
   * apply, not setText.
   */
  @NonNull
  public final LinearLayout tvThroughputNodata;

  @NonNull
  public final View viewEnsky;

  @NonNull
  public final WebView wvThroughput;

  /**
   * Takes 39 views after the three base arguments, in alphabetical order of field name; the
   * subclass must keep that order, since many neighbours share a type, such as six ImageViews and
   * four ProgressBars in a row, and a swap would compile but put the wrong view in a field.
   */
  protected DashboardDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ap, ConstraintLayout clEnsky, ConstraintLayout clThroughputTitle,
      LinearLayout dotsRadar, LinearLayout dotsTopn, TextView ensky, ImageView ivAp,
      ImageView ivClientReference, ImageView ivEzm, ImageView ivSwitch,
      ImageView ivSwitchReference, ImageView ivThroughputSpinner, RelativeLayout layoutRadars,
      RelativeLayout layoutStats, LinearLayout layoutStats2, RelativeLayout layoutThroughput,
      RelativeLayout layoutTopn, View maskRadars, View maskStats, View maskThroughput, View maskTopn,
      ViewPager pgRadars, ViewPager pgTopns, ProgressBar progressRadars, ProgressBar progressStats,
      ProgressBar progressThroughput, ProgressBar progressTopn, NestedScrollView scrollviewAll,
      Spinner spnThroughput, TextView switches, TextView tvApCount, TextView tvApNote,
      TextView tvClientCount, TextView tvClientNote, TextView tvSwitchCount, TextView tvSwitchNote,
      LinearLayout tvThroughputNodata, View viewEnsky, WebView wvThroughput) {
    // _localFieldCount is the number of observable objects the subclass watches; the base class
    // tracks them by index.
    super(_bindingComponent, _root, _localFieldCount);
    this.ap = ap;
    this.clEnsky = clEnsky;
    this.clThroughputTitle = clThroughputTitle;
    this.dotsRadar = dotsRadar;
    this.dotsTopn = dotsTopn;
    this.ensky = ensky;
    this.ivAp = ivAp;
    this.ivClientReference = ivClientReference;
    this.ivEzm = ivEzm;
    this.ivSwitch = ivSwitch;
    this.ivSwitchReference = ivSwitchReference;
    this.ivThroughputSpinner = ivThroughputSpinner;
    this.layoutRadars = layoutRadars;
    this.layoutStats = layoutStats;
    this.layoutStats2 = layoutStats2;
    this.layoutThroughput = layoutThroughput;
    this.layoutTopn = layoutTopn;
    this.maskRadars = maskRadars;
    this.maskStats = maskStats;
    this.maskThroughput = maskThroughput;
    this.maskTopn = maskTopn;
    this.pgRadars = pgRadars;
    this.pgTopns = pgTopns;
    this.progressRadars = progressRadars;
    this.progressStats = progressStats;
    this.progressThroughput = progressThroughput;
    this.progressTopn = progressTopn;
    this.scrollviewAll = scrollviewAll;
    this.spnThroughput = spnThroughput;
    this.switches = switches;
    this.tvApCount = tvApCount;
    this.tvApNote = tvApNote;
    this.tvClientCount = tvClientCount;
    this.tvClientNote = tvClientNote;
    this.tvSwitchCount = tvSwitchCount;
    this.tvSwitchNote = tvSwitchNote;
    this.tvThroughputNodata = tvThroughputNodata;
    this.viewEnsky = viewEnsky;
    this.wvThroughput = wvThroughput;
  }

  /**
   * Abstract so the subclass can flag the change and schedule a rebind after storing the binder.
   */
  public abstract void setBinder(@Nullable DashboardDashboardBinder binder);

  @Nullable
  public DashboardDashboardBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static DashboardDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form using the default component, which is null unless one has
    // been registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the binding for the
    // layout's own root view is returned either way; root may be null when not attaching.
    return ViewDataBinding.<DashboardDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout params are not resolved against a
    // container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard_dashboard, null, false, component);
  }

  @NonNull
  public static DashboardDashboardBinding bind(@NonNull View view) {
    // Binds a view that is already the root of an inflated activity_dashboard_dashboard instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (DashboardDashboardBinding)bind(component, view, R.layout.activity_dashboard_dashboard);
  }
}
