/*
 * Fills a switch's device detail screen from a generated view binding and sends user actions on to
 * a callback supplied by the caller. The constructor caches the views and applies edit and
 * read-only state. Callers then push data through setters such as setDeviceInfo, updatePortData
 * and setPhotoList. Port data is kept in one PortDataHandler that feeds both the port RecyclerView
 * adapter and the PoE dialog, so updateVlanName and setTrunk act on whatever updatePortData last
 * stored. Photos load asynchronously through Glide into targets tracked in loadMap under that
 * map's own lock. stopLoading raises an exit flag that the worker threads check, and
 * isLoadingImages reports whether any loads are still pending.
 */
package my.binder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoEPortDetailDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortInfoDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SwitchPortOptionDialog;
import com.melberel.melberelCloud.databinding.DashboardDeviceDetailSwitchBinding;
import com.melberel.pelvato.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.LinkAggregations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import my.BaseBinder;
import my.util.EzmUtils;
import my.util.PortDataHandler;

/**
 * Keeps a reference to every view it updates, so each setter writes straight to a view. Most click
 * handlers only check that a callback exists and forward to it; the rest change local UI state or
 * show dialogs.
 */
@SuppressLint("WrongConstant")
public class DashboardDeviceDetailSwitchBinder extends BaseBinder {
    private static final boolean DEBUG = false;
    private static final String TAG = "DashDevDeSwBinder";

    /**
     * deviceName is the converted name saved by setDeviceInfo and put back into the edit field by
     * onCancelClick. description is the raw note handed to goNoteSetting.
     */
    private String deviceName, description;
    /**
     * Besides the edit links, this flag decides whether ports are clickable, whether reboot can
     * appear, whether the management VLAN row is tappable, and whether the LED switch becomes
     * clickable again after blinking.
     */
    private boolean readOnly;

    /**
     * Replaced with a new adapter on every setPortData call; setTrunk refreshes whichever adapter
     * is current.
     */
    private PortAdapter mAdapter;
    private PortInfoDialog mPortInfoDialog;
    /**
     * Filled with PoE ports and the limit by setPoeData, and shown by onPoeDetailClick.
     */
    private PoEPortDetailDialog mPoEDialog;

    DeviceDetailSwitchBinderCallback callback;

    /**
     * Null until updatePortData runs, which is why setTrunk returns early before then.
     */
    private PortDataHandler mPortDataHandler;

    /**
     * Keyed by image id, so photos are laid out in sorted id order rather than list order. A later
     * image with the same id replaces the earlier one.
     */
    private TreeMap<String, Image> photoMap = new TreeMap<String, Image>();
    /**
     * Maps each image id to its ImageView. Once a load succeeds, the view's tag under
     * R.id.iv_photo holds the Uri of the temp file.
     */
    private HashMap<String, ImageView> imageViewMap = new HashMap<String, ImageView>();
    /**
     * Holds the Glide targets still in flight, keyed by image id, and also serves as the lock for
     * itself and for the scan in onPhotoEditClick. Entries leave the map on success, on failure or
     * on cancel, so an empty map means nothing is pending.
     */
    private final HashMap<String, Target> loadMap = new HashMap<>();
    /**
     * Volatile because the worker threads started in onResourceReady read it while stopLoading
     * sets it from another thread.
     */
    private volatile boolean isExited = false;
    /**
     * Stays false until setPhotoList has run once, so isLoadingImages reports loading before any
     * photo list arrives.
     */
    private boolean photoLoaded = false;

    private EditText etDeviceName;

    private TextView tvNetworkName, tvOnlineStatus, tvDate, tvJumbo, tvModel, tvFW, tvSerialName, tvMacAddress,
            tvConfiguration, tvIGMP, tvVoiceVLAN, tvLLDP, tvSpanning, tvQOS, tvIPMode,
            tvIPAddress, tvSubnet, tvGateway, tvDns1, tvDns2, tvManagementVlan;

    private LinearLayout llManagementVlan;

    private ImageView ivOnlineStatus, ivManagementVlan, ivPortLegend;

    private LinearLayout llPortInfo;
    private TextView tvActive, tvTotal;
    private RecyclerView rvPort;

    private TextView tvPoEPower, tvPoEPercentage, tvBudgetMiddle, tvBudgetMax, tvPoEDetail;
    private ProgressBar pbPoE;

    private LinearLayout llPoEScheduling, llRealtime, llReplace, llReboot, llLedLights, llLedBlinking;
    private AppCompatCheckBox cbLEDOverride;
    private SwitchCompat swLED;
    private ImageView ivPoESchedulingInfo, ivLEDInfo, ivBlinkInfo;

