/*
 * Shows one log type in a RecyclerView with swipe-to-refresh, a count label, and labels for the
 * current time and type filters. Requests go out through loadCallback. Pages come back through
 * showLogs, which replaces or extends logs and then gives the adapter the whole accumulated list.
 * Filter values are kept by filterHost, found in onAttach, so every tab under the same host shares
 * them, and the filter dialog writes them back through onFilterApplied or applyFilters.
 * LogScrollListener reads totalCount, eventsType and loadCallback from here to ask for further
 * pages, and most methods use views that exist only after onCreateView.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.click.ClickDispatcher;
import app.dialog.EventFilterDialog;
import app.ui.EventLogAdapter;
import app.ui.callback.EventRelay;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.DeviceLogList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import my.util.EzmUtils;

@SuppressLint({"SetTextI18n"})
public class LogListFragment extends Fragment implements EventFilterDialog.FilterListener {
    public static final int DEFAULT_COUNT;
    public EventLogAdapter adapter;
    public TextView countText;
    public TextView dateText;
    public TextView emptyText;
    public EzmUtils.EventsType eventsType;
    public LinearLayout filterLayout;
    public LogFilterHost filterHost;
    public TextView filterText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TimeZone timeZone;
    // Not stored in the arguments, so a fragment rebuilt by the system has null here;
    // onViewCreated and LogScrollListener then start no loads.
    public LogLoadCallback loadCallback = null;
    // The total the last page reported, not the number of rows held; LogScrollListener stops
    // paging once the row count reaches it.
    public int totalCount = 0;
    // Every row received since the last clearLogs, in arrival order; showLogs also sets it as the
    // adapter's filteredLogs.
    public final List<DeviceLogList.DeviceLog> logs = new ArrayList();

    static {
        DEFAULT_COUNT = 0;
    }

    // Keeper of the filter values shared by all log tabs; DashboardEventsFragment implements it,
    // and onAttach finds it.
    public interface LogFilterHost {
        void setDeviceName(String str);

        void setKeyword(String str);

        void setTimeOption(EzmUtils.EventTimeOption eventTimeOption);

        String getDeviceName();

        Set<EzmUtils.EventSubTypeOption> getSubTypeOptions();

        void setSubTypeOptions(Set<EzmUtils.EventSubTypeOption> set);

        String getIpAddress();

        String getKeyword();

        EzmUtils.EventTimeOption getTimeOption();

        Set<EzmUtils.EventTypeOption> getTypeOptions();

        void setIpAddress(String str);

        String getSiteName();

        void setSiteName(String str);

        void setTypeOptions(Set<EzmUtils.EventTypeOption> set);
    }

    public interface LogLoadCallback {
        /**
         * True when no load is recorded for the type; paging checks it so that a scroll does not
         * start a second load.
         */
        boolean isNotLoading(EzmUtils.EventsType eventsType);

        /**
         * offset is the number of rows already shown, so the next page starts after them.
         */
        void loadMoreLogs(EzmUtils.EventsType eventsType, int offset);

        /**
         * Restarts every log type from the first page.
         */
        void reloadAllLogs();

        void reloadLogs(EzmUtils.EventsType eventsType);

        boolean isProfessional();
    }

    // Resets the total, the count label and both lists, and drops the adapter's filteredLogs,
    // which showLogs points at this.logs. It needs the view, since adapter and countText are set
    // in onCreateView.
    public final void clearLogs() {
        this.totalCount = 0;
        setCount(0);
        this.logs.clear();
        EventLogAdapter eventLogAdapter = this.adapter;
        eventLogAdapter.logs.clear();
        eventLogAdapter.filteredLogs = null;
        eventLogAdapter.notifyDataSetChanged();
    }

    // The timestamp and eventsType go into the arguments. loadCallback is a plain field and is
    // not part of what the arguments bundle holds.
    public static LogListFragment newInstance(EzmUtils.EventsType eventsType, String str, LogLoadCallback logLoadCallback) {
        LogListFragment logListFragment = new LogListFragment();
        // Also set directly so the instance has it at once; onCreate reads the bundle copy only
        // when this is null, as after the system rebuilds the fragment.
        logListFragment.eventsType = eventsType;
        logListFragment.loadCallback = logLoadCallback;
        Bundle bundle = new Bundle();
        bundle.putString("PARAMS_TIMESTAMP", str);
        bundle.putSerializable("PARAMS_EVENTS_TYPE", eventsType);
        logListFragment.setArguments(bundle);
        return logListFragment;
    }

    // Stores all six dialog values in the host, then shows the spinner, empties this tab and
    // relabels before reloading all three log types from offset 0. Only this tab is emptied here,
    // and the subtype options are left as they are.
    public void onFilterApplied(EzmUtils.EventTimeOption timeOption, Set<EzmUtils.EventTypeOption> typeOptions,
            String keyword, String ipAddress, String deviceName, String siteName) {
        this.filterHost.setTimeOption(timeOption);
        this.filterHost.setTypeOptions(typeOptions);
        this.filterHost.setKeyword(keyword);
        this.filterHost.setIpAddress(ipAddress);
        this.filterHost.setDeviceName(deviceName);
        this.filterHost.setSiteName(siteName);
        setRefreshing(true);
        clearLogs();
        updateFilterLabels();
        this.loadCallback.reloadAllLogs();
    }

    // A count of 42 shows as "(42)".
    public final void setCount(int count) {
        this.countText.setText("(" + count + ")");
    }

    /**
     * Takes the choices of the filter dialog into the host, which keeps them for every log tab,
     * and reloads the logs with them.
     */
    public final void applyFilters(EzmUtils.EventTimeOption timeOption, Set<EzmUtils.EventTypeOption> typeOptions,
                                   String keyword, String ipAddress, String deviceName, String siteName) {
        filterHost.setTimeOption(timeOption);
        filterHost.setTypeOptions(typeOptions);
        filterHost.setKeyword(keyword);
        filterHost.setIpAddress(ipAddress);
        filterHost.setDeviceName(deviceName);
        filterHost.setSiteName(siteName);
        // Unlike onFilterApplied, rows are not cleared here, so the old rows stay visible while
        // the reload runs.
        updateFilterLabels();
        setRefreshing(true);
        loadCallback.reloadAllLogs();
    }

    public final void setEmptyVisible(boolean visible) {
        this.emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void updateFilterLabels() {
        LogFilterHost logFilterHost = this.filterHost;
        EzmUtils.EventTimeOption timeOption = logFilterHost.getTimeOption();
        this.dateText.setText(timeOption.getDisplayTag(requireContext()));
        Set<EzmUtils.EventTypeOption> typeOptions = this.filterHost.getTypeOptions();
        String string;
        // Comparing sizes is enough because the set holds distinct enum values, so an equal size
        // means every option is chosen and the label shows the All string.
        if (typeOptions.size() == EzmUtils.EventTypeOption.values().length) {
            string = requireContext().getString(R.string.All);
        } else {
            // Otherwise the tags are joined in the fixed order Error, Warning, General, with ", "
            // between them. For example, {General, Error} gives Error's tag, a comma and General's
            // tag, and an empty set gives an empty label.
            String str = "";
            EzmUtils.EventTypeOption error = EzmUtils.EventTypeOption.Error;
            if (typeOptions.contains(error)) {
                str = error.getDisplayTag(requireContext());
            }
            EzmUtils.EventTypeOption warning = EzmUtils.EventTypeOption.Warning;
            if (typeOptions.contains(warning)) {
                if (!str.isEmpty()) {
                    str = str + ", ";
                }
                str = str + warning.getDisplayTag(requireContext());
            }
            EzmUtils.EventTypeOption general = EzmUtils.EventTypeOption.General;
            if (typeOptions.contains(general)) {
                if (!str.isEmpty()) {
                    str = str + ", ";
                }
                str = str + general.getDisplayTag(requireContext());
            }
            string = str;
        }
        this.filterText.setText(string);
    }

    public void setRefreshing(boolean refreshing) {
        // Guarded by isAdded, so a callback that arrives after the fragment is removed does
        // nothing.
        if (isAdded()) {
            this.refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Under DashboardActivity the host is the parent fragment; anywhere else it is the
        // activity itself. Whichever it is must implement LogFilterHost, or the cast throws
        // ClassCastException, and requireParentFragment throws IllegalStateException if there is
        // no parent fragment.
        this.filterHost = requireContext() instanceof DashboardActivity ? (LogFilterHost) requireParentFragment() : (LogFilterHost) requireContext();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            if (getArguments() == null) {
                throw new IllegalStateException("KEY_PARAM_DATA");
            }
            String string = getArguments().getString("PARAMS_TIMESTAMP");
            if (string != null && !string.isEmpty()) {
                this.timeZone = TimeZone.getTimeZone(string);
            } else {
                this.timeZone = TimeZone.getDefault();
            }
            if (this.eventsType == null) {
                this.eventsType = (EzmUtils.EventsType) getArguments().getSerializable("PARAMS_EVENTS_TYPE");
            }
        } catch (Exception unused) {
            throw new IllegalArgumentException("");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_tab_dashboard_events_device, viewGroup, false);
        this.emptyText = (TextView) inflate.findViewById(R.id.tv_no_data);
        this.refreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swiperefreshlayout);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        this.filterLayout = (LinearLayout) inflate.findViewById(R.id.layout_filter);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_filter);
        this.filterText = (TextView) inflate.findViewById(R.id.tv_filter);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_filter_divider);
        this.dateText = (TextView) inflate.findViewById(R.id.tv_filter_date);
        this.countText = (TextView) inflate.findViewById(R.id.tv_count);
        this.adapter = new EventLogAdapter(requireContext(), this.timeZone);
        this.recyclerView.setAdapter(this.adapter);
        // LogScrollListener drives paging while scrolling; the refresh gesture and taps on the
        // filter row go through EventRelay and ClickDispatcher.
        this.recyclerView.addOnScrollListener(new LogScrollListener(this));
        this.refreshLayout.setOnRefreshListener(new EventRelay(this, 21));
        this.filterLayout.setOnClickListener(new ClickDispatcher(this, 24));
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Posted, so it runs after the current UI message rather than during view creation: the
        // spinner shows and the first page of logs loads.
        this.refreshLayout.post(() -> {
            if (loadCallback == null) {
                return;
            }
            setRefreshing(true);
            // Loads only this tab's type from the first page; the other tabs load from their own
            // onViewCreated.
            loadCallback.reloadLogs(eventsType);
        });
    }

    public void showLogs(boolean clear, DeviceLogList deviceLogList) {
        // A page that arrives before the view exists is dropped; onViewCreated loads again.
        if (this.adapter == null) {
            return;
        }
        // Labels are refreshed and old rows dropped before the page is added, so a cleared page
        // replaces the list rather than extending it.
        if (clear) {
            updateFilterLabels();
            clearLogs();
        }
        if (deviceLogList != null) {
            List<DeviceLogList.DeviceLog> list = deviceLogList.logs;
            if (list != null) {
                // Every page, appended ones too, overwrites the total.
                this.totalCount = deviceLogList.total;
                setCount(deviceLogList.total);
                // A total of 0 shows the empty text and adds none of the page's rows.
                if (this.totalCount == 0) {
                    setEmptyVisible(true);
                } else {
                    setEmptyVisible(false);
                    // Appends a copy of the page, then hands the adapter the whole list. For
                    // example, two pages of 20 leave 40 rows in logs and in the adapter's logs,
                    // while filteredLogs is this.logs itself.
                    this.logs.addAll(new ArrayList(list));
                    EventLogAdapter eventLogAdapter = this.adapter;
                    List<DeviceLogList.DeviceLog> currentLogs = this.logs;
                    eventLogAdapter.logs.clear();
                    eventLogAdapter.filteredLogs = currentLogs;
                    eventLogAdapter.logs.addAll(currentLogs);
                    eventLogAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
        // A null page or a null list keeps any rows already shown; the empty text appears only
        // when the adapter has nothing, for example after clear emptied it.
        if (this.adapter.getItemCount() > 0) {
            return;
        }
        setEmptyVisible(true);
    }
}
