/*
 * Turns one object into an activity-result callback, a password-reset email listener, a
 * swipe-refresh listener or a LiveData observer for many screens, and forwards each call to the
 * screen held in target. The email and activity-result callbacks always cast target to a fixed
 * activity and edit that activity's pending state. onRefresh and onChanged switch on kind to pick
 * both the screen type and the update to make. The two final fields are the only state kept
 * between calls; each branch reads and writes the target's own fields, such as binding, adapter
 * and view model. Most observer branches need the target's binding, and its adapter where one is
 * used, to be assigned already, or they throw UninitializedPropertyAccessException.
 */
package app.ui.dispatch2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.PortAdapter;
import app.ui.PelmeNixCheckboxAdapter;

import app.callbacks.PasswordResetTask;

import app.databinding.ActivityRadioSettingBinding;
import app.databinding.ChannelBinding;
import app.databinding.ChannelUtilizationBinding;
import app.databinding.ClientDetailActionListener;
import app.databinding.DeviceListFragmentBinding;
import app.databinding.DhcpLeaseBinding;
import app.databinding.DiagActivityFragmentBinding;
import app.databinding.DiagConnectivityBinding;
import app.databinding.LanInterfaceBinding;
import app.databinding.PortItemBinding;
import app.databinding.StateProvider;
import app.databinding.SwitchClientBinding;
import app.databinding.SwitchDiaListBinding;
import app.databinding.ViewRefs;

import app.diag.DiagChannelUtilizationViewModel;
import app.diag.DiagActivityViewModel;

import app.ui.dispatch.SuffixTextUtils;
import app.ui.dispatch.WebScriptHelper;

import app.ssid.PelmeNixFragment;

import app.solvoto.SwitchActCpuFragment;
import app.solvoto.SwitchActCpuViewModel;
import app.solvoto.SwitchPortViewModel;
import app.solvoto.SwitchPortsFragment;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.melberel.melberelCloud.LocalConnection.LocalIpv4SettingActivity;
import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;
import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.Login.Activity_CreateAccount;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.Login.LoginResultListener;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchCableTestFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchClientFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessInfoListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailLanInterfaceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceLanFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.melberelCloud.view.ChannelUtilizationBand24View;
import com.melberel.melberelCloud.view.ChannelUtilizationBand5View;
import com.melberel.pelvato.R;
import com.melberel.sse.network.data.ActPortsResponse;
import com.melberel.sse.network.data.PortResponse;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import net.welrolor.ResourceUsage;

import my.data.ActPortData;
import my.data.EthernetInfo;
import my.data.ProxyConfig;
import my.util.EzmUtils;


import app.databinding.IncludedProgressBinding;
import androidx.navigation.Navigation;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes the callbacks of several listener types to their targets; {@code kind} selects what each callback does.
 */
