/*
 * Binds the switch device detail layout: it locates 126 views, gives each clickable view a
 * listener that carries a number, and sends every tap or checked change to one of two switch
 * methods. Most cases act on the host activity reached through viewModel.host. The constructor
 * maps the views, clears their binding tags, creates the numbered listeners and calls
 * invalidateAll. The first executeBindings pass (bit 0x4) attaches the listeners; later passes
 * hand the view model to the included port legend binding. Most click cases serialize host state
 * into Intent extras and start a settings, logs, replace, note or photo screen with a request
 * code; the rest show popups or dialogs, or queue an LED blinking task. mDirtyFlags is read and
 * written only under this object's lock, so setters and binding passes never lose each other's
 * bits.
 */
package app.databinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.callback.CheckedListenerImpl;
import app.generated.callback.OnClickListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.devicedetail.MultiItemClickListener;
import app.dashboard.handlers.InfoDialog;
import app.dashboard.handlers.LedBlinkingTask;
import app.dashboard.handlers.SwitchInfoUpdater;
import app.dashboard.handlers.SwitchLedResultListener;
import app.click.ClickDispatcher;
import app.dialog.RegularDialog;
import app.dispatch2.SwitchDispatchRunnable;
import app.ui.PortDetailView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Logs;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RealtimeMeters;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.IGMPSnoopingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.JumboFramesSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.LLDPSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PDLifeguardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SpanningTreeSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailNoteActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import my.util.EzmUtils;

// Binding for the switch device detail screen; click and check callbacks are dispatched by id to the host activity.
public class SwitchDetailActivityBinding extends QuariViaBaseBinding implements OnClickListener.Listener, CheckedListenerImpl.CheckedChangeHandler {

    /**
     * Describes the one included layout: 126 binding slots in total, and the container in slot 5
     * hosts the switch_port_legend layout, whose binding object is stored in slot 31.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no binding expression to slots 32 to 125, so
     * mapBindings can find them by id instead of by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // The capacity 126 must equal the slot count passed to mapBindings and the largest slot
        // (125) plus one. Adding a view means raising all three together.
        sIncludes = new ViewDataBinding.IncludedLayouts(126);
        // The legend layout is inflated into the container in slot 5, and its binding goes into
        // slot 31, which the constructor later casts to ImageListBinding.
        sIncludes.setIncludes(5, new String[] {"switch_port_legend"}, new int[] {31}, new int[] {R.layout.switch_port_legend});
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 31 are views tagged at inflation or the include. From here on, each put pairs
        // an id with the next free slot, so every slot number must stay unique and below 126.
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
        sViewsWithIds.put(R.id.recycler_view, 60);
        sViewsWithIds.put(R.id.tv_vlan_setting, 61);
        sViewsWithIds.put(R.id.tv_port_setting, 62);
        sViewsWithIds.put(R.id.ll_pd_lifeguard_root, 63);
        sViewsWithIds.put(R.id.ll_pd_lifeguard, 64);
        sViewsWithIds.put(R.id.iv_lifeguard_info, 65);
        sViewsWithIds.put(R.id.iv_lifeguard_pro, 66);
        sViewsWithIds.put(R.id.layout_poe_usage, 67);
        sViewsWithIds.put(R.id.ll_poe, 68);
        sViewsWithIds.put(R.id.tv_poe_percentage, 69);
        sViewsWithIds.put(R.id.tv_poe_power, 70);
        sViewsWithIds.put(R.id.cl_poe, 71);
        sViewsWithIds.put(R.id.pb_poe, 72);
        sViewsWithIds.put(R.id.budget_start, 73);
        sViewsWithIds.put(R.id.tv_budget_middle, 74);
        sViewsWithIds.put(R.id.tv_budget_max, 75);
        sViewsWithIds.put(R.id.total_budget, 76);
        sViewsWithIds.put(R.id.tv_poe_scheduling, 77);
        sViewsWithIds.put(R.id.layout_vlan, 78);
        sViewsWithIds.put(R.id.ip_mode, 79);
        sViewsWithIds.put(R.id.tv_ip_mode, 80);
        sViewsWithIds.put(R.id.iv_ip_addressing, 81);
        sViewsWithIds.put(R.id.tv_ipv4, 82);
        sViewsWithIds.put(R.id.textview_ipv4, 83);
        sViewsWithIds.put(R.id.tv_subnet, 84);
        sViewsWithIds.put(R.id.textview_subnet, 85);
        sViewsWithIds.put(R.id.tv_gateway, 86);
        sViewsWithIds.put(R.id.textview_gateway, 87);
        sViewsWithIds.put(R.id.tv_dns1, 88);
        sViewsWithIds.put(R.id.tv_dns2, 89);
        sViewsWithIds.put(R.id.vlan, 90);
        sViewsWithIds.put(R.id.tv_vlan, 91);
        sViewsWithIds.put(R.id.iv_vlan, 92);
        sViewsWithIds.put(R.id.tv_spanning_tree, 93);
        sViewsWithIds.put(R.id.textview_spanning_tree, 94);
        sViewsWithIds.put(R.id.tv_lldp, 95);
        sViewsWithIds.put(R.id.textview_lldp, 96);
        sViewsWithIds.put(R.id.tv_vvlan, 97);
        sViewsWithIds.put(R.id.textview_vvlan, 98);
        sViewsWithIds.put(R.id.tv_qos, 99);
        sViewsWithIds.put(R.id.textview_qos, 100);
        sViewsWithIds.put(R.id.tv_igmp, 101);
        sViewsWithIds.put(R.id.textview_igmp, 102);
        sViewsWithIds.put(R.id.tv_jumbo_frame, 103);
        sViewsWithIds.put(R.id.textview_jumbo_frame, 104);
        sViewsWithIds.put(R.id.layout_tools, 105);
        sViewsWithIds.put(R.id.im_realtime, 106);
        sViewsWithIds.put(R.id.textview_realtime, 107);
        sViewsWithIds.put(R.id.im_replace, 108);
        sViewsWithIds.put(R.id.textview_replace, 109);
        sViewsWithIds.put(R.id.im_reboot, 110);
        sViewsWithIds.put(R.id.textview_reboot, 111);
        sViewsWithIds.put(R.id.layout_root_led_lights, 112);
        sViewsWithIds.put(R.id.layout_led_lights, 113);
        sViewsWithIds.put(R.id.led, 114);
        sViewsWithIds.put(R.id.tv_led, 115);
        sViewsWithIds.put(R.id.tv_led_status, 116);
        sViewsWithIds.put(R.id.layout_led_blinking, 117);
        sViewsWithIds.put(R.id.im_led_blinking, 118);
        sViewsWithIds.put(R.id.textview_led_blinking, 119);
        sViewsWithIds.put(R.id.textview_devicenote, 120);
        sViewsWithIds.put(R.id.layout_photo, 121);
        sViewsWithIds.put(R.id.tv_no_photo, 122);
        sViewsWithIds.put(R.id.scrollView_photo, 123);
        sViewsWithIds.put(R.id.linearLayout_photo, 124);
        sViewsWithIds.put(R.id.layout_loading, 125);
    }

    // Dirty bits: 0x1 included port legend, 0x2 view model, 0x4 full rebind.
    public long mDirtyFlags = -1L;

    // views
    public final RelativeLayout rootLayout;
    /**
     * This field, the next four and rootLayout are declared in this class rather than in the base
     * binding. The constructor fills them from slots 16, 17, 18, 2, 8 and 12 only after super
     * returns, because Java requires the super call to come first.
     */
    public final LinearLayout layoutNetwork;
    public final LinearLayout layoutStatus;
    public final LinearLayout layoutInfo;
    public final TextView textviewTitle;
    public final ImageView imageViewDevice;


