/*
 * Declares the typed view holder for the summary layout; an implementing subclass fills it from
 * the inflated hierarchy and supplies the binder wiring. The static inflate and bind methods are
 * the entry points: they create or locate a binding for activity_quarivia_summary and return it as
 * this abstract type. Callers then reach views through the public fields and attach behaviour with
 * setBinder.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.R;

import my.binder.QuariViaSummaryBinder;

/**
 * Typed handle on the activity_quarivia_summary layout. It holds 29 views with ids, fixed at
 * construction, and mBinder is the single bindable variable.
 */
public abstract class QuariViaSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView ap;

  /**
   * A Barrier draws nothing; inside a ConstraintLayout it supplies an edge that follows the views
   * it references, so other views can be constrained against it.
   */
  @NonNull
  public final Barrier brTop;

  @NonNull
  public final ConstraintLayout clEnsky;

  @NonNull
  public final CardView cvDevices;

  @NonNull
  public final CardView cvOrgProfile;

  @NonNull
  public final TextView ensky;

  @NonNull
  public final ImageView iconOrg;

  @NonNull
  public final ImageView imSorttype;

  @NonNull
  public final ImageView ivAp;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivEzm;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView switches;

  @NonNull
  public final TextView textviewApCount;

  @NonNull
  public final TextView textviewEzmCount;

  @NonNull
  public final TextView textviewInventoryAll;

  @NonNull
  public final TextView textviewInventoryMenagered;

  @NonNull
  public final TextView textviewNetworkCount;

  @NonNull
  public final TextView textviewOrgname;

  @NonNull
  public final TextView textviewSwitchCount;

  @NonNull
  public final TextView tvOrgs;

  @NonNull
  public final TextView tvSorttype;

  @NonNull
  public final View viewEnsky;

  /**
   * getBinder returns this field exactly as stored, and it is null unless an implementation of
   * setBinder assigns it.
   */
  @Bindable
  protected QuariViaSummaryBinder mBinder;

  /**
   * Arguments are positional and many share a type, such as the twelve TextViews and seven
   * ImageViews, so swapping two TextView arguments still compiles but binds each field to the
   * other's view; callers must keep this order.
   */
  protected QuariViaSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ap, Barrier brTop, ConstraintLayout clEnsky, CardView cvDevices,
      CardView cvOrgProfile, TextView ensky, ImageView iconOrg, ImageView imSorttype,
      ImageView ivAp, ImageView ivDetail, ImageView ivEzm, ImageView ivPro, ImageView ivSwitch,
      LinearLayout layoutInfo, LinearLayout llEmpty, LinearLayout llMain, ProgressBar progressBar,
      RecyclerView rv, TextView switches, TextView textviewApCount, TextView textviewEzmCount,
      TextView textviewInventoryAll, TextView textviewInventoryMenagered,
      TextView textviewNetworkCount, TextView textviewOrgname, TextView textviewSwitchCount,
      TextView tvOrgs, TextView tvSorttype, View viewEnsky) {
    // The third argument sizes the parent's table of observed fields and is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ap = ap;
    this.brTop = brTop;
    this.clEnsky = clEnsky;
    this.cvDevices = cvDevices;
    this.cvOrgProfile = cvOrgProfile;
    this.ensky = ensky;
    this.iconOrg = iconOrg;
    this.imSorttype = imSorttype;
    this.ivAp = ivAp;
    this.ivDetail = ivDetail;
    this.ivEzm = ivEzm;
    this.ivPro = ivPro;
    this.ivSwitch = ivSwitch;
    this.layoutInfo = layoutInfo;
    this.llEmpty = llEmpty;
    this.llMain = llMain;
    this.progressBar = progressBar;
    this.rv = rv;
    this.switches = switches;
    this.textviewApCount = textviewApCount;
    this.textviewEzmCount = textviewEzmCount;
    this.textviewInventoryAll = textviewInventoryAll;
    this.textviewInventoryMenagered = textviewInventoryMenagered;
    this.textviewNetworkCount = textviewNetworkCount;
    this.textviewOrgname = textviewOrgname;
    this.textviewSwitchCount = textviewSwitchCount;
    this.tvOrgs = tvOrgs;
    this.tvSorttype = tvSorttype;
    this.viewEnsky = viewEnsky;
  }

  /**
   * The implementing subclass decides how a new binder is applied and whether a rebind follows.
   */
  public abstract void setBinder(@Nullable QuariViaSummaryBinder Binder);

  @Nullable
  public QuariViaSummaryBinder getBinder() {
    return mBinder;
  }

  /**
   * Uses the default component from DataBindingUtil; when attachToRoot is true the inflated root
   * is added to root, and the returned binding holds that root either way.
   */
  @NonNull
  public static QuariViaSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_summary, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static QuariViaSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding that is built, and the explicit type argument
    // returns it as this class.
    return ViewDataBinding.<QuariViaSummaryBinding>inflateInternal(inflater, R.layout.activity_quarivia_summary, root, attachToRoot, component);
  }

  @NonNull
  public static QuariViaSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is attached nowhere and the caller must add its root
    // to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_summary, null, false, component)
   */
  @NonNull
  @Deprecated
  public static QuariViaSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflater has no parent from which to create
    // layout parameters for the root view.
    return ViewDataBinding.<QuariViaSummaryBinding>inflateInternal(inflater, R.layout.activity_quarivia_summary, null, false, component);
  }

  public static QuariViaSummaryBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_quarivia_summary. The match is made through the
    // root tag, not the view's class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static QuariViaSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding built for this layout id extends this class; a view
    // from another layout would not satisfy it.
    return (QuariViaSummaryBinding)bind(component, view, R.layout.activity_quarivia_summary);
  }
}
