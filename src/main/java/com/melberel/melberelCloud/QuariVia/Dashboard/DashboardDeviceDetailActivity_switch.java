/*
 * Shows one network switch's details and pushes edits of its settings back to the server. onCreate
 * reads the launch extras, then loadSwitchProfile fetches the network's switch profile and,
 * whether it succeeds or fails, calls loadDeviceDetail. That method fetches the device, reloads
 * its photos, starts link aggregation and VLAN requests, binds the fields through showDeviceDetail
 * and shows the effective feature states. Settings edited in child activities come back through
 * onActivityResult and go out through submitConfig as a config holding one section. Requests are
 * registered in the tasks list under its lock, and onStop cancels unfinished ones and clears the
 * handler when the activity finishes, while showLoading blocks touches as requests run.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import pelvato.api.FalconApi;
import app.base.FragmentHostActivity;
import app.ui.callback.EventRelay;
import app.databinding.QuariViaBaseBinding;
import app.dialog.RegularDialog;
import app.dashboard.handlers.ClickDispatcher;
import app.dashboard.handlers.DeferredTask;
import app.dashboard.handlers.FetchLinkAggregationsTask;
import app.dashboard.handlers.MaintenanceJob;
import app.dashboard.handlers.MultiTask;
import app.dashboard.handlers.PortListListener;
import app.dashboard.handlers.SwitchInfoUpdater;
import app.dashboard.handlers.SwitchRefreshTask;
import app.dashboard.handlers.SwitchReloadTask;
import app.dashboard.handlers.SwitchVlanTask;
import app.dashboard.handlers.VlanResultListener;
import app.dashboard.ActivityActionClickListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import app.ui.PortDetailView;
import app.ui.ThumbnailLoadTargetA;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.LinkAggregations;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.SwitchProfileList;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;
import my.util.PortDataHandler;
import com.google.gson.JsonElement;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The public mutable fields act as shared state. Helper listeners and tasks such as
 * PortListListener, VlanResultListener, SwitchReloadTask and SwitchRefreshTask receive this
 * activity in their constructors, and PortDetailView receives it as its PortDetailHost.
 */
