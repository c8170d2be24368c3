/*
 * One click listener serves many unrelated buttons and list rows, each picked by an integer case
 * id. The constructor pairs a target object with that id, and onClick casts the target to the type
 * that case expects, then reads or changes its fields. Some actions dismiss or finish a screen,
 * some open picker, info or bottom-sheet dialogs, and some start tasks or activities. A target
 * whose type does not match its id fails with a ClassCastException at click time. Ids 16 to 20,
 * and any id not listed, fall to the default branch, which treats the target as an SSID list row.
 */
package app.handlers;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessOptionDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SpanningTreeSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;
import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.melberelCloud.QuariVia.OrgTfaDialog;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;


import my.data.NetworkData;
import my.util.EzmUtils;

import org.json.JSONException;

import app.access.BlockListener;
import app.account.tasks.LogoutResultListener;
import app.account.tasks.ProfileFetchTask;
import app.common.ButtonFocusRunnable;
import app.callbacks.MultiCallback;
import app.dashboard.CallbackDispatcher;
import app.dashboard.handlers.CosPickerDialog;
import app.dashboard.handlers.DashboardActionHandler;
import app.dashboard.handlers.DialogDismissClickListener;
import app.dashboard.handlers.InfoDialog;
import app.dashboard.handlers.SsidListFragment;
import app.dashboard.handlers.ValuePickerDialog;
import app.dialog.NetworkSelectorDialog;
import app.dialog.RegularDialog;
import app.navigation.BottomNavListener;
import app.quarivia.BackupNameWatcher;
import app.quarivia.DialogClickHandler;
import app.registration.InternetConnectionFragment;
import app.registration.NetworkAssignFragment;
import app.ui.ClientDetailView;
import app.ui.DashboardPanel;
import app.ui.LoginFormController;
import app.ui.NetworkOverviewAdapter;
import app.ui.NetworkSelectorAdapter;
import app.ui.PeriodAdapter;
import app.ui.SsidAccessAdapter;
import app.ui.SsidListAdapter;
import app.ui.TeamMemberAdapter;
import app.ui.TeamPermissionAdapter;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Cast per case in onClick; both fields are final, so each listener instance always performs
     * the same action on the same object.
     */
    public final Object target;
    public final int caseId;

    /**
     * The id arrives as direction and is stored unchecked, so a wrong pairing only shows up when
     * the view is clicked.
     */
    public DispatchClickListener(Object target, int direction) {
        this.target = target;
        this.caseId = direction;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                // PoePortInfoDialog registers this listener with id 0 on its empty area, so
                // tapping outside the content closes that dialog.
                PoePortInfoDialog portInfoDialog = (PoePortInfoDialog) this.target;
                portInfoDialog.dialog.dismiss();
                break;
            }
            case 1: {
                SchedulingAdapter.ScheduleViewHolder scheduleViewHolder = (SchedulingAdapter.ScheduleViewHolder) this.target;
                // When the adapter is not enabled the click does nothing; otherwise a picker
                // offers the time options, preselects the current start time text, and hands the
                // choice to a DashboardActionHandler with id 8.
                if (scheduleViewHolder.adapter.enabled) {
                    String[] timeOptions = scheduleViewHolder.getTimeOptions(true);
                    new ValuePickerDialog(scheduleViewHolder.itemView.getContext(), new DashboardActionHandler(scheduleViewHolder, timeOptions, 8), timeOptions).selectValue(scheduleViewHolder.startTimeView.getText().toString());
                    break;
                }
                break;
            }
            case 2: {
                QoSSettingActivity qoSSettingActivity = (QoSSettingActivity) this.target;
                // The picker is editable only when the screen is editable, the override box is
                // checked and QoS is on, and it lists the device-level mapping when override is
                // checked, else the general one. Example: override unchecked gives qosSetting's
                // CoS list, read-only.
                CosPickerDialog cosPickerDialog = new CosPickerDialog(CosPickerDialog.PickerType.COS, qoSSettingActivity, qoSSettingActivity, qoSSettingActivity.editable && qoSSettingActivity.cbOverride.isChecked() && qoSSettingActivity.qosSwitch.isChecked(), (qoSSettingActivity.cbOverride.isChecked() ? qoSSettingActivity.deviceQos : qoSSettingActivity.qosSetting).queueMapping.cosList);
                cosPickerDialog.dialog.show();
                break;
            }
            case 3: {
                SpanningTreeSettingActivity spanningTreeSettingActivity = (SpanningTreeSettingActivity) this.target;
                // Ends the spanning tree screen through its own result path, passing false.
                spanningTreeSettingActivity.finishWithResult(false);
                break;
            }
            case 4: {
                PortOptionDialog portOptionDialog = (PortOptionDialog) this.target;
                portOptionDialog.dialog.dismiss();
                break;
            }
            case 5: {
                NetworkVLANSettingActivity networkVLANSettingActivity = (NetworkVLANSettingActivity) this.target;
                networkVLANSettingActivity.finish();
                break;
            }
            case 6: {
                QuariViaMemberActivity quariViaMemberActivity = (QuariViaMemberActivity) this.target;
                // The new dialog is kept in memberDialogCallback so the activity holds it after
                // this click; results go to a MultiCallback with id 29, and the current TFA flag
                // sets its initial state.
                quariViaMemberActivity.memberDialogCallback = new OrgTfaDialog(quariViaMemberActivity, new MultiCallback(quariViaMemberActivity, 29), quariViaMemberActivity.tfaEnabled);
                quariViaMemberActivity.memberDialogCallback.dialog.show();
                break;
            }
            case 7: {
                QuariViaNetworkBackupActivity quariViaNetworkBackupActivity = (QuariViaNetworkBackupActivity) this.target;
                // A fresh bottom sheet is built on every click, so no state carries over from an
                // earlier sheet.
                BottomSheetDialog backupBottomSheetDialog = new BottomSheetDialog(quariViaNetworkBackupActivity, R.style.BottomSheetRoundDialog);
                backupBottomSheetDialog.setContentView(R.layout.dialog_network_backup_created);
                // The sheet opens fully expanded
                // instead of peeking.
                backupBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                TextView textView = (TextView) backupBottomSheetDialog.findViewById(R.id.tv_apply);
                EditText editText = (EditText) backupBottomSheetDialog.findViewById(R.id.et_name);
                RecyclerView recyclerView = (RecyclerView) backupBottomSheetDialog.findViewById(R.id.rv);
                // The adapter starts from networkPairs and is then given networkHierarchies
                // through submitList; row callbacks reach a CallbackDispatcher with id 7 that also
                // holds the sheet and name field.
                TeamPermissionAdapter teamPermissionAdapter = new TeamPermissionAdapter(new CallbackDispatcher(quariViaNetworkBackupActivity, backupBottomSheetDialog, editText, 7), quariViaNetworkBackupActivity.networkPairs);
                // Stable ids are set before setAdapter, because RecyclerView rejects this change
                // once the adapter has registered observers.
                teamPermissionAdapter.setHasStableIds(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(quariViaNetworkBackupActivity, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(teamPermissionAdapter);
                teamPermissionAdapter.submitList(quariViaNetworkBackupActivity.networkHierarchies);
                // Cancel only closes the sheet, through DialogDismissClickListener with id 1.
                backupBottomSheetDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissClickListener(backupBottomSheetDialog, 1));
                editText.addTextChangedListener(new BackupNameWatcher(quariViaNetworkBackupActivity, backupBottomSheetDialog, editText, teamPermissionAdapter));
                textView.setOnClickListener(new DialogClickHandler(quariViaNetworkBackupActivity, teamPermissionAdapter, editText, backupBottomSheetDialog, 0));
                // Runs once before the sheet is shown, with the trimmed name text and the id of
                // the adapter's selected item, so the sheet opens with that state already applied.
                quariViaNetworkBackupActivity.updateBackupLimitWarning(backupBottomSheetDialog, editText.getEditableText().toString().trim(), teamPermissionAdapter.getSelectedItem().getId());
                backupBottomSheetDialog.show();
                break;
            }
            case 8: {
                QuariViaSSIDDetail quariViaSSIDDetail = (QuariViaSSIDDetail) this.target;
                // The unsaved-changes dialog is closed before leaving so it is not left attached
                // to a finishing screen.
                quariViaSSIDDetail.unsavedDialog.dialog.dismiss();
                quariViaSSIDDetail.exitScreen();
                break;
            }
            case 9: {
                RegisterMainViewActivity registerMainViewActivity = (RegisterMainViewActivity) this.target;
                registerMainViewActivity.finish();
                break;
            }
            case 10: {
                NetworkAssignFragment networkAssignFragment = (NetworkAssignFragment) this.target;
                // The registration flow moves on to the internet connection step; the device type
                // is copied into the new fragment before showFragment so it is set when the
                // fragment is shown.
                RegistrationResultActivity registrationResultActivity = networkAssignFragment.getHostActivity();
                InternetConnectionFragment internetConnectionFragment = new InternetConnectionFragment();
                internetConnectionFragment.connectionType = registrationResultActivity.deviceType;
                registrationResultActivity.showFragment(internetConnectionFragment);
                break;
            }
            case 11: {
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
                // Loading is shown first, then a ProfileFetchTask is built with the shared static
                // handler and a LogoutResultListener for the outcome, and the pending dialog is
                // closed last.
                userProfileActivity.profileController.setLoading(true);
                LogoutResultListener logoutResultListener = new LogoutResultListener(userProfileActivity);
                new ProfileFetchTask(userProfileActivity, UserProfileActivity.uiHandler, logoutResultListener);
                userProfileActivity.pendingTask.dialog.dismiss();
                break;
            }
            case 12: {
                ReportDetailActivity reportDetailActivity = (ReportDetailActivity) this.target;
                // Reopens the sort chooser preset to the screen's current sort mode and direction;
                // case 13 does the same for the report fragment.
                reportDetailActivity.helper.show(reportDetailActivity.sortMode, reportDetailActivity.sortAscending);
                break;
            }
            case 13: {
                com.melberel.melberelCloud.report.ReportFragment reportFragment = (com.melberel.melberelCloud.report.ReportFragment) this.target;
                reportFragment.reportLoader.show(reportFragment.sortMode, reportFragment.sortAscending);
                break;
            }
            case 14: {
                TaskActivity taskActivity = (TaskActivity) this.target;
                // Pro accounts open the task editor as a new task with request code 1000, so the
                // result returns to onActivityResult with that code; other accounts get an info
                // dialog with a single OK button.
                if (taskActivity.isPro) {
                    Intent intent = new Intent(taskActivity, TaskDetailActivity.class);
                    intent.putExtra("PARAM_ORG_ID", taskActivity.orgId);
                    intent.putExtra("PARAM_IS_ADMIN", taskActivity.isAdmin);
                    intent.putExtra("PARAMS_IS_NEW_TASK", true);
                    taskActivity.startActivityForResult(intent, 1000);
                } else {
                    String string = taskActivity.getString(R.string.title_newtask);
                    String string2 = taskActivity.getString(R.string.msg_newtask_basic);
                    String string3 = taskActivity.getString(R.string.OK);
                    RegularDialog regularDialog = new RegularDialog(taskActivity, string, string2, string3);
                    regularDialog.dialog.show();
                }
                break;
            }
            case 15: {
                TaskDetailActivity taskDetailActivity = (TaskDetailActivity) this.target;
                // The discard prompt is closed first, then the detail screen finishes without
                // saving anything here.
                RegularDialog regularDialog = taskDetailActivity.discardDialog;
                regularDialog.dialog.dismiss();
                taskDetailActivity.finish();
                break;
            }
            case 21: {
                SsidAccessAdapter.SsidViewHolder ssidAccessViewHolder = (SsidAccessAdapter.SsidViewHolder) this.target;
                SsidAccessAdapter.AccessChangeListener accessChangeListener = ssidAccessViewHolder.adapter.listener;
                // The SSID id comes from the row's current adapter position, and the adapter's
                // listener is taken to be the access control screen, which receives a
                // BlockListener built with false and that id.
                String ssidId = ssidAccessViewHolder.adapter.ssids.get(ssidAccessViewHolder.getAdapterPosition()).id;
                ClientAccessControlActivity clientAccessControlActivity = (ClientAccessControlActivity) accessChangeListener;
                new AccessOptionDialog(clientAccessControlActivity, new BlockListener(clientAccessControlActivity, false, ssidId), false);
                break;
            }
            case 22: {
                ClientDetailView clientDetailView = (ClientDetailView) this.target;
                // The info popup is anchored at the horizontal centre and bottom edge of the
                // remove icon in window coordinates. Example: icon at (100, 400), 48 by 48, gives
                // 100 + 24 = 124 and 400 + 48 = 448, so (124, 448).
                int[] iArr = new int[2];
                clientDetailView.removeIcon.getLocationInWindow(iArr);
                iArr[0] = (int) ((float) iArr[0] + (float) clientDetailView.removeIcon.getMeasuredWidth() / 2.0f);
                iArr[1] = iArr[1] + clientDetailView.removeIcon.getMeasuredHeight();
                new InfoDialog(view.getContext(), view.getContext().getString(R.string.ClientTimelineInfoMessage), 2, true).showAt(iArr);
                break;
            }
            case 23: {
                DashboardPanel.RadarIssueAdapter.RadarIssueHolder radarIssueHolder = (DashboardPanel.RadarIssueAdapter.RadarIssueHolder) this.target;
                int[] iArr = new int[2];
                radarIssueHolder.descriptionImage.getLocationInWindow(iArr);
                // Only a row whose text equals the localized high channel utilization title opens
                // the channel dialog; any other issue row does nothing.
                if (radarIssueHolder.issueText.getText().toString().equals(radarIssueHolder.adapter.panel.appContext.getString(R.string.High_Channel_Utilization))) {
                    DashboardPanel.showChannelUtilDialog(radarIssueHolder.adapter.panel);
                    break;
                }
                break;
            }
            case 24: {
                PeriodAdapter.PeriodViewHolder periodViewHolder = (PeriodAdapter.PeriodViewHolder) this.target;
                // Works like case 1 for period rows: it acts only when the adapter is editable,
                // offers hour options and routes the pick to a DashboardActionHandler with id 12.
                if (periodViewHolder.adapter.editable) {
                    String[] hourOptions = periodViewHolder.buildHourOptions(true);
                    new ValuePickerDialog(periodViewHolder.itemView.getContext(), new DashboardActionHandler(periodViewHolder, hourOptions, 12), hourOptions).selectValue(periodViewHolder.startText.getText().toString());
                    break;
                }
                break;
            }
            case 25: {
                ((Activity_Login) ((LoginFormController.LoginListener) this.target)).showBiometricPrompt();
                break;
            }
            case 26: {
                TeamMemberAdapter.TeamMemberViewHolder teamMemberViewHolder = (TeamMemberAdapter.TeamMemberViewHolder) this.target;
                TeamMemberAdapter.TeamMemberListener teamMemberListener = teamMemberViewHolder.adapter.listener;
                // The member is read at the absolute adapter position; a null entry is only logged
                // and no dialog opens.
                OrgMembershipInfo orgMembershipInfo = teamMemberViewHolder.adapter.members.get(teamMemberViewHolder.getAbsoluteAdapterPosition());
                QuariViaMemberActivity quariViaMemberActivity = (QuariViaMemberActivity) teamMemberListener;
                if (orgMembershipInfo == null) {
                    Log.e("TEAM_MEMBERS_ACTIVITY", "membershipInfo is null");
                    break;
                }
                String memberId = orgMembershipInfo.id;
                // A member counts as creator only when its id is non-null and equals the
                // organization's creator.
                boolean isCreator = memberId != null && memberId.equals(quariViaMemberActivity.orgComponent.getOrgInfo().getCreator());
                // Non-professional orgs have an admin cap; it counts as reached at more than 5
                // admins if this member is already an admin, else at 5 or more. Example: 5 admins
                // gives false for an admin, true for a non-admin. Professional orgs always get
                // false.
                boolean adminLimitReached = !EzmUtils.getOrgIDInfo().isProfessional() && ("admin".equals(orgMembershipInfo.memberOrgInfo.role) ? quariViaMemberActivity.countAdmins() > 5 : quariViaMemberActivity.countAdmins() >= 5);
                // Order matters: the dialog is created, then given the viewer's role, then bound
                // to the member data, and only then shown.
                quariViaMemberActivity.memberDialog = new MemberInfoDialog(quariViaMemberActivity, quariViaMemberActivity, false, isCreator);
                quariViaMemberActivity.memberDialog.applyRole(quariViaMemberActivity.userRole);
                quariViaMemberActivity.memberDialog.bindMember(quariViaMemberActivity.orgComponent, adminLimitReached, quariViaMemberActivity.networksByPath, quariViaMemberActivity.memberRoles, orgMembershipInfo);
                quariViaMemberActivity.memberDialog.dialog.show();
                break;
            }
            case 27: {
                NetworkOverviewAdapter.NetworkViewHolder networkViewHolder = (NetworkOverviewAdapter.NetworkViewHolder) this.target;
                // The selected position is stored before the listener is told about the HV id,
                // network id and name of that row.
                networkViewHolder.adapter.selectedPosition = networkViewHolder.getAdapterPosition();
                NetworkData networkData = (NetworkData) networkViewHolder.adapter.items.get(networkViewHolder.getAdapterPosition());
                networkViewHolder.adapter.listener.onHvSelected(networkData.getHVId(), networkData.getNetworkId(), networkData.getName());
                break;
            }
            case 28: {
                NetworkSelectorAdapter.NetworkViewHolder networkViewHolder = (NetworkSelectorAdapter.NetworkViewHolder) this.target;
                int position = networkViewHolder.getAdapterPosition();
                NetworkSelectorAdapter.NetworkItem netItem = networkViewHolder.adapter.items.get(position);
                // Only non-network entries drill down: their id is pushed onto the selector's
                // breadcrumbs and that level is loaded. Network entries do nothing here.
                if (!netItem.isNetwork) {
                    NetworkSelectorAdapter.OnNetworkSelectListener selectListener = networkViewHolder.adapter.selectListener;
                    String netId = netItem.networkId;

                    BottomNavListener navListener = (BottomNavListener) selectListener;
                    NetworkSelectorDialog networkSelectorDialog = (NetworkSelectorDialog) navListener.target;
                    networkSelectorDialog.breadcrumbs.add(netId);
                    networkSelectorDialog.loadHierarchy(netId);
                }
                break;
            }
            default: {
                // Reached for every case id not listed above, including 16 to 20.
                SsidListAdapter.SsidViewHolder ssidViewHolder = (SsidListAdapter.SsidViewHolder) this.target;
                SsidListAdapter ssidListAdapter = ssidViewHolder.adapter;
                // ignore further clicks until the delayed runnable has run
                if (ssidListAdapter.showDivider) {
                    // Cleared before any other work so that a second tap during this click finds
                    // the gate closed.
                    ssidListAdapter.showDivider = false;
                    SsidListAdapter.SsidListener ssidListener = ssidListAdapter.listener;
                    String ssidData = null;
                    String ssidName = null;
                    int position = ssidViewHolder.getAdapterPosition();
                    SsidListFragment ssidListFragment = (SsidListFragment) ssidListener;
                    // While a swipe refresh is running the detail screen is not opened, but the
                    // gate stays closed and the delayed runnable is still posted.
                    if (!ssidListFragment.swipeRefresh.isRefreshing()) {
                        try {
                            // The same position indexes both the JSON array and the SSID list. A
                            // JSONException skips opening the detail and is only printed.
                            ssidData = ssidListFragment.ssidJsonArray.get(position).toString();
                            ssidName = ssidListFragment.ssidList.get(position).ssid_name;
                            ssidListFragment.openSsidDetail(ssidName, ssidData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The no-argument Handler uses the current thread's looper, here the main
                    // thread, and runs ButtonFocusRunnable with id 3 after 2000 ms.
                    new Handler().postDelayed(new ButtonFocusRunnable(ssidViewHolder, 3), 2000L);
                }
                break;
            }
        }
    }
}
