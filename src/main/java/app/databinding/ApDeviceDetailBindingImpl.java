/*
 * Binds the access-point detail layout to a RadioPanel model and turns the clicks and checked
 * changes on its views into work on the hosting DashboardDeviceDetailActivity. The constructor
 * resolves views into the superclass fields and builds one listener per source id, and
 * invalidateAll schedules executeBindings, which attaches those listeners. When an event fires,
 * the two shared callbacks read the current model and switch on the source id. They cast the
 * model's host to the activity, then launch a screen with a bundle of ids, show a dialog, queue a
 * task or send a partial device update. Dirty flags, guarded by the binding's own lock, decide
 * whether executeBindings has work.
 */
package app.databinding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Clients;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_LEDBehavior;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Logs;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RealtimeMeters;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailNoteActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.EthernetConfig;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import app.generated.callback.CheckedListenerImpl;
import app.generated.callback.ClickHandler;
import app.dashboard.CallbackDispatcher;
import app.dashboard.handlers.ActionClickListener;
import app.dashboard.handlers.ConfirmClickListener;
import app.dashboard.handlers.DeviceActionListener;
import app.dashboard.handlers.DeviceDetailClickListener;
import app.dashboard.handlers.LedBlinkTask;
import app.dashboard.handlers.OptionClickListener;
import app.dialog.ApDetectionDialog;
import app.dialog.RegularDialog;
import app.dispatch.DispatchRunnable;
import app.dispatch2.SwitchDispatchRunnable;
import app.ui.RadioPanel;
import app.wifi.WifiConnector;

import java.util.ArrayList;
import java.util.Collections;

import my.util.EzmConfigs;
import my.util.EzmUtils;

/**
 * Each ClickHandler or CheckedListenerImpl built here calls back into this object with its source
 * id, so the two _internalCallback methods hold all event logic. The model is read from the
 * inherited viewModel field when an event fires, not captured at bind time.
 */
public class ApDeviceDetailBindingImpl extends OrgScreenBinding implements ClickHandler.Listener, CheckedListenerImpl.CheckedChangeHandler {

    /**
     * Maps each view id that has no binding expression to its slot in the bindings array, slots 24
     * to 114. Slots 0 to 23 are found by mapBindings through layout tags, which the constructor
     * clears afterwards. The map is static, shared by every instance and filled once by the
     * initializer below.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Bit set of pending work: 0x1 means the model changed and 0x2 means listeners must be
     * attached. It starts as -1, all bits set, so hasPendingBindings reports true before the first
     * executeBindings. The constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Views at slots 2, 6 and 8 carry listeners but have no field in the superclass, so they are
     * held here.
     */
    public final TextView mboundView2;
    public final ConstraintLayout mboundView6;
    public final RelativeLayout mboundView8;
    /**
     * The source id given to each handler in the constructor picks the case in
     * _internalCallbackOnClick, and executeBindings decides which view gets each handler. The
     * field name alone does not tell which view that is.
     */
    public final View.OnClickListener ipAddressingClick;
    public final View.OnClickListener diagnosticsClick;
    public final View.OnClickListener resetClick;
    public final View.OnClickListener backClick;
    public final View.OnClickListener channelStatsClick;
    public final View.OnClickListener ssidClick;
    /**
     * Checked-change listeners built as CheckedListenerImpl. This one and the ones in
     * meshCheckedChanged and ledOverrideChanged carry ids 18, 7 and 19, which is why the click
     * switch has no cases for those ids.
     */
    public final CompoundButton.OnCheckedChangeListener ledEnableChanged;
    public final View.OnClickListener radioSettingClick;
    public final View.OnClickListener noteClick;
    public final CompoundButton.OnCheckedChangeListener meshCheckedChanged;
    public final CompoundButton.OnCheckedChangeListener ledOverrideChanged;
    public final View.OnClickListener photoClick;
    public final View.OnClickListener logClick;
    public final View.OnClickListener rebootClick;
    public final View.OnClickListener editNameClick;
    public final View.OnClickListener detectProblemsClick;
    public final View.OnClickListener meshClick;
    public final View.OnClickListener ledBehaviorClick;
    public final View.OnClickListener replaceClick;
    public final View.OnClickListener cancelNameClick;
    public final View.OnClickListener clientsClick;
    public final View.OnClickListener saveNameClick;
    public final View.OnClickListener locationClick;

