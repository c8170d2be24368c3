/*
 * Shows a device dashboard driven by a local REST API whose URL and token arrive in the launching
 * intent. onCreate queues four load tasks: link test, system info, cloud info and ethernet. The
 * static bind methods and bindLinkTestInfo fill the views from their results. The device name is
 * edited in place, and IPv4, VLAN and proxy settings are edited in sub-screens; edits wait in the
 * pending fields until Apply. Apply queues setter tasks in applyTasks, and when that list drains,
 * startNextPendingTask either shows an error or queues the final apply. Work is posted through one
 * static handler, which onStop clears once the activity is finishing.
 */
package com.melberel.melberelCloud.LocalConnection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import my.data.CloudInfo;
import my.data.EthernetInfo;
import my.data.HostInfo;
import my.data.LinkTestInfo;
import my.data.Linktest;
import my.data.ProxyConfig;
import my.data.SysConfig;
import my.data.SysInfo;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import my.util.SimpleRestApi;

import app.dashboard.ProgressVisibilityRunnable;
import app.dashboard.SysInfoResultListener;
import app.dashboard.SysInfoTask;
import app.dashboard.CloudInfoListener;
import app.dashboard.DeviceInfoTask;
import app.dashboard.EthernetInfoListener;
import app.dashboard.EthernetTask;
import app.dashboard.LinktestListener;
import app.dashboard.DashboardTaskListener;
import app.dashboard.LinkTestTask;
import app.dashboard.LinkTestResultListener;
import app.dashboard.ReportLinkTestTask;
import app.dashboard.SetApplyTask;
import app.dashboard.DashboardErrorDisplayListener;
import app.dashboard.SetSysConfigTask;
import app.dashboard.ErrorFlagListener;
import app.dashboard.SetEthernetTask;
import app.dashboard.SetNewProxyListener;
import app.dashboard.SetNewProxyTask;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.DispatchClickListener;
import app.dashboard.ClickDispatcher;
import app.dashboard.ProtectionToggleClickListener;
import app.ui.dispatch2.CallbackDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.base.FragmentHostActivity;

import app.dialog.RegularDialog;

public class LocalDashboardActivity extends FragmentHostActivity {
    /**
     * Static, so the URL and token from the latest onCreate are shared by every instance and read
     * by the sub-screen launchers and submitHostInfo.
     */
    public static String apiToken;
    public static String apiUrl;
    /**
     * Created in the static initializer with no Looper argument, so it binds to the looper of the
     * thread that first loads this class; every task and overlay change here posts through it.
     */
    public static final Handler mainHandler;
    public RelativeLayout backLayout;
    public RelativeLayout cancelLayout;
    public RelativeLayout loadingLayout;
    public Button saveButton;
    public Button applyButton;
    public EditText deviceNameEdit;
    public TextView editLabel;
    public TextView statusText;
    public TextView registerStatusText;
    public TextView modelText;
    public TextView firmwareText;
    public TextView serialNumberText;
    public TextView macText;
    public TextView ipText;
    public TextView cloudRegText;
    public TextView registrationDateText;
    public TextView lastUpdateText;
    public TextView gatewayText;
    public TextView localStatusText;
    public TextView internetText;
    public TextView ipv4Text;
    public TextView vlanText;

    public ImageView deviceImage;
    public RegularDialog resultDialog;

    public RegularDialog errorDialog;
    public RegularDialog confirmLogoutDialog;

    /**
     * Registered in onCreate; results from the IPv4, VLAN and proxy screens go to
     * CallbackDispatcher(this, 1).
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = null;
    /**
     * Fetch and report tasks, guarded by synchronizing on the list itself; this is the only list
     * onStop walks to cancel work.
     */
    public final List<EzmAsyncTask> loadTasks;
    /**
     * Writes in flight, guarded by synchronizing on the list; a submitHostInfo task removes itself
     * on finish, and an empty list triggers the next step in startNextPendingTask.
     */
    public final List<EzmAsyncTask> applyTasks;
    public SimpleRestApi restApi;
    /**
     * Name from the last bindSysInfo that had a sys_cfg; onCancelClick restores it, and it stays
     * null if none was loaded.
     */
    public String originalDeviceName;
    public EthernetInfo ethernetInfo;// original settings from API
    public SysConfig pendingSysConfig;// user-modified pending settings
    public EthernetInfo pendingEthernetInfo;// user-modified pending settings
    public ProxyConfig pendingProxyConfig;// user-modified pending settings
    public boolean ready = true;
    /**
     * Set by submitHostInfo's failure callback, then read and cleared by startNextPendingTask once
     * the apply list drains.
     */
    public boolean apiFailed = false;
    /**
     * Set only by markDirty; it decides Apply visibility in setEditMode and whether back asks for
     * confirmation.
     */
    public boolean hasPendingChanges = false;

