/*
 * Receives the outcome of the PoE schedule load and applies it to the activity. On success it
 * counts how many returned schedules have a port in activity.memberPorts and stores that count in
 * activity.offset. It then replaces the adapter's rows, refreshes the list and hides the loading
 * indicator. On failure it only hides the indicator, so the old rows stay.
 */
package app.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingActivity;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

import java.util.List;

import app.ssid.SsidUtils;
import my.util.EzmAsyncTask;
import my.util.EzmResultList;

public class PoeSchedulingLoadListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final PoESchedulingActivity activity;

    public PoeSchedulingLoadListener(PoESchedulingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        EzmResultList list = (EzmResultList) obj;
        // offset is reset before counting so repeated loads do not add to the earlier total.
        activity.offset = 0;

        for (SwitchPoEScheduling scheduling : (List<SwitchPoEScheduling>) list.list) {
            // portNumber arrives as text, such as "12", and is parsed to 12 so it can match the
            // Integer entries in memberPorts. Text that is not a number throws
            // NumberFormatException.
            int portNumber = Integer.parseInt(scheduling.portNumber);
            if (activity.memberPorts.contains(portNumber)) {
                activity.offset += 1;
            }
        }
        PoeScheduleAdapter adapter = activity.portAdapter;
        List<SwitchPoEScheduling> schedules = list.list;
        // Clearing first means a null or empty result leaves the list empty rather than showing
        // stale rows.
        adapter.schedules.clear();
        if (schedules != null && schedules.size() > 0) {
            SsidUtils.addAllTo(schedules, adapter.schedules);
        }
        adapter.notifyDataSetChanged();
        activity.showLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
    }

}