    static {
        // Each put gives a view id a fixed slot. The highest slot is 114, so the mapBindings call
        // in the constructor must reserve 115 entries. A view added here needs that count raised
        // and a matching cast in the constructor.
        final SparseIntArray excludes = viewIndexMap;
        excludes.put(R.id.layout_device_all, 24);
        excludes.put(R.id.padding_topview, 25);
        excludes.put(R.id.layout_title, 26);
        excludes.put(R.id.layout_back, 27);
        excludes.put(R.id.textview_title, 28);
        excludes.put(R.id.layout_cancel, 29);
        excludes.put(R.id.layout_info, 30);
        excludes.put(R.id.imageview_device, 31);
        excludes.put(R.id.layout_network, 32);
        excludes.put(R.id.edittext_devicename, 33);
        excludes.put(R.id.ll_network, 34);
        excludes.put(R.id.imageview_cube, 35);
        excludes.put(R.id.textview_networkname, 36);
        excludes.put(R.id.ll_status, 37);
        excludes.put(R.id.imageview_dot, 38);
        excludes.put(R.id.textview_online, 39);
        excludes.put(R.id.textview_date, 40);
        excludes.put(R.id.tv_model, 41);
        excludes.put(R.id.textview_devicemodel, 42);
        excludes.put(R.id.tv_fw, 43);
        excludes.put(R.id.textview_fw, 44);
        excludes.put(R.id.tv_sn, 45);
        excludes.put(R.id.textview_devicesn, 46);
        excludes.put(R.id.tv_mac, 47);
        excludes.put(R.id.textview_devicemac, 48);
        excludes.put(R.id.tv_configuration, 49);
        excludes.put(R.id.layout_ssid, 50);
        excludes.put(R.id.radio_setting, 51);
        excludes.put(R.id.iv_radio_setting, 52);
        excludes.put(R.id.tv_24g, 53);
        excludes.put(R.id.textview_radio24g, 54);
        excludes.put(R.id.tv_5g, 55);
        excludes.put(R.id.textview_radio5g, 56);
        excludes.put(R.id.tv_6g, 57);
        excludes.put(R.id.textview_radio6g, 58);
        excludes.put(R.id.barrier_radio, 59);
        excludes.put(R.id.mesh, 60);
        excludes.put(R.id.tv_none, 61);
        excludes.put(R.id.tv_network_mesh, 62);
        excludes.put(R.id.tv_auto_config, 63);
        excludes.put(R.id.textview_auto_config, 64);
        excludes.put(R.id.iv_ip_addressing, 65);
        excludes.put(R.id.tv_ipv4, 66);
        excludes.put(R.id.textview_ipv4, 67);
        excludes.put(R.id.tv_subnet, 68);
        excludes.put(R.id.textview_subnet, 69);
        excludes.put(R.id.tv_gateway, 70);
        excludes.put(R.id.textview_gateway, 71);
        excludes.put(R.id.tv_dns1, 72);
        excludes.put(R.id.textview_dns1, 73);
        excludes.put(R.id.tv_dns2, 74);
        excludes.put(R.id.textview_dns2, 75);
        excludes.put(R.id.vlan, 76);
        excludes.put(R.id.tv_vlan, 77);
        excludes.put(R.id.iv_vlan, 78);
        excludes.put(R.id.layout_tools, 79);
        excludes.put(R.id.im_client, 80);
        excludes.put(R.id.textview_client, 81);
        excludes.put(R.id.im_log, 82);
        excludes.put(R.id.textview_log, 83);
        excludes.put(R.id.im_replace, 84);
        excludes.put(R.id.textview_replace, 85);
        excludes.put(R.id.im_reset, 86);
        excludes.put(R.id.textview_reset, 87);
        excludes.put(R.id.divider_reset, 88);
        excludes.put(R.id.im_reboot, 89);
        excludes.put(R.id.textview_reboot, 90);
        excludes.put(R.id.divider_reboot, 91);
        excludes.put(R.id.layout_mesh_network, 92);
        excludes.put(R.id.im_mesh_network, 93);
        excludes.put(R.id.textview_mesh_network, 94);
        excludes.put(R.id.divider_mesh_network, 95);
        excludes.put(R.id.layout_root_led_lights, 96);
        excludes.put(R.id.layout_led_lights, 97);
        excludes.put(R.id.led, 98);
        excludes.put(R.id.tv_led, 99);
        excludes.put(R.id.tv_led_status, 100);
        excludes.put(R.id.divider_led, 101);
        excludes.put(R.id.layout_root_led_blinking, 102);
        excludes.put(R.id.layout_led_blinking, 103);
        excludes.put(R.id.im_led_blinking, 104);
        excludes.put(R.id.textview_led_blinking, 105);
        excludes.put(R.id.textview_devicenote, 106);
        excludes.put(R.id.layout_address, 107);
        excludes.put(R.id.textview_devicelocation_edit, 108);
        excludes.put(R.id.textview_devicelocation, 109);
        excludes.put(R.id.layout_photo, 110);
        excludes.put(R.id.tv_no_photo, 111);
        excludes.put(R.id.scrollView_photo, 112);
        excludes.put(R.id.linearLayout_photo, 113);
        excludes.put(R.id.layout_loading, 114);
    }