    public LocalDashboardActivity() {
        this.loadTasks = new ArrayList<>();
        this.applyTasks = new ArrayList<>();
        this.restApi = null;
        this.originalDeviceName = null;
        this.ethernetInfo = null;
        this.pendingSysConfig = null;
        this.pendingEthernetInfo = null;
        this.pendingProxyConfig = null;
    }

    static {
        mainHandler = new Handler();
    }

    /**
     * Fills the cloud registration views; a null CloudInfo leaves them untouched.
     */
    public static void bindCloudInfo(LocalDashboardActivity activity, CloudInfo cloudInfo) {
        if (cloudInfo != null) {
            // A null or non-positive reg_status counts as not registered, so reg_status 0 shows
            // the No string and "Device not registered".
            boolean registed = cloudInfo.reg_status != null && cloudInfo.reg_status.intValue() > 0;
            // -1 marks a null or empty created_time; otherwise the text is parsed as a count of
            // seconds.
            long registedDate = (cloudInfo.created_time == null || cloudInfo.created_time.isEmpty()) ? -1 : Long.parseLong(cloudInfo.created_time);
            // A modified_time that is null, empty or contains the letter n takes the -1 path and
            // is shown as raw text; any other value is trimmed and parsed as seconds.
            long lastUpdate = (cloudInfo.modified_time == null || cloudInfo.modified_time.isEmpty() || cloudInfo.modified_time.contains("n")) ? -1 : Long.parseLong(cloudInfo.modified_time.contains("n") ? cloudInfo.modified_time.replace("\\n", "") : cloudInfo.modified_time.trim());
            // For the -1 marker the raw text is shown, for example an empty created_time shows
            // empty; otherwise the seconds are formatted in the device's default time zone with
            // the given pattern.
            String registratDate = registedDate == -1 ? cloudInfo.created_time : EzmUtils.convertSecondToDateString(registedDate, TimeZone.getDefault(), "yyyy/MM/dd HH:mm:ss");
            String lastUpdated = lastUpdate == -1 ? cloudInfo.modified_time : EzmUtils.convertSecondToDateString(lastUpdate, TimeZone.getDefault(), "yyyy/MM/dd HH:mm:ss");
            activity.cloudRegText.setText(activity.getString(registed ? R.string.YES : R.string.No));
            activity.registrationDateText.setText(registratDate);
            activity.lastUpdateText.setText(lastUpdated);
            // Only a cloud_status above zero counts as connected; null or zero gives the
            // not-connected message.
            String connStatus = (cloudInfo.cloud_status != null && cloudInfo.cloud_status.intValue() > 0) ? "Connected to MelbeRel Cloud successfully" : "This AP is NOT connected to MelbeRel Cloud now";
            String cloudStatus = registed ? "Device registered" : "Device not registered";
            activity.statusText.setText(connStatus);
            activity.registerStatusText.setText(cloudStatus);
        }
    }

    /**
     * Keeps the fetched settings in ethernetInfo, which the IPv4 and VLAN launchers fall back to
     * when nothing is pending.
     */
    public static void bindEthernetInfo(LocalDashboardActivity activity, EthernetInfo ethernetInfo) {
        if (ethernetInfo != null) {
            activity.ethernetInfo = ethernetInfo;
            // Only an exact match of the DHCP constant's name picks the DHCP label; a null or any
            // other mode shows the static label.
            String ethernetMode = activity.getString(EthernetInfo.DhcpMode.DHCP.name().equals(ethernetInfo.mode) ? R.string.Internet_DHCP : R.string.Internet_Static);
            // A null VLAN flag is treated as disabled, so the view shows Untagged.
            boolean isVlanEnabled = ethernetInfo.mgm_vlan_enable != null && ethernetInfo.mgm_vlan_enable.booleanValue();
            String vlanMode = activity.getString(isVlanEnabled ? R.string.Tagged : R.string.Untagged);
            activity.ipv4Text.setText(ethernetMode);
            activity.vlanText.setText(vlanMode);
        }
    }

