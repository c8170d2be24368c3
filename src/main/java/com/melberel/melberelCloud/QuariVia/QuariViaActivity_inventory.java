/*
 * Shows an organization's device inventory as a paged, filterable list inside its host activity.
 * The fragment asks the host for inventory pages and accepts them in onInventoryUpdate only when
 * they match the filter, sort and list size the binder currently holds. Device actions from list
 * icons (photo edit, unregister, network assign or removal) run as background tasks held in one
 * myTask slot. After a change, those tasks mark the host dirty and re-query the org through
 * updateOrg, and onOrgRefreshListener then reloads the list. The flags needRefresh,
 * checkAssignNetwork, tempFiltering and tempFiltered coordinate these reloads across tab
 * visibility changes and filter requests made from other pages.
 */
package com.melberel.melberelCloud.QuariVia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.databinding.QuariViaInventoryBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.EzmClouddevClient;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList.OrgInventoryInfo;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.BaseFragment;
import my.binder.QuariViaInventoryAdapter;
import my.binder.QuariViaInventoryBinder;
import my.data.OrgComponent;
import my.dialog.DashboardEmptyStateDialog;
import my.dialog.InventoryFilter;
import my.dialog.NetworkSelector;
import my.dialog.NetworkSelector.NetworkAssignAgent.NetworkAssignStatus;
import my.dialog.NetworkSelector.NetworkSelectorListener;
import my.dialog.RegularDialog;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.util.EzmUtils.InventorySortType;
import my.util.EzmUtils.InventoryType;
import my.util.EzmUtils.NetworkFilterType;

/**
 * Tab fragment whose listener interfaces route host inventory results, filter dialog choices,
 * binder callbacks and network selector results into the same reload path.
 */
