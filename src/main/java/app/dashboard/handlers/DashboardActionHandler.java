/*
 * Routes dashboard picker, refresh and navigation callbacks through one object. The constructor
 * captures a target, a payload and a kind. The target is a screen, dialog, adapter or view holder,
 * and the payload is usually the option array the picker showed. onRegionSelected switches on
 * kind, casts target and payload, and writes the chosen entry into that screen's model and views.
 * onRefresh and openSection ignore kind and cast target and payload to fixed types. A target,
 * payload or kind that does not match surfaces as a ClassCastException when the callback runs, not
 * at construction.
 */
package app.dashboard.handlers;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.SiteSettingDialog;
import app.dialog.NetworkWideSettingDialog;
import app.dialog.SortDialog;
import app.dashboard.handlers.ValuePickerDialog;
import app.diag.TracerouteViewModel;
import app.syvinor.SyviNorFragment;
import app.syvinor.SyviNorViewModel;
import app.ui.PeriodAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.NetworkAccessInfoActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralMenuActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;
import com.jaygoo.widget.RangeSeekBar;
import com.lorsara.util.pelvato.model.DCSSettings;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import my.util.EzmUtils;
import androidx.lifecycle.MutableLiveData;

/**
 * Shared callback object; {@code kind} selects which captured screen it acts on.
 */