    /**
     * Queues a task that sends the link test back with the same URL and token; it goes into
     * loadTasks so onStop cancels it, and a null linktest queues nothing.
     */
    public static void reportLinkTest(LocalDashboardActivity activity, String url, String token, Linktest linktest) {
        if (linktest != null) {
            LinkTestResultListener resultListener = new LinkTestResultListener(activity, url, token, linktest);
            ReportLinkTestTask task = new ReportLinkTestTask(activity, mainHandler, false, resultListener, url, token, linktest);
            synchronized (activity.loadTasks) {
                activity.loadTasks.add(task);
            }
        }
    }

    /**
     * The success flag picks both title and message and is also handed to the OK button's
     * listener; the dialog is kept in resultDialog and can be cancelled.
     */
    public static void showApplyResult(LocalDashboardActivity activity, boolean success) {
        String title = activity.getString(success ? R.string.Success : R.string.Failure);
        String message = activity.getString(success ? R.string.AppliedMessage : R.string.AppliedFailureMessage);
        String okText = activity.getString(R.string.OK);
        ProtectionToggleClickListener clickListener = new ProtectionToggleClickListener(activity, success, 0);
        RegularDialog dialog = new RegularDialog(activity, title, message, okText);
        dialog.positiveButton.setOnClickListener(clickListener);
        activity.resultDialog = dialog;
        dialog.setCancelableFlag(true);
        activity.resultDialog.dialog.show();
    }

    /**
     * Leaves through superOnBackPressed, so the pending-changes prompt in onBackClick is not shown
     * again.
     */
    public static void onConfirmLeaveClick(LocalDashboardActivity activity, View view) {
        activity.superOnBackPressed();
    }

    // Runs after an apply task finishes; once none are left, reports a failure or starts the final apply
    public static void startNextPendingTask(LocalDashboardActivity activity) {
        // Checked here without taking the lock; on the submitHostInfo path the caller already
        // holds the lock on applyTasks.
        if (activity.applyTasks.isEmpty()) {
            // The setters finish on their worker threads. The rest runs on the main thread: the
            // dialog needs it, and the final apply built there starts only once its fields are set.
            mainHandler.post(() -> {
                if (activity.apiFailed) {
                    activity.showErrorDialog(activity.getString(R.string.SetApiFailureMessage));
                    activity.setLoading(false);
                    // Cleared so a later apply round does not inherit the earlier failure.
                    activity.apiFailed = false;
                } else {
                    // The final apply is added to applyTasks as well, so the list stays non-empty
                    // while it runs.
                    DashboardTaskListener taskListener = new DashboardTaskListener(activity);
                    SetApplyTask task = new SetApplyTask(activity, mainHandler, false, taskListener);
                    activity.setLoading(true);
                    synchronized (activity.applyTasks) {
                        activity.applyTasks.add(task);
                    }
                }
            });
        }
    }

    /**
     * If sys_cfg is missing, the name field and originalDeviceName keep their earlier values,
     * while the other fields still update.
     */
    public static void bindSysInfo(LocalDashboardActivity activity, SysInfo sysInfo) {
        if (sysInfo != null) {
            if (sysInfo.sys_cfg != null) {
                String deviceName = sysInfo.sys_cfg.device_name;
                activity.deviceNameEdit.setText(activity.originalDeviceName = deviceName);
            }
            // The device icon is looked up from the product name through EzmUtils.
            activity.deviceImage.setImageDrawable(activity.getDrawable(EzmUtils.getDeviceModelIconID(sysInfo.product_name)));
            activity.modelText.setText(sysInfo.product_name);
            activity.firmwareText.setText(sysInfo.firmware_version);
            activity.macText.setText(sysInfo.mac_address);
            activity.serialNumberText.setText(sysInfo.serial_number);
            activity.ipText.setText(sysInfo.ip_address);
        }
    }

