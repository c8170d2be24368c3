/*
 * Comparator whose type code selects one of three orderings: report details by file name or
 * creation time, network items split by isNetwork and then by name, or org stats by name. Each
 * branch casts owner to its own type and reads that owner's direction flag on every compare, so
 * changing the flag affects the next sort without a new comparator. Both compared objects must
 * match the branch's element type.
 */
package app.report;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.OrganizationReport;

import java.util.Comparator;

import app.ui.NetworkSelectorAdapter;
import app.ui.OrgSelectorAdapter;

public final class SortComparator implements Comparator {
    public final int type;
    public final Object owner;

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 0: {
                ReportDetailActivity reportDetailActivity = (ReportDetailActivity) this.owner;
                OrganizationReport.ReportDetail firstDetail = (OrganizationReport.ReportDetail) first;
                OrganizationReport.ReportDetail secondDetail = (OrganizationReport.ReportDetail) second;
                // Compares names in NAME mode and created times otherwise; when sortAscending is
                // true the result is negated, e.g. "a" against "b" then returns a positive value,
                // putting "b" first.
                int defaultValue = 0;
                if (reportDetailActivity.sortMode == ReportFragment.SortMode.NAME) {
                    defaultValue = firstDetail.getFileName().compareTo(secondDetail.getFileName());
                }
                else {
                    defaultValue = firstDetail.getCreatedTime().compareTo(secondDetail.getCreatedTime());
                }
                if (reportDetailActivity.sortAscending) {
                    defaultValue *= -1;
                }
                return defaultValue;
            }
            case 1: {
                NetworkSelectorAdapter networkSelectorAdapter = (NetworkSelectorAdapter) this.owner;
                NetworkSelectorAdapter.NetworkItem firstItem = (NetworkSelectorAdapter.NetworkItem) first;
                NetworkSelectorAdapter.NetworkItem secondItem = (NetworkSelectorAdapter.NetworkItem) second;
                // Items with different isNetwork values put the non-network item first, since an
                // isNetwork item compares as 1. Items with equal isNetwork values compare by name,
                // reversed when selectable is true.
                int result = firstItem.isNetwork == secondItem.isNetwork ? (networkSelectorAdapter.selectable ?
                        secondItem.name.compareTo(firstItem.name) : firstItem.name.compareTo(secondItem.name)) : (firstItem.isNetwork ? 1 : -1);
                return result;
            }
            default: {
                OrgSelectorAdapter orgSelectorAdapter = (OrgSelectorAdapter) this.owner;
                OrgStatInfo firstInfo = (OrgStatInfo) first;
                OrgStatInfo secondInfo = (OrgStatInfo) second;
                // showPro swaps the operands, so names sort in reverse when it is true and
                // ascending otherwise.
                String name = orgSelectorAdapter.showPro ? secondInfo.getName() : firstInfo.getName();
                String name2 = orgSelectorAdapter.showPro ? firstInfo.getName() : secondInfo.getName();
                return name.compareTo(name2);
            }
        }
    }

    /**
     * i selects the ordering: 0 report details, 1 network items, any other value org stats; object
     * must be the matching owner type.
     */
    public SortComparator(Object object,
                          int i) {
        this.type = i;
        this.owner = object;
    }
}
