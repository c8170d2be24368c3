/*
 * Routes every click to one of many screen actions, picked by the integer type given at
 * construction and run on the target object given with it. Each case casts target to the one class
 * it expects, so a type paired with the wrong kind of target throws ClassCastException on the
 * first click. The cases close or leave screens, open or dismiss dialogs, handle taps on
 * RecyclerView rows, toggle sort settings and start one background request. Any type without its
 * own case, such as 11 or any value above 28, falls to the default branch, which expects a
 * WifiTypeDialog.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import app.account.tasks.DeferredActionRunner;
import app.callbacks.MultiCallback;
import app.dashboard.CallbackDispatcher;
import app.dashboard.FocusChangeHandler;
import app.dashboard.handlers.DashboardActivityCallbackB;
import app.dashboard.handlers.VlanEditDialog;
import app.dialog.ApDetectionDialog;
import app.dialog.EmptyStateDialog;
import app.dialog.LanAddDialog;
import app.dialog.NetworkBackupFilterDialog;
import app.dialog.OptionSheet;
import app.dialog.RegularDialog;
import app.dialog.ReportFilterDialog;
import app.navigation.BottomNavListener;
import app.syvinor.RadioCallbacks;
import app.quarivia.SsidLookupListener;
import app.registration.NetworkAssignFragment;
import app.registration.RegistrationFinishFragment;
import app.ui.ClientAccessAdapter;
import app.ui.DashboardPanel;
import app.ui.InventorySelectAdapter;
import app.ui.NetworkOverviewAdapter;
import app.ui.PhotoAdapter;
import app.ui.PhotoEditActionListener;
import app.ui.PortDetailView;
import app.ui.PortEntry;
import app.ui.PortListAdapter;
import app.ui.ReplaceDeviceAdapter;
import app.ui.ClientListAdapter;
import app.ui.NetworkVlanAdapter;

import com.lorsara.util.pelvato.model.SwitchSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessInfoListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import com.melberel.melberelCloud.TFABackupCodeActivity;
import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientSession;
import com.lorsara.util.pelvato.model.EmptyClientSession;
import com.lorsara.util.pelvato.model.NetworkVLAN;


import java.util.Objects;

import my.data.Device_Photo_Info;
import my.data.NetworkOverview;
import my.util.EzmUtils;
import my.util.PortDataHandler;

import pelmenix.ClientOptionDialog;
import pelmenix.PelmeNixEditDialog;
import pelmenix.PelmeNixRequestJob;
import pelmenix.WifiTypeDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Shared click listener; {@code type} selects which action is run on {@code target}.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    /**
     * Fixed for the life of the listener, so one instance always runs the same case.
     */
    public final int type;
    /**
     * Held as Object and cast inside each case; only the case picked by type decides what class it
     * must be.
     */
    public final java.lang.Object target;

    public ClickHandler(java.lang.Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch(type) {
            case(0):
                ((VlanSettingActivity)target).finish();
            break;

            case(1): {
                VoiceVlanSettingActivity activity = (VoiceVlanSettingActivity)target;
                // The two arrays are parallel, so entries at the same index belong together: index
                // 0 pairs the localized Auto label with MODE_AUTO and index 1 pairs "OUI" with
                // MODE_OUI.
                String[] qosTypeText = new String []{activity.getString(R.string.Auto), "OUI"};
                String[] qosTypeValue = new String []{SwitchSetting.VoiceVLAN.MODE_AUTO, SwitchSetting.VoiceVLAN.MODE_OUI};
                // The picker is kept on the activity's ssidDetailRef field, and show receives the
                // mode text the screen shows now.
                activity.ssidDetailRef = new com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog(activity, new CallbackDispatcher(activity, qosTypeText, qosTypeValue, 5), qosTypeText);
                activity.ssidDetailRef.show(activity.modeText.getText().toString());
            }break;

            case(2):
                ((com.melberel.melberelCloud.QuariVia.OrgTfaDialog)target).dialog.dismiss();
                break;

            case(3): {
                QuariViaNetworkBackupActivity activity = (QuariViaNetworkBackupActivity)target;
                NetworkBackupFilterDialog filterDialog = activity.filterPopup;
                QuariViaNetworkBackupActivity.SortField sortField = activity.sortField;
                boolean ascending = activity.sortAscending;
                // The activity's current sort field and direction are copied into the filter
                // dialog before refreshSortIcons runs, so the icons are drawn for the sort in
                // force when the dialog opens.
                filterDialog.sortField = sortField;
                filterDialog.ascending = ascending;
                filterDialog.refreshSortIcons();
                filterDialog.dialog.show();
            }break;

            case(4): {
                QuariViaOrgProfileActivity activity = (QuariViaOrgProfileActivity)target;
                String alertTitle = activity.getString(R.string.title_warn);
                RegularDialog dialog;
                // isSingleOrg is checked first, so a single org gets the first alert even when its
                // inventory is empty. For example, isSingleOrg false with 3 inventory items
                // reaches the last branch, while 0 items opens the delete confirmation.
                if(activity.isSingleOrg) {
                    String alertString = activity.getString(R.string.PathInUseAlert);
                    dialog = new RegularDialog(activity, alertTitle, alertString, activity.getString(R.string.OK));
                    dialog.dialog.show();
                } else if(activity.orgInfo.getInventoryCount() == 0) {
                    activity.deleteDialog.show();
                } else {
                    String alertString = activity.getString(R.string.InventoryNotEmptyAlert);
                    dialog = new RegularDialog(activity, alertTitle, alertString, activity.getString(R.string.OK));
                    dialog.dialog.show();
                }
            }break;

            case(5): {
                QuariViaSSIDDetail detail = (QuariViaSSIDDetail)target;
                detail.onBackPressed();
            }break;

            case(6): {
                SsidLookupListener lookupListener = (SsidLookupListener) target;
                QuariViaSSIDDetail detail = lookupListener.detail;
                // The screen is exited first, then the confirm dialog held by the same detail
                // screen is dismissed.
                detail.exitScreen();
                lookupListener.detail.confirmDialog.dialog.dismiss();
            }break;

            case(7): {
                // The host activity must be a RegistrationResultActivity, or getHostActivity() throws ClassCastException here.
                NetworkAssignFragment fragment = (NetworkAssignFragment) target;
                fragment.getHostActivity().exitAfterBack();
            }break;

            case(8): {
                RegistrationFinishFragment fragment = (RegistrationFinishFragment) target;
                // Casting null succeeds, so this check throws NullPointerException before the
                // registration flow is restarted and the host activity finished.
                Objects.requireNonNull(fragment);
                RegisterMainViewActivity.restartActivity();
                fragment.getHostActivity().finish();
            }break;

            case(9):
                ((TFABackupCodeActivity)target).finish();
                break;

            case(10): {
                ReportDetailActivity activity = (ReportDetailActivity)target;
                activity.onBackPressed();
            }break;

            case(12): {
                ClientAccessAdapter.ClientAccessViewHolder holder = (ClientAccessAdapter.ClientAccessViewHolder)target;
                ClientAccessAdapter.ClientAccessListener listener = holder.adapter.listener;
                // The tapped row's position picks the client whose MAC goes to the callback. The
                // listener must be an AccessInfoListFragment or the cast below throws.
                String mac = holder.adapter.clients.get(holder.getAdapterPosition()).getMac();
                ((AccessInfoListFragment) listener).callback.openClientDetail(mac);
            }break;

            case(13): {
                DashboardPanel panel = (DashboardPanel)target;
                Objects.requireNonNull(panel);
                (new Handler()).postDelayed(new DeferredActionRunner(panel, 7), 50L);
            }break;

            case(14):
                ((DashboardPanel.RadarPagerAdapter) target).panel.apPager.setCurrentItem(1);
                break;

            case(15): {
                ReplaceDeviceAdapter.DeviceViewHolder holder = (ReplaceDeviceAdapter.DeviceViewHolder)target;
                // The selection is stored before notifyDataSetChanged, so every row rebinds
                // against the new selection and the old highlight is cleared. The listener gets
                // the same stored position and must be a MultiCallback.
                holder.adapter.selectedPosition = holder.getAdapterPosition();
                holder.adapter.notifyDataSetChanged();
                ReplaceDeviceAdapter.OnReplaceDeviceListener listener = holder.adapter.listener;
                int position = holder.adapter.selectedPosition;
                MultiCallback listenerRef = (MultiCallback)listener;
                listenerRef.onReplaceDeviceSelected(position);
            }break;

            case(16): {
                NetworkOverviewAdapter.OrgViewHolder holder = (NetworkOverviewAdapter.OrgViewHolder)target;
                // The old and the new selected rows are redrawn. The listener gets the network's
                // HV id and name, with null in between.
                int previousPosition = holder.adapter.selectedPosition;
                // getAdapterPosition is read again below for the item lookup, so the list must not
                // change between these calls.
                holder.adapter.selectedPosition = holder.getAdapterPosition();
                holder.adapter.notifyItemChanged(previousPosition);
                holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
                NetworkOverview overview = holder.adapter.items.get(holder.getAdapterPosition());
                holder.adapter.listener.onHvSelected(overview.getHVId(), null, overview.getName());
            }break;

            case(17): {
                NetworkVlanAdapter.VlanViewHolder holder = (NetworkVlanAdapter.VlanViewHolder)target;
                // The position is NO_POSITION (-1) between a list refresh and its layout pass; the
                // tap is ignored then.
                if(holder.getAdapterPosition() < 0) break;
                NetworkVlanAdapter.VlanListener listener = holder.adapter.listener;
                NetworkVLAN vlan = holder.adapter.vlans.get(holder.getAdapterPosition());
                NetworkVLANSettingActivity activity = (NetworkVLANSettingActivity)((RadioCallbacks) listener).target;
                Objects.requireNonNull(activity);
                // A new dialog is built for every tap, and the activity is passed as both
                // arguments.
                VlanEditDialog dialog = new VlanEditDialog(activity, activity);
                dialog.titleView.setText(activity.getString(R.string.Edit_VLAN));
                dialog.nodeView.setVisibility(View.INVISIBLE);
                dialog.idInput.setText(String.valueOf(vlan.id));
                // The VLAN id is shown but can't be edited and is drawn at half opacity. Only the
                // name can change.
                dialog.idInput.setEnabled(false);
                dialog.idInput.setAlpha(0.5F);
                dialog.nameInput.setText(vlan.name);
                dialog.errorView.setVisibility(View.INVISIBLE);
                // VLAN 1 and VLANs still in use by voice VLAN or SSID profiles cannot be deleted
                if(vlan.id != 1 && !vlan.isAppliedByVoiceVlan() && vlan.getSsidProfiles().length <= 0) {
                    dialog.deleteButton.setVisibility(View.VISIBLE);
                    FocusChangeHandler focusHandler = new FocusChangeHandler(dialog, 2);
                    dialog.nameInput.setOnFocusChangeListener(focusHandler);
                } else {
                    dialog.deleteButton.setVisibility(View.GONE);
                }

                dialog.dialog.show();
            }break;

            case(18): {
                PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder)target;
                Device_Photo_Info photo = holder.adapter.photos.get(holder.getAdapterPosition());
                // The note view is stored as the clicked view's tag before the callback, so the
                // listener can reach it through the view it receives.
                view.setTag(holder.noteText);
                PhotoAdapter.PhotoListener listener = holder.adapter.listener;
                int position = holder.getAdapterPosition();
                String photoId = photo.id;
                ((PhotoEditActionListener)listener).onPhotoAction(view, position, photoId);
            }break;

            case(19): {
                PortListAdapter.PortViewHolder holder = (PortListAdapter.PortViewHolder)target;
                PortListAdapter adapter = holder.adapter;
                // With no listener the tap does nothing.
                if(adapter.listener != null) {
                    PortDataHandler.Port port = adapter.portData.getDisplayPort(holder.getAdapterPosition());
                    PortDetailView portView = (PortDetailView) ((BottomNavListener) adapter.listener).target;
                    // For example, port 5 in trunk group 2 gets the localized Port label followed
                    // by "5 (t2)", and a non-trunk port gets the index only.
                    StringBuilder title = new StringBuilder(portView.activity.getString(R.string.Port));
                    title.append(" ");
                    title.append(port.getIndex());
                    if(port.isTrunk()) {
                        title.append(" (t");
                        title.append(port.getTrunkGroupId());
                        title.append(")");
                    }
                    new PortOptionDialog(portView.activity, new PortEntry(portView, port), title.toString());
                }
            }break;

            case(20):
                ((InventorySelectAdapter.InventoryViewHolder)target).checkBox.performClick();
                break;

            case(21): {
                ClientListAdapter.MainViewHolder holder = (ClientListAdapter.MainViewHolder)target;
                int pos = holder.getAdapterPosition();
                // A negative position (the row isn't laid out) ignores the tap.
                if(pos >= 0) {
                    ClientSession session = (ClientSession) holder.adapter.items.get(pos);
                    ClientListAdapter adapter = holder.adapter;
                    if(session instanceof EmptyClientSession) {
                        // A placeholder row sets currentPeriod to its duration index, and any
                        // other row sets it to -1. rebuildItems(false) then rebuilds the list for
                        // that period.
                        adapter.currentPeriod = ((EmptyClientSession)session).getDurationIndex();
                    } else {
                        adapter.currentPeriod = -1;
                    }

                    holder.adapter.rebuildItems(false);
                }
            }break;

            case(22): {
                ApDetectionDialog detectionDialog = (ApDetectionDialog)target;
                // The pending retry is removed before dismissing, so it can't run after the dialog
                // is gone.
                detectionDialog.handler.removeCallbacks(detectionDialog.retryTask);
                detectionDialog.dialog.dismiss();
            }break;

            case(23): {
                EmptyStateDialog.RegisterListener registerListener = (EmptyStateDialog.RegisterListener)target;
                DashboardActivity activity = ((DashboardActivityCallbackB)registerListener).activity;
                boolean register = true;
                DashboardActivity.startRegisterActivity(activity, register);
                // activity is read again from the listener after the register screen is started,
                // then the empty-state dialog is dismissed.
                activity = ((DashboardActivityCallbackB)registerListener).activity;
                activity.inventoryLoader.dismiss();
            }break;

            case(24): {
                LanAddDialog sheet = (LanAddDialog)target;
                sheet.dismiss();
            }break;

            case(25): {
                OptionSheet sheet = (OptionSheet)target;
                sheet.dialog.dismiss();
            }break;

            case(26): {
                ReportFilterDialog filterDialog = (ReportFilterDialog)target;
                ReportFragment.SortMode current = filterDialog.sort;
                ReportFragment.SortMode timeMode = ReportFragment.SortMode.TIME;
                // a second tap on the active sort field flips the order
                if(current == timeMode) {
                    // XOR with true negates, so true becomes false and false becomes true. Any
                    // other sort mode switches to TIME ascending instead, and updateSort redraws
                    // after either branch.
                    filterDialog.ascending = filterDialog.ascending ^ true;
                } else {
                    filterDialog.sort = timeMode;
                    filterDialog.ascending = true;
                }

                filterDialog.updateSort();
            }break;

            case(27): {
                ClientOptionDialog optionDialog = (ClientOptionDialog)target;
                optionDialog.dialog.dismiss();
            }break;

            case(28): {
                PelmeNixEditDialog editDialog = (PelmeNixEditDialog)target;
                // The progress indicator is shown before the request starts. The job is launched
                // on the IO dispatcher in the dialog's lifecycle scope, so it is cancelled if that
                // lifecycle is destroyed.
                editDialog.setProgressVisible(true);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editDialog), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PelmeNixRequestJob(editDialog, null));
            }break;

            // Reached by every type without its own case. It sets the Wi-Fi type to SmartTV on a
            // WifiTypeDialog target.
            default: {
                WifiTypeDialog wifiTypeDialog = (WifiTypeDialog)target;
                wifiTypeDialog.setWifiType(EzmUtils.WifiType.SmartTV);
            }
        }

    }
}
