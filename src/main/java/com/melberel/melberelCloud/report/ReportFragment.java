/*
 * Shows an organization's reports in a swipe-to-refresh list that can be re-sorted by name or
 * creation time, switching between a report layout and an empty layout. The host context must
 * implement ReportTaskCallback. It is captured in onAttach, asked in onViewCreated to dismiss and
 * refresh, and cleared in onDetach. Results arrive through onReportsLoaded, which keeps an
 * unsorted copy in reports and posts a sorted copy through the handler for display.
 * onFilterApplied re-sorts what the adapter currently shows, and onTouchIntercept forwards
 * gestures that begin inside the list to it, but only for network admins.
 */
package com.melberel.melberelCloud.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrganizationReport;
import com.lorsara.util.pelvato.model.ReportTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.view.ScrollableListView;

import app.base.HostedFragment;

import app.dispatch2.SwitchDispatchRunnable;

import app.ui.ReportAdapter;

import app.ui.dispatch2.CallbackDispatcher;

import app.report.ReportClickListener;
import app.report.ReportComparator;
import app.report.ReportTaskCallback;

import app.dialog.RegularDialog;
import app.dialog.ReportFilterDialog;

import app.dashboard.ProgressVisibilityRunnable;

import app.handlers.DispatchClickListener;

public class ReportFragment extends HostedFragment<QuariViaActivity> implements ReportAdapter.ReportListener, ReportFilterDialog.FilterListener {
    public static final int DEFAULT_POSITION = 0;
    public Handler handler = new Handler();
    /**
     * Both are -1 when no gesture is in progress. Only an ACTION_DOWN inside the list sets them,
     * and MOVE and UP events are forwarded only while both are non-negative.
     */
    public float touchDownX = -1, touchDownY = -1;
    /**
     * The list size is captured again on every ACTION_DOWN and used with the list's screen
     * position for the hit test.
     */
    public int listWidth = 0, listHeight = 0;
    /**
     * Set once any load result has arrived, whether it held reports or not.
     */
    public boolean dataLoaded = false;
    /**
     * When true, onReportsLoaded also recomputes the empty state and stops the refresh spinner.
     */
    public boolean refreshPending = false;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyLayout, reportLayout;
    public ConstraintLayout sortLayout;
    public TextView sortText;
    public ImageView sortIcon;
    public TextView emptyText;
    public ScrollableListView reportList;
    public ReportAdapter reportAdapter;
    public Button taskButton;
    public RegularDialog reportFilter;
    public ReportFilterDialog reportLoader;
    /**
     * Read by updateEmptyState: the empty layout shows only when this list and reports are both
     * empty.
     */
    public final List<ReportTask> tasks = new ArrayList<>();
    public ReportTaskCallback callback;