public final class DashboardActionHandler implements
        ValuePickerDialog.ValueSelectListener,
        SwipeRefreshLayout.OnRefreshListener,
        MonthPickerDialog.OnMonthSelectedListener,
        NetworkWideSettingDialog.Listener {

    /**
     * Selects the branch in onRegionSelected. Values 2 to 9 and 12 have their own branch, and any
     * other value (including 0, 1, 10 and 11) falls through to the site-backup branch.
     */
    public final int kind;
    /**
     * Receives the selection; its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;
    /**
     * Indexed with the picked position, so that position must lie within its bounds or an
     * ArrayIndexOutOfBoundsException is thrown before anything is written.
     */
    public final Object payload;

    public DashboardActionHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * value is the position the picker reported, and every branch uses it as an index into payload
     * (and, in the default branch, into the dialog's backups too).
     */
    @Override
    public void onRegionSelected(int value) {
        switch (kind) {
            case 2: {
                DiagTracerouteFragment fragment = (DiagTracerouteFragment) target;
                String[] optionArray = (String[]) payload;
                TracerouteViewModel viewModel = fragment.getViewModel();
                // The options are numeric strings. For example, picking index 1 of
                // {"10","20","30"} stores 20 as the maximum hop count, while a non-numeric entry
                // throws NumberFormatException before the view model changes.
                int maxHops = Integer.parseInt(optionArray[value]);
                viewModel.maxHopState.setValue(maxHops);
                fragment.getViewModel().resetRecord();
                return;
            }
            case 3: {
                WirelessSsidFragment fragment = (WirelessSsidFragment) target;
                String[] bandSteeringArray = (String[]) payload;
                // The unsaved flag is raised before the parse below, so it stays set even if that
                // parse throws.
                fragment.listener.setUnsavedEdits(true);
                SsidDetails details = fragment.ssidDetails;
                // A missing band-steering block is created enabled with prefer_5g so the threshold
                // has somewhere to go; an existing block keeps its mode and enabled state.
                if (details.band_steering == null) {
                    details.band_steering = new SsidDetails.BandSteering(true, "prefer_5g");
                }
                // The chosen string becomes the 5 GHz RSSI threshold, so an entry of "-70" stores
                // -70.
                fragment.ssidDetails.band_steering.rssi_threshold_5g = Integer.parseInt(bandSteeringArray[value]);
                fragment.updateBandSteering(fragment.ssidDetails.band_steering);
                return;
            }
            case 4: {
                NetworkAlertSettingFragment fragment = (NetworkAlertSettingFragment) target;
                String[] alertArray = (String[]) payload;
                // Only the label changes here; the chosen entry is not written to any model object
                // in this branch, and the dialog is closed through the fragment's callback.
                fragment.tvMinute.setText(alertArray[value]);
                fragment.alertCallback.dismissDialog();
                return;
            }
            case 5: {
                NetworkFwUpgradeFragment fragment = (NetworkFwUpgradeFragment) target;
                String[] upgradeArray = (String[]) payload;
                // As in the alert branch, the chosen version goes only to the label, after which
                // the fragment's callback reloads.
                fragment.tvVersion.setText(upgradeArray[value]);
                fragment.fwCallback.reload();
                return;
            }
            case 6: {
                NetworkSwitchSettingActivity activity = (NetworkSwitchSettingActivity) target;
                String[] arr = (String[]) payload;
                activity.versionText.setText(arr[value]);
                // The label shows the entry as chosen, but the stored IGMP
                // version is lowercased.
                activity.applyLayout.setVisibility(View.VISIBLE);
                activity.switchSetting.igmp.version = arr[value].toLowerCase();
                activity.pickerDialog.dialog.dismiss();
                return;
            }
            case 7: {
                SyviNorFragment fragment = (SyviNorFragment) target;
                // The payload here is an array of interval types rather than strings, and each
                // type's tag is parsed as the interval number.
                EzmUtils.DcsIntervalType[] list = (EzmUtils.DcsIntervalType[]) payload;
                SyviNorViewModel viewModel = fragment.getSettingsViewModel();
                String tag = list[value].getTag();
                int interval = Integer.parseInt(tag);
                DCSSettings settings = viewModel.mutableDcsSettings.getValue();
                // With no settings loaded yet, the new interval is dropped, but the change mark
                // below is still set.
                if (settings != null) {
                    settings.setInterval(interval);
                    MutableLiveData liveData = viewModel.mutableDcsSettings;
                    // re-post the same value so observers see the new interval
                    liveData.setValue(liveData.getValue());
                }
                fragment.getViewModel().markSettingChanged();
                return;
            }
            case 8: {
                SchedulingAdapter.ScheduleViewHolder holder = (SchedulingAdapter.ScheduleViewHolder) target;
                String[] timeSlots = (String[]) payload;
                String time = timeSlots[value];
                // The start time is written to the adapter's schedule first, then to the holder
                // and the label. updateResetControls runs only after all three hold the new value.
                holder.getAdapter().details[holder.getAdapterPosition()].startTime = time;
                holder.startSlot = holder.parseTimeToSlot(time);
                holder.startTimeView.setText(time);
                RangeSeekBar seekBar = holder.timeRangeBar;
                // The left thumb moves to the new start slot while the right thumb keeps its
                // current progress, so only the start of the range changes.
                seekBar.setProgress(holder.startSlot, seekBar.getRightSeekBar().getProgress());
                holder.updateResetControls();
                ((PoESchedulingSettingActivity) holder.getAdapter().callback).showSaveButton();
                return;
            }
            case 9: {
                PortEditDialog dialog = (PortEditDialog) target;
                String[] values = (String[]) payload;
                NetworkDeviceSwitch.PortConfig config = dialog.portConfig;
                if (config.vlan == null) {
                    config.vlan = new NetworkDeviceSwitch.ConfigPortVlan();
                }
                // The PVID is the first space-separated token of the entry, so "20 Guest" stores
                // 20 while the label shows the full "20 Guest". A missing vlan block is created
                // first so this write has a target.
                dialog.portConfig.vlan.pvid = Integer.parseInt(values[value].split(" ")[0]);
                dialog.vlanText.setText(values[value]);
                // Save is shown only when the dialog is editable, but validation runs either way.
                if (dialog.editable) {
                    dialog.saveButton.setVisibility(View.VISIBLE);
                }
                dialog.validateInputs();
                return;
            }
            case 12: {
                PeriodAdapter.PeriodViewHolder holder = (PeriodAdapter.PeriodViewHolder) target;
                String[] duration = (String[]) payload;
                String time = duration[value];
                // The chosen start time is stored in the adapter's period for this row before the
                // bar and label change. The bar start comes from parseHour, and its end keeps its
                // current value.
                holder.adapter.periods.get(holder.getAdapterPosition()).startTime = time;
                holder.rangeBar.setProgress(holder.parseHour(time), holder.rangeBar.getRightSeekBar().getProgress());
                holder.startText.setText(time);
                ((NetworkFwUpgradeFragment) holder.adapter.listener).fwCallback.reload();
                return;
            }
            default: {
                SiteSettingDialog dialog = (SiteSettingDialog) target;
                List names = (List) payload;
                // value indexes both dialog.backups and names, so the two lists must match in order
                // and length.
                dialog.selectedId = dialog.backups.get(value).id;
                // Entries of names must be CharSequence values; the label shows the name at the
                // same index whose backup id was just stored.
                dialog.backupText.setText((CharSequence) names.get(value));
                return;
            }
        }
    }

    /**
     * Pull-to-refresh reloads the tab for the captured scope through the pager adapter's outer
     * fragment. kind is not read here, so target must be a DevicePagerAdapter and payload a
     * SortScope.
     */
    @Override
    public void onRefresh() {
        DeviceFragment.DevicePagerAdapter adapter = (DeviceFragment.DevicePagerAdapter) target;
        SortDialog.SortScope scope = (SortDialog.SortScope) payload;
        DeviceFragment fragment = adapter.getOuter();
        fragment.loadTab(scope);
    }

    /**
     * Indexes 1 to 6 point the captured intent at one settings activity before starting it. Any
     * other index leaves the intent's component as it was and still starts it. The payload intent
     * is changed in place, so a later call reuses it with the last class set.
     */
    public void openSection(int index) {
        Activity activity = (DashboardActivity) target;
        Intent intent = (Intent) payload;
        Class screen;
        switch (index) {
            case 1: {
                screen = SyviNorSettingActivity.class;
                intent.setClass(activity, screen);
                break;
            }
            case 2: {
                screen = NetworkVLANSettingActivity.class;
                intent.setClass(activity, screen);
                break;
            }
            case 3: {
                screen = NetworkSwitchSettingActivity.class;
                intent.setClass(activity, screen);
                break;
            }
            case 4: {
                screen = NetworkAccessInfoActivity.class;
                intent.setClass(activity, screen);
                break;
            }
            case 5: {
                screen = NetworkGeneralMenuActivity.class;
                intent.setClass(activity, screen);
                break;
            }
            case 6: {
                screen = NetworkGatewaySettingActivity.class;
                intent.setClass(activity, screen);
                break;
            }
            default:
                break;
        }
        activity.startActivity(intent);
    }
}
