/*
 * Routes clicks for many unrelated screens through one listener class, choosing the behaviour by a
 * fixed case index given at construction. Each instance holds one index and one owner object;
 * onClick casts the owner to the type that index expects and then reads or changes that owner's
 * fields directly. Depending on the case, the branch dismisses dialogs, returns a result and
 * finishes an activity, starts another activity with extras, builds a JSON request, or launches
 * work through a view model. A case index paired with an owner of the wrong type fails with a
 * ClassCastException at click time, not when the listener is built.
 */
package app.dashboard;

import kotlin.coroutines.Continuation;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.HostedFragment;
import app.callbacks.ActionClickListener;
import app.click.ManualEntryFragment;
import app.click.ScanFragment;
import app.databinding.StateProvider;
import app.databinding.ViewRefs;
import app.dashboard.handlers.InfoDialog;
import app.dashboard.handlers.VlanEditDialog;
import app.dialog.RegularDialog;
import app.diag.DiagChannelUtilizationViewModel;
import app.diag.DialogDismissListener;
import app.diag.FetchChannelUtilizationKt;
import app.diag.LiveClientsViewModel;
import app.diag.TracerouteViewModel;
import app.host.MainHostActivity;
import mesh.DeviceStatusFragment;
import mesh.MeshConfigRequest;
import pelmenix.PelmeNixAddDialog;
import app.ssid.ScheduleFragment;
import app.ssid.SsidScheduleAdapter;
import app.ui.ServerListAdapter;
import app.ui.callback.EventRelay;
import app.ui.dispatch.CallbackDispatcher;
import app.wifi.WifiConnector;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;
import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.Login.Activity_TFA;
import com.melberel.melberelCloud.Login.RegionPickerDialog;
import com.melberel.melberelCloud.Login.TfaVerifyCodeFragment;
import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivityHolder;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagLiveClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailEnskyActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceOptionDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PasswordDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityTypeDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailLanInterfaceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailWanActivity;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.GatewayDeviceList;
import com.lorsara.util.pelvato.model.SsidDetails;
import net.welrolor.SpeedTestServerItem;

import java.util.List;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.dashboard.devicedetail.RadioSettingSaveListener;
import app.dashboard.devicedetail.RadioSettingSaveTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import my.util.EzmConfigs;