    /**
     * The dialog is kept in errorDialog and can be cancelled; its OK button goes to
     * ClickDispatcher(this, 0).
     */
    public final void showErrorDialog(String message) {
        RegularDialog dialog = new RegularDialog(this, getString(R.string.Error), message, getString(R.string.OK));
        dialog.positiveButton.setOnClickListener(new ClickDispatcher(this, 0));
        this.errorDialog = dialog;
        dialog.setCancelableFlag(true);
        this.errorDialog.dialog.show();
    }

    /**
     * Queues one setter task for each non-null pending group, so up to three, each with its own
     * listener. With nothing pending, nothing is queued and the overlay is not shown.
     */
    public void OnApplyClick(View view) {
        if (this.pendingSysConfig != null) {
            SetSysConfigTask task = new SetSysConfigTask(this, mainHandler, false, new DashboardErrorDisplayListener(this), this.pendingSysConfig);
            // setLoading runs once per queued task; repeated calls post the same overlay state
            // again.
            setLoading(true);
            synchronized (this.applyTasks) {
                applyTasks.add(task);
            }
        }
        if (this.pendingEthernetInfo != null) {
            SetEthernetTask task2 = new SetEthernetTask(this, mainHandler, false, new ErrorFlagListener(this), this.pendingEthernetInfo);
            setLoading(true);
            synchronized (this.applyTasks) {
                applyTasks.add(task2);
            }
        }
        if (this.pendingProxyConfig != null) {
            SetNewProxyTask task3 = new SetNewProxyTask(this, mainHandler, false, new SetNewProxyListener(this, this.pendingProxyConfig), this.pendingProxyConfig);
            setLoading(true);
            synchronized (this.applyTasks) {
                applyTasks.add(task3);
            }
        }
    }

    /**
     * With pending changes, it shows a confirmation dialog whose OK and No buttons go to the two
     * listeners; otherwise it performs the base back action directly.
     */
    public void onBackClick(View view) {
        if (hasPendingChanges) {
            confirmLogoutDialog = new RegularDialog(this, getString(R.string.Confirm), getString(R.string.ConfirmLogoutWithNoneSaveChangedMessage),  getString(R.string.OK), new ActivityActionClickListener(this, 0),  getString(R.string.No), new DispatchClickListener(this, 0));
            confirmLogoutDialog.dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Discards the typed text by restoring the last loaded name, which is null if none was loaded,
     * then leaves edit mode.
     */
    public void onCancelClick(View view) {
        deviceNameEdit.setText(originalDeviceName);
        setEditMode(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_dashboard);
        // These static fields are overwritten each time an instance is created.
        LocalDashboardActivity.apiToken = getIntent().getStringExtra("PARAMS_TOKEN");
        LocalDashboardActivity.apiUrl = getIntent().getStringExtra("PARAMS_URL");

        applyStatusBarPadding(findViewById(R.id.padding_topview), false);

        this.backLayout = findViewById(R.id.layout_back);
        this.saveButton = findViewById(R.id.btn_save);
        this.editLabel = findViewById(R.id.tv_edit);
        this.cancelLayout = findViewById(R.id.layout_cancel);
        this.applyButton = findViewById(R.id.btn_apply);
        this.loadingLayout = findViewById(R.id.layout_loading);
        this.deviceImage = findViewById(R.id.imageview_device);
        this.deviceNameEdit = findViewById(R.id.edittext_devicename);
        this.statusText = findViewById(R.id.textview_status);
        this.registerStatusText = findViewById(R.id.textview_register_status);
        this.modelText = findViewById(R.id.textview_devicemodel);
        this.firmwareText = findViewById(R.id.textview_fw);
        this.serialNumberText = findViewById(R.id.textview_devicesn);
        this.macText = findViewById(R.id.textview_devicemac);
        this.ipText = findViewById(R.id.tv_ipaddress);
        this.cloudRegText = findViewById(R.id.textview_cloud_registration);
        this.registrationDateText = findViewById(R.id.textview_date_registration);
        this.lastUpdateText = findViewById(R.id.textview_last_update_time);
        this.gatewayText = findViewById(R.id.textview_gateway);
        this.localStatusText = findViewById(R.id.textview_local_status);
        this.internetText = findViewById(R.id.textview_internet);
        this.ipv4Text = findViewById(R.id.textview_ipv4);
        this.vlanText = findViewById(R.id.tv_vlan);

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it is done here in onCreate.
        this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 1));

        this.ready = true;
        // The overlay is shown before the load tasks are queued.
        setLoading(true);

        // Each of the four loads gets its own listener and the same URL and token, and each is
        // added to loadTasks under the list's lock.
        LinktestListener linktestListener = new LinktestListener(this, apiUrl, apiToken);
        LinkTestTask linkTestTask = new LinkTestTask(this, mainHandler, false, linktestListener, apiUrl, apiToken);
        synchronized (this.loadTasks) {
            this.loadTasks.add(linkTestTask);
        }

        SysInfoResultListener resultListener = new SysInfoResultListener(this);
        SysInfoTask task = new SysInfoTask(this, mainHandler, false, resultListener, apiUrl, apiToken);
        synchronized (this.loadTasks) {
            this.loadTasks.add(task);
        }
        CloudInfoListener infoListener = new CloudInfoListener(this);
        DeviceInfoTask infoTask = new DeviceInfoTask(this, mainHandler, false, infoListener, apiUrl, apiToken);
        synchronized (this.loadTasks) {
            this.loadTasks.add(infoTask);
        }
        EthernetInfoListener ethernetListener = new EthernetInfoListener(this);
        EthernetTask ethernetTask = new EthernetTask(this, mainHandler, false, ethernetListener, apiUrl, apiToken);
        synchronized (this.loadTasks) {
            this.loadTasks.add(ethernetTask);
        }
    }