    private TextView tvLEDStatus;
    private Button btnLedBlinking;

    private TextView tvNoPhoto, tvNoteEdit, tvPhotoEdit, tvNote;
    private ImageView ivDevice;
    private TextView tvEdit;
    private RelativeLayout rlBack, rlCancel, rlLoading;
    private LinearLayout llPhoto;
    private Button btnSave;

    private Activity activity;


    public DashboardDeviceDetailSwitchBinder(Activity activity, boolean readOnly,
                                             DashboardDeviceDetailSwitchBinding binding,
                                             DeviceDetailSwitchBinderCallback callback){

        etDeviceName = binding.edittextDevicename;
        tvNetworkName = binding.textviewNetworkname;
        ivOnlineStatus = binding.imageviewDot;
        tvOnlineStatus = binding.textviewOnline;
        tvDate = binding.textviewDate;
        tvJumbo = binding.textviewJumboFrame;
        tvModel = binding.textviewDevicemodel;
        tvFW = binding.textviewFw;
        tvSerialName = binding.textviewDevicesn;
        tvMacAddress = binding.textviewDevicemac;
        tvConfiguration = binding.tvConfiguration;
        tvIGMP = binding.textviewIgmp;
        tvVoiceVLAN = binding.textviewVvlan;
        tvLLDP = binding.textviewLldp;
        tvSpanning = binding.textviewSpanningTree;
        tvQOS = binding.textviewQos;
        tvIPMode = binding.tvIpMode;
        tvIPAddress = binding.textviewIpv4;
        tvSubnet = binding.textviewSubnet;
        tvGateway = binding.textviewGateway;
        tvDns1 = binding.tvDns1;
        tvDns2 = binding.tvDns2;
        tvManagementVlan = binding.tvVlan;
        llManagementVlan = binding.llVlan;
        // The management VLAN row starts disabled; only setManagementVlan enables it, and only
        // when the screen is editable.
        llManagementVlan.setEnabled(false);

        ivManagementVlan = binding.ivVlan;
        // The legend arrow and info panel sit inside an included layout, so they are found by id
        // within it instead of through the binding.
        ivPortLegend = (ImageView) binding.llPortLegend.findViewById(R.id.iv_legend);
        llPortInfo = (LinearLayout) binding.llPortLegend.findViewById(R.id.ll_info);
        tvActive = binding.tvActive;
        tvTotal = binding.tvTotal;
        rvPort = binding.recyclerView;

        tvPoEPower = binding.tvPoePower;
        tvPoEPercentage = binding.tvPoePercentage;
        pbPoE = binding.pbPoe;
        tvBudgetMiddle = binding.tvBudgetMiddle;
        tvBudgetMax = binding.tvBudgetMax;
        tvPoEDetail = binding.tvMorePoe;

        llPoEScheduling = binding.llPoeScheduling;
        ivPoESchedulingInfo = binding.ivSchedulingInfo;
        llRealtime = binding.llRealtime;
        llReplace = binding.layoutReplace;
        llReboot = binding.llReboot;

        llLedLights = binding.layoutRootLedLights;
        llLedBlinking = binding.layoutLedBlinking;
        cbLEDOverride = binding.cbLedOverride;
        swLED = binding.swLed;
        ivLEDInfo = binding.ivLedInfo;
        tvLEDStatus = binding.tvLedStatus;
        btnLedBlinking = binding.btnLedBlinking;
        ivBlinkInfo = binding.ivBlinkInfo;

        tvNoPhoto = binding.tvNoPhoto;
        llPhoto = binding.linearLayoutPhoto;
        tvNoteEdit = binding.textviewNoteEdit;
        tvPhotoEdit = binding.textviewPhotoEdit;
        tvNote = binding.textviewDevicenote;
        ivDevice = binding.imageviewDevice;
        tvEdit = binding.tvEdit;
        rlBack = binding.layoutBack;
        rlCancel = binding.layoutCancel;
        btnSave = binding.btnSave;
        rlLoading = binding.layoutLoading;

        //PD Lifeguard
        binding.llPdLifeguardRoot.setVisibility(View.GONE);

        this.activity = activity;
        this.callback = callback;

        // Order matters here: setEditMode(false) makes the edit link visible, and setReadOnly then
        // hides it again if needed. With the calls reversed, a read-only screen would show the
        // edit link.
        setEditMode(false);
        setReadOnly(readOnly);

        // Both dialogs are built once and reused, so later data updates only refill their
        // contents.
        mPortInfoDialog = new PortInfoDialog(activity);
        mPoEDialog = new PoEPortDetailDialog(activity);
        
        llPoEScheduling.setVisibility(View.VISIBLE);
    }

