/*
 * Shows the org's hierarchy views and networks with device counts for each, inside
 * QuariViaActivity. setupPresenter creates the adapter, takes the host's OrgComponent and
 * registers as a hierarchy listener. When hierarchies load, onHierarchiesLoaded rebinds the
 * component, redraws the rows and clears the loading state. updateCounts adds one hierarchy or
 * network row, with real counts only for rows that belong to the org.
 */
package com.melberel.melberelCloud.QuariVia;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.HostedFragment;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import app.databinding.HistoryBaseBinding;

import java.util.List;

import my.data.OrgComponent;

import app.report.DelegatingCallback;

import app.ui.NetworkDialogCallback;
import app.ui.NetworkOverviewAdapter;
import app.ui.OrgHierarchyView;

public class OrgMonitorFragment extends HostedFragment<QuariViaActivity> implements QuariViaActivity.HierarchyListener, OrgHierarchyView.QuariViaListener {
    public OrgHierarchyView presenter = null;
    public OrgComponent orgComponent = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HistoryBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_quarivia_monitor, container, false);
        presenter = new OrgHierarchyView(this.getActivity(), binding, this);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPresenter();
    }

    public final void setupPresenter() {
        // The adapter starts with the presenter's current sort field and direction.
        presenter.adapter = new NetworkOverviewAdapter(presenter.sortType, presenter.sortDescending, new NetworkDialogCallback(presenter), new DelegatingCallback(presenter));
        presenter.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        presenter.recyclerView.setAdapter(presenter.adapter);
        QuariViaActivity activity = this.getHostActivity();
        orgComponent = activity.orgComponent;
        // Registering here means the host calls onHierarchiesLoaded when the data arrives.
        activity.addHierarchyListener(this);
        presenter.bindOrg(orgComponent);
        // Rows are drawn now only if the root hierarchy view is already initialized; otherwise
        // they wait for onHierarchiesLoaded while loading stays on.
        if (orgComponent.isRootHVInit())
            presenter.updateHierarchy(orgComponent);
        presenter.setLoading(true, false);
    }

    @Override
    public void onHierarchiesLoaded(List<OrgHierarchy> hierarchies) {
        this.refreshComponent();
        presenter.updateHierarchy(orgComponent);
        presenter.setLoading(false, true);
    }

    public void navigateToMonitor(String hvId, String networkId, String hierarchyName) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("MenuToMonitor", null);
        this.getHostActivity().openDashboardForHv(hvId, networkId, hierarchyName, null);
    }

    public void refreshCounts() {
        presenter.updateHierarchy(orgComponent);
    }

    public void refreshComponent() {
        // If there is no component yet, it is taken from the host and the full setup runs, which
        // registers this fragment as a listener again. Otherwise the presenter is just rebound and
        // loading is turned off.
        if (orgComponent == null) {
            this.orgComponent = this.getHostActivity().orgComponent;
            setupPresenter();
        } else {
            presenter.bindOrg(orgComponent);
            presenter.setLoading(false, true);
        }
    }

    public void updateCounts(String hvId, String networkId, String hierarchyName, boolean isOrgHv) {
        // A null networkId adds a hierarchy-view row; otherwise it adds a network row. Rows
        // outside the org get zero counts.
        if (networkId == null) {
            if (!isOrgHv)
                presenter.addHvRow(false, hierarchyName, hvId, 0, 0, 0, 0);
            else {
                int networkCount = orgComponent.getNetworkCount(hvId);
                int apCount = orgComponent.getAPCount(hvId);
                int swCount = orgComponent.getSwitchCount(hvId);
                Integer gwCount = orgComponent.getGatewayCount(hvId);
                presenter.addHvRow(true, hierarchyName, hvId, networkCount, gwCount, apCount, swCount);
            }
        } else {
            if (!isOrgHv)
                presenter.addNetworkRow(false, hierarchyName, hvId, networkId, 0, 0, 0);
            else {
                // The component may not be set yet, so the host's is tried first; if it is still
                // null the row is skipped with an error log.
                if (orgComponent == null)
                    orgComponent = this.getHostActivity().orgComponent;
                if (orgComponent == null) {
                    Log.e("TAB_MONITOR_FRAGMENT", "orgComponent is null");
                    return;
                }
                NetworkHierarchy network = orgComponent.getNetwork(hvId, networkId);
                presenter.addNetworkRow(true, hierarchyName, hvId, networkId, network.getGatewayCount(), network.getApCounts(), network.getSwitchCount());
            }
        }
    }

    @Override
    public void onRefreshChanged(boolean isRefreshing) {
    }
}
