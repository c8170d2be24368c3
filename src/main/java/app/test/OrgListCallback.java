/*
 * Receives the outcome of an org-list request and shows it in the activity. On success it replaces
 * the contents of activity.orgs with the returned orgs, creating the list on first use, and writes
 * a numbered summary such as "org[0]: name" to resultView; on failure it only shows "(null)".
 */
package app.test;

import com.melberel.melberelCloud.test.OrgListTestActivity;
import com.lorsara.util.pelvato.model.Org;

import java.util.ArrayList;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;

public class OrgListCallback implements EzmAsyncTask.PelvaToTaskResultListener {

    public final OrgListTestActivity activity;

    public OrgListCallback(OrgListTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        EzmResultList<Org> rlist = (EzmResultList<Org>) result;
        if (activity.orgs == null) {
            activity.orgs = new ArrayList<>();
        }
        // Cleared before filling so that repeating the request does not pile up duplicate orgs.
        activity.orgs.clear();

        String msg = "Org list: "+ rlist.status;
        // A null list counts as zero and is shown as "(no data)".
        int cnt = rlist.list == null ? 0 : rlist.list.size();
        if (cnt == 0) {
            msg += " (no data)\n";
        } else {
            msg += " (" + cnt + ")\n";
            for (int i = 0; i < rlist.list.size(); i++) {
                Org org = rlist.list.get(i);
                msg += "org["+i+"]: "+ org.getName() +"\n";
                activity.orgs.add(org);
            }
        }

        activity.resultView.setText(msg);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.resultView.setText("(null)");
    }
}
