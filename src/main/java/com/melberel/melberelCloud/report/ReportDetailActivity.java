/*
 * Shows one organization report's detail rows in a sortable list, built from JSON passed in the
 * launching intent. onCreate parses the report and task, wires the toolbar, sort and
 * pull-to-refresh controls, and fills the list through updateReportList. updateReportList sorts
 * and submits the rows and updates the count, and onFilterApplied stores a new sort mode and
 * direction and resorts the current rows the same way. For admins, dispatchTouchEvent offers
 * touches that begin inside the list to the list before normal dispatch. When a child screen
 * reports an update, the activity marks its own result as updated and reloads the details.
 */
package com.melberel.melberelCloud.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.OrganizationReport;
import com.lorsara.util.pelvato.model.ReportTask;

import app.base.FragmentHostActivity;
import compat.ThemeResources;
import app.dialog.RegularDialog;
import app.dialog.ReportFilterDialog;
import app.handlers.ClickHandler;
import app.handlers.DispatchClickListener;
import app.report.DelegatingCallback;
import app.report.ReportButtonClickListener;
import app.report.ReportDetailLoadTask;
import app.report.ReportDetailReloadListener;
import app.report.SortComparator;
import app.report.TaskRunner;
import app.ui.ReportDetailAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.view.ScrollableListView;

public class ReportDetailActivity extends FragmentHostActivity implements ReportDetailAdapter.ReportActionListener, ReportFilterDialog.FilterListener {
    public static final int defaultValue = 0;

    /**
     * orgId is read from the intent, while reportId comes from the parsed report JSON.
     */
    public String orgId, reportId;
    /**
     * Admin flag from the intent; it decides whether the settings button can show, is passed to
     * the adapter, and turns on list-first touch routing.
     */
    public boolean isAdmin = false;
    public SwipeRefreshLayout refreshLayout;
    public TextView reportCountView;
    public ReportDetailAdapter adapter;
    public ScrollableListView listView;
    /**
     * Screen position where the current gesture started inside the list, or -1 for both when it
     * started elsewhere; MOVE and UP are forwarded to the list only while these are non-negative.
     */
    public float touchDownX = -1;
    public float touchDownY = -1;
    public int listWidth = 0, listHeight = 0;
    public ConstraintLayout loadingLayout;
    public ConstraintLayout cl_back;
    public ConstraintLayout cl_setting;
    public TextView tv_title;
    public ReportTask task;
    /**
     * Current sort choice, replaced by onFilterApplied; it defaults to creation time, ascending.
     */
    public ReportFragment.SortMode sortMode = ReportFragment.SortMode.TIME;
    public boolean sortAscending = true;
    public ConstraintLayout sortLayout;
    public TextView sortTextView;
    public ImageView sortIconView;

