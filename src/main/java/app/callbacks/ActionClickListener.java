/*
 * Serves as a click listener for several screens: mode picks a branch in onClick, and target, data
 * and extra hold that branch's screen and inputs as plain Objects that are cast inside it, so
 * objects that do not match the mode fail with ClassCastException at click time. The branches
 * return typed credentials from the create-account screen, apply a chosen speed-test server,
 * submit a VLAN-only switch config, highlight one text option, flip a report task's enabled state,
 * or act on the biometric switch.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import app.account.tasks.BiometricAuthCallback;
import app.dashboard.handlers.ActionRunnable;
import app.databinding.ProfileBaseBinding;
import app.diag.DiagConnectivityViewModel;
import app.report.TaskEnableListener;
import app.report.TaskEnableTask;
import app.ui.ReportTaskAdapter;
import app.ui.ServerListAdapter;
import app.ui.UserProfilePanel;
import app.ui2.TaskRunnable;

import com.melberel.melberelCloud.Login.Activity_CreateAccount;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.ReportTask;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import my.data.SpeedTestRecord;
import my.util.EzmUtils;

import net.welrolor.SpeedTestServerItem;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0, 1, 2, 3 and 6 have their own cases; any other value, such as 4 or 5, runs the
     * default biometric branch.
     */
    public final int mode;
    public final Object target;
    public final Object data;
    public final Object extra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity_CreateAccount createAccountActivity = (Activity_CreateAccount) this.target;
                String username = (String) this.data;
                String token = (String) this.extra;
                Handler handler = Activity_CreateAccount.mainHandler;
                Intent intentCreateAccount = createAccountActivity.getIntent();
                // The type is the enum constant's name, Account here, while the OAuth sign-up
                // listeners write Facebook, Google or Melberel under the same key.
                intentCreateAccount.putExtra("type", EzmUtils.SigninType.Account.name());
                intentCreateAccount.putExtra("email", username);
                intentCreateAccount.putExtra("password", token);
                // The caller gets the sign-in type, e-mail and password
                // back in the intent.
                createAccountActivity.setResult(Activity.RESULT_OK, intentCreateAccount);
                createAccountActivity.finish();
                createAccountActivity.regularDialog.dialog.dismiss();
                return;
            case 1:
                DiagConnectivityFragment diagConnectivityFragment = (DiagConnectivityFragment) this.target;
                ServerListAdapter adapter = (ServerListAdapter) this.data;
                BottomSheetDialog dialog = (BottomSheetDialog) this.extra;
                int i = DiagConnectivityFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(diagConnectivityFragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                DiagConnectivityViewModel viewModel = diagConnectivityFragment.getViewModel();
                // The server comes from the adapter's current list at selectedPosition, so that
                // index must be inside the list; otherwise get throws before anything is stored or
                // the sheet closes.
                SpeedTestServerItem selectedServer = adapter.getCurrentList().get(adapter.selectedPosition);
                Intrinsics.checkNotNullExpressionValue(selectedServer, "adapter.selectedServer");
                Objects.requireNonNull(viewModel);
                viewModel._selectedServer.setValue(selectedServer);
                // The record looked up belongs to this view model's mac and the chosen server's
                // url, and it is stored after the server itself.
                SpeedTestRecord record = EzmUtils.getSpeedTestRecord(viewModel.getApplication(), viewModel.mac, selectedServer.url);
                viewModel._speedTestRecord.setValue(record);
                dialog.dismiss();
                return;
            case 2:
                DashboardDeviceDetailActivity_switch switchActivity = (DashboardDeviceDetailActivity_switch) this.target;
                Integer vlanId = (Integer) this.extra;
                String vlanName = (String) this.data;
                // A config is submitted only while the activity's task list is empty; the dialog
                // is dismissed either way, so a click with tasks pending just closes it.
                if (switchActivity.isTaskListEmpty()) {
                    // Only ethernetConfig.vlanId is filled in; submitConfig also receives
                    // ActionRunnable.CONFIG_CLEAR and a TaskRunnable built from the VLAN name and
                    // 9.
                    NetworkDeviceSwitch switchObj = new NetworkDeviceSwitch();
                    switchObj.config = new NetworkDeviceSwitch.Config();
                    switchObj.config.ethernetConfig = new NetworkDeviceSwitch.EthernetConfig();
                    switchObj.config.ethernetConfig.vlanId = vlanId;
                    switchActivity.submitConfig(switchObj, new TaskRunnable(switchActivity, vlanName, 9), ActionRunnable.CONFIG_CLEAR);
                }
                switchActivity.secondaryDialog.dialog.dismiss();
                return;
            case 3:
                TaskDetailActivity taskDetailActivity = (TaskDetailActivity) this.target;
                List tvList = (List) this.data;
                TextView view2 = (TextView) this.extra;
                Intrinsics.checkNotNullParameter(taskDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(tvList, "$tvList");
                Intrinsics.checkNotNullParameter(view2, "$view");
                // Every option is cleared before the clicked one is highlighted; in the reverse
                // order a clicked view that is also in tvList would lose its highlight, so after a
                // click exactly that view shows the light background.
                Iterator it = tvList.iterator();
                while (it.hasNext()) {
                    ((TextView) it.next()).setBackground(null);
                }
                view2.setBackground(ContextCompat.getDrawable(taskDetailActivity, R.drawable.background_primary_light));
                return;
            case 6:
                ReportTaskAdapter.ReportTaskViewHolder viewHolder = (ReportTaskAdapter.ReportTaskViewHolder) this.target;
                ReportTaskAdapter.ReportTaskCallback callback = (ReportTaskAdapter.ReportTaskCallback) this.data;
                ReportTask task = (ReportTask) this.extra;
                int adapterPosition = viewHolder.getAdapterPosition();
                String id = task.getId();
                // The request asks for the opposite of the current flag: an enabled task is sent
                // with enable false, and a disabled one with true.
                boolean enable = !task.getEnable();
                // The callback must be a TaskActivity, or this cast throws on click.
                TaskActivity taskActivity = (TaskActivity) callback;
                taskActivity.setLoading(true);
                Intent intentUpdate = taskActivity.getIntent();
                // The update flag and RESULT_OK are put on the activity's intent before the
                // request is sent, not after it succeeds.
                intentUpdate.putExtra("PARAM_IS_UPDATE", true);
                taskActivity.setResult(Activity.RESULT_OK, intentUpdate);
                TaskEnableListener enableListener = new TaskEnableListener(taskActivity, enable, adapterPosition);
                new TaskEnableTask(taskActivity, taskActivity.handler, enableListener, enable, id);
                return;
            default:
                UserProfilePanel.ProfileCallbacks profileCallbacks = (UserProfilePanel.ProfileCallbacks) this.data;
                ProfileBaseBinding binding = (ProfileBaseBinding) this.target;
                Context context = (Context) this.extra;
                // Only switching biometrics off is saved here, through EzmUtils.setBiometricEnable
                // with false; when the switch is on, this branch just shows a prompt whose outcome
                // goes to BiometricAuthCallback, and nothing is stored in this method.
                if (binding.biometricSwitch.isChecked()) {
                    UserProfileActivity activity = (UserProfileActivity) profileCallbacks;
                    Objects.requireNonNull(activity);
                    BiometricPrompt biometricPrompt = new BiometricPrompt(activity, new BiometricAuthCallback(activity));
                    String title = activity.getString(R.string.Biometrics);
                    String subtitle = activity.getString(R.string.NSFaceIDUsageDescription);
                    String negativeButtonText = activity.getString(R.string.Cancel);
                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(title).setDescription(subtitle).setNegativeButtonText(negativeButtonText).build();
                    biometricPrompt.authenticate(promptInfo);
                    return;
                }
                EzmUtils.setBiometricEnable(context, false);
                return;
        }
    }

    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.target = obj;
        this.data = obj2;
        this.extra = obj3;
    }

    /**
     * A call whose third argument has static type String selects this constructor, which stores
     * the second argument in extra and the string in data, the reverse of the other constructor;
     * case 2 reads data as the VLAN name and extra as the Integer VLAN id.
     */
    public ActionClickListener(Object obj, Object obj2, String str, int i) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
        this.data = str;
    }
}
