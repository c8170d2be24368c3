/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The type given at
 * construction picks a switch branch, and that branch casts target to the screen, fragment or
 * dialog it acts on. Most branches close an activity, dismiss a dialog or call one method on the
 * target. A few read form state first: the pasted two-factor code, the notification settings, the
 * traceroute host, the selected cable-test ports and the VLAN fields. Each instance is fixed to
 * one branch, so a type paired with a target of another class throws ClassCastException on click.
 */
package app.dashboard;

import kotlin.coroutines.Continuation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.base.HostedFragment;
import app.click.ManualEntryFragment;
import app.click.ScanFragment;
import app.dialog.RegularDialog;
import app.dolphin.SseNetworkClient;
import app.dashboard.handlers.CosPickerDialog;
import app.dashboard.handlers.DeviceNameUpdateTask;
import app.dashboard.handlers.EnskyStatusResultListener;
import app.dashboard.handlers.SsidListFragment;
import app.dashboard.handlers.VlanEditDialog;
import app.databinding.ChannelBinding;
import app.databinding.ViewRefs;
import app.diag.DiagRadioObserver;
import app.diag.TracerouteViewModel;
import app.host.MainHostActivity;
import mesh.DeviceStatusFragment;
import mesh.MeshFragment;
import notificationsettings.LocalFragment;
import notificationsettings.NetworkSubscriptionFragment;
import notificationsettings.NotificationSaveListener;
import notificationsettings.NotificationSettingTask;
import app.solvoto.CableTestSubscribeCoroutineKt;
import app.solvoto.CableTestViewModel;
import app.solvoto.SwitchPortsFragment;
import app.ui.NetworkHierarchyAdapter;
import app.ui.CablePortAdapter;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.Login.TfaVerifyCodeFragment;
import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Logs;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RealtimeMeters;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.SsidSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchCableTestFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailEnskyActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceOptionDialog;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import my.util.EzmUtils;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.NoWhenBranchMatchedException;

