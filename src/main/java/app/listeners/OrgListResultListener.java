/*
 * Applies the org list response. It replaces the activity's shared org list under that list's lock
 * and publishes an id-to-component map. It then pushes the orgs and badge counts into the
 * presenter's adapter, hides the loading state and marks the list request finished.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import app.ui.OrgListAdapter;
import app.ui.OrgListPresenter;
import app.ui.callback.EventRelay;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import my.util.EzmUtils;

public class OrgListResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final OrgListActivity activity;

    public OrgListResultListener(OrgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        EzmResultList resultList = (EzmResultList) result;
        int responseCode = resultList.status;
        int size = 0;
        if (resultList.list != null){
            size = resultList.list.size();
        }

        // Each returned OrgStatInfo is copied in order; a null or empty list leaves the activity's
        // list empty.
        if (size > 0) {
            new StringBuilder("Org-stat list (" + size
                    + ")\n");
            List<OrgStatInfo> list = resultList.list;

            synchronized (activity.orgs) {
                activity.orgs.clear();
                for (int i = 0; i < list.size(); i++) {
                    OrgStatInfo stat = list.get(i);
                    stat.getName();
                    activity.orgs.add(stat);
                }
            }
        } else {
            synchronized (activity.orgs) {
                activity.orgs.clear();
            }
        }

        // Counts are rebuilt only when the notification summary request has already finished;
        // otherwise NotificationSummaryListener rebuilds them when it sees orgListTask cleared.
        if (activity.orgStatTask == null) {
            activity.updateOrgCounts();
        }

        // 將OrgStatInfo轉成OrgComponent
        HashMap<String, OrgComponent> componentMap = new HashMap<>();
        for (int i = 0; i < activity.orgs.size(); i++) {
            // Map key is the org id, so a duplicate id keeps only the later org.
            componentMap.put(activity.orgs.get(i).getId(), new OrgComponent(activity.orgs.get(i)));
        }
        EzmUtils.setOrgInfoMap(componentMap);

        // 將資料更新到UI上
        OrgListPresenter presenter = activity.presenter;
        List orgs = activity.orgs;
        ArrayList counts = activity.orgCounts;
        // Relay with code 5 becomes the adapter's item click listener, set only when there are
        // orgs to show.
        EventRelay relay = new EventRelay(activity, 5);
        // With no orgs, the list view is hidden, the adapter is emptied and the no-org message is shown.
        if (orgs.isEmpty()) {
            presenter.recycler.setVisibility(View.GONE);
            presenter.adapter.orgs.clear();
            presenter.adapter.badgeCounts.clear();
            presenter.adapter.notifyDataSetChanged();
            Toast.makeText(presenter.context,
                    presenter.context.getResources().getString(R.string.NoOrgMessage),
                    Toast.LENGTH_SHORT).show();
        } else {
            presenter.recycler.setVisibility(View.VISIBLE);
            OrgListAdapter adapter = presenter.adapter;
            adapter.orgs.clear();
            // The adapter gets a new list built from the orgs, not the activity's list object
            // itself.
            adapter.orgs.addAll(new ArrayList(orgs));
            // The counts are replaced like the orgs; a null counts list leaves them empty.
            adapter.badgeCounts.clear();
            if (counts != null) {
                adapter.badgeCounts.addAll(new ArrayList(counts));
            } else {
                adapter.badgeCounts.clear();
            }
            adapter.itemClickListener = relay;
            adapter.notifyDataSetChanged();
        }
        Log.d("OrgListActivity", "get org-stat list done (" + size + ").");

        // 載入 loading 取消
        activity.presenter.setLoading(false);

        // 任務執行完畢
        activity.orgListTask = null;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // On failure the activity's orgs are emptied, but the adapter is not updated, so rows
        // already shown stay visible.
        synchronized (activity.orgs) {
            activity.orgs.clear();
        }
        String code = error.code;

        // 載入 loading 取消
        activity.presenter.setLoading(false);

        // 任務執行完畢
        activity.orgListTask = null;
    }

}
