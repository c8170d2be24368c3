/*
 * Wires a device-detail screen layout to a DashboardDeviceDetailBinder. The constructor looks up
 * the layout's views, clears their tags and builds 19 click listeners and 3 checked-change
 * listeners, each holding this object and a numeric source id. The first executeBindings pass
 * attaches those listeners to their views. A later click or toggle comes back through
 * _internalCallbackOnClick or _internalCallbackOnCheckedChanged, which switch on the id and call
 * the matching binder method, doing nothing while no binder is set. The mDirtyFlags bit word is
 * shared by invalidateAll, setBinder, hasPendingBindings and executeBindings, and all access to it
 * is guarded by synchronized(this).
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

/**
 * Implements both callback Listener interfaces, so this one object receives every event from all
 * 22 listener objects built in the constructor and tells them apart only by their source id.
 */
public class DashboardDeviceDetailBindingImpl extends DashboardDeviceDetailBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener, com.melberel.melberelCloud.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Stays null, so mapBindings is told the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array that mapBindings fills. Only
     * slots 23 to 113 appear here. Slots 0 to 22 are not in this map; those are the views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and shared by every instance. A slot number must stay
        // below the array size of 114 given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id layout_device_all lands in slot 23, which the private
        // constructor casts to RelativeLayout and hands to the superclass.
        sViewsWithIds.put(R.id.layout_device_all, 23);
        sViewsWithIds.put(R.id.padding_topview, 24);
        sViewsWithIds.put(R.id.layout_title, 25);
        sViewsWithIds.put(R.id.layout_back, 26);
        sViewsWithIds.put(R.id.textview_title, 27);
        sViewsWithIds.put(R.id.layout_cancel, 28);
        sViewsWithIds.put(R.id.layout_info, 29);
        sViewsWithIds.put(R.id.imageview_device, 30);
        sViewsWithIds.put(R.id.layout_network, 31);
        sViewsWithIds.put(R.id.edittext_devicename, 32);
        sViewsWithIds.put(R.id.ll_network, 33);
        sViewsWithIds.put(R.id.imageview_cube, 34);
        sViewsWithIds.put(R.id.textview_networkname, 35);
        sViewsWithIds.put(R.id.ll_status, 36);
        sViewsWithIds.put(R.id.imageview_dot, 37);
        sViewsWithIds.put(R.id.textview_online, 38);
        sViewsWithIds.put(R.id.textview_date, 39);
        sViewsWithIds.put(R.id.tv_model, 40);
        sViewsWithIds.put(R.id.textview_devicemodel, 41);
        sViewsWithIds.put(R.id.tv_fw, 42);
        sViewsWithIds.put(R.id.textview_fw, 43);
        sViewsWithIds.put(R.id.tv_sn, 44);
        sViewsWithIds.put(R.id.textview_devicesn, 45);
        sViewsWithIds.put(R.id.tv_mac, 46);
        sViewsWithIds.put(R.id.textview_devicemac, 47);
        sViewsWithIds.put(R.id.tv_configuration, 48);
        sViewsWithIds.put(R.id.layout_ssid, 49);
        sViewsWithIds.put(R.id.radio_setting, 50);
        sViewsWithIds.put(R.id.iv_radio_setting, 51);
        sViewsWithIds.put(R.id.tv_24g, 52);
        sViewsWithIds.put(R.id.textview_radio24g, 53);
        sViewsWithIds.put(R.id.tv_5g, 54);
        sViewsWithIds.put(R.id.textview_radio5g, 55);
        sViewsWithIds.put(R.id.mesh, 56);
        sViewsWithIds.put(R.id.tv_none, 57);
        sViewsWithIds.put(R.id.tv_network_mesh, 58);
        sViewsWithIds.put(R.id.tv_auto_config, 59);
        sViewsWithIds.put(R.id.textview_auto_config, 60);
        sViewsWithIds.put(R.id.iv_ip_addressing, 61);
        sViewsWithIds.put(R.id.tv_ipv4, 62);
        sViewsWithIds.put(R.id.textview_ipv4, 63);
        sViewsWithIds.put(R.id.tv_subnet, 64);
        sViewsWithIds.put(R.id.textview_subnet, 65);
        sViewsWithIds.put(R.id.tv_gateway, 66);
        sViewsWithIds.put(R.id.textview_gateway, 67);
        sViewsWithIds.put(R.id.tv_dns1, 68);
        sViewsWithIds.put(R.id.textview_dns1, 69);
        sViewsWithIds.put(R.id.tv_dns2, 70);
        sViewsWithIds.put(R.id.textview_dns2, 71);
        sViewsWithIds.put(R.id.vlan, 72);
        sViewsWithIds.put(R.id.tv_vlan, 73);
        sViewsWithIds.put(R.id.iv_vlan, 74);
        sViewsWithIds.put(R.id.layout_tools, 75);
        sViewsWithIds.put(R.id.im_client, 76);
        sViewsWithIds.put(R.id.textview_client, 77);
        sViewsWithIds.put(R.id.im_log, 78);
        sViewsWithIds.put(R.id.textview_log, 79);
        sViewsWithIds.put(R.id.layout_realtime, 80);
        sViewsWithIds.put(R.id.im_realtime, 81);
        sViewsWithIds.put(R.id.textview_realtime, 82);
        sViewsWithIds.put(R.id.im_replace, 83);
        sViewsWithIds.put(R.id.textview_replace, 84);
        sViewsWithIds.put(R.id.im_reset, 85);
        sViewsWithIds.put(R.id.textview_reset, 86);
        sViewsWithIds.put(R.id.divider_reset, 87);
        sViewsWithIds.put(R.id.im_reboot, 88);
        sViewsWithIds.put(R.id.textview_reboot, 89);
        sViewsWithIds.put(R.id.divider_reboot, 90);
        sViewsWithIds.put(R.id.layout_mesh_network, 91);
        sViewsWithIds.put(R.id.im_mesh_network, 92);
        sViewsWithIds.put(R.id.textview_mesh_network, 93);
        sViewsWithIds.put(R.id.divider_mesh_network, 94);
        sViewsWithIds.put(R.id.layout_root_led_lights, 95);
        sViewsWithIds.put(R.id.layout_led_lights, 96);
        sViewsWithIds.put(R.id.led, 97);
        sViewsWithIds.put(R.id.tv_led, 98);
        sViewsWithIds.put(R.id.tv_led_status, 99);
        sViewsWithIds.put(R.id.divider_led, 100);
        sViewsWithIds.put(R.id.layout_root_led_blinking, 101);
        sViewsWithIds.put(R.id.layout_led_blinking, 102);
        sViewsWithIds.put(R.id.im_led_blinking, 103);
        sViewsWithIds.put(R.id.textview_led_blinking, 104);
        sViewsWithIds.put(R.id.textview_devicenote, 105);
        sViewsWithIds.put(R.id.layout_address, 106);
        sViewsWithIds.put(R.id.textview_devicelocation_edit, 107);
        sViewsWithIds.put(R.id.textview_devicelocation, 108);
        sViewsWithIds.put(R.id.layout_photo, 109);
        sViewsWithIds.put(R.id.tv_no_photo, 110);
        sViewsWithIds.put(R.id.scrollView_photo, 111);
        sViewsWithIds.put(R.id.linearLayout_photo, 112);
        // 113 is the highest slot, which is why mapBindings is asked for an array of 114 entries
        // (indexes 0 to 113).
        sViewsWithIds.put(R.id.layout_loading, 113);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Slot 6 is not passed to the superclass, so it is kept here. executeBindings gives it
     * mCallback20 (source id 6), which ends in onRadioSettingClick.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    /**
     * Slot 8, kept here for the same reason. It gets mCallback22 (source id 8), which ends in
     * onAutoConfigClick.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * In every listener field name, the number minus 14 gives its source id. Here 15 - 14 = 1, the
     * id btnBack's clicks carry into case 1 of _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Checked-change listener with source id 18. It is attached to cbLedOverride and ends in
     * binder.onLEDOverrideCheck.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback32;
    /**
     * Checked-change listener with source id 17. It is attached to swLed and ends in
     * binder.onLedLightsChecked.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback31;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Checked-change listener with source id 7. It is attached to cbMesh and ends in
     * binder.onMeshChecked.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback21;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Click listener with source id 4. It is attached to tvEdit and ends in
     * binder.onEditModeClick.
     */
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Walks the view tree under root once. It collects the views into a 114-slot array, using the
     * tag convention and the id map above, then hands off to the private constructor.
     */
    public DashboardDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 114, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type and passes the views to the superclass in the order
     * that constructor expects. A slot passed in the wrong position would bind the wrong view or
     * throw ClassCastException.
     */
    private DashboardDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of local observable fields. No field is observed, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (android.view.View) bindings[100]
            , (android.view.View) bindings[94]
            , (android.view.View) bindings[90]
            , (android.view.View) bindings[87]
            , (android.widget.EditText) bindings[32]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[102]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
            , (android.widget.RelativeLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[56]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[111]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[72]
            );
        // Clears the tags that marked these views for lookup, so the tag slots are free again once
        // the array has been built.
        this.btnBack.setTag(null);
        this.btnLedBlinking.setTag(null);
        this.btnSave.setTag(null);
        this.cbLedOverride.setTag(null);
        this.cbMesh.setTag(null);
        this.ivFind.setTag(null);
        this.layoutBlur.setTag(null);
        this.layoutClients.setTag(null);
        this.layoutLedBehavior.setTag(null);
        this.layoutLogs.setTag(null);
        this.layoutReplace.setTag(null);
        this.layoutRootMeshNetwork.setTag(null);
        this.layoutRootRealtime.setTag(null);
        this.layoutRootReboot.setTag(null);
        this.layoutRootReset.setTag(null);
        // Slots 2, 6 and 8 are read straight from the array because they were not among the
        // superclass arguments.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rlVlan.setTag(null);
        this.swLed.setTag(null);
        this.textviewNoteEdit.setTag(null);
        this.textviewPhotoEdit.setTag(null);
        this.tvEdit.setTag(null);
        // Tags the root view with this binding object, so the binding can later be found again
        // from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 13);
        // Each listener stores this object plus an id. The id is the only thing the callback
        // switches use to pick the binder method, so two listeners with the same id would trigger
        // the same action.
        mCallback15 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 16);
        mCallback16 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 14);
        mCallback32 = new com.melberel.melberelCloud.generated.callback.OnCheckedChangeListener(this, 18);
        mCallback31 = new com.melberel.melberelCloud.generated.callback.OnCheckedChangeListener(this, 17);
        mCallback25 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 11);
        mCallback26 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 12);
        mCallback23 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 9);
        mCallback35 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 21);
        mCallback19 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 5);
        mCallback36 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 22);
        mCallback24 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 10);
        mCallback17 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.melberel.melberelCloud.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback33 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 19);
        mCallback29 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 15);
        mCallback20 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 6);
        mCallback34 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 20);
        mCallback22 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 8);
        mCallback18 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 4);
        // Runs last, after every final listener field is assigned, so the first executeBindings
        // pass attaches real listener objects.
        invalidateAll();
    }

    /**
     * Overwrites the flags with just bit 0x2, the bit that makes executeBindings attach all
     * listeners. The starting value of -1L already has that bit set, so a pass run before this
     * call would also attach them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending 0x1 from setBinder is dropped. This
                // costs nothing, because bit 0x1 alone causes no view work.
                mDirtyFlags = 0x2L;
        }
        // Only schedules a later executeBindings pass; no views are touched here.
        requestRebind();
    }

    /**
     * Reports true while any flag bit is set. For example, after setBinder sets 0x1 and before the
     * pass clears it, this returns true.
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
     * Accepts only variable id 2, the same id setBinder reports through notifyPropertyChanged. Any
     * other id returns false and changes nothing. A non-null value of another type throws
     * ClassCastException at the cast. Null is accepted and clears the binder, which turns every
     * callback into a no-op.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((my.binder.DashboardDeviceDetailBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the binder before taking the lock. The callbacks read mBinder when an event arrives,
     * so the new binder takes effect for the next click even before any rebind runs.
     */
    public void setBinder(@Nullable my.binder.DashboardDeviceDetailBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x1 marks the binder as changed. executeBindings only acts on bit 0x2, so this
            // bit alone leads to an empty pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that variable id 2 changed, then asks for a
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * With zero observed local fields there is no field change to react to, so no rebind is ever
     * requested from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and clears them in one locked step. A change that arrives during the pass
     * sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // Worked cases: after invalidateAll the flags are 0x2, so listeners are attached. After
        // only setBinder they are 0x1, and 0x1 & 0x2 = 0 skips the block. Re-attaching is not
        // needed when the binder changes, because the listeners look up mBinder at event time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallback15);
            this.btnLedBlinking.setOnClickListener(mCallback33);
            this.btnSave.setOnClickListener(mCallback17);
            // The adapter's third argument is the attribute-changed listener. Null means only
            // mCallback32's checked-change callback is installed on cbLedOverride.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbLedOverride, mCallback32, null);
            // cbMesh gets mCallback21, source id 7.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbMesh, mCallback21, null);
            this.ivFind.setOnClickListener(mCallback19);
            this.layoutClients.setOnClickListener(mCallback24);
            this.layoutLedBehavior.setOnClickListener(mCallback34);
            this.layoutLogs.setOnClickListener(mCallback25);
            this.layoutReplace.setOnClickListener(mCallback27);
            this.layoutRootMeshNetwork.setOnClickListener(mCallback30);
            this.layoutRootRealtime.setOnClickListener(mCallback26);
            this.layoutRootReboot.setOnClickListener(mCallback29);
            this.layoutRootReset.setOnClickListener(mCallback28);
            // mboundView2 gets mCallback16, source id 2, which ends in onCancelClick.
            this.mboundView2.setOnClickListener(mCallback16);
            this.mboundView6.setOnClickListener(mCallback20);
            this.mboundView8.setOnClickListener(mCallback22);
            this.rlVlan.setOnClickListener(mCallback23);
            // swLed gets mCallback31, source id 17, again with no attribute-changed listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLed, mCallback31, null);
            this.textviewNoteEdit.setOnClickListener(mCallback35);
            this.textviewPhotoEdit.setOnClickListener(mCallback36);
            // tvEdit gets mCallback18, source id 4.
            this.tvEdit.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 is sent by btnBack.
            case 1: {
                // binder.onBackClick()
                binderOnBackClick();
                break;
            }
            // Id 13 is sent by layoutReplace.
            case 13: {
                // binder.onDeviceReplaceClick()
                binderOnDeviceReplaceClick();
                break;
            }
            // Id 16 is sent by layoutRootMeshNetwork.
            case 16: {
                // binder.onMeshToNetworkClick()
                binderOnMeshToNetworkClick();
                break;
            }
            // Id 2 is sent by mboundView2, the view in slot 2.
            case 2: {
                // binder.onCancelClick()
                binderOnCancelClick();
                break;
            }
            // Id 14 is sent by layoutRootReset.
            case 14: {
                // binder.onDeviceResetClick()
                binderOnDeviceResetClick();
                break;
            }
            // Id 21 is sent by textviewNoteEdit.
            case 21: {
                // binder.onDeviceNoteClick()
                binderOnDeviceNoteClick();
                break;
            }
            // Id 5 is sent by ivFind.
            case 5: {
                // binder.onFindClick()
                binderOnFindClick();
                break;
            }
            // Id 12 is sent by layoutRootRealtime.
            case 12: {
                // binder.onDeviceRealtimeClick()
                binderOnDeviceRealtimeClick();
                break;
            }
            // Id 9 is sent by rlVlan.
            case 9: {
                // binder.onVLanClick()
                binderOnVLanClick();
                break;
            }
            // Id 22 is sent by textviewPhotoEdit.
            case 22: {
                // binder.onPhotoEditClick()
                binderOnPhotoEditClick();
                break;
            }
            // Id 10 is sent by layoutClients.
            case 10: {
                // binder.onDeviceClientsClick()
                binderOnDeviceClientsClick();
                break;
            }
            // Id 3 is sent by btnSave.
            case 3: {
                // binder.onSaveClick()
                binderOnSaveClick();
                break;
            }
            // Id 11 is sent by layoutLogs.
            case 11: {
                // binder.onDeviceLogsClick()
                binderOnDeviceLogsClick();
                break;
            }
            // Id 19 is sent by btnLedBlinking.
            case 19: {
                // binder.onLedBlinkingClick()
                binderOnLedBlinkingClick();
                break;
            }
            // Id 15 is sent by layoutRootReboot.
            case 15: {
                // binder.onDeviceRebootClick()
                binderOnDeviceRebootClick();
                break;
            }
            // Id 20 is sent by layoutLedBehavior.
            case 20: {
                // binder.onLedBehaviorClick()
                binderOnLedBehaviorClick();
                break;
            }
            // Id 6 is sent by mboundView6, the view in slot 6.
            case 6: {
                // binder.onRadioSettingClick()
                binderOnRadioSettingClick();
                break;
            }
            // Id 8 is sent by mboundView8, the view in slot 8.
            case 8: {
                // binder.onAutoConfigClick()
                binderOnAutoConfigClick();
                break;
            }
            // Id 4 is sent by tvEdit.
            case 4: {
                // binder.onEditModeClick()
                binderOnEditModeClick();
                break;
            }
        }
    }
    /**
     * Reads mBinder once into a local, so a setBinder(null) that lands between the null test and
     * the call cannot cause a NullPointerException. The button and its new checked state are
     * passed to the binder unchanged.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        switch(sourceId) {
            // Id 18 is sent by cbLedOverride.
            case 18: {

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onLEDOverrideCheck(callbackArg_0, callbackArg_1);
                }
                break;
            }
            // Id 7 is sent by cbMesh.
            case 7: {

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onMeshChecked(callbackArg_0, callbackArg_1);
                }
                break;
            }
            // Id 17 is sent by swLed.
            case 17: {

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onLedLightsChecked(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    // Binding Calls
    private void binderOnBackClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onBackClick()


        binderJavaLangObjectNull = (binder) != (null);
        // The helpers below share one pattern: read mBinder once, then call the binder only when
        // it is non-null. A click that arrives before setBinder, or after the binder is cleared,
        // is silently dropped.
        if (binderJavaLangObjectNull) {


            binder.onBackClick();
        }
    }
    /**
     * Reached from id 16, layoutRootMeshNetwork.
     */
    private void binderOnMeshToNetworkClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onMeshToNetworkClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onMeshToNetworkClick();
        }
    }
    /**
     * Reached from id 14, layoutRootReset.
     */
    private void binderOnDeviceResetClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onDeviceResetClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onDeviceResetClick();
        }
    }
    /**
     * Reached from id 21, textviewNoteEdit.
     */
    private void binderOnDeviceNoteClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onDeviceNoteClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onDeviceNoteClick();
        }
    }
    /**
     * Reached from id 5, ivFind.
     */
    private void binderOnFindClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onFindClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onFindClick();
        }
    }
    /**
     * Reached from id 12, layoutRootRealtime.
     */
    private void binderOnDeviceRealtimeClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onDeviceRealtimeClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onDeviceRealtimeClick();
        }
    }
    /**
     * Reached from id 9, rlVlan.
     */
    private void binderOnVLanClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onVLanClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onVLanClick();
        }
    }
    /**
     * Reached from id 22, textviewPhotoEdit.
     */
    private void binderOnPhotoEditClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onPhotoEditClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onPhotoEditClick();
        }
    }
    /**
     * Reached from id 10, layoutClients.
     */
    private void binderOnDeviceClientsClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onDeviceClientsClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onDeviceClientsClick();
        }
    }
    /**
     * Reached from id 3, btnSave.
     */
    private void binderOnSaveClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onSaveClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onSaveClick();
        }
    }
    /**
     * Reached from id 11, layoutLogs.
     */
    private void binderOnDeviceLogsClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onDeviceLogsClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onDeviceLogsClick();
        }
    }
    /**
     * Reached from id 19, btnLedBlinking.
     */
    private void binderOnLedBlinkingClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onLedBlinkingClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onLedBlinkingClick();
        }
    }
    /**
     * Reached from id 15, layoutRootReboot.
     */
    private void binderOnDeviceRebootClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onDeviceRebootClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onDeviceRebootClick();
        }
    }
    /**
     * Reached from id 20, layoutLedBehavior.
     */
    private void binderOnLedBehaviorClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onLedBehaviorClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onLedBehaviorClick();
        }
    }
    /**
     * Reached from id 13, layoutReplace.
     */
    private void binderOnDeviceReplaceClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onDeviceReplaceClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onDeviceReplaceClick();
        }
    }
    /**
     * Reached from id 6, the slot-6 ConstraintLayout.
     */
    private void binderOnRadioSettingClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onRadioSettingClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onRadioSettingClick();
        }
    }
    /**
     * Reached from id 8, the slot-8 RelativeLayout.
     */
    private void binderOnAutoConfigClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onAutoConfigClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onAutoConfigClick();
        }
    }
    /**
     * Reached from id 4, tvEdit.
     */
    private void binderOnEditModeClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onEditModeClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onEditModeClick();
        }
    }
    /**
     * Reached from id 2, the slot-2 TextView.
     */
    private void binderOnCancelClick() {
        // localize variables for thread safety
        // binder
        my.binder.DashboardDeviceDetailBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder.onCancelClick()


        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onCancelClick();
        }
    }
}
