/*
 * Click listener that handles many unrelated UI actions; the int mode picks a branch, and obj1 and
 * obj2 carry whatever that branch casts them to. The caller must pair each mode with objects of
 * the matching types, or the casts throw ClassCastException at click time. Most branches forward
 * the click to an owner object and then dismiss a dialog. Mode 0 opens a country dialog that hands
 * selection to CountrySelectListener, and mode 3 posts a DispatchRunnable.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityTypeDialog;
import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.OrganizationReport;
import com.lorsara.util.pelvato.model.ReportTask;

import app.dashboard.handlers.InfoPopup;
import app.dashboard.handlers.DashboardActivityCallbackB;
import app.dashboard.handlers.ResetPoeCallback;
import app.dashboard.handlers.ResetPoeTask;
import app.dialog.EmptyStateDialog;
import app.dialog.OptionSheet;
import app.handlers.PortOptionDialog;
import app.ssid.SplashPageFragment;
import app.solvoto.SwitchActCpuFragment;
import app.ui.DashboardPanel;
import app.ui.OptionListAdapter;
import app.ui.PortAdapter;
import app.ui.PortDetailView;
import app.ui.PortEntry;
import app.ui.ReportDetailAdapter;
import app.ui.ReportTaskAdapter;
import app.ui.dispatch2.DispatchRunnable;

import my.util.PortDataHandler;

import java.util.List;
import java.util.Objects;
import androidx.core.content.ContextCompat;

public final class GenericClickListener implements View.OnClickListener {
    public final int mode;
    public final Object obj1;
    public final Object obj2;

    public GenericClickListener(Object object, Object object2, int n) {
        this.mode = n;
        this.obj1 = object;
        this.obj2 = object2;
    }

    @Override
    public final void onClick(View view) {
        // Stays null in the branch that shows the password, because a null transformation method
        // displays the text unmasked.
        PasswordTransformationMethod passwordTransformationMethod = null;
        // Used by mode 6 only: it starts at 1 so that the tag "week" falls through to
        // imageViews.get(1) without being assigned.
        int index = 1;
        switch (this.mode) {
            case 0: {
                OrgListActivity activity = (OrgListActivity) this.obj1;
                TextView textView = (TextView) this.obj2;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
                // Picking an item makes CountrySelectListener set textView to the country at the
                // picked position.
                builder.setTitle(R.string.Country).setItems(activity.countries.toArray(new String[0]), new CountrySelectListener(activity, textView));
                builder.show();
                return;
            }
            case 1: {
                SwitchActCpuFragment.PingDialogListener listener = (SwitchActCpuFragment.PingDialogListener) this.obj1;
                BottomSheetDialog dialog = (BottomSheetDialog) this.obj2;
                // The owner is told about the deletion before the sheet is closed.
                listener.onPingDeleted();
                dialog.dismiss();
                return;
            }
            case 2: {
                SecurityTypeDialog securityTypeDialog = (SecurityTypeDialog) this.obj1;
                Context context = (Context) this.obj2;
                // The toggle's tag must already hold a Boolean for the current visibility, or
                // unboxing fails; it is flipped and stored back so the next click reverses it.
                boolean visible = !(Boolean) securityTypeDialog.visibilityToggle.getTag();
                securityTypeDialog.visibilityToggle.setTag(Boolean.valueOf(visible));
                EditText passwordEdit;
                // When the password becomes visible, the eye_slash icon is shown and masking is
                // removed. When it becomes hidden, the ic_visible icon is shown and a
                // PasswordTransformationMethod masks the text again.
                if (visible) {
                    ImageView visibilityToggle = securityTypeDialog.visibilityToggle;
                    visibilityToggle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.eye_slash));
                    passwordEdit = securityTypeDialog.passwordEdit;
                } else {
                    ImageView visibilityToggle = securityTypeDialog.visibilityToggle;
                    visibilityToggle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_visible));
                    passwordEdit = securityTypeDialog.passwordEdit;
                    passwordTransformationMethod = new PasswordTransformationMethod();
                }
                passwordEdit.setTransformationMethod(passwordTransformationMethod);
                return;
            }
            case 3: {
                SplashPageFragment fragment = (SplashPageFragment) this.obj1;
                EditText editText = (EditText) this.obj2;
                // The dialog is closed first. When an EditText was passed, DispatchRunnable mode 4
                // runs 50 ms later; with null, nothing more happens.
                fragment.dialog.dialog.dismiss();
                if (editText != null) {
                    new Handler().postDelayed(new DispatchRunnable(fragment, editText, 4), 50L);
                }
                return;
            }
            case 4: {
                PortOptionDialog portOptionDialog = (PortOptionDialog) this.obj1;
                PortOptionDialog.PortOptionCallback callback = (PortOptionDialog.PortOptionCallback) this.obj2;
                // The callback is assumed to be a PortEntry, so its owning detail view and its
                // port can be read.
                PortEntry portEntry = (PortEntry) callback;
                PortDetailView.PortDetailHost host = portEntry.owner.host;
                // Without a host, no reset is queued, but the option dialog is still dismissed
                // below.
                if (host != null) {
                    String id = portEntry.port.getId();
                    DashboardDeviceDetailActivity_switch activitySwitch = (DashboardDeviceDetailActivity_switch) host;
                    // Logs a "Switch_ResetPoE" analytics event, then builds a reset task for this
                    // port id and shows the loading state before enqueuing it.
                    FirebaseAnalytics.getInstance(activitySwitch).logEvent("Switch_ResetPoE", null);
                    ResetPoeTask resetPoeTask = new ResetPoeTask(activitySwitch, activitySwitch.handler, new ResetPoeCallback(activitySwitch), id);
                    activitySwitch.showLoading(true);
                    // The task is enqueued under the tasks list's own lock, which the tasks take
                    // to add and remove themselves.
                    synchronized (activitySwitch.tasks) {
                        activitySwitch.tasks.add(resetPoeTask);
                    }
                }
                portOptionDialog.dialog.dismiss();
                return;
            }
            case 5: {
                TaskActivity activity = (TaskActivity) this.obj1;
                String action = (String) this.obj2;
                // The chosen action is submitted before the action dialog is closed.
                activity.submitTaskAction(action);
                activity.actionDialog.dialog.dismiss();
                return;
            }
            case 6: {
                List<ImageView> imageViews = (List<ImageView>) this.obj2;
                // Every marker is hidden first so that exactly one ends up shown.
                // An unknown tag leaves all of them hidden.
                for (ImageView imageView : imageViews) {
                    imageView.setVisibility(View.INVISIBLE);
                }
                // show only the marker of the chosen period
                Object tag = view.getTag();
                ImageView selected;
                if (Objects.equals(tag, "day")) {
                    selected = imageViews.get(0);
                } else {
                    if (!Objects.equals(tag, "week")) {
                        if (!Objects.equals(tag, "month")) {
                            return;
                        }
                        // Example: tag "month" sets index to 2, so the third marker becomes
                        // visible.
                        index = 2;
                    }
                    selected = imageViews.get(index);
                }
                selected.setVisibility(View.VISIBLE);
                return;
            }
            case 7: {
                PortAdapter portAdapter = (PortAdapter) this.obj1;
                PortAdapter.PortViewHolder holder = (PortAdapter.PortViewHolder) this.obj2;
                // The display port is looked up from the holder's absolute position before either
                // listener runs. The click listener receives the adapter's selectedIndex as read
                // after onItemSelected has been called.
                PortDataHandler.Port displayPort = portAdapter.mDataHandler.getDisplayPort(holder.getAbsoluteAdapterPosition());
                holder.getPortSelectListener().onItemSelected(holder.getAbsoluteAdapterPosition());
                holder.getMPortClickedListener().onPortClick(portAdapter.selectedIndex, displayPort);
                return;
            }
            case 8: {
                DashboardPanel.RadarIssueAdapter.RadarIssueHolder holder = (DashboardPanel.RadarIssueAdapter.RadarIssueHolder) this.obj1;
                InfoPopup confirmDialog = (InfoPopup) this.obj2;
                // The popup is closed, then the channel utilisation dialog opens on the panel that
                // owns the holder's adapter.
                confirmDialog.dialog.dismiss();
                DashboardPanel.showChannelUtilDialog(holder.adapter.panel);
                return;
            }
            case 9: {
                ReportDetailAdapter.ReportActionListener reportActionListener = (ReportDetailAdapter.ReportActionListener) this.obj1;
                OrganizationReport.ReportDetail reportDetail = (OrganizationReport.ReportDetail) this.obj2;
                String url = reportDetail.getUrl();
                // The listener is assumed to be the ReportDetailActivity, which opens the report
                // URL with an ACTION_VIEW intent.
                Activity activity = (ReportDetailActivity) reportActionListener;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            }
            case 10: {
                ReportTaskAdapter.ReportTaskCallback reportTaskCallback = (ReportTaskAdapter.ReportTaskCallback) this.obj1;
                ReportTask reportTask = (ReportTask) this.obj2;
                ((TaskActivity) reportTaskCallback).openTaskDetail(reportTask);
                return;
            }
            case 11: {
                EmptyStateDialog emptyStateDialog = (EmptyStateDialog) this.obj1;
                EmptyStateDialog.RegisterListener registerListener = (EmptyStateDialog.RegisterListener) this.obj2;
                ((DashboardActivityCallbackB) registerListener).activity.finish();
                emptyStateDialog.dismiss();
                return;
            }
            default: {
                // Confirm action of an option sheet: the callback's type decides whether it gets
                // one position or the whole selection list.
                OptionSheet.Callback callback = (OptionSheet.Callback) this.obj1;
                OptionSheet optionSheet = (OptionSheet) this.obj2;
                if (callback instanceof OptionSheet.SingleChoiceListener) {
                    OptionSheet.SingleChoiceListener singleSelectCallback = (OptionSheet.SingleChoiceListener) callback;
                    OptionListAdapter adapter = optionSheet.adapter;
                    // The last entry of selectedPositions counts as the single choice, and -1
                    // means nothing is selected. Example: [2, 5] gives onSelected(5), and [] gives
                    // onSelected(-1).
                    boolean empty = adapter.selectedPositions.isEmpty();
                    int position = -1;
                    if (!empty) {
                        List<Integer> selectedList = adapter.selectedPositions;
                        position = selectedList.get(selectedList.size() - 1).intValue();
                    }
                    singleSelectCallback.onSelected(position);
                } else if (callback instanceof OptionSheet.MultiChoiceListener) {
                    OptionSheet.MultiChoiceListener multiSelectCallback = (OptionSheet.MultiChoiceListener) callback;
                    List<Integer> selectedList = optionSheet.adapter.selectedPositions;
                    multiSelectCallback.onMultiSelected(selectedList);
                }
                optionSheet.dialog.dismiss();
                return;
            }
        }
    }
}
