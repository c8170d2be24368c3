/*
 * Binding base for one row built from the item_orglist layout: it keeps final references to nine
 * views, among them the card, two icons and the name and count texts, and one bindable
 * OrgListAdapter. The subclass supplies setAdapter. The static inflate and bind factories inflate
 * or attach item_orglist and fill in DataBindingUtil.getDefaultComponent() when no component is
 * passed.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

import my.binder.OrgListAdapter;

public abstract class OrgListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvItem;

  @NonNull
  public final ImageView imageviewOrgicon;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ConstraintLayout layoutRipple;

  @NonNull
  public final TextView textviewInventoryAll;

  @NonNull
  public final TextView textviewInventoryManaged;

  @NonNull
  public final TextView textviewNetworkAll;

  @NonNull
  public final TextView textviewOrgname;

  @NonNull
  public final TextView tvNotification;

  /**
   * Holds this row's adapter; getAdapter returns it and the subclass's setAdapter replaces it.
   */
  @Bindable
  protected OrgListAdapter mAdapter;

  /**
   * Five parameters are TextViews and two are ImageViews, so a swapped argument would still
   * compile and bind the wrong view.
   */
  protected OrgListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvItem, ImageView imageviewOrgicon, ImageView ivPro, ConstraintLayout layoutRipple,
      TextView textviewInventoryAll, TextView textviewInventoryManaged, TextView textviewNetworkAll,
      TextView textviewOrgname, TextView tvNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvItem = cvItem;
    this.imageviewOrgicon = imageviewOrgicon;
    this.ivPro = ivPro;
    this.layoutRipple = layoutRipple;
    this.textviewInventoryAll = textviewInventoryAll;
    this.textviewInventoryManaged = textviewInventoryManaged;
    this.textviewNetworkAll = textviewNetworkAll;
    this.textviewOrgname = textviewOrgname;
    this.tvNotification = tvNotification;
  }

  /**
   * The subclass makes the adapter the card's click listener, so calling this is what lets a row
   * respond to taps.
   */
  public abstract void setAdapter(@Nullable OrgListAdapter adapter);

  @Nullable
  public OrgListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static OrgListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrgListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root at once; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<OrgListItemBinding>inflateInternal(inflater, R.layout.item_orglist, root, attachToRoot, component);
  }

  @NonNull
  public static OrgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrgListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no parent layout parameters are applied to the row.
    return ViewDataBinding.<OrgListItemBinding>inflateInternal(inflater, R.layout.item_orglist, null, false, component);
  }

  public static OrgListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static OrgListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an item_orglist layout.
    return (OrgListItemBinding)bind(component, view, R.layout.item_orglist);
  }
}
