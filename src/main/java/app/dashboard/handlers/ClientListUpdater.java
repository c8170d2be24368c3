package app.dashboard.handlers;

import android.view.View;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.ClientDetailView;
import app.ui.RadioPanel;
import app.ui.ClientListAdapter;

/**
 * Mode 0 shows the loaded session list for the given group on the client screen (or the empty view);
 * other modes pass the previous index to a radio panel.
 */
public final class ClientListUpdater implements Runnable {
    public final int mode;
    public final Object owner;
    /**
     * In mode 0 this is a group position in the timeline adapter. In other modes the countdown
     * starts one below it, so 3 starts it at 2.
     */
    public final int index;

    public ClientListUpdater(Object owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                DashboardClientActivity activity = (DashboardClientActivity) owner;
                final int index = this.index;
                // enclosing activity of the listener
                if (activity.isApProfessional) {
                    ClientDetailView view = activity.clientDetailView;
                    List list = activity.sessions;
                    // The basic-plan panel and no-data hint are hidden
                    // before the content is shown.
                    view.lockedPanel.setVisibility(View.GONE);
                    view.hintText.setVisibility(View.GONE);
                    ClientListAdapter adapter = view.adapter;
                    // A null or empty list leaves this group's children unchanged, but the adapter
                    // is still refreshed. The list is copied, so later changes to sessionList do
                    // not reach the adapter.
                    if (list != null && !list.isEmpty()) {
                        adapter.sessionsByDay.put(adapter.dayKeys.get(index), new ArrayList<>(list));
                    }
                    adapter.rebuildItems(true);
                    view.contentList.setVisibility(View.VISIBLE);
                    view.journeyPanel.setVisibility(View.VISIBLE);
                } else {
                    ClientDetailView view = activity.clientDetailView;
                    view.journeyPanel.setVisibility(View.GONE);
                    view.lockedPanel.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                RadioPanel panel = (RadioPanel) owner;
                final int index = this.index;
                panel.startCountdown(index - 1);
                return;
            }
        }
    }
}
