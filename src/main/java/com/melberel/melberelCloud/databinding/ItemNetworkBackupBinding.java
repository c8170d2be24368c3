/*
 * Abstract binding for a network backup list item. It exposes the item's nine views as final
 * fields set once in the constructor, and its static inflate and bind methods resolve
 * R.layout.item_network_backup through ViewDataBinding. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. It declares no
 * bindable variable, so it carries only view references.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

public abstract class ItemNetworkBackupBinding extends ViewDataBinding {
  /**
   * divider is a plain View rather than a layout type, so only View methods apply to it without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivProtect;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView network;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvTime;

  /**
   * Views must arrive in this parameter order. The subclass pulls them from a bindings array by
   * slot number, so the two orders must stay in step.
   */
  protected ItemNetworkBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivDetail, ImageView ivProtect, LinearLayout llItem,
      ImageView network, TextView tvBackup, TextView tvCreator, TextView tvNetwork,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivDetail = ivDetail;
    this.ivProtect = ivProtect;
    this.llItem = llItem;
    this.network = network;
    this.tvBackup = tvBackup;
    this.tvCreator = tvCreator;
    this.tvNetwork = tvNetwork;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemNetworkBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNetworkBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNetworkBackupBinding>inflateInternal(inflater, R.layout.item_network_backup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNetworkBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNetworkBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached item view, which the caller adds to a
    // parent later.
    return ViewDataBinding.<ItemNetworkBackupBinding>inflateInternal(inflater, R.layout.item_network_backup, null, false, component);
  }

  public static ItemNetworkBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNetworkBackupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general type; the layout id
    // selects the binding class for the view.
    return (ItemNetworkBackupBinding)bind(component, view, R.layout.item_network_backup);
  }
}
