/*
 * Shows paged client statistics for the host activity's organisation, hierarchy view or network,
 * with search, sort, display-option and period controls. Every change of query, sort, period or
 * refresh goes through loadClients. loadClients cancels any unfinished task, resets state when
 * starting from offset 0, and builds an EzmAsyncTask that fetches 30 rows per request. A
 * successful or failed result lands in onLoadFinished, which appends to clients and refills the
 * adapter. currentTask is guarded by the static syncLock, which is also the task's handler.
 * ClientsScrollListener reads currentTask and clientCount to decide when to ask for the next page.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientStatistics;
import com.lorsara.util.pelvato.model.ClientStatisticsList;

import app.base.HostedFragment;
import app.dialog.ClientSortDialog;
import app.dialog.DeviceOptionDialog;
import app.dialog.PeriodFilterDialog;
import app.ui.dispatch.CallbackDispatcher;
import app.ui.DashboardClientAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.util.EzmUtils.ClientSortType;
import my.util.EzmUtils.DeviceOption;
import my.util.EzmUtils.ClientListPeriodType;
import com.google.gson.JsonElement;

public class DashboardClientsFragment extends HostedFragment<DashboardActivity>
        implements ClientSortDialog.Listener, DashboardActivity.DashboardListener,
        View.OnClickListener, DeviceOptionDialog.DeviceOptionDialogListener, PeriodFilterDialog.PeriodDialogListener {

    /**
     * Serves both as the monitor for currentTask and as the handler given to each load task.
     * Because it is static, every instance of this fragment shares it.
     */
    public static final Handler syncLock = new Handler();

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout filterLayout;
    public LinearLayout sortLayout;
    public ImageView sortIcon;
    public TextView filterText;
    public TextView clientsCountText;
    public TextView sortText;
    public TextView noDataText;

    public DashboardClientAdapter adapter;

    public DeviceOption deviceOption = DeviceOption.ssid_name;
    public ClientSortType clientSortType = ClientSortType.device_name;

    public boolean sortDescending = false;

    /**
     * Holds all pages loaded so far; onLoadFinished appends each page in arrival order.
     */
    public List<ClientStatistics> clients = new ArrayList<>();
    /**
     * Holds the server's total, taken only from a response to an offset-0 request. The scroll
     * listener stops paging once the loaded item count reaches it.
     */
    public int clientCount = 0;

    public String searchKeyword = "";

    /**
     * On each load this is compared with the host activity's period; any difference adopts the
     * host value and restarts from offset 0.
     */
    public ClientListPeriodType periodType = null;
    /**
     * Non-null while a load is pending. Every read and write of it in this fragment and in the
     * scroll listener happens inside synchronized (syncLock).
     */
    public EzmAsyncTask currentTask = null;

    public ClientsListener listener = new ClientsListener() {
    };

    /**
     * Appends a copy of the page to the accumulated list and shows the total rather than the page
     * size. The sort control is enabled only when something is loaded. The adapter's contents are
     * then replaced with the whole accumulated list.
     */
    public static void onLoadFinished(DashboardClientsFragment fragment, ClientStatisticsList list) {
        if (list.clients != null) {
            fragment.clients.addAll(new ArrayList<>(list.clients));
            fragment.updateClientCount(fragment.clientCount);
        }

        boolean isEnabled = !fragment.clients.isEmpty();

        fragment.sortLayout.setEnabled(isEnabled);
        fragment.sortLayout.setAlpha(isEnabled ? 1f : 0.5f);

        fragment.noDataText.setVisibility(isEnabled ? View.GONE : View.VISIBLE);

        DashboardClientAdapter clientAdapter = fragment.adapter;
        List<ClientStatistics> loadedClients = fragment.clients;
        clientAdapter.clients.clear();
        // The adapter's filteredClients now refers to the same list object as fragment.clients, so
        // a later clients.clear() empties it as well.
        clientAdapter.filteredClients = loadedClients;
        clientAdapter.clients.addAll(loadedClients);
        clientAdapter.notifyDataSetChanged();

        // This uses the adapter's own count rather than clients, so an empty adapter always leaves
        // the no-data label showing.
        if (fragment.adapter.getItemCount() <= 0) {
            fragment.noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setQuery(String query) {
        // A null query becomes an empty string, which getResult later sends as no keyword.
        searchKeyword = query == null ? "" : query;
        clients.clear();
        adapter.clear();
        loadClients(0);
    }

    @Override
    public void onSortChanged(ClientSortType sortType, boolean isSortDescending) {
        clientSortType = sortType;
        sortDescending = isSortDescending;

        DeviceOption option = null;

        if (sortType == ClientSortType.last_ap) {
            option = DeviceOption.last_ap;
        } else if (sortType == ClientSortType.last_seen) {
            option = DeviceOption.last_seen;
        }

        if (option != null) {
            onOptionConfirmed(option);
        }

        updateSortLabel();

        resetClients();
        loadClients(0);
    }

    public interface ClientsListener {
    }

    /**
     * Views must be bound and the adapter created before the first loadClients call, because
     * loading touches refreshLayout, noDataText and the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_dashboard_clients, viewGroup, false);

        refreshLayout = view.findViewById(R.id.swiperefreshlayout);
        recyclerView = view.findViewById(R.id.recyclerview);
        filterLayout = view.findViewById(R.id.layout_filter);
        filterText = view.findViewById(R.id.tv_filter);
        clientsCountText = view.findViewById(R.id.tv_clients_count);
        sortLayout = view.findViewById(R.id.layout_sorttype);
        sortIcon = view.findViewById(R.id.iv_sort);
        sortText = view.findViewById(R.id.tv_sort);
        noDataText = view.findViewById(R.id.tv_no_data);

        filterLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(() -> loadClients(0));
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.progressbar_color));

        //restore current display option
        String[] options = EzmUtils.restoreDisplayOption(getHostActivity(), "DashboardClients");
        // If nothing was saved, or the saved tag matches no DeviceOption, the ssid_name default
        // stays.
        if (options != null) {
            DeviceOption item = EzmUtils.getEnumItemByTag(DeviceOption.class, options[0]);
            if (item != null) {
                deviceOption = item;
            }
        }

        updateSortLabel();

        adapter = new DashboardClientAdapter(requireContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.itemClickListener = new CallbackDispatcher(this, 3);
        recyclerView.addOnScrollListener(new ClientsScrollListener(this));

        recyclerView.setAdapter(adapter);
        adapter.setDisplayOption(deviceOption);

        // This is the first page request; later pages come from the scroll listener.
        loadClients(0);

        return view;
    }

    /**
     * The order matters: cancel the old task, show the spinner, reset when the offset is 0, then
     * check the period. A period change forces offset 0 even during paging, so the reply's size
     * then becomes the new clientCount.
     */
    public final void loadClients(final int offset) {


        synchronized (syncLock) {
            // A finished task is left alone; only one still running is cancelled.
            if (currentTask != null && !currentTask.isFinished()) {
                currentTask.cancel();
            }
        }

        refreshLayout.setRefreshing(true);

        if (offset == 0) {
            resetClients();
        }

        noDataText.setVisibility(View.GONE);

        int startOffset = offset;

        // 切換時間 則重新載入資料
        if (periodType != getHostActivity().periodType) {
            periodType = getHostActivity().periodType;
            filterText.setText(periodType.getDisplayTag(requireContext()));
            resetClients();
            startOffset = 0;
        }

        // This is a final copy so the anonymous listener and task can capture it; startOffset may
        // be changed by the period check above.
        int pageOffset = startOffset;
        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                ClientStatisticsList list = (ClientStatisticsList) result;

                // Only a request made at offset 0 takes the total from the response; later pages
                // keep the earlier total.
                if (pageOffset == 0) {
                    clientCount = list.size;
                }

                onLoadFinished(DashboardClientsFragment.this, list);

                // Clearing currentTask is what lets the scroll listener request the next page.
                synchronized (syncLock) {
                    currentTask = null;
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // A failure still runs onLoadFinished with an empty list, so the sort control and
                // no-data label reflect whatever was already loaded.
                onLoadFinished(DashboardClientsFragment.this, new ClientStatisticsList());

                synchronized (syncLock) {
                    currentTask = null;
                    refreshLayout.setRefreshing(false);
                }
            }
        };

        EzmAsyncTask task = new EzmAsyncTask(syncLock, listener) {
            @Override
            public void setFinish() {

            }

            @Override
            public Object getResult() throws Exception {
                // These values, like periodType, clientSortType and sortDescending below, are read
                // when getResult runs, not when loadClients was called.
                String orgId = getHostActivity().orgId;
                String hvId = getHostActivity().hvId;
                String networkId = getHostActivity().networkId;
                // An empty keyword is sent as null; otherwise searchPattern converts it first.
                String keyword = searchKeyword.isEmpty() ? null : EzmUtils.searchPattern(searchKeyword);

                JsonElement result;

                // With no network selected, the hierarchy-view endpoint is queried; otherwise the
                // network endpoint is. Both use a page size of 30, and "-" means descending while
                // "+" means ascending.
                if (networkId == null) {
                    result = EzmUtils.getEzmClient().getHvClientStatistics(orgId, hvId, periodType.getTag(), pageOffset, 30,
                            clientSortType.getTag(), sortDescending ? "-" : "+", keyword);
                } else {
                    result = EzmUtils.getEzmClient().getNetworkClientStatistics(orgId, hvId, networkId, periodType.getTag(), pageOffset, 30,
                            clientSortType.getTag(), sortDescending ? "-" : "+", keyword);
                }

                return EzmGsonUtils.parseJsonResult(ClientStatisticsList.class, result);
            }
        };

        // From here on the scroll listener treats the fragment as busy until a callback sets this
        // back to null.
        synchronized (syncLock) {
            currentTask = task;
        }
    }

    public final void updateClientCount(int total) {
        StringBuilder sb = new StringBuilder();
        // The singular string is used for 0 and 1 and the plural for anything larger; a total of
        // 5, for example, shows "(5 " plus the plural string plus ")".
        String s = total <= 1 ? requireContext().getString(R.string.Client) : requireContext().getString(R.string.Clients);
        sb.append("(").append(total).append(" ").append(s).append(")");
        clientsCountText.setText(sb.toString());
    }

    public final void resetClients() {
        // Clears the adapter, count label, accumulated pages and total together, so paging
        // restarts from an empty state.
        adapter.clear();
        updateClientCount(0);
        clients.clear();
        clientCount = 0;
    }

    @Override
    public String getQuery() {
        return searchKeyword;
    }

    @Override
    public void setTitle(String query) {
        searchKeyword = query == null ? "" : query;
    }

    @Override
    public void setLoading(boolean loading) {
        //do nothing
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onVisibilityChanged2(boolean visible) {

    }

    @Override
    public void onVisibilityChanged3(boolean visible) {
        // Only checks that a host activity is attached, throwing NullPointerException otherwise.
        Objects.requireNonNull(getHostActivity());
    }

    @Override
    public void onOptionConfirmed(DeviceOption newOption) {
        // Saves the option as a one-element array under the same key that onCreateView restores,
        // and applies it to the adapter without reloading.
        deviceOption = newOption;

        String[] options = new String[1];
        options[0] = deviceOption.getTag();
        EzmUtils.saveDisplayOption(getHostActivity(), "DashboardClients", options);
        adapter.setDisplayOption(deviceOption);
    }

    @Override
    public void onPeriodConfirmed(ClientListPeriodType period) {
        // Writing the period to both this fragment and the host first means loadClients sees them
        // equal and skips its own period-change branch.
        periodType = period;
        getHostActivity().periodType = period;
        filterText.setText(periodType.getDisplayTag(requireContext()));
        loadClients(0);
    }

    public final void updateSortLabel() {
        sortIcon.setRotation(sortDescending ? 180 : 0);
        sortText.setText(clientSortType.getDisplayTag(requireContext()));
    }

    @Override
    public void onClick(View view) {
        // Each dialog opens with the current state and reports back through onPeriodConfirmed or
        // onSortChanged.
        switch (view.getId()) {
            case R.id.layout_filter:
                (new PeriodFilterDialog(getContext(), this, periodType)).show();
                break;

            case R.id.layout_sorttype:
                ClientSortDialog sortDialog = new ClientSortDialog(getContext(), this, clientSortType, sortDescending);
                sortDialog.show();
                break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;

        // Only request 10001 with a true refresh extra triggers a reload from the first page; a
        // null intent is ignored.
        if (requestCode == 10001) {
            boolean isUpdate = data.getBooleanExtra("RESULT_PARAMS_IS_REFRESH", false);
            if (isUpdate) {
                loadClients(0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cleanup happens only when the activity is finishing. Removing all callbacks and messages
        // clears the static handler, which every instance of this fragment shares.
        if (requireActivity().isFinishing()) {
            synchronized (syncLock) {
                if (currentTask != null) {
                    currentTask.cancel();
                }
                currentTask = null;
                syncLock.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The pending task is cancelled before super.onDestroyView, so its lifetime ends with the
        // view it would update.
        synchronized (syncLock) {
            if (currentTask != null) {
                currentTask.cancel();
            }
            currentTask = null;
        }
        super.onDestroyView();
    }
}
