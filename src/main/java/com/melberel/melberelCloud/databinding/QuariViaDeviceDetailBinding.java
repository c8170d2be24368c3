/*
 * Declares the binding for activity_org_device_detail: one final field per id'd view, filled once
 * by the constructor, plus a bindable QuariViaDeviceDetailBinder that a subclass sets. Callers
 * obtain an instance through the static inflate and bind methods. The short overloads fill in the
 * default binding component and delegate to the overloads taking a component, which call
 * inflateInternal or the base bind with this layout's resource id. getBinder only reads the stored
 * binder, and writing it is left to the subclass's setBinder.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

import my.binder.QuariViaDeviceDetailBinder;

/**
 * Holds a reference to every id'd view in activity_org_device_detail plus the bound
 * QuariViaDeviceDetailBinder. A concrete subclass supplies setBinder and the binding logic.
 */
public abstract class QuariViaDeviceDetailBinding extends ViewDataBinding {
  /**
   * View fields are final and assigned once in the constructor, so a rebind never replaces them.
   */
  @NonNull
  public final TextView assign;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edittextDevicename;

  @NonNull
  public final ImageView imDevicenetwork;

  @NonNull
  public final ImageView imHvPath;

  @NonNull
  public final ImageView imageviewCube;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final FrameLayout layoutBlur;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final RelativeLayout layoutDeviceAll;

  @NonNull
  public final RelativeLayout layoutDeviceicon;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RelativeLayout layoutHvpath;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNetwork;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout linearLayoutPhoto;

  @NonNull
  public final LinearLayout llAssignNetwork;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final LinearLayout llNetworkDetail;

  @NonNull
  public final LinearLayout llNetworkSession;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View paddingTopview;

  @NonNull
  public final HorizontalScrollView scrollViewPhoto;

  @NonNull
  public final TextView textviewDevicecreateby;

  @NonNull
  public final TextView textviewDevicecreatetime;

  @NonNull
  public final TextView textviewDevicelocation;

  @NonNull
  public final TextView textviewDevicelocationEdit;

  @NonNull
  public final TextView textviewDevicemac;

  @NonNull
  public final TextView textviewDevicemodel;

  @NonNull
  public final TextView textviewDevicenetwork;

  @NonNull
  public final TextView textviewDevicesn;

  @NonNull
  public final TextView textviewDevicetype;

  @NonNull
  public final TextView textviewHvPath;

  @NonNull
  public final TextView textviewNetworkEdit;

  @NonNull
  public final TextView textviewNetworkname;

  @NonNull
  public final TextView textviewNote;

  @NonNull
  public final TextView textviewNoteEdit;

  @NonNull
  public final TextView textviewPhotoEdit;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvCreateby;

  @NonNull
  public final TextView tvCreatetime;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNoNetwork;

  @NonNull
  public final TextView tvNoPhoto;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected QuariViaDeviceDetailBinder mBinder;

