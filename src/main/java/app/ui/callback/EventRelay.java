/*
 * Routes callbacks from dialogs, lists, refresh layouts, LiveData observers, a database hook and a
 * completion task to one screen object held in target, cast to the type that callback expects. For
 * onRegionSelected, onRefresh and onChanged, the kind number picks the cast and branch, and any
 * unlisted kind falls through to the default branch. The other callbacks ignore kind and cast
 * target to one fixed type. Nothing is stored beyond the final target and kind, so a relay serves
 * one target in one role. If kind does not match the real type of target, nothing fails at
 * construction; a ClassCastException is thrown at the first callback instead.
 */
package app.ui.callback;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.Login.Activity_CreateAccount_OAuth;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.Login.RegionPickerDialog;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Clients;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagLiveClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchArpTableFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchCableTestFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchClientFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PasswordDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SelectInventoryActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.melberel.melberelCloud.TFAOverviewActivity;
import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkGatewayTraffic;
import com.lorsara.util.pelvato.model.NetworkWideGatewayLan;
import com.lorsara.util.pelvato.model.SsidDetails;

import app.base.BaseRecyclerAdapter;
import app.databinding.AppBarBinding;
import app.databinding.ChannelBinding;
import app.databinding.ChannelUtilizationBinding;
import app.databinding.DiskCacheFactory;
import app.databinding.DiagConnectivityBinding;
import app.databinding.StateProvider;
import app.databinding.SwitchClientBinding;
import app.databinding.SwitchDiaListBinding;
import app.databinding.ViewRefs;
import app.databinding.WanSettingsBinding;
import androidx.arch.core.util.Function;
import app.gateway.LanSettingResult;
import app.gateway.LanSettingView;
import app.dashboard.handlers.DeviceStatusTask;
import app.dashboard.handlers.DeviceTaskCallback;
import app.ssid.SecurityResultListener;
import app.ssid.SecurityUpdateTask;
import app.solvoto.SwitchPortsFragment;
import app.ui.CableTestAdapter;
import app.ui.NetworkHierarchyAdapter;
import app.ui.OrgListAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import my.data.SpeedTestRecord;
import my.data.TracerouteRecord;
import my.util.EzmUtils;