    /**
     * Pending Ethernet settings take precedence, so reopening the screen shows unsaved edits. The
     * extras bundle is attached only when an ipv4 block exists; otherwise the screen gets just the
     * URL and token.
     */
    public void onIpv4ConfigClick(View view) {
        Intent intent = new Intent(this, LocalIpv4SettingActivity.class);
        intent.putExtra("PARAMS_URL", apiUrl);
        intent.putExtra("PARAMS_TOKEN", apiToken);
        Bundle bundle = new Bundle();
        EthernetInfo effectiveEthernetInfo = this.pendingEthernetInfo != null ? this.pendingEthernetInfo : this.ethernetInfo;
        if (!(effectiveEthernetInfo == null || effectiveEthernetInfo.ipv4 == null)) {
            bundle.putString("ip", effectiveEthernetInfo.ipv4.ip);
            bundle.putString("mask", effectiveEthernetInfo.ipv4.mask);
            bundle.putString("gateway", effectiveEthernetInfo.ipv4.gateway);
            bundle.putString("primary_dns", effectiveEthernetInfo.ipv4.primary_dns);
            bundle.putString("secondary_dns", effectiveEthernetInfo.ipv4.secondary_dns);
            bundle.putString("ethernet_mode", effectiveEthernetInfo.mode);
            intent.putExtras(bundle);
        }
        // The null second argument means no launch options.
        this.activityResultLauncher.launch(intent, null);
    }

    /**
     * Creates the pending SysConfig on the first save and sets only device_name, so a later save
     * overwrites just the name.
     */
    public void onSaveClick(View view) {
        if (this.pendingSysConfig == null) {
            this.pendingSysConfig = new SysConfig();
        }
        this.pendingSysConfig.device_name = this.deviceNameEdit.getText().toString();
        // Order matters: with hasPendingChanges still false, setEditMode(false) hides Apply, and
        // markDirty then shows it, so Apply is visible after the first save.
        setEditMode(false);
        markDirty();
    }

    public void onVLanClick(View view) {
        Intent intent = new Intent(this, LocalVlanSettingActivity.class);
        intent.putExtra("PARAMS_URL", apiUrl);
        intent.putExtra("PARAMS_TOKEN", apiToken);
        // Same precedence as the IPv4 screen: pending settings first, then the fetched ones. With
        // neither, only the URL and token are sent.
        EthernetInfo effectiveEthernetInfo = this.pendingEthernetInfo != null ? this.pendingEthernetInfo : this.ethernetInfo;
        if (effectiveEthernetInfo != null) {
            intent.putExtra("PARAMS_VLAN_ENABLE", effectiveEthernetInfo.mgm_vlan_enable);
            intent.putExtra("PARAMS_VLAN_ID", effectiveEthernetInfo.mgm_vlan_id);
        }
        this.activityResultLauncher.launch(intent, null);
    }

