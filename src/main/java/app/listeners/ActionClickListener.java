/*
 * Routes many unrelated click actions through one View.OnClickListener. The integer action code
 * chosen at construction selects a switch branch, and that branch casts the two stored objects to
 * the exact types it needs. A listener built with a code and mismatched objects therefore fails
 * with ClassCastException only when it is clicked. Branches act on the UI directly, forward the
 * click to a callback, start another activity with extras and a request code, build a background
 * task with its result listener, or post a coded runnable after a short delay.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.handlers.PortOptionDialog;
import app.dialog.ForgotPasswordDialog;
import app.dialog.SiteSettingDialog;
import app.dispatch2.SwitchDispatchRunnable;
import app.quarivia.LeaveOrgResultListener;
import app.quarivia.MemberRemoveTask;
import app.quarivia.OrgProfileUpdateListener;
import app.quarivia.UpdateOrgTask;
import app.ui.BackupAdapter;
import app.ui.GatewayLanSettingAdapter;
import app.ui.PortDetailView;
import app.ui.PortEntry;
import app.ui.RadioPanel;
import app.ui.ReportAdapter;
import app.ui.ReportDetailAdapter;
import app.ui.ReportTaskAdapter;
import app.ui2.TaskRunnable;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.SsidSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.FailureNotifyListener;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SplashPageDeleteTask;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;
import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.GatewayLan;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.OrganizationReport;
import com.lorsara.util.pelvato.model.ReportTask;
import com.lorsara.util.pelvato.model.UpdateOrg;

import bitmap.BitmapSaveRunnable;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import my.data.DeviceDetail_SSIDs;
import my.dialog.NetworkSiteActivity;
import my.util.PortDataHandler;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * The object the branch acts on or reads from, such as an activity, fragment, dialog or view
     * holder. Its real type is fixed by actionType, so any change to a case must keep the caller's
     * arguments in step.
     */
    public final Object target;
    /**
     * The second, per-case argument, such as a view, an id string, a model object or a callback.
     * Case 2 allows it to be null, while most other branches dereference it at once.
     */
    public final Object extra;
    /**
     * Selects the switch branch. Codes 0 to 15 each have their own case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int actionType;

    public ActionClickListener(Object target, Object extra, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {

        switch (actionType) {

            case 0: {

                // Case 0 shows a timezone picker. The item array is built from the same list
                // handed to ListItemSelectListener, so a tapped index refers to the same entry in
                // both.
                OrgListActivity activity = (OrgListActivity) this.target;
                TextView textView = (TextView) this.extra;
                List<String> timezoneDisplay = activity.timezoneUtil.getDisplayList();

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        activity, R.style.AlertDialog);
                dialogBuilder.setTitle(R.string.Time_Zone).setItems(
                        timezoneDisplay.toArray(new String[]{}), new ListItemSelectListener(timezoneDisplay,
                                textView));
                dialogBuilder.show();
                break;
            }

            case 1: {

                // Case 1: the Kotlin null checks throw NullPointerException naming the parameter
                // if either object is null, before the callback runs. The callback is told first
                // and the sheet is closed after.
                DiagConnectivityFragment.PingDialogCallback callback = (DiagConnectivityFragment.PingDialogCallback) this.target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.extra;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.onDeleted();
                dialog.dismiss();
                break;
            }

            case 2: {

                // Case 2: the error dialog is always closed. The follow-up runnable (code 10) is
                // posted only when an EditText was supplied, and it runs 50 ms later on the
                // clicking thread's looper rather than inline.
                CaptivePortalFragment fragment = (CaptivePortalFragment) this.target;
                EditText editText = (EditText) this.extra;
                fragment.errorDialog.dialog.dismiss();
                if (editText != null) {
                    new Handler().postDelayed(new TaskRunnable(fragment, editText, 10), 50L);
                }
                break;
            }

            // Case 3: the delete task object is not kept, so constructing it is the only call made
            // on it. The image picker then shows loading.
            case 3: {

                CreateSSIDActivity activity = (CreateSSIDActivity) this.target;
                String uuid = (String) this.extra;

                TemplateManager manager = activity.templateManager;
                // Throws NullPointerException when the activity has no template manager, before
                // any listener or task is built and before loading is shown.
                Objects.requireNonNull(manager);
                FailureNotifyListener listener = new FailureNotifyListener(manager, uuid);
                new SplashPageDeleteTask(manager, new Handler(), listener, uuid);

                // Loading is switched on right after the task is built, and the dialog is closed
                // last.
                activity.imagePicker.setLoading(true);
                activity.currentDialog.dialog.dismiss();
                break;
            }

            case 4: {

                // Case 4: the callback must be a PortEntry. When its owner has no host the port
                // edit is skipped, but the dialog is still dismissed. A non-null host must be the
                // switch detail activity.
                PortOptionDialog dialog = (PortOptionDialog) this.target;
                PortOptionDialog.PortOptionCallback callback = (PortOptionDialog.PortOptionCallback) this.extra;
                Objects.requireNonNull(dialog);
                PortEntry entry = (PortEntry) callback;
                PortDetailView.PortDetailHost host = entry.owner.host;
                if (host != null) {
                    PortDataHandler.Port port = entry.port;
                    ((DashboardDeviceDetailActivity_switch) host).editPort(port);
                }
                dialog.dialog.dismiss();
                break;
            }

            case 5: {

                // Case 5: both dialogs are closed before loading starts. A member-removal task is
                // then built for userId with a listener that receives the same activity and id,
                // and as in case 3 the task object is not kept.
                QuariViaMemberActivity activity = (QuariViaMemberActivity) this.target;
                String userId = (String) this.extra;
                activity.progressHelper.dialog.dismiss();
                activity.memberDialog.dialog.dismiss();

                LeaveOrgResultListener listener = new LeaveOrgResultListener(activity, userId);
                activity.setLoading(true);
                new MemberRemoveTask(activity, activity.handler, listener, userId);
                break;
            }

            case 6: {

                // Case 6 shows the first image and hides the second. INVISIBLE keeps the hidden
                // view's layout space, so the two can swap without shifting nearby views.
                ImageView imageView1 = (ImageView) this.target;
                ImageView imageView2 = (ImageView) this.extra;
                imageView1.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                break;
            }

            case 7: {

                // Case 7: RESULT_OK is recorded as soon as the confirmation is clicked, before the
                // update task is built. The caller's result therefore does not depend on the
                // task's outcome.
                QuariViaOrgProfileActivity activity = (QuariViaOrgProfileActivity) this.target;
                UpdateOrg updateOrg = (UpdateOrg) this.extra;
                activity.regularDialog.dialog.dismiss();
                activity.showLoading(true);
                activity.setResult(Activity.RESULT_OK);

                OrgProfileUpdateListener listener = new OrgProfileUpdateListener(activity, updateOrg);
                new UpdateOrgTask(activity, activity.handler, listener, updateOrg);
                break;
            }

            case 8: {

                RadioPanel panel = (RadioPanel) this.target;
                DeviceDetail_SSIDs ssid = (DeviceDetail_SSIDs) this.extra;

                // Case 8: the panel's host must be the AP detail activity, and nothing happens
                // when canOpenSsid() returns false.
                DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) panel.host;
                if (activity.canOpenSsid()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hvId", activity.hvId);
                    bundle.putString("networkId", activity.networkId);
                    bundle.putString("deviceId", activity.deviceId);
                    bundle.putBoolean("isReadOnly", activity.readOnly);
                    bundle.putSerializable("ssid", ssid);

                    // Looks up the device's own status for the clicked SSID. The first entry with
                    // an equal id is attached as "override" and the search stops. With a null or
                    // empty list, or no match, the bundle has no "override" key. For example,
                    // statuses with ids [a, b] and an SSID with id b attach the second entry.
                    List<NetworkDeviceAp.SsidStatus> statusList = activity.deviceDetail.config.ssidList;
                    if (statusList != null && statusList.size() > 0) {
                        Iterator<NetworkDeviceAp.SsidStatus> iterator = activity.deviceDetail.config.ssidList.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            NetworkDeviceAp.SsidStatus status = iterator.next();
                            if (status.id.equals(ssid.id)) {
                                bundle.putSerializable("override", status);
                                break;
                            }
                        }
                    }

                    FirebaseAnalytics.getInstance(activity).logEvent("AP_SSID", null);
                    Intent intent = new Intent(activity, SsidSettingActivity.class);
                    intent.putExtras(bundle);
                    // Request code 107 identifies this launch when the settings screen's result
                    // comes back.
                    activity.startActivityForResult(intent, 107);
                }
                break;
            }

            case 9: {

                GatewayLanSettingAdapter adapter = (GatewayLanSettingAdapter) this.target;
                GatewayLan data = (GatewayLan) this.extra;
                // Case 9: throws NullPointerException if either object is null; otherwise hands
                // the clicked LAN entry to the adapter's listener.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                adapter.listener.onLanClick(data);
                break;
            }

            // Case 10: the listener must be an QuariViaNetworkBackupActivity. getAdapterPosition()
            // returns -1 when the holder is not bound, and get(-1) then throws.
            case 10: {

                BackupAdapter.BackupViewHolder viewHolder = (BackupAdapter.BackupViewHolder) this.target;
                BackupAdapter.BackupClickListener listener = (BackupAdapter.BackupClickListener) this.extra;
                int position = viewHolder.getAdapterPosition();

                QuariViaNetworkBackupActivity activity = (QuariViaNetworkBackupActivity) listener;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, NetworkBackupSettingActivity.class);
                intent.putExtra("PARAMS_ORG_ID", activity.orgId);
                // The backup item at the clicked position is sent as a Gson JSON string, so the
                // settings screen receives it as text rather than as an object reference. Request
                // code 10000 identifies the result.
                intent.putExtra("PARAMS_BACKUP_DATA", new Gson().toJson(
                        activity.adapter.getCurrentList().get(position)));
                activity.startActivityForResult(intent, 10000);
                break;
            }

            case 11: {

                // Case 11: the listener must be a ReportFragment, and the position is read from
                // the holder at click time.
                ReportAdapter.ReportViewHolder viewHolder = (ReportAdapter.ReportViewHolder) this.target;
                ReportAdapter.ReportListener listener = (ReportAdapter.ReportListener) this.extra;
                int position = viewHolder.getAdapterPosition();

                ReportFragment fragment = (ReportFragment) listener;
                OrganizationReport.Report report_ = fragment.reportAdapter.getCurrentList()
                        .get(position);

                ReportTask task = null;
                // Finds the first task whose cover-letter title and configured schedule both equal
                // the report's. The boolean passed on says whether a match was found, and with no
                // match task stays null. For example, tasks [(Weekly, daily), (Weekly, weekly)]
                // and a report (Weekly, weekly) select the second task.
                Iterator<ReportTask> iterator = fragment.tasks.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ReportTask task_ = iterator.next();
                    if (task_.getCoverLetter().getTitle().equals(report_.getTitle())
                            && task_.getConfiguration().getReportSchedule().equals(report_.getReportSchedule())) {
                        task = task_;
                        break;
                    }
                }

                fragment.callback.onReportSelected(report_, task != null, task);
                break;
            }

            case 12: {

                // Case 12: the listener must be the report detail activity. The report's URL is
                // opened with ACTION_VIEW so the system chooses the handling app, and
                // startActivity throws ActivityNotFoundException when no app can handle it.
                ReportDetailAdapter.ReportActionListener listener = (ReportDetailAdapter.ReportActionListener) this.target;
                OrganizationReport.ReportDetail detail = (OrganizationReport.ReportDetail) this.extra;

                String url = detail.getUrl();

                ReportDetailActivity activity = (ReportDetailActivity) listener;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)));
                break;
            }

            case 13: {

                // Case 13: the callback must be a TaskActivity, which opens the clicked task.
                ReportTaskAdapter.ReportTaskCallback callback = (ReportTaskAdapter.ReportTaskCallback) this.target;
                ReportTask task = (ReportTask) this.extra;
                ((TaskActivity) callback).openTaskDetail(task);
                break;
            }

            case 14: {

                // Case 14: the typed email is trimmed of surrounding whitespace before the
                // listener gets it. The dialog is dismissed only after the listener returns, so an
                // exception in the listener leaves the dialog open.
                ForgotPasswordDialog dialog = (ForgotPasswordDialog) this.target;
                ForgotPasswordDialog.EmailListener listener = (ForgotPasswordDialog.EmailListener) this.extra;
                listener.onEmailSubmitted(dialog.emailInput.getEditableText().toString().trim());
                dialog.dialog.dismiss();
                break;
            }

            case 15: {

                // Case 15: after checking that the dialog is non-null, posts runnable code 14 for
                // the dialog and field to run 100 ms later.
                SiteSettingDialog dialog = (SiteSettingDialog) this.target;
                EditText editText = (EditText) this.extra;
                Objects.requireNonNull(dialog);
                new Handler().postDelayed(new BitmapSaveRunnable(dialog, editText,
                        14), 100L);
                break;
            }

            default: {

                // Also reached by any unknown code. After checking that the site activity is
                // non-null, posts runnable code 18 for it and the field to run 100 ms later.
                NetworkSiteActivity activity = (NetworkSiteActivity) this.target;
                EditText editText = (EditText) this.extra;
                Objects.requireNonNull(activity);
                new Handler().postDelayed(new SwitchDispatchRunnable(activity, editText,
                        18), 100L);
                break;
            }

        }

    }
}
