/*
 * Binds the switch device-detail screen to a DashboardDeviceDetailSwitchBinder, turning taps on 28
 * views and check changes on 2 compound buttons into calls on that binder. The public constructor
 * collects 125 view slots through mapBindings, hands them to the base class and the private view
 * fields, clears their lookup tags and builds one listener per event source, each carrying a
 * distinct source id from 1 to 30. invalidateAll sets dirty bit 0x2, and the next executeBindings
 * attaches those listeners to their views. setBinder only stores the binder and sets bit 0x1,
 * which needs no view update because every handler reads mBinder at the moment of the event. The
 * two dispatch methods switch on the source id and skip the call while no binder is set.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

import my.binder.DashboardDeviceDetailSwitchBinder;

/**
 * Implements both listener callback interfaces itself, so the 30 listener objects are built from
 * just this instance and a source id, and all routing to the binder happens in the two
 * _internalCallback methods at the end of the class.
 */
public class DashboardDeviceDetailSwitchBindingImpl extends DashboardDeviceDetailSwitchBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener, com.melberel.melberelCloud.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * No included sub-layouts take part in this binding, so mapBindings receives null for the
     * includes table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding slots for views found by id rather than by binding tag;
     * together with the tagged slots below 31, it fills the 125-entry array built in the public
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries run from slot 31 to slot 124 without gaps, one per id, so adding a view here
        // means taking slot 125 and raising the count passed to mapBindings from 125 to 126.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 31 is the first id-mapped slot; slots 0 to 30 are left for views the layout marks
        // with binding tags.
        sViewsWithIds.put(R.id.ll_port_legend, 31);
        sViewsWithIds.put(R.id.layout_device_all, 32);
        sViewsWithIds.put(R.id.padding_topview, 33);
        sViewsWithIds.put(R.id.layout_title, 34);
        sViewsWithIds.put(R.id.layout_back, 35);
        sViewsWithIds.put(R.id.textview_title, 36);
        sViewsWithIds.put(R.id.layout_cancel, 37);
        sViewsWithIds.put(R.id.layout_info, 38);
        sViewsWithIds.put(R.id.imageview_device, 39);
        sViewsWithIds.put(R.id.layout_network, 40);
        sViewsWithIds.put(R.id.edittext_devicename, 41);
        sViewsWithIds.put(R.id.ll_network, 42);
        sViewsWithIds.put(R.id.imageview_cube, 43);
        sViewsWithIds.put(R.id.textview_networkname, 44);
        sViewsWithIds.put(R.id.ll_status, 45);
        sViewsWithIds.put(R.id.imageview_dot, 46);
        sViewsWithIds.put(R.id.textview_online, 47);
        sViewsWithIds.put(R.id.textview_date, 48);
        sViewsWithIds.put(R.id.tv_model, 49);
        sViewsWithIds.put(R.id.textview_devicemodel, 50);
        sViewsWithIds.put(R.id.tv_fw, 51);
        sViewsWithIds.put(R.id.textview_fw, 52);
        sViewsWithIds.put(R.id.tv_sn, 53);
        sViewsWithIds.put(R.id.textview_devicesn, 54);
        sViewsWithIds.put(R.id.tv_mac, 55);
        sViewsWithIds.put(R.id.textview_devicemac, 56);
        sViewsWithIds.put(R.id.tv_configuration, 57);
        sViewsWithIds.put(R.id.tv_active, 58);
        sViewsWithIds.put(R.id.tv_total, 59);
        // recycler_view in slot 60 is handed to the base class as a RecyclerView; the cast in the
        // private constructor throws ClassCastException if the layout's view with this id has
        // another type.
        sViewsWithIds.put(R.id.recycler_view, 60);
        sViewsWithIds.put(R.id.tv_vlan_setting, 61);
        sViewsWithIds.put(R.id.tv_port_setting, 62);
        sViewsWithIds.put(R.id.ll_pd_lifeguard_root, 63);
        sViewsWithIds.put(R.id.iv_lifeguard_info, 64);
        sViewsWithIds.put(R.id.iv_lifeguard_pro, 65);
        sViewsWithIds.put(R.id.layout_poe_usage, 66);
        sViewsWithIds.put(R.id.ll_poe, 67);
        sViewsWithIds.put(R.id.tv_poe_percentage, 68);
        sViewsWithIds.put(R.id.tv_poe_power, 69);
        sViewsWithIds.put(R.id.cl_poe, 70);
        sViewsWithIds.put(R.id.pb_poe, 71);
        sViewsWithIds.put(R.id.budget_start, 72);
        sViewsWithIds.put(R.id.tv_budget_middle, 73);
        sViewsWithIds.put(R.id.tv_budget_max, 74);
        sViewsWithIds.put(R.id.total_budget, 75);
        sViewsWithIds.put(R.id.tv_poe_scheduling, 76);
        sViewsWithIds.put(R.id.layout_vlan, 77);
        sViewsWithIds.put(R.id.ip_mode, 78);
        sViewsWithIds.put(R.id.tv_ip_mode, 79);
        sViewsWithIds.put(R.id.iv_ip_addressing, 80);
        sViewsWithIds.put(R.id.tv_ipv4, 81);
        sViewsWithIds.put(R.id.textview_ipv4, 82);
        sViewsWithIds.put(R.id.tv_subnet, 83);
        sViewsWithIds.put(R.id.textview_subnet, 84);
        sViewsWithIds.put(R.id.tv_gateway, 85);
        sViewsWithIds.put(R.id.textview_gateway, 86);
        sViewsWithIds.put(R.id.tv_dns1, 87);
        sViewsWithIds.put(R.id.tv_dns2, 88);
        sViewsWithIds.put(R.id.vlan, 89);
        sViewsWithIds.put(R.id.tv_vlan, 90);
        sViewsWithIds.put(R.id.iv_vlan, 91);
        sViewsWithIds.put(R.id.tv_spanning_tree, 92);
        sViewsWithIds.put(R.id.textview_spanning_tree, 93);
        sViewsWithIds.put(R.id.tv_lldp, 94);
        sViewsWithIds.put(R.id.textview_lldp, 95);
        sViewsWithIds.put(R.id.tv_vvlan, 96);
        sViewsWithIds.put(R.id.textview_vvlan, 97);
        sViewsWithIds.put(R.id.tv_qos, 98);
        sViewsWithIds.put(R.id.textview_qos, 99);
        sViewsWithIds.put(R.id.tv_igmp, 100);
        sViewsWithIds.put(R.id.textview_igmp, 101);
        sViewsWithIds.put(R.id.tv_jumbo_frame, 102);
        sViewsWithIds.put(R.id.textview_jumbo_frame, 103);
        sViewsWithIds.put(R.id.layout_tools, 104);
        sViewsWithIds.put(R.id.im_realtime, 105);
        sViewsWithIds.put(R.id.textview_realtime, 106);
        sViewsWithIds.put(R.id.im_replace, 107);
        sViewsWithIds.put(R.id.textview_replace, 108);
        sViewsWithIds.put(R.id.im_reboot, 109);
        sViewsWithIds.put(R.id.textview_reboot, 110);
        sViewsWithIds.put(R.id.layout_root_led_lights, 111);
        sViewsWithIds.put(R.id.layout_led_lights, 112);
        sViewsWithIds.put(R.id.led, 113);
        sViewsWithIds.put(R.id.tv_led, 114);
        sViewsWithIds.put(R.id.tv_led_status, 115);
        sViewsWithIds.put(R.id.layout_led_blinking, 116);
        sViewsWithIds.put(R.id.im_led_blinking, 117);
        sViewsWithIds.put(R.id.textview_led_blinking, 118);
        sViewsWithIds.put(R.id.textview_devicenote, 119);
        sViewsWithIds.put(R.id.layout_photo, 120);
        sViewsWithIds.put(R.id.tv_no_photo, 121);
        sViewsWithIds.put(R.id.scrollView_photo, 122);
        sViewsWithIds.put(R.id.linearLayout_photo, 123);
        // layout_loading takes slot 124, the highest index, which is why the public constructor
        // asks mapBindings for 125 slots.
        sViewsWithIds.put(R.id.layout_loading, 124);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    /**
     * mboundView16, mboundView17 and mboundView18 hold the rows in slots 16, 17 and 18; they are
     * not exposed through the base class, and this class uses them only to clear their tags and
     * attach the voice VLAN, QoS and IGMP click listeners.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * mboundView2 is the TextView in slot 2 whose tap reaches binder.onCancelClick through source
     * id 2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback148;
    /**
     * Each listener field is numbered 136 above its source id, e.g. mCallback164 is built with id
     * 28 and so ends in binder.onLedBlinkingClick; the fields are final and assigned once in the
     * private constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback164;
    /**
     * mCallback140, id 4, is attached to tvEdit and leads to binder.onEditModeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback140;
    @Nullable
    private final android.view.View.OnClickListener mCallback152;
    /**
     * mCallback137, id 1, is attached to btnBack and leads to binder.onBackClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    @Nullable
    private final android.view.View.OnClickListener mCallback149;
    @Nullable
    private final android.view.View.OnClickListener mCallback153;
    @Nullable
    private final android.view.View.OnClickListener mCallback165;
    @Nullable
    private final android.view.View.OnClickListener mCallback141;
    @Nullable
    private final android.view.View.OnClickListener mCallback146;
    @Nullable
    private final android.view.View.OnClickListener mCallback158;
    /**
     * mCallback162 is one of the two checked-change listeners; with id 26 it reports
     * cbLedOverride's new state to binder.onLEDOverrideCheck.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback162;
    @Nullable
    private final android.view.View.OnClickListener mCallback150;
    @Nullable
    private final android.view.View.OnClickListener mCallback159;
    @Nullable
    private final android.view.View.OnClickListener mCallback147;
    @Nullable
    private final android.view.View.OnClickListener mCallback151;
    @Nullable
    private final android.view.View.OnClickListener mCallback163;
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    @Nullable
    private final android.view.View.OnClickListener mCallback156;
    @Nullable
    private final android.view.View.OnClickListener mCallback160;
    @Nullable
    private final android.view.View.OnClickListener mCallback157;
    @Nullable
    private final android.view.View.OnClickListener mCallback145;
    /**
     * mCallback161, id 25, carries swLed's checked state to binder.onLedLightsChecked.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback161;
    @Nullable
    private final android.view.View.OnClickListener mCallback138;
    @Nullable
    private final android.view.View.OnClickListener mCallback166;
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback154;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;
    @Nullable
    private final android.view.View.OnClickListener mCallback155;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;

    /**
     * Entry point used when inflating the layout: mapBindings walks the view tree under root and
     * returns a 125-element array, filling slots from the binding tags and from sViewsWithIds,
     * then the private constructor distributes that array.
     */
    public DashboardDeviceDetailSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 125, sIncludes, sViewsWithIds));
    }
    /**
     * Splits the slot array between the base-class view fields and the private mboundView fields,
     * then creates the listeners and schedules the first binding pass. The 0 passed to the base
     * constructor is the count of observed local fields, matching onFieldChange, which never
     * reports a change.
     */
    private DashboardDeviceDetailSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base class constructor's parameter order exactly; each
        // cast is checked at runtime, so a layout change that alters a view's type surfaces here
        // as ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (android.widget.EditText) bindings[41]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[78]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[116]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[120]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.ImageView) bindings[113]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[33]
            , (android.widget.ProgressBar) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[60]
            , (android.widget.HorizontalScrollView) bindings[122]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[89]
            );
        // mapBindings locates tagged views by their tags; clearing those tags here leaves
        // View.getTag on these views returning null for app code.
        this.btnBack.setTag(null);
        this.btnLedBlinking.setTag(null);
        this.btnSave.setTag(null);
        this.cbLedOverride.setTag(null);
        this.ivBlinkInfo.setTag(null);
        this.ivLedInfo.setTag(null);
        this.ivSchedulingInfo.setTag(null);
        this.layoutBlur.setTag(null);
        this.layoutJumboFrame.setTag(null);
        this.layoutLldp.setTag(null);
        this.layoutReplace.setTag(null);
        this.layoutSpanningTree.setTag(null);
        this.llLog.setTag(null);
        this.llPdLifeguard.setTag(null);
        this.llPoeScheduling.setTag(null);
        this.llPortSetting.setTag(null);
        this.llRealtime.setTag(null);
        this.llReboot.setTag(null);
        this.llVlan.setTag(null);
        this.llVlanSetting.setTag(null);
        // The private views are read straight from the slots that match their names, e.g.
        // bindings[12] for mboundView12 and bindings[5] for mboundView5.
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.swLed.setTag(null);
        this.textviewNoteEdit.setTag(null);
        this.textviewPhotoEdit.setTag(null);
        this.tvEdit.setTag(null);
        this.tvMorePoe.setTag(null);
        // setRootTag stores this binding on the root view, which is how
        // DataBindingUtil.getBinding(root) finds it later.
        setRootTag(root);
        // listeners
        mCallback148 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 12);
        // Each listener is built with this instance and a source id; that id is the value the
        // dispatch methods switch on, so ids must stay unique across both listener kinds, here 1
        // to 30 with 25 and 26 taken by the checked-change listeners.
        mCallback164 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 28);
        mCallback140 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 4);
        mCallback152 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 16);
        mCallback137 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        mCallback149 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 13);
        mCallback153 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 17);
        mCallback165 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 29);
        mCallback141 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 5);
        mCallback146 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 10);
        mCallback158 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 22);
        // Checked-change listeners share the id space with click listeners; id 26 is handled only
        // in _internalCallbackOnCheckedChanged, and a click arriving with id 26 would match no
        // case.
        mCallback162 = new com.melberel.melberelCloud.generated.callback.OnCheckedChangeListener(this, 26);
        mCallback150 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 14);
        mCallback159 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 23);
        mCallback147 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 11);
        mCallback151 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 15);
        mCallback163 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 27);
        mCallback144 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 8);
        mCallback156 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 20);
        mCallback160 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 24);
        mCallback157 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 21);
        mCallback145 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 9);
        // Id 25 pairs with swLed in executeBindings and with onLedLightsChecked in the
        // checked-change dispatch.
        mCallback161 = new com.melberel.melberelCloud.generated.callback.OnCheckedChangeListener(this, 25);
        mCallback138 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        mCallback166 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 30);
        mCallback142 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 6);
        mCallback154 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 18);
        mCallback139 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 3);
        mCallback155 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 19);
        mCallback143 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 7);
        // Called last so that every mCallback field is already assigned when executeBindings later
        // attaches them; it also replaces the all-ones initial dirty value with 0x2.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing, so a pending 0x1 from setBinder is dropped;
     * that loses nothing, since executeBindings acts only on 0x2 and the handlers read mBinder
     * when an event arrives.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including a bare 0x1 after setBinder, even though
     * the following pass changes no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setter for code that knows only variable ids: id 2 routes to setBinder and returns true,
     * even for a null binder; any other id is ignored and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "binder" variable
        if (2 == variableId) {
            // The cast throws ClassCastException when a non-null object of another type arrives
            // under id 2; null passes the cast and clears the binder.
            setBinder((DashboardDeviceDetailSwitchBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the binder before marking the flag, so a rebind triggered by the flag sees the new
     * value; because the handlers read mBinder per event, swapping binders redirects taps at once
     * without reattaching listeners.
     */
    @Override
    public void setBinder(@Nullable DashboardDeviceDetailSwitchBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change observers of this binding that variable 2, the binder, has
        // changed.
        notifyPropertyChanged(2);
        // Schedules executeBindings; with only bit 0x1 set, that pass clears the flags and touches
        // no view.
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the base constructor got a count of 0, so there
     * is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Attaches all 30 listeners in one pass when bit 0x2 is set, which follows invalidateAll from
     * the constructor or from a caller; setting the same listeners again just replaces each with
     * itself.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a flag set by another thread while the
        // views are being updated is kept for the next pass instead of being wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardDeviceDetailSwitchBinder binder = mBinder;

        // Bit 0x2 is the only bit with work attached; bit 0x1 from setBinder falls through with
        // nothing to do.
        if ((dirtyFlags & 0x2L) != 0) {

            // btnBack reaches onBackClick through id 1; the rest of this block pairs each view
            // with the listener whose id selects its handler in _internalCallbackOnClick.
            this.btnBack.setOnClickListener(mCallback137);
            this.btnLedBlinking.setOnClickListener(mCallback164);
            this.btnSave.setOnClickListener(mCallback139);
            // The adapter installs mCallback162 as cbLedOverride's OnCheckedChangeListener; the
            // null inverse listener means no two-way binding writes the checked state back into
            // the binder.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbLedOverride, mCallback162, (androidx.databinding.InverseBindingListener)null);
            this.ivBlinkInfo.setOnClickListener(mCallback163);
            this.ivLedInfo.setOnClickListener(mCallback160);
            this.ivSchedulingInfo.setOnClickListener(mCallback147);
            this.layoutJumboFrame.setOnClickListener(mCallback155);
            this.layoutLldp.setOnClickListener(mCallback151);
            this.layoutReplace.setOnClickListener(mCallback158);
            this.layoutSpanningTree.setOnClickListener(mCallback150);
            this.llLog.setOnClickListener(mCallback156);
            this.llPdLifeguard.setOnClickListener(mCallback144);
            this.llPoeScheduling.setOnClickListener(mCallback146);
            // The legend row is the tagged view in slot 5, kept privately as mboundView5.
            // llPortLegend sits in slot 31, which comes from the ID map, and takes no listener.
            this.mboundView5.setOnClickListener(mCallback141);
            this.llPortSetting.setOnClickListener(mCallback143);
            this.llRealtime.setOnClickListener(mCallback157);
            this.llReboot.setOnClickListener(mCallback159);
            this.llVlan.setOnClickListener(mCallback149);
            this.llVlanSetting.setOnClickListener(mCallback142);
            // mboundView12, slot 12, leads to onIPAddressClick through source id 12.
            this.mboundView12.setOnClickListener(mCallback148);
            this.mboundView16.setOnClickListener(mCallback152);
            this.mboundView17.setOnClickListener(mCallback153);
            this.mboundView18.setOnClickListener(mCallback154);
            this.mboundView2.setOnClickListener(mCallback138);
            // swLed gets mCallback161 the same way, again with no write-back of its checked state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLed, mCallback161, (androidx.databinding.InverseBindingListener)null);
            this.textviewNoteEdit.setOnClickListener(mCallback165);
            this.textviewPhotoEdit.setOnClickListener(mCallback166);
            this.tvEdit.setOnClickListener(mCallback140);
            this.tvMorePoe.setOnClickListener(mCallback145);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by source id to one binder method; the clicked view is not passed on, and
        // ids 25, 26 or any unknown value match no case and do nothing. Each case reads mBinder
        // once into a local, so the null test and the call use the same reference even if
        // setBinder runs on another thread in between, and a tap arriving before any binder is set
        // is dropped silently.
        switch(sourceId) {
            // Id 1 comes from mCallback137 on btnBack.
            case 1: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                // A null binder is allowed, since setBinder accepts null, and clearing it turns
                // every case here into a no-op.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onBackClick();
                }
                break;
            }
            // Id 2 comes from mCallback138 on mboundView2, the TextView in slot 2.
            case 2: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onCancelClick();
                }
                break;
            }
            // Id 3 comes from mCallback139 on btnSave.
            case 3: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onSaveClick();
                }
                break;
            }
            // Id 4 comes from mCallback140 on tvEdit.
            case 4: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onEditModeClick();
                }
                break;
            }
            // Id 5 comes from mCallback141 on the legend row in slot 5.
            case 5: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onLegendClick();
                }
                break;
            }
            // Id 6 comes from mCallback142 on llVlanSetting.
            case 6: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onVlanDetailClick();
                }
                break;
            }
            // Id 7 comes from mCallback143 on llPortSetting.
            case 7: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPortDetailClick();
                }
                break;
            }
            // Id 8 comes from mCallback144 on llPdLifeguard.
            case 8: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPDLifeguardClick();
                }
                break;
            }
            // Id 9 comes from mCallback145 on tvMorePoe.
            case 9: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPoeDetailClick();
                }
                break;
            }
            // Id 10 comes from mCallback146 on llPoeScheduling.
            case 10: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPoESchedulingClick();
                }
                break;
            }
            // Id 11 comes from mCallback147 on ivSchedulingInfo.
            case 11: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPoESchedulingInfoClick();
                }
                break;
            }
            // Id 12 comes from mCallback148 on mboundView12.
            case 12: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onIPAddressClick();
                }
                break;
            }
            // Id 13 comes from mCallback149 on llVlan.
            case 13: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onVLanClick();
                }
                break;
            }
            // Id 14 comes from mCallback150 on layoutSpanningTree.
            case 14: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onSpanningTreeClick();
                }
                break;
            }
            // Id 15 comes from mCallback151 on layoutLldp.
            case 15: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onLldpClick();
                }
                break;
            }
            // Id 16 comes from mCallback152 on mboundView16.
            case 16: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onVoiceVlanClick();
                }
                break;
            }
            // Id 17 comes from mCallback153 on mboundView17.
            case 17: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onQosClick();
                }
                break;
            }
            // Id 18 comes from mCallback154 on mboundView18.
            case 18: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onIGMPClick();
                }
                break;
            }
            // Id 19 comes from mCallback155 on layoutJumboFrame.
            case 19: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onJumboFrameClick();
                }
                break;
            }
            // Id 20 comes from mCallback156 on llLog.
            case 20: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onLogsClick();
                }
                break;
            }
            // Id 21 comes from mCallback157 on llRealtime.
            case 21: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onDeviceRealtimeClick();
                }
                break;
            }
            // Id 22 comes from mCallback158 on layoutReplace.
            case 22: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onDeviceReplaceClick();
                }
                break;
            }
            // Id 23 comes from mCallback159 on llReboot.
            case 23: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onDeviceRebootClick();
                }
                break;
            }
            // Id 24 comes from mCallback160 on ivLedInfo.
            case 24: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onLedInfoClick();
                }
                break;
            }
            // Id 27 comes from mCallback163 on ivBlinkInfo; ids 25 and 26 are absent from this
            // switch because they belong to the checked-change listeners.
            case 27: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onBlinkInfoClick();
                }
                break;
            }
            // Id 28 comes from mCallback164 on btnLedBlinking.
            case 28: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onLedBlinkingClick();
                }
                break;
            }
            // Id 29 comes from mCallback165 on textviewNoteEdit.
            case 29: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onDeviceNoteClick();
                }
                break;
            }
            // Id 30 comes from mCallback166 on textviewPhotoEdit, the highest source id.
            case 30: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPhotoEditClick();
                }
                break;
            }
        }
    }
    /**
     * Routes the two checked-change sources, id 25 from swLed and id 26 from cbLedOverride. Unlike
     * the click path, the button and its new checked state are forwarded, so the binder learns
     * which state the user chose; with no binder set, the button still toggles but nothing else
     * reacts.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            // Id 25 arrives when swLed is toggled.
            case 25: {
                // localize variables for thread safety
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    // callbackArg_1 is the button's new checked state, passed through unchanged
                    // together with the button itself.
                    binder.onLedLightsChecked(callbackArg_0, callbackArg_1);
                }
                break;
            }
            // Id 26 arrives when cbLedOverride is toggled.
            case 26: {
                // localize variables for thread safety
                // binder
                DashboardDeviceDetailSwitchBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    // Same forwarding as for swLed, so the binder can tell the two buttons apart
                    // by which method is called as well as by callbackArg_0.
                    binder.onLEDOverrideCheck(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): null
    flag mapping end*/
}
