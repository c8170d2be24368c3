/*
 * Shows an organization's device inventory as a paged list inside the host QuariViaActivity and
 * handles the actions on each row. onCreateView builds the binding, presenter and loading helper.
 * onViewCreated then wires the adapter, row click handler and list, and registers this fragment by
 * weak reference as one of the host's inventory listeners. Pages requested through the host's
 * queryInventory come back in onInventoryQueried, which keeps a page only if it still matches the
 * presenter's filters and list length. Network removal and unregistering share the single
 * pendingTask slot, so only one runs at a time. Most actions end in markDirtyAndRefresh, which
 * flags the host for reload and reloads the org, after which updateOrgState runs once on the next
 * accepted page.
 */
package com.melberel.melberelCloud.QuariVia;

import com.google.gson.JsonElement;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import pelvato.api.FalconApi;

import app.base.HostedFragment;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.StatusCode;

import android.util.Pair;

import app.dashboard.handlers.ActionClickListener;

import app.databinding.InventoryListBinding;

import app.dialog.EmptyStateDialog;
import app.dialog.InventoryFilterDialog;
import app.dialog.NetworkSelectorDialog;
import app.dialog.RegularDialog;

import app.handlers.ClickDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.view.ScrollableListView;

import app.navigation.BottomNavListener;

import app.quarivia.ExpiringDevicesTask;
import app.quarivia.IntercomUserUpdateListener;
import app.quarivia.InventoryItemClickListener;
import app.quarivia.RemoveNetworkResultListener;
import app.quarivia.RemoveNetworkTask;
import app.quarivia.ViewClickDispatcher;

import app.ui.DeviceInventoryAdapter;
import app.ui.ForwardingCallback;
import app.ui.OrgInventoryView;

public class OrgInventoryFragment extends HostedFragment<QuariViaActivity> implements QuariViaActivity.InventoryListener, InventoryFilterDialog.FilterListener, OrgInventoryView.InventoryListener, NetworkSelectorDialog.NetworkSelectorListener {
    public OrgInventoryView presenter;
    public OrgComponent orgComponent = null;
    /**
     * Static, so every instance shares it and it is bound to the thread that first loads the
     * class. It is passed to every background task started here, and onStop clears all of its
     * queued work.
     */
    public static Handler uiHandler = new Handler();
    /**
     * Set to true in onResume and showMonitorMode. setUserVisibleHint uses it to choose between
     * reloading the org and re-querying with default filters.
     */
    public boolean resumed = false;
    public boolean needsManagement = false;
    /**
     * Starts true, so the first accepted page runs updateOrgState once; showMonitorMode, startTask
     * and unregisterDevice set it again to repeat that check.
     */
    public boolean needsRefresh = true;
    /**
     * Holds the running removal or unregister task; while it is non-null, startTask and
     * unregisterDevice return without starting another.
     */
    public EzmAsyncTask pendingTask = null;
    /**
     * Read and cleared in setUserVisibleHint, where it turns into refreshNeeded so the reload
     * waits for the next time the tab becomes visible.
     */
    public boolean refreshPending = false;
    public boolean refreshNeeded = false;
    public RegularDialog alertDialog;
    public EmptyStateDialog loadingHelper;

    /**
     * Synchronized on the fragment, the same lock the inventory-count check in onInventoryQueried
     * uses. Example: 5 devices with 0 managed gives needsManagement true, while 0 devices or any
     * managed device gives false. The helper is shown only when there is also no network filter,
     * this tab is selected and the tab is not loaded yet; in every other case needsRefresh is
     * cleared.
     */
    public final synchronized void updateOrgState() {
        OrgStatInfo info = orgComponent.getOrgInfo();
        needsManagement = info.getInventoryCount() != 0 && info.getManagedCount() == 0;
        if (needsManagement && presenter.networkFilter == null && this.getHostActivity().isFragmentSelected(this) && !getHostActivity().isTabLoaded()) {
            loadingHelper.show();
        } else {
            needsRefresh = false;
        }
    }

