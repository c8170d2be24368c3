/*
 * Carries LogListFragment's load requests to DashboardEventsFragment.startLoad. A reload is
 * refresh true from offset 0, and loading more is refresh false from the given offset.
 * reloadAllLogs restarts the device, system and config logs in that order, each cancelling any
 * unfinished load of its own type first.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import my.util.EzmUtils;

public class LogLoadController implements LogListFragment.LogLoadCallback {
    public final DashboardEventsFragment fragment;

    public LogLoadController(DashboardEventsFragment dashboardEventsFragment) {
        this.fragment = dashboardEventsFragment;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogLoadCallback
    public boolean isProfessional() {
        return EzmUtils.getOrgIDInfo().isProfessional();
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogLoadCallback
    public void reloadLogs(EzmUtils.EventsType eventsType) {
        DashboardEventsFragment.startLoad(this.fragment, eventsType, true, 0);
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogLoadCallback
    public void loadMoreLogs(EzmUtils.EventsType eventsType, int offset) {
        DashboardEventsFragment.startLoad(this.fragment, eventsType, false, offset);
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogLoadCallback
    public void reloadAllLogs() {
        DashboardEventsFragment.startLoad(this.fragment, EzmUtils.EventsType.device_log, true, 0);
        DashboardEventsFragment.startLoad(this.fragment, EzmUtils.EventsType.system_log, true, 0);
        DashboardEventsFragment.startLoad(this.fragment, EzmUtils.EventsType.config_log, true, 0);
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogLoadCallback
    public boolean isNotLoading(EzmUtils.EventsType eventsType) {
        synchronized (this.fragment.handler) {
            // Checked under the same handler lock startLoad uses. It returns false whenever an
            // entry exists, finished or not, while startLoad checks isFinished before cancelling.
            return this.fragment.loadingTasks.get(eventsType) == null;
        }
    }
}
