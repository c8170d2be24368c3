/*
 * Shows the org overview tab inside QuariViaActivity, summarizing the org and listing its
 * hierarchies. setupPresenter takes the component from EzmUtils.getOrgIDInfo rather than from the
 * host and registers as a hierarchy listener. Whenever loading is set, it stays on while the
 * host's component reports no org permission. Taps open the dashboard or ask the host to refresh
 * the device list.
 */
package com.melberel.melberelCloud.QuariVia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.HostedFragment;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import app.databinding.DetailBinding;

import java.util.List;

import app.callbacks.ListenerHolder;

import my.data.OrgComponent;
import my.util.EzmUtils;

import app.quarivia.InventoryRefreshRunnable;

import app.ui.NetworkOverviewAdapter;
import app.ui.OrgOverviewActions;
import app.ui.OrgOverviewHolder;

public class OrgSummaryFragment extends HostedFragment<QuariViaActivity> implements OrgOverviewHolder.OrgOverviewCallback, QuariViaActivity.HierarchyListener {
    public OrgOverviewHolder presenter = null;
    public OrgComponent orgComponent = null;

    public static final int defaultMode;

    static {
        // The constant is set to 0 in the static initializer.
        defaultMode = 0;
    }

    public void openMonitor(EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType networkFilter, EzmUtils.LicenseFilterType licenseFilter) {
        QuariViaActivity host = this.getHostActivity();
        // The runnable gets only the network filter and whether the device tab is currently
        // selected.
        boolean needsRefresh = host.isFragmentSelected(host.deviceFragment);
        host.runOnUiThread(new InventoryRefreshRunnable(host, null, networkFilter, null, needsRefresh));
    }

    public final void setupPresenter() {
        // item callbacks left as no-ops
        OrgOverviewHolder.ItemListener itemListener = new OrgOverviewHolder.ItemListener() {};
        // The same empty ItemListener backs both the row actions and the second adapter callback.
        presenter.notificationAdapter = new NetworkOverviewAdapter(presenter.sortType, presenter.sortAscending, new OrgOverviewActions(presenter, itemListener), new ListenerHolder(itemListener, 6));
        presenter.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        presenter.recyclerView.setAdapter(presenter.notificationAdapter);
        this.orgComponent = EzmUtils.getOrgIDInfo();
        QuariViaActivity activity = this.getHostActivity();
        activity.addHierarchyListener(this);
        presenter.updateSummary(orgComponent);
        // The summary is always updated, but the hierarchy list is bound only once the root
        // hierarchy view is initialized.
        if (orgComponent.isRootHVInit()) {
            presenter.bindOrg(orgComponent);
        }
        // Loading stays on for users without org permission.
        presenter.setLoading(!this.hasPermission(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_summary, container, false);
        presenter = new OrgOverviewHolder(this.getActivity(), binding, this);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPresenter();
    }

    @Override
    public void onHierarchiesLoaded(List<OrgHierarchy> hierarchies) {
        this.refreshComponent();
        presenter.bindOrg(orgComponent);
        presenter.setLoading(!this.hasPermission(), true);
    }

    @Override
    public void onRefreshChanged(boolean isRefreshing) {
    }

    public void onEzmClicked() {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("OrgOverviewToMonitor", null);
        this.getHostActivity().openDashboardForHv(null, null, orgComponent.getOrgName(), null);
    }

    public boolean hasPermission() {
        // Permission is read from the host's component, not this fragment's field.
        return this.getHostActivity().orgComponent.hasOrgPermission();
    }

    public void refreshSummary() {
        presenter.bindOrg(orgComponent);
    }

    public void refreshComponent() {
        // If there is no component yet, the full setup runs, which registers the listener again;
        // otherwise only the summary and loading state are refreshed.
        if (orgComponent == null) {
            this.orgComponent = EzmUtils.getOrgIDInfo();
            setupPresenter();
        } else {
            presenter.updateSummary(orgComponent);
            presenter.setLoading(!this.hasPermission(), true);
        }
    }

    public void openMonitorForInventory(EzmUtils.InventoryType type, EzmUtils.NetworkFilterType filterType) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("OrgOverviewToMonitorDevices", null);
        // The dashboard opens for the whole org with the chosen inventory type; the filterType
        // argument is not passed on.
        this.getHostActivity().openDashboardForHv(null, null, orgComponent.getOrgName(), type);
    }

}
