/*
 * Runs one of many click actions through a single listener class. The integer action id picks a
 * branch, and that branch casts the stored target and payload to the exact types it expects. Most
 * branches either start another screen with extras, call back into the owning activity or
 * fragment, or change an adapter's selection, and many then close a dialog. The casts are
 * unchecked, so the id given to the constructor must match the objects given with it, or onClick
 * throws ClassCastException. Any id without its own case, such as 7, 8, a negative id or any id
 * above 18, runs the default client-option branch.
 */
package app.dashboard.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.FailureNotifyListener;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SplashPageDeleteTask;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoGalleryActivity;
import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.intercom.input.gallery.adapter.ImageViewHolder;
import com.intercom.input.gallery.adapter.OnImageClickListener;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NotificationList;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;
import com.lorsara.util.pelvato.model.OrganizationReport;
import com.lorsara.util.pelvato.model.RadarStats;
import com.lorsara.util.pelvato.model.ReportTask;

import java.util.ArrayList;

import app.quarivia.MultiActionClickListener;
import app.callbacks.MultiCallback;
import app.callbacks.ListenerHolder;
import app.dashboard.CallbackDispatcher;
import app.dialog.PelmeNixDnsDialog;
import app.dialog.ClientTrackDialog;
import app.dialog.RegularDialog;
import app.listeners.DialogDismissClickListener;
import app.listeners.GenericClickListener;
import app.syvinor.SyviNorFragment;
import app.report.ReportDetailEnableWatcher;
import app.ui.AnomalyDeviceAdapter;
import app.ui.CardViewModel;
import app.ui.ClientTrackerAdapter;
import app.ui.DeviceInfoView;
import app.ui.NotificationListPresenter;
import app.ui.RadioPanel;
import app.ui.ReportDetailAdapter;
import app.ui.ReportTaskAdapter;
import app.ui.TeamPermissionAdapter;
import kotlin.NoWhenBranchMatchedException;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;
import my.util.RadioSettingUtil;
import pelmenix.ArpOptionDialog;
import pelmenix.ClientOptionDialog;

