/*
 * Comparator whose kind picks one of three orderings, reading sort settings from the target on
 * every call: kind 0 orders a TaskActivity's ReportTasks by cover letter title or created time,
 * kind 1 orders NetworkSelectorAdapter items by createdTime, and any other kind orders OrgStatInfo
 * entries by created time.
 */
package app.report;

import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.melberelCloud.report.TaskActivity;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.ReportTask;

import java.util.Comparator;
import java.util.Objects;

import app.ui.NetworkSelectorAdapter;
import app.ui.OrgSelectorAdapter;

public final class TaskComparator implements Comparator {
    public final int kind;
    public final Object target;

    public TaskComparator(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int order;
        int sign = 0;
        // Default for the third ordering: -1 is kept when only the second entry has a zero time.
        int result = -1;
        switch (this.kind) {
            case 0:
                TaskActivity taskActivity = (TaskActivity) this.target;
                ReportTask reportTask = (ReportTask) obj;
                ReportTask reportTask2 = (ReportTask) obj2;
                ReportFragment.SortMode sortMode = taskActivity.sortMode;
                ReportFragment.SortMode sortMode2 = ReportFragment.SortMode.NAME;
                if (sortMode == sortMode2) {
                    // Case-sensitive title order; a null cover letter or title throws
                    // NullPointerException.
                    order = reportTask.getCoverLetter().getTitle().compareTo(reportTask2.getCoverLetter().getTitle());
                } else {
                    // Every SortMode other than NAME orders by createdTime through its compareTo,
                    // so a null first createdTime throws.
                    order = reportTask.getCreatedTime().compareTo(reportTask2.getCreatedTime());
                }
                // sortAscending false keeps the natural order and true negates it, so title "b"
                // against "a" (compareTo 1) yields -1.
                if (!taskActivity.sortAscending) {
                    return order;
                }
                sign = -1;
                return order * sign;
            case 1:
                NetworkSelectorAdapter networkSelectorAdapter = (NetworkSelectorAdapter) this.target;
                NetworkSelectorAdapter.NetworkItem networkItem = (NetworkSelectorAdapter.NetworkItem) obj;
                NetworkSelectorAdapter.NetworkItem networkItem2 = (NetworkSelectorAdapter.NetworkItem) obj2;
                Objects.requireNonNull(networkSelectorAdapter);
                boolean isNetwork = networkItem.isNetwork;
                // Items with isNetwork false sort before those with true, before any time is
                // compared.
                if (isNetwork != networkItem2.isNetwork) {
                    if (!isNetwork) {
                        return -1;
                    }
                    return 1;
                }
                long time = networkItem.createdTime;
                // Zero createdTime sorts last. When both are zero, they compare as equal.
                if (time == 0) {
                    return networkItem2.createdTime == 0 ? 0 : 1;
                }
                long otherTime = networkItem2.createdTime;
                if (otherTime == 0) {
                    return -1;
                }
                // selectable puts larger createdTime first: times 500 and 200 give
                // Long.compare(200, 500) = -1, so 500 leads; otherwise 200 leads.
                if (networkSelectorAdapter.selectable) {
                    return Long.compare(otherTime, time);
                }
                return Long.compare(time, otherTime);
            default:
                OrgSelectorAdapter orgSelectorAdapter = (OrgSelectorAdapter) this.target;
                OrgStatInfo orgStatInfo = (OrgStatInfo) obj;
                OrgStatInfo orgStatInfo2 = (OrgStatInfo) obj2;
                Objects.requireNonNull(orgSelectorAdapter);
                // Zero createdTime sorts last and two zeros compare equal; showPro puts newer
                // first, otherwise older first.
                if (orgStatInfo.getCreatedTime() == 0) {
                    result = orgStatInfo2.getCreatedTime() == 0 ? 0 : 1;
                } else if (orgStatInfo2.getCreatedTime() != 0) {
                    if (orgSelectorAdapter.showPro) {
                        result = Long.compare(orgStatInfo2.getCreatedTime(), orgStatInfo.getCreatedTime());
                    } else {
                        result = Long.compare(orgStatInfo.getCreatedTime(), orgStatInfo2.getCreatedTime());
                    }
                }
                return result;
        }
    }
}