    public void onWebProxyClick(View view) {
        Intent intent = new Intent(this, LocalWebProxySettingActivity.class);
        intent.putExtra("PARAMS_URL", apiUrl);
        intent.putExtra("PARAMS_TOKEN", apiToken);
        // Only pending proxy settings are forwarded, so until a proxy edit comes back the screen
        // receives just the URL and token.
        if (this.pendingProxyConfig != null && this.pendingProxyConfig.httpInfo != null) {
            intent.putExtra("PARAMS_PROXY_ENABLE", this.pendingProxyConfig.httpInfo.enable);
            intent.putExtra("PARAMS_PROXY_IP", this.pendingProxyConfig.httpInfo.ip);
            intent.putExtra("PARAMS_PROXY_PORT", this.pendingProxyConfig.httpInfo.port);
            intent.putExtra("PARAMS_PROXY_IS_AUTH_EN", this.pendingProxyConfig.httpInfo.is_auth_en);
            intent.putExtra("PARAMS_PROXY_USER_NAME", this.pendingProxyConfig.httpInfo.username);
            intent.putExtra("PARAMS_PROXY_PASSWORD", this.pendingProxyConfig.httpInfo.password);
            intent.putExtra("PARAMS_PROXY_EXCLUDE_SUBNET", this.pendingProxyConfig.exclude_subnet);
        }
        this.activityResultLauncher.launch(intent, null);
    }