/**
 * Shared click listener; the action id selects which handler runs on target and payload.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. It is final, so one instance always performs the same action.
     */
    public final int actionId;
    /**
     * The object the branch works on. Its runtime type depends on actionId, such as an activity, a
     * fragment, a view holder, a view or a callback.
     */
    public final Object target;
    /**
     * The second object the branch needs, such as a dialog to close, a model item or a view. Its
     * type is fixed by actionId in the same way as target.
     */
    public final Object payload;

    /**
     * The id comes last in the argument list, after target and payload, even though the fields are
     * declared with the id first.
     */
    public ActionClickListener(Object target, Object payload, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Each case must read target and payload as the types that were paired with its id when
        // the listener was built.
        switch (actionId) {
            case 0: {
                DashboardActivity activity = (DashboardActivity) target;
                Dialog dialog = (Dialog) payload;
                // Opens the site screen in edit mode for the dashboard's current network. The
                // network is looked up twice: once for its hv id and once to pass the whole
                // object.
                Intent intent = new Intent(activity, NetworkSiteActivity.class);
                intent.putExtra("PARAMS_ORG_ID", activity.orgId);
                intent.putExtra("PARAMS_HV_ID",
                        activity.orgComponent.getNetwork(activity.hvId, activity.networkId).getHvId());
                intent.putExtra("PARAMS_IS_EDIT_MODE", true);
                intent.putExtra("PARAMS_IS_FROM_DASHBOARD", true);
                intent.putExtra("PARAMS_NETWORK_INFO",
                        activity.orgComponent.getNetwork(activity.hvId, activity.networkId));
                // The activity's onActivityResult receives request code 1003 for this launch. The
                // dialog is dismissed only after the start call returns.
                activity.startActivityForResult(intent, 1003);
                dialog.dismiss();
                break;
            }
            case 1: {
                DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) target;
                NetworkDeviceAp ap = (NetworkDeviceAp) payload;
                // After the reset is sent, the device is loaded again.
                activity.processResetAction(ap, () -> activity.refreshDevice());
                // The confirmation dialog closes as soon as processResetAction returns. It does
                // not wait for the refresh callback to run.
                activity.confirmDialog.dialog.dismiss();
                break;
            }
            case 2: {
                LocalSplashSettingActivity activity = (LocalSplashSettingActivity) target;
                String templateName = (String) payload;
                TemplateManager manager = activity.presenter;
                FailureNotifyListener listener = new FailureNotifyListener(manager, templateName);
                // The task object is not stored anywhere. The no-argument Handler binds to the
                // looper of the calling thread, which is the main thread when onClick runs.
                new SplashPageDeleteTask(manager, new Handler(), listener, templateName);
                // Shows the image list as loading while the delete runs.
                activity.imagePresenter.setLoading(true);
                activity.dialog.dialog.dismiss();
                break;
            }
            case 3: {
                View toggleView = (View) target;
                InterfaceWanFragment fragment = (InterfaceWanFragment) payload;
                ((SwitchCompat) toggleView).toggle();
                fragment.mConfirmDialog.dialog.dismiss();
                break;
            }
            case 4: {
                SyviNorFragment fragment = (SyviNorFragment) target;
                SyviNorFragment.RadioBand band = (SyviNorFragment.RadioBand) payload;
                // getValue() is null when no radio settings are held yet. In that case nothing
                // changes, but the dialog still closes below.
                RadioSettingUtil util = fragment.getSettingsViewModel().radioSettings.getValue();
                if (util != null) {
                    RadioSettingUtil.Radio radio;
                    // Maps the fragment's band enum one to one onto the util's radio enum. The
                    // default throws, so any new band value needs its own case here.
                    switch (band) {
                        case RADIO24:
                            radio = RadioSettingUtil.Radio.RADIO_24G;
                            break;
                        case RADIO5:
                            radio = RadioSettingUtil.Radio.RADIO_5G;
                            break;
                        case RADIO6:
                            radio = RadioSettingUtil.Radio.RADIO_6G;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // Sets the current Tx power of the chosen radio to the string "0". The same
                    // util object is then pushed back to the view model, and the setting is marked
                    // as changed.
                    util.setCurrentTxPower(radio, "0");
                    fragment.getSettingsViewModel().updateRadioSettings(util);
                    fragment.getViewModel().markSettingChanged();
                }
                fragment.confirmDialog.dialog.dismiss();
                break;
            }
            case 5: {
                OrgInventoryFragment.InventoryItemHolder holder = (OrgInventoryFragment.InventoryItemHolder) target;
                OrgInventoryInfoList.OrgInventoryInfo info = (OrgInventoryInfoList.OrgInventoryInfo) payload;
                OrgInventoryFragment fragment = holder.outer;
                // Starts the inventory task with the org id from the fragment, and the hierarchy
                // view, network and item ids from the clicked row. The last argument is false.
                OrgInventoryFragment.startTask(fragment, fragment.orgComponent.getOrgInfo().getId(),
                        info.hierarchy_view_id, info.network_id, info.id, false);
                // Closes the alert dialog through the holder's enclosing fragment, which is the
                // same fragment used above.
                holder.outer.alertDialog.dialog.dismiss();
                break;
            }
            case 6: {
                ImageView shownView = (ImageView) target;
                ImageView hiddenView = (ImageView) payload;
                // The hidden image keeps its layout
                // space, so the two swap without shifting the layout.
                shownView.setVisibility(View.VISIBLE);
                hiddenView.setVisibility(View.INVISIBLE);
                break;
            }
            case 9: {
                AnomalyDeviceAdapter.AnomalyDeviceListener listener = (AnomalyDeviceAdapter.AnomalyDeviceListener) target;
                RadarStats.AnomalyDevice device = (RadarStats.AnomalyDevice) payload;
                // The listener must be an ActionDispatcher. Its own target and payload
                // carry the fragment and the bottom sheet to close.
                ActionDispatcher handler = (ActionDispatcher) listener;
                DashboardFragment fragment = (DashboardFragment) handler.target;
                BottomSheetDialog dialog = (BottomSheetDialog) handler.payload;
                // hvId stays the empty string when no network in the org list matches. The loop
                // never breaks, so if ids repeat, the last match wins.
                String hvId = "";
                for (NetworkHierarchy hierarchy : EzmUtils.getOrgIDInfo().getNetworkList()) {
                    if (hierarchy.getId().equals(device.networkId)) {
                        hvId = hierarchy.getHvId();
                    }
                }
                // The device screen receives the org, hierarchy view, network and device ids and
                // the MAC as string extras in this bundle.
                Bundle bundle = new Bundle();
                // The host activity must be a DashboardActivity, or getHostActivity() throws ClassCastException here.
                bundle.putString("orgId", fragment.getHostActivity().orgId);
                bundle.putString("hvId", hvId);
                bundle.putString("networkId", device.networkId);
                bundle.putString("deviceId", device.id);
                bundle.putString("mac", device.mac);
                fragment.getHostActivity().startActivityWithBundle(DashboardDeviceDetailActivity.class, bundle);
                // Closes the bottom sheet carried by the dispatcher only after the device screen
                // has been started.
                dialog.dismiss();
                break;
            }
            case 10: {
                RadioPanel panel = (RadioPanel) target;
                View photoView = (View) payload;
                // indexOfChild returns -1 when the clicked view is not a direct child of
                // photoContainer. That value is passed on as the gallery index unchanged.
                int photoPosition = panel.photoContainer.indexOfChild(photoView);
                ArrayList<Uri> arrPhoto = new ArrayList<>();
                // Reads the Uri tagged under R.id.iv_photo from every child, in child order, so
                // the list lines up with photoPosition. A child with no tag adds null.
                for (int i = 0; i < panel.photoContainer.getChildCount(); i++) {
                    arrPhoto.add((Uri) panel.photoContainer.getChildAt(i).findViewById(R.id.iv_photo)
                            .getTag(R.id.iv_photo));
                }
                RadioPanel.PhotoClickListener photoClickListener = panel.photoClickListener;
                if (photoClickListener != null) {
                    // The photo listener must be a DashboardDeviceDetailActivity. The gallery
                    // opens only when canViewPhotos() is true and the photo editor is not editing.
                    // A null listener does nothing.
                    DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) photoClickListener;
                    if (activity.canViewPhotos() && !activity.photoEditor.isEditing()) {
                        Intent intent = new Intent(activity, QuariViaDetailPhotoGalleryActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("uriList", arrPhoto);
                        bundle.putInt("index", photoPosition);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            case 11: {
                // The target must be a PermissionViewHolder. It is held as a plain ViewHolder
                // because only its adapter position is read.
                RecyclerView.ViewHolder holder = (TeamPermissionAdapter.PermissionViewHolder) target;
                TeamPermissionAdapter.SelectionListener selectionListener = (TeamPermissionAdapter.SelectionListener) payload;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // bound, and that value would still be stored as the selection.
                int adapterPosition = holder.getAdapterPosition();
                // The selection listener must be a ListenerHolder whose target is the permission
                // adapter itself.
                TeamPermissionAdapter adapter = (TeamPermissionAdapter) ((ListenerHolder) selectionListener).target;
                int previousPosition = adapter.selectedPosition;
                adapter.selectedPosition = adapterPosition;
                // Notifies both the old and the new row, so both rebind against the new
                // selectedPosition. If the same row is clicked twice, that row is simply notified
                // twice.
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(adapter.selectedPosition);
                TeamPermissionAdapter.PermissionClickListener listener = adapter.listener;
                String id = adapter.getSelectedItem().getId();
                // The adapter's listener must be a CallbackDispatcher that carries the backup
                // activity, its bottom sheet and the name field. The warning is recomputed from
                // the trimmed name and the newly selected id.
                CallbackDispatcher dispatcher = (CallbackDispatcher) listener;
                QuariViaNetworkBackupActivity activity = (QuariViaNetworkBackupActivity) dispatcher.owner;
                BottomSheetDialog dialog = (BottomSheetDialog) dispatcher.data;
                EditText nameText = (EditText) dispatcher.extra;
                activity.updateBackupLimitWarning(dialog, nameText.getEditableText().toString().trim(), id);
                break;
            }
            case 12: {
                CardViewModel card = (CardViewModel) target;
                NotificationList.NotificationLog log = (NotificationList.NotificationLog) payload;
                // Reaches the notification activity through the card's presenter, whose list
                // callback must be that activity.
                NotificationListActivity activity =
                        (NotificationListActivity) ((NotificationListPresenter) card.listener).listCallback;
                // A null log is ignored, so clicking a card without a log opens nothing.
                if (log != null) {
                    activity.openNotificationTarget(log);
                }
                break;
            }
            case 13: {
                DeviceInfoView infoView = (DeviceInfoView) target;
                View photoView = (View) payload;
                // Follows the same gallery path as action 10, but works over the fifth-row layout.
                // It is gated on the info view's edit text being disabled instead of on an
                // activity check.
                int photoPosition = infoView.binding.fifthRowLayout.indexOfChild(photoView);
                ArrayList<Uri> arrPhoto = new ArrayList<>();
                for (int i = 0; i < infoView.binding.fifthRowLayout.getChildCount(); i++) {
                    arrPhoto.add((Uri) infoView.binding.fifthRowLayout.getChildAt(i).findViewById(R.id.iv_photo)
                            .getTag(R.id.iv_photo));
                }
                DeviceInfoView.DeviceInfoHost photoClickListener = infoView.host;
                if (photoClickListener != null) {
                    // The info view's host must be a QuariViaDeviceDetailActivity. A null host
                    // opens nothing.
                    QuariViaDeviceDetailActivity activity = (QuariViaDeviceDetailActivity) photoClickListener;
                    if (!infoView.binding.editText.isEnabled()) {
                        Intent intent = new Intent(activity, QuariViaDetailPhotoGalleryActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("uriList", arrPhoto);
                        bundle.putInt("index", photoPosition);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            case 14: {
                ReportDetailAdapter.ReportActionListener listener = (ReportDetailAdapter.ReportActionListener) target;
                OrganizationReport.ReportDetail detail = (OrganizationReport.ReportDetail) payload;
                String id = detail.getId();
                ReportDetailActivity activity = (ReportDetailActivity) listener;
                // Builds a new email bottom sheet on each click. The report id is captured now for
                // the send action.
                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetRoundDialog);
                dialog.setContentView(R.layout.dialog_email);
                // The sheet opens fully with the keyboard shown.
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // Cancel closes the sheet through DialogDismissClickListener action 3.
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissClickListener(dialog, 3));
                TextView sendView = (TextView) dialog.findViewById(R.id.tv_send);
                EditText emailText = (EditText) dialog.findViewById(R.id.et_email);
                // Send starts disabled. The watcher holds the send view, so typing in the email
                // field decides when the button is enabled.
                sendView.setEnabled(false);
                // Send passes the activity, report id, email field and sheet to
                // MultiActionClickListener action 1.
                sendView.setOnClickListener(new MultiActionClickListener(activity, id, emailText, dialog, 1));
                emailText.setShowSoftInputOnFocus(true);
                // Focus is requested before show(), so the keyboard set by
                // SOFT_INPUT_STATE_VISIBLE targets the email field.
                emailText.requestFocus();
                emailText.addTextChangedListener(new ReportDetailEnableWatcher(activity, sendView));
                dialog.show();
                break;
            }
            case 15: {
                ReportTaskAdapter.ReportTaskCallback listener = (ReportTaskAdapter.ReportTaskCallback) target;
                ReportTask task = (ReportTask) payload;
                String id = task.getId();
                TaskActivity activity = (TaskActivity) listener;
                // When isPro is true, the task is submitted at once. Otherwise a warning dialog is
                // shown, and its confirm button carries the same id through GenericClickListener
                // action 5.
                if (activity.isPro) {
                    activity.submitTaskAction(id);
                } else {
                    activity.actionDialog = new RegularDialog(activity,
                            activity.getString(R.string.title_warn),
                            activity.getString(R.string.msg_generatereport_basic),
                            activity.getString(R.string.btn_generatereport_basic_yes),
                            new GenericClickListener(activity, id, 5),
                            activity.getString(R.string.Cancel));
                    // The dialog is kept in actionDialog on the activity, so the activity can
                    // reach it later.
                    activity.actionDialog.dialog.show();
                }
                break;
            }
            case 16: {
                ClientTrackDialog trackDialog = (ClientTrackDialog) target;
                ClientTrackerAdapter adapter = (ClientTrackerAdapter) payload;
                ClientTrackDialog.Callback callback = trackDialog.callback;
                // Keeps the rows whose checkedStates entry at the same index is Boolean.TRUE. A
                // null or FALSE entry counts as unchecked. The list is raw because the row type is
                // not needed here.
                ArrayList selected = new ArrayList<>();
                int size = adapter.getCurrentList().size();
                for (int i = 0; i < size; i++) {
                    if (Boolean.TRUE.equals(adapter.checkedStates.get(i))) {
                        selected.add(adapter.getCurrentList().get(i));
                    }
                }
                // The dialog's callback must be a MultiCallback whose target is the alert setting
                // fragment.
                NetworkAlertSettingFragment fragment =
                        (NetworkAlertSettingFragment) ((MultiCallback) callback).target;
                // Appends the picks after the clients already shown. Nothing removes duplicates
                // here, so a client that is already listed and is picked again appears twice in
                // merged.
                ArrayList merged = new ArrayList<>(fragment.clientAdapter.getCurrentList());
                merged.addAll(selected);
                fragment.showTrackedClients(merged);
                // Closes the fragment's alert dialog through its callback, and then closes the
                // tracking dialog itself.
                fragment.alertCallback.dismissDialog();
                trackDialog.dismiss();
                break;
            }
            case 17: {
                View.OnClickListener negativeListener = (View.OnClickListener) target;
                PelmeNixDnsDialog choiceDialog = (PelmeNixDnsDialog) payload;
                // Forwards the same clicked view to the wrapped negative listener before closing
                // the DNS dialog. Whatever that listener does runs while the dialog is still
                // showing.
                negativeListener.onClick(v);
                choiceDialog.dialog.dismiss();
                break;
            }
            case 18: {
                ArpOptionDialog.ArpConfirmListener callback = (ArpOptionDialog.ArpConfirmListener) target;
                ArpOptionDialog optionDialog = (ArpOptionDialog) payload;
                // Passes the dialog's MAC, IP and VLAN fields to the confirm callback, then
                // dismisses the dialog.
                callback.onConfirm(optionDialog.mac, optionDialog.ip, optionDialog.vlan);
                optionDialog.dialog.dismiss();
                break;
            }
            default: {
                // Id 19 and every id without its own case land here. The target and payload must
                // be a ClientConfirmListener and a ClientOptionDialog.
                ClientOptionDialog.ClientConfirmListener callback = (ClientOptionDialog.ClientConfirmListener) target;
                ClientOptionDialog optionDialog = (ClientOptionDialog) payload;
                // Passes the dialog's MAC, ports and VLAN to the callback before dismissing, the
                // same way the ARP branch does.
                callback.onConfirm(optionDialog.mac, optionDialog.ports, optionDialog.vlan);
                optionDialog.dialog.dismiss();
            }
        }
    }
}
