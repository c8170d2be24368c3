/*
 * Abstract data-binding class for the activity_quarivia layout. It holds final handles to the
 * layout's views, among them floating action buttons from the clans FAB library, an appcompat
 * SearchView, a ConstraintLayout Barrier and a NonSwipeViewPager. A concrete subclass maps the
 * views, passes them to the protected constructor and implements setBinder2, while getBinder2
 * reads the stored QuariViaBinder back. The static inflate and bind overloads pass
 * R.layout.activity_quarivia to the data-binding library and cast the result to this type.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import my.binder.QuariViaBinder;
import my.NonSwipeViewPager;

/**
 * Abstract holder for the views with ids in activity_quarivia, plus one bindable variable, mBinder2,
 * of type QuariViaBinder.
 */
public abstract class ActivityQuariviaBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final FloatingActionMenu fab;

  @NonNull
  public final FloatingActionButton fabRegister;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutHeaderCover;

  @NonNull
  public final RelativeLayout layoutMore;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FloatingActionButton menuNewNetwork;

  @NonNull
  public final FloatingActionButton menuRegister;

  @NonNull
  public final NonSwipeViewPager myViewPager;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View paddingTopview;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final SearchView svKeyword;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectCancel;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected QuariViaBinder mBinder2;

  /**
   * Arguments after _localFieldCount follow the alphabetical order of the fields. fabRegister,
   * menuNewNetwork and menuRegister share a type, as do several RelativeLayouts and TextViews, so
   * swapped arguments compile but wire the wrong view.
   */
  protected ActivityQuariviaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageButton btnMenu, FloatingActionMenu fab,
      FloatingActionButton fabRegister, ImageView ivLogo, ImageView ivMore,
      RelativeLayout layoutHeader, RelativeLayout layoutHeaderCover, RelativeLayout layoutMore,
      ConstraintLayout mainLayout, FloatingActionButton menuNewNetwork,
      FloatingActionButton menuRegister, NonSwipeViewPager myViewPager, View paddingTopview,
      RelativeLayout rlLoading, SearchView svKeyword, TextView tvClose, TextView tvNotification,
      TextView tvSelect, TextView tvSelectCancel, TextView tvServer, TextView tvTitle) {
    // _localFieldCount is the number of observable fields the subclass will track, and it sizes
    // the base class's listener table.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnMenu = btnMenu;
    this.fab = fab;
    this.fabRegister = fabRegister;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderCover = layoutHeaderCover;
    this.layoutMore = layoutMore;
    this.mainLayout = mainLayout;
    this.menuNewNetwork = menuNewNetwork;
    this.menuRegister = menuRegister;
    this.myViewPager = myViewPager;
    this.paddingTopview = paddingTopview;
    this.rlLoading = rlLoading;
    this.svKeyword = svKeyword;
    this.tvClose = tvClose;
    this.tvNotification = tvNotification;
    this.tvSelect = tvSelect;
    this.tvSelectCancel = tvSelectCancel;
    this.tvServer = tvServer;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete subclass supplies the body. getBinder2 returns only what is in mBinder2, so the
   * value is visible there only after it is stored in that field.
   */
  public abstract void setBinder2(@Nullable QuariViaBinder Binder2);

  @Nullable
  public QuariViaBinder getBinder2() {
    // Returns null before any binder has been stored.
    return mBinder2;
  }

  @NonNull
  public static ActivityQuariviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuariviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding created for the new root view.
    return ViewDataBinding.<ActivityQuariviaBinding>inflateInternal(inflater, R.layout.activity_quarivia, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuariviaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and attachToRoot false, so the returned root has no parent and
    // no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuariviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Layout parameters are not taken from any parent, because the parent passed in is null.
    return ViewDataBinding.<ActivityQuariviaBinding>inflateInternal(inflater, R.layout.activity_quarivia, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_quarivia. A view tagged for another layout
   * makes the lookup throw.
   */
  public static ActivityQuariviaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuariviaBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view already carries a binding, the library returns that binding. Otherwise it
    // creates a new binding from the view's tree.
    return (ActivityQuariviaBinding)bind(component, view, R.layout.activity_quarivia);
  }
}
