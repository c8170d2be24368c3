/*
 * Responds to picks in the network overview list by opening screens from the host's organization
 * list activity. Picking a site opens the dashboard and records the visit in a list kept per user
 * and organization. That list holds at most five recent sites, newest last. Picking a network
 * opens the network site screen in edit mode. Both paths cast host.listener to
 * QuariViaHierarchyList, so the host's listener must be that activity.
 */
package app.ui;

import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaHierarchyList;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;

/**
 * 設定OverviewAdapter監聽
 */
public class SiteSelectionListener implements NetworkOverviewAdapter.NetworkListener {

    public final HvOverviewView host;

    public SiteSelectionListener(HvOverviewView hvOverviewView) {
        this.host = hvOverviewView;
    }

    @Override
    public void onHvSelected(final String hvId, final String networkId, final String siteName) {
        // With no listener attached nothing happens, including the record update.
        if (host.listener != null) {
            QuariViaHierarchyList organizationsActivity = (QuariViaHierarchyList) host.listener;
            Intent intent = new Intent(organizationsActivity, DashboardActivity.class);
            intent.putExtra("orgId", organizationsActivity.orgComponent.getOrgId());
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("name", siteName);
            // Request code 106 identifies this launch when its result comes back.
            organizationsActivity.startActivityForResult(intent, 106);
            organizationsActivity.hasMonitored = true;

            UserProfile userProfile = organizationsActivity.orgComponent.getMUserProfile();
            if (userProfile != null) {
                // Records are saved only for a known user, and only when a saved list was
                // restored; a null result skips saving.
                List<EzmUtils.MonitorRecord> savedRecords = EzmUtils.restoreMonitorRecord(organizationsActivity.getApplicationContext(), userProfile.getId(), organizationsActivity.orgComponent.getOrgInfo().getId());

                if (savedRecords != null) {
                    // Copied into a new list, so removals and additions do not touch the restored
                    // one.
                    ArrayList<EzmUtils.MonitorRecord> records = new ArrayList<>(savedRecords);

                    // 尋找已經存在的紀錄
                    EzmUtils.MonitorRecord recordToRemove = null;
                    for (EzmUtils.MonitorRecord record : records) {

                        // A site without a network id matches a record by hvId that also has no
                        // network id. Otherwise only the network id is compared, so the same
                        // network under another hvId still matches.
                        if (networkId == null) {
                            if (record.hvId.equals(hvId) && record.networkId == null) {
                                recordToRemove = record;
                                break;
                            }
                        } else {
                            if (record.networkId != null && record.networkId.equals(networkId)) {
                                recordToRemove = record;
                                break;
                            }
                        }
                    }

                    // 找到已存在之紀錄，先從清單中移除。
                    if (recordToRemove != null) {
                        // Removing the match before appending moves a revisited site to the newest
                        // end instead of listing it twice.
                        records.remove(recordToRemove);
                    }

                    // 新增紀錄於尾端
                    records.add(records.size(), new EzmUtils.MonitorRecord(hvId, networkId, siteName, System.currentTimeMillis()));

                    // 若紀錄超過5個，移除最舊之紀錄
                    if (records.size() > 5) {
                        // For example, five records plus a new site make six, and index 0, the
                        // oldest, is dropped. Revisiting a listed site removes it first, so the
                        // count stays at five.
                        records.remove(0);
                    }

                    EzmUtils.saveMonitorRecord(organizationsActivity.getApplicationContext(), userProfile.getId(), organizationsActivity.orgComponent.getOrgInfo().getId(), records);
                }
            }
        }
    }

    @Override
    public void onNetworkSelected(NetworkHierarchy networkHierarchy) {
        QuariViaHierarchyList organizationsActivity = (QuariViaHierarchyList) host.listener;
        Intent networkIntent = new Intent(organizationsActivity, NetworkSiteActivity.class);
        networkIntent.putExtra("PARAMS_ORG_ID", organizationsActivity.orgComponent.getOrgInfo().getId());
        networkIntent.putExtra("PARAMS_HV_ID", networkHierarchy.getHvId());
        networkIntent.putExtra("PARAMS_IS_EDIT_MODE", true);
        // The whole NetworkHierarchy goes into the intent, which requires it to be Parcelable or
        // Serializable.
        networkIntent.putExtra("PARAMS_NETWORK_INFO", networkHierarchy);
        // Request code 10001 identifies this launch's result.
        organizationsActivity.startActivityForResult(networkIntent, 10001);
    }
}