    @Override
    public void onInventoryQueried(final String orgId, final EzmUtils.InventoryType types, final EzmUtils.NetworkFilterType hvIds, int returned, int pagingFlag, final boolean sortReversed, final EzmUtils.InventorySortType sortType, final List<OrgInventoryInfoList.OrgInventoryInfo> devices) {
        boolean accepted = false;
        // A page is stale if the org, type, network filter or sort changed after the request, or
        // if the list length no longer equals the offset the page was asked for. Example: with 20
        // rows shown, a page for offset 20 is appended, but a page for offset 0 empties the list.
        if (!orgId.equals(orgComponent.getOrgInfo().getId()) ||
                types != presenter.inventoryType ||
                hvIds != presenter.networkFilter ||
                sortType != presenter.sortType ||
                sortReversed != presenter.sortReversed ||
                presenter.adapter.getItemCount() != returned) {
            presenter.setItemCount(0);
            presenter.appendItems(new ArrayList<>());
        } else {
            accepted = true;
            // Offset 0 means a fresh first page: a negative pagingFlag is clamped to a scroll
            // target of 0, and the title is reset with -1.
            if (returned == 0) {
                presenter.scrollTarget = pagingFlag < 0 ? 0 : pagingFlag;
                presenter.updateTitle(-1);
            }
            if (devices != null) {
                presenter.appendItems(new ArrayList<>(devices));
            }
        }
        synchronized (this) {
            // An org with no inventory gets the empty content and makes the host refresh its
            // count, whether or not the page was accepted.
            if (orgComponent.getOrgInfo().getInventoryCount() == 0) {
                presenter.showContent(true);
                getHostActivity().updateInventoryCount();
            } else presenter.showContent(false);
        }
        // Runs the management check once, and only on a page that matched; stale pages leave
        // needsRefresh set for a later page.
        if (needsRefresh && accepted) {
            needsRefresh = false;
            updateOrgState();
        }
        // Always turns off the refresh indicator, stale page or not.
        presenter.updateRefreshState(false ,false);
    }