    public RegularDialog regularDialog;
    public ReportFilterDialog helper;
    /**
     * Created with the activity on the main thread, so it is bound to the main looper; it is
     * handed to the reload task.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        int i = R.id.toolbar;
        applyStatusBarPadding(findViewById(i), true);
        loadingLayout = findViewById(R.id.cl_loading);
        int i2 = R.id.cl_back;
        cl_back = (ConstraintLayout) findViewById(i2);
        refreshLayout = findViewById(R.id.srl);
        cl_setting = (ConstraintLayout) findViewById(R.id.cl_setting);
        tv_title = (TextView) findViewById(R.id.tv_title);
        reportCountView = (TextView) findViewById(R.id.tv_report_number);
        sortLayout = findViewById(R.id.cl_sort);
        sortTextView = (TextView) findViewById(R.id.tv_sort);
        sortIconView = (ImageView) findViewById(R.id.iv_sort);
        listView = (ScrollableListView) findViewById(R.id.rv);

        cl_back.setOnClickListener(new ClickHandler(this, 10));

        cl_setting.setOnClickListener(new ReportButtonClickListener(this, 0));

        sortLayout.setOnClickListener(new DispatchClickListener(this, 12));

        refreshLayout.setOnRefreshListener(new DelegatingCallback(this));
        Intent intent = getIntent();
        // The org id comes in as a plain extra, but the report and task arrive as Gson JSON
        // strings and are turned back into model objects here.
        orgId = intent.getStringExtra("PARAM_ORG_ID");
        isAdmin = intent.getBooleanExtra("PARAM_IS_ADMIN", false);
        String reportData = intent.getStringExtra("PARAM_REPORT_DATA");
        OrganizationReport.Report report = new Gson().fromJson(reportData, OrganizationReport.Report.class);
        reportId = report.getId();
        String taskData = intent.getStringExtra("PARAM_TASK_DATA");
        task = new Gson().fromJson(taskData, ReportTask.class);

        tv_title.setText(report.getTitle());
        boolean isTaskExist = intent.getBooleanExtra("PARAM_IS_TASK_EXIST", false);
        // The settings button shows only for an admin when a task exists; INVISIBLE rather than
        // GONE keeps its space in the toolbar layout.
        if (isAdmin && isTaskExist) {
            cl_setting.setVisibility(View.VISIBLE);
        } else {
            cl_setting.setVisibility(View.INVISIBLE);
        }

        adapter = new ReportDetailAdapter(isAdmin, this);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        // The first rows come straight from the parsed report, so the first display needs no
        // network call.
        updateReportList(report.getDetailList());

        Object lock = ThemeResources.lock;
        refreshLayout.setColorSchemeColors(ThemeResources.resources.getColor(this, R.color.colorPrimary));
        helper = new ReportFilterDialog(this, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isTouch = false;
        try {
            // For admins, gestures that start inside the list are handed to the list first
            if (isAdmin) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new gesture clears the sentinel first, so a gesture that starts
                        // outside the list never reuses the previous start point.
                        touchDownX = touchDownY = -1;
                        int[] listPos = new int[2];
                        // Bounds are measured again on every down event, and the list's screen
                        // origin is stored on the list itself for its own handling.
                        listView.getLocationOnScreen(listPos);
                        listView.offsetX = listPos[0];
                        listView.offsetY = listPos[1];
                        listWidth = listView.getWidth();
                        listHeight = listView.getHeight();

                        float mX = ev.getX();
                        float mY = ev.getY();
                        // Half-open hit test: with the list at (0, 200) and 1080 by 1500, a touch
                        // at y 150 or y 1700 misses, so that whole gesture goes only through
                        // normal dispatch.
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
                            // The sentinel is reset before the up event is forwarded, which ends
                            // the gesture.
                            touchDownX = touchDownY = -1;
                            isTouch = listView.handleTouchEvent(ev);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Any failure while routing is only printed, and the event still goes through normal
            // dispatch.
            e.printStackTrace();
        }

        // If the list consumed the event, normal dispatch is skipped entirely.
        if (isTouch) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    public final void setLoading(boolean isShow) {
        if (isShow) {
            loadingLayout.setVisibility(View.VISIBLE);
            // While the overlay shows, the window ignores all touches; the hide branch clears the
            // flag so input returns.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateReportList(List<OrganizationReport.ReportDetail> reports) {
        // Sorts the passed list in place, so callers must hand over a list they own; the
        // comparator is given this activity.
        Collections.sort(reports, new SortComparator(this, 0));

        adapter.submitList(reports, new TaskRunner(this, 0));
        // The count reflects the rows submitted; for example, 3 rows give "3 " followed by the
        // Reports string.
        reportCountView.setText(reports.size() + " " + getString(R.string.Reports));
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
            // The sort icon is turned 180 degrees for ascending and left at 0 for descending.
            sortIconView.setRotation(180f);
        } else {
            sortIconView.setRotation(0f);
        }

        // The adapter's current rows are copied so the in-place sort inside updateReportList works
        // on a separate list.
        List<OrganizationReport.ReportDetail> tmp = new ArrayList<>(adapter.getCurrentList());
        updateReportList(tmp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 1000 whose data carries PARAM_IS_UPDATE true starts a
        // reload.
        if (requestCode == 1000 && data != null) {
            if (data.getBooleanExtra("PARAM_IS_UPDATE", false)) {
                Intent intent = getIntent();
                // This activity's own result is marked as updated too, so its caller also learns
                // of the change when this screen finishes.
                intent.putExtra("PARAM_IS_UPDATE", true);
                setResult(Activity.RESULT_OK, intent);
                refreshLayout.setRefreshing(true);
                // The spinner is turned on first, and the reload task gets the handler and a
                // listener bound to this activity.
                new ReportDetailLoadTask(this, handler, new ReportDetailReloadListener(this));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