    /**
     * mapBindings walks the inflated tree under v and fills a 126-slot array, finding views by
     * their binding tags and by sViewsWithIds. The array is then passed to the private constructor
     * so each view can be read by index.
     */
    public SwitchDetailActivityBinding(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 126, sIncludes, sViewsWithIds));
    }

    /**
     * Builds the binding from the slot array, clears the inflation tags, stores this binding on
     * the root view and creates all 29 listeners before scheduling the first pass.
     */
    private SwitchDetailActivityBinding(DataBindingComponent bindingComponent, View v, Object[] objects) {
        // Each slot is cast to its widget type in the exact order of the base binding's
        // constructor parameters, so reordering or retyping one entry mismatches the fields, and a
        // wrong type throws ClassCastException at inflation. The literal 1 is the number of
        // observed local fields: only the included legend binding, which onFieldChange treats as
        // field 0.
        super(bindingComponent, v, 1,
            (ImageView)objects[1], (Button)objects[28], (Button)objects[3], (TextView)objects[73],
            (AppCompatCheckBox)objects[26], (ConstraintLayout)objects[71],
            (EditText)objects[41], (ImageView)objects[118], (ImageView)objects[106], (ImageView)objects[110],
            (ImageView)objects[108], (ImageView)objects[43], (ImageView)objects[39], (ImageView)objects[46],
            (TextView)objects[79], (ImageView)objects[27], (ImageView)objects[81], (ImageView)objects[24],
            (ImageView)objects[65], (ImageView)objects[66], (ImageView)objects[11], (ImageView)objects[92],
            (RelativeLayout)objects[35], (FrameLayout) objects[0], (RelativeLayout)objects[37],
            (RelativeLayout)objects[32], (ConstraintLayout)objects[38],
            (LinearLayout)objects[19], (LinearLayout)objects[117], (ConstraintLayout)objects[113],
            (LinearLayout)objects[15], (RelativeLayout)objects[125], (LinearLayout)objects[40],
            (LinearLayout)objects[121], (ConstraintLayout)objects[67], (LinearLayout)objects[22],
            (LinearLayout)objects[112], (LinearLayout)objects[14], (RelativeLayout)objects[34],
            (LinearLayout)objects[105], (LinearLayout)objects[78], (ImageView) objects[114],
            (LinearLayout)objects[124], (LinearLayout)objects[20], (LinearLayout)objects[42],
            (LinearLayout)objects[64], (LinearLayout)objects[63], (LinearLayout)objects[68],
            (LinearLayout)objects[10], (ImageListBinding)objects[31], (LinearLayout)objects[7], (LinearLayout)objects[21],
            (LinearLayout)objects[23], (LinearLayout)objects[45], (LinearLayout)objects[13],
            (LinearLayout)objects[6], (View)objects[33],
            (ProgressBar)objects[72],
            (RecyclerView)objects[60], (HorizontalScrollView)objects[123],
            (SwitchCompat)objects[25], (TextView)objects[48], (TextView)objects[56],
            (TextView)objects[50], (TextView)objects[120], (TextView)objects[54], (TextView)objects[52],
            (TextView)objects[87], (TextView)objects[102], (TextView)objects[83],
            (TextView)objects[104], (TextView)objects[119], (TextView)objects[96], (TextView)objects[44],
            (TextView)objects[29], (TextView)objects[47], (TextView)objects[30], (TextView)objects[100],
            (TextView)objects[107], (TextView)objects[111], (TextView)objects[109], (TextView)objects[94],
            (TextView)objects[85], (TextView)objects[36], (TextView)objects[98], (TextView)objects[76],
            (TextView)objects[58], (TextView)objects[75], (TextView)objects[74], (TextView)objects[57],
            (TextView)objects[88], (TextView)objects[89], (TextView)objects[4], (TextView)objects[51],
            (TextView)objects[86], (TextView)objects[101], (TextView)objects[80], (TextView)objects[82],
            (TextView)objects[103], (TextView)objects[115], (TextView)objects[116], (TextView)objects[95],
            (TextView)objects[55], (TextView)objects[49], (TextView)objects[9], (TextView)objects[122],
            (TextView)objects[69], (TextView)objects[70], (TextView)objects[77], (TextView)objects[62],
            (TextView)objects[99], (TextView)objects[53], (TextView)objects[93], (TextView)objects[84],
            (TextView)objects[59], (TextView)objects[91], (TextView)objects[61], (TextView)objects[97],
            (TextView)objects[90]);
        // Bound views carry a tag from inflation only so that mapBindings can find them. Clearing
        // each tag here leaves the view's ordinary tag free for app code.
        this.backIcon.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.iconFour.setTag(null);
        this.iconFive.setTag(null);
        this.iconSix.setTag(null);
        this.contentFrame.setTag(null);
        this.itemRowOne.setTag(null);
        this.itemRowThree.setTag(null);
        this.itemRowFive.setTag(null);
        this.itemRowSeven.setTag(null);
        this.itemRowNine.setTag(null);
        this.itemRowEleven.setTag(null);
        // Registers the included legend binding as a child, so that hasPendingBindings,
        // invalidateAll and executeBindings can drive it along with this binding.
        setContainedBinding(this.topBarInclude);
        this.itemRowTwelve.setTag(null);
        this.itemRowThirteen.setTag(null);
        this.itemRowFourteen.setTag(null);
        this.itemRowFifteen.setTag(null);
        this.itemRowSixteen.setTag(null);
        // Slot 12 is a tagged bound view; it is cast and stored first, and its tag is cleared on
        // the next line.
        this.rootLayout = (RelativeLayout) objects[12];
        this.rootLayout.setTag(null);
        this.layoutNetwork = (LinearLayout) objects[16];
        this.layoutNetwork.setTag(null);
        this.layoutStatus = (LinearLayout) objects[17];
        this.layoutStatus.setTag(null);
        this.layoutInfo = (LinearLayout) objects[18];
        this.layoutInfo.setTag(null);
        this.textviewTitle = (TextView) objects[2];
        this.textviewTitle.setTag(null);
        ((LinearLayout) objects[5]).setTag(null);
        this.imageViewDevice = (ImageView) objects[8];
        this.imageViewDevice.setTag(null);
        this.statusSwitch.setTag(null);
        this.errorText.setTag(null);
        this.modelText.setTag(null);
        this.labelFiveText.setTag(null);
        this.labelEightText.setTag(null);
        // Storing the binding under R.id.dataBinding on the root view lets
        // DataBindingUtil.getBinding find this instance from that view.
        v.setTag(R.id.dataBinding, this);
        // Each listener passes its number to the switch in _internalCallbackOnClick, and that
        // number alone decides the action, not the field name. For example, clickVlan carries 29,
        // which opens the photo editor, and clickPhoto carries 6, which asks the host to edit
        // ports.
        clickDeviceImage = new OnClickListener(this, 7);
        clickNetworkName = new OnClickListener(this, 19);
        clickBack = new OnClickListener(this, 1);
        clickCancel = new OnClickListener(this, 15);
        clickRename = new OnClickListener(this, 20);
        clickReboot = new OnClickListener(this, 8);
        clickMore = new OnClickListener(this, 2);
        clickPoeScheduling = new OnClickListener(this, 16);
        clickIpAddressing = new OnClickListener(this, 13);
        // Checked listeners carry 24 and 25. Only _internalCallbackOnCheckedChanged handles these
        // two numbers; the click switch has no case for them.
        clickLedLightsSwitch = new CheckedListenerImpl(this, 25);
        clickVlan = new OnClickListener(this, 29);
        clickSpanningTree = new OnClickListener(this, 17);
        clickLldp = new OnClickListener(this, 14);
        clickQos = new OnClickListener(this, 18);
        clickIgmp = new OnClickListener(this, 26);
        clickJumboFrame = new OnClickListener(this, 11);
        clickRealtime = new OnClickListener(this, 23);
        clickPhoto = new OnClickListener(this, 6);
        clickReplace = new OnClickListener(this, 27);
        clickLedSwitch = new CheckedListenerImpl(this, 24);
        clickLogs = new OnClickListener(this, 12);
        clickLedBlinking = new OnClickListener(this, 28);
        clickNote = new OnClickListener(this, 9);
        clickLifeguard = new OnClickListener(this, 21);
        clickTools = new OnClickListener(this, 3);
        clickReboot2 = new OnClickListener(this, 22);
        clickPoe = new OnClickListener(this, 10);
        clickPhotoAdd = new OnClickListener(this, 5);
        clickLedStatus = new OnClickListener(this, 4);
        // Replaces the initial flag value of -1 with the full rebind bit alone, invalidates the
        // included binding and schedules the first executeBindings pass, which attaches every
        // listener created above.
        invalidateAll();
    }
    /**
     * These listeners are created once in the constructor and attached only when bit 0x4 is set,
     * so the same instances stay on the views across rebinds.
     */
    public final View.OnClickListener clickDeviceImage;
    public final View.OnClickListener clickNetworkName;
    public final View.OnClickListener clickBack;
    public final View.OnClickListener clickCancel;
    public final View.OnClickListener clickRename;
    public final View.OnClickListener clickReboot;
    public final View.OnClickListener clickMore;
    public final View.OnClickListener clickPoeScheduling;
    public final View.OnClickListener clickIpAddressing;
    /**
     * Attached to rememberCheckBox; its checked changes reach case 25, which flips the host's LED
     * override.
     */
    public final CompoundButton.OnCheckedChangeListener clickLedLightsSwitch;
    public final View.OnClickListener clickVlan;
    public final View.OnClickListener clickSpanningTree;
    public final View.OnClickListener clickLldp;
    public final View.OnClickListener clickQos;
    public final View.OnClickListener clickIgmp;
    public final View.OnClickListener clickJumboFrame;
    public final View.OnClickListener clickRealtime;
    public final View.OnClickListener clickPhoto;
    public final View.OnClickListener clickReplace;
    /**
     * Attached to statusSwitch; its checked changes reach case 24, which sets whether the LED is
     * enabled.
     */
    public final CompoundButton.OnCheckedChangeListener clickLedSwitch;
    public final View.OnClickListener clickLogs;
    public final View.OnClickListener clickLedBlinking;
    public final View.OnClickListener clickNote;
    public final View.OnClickListener clickLifeguard;
    public final View.OnClickListener clickTools;
    public final View.OnClickListener clickReboot2;
    public final View.OnClickListener clickPoe;
    public final View.OnClickListener clickPhotoAdd;
    public final View.OnClickListener clickLedStatus;
    /**
     * Handles every tap from the numbered click listeners. Every case first checks viewModel; most
     * also need viewModel.host and cast it to DashboardDeviceDetailActivity_switch, which throws
     * ClassCastException for any other host type. A null viewModel, or a null host where one is
     * needed, makes the tap do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int id, View v) {
        // Only case 11 assigns this; there the management interface is the fallback source for
        // addressing values.
        NetworkDeviceSwitch.ManagementInterface mi = null;
        switch (id) {
            // Case 1 (backIcon): asks the host to close the detail screen.
            case 1: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null)
                        ((DashboardDeviceDetailActivity_switch) viewModel.host).finishDetail();
                }
                break;
            }
            // Case 2 (textviewTitle): leaves edit mode and puts displayName back into nameEdit,
            // discarding whatever the user typed.
            case 2: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    viewModel.setEditMode(false);
                    viewModel.nameEdit.setText(viewModel.displayName);
                }
                break;
            }
            // Case 3 (cancelButton): hides the keyboard and submits the edited device name to the
            // host.
            case 3: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    // Trimming means leading and trailing spaces never reach the device. No length
                    // or emptiness check is made before submission.
                    String name = viewModel.nameEdit.getText().toString().trim();
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        // While the host still has queued tasks, the tap is dropped, so a rename
                        // never starts alongside another pending operation.
                        if (!host.isTaskListEmpty())
                            return;
                        //Hide Keyboard
                        EzmUtils.hideKeyboard(host, host.getCurrentFocus());
                        // Only name is assigned on this NetworkDeviceSwitch; its other fields keep
                        // their constructor values. The SwitchDispatchRunnable gets the host, the
                        // name and the code 3, and the SwitchInfoUpdater gets the host and the
                        // code 1.
                        NetworkDeviceSwitch def = new NetworkDeviceSwitch();
                        def.name = name;
                        host.submitConfig(def, new SwitchDispatchRunnable(host, name, 3), new SwitchInfoUpdater(host, 1));
                    }
                }
                break;
            }
            // Case 4 (labelFiveText): chooses the edit mode from saveLayout: if it is VISIBLE,
            // setEditMode(false) runs; if it is INVISIBLE or GONE, setEditMode(true) runs.
            case 4: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj)
                    viewModel.setEditMode(viewModel.saveLayout.getVisibility() != View.VISIBLE);
                break;
            }
            // Case 5 (itemRowSixteen): opens VlanSettingActivity for request code 10000. The
            // network setting and device detail travel as Gson JSON strings, vlanMap as it is, and
            // trunkList cast to Serializable.
            case 5: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host   = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        final boolean isReadOnly  = host.isReadOnly;
                        final String networkId    = host.networkId;
                        final String deviceId     = host.deviceId;
                        Intent intent = new Intent(host, VlanSettingActivity.class);
                        intent.putExtra("PARAM_ORG_ID", host.orgId);
                        intent.putExtra("PARAM_HV_ID", host.hvId);
                        intent.putExtra("PARAM_NETWORK_ID", networkId);
                        intent.putExtra("PARAM_DEVICE_ID", deviceId);
                        intent.putExtra("PARAM_IS_READ_ONLY", isReadOnly);
                        intent.putExtra("PARAMS_NETWORK_SETTING", new Gson().toJson(host.networkSetting));
                        intent.putExtra("PARAMS_DEVICE_DETAIL", new Gson().toJson(host.deviceSwitch));
                        intent.putExtra("PARAM_NETWORK_VLAN_MAP", host.vlanMap);
                        // The cast throws ClassCastException unless the runtime class of trunkList
                        // implements Serializable.
                        intent.putExtra("PARAM_TRUNK_LIST", (Serializable) host.trunkList);
                        host.startActivityForResult(intent, 10000);

                    }
                }
                break;
            }
            // Case 6 (itemRowTwelve): asks the host to edit ports, passing null as the argument.
            case 6: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null)
                        ((DashboardDeviceDetailActivity_switch) viewModel.host).editPort(null);
                }
                break;
            }
            // Case 7 (imageViewDevice): opens PDLifeguardActivity with the device JSON and the
            // trunk list. It uses startActivity, so no result comes back to the host.
            case 7: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        Intent intent = new Intent(host, PDLifeguardActivity.class);
                        String jsonDevice = new Gson().toJson(host.deviceSwitch);
                        intent.putExtra("PARAMS_DEVICE_DETAIL", jsonDevice);
                        intent.putExtra("PARAM_TRUNK_LIST", (Serializable) host.trunkList);
                        host.startActivity(intent);
                    }
                }
                break;
            }
            // Case 8 (labelEightText): shows the dialog held by the view model's poePanel. No host
            // check is made because nothing from the host is used.
            case 8: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj)
                    viewModel.poePanel.dialog.show();
                break;
            }
            // Case 9 (itemRowEleven): opens PoE scheduling. EDITABLE is the inverse of the host's
            // read-only flag, and unlike cases 5 and 7 the trunk list is sent as a JSON string
            // under the key PARAMS_TRUNK_LIST.
            case 9: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host   = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        Intent intent = new Intent(host, PoESchedulingActivity.class);
                        intent.putExtra("PARAM_ORG_ID", host.orgId);
                        intent.putExtra("PARAM_HV_ID", host.hvId);
                        intent.putExtra("PARAM_NETWORK_ID", host.networkId);
                        intent.putExtra("PARAM_DEVICE_ID", host.deviceId);
                        intent.putExtra("EDITABLE", !host.isReadOnly);
                        Gson gson = new Gson();
                        intent.putExtra("PARAMS_TRUNK_LIST", gson.toJson(host.trunkList));
                        host.startActivity(intent);
                    }
                }
                break;
            }
            // Case 10 (iconSix): pops up an InfoDialog just below the tapped icon, with a firmware
            // support message built from the Switch label.
            case 10: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    int[] location = new int[2];
                    viewModel.iconSix.getLocationInWindow(location);
                    // x becomes the icon's horizontal centre and y its bottom edge, in window
                    // coordinates. For example, an icon at (100, 300) measuring 48 by 48 gives
                    // (124, 348).
                    location[0] = (int) (viewModel.iconSix.getMeasuredWidth() / 2f + location[0]);
                    location[1] += viewModel.iconSix.getMeasuredHeight();
                    String info = viewModel.activity.getString(R.string.Switch);
                    // FWSupportInfo is filled with the device label and a fixed version string.
                    // Case 23 builds the same text; case 26 reads the version from remote config
                    // instead.
                    String content = String.format(viewModel.activity.getString(R.string.FWSupportInfo), info, "v1.1.47");
                    InfoDialog dialog = new InfoDialog(viewModel.activity, content, 2, true);
                    dialog.showAt(location);
                }
                break;
            }
            // Case 11 (rootLayout): logs an analytics event, then opens the network setting screen
            // for request code 109 with the switch's addressing values.
            case 11: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host   = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(host);
                        mFirebaseAnalytics.logEvent("Switch_IPAddressing", null);
                        Intent intent = new Intent(host, DashboardDeviceDetailActivity_NetworkSetting.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("hvId", host.hvId);
                        bundle2.putString("networkId", host.networkId);
                        bundle2.putString("deviceId", host.deviceId);
                        bundle2.putString("type", "TYPE_SWITCH");
                        bundle2.putBoolean("isReadOnly", host.isReadOnly);
                        try {
                            NetworkDeviceSwitch.EthernetConfig ethernetConfig = host.deviceSwitch.config.ethernetConfig;
                            NetworkDeviceSwitch.System system = host.deviceSwitch.information.system;
                            // system may be null, which leaves mi null and skips every fallback
                            // below.
                            if (system != null) {
                                mi = system.managementInterface;
                            }
                            bundle2.putString("ethernet_mode", ethernetConfig.mode);
                            // ip, mask, gateway, primary_dns and secondary_dns each follow the
                            // same rule: use the configured value if it is non-null and non-empty,
                            // otherwise the management interface value if mi and that value are
                            // non-null, otherwise leave the key out. For example, an empty
                            // configured mask with mi.mask set sends mi.mask.
                            if (ethernetConfig.ip != null && !ethernetConfig.ip.isEmpty()) {
                                bundle2.putString("ip", ethernetConfig.ip);
                            } else if (mi != null && mi.ip != null) {
                                bundle2.putString("ip", mi.ip);
                            }
                            if (ethernetConfig.mask != null && !ethernetConfig.mask.isEmpty()) {
                                bundle2.putString("mask", ethernetConfig.mask);
                            } else if (mi != null && mi.mask != null) {
                                bundle2.putString("mask", mi.mask);
                            }
                            if (ethernetConfig.gateway != null && !ethernetConfig.gateway.isEmpty()) {
                                bundle2.putString("gateway", ethernetConfig.gateway);
                            } else if (mi != null && mi.gateway != null) {
                                bundle2.putString("gateway", mi.gateway);
                            }
                            if (ethernetConfig.primary_dns != null && !ethernetConfig.primary_dns.isEmpty()) {
                                bundle2.putString("primary_dns", ethernetConfig.primary_dns);
                            } else if (mi != null && mi.primary_dns != null) {
                                bundle2.putString("primary_dns", mi.primary_dns);
                            }
                            if (ethernetConfig.secondary_dns != null && !ethernetConfig.secondary_dns.isEmpty()) {
                                bundle2.putString("secondary_dns", ethernetConfig.secondary_dns);
                            } else if (mi != null && mi.secondary_dns != null) {
                                bundle2.putString("secondary_dns", mi.secondary_dns);
                            }

                        } catch (Exception e) {
                            // Any exception here, such as one from a null deviceSwitch, config or
                            // ethernetConfig, is printed and swallowed. Keys put before the
                            // failure stay in the bundle, and the screen still opens.
                            e.printStackTrace();
                        }
                        intent.putExtras(bundle2);
                        host.startActivityForResult(intent, 109);
                    }
                }
                break;
            }
            // Case 12 (itemRowFifteen): shows a picker of the host's VLANs, preselecting the
            // current text of labelThirteenText.
            case 12: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        String selectedItem = viewModel.labelThirteenText.getText().toString();
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        ArrayList<Integer> keys = new ArrayList<Integer>(host.vlanMap.keySet());
                        // Sorting the ids fixes the order of both lists, so keys and vlanIds match
                        // index for index when they are handed to MultiItemClickListener.
                        Collections.sort(keys);
                        ArrayList<String> vlanIDList = new ArrayList<String>();
                        for (Integer key : keys) {
                            String vlanId = key.toString();
                            String vlanName = host.vlanMap.get(key);
                            // A label reads "id (name)" when a name exists and just the id
                            // otherwise. For example, {20: null, 10: "Voice"} gives keys [10, 20]
                            // and labels ["10 (Voice)", "20"].
                            if (vlanName != null && !vlanName.isEmpty())
                                vlanId += " (" + vlanName + ")";
                            vlanIDList.add(vlanId);
                        }
                        String[] vlanIds = vlanIDList.toArray(new String[0]);
                        MonthPickerDialog dialog = new MonthPickerDialog(host, new MultiItemClickListener(host, keys, vlanIds), vlanIds);
                        dialog.show(selectedItem);
                    }
                }
                break;
            }
            // Case 13 (itemRowSeven): spanning tree settings. Cases 13, 14, 16, 17 and 18 each
            // open one settings screen with EDITABLE, the network setting JSON and the device
            // JSON. Their request codes 10002, 10003, 10005, 10006 and 10007 let the host tell the
            // results apart.
            case 13: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        final boolean isReadOnly = host.isReadOnly;
                        final Intent intent = new Intent(host, SpanningTreeSettingActivity.class);
                        intent.putExtra("EDITABLE", !isReadOnly);
                        intent.putExtra("PARAMS_NETWORK_SETTING", new Gson().toJson(host.networkSetting));
                        intent.putExtra("PARAMS_DEVICE_DETAIL", new Gson().toJson(host.deviceSwitch));
                        host.startActivityForResult(intent, 10002);
                    }
                }
                break;
            }
            // Case 14 (itemRowThree): LLDP settings for request code 10003.
            case 14: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        final boolean isReadOnly = host.isReadOnly;
                        final Intent intent = new Intent(host, LLDPSettingActivity.class);
                        intent.putExtra("EDITABLE", !isReadOnly);
                        intent.putExtra("PARAMS_NETWORK_SETTING", new Gson().toJson(host.networkSetting));
                        intent.putExtra("PARAMS_DEVICE_DETAIL", new Gson().toJson(host.deviceSwitch));
                        host.startActivityForResult(intent, 10003);
                    }
                }
                break;
            }
            // Case 15 (layoutNetwork): opens voice VLAN settings for request code 10004 and also
            // sends the network's VLAN list as JSON. Its id keys use the PARAMS_ prefix, and
            // VoiceVlanSettingActivity must read them under exactly those names.
            case 15: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        final Intent intent = new Intent(host, VoiceVlanSettingActivity.class);
                        intent.putExtra("PARAMS_ORG_ID", host.orgId);

                        intent.putExtra("PARAMS_HV_ID", host.hvId);
                        intent.putExtra("PARAMS_NETWORK_ID", host.networkId);
                        intent.putExtra("EDITABLE", !host.isReadOnly);
                        intent.putExtra("PARAMS_VLAN_LIST", new Gson().toJson(host.networkVlans));
                        intent.putExtra("PARAMS_NETWORK_SETTING", new Gson().toJson(host.networkSetting));
                        intent.putExtra("PARAMS_DEVICE_DETAIL", new Gson().toJson(host.deviceSwitch));
                        host.startActivityForResult(intent, 10004);
                    }
                }
                break;
            }
            // Case 16 (layoutStatus): QoS settings for request code 10005.
            case 16: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        final boolean isReadOnly = host.isReadOnly;
                        final Intent intent = new Intent(host, QoSSettingActivity.class);
                        intent.putExtra("EDITABLE", !isReadOnly);
                        intent.putExtra("PARAMS_NETWORK_SETTING", new Gson().toJson(host.networkSetting));
                        intent.putExtra("PARAMS_DEVICE_DETAIL", new Gson().toJson(host.deviceSwitch));
                        host.startActivityForResult(intent, 10005);
                    }
                }
                break;
            }
            // Case 17 (layoutInfo): IGMP snooping settings for request code 10006.
            case 17: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        final boolean isReadOnly = host.isReadOnly;
                        final Intent intent = new Intent(host, IGMPSnoopingSettingActivity.class);
                        intent.putExtra("EDITABLE", !isReadOnly);
                        intent.putExtra("PARAMS_NETWORK_SETTING", new Gson().toJson(host.networkSetting));
                        intent.putExtra("PARAMS_DEVICE_DETAIL", new Gson().toJson(host.deviceSwitch));
                        host.startActivityForResult(intent, 10006);
                    }
                }
                break;
            }
            // Case 18 (itemRowOne): jumbo frame settings for request code 10007.
            case 18: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        final boolean isReadOnly = host.isReadOnly;
                        final Intent intent = new Intent(host, JumboFramesSettingActivity.class);
                        intent.putExtra("EDITABLE", !isReadOnly);
                        intent.putExtra("PARAMS_NETWORK_SETTING", new Gson().toJson(host.networkSetting));
                        intent.putExtra("PARAMS_DEVICE_DETAIL", new Gson().toJson(host.deviceSwitch));
                        host.startActivityForResult(intent, 10007);
                    }
                }
                break;
            }
            // Case 19 (itemRowNine): opens the device logs with the ids, the MAC and the host's
            // timestamp. No result is awaited.
            case 19: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host   = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        Intent intent = new Intent(host, DashboardDeviceDetailActivity_Logs.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("hvId", host.hvId);
                        bundle.putString("networkId", host.networkId);
                        bundle.putString("deviceId", host.deviceId);
                        bundle.putString("macAddress", host.mac);
                        bundle.putString("PARAMS_TIMESTAMP", host.timestamp);
                        intent.putExtras(bundle);
                        host.startActivity(intent);
                    }
                }
                break;
            }
            // Case 20 (itemRowThirteen): acts only when statusText equals the localized Online
            // string, so taps do nothing while any other status is shown.
            case 20: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        String status = viewModel.statusText.getText().toString();
                        if (status.equals(viewModel.activity.getString(R.string.Online))) {
                            DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                            // Firmware with diagnostic tool support opens the switch diagnostics, else the realtime meters.
                            Intent intent;
                            if (EzmUtils.checkSupportDiaTool(EzmUtils.InventoryType.Switch, host.firmwareVersion)) {
                                intent = new Intent(host, SolvoToActivity.class);
                            } else {
                                intent = new Intent(host, DashboardDeviceDetailActivity_RealtimeMeters.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("hvId", host.hvId);
                            bundle.putString("networkId", host.networkId);
                            bundle.putString("deviceId", host.deviceId);
                            bundle.putString("mac", host.mac);
                            bundle.putBoolean("isSwitch", true);
                            // Both possible target screens receive the same bundle, including the
                            // whole device as JSON under "data" and isSwitch set to true.
                            bundle.putString("data", new Gson().toJson(host.deviceSwitch));
                            intent.putExtras(bundle);
                            host.startActivity(intent);
                        }
                    }
                }
                break;
            }
            // Case 21 (itemRowFive): opens the replace flow for request code 111, passing the
            // identity fields under the keys that DashboardDeviceDetailActivity_Replace defines.
            case 21: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host   = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        Intent intent = new Intent(host, DashboardDeviceDetailActivity_Replace.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_HV_ID, host.hvId);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_NETWORK_ID, host.networkId);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_ID, host.deviceId);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_TYPE, host.inventoryType);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_MODEL, host.model);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_NAME, host.deviceName);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_MAC, host.mac);
                        intent.putExtras(bundle);
                        host.startActivityForResult(intent, 111);
                    }
                }
                break;
            }
            // Case 22 (itemRowFourteen): asks for confirmation before a reboot.
            case 22: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host   = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        String title = host.getString(R.string.Reboot);
                        String msg = host.getString(R.string.RebootMessage);
                        // The dialog is stored in host.secondaryDialog, so the host keeps a
                        // reference to it. The Reboot button goes to a ClickDispatcher with 22,
                        // and Cancel goes to an ActivityActionClickListener with 24.
                        host.secondaryDialog = new RegularDialog(
                                host,
                                title,
                                msg,
                                host.getString(R.string.Reboot),
                                new ClickDispatcher(host, 22),
                                host.getString(R.string.Cancel),
                                new ActivityActionClickListener(host, 24)
                        );
                        host.secondaryDialog.setCancelableFlag(true);
                        host.secondaryDialog.dialog.show();
                    }
                }
                break;
            }
            // Case 23 (iconFive): shows the same anchored InfoDialog as case 10, placed under
            // iconFive.
            case 23: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    int[] location = new int[2];
                    viewModel.iconFive.getLocationInWindow(location);
                    location[0] = (int) (viewModel.iconFive.getMeasuredWidth() / 2f + location[0]);
                    location[1] += viewModel.iconFive.getMeasuredHeight();
                    String info = viewModel.activity.getString(R.string.Switch);
                    String content = String.format(viewModel.activity.getString(R.string.FWSupportInfo), info, "v1.1.47");
                    InfoDialog dialog = new InfoDialog(viewModel.activity, content, 2, true);
                    dialog.showAt(location);
                }
                break;
            }
            // Case 26 (iconFour): shows the same popup under iconFour, but the version comes from
            // remote config.
            case 26: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    int[] location = new int[2];
                    viewModel.iconFour.getLocationInWindow(location);
                    location[0] = (int) (viewModel.iconFour.getMeasuredWidth() / 2f + location[0]);
                    location[1] += viewModel.iconFour.getMeasuredHeight();
                    // The remote config string under switch_led_blinking is parsed as a JSON
                    // object and its version member is read. A value that is not a JSON object, or
                    // has no version member, throws here.
                    JsonObject obj = JsonParser.parseString(FirebaseRemoteConfig.getInstance().getString("switch_led_blinking")).getAsJsonObject();
                    String info = viewModel.activity.getString(R.string.Switch);
                    String content = String.format(viewModel.activity.getString(R.string.FWSupportInfo), info, obj.get("version").getAsString());
                    InfoDialog dialog = new InfoDialog(viewModel.activity, content, 2, true);
                    dialog.showAt(location);
                }
                break;
            }
            // Case 27 (confirmButton): starts LED blinking on the switch.
            case 27: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        // startButton and itemRowTwo are disabled, and startButton greyed, before
                        // the task is queued, so a second tap cannot queue another task. This
                        // method never enables them again.
                        viewModel.startButton.setEnabled(false);
                        viewModel.itemRowTwo.setClickable(false);
                        viewModel.startButton.setTextColor(ContextCompat.getColor(viewModel.activity.getApplicationContext(), R.color.background_layout_selected));
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        // The result listener and the task both get the code 10, and the task also
                        // gets the host's handler. The host shows its loading state before the
                        // task joins the queue.
                        SwitchLedResultListener resultListener = new SwitchLedResultListener(host, 10);
                        LedBlinkingTask task = new LedBlinkingTask(host, host.handler, resultListener, 10);
                        host.showLoading(true);
                        // The add happens under host.tasks, the lock the tasks take to add and
                        // remove themselves, so the queue is never changed while one holds it.
                        synchronized (host.tasks) {
                            host.tasks.add(task);
                        }
                    }
                }
                break;
            }
            // Case 28 (errorText): opens the note editor for request code 110, passing
            // viewModel.serialNumber as the description.
            case 28: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        final String description = viewModel.serialNumber;
                        DashboardDeviceDetailActivity_switch host   = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        final Intent intent = new Intent();
                        final Bundle bundle = new Bundle();
                        intent.setClass(host, QuariViaDetailNoteActivity.class);
                        bundle.putString("deviceId", host.deviceId);
                        bundle.putString("description", description);
                        intent.putExtras(bundle);
                        host.startActivityForResult(intent, 110);
                    }
                }
                break;
            }
            // Case 29 (modelText): opens the photo editor for request code 105 with the current
            // photos' URIs, ids and descriptions.
            case 29: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    ArrayList<String> imageIDList = new ArrayList<>();
                    ArrayList<String> imageNameList = new ArrayList<>();
                    // Holding the imageRequests lock while reading imageViews and images keeps
                    // code that locks the same object from changing them in the middle of the
                    // loop.
                    synchronized (viewModel.imageRequests) {
                        for (String imageId : viewModel.imageViews.keySet()) {
                            try {
                                // Each photo's Uri is read from the R.id.iv_photo tag of its view.
                                // An entry that throws is printed, and the loop moves on to the
                                // next id.
                                uriList.add((Uri) viewModel.imageViews.get(imageId).getTag(R.id.iv_photo));
                                imageIDList.add(imageId);
                                imageNameList.add(viewModel.images.get(imageId).description);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (viewModel.host != null) {
                        DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                        // While the detail view still has pending images, the tap is dropped after
                        // the lists are built, and no screen opens.
                        if (host.detailView.hasPendingImages())
                            return;
                        final Intent intent = new Intent(host, QuariViaDetailPhotoEditActivity.class);
                        final Bundle bundle = new Bundle();
                        bundle.putString("orgid", host.orgId);
                        bundle.putString("hvid", host.hvId);
                        bundle.putString("networkid", host.networkId);
                        bundle.putString("deviceid", host.deviceId);
                        // The three lists are set as extras, and putExtras then merges the id
                        // bundle, so the editor receives both sets.
                        intent.putExtra("uriList", uriList);
                        intent.putExtra("imageIDList", imageIDList);
                        intent.putExtra("imageNameList", imageNameList);
                        intent.putExtras(bundle);
                        host.startActivityForResult(intent, 105);
                    }
                }
                break;
            }
        }
    }
    /**
     * Handles checked changes from clickLedSwitch (24) and clickLedLightsSwitch (25). The
     * v.isPressed() check limits both to user touches, so calling setChecked from code sends no
     * LED update.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int id, CompoundButton v, boolean isChecked) {
        switch (id) {
            case 24: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        if (v.isPressed()) {
                            DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                            // If the stored state already matches, nothing is sent, so a repeated
                            // event never produces a second request.
                            if (host.isLedEnabled == isChecked)
                                return;
                            // The host flag is updated before updateLedSetting is called, so it
                            // already holds the new state during that call.
                            host.isLedEnabled = isChecked;
                            NetworkDeviceSwitch.LedSetting setting = new NetworkDeviceSwitch.LedSetting();
                            setting.is_enable = isChecked;
                            host.updateLedSetting(setting);
                        }
                    }
                }
                break;
            }
            case 25: {
                boolean viewModelObj = viewModel != null;
                if (viewModelObj) {
                    if (viewModel.host != null) {
                        if (v.isPressed()) {
                            DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) viewModel.host;
                            // The override flag is flipped from the host's own state; isChecked is
                            // not read.
                            host.isLedOverride = !host.isLedOverride;
                            // With override on, the per-device isLedEnabled applies; with it off,
                            // the profile's value applies. For example, flipping override to true
                            // with isLedEnabled false and isProfileLedEnabled true gives isEnabled
                            // false: the view shows override on and LED off, and the request sends
                            // is_override true and is_enable false.
                            boolean isEnabled = (host.isLedOverride) ? host.isLedEnabled:(host.isProfileLedEnabled);
                            host.detailView.setSwitchState(host.isLedOverride, isEnabled);
                            NetworkDeviceSwitch.LedSetting setting = new NetworkDeviceSwitch.LedSetting();
                            setting.is_override = host.isLedOverride;
                            setting.is_enable = isEnabled;
                            host.updateLedSetting(setting);
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Runs one binding pass: it attaches the listeners when a full rebind is pending, hands the
     * view model to the legend when needed, and then runs the legend's own pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so bits set while this pass runs are
        // kept for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PortDetailView viewModel = this.viewModel;
        // Only invalidateAll sets bit 0x4, so the listeners are attached once per full rebind and
        // not on every view model change.
        if ((dirtyFlags & 4) != 0) {
            this.backIcon.setOnClickListener(clickBack);
            this.confirmButton.setOnClickListener(clickReplace);
            this.cancelButton.setOnClickListener(clickTools);
            // setListeners installs the checked listener; the null third argument means no
            // InverseBindingListener for two-way binding is attached.
            CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, clickLedLightsSwitch, null);
            this.iconFour.setOnClickListener(clickIgmp);
            this.iconFive.setOnClickListener(clickRealtime);
            this.iconSix.setOnClickListener(clickPoe);
            this.itemRowOne.setOnClickListener(clickQos);
            this.itemRowThree.setOnClickListener(clickLldp);
            this.itemRowFive.setOnClickListener(clickLifeguard);
            this.itemRowSeven.setOnClickListener(clickIpAddressing);
            this.itemRowNine.setOnClickListener(clickNetworkName);
            this.itemRowEleven.setOnClickListener(clickNote);
            this.itemRowTwelve.setOnClickListener(clickPhoto);
            this.itemRowThirteen.setOnClickListener(clickRename);
            this.itemRowFourteen.setOnClickListener(clickReboot2);
            this.itemRowFifteen.setOnClickListener(clickLogs);
            this.itemRowSixteen.setOnClickListener(clickPhotoAdd);
            this.rootLayout.setOnClickListener(clickJumboFrame);
            this.layoutNetwork.setOnClickListener(clickCancel);
            this.layoutStatus.setOnClickListener(clickPoeScheduling);
            this.layoutInfo.setOnClickListener(clickSpanningTree);
            this.textviewTitle.setOnClickListener(clickMore);
            this.imageViewDevice.setOnClickListener(clickDeviceImage);
            CompoundButtonBindingAdapter.setListeners(this.statusSwitch, clickLedSwitch, null);
            this.errorText.setOnClickListener(clickLedBlinking);
            this.modelText.setOnClickListener(clickVlan);
            this.labelFiveText.setOnClickListener(clickLedStatus);
            this.labelEightText.setOnClickListener(clickReboot);
        }
        // Mask 6 covers 0x2 and 0x4, so a new view model or a full rebind passes the current view
        // model, which may be null, to the included legend. Bit 0x1 from onFieldChange on its own
        // triggers neither block.
        if ((dirtyFlags & 6) != 0) {
            this.topBarInclude.setImageModel(viewModel);
        }
        // The included binding's own pending work runs on every pass, whatever bits were set.
        executeBindingsOn(this.topBarInclude);
    }

    /**
     * Only local field 0, the included legend, is observed. Returning true makes the base class
     * schedule a rebind; returning false ignores the change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included port legend; field id 0 stands for all of its properties.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Reports true if this binding has any dirty bit or the included legend has pending work. The
     * flags are read under the same lock that writes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, so pending bits are replaced by the full rebind bit,
     * which both masks in executeBindings (4 and 6) cover.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its own work runs again in the next
        // executeBindingsOn call.
        topBarInclude.invalidateAll();
        requestRebind();
    }
        
    /**
     * The field is set outside the lock and the dirty bit inside it. Taps read viewModel directly,
     * so a new view model affects clicks at once, before the rebind that requestRebind schedules.
     * notifyPropertyChanged(3) informs observers of variable id 3.
     */
    @Override
    public void setViewModel(PortDetailView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Only variable id 3 is accepted; it is cast to PortDetailView, which throws
     * ClassCastException for any other type. Every other id returns false, telling the caller this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((PortDetailView) variable);
        } else {
            return false;
        }
        return true;
    }
}