    /**
     * Read-only hides the edit links, dims and locks the LED switch and override box, and hides
     * the replace and reboot rows. Switching back to editable restores the links and LED controls
     * but leaves the replace and reboot rows as they are; setDeviceInfo shows reboot again when
     * the device is online.
     */
    public void setReadOnly(boolean isReadOnly){
        readOnly = isReadOnly;
        if(readOnly){
            tvEdit.setVisibility(View.INVISIBLE);
            tvNoteEdit.setVisibility(View.INVISIBLE);
            tvPhotoEdit.setVisibility(View.INVISIBLE);
            swLED.setClickable(false);
            swLED.setAlpha(0.5f);
            cbLEDOverride.setEnabled(false);
            cbLEDOverride.setAlpha(0.3f);

            llReplace.setVisibility(View.GONE);
            llReboot.setVisibility(View.GONE);
        } else{
            tvEdit.setVisibility(View.VISIBLE);
            tvNoteEdit.setVisibility(View.VISIBLE);
            tvPhotoEdit.setVisibility(View.VISIBLE);
            swLED.setClickable(true);
            swLED.setAlpha(1f);
            cbLEDOverride.setEnabled(true);
            cbLEDOverride.setAlpha(1f);
        }
    }

    /**
     * Saves the converted name for cancel, picks the model icon, then toggles rows on online
     * status. Online shows realtime and LED lights, shows reboot only when editable, and shows LED
     * blinking only if remote config enables it. Offline hides all four rows.
     */
    public void setDeviceInfo(String networkName, String deviceName, String model, String serial, String macAddress, boolean isConfigurationUpToDate, String onlineStatus, String firmwareVersion){
        this.deviceName = EzmUtils.convertNullString(deviceName, false);
        int iconId = EzmUtils.getDeviceModelIconID(model);
        if(iconId == R.drawable.img_xxx){
            //default ecs1528 if there is no match model id
            iconId = R.drawable.img_ecs1528;
        }
        ivDevice.setImageDrawable(activity.getDrawable(iconId));
        etDeviceName.setText(deviceName);
        tvNetworkName.setText(networkName);
        if(EzmUtils.isDeviceOnline(onlineStatus)){
            tvOnlineStatus.setText(activity.getString(R.string.online));
            ivOnlineStatus.setImageResource(R.drawable.dot_green);
            llRealtime.setVisibility(View.VISIBLE);
            if(!readOnly){
                llReboot.setVisibility(View.VISIBLE);
            }
            llLedLights.setVisibility(View.VISIBLE);

            // The remote config value must parse as a JSON object with a boolean member named
            // enable. A missing member or a string that is not an object throws at this point.
            JsonObject jsonObject = JsonParser.parseString(FirebaseRemoteConfig.getInstance().getString("switch_led_blinking"))
                    .getAsJsonObject();
            if(jsonObject.get("enable").getAsBoolean())
                llLedBlinking.setVisibility(View.VISIBLE);

        } else{
            tvOnlineStatus.setText(activity.getString(R.string.offline));
            ivOnlineStatus.setImageResource(R.drawable.dot_grey);
            llRealtime.setVisibility(View.GONE);
            llReboot.setVisibility(View.GONE);
            llLedLights.setVisibility(View.GONE);
            llLedBlinking.setVisibility(View.GONE);
        }
        tvModel.setText(EzmUtils.convertNullString(model, false));
        // Only a non-empty firmware string is reformatted by getVersionString; null or empty is
        // passed to convertNullString unchanged.
        String strFw = firmwareVersion;
        if (firmwareVersion != null && !firmwareVersion.isEmpty()) {
            strFw = EzmUtils.getVersionString(firmwareVersion);
        }
        tvFW.setText(EzmUtils.convertNullString(strFw, false));
        tvSerialName.setText(EzmUtils.convertNullString(serial, false));
        tvMacAddress.setText(EzmUtils.convertNullString(EzmUtils.getMacString(macAddress), false));

        // Only the two configuration strings are possible: up to date, or out of date.
        if(isConfigurationUpToDate){
            tvConfiguration.setText(activity.getString(R.string.device_configuration_up_to_date));
        } else{
            tvConfiguration.setText(activity.getString(R.string.device_configuration_out_of_date));
        }
    }

    public void setLastSeen(String lastSeen){
        tvDate.setText(lastSeen);
    }

