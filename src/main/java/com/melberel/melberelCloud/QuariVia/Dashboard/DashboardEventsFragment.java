/*
 * Hosts three log tabs, device, system and config, as LogListFragment pages of a ViewPager, and
 * keeps the filter values they share; each tab reads and writes them through LogFilterHost. Every
 * load passes through startLoad, which one LogLoadController shared by all tabs calls. startLoad
 * builds priority, subtype and time-window values from the current filters, turns on that tab's
 * spinner and stores a new DeviceLogTask for the log type in loadingTasks. onViewCreated must run
 * before any load, since it creates the three child fragments that setLogRefreshing reads. Tab
 * headers move the pager through onClick, and onStop cancels every task and drops pending handler
 * messages once the host activity is finishing.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import app.base.HostedFragment;
import app.dashboard.handlers.DashboardPageChangeListener;
import app.dashboard.handlers.DeviceLogResultListener;
import app.dashboard.handlers.DeviceLogTask;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import pelmenix.FragmentTabAdapter;

public class DashboardEventsFragment extends HostedFragment<DashboardActivity> implements LogListFragment.LogFilterHost,
        DashboardActivity.DashboardListener, View.OnClickListener {
    public static final int DEFAULT_INDEX;
    public LogListFragment configFragment;
    public View configIndicator;
    public TextView configTab;
    public String deviceName = "";
    public LogListFragment deviceFragment;
    public View deviceIndicator;
    public TextView deviceTab;
    public String ipAddress = "";
    public String keyword = "";
    public ViewPager pager;
    public String siteName = "";
    public LogListFragment systemFragment;
    public View systemIndicator;
    public TextView systemTab;
    /**
     * Time zone ID from the PARAMS_TIMESTAMP argument; null or empty selects the device's default
     * zone in startLoad, and each tab receives the same value.
     */
    public String timestamp;
    public String endTime;
    public String startTime;
    /**
     * Defaults to Today; it and the sets below are read by startLoad at call time, so a change
     * affects only loads started afterwards.
     */
    public EzmUtils.EventTimeOption timeOption = EzmUtils.EventTimeOption.Today;
    /**
     * Final so the set returned by getTypeOptions stays the live object; setTypeOptions and
     * setSubTypeOptions replace the contents rather than the reference.
     */
    public final Set<EzmUtils.EventTypeOption> typeOptions = new HashSet<>();
    public final Set<EzmUtils.EventSubTypeOption> subTypeOptions = new HashSet<>();
    /**
     * Latest task started for each log type; startLoad replaces an entry, and within this class
     * only onStop removes entries.
     */
    public final Map<EzmUtils.EventsType, EzmAsyncTask> loadingTasks = new HashMap<>();
    /**
     * A no-argument Handler, bound to the Looper of the thread that constructs the fragment; every
     * DeviceLogTask gets it, and startLoad and LogLoadController lock on it around loadingTasks.
     */
    public final Handler handler = new Handler();

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Positions 0, 1 and 2 map to the device, system and config tabs; any other value changes
     * nothing. A hidden indicator is INVISIBLE, so it keeps its space.
     */
    public final void selectTab(int position) {
        if (position == 0) {
            this.deviceTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
            this.systemTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
            this.configTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
            this.deviceIndicator.setVisibility(View.VISIBLE);
            this.systemIndicator.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            this.deviceTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
            this.systemTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
            this.configTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
            this.deviceIndicator.setVisibility(View.INVISIBLE);
            this.systemIndicator.setVisibility(View.VISIBLE);
        } else if (position != 2) {
            return;
        } else {
            this.deviceTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
            this.systemTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
            this.configTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
            this.deviceIndicator.setVisibility(View.INVISIBLE);
            this.systemIndicator.setVisibility(View.INVISIBLE);
        }
        // Reached only for positions 0 to 2 because of the early return; for example, position 1
        // hides the config indicator and position 2 shows it.
        this.configIndicator.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Turns the spinner for one log type's tab on or off and skips a tab that is not added to a
     * fragment manager. The tab fields are set in onViewCreated, so this must not run before it.
     */
    public final void setLogRefreshing(EzmUtils.EventsType eventsType, boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout;
        switch (eventsType) {
            case device_log:
                LogListFragment logListFragment = this.deviceFragment;
                if (logListFragment.isAdded() && logListFragment.isAdded()) {
                    swipeRefreshLayout = logListFragment.refreshLayout;
                    swipeRefreshLayout.setRefreshing(refreshing);
                    return;
                }
                return;
            case system_log:
                LogListFragment logListFragment2 = this.systemFragment;
                if (logListFragment2.isAdded() && logListFragment2.isAdded()) {
                    swipeRefreshLayout = logListFragment2.refreshLayout;
                    swipeRefreshLayout.setRefreshing(refreshing);
                    return;
                }
                return;
            case config_log:
                LogListFragment logListFragment3 = this.configFragment;
                if (logListFragment3.isAdded() && logListFragment3.isAdded()) {
                    swipeRefreshLayout = logListFragment3.refreshLayout;
                    swipeRefreshLayout.setRefreshing(refreshing);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Starts one page load for a log type. LogLoadController passes refresh true with offset 0 for
     * a reload, and refresh false with the current row count to load more. The refresh flag goes
     * to the DeviceLogResultListener that receives the result.
     */
    public static void startLoad(DashboardEventsFragment dashboardEventsFragment, EzmUtils.EventsType eventsType,
            boolean refresh, int offset) {
        DeviceLogTask deviceLogTask;
        // cancel a still running load of the same log type before starting a new one
        synchronized (dashboardEventsFragment.handler) {
            if (dashboardEventsFragment.loadingTasks.get(eventsType) != null && !dashboardEventsFragment.loadingTasks.get(eventsType).isFinished()) {
                dashboardEventsFragment.loadingTasks.get(eventsType).cancel();
            }
        }
        // Filters are read now, so a load that is already running keeps the filters it started
        // with.
        List<String> priorityList = EzmUtils.getPriorityList(dashboardEventsFragment.typeOptions);
        List<String> eventSubTypeList = EzmUtils.getEventSubTypeList(dashboardEventsFragment.subTypeOptions);
        String timestamp = dashboardEventsFragment.timestamp;
        // A non-empty timestamp is used as a TimeZone ID, and TimeZone.getTimeZone gives GMT for
        // an ID it does not know; otherwise the device default zone is used.
        String[] eventsTimeValue = EzmUtils.getEventsTimeValue(dashboardEventsFragment.timeOption, (timestamp != null && !timestamp.isEmpty()) ? TimeZone.getTimeZone(timestamp) : TimeZone.getDefault());
        dashboardEventsFragment.setLogRefreshing(eventsType, true);
        // With no time window for the option, the task gets null for both bounds; otherwise both
        // array elements are passed, element 1 first.
        if (eventsTimeValue == null) {
            deviceLogTask = new DeviceLogTask(dashboardEventsFragment, dashboardEventsFragment.handler, new DeviceLogResultListener(dashboardEventsFragment, eventsType, refresh), eventsType, priorityList, eventSubTypeList, null, null, offset);
        } else {
            deviceLogTask = new DeviceLogTask(dashboardEventsFragment, dashboardEventsFragment.handler, new DeviceLogResultListener(dashboardEventsFragment, eventsType, refresh), eventsType, priorityList, eventSubTypeList, eventsTimeValue[1], eventsTimeValue[0], offset);
        }
        // The stored task is the one the next call for this type cancels, and the entry that
        // LogLoadController.isNotLoading checks.
        synchronized (dashboardEventsFragment.handler) {
            dashboardEventsFragment.loadingTasks.put(eventsType, deviceLogTask);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            if (getArguments() == null) {
                throw new IllegalStateException("KEY_PARAM_DATA");
            }
            this.timestamp = getArguments().getString("PARAMS_TIMESTAMP");
        } catch (Exception unused) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.activity_dashboard_events, viewGroup, false);
        this.deviceTab = (TextView) inflate.findViewById(R.id.tv_device_event);
        this.systemTab = (TextView) inflate.findViewById(R.id.tv_system_event);
        this.configTab = (TextView) inflate.findViewById(R.id.tv_config_log);
        this.deviceIndicator = inflate.findViewById(R.id.v_device);
        this.systemIndicator = inflate.findViewById(R.id.v_system);
        this.configIndicator = inflate.findViewById(R.id.v_config_log);
        this.pager = (ViewPager) inflate.findViewById(R.id.pg_events);
        // The whole header layout of each tab, not only its label, routes clicks to onClick.
        inflate.findViewById(R.id.layout_device_event).setOnClickListener(this);
        inflate.findViewById(R.id.layout_system_event).setOnClickListener(this);
        inflate.findViewById(R.id.layout_config_log).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ArrayList<Fragment> arrayList = new ArrayList<>();
        // Fails at once with a NullPointerException if the fragment has no host activity, before
        // the host's fields are read.
        Objects.requireNonNull(getHostActivity());
        this.startTime = getHostActivity().hvId;
        this.endTime = getHostActivity().networkId;
        // The default filters are Error, Warning and Device_Status. They are added to the existing
        // sets, so if the view is created again a removed default comes back while other choices
        // stay.
        this.typeOptions.add(EzmUtils.EventTypeOption.Error);
        this.typeOptions.add(EzmUtils.EventTypeOption.Warning);
        this.subTypeOptions.add(EzmUtils.EventSubTypeOption.Device_Status);
        // One controller serves all three tabs, so every tab's load goes through startLoad on this
        // fragment.
        LogLoadController logLoadController = new LogLoadController(this);
        LogListFragment newInstance = LogListFragment.newInstance(EzmUtils.EventsType.device_log, this.timestamp, logLoadController);
        this.deviceFragment = newInstance;
        this.systemFragment = LogListFragment.newInstance(EzmUtils.EventsType.system_log, this.timestamp, logLoadController);
        this.configFragment = LogListFragment.newInstance(EzmUtils.EventsType.config_log, this.timestamp, logLoadController);
        // List order fixes the pager positions: 0 device, 1 system, 2 config, the same positions
        // selectTab and onClick use.
        arrayList.add(newInstance);
        arrayList.add(this.systemFragment);
        arrayList.add(this.configFragment);
        this.pager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), arrayList));
        this.pager.clearOnPageChangeListeners();
        this.pager.addOnPageChangeListener(new DashboardPageChangeListener(this));
        ViewPager viewPager = this.pager;
        PagerAdapter adapter = viewPager.getAdapter();
        Objects.requireNonNull(adapter);
        // The limit equals the page count, three, so no tab is destroyed while off screen and each
        // keeps its rows and its running load.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        this.pager.setCurrentItem(0);
        // Called directly because setCurrentItem to the page the pager is already on reports no
        // page selection.
        selectTab(0);
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public boolean onTouchIntercept(MotionEvent motionEvent) {
        synchronized (this.loadingTasks) {
            return false;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        ViewPager viewPager = null;
        if (id == R.id.layout_device_event) {
            ViewPager viewPager2 = this.pager;
            if (viewPager2 != null) {
                viewPager = viewPager2;
            }
            viewPager.setCurrentItem(0);
        } else if (id == R.id.layout_system_event) {
            ViewPager viewPager3 = this.pager;
            if (viewPager3 != null) {
                viewPager = viewPager3;
            }
            viewPager.setCurrentItem(1);
        } else if (id == R.id.layout_config_log) {
            ViewPager viewPager4 = this.pager;
            if (viewPager4 != null) {
                viewPager = viewPager4;
            }
            viewPager.setCurrentItem(2);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        if (getHostActivity().isFinishing()) {
            synchronized (this.loadingTasks) {
                Iterator<EzmAsyncTask> it = this.loadingTasks.values().iterator();
                while (it.hasNext()) {
                    it.next().cancel();
                }
                this.loadingTasks.clear();
            }
            // A null token removes every pending callback and message, so no result that is
            // already posted reaches this fragment afterwards.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public EzmUtils.EventTimeOption getTimeOption() {
        return this.timeOption;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public void setTimeOption(EzmUtils.EventTimeOption eventTimeOption) {
        this.timeOption = eventTimeOption;
    }

    @Override
    public void setQuery(String str) {
    }

    @Override
    public void setLoading(boolean visible) {
    }

    @Override
    public void setTitle(String str) {
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public Set<EzmUtils.EventTypeOption> getTypeOptions() {
        return this.typeOptions;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public void setTypeOptions(Set<EzmUtils.EventTypeOption> set) {
        this.typeOptions.clear();
        this.typeOptions.addAll(set);
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public String getKeyword() {
        return this.keyword;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public void setKeyword(String str) {
        this.keyword = str;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public String getIpAddress() {
        return this.ipAddress;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public String getSiteName() {
        return this.siteName;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public void setSiteName(String str) {
        this.siteName = str;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public String getDeviceName() {
        return this.deviceName;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public void setDeviceName(String str) {
        this.deviceName = str;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public void setIpAddress(String str) {
        this.ipAddress = str;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public Set<EzmUtils.EventSubTypeOption> getSubTypeOptions() {
        return this.subTypeOptions;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment.LogFilterHost
    public void setSubTypeOptions(Set<EzmUtils.EventSubTypeOption> set) {
        this.subTypeOptions.clear();
        this.subTypeOptions.addAll(set);
    }
}