public final class ActivityActionClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click. Values 0 to 4 and 6 to 28 have their own case; every
     * other value, 5 included, falls to the default branch, which casts target to CosPickerDialog.
     */
    public final int type;
    /**
     * The screen, fragment or dialog the chosen branch acts on. It is held as Object and cast only
     * when the click arrives.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public ActivityActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = true;
        switch (this.type) {
            case 0:
                // Delegates to the activity's static handler and passes the clicked view along.
                LocalDashboardActivity.onConfirmLeaveClick((LocalDashboardActivity) this.target, view);
                return;
            case 1:
                LocalVlanSettingActivity localVlanSettingActivity = (LocalVlanSettingActivity) this.target;
                localVlanSettingActivity.finish();
                return;
            case 2:
                ManualEntryFragment manualEntryFragment = (ManualEntryFragment) this.target;
                // Clears the field, then recomputes the submit state from the now-empty text so
                // the button matches the cleared input.
                manualEntryFragment.editText.setText("");
                manualEntryFragment.updateSubmitState(manualEntryFragment.editText.getText().toString());
                return;
            case 3:
                ((ScanFragment) this.target).switchFlashlight(view);
                return;
            case 4:
                Activity_Login activity_Login = (Activity_Login) this.target;
                Handler handler = Activity_Login.mainHandler;
                // finish() only schedules the close, so the dismiss on the next line still reaches
                // a live dialog.
                activity_Login.finish();
                activity_Login.upgradeFailedDialog.dialog.dismiss();
                return;
            case 6:
                TfaVerifyCodeFragment tfaVerifyCodeFragment = (TfaVerifyCodeFragment) this.target;
                Objects.requireNonNull(tfaVerifyCodeFragment);
                try {
                    // Reads the primary clipboard clip; with no clip present, every digit field is
                    // left unchanged.
                    ClipboardManager clipboardManager = (ClipboardManager) tfaVerifyCodeFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData primaryClip = clipboardManager.getPrimaryClip();
                        Objects.requireNonNull(primaryClip);
                        // Takes only the first item's text. getText() is null for non-text items,
                        // and the NullPointerException from toString() is caught below.
                        String obj = primaryClip.getItemAt(0).getText().toString();
                        // z starts true and stays true only for exactly six characters: "123456"
                        // goes on, while "12345" returns with no change.
                        if (obj.length() != 6) {
                            z = false;
                        }
                        if (z) {
                            // Only a numeric six-digit code is spread over the digit fields
                            Integer.parseInt(obj);
                            // Puts one character in each field in order; for "482913", digit1 gets
                            // "4" and digit6 gets "3".
                            tfaVerifyCodeFragment.digit1.setText(obj.substring(0, 1));
                            tfaVerifyCodeFragment.digit2.setText(obj.substring(1, 2));
                            tfaVerifyCodeFragment.digit3.setText(obj.substring(2, 3));
                            tfaVerifyCodeFragment.digit4.setText(obj.substring(3, 4));
                            tfaVerifyCodeFragment.digit5.setText(obj.substring(4, 5));
                            tfaVerifyCodeFragment.digit6.setText(obj.substring(5, 6));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                NotificationSettingActivity notificationSettingActivity = (NotificationSettingActivity) this.target;
                Handler handler2 = NotificationSettingActivity.mainHandler;
                // Shows the loading state before values are gathered from both fragments.
                notificationSettingActivity.setLoading(true);
                LocalFragment localFragment = notificationSettingActivity.notificationFragment;
                Objects.requireNonNull(localFragment);
                // Filled from the notification fragment, this becomes the payload handed to the
                // task, with the network ids merged in below.
                NotificationSettingProfile notificationSettingProfile = new NotificationSettingProfile();
                // ready is set by case 8 when the digest switch is handled. Until then, both the
                // app and the email settings are sent as null.
                if (localFragment.ready) {
                    boolean isChecked = localFragment.appNotificationSwitch.isChecked();
                    boolean isChecked2 = localFragment.emailDigestSwitch.isChecked();
                    EzmUtils.NotificationPeriodType notificationPeriodType = null;
                    // The period is read only while the digest is on. With the digest off, or with
                    // no matching radio checked, the period stays null.
                    if (isChecked2) {
                        int checkedRadioButtonId = localFragment.periodGroup.getCheckedRadioButtonId();
                        if (checkedRadioButtonId == localFragment.oneHourRadio.getId()) {
                            notificationPeriodType = EzmUtils.NotificationPeriodType.One_hour;
                        } else if (checkedRadioButtonId == localFragment.oneDayRadio.getId()) {
                            notificationPeriodType = EzmUtils.NotificationPeriodType.One_day;
                        } else if (checkedRadioButtonId == localFragment.oneWeekRadio.getId()) {
                            notificationPeriodType = EzmUtils.NotificationPeriodType.One_week;
                        }
                    }
                    notificationSettingProfile.is_app_notification = Boolean.valueOf(isChecked);
                    NotificationSettingProfile.EmailDigestSetting emailDigestSetting = new NotificationSettingProfile.EmailDigestSetting();
                    notificationSettingProfile.email_digest_setting = emailDigestSetting;
                    Boolean valueOf = Boolean.valueOf(isChecked2);
                    emailDigestSetting.is_enable = valueOf;
                    // Stores the enum's tag rather than the enum, or null when no period applies.
                    notificationSettingProfile.email_digest_setting.period = notificationPeriodType == null ? null : notificationPeriodType.getTag();
                } else {
                    notificationSettingProfile.is_app_notification = null;
                    notificationSettingProfile.email_digest_setting = null;
                }
                NetworkSubscriptionFragment networkSubscriptionFragment = notificationSettingActivity.networkSubscriptionFragment;
                Objects.requireNonNull(networkSubscriptionFragment);
                // This second profile only carries the unsubscription list, which is copied into
                // the main profile below. When the fragment has not loaded, the main profile gets
                // whatever a new profile holds there.
                NotificationSettingProfile notificationSettingProfile2 = new NotificationSettingProfile();
                if (networkSubscriptionFragment.loaded) {
                    NetworkHierarchyAdapter networkHierarchyAdapter = networkSubscriptionFragment.adapter;
                    Objects.requireNonNull(networkHierarchyAdapter);
                    ArrayList<String> arrayList = new ArrayList<>();
                    // Unselected networks are the ones to unsubscribe from
                    for (int i3 = 0; i3 < networkHierarchyAdapter.hierarchies.size(); i3++) {
                        if (!networkHierarchyAdapter.selected.get(i3).booleanValue()) {
                            // selected and hierarchies are read by the same index, so they must be
                            // the same length. For example, hierarchies [A, B, C] with selected
                            // [true, false, true] adds only B's id.
                            arrayList.add(networkHierarchyAdapter.hierarchies.get(i3).getId());
                        }
                    }
                    // The adapter's names are appended after the unselected ids, with no duplicate
                    // check.
                    arrayList.addAll(networkHierarchyAdapter.names);
                    notificationSettingProfile2.unsubscription_network_ids = arrayList;
                }
                notificationSettingProfile.unsubscription_network_ids = notificationSettingProfile2.unsubscription_network_ids;
                // The task is created and stored in the shared static ezmTask only when
                // canStartTask() allows. It is given mainHandler and a NotificationSaveListener
                // for this activity.
                if (notificationSettingActivity.canStartTask()) {
                    NotificationSettingActivity.ezmTask = new NotificationSettingTask(notificationSettingActivity, NotificationSettingActivity.mainHandler, new NotificationSaveListener(notificationSettingActivity), notificationSettingProfile);
                    notificationSettingActivity.setLoading(true);
                    return;
                }
                return;
            case 8:
                LocalFragment notificationFragment = (LocalFragment) this.target;
                // The period row shows only while email digest is on.
                notificationFragment.digestLayout.setVisibility(notificationFragment.emailDigestSwitch.isChecked() ? View.VISIBLE : View.GONE);
                // Marks the form as ready, so case 7 reads its switches instead of sending nulls,
                // and reveals the host's save action.
                notificationFragment.ready = true;
                notificationFragment.getHostActivity().setSaveVisible(true);
                return;
            case 9:
                ((SsidListFragment) this.target).emptyStateView.dialog.dismiss();
                return;
            case 10:
                ((DashboardClientActivity) this.target).loadingDialog.dialog.dismiss();
                return;
            case 11:
                DashboardDeviceDetailActivity_Logs dashboardDeviceDetailActivity_Logs = (DashboardDeviceDetailActivity_Logs) this.target;
                dashboardDeviceDetailActivity_Logs.finish();
                return;
            case 12:
                DashboardDeviceDetailActivity_RealtimeMeters dashboardDeviceDetailActivity_RealtimeMeters = (DashboardDeviceDetailActivity_RealtimeMeters) this.target;
                dashboardDeviceDetailActivity_RealtimeMeters.finish();
                return;
            case 13:
                HostedFragment hostedFragment = (DeviceStatusFragment) this.target;
                ((DashboardDeviceDetailActivity_Mesh) hostedFragment.getHostActivity()).onBackPressed();
                return;
            case 14:
                HostedFragment meshFragment = (MeshFragment) this.target;
                DashboardDeviceDetailActivity_Mesh dashboardDeviceDetailActivity_Mesh = (DashboardDeviceDetailActivity_Mesh) meshFragment.getHostActivity();
                Objects.requireNonNull(dashboardDeviceDetailActivity_Mesh);
                FragmentManager supportFragmentManager = dashboardDeviceDetailActivity_Mesh.getSupportFragmentManager();
                // Pops two entries, then shows a new DeviceStatusFragment. popBackStack() queues
                // each pop instead of running it at once.
                supportFragmentManager.popBackStack();
                supportFragmentManager.popBackStack();
                dashboardDeviceDetailActivity_Mesh.showFragment(new DeviceStatusFragment());
                return;
            case 15:
                SsidSettingActivity ssidSettingActivity = (SsidSettingActivity) this.target;
                ssidSettingActivity.finish();
                return;
            case 16:
                DiagActivityFragment diagActivityFragment = (DiagActivityFragment) this.target;
                // Kotlin null check on the captured fragment; it throws if the fragment is null.
                Intrinsics.checkNotNullParameter(diagActivityFragment, "this$0");
                // Maps the selected band to its picker label, so Radio6g gives "6G". With no band
                // selected yet, "5G" is used.
                SseNetworkClient.RadioBand d = diagActivityFragment.getActivityViewModel().selectedBand.getValue();
                String band;
                if (d != null) {
                    switch (d) {
                        case Radio24g:
                            band = "2.4G";
                            break;
                        case Radio5g:
                            band = "5G";
                            break;
                        case Radio6g:
                            band = "6G";
                            break;
                        default:
                            // Reached only by an enum value not listed above.
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    band = "5G";
                }
                // Offers the three labels and opens the picker with the current label. The choice
                // is reported to a DiagRadioObserver created with type 2.
                new MonthPickerDialog(diagActivityFragment.requireContext(), new DiagRadioObserver(diagActivityFragment, 2), new String[]{"2.4G", "5G", "6G"}).show(band);
                return;
            case 17:
                DiagChannelUtilizationFragment diagChannelUtilizationFragment = (DiagChannelUtilizationFragment) this.target;
                Intrinsics.checkNotNullParameter(diagChannelUtilizationFragment, "this$0");
                diagChannelUtilizationFragment.getNoteDialog().dialog.show();
                return;
            case 18:
                DiagTracerouteFragment diagTracerouteFragment = (DiagTracerouteFragment) this.target;
                Intrinsics.checkNotNullParameter(diagTracerouteFragment, "this$0");
                // Disables the clicked button before tracing; nothing in this branch enables it
                // again.
                view.setEnabled(false);
                TracerouteViewModel viewModel = diagTracerouteFragment.getViewModel();
                ViewRefs viewRefs = diagTracerouteFragment.binding;
                if (viewRefs != null) {
                    Editable editableText = ((EditText) viewRefs.editText).getEditableText();
                    Intrinsics.checkNotNullExpressionValue(editableText, "binding.etHost.editableText");
                    // Surrounding whitespace is trimmed before the host is stored, so "  abc " is
                    // stored as "abc".
                    String host = StringsKt.trim(editableText).toString();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(host, "value");
                    viewModel.hostState.setValue(host);
                    // hostState is set before trace() is started.
                    diagTracerouteFragment.getViewModel().trace();
                    return;
                }
                // binding is null here, so Kotlin's uninitialized-property error is thrown rather
                // than a NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 19:
                SwitchPortsFragment switchPortsFragment = (SwitchPortsFragment) this.target;
                Intrinsics.checkNotNullParameter(switchPortsFragment, "this$0");
                ChannelBinding channelBinding = switchPortsFragment.binding;
                if (channelBinding != null) {
                    // Collapsing hides the details and turns the arrow to 90°;
                    // expanding shows them and turns it to -90°. Each re-read of binding throws if
                    // it has become null.
                    if (channelBinding.detailLayout.getVisibility() == View.VISIBLE) {
                        ChannelBinding detailBinding = switchPortsFragment.binding;
                        if (detailBinding != null) {
                            detailBinding.detailLayout.setVisibility(View.GONE);
                            ChannelBinding arrowBinding = switchPortsFragment.binding;
                            if (arrowBinding != null) {
                                arrowBinding.arrowIcon.setRotation(90.0f);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        ChannelBinding detailBinding = switchPortsFragment.binding;
                        if (detailBinding != null) {
                            detailBinding.detailLayout.setVisibility(View.VISIBLE);
                            ChannelBinding arrowBinding = switchPortsFragment.binding;
                            if (arrowBinding != null) {
                                arrowBinding.arrowIcon.setRotation(-90.0f);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 20:
                SwitchCableTestFragment switchCableTestFragment = (SwitchCableTestFragment) this.target;
                Intrinsics.checkNotNullParameter(switchCableTestFragment, "this$0");
                CableTestViewModel viewModel2 = switchCableTestFragment.getViewModel();
                // mAdapterPort must be set before the button is clicked; otherwise the error below
                // is thrown.
                CablePortAdapter portAdapter = switchCableTestFragment.mAdapterPort;
                if (portAdapter != null) {
                    List<Integer> portList = portAdapter.selectedPorts;
                    Objects.requireNonNull(viewModel2);
                    Intrinsics.checkNotNullParameter(portList, "portList");
                    // Launches subscribe() on the Default dispatcher in the view model's scope,
                    // with the selected ports. The work is off the main thread and is cancelled
                    // when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> CableTestSubscribeCoroutineKt.subscribe(viewModel2, scope, portList, (Continuation) continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapterPort");
                throw null;
            case 21:
                SwitchDiaListFragment switchDiaListFragment = (SwitchDiaListFragment) this.target;
                Intrinsics.checkNotNullParameter(switchDiaListFragment, "this$0");
                // z stays true only when loading holds a non-null true. So the traceroute screen
                // opens only while loading reports true, and a null or false value does nothing.
                Boolean d2 = switchDiaListFragment.getViewModel().loading.getValue();
                if (d2 == null || !d2) {
                    z = false;
                }
                if (z) {
                    NavController findNavController = NavHostFragment.findNavController(switchDiaListFragment);
                    // Forwards the host activity's intent extras to the new destination, or an
                    // empty Bundle when there are none.
                    Bundle extras = switchDiaListFragment.requireActivity().getIntent().getExtras();
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    findNavController.navigate(R.id.action_switchDiaListFragment_to_switchTraceRouteFragment, extras);
                    ((MainHostActivity) switchDiaListFragment.requireActivity()).onDestinationChanged(R.id.switchTraceRouteFragment);
                    return;
                }
                return;
            case 22:
                SolvoToActivity solvoToActivity = (SolvoToActivity) this.target;
                Intrinsics.checkNotNullParameter(solvoToActivity, "this$0");
                // The navigation controller gets the first chance to go up. Only when it cannot
                // does the activity finish.
                if (!solvoToActivity.onSupportNavigateUp()) {
                    solvoToActivity.finish();
                    return;
                }
                return;
            case 23:
                DashboardDeviceDetailActivity resultHandler = (DashboardDeviceDetailActivity) this.target;
                // Reloads the device detail before closing the result dialog.
                resultHandler.reload();
                resultHandler.resultDialog.dialog.dismiss();
                return;
            case 24:
                ((DashboardDeviceDetailActivity_switch) this.target).secondaryDialog.dialog.dismiss();
                return;
            case 25:
                DashboardDeviceDetailActivity_switch switchResultHandler = (DashboardDeviceDetailActivity_switch) this.target;
                switchResultHandler.loadDeviceDetail();
                switchResultHandler.failDialog.dialog.dismiss();
                return;
            case 26:
                DashboardDeviceDetailEnskyActivity dashboardDeviceDetailEnskyActivity = (DashboardDeviceDetailEnskyActivity) this.target;
                dashboardDeviceDetailEnskyActivity.setLoading(true);
                // Shows loading, then creates the name update task, whose outcome goes to an
                // EnskyStatusResultListener for this activity. The task object is not kept.
                new DeviceNameUpdateTask(dashboardDeviceDetailEnskyActivity, dashboardDeviceDetailEnskyActivity.uiHandler, new EnskyStatusResultListener(dashboardDeviceDetailEnskyActivity));
                return;
            case 27:
                ((DeviceOptionDialog) this.target).dialog.dismiss();
                return;
            case 28:
                VlanEditDialog vlanEditDialog = (VlanEditDialog) this.target;
                // The id must be an integer after trimming. Empty or non-numeric input is caught
                // here, so the listener is not called and the dialog stays open.
                int parseInt;
                try {
                    parseInt = Integer.parseInt(vlanEditDialog.idInput.getEditableText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // The name is trimmed too but may be empty. The dialog closes only after saveVlan
                // returns.
                vlanEditDialog.listener.saveVlan(parseInt, vlanEditDialog.nameInput.getEditableText().toString().trim());
                vlanEditDialog.dialog.dismiss();
                return;
            default:
                ((CosPickerDialog) this.target).dialog.dismiss();
                return;
        }
    }
}
