/*
 * Handles the loaded org hierarchy list for QuariViaActivity. A 200 response with a non-empty list
 * is stored in the org component, and while a reload is awaited it may jump straight to a network
 * dashboard. Whatever the status, it then opens any notified network, hands a copy of the list to
 * every live hierarchy listener and refreshes monitor records, in that order. Failures are
 * ignored.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;

public class HierarchyLoadListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final QuariViaActivity activity;

    public HierarchyLoadListener(QuariViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {

    }

    @Override
    public void onSuccess(Object result) {
        // This starts true and is cleared only when every check for a direct jump passes.
        boolean networkDashboardInvalid = true;
        EzmResultList hvList = (EzmResultList) result;
        if (hvList.status == 200 && !hvList.list.isEmpty()) {
            activity.orgComponent.setHVList(hvList.list);
            // Only a result of exactly one hierarchy, received while isWaitingReload is set, can
            // trigger the jump.
            if (activity.isWaitingReload && hvList.list.size() == 1) {
                OrgHierarchy hv = (OrgHierarchy) hvList.list.get(0);
                // A bare root with a single populated network opens that network's dashboard directly
                try {
                    if (hv.getName().equals("root") && hv.getHvIdList().isEmpty() && hv.getNetworkList().size() == 1 && hv.getNetworkList().get(0).getDeviceCount() > 0) {
                        networkDashboardInvalid = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!networkDashboardInvalid) {
                    // The flag is cleared before opening, so later loads do not jump again.
                    activity.isWaitingReload = false;
                    // The ids come from the org component's root hierarchy and its first network,
                    // not from hv itself.
                    OrgHierarchy defaultHV = activity.orgComponent.getRootHV();
                    activity.openNetworkDashboard(defaultHV.getId(), defaultHV.getNetworkList().get(0).getId());
                }
            }
        }
        // The list is built from hvList.list even when the status is not 200, and every listener
        // receives this same copy.
        ArrayList<OrgHierarchy> list = new ArrayList<>(hvList.list);
        Handler handler = QuariViaActivity.mainHandler;
        activity.openNotifiedNetwork();
        synchronized (activity.hierarchyListeners) {
            // A copy, since a listener may remove itself when told.
            Iterator<WeakReference<QuariViaActivity.HierarchyListener>> iterator = new ArrayList<>(activity.hierarchyListeners).iterator();
            // Listeners whose weak reference has been cleared are skipped.
            while (iterator.hasNext()) {
                QuariViaActivity.HierarchyListener listener = iterator.next().get();
                if (listener != null) {
                    listener.onHierarchiesLoaded(list);
                }
            }
        }
        activity.refreshMonitorRecords(true);
    }

}
