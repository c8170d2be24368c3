/*
 * Routes callbacks from LiveData observers, list and dialog listeners and an activity-result
 * launcher to the screen that registered them. Each instance holds one owner and one integer kind,
 * both final and set only in the constructor. onChanged switches on kind and pushes the emitted
 * value into the owner's views, adapters or repository. The other callback methods ignore kind and
 * cast owner to the one screen type each handles. Every handler reads the owner's fields at call
 * time, so the owner must set its binding or adapter before a value arrives, or the call throws
 * UninitializedPropertyAccessException naming that field.
 */
package app.ui.dispatch;

import app.base.BaseRecyclerAdapter;

import app.diag.DiagActivityViewModel;


import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.account.tasks.PassCodeResultListener;
import app.account.tasks.SupportTicketTask;
import app.channel.Band;
import app.channel.Bandwidth;
import app.channel.ChannelUtilization;
import app.dialog.PassCodeExpireDialog;
import app.databinding.ActivityRadioSettingBinding;
import app.databinding.DiagActivityFragmentBinding;
import app.databinding.DiagConnectivityBinding;
import app.databinding.DiagListBinding;
import app.databinding.PortItemBinding;
import app.databinding.StateProvider;
import app.databinding.ViewRefs;
import app.databinding.ChannelUtilizationBinding;
import app.gateway.LanSettingResult;
import app.gateway.LanSettingView;
import app.ssid.PelmeNixFragment;
import app.solvoto.SwitchActCpuFragment;
import app.solvoto.SwitchActCpuViewModel;
import app.ui.GatewayLanAdapter;
import app.ui.ServerListAdapter;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagLiveClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchCableTestFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailLanInterfaceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceLanFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.PassCodeActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.melberelCloud.view.ChannelUtilizationBand24View;
import com.melberel.melberelCloud.view.ChannelUtilizationBand5View;
import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.ClientStatistics;
import com.lorsara.util.pelvato.model.NetworkWideAP;
import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;

import net.welrolor.ResourceUsage;


import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


import my.data.ChannelUtilizationRecord;
import net.welrolor.SpeedTestServerItem;
import my.data.TracerouteRecord;
import my.util.EzmAsyncTask;


import app.databinding.IncludedProgressBinding;

import androidx.core.content.ContextCompat;

/**
 * Shared implementation of several listener and callback interfaces. {@code owner} is the object
 * the callback works on; {@code kind} selects the handler in {@link #onChanged(Object)}.
 */
