/*
 * Binding base for the activity_orglist layout: it keeps final references to eleven of that
 * layout's views and one bindable OrgListBinder, and leaves setBinder to a concrete subclass.
 * Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_orglist. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(), so callers get back a binding whose view fields are
 * already set.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import my.binder.OrgListBinder;

public abstract class OrgListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout layoutNoorg;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView reference;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setBinder and read by getBinder and by the subclass's click callbacks, so it stays
   * null until a binder is supplied.
   */
  @Bindable
  protected OrgListBinder mBinder;

  /**
   * The subclass passes views already found and cast. Several parameters share a type, so a
   * swapped argument would still compile and put the wrong view in a field.
   */
  protected OrgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, LinearLayout layoutNoorg, RelativeLayout layoutTitle, LinearLayout layoutTop,
      RelativeLayout mainLayout, RecyclerView recyclerview, TextView reference,
      SwipeRefreshLayout swiperefreshlayout, TextView textviewMessage, TextView tvCancel,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.layoutNoorg = layoutNoorg;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.mainLayout = mainLayout;
    this.recyclerview = recyclerview;
    this.reference = reference;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewMessage = textviewMessage;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass implements this by storing the binder, marking the binding dirty and requesting a
   * rebind.
   */
  public abstract void setBinder(@Nullable OrgListBinder binder);

  @Nullable
  public OrgListBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static OrgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root at once; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<OrgListBinding>inflateInternal(inflater, R.layout.activity_orglist, root, attachToRoot, component);
  }

  @NonNull
  public static OrgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no parent layout parameters are applied and the returned root view is
    // not attached anywhere.
    return ViewDataBinding.<OrgListBinding>inflateInternal(inflater, R.layout.activity_orglist, null, false, component);
  }

  public static OrgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static OrgListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_orglist layout, since the layout id
    // decides which binding class is created.
    return (OrgListBinding)bind(component, view, R.layout.activity_orglist);
  }
}
