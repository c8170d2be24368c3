/*
 * Click handler for one row of the PoE schedule list. Action 0 opens the Sunday detail and any
 * other value opens the Thursday detail. Each path reads the portNumber of the schedule at the
 * holder's current adapter position. It fetches that day through holder.findDetail and gives both
 * values to showSchedulingDetail on the adapter's host.
 */
package app.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingActivity;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

public final class SundayThursdayClickListener implements View.OnClickListener {
    public final int action;
    public final PoeScheduleAdapter.ScheduleViewHolder holder;

    public SundayThursdayClickListener(PoeScheduleAdapter.ScheduleViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                PoeScheduleAdapter access = holder.adapter;
                ScheduleHost host = access.host;
                // The position is taken when the click happens, so it matches the row's current
                // place even if items moved after binding.
                int position = holder.getAdapterPosition();
                String portName = access.schedules.get(position).portNumber;
                SwitchPoEScheduling.SchedulingDetail detail = holder.findDetail("sunday");
                // The cast requires the adapter's host to be a PoESchedulingActivity; any other
                // ScheduleHost throws ClassCastException.
                PoESchedulingActivity activity = (PoESchedulingActivity) host;
                activity.showSchedulingDetail(portName, detail);
                break;
            // Any action other than 0 reaches this branch, so both 1 and 3 open Thursday.
            default:
                PoeScheduleAdapter access2 = holder.adapter;
                ScheduleHost host2 = access2.host;
                int position2 = holder.getAdapterPosition();
                String portName2 = access2.schedules.get(position2).portNumber;
                SwitchPoEScheduling.SchedulingDetail detail2 = holder.findDetail("thursday");
                PoESchedulingActivity activity2 = (PoESchedulingActivity) host2;
                activity2.showSchedulingDetail(portName2, detail2);
                break;
        }
    }
}
