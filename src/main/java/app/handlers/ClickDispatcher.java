/*
 * Routes the clicks of many screens, lists and dialogs through one View.OnClickListener. Each
 * instance pairs a target object with an action number, and onClick casts the target to the type
 * that action expects. It then does one of several things: switches a list into selection mode,
 * opens a picker or info popup, dismisses a dialog, starts or finishes an activity, reloads
 * dashboard data, or passes the clicked row to its adapter's listener. The pairing is fixed when
 * the instance is built, so a target of the wrong type for its id fails with ClassCastException
 * only when the view is clicked.
 */
package app.handlers;

import android.content.Intent;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.melberelCloud.TFABackupCodeActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;


import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import my.data.Device_Photo_Info;
import my.data.NetworkData;
import my.util.EzmUtils;
import my.util.PortDataHandler;

import app.account.tasks.DeferredActionRunner;
import app.callbacks.MultiCallback;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.handlers.CosPickerDialog;
import app.dashboard.handlers.DialogClickListener;
import app.dashboard.handlers.InfoDialog;
import app.dashboard.handlers.SsidListFragment;
import app.dashboard.handlers.ValuePickerDialog;
import app.dashboard.handlers.VlanEditDialog;
import app.quarivia.RoleSelectionCallback;
import app.quarivia.SsidLookupListener;
import app.base.FragmentHostActivity;
import app.base.HostedFragment;
import app.dialog.RegularDialog;
import app.ui.DashboardPanel;
import app.ui.MemberPermissionAdapter;
import app.ui.NetworkOverviewAdapter;
import app.ui.PeriodAdapter;
import app.ui.PhotoAdapter;
import app.ui.PhotoEditActionListener;
import app.ui.CablePortAdapter;
import app.ui.PortDetailAdapter;
import app.ui.PortListAdapter;
import app.ui.ReplaceDeviceAdapter;
import app.ui.SsidAdapter;
import app.ui.SsidListAdapter;
import app.ui.ListenerBinder;
import app.ssid.OptionPickerCallback;
import app.registration.InternetConnectionFragment;
import app.registration.RegistrationFinishFragment;

