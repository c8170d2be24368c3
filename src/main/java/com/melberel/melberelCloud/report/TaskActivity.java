/*
 * Lists an organization's scheduled report tasks, fetched with listSchedules and shown sorted with
 * a count, or shows an empty-state view. onCreate reads the org id and the admin and pro flags,
 * wires the controls, starts the refresh spinner and calls loadTasks. showTasks is the one place
 * that switches between the list and empty views, and it stops the spinner on every call.
 * onFilterApplied changes the sort and resorts the rows already shown, and openTaskDetail opens a
 * task with request code 1000 so that a returned update triggers another load. submitTaskAction
 * runs a report for a type while setLoading locks the window, and marks this activity's result as
 * updated.
 */
package com.melberel.melberelCloud.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.ReportTask;

import app.base.FragmentHostActivity;
import app.syvinor.RadioCallbacks;
import compat.ThemeResources;
import app.dialog.RegularDialog;
import app.dialog.ReportFilterDialog;
import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import app.report.TaskClickListener;
import app.report.TaskComparator;
import app.ui.ReportTaskAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import my.view.ScrollableListView;

public class TaskActivity extends FragmentHostActivity implements ReportTaskAdapter.ReportTaskCallback, ReportFilterDialog.FilterListener {
    public static final int defaultValue = 0;

    public String orgId;
    /**
     * Both flags come from the intent; isAdmin controls the task button, the add icon and
     * list-first touch routing.
     */
    public boolean isAdmin = false, isPro = false;
    public ConstraintLayout backLayout;
    public LinearLayout ll_empty;
    public LinearLayout ll_task;
    public ImageView iv_add;
    public SwipeRefreshLayout refreshLayout;
    public Button btn_task;
    public TextView tv_number;
    public ReportTaskAdapter adapter;
    public ScrollableListView listView;
    /**
     * Start of the current gesture inside the list, or -1 when it began elsewhere; later MOVE and
     * UP events are forwarded to the list only while these are non-negative.
     */
    public float touchDownX = -1;
    public float touchDownY = -1;
    public int listWidth = 0, listHeight = 0;
    public ConstraintLayout loadingLayout;
    public ReportFragment.SortMode sortMode = ReportFragment.SortMode.TIME;
    public boolean sortAscending = true;
    public ConstraintLayout sortLayout;
    public TextView sortTextView;
    public ImageView sortIconView;

