/*
 * Declares the view references and the binder slot for the activity_dashboard_client_detail
 * layout, plus static factories that inflate that layout or attach to a view already inflated from
 * it. Each public final field holds one view, handed in through the constructor by a concrete
 * subclass and never reassigned. The DashboardClientBinder lives in mBinder; subclasses must
 * implement setBinder, while getBinder returns the stored value. Each inflate and bind overload
 * without a component argument supplies DataBindingUtil's default component and delegates to the
 * deprecated overload that takes one.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.R;

import my.binder.DashboardClientBinder;

/**
 * Holds no binding logic itself. A subclass supplies setBinder and the actual rebinding, so code
 * that only needs the views and the binder can work with this type.
 */
public abstract class ClientBinding extends ViewDataBinding {
  @NonNull
  public final ImageView block;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clBlock;

  @NonNull
  public final ConstraintLayout clIp;

  @NonNull
  public final ConstraintLayout clLastAp;

  @NonNull
  public final ConstraintLayout clLastSeen;

  @NonNull
  public final ConstraintLayout clMac;

  @NonNull
  public final ConstraintLayout clOs;

  @NonNull
  public final ConstraintLayout clRssi;

  @NonNull
  public final ConstraintLayout clSecurity;

  @NonNull
  public final ConstraintLayout clSsid;

  @NonNull
  public final ConstraintLayout clVendor;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClientStatus;

  @NonNull
  public final ImageView ivDownloadTotal;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivOs;

  @NonNull
  public final ImageView ivRssi;

  @NonNull
  public final ImageView ivTimelineInfo;

  @NonNull
  public final ImageView ivUploadTotal;

  @NonNull
  public final TextView lastAp;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout llAccessControl;

  @NonNull
  public final LinearLayout llBasic;

  @NonNull
  public final LinearLayout llKick;

  @NonNull
  public final LinearLayout llPro;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTimeline;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final TextView timeline;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBlockDescription;

  @NonNull
  public final TextView tvBlockSetting;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownTotal;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLastAp;

  @NonNull
  public final TextView tvLastSeen;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRadio;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpTotal;

  @NonNull
  public final TextView tvVendor;

  @NonNull
  public final TextView tvVipDescription;

  @NonNull
  public final TextView tvVipSetting;

  @NonNull
  public final TextView vendor;

  @NonNull
  public final ImageView vip;

  @Bindable
  protected DashboardClientBinder mBinder;

  /**
   * Parameters follow the fields in alphabetical order. A subclass must pass its views in exactly
   * this order: swapping two of the same type, such as two TextViews, still compiles but binds the
   * wrong view.
   */
  protected ClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView block, ConstraintLayout clBack, ConstraintLayout clBlock, ConstraintLayout clIp,
      ConstraintLayout clLastAp, ConstraintLayout clLastSeen, ConstraintLayout clMac,
      ConstraintLayout clOs, ConstraintLayout clRssi, ConstraintLayout clSecurity,
      ConstraintLayout clSsid, ConstraintLayout clVendor, ConstraintLayout clVip, EditText etName,
      ImageView ivBack, ImageView ivClientStatus, ImageView ivDownloadTotal, ImageView ivFavorite,
      ImageView ivOs, ImageView ivRssi, ImageView ivTimelineInfo, ImageView ivUploadTotal,
      TextView lastAp, RelativeLayout layoutLoading, LinearLayout llAccessControl,
      LinearLayout llBasic, LinearLayout llKick, LinearLayout llPro, LinearLayout llStatus,
      LinearLayout llTimeline, RecyclerView rv, TextView ssid, TextView timeline,
      ConstraintLayout toolbar, TextView tvBlockDescription, TextView tvBlockSetting,
      TextView tvCancel, TextView tvDownTotal, TextView tvEdit, TextView tvIp, TextView tvLastAp,
      TextView tvLastSeen, TextView tvMac, TextView tvNoData, TextView tvRadio, TextView tvRssi,
      TextView tvSave, TextView tvSecurity, TextView tvSsid, TextView tvTitle, TextView tvUpTotal,
      TextView tvVendor, TextView tvVipDescription, TextView tvVipSetting, TextView vendor,
      ImageView vip) {
    // _localFieldCount tells the superclass how many observable fields to track. Java requires
    // this super call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.block = block;
    this.clBack = clBack;
    this.clBlock = clBlock;
    this.clIp = clIp;
    this.clLastAp = clLastAp;
    this.clLastSeen = clLastSeen;
    this.clMac = clMac;
    this.clOs = clOs;
    this.clRssi = clRssi;
    this.clSecurity = clSecurity;
    this.clSsid = clSsid;
    this.clVendor = clVendor;
    this.clVip = clVip;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivClientStatus = ivClientStatus;
    this.ivDownloadTotal = ivDownloadTotal;
    this.ivFavorite = ivFavorite;
    this.ivOs = ivOs;
    this.ivRssi = ivRssi;
    this.ivTimelineInfo = ivTimelineInfo;
    this.ivUploadTotal = ivUploadTotal;
    this.lastAp = lastAp;
    this.layoutLoading = layoutLoading;
    this.llAccessControl = llAccessControl;
    this.llBasic = llBasic;
    this.llKick = llKick;
    this.llPro = llPro;
    this.llStatus = llStatus;
    this.llTimeline = llTimeline;
    this.rv = rv;
    this.ssid = ssid;
    this.timeline = timeline;
    this.toolbar = toolbar;
    this.tvBlockDescription = tvBlockDescription;
    this.tvBlockSetting = tvBlockSetting;
    this.tvCancel = tvCancel;
    this.tvDownTotal = tvDownTotal;
    this.tvEdit = tvEdit;
    this.tvIp = tvIp;
    this.tvLastAp = tvLastAp;
    this.tvLastSeen = tvLastSeen;
    this.tvMac = tvMac;
    this.tvNoData = tvNoData;
    this.tvRadio = tvRadio;
    this.tvRssi = tvRssi;
    this.tvSave = tvSave;
    this.tvSecurity = tvSecurity;
    this.tvSsid = tvSsid;
    this.tvTitle = tvTitle;
    this.tvUpTotal = tvUpTotal;
    this.tvVendor = tvVendor;
    this.tvVipDescription = tvVipDescription;
    this.tvVipSetting = tvVipSetting;
    this.vendor = vendor;
    this.vip = vip;
  }

  /**
   * Left abstract, so each subclass decides how storing a binder schedules a rebind.
   */
  public abstract void setBinder(@Nullable DashboardClientBinder binder);

  @Nullable
  public DashboardClientBinder getBinder() {
    return mBinder;
  }

  /**
   * attachToRoot has its LayoutInflater meaning: when true the new layout is added to root, and
   * when false root only supplies layout parameters.
   */
  @NonNull
  public static ClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this factory always inflates
    // activity_dashboard_client_detail, whatever the caller expects.
    return ViewDataBinding.<ClientBinding>inflateInternal(inflater, R.layout.activity_dashboard_client_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot as false, so the views are inflated detached and
    // without parent layout parameters.
    return ViewDataBinding.<ClientBinding>inflateInternal(inflater, R.layout.activity_dashboard_client_detail, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_dashboard_client_detail, such as one created
   * without these factories.
   */
  public static ClientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns the binding for the view under the given layout id, and the cast
    // assumes that result is a ClientBinding.
    return (ClientBinding)bind(component, view, R.layout.activity_dashboard_client_detail);
  }
}