/* Shared click handler; actionId selects the action run on target. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the switch case in onClick. It must match the runtime type of target. Ids 15 to 18
     * have no case, so like ids above 28 they reach the default branch.
     */
    public final int actionId;
    /**
     * Object the chosen case casts and acts on, such as an activity, fragment, dialog, adapter or
     * view holder. It is held by a strong reference for as long as the listener is attached.
     */
    public final Object target;

    /**
     * The target comes first and the action id second.
     */
    public ClickDispatcher(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    /**
     * Every branch ends in return, and no case falls through into the next one.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isPassword = false;
        // Any actionId outside 0 to 28 falls to the default branch, which treats target as an
        // SsidListAdapter.SsidViewHolder.
        switch (this.actionId) {
            // Starts multi-select on the port detail screen. Earlier selections are cleared first,
            // so the mode always starts with nothing selected.
            case 0:
                PortDetailActivity portDetail0 = (PortDetailActivity) this.target;
                PortDetailAdapter portAdapter = portDetail0.portAdapter;
                portAdapter.selectedPositions.clear();
                portAdapter.selectionMode = true;
                // Every row is notified with the payload "UPDATE_TYPE_SELECT" instead of a full
                // rebind, so the rows can switch into selection mode in place.
                portAdapter.notifyItemRangeChanged(0, portAdapter.ports.size(), "UPDATE_TYPE_SELECT");
                // The Select label is swapped for Cancel, which leads out of the mode again.
                portDetail0.selectTextView.setVisibility(View.GONE);
                portDetail0.cancelTextView.setVisibility(View.VISIBLE);
                return;
            case 1:
                QoSSettingActivity qoSSettingActivity = (QoSSettingActivity) this.target;
                // When the override checkbox is checked the DSCP mapping is read from the device's
                // own QoS, otherwise from the shared qosSetting.
                List<SwitchSetting.QueueMappingItem> dscpList0 = (qoSSettingActivity.cbOverride.isChecked() ? qoSSettingActivity.deviceQos : qoSSettingActivity.qosSetting).queueMapping.dscpList;
                // The activity is passed twice, once as context and once as the callback. The
                // dialog may be edited only when all three hold: the screen is editable, override
                // is checked and the QoS switch is on. With editable true but override unchecked,
                // the list is shown read-only.
                CosPickerDialog cosPickerDialog = new CosPickerDialog(CosPickerDialog.PickerType.DSCP,
                        qoSSettingActivity,
                        qoSSettingActivity,
                        qoSSettingActivity.editable && qoSSettingActivity.cbOverride.isChecked() && qoSSettingActivity.qosSwitch.isChecked(),
                        dscpList0);
                cosPickerDialog.dialog.show();
                return;
            // This VlanEditDialog is the switchdetail class, not the one imported from
            // app.dashboard.handlers that case 3 creates.
            case 2:
                ((com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog) this.target).dialog.dismiss();
                return;
            case 3:
                NetworkVLANSettingActivity networkVLANET3 = (NetworkVLANSettingActivity) this.target;
                Objects.requireNonNull(networkVLANET3);
                // The VLAN settings activity is passed as both the context and the listener of the
                // new edit dialog.
                new VlanEditDialog(networkVLANET3, networkVLANET3).dialog.show();
                return;
            case 4:
                ((OrgInventoryFragment.InventoryItemHolder) this.target).outer.alertDialog.dialog.dismiss();
                return;
            case 5:
                QuariViaMemberActivity quariViaMemberActivity = (QuariViaMemberActivity) this.target;
                quariViaMemberActivity.onBackPressed();
                return;
            case 6:
                QuariViaNetworkBackupActivity quariViaNetBackupAct6 = (QuariViaNetworkBackupActivity) this.target;
                // getLocationInWindow fills index 0 with x and index 1 with y, in window pixels.
                int[] location6 = new int[2];
                quariViaNetBackupAct6.infoIcon.getLocationInWindow(location6);
                // anchor the info popup below the horizontal centre of the icon
                location6[0] = (int) (((float) location6[0]) + (((float) quariViaNetBackupAct6.infoIcon.getMeasuredWidth()) / 2.0f));
                // Example: an icon at y 300 that is 24 high gives an anchor y of 324, the icon's
                // bottom edge.
                location6[1] = location6[1] + quariViaNetBackupAct6.infoIcon.getMeasuredHeight();
                new InfoDialog(quariViaNetBackupAct6, quariViaNetBackupAct6.getString(R.string.BackupInfo), 2, true).showAt(location6);
                return;
            case 7:
                QuariViaSSIDDetail tabListener7 = (QuariViaSSIDDetail) this.target;
                // The unsaved-changes prompt is closed before the save is triggered.
                tabListener7.unsavedDialog.dialog.dismiss();
                // callOnClick runs the save view's click listener at once, on this thread.
                tabListener7.saveView.callOnClick();
                // The flag is set only after the save click has run, so the save handler still
                // sees its earlier value.
                tabListener7.pendingTabRevert = true;
                return;
            case 8:
                SsidLookupListener ssidLookupListener8 = (SsidLookupListener) this.target;
                QuariViaSSIDDetail ssidDetail8 = ssidLookupListener8.detail;
                // The screen is left first, and only then is the confirmation dialog dismissed.
                ssidDetail8.exitScreen();
                ssidLookupListener8.detail.confirmDialog.dialog.dismiss();
                return;
            case 9:
                RegisterMainViewActivity registerMainViewActivity = (RegisterMainViewActivity) this.target;
                WeakReference<RegisterMainViewActivity> registerReference9 = RegisterMainViewActivity.activityRef;
                registerMainViewActivity.showRegisterDialog();
                return;
            case 10:
                // The fragment's host must be a RegistrationResultActivity, or the cast throws.
                HostedFragment internetConnectionFragment = (InternetConnectionFragment) this.target;
                FragmentHostActivity registrationResult10 = (RegistrationResultActivity) internetConnectionFragment.getHostActivity();
                // Throws NullPointerException when getHostActivity returned null.
                Objects.requireNonNull(registrationResult10);
                // Moves the registration flow from the internet connection step to the finish
                // step.
                registrationResult10.showFragment(new RegistrationFinishFragment());
                return;
            case 11:
                HostedFragment registrationFinishFragment = (RegistrationFinishFragment) this.target;
                Objects.requireNonNull(registrationFinishFragment);
                // Closes the register main screen through its static helper, then finishes the
                // host activity of this fragment.
                RegisterMainViewActivity.closeActivity();
                ((RegistrationResultActivity) registrationFinishFragment.getHostActivity()).finish();
                return;
            case 12:
                QuariViaDetailPhotoEditActivity detailPE13 = (QuariViaDetailPhotoEditActivity) this.target;
                // Closes the dialog held by the photo edit screen.
                detailPE13.dialog.dialog.dismiss();
                return;
            case 13:
                TFABackupCodeActivity tfaBackup14 = (TFABackupCodeActivity) this.target;
                // Closes the backup code dialog of the two-factor screen.
                tfaBackup14.backupCodeDialog.dialog.dismiss();
                return;
            case 14:
                TaskActivity taskACt15 = (TaskActivity) this.target;
                Objects.requireNonNull(taskACt15);
                // Opens the task detail screen to create a new task, passing the org id and the
                // admin flag.
                Intent intent = new Intent(taskACt15, TaskDetailActivity.class);
                intent.putExtra("PARAM_ORG_ID", taskACt15.orgId);
                intent.putExtra("PARAM_IS_ADMIN", taskACt15.isAdmin);
                intent.putExtra("PARAMS_IS_NEW_TASK", true);
                // The result comes back to the task screen's onActivityResult with request code
                // 1000.
                taskACt15.startActivityForResult(intent, 1000);
                return;
            case 19:
                CablePortAdapter.PortViewHolder portVHolder19 = (CablePortAdapter.PortViewHolder) this.target;
                PortDataHandler.Port displayPort19 = portVHolder19.dataHandler.getDisplayPort(portVHolder19.getAbsoluteAdapterPosition());
                // This is the state after the click: true when the port was not yet in portList.
                // It is computed before onItemChanged, so changes that callback makes to portList do
                // not affect it.
                boolean select19 = true ^ portVHolder19.portList.contains(displayPort19.getIndex());
                portVHolder19.itemClickListener.onItemChanged(portVHolder19.getAbsoluteAdapterPosition());
                portVHolder19.clickListener.onPortClicked(select19, displayPort19);
                return;
            case 20:
                SsidAdapter.SsidViewHolder ssidVHolder20 = (SsidAdapter.SsidViewHolder) this.target;
                // Acts only when a row other than the selected one is tapped, so tapping the
                // selected row again does nothing.
                if (ssidVHolder20.adapter.selectedPosition != ssidVHolder20.getAbsoluteAdapterPosition()) {
                    ssidVHolder20.adapter.selectedPosition = ssidVHolder20.getAbsoluteAdapterPosition();
                    SsidAdapter ssidAdapter = ssidVHolder20.adapter;
                    Objects.requireNonNull(ssidAdapter);
                    // The no-argument Handler uses the current thread's looper, so action 5 runs
                    // on the adapter after this click handling has returned.
                    new Handler().post(new DeferredActionRunner(ssidAdapter, 5));
                    return;
                }
                return;
            case 21:
                DashboardPanel.TopnPagerAdapter topnPager21 = (DashboardPanel.TopnPagerAdapter) this.target;
                Objects.requireNonNull(topnPager21);
                EzmUtils.DashboardPeriodType periodType = null;
                // The same listener serves the day, week and month labels, and the clicked view's
                // id picks the period.
                int viewId21 = view.getId();
                if (viewId21 == R.id.tv_day) {
                    periodType = EzmUtils.DashboardPeriodType.PERIOD_DAY;
                } else if (viewId21 == R.id.tv_week) {
                    periodType = EzmUtils.DashboardPeriodType.PERIOD_WEEK;
                } else if (viewId21 == R.id.tv_month) {
                    periodType = EzmUtils.DashboardPeriodType.PERIOD_MONTH;
                }
                // A click from any other view leaves periodType null, and nothing happens.
                if (periodType != null) {
                    // The chosen period label is highlighted before the reload is started.
                    topnPager21.outer.highlightPeriod(periodType, topnPager21.periodFilter);
                    ListenerBinder topnTrafficBinder21 = (ListenerBinder) topnPager21.listener;
                    // Old top-N results are cleared before the reload is requested.
                    topnTrafficBinder21.panel.topnResults.clear();
                    DashboardPanel dashboardPanel21 = topnTrafficBinder21.panel;
                    // pendingPeriod records the period that the reload now running was asked for.
                    dashboardPanel21.pendingPeriod = periodType;
                    DashboardPanel.DashboardCallback dashboardController = dashboardPanel21.dashboardController;
                    String orgId21 = dashboardPanel21.orgId;
                    String hvId21 = dashboardPanel21.hvId;
                    String networkId21 = dashboardPanel21.networkId;
                    DashboardFragment dashboardFragment = (DashboardFragment) dashboardController;
                    // Asks the dashboard fragment to load data for the current org, hv and network
                    // ids with the new period.
                    dashboardFragment.loadDashboardData(orgId21, hvId21, networkId21, periodType);
                    return;
                }
                return;
            case 22:
                ReplaceDeviceAdapter.DeviceViewHolder dViewHolder22 = (ReplaceDeviceAdapter.DeviceViewHolder) this.target;
                // If the holder is no longer bound, getAdapterPosition returns
                // RecyclerView.NO_POSITION (-1), and that value is stored and reported.
                dViewHolder22.adapter.selectedPosition = dViewHolder22.getAdapterPosition();
                // A full rebind updates every row, so the highlight leaves the previously selected
                // row.
                dViewHolder22.adapter.notifyDataSetChanged();
                ReplaceDeviceAdapter replaceDeviceAdapter = dViewHolder22.adapter;
                ((MultiCallback) replaceDeviceAdapter.listener).onReplaceDeviceSelected(replaceDeviceAdapter.selectedPosition);
                return;
            case 23:
                PeriodAdapter.PeriodViewHolder period23vHolder = (PeriodAdapter.PeriodViewHolder) this.target;
                // Rows of a read-only adapter ignore the click.
                if (period23vHolder.adapter.editable) {
                    String[] vData23 = period23vHolder.buildHourOptions(false);
                    // The picker lists the built hour options and preselects the hour now shown in
                    // endText.
                    new ValuePickerDialog(period23vHolder.itemView.getContext(), new OptionPickerCallback(period23vHolder, vData23, 12), vData23).selectValue(period23vHolder.endText.getText().toString());
                    return;
                }
                return;
            case 24:
                MemberPermissionAdapter.MemberPermissionViewHolder memperm24vHolder = (MemberPermissionAdapter.MemberPermissionViewHolder) this.target;
                // Reads the hierarchy id of the clicked row. A holder that is no longer bound
                // gives position -1, and get then throws.
                String id24 = memperm24vHolder.adapter.hierarchies.get(memperm24vHolder.getAdapterPosition()).getId();
                MemberPermissionAdapter.MemberPermissionListener memperm24Listener = memperm24vHolder.adapter.listener;
                int adapterPosition24 = memperm24vHolder.getAdapterPosition();
                QuariViaMemberActivity.UserRole memPermRole24 = memperm24vHolder.permission;
                MemberInfoDialog memberInfoDialog = (MemberInfoDialog) memperm24Listener;
                String[] optionValues;
                String[] optionNames;

                Objects.requireNonNull(memberInfoDialog);
                // the roles that can be assigned depend on the current user's role
                switch (memberInfoDialog.currentRole) {
                    case ADMIN:
                        optionNames = new String[]{memberInfoDialog.context.getString(R.string.Admin)};
                        optionValues = new String[]{"admin"};
                        break;
                    case VIEWER:
                        optionNames = new String[]{memberInfoDialog.context.getString(R.string.Viewer), memberInfoDialog.context.getString(R.string.Admin)};
                        optionValues = new String[]{"viewer", "admin"};
                        break;
                    case NONE:
                        optionNames = new String[]{"--", memberInfoDialog.context.getString(R.string.Viewer), memberInfoDialog.context.getString(R.string.Admin), memberInfoDialog.context.getString(R.string.FrontDesk)};
                        optionValues = new String[]{"none", "viewer", "admin", "frontdesk"};
                        break;
                    // Any other role gets empty arrays, so the picker opens with nothing to
                    // choose.
                    default:
                        optionNames = new String[0];
                        optionValues = new String[0];
                        break;
                }
                // The callback gets the row position, the hierarchy id, the value array and the
                // member's current permission, so a pick can be mapped back to a value. The picker
                // preselects the label of that permission.
                new MonthPickerDialog(memberInfoDialog.context, new RoleSelectionCallback(memberInfoDialog, adapterPosition24, id24, optionValues, memPermRole24), optionNames).show(memberInfoDialog.roleLabel(memPermRole24));
                return;
            case 25:
                NetworkOverviewAdapter.NetworkViewHolder nvViewHolder25 = (NetworkOverviewAdapter.NetworkViewHolder) this.target;
                // The selected position is stored without any notify call, so rows are not rebound
                // here.
                nvViewHolder25.adapter.selectedPosition = nvViewHolder25.getAdapterPosition();
                // The item at the clicked position must be a NetworkData, or the cast throws.
                NetworkData networkData25 = (NetworkData) nvViewHolder25.adapter.items.get(nvViewHolder25.getAdapterPosition());
                // The listener gets the hierarchy of the selected network, not the network object.
                nvViewHolder25.adapter.listener.onNetworkSelected(networkData25.getNetworkHierarchy());
                return;
            case 26:
                PhotoAdapter.PhotoViewHolder photoViewHolder26 = (PhotoAdapter.PhotoViewHolder) this.target;
                Device_Photo_Info info26 = photoViewHolder26.adapter.photos.get(photoViewHolder26.getAdapterPosition());
                ((PhotoEditActionListener) photoViewHolder26.adapter.listener).onPhotoAction(view, photoViewHolder26.getAdapterPosition(), info26.id);
                return;
            case 27:
                PortListAdapter.PortViewHolder portViewHolder27 = (PortListAdapter.PortViewHolder) this.target;
                PortListAdapter portListAdapter = portViewHolder27.adapter;
                // Without a tag listener the click is ignored.
                if (portListAdapter.tagListener != null) {
                    PortDataHandler.Port displayPort27 = portListAdapter.portData.getDisplayPort(portViewHolder27.getAdapterPosition());
                    // The tag letter now shown on the row decides the status that is reported.
                    String tag27 = portViewHolder27.typeText.getText().toString();
                    Objects.requireNonNull(tag27);
                    char tagIndex = '\uffff';
                    switch (tag27.hashCode()) {
                        case 0:
                            if (tag27.equals("")) {
                                tagIndex = 0;
                            }
                            break;
                        case 84:
                            if (tag27.equals("T")) {
                                tagIndex = 1;
                                break;
                            }
                            break;
                        case 85:
                            if (tag27.equals("U")) {
                                tagIndex = 2;
                                break;
                            }
                            // Any other text keeps the no-match value, and nothing is sent.
                            break;
                    }
                    // trunk ports are addressed as "t" + trunk group id
                    if (tagIndex == 0) {
                        // Example: a trunk port in group 3 is reported by name as "t3". A plain
                        // port is reported with its row position and portIndex.
                        if (displayPort27.isTrunk()) {
                            ((com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog) portListAdapter.tagListener).onPortNameClicked("t" + displayPort27.getTrunkGroupId(), PortListAdapter.TagStatus.NONE);
                        } else {
                            ((com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog) portListAdapter.tagListener).onPortClicked(portViewHolder27.getAdapterPosition(), portViewHolder27.portIndex, PortListAdapter.TagStatus.NONE);
                        }
                    } else if (tagIndex == 1) {
                        if (displayPort27.isTrunk()) {
                            ((com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog) portListAdapter.tagListener).onPortNameClicked("t" + displayPort27.getTrunkGroupId(), PortListAdapter.TagStatus.TAGGED);
                        } else {
                            ((com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog) portListAdapter.tagListener).onPortClicked(portViewHolder27.getAdapterPosition(), portViewHolder27.portIndex, PortListAdapter.TagStatus.TAGGED);
                        }
                    } else if (tagIndex == 2) {
                        if (displayPort27.isTrunk()) {
                            ((com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog) portListAdapter.tagListener).onPortNameClicked("t" + displayPort27.getTrunkGroupId(), PortListAdapter.TagStatus.UNTAGGED);
                        } else {
                            ((com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog) portListAdapter.tagListener).onPortClicked(portViewHolder27.getAdapterPosition(), portViewHolder27.portIndex, PortListAdapter.TagStatus.UNTAGGED);
                        }
                    }
                }
                return;
            case 28:
                PortDetailAdapter.PortViewHolder dViewHolder28 = (PortDetailAdapter.PortViewHolder) this.target;
                PortDetailAdapter portDetailAdapter = dViewHolder28.adapter;
                ((PortDetailActivity) portDetailAdapter.listener).showPortDialog(portDetailAdapter.ports.get(dViewHolder28.getAdapterPosition()));
                return;
            default:
                SsidListAdapter.SsidViewHolder ssidVHolder29 = (SsidListAdapter.SsidViewHolder) this.target;
                // The flag is cleared before the dialog opens, so further taps do nothing while it
                // stays false.
                if (ssidVHolder29.adapter.showDivider) {
                    ssidVHolder29.adapter.showDivider = false;
                    SsidListAdapter.SsidListener ssidListener29 = ssidVHolder29.adapter.listener;
                    int adapterPosition = ssidVHolder29.getAdapterPosition();
                    SsidListFragment ssidListFragment = (SsidListFragment) ssidListener29;
                    // Builds the delete-SSID confirmation from string resources.
                    String title = ssidListFragment.getString(R.string.DeleteSSIDTitle);
                    String message = ssidListFragment.getString(R.string.DeleteSSIDMessage);
                    String cancelText = ssidListFragment.getString(R.string.Cancel);
                    String applyText = ssidListFragment.getString(R.string.Apply);
                    // Apply deletes through DialogClickListener with the row position and action
                    // 1. Cancel runs action 9 on the fragment. The dialog is kept in the
                    // fragment's emptyStateView field.
                    ssidListFragment.emptyStateView = new RegularDialog(ssidListFragment.getContext(), title, message, applyText, new DialogClickListener(ssidListFragment, adapterPosition, 1), cancelText, new ActivityActionClickListener(ssidListFragment, 9));
                    ssidListFragment.emptyStateView.dialog.show();
                    // Runs action 11 on the holder 2000 ms later, on the current thread's looper.
                    new Handler().postDelayed(new DeferredActionRunner(ssidVHolder29, 11), 2000L);
                    return;
                }
                return;
        }
    }
}
