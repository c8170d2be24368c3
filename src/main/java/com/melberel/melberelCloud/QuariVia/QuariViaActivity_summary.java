/*
 * Summary tab fragment that shows an organization overview through QuariViaSummaryBinder and turns
 * the binder's callbacks into root activity navigation. After the view exists, initValues installs
 * item click handlers, loads the organization component, registers for hierarchy updates and fills
 * the lists if the root hierarchy is ready. Update callbacks redraw the info and lists. The
 * spinner follows the root activity's querying state. Navigation to monitor pages logs an
 * analytics event before delegating, and the current sort setting is passed along to hierarchy
 * pages.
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
import com.melberel.melberelCloud.databinding.QuariViaSummaryBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.util.List;

import my.BaseFragment;
import my.binder.QuariViaSummaryBinder;
import my.data.OrgComponent;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;

public class QuariViaActivity_summary extends BaseFragment<QuariViaActivity> implements QuariViaSummaryBinder.QuariViaSummaryCallback, QuariViaActivity.OrgHierarchyUpdateListener {
    private static final String TAG = "TAB_SUMMARY_ACTIVITY";

    private QuariViaSummaryBinder binder = null;

    private OrgComponent orgComponent = null;

    public QuariViaActivity_summary() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QuariViaSummaryBinding summaryBinding = DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_summary, container, false);
        binder = new QuariViaSummaryBinder(getActivity(), summaryBinding, this);
        summaryBinding.setBinder(binder);
        return summaryBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initValues runs after the base class has handled the view.
        super.onViewCreated(view, savedInstanceState);

        initValues();
    }

    private void initValues() {
        // Item clicks in the lists come back through these handlers. Network and monitor clicks
        // both log the same event name before navigating.
        binder.initAdapter(new QuariViaSummaryBinder.QuariViaSummaryItemClickCallback() {
            @Override
            public void gotoNetwork(String hVId, String networkId) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent("OrgOverviewToMonitor", null);

                getRootActivity().gotoNetwork(hVId, networkId);
            }

            @Override
            public void gotoMonitor(String hVId, String name) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent("OrgOverviewToMonitor", null);

                getRootActivity().gotoMonitor(hVId, null, name, null);
            }

            @Override
            public void gotoHierarchy(String hvId) {
                // The sort shown in the summary is handed on so the hierarchy page opens in the
                // same order.
                EzmUtils.HvOverviewSortType sortType = binder.getSortType();
                boolean bIsDescendant = binder.isSortDescendant();

                getRootActivity().gotoHierarchy(hvId, sortType, bIsDescendant, false);
            }
        });

        // Unlike the monitor tab, the component comes from EzmUtils rather than from the root
        // activity.
        orgComponent = EzmUtils.getOrgIDInfo();

        getRootActivity().addHvUpdateListener(this);

        binder.updateOrgInfo(orgComponent);

        // Lists stay empty until onOrgHierarchyUpdate if the root hierarchy has not loaded yet.
        if (orgComponent.isRootHVInit()) binder.refreshLists(orgComponent);

        binder.showLoading(!isLoadingDone(), false);
    }

    void refreshOrgInfo() {
        binder.updateOrgInfo(orgComponent);
        // The spinner stays visible while the root activity is still querying, rather than being
        // forced off.
        binder.showLoading(!isLoadingDone(), true);
    }

    void updateOrgName(String orgName) {
        binder.updateOrgName(orgName);
    }

    @Override
    public void onOrgHierarchyUpdate(List<OrgHierarchy> hvList) {
        refreshOrgInfo();
        // The lists are refreshed from the same stored component that refreshOrgInfo used just
        // before.
        binder.refreshLists(orgComponent);
        binder.showLoading(!isLoadingDone(), true);
    }

    public void onNetworkUpdateCallback() {
        binder.refreshLists(orgComponent);
    }

//*****Internal******//
    //* Loading is done once the root activity has finished querying *//
    @Override
    public boolean isLoadingDone() {
        // Public as an interface override, so the binder can also ask for the loading state.
        return getRootActivity().isQueryingDone();
    }

    QuariViaSummaryBinder getBinder() {
        return binder;
    }

    @Override
    public void onOrgUpdatesAbort(boolean bIsSuccess) {
        //* not functional in this condition*//
    }

    @Override
    public void gotoOrgProfile() {
        getRootActivity().gotoOrgProfile();
    }

    @Override
    public void goToInventory(EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType networkType) {
        getRootActivity().showInventory(inventoryType, networkType);
    }

    @Override
    public void gotoRootMonitor() {
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("OrgOverviewToMonitor", null);

        // Passing null hierarchy and network ids with the organization name opens the monitor at
        // the organization level.
        getRootActivity().gotoMonitor(null, null, orgComponent.getOrgName(), null);
    }

    @Override
    public void showMonitorDevices(EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType networkType) {
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("OrgOverviewToMonitorDevices", null);

        // This is the only call here that passes an inventory type, so the monitor opens filtered
        // by device kind.
        getRootActivity().gotoMonitor(null, null, orgComponent.getOrgName(), inventoryType);
    }

    @Override
    public void gotoRegister() {
        getRootActivity().tryRegistration();
    }

    @Override
    public void goToNetworkSiteActivity(NetworkHierarchy data) {
        Intent intent = new Intent(requireContext(), NetworkSiteActivity.class);
        // The organization id comes from the component itself, and the hierarchy id from its root
        // hierarchy.
        intent.putExtra("PARAMS_ORG_ID", orgComponent.getOrgId());
        intent.putExtra("PARAMS_HV_ID", orgComponent.getRootHV().getId());
        intent.putExtra("PARAMS_IS_EDIT_MODE", true);
        intent.putExtra("PARAMS_NETWORK_INFO", data);
        // The result for request code 107 goes to the host activity's onActivityResult.
        requireActivity().startActivityForResult(intent, 107);
    }

    void sort(EzmUtils.HvOverviewSortType sortType, boolean bIsDescendant) {
        // The sort is applied to the binder, and later hierarchy clicks read it back from there.
        binder.onSortDone(sortType, bIsDescendant);
    }
}
