/*
 * Monitor tab fragment that shows the organization's hierarchies and networks in a list driven by
 * QuariViaMonitorBinder. onCreateView builds the binder with this fragment as its event listener,
 * and onViewCreated registers the fragment with the root activity for hierarchy updates. The root
 * activity's update callbacks redraw the list and hide the spinner. Binder events (item clicks,
 * swipe to refresh, network editing) are forwarded back to the root activity for navigation or
 * re-querying. The list must be created in onCreateView before onViewCreated runs, because both
 * methods use the binder without a null check.
 */
package com.melberel.melberelCloud.QuariVia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.databinding.QuariViaMonitorBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.util.List;

import my.BaseFragment;
import my.binder.QuariViaMonitorBinder;
import my.data.OrgComponent;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;

public class QuariViaActivity_monitor extends BaseFragment<QuariViaActivity> implements QuariViaActivity.OrgHierarchyUpdateListener, QuariViaMonitorBinder.QuariViaMonitorEventListener {
    private static final String TAG = "TAB_MONITOR_FRAGMENT";

    private QuariViaMonitorBinder binder = null;
    private OrgComponent orgComponent = null;
    public QuariViaActivity_monitor() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        QuariViaMonitorBinding monitorBinding = DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_monitor, container, false);
        binder = new QuariViaMonitorBinder(getActivity(), monitorBinding, this);
        monitorBinding.setBinder(binder);
        return monitorBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binder.initAdapter();

        // The component is fetched once here and reused by every later refresh in this fragment.
        // Registering as a listener right after it makes onOrgHierarchyUpdate call back into this
        // fragment.
        orgComponent = getRootActivity().getOrgInfo();
        getRootActivity().addHvUpdateListener(this);

        binder.updateOrgInfo(orgComponent);

        // The list is filled now only if the root hierarchy is already loaded; otherwise it stays
        // empty until an update callback refreshes it.
        if (orgComponent.isRootHVInit()) binder.refreshList(orgComponent);

        // While the root activity is still querying, the spinner stays on until
        // onOrgHierarchyUpdate or onOrgRefreshListener hides it.
        binder.showLoading(!isLoadingDone(), false);
    }

    public void updateOrgName(String orgName) {
        binder.updateOrgName(orgName);
    }

    /**
     * Redraws the organization info from the stored component and turns the spinner off regardless
     * of the querying state.
     */
    public void onOrgRefreshListener() {
        binder.updateOrgInfo(orgComponent);
        binder.showLoading(false, true);
    }

    @Override
    public void onOrgHierarchyUpdate(List<OrgHierarchy> hvList) {
        // The spinner is turned off both inside onOrgRefreshListener and again after the list
        // refresh.
        onOrgRefreshListener();
        binder.refreshList(orgComponent);
        binder.showLoading(false, true);
    }

//    Update record(add/del) display at monitor task
    void onUpdateRecordListener(String hvId, String networkId, String networkName, boolean bIsAdd) {
        // A null networkId marks a hierarchy-level record; otherwise the record is for one
        // network. Removals pass zero counts because nothing is looked up for a removed item.
        // Additions read the current counts from orgComponent, for example ("h1", null, "Main",
        // true) reads the network, AP and switch counts of "h1".
        if (networkId == null) {
            if (!bIsAdd) {
                binder.addRecordHvs(false, networkName, hvId, 0,0,0);
            } else {
                int iNetworkCount = orgComponent.getNetworkCount(hvId);
                int iApCounts = orgComponent.getAPCount(hvId);
                int iSwitchCounts = orgComponent.getSwitchCount(hvId);
                binder.addRecordHvs(true, networkName, hvId, iNetworkCount, iApCounts, iSwitchCounts);
            }
        } else {
            if (!bIsAdd) {
                binder.addRecordNetworks(false, networkName, hvId, networkId, 0, 0);
            } else {
                // For an add, the network must already exist in orgComponent under hvId, since its
                // counts are read from it directly.
                NetworkHierarchy networkHierarchy = orgComponent.getNetwork(hvId, networkId);
                binder.addRecordNetworks(true, networkName, hvId, networkId, networkHierarchy.getApCounts(), networkHierarchy.getSwitchCount());
            }
        }
    }

    void onRemoveAllRecord() {
        // The null check lets this run before onCreateView has created the binder.
        if (binder != null) binder.removeAllRecord();
    }

    public void onNetworkUpdateCallback() {
        binder.refreshList(orgComponent);
    }

    @Override
    public void onOrgUpdatesAbort(boolean bIsSuccess) {
        //* not functional in this condition*//
    }

//*****Internal******//
    //* Loading is done once the root activity has finished querying *//
    private boolean isLoadingDone() {
        // Reports not done (spinner on) while the fragment has no root activity.
        if (getRootActivity() == null)
            return false;

        return getRootActivity().isQueryingDone();
    }

    @Override //  Go to monitor page of the clicked item.
    public void onMonitorClick(String hvId, String networkId, String networkName) {
        gotoMonitor(hvId, networkId, networkName);
    }

    private void gotoMonitor(String hvId, String networkId, String networkName) {
        // requireContext throws if the fragment is detached, so the event is logged and navigation
        // runs only while attached.
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("MenuToMonitor", null);

        getRootActivity().gotoMonitor(hvId, networkId, networkName, null);
    }

    void onUpdateSortListener(EzmUtils.HvOverviewSortType sortType, boolean isDescendant) {
        binder.onSortDone(sortType, isDescendant);
    }

    // Go to hierarchy page of the clicked hierarchy, keeping the current sort
    @Override
    public void onHierarchyClick(String hvId) {
        if (hvId != null) {
            // The current sort type and direction are passed on so the hierarchy page opens in the
            // same order.
            EzmUtils.HvOverviewSortType sortType = binder.getSortType();
            boolean bIsDescendant = binder.isSortDescendant();

            getRootActivity().gotoHierarchy(hvId, sortType, bIsDescendant, true);
        }
    }


    @Override
    public void goToNetworkSiteActivity(NetworkHierarchy data) {
        Intent intent = new Intent(requireContext(), NetworkSiteActivity.class);
        intent.putExtra("PARAMS_ORG_ID", orgComponent.getRootHV().getOrgId());
        intent.putExtra("PARAMS_HV_ID", orgComponent.getRootHV().getId());
        intent.putExtra("PARAMS_IS_EDIT_MODE", true);
        intent.putExtra("PARAMS_NETWORK_INFO", data);
        // Started through the host activity, so the result for request code 107 arrives in the
        // activity's onActivityResult, not in this fragment.
        requireActivity().startActivityForResult(intent, 107);
    }

    @Override
    public void swipeToRefresh(){
        // The re-query is requested first, then the spinner is shown until an update callback
        // clears it.
        getRootActivity().getOrgRootHvs();
        binder.showLoading(true, false);
    }
}
