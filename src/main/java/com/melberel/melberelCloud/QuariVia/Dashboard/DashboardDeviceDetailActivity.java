package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.ApNetworkList;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.RadioInfo;
import com.lorsara.util.pelvato.model.StatusCode;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace;
import com.melberel.pelvato.R;

import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.base.FragmentHostActivity;
import app.dashboard.handlers.ActionDispatcher;
import app.dashboard.handlers.ActionClickListener;
import app.dashboard.handlers.DeviceActionClickListener;
import app.dashboard.handlers.DeviceApResultListener;
import app.dashboard.handlers.DeviceApTask;
import app.dashboard.handlers.DeviceOperationListener;
import app.dashboard.handlers.ManagementVlanClickListener;
import app.dashboard.handlers.RebootDeviceTask;
import app.dashboard.handlers.RebootResultListener;
import app.dashboard.handlers.ResetToDefaultTask;
import app.databinding.OrgScreenBinding;
import app.dialog.RegularDialog;
import app.ui.RadioPanel;
import app.wifi.WifiConnector;
import app.dashboard.ActivityActionClickListener;
import app.click.ClickDispatcher;
import my.data.DeviceDetail_SSIDs;
import my.data.BonjourDeviceInfo;
import my.util.BonjourWatcher;
import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;
import my.util.SimpleRestApi;

/**
 * Detail screen for one access point. It loads the network's radios and SSIDs, then the AP itself
 * and its management VLAN names, and pushes single-field edits back through updateDevice.
 */
public class DashboardDeviceDetailActivity extends FragmentHostActivity implements RadioPanel.RadioPanelHost, RadioPanel.PhotoClickListener {
    /**
     * Task results and posted follow-ups go through this main-looper handler; the three names are
     * the one handler.
     */
    public static final Handler handler = new Handler();
    public static final Handler mainHandler = handler;
    public static final Handler requestClient = handler;