    /**
     * Example: editMode false with hasPendingChanges true shows Apply, back and the edit label,
     * hides Save and Cancel, and disables the name field. editMode true hides Apply whatever the
     * flag.
     */
    public final void setEditMode(boolean editMode) {
        this.applyButton.setVisibility((editMode || !this.hasPendingChanges) ? View.GONE : View.VISIBLE);
        this.cancelLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        this.saveButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        this.editLabel.setVisibility(editMode ? View.GONE : View.VISIBLE);
        this.backLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);
        this.deviceNameEdit.setEnabled(editMode);
    }

    /**
     * Does nothing unless DeviceStatus is present. When LocalInfo or InternetInfo is absent, its
     * texts stay null and the matching views are cleared.
     */
    public void bindLinkTestInfo(LinkTestInfo linkTestInfo) {
        if (linkTestInfo != null && linkTestInfo.DeviceStatus != null) {
            String localStatus = null;
            String localGateway = null;
            String internetStatus = null;
            if (linkTestInfo.DeviceStatus.LocalInfo != null) {
                // On status 1 the gateway is shown, and proto exactly "dhcp" picks the DHCP label;
                // any other proto picks static.
                boolean isNormal = linkTestInfo.DeviceStatus.LocalInfo.status.intValue() == 1;
                if (isNormal) {
                    localGateway = linkTestInfo.DeviceStatus.LocalInfo.gateway;
                    localStatus = getString("dhcp".equals(linkTestInfo.DeviceStatus.LocalInfo.proto) ? R.string.Loacl_DHCP : R.string.Local_Static);
                } else {
                    // Codes 2 to 5 map to fixed messages; code 4 appends the conflicting address,
                    // and any other code shows unknown_error. The gateway stays null here, so its
                    // view is cleared.
                    switch (linkTestInfo.DeviceStatus.LocalInfo.status.intValue()) {
                        case 2:
                            localStatus = "Network cable unplugged.";
                            break;
                        case 3:
                            localStatus = "No IP.";
                            break;
                        case 4:
                            localStatus = "IP conflict:" + linkTestInfo.DeviceStatus.LocalInfo.address;
                            break;
                        case 5:
                            localStatus = "Gateway issue.";
                            break;
                        default:
                            localStatus = getString(R.string.unknown_error);
                            break;
                    }
                }
            }
            if (linkTestInfo.DeviceStatus.InternetInfo != null) {
                // Placeholder only; every branch below overwrites it.
                internetStatus = getString(R.string.unknown_error);
                boolean isNormal = linkTestInfo.DeviceStatus.InternetInfo.status.intValue() == 1;
                if (!isNormal) {
                    // Codes 6, 7, 8, 11 and 12 have their own messages; any other non-1 code shows
                    // unknown_error.
                    switch (linkTestInfo.DeviceStatus.InternetInfo.status.intValue()) {
                        case 6:
                            internetStatus = "Https Proxy issue.";
                            break;
                        case 7:
                            internetStatus = "DNS issue.";
                            break;
                        case 8:
                            internetStatus = "Https issue.";
                            break;
                        case 11:
                            internetStatus = "Http Proxy issue.";
                            break;
                        case 12:
                            internetStatus = "Http issue.";
                            break;
                        default:
                            internetStatus = getString(R.string.unknown_error);
                            break;
                    }
                }
                if (isNormal) {
                    internetStatus = getString(R.string.YES);
                }
            }
            // All three views are set even when a value is null, which clears stale text.
            this.localStatusText.setText(localStatus);
            this.gatewayText.setText(localGateway);
            this.internetText.setText(internetStatus);
        }
    }

    /**
     * Queues a task that sends the host info and enable flag. A success result is not used. A
     * failure sets apiFailed, and the task's finish drives startNextPendingTask through
     * applyTasks.
     */
    public final void submitHostInfo(HostInfo hostInfo, boolean enable) {
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                Exception exception = error.exception;
                if (!(exception instanceof ApiClientException) && exception != null) {
                    exception.getMessage();
                }
                LocalDashboardActivity.this.apiFailed = true;
            }

            @Override
            public void onSuccess(Object result) {
                SimpleRestApi.SimpleResult simpleResult = (SimpleRestApi.SimpleResult) result;
            }
        };
        EzmAsyncTask task = new EzmAsyncTask(mainHandler, false, resultListener) {
            @Override
            public Object getResult() throws Exception {
                LocalDashboardActivity activity = LocalDashboardActivity.this;
                // A new client is made on each run and stored in restApi, so onStop aborts the
                // most recently created one.
                SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
                return restApi.setHostInfo(LocalDashboardActivity.apiUrl, LocalDashboardActivity.apiToken,
                        hostInfo, enable);
            }

            @Override
            public void setFinish() {
                // Removing and checking under one lock means that, of several tasks finishing,
                // only the one that empties the list sees it empty.
                synchronized (LocalDashboardActivity.this.applyTasks) {
                    LocalDashboardActivity.this.applyTasks.remove(getThis());
                    LocalDashboardActivity.startNextPendingTask(LocalDashboardActivity.this);
                }
            }
        };
        // The overlay is shown before the task is queued.
        setLoading(true);
        synchronized (this.applyTasks) {
            this.applyTasks.add(task);
        }
    }

    /**
     * Marks unsaved changes and shows Apply at once, whether or not edit mode is active.
     */
    public final void markDirty() {
        this.hasPendingChanges = true;
        this.applyButton.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the change so the view update runs on the handler's thread; it is skipped before
     * onCreate has found the loading layout.
     */
    public final void setLoading(boolean loading) {
        if (this.loadingLayout != null) {
            mainHandler.post(new ProgressVisibilityRunnable(this, loading, 0));
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick(null);
    }

    public void onEditModeClick(View view) {
        setEditMode(true);
    }

    /**
     * Empty handler: the click does nothing.
     */
    public void onP2P_P2MPSettingsClick(View view) {
    }

    /**
     * Runs only when the activity is finishing, not when it is merely backgrounded. It cancels
     * load tasks that are still running, aborts the latest REST client and clears the handler.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            synchronized (this.loadTasks) {
                for (EzmAsyncTask task : this.loadTasks) {
                    if (!task.isFinished() && !task.isCanceled()) {
                        task.cancel();
                    }
                }
            }
            SimpleRestApi simpleRestApi = this.restApi;
            if (simpleRestApi != null) {
                simpleRestApi.abort();
            }
            // The handler is static, so a null token removes every pending callback and message on
            // it, including those posted by other instances.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    // Leaves the screen without going through the unsaved-changes check in onBackPressed
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
