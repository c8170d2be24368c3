package app.ui.dispatch2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsara.util.pelvato.model.DCSSettings;
import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import app.syvinor.SyviNorFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter;

import java.util.List;

import app.dashboard.handlers.ValuePickerDialog;
import app.syvinor.SyviNorViewModel;
import general.NetworkSettingsFragment;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;

/**
 * Shared picker and refresh callback; kind selects the screen, target is that screen (or row) and
 * payload the options the picked index reads.
 */
public final class BackupListChoiceListener implements MonthPickerDialog.OnMonthSelectedListener,
        ValuePickerDialog.ValueSelectListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public BackupListChoiceListener(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onRegionSelected(int value) {
        switch (kind) {
            case 1: {
                // Port 3 VLAN mode picked, as OptionSelectedListener does for ports 1 and 2.
                NetworkSettingsFragment fragment = (NetworkSettingsFragment) target;
                String[] options = (String[]) payload;
                fragment.vlan3Text.setText(options[value]);
                fragment.listener.reload();
                fragment.refreshEnabledStates();
                return;
            }
            case 2: {
                // Voice VLAN picked; the last entry is "Add VLAN" and opens the add dialog.
                NetworkSwitchSettingActivity activity = (NetworkSwitchSettingActivity) target;
                String[] labels = (String[]) payload;
                if (value == labels.length - 1) {
                    activity.showVlanDialog();
                    return;
                }
                // Labels read "10 (Guest)" or "10"; the id is the text before the first space.
                activity.switchSetting.vlan.voiceVLAN.vlanId = Integer.parseInt(labels[value].split(" ")[0]);
                activity.voiceVlanIdText.setText(labels[value]);
                activity.applyLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                // DCS mode picked, as DashboardActionHandler kind 7 does for the interval.
                SyviNorFragment fragment = (SyviNorFragment) target;
                EzmUtils.DcsMode[] modes = (EzmUtils.DcsMode[]) payload;
                SyviNorViewModel viewModel = fragment.getSettingsViewModel();
                DCSSettings settings = viewModel.getDcsSettings().getValue();
                if (settings != null) {
                    settings.setMode(modes[value].getTag());
                    viewModel.mutableDcsSettings.setValue(settings);
                }
                fragment.getViewModel().markSettingChanged();
                return;
            }
            case 4: {
                // Reset time of a PoE schedule row picked.
                SchedulingAdapter.ScheduleViewHolder holder = (SchedulingAdapter.ScheduleViewHolder) target;
                String[] options = (String[]) payload;
                String time = options[value];
                holder.getAdapter().details[holder.getAdapterPosition()].resetTime = time;
                holder.resetTimeLabel.setText(time);
                holder.resetRangeBar.setProgress(holder.parseTimeToSlot(time));
                ((PoESchedulingSettingActivity) holder.getAdapter().callback).showSaveButton();
                return;
            }
            default: {
                // Kind 10: backup picked for a new network. saveNetwork sends timezone as the
                // backup id when the region rows are skipped.
                NetworkSiteActivity activity = (NetworkSiteActivity) target;
                List names = (List) payload;
                activity.backupText.setText((CharSequence) names.get(value));
                activity.timezone = activity.backupBackupDataList.get(value).id;
            }
        }
    }

    /** Kind 8: pulling the notification list reloads it for the org it shows. */
    @Override
    public void onRefresh() {
        NotificationListActivity activity = (NotificationListActivity) payload;
        activity.loadNotifications(activity.orgIds.get(0));
    }
}