    @Override
    public void onAssigned(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> map, String hvId, String networkId, String networkName) {
        // Counts entries whose status is anything other than Done. The failure dialog appears only
        // when all of them failed, and also for an empty map, since 0 equals 0.
        int errorCount = 0; Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (map.get(it.next()) != NetworkSelectorDialog.AssignTask.AssignStatus.Done)
                errorCount++;
        }
        if (errorCount == map.size()) {
            RegularDialog mDialog = new RegularDialog(this.requireContext(),
                    this.getString(R.string.OperationFailTitle),
                    this.getString(R.string.network_error_detail), this.getString(R.string.OK));
            mDialog.setCancelableFlag(true);
            mDialog.dialog.show();
        }
        // After an assignment the host leaves edit mode and the selection is cleared before the
        // list is reloaded.
        getHostActivity().pagerController.setEditMode(false);
        if (presenter.adapter != null) {
            presenter.adapter.selectionMode = false;
            presenter.adapter.checkedItems = null;
        }
        presenter.updateHeader();
        this.markDirtyAndRefresh();
    }

    @Override
    public void setBusy(boolean b) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InventoryListBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_inventory, container, false);
        // Must exist before updateOrgState or setUserVisibleHint calls show or dismiss on it.
        loadingHelper = new EmptyStateDialog(this.requireContext());
        presenter = new OrgInventoryView(getContext(), binding, this, this);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        QuariViaActivity host = this.getHostActivity();
        orgComponent = host.orgComponent;
        EzmAsyncTask pending = host.getInventoryTask();
        // An inventory query the host left running is cancelled before the list is rebuilt.
        if (pending != null && !pending.isFinished())
            pending.cancel();
        OrgStatInfo orgInfo = orgComponent.getOrgInfo();
        // All items are shown only when the org has at least one skykey.
        presenter.showAllItems = orgInfo.getSkykeyCount() > 0;
        presenter.searchActive = orgComponent.isSupportGateway();
        // Each row's click is routed by the id of the tapped view. The dialogs it opens get this
        // holder, and through it the fragment, as the target of their buttons.
        DeviceInventoryAdapter.ItemClickListener clickHandler = new InventoryItemHolder(this) {
            @Override
            public void onItemClick(View itemView, OrgInventoryInfoList.OrgInventoryInfo item, boolean isSelected) {
                switch (itemView.getId()) {
                    case R.id.cl_network1:
                        // The selector dialog gets a one-entry map from device id to its
                        // (hierarchy view id, network id) pair. A device counts as a gateway only
                        // when its type is exactly "gateway".
                        HashMap<String, Pair<String, String>> tmpMap = new HashMap<>();
                        Pair<String, String> pair = new Pair<>(item.hierarchy_view_id, item.network_id);
                        tmpMap.put(item.id, pair);
                        boolean isGW = "gateway".equals(item.type);
                        NetworkSelectorDialog dialog = new NetworkSelectorDialog(OrgInventoryFragment.this.getContext(), new NetworkSelectorDialog.NetworkSelectorListener() {
                            @Override
                            public void onDone(boolean b) {

                            }

                            @Override
                            public void onAssigned(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> map, String hvId, String networkId, String networkName) {
                                // Any assignment made from a single row reloads the org; this
                                // listener ignores the per-device statuses.
                                markDirtyAndRefresh();
                            }

                            @Override
                            public void setBusy(boolean b) {

                            }
                        }, null, null, true, OrgInventoryFragment.this.orgComponent.getOrgInfo().getId(), tmpMap, isGW);
                        dialog.show2(true);
                        break;
                    case R.id.cl_network2:
                        // The remove-network confirmation is offered only for a selected row. It
                        // is kept in alertDialog, so the field always holds the most recently
                        // opened confirmation.
                        if (isSelected) {
                            String l1Title = OrgInventoryFragment.this.getString(R.string.RemoveNetworkAlertTitle);
                            String l2Content = String.format(OrgInventoryFragment.this.getString(R.string.RemoveNetworkAlertMessage), "(" + item.name + ")");
                            alertDialog = new RegularDialog(OrgInventoryFragment.this.requireContext(), l1Title, l2Content, OrgInventoryFragment.this.getString(R.string.RemoveNetworkAlertButtonTitle), new ActionClickListener(this, item, 5), OrgInventoryFragment.this.getString(R.string.Cancel), new ClickDispatcher(this, 4));
                            alertDialog.setCancelableFlag(true);
                            alertDialog.dialog.show();
                        }
                        break;
                    case R.id.cl_photo:
                        // Photo editing opens only for a selected row that is not the EzMaster
                        // type. The device, network and hierarchy view ids go as extras, and the
                        // host activity starts the editor.
                        if (isSelected && !item.type.equals(EzmUtils.InventoryType.EzMaster.getTag())) {
                            Intent intent = new Intent(OrgInventoryFragment.this.requireContext(), QuariViaDetailPhotoEditActivity.class);
                            Bundle b = new Bundle();
                            b.putString("deviceid", item.id);
                            b.putString("networkid", item.network_id);
                            b.putString("hvid", item.hierarchy_view_id);
                            intent.putExtras(b);
                            host.startActivity(intent);
                        }
                        break;
                    // Unlike the other actions, unregister is confirmed whether or not the row is
                    // selected; isSelected is handed on to the confirm listener.
                    case R.id.cl_unregister:
                        String alertMessage = OrgInventoryFragment.this.getResources().getString(R.string.UnregisterAlertTitle);
                        String l2Content = String.format(OrgInventoryFragment.this.getString(R.string.UnregisterAlertMessage), "(" + item.name + ")");
                        alertDialog = new RegularDialog(OrgInventoryFragment.this.requireContext(), alertMessage, l2Content, OrgInventoryFragment.this.getString(R.string.UnregisterAlertButtonTitle), new InventoryItemClickListener(this, isSelected, item), OrgInventoryFragment.this.getString(R.string.Cancel), new ViewClickDispatcher(this, 0));
                        alertDialog.setCancelableFlag(true);
                        alertDialog.dialog.show();
                        break;
                }
            }
        };
        // The default order is by name, ascending. The same defaults are passed to applyFilters
        // below and used by setUserVisibleHint when it resets the filters.
        presenter.sortType = EzmUtils.InventorySortType.name;
        presenter.sortReversed = false;
        presenter.showEmptyHint = EzmUtils.isUserOrgAdmin(null, null);
        // The adapter formats rows in the org's timezone.
        DeviceInventoryAdapter adapter = new DeviceInventoryAdapter(presenter.context, EzmUtils.getOrgIDInfo().getOrgTimezone());
        presenter.adapter = adapter;
        adapter.clickListener = clickHandler;
        adapter.selectionCallback = new ForwardingCallback(presenter);
        presenter.listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        presenter.listView.addItemDecoration(new ScrollableListView.ItemSpacingDecoration(0));
        presenter.listView.addOnScrollListener(presenter.scrollListener);
        presenter.listView.setAdapter(presenter.adapter);
        presenter.refreshLayout.setOnRefreshListener(new BottomNavListener(presenter, 7));
        presenter.applyFilters(null, null, null, EzmUtils.InventorySortType.name, false);
        // Starts from zero rows, so the first page is accepted only if it was requested at offset
        // 0.
        presenter.setItemCount(0);
        // Holding the list's lock stops the host from walking the listener list while it is
        // pruned. Cleared references are collected first and removed afterwards, because removing
        // during the for-each loop would throw ConcurrentModificationException. Weak references
        // keep the host from holding on to dead fragments.
        synchronized (host.inventoryListeners) {
            List<WeakReference<QuariViaActivity.InventoryListener>> delList = null;
            for (WeakReference<QuariViaActivity.InventoryListener> item : host.inventoryListeners) {
                if (item.get() == null) {
                    if (delList == null)
                        delList = new ArrayList<>();
                    delList.add(item);
                }
            }
            if (delList != null) {
                for (WeakReference<QuariViaActivity.InventoryListener> item : delList)
                    host.inventoryListeners.remove(item);
            }
            host.inventoryListeners.add(new WeakReference<>(this));
        }
    }

    @Override
    public boolean onTouchIntercept(MotionEvent event) {
        boolean handled = false;
        // Touches are intercepted only while the tab is not loaded, the empty hint is on and no
        // selection is active.
        if (this.getHostActivity().isTabLoaded() || !presenter.showEmptyHint || presenter.adapter.selectionMode)
            return handled;
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_MOVE:
                // A start coordinate of -1 means no gesture began inside the list, so MOVE and UP
                // pass through untouched.
                if (!(presenter.touchStartX >= 0) || !(presenter.touchStartY >= 0)) {
                    return handled;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!(presenter.touchStartX >= 0) || !(presenter.touchStartY >= 0)) {
                    return handled;
                }
                // UP ends the gesture by resetting both start coordinates to -1.
                presenter.touchStartY = -1;
                presenter.touchStartX = -1;
                break;
            case MotionEvent.ACTION_DOWN:
                // DOWN resets any earlier gesture, then records where the list is on screen. Its
                // width goes into pendingCount and its height into visibleCount.
                presenter.touchStartY = -1;
                presenter.touchStartX = -1;
                int[] location = new int[2];
                presenter.listView.getLocationOnScreen(location);
                presenter.listView.offsetX = location[0];
                presenter.listView.offsetY = location[1];
                presenter.pendingCount = presenter.listView.getWidth();
                presenter.visibleCount = presenter.listView.getHeight();
                float x = event.getX(), y = event.getY();
                // Tracking starts only when the touch falls in the half-open box from location to
                // location plus size. Example: with the list at (0, 200) and a height of 800, y =
                // 999 is inside and y = 1000 is not.
                if ((x >= location[0] && x < location[0] + presenter.pendingCount) && (y >= location[1] && y < location[1] + presenter.visibleCount)) {
                    presenter.touchStartX = x;
                    presenter.touchStartY = y;
                } else {
                    return handled;
                }
                break;
            default:
                return handled;
        }
        handled = presenter.listView.handleTouchEvent(event);
        return handled;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Only a change to visible does anything.
        if (visible) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("InventoryList", null);
            // A pending refresh is deferred to the next visible call rather than run now.
            if (refreshPending) {
                refreshNeeded = true;
                refreshPending = false;
            } else if (refreshNeeded) {
                refreshNeeded = false;
                // Before resume, the host's running query is cancelled and the filters are reset
                // with a full reload. After resume, the presenter's filters are only reset.
                if (!resumed) {
                    EzmAsyncTask task = this.getHostActivity().getInventoryTask();
                    if (task != null && !task.isFinished())
                        task.cancel();
                    onFilterApplied(null, null, null, EzmUtils.InventorySortType.name, false);
                } else
                    presenter.applyFilters(null, null, null, EzmUtils.InventorySortType.name, false);
            }
            updateOrgState();
            // Once resumed, becoming visible always reloads the org. Before that, the loading
            // helper follows needsManagement.
            if (resumed)
                this.showMonitorMode();
            else if (needsManagement && presenter.networkFilter == null) {
                loadingHelper.show();
            } else
                loadingHelper.dismiss();
        }
    }

    public void applyFilters (EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType hvIds, EzmUtils.InventorySortType sortType, boolean sortReversed, String filterText, EzmUtils.LicenseFilterType licenseType, int paging) {
        // Does nothing while the host is finishing. Otherwise it queries with the given page
        // offset and turns on the refresh state.
        if (this.getHostActivity().isFinishing())
            return;
        this.getHostActivity().queryInventory(inventoryType, hvIds, paging, sortReversed, sortType, licenseType, filterText);
        presenter.updateRefreshState(false ,true);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup happens only when the host is finishing. Removing callbacks on the static
        // handler drops queued work for every instance.
        if (!this.getHostActivity().isFinishing())
            return;
        if (this.pendingTask != null) {
            if (!this.pendingTask.isFinished())
                pendingTask.cancel();
            pendingTask = null;
        }
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onDone(boolean b) {
        // Only a true result reloads; false is ignored.
        if (b)
            markDirtyAndRefresh();
    }

    public boolean isTaskFinished() {
        // Having no task counts as finished.
        EzmAsyncTask task = this.getHostActivity().getInventoryTask();
        return task == null || task.isFinished();
    }

    public final void setLoadingState(boolean show) {
        this.getHostActivity().setLoadingVisible(show);
    }

    /**
     * Sets the host's reload flag before asking for the org to be reloaded.
     */
    public final void markDirtyAndRefresh() {
        this.getHostActivity().needsReload = true;
        showMonitorMode();
    }

    /** The inventory rows' click handler; the dialog buttons it opens reach the fragment through outer. */
    public abstract static class InventoryItemHolder implements DeviceInventoryAdapter.ItemClickListener {
        public final OrgInventoryFragment outer;

        public InventoryItemHolder(OrgInventoryFragment fragment) {
            this.outer = fragment;
        }
    }

    public static void startTask(OrgInventoryFragment fragment, final String orgId, final String hvId, final String networkId, final String deviceId, final boolean needsDelete) {
        // needsRefresh is set even when another task already holds the slot and nothing new
        // starts.
        fragment.needsRefresh = true;
        if (fragment.pendingTask != null)
            return;
        // Only constructed here; the loading overlay is shown and the task is stored in
        // pendingTask, so further requests are refused until the slot is cleared.
        EzmAsyncTask removeTask = new RemoveNetworkTask(fragment, uiHandler, new RemoveNetworkResultListener(fragment, needsDelete, orgId, deviceId),
                networkId, orgId, deviceId, hvId);
        fragment.setLoadingState(true);
        fragment.pendingTask = removeTask;
    }

    public void filterByName(String text) {
        // A null query is stored as an empty string.
        if (presenter != null)
            presenter.setSearchQuery(text != null ? text : "");
        EzmAsyncTask task = this.getHostActivity().getInventoryTask();
        // This checks isCanceled rather than isFinished before cancelling, then reloads from
        // offset 0.
        if (task != null && !task.isCanceled())
            task.cancel();
        this.reloadInventory();
    }

    public final void showMonitorMode() {
        // Shows the refresh state and empties the list before the org reload. needsRefresh makes
        // the first page that matches rerun updateOrgState.
        presenter.updateRefreshState(true, true);
        presenter.clearItems();
        resumed = true;
        needsRefresh = true;
        this.getHostActivity().loadOrg();
    }

    public final void reloadInventory() {
        presenter.updateRefreshState(true, true);
        presenter.clearItems();
        // Always starts at offset 0, which matches the cleared list, so onInventoryQueried accepts
        // the first page. It reuses the presenter's current filters and the adapter's search text.
        this.getHostActivity().queryInventory(presenter.inventoryType, presenter.networkFilter, 0, presenter.sortReversed, presenter.sortType, presenter.licenseFilter, presenter.adapter.filterText);
        IntercomUserUpdateListener listener = new IntercomUserUpdateListener(this);
        // Alongside the reload, a lookup of expiring devices is started, with its result going to
        // the listener built on the line above.
        new ExpiringDevicesTask(this, uiHandler, listener);
    }

    @Override
    public void onFilterApplied(EzmUtils.InventoryType selectedCategory, EzmUtils.NetworkFilterType selectedNetwork, EzmUtils.LicenseFilterType licenseType, EzmUtils.InventorySortType sortType, boolean sortReversed) {
        EzmAsyncTask task = this.getHostActivity().getInventoryTask();
        // Cancelling first and then changing the presenter's filters means any page still in
        // flight no longer matches and is dropped.
        if (task != null && !task.isFinished())
            task.cancel();
        presenter.applyFilters(selectedCategory, selectedNetwork, licenseType, sortType, sortReversed);
        this.reloadInventory();
    }

    public void unregisterDevice(final String orgId, final String deviceId, final boolean isGW) {
        // Same single-slot guard as startTask: needsRefresh is set first, and the call returns if
        // a task is already pending.
        needsRefresh = true;
        if (pendingTask != null)
            return;
        EzmAsyncTask removeTask = new EzmAsyncTask(uiHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                setActivityLoading(OrgInventoryFragment.this, false);
                // For a gateway the list is reloaded even on failure. The logged text carries the
                // API status and error code when the API raised the error, and the task's own
                // status and code otherwise.
                if (isGW)
                    markDirtyAndRefresh();
                String tmpInfo;
                if (error.exception instanceof ApiClientException) {
                    ApiClientException ex = (ApiClientException) error.exception;
                    tmpInfo = "unregiser device (" + deviceId + ") failed (" + ex.getStatusCode() + ")\n" + ex.getErrorCode();
                } else {
                    tmpInfo = "remove network (" + deviceId + ") failed (" + error.status + ")\n" + error.code;
                }
                Log.d("TAB_INVENTORY_ACTIVITY", tmpInfo);
                // Clearing the slot lets the next removal or unregister start.
                pendingTask = null;
            }

            @Override
            public void onSuccess(Object result) {
                StatusCode rst = (StatusCode) result;
                setActivityLoading(OrgInventoryFragment.this, false);
                // Only a status code of 200 counts as success; any other code is logged, and the
                // list is still reloaded for a gateway.
                if (rst.code.intValue() == 200) {
                    markDirtyAndRefresh();
                } else {
                    if (isGW)
                        markDirtyAndRefresh();
                    Log.e("TAB_INVENTORY_ACTIVITY", "unregister device (" + deviceId + ") failed: " + rst.code + " " + rst.message + ".");
                }
                pendingTask = null;
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                FalconApi client = EzmUtils.getEzmClient();
                Log.d("TAB_INVENTORY_ACTIVITY", "try unregister device... (org:" + orgId + ", device:" + deviceId + ")");
                JsonElement json = client.deleteInventoryDevice(orgId, deviceId);
                StatusCode result = EzmGsonUtils.parseJsonResult(StatusCode.class, json);
                return result;
            }

            @Override
            public void setFinish() {

            }
        };
        this.setLoadingState(true);
        pendingTask = removeTask;
    }

    public static void setActivityLoading(OrgInventoryFragment fragment, boolean visible) {
        fragment.getHostActivity().setLoadingVisible(visible);
    }

}