public class QuariViaActivity_inventory extends BaseFragment<QuariViaActivity> implements
        QuariViaActivity.InventoryUpdateListener,
        InventoryFilter.InventoryFilterListener,
        QuariViaInventoryBinder.QuariViaInventoryBinderCallback,
        NetworkSelectorListener {

    private final static String TAG = "TAB_INVENTORY_ACTIVITY";
    private final static boolean DEBUG = false;

    /**
     * Set to the current instance in onViewCreated.
     */
    private static QuariViaActivity_inventory mThis;
    private QuariViaInventoryBinder binder;
    private RegularDialog confirmDialog;
    private DashboardEmptyStateDialog mEmptyStateDialog;

    /**
     * Static, so every instance posts task results through the same Handler; onStop clears all of
     * its pending callbacks when the host is finishing.
     */
    private static Handler myHandler = new Handler();
    private OrgComponent orginfo = null;
    /**
     * When true, the next onOrgRefreshListener call reloads the list from offset 0. It is set by
     * onResume, updateOrg and a deferred showInventory, and cleared once that reload starts.
     */
    private boolean needRefresh = false;
    /**
     * True when the org has inventory but no managed devices, e.g. inventory 5 and managed 0;
     * drives the empty-state dialog.
     */
    private boolean isShowAssignNetworkDialog = false;
    /**
     * One-shot gate so the empty-network check runs once per refresh in onInventoryUpdate instead
     * of on every page.
     */
    private boolean checkAssignNetwork = true;
    /**
     * Holds the only device operation allowed in flight; removeNetwork and unregisterDevice2
     * return silently while it is non-null.
     */
    private EzmAsyncTask myTask = null;
    /**
     * tempFiltering is set when showInventory defers a filter to another page switch. On the next
     * visibility it turns into tempFiltered, and the visibility after that resets the filter.
     */
    private boolean tempFiltering = false;
    private boolean tempFiltered = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binder is created here, before onViewCreated, which depends on it for the list and
        // filter setup.
        QuariViaInventoryBinding viewBinder = DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_inventory, container, false);
        mEmptyStateDialog = new DashboardEmptyStateDialog(requireContext());
        viewBinder.setBinder(binder = new QuariViaInventoryBinder(getContext(), viewBinder, this, this));
        return viewBinder.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final QuariViaActivity rootActivity = getRootActivity();
        orginfo = rootActivity.getOrgInfo();
        mThis = this;

        // Cancels any host inventory query still running so its pages do not land in this freshly
        // built list.
        EzmAsyncTask getListTask = rootActivity.getInventoryQueryTask();
        if (getListTask != null && !getListTask.isFinished()) {
            getListTask.cancel();
        }


        // The Skykey filter is enabled only for a non-null, nonzero count; a null count is treated
        // like zero.
        Integer skykeyInt = orginfo.getOrgInfo().getSkykeyCount();
        if(skykeyInt != null && skykeyInt != 0) {
            binder.setEnskyFilterEnable(true);
        } else {
            binder.setEnskyFilterEnable(false);
        }

        // The list starts sorted by name, ascending.
        binder.initList(EzmUtils.InventorySortType.name, false, new QuariViaInventoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while the binder reports a swipe menu drawn, so closing a menu
                // does not also open device details.
                if(!binder.isMenuDrawn()) {
                    rootActivity.gotoDeviceDetails(binder.getListItem(position));
                }
            }

            @Override
            public void onIconClick(View v, OrgInventoryInfo data, boolean registered) {
                switch(v.getId()) {
                    case R.id.photo:
                        // Photo editing is offered only for registered devices that are not of the
                        // EzMaster type; other taps do nothing.
                        if(!registered || data.type.equals(InventoryType.EzMaster.getTag())) {
                            return;
                        }
                        Intent goEdit = new Intent(requireContext(), QuariViaDetailPhotoEditActivity.class);
                        Bundle goEditBundle = new Bundle();
                        // The device, network and hierarchy view ids travel to the photo edit
                        // screen as extras under these keys.
                        goEditBundle.putString("deviceid", data.id);
                        goEditBundle.putString("networkid", data.network_id);
                        goEditBundle.putString("hvid", data.hierarchy_view_id);
                        goEdit.putExtras(goEditBundle);
                        rootActivity.startActivity(goEdit);
                        break;
                    case R.id.unregister: {
                        String title = QuariViaActivity_inventory.this.getResources().getString(R.string.de_register);
                        String deviceName = "(" + data.name + ")";
                        String msg = String.format(getString(R.string.dialog_unregisterdevice_massage), deviceName);
                        // On confirm, an unregistered device is deleted from inventory directly
                        // with step2 false. A registered one is first removed from its network
                        // with unregister true, which chains to unregisterDevice2 on success.
                        confirmDialog = new RegularDialog(requireContext(), title, msg, getString(R.string.dialog_unregisterdevice_ok), v1 -> {
                            if(!registered) {
                                unregisterDevice2(orginfo.getOrgInfo().getId(), data.id,false);
                            } else {
                                removeNetwork(orginfo.getOrgInfo().getId(), data.hierarchy_view_id, data.network_id, data.id, true);
                            }
                            confirmDialog.close();
                        }, getString(R.string.cancel), v12 -> confirmDialog.close());
                        confirmDialog.setCancelable(true);
                        confirmDialog.show();
                        break;
                    }
                    case R.id.network1: {
                        // Maps the single device id to its current (hierarchy view id, network id)
                        // pair, the shape NetworkSelector expects.
                        Map<String, Pair<String, String>> selectedDevices = new HashMap<>();
                        Pair<String, String> data1 = new Pair<>(data.hierarchy_view_id, data.network_id);
                        selectedDevices.put(data.id, data1);
                        NetworkSelector dialog = new NetworkSelector(getContext(),
                                new NetworkSelectorListener() {
                                    @Override
                                    public void onSelectorDone(Map<String, NetworkAssignStatus> result, String hvIdSelected, String netIdSelected, String netWorkSelected) {
                                        // Any completion, including partial failure, marks the
                                        // host dirty and reloads; cancel does nothing here.
                                        refreshDeviceListDirty();
                                    }

                                    @Override
                                    public void onSelectorCanceled(boolean needRefresh) {
                                    }

                                    @Override
                                    public void onSelectorShow(boolean shown) {
                                    }
                                },
                                null,
                                null,
                                true,
                                orginfo.getOrgInfo().getId(),
                                selectedDevices
                        );
                        dialog.show(true);
                        break;
                    }
                    case R.id.network2:
                        // Removal from a network applies only to registered devices and keeps the
                        // device in inventory (unregister false).
                        if (registered) {
                            String title = getString(R.string.dialog_removenetwork_title);
                            String deviceName = "(" + data.name + ")";
                            String msg = String.format(getString(R.string.dialog_removenetwork_massage), deviceName);
                            confirmDialog = new RegularDialog(requireContext(), title, msg, getString(R.string.dialog_removenetwork_ok), v1 -> {
                                removeNetwork(orginfo.getOrgInfo().getId(), data.hierarchy_view_id, data.network_id, data.id, false);
                                confirmDialog.close();
                            }, getString(R.string.cancel), v13 -> confirmDialog.close());
                            confirmDialog.setCancelable(true);
                            confirmDialog.show();
                        }
                        break;
                }
            }
        });

        // Shows the default filter (no inventory or network filter, name ascending) and a zero
        // count until the first page arrives.
        binder.displayFilter(null, null, EzmUtils.InventorySortType.name, false);
        binder.setupCount(0);
        // Subscribes to the host so query results reach onInventoryUpdate.
        rootActivity.addInventoryUpdateListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces an org re-query the next time the tab becomes visible.
        needRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
            mFirebaseAnalytics.logEvent("InventoryList", null);

            // Example: showInventory without reload sets tempFiltering. The first visibility keeps
            // that filter and sets tempFiltered. A later visibility resets it, reloading now only
            // if no refresh is pending, since updateOrg reloads anyway.
            if (tempFiltering) {
                tempFiltered = true;
                tempFiltering = false;
            } else if (tempFiltered) {
                tempFiltered = false;
                resetInventory(!needRefresh);
            }

            checkEmptyDeviceInNetwork();
            // A pending refresh re-queries the org and leaves the empty-state decision to
            // onInventoryUpdate; otherwise the dialog follows the cached flag and the absence of a
            // network filter.
            if (needRefresh) {
                updateOrg();
            } else if (isShowAssignNetworkDialog && binder.getNetworkFilterType() == null) {
                mEmptyStateDialog.show();
            } else {
                mEmptyStateDialog.close();
            }
        }
    }

    /**
     * Request code 105 hides the empty view, closes the dialog and re-queries the org; 102 only
     * closes the dialog; other codes are ignored.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 105:
                binder.setEmptyDeviceView(false);
                if(mEmptyStateDialog != null && mEmptyStateDialog.isShowing()) {
                    mEmptyStateDialog.close();
                }
                updateOrg();
                break;
            case 102:
                if(mEmptyStateDialog != null && mEmptyStateDialog.isShowing()) {
                    mEmptyStateDialog.close();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Work is torn down only when the host is finishing, so a task survives an ordinary stop
        // and still delivers its result.
        if(getRootActivity().isFinishing()) {
            if (myTask != null) {
                if (!myTask.isFinished()) {
                    myTask.cancel();
                }
                myTask = null;
            }
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onFragmentTouchEvent(MotionEvent event) {
        // Touches reach the binder only while the drawer is closed.
        return !getRootActivity().isDrawerOpen() && binder.onTouchEvent(event);
    }

    private synchronized void checkEmptyDevice() {
        // A zero inventory count shows the empty view and asks the host to re-evaluate its FAB.
        if (orginfo.getOrgInfo().getInventoryCount() == 0) {
            binder.setEmptyDeviceView(true);
            getRootActivity().checkFABEnabled();
        } else {
            binder.setEmptyDeviceView(false);
        }
    }

    private synchronized void checkEmptyDeviceInNetwork() {

        OrgStatInfo stat = orginfo.getOrgInfo();
        int inventoryCount = stat.getInventoryCount();
        int managedCount = stat.getManagedCount();
        isShowAssignNetworkDialog = (inventoryCount != 0 && managedCount == 0);

        // The dialog appears only with no network filter, the fragment visible and the drawer
        // closed; otherwise checkAssignNetwork is cleared.
        if (isShowAssignNetworkDialog && binder.getNetworkFilterType() == null
                && getRootActivity().isFragmentVisible(this)
                && !getRootActivity().isDrawerOpen()) {
            mEmptyStateDialog.show();
        } else {
            checkAssignNetwork = false;
        }
    }

    /**
     * Clears the list and sets needRefresh before asking the host to refresh the org, so the
     * following onOrgRefreshListener reloads from offset 0. checkAssignNetwork is also re-armed
     * for the new data.
     */
    private void updateOrg() {
        binder.showLoading(true, true);
        binder.clearList();
        needRefresh = true;
        checkAssignNetwork = true;
        getRootActivity().updateOrg();
    }

    /**
     * Takes the host's current org info. With a refresh pending, it reloads the list and requests
     * root hierarchy views; otherwise it may show the empty-network dialog under the same
     * conditions as checkEmptyDeviceInNetwork.
     */
    public void onOrgRefreshListener() {
        orginfo = getRootActivity().getOrgInfo();
        if(needRefresh) {
            needRefresh = false;
            refreshDeviceList();
            getRootActivity().getOrgRootHvs();
        } else if (isShowAssignNetworkDialog && binder.getNetworkFilterType() == null
                && getRootActivity().isFragmentVisible(this)
                && !getRootActivity().isDrawerOpen()) {
            mEmptyStateDialog.show();
        }
    }

    /**
     * Requests the first page (offset 0) with the binder's current type, network filter, sort and
     * query; onInventoryUpdate accepts it only while the list is empty.
     */
    private void refreshDeviceList() {
        binder.showLoading(true, true);
        binder.clearList();
        getRootActivity().getOrgInventory(
                binder.getInventoryType(),
                binder.getNetworkFilterType(),
                0,
                binder.isSortDescendant(),
                binder.getSortType(),
                binder.getQueryText()
        );
    }

    /**
     * Updates only the displayed query text, without starting a new query.
     */
    void setSearchText(String query) {
        if(binder != null) {
            binder.setQuery(query);
        }
    }

    /**
     * Stores the query, with null becoming an empty string, then cancels any running host query
     * and reloads from offset 0.
     */
    void setQueryText(String query) {
        if(binder != null) {
            binder.setQuery((query == null) ? "" : query);
        }

        EzmAsyncTask listLoadingTask = getRootActivity().getInventoryQueryTask();
        if (listLoadingTask != null && !listLoadingTask.isCanceled()) {
            listLoadingTask.cancel();
        }
        refreshDeviceList();
    }

    void clearQuery() {
        setQueryText(null);
    }

    @Override
    public void onInventoryUpdate(
            String orgId,
            InventoryType type,
            NetworkFilterType nType,
            int offset,
            int totalCount,
            boolean descendant,
            InventorySortType sortType,
            @Nullable List<OrgInventoryInfo> data) {
        // Accepts a page only if org, type, network filter, sort, direction and offset all match
        // the current state. Example: with 20 items listed, a page at offset 20 is appended, while
        // an older page at offset 0 takes the else branch.
        if (orgId.equals(orginfo.getOrgInfo().getId()) &&
                type == binder.getInventoryType() &&
                nType == binder.getNetworkFilterType() &&
                sortType == binder.getSortType() &&
                descendant == binder.isSortDescendant() &&
                binder.getListSize() == offset) {
            // The total count is taken only from the first page.
            if(offset == 0) {
                binder.setupCount(totalCount);
            }
            if(data != null) {
                // The page is copied into a new list before being handed to the binder.
                binder.addList(new ArrayList<>(data));
            }
        } else {
            // A mismatched page sets the count to zero and adds an empty list instead of its data.
            binder.setupCount(0);
            binder.addList(new ArrayList<>());
        }
        checkEmptyDevice();
        // Runs the empty-network check once per refresh, after the first page following updateOrg
        // or a device change.
        if(checkAssignNetwork) {
            checkAssignNetwork = false;
            checkEmptyDeviceInNetwork();
        }
        // The loading indicator is cleared after every page, accepted or not.
        binder.showLoading(false, false);
    }

    private void removeNetwork(
            final String orgId,
            final String hvId,
            final String networkId,
            final String devId,
            final boolean unregister
    ) {
        // checkAssignNetwork is set even when the request is rejected below because a task is
        // already in flight.
        checkAssignNetwork = true;

        if (myTask != null) return;
        class MyTask extends EzmAsyncTask<StatusCode> {
            MyTask() {
                super(QuariViaActivity_inventory.myHandler, new PelvaToTaskResultListener<StatusCode>() {
                    @Override
                    public void onSuccess(StatusCode result) {
                        // The slot is cleared before chaining, otherwise unregisterDevice2 would
                        // see myTask non-null and return without unregistering. The loading
                        // background stays on until the second task finishes.
                        myTask = null;
                        // Success is judged by the code field of the parsed body, not only by the
                        // HTTP call completing.
                        if (result.code == 200) {
                            if (unregister) {
                                unregisterDevice2(orgId, devId, true);
                            } else {
                                setLoading(false);
                                refreshDeviceListDirty();
                            }
                        } else {
                            setLoading(false);
                            // A non-200 body is only logged; the list is not refreshed.
                            Log.e(TAG, "remove network (" + devId + ") failed: " + result.code + " " + result.message + ".");
                        }
                    }

                    @Override
                    public void onFailure(EzmTaskError error) {
                        setLoading(false);
                        String errmsg;
                        if (error.exception instanceof ApiClientException) {
                            ApiClientException e = ((ApiClientException) error.exception);
                            int statuscode = e.getStatusCode();
                            errmsg = "remove network (" + devId + ") failed (" + statuscode + ")\n" + e.getErrorCode();
                            Log.d(TAG, errmsg);

                        } else {
                            errmsg = "remove network (" + devId + ") failed (" + error.status + ")\n" + error.code;
                            Log.d(TAG, errmsg);
                        }
                        // A failure is only logged, and the slot is freed so another action can
                        // run.
                        myTask = null;
                    }
                });
            }

            @Override
            protected StatusCode getResult() {
                EzmClouddevClient client = EzmUtils.getEzmClient();
                Log.d(TAG, "try remove network... ( network:" + networkId + ", org:" + orgId + ", device:" + devId + ")");
                // Deletes the device from the given network under the hierarchy view, then parses
                // the JSON reply into a StatusCode.
                final String json = client.orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdDelete(orgId, hvId, networkId, devId);
                return EzmGsonUtils.parseJsonResult(StatusCode.class, json);
            }

            @Override
            protected void setFinish() {
                //nothing
            }
        }
        // Shows the loading background and occupies the single-task slot.
        MyTask task = new MyTask();
        setLoading(true);
        myTask = task;
    }

    //Step 2
    public void unregisterDevice2(final String orgId, final String devId, final boolean step2) {
        checkAssignNetwork = true;

        if (myTask != null) return;
        class MyTask extends EzmAsyncTask<StatusCode> {
            MyTask() {
                super(QuariViaActivity_inventory.myHandler, new PelvaToTaskResultListener<StatusCode>() {
                    @Override
                    public void onSuccess(StatusCode result) {
                        setLoading(false);
                        if (result.code == 200) {
                            refreshDeviceListDirty();
                        } else {
                            if(step2) {
                                refreshDeviceListDirty();
                            }
                            Log.e(TAG, "unregister device (" + devId + ") failed: " + result.code + " " + result.message + ".");
                        }
                        // Frees the slot only after the refresh has been triggered.
                        myTask = null;
                    }

                    @Override
                    public void onFailure(EzmTaskError error) {
                        setLoading(false);
                        if(step2) {
                            refreshDeviceListDirty();
                        }
                        if (error.exception instanceof ApiClientException) {
                            ApiClientException e = ((ApiClientException) error.exception);
                            int statuscode = e.getStatusCode();
                            String errmsgExt;
                            errmsgExt = "unregiser device (" + devId + ") failed (" + statuscode + ")\n" + e.getErrorCode();
                            Log.d(TAG, errmsgExt);
                        } else {
                            String errmsgExt;
                            errmsgExt = "remove network (" + devId + ") failed (" + error.status + ")\n" + error.code;
                            Log.d(TAG, errmsgExt);
                        }
                        myTask = null;
                    }

                });
            }

            @Override
            protected StatusCode getResult() {
                EzmClouddevClient client = EzmUtils.getEzmClient();
                Log.d(TAG, "try unregister device... (org:" + orgId + ", device:" + devId + ")");
                // Deletes the device from the org inventory and parses the JSON reply into a
                // StatusCode.
                final String json = client.orgsOrgIdInventoryDeviceIdDelete(orgId, devId);
                return EzmGsonUtils.parseJsonResult(StatusCode.class, json);
            }

            @Override
            protected void setFinish() {
            }
        }
        MyTask task = new MyTask();
        setLoading(true);
        myTask = task;
    }

    private void setLoading(boolean isprocessing) {
        // Delegates to the host, which owns the loading overlay.
        getRootActivity().setLoadingBackground(isprocessing);

    }

    void reloadInventory() {
        // Marks a temporary filter so the next visibility of this tab resets it, and leaves
        // selection mode.
        tempFiltered = true;
        binder.showSelectOn(false);
    }

    @Override
    public void assignNetwork() {
        // A null or empty selection does nothing.
        List<OrgInventoryInfo> data = binder.getSelectedDevices();
        if (data == null || data.isEmpty()) {
            return;
        }

        EzmUtils.HvOverviewSortType sortType = getRootActivity().getSortType();
        Boolean descend = getRootActivity().isSortDescendant();
        Map<String, Pair<String, String>> selectedDevices = new HashMap<>();
        for (OrgInventoryInfo dev : data) {
            // Devices with no network id map to a null pair, so the selector can tell unassigned
            // devices from assigned ones.
            Pair<String, String> data1 = (dev.network_id == null) ? null : new Pair<>(dev.hierarchy_view_id, dev.network_id);
            selectedDevices.put(dev.id, data1);
        }
        // This fragment is the listener, so results come back through onSelectorDone and
        // onSelectorCanceled using the host's hierarchy sort order.
        NetworkSelector dialog = new NetworkSelector(getContext(),
                this,
                sortType,
                descend,
                true,
                orginfo.getOrgInfo().getId(),
                selectedDevices
        );
        dialog.show(true);
    }


    private void resetInventory(boolean reloadNow) {
        // With reloadNow, any running query is cancelled and the default filter is applied with a
        // reload; without it, only the filter display changes.
        if (reloadNow) {
            EzmAsyncTask taskListLoading = getRootActivity().getInventoryQueryTask();
            if (taskListLoading != null && !taskListLoading.isFinished()) {
                taskListLoading.cancel();
            }
            onFilterDone(null, null, EzmUtils.InventorySortType.name, false);
        } else {
            binder.displayFilter(null, null, EzmUtils.InventorySortType.name, false);
        }
    }

    void showInventory(InventoryType inventoryType, NetworkFilterType networkType, boolean reloadNow) {

        // With reloadNow, the filter applies at once. Otherwise it is shown, a refresh is flagged,
        // and the host switches to this page, so the visibility handler re-queries with the chosen
        // filter.
        if(reloadNow) {
            onFilterDone(inventoryType, networkType, EzmUtils.InventorySortType.name, false);
        } else {
            needRefresh = true;
            tempFiltering = true;
            binder.displayFilter(inventoryType, networkType, EzmUtils.InventorySortType.name, false);
            getRootActivity().switchInventoryPage();
        }
    }

    @Override
    public void onSelectorShow(boolean shown) {
        //nothing
    }

    @Override
    public void onSelectorDone(Map<String, NetworkAssignStatus> result, String hvIdSelected, String netIdSelected, String netWorkSelected) {
        // Counts devices whose status is not Done. Example: 3 devices with 1 Done gives count 2,
        // so no dialog. An empty result gives 0 == 0, so the error dialog shows.
        int count = 0;
        for (String key : result.keySet()) {
            NetworkAssignStatus status = result.get(key);
            if (status != NetworkAssignStatus.Done) {
                ++count;
            }
        }
        if (count == result.size()) {
            String errmsg = getString(R.string.network_error);
            String submsg = getString(R.string.network_error_detail);
            RegularDialog dia = new RegularDialog(requireContext(), errmsg, submsg, getString(R.string.ok))
                    .setCancelable(true);
            dia.show();
        }
        // Whatever the outcome, selection mode ends and the list reloads after a dirty org
        // refresh.
        getRootActivity().showInventorySelect(false);
        binder.hideSelect();
        binder.showFootnote();
        refreshDeviceListDirty();
    }

    @Override
    public void onSelectorCanceled(boolean needRefresh) {
        // Reloads only when the selector reports changes made before it was cancelled.
        if (needRefresh) {
            refreshDeviceListDirty();
        }

    }

    @Override
    public void onFilterDone(EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType networkFilterType, EzmUtils.InventorySortType sortType, boolean isDescend) {
        // Cancels the running query so pages for the old filter stop arriving. They would also
        // fail the match check in onInventoryUpdate.
        EzmAsyncTask taskListLoading = getRootActivity().getInventoryQueryTask();
        if (taskListLoading != null && !taskListLoading.isFinished()) {
            taskListLoading.cancel();
        }
        binder.displayFilter(inventoryType, networkFilterType, sortType, isDescend);
        refreshDeviceList();
    }

    @Override
    public void continueListLoading(EzmUtils.InventoryType iType, EzmUtils.NetworkFilterType nType, EzmUtils.InventorySortType sType, boolean descend, String query, int size) {
        // Does nothing while the host is finishing. Otherwise it requests the next page starting
        // at the current list size with the filter and sort passed by the binder.
        if(getRootActivity().isFinishing()) {
            return;
        }
        getRootActivity().getOrgInventory(iType, nType, size, descend, sType, query);
        binder.showLoading(false, true);
    }

    @Override
    public boolean isListLoadingDone() {
        // Reports true when the host has no inventory query or it has finished.
        EzmAsyncTask taskListLoading = getRootActivity().getInventoryQueryTask();
        return (taskListLoading == null || taskListLoading.isFinished());
    }

    @Override
    public void onFilterShow(boolean isShown) {
        //nothing
    }

    @Override
    public void swipeToRefresh() {
        updateOrg();
    }

    @Override
    public void gotoRegister() {
        getRootActivity().tryRegistration();
    }

    void onSearchDisplay(boolean isShown) {

    }

    private void refreshDeviceListDirty() {
        // Marks host data dirty before re-querying the org; every device change uses this path.
        getRootActivity().setDirty();
        updateOrg();
    }


    void showSelectOn(boolean border) {
        binder.showSelectOn(border);
    }

}