    public void setIPAddress(String mode, String ip, String subnet, String gateway, String dns1, String dns2){

        setIPMode(mode);

        tvIPAddress.setText(EzmUtils.convertNullString(ip, false));
        tvGateway.setText(EzmUtils.convertNullString(gateway, false));
        tvSubnet.setText(EzmUtils.convertNullString(subnet, false));

        tvDns1.setText(EzmUtils.convertNullString(dns1, false));
        tvDns2.setText(EzmUtils.convertNullString(dns2, false));
    }

    /**
     * Looks up the NetworkModeType whose tag matches ethernetMode. An unknown or null mode gives a
     * null enum, so null reaches convertNullString instead of a display tag.
     */
    public void setIPMode(String ethernetMode){
        EzmUtils.NetworkModeType networkModeType = EzmUtils.getEnumItemByTag(
                EzmUtils.NetworkModeType.class, ethernetMode);
        String mode = networkModeType == null ? null : networkModeType.getDisplayTag(activity);
        tvIPMode.setText(EzmUtils.convertNullString(mode, false));
    }

    /**
     * Every flag maps to one of two shared strings, so each of the six rows reads either enabled
     * or disabled.
     */
    public void setSystemSetting(boolean isJumboFrame, boolean isSpanningTree, boolean isLLDP, boolean isVoiceVLAN, boolean isIGMP, boolean isQOS){
        String on = activity.getString(R.string.enable);
        String of = activity.getString(R.string.disabled);
        tvJumbo.setText(isJumboFrame ? on: of);
        tvSpanning.setText(isSpanningTree ? on: of);
        tvLLDP.setText(isLLDP ? on: of);
        tvVoiceVLAN.setText(isVoiceVLAN ? on: of);
        tvIGMP.setText(isIGMP? on: of);
        tvQOS.setText(isQOS? on: of);
    }

    public void setDescription(String description){
        this.description = description;
        tvNote.setText(EzmUtils.convertNullString(description, false));
    }

    /**
     * The override checkbox chooses which control shows: the switch the user can flip when
     * overriding, otherwise plain status text. A null isOn counts as off for both the switch and
     * the text.
     */
    public void setLED(boolean isOverride, Boolean isOn){
        cbLEDOverride.setChecked(isOverride);
        if(isOverride){
            tvLEDStatus.setVisibility(View.GONE);
            swLED.setVisibility(View.VISIBLE);
        } else{
            swLED.setVisibility(View.GONE);
            tvLEDStatus.setVisibility(View.VISIBLE);
        }

        if (isOn != null && isOn) {
            swLED.setChecked(true);
            tvLEDStatus.setText(activity.getString(R.string.on));
        } else {
            swLED.setChecked(false);
            tvLEDStatus.setText(activity.getString(R.string.off));
        }
    }

    /**
     * Stores the handler before drawing, so that later setTrunk and updateVlanName calls work on
     * this same data.
     */
    public void updatePortData(PortDataHandler portDataHandler){
        mPortDataHandler = portDataHandler;
        setPortData(portDataHandler);
        setPoeData(portDataHandler);
    }

