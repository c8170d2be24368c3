/*
 * Shows event logs of three kinds (device, system, config) as three swipeable pages with a
 * matching tab row, and loads each page's entries from the Ezm client in background tasks. Each
 * page is a DeviceEventFragment that calls back through one shared data callback to refresh, page
 * or re-query. Those calls go through queryEventLogList, which builds the request arguments from
 * this fragment's shared filter and search fields, and then getEventLogs, which registers one task
 * per log type in the tasks map. Results are routed back to the page for that type, and each
 * page's loading indicator is toggled around its request.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceEventFragment.OnDashboardDataEvent;
import com.melberel.melberelCloud.R;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.DeviceLogList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import my.BaseFragment;
import my.util.EzmAsyncTask;
import my.util.EzmAsyncTask.EzmTaskError;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.util.EzmUtils.EventSubTypeOption;
import my.util.EzmUtils.EventTimeOption;
import my.util.EzmUtils.EventTypeOption;
import my.util.EzmUtils.EventsType;
import my.view.ViewPagerFragmentAdapter;

import static my.util.EzmUtils.EventSubTypeOption.Device_Status;
import static my.util.EzmUtils.EventTimeOption.Today;
import static my.util.EzmUtils.EventsType.config_log;
import static my.util.EzmUtils.EventsType.device_log;
import static my.util.EzmUtils.EventsType.system_log;
import static my.util.EzmUtils.getEventSubTypeList;
import static my.util.EzmUtils.getEventsTimeValue;
import static my.util.EzmUtils.getEzmClient;
import static my.util.EzmUtils.getPriorityList;

/**
 * Serves as the filter source for the pages, as the search listener for the host activity and as
 * the click handler for the three tab layouts.
 */
