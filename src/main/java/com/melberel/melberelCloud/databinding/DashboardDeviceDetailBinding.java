/*
 * Holds references to the device detail layout's views, each in a final field filled once by the
 * protected constructor, together with a @Bindable mBinder that holds a
 * DashboardDeviceDetailBinder. The static inflate and bind methods go through ViewDataBinding with
 * R.layout.activity_dashboard_device_detail and return the result typed as this class. Callers
 * inflate or bind first and then hand over a binder through setBinder, which a concrete subclass
 * implements. getBinder reads mBinder back, so the two methods share that one field as their
 * state.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

import my.binder.DashboardDeviceDetailBinder;

/**
 * Abstract, so every object obtained through inflate or bind is a concrete subclass that supplies
 * setBinder.
 */
public abstract class DashboardDeviceDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final Button btnLedBlinking;
    @NonNull
    public final Button btnSave;
    /**
     * Both checkboxes are typed as AppCompatCheckBox, so code that reads or styles them works
     * against that class rather than the platform CheckBox.
     */
    @NonNull
    public final AppCompatCheckBox cbLedOverride;
    @NonNull
    public final AppCompatCheckBox cbMesh;
    /**
     * The dividers are typed as plain View, so only the base View API is reachable on them without
     * a cast.
     */
    @NonNull
    public final View dividerLed;
    @NonNull
    public final View dividerMeshNetwork;
    @NonNull
    public final View dividerReboot;
    @NonNull
    public final View dividerReset;
    /**
     * The only EditText among these fields. The many TextView fields expose no editing methods
     * without a cast.
     */
    @NonNull
    public final EditText edittextDevicename;
    @NonNull
    public final ImageView imClient;
    @NonNull
    public final ImageView imLedBlinking;
    @NonNull
    public final ImageView imLog;
    @NonNull
    public final ImageView imMeshNetwork;
    @NonNull
    public final ImageView imRealtime;
    @NonNull
    public final ImageView imReboot;
    @NonNull
    public final ImageView imReplace;
    @NonNull
    public final ImageView imReset;
    @NonNull
    public final ImageView imageviewCube;
    @NonNull
    public final ImageView imageviewDevice;
    @NonNull
    public final ImageView imageviewDot;
    @NonNull
    public final ImageView ivFind;
    @NonNull
    public final ImageView ivIpAddressing;
    @NonNull
    public final ImageView ivRadioSetting;
    @NonNull
    public final ImageView ivVlan;
    @NonNull
    public final LinearLayout layoutAddress;
    @NonNull
    public final RelativeLayout layoutBack;
    /**
     * The only FrameLayout. The other containers are LinearLayout, RelativeLayout or
     * ConstraintLayout, and a container's real class decides which layout parameter type its
     * children accept.
     */
    @NonNull
    public final FrameLayout layoutBlur;
    @NonNull
    public final RelativeLayout layoutCancel;
    @NonNull
    public final LinearLayout layoutClients;
    @NonNull
    public final RelativeLayout layoutDeviceAll;
    /**
     * One of two ConstraintLayout fields; the other is layoutLedLights.
     */
    @NonNull
    public final ConstraintLayout layoutInfo;
    @NonNull
    public final LinearLayout layoutLedBehavior;
    @NonNull
    public final LinearLayout layoutLedBlinking;
    @NonNull
    public final ConstraintLayout layoutLedLights;
    @NonNull
    public final RelativeLayout layoutLoading;
    @NonNull
    public final LinearLayout layoutLogs;
    @NonNull
    public final LinearLayout layoutMeshNetwork;
    @NonNull
    public final LinearLayout layoutNetwork;
    @NonNull
    public final LinearLayout layoutPhoto;
    @NonNull
    public final LinearLayout layoutRealtime;
    @NonNull
    public final RelativeLayout layoutReplace;
    @NonNull
    public final LinearLayout layoutRootLedBlinking;
    @NonNull
    public final LinearLayout layoutRootLedLights;
    @NonNull
    public final LinearLayout layoutRootMeshNetwork;
    @NonNull
    public final LinearLayout layoutRootRealtime;
    @NonNull
    public final LinearLayout layoutRootReboot;
    @NonNull
    public final LinearLayout layoutRootReset;
    @NonNull
    public final LinearLayout layoutSsid;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final LinearLayout layoutTools;
    @NonNull
    public final ImageView led;
    @NonNull
    public final LinearLayout linearLayoutPhoto;
    @NonNull
    public final LinearLayout llNetwork;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final TextView mesh;
    /**
     * Typed as plain View, like the dividers.
     */
    @NonNull
    public final View paddingTopview;
    @NonNull
    public final TextView radioSetting;
    @NonNull
    public final LinearLayout rlVlan;
    @NonNull
    public final HorizontalScrollView scrollViewPhoto;
    /**
     * The only SwitchCompat field, distinct in type from the two AppCompatCheckBox fields, so code
     * handling both kinds needs separate listener setups.
     */
    @NonNull
    public final SwitchCompat swLed;
    @NonNull
    public final TextView textviewAutoConfig;
    @NonNull
    public final TextView textviewClient;
    @NonNull
    public final TextView textviewDate;
    @NonNull
    public final TextView textviewDevicelocation;
    @NonNull
    public final TextView textviewDevicelocationEdit;
    @NonNull
    public final TextView textviewDevicemac;
    @NonNull
    public final TextView textviewDevicemodel;
    @NonNull
    public final TextView textviewDevicenote;
    @NonNull
    public final TextView textviewDevicesn;
    @NonNull
    public final TextView textviewDns1;
    @NonNull
    public final TextView textviewDns2;
    @NonNull
    public final TextView textviewFw;
    @NonNull
    public final TextView textviewGateway;
    @NonNull
    public final TextView textviewIpv4;
    @NonNull
    public final TextView textviewLedBlinking;
    @NonNull
    public final TextView textviewLog;
    @NonNull
    public final TextView textviewMeshNetwork;
    @NonNull
    public final TextView textviewNetworkname;
    @NonNull
    public final TextView textviewNoteEdit;
    @NonNull
    public final TextView textviewOnline;
    @NonNull
    public final TextView textviewPhotoEdit;
    @NonNull
    public final TextView textviewRadio24g;
    @NonNull
    public final TextView textviewRadio5g;
    @NonNull
    public final TextView textviewRealtime;
    @NonNull
    public final TextView textviewReboot;
    @NonNull
    public final TextView textviewReplace;
    @NonNull
    public final TextView textviewReset;
    @NonNull
    public final TextView textviewSubnet;
    @NonNull
    public final TextView textviewTitle;
    @NonNull
    public final TextView tv24g;
    @NonNull
    public final TextView tv5g;
    @NonNull
    public final TextView tvAutoConfig;
    @NonNull
    public final TextView tvConfiguration;
    @NonNull
    public final TextView tvDns1;
    @NonNull
    public final TextView tvDns2;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvFw;
    @NonNull
    public final TextView tvGateway;
    @NonNull
    public final TextView tvIpv4;
    @NonNull
    public final TextView tvLed;
    @NonNull
    public final TextView tvLedStatus;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvNetworkMesh;
    @NonNull
    public final TextView tvNoPhoto;
    @NonNull
    public final TextView tvNone;
    @NonNull
    public final TextView tvSn;
    @NonNull
    public final TextView tvSubnet;
    @NonNull
    public final TextView tvVlan;
    /**
     * Last of the view fields. Fields, constructor parameters and assignments all follow the same
     * name-sorted order, so a new view goes in the matching place in all three lists.
     */
    @NonNull
    public final TextView vlan;
    @Bindable
    protected DashboardDeviceDetailBinder mBinder;

    /**
     * Each parameter lands in the field of the same name, so callers must pass views in exactly
     * this order. Two views of the same type in swapped positions compile fine but end up in the
     * wrong fields. _localFieldCount goes to ViewDataBinding as the number of observable local
     * fields it tracks.
     */
    protected DashboardDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnBack, Button btnLedBlinking, Button btnSave, AppCompatCheckBox cbLedOverride
        , AppCompatCheckBox cbMesh, View dividerLed, View dividerMeshNetwork, View dividerReboot
        , View dividerReset, EditText edittextDevicename, ImageView imClient, ImageView imLedBlinking
        , ImageView imLog, ImageView imMeshNetwork, ImageView imRealtime, ImageView imReboot
        , ImageView imReplace, ImageView imReset, ImageView imageviewCube, ImageView imageviewDevice
        , ImageView imageviewDot, ImageView ivFind, ImageView ivIpAddressing, ImageView ivRadioSetting
        , ImageView ivVlan, LinearLayout layoutAddress, RelativeLayout layoutBack, FrameLayout layoutBlur
        , RelativeLayout layoutCancel, LinearLayout layoutClients, RelativeLayout layoutDeviceAll
        , ConstraintLayout layoutInfo, LinearLayout layoutLedBehavior, LinearLayout layoutLedBlinking
        , ConstraintLayout layoutLedLights, RelativeLayout layoutLoading, LinearLayout layoutLogs
        , LinearLayout layoutMeshNetwork, LinearLayout layoutNetwork, LinearLayout layoutPhoto
        , LinearLayout layoutRealtime, RelativeLayout layoutReplace, LinearLayout layoutRootLedBlinking
        , LinearLayout layoutRootLedLights, LinearLayout layoutRootMeshNetwork, LinearLayout layoutRootRealtime
        , LinearLayout layoutRootReboot, LinearLayout layoutRootReset, LinearLayout layoutSsid
        , RelativeLayout layoutTitle, LinearLayout layoutTools, ImageView led, LinearLayout linearLayoutPhoto
        , LinearLayout llNetwork, LinearLayout llStatus, TextView mesh, View paddingTopview
        , TextView radioSetting, LinearLayout rlVlan, HorizontalScrollView scrollViewPhoto, SwitchCompat swLed
        , TextView textviewAutoConfig, TextView textviewClient, TextView textviewDate
        , TextView textviewDevicelocation, TextView textviewDevicelocationEdit, TextView textviewDevicemac
        , TextView textviewDevicemodel, TextView textviewDevicenote, TextView textviewDevicesn
        , TextView textviewDns1, TextView textviewDns2, TextView textviewFw, TextView textviewGateway
        , TextView textviewIpv4, TextView textviewLedBlinking, TextView textviewLog
        , TextView textviewMeshNetwork, TextView textviewNetworkname, TextView textviewNoteEdit
        , TextView textviewOnline, TextView textviewPhotoEdit, TextView textviewRadio24g
        , TextView textviewRadio5g, TextView textviewRealtime, TextView textviewReboot
        , TextView textviewReplace, TextView textviewReset, TextView textviewSubnet
        , TextView textviewTitle, TextView tv24g, TextView tv5g, TextView tvAutoConfig
        , TextView tvConfiguration, TextView tvDns1, TextView tvDns2, TextView tvEdit
        , TextView tvFw, TextView tvGateway, TextView tvIpv4, TextView tvLed, TextView tvLedStatus
        , TextView tvMac, TextView tvModel, TextView tvNetworkMesh, TextView tvNoPhoto
        , TextView tvNone, TextView tvSn, TextView tvSubnet, TextView tvVlan, TextView vlan) {
        // ViewDataBinding is set up with the component, root and field count before any view field
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain reference copies. No view is looked up or checked here, so each field
        // holds exactly what the caller passed in that position.
        this.btnBack = btnBack;
        this.btnLedBlinking = btnLedBlinking;
        this.btnSave = btnSave;
        this.cbLedOverride = cbLedOverride;
        this.cbMesh = cbMesh;
        this.dividerLed = dividerLed;
        this.dividerMeshNetwork = dividerMeshNetwork;
        this.dividerReboot = dividerReboot;
        this.dividerReset = dividerReset;
        this.edittextDevicename = edittextDevicename;
        this.imClient = imClient;
        this.imLedBlinking = imLedBlinking;
        this.imLog = imLog;
        this.imMeshNetwork = imMeshNetwork;
        this.imRealtime = imRealtime;
        this.imReboot = imReboot;
        this.imReplace = imReplace;
        this.imReset = imReset;
        this.imageviewCube = imageviewCube;
        this.imageviewDevice = imageviewDevice;
        this.imageviewDot = imageviewDot;
        this.ivFind = ivFind;
        this.ivIpAddressing = ivIpAddressing;
        this.ivRadioSetting = ivRadioSetting;
        this.ivVlan = ivVlan;
        this.layoutAddress = layoutAddress;
        this.layoutBack = layoutBack;
        this.layoutBlur = layoutBlur;
        this.layoutCancel = layoutCancel;
        this.layoutClients = layoutClients;
        this.layoutDeviceAll = layoutDeviceAll;
        this.layoutInfo = layoutInfo;
        this.layoutLedBehavior = layoutLedBehavior;
        this.layoutLedBlinking = layoutLedBlinking;
        this.layoutLedLights = layoutLedLights;
        this.layoutLoading = layoutLoading;
        this.layoutLogs = layoutLogs;
        this.layoutMeshNetwork = layoutMeshNetwork;
        this.layoutNetwork = layoutNetwork;
        this.layoutPhoto = layoutPhoto;
        this.layoutRealtime = layoutRealtime;
        this.layoutReplace = layoutReplace;
        this.layoutRootLedBlinking = layoutRootLedBlinking;
        this.layoutRootLedLights = layoutRootLedLights;
        this.layoutRootMeshNetwork = layoutRootMeshNetwork;
        this.layoutRootRealtime = layoutRootRealtime;
        this.layoutRootReboot = layoutRootReboot;
        this.layoutRootReset = layoutRootReset;
        this.layoutSsid = layoutSsid;
        this.layoutTitle = layoutTitle;
        this.layoutTools = layoutTools;
        this.led = led;
        this.linearLayoutPhoto = linearLayoutPhoto;
        this.llNetwork = llNetwork;
        this.llStatus = llStatus;
        this.mesh = mesh;
        this.paddingTopview = paddingTopview;
        this.radioSetting = radioSetting;
        this.rlVlan = rlVlan;
        this.scrollViewPhoto = scrollViewPhoto;
        this.swLed = swLed;
        this.textviewAutoConfig = textviewAutoConfig;
        this.textviewClient = textviewClient;
        this.textviewDate = textviewDate;
        this.textviewDevicelocation = textviewDevicelocation;
        this.textviewDevicelocationEdit = textviewDevicelocationEdit;
        this.textviewDevicemac = textviewDevicemac;
        this.textviewDevicemodel = textviewDevicemodel;
        this.textviewDevicenote = textviewDevicenote;
        this.textviewDevicesn = textviewDevicesn;
        this.textviewDns1 = textviewDns1;
        this.textviewDns2 = textviewDns2;
        this.textviewFw = textviewFw;
        this.textviewGateway = textviewGateway;
        this.textviewIpv4 = textviewIpv4;
        this.textviewLedBlinking = textviewLedBlinking;
        this.textviewLog = textviewLog;
        this.textviewMeshNetwork = textviewMeshNetwork;
        this.textviewNetworkname = textviewNetworkname;
        this.textviewNoteEdit = textviewNoteEdit;
        this.textviewOnline = textviewOnline;
        this.textviewPhotoEdit = textviewPhotoEdit;
        this.textviewRadio24g = textviewRadio24g;
        this.textviewRadio5g = textviewRadio5g;
        this.textviewRealtime = textviewRealtime;
        this.textviewReboot = textviewReboot;
        this.textviewReplace = textviewReplace;
        this.textviewReset = textviewReset;
        this.textviewSubnet = textviewSubnet;
        this.textviewTitle = textviewTitle;
        this.tv24g = tv24g;
        this.tv5g = tv5g;
        this.tvAutoConfig = tvAutoConfig;
        this.tvConfiguration = tvConfiguration;
        this.tvDns1 = tvDns1;
        this.tvDns2 = tvDns2;
        this.tvEdit = tvEdit;
        this.tvFw = tvFw;
        this.tvGateway = tvGateway;
        this.tvIpv4 = tvIpv4;
        this.tvLed = tvLed;
        this.tvLedStatus = tvLedStatus;
        this.tvMac = tvMac;
        this.tvModel = tvModel;
        this.tvNetworkMesh = tvNetworkMesh;
        this.tvNoPhoto = tvNoPhoto;
        this.tvNone = tvNone;
        this.tvSn = tvSn;
        this.tvSubnet = tvSubnet;
        this.tvVlan = tvVlan;
        this.vlan = vlan;
    }

    /**
     * Left abstract so each concrete binding decides how a new binder is recorded and rebound.
     * Null is accepted.
     */
    public abstract void setBinder(@Nullable DashboardDeviceDetailBinder Binder);

    @Nullable
    public DashboardDeviceDetailBinder getBinder() {
        // Returns the stored reference as it is, or null if no binder has been assigned.
        return mBinder;
    }

    @NonNull
    public static DashboardDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. root supplies layout parameters and,
        // when attachToRoot is true, receives the inflated layout as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component parameter is typed as Object, so the compiler accepts any value here and
     * passes it on without a type check.
     */
    @NonNull
    @Deprecated
    public static DashboardDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_dashboard_device_detail and casts the binding to this type. The layout
        // id here must be the one this class describes, or the cast fails.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dashboard_device_detail, root, attachToRoot, component);
    }

    @NonNull
    public static DashboardDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the new root view has no parent layout parameters until it is added
        // to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DashboardDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and a false attachToRoot give a view tree that is not attached anywhere. The
        // caller adds binding's root view to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dashboard_device_detail, null, false, component);
    }

    public static DashboardDeviceDetailBinding bind(@NonNull View view) {
        // For a view already inflated from this layout: binds to it rather than inflating again,
        // using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DashboardDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the cast
        // assumes that binding is of this class.
        return (DashboardDeviceDetailBinding)bind(component, view, R.layout.activity_dashboard_device_detail);
    }
}