import pelmenix.WifiTypeDialog;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Listener adapter that forwards callbacks to its target; kind tells which target type is meant. */
public final class EventRelay implements Function, RegionPickerDialog.RegionSelectListener, OnCompleteListener,
        NetworkHierarchyAdapter.NetworkItemListener, BaseRecyclerAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, Observer,
        PortEditDialog.PortEditListener, PlanDialog.PlanDialogListener, MonthPickerDialog.OnMonthSelectedListener,
        PasswordDialog.PasswordListener, WifiTypeDialog.WifiTypeListener {

    /** Selects which target type the callbacks are meant for. */
    public final int kind;

    /** Object the callbacks are forwarded to. */
    public final Object target;

    /**
     * Stores the pair with no check that they match. For example, new EventRelay(fragment, 14)
     * sends every onChanged value into the ARP-table branch, so fragment must be a
     * SwitchArpTableFragment.
     */
    public EventRelay(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns the edited port settings into one JSON request and queues a device task on the switch
     * detail activity. The target is cast without looking at kind.
     */
    @Override
    public void onSave(List list, NetworkDeviceSwitch.PortConfig portConfig) {
        DashboardDeviceDetailActivity_switch activity = (DashboardDeviceDetailActivity_switch) target;
        // The loading indicator is shown before the request is built, and nothing in this method
        // hides it again.
        activity.showLoading(true);
        JsonArray jsonArray = new JsonArray();
        int size = list.size();
        // Each selected port must be a String; any other element type throws ClassCastException
        // and leaves the loading indicator showing.
        for (int i = 0; i < size; i++) {
            jsonArray.add((String) list.get(i));
        }
        // The config is serialized first and "ports" is added afterwards, so the explicit list
        // replaces any "ports" member the serialization produced, because JsonObject.add
        // overwrites a member of the same name.
        JsonObject asJsonObject = new Gson().toJsonTree(portConfig).getAsJsonObject();
        asJsonObject.add("ports", jsonArray);
        NetworkDeviceSwitch.PDLifeguard pDLifeguard = portConfig.pdLifeguard;
        if (pDLifeguard != null) {
            String str = pDLifeguard.specifiedIP;
            // Gson leaves out null fields by default, so without this step a null IP would
            // disappear from the request instead of being sent as an explicit null. The step also
            // assumes that the serialized tree has a "pd_lifeguard" object. If that name is
            // absent, get returns null and getAsJsonObject throws.
            if (str == null || str.isEmpty()) {
                // an empty specified IP is sent as JSON null
                asJsonObject.get("pd_lifeguard").getAsJsonObject().add("specified_ip", JsonNull.INSTANCE);
            }
        }
        // new Handler() binds to the Looper of the calling thread, so this must run on a thread
        // that has one, such as the main thread.
        DeviceStatusTask deviceStatusTask = new DeviceStatusTask(activity, new Handler(), new DeviceTaskCallback(activity), asJsonObject);
        // Adding under the list's own monitor orders this add against any other code that
        // synchronizes on activity.tasks. The task is only queued here; this method does not start
        // it.
        synchronized (activity.tasks) {
            activity.tasks.add(deviceStatusTask);
        }
    }

    @Override
    public void onRegionSelected(int position) {
        // Kind 2 is the account-creation region picker. Every other kind is treated as the SSID
        // template picker.
        switch (kind) {
            case 2:
                Activity_CreateAccount_OAuth activity_CreateAccount_OAuth = (Activity_CreateAccount_OAuth) target;
                // position must be a valid index into regionList, or get throws. The same string
                // becomes both the stored selection and the displayed text.
                String str = activity_CreateAccount_OAuth.regionList.get(position);
                activity_CreateAccount_OAuth.selectedRegion = str;
                activity_CreateAccount_OAuth.regionView.setText(str);
                break;
            default:
                // templateStyles and clickThroughTemplates are read with the same position, so the
                // two lists must stay index-aligned.
                CreateSSIDActivity createSSIDActivity = (CreateSSIDActivity) target;
                createSSIDActivity.templateText.setText(createSSIDActivity.templateStyles.get(position));
                createSSIDActivity.templateHtml = createSSIDActivity.clickThroughTemplates.get(position).template;
                // applyTemplate runs after templateHtml is set, so the redraw sees the new
                // template.
                createSSIDActivity.applyTemplate();
                break;
        }
    }

    /**
     * Runs the SQL text held in target against the database passed in and closes the cursor at
     * once, so only the side effects of running the statement matter. The result is null in every
     * case.
     */
    @Override
    public Object apply(Object input) {
        // Here target is the SQL statement itself, not a screen.
        String str = (String) target;
        ((SupportSQLiteDatabase) input).query(str).close();
        return null;
    }

    /**
     * Adds a new RADIUS plan to the captive portal screen. When the fragment has no listener, the
     * plan is not recorded anywhere and nothing changes.
     */
    public void addRadiusPlan(SsidDetails.MelberelRadiusPlan melberelRadiusPlan) {
        CaptivePortalFragment captivePortalFragment = (CaptivePortalFragment) target;
        if (captivePortalFragment.listener != null) {
            // The plan goes into the model before serialization, so the stored JSON string already
            // includes it.
            captivePortalFragment.ssidDetails.melberel_radius_plans.add(melberelRadiusPlan);
            captivePortalFragment.ssidDataJson = new Gson().toJson(captivePortalFragment.ssidDetails);
            PlanAdapter planAdapter = captivePortalFragment.planAdapter;
            // The adapter keeps its own plans list, and it receives the same plan object as
            // ssidDetails. After the add, getItemCount() - 1 is the new plan's index; for example,
            // 3 plans before means index 3 is inserted.
            planAdapter.plans.add(melberelRadiusPlan);
            planAdapter.notifyItemInserted(planAdapter.getItemCount() - 1);
            // The listener is told last, after the model, the JSON copy and the adapter all hold
            // the new plan.
            captivePortalFragment.listener.onPlanSelected(melberelRadiusPlan);
        }
    }

    /**
     * Opens the tapped organization, or shows the two-factor overview first when that organization
     * requires it and the user has not set it up.
     */
    @Override
    public void onItemClick(View view, int position) {
        OrgListActivity orgListActivity = (OrgListActivity) target;
        Handler handler = OrgListActivity.mainHandler;
        Objects.requireNonNull(orgListActivity);
        // hasTFA is checked first, so orgs.get(position) runs only for users without TFA. For
        // them, an out-of-range position throws here instead of reaching the bounds check below.
        if (!EzmUtils.hasTFA() && orgListActivity.orgs.get(position).isTFAEnable()) {
            orgListActivity.startActivity(new Intent(orgListActivity, TFAOverviewActivity.class));
        } else {
            // The adapter keeps its own orgs list, read at the same position. A missing adapter or
            // an out-of-range position passes null to openOrg rather than throwing.
            OrgListAdapter adapter = orgListActivity.presenter.adapter;
            orgListActivity.openOrg(adapter != null && position >= 0 && position < adapter.orgs.size()
                    ? adapter.orgs.get(position) : null);
        }
    }

    @Override
    public void onRefresh() {
        // Kind 7 reloads device clients, kind 21 reloads the log list, and any other kind reloads
        // the inventory selection.
        switch (kind) {
            case 7:
                DashboardDeviceDetailActivity_Clients dashboardDeviceDetailActivity_Clients = (DashboardDeviceDetailActivity_Clients) target;
                Handler handler = DashboardDeviceDetailActivity_Clients.handler;
                dashboardDeviceDetailActivity_Clients.loadClients(0);
                // The refresh spinner is switched off as soon as loadClients returns, without
                // waiting for any result it delivers later.
                dashboardDeviceDetailActivity_Clients.refreshLayout.setRefreshing(false);
                break;
            case 21:
                LogListFragment logListFragment = (LogListFragment) target;
                int defaultCount = LogListFragment.DEFAULT_COUNT;
                // Old entries are cleared and the empty view hidden before the reload, so neither
                // stale logs nor an empty message show while new ones load.
                logListFragment.clearLogs();
                logListFragment.setEmptyVisible(false);
                logListFragment.loadCallback.reloadLogs(logListFragment.eventsType);
                break;
            default:
                SelectInventoryActivity selectInventoryActivity = (SelectInventoryActivity) target;
                // Unlike the clients case, this branch leaves the refresh spinner alone.
                selectInventoryActivity.loadInventory(0);
                break;
        }
    }

    /**
     * Applies a confirmed WPA passphrase. When confirmed is false, the method does nothing, and
     * the shown passphrase and the network settings are not touched.
     */
    public void saveWpaPassphrase(boolean confirmed, String passphrase) {
        SecurityActivity securityActivity = (SecurityActivity) target;
        Objects.requireNonNull(securityActivity);
        if (confirmed) {
            // The visible field is updated before any result comes back from the update task.
            securityActivity.passphraseText.setText(passphrase);
            // The request model is new, with only security.wpa.passphrase filled in; all its other
            // fields keep their defaults.
            SsidDetails ssidDetails = new SsidDetails();
            ssidDetails.security = new SsidDetails.Security();
            SsidDetails.Wpa wpa = new SsidDetails.Wpa();
            ssidDetails.security.wpa = wpa;
            wpa.passphrase = passphrase;
            securityActivity.showLoading(true);
            // No reference to the task is kept here. The same ssidDetails instance is handed to
            // both the result listener and the task.
            new SecurityUpdateTask(securityActivity, new Handler(), new SecurityResultListener(securityActivity, ssidDetails), ssidDetails);
        }
    }

    @Override
    public void onChanged(Object obj) {
        // messageEmpty starts as 1 (empty) and drops to 0 only in the default branch when an error
        // message exists. visibility starts as VISIBLE for kind 13. updated stays null until kind
        // 10 fills its views from a record.
        int messageEmpty = 1;
        int visibility = View.VISIBLE;
        Unit updated = null;
        // Each kind expects a particular value type from its LiveData. A value of the wrong type
        // throws ClassCastException on the cast at the start of its case.
        switch (kind) {
            case 8:
                DiagActivity diagActivity = (DiagActivity) target;
                Integer count = (Integer) obj;
                // Throws if target is null, before any view is touched.
                Intrinsics.checkNotNullParameter(diagActivity, "this$0");
                String string = diagActivity.getString(R.string.DiagBasicMessage);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.DiagBasicMessage)");
                // The count fills the format placeholder of the message string. A null count is
                // formatted as the text "null".
                String format = String.format(string, count);
                DiskCacheFactory diagActivityBinding = diagActivity.binding;
                // A null binding means the view is not available.
                // throwUninitializedPropertyAccessException throws by itself, so the following
                // throw null is never reached; the same pattern repeats in every branch below.
                if (diagActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                diagActivityBinding.scopeProvider.setText(format);
                return;
            case 9:
                // While busy, the content is disabled and drawn at half alpha, and the progress
                // bar replaces the info text. When not busy, all four settings are reversed.
                DiagChannelUtilizationFragment diagChannelUtilizationFragment = (DiagChannelUtilizationFragment) target;
                Boolean busy = (Boolean) obj;
                Intrinsics.checkNotNullParameter(diagChannelUtilizationFragment, "this$0");
                ChannelUtilizationBinding utilizationBinding = diagChannelUtilizationFragment.binding;
                if (utilizationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // busy is unboxed here, so a null value throws NullPointerException.
                utilizationBinding.contentLayout.setEnabled(!busy.booleanValue());
                if (busy.booleanValue()) {
                    ChannelUtilizationBinding contentAlphaBinding = diagChannelUtilizationFragment.binding;
                    if (contentAlphaBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    contentAlphaBinding.contentLayout.setAlpha(0.5f);
                    ChannelUtilizationBinding infoTextBinding = diagChannelUtilizationFragment.binding;
                    if (infoTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    infoTextBinding.infoText.setVisibility(View.GONE);
                    ChannelUtilizationBinding progressBarBinding = diagChannelUtilizationFragment.binding;
                    if (progressBarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressBarBinding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    ChannelUtilizationBinding contentAlphaBinding = diagChannelUtilizationFragment.binding;
                    if (contentAlphaBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    contentAlphaBinding.contentLayout.setAlpha(1.0f);
                    ChannelUtilizationBinding progressBarBinding = diagChannelUtilizationFragment.binding;
                    if (progressBarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressBarBinding.progressBar.setVisibility(View.GONE);
                    ChannelUtilizationBinding infoTextBinding = diagChannelUtilizationFragment.binding;
                    if (infoTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    infoTextBinding.infoText.setVisibility(View.VISIBLE);
                }
                return;
            case 10:
                DiagConnectivityFragment diagConnectivityFragment = (DiagConnectivityFragment) target;
                SpeedTestRecord speedTestRecord = (SpeedTestRecord) obj;
                Objects.requireNonNull(diagConnectivityFragment);
                // A null record means there is no result yet. That skips this block, leaves
                // updated null and leads to the reset below.
                if (speedTestRecord != null) {
                    DiagConnectivityBinding diagConnectivityBinding = diagConnectivityFragment.binding;
                    if (diagConnectivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Both the text and the progress bar for each direction come from the same
                    // measured value, through the view model's formatSpeedText and toProgress.
                    diagConnectivityBinding.downloadText.setText(diagConnectivityFragment.getViewModel().formatSpeedText(speedTestRecord.getDownload()));
                    DiagConnectivityBinding downloadProgressBinding = diagConnectivityFragment.binding;
                    if (downloadProgressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    downloadProgressBinding.downloadProgress.setProgress(diagConnectivityFragment.getViewModel().toProgress(speedTestRecord.getDownload()));
                    DiagConnectivityBinding uploadTextBinding = diagConnectivityFragment.binding;
                    if (uploadTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    uploadTextBinding.uploadText.setText(diagConnectivityFragment.getViewModel().formatSpeedText(speedTestRecord.getUpload()));
                    DiagConnectivityBinding uploadProgressBinding = diagConnectivityFragment.binding;
                    if (uploadProgressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) uploadProgressBinding.uploadProgress).setProgress(diagConnectivityFragment.getViewModel().toProgress(speedTestRecord.getUpload()));
                    DiagConnectivityBinding lastUpdateTextBinding = diagConnectivityFragment.binding;
                    if (lastUpdateTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastUpdateTextBinding.lastUpdateText.setText(diagConnectivityFragment.requireContext().getString(R.string.Last_Update) + " " + speedTestRecord.getDateString());
                    DiagConnectivityBinding lastUpdateVisibilityBinding = diagConnectivityFragment.binding;
                    if (lastUpdateVisibilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastUpdateVisibilityBinding.lastUpdateText.setVisibility(View.VISIBLE);
                    // Setting updated to a non-null value is what keeps the reset block below from
                    // running after a successful fill.
                    updated = Unit.INSTANCE;
                }
                // Reached with updated still null only when the record was null. The branch then
                // clears both speeds, zeroes both bars and hides the last-update line.
                if (updated == null) {
                    DiagConnectivityBinding downloadTextBinding = diagConnectivityFragment.binding;
                    if (downloadTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    downloadTextBinding.downloadText.setText("");
                    DiagConnectivityBinding downloadProgressBinding = diagConnectivityFragment.binding;
                    if (downloadProgressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    downloadProgressBinding.downloadProgress.setProgress(0);
                    DiagConnectivityBinding uploadTextBinding = diagConnectivityFragment.binding;
                    if (uploadTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    uploadTextBinding.uploadText.setText("");
                    DiagConnectivityBinding uploadProgressBinding = diagConnectivityFragment.binding;
                    if (uploadProgressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) uploadProgressBinding.uploadProgress).setProgress(0);
                    DiagConnectivityBinding lastUpdateVisibilityBinding = diagConnectivityFragment.binding;
                    if (lastUpdateVisibilityBinding != null) {
                        lastUpdateVisibilityBinding.lastUpdateText.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 11:
                DiagLiveClientsFragment diagLiveClientsFragment = (DiagLiveClientsFragment) target;
                Boolean liveVisible = (Boolean) obj;
                Objects.requireNonNull(diagLiveClientsFragment);
                StateProvider stateProvider = diagLiveClientsFragment.binding;
                if (stateProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) stateProvider.layoutB;
                // Throws if the observed value is null, instead of letting the unboxing below
                // fail.
                Intrinsics.checkNotNullExpressionValue(liveVisible, "it");
                constraintLayout.setVisibility(liveVisible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 12:
                DiagTracerouteFragment diagTracerouteFragment = (DiagTracerouteFragment) target;
                TracerouteRecord tracerouteRecord = (TracerouteRecord) obj;
                Objects.requireNonNull(diagTracerouteFragment);
                Boolean pageReady = diagTracerouteFragment.getViewModel().getPageReady().getValue();
                // Hops are added only while pageReady is true; a null value counts as not ready.
                if (pageReady != null && pageReady.booleanValue()) {
                    // This null check happens only after the readiness test passed, so a null
                    // record while not ready is ignored without error.
                    Intrinsics.checkNotNullExpressionValue(tracerouteRecord, "record");
                    diagTracerouteFragment.bindRecord(tracerouteRecord);
                }
                return;
            case 13:
                SwitchPortsFragment switchPortsFragment = (SwitchPortsFragment) target;
                Boolean hidden = (Boolean) obj;
                Objects.requireNonNull(switchPortsFragment);
                Intrinsics.checkNotNullExpressionValue(hidden, "it");
                // Hidden uses INVISIBLE, not GONE, so the content and footer keep their space
                // in the layout.
                if (hidden.booleanValue()) {
                    visibility = View.INVISIBLE;
                }
                ChannelBinding portsBinding = switchPortsFragment.binding;
                if (portsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Content and footer always get the same visibility value, so they appear and
                // disappear together.
                portsBinding.contentView.setVisibility(visibility);
                ChannelBinding footerViewBinding = switchPortsFragment.binding;
                if (footerViewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                footerViewBinding.footerView.setVisibility(visibility);
                return;
            case 14:
                SwitchArpTableFragment switchArpTableFragment = (SwitchArpTableFragment) target;
                List list = (List) obj;
                Objects.requireNonNull(switchArpTableFragment);
                // The count comes from the list size. For example, 5 entries give "5 " followed by
                // the ARP unit string.
                String countText = list.size() + " " + switchArpTableFragment.requireContext().getString(R.string.ARP_Unit);
                ViewRefs viewRefs = switchArpTableFragment.binding;
                if (viewRefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                viewRefs.textOne.setText(countText);
                ViewRefs viewRefs2 = switchArpTableFragment.binding;
                if (viewRefs2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) viewRefs2.guideline).setText(switchArpTableFragment.requireContext().getString(R.string.Last_Updated) + " " + EzmUtils.convertSecondToDateString(Calendar.getInstance().getTimeInMillis(), TimeZone.getDefault(), "yyyy/MM/dd"));
                ListAdapter arpAdapter = switchArpTableFragment.mAdapter;
                if (arpAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // The adapter gets the same list instance that the LiveData delivered.
                arpAdapter.submitList(list);
                return;
            case 15:
                SwitchCableTestFragment switchCableTestFragment = (SwitchCableTestFragment) target;
                List results = (List) obj;
                Objects.requireNonNull(switchCableTestFragment);
                // Results are shown once the test has started, or whenever the list is not empty.
                // An empty list before any start leaves the result container as it was.
                if (switchCableTestFragment.getViewModel().started || !results.isEmpty()) {
                    DiagConnectivityBinding resultContainerBinding = switchCableTestFragment.binding;
                    if (resultContainerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    resultContainerBinding.resultContainer.setVisibility(View.VISIBLE);
                    DiagConnectivityBinding lastUpdateTextBinding = switchCableTestFragment.binding;
                    if (lastUpdateTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastUpdateTextBinding.lastUpdateText.setText(switchCableTestFragment.requireContext().getString(R.string.Last_Updated) + " " + EzmUtils.convertSecondToDateString(Calendar.getInstance().getTimeInMillis(), TimeZone.getDefault(), "yyyy/MM/dd"));
                    CableTestAdapter cableTestAdapter = switchCableTestFragment.mAdapter;
                    if (cableTestAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    cableTestAdapter.submitList(results);
                }
                return;
            case 16:
                SwitchClientFragment switchClientFragment = (SwitchClientFragment) target;
                Boolean loading = (Boolean) obj;
                Objects.requireNonNull(switchClientFragment);
                SwitchClientBinding switchClientBinding = switchClientFragment.binding;
                if (switchClientBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewGroup loadingView = switchClientBinding.loadingView;
                Intrinsics.checkNotNullExpressionValue(loading, "loading");
                // Loading shows the overlay, disables the content and dims it to half alpha.
                // Finishing reverses all three.
                loadingView.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                SwitchClientBinding contentEnabledBinding = switchClientFragment.binding;
                if (contentEnabledBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                contentEnabledBinding.contentLayout.setEnabled(!loading.booleanValue());
                SwitchClientBinding contentAlphaBinding = switchClientFragment.binding;
                if (contentAlphaBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                contentAlphaBinding.contentLayout.setAlpha(loading.booleanValue() ? 0.5f : 1.0f);
                Menu menu = switchClientFragment.menu;
                // The options menu may not exist yet. In that case only the views are updated and
                // the search item is skipped.
                MenuItem findItem = menu != null ? menu.findItem(R.id.search) : null;
                if (findItem != null) {
                    findItem.setEnabled(!loading.booleanValue());
                    Drawable icon = findItem.getIcon();
                    if (icon != null) {
                        // 130 out of 255 dims the search icon to about half while loading; 255
                        // restores full opacity.
                        icon.setAlpha(loading.booleanValue() ? 130 : 255);
                    }
                }
                return;
            case 17:
                SwitchDiaListFragment switchDiaListFragment = (SwitchDiaListFragment) target;
                String message = (String) obj;
                Objects.requireNonNull(switchDiaListFragment);
                SwitchDiaListBinding switchDiaListBinding = switchDiaListFragment.binding;
                if (switchDiaListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The container is made visible each time a message arrives, and then the message
                // text is set.
                switchDiaListBinding.container.setVisibility(View.VISIBLE);
                SwitchDiaListBinding messageTextBinding = switchDiaListFragment.binding;
                if (messageTextBinding != null) {
                    messageTextBinding.messageText.setText(message);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 18:
                SolvoToActivity solvoToActivity = (SolvoToActivity) target;
                Integer switchCount = (Integer) obj;
                Intrinsics.checkNotNullParameter(solvoToActivity, "this$0");
                String string2 = solvoToActivity.getString(R.string.DiagBasicMessage);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.DiagBasicMessage)");
                // Same message format as kind 8, but the result goes into the app bar title.
                String format2 = String.format(string2, switchCount);
                AppBarBinding appBarBinding = solvoToActivity.binding;
                if (appBarBinding != null) {
                    appBarBinding.titleText.setText(format2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 19:
                SwitchTraceRouteFragment switchTraceRouteFragment = (SwitchTraceRouteFragment) target;
                String host = (String) obj;
                Objects.requireNonNull(switchTraceRouteFragment);
                ViewRefs viewRefs3 = switchTraceRouteFragment.binding;
                if (viewRefs3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) viewRefs3.editText).setText(host);
                return;
            case 27:
                GatewayDetailNetworkPerformanceActivity gatewayDetailNetworkPerformanceActivity = (GatewayDetailNetworkPerformanceActivity) target;
                NetworkGatewayTraffic networkGatewayTraffic = (NetworkGatewayTraffic) obj;
                Objects.requireNonNull(gatewayDetailNetworkPerformanceActivity);
                // The traffic data is always shown in latency mode in this branch.
                gatewayDetailNetworkPerformanceActivity.showTraffic(EzmUtils.TrafficMode.latency, networkGatewayTraffic);
                return;
            case 28:
                GatewayLanSettingFragment gatewayLanSettingFragment = (GatewayLanSettingFragment) target;
                // The LAN value itself is not read. Its arrival only tells the host activity that
                // data changed.
                NetworkWideGatewayLan networkWideGatewayLan = (NetworkWideGatewayLan) obj;
                Objects.requireNonNull(gatewayLanSettingFragment);
                // The host activity must implement LanSettingView, otherwise this cast throws
                // ClassCastException.
                LanSettingView lanSettingView = (LanSettingView) gatewayLanSettingFragment.requireActivity();
                int lanFragmentId = R.id.gatewayLanSettingFragment;
                LanSettingResult lanSettingResult = LanSettingResult.OnDataChanged;
                lanSettingView.showResult(lanFragmentId, lanSettingResult);
                return;
            default:
                InterfaceWanFragment interfaceWanFragment = (InterfaceWanFragment) target;
                Boolean wanLoading = (Boolean) obj;
                Objects.requireNonNull(interfaceWanFragment);
                WanSettingsBinding wanSettingsBinding = interfaceWanFragment.binding;
                if (wanSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout2 = (ConstraintLayout) wanSettingsBinding.etUpload;
                Intrinsics.checkNotNullExpressionValue(wanLoading, "it");
                // The view is shown while the WAN settings load and hidden once loading ends.
                constraintLayout2.setVisibility(wanLoading.booleanValue() ? View.VISIBLE : View.GONE);
                // Success or error is decided only when loading ends. While loading, nothing more
                // happens.
                if (!wanLoading.booleanValue()) {
                    // lastError must not be null, because length() is called on it.
                    String errorMessage = interfaceWanFragment.getViewModel().lastError;
                    if (errorMessage.length() != 0) {
                        messageEmpty = 0;
                    }
                    // An empty lastError leaves messageEmpty at 1 and reports Success to the host.
                    // A non-empty one sets it to 0 and shows that text in the invalid-value dialog
                    // instead.
                    if (messageEmpty != 0) {
                        LanSettingView wanHostView = (LanSettingView) interfaceWanFragment.requireActivity();
                        int wanFragmentId = R.id.interfaceWanFragment;
                        LanSettingResult lanSettingResult2 = LanSettingResult.Success;
                        wanHostView.showResult(wanFragmentId, lanSettingResult2);
                        return;
                    }
                    interfaceWanFragment.showInvalidValueDialog(errorMessage);
                    return;
                }
                return;
        }
    }

    /**
     * Handles the finished token request on the login screen. The target is cast without looking
     * at kind.
     */
    @Override
    public void onComplete(Task task) {
        Activity_Login activity_Login = (Activity_Login) target;
        Handler handler = Activity_Login.mainHandler;
        Objects.requireNonNull(activity_Login);
        // The token is stored only when the task succeeded, and its result is cast to String.
        if (task.isSuccessful()) {
            // getResult is only read after a successful task, because calling it on a failed task
            // would throw.
            EzmUtils.setUserToken(activity_Login, (String) task.getResult());
        }
        // Runs whether or not the task succeeded. When it did, it runs after the new token is
        // stored.
        activity_Login.registerInstallToken();
    }
}