public class DashboardActivity_events extends BaseFragment<DashboardActivity> implements
        DeviceEventFragment.OnDashboardFilterEvent, DashboardActivity.SearchEventListener, View.OnClickListener {
    private static final String TAG = "DashboardEvents";
    private static final boolean DEBUG = false;

    /**
     * Argument key for a string that is later handed to TimeZone.getTimeZone, so it must hold a
     * time zone ID rather than a time value.
     */
    public static final String PARAMS_TIMESTAMP = "PARAMS_TIMESTAMP";

    private TextView tv_device_event,tv_system_event,tv_config_log;
    private View v_device,v_system,v_config_log;

    private ViewPager pg_events;

    /**
     * Instances must be built here, because onCreate throws when the argument bundle is absent.
     */
    public static DashboardActivity_events newInstance(String timestamp) {
        DashboardActivity_events fragment = new DashboardActivity_events();
        Bundle args = new Bundle();
        args.putString(PARAMS_TIMESTAMP, timestamp);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passed to every page and to convertTimeZone; a null or empty value makes queries use the
     * device's default zone.
     */
    private String mTimestamp;

    /**
     * Copied from the host activity in onViewCreated; getResult sends networkId as the location
     * when it is non-empty and otherwise sends hvId as the organization.
     */
    private String orgId;
    private String hvId ;
    private String networkId;

    private DeviceEventFragment deviceFragment;
    private DeviceEventFragment systemFragment;
    private DeviceEventFragment configFragment;
    /**
     * Filter state shared by all three pages; these fields are read only when a query is built, so
     * changing them has no effect until the next query.
     */
    private EventTimeOption filterTime = Today;
    private final Set<EventTypeOption> filterSeverity = new HashSet<>();
    private final Set<EventSubTypeOption> filterSubTypeList = new HashSet<>();

    /**
     * Search terms start empty. Device log queries send the SSID, device and client terms, while
     * the other two kinds send the operator and device terms.
     */
    private String mSearchSSID = "";
    private String mSearchOperator = "";
    private String mSearchDevice = "";
    private String mSearchClient = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here, including the missing bundle, is rethrown as an
        // IllegalArgumentException with an empty message, so the original exception type is lost.
        try {
            if (getArguments() == null)
                throw new IllegalStateException("KEY_PARAM_DATA");
            mTimestamp = getArguments().getString(PARAMS_TIMESTAMP);
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dashboard_events,container,false);
        // findViews must run before setPager, because setPager uses pg_events and calls
        // adjustTabIndex, which styles the tab views.
        findViews(view);
        setPager();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DashboardActivity root = getRootActivity();
        orgId = root.getOrgId();
        hvId = root.getHvId();
        networkId = root.getNetworkId();

        // Default filter is Error plus Warning severity and the Device_Status subtype. Because
        // these are sets, recreating the view adds no duplicates, but options chosen earlier are
        // kept alongside the defaults.
        filterSeverity.add(EventTypeOption.Error);
        filterSeverity.add(EventTypeOption.Warning);
        filterSubTypeList.add(Device_Status);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Tasks are cancelled only when the host activity is finishing; a plain stop leaves them
        // running so their results can still reach the pages.
        if (getRootActivity().isFinishing()) {
            synchronized (tasks) {
                for (EzmAsyncTask task : tasks.values()) {
                    task.cancel();
                }
                tasks.clear();
            }
            // A null token removes every pending callback and message on myHandler, the handler
            // each task was given.
            myHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public boolean onFragmentTouchEvent(MotionEvent ev) {
        synchronized (tasks) {
            return false;
        }
    }


    @Override
    public void onClick(View v) {
        // Tab taps only move the pager; the highlighting follows through onPageSelected. For
        // example, tapping the system tab calls setCurrentItem(1), which leads to
        // adjustTabIndex(1).
        switch (v.getId()) {
            case R.id.layout_device_event:
                pg_events.setCurrentItem(0);
                break;
            case R.id.layout_system_event:
                pg_events.setCurrentItem(1);
                break;
            case R.id.layout_config_log:
                pg_events.setCurrentItem(2);
                break;
        }
    }


    private void findViews(View view){
        tv_device_event = view.findViewById(R.id.tv_device_event);
        tv_system_event = view.findViewById(R.id.tv_system_event);
        tv_config_log = view.findViewById(R.id.tv_config_log);

        v_device = view.findViewById(R.id.v_device);
        v_system = view.findViewById(R.id.v_system);
        v_config_log = view.findViewById(R.id.v_config_log);

        pg_events = view.findViewById(R.id.pg_events);

        view.findViewById(R.id.layout_device_event).setOnClickListener(this);
        view.findViewById(R.id.layout_system_event).setOnClickListener(this);
        view.findViewById(R.id.layout_config_log).setOnClickListener(this);
    }



    private void setPager() {

        List<Fragment> list = new ArrayList<>();

        // One callback object is shared by all three pages; the type argument says which log list
        // is meant.
        OnDashboardDataEvent event = new OnDashboardDataEvent() {

            @Override
            public boolean isLoadingDone(EventsType type) {
                // A type counts as still loading while a task for it sits in the map; setFinish
                // removes the entry.
                synchronized (myHandler) {
                    return (tasks.get(type) == null);
                }
            }

            @Override
            public void refreshList(EventsType type) {
                // A refresh always starts from a count of 0, while getMoreList passes the number
                // of entries the page already holds.
                queryEventLogList(type, true, 0);
            }

            @Override
            public void getMoreList(EventsType type, int mCurrentCount) {
                queryEventLogList(type, false, mCurrentCount);
            }

            @Override
            public void onFilterChanged() {
                // One filter change re-queries all three kinds from the start, because the filter
                // fields are shared by every page.
                queryEventLogList(device_log, true, 0);
                queryEventLogList(system_log, true, 0);
                queryEventLogList(config_log, true, 0);
            }
        };

        // The list order here must match the indices 0, 1 and 2 used by onClick and
        // adjustTabIndex.
        deviceFragment = DeviceEventFragment.newInstance(device_log, mTimestamp, event);
        systemFragment = DeviceEventFragment.newInstance(system_log, mTimestamp, event);
        configFragment = DeviceEventFragment.newInstance(config_log, mTimestamp, event);

        list.add(deviceFragment);
        list.add(systemFragment);
        list.add(configFragment);

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), list);

        pg_events.setAdapter(adapter);

        // Clearing first keeps listeners from stacking when setPager runs again on a recreated
        // view.
        pg_events.clearOnPageChangeListeners();
        pg_events.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                adjustTabIndex(position);
            }
        });

        // Setting the offscreen limit to the adapter count (3) keeps all three pages attached,
        // instead of only the current page and its neighbours.
        pg_events.setOffscreenPageLimit(Objects.requireNonNull(pg_events.getAdapter()).getCount());
        pg_events.setCurrentItem(0);
        // The pager is already on item 0, and setting the current item to the one already shown
        // does not dispatch onPageSelected, so the tab styling is applied directly.
        adjustTabIndex(0);


    }

    /**
     * Highlights the selected tab's label and shows only its indicator view; an index outside 0 to
     * 2 leaves the styling unchanged.
     */
    private void adjustTabIndex(int index){
        switch (index){
            case 0:
                tv_device_event.setTextColor(ContextCompat.getColor(requireContext(),R.color.textColorPrimary));
                tv_system_event.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_description_black6));
                tv_config_log.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_description_black6));
                v_device.setVisibility(View.VISIBLE);
                v_system.setVisibility(View.INVISIBLE);
                v_config_log.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_device_event.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_description_black6));
                tv_system_event.setTextColor(ContextCompat.getColor(requireContext(),R.color.textColorPrimary));
                tv_config_log.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_description_black6));
                v_device.setVisibility(View.INVISIBLE);
                v_system.setVisibility(View.VISIBLE);
                v_config_log.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_device_event.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_description_black6));
                tv_system_event.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_description_black6));
                tv_config_log.setTextColor(ContextCompat.getColor(requireContext(),R.color.textColorPrimary));
                v_device.setVisibility(View.INVISIBLE);
                v_system.setVisibility(View.INVISIBLE);
                v_config_log.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Holds at most one task per log type; registering a new task for a type overwrites the old
     * entry.
     */
    private final Map<EventsType, EzmAsyncTask> tasks = new HashMap<>();
    private final Handler myHandler = new Handler();

    private void queryEventLogList(EventsType type, boolean bRefresh, int mCurrentCount) {
        synchronized (myHandler) {
            // Only a task that is still running is cancelled; getEventLogs then replaces its map
            // entry.
            if ((tasks.get(type) != null) && !tasks.get(type).isFinished())
                tasks.get(type).cancel();
        }

        // The filter and time range are converted now, so a filter change made while this request
        // runs does not alter it.
        getEventLogs(type,
                bRefresh,
                getPriorityList(filterSeverity),
                getEventSubTypeList(filterSubTypeList),
                getEventsTimeValue(filterTime,convertTimeZone(mTimestamp)),
                mCurrentCount);
    }


    private void getEventLogs(final EventsType type,
                              final boolean needRefresh,
                              List<String> filterSeverity, List<String> filterSubTypeList,
                              String[] filterTime,
                              final int mCurrentCount) {

        // The page's spinner is turned on before the task exists, so the page shows loading even
        // if the request returns at once.
        showLoading(type, true);

        // the time range comes as [end, start]
        String startDate = null, endDate = null;
        if(filterTime != null){
            startDate = filterTime[1];
            endDate = filterTime[0];
        }
        // Final copies are needed so the anonymous task below can capture the dates; both stay
        // null when no time range is given.
        final String tempStartDate = startDate;
        final String tempEndDate = endDate;

        EzmAsyncTask task = new EzmAsyncTask<DeviceLogList>(myHandler,
                new EzmAsyncTask.PelvaToTaskResultListener<DeviceLogList>() {
                    @Override
                    public void onSuccess(DeviceLogList ret) {
                        setDataList(type, needRefresh, ret);

                        synchronized (myHandler) {
                            // The spinner is hidden only if no task for this type is registered at
                            // this point, so a newer query that replaced this one keeps its
                            // spinner showing.
                            if (tasks.get(type) == null)
                                showLoading(type, false);
                        }
                    }

                    @Override
                    public void onFailure(EzmTaskError err) {
                        synchronized (myHandler) {
                            if (tasks.get(type) == null)
                                showLoading(type, false);
                        }
                    }
                }) {
            @Override
            protected DeviceLogList getResult() {
                String organization = null, location = null;
                // For example, with networkId "" the request is sent with organization set to hvId
                // and location null; with a non-empty networkId only the location is set.
                if (networkId != null && !networkId.isEmpty()) {
                    location = networkId;
                } else {
                    organization = hvId;
                }

                JsonElement ret;
                // Device logs use deviceLogsGet, which also takes the subtype list, SSID and
                // client terms. The other kinds use logsGet with the operator term instead. Both
                // pass the starting count and a fixed 30 as the last arguments.
                if(type.equals(device_log)) {
                    ret = EzmUtils.getEzmClient().deviceLogsGet(
                            type.name(),
                            filterSeverity,
                            filterSubTypeList,
                            organization,
                            location,
                            tempStartDate,
                            tempEndDate,
                            mSearchSSID,
                            mSearchDevice,
                            mSearchClient,
                            mCurrentCount,
                            30);

                }else{
                    ret = getEzmClient().logsGet(
                            type.name(),
                            filterSeverity,
                            organization,
                            location,
                            tempStartDate,
                            tempEndDate,
                            mSearchOperator,
                            mSearchDevice,
                            mCurrentCount,
                            30);
                }

                // Converts the raw JSON response into a DeviceLogList for the result listener.
                return EzmGsonUtils.parseJsonResult(DeviceLogList.class, ret);
            }

            @Override
            protected void setFinish() {
                // Removing the entry is what makes isLoadingDone return true for this type and
                // lets the listener callbacks hide the spinner.
                tasks.remove(type);
            }
        };

        synchronized (myHandler) {
            // Any earlier task for this type was already cancelled in queryEventLogList if it was
            // unfinished, so this overwrite drops only a finished or cancelled task.
            tasks.put(type, task);
        }
    }



    /**
     * The refresh flag is passed through to the page, which decides whether to replace or extend
     * its list; types other than the three handled ones are ignored.
     */
    private void setDataList(EventsType type, boolean isRefresh, DeviceLogList deviceLogList) {
        switch (type){
            case device_log:
                deviceFragment.setLogList(isRefresh, deviceLogList);
                break;
            case system_log:
                systemFragment.setLogList(isRefresh, deviceLogList);
                break;
            case config_log:
                configFragment.setLogList(isRefresh, deviceLogList);
                break;
            default:
                break;
        }
    }


    private void showLoading(EventsType type, boolean show) {
        switch (type){
            case system_log:
                // The isAdded checks skip pages that are not yet attached, so loading calls that
                // arrive early or late do not touch a detached fragment's views.
                if(systemFragment.isAdded())
                    systemFragment.showLoading(show);
                break;
            case device_log:
                if(deviceFragment.isAdded())
                    deviceFragment.showLoading(show);
                break;
            case config_log:
                if(configFragment.isAdded())
                    configFragment.showLoading(show);
                break;
            default:
                break;
        }
    }

    public java.util.TimeZone convertTimeZone(String mTimestamp) {
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise instead of failing, so
        // a malformed argument silently queries in GMT.
        if (mTimestamp != null && !mTimestamp.isEmpty()) {
            return java.util.TimeZone.getTimeZone(mTimestamp);
        } else {
            return java.util.TimeZone.getDefault();
        }
    }

    @Override
    public void onSearch(String value) {

    }

    @Override
    public String getSearchSSID() {
        return mSearchSSID;
    }

    /**
     * Setters only store the value; nothing is re-queried until the data callback's
     * onFilterChanged runs.
     */
    @Override
    public void setSearchSSID(String value) {
        mSearchSSID = value;
    }

    @Override
    public String getSearchOperator() {
        return mSearchOperator;
    }

    @Override
    public void setSearchOperator(String value) {
        mSearchOperator = value;
    }

    @Override
    public String getSearchDevice() {
        return mSearchDevice;
    }

    @Override
    public void setSearchDevice(String value) {
        mSearchDevice = value;
    }

    @Override
    public String getSearchClient() {
        return mSearchClient;
    }

    @Override
    public void setSearchClient(String value) {
        mSearchClient = value;
    }

    @Override
    public EventTimeOption getFilterTime() {
        return filterTime;
    }

    @Override
    public void setFilterTime(EventTimeOption filterTime) {
        this.filterTime = filterTime;
    }

    /**
     * Returns the live set rather than a copy, so a caller that edits it changes the filter
     * directly.
     */
    @Override
    public Set<EventTypeOption> getFilterSeverity() {
        return filterSeverity;
    }

    @Override
    public void setFilterSeverity(Set<EventTypeOption> filterSeverity) {
        // The field set is cleared and refilled in place. A caller must pass a different set,
        // because passing the one from getFilterSeverity would clear it and then add nothing back.
        this.filterSeverity.clear();
        this.filterSeverity.addAll(filterSeverity);
    }

    @Override
    public Set<EventSubTypeOption> getFilterSubTypeOption() {
        return filterSubTypeList;
    }

    @Override
    public void setFilterSubTypeOption(Set<EventSubTypeOption> ListList) {
        // Same in-place replacement as for severity; passing the set returned by
        // getFilterSubTypeOption would leave it empty.
        this.filterSubTypeList.clear();
        this.filterSubTypeList.addAll(ListList);
    }
}
