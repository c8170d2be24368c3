/*
 * Lists client statistics for one device, loaded by offset and shown through a
 * DashboardClientAdapter. onCreate binds the toolbar, sort, filter and count views, reads the ids
 * and restores the saved display option. It also sets the default period to Last_1_day and posts
 * the first loadClients(0) on the shared handler. loadClients cancels any unfinished task, clears
 * everything when the offset is 0, and starts a ClientStatisticsTask with a snapshot of the sort
 * and period. Results come back through the static applyClientList. Sort, period, query and
 * pull-to-refresh changes all restart at offset 0, and onStop cancels the task once the activity
 * is finishing.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientStatistics;
import com.lorsara.util.pelvato.model.ClientStatisticsList;

import java.util.ArrayList;
import java.util.List;

import app.base.FragmentHostActivity;
import app.dashboard.devicedetail.ClientItemClickListener;
import app.dashboard.devicedetail.ClientStatisticsResultListener;
import app.dashboard.devicedetail.ClientStatisticsTask;
import app.dialog.ClientSortDialog;
import app.dialog.DeviceOptionDialog;
import app.dialog.PeriodFilterDialog;
import app.ui.DashboardClientAdapter;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class DashboardDeviceDetailActivity_Clients extends FragmentHostActivity implements ClientSortDialog.Listener, DashboardActivity.DashboardListener, View.OnClickListener, DeviceOptionDialog.DeviceOptionDialogListener, PeriodFilterDialog.PeriodDialogListener {
    /**
     * Static, so all instances share it; it is both the handler the tasks receive and the lock
     * that guards asyncTask in loadClients and onStop.
     */
    public static final Handler handler = new Handler();

    public String orgId, hvId, networkId, deviceId;
    /**
     * Read and written only inside synchronized(handler) blocks, so loadClients and onStop see the
     * same current task.
     */
    public EzmAsyncTask asyncTask = null;
    public SwipeRefreshLayout refreshLayout;
    public DashboardClientAdapter clientsAdapter;
    public List<ClientStatistics> clients = new ArrayList<>();
    public EzmUtils.ClientSortType sortType = EzmUtils.ClientSortType.device_name;
    public EzmUtils.DeviceOption deviceOption = EzmUtils.DeviceOption.ssid_name;

    /**
     * Stays null until onCreate sets Last_1_day, and loadClients passes whatever value is here to
     * the task.
     */
    public EzmUtils.ClientListPeriodType period = null;
    public String keyword = "";
    public boolean sortDescending = false;
    /**
     * loadClients(0) resets this to 0, and applyClientList shows this value, not the list size, in
     * the count label.
     */
    public int totalClientCount = 0;

    public interface ClientsCallback {
    }

    public ClientsCallback callback = new ClientsCallback() {
    };

    public LinearLayout sortLayout;
    public TextView clientsCountText, sortText, noDataText;
    public ImageView sortIcon;

    public TextView filterText;

    public RecyclerView recyclerView;

    /**
     * Static, and works only through the given activity. A null result changes nothing. When
     * result.clients is null, the list and label stay as they are, but the no-data text and the
     * adapter are still refreshed. For example, 20 loaded clients plus a page of 20 leaves 40 in
     * activity.clients, and all 40 are pushed to the adapter.
     */
    public static void applyClientList(DashboardDeviceDetailActivity_Clients activity, ClientStatisticsList result) {
        if (result != null) {
            // load clients
            if (result.clients != null) {
                activity.clients.addAll(new ArrayList<>(result.clients));
                // The label shows activity.totalClientCount, not clients.size().
                activity.updateClientCountText(activity.totalClientCount);
            }

            // Depends on the whole accumulated list, not only the page just received.
            activity.noDataText.setVisibility(activity.clients.isEmpty() ? View.VISIBLE : View.GONE);

            DashboardClientAdapter adapter = activity.clientsAdapter;
            List<ClientStatistics> data = activity.clients;
            adapter.clients.clear();
            // filteredClients refers to activity.clients itself, so later clears of that list also
            // empty it, while adapter.clients receives its own copy of the entries.
            adapter.filteredClients = data;
            adapter.clients.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the singular resource for counts of 1 or less, so 0 gives "(0 Client)", 1 gives "(1
     * Client)" and 2 gives "(2 Clients)".
     */
    public final void updateClientCountText(int clientCount) {
        String type;
        if (clientCount <= 1) {
            type = getBaseContext().getString(R.string.Client);
        } else {
            type = getBaseContext().getString(R.string.Clients);
        }
        int count = clientCount;
        clientsCountText.setText("(" + count + " " + type + ")");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_device_detail_clients);

        // setup toolbar
        View toolbar = findViewById(R.id.layout_title);
        TextView title = (TextView) toolbar.findViewById(R.id.textview_title);
        title.setText(R.string.Clients);

        ImageView back = (ImageView) toolbar.findViewById(R.id.btn_back);
        back.setOnClickListener(this);

        RelativeLayout cancel = (RelativeLayout) toolbar.findViewById(R.id.layout_cancel);
        cancel.setOnClickListener(this);

        Bundle extra = getIntent().getExtras();
        recyclerView = findViewById(R.id.recyclerview);
        sortLayout = (LinearLayout) findViewById(R.id.layout_sorttype);
        final RelativeLayout filterLayout = findViewById(R.id.layout_filter);
        filterLayout.setOnClickListener(this);
        filterText = findViewById(R.id.tv_filter);
        clientsCountText = (TextView) findViewById(R.id.tv_clients_count);
        sortIcon = findViewById(R.id.iv_sort);
        sortText = findViewById(R.id.tv_sort);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        sortLayout.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.progressbar_color));

        // A pull-to-refresh always reloads from offset 0.
        refreshLayout.setOnRefreshListener(() -> loadClients(0));

        if (extra != null) {
            // The org id comes from EzmUtils, not the extras, and all four ids stay null when the
            // intent has no extras.
            orgId = EzmUtils.getOrgIDSelected();
            hvId = extra.getString("hvId", "");
            networkId = extra.getString("networkId", "");
            deviceId = extra.getString("deviceId", "");

            extra.getString("Type", "");
        }

        //no data
        noDataText.setVisibility(View.GONE);
        // Uses the same "DashDetailClients" key that onOptionConfirmed saves under, and an unknown
        // tag maps to null, which keeps the ssid_name default.
        String[] values = EzmUtils.restoreDisplayOption(this,"DashDetailClients");
        if (values!=null) {
            EzmUtils.DeviceOption option = EzmUtils.getEnumItemByTag(EzmUtils.DeviceOption.class, values[0]);
            if (option != null)
                deviceOption = option;
        }

        // Shows the defaults here: device_name, ascending, icon at 0 degrees.
        updateSortViews();

        // initialise the recyclerview
        clientsAdapter = new DashboardClientAdapter(this);
        clientsAdapter.itemClickListener = new ClientItemClickListener(this);
        clientsAdapter.setDisplayOption(deviceOption);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(clientsAdapter);
        recyclerView.addOnScrollListener(new ClientsScrollListener(this));

        // Display data when activity created, change period will reload data
        this.period = EzmUtils.ClientListPeriodType.Last_1_day;
        // Must be set before the posted load runs, because loadClients copies this field into the
        // request.
        filterText.setText(period.getDisplayTag(this));

        applyStatusBarPadding(toolbar.findViewById(R.id.padding_topview), false);
        // Posted instead of called directly, so the first load runs only after onCreate has
        // returned.
        handler.post(() -> loadClients(0));
    }

    public final void updateSortViews() {
        sortIcon.setRotation(sortDescending ? 180 : 0);
        sortText.setText(sortType.getDisplayTag(this));
    }

    /**
     * Can run while an earlier request is still in flight, so that request is cancelled first. Any
     * load, at any offset, starts the refresh spinner.
     */
    public final void loadClients(final int offset) {

        // cancel the previous async task
        synchronized (handler) {
            if (asyncTask != null && !asyncTask.isFinished()) {
                asyncTask.cancel();
            }
        }

        // The refreshing spinner
        refreshLayout.setRefreshing(true);

        // Copies the current values so that a later sort or period change does not alter the
        // request built here.
        final boolean descending = sortDescending;
        final EzmUtils.ClientSortType sort = sortType;
        final EzmUtils.ClientListPeriodType period = this.period;

        // Offset 0 means a fresh load that clears the list, the total count and the adapter. Other
        // offsets append to what is already loaded.
        if (offset == 0) {
            clients.clear();
            this.totalClientCount = 0;
            updateClientCountText(0);
            clientsAdapter.clear();
        }

        Log.d("DashDetailClients", "try get client list " + orgId + "-" + hvId + "-" + networkId + " (" + offset + ")");
        // The listener gets the same offset as the task, which ties each result to the load that
        // asked for it.
        final ClientStatisticsTask task = new ClientStatisticsTask(this, handler, new ClientStatisticsResultListener(this, offset), period, offset, sort, descending);

        // Stored under the lock so that a later loadClients or onStop can cancel this task.
        synchronized (handler) {
            asyncTask = task;
        }
    }

    @Override
    public String getQuery() {
        return keyword;
    }

    @Override
    public void setTitle(String value) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setQuery(String query) {
        // A null query is stored as "", which is what getQuery then returns.
        keyword = (query == null) ? "" : query;

        clients.clear();
        clientsAdapter.clear();
        loadClients(0);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onVisibilityChanged2(boolean enabled) {

    }

    @Override
    public void onVisibilityChanged3(boolean enabled) {

    }

    @Override
    public void onSortChanged(EzmUtils.ClientSortType sortType, boolean sortDescending) {

        // Clears the old rows before storing the new sort, and loadClients(0) then refetches with
        // it.
        clients.clear();
        clientsAdapter.clear();

        this.sortType = sortType;
        this.sortDescending = sortDescending;

        updateSortViews();
        loadClients(0);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id among the filter, sort and back views registered in onCreate,
        // opening a dialog or finishing the activity.
        int id = v.getId();
        if (id == R.id.layout_filter) {
            PeriodFilterDialog filterDialog = new PeriodFilterDialog(this, this, this.period);
            filterDialog.show();
        } else if (id == R.id.layout_sorttype) {
            ClientSortDialog sortDialog = new ClientSortDialog(this, this, sortType, sortDescending);
            sortDialog.show();
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Saves the option's tag under the key that onCreate restores, and updates the adapter without
     * reloading data.
     */
    @Override
    public void onOptionConfirmed(EzmUtils.DeviceOption option) {
        this.deviceOption = option;
        String[] values = new String[1];
        values[0] = deviceOption.getTag();
        EzmUtils.saveDisplayOption(this,"DashDetailClients",values);
        clientsAdapter.setDisplayOption(deviceOption);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing activity cancels its task, so a stop for backgrounding leaves a running
        // load alone. removeCallbacksAndMessages(null) clears every pending post on the static
        // handler, including posts from other instances.
        if (isFinishing()) {
            synchronized (handler) {
                if (asyncTask != null) {
                    asyncTask.cancel();
                }
                asyncTask = null;
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onPeriodConfirmed(EzmUtils.ClientListPeriodType period) {
        // A new period restarts the list from offset 0 and updates the filter label first.
        this.period = period;
        filterText.setText(period.getDisplayTag(this));
        loadClients(0);
    }
}
