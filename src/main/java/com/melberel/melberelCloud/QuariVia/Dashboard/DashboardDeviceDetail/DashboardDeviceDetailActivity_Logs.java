/*
 * Hosts a LogListFragment that lists device log events, and keeps the filter state that the
 * fragment reads and writes through LogListFragment.LogFilterHost. The fragment's load callback
 * sends refresh and paging requests to reloadEvents. reloadEvents cancels any tracked
 * DeviceLogTask, builds priority, subtype and time-range values from the current filters, and
 * creates a new task for the requested offset. The tasks list is shared between these paths and
 * the fragment's isNotLoading check, and every access to it is synchronized on the list itself.
 * When the activity is finishing, onStop cancels the tasks and drops everything queued on handler.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.base.FragmentHostActivity;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.devicedetail.DeviceLogResultListener;
import app.dashboard.devicedetail.DeviceLogTask;

import com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class DashboardDeviceDetailActivity_Logs extends FragmentHostActivity implements LogListFragment.LogFilterHost {
    public LogListFragment eventsFragment;
    /**
     * Time-zone ID from the PARAMS_TIMESTAMP extra. It is null when there are no extras, which
     * parseTimeZone maps to the device default.
     */
    public String timestamp;

    public EzmUtils.EventTimeOption timeOption = EzmUtils.EventTimeOption.Today;
    /**
     * Filters read by reloadEvents; onCreate seeds them with Error, Warning and Device_Status
     * before the first load.
     */
    public final Set<EzmUtils.EventTypeOption> eventTypes = new HashSet<>();
    public final Set<EzmUtils.EventSubTypeOption> eventSubTypes = new HashSet<>();
    public String keyword = "";
    public String filterName = "";
    public String macAddress = "";
    public String filterValue = "";
    public final Handler handler = new Handler();
    /**
     * Tasks created by reloadEvents, guarded by synchronizing on the list. An empty list is what
     * isNotLoading reports as idle.
     */
    public final List<EzmAsyncTask> tasks = new ArrayList<>();

    public static final int DEFAULT_OFFSET = 0;

    public String hvId;
    public String networkId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_device_detail_logs);

        findViewById(R.id.cl_back).setOnClickListener(new ActivityActionClickListener(this, 11));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            EzmUtils.getOrgIDSelected();
            hvId = bundle.getString("hvId", "");
            networkId = bundle.getString("networkId", "");
            macAddress = bundle.getString("macAddress", "");
            timestamp = bundle.getString("PARAMS_TIMESTAMP");
            parseTimeZone(timestamp);
        }

        eventTypes.add(EzmUtils.EventTypeOption.Error);
        eventTypes.add(EzmUtils.EventTypeOption.Warning);
        eventSubTypes.add(EzmUtils.EventSubTypeOption.Device_Status);

        // Every reload path, reloadAllLogs included, restarts at DEFAULT_OFFSET with reload true.
        // loadMoreLogs passes the fragment's offset with reload false.
        eventsFragment = LogListFragment.newInstance(EzmUtils.EventsType.device_log, timestamp, new LogListFragment.LogLoadCallback() {
            @Override
            public boolean isNotLoading(EzmUtils.EventsType eventsType) {
                boolean idle;
                synchronized (tasks) {
                    idle = tasks.isEmpty();
                }
                return idle;
            }

            @Override
            public void reloadLogs(EzmUtils.EventsType eventsType) {
                reloadEvents(true, DEFAULT_OFFSET);
            }

            @Override
            public void loadMoreLogs(EzmUtils.EventsType eventsType, int i) {
                reloadEvents(false, i);
            }

            @Override
            public void reloadAllLogs() {
                reloadEvents(true, DEFAULT_OFFSET);
            }

            @Override
            public boolean isProfessional() {
                return EzmUtils.getOrgIDInfo().isProfessional();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.container;
        LogListFragment logListFragment = eventsFragment;
        transaction.replace(containerId, logListFragment, null);
        transaction.commit();

        // First load, using the default filters seeded above.
        reloadEvents(true, DEFAULT_OFFSET);

        applyStatusBarPadding(findViewById(R.id.layout_title), true);
    }

    /**
     * Only the newest request is tracked: each call first cancels and forgets earlier tasks, so a
     * new request replaces an older one instead of queuing behind it. reload true with offset 0
     * starts over; false with the fragment's offset asks for the next page. The reload flag goes
     * to DeviceLogResultListener.
     */
    public final void reloadEvents(boolean reload, int offset) {
        synchronized (tasks) {
            for (EzmAsyncTask task : this.tasks) {
                task.cancel();
            }
            tasks.clear();
        }
        List<String> priorityList = EzmUtils.getPriorityList(eventTypes);
        List<String> eventSubTypeList = EzmUtils.getEventSubTypeList(eventSubTypes);
        // A null or empty timestamp uses the device default zone; an unrecognized ID gives GMT, as
        // TimeZone.getTimeZone does.
        String[] eventsTimeValue = EzmUtils.getEventsTimeValue(timeOption, parseTimeZone(timestamp));
        eventsFragment.setRefreshing(true);
        String startTime = null;
        String endTime = null;
        if (eventsTimeValue != null) {
            // Index 1 holds the start and index 0 the end. When getEventsTimeValue returns null,
            // both stay null.
            startTime = eventsTimeValue[1];
            endTime = eventsTimeValue[0];
        }
        DeviceLogTask runnable = new DeviceLogTask(this, handler, new DeviceLogResultListener(this, reload), priorityList, eventSubTypeList, startTime, endTime, offset);
        synchronized (tasks) {
            tasks.add(runnable);
        }
    }

    @Override
    public void setDeviceName(String text) {
        // The device-name slot of the host interface reads and writes macAddress, which onCreate
        // seeds from the macAddress extra.
        macAddress = text;
    }

    @Override
    public void setKeyword(String value) {
        keyword = value;
    }

    @Override
    public void setTimeOption(EzmUtils.EventTimeOption selectedItem) {
        timeOption = selectedItem;
    }

    @Override
    public Set<EzmUtils.EventSubTypeOption> getSubTypeOptions() {
        // Returns the live set, not a copy, so a caller that changes it changes the filter
        // reloadEvents uses.
        return eventSubTypes;
    }

    @Override
    public String getDeviceName() {
        return macAddress;
    }

    @Override
    public void setSubTypeOptions(Set<EzmUtils.EventSubTypeOption> newOptions) {
        eventSubTypes.clear();
        eventSubTypes.addAll(newOptions);
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getSiteName() {
        return filterName;
    }

    @Override
    public EzmUtils.EventTimeOption getTimeOption() {
        return timeOption;
    }

    @Override
    public void setSiteName(String text) {
        filterName = text;
    }

    @Override
    public Set<EzmUtils.EventTypeOption> getTypeOptions() {
        return eventTypes;
    }

    @Override
    public void setIpAddress(String text) {
        // The IP-address slot is stored in filterValue, and the site-name slot in filterName.
        filterValue = text;
    }

    @Override
    public void onStop() {
        // Only a finishing activity drops its work; a plain stop leaves the current task in place.
        if (isFinishing()) {
            synchronized (tasks) {
                for (EzmAsyncTask task : tasks) {
                    task.cancel();
                }
                tasks.clear();
            }
            // Passing null removes every pending callback and message on the handler given to each
            // DeviceLogTask, so no queued result is delivered after finishing.
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    @Override
    public void setTypeOptions(Set<EzmUtils.EventTypeOption> newOptions) {
        eventTypes.clear();
        eventTypes.addAll(newOptions);
    }

    @Override
    public String getIpAddress() {
        return filterValue;
    }

    public TimeZone parseTimeZone(String str) {
        // A null or empty string gives the device's default zone; any other string is looked up as
        // a zone ID.
        return (str == null || str.isEmpty()) ? TimeZone.getDefault() : TimeZone.getTimeZone(str);
    }
}