public final class CallbackDispatcher
        implements Observer,
        BaseRecyclerAdapter.OnItemClickListener,
        ServerListAdapter.OnItemClickListener,
        PlanAdapter.PlanListener,
        MonthPickerDialog.OnMonthSelectedListener,
        ActivityResultCallback,
        PassCodeExpireDialog.ExpireListener {

    /**
     * Chooses the branch in onChanged. Any onChanged kind not listed, e.g. 3 or 6, falls to the
     * default branch and needs a TaskDetailActivity owner. The other callbacks ignore kind and cast owner directly, so owner must
     * match the interface the dispatcher is used through, or a ClassCastException follows.
     */
    public final int kind;

    /**
     * Typed as Object because one class serves many screens; each callback casts it to the
     * concrete type it needs, so a dispatcher is useful only through the interface that matches
     * what owner really is.
     */
    public final Object owner;

    /**
     * Stores both values without checking them. Since the fields are final, a dispatcher stays
     * bound to one owner and one kind for its whole life, and a screen needs a separate instance
     * for each observer or listener it registers.
     */
    public CallbackDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * owner is the QuariViaActivity; a result without data is ignored. The first block only marks
     * the activity's own intent. After it, exactly one action runs, in priority order: logout,
     * delete, settings changed, restart, profile change.
     */
    @Override
    public void onActivityResult(Object result) {
        // Both casts run before the null check on the data, so a wrong owner or result type throws
        // even when the result carries no data.
        QuariViaActivity activity = (QuariViaActivity) owner; ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        if(data != null){
            // Either flag alone is enough, so the marker below is set for the settings-changed
            // case and for the restart case alike.
            if (data.getBooleanExtra("onSystemSettingsChanged", false) || data.getBooleanExtra("restart", false)) {
                Bundle bundle = activity.getIntent().getExtras();
                if(bundle == null){
                    bundle = new Bundle();
                }
                // The bundle is written back with putExtras on the next line, so the flag lands in
                // the activity's own intent whether or not getExtras handed back a copy. When
                // getExtras returned null, a fresh bundle holding just this flag is used.
                bundle.putBoolean("PARAM_IS_SYSTEM_SETTINGS_CHANGED", true);
                activity.getIntent().putExtras(bundle);
            }
            // Logout is checked first, so a result that carries isLogout together with any other
            // flag only logs out. finishWithLogoutResult is called before logout.
            if (data.getBooleanExtra("isLogout", false)) {
                activity.finishWithLogoutResult();
                activity.logout();
            } else if (data.getBooleanExtra("isDelete", false)) {
                activity.finish();
            } else if (data.getBooleanExtra("onSystemSettingsChanged", false)) {
                // The settings-changed case reopens UserProfileActivity with restart set to true
                // instead of restarting straight away. The null second argument means no launch
                // options.
                Intent intent = new Intent(activity, UserProfileActivity.class);
                intent.putExtra("restart", true);
                activity.activityResultLauncher.launch(intent, null);
            } else if (data.getBooleanExtra("restart", false)) {
                // Collects the state the restarted QuariViaActivity needs: the current pager page,
                // the prefer flag and the single-org flag, with popup forced on and the org list
                // view off. The old instance finishes before the new one starts.
                Bundle bundle = activity.getIntent().getExtras();
                // When this branch runs, the first block has already written
                // PARAM_IS_SYSTEM_SETTINGS_CHANGED into the intent's extras, because restart was
                // true there. So the bundle read here is not empty, and that flag is carried into
                // the new instance together with the keys set below.
                bundle.putBoolean("hasOrgListView", false);
                // The result is set on the current intent before finishing, so the caller of this
                // activity receives RESULT_OK with the settings-changed flag attached.
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                bundle.putBoolean("popup", true);
                bundle.putBoolean("setPrefer", activity.preferSet);
                bundle.putInt("selectPage", activity.pagerController.getCurrentTab());
                bundle.putBoolean("isSingleOrg", activity.getIntent().getBooleanExtra("isSingleOrg", false));
                Intent intent = new Intent(activity, QuariViaActivity.class);
                intent.putExtras(bundle);
                activity.finish();
                activity.startActivity(intent);
            } else if (data.getBooleanExtra("profile_change", false)) {
                // Reached only when none of the earlier flags is set; the profile is reloaded in
                // place and the activity stays open.
                activity.loadUserProfile();
            }
        }
    }

    /**
     * Called with the chosen expiry when owner is a PassCodeActivity. It starts a
     * SupportTicketTask for that expiry unless the activity's stored task is still active.
     */
    public void onExpireSelected(int expire) {
        PassCodeActivity activity = (PassCodeActivity) owner;
        EzmAsyncTask task = activity.task;
        // start a new request only when no earlier one is still running
        if (task == null || task.isFinished() || activity.task.isCanceled()) {
            // The loading state is switched on before the task is built, so the screen shows
            // progress from the moment the request is created.
            activity.setLoading(true);
            // The new task replaces the stored one, and the check above uses that reference on the
            // next selection. The listener wraps the same activity, so results are delivered back
            // to it on the shared uiHandler.
            activity.task = new SupportTicketTask(activity, PassCodeActivity.uiHandler, new PassCodeResultListener(activity), expire);
        }
    }

    /**
     * A speed-test server row was tapped (kind 6). The adapter keeps the checked row, and the
     * dialog's confirm button reads it from there, so nothing else is needed here.
     */
    @Override
    public void onServerSelected(SpeedTestServerItem server) {
    }

    /**
     * Opens the client detail screen for the tapped row when owner is a DashboardClientsFragment.
     */
    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes the fragment's clients list directly, so the adapter's row order must match
        // that list. An index past its end throws before anything is launched.
        DashboardClientsFragment fragment = (DashboardClientsFragment) owner; ClientStatistics clientStatistics = fragment.clients.get(pos);
        if (clientStatistics != null) {
            // All three ids come from the fragment's host activity, so the host must already be
            // attached when a row is tapped.
            String orgId = fragment.getHostActivity().orgId;
            String hvId = fragment.getHostActivity().hvId;
            String nwId = fragment.getHostActivity().networkId;
            Intent intent = new Intent(fragment.getContext(),
                    DashboardClientActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("hvId", hvId);
            // networkId is added only when present, while orgId and hvId are always put, even when
            // null. The receiving screen therefore has to treat a missing networkId as a normal
            // case.
            if(nwId != null){
                intent.putExtra("networkId", nwId);
            }
            // The whole ClientStatistics object is sent as Gson JSON text, so the detail screen
            // has to parse it back into the same model. Fields Gson cannot serialize are lost on
            // the way.
            intent.putExtra("KEY_PARAMS_CLIENT_INFO",
                    new Gson().toJson(clientStatistics));
            // 10001 is the request code, and the fragment's result handling must use it to
            // recognize this screen's return.
            fragment.startActivityForResult(intent, 10001);
        }
    }

    /**
     * Applies the template at the chosen position when owner is a LocalSplashSettingActivity.
     */
    @Override
    public void onRegionSelected(int position) {
        LocalSplashSettingActivity activity = (LocalSplashSettingActivity) owner;
        // The same position indexes templateStyles here and templateList on the next line, so the
        // two lists must stay the same length and in the same order. For example, position 2 shows
        // the third style name and loads the third template.
        activity.templateText.setText(activity.templateStyles.get(position));
        // html is assigned before applySettings runs, so that call already works on the newly
        // chosen template.
        activity.html = activity.templateList.get(position).template;
        activity.applySettings();
    }

    /**
     * Receives each LiveData emission. value is cast to the type the chosen case expects, so every
     * observer's data type must match its kind. The Boolean cases unbox the value and throw
     * NullPointerException if a null is emitted.
     */
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4: {
                // Used when owner is a DiagActivityFragment and the value is the memory part of
                // ResourceUsage.
                DiagActivityFragment fragment = (DiagActivityFragment) owner; ResourceUsage.Memory memory = (ResourceUsage.Memory) value;
                // The chart script comes from the view model's own data, not from the emitted
                // value. The emission only triggers the redraw and supplies the two percentages
                // below.
                String script = fragment.getActivityViewModel().getChartData(DiagActivityViewModel.CpuItem.MEMORY);
                DiagActivityFragmentBinding diagActivityFragmentBinding = fragment.binding;
                if(diagActivityFragmentBinding == null){
                    // This call throws UninitializedPropertyAccessException for a binding that was
                    // never set. The throw null after it only stops the branch from falling
                    // through, and every repeated binding check below works the same way.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The script is passed as the argument of reqListener in the page loaded into the
                // web view. If that page has not yet defined reqListener, the call has no effect
                // on the chart.
                diagActivityFragmentBinding.webView.evaluateJavascript("reqListener(" + script + ");", null);
                DiagActivityFragmentBinding utilizationTextBinding = fragment.binding;
                if(utilizationTextBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView utilizationText = utilizationTextBinding.memoryUtilizationText;
                // The label is the value's Java string form followed by a percent sign. For
                // example, an int 42 shows as 42%.
                StringBuilder sb = new StringBuilder();
                sb.append(memory.utilization);
                sb.append('%');
                utilizationText.setText(sb.toString());
                // The binding is read and checked again before each use instead of once at the
                // top. Each read therefore sees the fragment's current binding.
                DiagActivityFragmentBinding cacheTextBinding = fragment.binding;
                if(cacheTextBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView cacheText = cacheTextBinding.memoryCacheText;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(memory.cache);
                sb2.append('%');
                cacheText.setText(sb2.toString());
                return;
            }
            // Used when owner is a DiagChannelUtilizationFragment. It refreshes both band charts
            // and the last-update label from a ChannelUtilizationRecord.
            case 5: { DiagChannelUtilizationFragment fragment = (DiagChannelUtilizationFragment) owner; ChannelUtilizationRecord record = (ChannelUtilizationRecord) value;
                ChannelUtilizationBinding utilizationBinding = fragment.binding;
                if(utilizationBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The band24View reference is cast to the custom 2.4 GHz view, whose public
                // channel lists are filled in place below.
                ChannelUtilizationBand24View channelUtilizationBand24View = (ChannelUtilizationBand24View) utilizationBinding.band24View;
                List<ChannelUtilization> radio24Band20List = record.getRadio24Band20List();
                List<ChannelUtilization> radio24Band40List = record.getRadio24Band40List();
                channelUtilizationBand24View.channels20.clear();
                List<ChannelUtilization> band24Channels20 = channelUtilizationBand24View.channels20;
                // An empty list from the record is replaced by the channel list for that band and
                // width, so the chart still shows its channel axis when there is no data. A
                // non-empty list is used exactly as received.
                if (radio24Band20List.isEmpty()) {
                    radio24Band20List = ChannelUtilization.listChannels(Band.Band24.INSTANCE, Bandwidth.Width20.INSTANCE);
                }
                // The list was cleared first, so addAll replaces the old contents rather than
                // appending to them. A second emission therefore does not duplicate channels.
                band24Channels20.addAll(radio24Band20List);
                channelUtilizationBand24View.channels40.clear();
                List<ChannelUtilization> band24Channels40 = channelUtilizationBand24View.channels40;
                if (radio24Band40List.isEmpty()) {
                    radio24Band40List = ChannelUtilization.listChannels(Band.Band24.INSTANCE, Bandwidth.Width40.INSTANCE);
                }
                band24Channels40.addAll(radio24Band40List);
                // The lists were changed directly, so the view is asked both to lay out again and
                // to redraw; otherwise it would keep showing the old channels.
                channelUtilizationBand24View.requestLayout();
                channelUtilizationBand24View.invalidate();
                ChannelUtilizationBinding band5Binding = fragment.binding;
                if(band5Binding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The 5 GHz view gets the same clear, fallback and fill steps, but for three
                // widths: 20, 40 and 80.
                ChannelUtilizationBand5View channelUtilizationBand5View = (ChannelUtilizationBand5View) band5Binding.band5View;
                List<ChannelUtilization> radio5Band20List = record.getRadio5Band20List();
                List<ChannelUtilization> radio5Band40List = record.getRadio5Band40List();
                List<ChannelUtilization> radio5Band80List = record.getRadio5Band80List();
                channelUtilizationBand5View.channels20.clear();
                List<ChannelUtilization> band5Channels20 = channelUtilizationBand5View.channels20;
                if (radio5Band20List.isEmpty()) {
                    radio5Band20List = ChannelUtilization.listChannels(Band.BandChannels.INSTANCE, Bandwidth.Width20.INSTANCE);
                }
                band5Channels20.addAll(radio5Band20List);
                channelUtilizationBand5View.channels40.clear();
                List<ChannelUtilization> band5Channels40 = channelUtilizationBand5View.channels40;
                if (radio5Band40List.isEmpty()) {
                    radio5Band40List = ChannelUtilization.listChannels(Band.BandChannels.INSTANCE, Bandwidth.Width40.INSTANCE);
                }
                band5Channels40.addAll(radio5Band40List);
                channelUtilizationBand5View.channels80.clear();
                // For 80-wide channels the fallback goes straight into the view's list instead of
                // through a local variable; the outcome is the same as for the other widths.
                if (radio5Band80List.isEmpty()) {
                    channelUtilizationBand5View.channels80.addAll(ChannelUtilization.listChannels(Band.BandChannels.INSTANCE, Bandwidth.Width80.INSTANCE));
                } else {
                    channelUtilizationBand5View.channels80.addAll(radio5Band80List);
                }
                channelUtilizationBand5View.requestLayout();
                channelUtilizationBand5View.invalidate();
                ChannelUtilizationBinding lastUpdateBinding = fragment.binding;
                if(lastUpdateBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView lastUpdateText = lastUpdateBinding.lastUpdateText;
                StringBuilder sb3 = new StringBuilder();
                // The text is the localized Last_Update string, one space, then the record's date
                // string.
                sb3.append(fragment.requireContext().getString(R.string.Last_Update));
                sb3.append(' ');
                sb3.append(record.getDateString());
                lastUpdateText.setText(sb3.toString());
                ChannelUtilizationBinding visibilityBinding = fragment.binding;
                if(visibilityBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The label is made visible only after its text has been set, so it never appears
                // empty after the first record.
                visibilityBinding.lastUpdateText.setVisibility(View.VISIBLE);
                return;
            }
            case 7: {
                // Used when owner is a DiagListFragment and the value is the result text.
                DiagListFragment fragment = (DiagListFragment) owner; String str = (String) value;
                DiagListBinding diagListBinding = fragment.binding;
                if(diagListBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The result area is shown before its text is set, and nothing here hides it
                // again, so it stays visible after the first result.
                diagListBinding.resultLayout.setVisibility(View.VISIBLE);
                DiagListBinding resultTextBinding = fragment.binding;
                if(resultTextBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                resultTextBinding.resultText.setText(str);
                return;
            }
            // Used when owner is a DiagLiveClientsFragment. isEmpty ^ true negates the flag, so
            // layoutA is VISIBLE when the list has entries and GONE when it is empty. For example,
            // isEmpty true gives false, which gives GONE.
            case 8: { DiagLiveClientsFragment fragment = (DiagLiveClientsFragment) owner; Boolean isEmpty = (Boolean) value;StateProvider stateProvider = fragment.binding;if(stateProvider == null){Intrinsics.throwUninitializedPropertyAccessException("binding");throw null;}((ConstraintLayout) stateProvider.layoutA).setVisibility(isEmpty.booleanValue() ^ true ? View.VISIBLE : View.GONE);
                    return;
            }
            // Used when owner is a DiagTracerouteFragment; the emitted string replaces the whole
            // text of the edit field.
            case 9: { DiagTracerouteFragment fragment = (DiagTracerouteFragment) owner; String str = (String) value;
                ViewRefs viewRefs = fragment.binding;
                if(viewRefs == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) viewRefs.editText).setText(str);
                return;
            }
            case 10: {
                // Same steps as case 4 but for a SwitchActCpuFragment. The chart data is taken
                // from its view model's MEMORY metric.
                SwitchActCpuFragment fragment = (SwitchActCpuFragment) owner; ResourceUsage.Memory memory = (ResourceUsage.Memory) value;
                String script = fragment.getViewModel().getChartData(SwitchActCpuViewModel.PortMetric.MEMORY);
                PortItemBinding portItemBinding = fragment.binding;
                if(portItemBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((WebView) portItemBinding.ivUpLink).evaluateJavascript("reqListener(" + script + ");", null);
                PortItemBinding utilizationTextBinding = fragment.binding;
                if(utilizationTextBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // As in case 4, the text is the value followed by %. For example, a cache value of
                // 7 shows as 7%.
                TextView utilizationText = (TextView) utilizationTextBinding.dividerRight;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(memory.utilization);
                sb4.append('%');
                utilizationText.setText(sb4.toString());
                PortItemBinding cacheTextBinding = fragment.binding;
                if(cacheTextBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView cacheText = (TextView) cacheTextBinding.dividerTop;
                StringBuilder sb5 = new StringBuilder();
                sb5.append(memory.cache);
                sb5.append('%');
                cacheText.setText(sb5.toString());
                return;
            }
            // Used when owner is a SwitchCableTestFragment. It switches the run control between
            // its running and idle looks from one Boolean.
            case 11: { SwitchCableTestFragment fragment = (SwitchCableTestFragment) owner; Boolean running = (Boolean) value;
                boolean booleanValue = running.booleanValue();
                DiagConnectivityBinding diagConnectivityBinding = fragment.binding;
                if(diagConnectivityBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = (LinearLayout) diagConnectivityBinding.runButton;
                Context requireContext = fragment.requireContext();
                // While running, the button gets the running background; when idle it gets the
                // normal run background.
                linearLayout.setBackground(ContextCompat.getDrawable(requireContext, booleanValue ? R.drawable.background_button_running : R.drawable.background_button_run));
                DiagConnectivityBinding runIconBinding = fragment.binding;
                if(runIconBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The run icon and the progress spinner take opposite visibilities, so only one of
                // them shows. Running true hides the icon and shows the spinner.
                runIconBinding.runIcon.setVisibility(running.booleanValue() ? View.GONE : View.VISIBLE);
                DiagConnectivityBinding runningProgressBinding = fragment.binding;
                if(runningProgressBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                runningProgressBinding.runningProgress.setVisibility(running.booleanValue() ? View.VISIBLE : View.GONE);
                DiagConnectivityBinding runTextBinding = fragment.binding;
                if(runTextBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) runTextBinding.runText).setTextColor(ContextCompat.getColor(fragment.requireContext(), booleanValue ? R.color.textColorCancelOnColorPrimary : R.color.colorPrimary));
                DiagConnectivityBinding runButtonBinding = fragment.binding;
                if(runButtonBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) runButtonBinding.runButton).setEnabled(!running.booleanValue());
                DiagConnectivityBinding inputViewBinding = fragment.binding;
                if(inputViewBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                inputViewBinding.inputView.setEnabled(!running.booleanValue());
                return;
            }
            case 12: { SwitchTraceRouteFragment fragment = (SwitchTraceRouteFragment) owner; TracerouteRecord record = (TracerouteRecord) value;
                // getValue reads the view model's current pageReady value at the moment the record
                // arrives; it does not wait for it to change.
                Boolean pageReady = fragment.getViewModel().getPageReady().getValue();
                // This condition holds only when the view model's pageReady value is Boolean TRUE.
                // Records arriving while it is null or false are dropped, so nothing is drawn
                // before the chart page has loaded.
                if (pageReady != null && (pageReady.booleanValue() ? pageReady : null) != null) {
                    fragment.updateTraceRoute(record);
                }
                return;
            }
            // Used when owner is DashboardDeviceDetailActivity_gateway. A true value leaves the
            // screen through onBackPressed; false does nothing.
            case 13: { DashboardDeviceDetailActivity_gateway activity = (DashboardDeviceDetailActivity_gateway) owner; Boolean done = (Boolean) value;
                if (done.booleanValue()) {
                    activity.onBackPressed();
                }
                return;
            }
            // Used when owner is a PelmeNixActivity; the emitted list is handed to the activity's
            // ListAdapter.
            case 16: { PelmeNixActivity activity = (PelmeNixActivity) owner; List items = (List) value;
                ListAdapter adapter = activity.mAdapter;
                // submitList hands the list to the ListAdapter, which works out what changed
                // compared with the list it showed before.
                if(adapter != null){
                    adapter.submitList(items);
                    return;
                }
                // Reached only when mAdapter is still unset, which throws
                // UninitializedPropertyAccessException naming mAdapter.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Used when owner is a PelmeNixFragment. It reports the Boolean to the fragment's
            // cloudRepository: true calls onSuccess and false calls onFailure.
            case 17: { PelmeNixFragment fragment = (PelmeNixFragment) owner; Boolean success = (Boolean) value;
                boolean booleanValue2 = success.booleanValue();
                if (booleanValue2) {
                    fragment.cloudRepository.onSuccess();
                } else {
                    fragment.cloudRepository.onFailure();
                }
                return;
            }
            // Used when owner is a GatewayDetailDhcpLeaseActivity.
            case 18: { GatewayDetailDhcpLeaseActivity activity = (GatewayDetailDhcpLeaseActivity) owner; List leases = (List) value;
                // The current keyword from the view model goes along with the new leases, so a
                // search the user has typed still applies when fresh data arrives. The keyword can
                // be null if it was never set.
                activity.updateLeaseList(leases, activity.getViewModel().keyword.getValue());
                return;
            }
            case 19: {
                // Used when owner is a GatewayDetailLanInterfaceActivity; the emitted list holds
                // the VLAN entries.
                GatewayDetailLanInterfaceActivity activity = (GatewayDetailLanInterfaceActivity) owner; List vlans = (List) value;
                GatewayLanAdapter gatewayLanAdapter = activity.adapter;
                if(gatewayLanAdapter == null){
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // An empty list is ignored, so the adapter keeps showing the previous VLANs. A
                // non-empty list replaces them, and notifyDataSetChanged redraws every row.
                if (!vlans.isEmpty()) {
                    gatewayLanAdapter.getVlans().clear();
                    gatewayLanAdapter.getVlans().addAll(vlans);
                    gatewayLanAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 20: {
                // Used when owner is an InterfaceLanFragment. It shows the progress overlay while
                // loading is true and hides it with GONE otherwise.
                InterfaceLanFragment fragment = (InterfaceLanFragment) owner; Boolean loading = (Boolean) value;
                IncludedProgressBinding includedProgressBinding = fragment.binding;
                if(includedProgressBinding == null){
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ConstraintLayout) includedProgressBinding.progressLayout).setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            // Used when owner is an InterfaceWanFragment. The WAN value is not read; any emission
            // only tells the host activity that this fragment's data changed. The host must
            // implement LanSettingView, or the cast throws ClassCastException.
            case 21: { InterfaceWanFragment fragment = (InterfaceWanFragment) owner; NetworkWideGatewayWan wan = (NetworkWideGatewayWan) value;
                    ((LanSettingView) fragment.requireActivity()).showResult(R.id.interfaceWanFragment, LanSettingResult.OnDataChanged);
                    return;
            }
            case 22: {
                // Used when owner is a SyviNorSettingActivity. An activity that is neither saving
                // nor reloading ignores the emission.
                SyviNorSettingActivity activity = (SyviNorSettingActivity) owner; NetworkWideAP ap = (NetworkWideAP) value;
                // isSaving wins over page restore. isReloading is a one-shot flag and is
                // cleared first, so later emissions do not snap the pager back to
                // selectedTabPosition. The NetworkWideAP value itself is not used.
                if (activity.isSaving) {
                    activity.finish();
                } else if (activity.isReloading) {
                    activity.isReloading = false;
                    ActivityRadioSettingBinding radioSettingBinding = activity.binding;
                    if(radioSettingBinding == null){
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    radioSettingBinding.viewPager.setCurrentItem(activity.selectedTabPosition);
                    ActivityRadioSettingBinding tabLayoutBinding = activity.binding;
                    if(tabLayoutBinding == null){
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The tab listener is attached only after the pager has been moved to
                    // selectedTabPosition.
                    tabLayoutBinding.tabLayout.addOnTabSelectedListener(activity.tabSelectedListener);
                }
                return;
            }
            // The owner is cast to TaskDetailActivity but kept as a plain Activity, since only
            // finish is called. A true value closes the screen; false leaves it open.
            default: { Activity activity = (TaskDetailActivity) owner; Boolean done = (Boolean) value;
                if (done.booleanValue()) {
                    activity.finish();
                }
                return;
            }
        }
    }

}
