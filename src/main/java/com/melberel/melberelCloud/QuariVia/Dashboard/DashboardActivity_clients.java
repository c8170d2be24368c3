/*
 * Shows a paged, sortable, searchable list of client statistics for the organisation, hv and
 * optional network held by the root DashboardActivity. getClientList builds an EzmAsyncTask whose
 * getResult fetches one page of 30 from one of two endpoints, and onSuccess appends that page to
 * clientInfoList and hands the list to the adapter. The scroll listener asks for the next page
 * when the user nears the end, but only while myTask is null, meaning no load is running. Access
 * to myTask is locked on the static handler. The chosen display option is saved and restored under
 * the "DashboardClients" key.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.ClientStatistics;
import com.lorsara.util.pelvato.model.ClientStatisticsList;

import java.util.ArrayList;
import java.util.List;

import my.BaseFragment;
import my.binder.DashboardClientAdapter;
import my.dialog.DashboardClientFilter;
import my.dialog.DashboardClientOption;
import my.dialog.DashboardClientSort;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.util.EzmUtils.ClientSortType;
import my.util.EzmUtils.DeviceOption;
import my.util.EzmUtils.PeriodType2;

public class DashboardActivity_clients extends BaseFragment<DashboardActivity> implements DashboardClientSort.ClientSortListener, DashboardActivity.SearchEventListener, View.OnClickListener, DashboardClientOption.DeviceOptionListener, DashboardClientFilter.ClientFilterListener {
    private static final boolean DEBUG = false;
    private static final String TAG = "DashboardClients";

    /**
     * Extra read from the intent returned by DashboardClientActivity; true reloads the list from
     * offset 0.
     */
    public static final String RESULT_PARAMS_IS_REFRESH = "RESULT_PARAMS_IS_REFRESH";
    public static final int RESULT_CLIENT_DETAIL = 100001;
    /**
     * Passed to startActivityForResult in gotoClientDetail and matched in onActivityResult.
     */
    private static final int REQUEST_CLIENT_DETAIL = 10001;

    /**
     * Serves as the handler given to each task and as the lock around myTask; being static, it is
     * shared by every instance of this fragment.
     */
    private static final Handler myHandler = new Handler();

    private SwipeRefreshLayout swp;
    private RecyclerView recyclerView;
    private DashboardClientAdapter adapter;
    private LinearLayout llFilter, llSort;
    private TextView tvFilter, tvClientCount, tvSort, tvNoData;
    private ImageView ivSort;

    private DeviceOption displayOption = DeviceOption.ssid_name;
    private ClientSortType sortType = ClientSortType.device_name;
    private boolean isDescending = false;
    private List<ClientStatistics> clientInfoList = new ArrayList<>();
    /**
     * Server-reported total, taken only from the first page; paging stops once the adapter holds
     * this many items.
     */
    private int totalSize = 0;
    private String search = "";
    /**
     * Starts null, so the first load copies the root activity's period and sets the filter label.
     */
    private PeriodType2 currentPeriod = null;
    /**
     * The load in flight; null means idle, which is what callback.isListLoadingDone reports.
     */
    private EzmAsyncTask<ClientStatisticsList> myTask = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_dashboard_clients, container, false);

        findViews(v);
        setListener();
        initValues();

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no intent never triggers a refresh, whatever the result code.
        if (data == null) return;

        if (requestCode == REQUEST_CLIENT_DETAIL) {
            boolean needRefresh = data.getBooleanExtra(RESULT_PARAMS_IS_REFRESH, false);
            if (needRefresh) {
                getClientList(0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only a finishing activity cancels the load and clears every pending message on the
        // shared handler; a plain stop lets the load run on.
        if (requireActivity().isFinishing()) {
            synchronized (myHandler) {
                if (myTask != null) myTask.cancel();
                myTask = null;
                myHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the load before the view goes, since its callbacks write to the views found in
        // findViews.
        synchronized (myHandler) {
            if (myTask != null) myTask.cancel();
            myTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_filter:
                new DashboardClientFilter(getContext(), this, currentPeriod).show();
                break;
            case R.id.layout_sorttype:
                new DashboardClientSort(getContext(), this, sortType, isDescending).show();
                break;
        }
    }

    // UI --------------------------------------------------------------------------------------------------------------------
    private void findViews(View v) {
        swp = v.findViewById(R.id.swiperefreshlayout);
        recyclerView = v.findViewById(R.id.recyclerview);

        llFilter = v.findViewById(R.id.layout_filter);
        tvFilter = v.findViewById(R.id.tv_filter);
        tvClientCount = v.findViewById(R.id.tv_clients_count);
        llSort = v.findViewById(R.id.layout_sorttype);
        ivSort = v.findViewById(R.id.iv_sort);
        tvSort = v.findViewById(R.id.tv_sort);
        tvNoData = v.findViewById(R.id.tv_no_data);
    }

    private void setListener() {
        llFilter.setOnClickListener(this);
        llSort.setOnClickListener(this);
        // Pull-to-refresh reloads from offset 0, which clears the current list first.
        swp.setOnRefreshListener(() -> getClientList(0));
    }

    private void initValues() {
        swp.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.progressbar_color));
        initDisplayOption();
        setSortTypeIcon();
        initAdapter();
        getClientList(0);
    }

    private void initDisplayOption() {
        // saved[0] holds the tag written by saveDisplayOption; a missing or unknown tag keeps the
        // default ssid_name.
        String[] saved = EzmUtils.restoreDisplayOption(getRootActivity(), "DashboardClients");
        if (saved != null) {
            DeviceOption opt = EzmUtils.getEnumItemByTag(DeviceOption.class, saved[0]);
            if (opt != null) displayOption = opt;
        }
    }

    private void setSortTypeIcon() {
        // The sort arrow is flipped 180 degrees for descending order.
        int angle = isDescending ? 180 : 0;
        ivSort.setRotation(angle);
        tvSort.setText(sortType.getDisplayTag(requireContext()));
    }

    private void initAdapter() {
        adapter = new DashboardClientAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Positions map straight into clientInfoList, so the adapter must hold the same items in
        // the same order.
        adapter.setOnItemClickListener((view, position) -> gotoClientDetail(clientInfoList.get(position)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int itemTotal = adapter.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: totalSize 95, 30 items loaded, last visible position 27; 27 + 3 >=
                    // 30, so the page at offset 30 is requested, but only while no load is
                    // running.
                    if (callback.isListLoadingDone() && itemTotal < totalSize) {
                        if (lastVisibleItemPosition + 3 >= itemTotal) {
                            callback.continueListLoading(itemTotal);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.updateList(displayOption);
    }

    /**
     * Also resets the count label to "(0 ...)" and the total, so paging starts over.
     */
    private void clearList() {
        adapter.resetData();
        setClientCount(0);
        clientInfoList.clear();
        totalSize = 0;
    }

    // network ---------------------------------------------------------------------------------------------------------------
    private void getClientList(int offset) {
        synchronized (myHandler) {
            // An unfinished earlier load is cancelled so that its page is not appended after this
            // one.
            if (myTask != null && !myTask.isFinished()) myTask.cancel();
        }

        showLoading(true);
        if (offset == 0) clearList();
        tvNoData.setVisibility(View.GONE);

        int startOffset = offset;
        // 和上次不同時
        if (currentPeriod != getRootActivity().getClientPeriod()) {
            currentPeriod = getRootActivity().getClientPeriod();
            setLayoutFilter(currentPeriod.getDisplayTag(requireContext()));
            clearList();
            startOffset = 0;
        }
        // Final copy captured by the task callbacks and getResult.
        final int finalOffset = startOffset;

        EzmAsyncTask<ClientStatisticsList> task = new EzmAsyncTask<ClientStatisticsList>(myHandler, new EzmAsyncTask.PelvaToTaskResultListener<ClientStatisticsList>() {
            @Override
            public void onSuccess(ClientStatisticsList result) {
                // Later pages do not update the total.
                if (finalOffset == 0) totalSize = result.size;
                updateList(result);

                synchronized (myHandler) {
                    myTask = null;
                    showLoading(false);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError e) {
                // A failure appends nothing but still updates the sort button, the list and the
                // no-data text.
                updateList(new ClientStatisticsList());

                synchronized (myHandler) {
                    myTask = null;
                    showLoading(false);
                }
            }
        }) {

            @Override
            protected ClientStatisticsList getResult() {
                String orgId = getRootActivity().getOrgId();
                String hvId = getRootActivity().getHvId();
                String networkId = getRootActivity().getNetworkId();
                // An empty search sends null, so no search filter is applied.
                String searchStr = (search.isEmpty() ? null : EzmUtils.searchPattern(search));

                JsonElement je;
                // Without a network id, clients of the whole hv are fetched; otherwise only those
                // of that network. The sort order is sent as "-" for descending and "+" for
                // ascending.
                if (networkId == null) {
                    je = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdStatisticsClientsGet(
                            orgId,
                            hvId,
                            currentPeriod.getTag(),
                            finalOffset,
                            30,
                            sortType.getTag(),
                            isDescending ? "-" : "+",
                            searchStr);
                } else {
                    je = EzmUtils.getEzmClient().orgsOrgIdHvsHvsIdNetworksNetworkIdStatisticsClientsGet(
                            orgId,
                            hvId,
                            networkId,
                            currentPeriod.getTag(),
                            finalOffset,
                            30,
                            sortType.getTag(),
                            isDescending ? "-" : "+",
                            searchStr);
                }
                return EzmGsonUtils.parseJsonResult(ClientStatisticsList.class, je);
            }

            @Override
            protected void setFinish() {
            }

        };
        // Stored so the next call or view teardown can cancel it, and so paging sees a load in
        // progress.
        synchronized (myHandler) {
            myTask = task;
        }
    }

    private void updateList(ClientStatisticsList stats) {
        if (stats.clients != null) {
            // Pages are appended. The label shows the server total, not the number loaded so far.
            clientInfoList.addAll(new ArrayList<>(stats.clients));
            setClientCount(totalSize);
        }
        // Sorting an empty list is disabled, and enableSort also shows or hides the no-data text.
        enableSort(!clientInfoList.isEmpty());
        adapter.setData(clientInfoList);

        if (adapter.getItemCount() <= 0) tvNoData.setVisibility(View.VISIBLE);
    }

    private void setClientCount(int size) {
        // Counts of 0 and 1 use the singular string, e.g. "(1 client)"; 2 gives "(2 clients)".
        String cl = (size <= 1 ? requireContext().getString(R.string.client) : requireContext().getString(R.string.clients));
        tvClientCount.setText("(" + size + " " + cl + ")");
    }

    private void enableSort(boolean enabled) {
        llSort.setEnabled(enabled);
        // A disabled sort control is drawn at half opacity.
        llSort.setAlpha(enabled ? 1f : .5f);
        tvNoData.setVisibility((enabled ? View.GONE : View.VISIBLE));
    }

    private void gotoClientDetail(ClientStatistics info) {
        if (info == null) return;
        String orgId = getRootActivity().getOrgId();
        String hvId = getRootActivity().getHvId();
        String networkId = getRootActivity().getNetworkId();

        // The client is passed as JSON under KEY_PARAMS_CLIENT_INFO; networkId is added only when
        // one is set.
        Intent intent = new Intent(getContext(), DashboardClientActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("hvId", hvId);
        if (networkId != null) intent.putExtra("networkId", networkId);
        intent.putExtra("KEY_PARAMS_CLIENT_INFO", new Gson().toJson(info));
        startActivityForResult(intent, REQUEST_CLIENT_DETAIL);
    }

    private void showLoading(boolean show) {
        swp.setRefreshing(show);
    }

    /**
     * Lets the scroll listener check for a running load and request the next page.
     */
    private ListLoadingCallback callback = new ListLoadingCallback() {
        @Override
        public boolean isListLoadingDone() {
            synchronized (myHandler) {
                return myTask == null;
            }
        }

        @Override
        public void continueListLoading(int offset) {
            // Stops a page request at or past the server total.
            if (offset >= totalSize) return;
            getClientList(offset);
        }
    };

    private interface ListLoadingCallback {
        boolean isListLoadingDone();

        void continueListLoading(int offset);
    }

    @Override
    public void onSearch(String search) {
        setSearchText(search);
        // The list is emptied here and again by getClientList(0) through clearList.
        clientInfoList.clear();
        adapter.resetData();
        getClientList(0);
    }

    @Override
    public void setSearchText(String search) {
        // Null is stored as an empty string, which getResult treats as no search.
        if (search == null) this.search = "";
        else this.search = search;
    }

    @Override
    public String getSearchText() {
        return search;
    }

    @Override
    public void onFilterShow(boolean show) {
    }

    @Override
    public void onSearchDisplay(boolean show) {
    }

    @Override
    public void onOptionShow(boolean show) {
    }

    private void setLayoutFilter(String text) {
        tvFilter.setText(text);
    }

    @Override
    public void onFilterDone(PeriodType2 type) {
        // The period is also stored on the root activity, so getClientList finds no change and
        // does not take its period-change branch.
        currentPeriod = type;
        getRootActivity().setClientPeriod(currentPeriod);
        setLayoutFilter(currentPeriod.getDisplayTag(requireContext()));
        getClientList(0);
    }

    @Override
    public void onSortShow(boolean show) {
        // The root activity's mask follows the sort dialog being shown or hidden.
        getRootActivity().showMask(show);
    }

    @Override
    public void onSortDone(ClientSortType type, boolean isDescending) {
        sortType = type;
        this.isDescending = isDescending;

        // Sorting by last_ap or last_seen also switches the shown column to match and saves it.
        // Other sort types leave the display option alone.
        DeviceOption opt = checkDisplayOption(type);
        if (opt != null) onOptionDone(opt);

        setSortTypeIcon();
        clearList();
        getClientList(0);
    }

    private DeviceOption checkDisplayOption(ClientSortType type) {
        DeviceOption opt = null;
        if (type == ClientSortType.last_ap) opt = DeviceOption.last_ap;
        else if (type == ClientSortType.last_seen) opt = DeviceOption.last_seen;
        return opt;
    }

    @Override
    public void onOptionDone(DeviceOption option) {
        this.displayOption = option;
        // The option is saved before the adapter redraws with it.
        saveDisplayOption();
        adapter.updateList(option);
    }

    private void saveDisplayOption() {
        // Stored as a one-element array, read back as saved[0] in initDisplayOption.
        String[] opt = new String[]{displayOption.getTag()};
        EzmUtils.saveDisplayOption(getRootActivity(), "DashboardClients", opt);
    }

    void showDisplayOptions() {
        // The chosen option comes back through onOptionDone.
        new DashboardClientOption(getRootActivity(), this, displayOption).show();
    }
}
