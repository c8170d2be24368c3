/*
 * Receives the result of an org-statistics request and feeds it to an OrgSelectorDialog through
 * updateList. Each returned entry is replaced by the org info cached in the global org-info map
 * when one exists for its id, and otherwise kept as returned, in the same order. A failure, a null
 * list and an empty list all pass null instead, so the dialog gets the same signal for an error as
 * for no data.
 */
package app.dialog;

import android.util.Log;

import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import my.util.EzmUtils;

public final class OrgStatListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final OrgSelectorDialog owner;

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        // An error carries no list, so the dialog is told there is nothing to show.
        OrgSelectorDialog.updateList(this.owner, null);
        Objects.requireNonNull(this.owner);
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object result) {
        EzmResultList ezmResultList = (EzmResultList) result;
        List<OrgStatInfo> list = ezmResultList.list;
        // A null list counts as size zero and takes the same path as an empty one.
        int size = list == null ? 0 : list.size();
        if (size > 0) {
            StringBuilder sb = new StringBuilder("Org-stat list (" + size + ")\n");
            HashMap<String, OrgComponent> orgInfoMap = EzmUtils.getOrgInfoMap();
            ArrayList arrayList = new ArrayList();
            Iterator it = ezmResultList.list.iterator();
            while (it.hasNext()) {
                OrgStatInfo orgStatInfo = (OrgStatInfo) it.next();
                // The lookup is by org id. Only a component whose org info is non-null replaces
                // the server entry; a missing component or null info keeps the entry as it came
                // back.
                OrgComponent orgComponent = orgInfoMap.get(orgStatInfo.getId());
                if (orgComponent != null) {
                    OrgStatInfo orgInfo = orgComponent.getOrgInfo();
                    if (orgInfo != null) {
                        orgStatInfo = orgInfo;
                    }
                }
                arrayList.add(orgStatInfo);
            }
            OrgSelectorDialog.updateList(this.owner, arrayList);
        } else {
            OrgSelectorDialog.updateList(this.owner, null);
        }
        // This is logged for both outcomes, with size 0 when null was passed on.
        Log.d("OrgSelector", "get org-stat list done (" + size + ").");
        Objects.requireNonNull(this.owner);
    }

    public OrgStatListener(OrgSelectorDialog orgSelectorDialog) {
        this.owner = orgSelectorDialog;
    }
}