    public String orgId, hvId, networkId, deviceId, mac, timestamp;
    public final String deviceType = EzmUtils.InventoryType.AP.getTag();
    public boolean isReadOnly, readOnly;
    public boolean isNotificationDirect = false;
    /** The loaded AP; deviceDetail and deviceInfo always hold the same object. */
    public NetworkDeviceAp device, deviceDetail, deviceInfo;
    /** The panel over the binding; the four names are the one panel. */
    public RadioPanel radioPanel, detailPanel, panel, detailView, photoEditor;
    public OrgScreenBinding binding;
    public final List<RadioInfo> networkRadios = new ArrayList<>();
    public final List<DeviceDetail_SSIDs> ssids = new ArrayList<>();
    /** Ids of the network's SSIDs, sent to the channel statistics screen in their string form. */
    public final List<Integer> ssidList = new ArrayList<>();
    /** VLAN id to name; both names are the one map, filled by ManagementVlanResultListener. */
    public final TreeMap<Integer, String> vlanNameMap = new TreeMap<>();
    public final Map<Integer, String> optionNames = vlanNameMap;
    public boolean meshEnabled = false;
    public boolean ledEnabled = true;
    public boolean ledOverride = false;
    public boolean networkLedEnabled = true;
    public boolean rebootPending = false;
    public RegularDialog confirmDialog, cancelDialog, errorDialog, removeDialog, dialog,
            gpsDialog, wifiDialog, removeNetworkDialog, resultDialog;
    public WifiConnector wifiConnector;
    public SimpleRestApi restApi;
    public BonjourWatcher watcher;
    /** Every running task, added under its lock; the three names are the one list. */
    public final List<EzmAsyncTask> runningTasks = new ArrayList<>();
    public final List<EzmAsyncTask> activeTasks = runningTasks;
    public final List<EzmAsyncTask> taskQueue = runningTasks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle b = getIntent().getExtras();
        if (b == null) {
            finish();
            return;
        }
        hvId = b.getString("hvId", "");
        networkId = b.getString("networkId", "");
        deviceId = b.getString("deviceId", "");
        mac = b.getString("mac", "");
        timestamp = b.getString("PARAMS_TIMESTAMP", "");
        isNotificationDirect = b.getBoolean("notificationDirect", false);
        orgId = b.getString("orgId", EzmUtils.getOrgIDSelected());
        isReadOnly = readOnly = !b.getBoolean("PARAMS_IS_ADMIN", EzmUtils.isUserOrgAdmin(hvId, networkId));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_device_detail);
        radioPanel = detailPanel = panel = detailView = photoEditor = new RadioPanel(this, isReadOnly, binding, this);
        binding.setModel(radioPanel);
        // A device passed from the list is shown at once; the full record replaces it on load.
        NetworkDeviceAp passed = (NetworkDeviceAp) b.getSerializable("data");
        if (passed != null) {
            if (passed.id != null) deviceId = passed.id;
            setDevice(passed);
        }
        refreshDevice();
    }

    /* Loading ------------------------------------------------------------------------------- */

    /**
     * Reads the network's radios, SSIDs and LED default from the AP list of the network, then
     * fetches the AP. A failed network read still fetches the AP.
     */
    public final void refreshDevice() {
        setLoading(true);
        EzmAsyncTask networkTask = new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                ApNetworkList list = (ApNetworkList) result;
                if (list.networks != null && !list.networks.isEmpty()) {
                    ApNetworkList.NetworkInfo info = list.networks.get(0);
                    boolean outdoor = device != null && "outdoor".equals(device.category);
                    List<NetworkDeviceAp.NetworkDeviceRadioInfo> radios = outdoor && info.outDoorRadioList != null ? info.outDoorRadioList : info.radios;
                    networkRadios.clear();
                    if (radios != null) networkRadios.addAll(radios);
                    ssids.clear();
                    ssidList.clear();
                    if (info.ssids != null) {
                        for (ApNetworkList.SsidConfig config : info.ssids) {
                            ssids.add(new DeviceDetail_SSIDs(config, 0, 0, 0));
                            try {
                                ssidList.add(Integer.valueOf(config.id));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    networkLedEnabled = info.is_led_enable == null || info.is_led_enable;
                }
                loadDevice();
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                loadDevice();
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                return EzmGsonUtils.parseJsonResult(ApNetworkList.class,
                        EzmUtils.getEzmClient().listNetworkAps(orgId, hvId, networkId, 0, 1, "mac", "+", null));
            }

            @Override
            public void setFinish() {
                synchronized (runningTasks) {
                    runningTasks.remove(getThis());
                }
            }
        };
        synchronized (runningTasks) {
            runningTasks.add(networkTask);
        }
    }

    public final void refreshDeviceInfo() {
        refreshDevice();
    }

    public final void reload() {
        refreshDevice();
    }

    public final void loadDevice() {
        DeviceApTask task = new DeviceApTask(this, handler, new ResultHandler(this));
        synchronized (runningTasks) {
            runningTasks.add(task);
        }
        loadPhotos();
    }

    /** Fills the panel from the AP and keeps the LED and mesh flags the edits start from. */
    public final void setDevice(NetworkDeviceAp ap) {
        device = deviceDetail = deviceInfo = ap;
        if (ap.mac != null) mac = ap.mac;
        if (ap.network_id != null) networkId = ap.network_id;
        radioPanel.subtitle = EzmUtils.convertNullString(ap.name, false);
        radioPanel.nameInput.setText(radioPanel.subtitle);
        setText(R.id.textview_devicemodel, EzmUtils.convertNullString(ap.model, false));
        setText(R.id.textview_networkname, ap.network_name);
        setText(R.id.textview_devicesn, EzmUtils.convertNullString(ap.serial_number, false));
        setText(R.id.textview_devicemac, EzmUtils.convertNullString(EzmUtils.getMacString(ap.mac), false));
        setText(R.id.textview_devicenote, EzmUtils.convertNullString(ap.description, false));
        setText(R.id.textview_devicelocation, EzmUtils.convertNullString(ap.address, false));
        setText(R.id.tv_configuration, getString(ap.isConfigUpToDate != null && ap.isConfigUpToDate ?
                R.string.ConfigurationUpToDate : R.string.ConfigurationOutOfDate));
        NetworkDeviceAp.ApInfo info = ap.information;
        boolean online = info != null && EzmUtils.isDeviceOnline(info.status);
        setText(R.id.textview_online, getString(online ? R.string.Online : R.string.Offline));
        setText(R.id.textview_fw, info != null && info.firmware_version != null ? info.firmware_version : "--");
        setText(R.id.textview_date, info != null ? EzmUtils.getPeriodFromSeconds(info.uptime, true) : "");
        NetworkDeviceAp.IpStatus lan = info == null ? null : info.lan;
        String mode = ap.config != null && ap.config.ethernet != null ? ap.config.ethernet.mode : (lan == null ? null : lan.mode);
        EzmUtils.NetworkModeType modeType = EzmUtils.getEnumItemByTag(EzmUtils.NetworkModeType.class, mode);
        setText(R.id.textview_auto_config, modeType == null ? "--" : modeType.getDisplayTag(this));
        setText(R.id.textview_ipv4, lan == null ? "--" : EzmUtils.convertNullString(lan.ip, false));
        setText(R.id.textview_subnet, lan == null ? "--" : EzmUtils.convertNullString(lan.mask, false));
        setText(R.id.textview_gateway, lan == null ? "--" : EzmUtils.convertNullString(lan.gateway, false));
        setText(R.id.textview_dns1, lan == null ? "--" : EzmUtils.convertNullString(lan.primary_dns, false));
        setText(R.id.textview_dns2, lan == null ? "--" : EzmUtils.convertNullString(lan.secondary_dns, false));
        List<RadioInfo> deviceRadios = new ArrayList<>();
        if (ap.config != null) {
            meshEnabled = ap.config.is_mesh_enable != null && ap.config.is_mesh_enable;
            if (ap.config.radios != null) deviceRadios.addAll(ap.config.radios);
            NetworkDeviceAp.LedSetting led = ap.config.led_setting;
            ledOverride = led != null && led.is_override != null && led.is_override;
            ledEnabled = led != null && led.is_enable != null ? led.is_enable : networkLedEnabled;
        }
        radioPanel.updateRadioStatus(networkRadios, deviceRadios, meshEnabled);
        radioPanel.setEnableState(ledOverride, ledOverride ? ledEnabled : networkLedEnabled);
    }

    public final void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }

    public final void loadPhotos() {
        EzmAsyncTask photoTask = new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                EzmResultList resultList = (EzmResultList) result;
                if (resultList.status != HttpURLConnection.HTTP_OK) return;
                LinearLayout container = findViewById(R.id.linearLayout_photo);
                View empty = findViewById(R.id.tv_no_photo);
                radioPanel.images.clear();
                radioPanel.imageViews.clear();
                if (container != null) container.removeAllViews();
                List imageList = resultList.list;
                if (imageList != null) {
                    for (Image image : (List<Image>) imageList) {
                        radioPanel.images.put(image.id, image);
                    }
                }
                for (Image image : radioPanel.images.values()) {
                    if (container == null || image.url == null || image.url.isEmpty()) continue;
                    View photoView = LayoutInflater.from(DashboardDeviceDetailActivity.this)
                            .inflate(R.layout.view_device_detail_photo, container, false);
                    ((TextView) photoView.findViewById(R.id.tv_note)).setText(image.description);
                    ImageView photo = photoView.findViewById(R.id.iv_photo);
                    // The Uri is kept on the view for the gallery and the photo editor.
                    photo.setTag(R.id.iv_photo, Uri.parse(image.url));
                    Glide.with(DashboardDeviceDetailActivity.this).load(image.url).into(photo);
                    radioPanel.imageViews.put(image.id, photo);
                    // A tap opens the gallery at this photo.
                    photo.setOnClickListener(new ActionClickListener(radioPanel, photoView, 10));
                    container.addView(photoView);
                }
                if (empty != null) empty.setVisibility(radioPanel.images.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                return EzmGsonUtils.parseJsonListResult(Image[].class, EzmUtils.getEzmClient().listDeviceImages(orgId, hvId, networkId, deviceId));
            }

            @Override
            public void setFinish() {
                synchronized (runningTasks) {
                    runningTasks.remove(getThis());
                }
            }
        };
        synchronized (runningTasks) {
            runningTasks.add(photoTask);
        }
    }

    /* Edits --------------------------------------------------------------------------------- */

    /**
     * Sends a partial AP (only the fields set on ap) and posts onSuccess when the cloud answers
     * 200. Any other answer shows the failure dialog, whose OK reloads the AP.
     */
    public final void updateDevice(final NetworkDeviceAp ap, final Runnable onSuccess) {
        setLoading(true);
        EzmAsyncTask task = new EzmAsyncTask(handler, new TaskResultListener(this, onSuccess)) {
            @Override
            public Object getResult() throws Exception {
                return EzmGsonUtils.parseJsonResult(StatusCode.class,
                        EzmUtils.getEzmClient().updateNetworkAp(orgId, hvId, networkId, deviceId, ap));
            }

            @Override
            public void setFinish() {
                synchronized (runningTasks) {
                    runningTasks.remove(getThis());
                }
            }
        };
        synchronized (runningTasks) {
            runningTasks.add(task);
        }
    }

    public final void updateDeviceConfig(NetworkDeviceAp ap, Runnable onSuccess) {
        updateDevice(ap, onSuccess);
    }

    public final void processResetAction(NetworkDeviceAp ap, Runnable onSuccess) {
        updateDevice(ap, onSuccess);
    }

    /** Returns false when the setting cannot be sent: no AP loaded yet, or a read-only user. */
    public final boolean updateLedSetting(NetworkDeviceAp.LedSetting setting) {
        if (device == null || isReadOnly) return false;
        NetworkDeviceAp ap = new NetworkDeviceAp();
        ap.config = new NetworkDeviceAp.NetworksConfig();
        ap.config.led_setting = setting;
        updateDevice(ap, this::refreshDevice);
        return true;
    }

    /** The management VLAN picked in the option picker is confirmed before it is sent. */
    public final void applySelection(boolean enabled, Integer vlanId, String name) {
        String message = enabled ? name : getString(R.string.Disabled);
        (dialog = new RegularDialog(this, getString(R.string.VLAN), message, getString(R.string.OK),
                new ManagementVlanClickListener(this, enabled, vlanId, name), getString(R.string.Cancel),
                v -> dialog.dialog.dismiss())).dialog.show();
    }

    public final boolean canEdit() {
        return !isReadOnly && device != null;
    }

    public final boolean canOpenSsid() {
        return device != null && device.config != null;
    }

    public final boolean canViewPhotos() {
        return device != null;
    }

    public final void reboot() {
        setLoading(true);
        RebootDeviceTask task = new RebootDeviceTask(this, handler, new RebootResultListener(this),
                orgId, networkId, deviceId, device == null ? null : device.serial_number);
        synchronized (runningTasks) {
            runningTasks.add(task);
        }
    }

    /* Local reset --------------------------------------------------------------------------- */

    /**
     * With confirm set the user is asked first; the confirmation comes back through
     * sendButtonCommand. Without it the phone joins the AP's management Wi-Fi.
     */
    public final void connectLocalNetwork(String deviceMac, boolean confirm) {
        if (confirm) {
            (confirmDialog = new RegularDialog(this, getString(R.string.ResetToDefaultTitle), getString(R.string.ResetToDefaultTitle),
                    getString(R.string.OK), new DeviceActionClickListener(this, deviceMac, false),
                    getString(R.string.Cancel), v -> confirmDialog.dialog.dismiss())).dialog.show();
            return;
        }
        setLoading(true);
        if (wifiConnector == null) wifiConnector = new WifiConnector(this);
        String ssid = managementSsid(deviceMac);
        wifiConnector.connect(ssid, devicePassword(deviceMac), true, new ActionDispatcher(this, ssid, 0));
    }

    public final void sendButtonCommand(String deviceMac, boolean confirm) {
        connectLocalNetwork(deviceMac, confirm);
    }

    /**
     * Joined the AP's Wi-Fi: the AP is found by Bonjour and told to reset over its link-local
     * address. DeviceOperationListener shows the outcome.
     */
    public final void showConnected(final String ssid) {
        final String deviceMac = EzmUtils.getMacString(mac);
        if (watcher == null) watcher = new BonjourWatcher(this, deviceMac);
        watcher.addEventListener(new BonjourWatcher.BonjourEventListener() {
            @Override
            public void onWatcherFound(String serviceName, BonjourDeviceInfo info) {
                if (info == null || !info.macAddress.equalsIgnoreCase(deviceMac) || watcher.isStop()) return;
                watcher.stopBonjour();
                ResetToDefaultTask task = new ResetToDefaultTask(DashboardDeviceDetailActivity.this, handler, false,
                        new DeviceOperationListener(DashboardDeviceDetailActivity.this, ssid), info.ip6Address, devicePassword(mac));
                synchronized (runningTasks) {
                    runningTasks.add(task);
                }
            }

            @Override
            public void onWatcherLost(String serviceName) {
            }

            @Override
            public void onWatcherFailed(BonjourWatcher.BonjourWatchError errorCode, int httpStatusCode, String httpStatusText) {
                watcher.stopBonjour();
                setLoading(false);
                unpairDevice(mac, false);
                showMessage(getString(R.string.ConnectWiFiFailedMessage), null);
            }
        });
        watcher.startBonjour(true);
    }

    /** Forgets the AP's management Wi-Fi; with finishAfter set the screen closes too. */
    public final void unpairDevice(String deviceMac, boolean finishAfter) {
        if (wifiConnector != null) wifiConnector.removeSavedNetwork(managementSsid(deviceMac));
        if (finishAfter) finish();
    }

    /** The AP's management SSID ends with the last six digits of its MAC. */
    public static String managementSsid(String deviceMac) {
        String compact = deviceMac.replace(":", "").toUpperCase();
        return EzmConfigs.DEFAULT_SSID_PREFIX + compact.substring(6, 12);
    }

    /** The management Wi-Fi key, derived from the MAC as on the local connection screen. */
    public static String devicePassword(String deviceMac) {
        String seed = deviceMac.replace(":", "").toUpperCase().substring(4, 12);
        for (int repeat = 0; repeat < 2; repeat++) {
            seed = seed + seed;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"))) {
                int value = b & 0xFF;
                if (value < 16) hex.append("0");
                hex.append(Integer.toHexString(value));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /* UI ------------------------------------------------------------------------------------ */

    public final void setLoading(boolean show) {
        View loading = findViewById(R.id.layout_loading);
        if (loading != null) loading.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public final void showLoading(boolean show) {
        setLoading(show);
    }

    /** Shows message; a networkName also forgets that Wi-Fi when the dialog is closed. */
    public final void showError(String message, final String networkName) {
        setLoading(false);
        (errorDialog = new RegularDialog(this, getString(R.string.Failed), message, getString(R.string.OK), v -> {
            if (networkName != null) unpairDevice(mac, false);
            errorDialog.dialog.dismiss();
        })).dialog.show();
    }

    public static void showError(DashboardDeviceDetailActivity activity, String message) {
        activity.showError(message, null);
    }

    public final void showMessage(String message, String networkName) {
        showError(message, networkName);
    }

    public final void onBackClicked() {
        // Opened from a notification, back leads to the network's dashboard.
        if (isNotificationDirect) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("app_destination", EzmUtils.NotificationType.Device_AP.getTag());
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 105:
                loadPhotos();
                break;
            case 110:
                if (data != null) {
                    String description = data.getStringExtra("description");
                    if (device != null) device.description = description;
                    setText(R.id.textview_devicenote, EzmUtils.convertNullString(description, false));
                }
                break;
            case 111:
                if (data != null && data.getBooleanExtra(DashboardDeviceDetailActivity_Replace.PARAMS_IS_SUCCESS, false)) finish();
                break;
            case 114:
                // The mesh screen returns the AP it paired, which is now on the network.
                if (data != null && data.getStringExtra("config") != null) {
                    setDevice(new Gson().fromJson(data.getStringExtra("config"), NetworkDeviceAp.class));
                }
                refreshDevice();
                break;
            default:
                // Radio (108) and IP (109) settings were saved by their screens.
                refreshDevice();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location granted for the local reset: ask again from the start.
        if (requestCode == 112 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && mac != null) {
            connectLocalNetwork(mac.toUpperCase(), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            synchronized (runningTasks) {
                for (EzmAsyncTask task : runningTasks) {
                    if (!task.isFinished() && !task.isCanceled()) task.cancel();
                }
            }
            if (watcher != null) watcher.stopBonjour();
            radioPanel.clearImages();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Result of the AP fetch: success fills the screen; a failure offers a retry when the screen
     * was opened from a notification.
     */
    public static final class ResultHandler implements EzmAsyncTask.PelvaToTaskResultListener {
        public final DashboardDeviceDetailActivity this$0;

        public ResultHandler(DashboardDeviceDetailActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onSuccess(Object result) {
            new DeviceApResultListener(this$0).onSuccess(result);
        }

        @Override
        public void onFailure(EzmAsyncTask.EzmTaskError error) {
            this$0.setLoading(false);
            if (this$0.isNotificationDirect) {
                (this$0.resultDialog = new RegularDialog(this$0, this$0.getString(R.string.OperationFailTitle),
                        this$0.getString(R.string.OperationFailMessage), this$0.getString(R.string.OK),
                        new ActivityActionClickListener(this$0, 23))).dialog.show();
            }
        }
    }

    /**
     * Result of an AP update: code 200 posts the follow-up, anything else reports the failure and
     * reloads the AP from the confirm button.
     */
    public static final class TaskResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
        public final DashboardDeviceDetailActivity outer;
        public final Runnable onSuccess;

        public TaskResultListener(DashboardDeviceDetailActivity outer, Runnable onSuccess) {
            this.outer = outer;
            this.onSuccess = onSuccess;
        }

        @Override
        public void onSuccess(Object result) {
            StatusCode status = (StatusCode) result;
            outer.setLoading(false);
            if (status.code != null && status.code == HttpURLConnection.HTTP_OK) {
                if (onSuccess != null) handler.post(onSuccess);
            } else {
                showFailure();
            }
        }

        @Override
        public void onFailure(EzmAsyncTask.EzmTaskError error) {
            outer.setLoading(false);
            showFailure();
        }

        public final void showFailure() {
            (outer.confirmDialog = new RegularDialog(outer, outer.getString(R.string.OperationFailTitle),
                    outer.getString(R.string.OperationFailMessage), outer.getString(R.string.OK),
                    new ClickDispatcher(this, 21))).dialog.show();
        }
    }
}