    /**
     * With one row, ports scroll in a single horizontal line; otherwise a horizontal grid with
     * span 2 lays them out in two rows. A new adapter is made every time. Port taps get a listener
     * only when editable.
     */
    private void setPortData(PortDataHandler portDataHandler){
        String activePort = String.format(activity.getString(R.string.item_active), portDataHandler.getActivePortQuantity());
        tvActive.setText(activePort);
        String total = "(" + portDataHandler.getTotalPortQuantity() + " " + activity.getString(R.string.total) + ")";
        tvTotal.setText(total);

        if(portDataHandler.isOneRow()) {
            rvPort.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, LinearLayoutManager.HORIZONTAL, false);
            rvPort.setLayoutManager(layoutManager);
        }
        mAdapter = new PortAdapter(portDataHandler);
        if(!readOnly) {
            mAdapter.setPortClickedListener(port -> {
                // Builds the dialog title. For example, if the port string is "Port", index 5 in
                // trunk group 2 gives "Port 5 (t2)", and a port outside any trunk gives "Port 5".
                StringBuilder builder = new StringBuilder(activity.getString(R.string.port));
                builder.append(" ").append(port.getIndex());
                if (port.isTrunk()) {
                    builder.append(" (t").append(port.getTrunkGroupId()).append(")");
                }
                // The option dialog offers two actions: reset PoE for this port's id, or open the
                // detail screen for this port.
                new SwitchPortOptionDialog(activity, new SwitchPortOptionDialog.OnCallback() {
                    @Override
                    public void onResetCallback() {
                        if (callback != null) {
                            callback.resetPoE(port.getId());
                        }
                    }

                    @Override
                    public void onPortSettingCallback() {
                        if (callback != null) {
                            callback.goPortDetail(port);
                        }
                    }
                }, builder.toString());
            });
        }
        rvPort.setAdapter(mAdapter);
    }

    /**
     * The percentage text and the progress bar both use getUsedPercentage. Watts are shown inside
     * parentheses, and the budget scale shows half and all of the total power.
     */
    private void setPoeData(PortDataHandler portDataHandler){
        int usedPoe = portDataHandler.getUsedPercentage();
        tvPoEPercentage.setText(usedPoe + "%");
        String usedPower = String.valueOf(portDataHandler.getUsedPowerWatts());
        // Drops a trailing ".0", so 12.0 is shown as "(12 W)" while 12.5 stays "(12.5 W)".
        usedPower = usedPower.endsWith(".0") ? usedPower.substring(0, usedPower.length() - 2) : usedPower;
        String strPower = "(" + usedPower + " W)";
        tvPoEPower.setText(strPower);

        pbPoE.setProgress(usedPoe);

        // Truncated by the int cast: a total of 185 gives 92.5, shown as "92W".
        String middlePoe = (int) (portDataHandler.getTotalPowerWatts() / 2.0f) + "W";
        tvBudgetMiddle.setText(middlePoe);
        String maxPoe = portDataHandler.getTotalPowerWatts() + "W";
        tvBudgetMax.setText(maxPoe);

        // The detail link appears only when at least one PoE port exists. The dialog's limit is
        // read from the first PoE port alone and applied to the whole list.
        if(portDataHandler.getPoeQuantity() > 0) {
            ArrayList<PortDataHandler.RegularPort> poePorts = new ArrayList<>();
            for (int i = 0; i < portDataHandler.getPoeQuantity(); i++) {
                poePorts.add(portDataHandler.getPoEPort(i));
            }
            float poeLimit = portDataHandler.getPoEPort(0).getPoeLimit();
            mPoEDialog.setPoE(poeLimit, poePorts);
            tvPoEDetail.setVisibility(View.VISIBLE);
        } else{
            tvPoEDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the names straight into the stored handler, so updatePortData must have run first.
     */
    public void updateVlanName(Map<Integer, String> maps){
        mPortDataHandler.updateVlanName(maps);
    }

    /**
     * Does nothing before port data exists. Otherwise it updates trunk groups in the handler and
     * redraws every row, since the adapter was built from that same handler.
     */
    public void setTrunk(List<LinkAggregations> arrayList){

        if(mPortDataHandler == null) return;

        mPortDataHandler.setTrunk(arrayList);
        mAdapter.notifyDataSetChanged();
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // Button listener
    ////////////////////////////////////////////////////////////////////////////////////////
    public void onBackClick(){
        if(callback != null)
            callback.goBack();
    }

    /**
     * Leaves edit mode and discards typed text by putting back the name saved in setDeviceInfo.
     */
    public void onCancelClick(){
        setEditMode(false);
        etDeviceName.setText(deviceName);
    }

    /**
     * The trimmed name, which may be empty, goes to the callback; edit mode is not changed here.
     */
    public void onSaveClick(){
        String newName = etDeviceName.getText().toString().trim();

        if(callback != null)
            callback.onRenameCallback(newName);
    }

    /**
     * The save button's visibility serves as the current edit state, so each tap flips it.
     */
    public void onEditModeClick(){
        setEditMode(btnSave.getVisibility() != View.VISIBLE);
    }

    public void setDeviceName(String deviceName){
        etDeviceName.setText(EzmUtils.convertNullString(deviceName, false));
    }

    /**
     * Edit mode swaps back for cancel and the edit link for save. On entry the cursor goes to the
     * end of the name.
     */
    public void setEditMode(boolean isEdit){
        etDeviceName.setEnabled(isEdit);
        etDeviceName.setSelected(isEdit);

        rlCancel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        btnSave.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // INVISIBLE instead of GONE keeps the edit link's space, so the header does not shift when
        // toggling.
        tvEdit.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);

        rlBack.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        if(isEdit){
            etDeviceName.requestFocus();
            etDeviceName.setSelection(etDeviceName.getText().length());
        } else{
            etDeviceName.clearFocus();
        }
    }

    /**
     * The text is always set, but the row becomes tappable and its arrow shows only when editable.
     * Nothing here disables them again.
     */
    public void setManagementVlan(String vid) {
        tvManagementVlan.setText(vid);
        if(!readOnly) {
            llManagementVlan.setEnabled(true);
            ivManagementVlan.setVisibility(View.VISIBLE);
        }
    }

    public void onIPAddressClick(){
        if(callback != null)
            callback.changeIPAddress();
    }

    public void onVLanClick(){
        // Management VLAN
        if(callback != null)
            callback.changeManagementVlan(tvManagementVlan.getText().toString());
    }

    public void onLogsClick() {
        if(callback != null)
            callback.goDeviceLogs();
    }

    /**
     * Opens realtime only when the status text equals the online string, so it follows whatever
     * setDeviceInfo last drew.
     */
    public void onDeviceRealtimeClick(){
        if(callback != null && tvOnlineStatus.getText().toString().equals(activity.getString(R.string.online)))
            callback.goDeviceRealtime();
    }

    public void onDeviceReplaceClick(){
        if(callback != null)
            callback.goDeviceReplace();
    }

    public void onDeviceRebootClick(){
        if(callback != null)
            callback.goDeviceReboot();
    }

    /**
     * The info dialog is anchored at the icon's position in the window.
     */
    public void onLedInfoClick(){
        int[] location = new int[2];
        ivLEDInfo.getLocationInWindow(location);
        String msg = String.format(activity.getString(R.string.fw_limitation), activity.getString(R.string.capital_switch), "v1.1.47");
        InfoDialog dialog = new InfoDialog(activity, msg, 2, true);
        dialog.show(location);
    }

    /**
     * setChecked calls from setLED also fire this listener; isPressed limits forwarding to real
     * user touches.
     */
    public void onLedLightsChecked(CompoundButton view, boolean isOn) {
        if(callback != null) {
            if(view.isPressed()) {
                callback.setLedLights(isOn);
            }
        }
    }

    /**
     * Same isPressed filter as the LED switch, so setLED's setChecked on the box does not toggle
     * override again.
     */
    public void onLEDOverrideCheck(CompoundButton view, boolean isChecked){
        if(callback != null) {
            if(view.isPressed())
                callback.switchLEDOverride();
        }
    }

    /**
     * Locks the button and the LED switch and greys the button text before asking for a blink.
     * resetBlinkingStatus undoes all three.
     */
    public void onLedBlinkingClick(){
        if(callback != null) {
            btnLedBlinking.setEnabled(false);
            swLED.setClickable(false);
            btnLedBlinking.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.text_description_grey3));
            int defaultTimer = 10;
            callback.setLedBlinking(defaultTimer);
        }
    }

    /**
     * The message names the firmware version read from the version member of the same remote
     * config JSON used by setDeviceInfo.
     */
    public void onBlinkInfoClick(){
        int[] location = new int[2];
        ivBlinkInfo.getLocationInWindow(location);
        JsonObject jsonObject = JsonParser.parseString(FirebaseRemoteConfig.getInstance().getString("switch_led_blinking")).getAsJsonObject();
        String msg = String.format(activity.getString(R.string.fw_limitation),
                activity.getString(R.string.capital_switch), jsonObject.get("version").getAsString());
        InfoDialog dialog = new InfoDialog(activity, msg, 2, true);
        dialog.show(location);
    }

    /**
     * Counts down once per second through the main Handler. For example, repeat 3 shows "3s", then
     * "2s", then "1s", and at 0 calls resetBlinkingStatus. new Handler() uses the calling thread's
     * Looper, so this must be called on a thread that has one.
     */
    public void openBlinkingTimer(int repeat){
        if(repeat <= 0){
            resetBlinkingStatus();
        } else{
            int newRepeat = repeat - 1;
            btnLedBlinking.setText(repeat + "s");
            new Handler().postDelayed(() -> {
                openBlinkingTimer(newRepeat);
            }, 1000);
        }
    }

    /**
     * The LED switch becomes clickable again only when the screen is editable.
     */
    public void resetBlinkingStatus() {
        btnLedBlinking.setEnabled(true);
        swLED.setClickable(!readOnly);
        btnLedBlinking.setText(activity.getString(R.string.start));
        btnLedBlinking.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.orglist_bg_blue));
    }

    public void onDeviceNoteClick(){
        if(callback != null)
            callback.goNoteSetting(description);
    }

    /**
     * Builds three parallel lists under the loadMap lock, in imageViewMap's iteration order. The
     * Uri is null for any photo still loading, because the tag is set only after a successful
     * load. Exceptions are printed and the loop goes on.
     */
    public void onPhotoEditClick(){
        ArrayList<String> imageId = new ArrayList<>();
        ArrayList<String> imageNote = new ArrayList<>();
        ArrayList<Uri> uri = new ArrayList<>();

        synchronized (loadMap){
            for(String id : imageViewMap.keySet()){
                try {
                    uri.add(((Uri) imageViewMap.get(id).getTag(R.id.iv_photo)));
                    imageId.add(id);
                    imageNote.add(photoMap.get(id).description);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        if(callback != null)
            callback.goPhotoEdit(uri, imageId, imageNote);
    }

    public void onVlanDetailClick() {
        if(callback != null)
            callback.goVlanSetting();
    }

    /**
     * A null port is passed instead of a specific port.
     */
    public void onPortDetailClick() {
        if(callback != null)
            callback.goPortDetail(null);
    }

    public void onPDLifeguardClick() {
        if(callback != null)
            callback.goPdLifeguard();
    }

    public void onPoESchedulingClick() {
        if(callback != null)
            callback.goPoEScheduling();
    }

    public void onPoESchedulingInfoClick(){
        int[] location = new int[2];
        ivPoESchedulingInfo.getLocationInWindow(location);
        String msg = String.format(activity.getString(R.string.fw_limitation), activity.getString(R.string.capital_switch), "v1.1.47");
        InfoDialog dialog = new InfoDialog(activity, msg, 2, true);
        dialog.show(location);
    }

    /**
     * Opening the legend rotates the arrow to -90 degrees; closing it turns the arrow back to 90.
     */
    public void onLegendClick() {
        if (llPortInfo.getVisibility() == View.VISIBLE) {
            ivPortLegend.setRotation(90f);
            llPortInfo.setVisibility(View.GONE);
        } else {
            ivPortLegend.setRotation(-90f);
            llPortInfo.setVisibility(View.VISIBLE);
        }
    }

    public void onPoeDetailClick() {
        mPoEDialog.show();
    }

    public void onSpanningTreeClick(){
        if(callback != null)
            callback.goSpanningTreeSetting();
    }

    public void onLldpClick() {
        if(callback != null)
            callback.goLLDPSetting();
    }

    public void onVoiceVlanClick() {
        if(callback != null)
            callback.goVoiceVlanSetting();
    }

    public void onQosClick() {
        if(callback != null)
            callback.goQosSetting();
    }

    public void onIGMPClick() {
        if(callback != null)
            callback.goIGMPSetting();
    }

    public void onJumboFrameClick() {
        if(callback != null)
            callback.goJumboFrameSetting();
    }

    public void showProgress(boolean isShow){
        if(isShow){
            rlLoading.setVisibility(View.VISIBLE);
        } else{
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels pending loads and clears all photo state before rebuilding. An empty or null list
     * shows the no-photo text and counts as loaded. Images with a null or empty url are skipped.
     * Each remaining image gets an inflated view and a Glide target registered in loadMap.
     */
    public void setPhotoList(List<Image> images){
        cancelGlideLoading();

        imageViewMap.clear();
        photoMap.clear();
        llPhoto.removeAllViews();

        if(images == null || images.size() == 0){
            tvNoPhoto.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.GONE);
            photoLoaded = true;
            return;
        } else{
            tvNoPhoto.setVisibility(View.GONE);
            llPhoto.setVisibility(View.VISIBLE);
        }

        for(Image image : images){
            photoMap.put(image.id, image);
        }

        // Sizes are raw pixels: each image box is 640 by 360 px with 15 px side margins.
        LinearLayout.LayoutParams llImage = new LinearLayout.LayoutParams(640, 360);

        llImage.setMargins(15,0,15,0);

        LinearLayout.LayoutParams llNote = new LinearLayout.LayoutParams(640, ViewGroup.LayoutParams.WRAP_CONTENT);
        llNote.setMargins(15,25,15,0);

        for(String key : photoMap.keySet()){

            final Image img = photoMap.get(key);

            if(img.url == null || img.url.isEmpty())
                continue;

            View view = LayoutInflater.from(activity).inflate(R.layout.view_device_detail_photo, llPhoto, false);

            RelativeLayout rlImage = view.findViewById(R.id.layout_image);
            rlImage.setLayoutParams(llImage);

            TextView tvNote = view.findViewById(R.id.tv_note);
            tvNote.setLayoutParams(llNote);
            tvNote.setText(img.description);

            // note text size
            float scale = activity.getResources().getDisplayMetrics().density;
            // getDimension returns pixels, and dividing by density gives the number that
            // setTextSize treats as sp. For example, 42 px at density 3 gives 14.
            float noteDp = activity.getResources().getDimension(R.dimen.text_edittext);
            float noteSp = noteDp / scale;
            tvNote.setTextSize(noteSp);

            ImageView imageView = view.findViewById(R.id.iv_photo);

            ProgressBar progressBar = view.findViewById(com.facebook.R.id.progress_bar);

            // On success, a new thread writes the bitmap to a temp file and scales it, checking
            // the exit flag between steps. It then updates the view only if this target is still
            // the one registered for the id.
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    new Thread(()->{
                        
                        if(isExited) return;

                        Uri uri = EzmUtils.writeImageDataToTempFile(activity, img.id, resource);

                        if(isExited) return;
                        
                        Bitmap bitmap = EzmUtils.scaledDevicePic(resource);

                        if(isExited) return;

                        synchronized (loadMap){
                            // A target cleared by cancelGlideLoading or replaced by a later
                            // setPhotoList no longer matches, so its late result is dropped.
                            if(loadMap.get(img.id) != this) return;
                            loadMap.remove(img.id);
                        }

                        // The temp Uri tag, the bitmap and the spinner change are posted to the UI
                        // thread because they touch views.
                        imageView.post(()->{
                            imageView.setTag(R.id.iv_photo, uri);
                            imageView.setImageBitmap(bitmap);
                            progressBar.setVisibility(View.GONE);
                        });
                    }).start();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                // Removes the entry even without an identity check, so isLoadingImages can drop to
                // false, then hides the spinner.
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if(isExited) return;

                    synchronized (loadMap){
                        loadMap.remove(img.id);
                    }

                    imageView.post(()-> progressBar.setVisibility(View.GONE));
                }
            };
            
            // Registered before the Glide call so that a completing callback finds its own target
            // in the map.
            synchronized (loadMap){
                loadMap.put(img.id, target);
            }
            
            imageViewMap.put(img.id, imageView);

            // Glide.with(activity) ties the request to the activity's lifecycle.
            Glide.with(activity)
                    .asBitmap()
                    .load(img.url)
                    .into(target);

            //open detail
            imageView.setOnClickListener(v -> onImagePhotoClick(v, llPhoto.indexOfChild(view)));

            // Clicks compute their position from the child index at click time, so the index
            // matches the order of views in llPhoto.
            llPhoto.addView(view);
        }

        photoLoaded = true;
    }

    /**
     * Collects Uris in on-screen order, so position lines up with the list; entries are null for
     * photos still loading.
     */
    private void onImagePhotoClick(View v, int position) {
        ArrayList<Uri> uri = new ArrayList<>();
        for(int index=0;index<llPhoto.getChildCount();index++){
            uri.add(((Uri) llPhoto.getChildAt(index).findViewById(R.id.iv_photo).getTag(R.id.iv_photo)));
        }
        if (callback != null){
            callback.goPhotoGallery(uri, position);
        }
    }

    /**
     * Clears every tracked target and then empties the map, so any result that arrives later fails
     * the identity check in onResourceReady.
     */
    private void cancelGlideLoading(){
        synchronized (loadMap){
            for(String key : loadMap.keySet()){
                Glide.with(activity).clear(loadMap.get(key));
            }

            loadMap.clear();
        }
    }

    /**
     * Reports loading until the first setPhotoList, and after that for as long as any target
     * remains in loadMap.
     */
    public boolean isLoadingImages(){
        if(!photoLoaded) return true;
        synchronized (loadMap){
            return !loadMap.isEmpty();
        }
    }

    /**
     * The flag is set first, so running worker threads stop at their next check before the targets
     * are cleared.
     */
    public void stopLoading(){
        isExited = true;
        cancelGlideLoading();
    }

    /**
     * Implemented by the hosting screen. goPortDetail receives null from onPortDetailClick and a
     * specific port from the port option dialog.
     */
    public interface DeviceDetailSwitchBinderCallback{
        void onRenameCallback(String name);
        void changeIPAddress();
        void changeManagementVlan(String vid);
        void goDeviceRealtime();
        void goDeviceLogs();
        void goDeviceReplace();
        void goDeviceReboot();
        void setLedLights(boolean on);
        void setLedBlinking(int sec);
        boolean isLEDOverride();
        void switchLEDOverride();
        void goNoteSetting(String note);
        void goPhotoGallery(ArrayList<Uri> uri, int position);
        void goPhotoEdit(ArrayList<Uri> uri, ArrayList<String> imageId, ArrayList<String> imageNote);
        void goPortDetail(PortDataHandler.Port port);
        void goPdLifeguard();
        void goPoEScheduling();
        void resetPoE(String portId);
        void goVlanSetting();
        void goSpanningTreeSetting();
        void goLLDPSetting();
        void goVoiceVlanSetting();
        void goQosSetting();
        void goIGMPSetting();
        void goJumboFrameSetting();
        void goBack();
    }
}