  /**
   * Parameters come in the same order as the fields; several neighbours share a type, so a caller
   * that swaps two of them still compiles but fills the wrong fields.
   */
  protected QuariViaDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assign, ImageView btnBack, Button btnSave, EditText edittextDevicename,
      ImageView imDevicenetwork, ImageView imHvPath, ImageView imageviewCube,
      ImageView imageviewDevice, LinearLayout layoutAddress, RelativeLayout layoutBack,
      FrameLayout layoutBlur, RelativeLayout layoutCancel, RelativeLayout layoutDeviceAll,
      RelativeLayout layoutDeviceicon, LinearLayout layoutEdit, RelativeLayout layoutHvpath,
      RelativeLayout layoutInfo, RelativeLayout layoutLoading, LinearLayout layoutNetwork,
      LinearLayout layoutNote, LinearLayout layoutPhoto, RelativeLayout layoutTitle,
      LinearLayout linearLayoutPhoto, LinearLayout llAssignNetwork, LinearLayout llNetwork,
      LinearLayout llNetworkDetail, LinearLayout llNetworkSession, View paddingTopview,
      HorizontalScrollView scrollViewPhoto, TextView textviewDevicecreateby,
      TextView textviewDevicecreatetime, TextView textviewDevicelocation,
      TextView textviewDevicelocationEdit, TextView textviewDevicemac, TextView textviewDevicemodel,
      TextView textviewDevicenetwork, TextView textviewDevicesn, TextView textviewDevicetype,
      TextView textviewHvPath, TextView textviewNetworkEdit, TextView textviewNetworkname,
      TextView textviewNote, TextView textviewNoteEdit, TextView textviewPhotoEdit,
      TextView textviewTitle, TextView tvCreateby, TextView tvCreatetime, TextView tvMac,
      TextView tvModel, TextView tvNoNetwork, TextView tvNoPhoto, TextView tvSn, TextView tvType) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.assign = assign;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edittextDevicename = edittextDevicename;
    this.imDevicenetwork = imDevicenetwork;
    this.imHvPath = imHvPath;
    this.imageviewCube = imageviewCube;
    this.imageviewDevice = imageviewDevice;
    this.layoutAddress = layoutAddress;
    this.layoutBack = layoutBack;
    this.layoutBlur = layoutBlur;
    this.layoutCancel = layoutCancel;
    this.layoutDeviceAll = layoutDeviceAll;
    this.layoutDeviceicon = layoutDeviceicon;
    this.layoutEdit = layoutEdit;
    this.layoutHvpath = layoutHvpath;
    this.layoutInfo = layoutInfo;
    this.layoutLoading = layoutLoading;
    this.layoutNetwork = layoutNetwork;
    this.layoutNote = layoutNote;
    this.layoutPhoto = layoutPhoto;
    this.layoutTitle = layoutTitle;
    this.linearLayoutPhoto = linearLayoutPhoto;
    this.llAssignNetwork = llAssignNetwork;
    this.llNetwork = llNetwork;
    this.llNetworkDetail = llNetworkDetail;
    this.llNetworkSession = llNetworkSession;
    this.paddingTopview = paddingTopview;
    this.scrollViewPhoto = scrollViewPhoto;
    this.textviewDevicecreateby = textviewDevicecreateby;
    this.textviewDevicecreatetime = textviewDevicecreatetime;
    this.textviewDevicelocation = textviewDevicelocation;
    this.textviewDevicelocationEdit = textviewDevicelocationEdit;
    this.textviewDevicemac = textviewDevicemac;
    this.textviewDevicemodel = textviewDevicemodel;
    this.textviewDevicenetwork = textviewDevicenetwork;
    this.textviewDevicesn = textviewDevicesn;
    this.textviewDevicetype = textviewDevicetype;
    this.textviewHvPath = textviewHvPath;
    this.textviewNetworkEdit = textviewNetworkEdit;
    this.textviewNetworkname = textviewNetworkname;
    this.textviewNote = textviewNote;
    this.textviewNoteEdit = textviewNoteEdit;
    this.textviewPhotoEdit = textviewPhotoEdit;
    this.textviewTitle = textviewTitle;
    this.tvCreateby = tvCreateby;
    this.tvCreatetime = tvCreatetime;
    this.tvMac = tvMac;
    this.tvModel = tvModel;
    this.tvNoNetwork = tvNoNetwork;
    this.tvNoPhoto = tvNoPhoto;
    this.tvSn = tvSn;
    this.tvType = tvType;
  }

  /**
   * Abstract: how the binder is stored and applied to the views is up to the subclass.
   */
  public abstract void setBinder(@Nullable QuariViaDeviceDetailBinder binder);

  @Nullable
  public QuariViaDeviceDetailBinder getBinder() {
    // Returns whatever was last stored in mBinder, or null if nothing was.
    return mBinder;
  }

  @NonNull
  public static QuariViaDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null root and attachToRoot false, so the new view has no
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuariViaDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with root null no parent layout
    // params apply.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuariViaDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component overload; every inflate path in this class ends here or in the next
    // method.
    return androidx.databinding.ViewDataBinding.<QuariViaDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_org_device_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuariViaDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the result is returned unattached.
    return androidx.databinding.ViewDataBinding.<QuariViaDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_org_device_detail, null, false, component);
  }

  @NonNull
  public static QuariViaDeviceDetailBinding bind(@NonNull View view) {
    // For a view already inflated from activity_org_device_detail, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuariViaDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding from the layout id, and the result is cast to this type.
    return (QuariViaDeviceDetailBinding)bind(component, view, R.layout.activity_org_device_detail);
  }
}