    public ReportFilterDialog helper;
    public RegularDialog regularDialog;
    public RegularDialog actionDialog;
    /**
     * Bound to the main looper because the activity is built on the main thread; both requests are
     * given it.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        backLayout = findViewById(R.id.cl_back);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        refreshLayout = findViewById(R.id.srl);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        btn_task = (Button) findViewById(R.id.btn_task);
        ll_task = (LinearLayout) findViewById(R.id.ll_task);
        sortLayout = findViewById(R.id.cl_sort);
        tv_number = (TextView) findViewById(R.id.tv_number);
        sortTextView = (TextView) findViewById(R.id.tv_sort);
        sortIconView = (ImageView) findViewById(R.id.iv_sort);
        listView = (ScrollableListView) findViewById(R.id.rv);
        loadingLayout = findViewById(R.id.cl_loading);

        backLayout.setOnClickListener(new TaskClickListener(this, 0));

        iv_add.setOnClickListener(new app.handlers.DispatchClickListener(this, 14));

        btn_task.setOnClickListener(new ClickDispatcher(this, 14));

        refreshLayout.setOnRefreshListener(new RadioCallbacks(this, 3));

        sortLayout.setOnClickListener(new TaskClickListener(this, 1));

        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAM_ORG_ID");
        isAdmin = intent.getBooleanExtra("PARAM_IS_ADMIN", false);
        isPro = intent.getBooleanExtra("PARAM_IS_PRO", false);

        // The task button is only ever made visible here, for admins; otherwise it keeps the
        // layout's visibility.
        if (isAdmin) {
            btn_task.setVisibility(View.VISIBLE);
        }

        Object lock = ThemeResources.lock;
        refreshLayout.setColorSchemeColors(ThemeResources.resources.getColor(this, R.color.colorPrimary));
        // The spinner is started before the first load, and showTasks or the failure path stops
        // it.
        refreshLayout.setRefreshing(true);

        adapter = new ReportTaskAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);

        helper = new ReportFilterDialog(this, this);

        loadTasks();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isTouch = false;
        try {
            // For admins, gestures that start inside the list are handed to the list first
            if (isAdmin) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each down event clears the sentinel, so a gesture that starts outside
                        // the list leaves MOVE and UP to normal dispatch.
                        touchDownX = touchDownY = -1;
                        int[] listPos = new int[2];
                        // Bounds are measured again on each down event, and the list's screen
                        // origin is stored on the list for its own use.
                        listView.getLocationOnScreen(listPos);
                        listView.offsetX = listPos[0];
                        listView.offsetY = listPos[1];
                        listWidth = listView.getWidth();
                        listHeight = listView.getHeight();

                        float mX = ev.getX();
                        float mY = ev.getY();
                        // Half-open bounds: a list at x 0 that is 1080 wide accepts x from 0 up to
                        // just below 1080, but not 1080 itself.
                        if ((mX >= listPos[0] && mX < (listPos[0] + listWidth)) &&
                                (mY >= listPos[1] && mY < (listPos[1] + listHeight))) {
                            touchDownX = mX;
                            touchDownY = mY;
                            isTouch = listView.handleTouchEvent(ev);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchDownX >= 0 && touchDownY >= 0) {
                            isTouch = listView.handleTouchEvent(ev);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (touchDownX >= 0 && touchDownY >= 0) {
                            // Reset before forwarding, so the next gesture starts with no stale
                            // start point.
                            touchDownX = touchDownY = -1;
                            isTouch = listView.handleTouchEvent(ev);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Routing errors are only printed, and the event still goes through normal dispatch.
            e.printStackTrace();
        }

        // An event the list consumed skips the activity's normal dispatch.
        if (isTouch) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFilterApplied(ReportFragment.SortMode key, boolean ascending) {
        sortMode = key;
        sortAscending = ascending;
        switch (sortMode) {
            case TIME:
                sortTextView.setText(getString(R.string.Created_Time));
                break;
            case NAME:
                sortTextView.setText(getString(R.string.Name));
                break;
        }

        if (sortAscending) {
            sortIconView.setRotation(180f);
        } else {
            sortIconView.setRotation(0f);
        }

        // Copies the rows already shown and resorts them; no new load is made.
        List<ReportTask> tmp = new ArrayList<>(adapter.getCurrentList());
        showTasks(tmp);
    }

    public void showTasks(List<ReportTask> tasks) {
        // Null and empty both show the empty view, and the add icon is left as it was.
        if (tasks == null || tasks.isEmpty()) {
            ll_task.setVisibility(View.INVISIBLE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            // The add icon appears only for admins with at least one task, and nothing here hides
            // it again.
            if (isAdmin) {
                iv_add.setVisibility(View.VISIBLE);
            }
            // Sorting works on a copy, so the caller's list keeps its order.
            List<ReportTask> list = new ArrayList<>(tasks);
            Collections.sort(list, new TaskComparator(this, 0));
            // Once the list is applied, it scrolls back to the top.
            adapter.submitList(list, () -> listView.scrollToPosition(0));
            // For example, 5 tasks give "5 " followed by the Tasks string.
            tv_number.setText(list.size() + " " + getString(R.string.Tasks));
            ll_empty.setVisibility(View.INVISIBLE);
            ll_task.setVisibility(View.VISIBLE);
        }

        // This runs in both branches, so every call to showTasks ends the refresh spinner.
        refreshLayout.setRefreshing(false);
    }

    public final void loadTasks() {
        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                JsonElement json = (JsonElement) result;
                // The response is read as an object whose "schedules" array holds the task JSON.
                JsonArray array = json.getAsJsonObject().get("schedules").getAsJsonArray();
                // Gson needs the generic list type from ReportTaskListType to build ReportTask
                // elements.
                List<ReportTask> tasks = new Gson().fromJson(array, new ReportTaskListType(this).getType());
                showTasks(tasks);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // On failure both the overlay and the spinner are cleared, and the tasks already
                // shown stay in place.
                setLoading(false);
                refreshLayout.setRefreshing(false);
            }
        };

        new EzmAsyncTask(handler, listener) {
            @Override
            public Object getResult() throws Exception {
                // Lists the schedules for the orgId taken from the intent.
                return EzmUtils.getEzmClient().listSchedules(orgId);
            }

            @Override
            public void setFinish() {
            }
        };
    }

    public void setLoading(boolean isShown) {
        if (isShown) {
            loadingLayout.setVisibility(View.VISIBLE);
            // While the overlay shows, the window takes no touches; hiding the overlay clears the
            // flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is the one openTaskDetail uses, so an updated task detail reloads this
        // list.
        if (requestCode == 1000 && data != null) {
            if (data.getBooleanExtra("PARAM_IS_UPDATE", false)) {
                Intent intent = getIntent();
                // Marks this activity's own result as updated so its caller learns of the change.
                intent.putExtra("PARAM_IS_UPDATE", true);
                setResult(Activity.RESULT_OK, intent);
                refreshLayout.setRefreshing(true);
                loadTasks();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void submitTaskAction(final String type) {
        // The window is locked before the request, and both callbacks unlock it.
        setLoading(true);
        Intent intent = getIntent();
        // The result is marked as updated before the request is made, so it stays marked even if
        // the request fails.
        intent.putExtra("PARAM_IS_UPDATE", true);
        setResult(Activity.RESULT_OK, intent);
        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                String str = (String) result;
                setLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                setLoading(false);
            }
        };

        new EzmAsyncTask(handler, listener) {
            @Override
            public Object getResult() throws Exception {
                // Runs a schedule report request for the org and the given type, and passes the
                // response on as a string.
                return EzmUtils.getEzmClient().runScheduleReport(orgId, type).toString();
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /**
     * The task travels as Gson JSON along with the org id and admin flag, and the child starts
     * with request code 1000 so its update result reaches onActivityResult.
     */
    public void openTaskDetail(ReportTask task) {
        Intent intent = new Intent(this, TaskDetailActivity.class);
        intent.putExtra("PARAM_ORG_ID", orgId);
        intent.putExtra("PARAM_IS_ADMIN", isAdmin);
        intent.putExtra("PARAM_TASK_DATA", new Gson().toJson(task));
        startActivityForResult(intent, 1000);
    }
}