    /**
     * Holds the last non-empty load in load order and is cleared by an empty one; the adapter
     * holds the sorted copy instead.
     */
    public final List<OrganizationReport.Report> reports = new ArrayList<>();
    /**
     * Starts as creation-time order, ascending, and is replaced only by onFilterApplied.
     */
    public SortMode sortMode = SortMode.TIME;
    public boolean sortAscending = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments abort creation: the IllegalStateException is caught straight away and
        // rethrown as an IllegalArgumentException with an empty message.
        try {
            if (getArguments() == null)
                throw new IllegalStateException("PARAM");
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        swipeRefresh = view.findViewById(R.id.srl);
        emptyLayout = view.findViewById(R.id.ll_empty);
        reportLayout = view.findViewById(R.id.ll_report);
        sortLayout = view.findViewById(R.id.cl_sort);
        sortText = view.findViewById(R.id.tv_sort);
        sortIcon = view.findViewById(R.id.iv_sort);
        reportList = view.findViewById(R.id.rv);
        emptyText = view.findViewById(R.id.tv_empty_report);
        taskButton = view.findViewById(R.id.btn_task);
        swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 25));
        sortLayout.setOnClickListener(new DispatchClickListener(this, 13));
        taskButton.setOnClickListener(new ReportClickListener(this, 0));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The task button is only made visible here, and only for network admins.
        if (callback.isOrgNetworkAdmin()) taskButton.setVisibility(View.VISIBLE);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        // The spinner starts before the first load is requested, so the initial fetch shows
        // progress.
        swipeRefresh.setRefreshing(true);
        // The adapter is attached before callback.onRefresh() because the empty branch of
        // onReportsLoaded submits straight to reportAdapter.
        reportAdapter = new ReportAdapter(this);
        reportAdapter.setHasStableIds(true);
        reportList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        reportList.setAdapter(reportAdapter);
        reportLoader = new ReportFilterDialog(requireContext(), this);
        callback.onDismiss();
        callback.onRefresh();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attach fails when the host does not implement ReportTaskCallback, so callback is
        // non-null from here until onDetach clears it.
        if (!(context instanceof ReportTaskCallback))
            throw new RuntimeException(context + " must implement OnReportEvent");
        callback = (ReportTaskCallback) context;
    }

    @Override
    public boolean onTouchIntercept(MotionEvent event) {
        // Nothing is intercepted unless the user administers the network.
        if (!callback.isOrgNetworkAdmin()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts with no recorded down point, so after a down outside the
                // list, MOVE and UP are not forwarded.
                touchDownY = touchDownX = -1;
                int[] location = new int[2];
                reportList.getLocationOnScreen(location);
                // The list's screen position is pushed into its offsetX and offsetY fields before
                // it receives any event of this gesture.
                reportList.offsetX = location[0];
                reportList.offsetY = location[1];
                listWidth = reportList.getWidth();
                listHeight = reportList.getHeight();

                // With the list at (0, 200) and sized 1080×1500, a down at (500, 300) is inside
                // and forwarded, while one at (500, 100) returns false.
                float cx = event.getX(), cy = event.getY();
                boolean dispatch = false;
                // only forward touches that start inside the list
                if (cx >= location[0] && cx < location[0] + listWidth &&
                        cy >= location[1] && cy < location[1] + listHeight) {
                    dispatch = true;
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                }
                if (dispatch)
                    return reportList.handleTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchDownX >= 0 && touchDownY >= 0) {
                    return reportList.handleTouchEvent(event);
                }
                break;
            // UP clears the down point before forwarding, which ends the forwarded gesture.
            case MotionEvent.ACTION_UP:
                if (touchDownX >= 0 && touchDownY >= 0) {
                    touchDownY = touchDownX = -1;
                    return reportList.handleTouchEvent(event);
                }
                break;
        }
        // Other actions, and events after a down outside the list, are left unconsumed.
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any method that uses callback must not run after this, since it is now null.
        callback = null;
    }

    public void onReportsLoaded(OrganizationReport system) {
        List<OrganizationReport.Report> report = system.getReportList();
        // A null or empty list skips the sort and only shows the empty text and clears the
        // stored reports and the adapter.
        if (report != null && !report.isEmpty()) {
            reports.clear();
            reports.addAll(report);
            // Sorting works on a separate copy so reports keeps the load order; the sorted copy is
            // handed to SwitchDispatchRunnable and posted instead of applied inline.
            List<OrganizationReport.Report> filtered = new ArrayList<>(report);
            Collections.sort(filtered, new ReportComparator(this, 0));
            handler.post(new SwitchDispatchRunnable(this, filtered, 10));
            emptyLayout.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.GONE);
            reportLayout.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            reports.clear();
            reportAdapter.submitList(new ArrayList<>());
        }
        // Loading is marked done even for an empty result.
        dataLoaded = true;
        // Recomputing the empty state and stopping the spinner happen only when a refresh was
        // flagged as pending.
        if (refreshPending) {
            updateEmptyState();
            swipeRefresh.setRefreshing(false);
        }
    }

    public final void updateEmptyState() {
        // For example, with no reports but two tasks, the report layout stays visible, the
        // no-report text shows, and setLoading(true) is called.
        if (reports.isEmpty() && tasks.isEmpty()) {
            reportLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            callback.setLoading(false);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            reportLayout.setVisibility(View.VISIBLE);
            if (reports.isEmpty())
                emptyText.setVisibility(View.VISIBLE);
            else
                emptyText.setVisibility(View.GONE);
            callback.setLoading(true);
        }
    }

    public void setRefreshing(boolean refresh) {
        // The spinner is set directly only while the fragment is resumed, visible and bound.
        // Otherwise the request is posted to handler inside a ProgressVisibilityRunnable that
        // carries the flag.
        if (isResumed() && isVisible() && swipeRefresh != null)
            swipeRefresh.setRefreshing(refresh);
        else
            handler.post(new ProgressVisibilityRunnable(this, refresh, 1));
    }

    @Override
    public void onFilterApplied(SortMode mode, boolean ascending) {
        // Mode and direction are stored before the ReportComparator below is built from this
        // fragment.
        sortMode = mode;
        sortAscending = ascending;
        switch (mode) {
            case NAME:
                sortText.setText(getString(R.string.Name));
                break;
            case TIME:
                sortText.setText(getString(R.string.Created_Time));
                break;

            // Any other mode leaves the label unchanged.
            default:
                break;
        }
        if (sortAscending)  // 反方向用180角度顯示
            sortIcon.setRotation(180);
        else
            sortIcon.setRotation(0);
        // This re-sorts the adapter's current list, not reports, and hands it through the handler
        // the same way onReportsLoaded does.
        List<OrganizationReport.Report> filtered = new ArrayList<>(reportAdapter.getCurrentList());
        Collections.sort(filtered, new ReportComparator(this, 0));
        handler.post(new SwitchDispatchRunnable(this, filtered, 10));
    }

    /**
     * The two orders the filter dialog can select; TIME is the initial one.
     */
    public enum SortMode {
        NAME, TIME
    }
}
