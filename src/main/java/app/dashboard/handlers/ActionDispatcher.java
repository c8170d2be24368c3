/*
 * Routes picker and Wi-Fi connect callbacks to one of several screens, chosen by an integer kind
 * fixed at construction. target is the screen or view holder the callback acts on. payload is the
 * data captured with it: for picker selections, a String array whose entry at the selected index
 * is the chosen label; for connect results, the network id. Each branch casts target and payload
 * to the types it expects, so a dispatcher built with the wrong kind for its target throws
 * ClassCastException when the callback fires.
 */
package app.dashboard.handlers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SpanningTreeSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import app.diag.TracerouteViewModel;
import app.dialog.SiteSettingDialog;
import app.ssid.ScheduleFragment;
import app.ssid.SsidScheduleAdapter;
import app.ui.AnomalyDeviceAdapter;
import app.wifi.WifiConnector;

import java.io.File;

// One class serves several callbacks; kind picks the action, target and payload hold its captured values.
public final class ActionDispatcher implements
        AnomalyDeviceAdapter.AnomalyDeviceListener,
        MonthPickerDialog.OnMonthSelectedListener,
        WifiConnector.ConnectListener,
        ValuePickerDialog.ValueSelectListener {

    /**
     * Selects the branch in onRegionSelected; any value without its own case, including 2, falls
     * to the site-setting branch. onConnectResult does not read it.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Applies the option at index in the payload array to the target screen, so index must lie
     * within the array's bounds.
     */
    @Override
    public void onRegionSelected(int index) {
        switch (kind) {
            case 1: {
                SwitchTraceRouteFragment fragment = (SwitchTraceRouteFragment) target;
                String[] optionArray = (String[]) payload;
                TracerouteViewModel viewModel = fragment.getViewModel();
                // The option text must be a plain integer such as "30", or parseInt throws; the
                // record is reset only after the new limit is set.
                int parsedHop = Integer.parseInt(optionArray[index]);
                viewModel.maxHopState.setValue(parsedHop);
                fragment.getViewModel().resetRecord();
                break;
            }
            case 3: {
                SsidScheduleAdapter.ScheduleViewHolder parent = (SsidScheduleAdapter.ScheduleViewHolder) target;
                String[] optionArray = (String[]) payload;
                String endTime = optionArray[index];
                // Writes the new end into the schedule at this holder's current adapter position
                // before the bar and label change, and the fragment is notified last.
                parent.adapter.schedules.get(parent.getAdapterPosition()).end_time = endTime;
                // Only the right thumb moves: the left keeps its current progress, and the right
                // goes to the slot parsed from the end time.
                parent.timeRangeBar.setProgress(parent.timeRangeBar.getLeftSeekBar().getProgress(), parent.parseTimeToSlot(endTime));
                parent.endTimeView.setText(endTime);
                ((ScheduleFragment) parent.adapter.listener).notifySwitchChanged();
                break;
            }
            case 4: {
                SchedulingAdapter.ScheduleViewHolder parent = (SchedulingAdapter.ScheduleViewHolder) target;
                String[] optionArray = (String[]) payload;
                String endTime = optionArray[index];
                parent.getAdapter().details[parent.getAdapterPosition()].endTime = endTime;
                // The slot is also kept on the holder, so updateResetControls and the range bar
                // both see the new end.
                parent.endSlot = parent.parseTimeToSlot(endTime);
                parent.endTimeView.setText(endTime);
                parent.timeRangeBar.setProgress(parent.timeRangeBar.getLeftSeekBar().getProgress(), parent.endSlot);
                parent.updateResetControls();
                ((PoESchedulingSettingActivity) parent.getAdapter().callback).showSaveButton();
                break;
            }
            case 5: {
                QoSSettingActivity parent = (QoSSettingActivity) target;
                String[] optionArray = (String[]) payload;
                // The model keeps the raw value converted from the display label, while the text
                // view shows the label itself.
                parent.deviceQos.schedulingMethod = SwitchSetting.QoS.convertSchedulingDisplayToRawData(optionArray[index]);
                parent.tvScheduling.setText(optionArray[index]);
                parent.ssidDetail.dialog.dismiss();
                parent.showSaveButton();
                break;
            }
            case 6: {
                SpanningTreeSettingActivity parent = (SpanningTreeSettingActivity) target;
                String[] optionArray = (String[]) payload;
                // Unlike the QoS branch, the protocol is stored as the display string without
                // conversion.
                parent.deviceStp.protocol = optionArray[index];
                parent.updateProtocolText(optionArray[index]);
                parent.showSaveButton();
                break;
            }
            case 7: {
                VoiceVlanSettingActivity parent = (VoiceVlanSettingActivity) target;
                String[] optionArray = (String[]) payload;
                // The last option opens the dialog for another VLAN id.
                if (index == optionArray.length - 1) {
                    parent.showVlanSelectDialog();
                } else {
                    // Picking a listed VLAN also turns voice VLAN on.
                    parent.deviceVlan.isEnable = Boolean.TRUE;
                    String selectedItem = optionArray[index];
                    // The id is the first space-separated token of the label, so "100 Voice" gives
                    // 100; a label whose first token is not an integer makes parseInt throw.
                    String[] fields = selectedItem.split(" ");
                    String vlanIdStr = fields[0];
                    int vlanId = Integer.parseInt(vlanIdStr);
                    parent.deviceVlan.vlanId = vlanId;
                    parent.vlanIdText.setText(optionArray[index]);
                    parent.markModified();
                }
                // Dismissed on both paths, including the one that opens the dialog for another id.
                parent.ssidDetailRef.dialog.dismiss();
                break;
            }
            default: {
                SiteSettingDialog parent = (SiteSettingDialog) target;
                String[] optionArray = (String[]) payload;
                parent.configText.setText(optionArray[index]);
                // Option 0 shows the full layout (region, time zone, local credentials) and hides
                // backup. Any other option sets compact mode and shows only backup.
                if (index == 0) {
                    parent.compactMode = false;
                    parent.backupLayout.setVisibility(View.GONE);
                    parent.regionLayout.setVisibility(View.VISIBLE);
                    parent.timezoneLayout.setVisibility(View.VISIBLE);
                    parent.localCredentialLayout.setVisibility(View.VISIBLE);
                } else {
                    parent.compactMode = true;
                    parent.regionLayout.setVisibility(View.GONE);
                    parent.timezoneLayout.setVisibility(View.GONE);
                    parent.localCredentialLayout.setVisibility(View.GONE);
                    parent.backupLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onConnectResult(boolean success) {
        // target must be the detail activity, and payload the id of the network that was joined.
        DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) target;
        String connectedNetworkId = (String) payload;
        Handler handler = DashboardDeviceDetailActivity.handler;
        // A result that arrives once the activity is finishing is dropped, so no views of a
        // closing screen are touched.
        if (activity.isFinishing()) return;
        if (!success) {
            // On failure, loading stops before the error message is shown. On success, loading is
            // not changed here, and showConnected receives the network id.
            activity.setLoading(false);
            String message = activity.getString(R.string.ConnectWiFiFailedMessage);
            activity.showMessage(message, null);
            return;
        }
        activity.showConnected(connectedNetworkId);
    }
}