public class DashboardDeviceDetailActivity_switch extends FragmentHostActivity implements PortDetailView.PortDetailHost {
    public final String inventoryType = EzmUtils.InventoryType.Switch.getTag();
    /**
     * hvId and networkId come from the launch extras and orgId from the selected organization.
     * deviceId, mac, model, deviceName and networkName come from the extras or from
     * showDeviceDetail. The request bodies read these fields when they run, so they must be set by
     * then.
     */
    public String orgId, hvId, networkId, deviceId, model, deviceName, networkName, mac, timestamp;
    public boolean isReadOnly;
    /**
     * Profile settings taken from the first entry of the profile list. The field stays as it was
     * (null on first load) when the profile request fails, and the effective-status fallbacks in
     * loadDeviceDetail then yield false.
     */
    public NetworkSwitchSetting networkSetting;
    /**
     * The latest device data, parsed from the launch extra or replaced by each successful
     * loadDeviceDetail. The partial objects sent through submitConfig are separate instances and
     * leave it untouched.
     */
    public NetworkDeviceSwitch deviceSwitch;
    public final List<NetworkVLAN> networkVlans = new ArrayList<>();
    /**
     * Maps VLAN id to name, kept sorted by id by the TreeMap, and is handed to PortDetailActivity
     * and PortEditDialog.
     */
    public final TreeMap<Integer, String> vlanMap = new TreeMap<>();
    /**
     * editPort uses it to resolve trunk ports, and it is also passed to PortDetailActivity as a
     * Serializable extra.
     */
    public final List<LinkAggregations> trunkList = new ArrayList<>();
    /**
     * These are the defaults before any data arrives. The profile LED counts as on until
     * loadSwitchProfile replaces it, with null becoming false there, and showDeviceDetail
     * recomputes the override and device LED flags from the device config.
     */
    public boolean isProfileLedEnabled = true;
    public boolean isLedOverride = false;
    public boolean isLedEnabled = true;
    /**
     * When true, a failed device load shows a failure dialog, and finishDetail opens
     * DashboardActivity instead of only finishing.
     */
    public boolean isNotificationDirect = false;
    /**
     * Only when true does a normal exit through finishDetail return RESULT_OK with the device ids.
     */
    public boolean isFinishWithResult = false;
    /**
     * Every request started here is added to this list and removes itself in setFinish. All access
     * goes through synchronized (tasks), because onStop and isTaskListEmpty read the list while
     * tasks remove themselves.
     */
    public final List<EzmAsyncTask> tasks = new ArrayList<>();
    public PortDetailView detailView;
    /**
     * It is created with the no-argument constructor while the activity is built on the main
     * thread, so it is bound to the main looper. It is passed to every EzmAsyncTask and carries
     * submitConfig's follow-up runnables, and onStop empties it.
     */
    public final Handler handler = new Handler();
    /**
     * Stays null until the first bind, then holds the summary's firmware version or an empty
     * string when there is no summary.
     */
    public String firmwareVersion = null;
    public RegularDialog failDialog;
    public RegularDialog secondaryDialog;

    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle b = getIntent().getExtras();
        // Missing ids default to empty strings.
        hvId = b.getString("hvId", "");
        networkId = b.getString("networkId", "");
        //組織管理員權限判斷
        isReadOnly = !b.getBoolean("PARAMS_IS_ADMIN", EzmUtils.isUserOrgAdmin(hvId, networkId));
        // The layout is bound and PortDetailView is created before the extras are examined,
        // because showDeviceDetail and showLoading below write into detailView. The read-only flag
        // passed in is the negation of the admin extra, or of EzmUtils.isUserOrgAdmin when that
        // extra is absent.
        QuariViaBaseBinding quariViaBaseBinding = (QuariViaBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_dashboard_device_detail_switch);
        detailView = new PortDetailView(this, isReadOnly, quariViaBaseBinding, this);
        quariViaBaseBinding.setViewModel(detailView);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
        } else {
            isNotificationDirect = bundle.getBoolean("notificationDirect", false);
            orgId = EzmUtils.getOrgIDSelected();
            timestamp = bundle.getString("PARAMS_TIMESTAMP", "");
            // There are two launch forms. In the first, a full device JSON is bound right away,
            // and showDeviceDetail sets deviceId and mac from it. In the second, only mac and
            // deviceId arrive, and the requests below use them to find the switch.
            if (bundle.containsKey("PARAMS_DEVICE_DETAIL")) {
                deviceSwitch = new Gson().fromJson(bundle.getString("PARAMS_DEVICE_DETAIL", ""), NetworkDeviceSwitch.class);
                if (deviceSwitch != null) {
                    showDeviceDetail();
                }
            } else {
                mac = bundle.getString("mac");
                deviceId = bundle.getString("deviceId");
            }
        }
        // Runs in both launch forms. The profile request chains into loadDeviceDetail on success
        // and on failure, so the profile is normally in place before effective feature states are
        // computed.
        loadSwitchProfile();


        // A zero minimum fetch interval makes fetchAndActivate go to the server instead of reusing
        // a cached fetch, and the XML defaults apply until activation completes. Both setters are
        // asynchronous, and their results are not awaited.
        FirebaseRemoteConfig appConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings remoteConfigSettings = builder.build();
        appConfig.setConfigSettingsAsync(remoteConfigSettings);

        //Set default values
        appConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        appConfig.fetchAndActivate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reaches the request-code switch. Other results go to the superclass, and
        // OK results with an unlisted code are dropped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 105 rebuilds the photo row.
                case 105:
                    loadPhotos();
                    break;
                // 109 reloads the device only when the child reports PARAM_UPDATE.
                case 109:
                    if (data != null && data.getBooleanExtra("PARAM_UPDATE", false)) {
                        loadDeviceDetail();
                    }
                    break;
                // 110 carries the new description and writes it to both detailView.serialNumber
                // and its text view, with no server round trip.
                case 110:
                    String description = data.getStringExtra("description");
                    detailView.serialNumber = description;
                    detailView.nameText.setText(EzmUtils.convertNullString(description, false));
                    break;
                // 111 closes this screen when the replace flow reports success, going through
                // finishDetail so notification launches still open the dashboard.
                case 111:
                    if (data.getBooleanExtra(DashboardDeviceDetailActivity_Replace.PARAMS_IS_SUCCESS, false)) {
                        finishDetail();
                    }
                    break;
                // 10000 and 10001 (the latter is editPort's PortDetailActivity) reload the
                // profile, which in turn reloads the device.
                case 10000:
                case 10001:
                    if (data != null && data.getBooleanExtra("PARAM_IS_UPDATE", false)) {
                        loadSwitchProfile();
                    }
                    break;
                // Cases 10002 to 10007 share one pattern. The child returns one settings section
                // as JSON_RESULT, which is parsed into the matching device type and set on an
                // otherwise empty Config inside a new NetworkDeviceSwitch, so submitConfig sends
                // only that section. Each case supplies its own success and failure runnables.
                case 10002:
                    String stpStr = data.getStringExtra("JSON_RESULT");
                    Gson gson = new Gson();
                    NetworkDeviceSwitch.DeviceSpanningTree stp = gson.fromJson(stpStr, NetworkDeviceSwitch.DeviceSpanningTree.class);
                    NetworkDeviceSwitch.Config config0 = new NetworkDeviceSwitch.Config();
                    config0.spanning_tree_protocol = stp;

                    NetworkDeviceSwitch networkDeviceSwitch0 = new NetworkDeviceSwitch();
                    networkDeviceSwitch0.config = config0;

                    submitConfig(networkDeviceSwitch0
                            , new SwitchReloadTask(this, 0)
                            , DeferredTask.TASK_NOOP_0);
                    break;
                case 10003:
                    String lldpStr = data.getStringExtra("JSON_RESULT");
                    Gson gson1 = new Gson();
                    NetworkDeviceSwitch.DeviceLLDP lldp = gson1.fromJson(lldpStr, NetworkDeviceSwitch.DeviceLLDP.class);
                    NetworkDeviceSwitch.Config config1 = new NetworkDeviceSwitch.Config();
                    config1.lldp = lldp;

                    NetworkDeviceSwitch networkDeviceSwitch1 = new NetworkDeviceSwitch();
                    networkDeviceSwitch1.config = config1;

                    submitConfig(networkDeviceSwitch1
                            , new SwitchReloadTask(this, 1)
                            , MultiTask.startSwitchTask);
                    break;
                // Voice VLAN is wrapped in a ConfigVlan instead of being set directly, because the
                // device config nests it under vlan.voice, as the read in loadDeviceDetail shows.
                case 10004:
                    String vlanStr = data.getStringExtra("JSON_RESULT");
                    Gson gsonVlan = new Gson();
                    NetworkDeviceSwitch.DeviceVoiceVLAN voiceVlan = gsonVlan.fromJson(vlanStr, NetworkDeviceSwitch.DeviceVoiceVLAN.class);
                    NetworkDeviceSwitch.Config config2Vlan = new NetworkDeviceSwitch.Config();
                    config2Vlan.vlan = new NetworkDeviceSwitch.ConfigVlan(voiceVlan);
                    NetworkDeviceSwitch networkDeviceSwitch2Vlan = new NetworkDeviceSwitch();
                    networkDeviceSwitch2Vlan.config = config2Vlan;

                    submitConfig(networkDeviceSwitch2Vlan
                            , new SwitchRefreshTask(this, 0)
                            , DeferredTask.TASK_NOOP_1);
                    break;
                case 10005:
                    String qosStr = data.getStringExtra("JSON_RESULT");
                    Gson gson2 = new Gson();
                    NetworkDeviceSwitch.DeviceQos qos = gson2.fromJson(qosStr, NetworkDeviceSwitch.DeviceQos.class);
                    NetworkDeviceSwitch.Config config3 = new NetworkDeviceSwitch.Config();
                    config3.qos = qos;

                    NetworkDeviceSwitch networkDeviceSwitch3 = new NetworkDeviceSwitch();
                    networkDeviceSwitch3.config = config3;

                    submitConfig(networkDeviceSwitch3
                            , new SwitchReloadTask(this, 2)
                            , MultiTask.qosFailureTask);
                    break;
                case 10006:
                    String igmpStr = data.getStringExtra("JSON_RESULT");
                    Gson gson3 = new Gson();
                    NetworkDeviceSwitch.DeviceIGMP igmp = gson3.fromJson(igmpStr, NetworkDeviceSwitch.DeviceIGMP.class);
                    NetworkDeviceSwitch.Config config4 = new NetworkDeviceSwitch.Config();
                    config4.igmp_snooping = igmp;

                    NetworkDeviceSwitch networkDeviceSwitch4 = new NetworkDeviceSwitch();
                    networkDeviceSwitch4.config = config4;

                    submitConfig(networkDeviceSwitch4
                            , new SwitchRefreshTask(this, 1)
                            , DeferredTask.TASK_NOOP_2);
                    break;
                case 10007:
                    String jumboStr = data.getStringExtra("JSON_RESULT");
                    Gson gson4 = new Gson();
                    NetworkDeviceSwitch.DeviceJumboFrame jumbo = gson4.fromJson(jumboStr, NetworkDeviceSwitch.DeviceJumboFrame.class);
                    NetworkDeviceSwitch.Config config5 = new NetworkDeviceSwitch.Config();
                    config5.jumbo_frames = jumbo;

                    NetworkDeviceSwitch networkDeviceSwitch5 = new NetworkDeviceSwitch();
                    networkDeviceSwitch5.config = config5;

                    submitConfig(networkDeviceSwitch5
                            , new SwitchInfoUpdater(this, 0)
                            , MaintenanceJob.NO_OP_B);
                    break;
                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fetches the device by orgId, hvId, networkId and deviceId and rebuilds the screen from it.
     * The overlay shown here is hidden by loadPhotos' listener after a successful load, or by
     * onFailure below.
     */
    public final void loadDeviceDetail() {
        showLoading(true);

        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                // The cast holds because getResult parses a NetworkDeviceSwitch. The order
                // matters: the two follow-up tasks are registered, photos are reloaded, and then
                // deviceSwitch is replaced before showDeviceDetail and the status code below read
                // it.
                Empty e = (Empty) result;
                DashboardDeviceDetailActivity_switch activity = DashboardDeviceDetailActivity_switch.this;

                // PortListListener and VlanResultListener receive the results of these two tasks.
                // Both tasks are added to tasks under its lock so that onStop can cancel them.
                PortListListener portListListener = new PortListListener(activity);
                FetchLinkAggregationsTask fetchLinkAggregationsTask = new FetchLinkAggregationsTask(activity, activity.handler, portListListener);
                synchronized (activity.tasks) {
                    activity.tasks.add(fetchLinkAggregationsTask);
                }

                VlanResultListener vlanResultListener = new VlanResultListener(activity);
                SwitchVlanTask switchVlanTask = new SwitchVlanTask(activity, activity.handler, vlanResultListener, 4094);
                synchronized (activity.tasks) {
                    activity.tasks.add(switchVlanTask);
                }
                activity.loadPhotos();
                activity.deviceSwitch = (NetworkDeviceSwitch) e;
                activity.showDeviceDetail();

                // device values win when overridden, otherwise the profile's apply
                NetworkDeviceSwitch.Config currentConfig = activity.deviceSwitch.config;
                boolean isJumboFramesEnabled, isSpanningTreeEnabled, isLLDPEnabled, isVoiceVLANEnabled, isIGMPEnabled, isQoSEnabled;
                try {
                    NetworkDeviceSwitch.DeviceJumboFrame thisJumbo = currentConfig.jumbo_frames;
                    // Worked example: with the device section at is_override true and isEnable
                    // false, the status reads Disabled even if the profile enables it. With
                    // is_override true but isEnable null, the profile value is used. A null
                    // anywhere along the chain (config, the section, or the profile's section)
                    // throws and lands in the catch, which uses the profile alone and false when
                    // the profile or its section is null.
                    isJumboFramesEnabled = thisJumbo.is_override && thisJumbo.isEnable != null ?
                            thisJumbo.isEnable : activity.networkSetting.jumbo.isEnable;
                } catch (Exception ex) {
                    SwitchSetting.Jumbo profileJumbo = activity.networkSetting != null ? activity.networkSetting.jumbo : null;
                    isJumboFramesEnabled = profileJumbo != null ? profileJumbo.isEnable : false;
                }
                // The next five blocks apply the jumbo-frame rule above to spanning tree, LLDP,
                // voice VLAN, IGMP and QoS.
                try {
                    NetworkDeviceSwitch.DeviceSpanningTree thisSpanningTree = currentConfig.spanning_tree_protocol;
                    isSpanningTreeEnabled = thisSpanningTree.is_override && thisSpanningTree.isEnable != null ?
                            thisSpanningTree.isEnable : activity.networkSetting.spanningTree.isEnable;
                } catch (Exception ex) {
                    SwitchSetting.SpanningTree profileSpanningTree = activity.networkSetting != null ? activity.networkSetting.spanningTree : null;
                    isSpanningTreeEnabled = profileSpanningTree != null ? profileSpanningTree.isEnable : false;
                }
                try {
                    NetworkDeviceSwitch.DeviceLLDP thisLLDP = currentConfig.lldp;
                    isLLDPEnabled = thisLLDP.is_override && thisLLDP.isEnable != null ?
                            thisLLDP.isEnable : activity.networkSetting.lldp.isEnable;
                } catch (Exception ex) {
                    SwitchSetting.LLDP profileLLDP = activity.networkSetting != null ? activity.networkSetting.lldp : null;
                    isLLDPEnabled = profileLLDP != null ? profileLLDP.isEnable : false;
                }
                try {
                    // Voice VLAN sits one level deeper, so a missing vlan section also lands in
                    // the catch. The profile fallback checks both vlan and voiceVLAN before
                    // reading the flag.
                    NetworkDeviceSwitch.DeviceVoiceVLAN thisVoiceVLAN = currentConfig.vlan.voice;
                    isVoiceVLANEnabled = thisVoiceVLAN.is_override && thisVoiceVLAN.isEnable != null ?
                            thisVoiceVLAN.isEnable : activity.networkSetting.vlan.voiceVLAN.isEnable;
                } catch (Exception ex) {
                    SwitchSetting.VLAN profileVlan = activity.networkSetting != null ? activity.networkSetting.vlan : null;
                    isVoiceVLANEnabled = profileVlan != null ? (profileVlan.voiceVLAN != null ? profileVlan.voiceVLAN.isEnable : false) : false;
                }
                try {
                    NetworkDeviceSwitch.DeviceIGMP thisIGMP = currentConfig.igmp_snooping;
                    isIGMPEnabled = thisIGMP.is_override && thisIGMP.isEnable != null ?
                            thisIGMP.isEnable : activity.networkSetting.igmp.isEnable;
                } catch (Exception ex) {
                    SwitchSetting.IGMP profileIGMP = activity.networkSetting != null ? activity.networkSetting.igmp : null;
                    isIGMPEnabled = profileIGMP != null ? profileIGMP.isEnable : false;
                }
                try {
                    NetworkDeviceSwitch.DeviceQos thisQoS = currentConfig.qos;
                    isQoSEnabled = thisQoS.is_override && thisQoS.isEnable != null ?
                            thisQoS.isEnable : activity.networkSetting.qoS.isEnable;
                } catch (Exception ex) {
                    SwitchSetting.QoS profileQoS = activity.networkSetting != null ? activity.networkSetting.qoS : null;
                    isQoSEnabled = profileQoS != null ? profileQoS.isEnable : false;
                }

                // Each text view is fixed to one feature, and its name does not match that
                // feature: detailText shows jumbo frames, versionText spanning tree, noteText
                // LLDP, serialText voice VLAN, timeText IGMP and macText QoS.
                PortDetailView view = activity.detailView;
                String enabledText = view.activity.getString(R.string.Enable);
                String disabledText = view.activity.getString(R.string.Disabled);
                view.detailText.setText(isJumboFramesEnabled ? enabledText : disabledText);
                view.versionText.setText(isSpanningTreeEnabled ? enabledText : disabledText);
                view.noteText.setText(isLLDPEnabled ? enabledText : disabledText);
                view.serialText.setText(isVoiceVLANEnabled ? enabledText : disabledText);
                view.timeText.setText(isIGMPEnabled ? enabledText : disabledText);
                view.macText.setText(!isQoSEnabled ? disabledText : enabledText);
                // Port binding uses the device just stored. Any exception is swallowed, so the
                // fields bound above stay filled.
                try {
                    PortDataHandler portDataHandler = new PortDataHandler(DashboardDeviceDetailActivity_switch.this.deviceSwitch);
                    DashboardDeviceDetailActivity_switch.this.detailView.bindPortData(portDataHandler);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                DashboardDeviceDetailActivity_switch.this.showLoading(false);
                if (DashboardDeviceDetailActivity_switch.this.isNotificationDirect) {
                    String title = DashboardDeviceDetailActivity_switch.this.getString(R.string.OperationFailTitle);
                    String message = DashboardDeviceDetailActivity_switch.this.getString(R.string.OperationFailMessage);
                    DashboardDeviceDetailActivity_switch activity = DashboardDeviceDetailActivity_switch.this;
                    String confirm_btn_str = activity.getString(R.string.OK);
                    ActivityActionClickListener activityActionClickListener = new ActivityActionClickListener(activity, 25);
                    RegularDialog regularDialog = new RegularDialog(activity, title, message, confirm_btn_str);
                    regularDialog.positiveButton.setOnClickListener(activityActionClickListener);
                    activity.failDialog = regularDialog;
                    DashboardDeviceDetailActivity_switch.this.failDialog.dialog.show();
                }
            }
        };

        // getResult logs the raw JSON under DEVICE_DETAIL_SWITCH before parsing it, and setFinish
        // removes the task from tasks under the lock.
        EzmAsyncTask updateInfoAsyncTask = new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                JsonElement jsonElement = EzmUtils.getEzmClient().getSwitch(orgId, hvId, networkId, deviceId);
                Log.d("DEVICE_DETAIL_SWITCH", jsonElement.toString());
                return EzmGsonUtils.parseJsonResult(NetworkDeviceSwitch.class, jsonElement);
            }

            @Override
            public void setFinish() {
                synchronized (tasks) {
                    tasks.remove(getThis());
                }
            }
        };

        synchronized (tasks) {

            tasks.add(updateInfoAsyncTask);
        }
    }

    /**
     * There are three exits. A notification launch starts DashboardActivity with the network ids,
     * its name and the switch notification tag. Otherwise, when isFinishWithResult is set, the
     * launch intent is reused as the result with the ids and RESULT_OK. In every other case the
     * activity finishes with no result. Back presses also come here.
     */
    public void finishDetail() {
        if (isNotificationDirect) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("name", networkName);
            intent.putExtra("app_destination", EzmUtils.NotificationType.Device_Switch.getTag());
            startActivity(intent);
        } else {
            if (isFinishWithResult) {
                Intent intent = getIntent();
                intent.putExtra("hvId", hvId);
                intent.putExtra("networkId", networkId);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("Type", EzmUtils.InventoryType.Switch.getTag());
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    /**
     * Lists the device's images and rebuilds the photo row. Views and caches are cleared only on
     * HTTP_OK, so any other status leaves the previous photos and imageListLoaded as they were.
     * The overlay is hidden in every outcome.
     */
    public final void loadPhotos() {
        showLoading(true);

        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {

            @Override
            public void onSuccess(Object result) {
                EzmResultList resultList = (EzmResultList) result;
                if (resultList.status == HttpURLConnection.HTTP_OK) {
                    PortDetailView view = DashboardDeviceDetailActivity_switch.this.detailView;
                    List imageList = resultList.list;
                    view.clearImageCache();
                    view.imageViews.clear();
                    view.images.clear();
                    view.itemRowEight.removeAllViews();
                    // A null or empty list shows labelNineText in place of the row.
                    if (imageList != null && imageList.size() != 0) {
                        view.labelNineText.setVisibility(View.GONE);
                        view.itemRowEight.setVisibility(View.VISIBLE);
                        // Images are keyed by id, so a repeated id keeps only the last entry and
                        // produces one photo view.
                        for (Image image : (List<Image>) imageList) {
                            view.images.put(image.id, image);
                        }
                        // These sizes are raw pixels at any density. Each photo box is 640 by 360
                        // px with 15 px side margins, and its note is 640 px wide with a 25 px top
                        // margin.
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(640, 360);
                        imageParams.setMargins(15, 0, 15, 0);
                        LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(640, LinearLayout.LayoutParams.WRAP_CONTENT);
                        noteParams.setMargins(15, 25, 15, 0);
                        for (String imageId : view.images.keySet()) {
                            Image image = view.images.get(imageId);
                            String url = image.url;
                            // An entry without a URL stays in view.images but gets no view, load
                            // target or request.
                            if (url != null && !url.isEmpty()) {
                                View photoView = LayoutInflater.from(view.activity)
                                        .inflate(R.layout.view_device_detail_photo, view.itemRowEight, false);
                                ((RelativeLayout) photoView.findViewById(R.id.layout_image)).setLayoutParams(imageParams);
                                TextView noteView = (TextView) photoView.findViewById(R.id.tv_note);
                                noteView.setLayoutParams(noteParams);
                                noteView.setText(image.description);
                                // setTextSize(float) expects sp, while getDimension returns
                                // pixels, so the value is divided by density first. For example, a
                                // 32 px dimension at density 2.0 becomes 16.
                                float density = view.activity.getResources().getDisplayMetrics().density;
                                noteView.setTextSize(view.activity.getResources().getDimension(R.dimen.text_edittext) / density);
                                ImageView photo = (ImageView) photoView.findViewById(R.id.iv_photo);
                                ProgressBar progressBar = (ProgressBar) photoView.findViewById(R.id.progress_bar);
                                // The target, which also holds the progress bar, is stored in
                                // imageRequests under that map's lock. The ImageView is stored in
                                // imageViews, and both use the same image id key as view.images.
                                // Glide then loads the URL as a bitmap into the target.
                                ThumbnailLoadTargetA loadTarget = new ThumbnailLoadTargetA(view, image, photo, progressBar);
                                synchronized (view.imageRequests) {
                                    view.imageRequests.put(image.id, loadTarget);
                                }
                                view.imageViews.put(image.id, photo);
                                RequestBuilder request = Glide.with(view.activity).asBitmap().load(image.url);
                                request.into(loadTarget);
                                photo.setOnClickListener(new ClickDispatcher(view, photoView, 3));
                                view.itemRowEight.addView(photoView);
                            }
                        }
                    } else {
                        view.labelNineText.setVisibility(View.VISIBLE);
                        view.itemRowEight.setVisibility(View.GONE);
                    }
                    view.imageListLoaded = true;
                }
                DashboardDeviceDetailActivity_switch.this.showLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                DashboardDeviceDetailActivity_switch.this.showLoading(false);
            }
        };

        // The image list is parsed as an Image array into an EzmResultList, whose status and list
        // onSuccess reads.
        EzmAsyncTask loadPhotoAsyncTask = new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                Class<Image[]> clazz = Image[].class;
                return EzmGsonUtils.parseJsonListResult(clazz, EzmUtils.getEzmClient().listDeviceImages(orgId, hvId, networkId, deviceId));
            }

            @Override
            public void setFinish() {
                synchronized (tasks) {
                    tasks.remove(getThis());
                }
            }
        };

        synchronized (tasks) {

            tasks.add(loadPhotoAsyncTask);
        }
    }

    /**
     * Lists the network's switches filtered by mac and uses the first entry of networkSettings,
     * with a null isLedEnable counting as off. Success and failure both continue to
     * loadDeviceDetail, so a failed profile request only leaves networkSetting as it was.
     */
    public final void loadSwitchProfile() {
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                SwitchProfileList profileList = (SwitchProfileList) result;
                DashboardDeviceDetailActivity_switch.this.networkSetting = profileList.networkSettings.get(0);
                DashboardDeviceDetailActivity_switch.this.isProfileLedEnabled = (DashboardDeviceDetailActivity_switch.this.networkSetting.isLedEnable == null) ?
                        false : DashboardDeviceDetailActivity_switch.this.networkSetting.isLedEnable;
                DashboardDeviceDetailActivity_switch.this.loadDeviceDetail();
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                DashboardDeviceDetailActivity_switch.this.loadDeviceDetail();
            }
        };

        // This listener never hides the overlay. loadDeviceDetail, called from both branches,
        // shows it again, and its own chain hides it.
        showLoading(true);
        EzmAsyncTask getSwitchProfileAsyncTask = new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                Class<SwitchProfileList> clazz = SwitchProfileList.class;
                JsonElement jsonElement = EzmUtils.getEzmClient().listNetworkSwitches(
                        orgId, hvId, networkId, 0, 1, null, null, mac);
                return EzmGsonUtils.parseJsonResult(clazz, jsonElement);
            }

            @Override
            public void setFinish() {
                synchronized (tasks) {
                    tasks.remove(getThis());
                }
            }
        };


        synchronized (tasks) {

            tasks.add(getSwitchProfileAsyncTask);
        }
    }

    @Override
    public void onBackPressed() {
        finishDetail();
    }

    /* PelvaToTask -------------------------------------------------------------------------------- */
    public final void submitConfig(final NetworkDeviceSwitch s
            , final Runnable onSuccessTask
            , final Runnable onFailureTask) {
        // Sends the partial device s through updateSwitch. onSuccessTask is posted only when the
        // status code equals HTTP_OK (200), and any other code or a task error posts
        // onFailureTask, so a 204 counts as failure. The runnables are posted rather than run, so
        // they execute after the listener returns, and any still pending are removed if onStop
        // clears the handler.
        showLoading(true);
        EzmAsyncTask task = new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                StatusCode sc = (StatusCode) result;
                handler.post((sc.code == HttpURLConnection.HTTP_OK ? onSuccessTask : onFailureTask));
                showLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                handler.post(onFailureTask);
                showLoading(false);
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                Class<StatusCode> statusCodeType = StatusCode.class;
                FalconApi ezm = EzmUtils.getEzmClient();
                JsonElement jb = ezm.updateSwitch(orgId, hvId, networkId, deviceId, s);
                StatusCode resp = EzmGsonUtils.parseJsonResult(statusCodeType, jb);
                return resp;
            }

            @Override
            public void setFinish() {
                synchronized (tasks) {
                    tasks.remove(getThis());
                }
            }
        };
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /**
     * The failure lambda reads isLedOverride, isLedEnabled and isProfileLedEnabled when it runs,
     * not when updateLedSetting is called. It therefore restores the state left by the latest
     * showDeviceDetail or profile load.
     */
    public final void updateLedSetting(final NetworkDeviceSwitch.LedSetting lS) {
        NetworkDeviceSwitch.Config c = new NetworkDeviceSwitch.Config();
        c.ledSetting = lS;

        NetworkDeviceSwitch switchInfo = new NetworkDeviceSwitch();
        switchInfo.config = c;
        // Only the LED section is sent. Success does nothing further, and failure puts the LED
        // switch back to the last loaded state.
        submitConfig(switchInfo
                , MaintenanceJob.NO_OP_A
                , () -> detailView.setSwitchState(isLedOverride, isLedOverride ? isLedEnabled : isProfileLedEnabled));
    }

    /**
     * Edit ports
     */
    public void editPort(PortDataHandler.Port p) {
        // A member port of a trunk is replaced by its trunk port, looked up by "t" plus the group
        // id in a PortDataHandler built from deviceSwitch and trunkList. For example, group 2
        // looks up "t2". If that lookup returns null, the full port screen opens below.
        if (p != null && p.isTrunk()) {
            PortDataHandler portDataHandler = new PortDataHandler(deviceSwitch);
            portDataHandler.setTrunk(trunkList);
            p = portDataHandler.getTrunkPort("t" + p.getTrunkGroupId());
        }
        // A null port opens PortDetailActivity with the profile and device as JSON, the trunk list
        // and the VLAN map. Its result code 10001 makes onActivityResult reload the profile.
        if (p == null) {
            Intent intent = new Intent(this, PortDetailActivity.class);
            intent.putExtra("PARAM_ORG_ID", orgId);
            intent.putExtra("PARAM_HV_ID", hvId);
            intent.putExtra("PARAM_NETWORK_ID", networkId);
            intent.putExtra("PARAM_DEVICE_ID", deviceId);
            intent.putExtra("PARAM_IS_READ_ONLY", isReadOnly);

            Gson gson = new Gson();
            intent.putExtra("PARAMS_NETWORK_SETTING", gson.toJson(networkSetting));
            String swData = gson.toJson(deviceSwitch);
            intent.putExtra("PARAMS_DEVICE_DETAIL", swData);
            intent.putExtra("PARAM_TRUNK_LIST", (Serializable) trunkList);
            intent.putExtra("PARAM_NETWORK_VLAN_MAP", vlanMap);
            startActivityForResult(intent, 10001);
        } else {
            boolean isQosOn = false;
            try {
                // The profile QoS value is used when the device section is not overridden or
                // reading it throws.
                if (deviceSwitch.config.qos.is_override) {
                    isQosOn = deviceSwitch.config.qos.isEnable;
                } else {
                    // Boolean.TRUE.equals treats a null profile isEnable as off.
                    isQosOn = networkSetting != null && networkSetting.qoS != null && Boolean.TRUE.equals(networkSetting.qoS.isEnable);
                }
            } catch (Exception e) {
                isQosOn = networkSetting.qoS.isEnable;
            }
            // The L2 advanced flag comes from the selected organization's info. The dialog gets it
            // together with the QoS state, the VLAN map and a one-element port list, and it
            // reports events through an EventRelay holding this activity.
            boolean IsL2AdvancedFeatureEnable = EzmUtils.getOrgIDInfo().isSwitchProfessional();
            PortEditDialog portEditDialog = new PortEditDialog(this, new EventRelay(this, 20), isQosOn, IsL2AdvancedFeatureEnable, vlanMap, Collections.singletonList(p));
            portEditDialog.dialog.show();
        }
    }

    public final void showDeviceDetail() {
        // Any exception while binding is printed and switches the view to read-only.
        try {
            // These fields feed later API calls. In the JSON-extra launch this is where deviceId
            // and mac are first set, before loadSwitchProfile and loadDeviceDetail use them.
            deviceId = deviceSwitch.id;
            model = deviceSwitch.model;
            deviceName = deviceSwitch.name;
            networkName = deviceSwitch.network_name;
            mac = deviceSwitch.mac;

            // information must be present here. A null system skips the uptime and leaves
            // management_interface null, which shows mode "dhcp" with blank addresses.
            NetworkDeviceSwitch.System system = deviceSwitch.information.system;
            NetworkDeviceSwitch.SystemSummaryInfo systemSummaryInfo = null;
            NetworkDeviceSwitch.ManagementInterface management_interface = null;
            if (system != null) {
                systemSummaryInfo = system.summary_info;
                management_interface = system.managementInterface;
                if (systemSummaryInfo != null) {
                    // An empty formatted uptime blanks the title instead of showing the label with
                    // nothing after it.
                    long uptime = systemSummaryInfo.uptime_seconds;
                    String uptimeText = EzmUtils.getPeriodFromSeconds(uptime, true);
                    detailView.titleText.setText(!uptimeText.isEmpty() ?
                            (getBaseContext().getString(R.string.Uptime) + ": " + uptimeText) : "");
                }
            }
            if (management_interface != null) {
                String mode = management_interface.mode;
                String ip = management_interface.ip;
                String mask = management_interface.mask;
                String gateway = management_interface.gateway;
                String primary = management_interface.primary_dns;
                String secondary = management_interface.secondary_dns;
                detailView.setNetworkInfo(mode, ip, mask, gateway, primary, secondary);
            }else{
                detailView.setNetworkInfo("dhcp", "", "", "", "", "");
            }

            // Empty when there is no summary. Objects.equals below treats a null isConfigUpToDate
            // as false.
            firmwareVersion = systemSummaryInfo != null ?
                    systemSummaryInfo.firmware_version : "";
            detailView.bindDeviceInfo(networkName, deviceName, model, deviceSwitch.serial_number, mac
                    , Objects.equals(deviceSwitch.isConfigUpToDate, true)
                    , deviceSwitch.information.status, firmwareVersion);
            // The description goes into detailView.serialNumber, the same field that case 110 in
            // onActivityResult updates.
            detailView.serialNumber = deviceSwitch.description;
            detailView.nameText.setText(EzmUtils.convertNullString(detailView.serialNumber, false));

            NetworkDeviceSwitch.Config config = deviceSwitch.config;
            if (config != null) {
                // A missing config or LED section, or a null flag, counts as false. The switch
                // then shows the device value when overridden and the profile value otherwise. For
                // example, override true with enable false shows off even when the profile LED is
                // on.
                NetworkDeviceSwitch.LedSetting ledSetting = config.ledSetting;
                if (ledSetting != null) {
                    isLedOverride = (ledSetting.is_override == null) ? false : ledSetting.is_override;
                    isLedEnabled = (ledSetting.is_enable == null) ? false : ledSetting.is_enable;
                } else {
                    isLedOverride = isLedEnabled = false;
                }
            } else {
                isLedOverride = isLedEnabled = false;
            }
            if(isLedOverride){
                detailView.setSwitchState(true, isLedEnabled);
            }else{
                detailView.setSwitchState(false, isProfileLedEnabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
            detailView.setReadOnly(true);
        }
    }

    /* UI ------------------------------------------------------------------------------------ */
    public final void showLoading(boolean s) {
        // While itemRowFour is shown, FLAG_NOT_TOUCHABLE makes the window ignore touches. Calls
        // don't nest, so a single showLoading(false) restores touch even if other requests are
        // still running.
        detailView.itemRowFour.setVisibility(((s) ? View.VISIBLE : View.GONE));
        if (s) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is finishing, not on a plain stop such as moving to
        // the background. Unfinished tasks are cancelled under the lock, image caches are cleared,
        // and every queued handler message and runnable is removed, including submitConfig
        // follow-ups that have not run yet.
        if (isFinishing()) {
            synchronized (tasks) {

                for (EzmAsyncTask task : tasks) {
                    if (!task.isFinished() && !task.isCanceled()) {
                        task.cancel();
                    }
                }
            }
            detailView.hasLocationLabel = true;
            detailView.clearImageCache();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses the same lock that tasks use to add and remove themselves, so the answer reflects a
     * consistent list.
     */
    public final boolean isTaskListEmpty() {
        synchronized (tasks) {
            return tasks.isEmpty();
        }
    }
}
