/*
 * Starts one organisation-list task for the signed-in user when the activity becomes visible, and
 * cancels it when the activity stops. The tasks list is the shared state between the two
 * callbacks: onStart adds a task only while the list is empty, and onStop cancels any task still
 * running and then empties the list, so each start adds at most one task.
 */
package com.melberel.melberelCloud.test;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.base.LocalizedActivity;
import app.test.OrgListCallback;
import app.test.OrgListTask;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Org;

import pelvato.api.FalconApi;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class OrgListTestActivity extends LocalizedActivity {
    public TextView resultView;
    public List<EzmAsyncTask> tasks = new ArrayList<EzmAsyncTask>();
    public Handler handler = new Handler();

    public ArrayList<Org> orgs = null;
    public FalconApi ezmClient = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_jsonresult);

        resultView = (TextView)findViewById(R.id.result);
    }

    @Override
    public void onStart() {
        super.onStart();

        String id = EzmUtils.getUserId();
        if (id == null) return;

        ezmClient = EzmUtils.getEzmClient();
        // An empty list means no task from an earlier start is still held, so a repeated onStart
        // before onStop does not queue a second task.
        if (tasks.size() <= 0) {
            final OrgListTask task = new OrgListTask(this, handler, new OrgListCallback(this), id);
            synchronized (tasks) {
                tasks.add(task);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Tasks already canceled or finished are skipped. A failure while canceling is printed and
        // does not end the loop, so the remaining tasks are still canceled and the list is still
        // cleared.
        for (EzmAsyncTask task : tasks) {
            if (!task.isCanceled() && !task.isFinished()) {
                try {
                    task.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        synchronized (tasks) {
            tasks.clear();
        }
    }
}
