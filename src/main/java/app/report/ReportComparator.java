/*
 * Comparator whose kind picks one of three orderings, each reading its sort settings from the
 * target object: kind 0 orders a ReportFragment's reports by title or last report time, kind 1
 * orders NetworkSelectorAdapter items by updatedTime, and any other kind orders OrgStatInfo
 * entries by modified time. The settings are read on every compare call, so a list must be sorted
 * again after they change.
 */
package app.report;

import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.OrganizationReport;
import com.melberel.melberelCloud.report.ReportFragment;

import java.util.Comparator;
import java.util.Objects;

import app.ui.NetworkSelectorAdapter;
import app.ui.OrgSelectorAdapter;

public final class ReportComparator implements Comparator {
    public final int kind;
    /**
     * Cast in compare according to kind; a target of the wrong class for the kind throws
     * ClassCastException.
     */
    public final Object target;

    public ReportComparator(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int order;
        int sign = 0;
        // Default for the third ordering: it stays -1 when the first entry has a nonzero time and
        // the second a zero one, so zero times sort last.
        int result = -1;
        switch (this.kind) {
            case 0:
                ReportFragment reportFragment = (ReportFragment) this.target;
                OrganizationReport.Report report = (OrganizationReport.Report) obj;
                OrganizationReport.Report report2 = (OrganizationReport.Report) obj2;
                ReportFragment.SortMode sortMode = reportFragment.sortMode;
                ReportFragment.SortMode sortMode2 = ReportFragment.SortMode.NAME;
                if (sortMode == sortMode2) {
                    // Case-sensitive String ordering. A null title throws; a report that never
                    // ran has a null lastReportTime, which sorts before any time.
                    order = report.getTitle().compareTo(report2.getTitle());
                } else {
                    // Every SortMode other than NAME orders by lastReportTime.
                    order = Comparator.nullsFirst(Comparator.<Long>naturalOrder()).compare(report.getLastReportTime(), report2.getLastReportTime());
                }
                // order is returned as is when sortAscending is false and negated when it is true;
                // for example order 3 with sortAscending set returns -3.
                if (!reportFragment.sortAscending) {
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
                // Items whose isNetwork is false come before those where it is true, whatever
                // their times.
                if (isNetwork != networkItem2.isNetwork) {
                    if (!isNetwork) {
                        return -1;
                    }
                    return 1;
                }
                long time = networkItem.updatedTime;
                // Zero updatedTime sorts last. When both are zero, the items are reported as
                // equal.
                if (time == 0) {
                    return networkItem2.updatedTime == 0 ? 0 : 1;
                }
                long otherTime = networkItem2.updatedTime;
                if (otherTime == 0) {
                    return -1;
                }
                // selectable puts larger updatedTime first: for a first item at 500 and a second
                // at 200, Long.compare(200, 500) is -1, so 500 leads; without selectable, 200
                // leads.
                if (networkSelectorAdapter.selectable) {
                    return Long.compare(otherTime, time);
                }
                return Long.compare(time, otherTime);
            default:
                OrgSelectorAdapter orgSelectorAdapter = (OrgSelectorAdapter) this.target;
                OrgStatInfo orgStatInfo = (OrgStatInfo) obj;
                OrgStatInfo orgStatInfo2 = (OrgStatInfo) obj2;
                Objects.requireNonNull(orgSelectorAdapter);
                // Zero modified time sorts last, and both zero returns 0. showPro puts
                // newest first; otherwise oldest comes first.
                if (orgStatInfo.getModifiedTime() == 0) {
                    result = orgStatInfo2.getModifiedTime() == 0 ? 0 : 1;
                } else if (orgStatInfo2.getModifiedTime() != 0) {
                    if (orgSelectorAdapter.showPro) {
                        result = Long.compare(orgStatInfo2.getModifiedTime(), orgStatInfo.getModifiedTime());
                    } else {
                        result = Long.compare(orgStatInfo.getModifiedTime(), orgStatInfo2.getModifiedTime());
                    }
                }
                return result;
        }
    }
}