public final class CallbackDispatcher
        implements ActivityResultCallback,
        Activity_CreateAccount.Marker,
        app.dialog.ForgotPasswordDialog.EmailListener,
        SwipeRefreshLayout.OnRefreshListener,
        Observer {

    /**
     * Set once at construction and never changed, so one instance always runs the same branch. A
     * screen that needs two of these behaviours needs two instances.
     */
    public final int kind;
    /**
     * Held as Object and cast afresh on every callback. A mismatch with kind therefore shows up
     * only when the callback first fires, not when the dispatcher is built.
     */
    public final Object target;

    /**
     * kind picks the branch in onRefresh and onChanged, and target must have the type that branch
     * casts to, or a ClassCastException follows. onRefresh uses 4, 5, 18, 22 and 24 and treats any
     * other kind as a ReportFragment. onChanged uses 6 to 17 and 19 to 21 and treats any other
     * kind as a SyviNorSettingActivity. The other callbacks ignore kind and cast target to
     * their own fixed type.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Prepares a password reset for the submitted address. The new task is stored on the login
     * activity, then the presenter is put into loading and given an error code of 0 with an empty
     * message. Nothing here checks str, so whatever text arrives is passed on unchanged.
     */
    @Override
    public void onEmailSubmitted(String str) {
        final Activity_Login activity_Login = (Activity_Login) target;
        android.os.Handler handler = Activity_Login.mainHandler;
        // Fails at once with a NullPointerException when target is null, before any field of the
        // activity is touched.
        Objects.requireNonNull(activity_Login);
        // The task is built with the activity's shared main handler and a LoginResultListener
        // bound to the same activity. This method only constructs the task and keeps it in
        // currentTask; it makes no further call on it.
        activity_Login.currentTask = new PasswordResetTask(activity_Login, handler, new LoginResultListener(activity_Login), false, str);
        activity_Login.loginPresenter.setLoading(true);
        activity_Login.loginPresenter.showError(0, "");
    }

    /**
     * Applies the result of one of three local setting screens to the dashboard's pending
     * configuration. The returning screen is identified by the PARAMS_CLASS extra, which must
     * equal that screen's Class.toString() value: "class " followed by the full class name. The
     * matching branch copies the extras into pendingProxyConfig or pendingEthernetInfo, updates
     * the summary text where it has one, and then marks the dashboard dirty.
     */
    @Override
    public void onActivityResult(Object obj) {
        LocalDashboardActivity localDashboardActivity = (LocalDashboardActivity) target;
        ActivityResult result = (ActivityResult) obj;
        android.os.Handler handler = LocalDashboardActivity.mainHandler;
        Objects.requireNonNull(localDashboardActivity);
        Intent intent = result.getData();
        // Only a RESULT_OK result that comes with a data intent is applied. Anything else is
        // ignored.
        if (result.getResultCode() != Activity.RESULT_OK || intent == null) {
            return;
        }
        // A missing PARAMS_CLASS extra yields null. Null matches none of the three names and ends
        // in the final else, which returns without marking anything dirty.
        String stringExtra = intent.getStringExtra("PARAMS_CLASS");
        if (LocalWebProxySettingActivity.class.toString().equals(stringExtra)) {
            // The config is created on first use and reused afterwards, so repeated proxy results
            // overwrite its fields in place and keep anything else already stored on it.
            if (localDashboardActivity.pendingProxyConfig == null) {
                localDashboardActivity.pendingProxyConfig = new ProxyConfig();
            }
            // Missing extras fall back to false for both flags and to 0 for the port; missing
            // strings stay null.
            ProxyConfig.https httpsVar = new ProxyConfig.https();
            httpsVar.enable = intent.getBooleanExtra("PARAMS_PROXY_ENABLE", false);
            httpsVar.port = intent.getIntExtra("PARAMS_PROXY_PORT", 0);
            httpsVar.ip = intent.getStringExtra("PARAMS_PROXY_IP");
            httpsVar.username = intent.getStringExtra("PARAMS_PROXY_USER_NAME");
            httpsVar.password = intent.getStringExtra("PARAMS_PROXY_PASSWORD");
            httpsVar.is_auth_en = intent.getBooleanExtra("PARAMS_PROXY_IS_AUTH_EN", false);
            ProxyConfig proxyConfig = localDashboardActivity.pendingProxyConfig;
            proxyConfig.httpsInfo = httpsVar;
            // The HTTP entry is derived from the HTTPS entry just filled, through the
            // ProxyConfig.http constructor, so both entries come from the same extras.
            proxyConfig.httpInfo = new ProxyConfig.http(httpsVar);
            // The exclusion list belongs to the whole config, not to either protocol entry, and
            // becomes null when the extra is absent.
            localDashboardActivity.pendingProxyConfig.exclude_subnet = intent.getStringExtra("PARAMS_PROXY_EXCLUDE_SUBNET");
        } else if (LocalIpv4SettingActivity.class.toString().equals(stringExtra)) {
            // The IPv4 and VLAN branches write to the same pendingEthernetInfo, so results from
            // both screens build up in one object.
            if (localDashboardActivity.pendingEthernetInfo == null) {
                localDashboardActivity.pendingEthernetInfo = new EthernetInfo();
            }
            // True selects DHCP and false selects Static; with no extra, the default true means
            // DHCP. The mode is stored as the enum's tag rather than as the enum itself.
            boolean booleanExtra = intent.getBooleanExtra("PARAMS_IPV4_MODE", true);
            localDashboardActivity.pendingEthernetInfo.mode = (booleanExtra ? EzmUtils.EthernertModeType.DHCP : EzmUtils.EthernertModeType.Static).getTag();
            String stringExtra2 = intent.getStringExtra("PARAMS_IPV4_IP");
            String stringExtra3 = intent.getStringExtra("PARAMS_IPV4_MASK");
            String stringExtra4 = intent.getStringExtra("PARAMS_IPV4_GATEWAY");
            String stringExtra5 = intent.getStringExtra("PARAMS_IPV4_PRIMARY_DNS");
            String stringExtra6 = intent.getStringExtra("PARAMS_IPV4_SECONDARY_DNS");
            // Static mode takes all five addresses from the extras, so any missing one is stored
            // as null.
            if (!booleanExtra) {
                localDashboardActivity.ipv4Text.setText(localDashboardActivity.getString(R.string.Internet_Static));
                localDashboardActivity.pendingEthernetInfo.ipv4 = new EthernetInfo.IPv4Info(stringExtra2, stringExtra3, stringExtra4, stringExtra5, stringExtra6);
            } else {
                localDashboardActivity.ipv4Text.setText(localDashboardActivity.getString(R.string.Internet_DHCP));
                EthernetInfo ethernetInfo = localDashboardActivity.pendingEthernetInfo;
                // DHCP clears the pending IPv6 settings on the pending object only; the current
                // ethernetInfo is left untouched.
                ethernetInfo.ipv6 = null;
                EthernetInfo ethernetInfo2 = localDashboardActivity.ethernetInfo;
                // DHCP keeps the activity's current IPv4 values when they exist, copied into a new
                // IPv4Info. The extras are used only when ethernetInfo or its ipv4 is null, so
                // address extras sent with a DHCP result are otherwise ignored.
                EthernetInfo.IPv4Info iPv4Info = (ethernetInfo2 == null || ethernetInfo2.ipv4 == null) ? new EthernetInfo.IPv4Info(stringExtra2, stringExtra3, stringExtra4, stringExtra5, stringExtra6) : new EthernetInfo.IPv4Info(ethernetInfo2.ipv4);
                ethernetInfo.ipv4 = iPv4Info;
            }
        } else if (LocalVlanSettingActivity.class.toString().equals(stringExtra)) {
            if (localDashboardActivity.pendingEthernetInfo == null) {
                localDashboardActivity.pendingEthernetInfo = new EthernetInfo();
            }
            // Missing extras disable the VLAN and set the id to 0. The id is stored even when the
            // VLAN is disabled.
            boolean booleanExtra2 = intent.getBooleanExtra("PARAMS_VLAN_ENABLE", false);
            localDashboardActivity.pendingEthernetInfo.mgm_vlan_enable = booleanExtra2;
            localDashboardActivity.pendingEthernetInfo.mgm_vlan_id = intent.getIntExtra("PARAMS_VLAN_ID", 0);
            // The summary shows Tagged for an enabled VLAN and Untagged otherwise, whatever the id
            // is.
            localDashboardActivity.vlanText.setText(localDashboardActivity.getString(booleanExtra2 ? R.string.Tagged : R.string.Untagged));
        } else {
            // An unrecognised screen leaves all pending state untouched and skips markDirty.
            return;
        }
        // Reached only after one of the three branches has changed pending state, so the dashboard
        // is marked dirty exactly when a result was applied.
        localDashboardActivity.markDirty();
    }

    /**
     * Runs the reload for the screen that kind names. Each listed case returns on its own. Any
     * other kind drops to the last line, which dismisses a ReportFragment through its callback
     * instead of reloading anything.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 4:
                OrgListActivity orgListActivity = (OrgListActivity) target;
                Handler handler = OrgListActivity.mainHandler;
                orgListActivity.refreshOrgList();
                return;
            case 5:
                DashboardClientsFragment dashboardClientsFragment = (DashboardClientsFragment) target;
                Handler handler2 = DashboardClientsFragment.syncLock;
                // Every pull passes 0, whatever the fragment has already loaded.
                dashboardClientsFragment.loadClients(0);
                return;
            case 18:
                AccessInfoListFragment accessInfoListFragment = (AccessInfoListFragment) target;
                // The list is refreshed through the fragment's callback, which is given the
                // fragment's own type with the request.
                accessInfoListFragment.callback.refreshList(accessInfoListFragment.fragmentType);
                return;
            case 22:
                InterfaceLanFragment interfaceLanFragment = (InterfaceLanFragment) target;
                Intrinsics.checkNotNullParameter(interfaceLanFragment, "this$0");
                // The view-model reload is started first, and the spinner is stopped right after
                // it without waiting for the reload to finish. The SwipeRefreshLayout is the
                // binding's fourthView.
                interfaceLanFragment.getViewModel().refresh();
                IncludedProgressBinding includedProgressBinding = interfaceLanFragment.binding;
                if (includedProgressBinding != null) {
                    ((SwipeRefreshLayout) includedProgressBinding.fourthView).setRefreshing(false);
                    return;
                } else {
                    // This call always throws when the binding was never assigned; the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 24:
                QuariViaNetworkBackupActivity quariViaNetworkBackupActivity = (QuariViaNetworkBackupActivity) target;
                quariViaNetworkBackupActivity.loadBackups();
                // Without this return, kind 24 would fall through to the ReportFragment dismissal
                // below, as any unlisted kind does.
                return;
        }
        ((ReportFragment) target).callback.onDismiss();
    }

    /**
     * Handles one LiveData emission for the screen that kind selects, casting obj to the value
     * type that screen's LiveData carries. Every case ends in its own return or throw, so no case
     * runs into the next. The refresh-only kinds 4, 5, 18, 22 and 24 land in default here.
     */
    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 6:
                DiagActivity diagActivity = (DiagActivity) target;
                Boolean diagDone = (Boolean) obj;
                Intrinsics.checkNotNullParameter(diagActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(diagDone, "it");
                // On true, the nav host at R.id.nav_host_fragment navigates up one destination; on
                // false nothing happens. A null value has already failed the check above with a
                // NullPointerException.
                if (diagDone.booleanValue()) {
                    Navigation.findNavController(diagActivity, R.id.nav_host_fragment).navigateUp();
                    return;
                }
                return;
            case 7:
                DiagActivityFragment diagActivityFragment = (DiagActivityFragment) target;
                // The chart data comes from the view model's CPU series rather than from the
                // emitted value, so the chart shows whatever getChartData returns at this moment.
                ResourceUsage.Cpu cpu = (ResourceUsage.Cpu) obj;
                Intrinsics.checkNotNullParameter(diagActivityFragment, "this$0");
                String diagCpuChartData = diagActivityFragment.getActivityViewModel().getChartData(DiagActivityViewModel.CpuItem.CPU);
                DiagActivityFragmentBinding diagActivityFragmentBinding = diagActivityFragment.binding;
                if (diagActivityFragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The chart data is placed between "reqListener(" and ");" and evaluated in
                // cpuChartWebView, with no callback for the script's result.
                WebScriptHelper.evaluate("reqListener(", diagCpuChartData, ");", diagActivityFragmentBinding.cpuChartWebView, null);
                // binding is read again and checked again before its second use. Both checks throw
                // the same way when it is null.
                DiagActivityFragmentBinding cpuUsageTextBinding = diagActivityFragment.binding;
                if (cpuUsageTextBinding != null) {
                    // The text uses the utilization from this emission with a '%' suffix, unlike
                    // the chart above, which is drawn from the stored series.
                    SuffixTextUtils.setTextWithSuffix(new StringBuilder(), cpu.utilization, '%', cpuUsageTextBinding.cpuUsageText);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 8:
                DiagChannelUtilizationFragment diagChannelUtilizationFragment = (DiagChannelUtilizationFragment) target;
                DiagChannelUtilizationViewModel.LoadState loadState = (DiagChannelUtilizationViewModel.LoadState) obj;
                Intrinsics.checkNotNullParameter(diagChannelUtilizationFragment, "this$0");
                // Idle shows only the 2.4 GHz view and Ready only the 5 GHz view; any other state
                // leaves both unchanged.
                if (Intrinsics.areEqual(loadState, DiagChannelUtilizationViewModel.LoadState.Idle.INSTANCE)) {
                    // Each branch hides one band view before showing the other, so after Idle or
                    // Ready exactly one of the two band views is visible.
                    ChannelUtilizationBinding bandBinding = diagChannelUtilizationFragment.binding;
                    if (bandBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ChannelUtilizationBand5View) bandBinding.band5View).setVisibility(View.GONE);
                    ChannelUtilizationBinding band24Binding = diagChannelUtilizationFragment.binding;
                    if (band24Binding != null) {
                        ((ChannelUtilizationBand24View) band24Binding.band24View).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (Intrinsics.areEqual(loadState, DiagChannelUtilizationViewModel.LoadState.Ready.INSTANCE)) {
                    ChannelUtilizationBinding bandBinding = diagChannelUtilizationFragment.binding;
                    if (bandBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ChannelUtilizationBand24View) bandBinding.band24View).setVisibility(View.GONE);
                    ChannelUtilizationBinding band5Binding = diagChannelUtilizationFragment.binding;
                    if (band5Binding != null) {
                        ((ChannelUtilizationBand5View) band5Binding.band5View).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Any other load state returns here without touching either view, so the band
                    // shown last stays shown.
                    return;
                }
            case 9:
                // Mirrors kind 7, using the switch view model and a PortItemBinding. The chart
                // WebView and the usage text are the binding's ivPort and dividerBottom fields,
                // cast to WebView and TextView.
                SwitchActCpuFragment switchActCpuFragment = (SwitchActCpuFragment) target;
                ResourceUsage.Cpu cpu2 = (ResourceUsage.Cpu) obj;
                Intrinsics.checkNotNullParameter(switchActCpuFragment, "this$0");
                String switchCpuChartData = switchActCpuFragment.getViewModel().getChartData(SwitchActCpuViewModel.PortMetric.CPU);
                PortItemBinding portItemBinding = switchActCpuFragment.binding;
                if (portItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                WebScriptHelper.evaluate("reqListener(", switchCpuChartData, ");", (WebView) portItemBinding.ivPort, null);
                PortItemBinding cpuTextBinding = switchActCpuFragment.binding;
                if (cpuTextBinding != null) {
                    SuffixTextUtils.setTextWithSuffix(new StringBuilder(), cpu2.utilization, '%', (TextView) cpuTextBinding.dividerBottom);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 10:
                // Applies a new port list to the switch ports screen in three steps. First it
                // computes per-port CRC growth flags from the view model's response buffer. Then
                // it merges the list into the adapter with the narrowest notification that covers
                // the change. Last, it refreshes the detail texts and charts of the selected port.
                SwitchPortsFragment switchPortsFragment = (SwitchPortsFragment) target;
                List<ActPortData> portList = (List) obj;
                Intrinsics.checkNotNullParameter(switchPortsFragment, "this$0");
                // Read before any adapter change. The value -1 means no port is selected and skips
                // the detail update at the end.
                int selectedIndex = switchPortsFragment.getViewModel().selectedIndex;
                PortAdapter portAdapter = switchPortsFragment.mAdapter;
                if (portAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // A null list throws NullPointerException here, after the adapter check and before
                // the buffer is read.
                Intrinsics.checkNotNullExpressionValue(portList, "it");
                SwitchPortViewModel viewModel = switchPortsFragment.getViewModel();
                ArrayList crcErrorFlags;
                // Flags each port whose CRC count grew since the previous response.
                synchronized (viewModel.responseBuffer) {
                    // Reading both entries under one lock on responseBuffer keeps last and
                    // previous from a single state of the buffer, for any writer that synchronizes
                    // on the same object.
                    ActPortsResponse latestData = viewModel.responseBuffer.last();
                    ActPortsResponse prevData = viewModel.responseBuffer.previous();
                    // Flags are computed only when a previous response exists and its time differs
                    // from the latest one's. A null latest response leads here too but yields an
                    // empty flag list. With no previous response, or with two responses sharing a
                    // time, the else branch makes every flag false.
                    if (prevData != null && !(latestData != null && prevData.getTime() == latestData.getTime())) {
                        crcErrorFlags = new ArrayList();
                        Iterable<PortResponse> iterable;
                        if (latestData != null && (iterable = latestData.getPorts()) != null) {
                            int portIndex = 0;
                            for (PortResponse portResponse : iterable) {
                                int nextPortIndex = portIndex + 1;
                                if (portIndex < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                // A port is flagged when its CRC count grew against the port at
                                // the same index in the previous response. For example, previous 5
                                // and latest 7 gives true, while 7 and 7 gives false. The previous
                                // response must hold at least as many ports as the latest one.
                                // add(portIndex, …) appends, because portIndex always equals the
                                // list's current size.
                                crcErrorFlags.add(portIndex, Boolean.valueOf(portResponse.getCrc() - prevData.getPorts().get(portIndex).getCrc() > 0));
                                portIndex = nextPortIndex;
                            }
                        }
                    } else {
                        // The fallback flags are all false, one per entry of portsLiveData's
                        // current value. That value must be non-null, or checkNotNull throws.
                        Object ports = viewModel.portsLiveData.getValue();
                        Intrinsics.checkNotNull(ports);
                        int size = ((List) ports).size();
                        crcErrorFlags = new ArrayList(size);
                        for (int i = 0; i < size; i++) {
                            crcErrorFlags.add(Boolean.FALSE);
                        }
                    }
                }
                // Utilizations are seeded once with -1.0 per port of this emission, on the first
                // emission that finds the adapter's list empty. Later emissions keep the stored
                // values as the baseline for the 1% test below.
                if (portAdapter.getUtilizations().isEmpty()) {
                    List<Double> utilizations = portAdapter.getUtilizations();
                    int size2 = portList.size();
                    List seedUtilizations = new ArrayList(size2);
                    for (int i = 0; i < size2; i++) {
                        seedUtilizations.add(Double.valueOf(-1.0d));
                    }
                    utilizations.addAll(seedUtilizations);
                }
                // The adapter is updated only when the first port carries a nonzero time. An empty
                // list counts as time 0, so an empty or untimed emission changes neither flags nor
                // ports.
                if ((portList.isEmpty() ? 0L : portList.get(0).getTime()) != 0) {
                    // The flags are replaced as a whole with the list built under the lock.
                    portAdapter.getErrorFlags().clear();
                    portAdapter.getErrorFlags().addAll(crcErrorFlags);
                    // The old ports are copied into a new list before the adapter's list is
                    // cleared, because the row comparison below still needs them after the clear.
                    List oldPorts = CollectionsKt.toList(portAdapter.getPorts());
                    portAdapter.getPorts().clear();
                    portAdapter.getPorts().addAll(portList);
                    // A change in port count triggers a full rebind. With equal counts, only rows
                    // that changed enough are notified.
                    if (portList.size() != oldPorts.size()) {
                        portAdapter.notifyDataSetChanged();
                    } else {
                        Iterator it = oldPorts.iterator();
                        int position = 0;
                        while (it.hasNext()) {
                            Object next = it.next();
                            int nextPosition = position + 1;
                            if (position < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ActPortData actPortData = (ActPortData) next;
                            boolean rowChanged = false;
                            // A row equal to its old entry is skipped entirely and keeps its
                            // stored utilization.
                            if (!Intrinsics.areEqual(actPortData, portList.get(position))) {
                                double calculateUtilization = portAdapter.calculateUtilization(portList.get(position));
                                // A row is redrawn when its link speed or CRC changed, or when
                                // utilization moved more than 1% relative to the stored value. For
                                // example, stored 50.0 and new 50.4 gives 0.008, so no redraw by
                                // that test, while 51.0 gives 0.02 and a redraw. While the stored
                                // value is the -1.0 seed, the divisor is negative, so the ratio is
                                // never above 0.01 and only speed or CRC changes count.
                                rowChanged = !(Intrinsics.areEqual(actPortData.getLinkSpeed(), portList.get(position).getLinkSpeed())
                                        && actPortData.getCrc() == portList.get(position).getCrc()
                                        && !(Math.abs(calculateUtilization - portAdapter.getUtilizations().get(position).doubleValue())
                                        / portAdapter.getUtilizations().get(position).doubleValue() > 0.01d));
                                // The new utilization is stored for every differing row, even one
                                // that is not redrawn, so the next comparison uses the latest
                                // value rather than the last one drawn.
                                portAdapter.getUtilizations().set(position, Double.valueOf(calculateUtilization));
                            }
                            // Equal-sized updates never call notifyDataSetChanged, so rows that
                            // stay below all three thresholds keep their current drawing.
                            if (rowChanged) {
                                portAdapter.notifyItemChanged(position);
                            }
                            position = nextPosition;
                        }
                    }
                }
                // The detail panel updates only for a valid selection: not -1, a non-empty list,
                // and selectedIndex at most size - 1. For example, with 8 ports index 7 is used
                // and index 8 is skipped. The adapter update above does not depend on this check.
                if (selectedIndex != -1 && !portList.isEmpty() && portList.size() - 1 >= selectedIndex) {
                    ActPortData selectedPort = portList.get(selectedIndex);
                    Pair pair;
                    // An empty link speed or "down" shows "--" for CRC, TX and RX alike. Otherwise
                    // all three values come from the selected port.
                    if (selectedPort.getLinkSpeed().length() == 0 || Intrinsics.areEqual(selectedPort.getLinkSpeed(), "down")) {
                        pair = new Pair<>("--", new Pair<>("--", "--"));
                    } else {
                        SwitchPortViewModel viewModel2 = switchPortsFragment.getViewModel();
                        int crc = selectedPort.getCrc();
                        long tx = selectedPort.getTx();
                        long rx = selectedPort.getRx();
                        Objects.requireNonNull(viewModel2);
                        // The pair nests as (crc text, (tx text, rx text)). TX and RX pass through
                        // EzmUtils.unitTransfer, while the CRC count is shown as a plain decimal
                        // number.
                        pair = new Pair<>(String.valueOf(crc), new Pair<>(EzmUtils.unitTransfer(tx), EzmUtils.unitTransfer(rx)));
                    }
                    ChannelBinding channelBinding = switchPortsFragment.binding;
                    if (channelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The packet chart data is wrapped as a reqListener call and run in the packet
                    // WebView. It does not depend on pair, so the chart is drawn even when the
                    // texts show "--".
                    StringBuilder b = new StringBuilder("reqListener(");
                    b.append(switchPortsFragment.getViewModel().getChartData(SwitchPortViewModel.ChartType.Packet));
                    b.append(");");
                    channelBinding.packetChartWebView.evaluateJavascript(b.toString(), null);
                    ChannelBinding txBinding = switchPortsFragment.binding;
                    if (txBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // TX is the first element of the inner pair, and RX below is the second.
                    txBinding.txText.setText((CharSequence) ((Pair) pair.getSecond()).getFirst());
                    ChannelBinding rxBinding = switchPortsFragment.binding;
                    if (rxBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rxBinding.rxText.setText((CharSequence) ((Pair) pair.getSecond()).getSecond());
                    ChannelBinding crcChartBinding = switchPortsFragment.binding;
                    if (crcChartBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The CRC chart is updated the same way as the packet chart, and the CRC text
                    // then comes from the pair's first element.
                    StringBuilder b2 = new StringBuilder("reqListener(");
                    b2.append(switchPortsFragment.getViewModel().getChartData(SwitchPortViewModel.ChartType.CrcError));
                    b2.append(");");
                    crcChartBinding.crcChartWebView.evaluateJavascript(b2.toString(), null);
                    ChannelBinding crcTextBinding = switchPortsFragment.binding;
                    if (crcTextBinding != null) {
                        crcTextBinding.crcText.setText((CharSequence) pair.getFirst());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached when there is no valid selection; the adapter update above has already
                // been applied by this point.
                return;
            case 11:
                SwitchCableTestFragment switchCableTestFragment = (SwitchCableTestFragment) target;
                List results = (List) obj;
                Intrinsics.checkNotNullParameter(switchCableTestFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(results, "it");
                // A non-empty list makes the start-test layout fully opaque and enabled. An empty
                // list dims it to 0.5 and disables it. A null list has already thrown at the check
                // above.
                boolean hasResults = !results.isEmpty();
                DiagConnectivityBinding diagConnectivityBinding = switchCableTestFragment.binding;
                if (diagConnectivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) diagConnectivityBinding.startTestLayout).setAlpha(hasResults ? 1.0f : 0.5f);
                DiagConnectivityBinding enableBinding = switchCableTestFragment.binding;
                if (enableBinding != null) {
                    ((LinearLayout) enableBinding.startTestLayout).setEnabled(hasResults);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 12:
                SwitchClientFragment switchClientFragment = (SwitchClientFragment) target;
                List clients = (List) obj;
                Intrinsics.checkNotNullParameter(switchClientFragment, "this$0");
                // The label is the list size, a space and the unit string; for example, 3 entries
                // give "3 " followed by R.string.Live_Clients_Unit. A null list fails on size()
                // before any view changes.
                String countText = clients.size() + " " + switchClientFragment.requireContext().getString(R.string.Live_Clients_Unit);
                SwitchClientBinding switchClientBinding = switchClientFragment.binding;
                if (switchClientBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                switchClientBinding.clientCountText.setText(countText);
                SwitchClientBinding lastUpdatedBinding = switchClientFragment.binding;
                if (lastUpdatedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The time comes from the clock when the emission arrives, not from the data. It
                // is formatted with the pattern yyyy/MM/dd in the default time zone.
                lastUpdatedBinding.lastUpdatedText.setText(switchClientFragment.requireContext().getString(R.string.Last_Updated) + ' ' + EzmUtils.convertSecondToDateString(Calendar.getInstance().getTimeInMillis(), TimeZone.getDefault(), "yyyy/MM/dd"));
                ListAdapter listAdapter = switchClientFragment.mAdapter;
                if (listAdapter != null) {
                    // The same list that was counted for the label is submitted, after both labels
                    // have been set.
                    listAdapter.submitList(clients);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            case 13:
                SwitchDiaListFragment switchDiaListFragment = (SwitchDiaListFragment) target;
                String subtitle = (String) obj;
                Intrinsics.checkNotNullParameter(switchDiaListFragment, "this$0");
                SwitchDiaListBinding switchDiaListBinding = switchDiaListFragment.binding;
                if (switchDiaListBinding != null) {
                    // No null check is made on the emitted string before it reaches setText,
                    // unlike in the Boolean cases.
                    switchDiaListBinding.statusText.setText(subtitle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 14:
                SolvoToActivity solvoToActivity = (SolvoToActivity) target;
                Boolean solvoToDone = (Boolean) obj;
                Intrinsics.checkNotNullParameter(solvoToActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(solvoToDone, "it");
                // Same rule as kind 6, for another activity: true navigates up one destination of
                // R.id.nav_host_fragment, and false is ignored.
                if (solvoToDone.booleanValue()) {
                    Navigation.findNavController(solvoToActivity, R.id.nav_host_fragment).navigateUp();
                    return;
                }
                return;
            case 15:
                SwitchTraceRouteFragment switchTraceRouteFragment = (SwitchTraceRouteFragment) target;
                Integer maxHop = (Integer) obj;
                Intrinsics.checkNotNullParameter(switchTraceRouteFragment, "this$0");
                ViewRefs viewRefs = switchTraceRouteFragment.binding;
                if (viewRefs != null) {
                    // The hop count is shown as its decimal string; for example, an emitted 30
                    // shows as "30".
                    viewRefs.textTwo.setText(String.valueOf(maxHop));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 16:
                PelmeNixActivity pelmeNixActivity = (PelmeNixActivity) target;
                Boolean pelmeNixLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(pelmeNixActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(pelmeNixLoading, "it");
                // hasChanges is only ever set to true here and never cleared by this dispatcher,
                // so once any true arrives it stays true.
                if (pelmeNixLoading.booleanValue()) {
                    pelmeNixActivity.hasChanges = true;
                }
                ClientDetailActionListener constraintRecyclerBinding = pelmeNixActivity.binding;
                if (constraintRecyclerBinding != null) {
                    // The loading layout is shown for true and removed from the layout for false.
                    constraintRecyclerBinding.clLoading.setVisibility(!pelmeNixLoading.booleanValue() ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 17:
                PelmeNixFragment pelmeNixFragment = (PelmeNixFragment) target;
                List pelmeNixInfos = (List) obj;
                Intrinsics.checkNotNullParameter(pelmeNixFragment, "this$0");
                DeviceListFragmentBinding deviceListFragmentBinding = pelmeNixFragment.binding;
                if (deviceListFragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each emission switches the screen from its loading view to its content view.
                // Later emissions repeat these calls with the same result and resubmit the list.
                deviceListFragmentBinding.loadingView.setVisibility(View.GONE);
                DeviceListFragmentBinding contentBinding = pelmeNixFragment.binding;
                if (contentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                contentBinding.contentView.setVisibility(View.VISIBLE);
                PelmeNixCheckboxAdapter checkboxAdapter = pelmeNixFragment.adapter;
                if (checkboxAdapter != null) {
                    // The adapter is the fragment's adapter field, even though the uninitialized
                    // message below names mAdapter.
                    checkboxAdapter.submitList(pelmeNixInfos);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            case 19:
                GatewayDetailDhcpLeaseActivity gatewayDetailDhcpLeaseActivity = (GatewayDetailDhcpLeaseActivity) target;
                Boolean leaseLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(gatewayDetailDhcpLeaseActivity, "this$0");
                DhcpLeaseBinding dhcpLeaseBinding = gatewayDetailDhcpLeaseActivity.binding;
                if (dhcpLeaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewGroup viewGroup = dhcpLeaseBinding.loadingLayout;
                Intrinsics.checkNotNullExpressionValue(leaseLoading, "it");
                // The loading layout is visible for true and GONE for false. A null value has
                // already thrown at the check above, before visibility changes.
                viewGroup.setVisibility(!leaseLoading.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            case 20:
                GatewayDetailLanInterfaceActivity gatewayDetailLanInterfaceActivity = (GatewayDetailLanInterfaceActivity) target;
                List interfaces = (List) obj;
                Intrinsics.checkNotNullParameter(gatewayDetailLanInterfaceActivity, "this$0");
                ListAdapter listAdapter2 = gatewayDetailLanInterfaceActivity.adapter;
                if (listAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The list is submitted before the empty view is updated. The adapter is checked
                // again before the visibility step.
                listAdapter2.submitList(interfaces);
                LanInterfaceBinding lanInterfaceBinding = gatewayDetailLanInterfaceActivity.binding;
                if (lanInterfaceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewGroup viewGroup2 = lanInterfaceBinding.emptyLayout;
                ListAdapter listAdapter3 = gatewayDetailLanInterfaceActivity.adapter;
                if (listAdapter3 != null) {
                    // The empty view is shown when the submitted list is null or empty.
                    viewGroup2.setVisibility(interfaces != null && !interfaces.isEmpty() ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 21:
                GatewayDetailNetworkPerformanceActivity gatewayDetailNetworkPerformanceActivity = (GatewayDetailNetworkPerformanceActivity) target;
                EzmUtils.DashboardPeriodType periodType = (EzmUtils.DashboardPeriodType) obj;
                Intrinsics.checkNotNullParameter(gatewayDetailNetworkPerformanceActivity, "this$0");
                // Maps the period to 1 for day, 2 for week and 3 for month. Null, or any other
                // value, maps to -1, which returns below without changing any selection.
                int periodIndex = periodType == null ? -1 : periodType == EzmUtils.DashboardPeriodType.PERIOD_DAY ? 1
                        : periodType == EzmUtils.DashboardPeriodType.PERIOD_WEEK ? 2 : periodType == EzmUtils.DashboardPeriodType.PERIOD_MONTH ? 3 : -1;
                // Exactly one of the three period views ends up selected: day for 1, week for 2
                // and month for 3. Branches 2 and 3 return early, so the week update after this if
                // belongs to the day branch alone.
                if (periodIndex != 1) {
                    if (periodIndex == 2) {
                        StateProvider stateProvider = gatewayDetailNetworkPerformanceActivity.binding;
                        if (stateProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The check messages name the binding's secondView, thirdView and
                        // fourthView as tvDay, tvMonth and tvWeek. Each is cast to TextView from
                        // the IncludedProgressBinding held in layoutDateThroughput.
                        TextView dayText = (TextView) ((IncludedProgressBinding) stateProvider.layoutDateThroughput).secondView;
                        Intrinsics.checkNotNullExpressionValue(dayText, "binding.layoutDateThroughput.tvDay");
                        gatewayDetailNetworkPerformanceActivity.setPeriodSelected(dayText, false);
                        StateProvider stateProvider2 = gatewayDetailNetworkPerformanceActivity.binding;
                        if (stateProvider2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView monthText = (TextView) ((IncludedProgressBinding) stateProvider2.layoutDateThroughput).thirdView;
                        Intrinsics.checkNotNullExpressionValue(monthText, "binding.layoutDateThroughput.tvMonth");
                        gatewayDetailNetworkPerformanceActivity.setPeriodSelected(monthText, false);
                        StateProvider stateProvider3 = gatewayDetailNetworkPerformanceActivity.binding;
                        if (stateProvider3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView weekText = (TextView) ((IncludedProgressBinding) stateProvider3.layoutDateThroughput).fourthView;
                        Intrinsics.checkNotNullExpressionValue(weekText, "binding.layoutDateThroughput.tvWeek");
                        gatewayDetailNetworkPerformanceActivity.setPeriodSelected(weekText, true);
                        return;
                    } else if (periodIndex != 3) {
                        // Reached for -1, meaning a null or unmapped period; all three views keep
                        // their current selection.
                        return;
                    } else {
                        // Month: day and week are deselected and month is selected, each after its
                        // own binding check.
                        StateProvider stateProvider4 = gatewayDetailNetworkPerformanceActivity.binding;
                        if (stateProvider4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView dayText = (TextView) ((IncludedProgressBinding) stateProvider4.layoutDateThroughput).secondView;
                        Intrinsics.checkNotNullExpressionValue(dayText, "binding.layoutDateThroughput.tvDay");
                        gatewayDetailNetworkPerformanceActivity.setPeriodSelected(dayText, false);
                        StateProvider stateProvider5 = gatewayDetailNetworkPerformanceActivity.binding;
                        if (stateProvider5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView monthText = (TextView) ((IncludedProgressBinding) stateProvider5.layoutDateThroughput).thirdView;
                        Intrinsics.checkNotNullExpressionValue(monthText, "binding.layoutDateThroughput.tvMonth");
                        gatewayDetailNetworkPerformanceActivity.setPeriodSelected(monthText, true);
                        StateProvider stateProvider6 = gatewayDetailNetworkPerformanceActivity.binding;
                        if (stateProvider6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView weekText = (TextView) ((IncludedProgressBinding) stateProvider6.layoutDateThroughput).fourthView;
                        Intrinsics.checkNotNullExpressionValue(weekText, "binding.layoutDateThroughput.tvWeek");
                        gatewayDetailNetworkPerformanceActivity.setPeriodSelected(weekText, false);
                        return;
                    }
                } else {
                    // Day: day is selected and month deselected here; week is cleared after the
                    // if.
                    StateProvider stateProvider7 = gatewayDetailNetworkPerformanceActivity.binding;
                    if (stateProvider7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView dayText = (TextView) ((IncludedProgressBinding) stateProvider7.layoutDateThroughput).secondView;
                    Intrinsics.checkNotNullExpressionValue(dayText, "binding.layoutDateThroughput.tvDay");
                    gatewayDetailNetworkPerformanceActivity.setPeriodSelected(dayText, true);
                    StateProvider stateProvider8 = gatewayDetailNetworkPerformanceActivity.binding;
                    if (stateProvider8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView monthText = (TextView) ((IncludedProgressBinding) stateProvider8.layoutDateThroughput).thirdView;
                    Intrinsics.checkNotNullExpressionValue(monthText, "binding.layoutDateThroughput.tvMonth");
                    gatewayDetailNetworkPerformanceActivity.setPeriodSelected(monthText, false);
                }
                // Reached only from the day branch, because weeks and months return earlier.
                // Clearing week here leaves day as the only selected view.
                StateProvider stateProvider9 = gatewayDetailNetworkPerformanceActivity.binding;
                if (stateProvider9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView weekText = (TextView) ((IncludedProgressBinding) stateProvider9.layoutDateThroughput).fourthView;
                Intrinsics.checkNotNullExpressionValue(weekText, "binding.layoutDateThroughput.tvWeek");
                gatewayDetailNetworkPerformanceActivity.setPeriodSelected(weekText, false);
                return;
            default:
                // A null Boolean throws at the check below, before the binding is read.
                SyviNorSettingActivity syviNorSettingActivity = (SyviNorSettingActivity) target;
                Boolean settingChanged = (Boolean) obj;
                Intrinsics.checkNotNullParameter(syviNorSettingActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(settingChanged, "it");
                ActivityRadioSettingBinding activityRadioSettingBinding = syviNorSettingActivity.binding;
                // The binding is checked separately in each branch, so a null binding throws for
                // both true and false.
                if (settingChanged.booleanValue()) {
                    if (activityRadioSettingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // True makes contentLayout visible; the false path below handles hiding.
                    activityRadioSettingBinding.contentLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (activityRadioSettingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // False uses INVISIBLE, which hides the content but keeps its space, unlike
                // GONE.
                activityRadioSettingBinding.contentLayout.setVisibility(View.INVISIBLE);
                return;
        }
    }

}