/**
 * One listener type serves every case below, so the pairing of index and owner type is a rule each
 * caller must keep; nothing checks it before the click arrives.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; indices with no case of their own fall through to the default
     * branch.
     */
    public final int caseIndex;
    /**
     * The object the chosen branch acts on, typed as Object and cast in each branch to an
     * activity, fragment, dialog or view holder.
     */
    public final Object owner;

    /**
     * Both values are final, so an instance always runs the same branch against the same owner; a
     * different action needs a new instance.
     */
    public ClickDispatcher(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    /**
     * The clicked view is used only by some branches: case 3 passes it on, case 18 disables it,
     * case 19 reads its id and case 27 takes its context.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every index not listed, such as 4 or any value above 28, reaches the default branch and
        // must therefore be paired with a PelmeNixActivity owner.
        switch (this.caseIndex) {
            // Closes the result dialog held by the local dashboard activity and does nothing else.
            case 0:
                ((LocalDashboardActivity) this.owner).resultDialog.dialog.dismiss();
                return;
            case 1:
                LocalWebProxySettingActivity localWebProxySettingActivity = (LocalWebProxySettingActivity) this.owner;
                Handler handler = LocalWebProxySettingActivity.mainHandler;
                // When validation fails the activity stays open and no result is set, so the
                // caller sees nothing until a later valid save.
                if (localWebProxySettingActivity.validateForm()) {
                    Intent intent = new Intent();
                    intent.putExtra("PARAMS_PROXY_ENABLE", localWebProxySettingActivity.enableSwitch.isChecked());
                    intent.putExtra("PARAMS_PROXY_IP", localWebProxySettingActivity.addressInput.getEditableText().toString().trim());
                    // The port text is parsed only after validateForm has passed; text that is not
                    // a whole number would throw NumberFormatException at this point.
                    intent.putExtra("PARAMS_PROXY_PORT", Integer.parseInt(localWebProxySettingActivity.portInput.getEditableText().toString().trim()));
                    intent.putExtra("PARAMS_CLASS", LocalWebProxySettingActivity.class.toString());
                    localWebProxySettingActivity.setResult(Activity.RESULT_OK, intent);
                    localWebProxySettingActivity.finish();
                    return;
                }
                return;
            // Starts a connection to a device whose MAC address was typed in by hand, but only
            // once location services are on.
            case 2:
                ManualEntryFragment manualEntryFragment = (ManualEntryFragment) this.owner;
                String macAddress = manualEntryFragment.editText.getText().toString();
                LocalQrCodeScanActivity scanActivity = manualEntryFragment.getHostActivity();
                // With location off, a dialog is shown and the branch returns before any SSID is
                // built, so the user must click again after enabling location.
                if (!scanActivity.isLocationEnabled(scanActivity)) {
                    String title = scanActivity.getString(R.string.title_settings_gps);
                    String message = scanActivity.getString(R.string.rationale_ask_settings_gps);
                    String okText = scanActivity.getString(R.string.OK);
                    DispatchClickListener positiveAction = new DispatchClickListener(scanActivity, 1);
                    String cancelText = scanActivity.getString(R.string.Cancel);
                    // Reads scanActivity.dialog when it is clicked, not when it is created, so it
                    // dismisses whichever dialog is stored there at that moment; here that is the
                    // one assigned just below.
                    View.OnClickListener negativeAction = v -> scanActivity.dialog.dialog.dismiss();
                    scanActivity.dialog = new RegularDialog(scanActivity, title, message, okText, positiveAction, cancelText, negativeAction);
                    scanActivity.dialog.setCancelableFlag(true);
                    scanActivity.dialog.dialog.show();
                    return;
                }
                // Analytics and input enabling happen before the SSID is derived, so a malformed
                // MAC still records the event before substring throws.
                scanActivity.setInputEnabled(true);
                FirebaseAnalytics.getInstance(scanActivity).logEvent("MonitorDevicedetail_AP_Reset", null);
                String compactMac = macAddress.replace(":", "");
                // The device's setup SSID is derived from the last six digits of its MAC
                String ssid = EzmConfigs.DEFAULT_SSID_PREFIX + compactMac.substring(6, 12);
                // The connector is created once per scan activity and reused by later clicks.
                if (scanActivity.connectTask == null) {
                    scanActivity.connectTask = new WifiConnector(scanActivity);
                }
                // In test-device mode the connector is not used; watchDevice receives the SSID and
                // the MAC as typed.
                if (LocalQrCodeScanActivity.useTestDevice) {
                    // The MAC needs at least 12 hex digits once colons are removed, or substring
                    // throws. For "aa:bb:cc:dd:ee:ff" the compact form is "aabbccddeeff", the seed
                    // starts as "ccddeeff" and two doublings make a 32-character string.
                    String seed = compactMac.substring(4, 12);
                    for (int repeat = 0; repeat < 2; repeat++) {
                        seed = seed + seed;
                    }
                    scanActivity.md5Hex(seed);
                    scanActivity.watchDevice(ssid, macAddress);
                } else {
                    // The same 8-digit seed is doubled twice, giving four copies, before it is
                    // hashed.
                    String seed2 = compactMac.substring(4, 12);
                    for (int repeat = 0; repeat < 2; repeat++) {
                        seed2 = seed2 + seed2;
                    }
                    String md5Hex = scanActivity.md5Hex(seed2);
                    // The callback here is the CallbackDispatcher in app.dashboard, built with
                    // index 0 and the SSID and MAC, not the app.ui.dispatch one imported at the
                    // top.
                    scanActivity.connectTask.connect(ssid, md5Hex, true, new app.dashboard.CallbackDispatcher(scanActivity, ssid, macAddress, 0));
                    return;
                }
                return;
            // Hands the clicked view to the scan fragment, which decides what to collapse.
            case 3:
                ((ScanFragment) this.owner).collapseDescription(view);
                return;
            // The owner is typed as HostedFragment so that getHostActivity can be used; the host
            // must be an Activity_TFA or the cast fails.
            case 5:
                HostedFragment hostedFragment = (TfaVerifyCodeFragment) this.owner;
                ((Activity_TFA) hostedFragment.getHostActivity()).finishWithVerifyCode(-1);
                return;
            // Dismisses the region picker's dialog without applying any selection.
            case 6:
                ((RegionPickerDialog) this.owner).dialog.dismiss();
                return;
            // Switches the notification settings pager to its second page, index 1.
            case 7:
                ((NotificationSettingActivity) this.owner).pager.setCurrentItem(1);
                return;
            // Used when the owner is the dialog itself, so the listener closes its own dialog.
            case 8:
                Dialog dialog = (Dialog) this.owner;
                dialog.dismiss();
                return;
            // Dismissing before finish closes the unsaved-changes dialog before its activity goes
            // away.
            case 9:
                DashboardClientActivity dashboardClientActivity = (DashboardClientActivity) this.owner;
                dashboardClientActivity.unsavedDialog.dialog.dismiss();
                dashboardClientActivity.finish();
                return;
            // Acts as a back button by delegating to the activity's own back handling.
            case 10:
                DashboardDeviceDetailActivity_Mesh dashboardDeviceDetailActivity_Mesh = (DashboardDeviceDetailActivity_Mesh) this.owner;
                Handler handler2 = DashboardDeviceDetailActivity_Mesh.mainHandler;
                dashboardDeviceDetailActivity_Mesh.onBackPressed();
                return;
            // Saves the radio settings of a device; the delay chosen here controls when the
            // request is built.
            case 11:
                DashboardDeviceDetailActivity_RadioSetting dashboardDeviceDetailActivity_RadioSetting = (DashboardDeviceDetailActivity_RadioSetting) this.owner;
                Handler handler3 = DashboardDeviceDetailActivity_RadioSetting.uiHandler;
                // True only when one of the three client-limit fields had focus and the keyboard
                // was asked to hide.
                boolean keyboardHidden;
                try {
                    EditText focusedInput;
                    // The fields are checked in order 2.4, 5 and 6 GHz, and the first focused one
                    // is taken.
                    if (dashboardDeviceDetailActivity_RadioSetting.clientLimit24Edit.hasFocus()) {
                        focusedInput = dashboardDeviceDetailActivity_RadioSetting.clientLimit24Edit;
                    } else if (dashboardDeviceDetailActivity_RadioSetting.clientLimit5Edit.hasFocus()) {
                        focusedInput = dashboardDeviceDetailActivity_RadioSetting.clientLimit5Edit;
                    } else if (dashboardDeviceDetailActivity_RadioSetting.clientLimit6Edit.hasFocus()) {
                        focusedInput = dashboardDeviceDetailActivity_RadioSetting.clientLimit6Edit;
                    } else {
                        focusedInput = null;
                    }
                    // Clearing focus before hiding the keyboard means an edit in progress is
                    // committed to the field before the values are read in the delayed save.
                    if (focusedInput != null) {
                        focusedInput.clearFocus();
                        ((InputMethodManager) dashboardDeviceDetailActivity_RadioSetting.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        keyboardHidden = true;
                    } else {
                        keyboardHidden = false;
                    }
                } catch (Exception unused) {
                    // Any failure while hiding the keyboard is treated as no keyboard, which leads
                    // to a zero delay.
                    keyboardHidden = false;
                }
                // Give the soft keyboard time to close before saving. The radios go out as the device's
                // config: an overriding band with its own values, any other band with nulls that clear
                // them (toRadioJson leaves green mode and PSC out of those). 6 GHz is sent only when
                // supported.
                new Handler().postDelayed(() -> {
                    // The radio list is read when the delayed task runs, so edits made in the 325
                    // ms window are still included.
                    JsonArray radios = new JsonArray();
                    for (NetworkDeviceAp.DeviceRadioInfo radio : dashboardDeviceDetailActivity_RadioSetting.radioHandler.getRadioList()) {
                        // A radio whose type is not "6G" is always sent; a "6G" radio is sent only
                        // when support6g is true.
                        if (!"6G".equals(radio.type) || dashboardDeviceDetailActivity_RadioSetting.support6g) {
                            // A null is_override counts as not overriding, because only
                            // Boolean.TRUE makes the first argument false.
                            radios.add(dashboardDeviceDetailActivity_RadioSetting.toRadioJson(!Boolean.TRUE.equals(radio.is_override), radio));
                        }
                    }
                    JsonObject config = new JsonObject();
                    config.add("radios", radios);
                    JsonObject body = new JsonObject();
                    body.add("config", config);
                    // The loading state is set on the UI thread before the save task is built with
                    // the body and the activity's uiHandler.
                    dashboardDeviceDetailActivity_RadioSetting.setLoading(true);
                    dashboardDeviceDetailActivity_RadioSetting.asyncTask = new RadioSettingSaveTask(dashboardDeviceDetailActivity_RadioSetting, DashboardDeviceDetailActivity_RadioSetting.uiHandler, new RadioSettingSaveListener(dashboardDeviceDetailActivity_RadioSetting), body);
                }, keyboardHidden ? 325 : 0);
                return;
            // The back action depends on the replace flow's current step: from step 100002 it
            // moves to 100001, from 100001 it finishes, and any other step ignores the click.
            case 12:
                DashboardDeviceDetailActivity_Replace dashboardDeviceDetailActivity_Replace = (DashboardDeviceDetailActivity_Replace) this.owner;
                int step = dashboardDeviceDetailActivity_Replace.step;
                if (step == 100001) {
                    dashboardDeviceDetailActivity_Replace.finish();
                    return;
                } else if (step == 100002) {
                    dashboardDeviceDetailActivity_Replace.setStep(100001);
                    return;
                } else {
                    return;
                }
            // The host must be the mesh detail activity; the new status fragment is shown in place
            // of the current one.
            case 13:
                HostedFragment hostedFragment2 = (MeshConfigRequest) this.owner;
                ((DashboardDeviceDetailActivity_Mesh) hostedFragment2.getHostActivity()).showFragment(new DeviceStatusFragment());
                return;
            // Fetches channel utilization through the view model, then closes the note dialog.
            case 14:
                DiagChannelUtilizationFragment diagChannelUtilizationFragment = (DiagChannelUtilizationFragment) this.owner;
                DiagChannelUtilizationViewModel channelViewModel = diagChannelUtilizationFragment.getViewModel();
                // The coroutine runs on the Default dispatcher in the view model's scope, so
                // clearing the view model cancels it; the call here does not wait for it to
                // finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(channelViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> FetchChannelUtilizationKt.getChannelUtilization(channelViewModel, (Continuation) continuation));
                // The note dialog is dismissed right away, while the fetch is still running.
                diagChannelUtilizationFragment.getNoteDialog().dialog.dismiss();
                return;
            // Opens a bottom sheet listing speed-test servers with the current server
            // pre-selected.
            case 15:
                DiagConnectivityFragment diagConnectivityFragment = (DiagConnectivityFragment) this.owner;
                SpeedTestServerItem selectedServer = diagConnectivityFragment.getViewModel().getSelectedServerLive().getValue();
                List servers = diagConnectivityFragment.getViewModel().getServersLive().getValue();
                // A null server list is replaced by an empty one, so the sheet still opens with no
                // rows.
                if (servers == null) {
                    servers = java.util.Collections.emptyList();
                }
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(diagConnectivityFragment.requireContext(), R.style.BottomSheetRoundDialog);
                bottomSheetDialog.setContentView(R.layout.dialog_speed_test_option);
                // Each optional view is checked for null, so a layout without a button or list
                // still shows the sheet without that part.
                View negativeButton = bottomSheetDialog.findViewById(R.id.tv_negative);
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(new DialogDismissListener(bottomSheetDialog, 0));
                }
                View positiveButton = bottomSheetDialog.findViewById(R.id.tv_positive);
                RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv);
                // Row clicks go through the app.ui.dispatch CallbackDispatcher with index 6 and
                // the RecyclerView as owner; the adapter is created even when the RecyclerView is
                // null.
                ServerListAdapter serverListAdapter = new ServerListAdapter(new CallbackDispatcher(recyclerView, 6));
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(diagConnectivityFragment.requireContext(), LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(serverListAdapter);
                }
                // The list is submitted before the selected index is found, so the search below
                // walks the same list the adapter shows.
                serverListAdapter.submitList(servers);
                if (positiveButton != null) {
                    // The positive button gets the fragment, adapter and sheet, so the confirm
                    // action can read the adapter's selection and close the sheet.
                    positiveButton.setOnClickListener(new ActionClickListener(diagConnectivityFragment, serverListAdapter, bottomSheetDialog, 1));
                }
                // Finds the first server whose url equals the selected server's url. With servers
                // A, B and C where the selected url equals B's, selectedIndex ends at 1; if
                // nothing matches it stays -1 and no change is made.
                int index = 0;
                int selectedIndex = -1;
                for (SpeedTestServerItem server : (List<SpeedTestServerItem>) servers) {
                    // areEqual accepts nulls, so with no selected server a server whose url is
                    // null would match.
                    if (Intrinsics.areEqual(server.url, selectedServer != null ? selectedServer.url : null)) {
                        selectedIndex = index;
                        break;
                    }
                    index++;
                }
                // Only a found index changes selectedPosition; the row that was previously
                // selected is then redrawn.
                if (selectedIndex >= 0) {
                    int previousPosition = serverListAdapter.selectedPosition;
                    serverListAdapter.selectedPosition = selectedIndex;
                    serverListAdapter.notifyItemChanged(previousPosition);
                }
                // The sheet is shown after all views and the selection are set.
                bottomSheetDialog.show();
                return;
            // Navigates from the diagnostics list to traceroute, only while the view model reports
            // a connection.
            case 16:
                DiagListFragment diagListFragment = (DiagListFragment) this.owner;
                Boolean tracerouteEnabled = diagListFragment.getViewModel().connected.getValue();
                // A connected value of null counts as false, and in that case the click does
                // nothing.
                boolean canTrace = tracerouteEnabled != null ? tracerouteEnabled.booleanValue() : false;
                if (!canTrace) {
                    return;
                }
                NavController navController = NavHostFragment.findNavController(diagListFragment);
                // The activity's intent extras are passed on as navigation arguments, with an
                // empty Bundle used when there are none.
                Bundle extras = diagListFragment.requireActivity().getIntent().getExtras();
                navController.navigate(R.id.action_overview_to_traceroute, extras == null ? new Bundle() : extras);
                ((MainHostActivity) diagListFragment.requireActivity()).onDestinationChanged(R.id.diagTracerouteFragment);
                return;
            // Leaves search mode on the live clients screen by resetting the view model, the
            // toolbar and the search field.
            case 17:
                DiagLiveClientsFragment diagLiveClientsFragment = (DiagLiveClientsFragment) this.owner;
                LiveClientsViewModel liveClientsViewModel = diagLiveClientsFragment.getViewModel();
                // Refreshing is set to false and the search query to an empty string before the
                // view is touched, so the list returns to its unfiltered state.
                liveClientsViewModel.getRefreshing().setValue(Boolean.FALSE);
                liveClientsViewModel.onSearchChanged("");
                ((MainHostActivity) diagLiveClientsFragment.requireActivity()).setToolbarVisible(true);
                // The binding must exist by this click; a null binding throws the Kotlin
                // uninitialized-property exception naming "binding".
                StateProvider stateProvider = diagLiveClientsFragment.binding;
                if (stateProvider != null) {
                    SearchView searchView = (SearchView) stateProvider.viewI;
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    return;
                } else {
                    // The throw null after this call is never reached; it ends the branch for the
                    // compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Starts a traceroute to the host typed into the fragment's field.
            case 18:
                SwitchTraceRouteFragment switchTraceRouteFragment = (SwitchTraceRouteFragment) this.owner;
                // The clicked view is disabled before the trace starts; nothing in this branch
                // turns it back on.
                view.setEnabled(false);
                TracerouteViewModel tracerouteViewModel = switchTraceRouteFragment.getViewModel();
                ViewRefs viewRefs = switchTraceRouteFragment.binding;
                if (viewRefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String host = StringsKt.trim(((EditText) viewRefs.editText).getEditableText()).toString();
                tracerouteViewModel.hostState.setValue(host);
                switchTraceRouteFragment.getViewModel().trace();
                return;
            // Opens one of the gateway detail screens, chosen by the id of the clicked row.
            case 19:
                DashboardDeviceDetailActivity_gateway dashboardDeviceDetailActivity_gateway = (DashboardDeviceDetailActivity_gateway) this.owner;
                Handler handler4 = DashboardDeviceDetailActivity_gateway.handler;
                Intent intent2 = new Intent();
                intent2.putExtra("orgId", dashboardDeviceDetailActivity_gateway.orgId);
                intent2.putExtra("hvId", dashboardDeviceDetailActivity_gateway.hvId);
                intent2.putExtra("networkId", dashboardDeviceDetailActivity_gateway.networkId);
                // A missing device value is replaced by an empty GatewayDevice, so the field reads
                // below find nulls instead of failing on the device itself.
                GatewayDeviceList.GatewayDevice gatewayDevice = dashboardDeviceDetailActivity_gateway.viewModel.device.getValue();
                if (gatewayDevice == null) {
                    gatewayDevice = new GatewayDeviceList.GatewayDevice();
                }
                // Each case sets the target activity and adds its own extras on top of orgId, hvId
                // and networkId.
                switch (view.getId()) {
                    case R.id.cl_wan1:
                        FirebaseAnalytics.getInstance(dashboardDeviceDetailActivity_gateway).logEvent("MonitorDevicedetailGW_WANInfo", null);
                        intent2.setClass(dashboardDeviceDetailActivity_gateway.getBaseContext(), GatewayDetailWanActivity.class);
                        intent2.putExtra("wanType", true);
                        GatewayDeviceList.GatewayDeviceInfo gatewayDeviceInfo = gatewayDevice.information;
                        if (gatewayDeviceInfo != null) {
                            GatewayDeviceList.WanInfo wanInfo = gatewayDeviceInfo.wanInfo;
                            if (wanInfo != null) {
                                intent2.putExtra("publicIp", wanInfo.wan1PublicIp);
                                // Every interface with id "WAN1" overwrites the "config" extra, so
                                // if several match, the last one wins.
                                List<GatewayDeviceList.GatewayWanInterface> wanInterfaces = gatewayDevice.information.wanInfo.interfaces;
                                if (wanInterfaces != null) {
                                    for (GatewayDeviceList.GatewayWanInterface gatewayWanInterface : wanInterfaces) {
                                        if ("WAN1".equals(gatewayWanInterface.id)) {
                                            intent2.putExtra("config", new Gson().toJson(gatewayWanInterface));
                                        }
                                    }
                                }
                            }
                        }
                        try {
                            // A null isp_bandwidth throws here; the exception is printed and the
                            // extra is left out, but the screen still opens.
                            intent2.putExtra("ispBandwidth", new Gson().toJson(gatewayDevice.isp_bandwidth.wan1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.cl_wan2:
                        FirebaseAnalytics.getInstance(dashboardDeviceDetailActivity_gateway).logEvent("MonitorDevicedetailGW_WANInfo", null);
                        intent2.setClass(dashboardDeviceDetailActivity_gateway.getBaseContext(), GatewayDetailWanActivity.class);
                        intent2.putExtra("wanType", false);
                        GatewayDeviceList.GatewayDeviceInfo gatewayDeviceInfo2 = gatewayDevice.information;
                        if (gatewayDeviceInfo2 != null) {
                            GatewayDeviceList.WanInfo wanInfo2 = gatewayDeviceInfo2.wanInfo;
                            if (wanInfo2 != null) {
                                intent2.putExtra("publicIp", wanInfo2.wan2PublicIp);
                                // Same as the WAN1 case, but matches "WAN2" and sends the second
                                // WAN's public IP.
                                List<GatewayDeviceList.GatewayWanInterface> wanInterfaces2 = gatewayDevice.information.wanInfo.interfaces;
                                if (wanInterfaces2 != null) {
                                    for (GatewayDeviceList.GatewayWanInterface gatewayWanInterface2 : wanInterfaces2) {
                                        if ("WAN2".equals(gatewayWanInterface2.id)) {
                                            intent2.putExtra("config", new Gson().toJson(gatewayWanInterface2));
                                        }
                                    }
                                }
                            }
                        }
                        try {
                            // Any exception while reading the WAN2 bandwidth is caught, so the
                            // extra is simply missing.
                            intent2.putExtra("ispBandwidth", new Gson().toJson(gatewayDevice.isp_bandwidth.wan2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.ll_dhcp_lease:
                        FirebaseAnalytics.getInstance(dashboardDeviceDetailActivity_gateway).logEvent("MonitorDevicedetailGW_DHCPLease", null);
                        intent2.setClass(dashboardDeviceDetailActivity_gateway.getBaseContext(), GatewayDetailDhcpLeaseActivity.class);
                        try {
                            // A null anywhere along information, dhcpLeases or interfaces is
                            // caught, and the lease screen opens with no "config" extra.
                            intent2.putExtra("config", new Gson().toJson(gatewayDevice.information.dhcpLeases.interfaces));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.ll_lan_interface:
                        FirebaseAnalytics.getInstance(dashboardDeviceDetailActivity_gateway).logEvent("MonitorDevicedetailGW_LANInterface", null);
                        intent2.setClass(dashboardDeviceDetailActivity_gateway.getBaseContext(), GatewayDetailLanInterfaceActivity.class);
                        try {
                            intent2.putExtra("config", new Gson().toJson(gatewayDevice.information.lanInfo.interfaces));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // This screen is given the same LAN interface list as the LAN interface
                    // screen.
                    case R.id.ll_network_performance:
                        FirebaseAnalytics.getInstance(dashboardDeviceDetailActivity_gateway).logEvent("MonitorDevicedetailGW_Networkperformance", null);
                        intent2.setClass(dashboardDeviceDetailActivity_gateway.getBaseContext(), GatewayDetailNetworkPerformanceActivity.class);
                        try {
                            intent2.putExtra("config", new Gson().toJson(gatewayDevice.information.lanInfo.interfaces));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // This row returns before startActivity, so clicking it opens nothing.
                    case R.id.ll_static_routes:
                        return;
                    // Any other view id throws, so each view using this listener with index 19
                    // must be one of the ids listed above.
                    default:
                        throw new IllegalStateException("Unexpected value: " + view.getId());
                }
                // Reached only after one of the five cases that break out of the switch.
                dashboardDeviceDetailActivity_gateway.startActivity(intent2);
                return;
            // Turns off edit mode on the device detail screen.
            case 20:
                DashboardDeviceDetailEnskyActivity dashboardDeviceDetailEnskyActivity = (DashboardDeviceDetailEnskyActivity) this.owner;
                dashboardDeviceDetailEnskyActivity.setEditMode(false);
                return;
            // The dialog's listener must be a DashboardActivityHolder; its activity starts
            // registration with false before the dialog closes.
            case 21:
                DeviceOptionDialog deviceOptionDialog = (DeviceOptionDialog) this.owner;
                DashboardActivity.startRegisterActivity(((DashboardActivityHolder) deviceOptionDialog.listener).activity, false);
                deviceOptionDialog.dialog.dismiss();
                return;
            // Closes the VLAN edit dialog without saving.
            case 22:
                ((VlanEditDialog) this.owner).dialog.dismiss();
                return;
            // Deletes a captive-portal plan row, but only while the adapter's changed flag is set.
            case 23:
                PlanAdapter.PlanViewHolder planViewHolder2 = (PlanAdapter.PlanViewHolder) this.owner;
                if (planViewHolder2.adapter.changed) {
                    // The position is read once here so that both lists and the notifications use
                    // the same index.
                    int adapterPosition = planViewHolder2.getAdapterPosition();
                    String planId = planViewHolder2.adapter.plans.get(adapterPosition).id;
                    CaptivePortalFragment captivePortalFragment = (CaptivePortalFragment) ((CallbackDispatcher) planViewHolder2.adapter.listener).owner;
                    // The plan is removed from ssidDetails and the JSON is rebuilt only when the
                    // fragment has a listener; the adapter row is removed either way.
                    if (captivePortalFragment.listener != null) {
                        captivePortalFragment.ssidDetails.melberel_radius_plans.remove(adapterPosition);
                        CaptivePortalFragment captivePortalFragment2 = (CaptivePortalFragment) ((CallbackDispatcher) planViewHolder2.adapter.listener).owner;
                        captivePortalFragment2.ssidDataJson = new Gson().toJson(captivePortalFragment2.ssidDetails);
                        captivePortalFragment2.listener.onPlanRemoved(planId);
                    }
                    // Position is read again here; it still equals adapterPosition because no
                    // change has been dispatched yet.
                    planViewHolder2.adapter.plans.remove(planViewHolder2.getAdapterPosition());
                    planViewHolder2.adapter.notifyItemRemoved(adapterPosition);
                    PlanAdapter planAdapter = planViewHolder2.adapter;
                    // The payload is the new item count. With 3 plans and row 1 removed, this is
                    // notifyItemChanged(1, 2).
                    planAdapter.notifyItemChanged(adapterPosition, Integer.valueOf(planAdapter.getItemCount()));
                    return;
                }
                return;
            // Builds a radius plan from the dialog's fields and hands it to the listener.
            case 24:
                PlanDialog planDialog2 = (PlanDialog) this.owner;
                try {
                    // The keyboard is hidden from the user field when it has focus, and from the
                    // time field otherwise.
                    EditText editText = planDialog2.timeInput;
                    if (planDialog2.userInput.isFocused()) {
                        editText = planDialog2.userInput;
                    }
                    ((InputMethodManager) planDialog2.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Empty or non-numeric text makes parseInt throw, which lands in the catch
                    // below.
                    int duration = Integer.parseInt(planDialog2.timeInput.getEditableText().toString());
                    int userLimit;
                    // When the limited option is not checked, the user limit is 0.
                    if (planDialog2.limitedRadio.isChecked()) {
                        userLimit = Integer.parseInt(planDialog2.userInput.getEditableText().toString());
                    } else {
                        userLimit = 0;
                    }
                    ((EventRelay) planDialog2.listener).addRadiusPlan(new SsidDetails.MelberelRadiusPlan(Integer.valueOf(duration), planDialog2.hourRadio.isChecked() ? "hours" : "days", Integer.valueOf(userLimit)));
                    planDialog2.dialog.dismiss();
                    return;
                } catch (Exception unused2) {
                    // On any failure the dialog stays open and no plan is added, with no message
                    // to the user.
                    return;
                }
            // Passes the picker's current value to the listener's onRegionSelected callback, then
            // closes the dialog.
            case 25:
                MonthPickerDialog monthPickerDialog = (MonthPickerDialog) this.owner;
                monthPickerDialog.listener.onRegionSelected(monthPickerDialog.monthPicker.getValue());
                monthPickerDialog.dialog.dismiss();
                return;
            // Marks a schedule slot as available, but only while the adapter is enabled.
            case 26:
                SsidScheduleAdapter.ScheduleViewHolder scheduleViewHolder = (SsidScheduleAdapter.ScheduleViewHolder) this.owner;
                SsidScheduleAdapter ssidScheduleAdapter = scheduleViewHolder.adapter;
                // A disabled adapter ignores the click, leaving the holder, the data and the
                // fragment unchanged.
                if (ssidScheduleAdapter.enabled) {
                    scheduleViewHolder.available = true;
                    ssidScheduleAdapter.schedules.get(scheduleViewHolder.getAdapterPosition()).is_available = Boolean.TRUE;
                    scheduleViewHolder.updateAvailabilityStyle();
                    scheduleViewHolder.adapter.notifyItemChanged(scheduleViewHolder.getAdapterPosition());
                    ((ScheduleFragment) scheduleViewHolder.adapter.listener).notifySwitchChanged();
                    return;
                }
                return;
            // Shows an info popup anchored just below the centre of the WPA2 icon.
            case 27:
                SecurityTypeDialog securityTypeDialog = (SecurityTypeDialog) this.owner;
                int[] location = new int[2];
                securityTypeDialog.wpa2Icon.getLocationInWindow(location);
                // Converts the icon's top-left corner in window coordinates into its
                // bottom-centre. An icon at (100, 400) that is 40 wide and 24 tall gives (120,
                // 424).
                location[0] = (int) ((securityTypeDialog.wpa2Icon.getMeasuredWidth() / 2.0f) + location[0]);
                location[1] = securityTypeDialog.wpa2Icon.getMeasuredHeight() + location[1];
                // The popup uses the clicked view's context, and the text comes from the
                // EnterpriseInfo string resource.
                new InfoDialog(view.getContext(), view.getContext().getString(R.string.EnterpriseInfo), 2, true).showAt(location);
                return;
            // Toggles whether the password is shown in plain text or masked.
            case 28:
                PasswordDialog passwordDialog = (PasswordDialog) this.owner;
                // Starting from hidden, visible becomes true, the eye_slash icon is shown and the
                // transformation is removed, so the text appears in plain form.
                boolean visible = !passwordDialog.passwordVisible;
                passwordDialog.passwordVisible = visible;
                boolean masked;
                if (visible) {
                    passwordDialog.visibilityToggle.setImageDrawable(ContextCompat.getDrawable(passwordDialog.dialog.getContext(), R.drawable.eye_slash));
                    masked = false;
                } else {
                    passwordDialog.visibilityToggle.setImageDrawable(ContextCompat.getDrawable(passwordDialog.dialog.getContext(), R.drawable.ic_visible));
                    masked = true;
                }
                // A null transformation shows the raw text, and PasswordTransformationMethod masks
                // it.
                if (masked) {
                    passwordDialog.passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    passwordDialog.passwordEdit.setTransformationMethod(null);
                }
                EditText editText2 = passwordDialog.passwordEdit;
                // Places the cursor at the end of the text after the transformation changes.
                editText2.setSelection(editText2.getEditableText().toString().length());
                return;
            // Reached by every index without its own case; shows the add dialog in the activity's
            // fragment manager under the dialog's own tag.
            default:
                PelmeNixActivity pelmeNixActivity = (PelmeNixActivity) this.owner;
                PelmeNixAddDialog addDialog = pelmeNixActivity.addDialog.getValue();
                FragmentManager supportFragmentManager = pelmeNixActivity.getSupportFragmentManager();
                addDialog.show(supportFragmentManager, addDialog.getDialogTag());
                return;
        }
    }
}
