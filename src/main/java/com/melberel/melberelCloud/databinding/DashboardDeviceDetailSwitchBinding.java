/*
 * Holds typed, final references to the views of the switch device-detail screen layout, plus one
 * bindable binder object, so callers reach views through fields instead of lookups. The static
 * inflate and bind methods resolve R.layout.activity_dashboard_device_detail_switch through
 * ViewDataBinding. ViewDataBinding builds the concrete subclass, which passes each view into the
 * protected constructor in the parameter order declared here. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated variants
 * that take one. The binder lives in the protected mBinder field; setBinder is left abstract for
 * the subclass, and getBinder reads the field directly.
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
import android.widget.ProgressBar;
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
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.R;

import my.binder.DashboardDeviceDetailSwitchBinder;

public abstract class DashboardDeviceDetailSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnLedBlinking;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView budgetStart;

  /**
   * Typed as AppCompatCheckBox, so its checked state is read with isChecked() and changes can be
   * observed through the CompoundButton listener it inherits.
   */
  @NonNull
  public final AppCompatCheckBox cbLedOverride;

  @NonNull
  public final ConstraintLayout clPoe;

  /**
   * Unlike the TextView fields, this one is an EditText, so the user can edit its text and callers
   * read it back with getText().
   */
  @NonNull
  public final EditText edittextDevicename;

  @NonNull
  public final ImageView imLedBlinking;

  @NonNull
  public final ImageView imRealtime;

  @NonNull
  public final ImageView imReboot;

  @NonNull
  public final ImageView imReplace;

  @NonNull
  public final ImageView imageviewCube;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final TextView ipMode;

  @NonNull
  public final ImageView ivBlinkInfo;

  @NonNull
  public final ImageView ivIpAddressing;

  @NonNull
  public final ImageView ivLedInfo;

  @NonNull
  public final ImageView ivLifeguardInfo;

  @NonNull
  public final ImageView ivLifeguardPro;

  @NonNull
  public final ImageView ivSchedulingInfo;

  @NonNull
  public final ImageView ivVlan;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final FrameLayout layoutBlur;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final RelativeLayout layoutDeviceAll;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutJumboFrame;

  @NonNull
  public final LinearLayout layoutLedBlinking;

  @NonNull
  public final ConstraintLayout layoutLedLights;

  @NonNull
  public final LinearLayout layoutLldp;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNetwork;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final ConstraintLayout layoutPoeUsage;

  @NonNull
  public final LinearLayout layoutReplace;

  @NonNull
  public final LinearLayout layoutRootLedLights;

  @NonNull
  public final LinearLayout layoutSpanningTree;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final LinearLayout layoutVlan;

  @NonNull
  public final ImageView led;

  @NonNull
  public final LinearLayout linearLayoutPhoto;

  @NonNull
  public final LinearLayout llLog;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final LinearLayout llPdLifeguard;

  @NonNull
  public final LinearLayout llPdLifeguardRoot;

  @NonNull
  public final LinearLayout llPoe;

  @NonNull
  public final LinearLayout llPoeScheduling;

  /**
   * Declared as a plain View rather than a layout type, so only View methods such as setVisibility
   * are available on it without a cast. Changing its type means changing the constructor parameter
   * as well.
   */
  @NonNull
  public final View llPortLegend;

  @NonNull
  public final LinearLayout llPortSetting;

  @NonNull
  public final LinearLayout llRealtime;

  @NonNull
  public final LinearLayout llReboot;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llVlan;

  @NonNull
  public final LinearLayout llVlanSetting;

  /**
   * Also a plain View. The constructor takes it at the matching position, so the field type, the
   * parameter type and the argument the subclass passes must agree.
   */
  @NonNull
  public final View paddingTopview;

  /**
   * A ProgressBar, whose progress is an int kept between its min and max and set with setProgress.
   */
  @NonNull
  public final ProgressBar pbPoe;

  /**
   * The RecyclerView shows nothing until an adapter and a layout manager are attached to it; this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollViewPhoto;

  /**
   * A SwitchCompat, so its on/off state is read with isChecked() like the check box above.
   */
  @NonNull
  public final SwitchCompat swLed;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDevicemac;

  @NonNull
  public final TextView textviewDevicemodel;

  @NonNull
  public final TextView textviewDevicenote;

  @NonNull
  public final TextView textviewDevicesn;

  @NonNull
  public final TextView textviewFw;

  @NonNull
  public final TextView textviewGateway;

  @NonNull
  public final TextView textviewIgmp;

  @NonNull
  public final TextView textviewIpv4;

  @NonNull
  public final TextView textviewJumboFrame;

  @NonNull
  public final TextView textviewLedBlinking;

  @NonNull
  public final TextView textviewLldp;

  @NonNull
  public final TextView textviewNetworkname;

  @NonNull
  public final TextView textviewNoteEdit;

  @NonNull
  public final TextView textviewOnline;

  @NonNull
  public final TextView textviewPhotoEdit;

  @NonNull
  public final TextView textviewQos;

  @NonNull
  public final TextView textviewRealtime;

  @NonNull
  public final TextView textviewReboot;

  @NonNull
  public final TextView textviewReplace;

  @NonNull
  public final TextView textviewSpanningTree;

  @NonNull
  public final TextView textviewSubnet;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewVvlan;

  @NonNull
  public final TextView totalBudget;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvBudgetMax;

  @NonNull
  public final TextView tvBudgetMiddle;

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
  public final TextView tvIgmp;

  @NonNull
  public final TextView tvIpMode;

  @NonNull
  public final TextView tvIpv4;

  @NonNull
  public final TextView tvJumboFrame;

  @NonNull
  public final TextView tvLed;

  @NonNull
  public final TextView tvLedStatus;

  @NonNull
  public final TextView tvLldp;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvMorePoe;

  @NonNull
  public final TextView tvNoPhoto;

  @NonNull
  public final TextView tvPoePercentage;

  @NonNull
  public final TextView tvPoePower;

  @NonNull
  public final TextView tvPoeScheduling;

  @NonNull
  public final TextView tvPortSetting;

  @NonNull
  public final TextView tvQos;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSpanningTree;

  @NonNull
  public final TextView tvSubnet;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVlan;

  @NonNull
  public final TextView tvVlanSetting;

  @NonNull
  public final TextView tvVvlan;

  @NonNull
  public final TextView vlan;

  @Bindable
  protected DashboardDeviceDetailSwitchBinder mBinder;

  /**
   * The parameter list mirrors the field list one to one and in the same order. The concrete
   * subclass must pass views in exactly this order, so adding, removing or reordering a view means
   * editing the fields, this signature and the assignments together.
   */
  protected DashboardDeviceDetailSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, Button btnLedBlinking, Button btnSave,
      TextView budgetStart, AppCompatCheckBox cbLedOverride, ConstraintLayout clPoe,
      EditText edittextDevicename, ImageView imLedBlinking, ImageView imRealtime,
      ImageView imReboot, ImageView imReplace, ImageView imageviewCube, ImageView imageviewDevice,
      ImageView imageviewDot, TextView ipMode, ImageView ivBlinkInfo, ImageView ivIpAddressing,
      ImageView ivLedInfo, ImageView ivLifeguardInfo, ImageView ivLifeguardPro,
      ImageView ivSchedulingInfo, ImageView ivVlan, RelativeLayout layoutBack, FrameLayout layoutBlur,
      RelativeLayout layoutCancel, RelativeLayout layoutDeviceAll, ConstraintLayout layoutInfo,
      LinearLayout layoutJumboFrame, LinearLayout layoutLedBlinking, ConstraintLayout layoutLedLights,
      LinearLayout layoutLldp, RelativeLayout layoutLoading, LinearLayout layoutNetwork,
      LinearLayout layoutPhoto, ConstraintLayout layoutPoeUsage, LinearLayout layoutReplace,
      LinearLayout layoutRootLedLights, LinearLayout layoutSpanningTree, RelativeLayout layoutTitle,
      LinearLayout layoutTools, LinearLayout layoutVlan, ImageView led,
      LinearLayout linearLayoutPhoto, LinearLayout llLog, LinearLayout llNetwork,
      LinearLayout llPdLifeguard, LinearLayout llPdLifeguardRoot, LinearLayout llPoe,
      LinearLayout llPoeScheduling, View llPortLegend, LinearLayout llPortSetting,
      LinearLayout llRealtime, LinearLayout llReboot, LinearLayout llStatus, LinearLayout llVlan,
      LinearLayout llVlanSetting, View paddingTopview, ProgressBar pbPoe, RecyclerView recyclerView,
      HorizontalScrollView scrollViewPhoto, SwitchCompat swLed, TextView textviewDate,
      TextView textviewDevicemac, TextView textviewDevicemodel, TextView textviewDevicenote,
      TextView textviewDevicesn, TextView textviewFw, TextView textviewGateway, TextView textviewIgmp,
      TextView textviewIpv4, TextView textviewJumboFrame, TextView textviewLedBlinking,
      TextView textviewLldp, TextView textviewNetworkname, TextView textviewNoteEdit,
      TextView textviewOnline, TextView textviewPhotoEdit, TextView textviewQos,
      TextView textviewRealtime, TextView textviewReboot, TextView textviewReplace,
      TextView textviewSpanningTree, TextView textviewSubnet, TextView textviewTitle,
      TextView textviewVvlan, TextView totalBudget, TextView tvActive, TextView tvBudgetMax,
      TextView tvBudgetMiddle, TextView tvConfiguration, TextView tvDns1, TextView tvDns2,
      TextView tvEdit, TextView tvFw, TextView tvGateway, TextView tvIgmp, TextView tvIpMode,
      TextView tvIpv4, TextView tvJumboFrame, TextView tvLed, TextView tvLedStatus,
      TextView tvLldp, TextView tvMac, TextView tvModel, TextView tvMorePoe, TextView tvNoPhoto,
      TextView tvPoePercentage, TextView tvPoePower, TextView tvPoeScheduling,
      TextView tvPortSetting, TextView tvQos, TextView tvSn, TextView tvSpanningTree,
      TextView tvSubnet, TextView tvTotal, TextView tvVlan, TextView tvVlanSetting,
      TextView tvVvlan, TextView vlan) {
    // Java requires the superclass constructor first; it hands the component, root and local field
    // count to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain field copies follow, with no null checks, so the @NonNull marks hold only if the
    // caller passes real views.
    this.btnBack = btnBack;
    this.btnLedBlinking = btnLedBlinking;
    this.btnSave = btnSave;
    this.budgetStart = budgetStart;
    this.cbLedOverride = cbLedOverride;
    this.clPoe = clPoe;
    this.edittextDevicename = edittextDevicename;
    this.imLedBlinking = imLedBlinking;
    this.imRealtime = imRealtime;
    this.imReboot = imReboot;
    this.imReplace = imReplace;
    this.imageviewCube = imageviewCube;
    this.imageviewDevice = imageviewDevice;
    this.imageviewDot = imageviewDot;
    this.ipMode = ipMode;
    this.ivBlinkInfo = ivBlinkInfo;
    this.ivIpAddressing = ivIpAddressing;
    this.ivLedInfo = ivLedInfo;
    this.ivLifeguardInfo = ivLifeguardInfo;
    this.ivLifeguardPro = ivLifeguardPro;
    this.ivSchedulingInfo = ivSchedulingInfo;
    this.ivVlan = ivVlan;
    this.layoutBack = layoutBack;
    this.layoutBlur = layoutBlur;
    this.layoutCancel = layoutCancel;
    this.layoutDeviceAll = layoutDeviceAll;
    this.layoutInfo = layoutInfo;
    this.layoutJumboFrame = layoutJumboFrame;
    this.layoutLedBlinking = layoutLedBlinking;
    this.layoutLedLights = layoutLedLights;
    this.layoutLldp = layoutLldp;
    this.layoutLoading = layoutLoading;
    this.layoutNetwork = layoutNetwork;
    this.layoutPhoto = layoutPhoto;
    this.layoutPoeUsage = layoutPoeUsage;
    this.layoutReplace = layoutReplace;
    this.layoutRootLedLights = layoutRootLedLights;
    this.layoutSpanningTree = layoutSpanningTree;
    this.layoutTitle = layoutTitle;
    this.layoutTools = layoutTools;
    this.layoutVlan = layoutVlan;
    this.led = led;
    this.linearLayoutPhoto = linearLayoutPhoto;
    this.llLog = llLog;
    this.llNetwork = llNetwork;
    this.llPdLifeguard = llPdLifeguard;
    this.llPdLifeguardRoot = llPdLifeguardRoot;
    this.llPoe = llPoe;
    this.llPoeScheduling = llPoeScheduling;
    this.llPortLegend = llPortLegend;
    this.llPortSetting = llPortSetting;
    this.llRealtime = llRealtime;
    this.llReboot = llReboot;
    this.llStatus = llStatus;
    this.llVlan = llVlan;
    this.llVlanSetting = llVlanSetting;
    this.paddingTopview = paddingTopview;
    this.pbPoe = pbPoe;
    this.recyclerView = recyclerView;
    this.scrollViewPhoto = scrollViewPhoto;
    this.swLed = swLed;
    this.textviewDate = textviewDate;
    this.textviewDevicemac = textviewDevicemac;
    this.textviewDevicemodel = textviewDevicemodel;
    this.textviewDevicenote = textviewDevicenote;
    this.textviewDevicesn = textviewDevicesn;
    this.textviewFw = textviewFw;
    this.textviewGateway = textviewGateway;
    this.textviewIgmp = textviewIgmp;
    this.textviewIpv4 = textviewIpv4;
    this.textviewJumboFrame = textviewJumboFrame;
    this.textviewLedBlinking = textviewLedBlinking;
    this.textviewLldp = textviewLldp;
    this.textviewNetworkname = textviewNetworkname;
    this.textviewNoteEdit = textviewNoteEdit;
    this.textviewOnline = textviewOnline;
    this.textviewPhotoEdit = textviewPhotoEdit;
    this.textviewQos = textviewQos;
    this.textviewRealtime = textviewRealtime;
    this.textviewReboot = textviewReboot;
    this.textviewReplace = textviewReplace;
    this.textviewSpanningTree = textviewSpanningTree;
    this.textviewSubnet = textviewSubnet;
    this.textviewTitle = textviewTitle;
    this.textviewVvlan = textviewVvlan;
    this.totalBudget = totalBudget;
    this.tvActive = tvActive;
    this.tvBudgetMax = tvBudgetMax;
    this.tvBudgetMiddle = tvBudgetMiddle;
    this.tvConfiguration = tvConfiguration;
    this.tvDns1 = tvDns1;
    this.tvDns2 = tvDns2;
    this.tvEdit = tvEdit;
    this.tvFw = tvFw;
    this.tvGateway = tvGateway;
    this.tvIgmp = tvIgmp;
    this.tvIpMode = tvIpMode;
    this.tvIpv4 = tvIpv4;
    this.tvJumboFrame = tvJumboFrame;
    this.tvLed = tvLed;
    this.tvLedStatus = tvLedStatus;
    this.tvLldp = tvLldp;
    this.tvMac = tvMac;
    this.tvModel = tvModel;
    this.tvMorePoe = tvMorePoe;
    this.tvNoPhoto = tvNoPhoto;
    this.tvPoePercentage = tvPoePercentage;
    this.tvPoePower = tvPoePower;
    this.tvPoeScheduling = tvPoeScheduling;
    this.tvPortSetting = tvPortSetting;
    this.tvQos = tvQos;
    this.tvSn = tvSn;
    this.tvSpanningTree = tvSpanningTree;
    this.tvSubnet = tvSubnet;
    this.tvTotal = tvTotal;
    this.tvVlan = tvVlan;
    this.tvVlanSetting = tvVlanSetting;
    this.tvVvlan = tvVvlan;
    this.vlan = vlan;
  }

  /**
   * Left to the concrete subclass. The argument may be null per its annotation, and whatever the
   * subclass keeps in mBinder is what getBinder reports.
   */
  public abstract void setBinder(@Nullable DashboardDeviceDetailSwitchBinder binder);

  @Nullable
  public DashboardDeviceDetailSwitchBinder getBinder() {
    // Returns the field as is, so it yields null before any binder has been set.
    return mBinder;
  }

  /**
   * Convenience form of the next overload that supplies DataBindingUtil.getDefaultComponent(), so
   * callers need not pass a component.
   */
  @NonNull
  public static DashboardDeviceDetailSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated view to root.
    // With false, root only supplies layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardDeviceDetailSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the switch detail layout and returns its binding. The explicit type
    // argument gives the result this class's type without a cast. The layout id here must match
    // the one used by bind below.
    return ViewDataBinding.<DashboardDeviceDetailSwitchBinding>inflateInternal(inflater, R.layout.activity_dashboard_device_detail_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardDeviceDetailSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, routing through the component overload below with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardDeviceDetailSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached. LayoutInflater ignores layout_
    // attributes on the layout's root element here, because there is no parent to interpret them.
    return ViewDataBinding.<DashboardDeviceDetailSwitchBinding>inflateInternal(inflater, R.layout.activity_dashboard_device_detail_switch, null, false, component);
  }

  public static DashboardDeviceDetailSwitchBinding bind(@NonNull View view) {
    // For a view that already exists rather than one inflated here; the default component is
    // supplied at this point.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardDeviceDetailSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind of ViewDataBinding returns the general binding type, hence the cast. The
    // layout id tells it which binding class to build for the view.
    return (DashboardDeviceDetailSwitchBinding)bind(component, view, R.layout.activity_dashboard_device_detail_switch);
  }
}