    /**
     * mapBindings walks the root view once and fills a 115-slot array using viewIndexMap and the
     * layout tags. The private constructor below consumes that array.
     */
    public ApDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 115, null, viewIndexMap));
    }

    private ApDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor exactly, because each cast
        // picks one slot. Reordering slots or layout ids without updating this list gives a
        // ClassCastException or puts the wrong view in a field.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[59]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[20]
                , (android.widget.Button) bindings[3]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[19]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
                , (android.view.View) bindings[101]
                , (android.view.View) bindings[95]
                , (android.view.View) bindings[91]
                , (android.view.View) bindings[88]
                , (android.widget.EditText) bindings[33]
                , (android.widget.ImageView) bindings[80]
                , (android.widget.ImageView) bindings[104]
                , (android.widget.ImageView) bindings[82]
                , (android.widget.ImageView) bindings[93]
                , (android.widget.ImageView) bindings[89]
                , (android.widget.ImageView) bindings[84]
                , (android.widget.ImageView) bindings[86]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[65]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[78]
                , (android.widget.LinearLayout) bindings[107]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[103]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
                , (android.widget.RelativeLayout) bindings[114]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[92]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[110]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[102]
                , (android.widget.LinearLayout) bindings[96]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[50]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[79]
                , (android.widget.ImageView) bindings[98]
                , (android.widget.LinearLayout) bindings[113]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.TextView) bindings[60]
                , (android.view.View) bindings[25]
                , (android.widget.TextView) bindings[51]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.HorizontalScrollView) bindings[112]
                , (androidx.appcompat.widget.SwitchCompat) bindings[18]
                , (android.widget.TextView) bindings[64]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[109]
                , (android.widget.TextView) bindings[108]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[106]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[75]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[105]
                , (android.widget.TextView) bindings[83]
                , (android.widget.TextView) bindings[94]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[90]
                , (android.widget.TextView) bindings[85]
                , (android.widget.TextView) bindings[87]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[74]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[99]
                , (android.widget.TextView) bindings[100]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[111]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[76]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views, which
        // frees the plain tag slot for other code.
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.enableCheckBox.setTag(null);
        this.defaultCheckBox.setTag(null);
        this.deleteIcon.setTag(null);
        this.contentFrame.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.summaryRow.setTag(null);
        this.detailsLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.locationRow.setTag(null);
        // Slots 2, 6 and 8 are read from the same array as the superclass views, and their tags
        // are cleared the same way.
        mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.containerLayout.setTag(null);
        this.enableSwitch.setTag(null);
        this.prefixText.setTag(null);
        this.unitText.setTag(null);
        this.timeText.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // return this instance when it is later asked for the root's binding.
        root.setTag(R.id.dataBinding, this);
        // Source ids run from 1 to 23 and must stay unique. The callback methods learn which
        // listener fired only through this number.
        ipAddressingClick = new ClickHandler(this, 8);
        diagnosticsClick = new ClickHandler(this, 12);
        resetClick = new ClickHandler(this, 20);
        backClick = new ClickHandler(this, 1);
        channelStatsClick = new ClickHandler(this, 13);
        ssidClick = new ClickHandler(this, 9);
        ledEnableChanged = new CheckedListenerImpl(this, 18);
        radioSettingClick = new ClickHandler(this, 6);
        noteClick = new ClickHandler(this, 22);
        meshCheckedChanged = new CheckedListenerImpl(this, 7);
        ledOverrideChanged = new CheckedListenerImpl(this, 19);
        photoClick = new ClickHandler(this, 23);
        logClick = new ClickHandler(this, 11);
        rebootClick = new ClickHandler(this, 16);
        editNameClick = new ClickHandler(this, 4);
        detectProblemsClick = new ClickHandler(this, 5);
        meshClick = new ClickHandler(this, 17);
        ledBehaviorClick = new ClickHandler(this, 21);
        replaceClick = new ClickHandler(this, 14);
        cancelNameClick = new ClickHandler(this, 2);
        clientsClick = new ClickHandler(this, 10);
        saveNameClick = new ClickHandler(this, 3);
        locationClick = new ClickHandler(this, 15);
        // Sets dirty flag 0x2 and requests a rebind, so the listeners are attached on the next
        // executeBindings and not inside the constructor.
        invalidateAll();
    }

    /**
     * Handles every ClickHandler created in the constructor. The model is read into a local once,
     * so a concurrent setModel cannot swap it between the null check and the uses that follow.
     * Most cases cast the model's host to DashboardDeviceDetailActivity, so a host of any other
     * type throws ClassCastException. A break inside a nested if leaves the whole switch, and that
     * is how the early exits work.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final RadioPanel viewModel = this.viewModel;
        switch (sourceId) {
            // Back: forwards to the activity only when both the model and its host are present;
            // otherwise the click does nothing.
            case 1: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        ((DashboardDeviceDetailActivity) listener).onBackClicked();
                    }
                }
                break;
            }
            // Cancel name editing: ignored when the model is read-only. It leaves edit mode and
            // puts the subtitle back into the input, dropping whatever was typed.
            case 2: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && !viewModel.readOnly) {
                    viewModel.setEditMode(false);
                    viewModel.nameInput.setText(viewModel.subtitle);
                }
                break;
            }
            // Save name: builds an otherwise empty NetworkDeviceAp carrying only the typed name,
            // so the update names just that field. The SwitchDispatchRunnable built with the name
            // and code 2 is handed to updateDevice as its second argument.
            case 3: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && !viewModel.readOnly) {
                    // The input is not checked here, so an empty string is passed along as the new
                    // name.
                    String name = viewModel.nameInput.getText().toString();
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        SwitchDispatchRunnable callback = new SwitchDispatchRunnable(activity, name, 2);
                        NetworkDeviceAp ap = new NetworkDeviceAp();
                        ap.name = name;
                        activity.updateDevice(ap, callback);
                    }
                }
                break;
            }
            // Enters edit mode unless the model is read-only.
            case 4: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && !viewModel.readOnly) {
                    viewModel.setEditMode(true);
                }
                break;
            }
            // Detect problems: opens a progress dialog for an SSID derived from the device MAC
            // held on the activity.
            case 5: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    // The SSID is the configured prefix plus the MAC characters from index 12
                    // onward with the colons removed, and the whole string is lower-cased. For
                    // 00:11:22:33:44:5A, substring(12) is 44:5A, which becomes 445A and then 445a
                    // after the prefix. A MAC shorter than 12 characters throws
                    // StringIndexOutOfBoundsException.
                    String ssid = (EzmConfigs.DEFAULT_SSID_PREFIX + ((DashboardDeviceDetailActivity) viewModel.host).mac.substring(12).replace(":", "")).toLowerCase();
                    ApDetectionDialog dialog = new ApDetectionDialog(viewModel.context, "Detecting problems", ssid);
                    dialog.positive.setVisibility(View.INVISIBLE);
                    dialog.title.setText("Detecting problems");
                    dialog.progress.setVisibility(View.VISIBLE);
                    dialog.message.setVisibility(View.VISIBLE);
                    dialog.dialog.show();
                    // The attempt count is set before the first retry is posted, so retryTask runs
                    // after 2000 ms with attempts already at 5.
                    dialog.attempts = 5;
                    dialog.handler.postDelayed(dialog.retryTask, 2000L);
                }
                break;
            }
            // Radio settings: does nothing until the activity has loaded its device, because most
            // extras below read from it. The result comes back under request code 108.
            case 6: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        if (activity.device == null) {
                            break;
                        }
                        // The analytics event is logged only after the device check, so clicks
                        // made before loading are not counted.
                        FirebaseAnalytics.getInstance(activity).logEvent("AP_Radio", null);
                        Intent intent = new Intent(activity, DashboardDeviceDetailActivity_RadioSetting.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("hvId", activity.hvId);
                        bundle.putString("networkId", activity.networkId);
                        bundle.putString("deviceId", activity.deviceId);
                        bundle.putBoolean("isReadOnly", activity.isReadOnly);
                        bundle.putString("model", activity.device.model);
                        // support6g is true when the band string contains 6G. is_indoor needs an
                        // exact, case-sensitive match on indoor.
                        bundle.putBoolean("support6g", activity.device.band.contains("6G"));
                        bundle.putBoolean("is_indoor", activity.device.category.equals("indoor"));
                        // dfsSupportList is left out, not sent empty, when the device reports no
                        // DFS types. The copy is needed because putStringArrayList takes an
                        // ArrayList.
                        if (activity.device.dfsSupportTypes != null) {
                            bundle.putStringArrayList("dfsSupportList", new ArrayList<>(activity.device.dfsSupportTypes));
                        }
                        // networkRadios is copied into an ArrayList, which is Serializable, so it
                        // can go through putSerializable.
                        bundle.putSerializable("network_radios", new ArrayList<>(activity.networkRadios));
                        NetworkDeviceAp.NetworksConfig config = activity.device.config;
                        ArrayList list;
                        // Without a config, the screen receives is_mesh_enable false and an empty
                        // radio list. With a config, a null is_mesh_enable leaves that key out
                        // entirely, and null radios still become an empty list, so device_radios
                        // is present in every case.
                        if (config == null) {
                            bundle.putBoolean("is_mesh_enable", false);
                            list = new ArrayList<>();
                        } else {
                            Boolean isMeshEnable = config.is_mesh_enable;
                            if (isMeshEnable != null) {
                                bundle.putBoolean("is_mesh_enable", isMeshEnable);
                            }
                            list = activity.device.config.radios == null ? new ArrayList<>()
                                    : new ArrayList<>(activity.device.config.radios);
                        }
                        bundle.putSerializable("device_radios", list);
                        // Both limits are optional extras, and each is added only when the device
                        // has it.
                        NetworkDeviceAp.RadioItem maxClientLimit = activity.device.maxClientLimit;
                        if (maxClientLimit != null) {
                            bundle.putSerializable("max_client_limit", maxClientLimit);
                        }
                        NetworkDeviceAp.RadioItem maxTxPowerLimit = activity.device.maxTxPowerLimit;
                        if (maxTxPowerLimit != null) {
                            bundle.putSerializable("max_tx_power_limit", maxTxPowerLimit);
                        }
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 108);
                    }
                }
                break;
            }
            // IP addressing: each address field comes from the saved ethernet config when that
            // value is non-empty, otherwise from the live LAN status, and otherwise the key is
            // left out. For example, an empty configured gateway with a LAN gateway present puts
            // the LAN gateway under gateway. The result comes back under request code 109.
            case 8: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        FirebaseAnalytics.getInstance(activity).logEvent("AP_IPAddressing", null);
                        Intent intent = new Intent(activity, DashboardDeviceDetailActivity_NetworkSetting.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("hvId", activity.hvId);
                        bundle.putString("networkId", activity.networkId);
                        bundle.putString("deviceId", activity.deviceId);
                        bundle.putBoolean("isReadOnly", activity.isReadOnly);
                        bundle.putString("type", "TYPE_AP");
                        // A null on the way to ethernet or lan, such as a missing device, config
                        // or information, throws inside this try. The exception is printed, and
                        // the screen still opens with whatever keys were put before it, possibly
                        // none of the address fields.
                        try {
                            NetworkDeviceAp ap = activity.device;
                            EthernetConfig ethernet = ap.config.ethernet;
                            NetworkDeviceAp.IpStatus lan = ap.information.lan;
                            // ethernet_mode is put before the fallbacks, so it is kept even when a
                            // later read of a lan field throws.
                            bundle.putString("ethernet_mode", ethernet.mode);
                            // configured values win, otherwise the current LAN status is used
                            if (ethernet.ip != null && !ethernet.ip.isEmpty()) {
                                bundle.putString("ip", ethernet.ip);
                            } else if (lan.ip != null) {
                                bundle.putString("ip", lan.ip);
                            }
                            if (ethernet.mask != null && !ethernet.mask.isEmpty()) {
                                bundle.putString("mask", ethernet.mask);
                            } else if (lan.mask != null) {
                                bundle.putString("mask", lan.mask);
                            }
                            if (ethernet.gateway != null && !ethernet.gateway.isEmpty()) {
                                bundle.putString("gateway", ethernet.gateway);
                            } else if (lan.gateway != null) {
                                bundle.putString("gateway", lan.gateway);
                            }
                            if (ethernet.primary_dns != null && !ethernet.primary_dns.isEmpty()) {
                                bundle.putString("primary_dns", ethernet.primary_dns);
                            } else if (lan.primary_dns != null) {
                                bundle.putString("primary_dns", lan.primary_dns);
                            }
                            if (ethernet.secondary_dns != null && !ethernet.secondary_dns.isEmpty()) {
                                bundle.putString("secondary_dns", ethernet.secondary_dns);
                            } else if (lan.secondary_dns != null) {
                                bundle.putString("secondary_dns", lan.secondary_dns);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 109);
                    }
                }
                break;
            }
            // Option picker: builds one label per key of activity.optionNames in ascending key
            // order, then a final Disabled entry. It opens the dialog with the text currently
            // shown in the model's noteText view.
            case 9: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        String current = viewModel.binding.noteText.getText().toString();
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        // Sorting makes the label order independent of the map's iteration order.
                        // keys is handed over in that same order, so label index i corresponds to
                        // keys.get(i) for every i below keys.size().
                        ArrayList<Integer> keys = new ArrayList<>(activity.optionNames.keySet());
                        Collections.sort(keys);
                        ArrayList<String> labels = new ArrayList<>();
                        for (Integer key : keys) {
                            String label = key.toString();
                            String name = activity.optionNames.get(key);
                            if (name != null && !name.isEmpty()) {
                                // A key gets its name in parentheses only when that name is
                                // non-null and non-empty. For example, {1: Guest, 3: empty} yields
                                // 1 (Guest), then 3, then Disabled.
                                label = label + " (" + name + ")";
                            }
                            labels.add(label);
                        }
                        // The Disabled label sits at index keys.size() and has no key of its own.
                        labels.add(activity.getString(R.string.Disabled));
                        String[] items = labels.toArray(new String[0]);
                        new MonthPickerDialog(activity, new CallbackDispatcher(activity, items, keys, 2), items)
                                .show(current);
                    }
                }
                break;
            }
            // Clients: logs an analytics event and opens the clients screen with only the three
            // ids. No result is requested.
            case 10: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        FirebaseAnalytics.getInstance(activity).logEvent("MonitorDevicedetail_AP_Client", null);
                        Intent intent = new Intent(activity, DashboardDeviceDetailActivity_Clients.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("hvId", activity.hvId);
                        bundle.putString("networkId", activity.networkId);
                        bundle.putString("deviceId", activity.deviceId);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            // Logs: opens the log screen for this device with the activity's timestamp under
            // PARAMS_TIMESTAMP.
            case 11: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        FirebaseAnalytics.getInstance(activity).logEvent("MonitorDevicedetail_AP_Log", null);
                        Intent intent = new Intent(activity, DashboardDeviceDetailActivity_Logs.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("hvId", activity.hvId);
                        bundle.putString("networkId", activity.networkId);
                        bundle.putString("deviceId", activity.deviceId);
                        NetworkDeviceAp ap = activity.device;
                        // With no device loaded, the MAC falls back to the getString default,
                        // because the bundle was just created and holds no mac entry.
                        bundle.putString("macAddress", ap == null ? bundle.getString("mac", "") : ap.mac);
                        bundle.putString("PARAMS_TIMESTAMP", activity.timestamp);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            // Diagnostics: chooses between two screens by firmware support, and both receive the
            // same extras.
            case 12: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        EzmUtils.InventoryType type = EzmUtils.InventoryType.AP;
                        // firmwareVersion stays null when the device or its information is
                        // missing, and that null is still passed to checkSupportDiaTool.
                        String firmwareVersion = null;
                        NetworkDeviceAp ap = activity.device;
                        if (ap != null) {
                            NetworkDeviceAp.ApInfo information = ap.information;
                            if (information != null) {
                                firmwareVersion = information.firmware_version;
                            }
                        }
                        Intent intent;
                        // checkSupportDiaTool receives the AP inventory type and the version. True
                        // opens DiagActivity and false opens the realtime meters screen.
                        if (EzmUtils.checkSupportDiaTool(type, firmwareVersion)) {
                            intent = new Intent(activity, DiagActivity.class);
                        } else {
                            intent = new Intent(activity, DashboardDeviceDetailActivity_RealtimeMeters.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("hvId", activity.hvId);
                        bundle.putString("networkId", activity.networkId);
                        bundle.putString("deviceId", activity.deviceId);
                        bundle.putString("mac", activity.mac);
                        // isSwitch is false for every launch from this binding.
                        bundle.putBoolean("isSwitch", false);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            // Channel statistics: uses putExtra directly, with keys such as hv_id and device_id
            // that differ from the camel-case keys the other screens receive.
            case 13: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        Intent intent = new Intent(activity, ChannelStatisticsActivity.class);
                        intent.putExtra("org_id", activity.orgId);
                        intent.putExtra("hv_id", activity.hvId);
                        intent.putExtra("network_id", activity.networkId);
                        intent.putExtra("device_id", activity.deviceId);
                        // The SSID list is sent in its toString form, so the receiver gets one
                        // string and not a list.
                        intent.putExtra("ssidList", activity.ssidList.toString());
                        NetworkDeviceAp ap = activity.device;
                        // clients is added only when the device and its information both exist;
                        // otherwise the extra is absent.
                        if (ap != null) {
                            NetworkDeviceAp.ApInfo information = ap.information;
                            if (information != null) {
                                intent.putExtra("clients", information.current_client_count);
                            }
                        }
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            // Replace: sends the ids, the device type and the device's model, name and MAC under
            // the Replace screen's own key constants. The result comes back under request code
            // 111. activity.device is dereferenced directly, so the device must be loaded before
            // this click.
            case 14: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        Intent intent = new Intent(activity, DashboardDeviceDetailActivity_Replace.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_HV_ID, activity.hvId);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_NETWORK_ID, activity.networkId);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_ID, activity.deviceId);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_TYPE, activity.deviceType);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_MODEL, activity.device.model);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_NAME, activity.device.name);
                        bundle.putString(DashboardDeviceDetailActivity_Replace.EXTRA_DEVICE_MAC, activity.device.mac);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 111);
                    }
                }
                break;
            }
            // Local connection: checks, in order, that location services are on, that both
            // location permissions are granted and that Wi-Fi is on. It stops at the first failure
            // with a dialog or a permission request, and calls connectLocalNetwork only when all
            // three pass.
            case 15: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        // The MAC is upper-cased up front, so aa:bb:cc:dd:ee:ff reaches
                        // connectLocalNetwork as AA:BB:CC:DD:EE:FF.
                        String mac = ((DashboardDeviceDetailActivity) listener).mac.toUpperCase();
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        // With location services off, the dialog is stored in the activity's
                        // gpsDialog, made cancelable and shown, and the click ends there.
                        if (!activity.isLocationEnabled(activity)) {
                            String title = activity.getString(R.string.title_settings_gps);
                            String message = activity.getString(R.string.rationale_ask_settings_gps);
                            (activity.gpsDialog = new RegularDialog(activity, title, message,
                                    activity.getString(R.string.OK), new ConfirmClickListener(activity, 1),
                                    activity.getString(R.string.Cancel),
                                    new OptionClickListener(activity, 1))).setCancelableFlag(true);
                            activity.gpsDialog.dialog.show();
                            break;
                        }
                        // Both fine and coarse location
                        // must be granted.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // The connector is created on first use and kept on the activity, so
                            // later clicks reuse the same one.
                            if (activity.wifiConnector == null) {
                                activity.wifiConnector = new WifiConnector(activity);
                            }
                            // With Wi-Fi off, the dialog is kept in wifiDialog and shown. Unlike
                            // the GPS dialog, it is not made cancelable here.
                            if (!activity.wifiConnector.isWifiEnabled()) {
                                String title = activity.getString(R.string.title_settings_wifi);
                                String message = activity.getString(R.string.rationale_ask_settings_wifi);
                                (activity.wifiDialog = new RegularDialog(activity, title, message,
                                        activity.getString(R.string.OK),
                                        new ConfirmClickListener(activity, 2),
                                        activity.getString(R.string.Cancel),
                                        new OptionClickListener(activity, 0))).dialog.show();
                                break;
                            }
                            activity.connectLocalNetwork(mac, true);
                            break;
                        }
                        // When either permission is missing, only ACCESS_FINE_LOCATION is
                        // requested, under request code 112. Android delivers the answer to the
                        // activity's permission-result callback, and this click does not retry on
                        // its own.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 112);
                    }
                }
                break;
            }
            // Reboot: only asks for confirmation, with a ConfirmClickListener of code 0 on the
            // Reboot button and a DeviceDetailClickListener of code 0 on Cancel. The dialog is
            // kept in confirmDialog, which the mesh toggle also writes.
            case 16: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        String title = activity.getString(R.string.Reboot);
                        String message = activity.getString(R.string.RebootMessage);
                        (activity.confirmDialog = new RegularDialog(activity, title, message,
                                activity.getString(R.string.Reboot), new ConfirmClickListener(activity, 0),
                                activity.getString(R.string.Cancel), new DeviceDetailClickListener(activity, 0)))
                                .setCancelableFlag(true);
                        activity.confirmDialog.dialog.show();
                    }
                }
                break;
            }
            // Mesh settings: skipped unless the activity allows edits. It passes the activity's
            // current meshEnabled state and an explicit null policyConfig, and the result comes
            // back under request code 114. activity.device must be loaded, because its category is
            // read directly.
            case 17: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        if (!activity.canEdit()) {
                            break;
                        }
                        Intent intent = new Intent(activity, DashboardDeviceDetailActivity_Mesh.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orgId", activity.orgId);
                        bundle.putString("hvId", activity.hvId);
                        bundle.putString("networkId", activity.networkId);
                        bundle.putString("deviceId", activity.deviceId);
                        bundle.putString("category", activity.device.category);
                        bundle.putString("policyConfig", null);
                        bundle.putBoolean("is_mesh_enable", activity.meshEnabled);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 114);
                    }
                }
                break;
            }
            // Queued action: only runs when the model and its host exist. It disables the start
            // button and the options row and recolors the button text, then shows the loading view
            // and queues a LedBlinkTask. The task is built with the shared request client, a
            // DeviceActionListener of code 10 and code 10.
            case 20: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && viewModel.host != null) {
                    viewModel.startButton.setEnabled(false);
                    viewModel.optionsRow.setClickable(false);
                    Button button = viewModel.startButton;
                    Context applicationContext = viewModel.context.getApplicationContext();
                    button.setTextColor(ContextCompat.getColor(applicationContext, R.color.background_layout_selected));
                    DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) viewModel.host;
                    DeviceActionListener callback = new DeviceActionListener(activity, 10);
                    LedBlinkTask task = new LedBlinkTask(activity, DashboardDeviceDetailActivity.requestClient, callback, 10);
                    activity.showLoading(true);
                    // The add is synchronized on the queue itself, so it does not interleave with
                    // other code that locks the same queue. The task is only queued here, not run.
                    synchronized (activity.taskQueue) {
                        activity.taskQueue.add(task);
                    }
                }
                break;
            }
            // LED behavior: opens an info screen with only the device model. activity.device is
            // read directly, so the device must be loaded before this click.
            case 21: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        Intent intent = new Intent(activity, DashboardDeviceDetailActivity_LEDBehavior.class);
                        intent.putExtra("PARAMS_MODEL", activity.device.model);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            // Note: blocked in read-only mode. It passes the current description, or null when no
            // device is loaded, and the edited note comes back under request code 110.
            case 22: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && !viewModel.readOnly) {
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        String description = ((DashboardDeviceDetailActivity) listener).device == null ? null : ((DashboardDeviceDetailActivity) listener).device.description;
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        Intent intent = new Intent(activity, QuariViaDetailNoteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId", activity.deviceId);
                        bundle.putString("description", description);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 110);
                    }
                }
                break;
            }
            // Photo editing: gathers three parallel lists, in which index i of uris, imageIds and
            // imageNames all describe the same image.
            case 23: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && !viewModel.readOnly) {
                    ArrayList<String> imageIds = new ArrayList<>();
                    ArrayList<String> imageNames = new ArrayList<>();
                    ArrayList<Uri> uris = new ArrayList<>();
                    // The maps are read while holding the model's requests lock, so the snapshot
                    // is consistent with other code that locks it. Each image view must carry its
                    // Uri under tag R.id.iv_photo and have a matching entry in images; a missing
                    // entry throws NullPointerException.
                    synchronized (viewModel.requests) {
                        for (String imageId : viewModel.imageViews.keySet()) {
                            uris.add((Uri) viewModel.imageViews.get(imageId).getTag(R.id.iv_photo));
                            imageIds.add(imageId);
                            imageNames.add(viewModel.images.get(imageId).description);
                        }
                    }
                    RadioPanel.RadioPanelHost listener = viewModel.host;
                    if (listener != null) {
                        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) listener;
                        // The lists are built before this check, so a click without edit rights,
                        // or before the panel is ready, does the gathering but opens nothing.
                        if (!activity.canEdit() || !activity.detailPanel.isReady()) {
                            break;
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(activity, QuariViaDetailPhotoEditActivity.class);
                        // The lists go in as intent extras and the ids go in the bundle. putExtras
                        // merges the bundle into the same extras, so both sets arrive together.
                        // The result comes back under request code 105.
                        intent.putExtra("uriList", uris);
                        intent.putExtra("imageIDList", imageIds);
                        intent.putExtra("imageNameList", imageNames);
                        bundle.putString("deviceid", activity.deviceId);
                        bundle.putString("hvid", activity.hvId);
                        bundle.putString("networkid", activity.networkId);
                        bundle.putString("orgid", activity.orgId);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 105);
                    }
                }
                break;
            }
            // Ids with no case here, including the checked-listener ids 7, 18 and 19, have no
            // effect.
            default:
                break;
        }
    }

    /**
     * Only attaches listeners, and only when bit 0x2 is pending. A pure model change (0x1) does
     * nothing here, because the handlers read the current model when they fire. The flags are
     * copied and cleared under the lock first, so a flag set during the wiring is kept for the
     * next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The wiring follows the handler and not the view's name. For example, saveButton gets
        // resetClick (id 20), cancelButton gets saveNameClick (id 3) and timeText gets
        // editNameClick (id 4).
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClick);
            this.saveButton.setOnClickListener(resetClick);
            this.cancelButton.setOnClickListener(saveNameClick);
            // The third argument is null because no attribute-change listener for two-way binding
            // is attached, so the adapter installs the given checked listener directly.
            CompoundButtonBindingAdapter.setListeners(this.enableCheckBox, ledOverrideChanged, null);
            CompoundButtonBindingAdapter.setListeners(this.defaultCheckBox, meshCheckedChanged, null);
            this.deleteIcon.setOnClickListener(detectProblemsClick);
            this.headerLayout.setOnClickListener(channelStatsClick);
            this.bodyLayout.setOnClickListener(clientsClick);
            this.footerLayout.setOnClickListener(ledBehaviorClick);
            this.actionsLayout.setOnClickListener(logClick);
            this.summaryRow.setOnClickListener(replaceClick);
            this.detailsLayout.setOnClickListener(diagnosticsClick);
            this.infoLayout.setOnClickListener(meshClick);
            this.statusLayout.setOnClickListener(rebootClick);
            this.locationRow.setOnClickListener(locationClick);
            this.mboundView2.setOnClickListener(cancelNameClick);
            this.mboundView6.setOnClickListener(radioSettingClick);
            this.mboundView8.setOnClickListener(ipAddressingClick);
            this.containerLayout.setOnClickListener(ssidClick);
            CompoundButtonBindingAdapter.setListeners(this.enableSwitch, ledEnableChanged, null);
            this.prefixText.setOnClickListener(noteClick);
            this.unitText.setOnClickListener(photoClick);
            this.timeText.setOnClickListener(editNameClick);
        }
    }

    /**
     * Handles the three checkbox and switch listeners. Each case reacts only when the button
     * isPressed, so calling setChecked from code does not start a device update.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        final RadioPanel viewModel = this.viewModel;
        switch (sourceId) {
            // Mesh toggle: the new mesh state is stored as the opposite of the checked value. The
            // request built below carries only a config with is_mesh_enable.
            case 7: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && viewModel.host != null && callbackArg_0.isPressed()) {
                    DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) viewModel.host;
                    activity.meshEnabled = !callbackArg_1;
                    NetworkDeviceAp ap = new NetworkDeviceAp();
                    (ap.config = new NetworkDeviceAp.NetworksConfig()).is_mesh_enable = activity.meshEnabled;
                    // Turning mesh on sends the update at once with a DispatchRunnable of code 17.
                    // Turning it off shows a dialog, and the prepared device is handed to the
                    // ActionClickListener on its OK button instead of being sent here. For
                    // example, checked false gives meshEnabled true and an immediate update, while
                    // checked true gives the dialog. meshEnabled is already changed before the
                    // dialog appears.
                    if (activity.meshEnabled) {
                        activity.updateDevice(ap, new DispatchRunnable(activity, 17));
                    } else {
                        String title = activity.getString(R.string.Mesh);
                        String message = activity.getString(R.string.MeshAlertMessage);
                        (activity.confirmDialog = new RegularDialog(activity, title, message,
                                activity.getString(R.string.OK), new ActionClickListener(activity, ap, 1),
                                activity.getString(R.string.Cancel), new OptionClickListener(activity, 2))).dialog
                                .show();
                    }
                }
                break;
            }
            // LED on/off: a value equal to the stored ledEnabled is ignored, so repeated events
            // with the same value send nothing.
            case 18: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && viewModel.host != null && callbackArg_0.isPressed()) {
                    DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) viewModel.host;
                    if (activity.ledEnabled != callbackArg_1) {
                        activity.ledEnabled = callbackArg_1;
                        NetworkDeviceAp.LedSetting setting = new NetworkDeviceAp.LedSetting();
                        setting.is_enable = callbackArg_1;
                        // For example, with ledEnabled false and the switch turned on, ledEnabled
                        // becomes true and a setting with is_enable true is passed. If
                        // updateLedSetting returns false, ledEnabled goes back to false and the
                        // panel is told so.
                        if (!activity.updateLedSetting(setting)) {
                            // revert the switch when the update could not be sent
                            boolean restored = activity.ledEnabled = !callbackArg_1;
                            activity.detailPanel.setEnableState(true, restored);
                        }
                    }
                }
                break;
            }
            // LED override: flips the stored ledOverride instead of reading the checked value. It
            // then picks the effective on/off state: the device's own ledEnabled while overriding,
            // otherwise networkLedEnabled.
            case 19: {
                boolean viewModeljavaLangObjectNull = false;
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull && viewModel.host != null && callbackArg_0.isPressed()) {
                    DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) viewModel.host;
                    boolean override = !activity.ledOverride;
                    activity.ledOverride = override;
                    boolean enabled;
                    if (override) {
                        enabled = activity.ledEnabled;
                    } else {
                        enabled = activity.networkLedEnabled;
                    }
                    // The panel is updated before the send, so the user sees the new state at
                    // once; it is rolled back below if the send fails.
                    activity.detailPanel.setEnableState(override, enabled);
                    NetworkDeviceAp.LedSetting setting = new NetworkDeviceAp.LedSetting();
                    setting.is_override = activity.ledOverride;
                    setting.is_enable = enabled;
                    // On failure, ledOverride is flipped again and the state is recomputed from
                    // the same two fields. For example, with override false, ledEnabled true and
                    // networkLedEnabled false, a click sets override true and sends is_override
                    // true with is_enable true. If that fails, override returns to false and the
                    // panel shows networkLedEnabled, which is false.
                    if (!activity.updateLedSetting(setting)) {
                        boolean reverted = !activity.ledOverride;
                        activity.ledOverride = reverted;
                        boolean revertedEnabled = reverted ? activity.ledEnabled : activity.networkLedEnabled;
                        activity.detailPanel.setEnableState(reverted, revertedEnabled);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * True while any dirty bit is set, including the initial all-ones value before the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing it in, so a pending 0x1 is dropped. That
     * changes nothing, since executeBindings acts only on 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are watched, so no change is ever reported as needing a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model in the inherited field, marks bit 0x1 and notifies property id 3, the same
     * id that setVariable accepts. executeBindings ignores 0x1, so the new model takes effect
     * because each handler reads viewModel when it fires. A null model turns every handler into a
     * no-op, since each case checks it first.
     */
    @Override
    public void setModel(@Nullable RadioPanel Model) {
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is known, and it maps to the model. A value of another type throws
        // ClassCastException, and any other id returns false.
        if (variableId == 3) {
            setModel((RadioPanel) variable);
        } else {
            return false;
        }
        return true;
    }
}
