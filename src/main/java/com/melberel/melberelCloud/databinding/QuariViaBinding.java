/*
 * Declares the typed view fields that callers use after inflating or binding drawer_quarivia. A
 * subclass builds the object by passing every view through the protected constructor and
 * implements setBinder. The static factories either inflate the layout or bind an existing view of
 * it, and they use DataBindingUtil.getDefaultComponent() when no component is given. Each field is
 * final and marked non-null, so once the binding exists callers reach any view directly without
 * looking it up by id.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melberel.melberelCloud.R;
import com.google.android.material.navigation.NavigationView;

import my.binder.QuariViaBinder;

/**
 * Binding for R.layout.drawer_quarivia. It holds the drawer, its navigation view, the user header
 * and menu buttons, a nested binding for an included layout, and one bindable QuariViaBinder.
 */
public abstract class QuariViaBinding extends ViewDataBinding {
  /**
   * Views of the included layout are reached through this nested binding's own fields, not through
   * fields of this class.
   */
  @NonNull
  public final ActivityQuariviaBinding activityLayout;

  @NonNull
  public final Button btnBackup;

  @NonNull
  public final Button btnInventory;

  @NonNull
  public final Button btnLicense;

  @NonNull
  public final Button btnMember;

  @NonNull
  public final Button btnMonitor;

  @NonNull
  public final Button btnOverview;

  /**
   * The dividers are typed as plain View, so only generic View methods apply to them.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Typed as DrawerLayout, so drawer open and close calls can be made on this field directly.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerOptions;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final ImageView ivBackup;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSelectOrg;

  @NonNull
  public final RelativeLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final LinearLayout llBackupRestore;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ConstraintLayout llUser;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvInventoryCount;

  @NonNull
  public final TextView tvManagedCount;

  @NonNull
  public final TextView tvMenuNotification;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetworkCount;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvUsericon;

  /**
   * Null until setBinder is called; getBinder returns whatever binder was last set.
   */
  @Bindable
  protected QuariViaBinder mBinder;

  /**
   * Twenty-nine arguments follow the base parameters, and many share a type. The subclass call
   * must keep exactly this order, or views land in the wrong fields without a compile error.
   */
  protected QuariViaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityQuariviaBinding activityLayout, Button btnBackup, Button btnInventory, Button btnLicense,
      Button btnMember, Button btnMonitor, Button btnOverview, View divider2, View divider3,
      DrawerLayout drawerLayout, NavigationView drawerOptions, TextView drawerTitle,
      ImageView ivBackup, ImageView ivHeader, ImageView ivPro, ImageView ivSelectOrg,
      RelativeLayout layoutNotification, LinearLayout layoutUser, LinearLayout llBackupRestore,
      LinearLayout llMain, ConstraintLayout llUser, TextView tvEmail, TextView tvInventoryCount,
      TextView tvManagedCount, TextView tvMenuNotification, TextView tvName,
      TextView tvNetworkCount, TextView tvRole, TextView tvUsericon) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLayout = activityLayout;
    this.btnBackup = btnBackup;
    this.btnInventory = btnInventory;
    this.btnLicense = btnLicense;
    this.btnMember = btnMember;
    this.btnMonitor = btnMonitor;
    this.btnOverview = btnOverview;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.drawerLayout = drawerLayout;
    this.drawerOptions = drawerOptions;
    this.drawerTitle = drawerTitle;
    this.ivBackup = ivBackup;
    this.ivHeader = ivHeader;
    this.ivPro = ivPro;
    this.ivSelectOrg = ivSelectOrg;
    this.layoutNotification = layoutNotification;
    this.layoutUser = layoutUser;
    this.llBackupRestore = llBackupRestore;
    this.llMain = llMain;
    this.llUser = llUser;
    this.tvEmail = tvEmail;
    this.tvInventoryCount = tvInventoryCount;
    this.tvManagedCount = tvManagedCount;
    this.tvMenuNotification = tvMenuNotification;
    this.tvName = tvName;
    this.tvNetworkCount = tvNetworkCount;
    this.tvRole = tvRole;
    this.tvUsericon = tvUsericon;
  }

  /**
   * The subclass implements this by storing the binder and requesting a rebind.
   */
  public abstract void setBinder(@Nullable QuariViaBinder binder);

  @Nullable
  public QuariViaBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static QuariViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so the result matches the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuariViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Always inflates drawer_quarivia whatever root is passed, and returns this binding type.
    return ViewDataBinding.<QuariViaBinding>inflateInternal(inflater, R.layout.drawer_quarivia, root, attachToRoot, component);
  }

  @NonNull
  public static QuariViaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuariViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false mean no parent layout parameters are applied and the view stays
    // unattached.
    return ViewDataBinding.<QuariViaBinding>inflateInternal(inflater, R.layout.drawer_quarivia, null, false, component);
  }

  public static QuariViaBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static QuariViaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from drawer_quarivia, because the layout id decides which binding class the
    // cast receives.
    return (QuariViaBinding)bind(component, view, R.layout.drawer_quarivia);
  }
}
