/*
 * Lets the user browse an organization's hierarchy of levels and networks, with a stack recording
 * the path taken. onCreate seeds the stack with the level named in the intent and binds an
 * HvOverviewView presenter whose NetworkOverviewAdapter lists its contents. Back pops one level,
 * and popping the last one finishes the screen. The result reports the sort choice (only if it
 * changed), hasMonitored and isDirty. Child screens report network renames or deletions through
 * onActivityResult, which patches the shared OrgComponent and the list in place.
 */
package com.melberel.melberelCloud.QuariVia;


import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;
import com.lorsara.util.pelvato.model.UpdateNetwork;

import java.util.ArrayList;
import java.util.List;

import my.data.NetworkData;
import my.data.NetworkOverview;
import my.data.OrgComponent;
import my.util.EzmUtils;

import app.base.FragmentHostActivity;
import app.databinding.AppBarRecyclerBinding;
import app.callbacks.ListenerHolder;
import app.ui.HvOverviewView;
import app.ui.NetworkOverviewAdapter;
import app.ui.SiteSelectionListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class QuariViaHierarchyList extends FragmentHostActivity implements HvOverviewView.HvOverviewListener {
    /**
     * The last element is always the level on screen; navigateBack pops it.
     */
    public final List<OrgHierarchy> hierarchyStack = new ArrayList<>();
    public OrgComponent orgComponent;
    public OrgHierarchy currentHierarchy;
    public boolean hasMonitored = false;
    /**
     * Tells the caller that the hierarchy data was changed here, e.g. a network was deleted.
     */
    public boolean isDirty = false;
    public HvOverviewView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.orgComponent = EzmUtils.getOrgIDInfo();
        OrgHierarchy top_hv = getIntent().getParcelableExtra("PARAMS_HV");
        // The level is looked up by id in the org data, so the screen works on the component's own
        // instance rather than the parceled copy.
        this.currentHierarchy = this.orgComponent.getHV(top_hv.getId());

        // The sort type comes from its tag string in the intent; the sort direction defaults to
        // ascending.
        EzmUtils.HvOverviewSortType sort_type = EzmUtils.getEnumItemByTag(
                EzmUtils.HvOverviewSortType.class, getIntent().getStringExtra("sortType"));
        boolean sort_desc = getIntent().getBooleanExtra("sortDescending", false);
        AppBarRecyclerBinding binding = DataBindingUtil.setContentView(
                this, R.layout.activity_quarivia_hierarchyview);
        binding.setViewModel(presenter = new HvOverviewView(this, binding, this, sort_type, sort_desc));

        // The adapter starts with the presenter's sort settings, so the list opens in the order
        // the caller asked for.
        presenter.hvPresenter = new NetworkOverviewAdapter(presenter.sortType, presenter.sortDescending,
                new SiteSelectionListener(presenter), new ListenerHolder(presenter, 6));
        presenter.recyclerView.setLayoutManager(new LinearLayoutManager(presenter.recyclerView.getContext(), RecyclerView.VERTICAL, false));
        presenter.recyclerView.setAdapter(presenter.hvPresenter);

        // The stack has to hold the top level before refreshView, because a refresh failure pops
        // it.
        this.hierarchyStack.add(this.currentHierarchy);
        this.refreshView();
    }

    public final void refreshView() {
        // Any error while binding a level is logged and treated as a back step, so a level that
        // cannot be shown is skipped.
        try {
            this.presenter.titleView.setText(this.currentHierarchy.getName());
            this.presenter.bindHierarchy(this.orgComponent, this.currentHierarchy);
        } catch (Exception e) {
            e.printStackTrace();
            navigateBack();
        }
    }

    public void navigateBack() {
        // Needs a non-empty stack; calling it on an empty list would throw
        // IndexOutOfBoundsException.
        this.hierarchyStack.remove(this.hierarchyStack.size() - 1);
        if (this.hierarchyStack.size() > 0) {
            this.currentHierarchy = this.hierarchyStack.get(this.hierarchyStack.size() - 1);
            this.refreshView();
        } else {
            // Popping the last level leaves nothing to show, so the screen returns its result.
            this.finishWithResult();
        }
    }

    public void finishWithResult() {
        Intent intent = getIntent();
        // Sort extras are written only if the user changed the sort, so the caller can keep its
        // own settings otherwise.
        if (presenter.sortChanged) {
            intent.putExtra("sortType", presenter.sortType.getTag());
            intent.putExtra("sortDescendant", presenter.sortDescending);
        }
        intent.putExtra("hasMonitored", hasMonitored);
        intent.putExtra("IS_DIRTY", isDirty);
        // The launching intent is reused as the result and always comes back with RESULT_OK.
        setResult(android.app.Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 106:
                // Either reply code from this child screen means the data changed, so the list is
                // marked dirty and the screen closes.
                if (resultCode == 10001 || resultCode == 10002) {
                    presenter.setLoading(true);
                    isDirty = true;
                    finishWithResult();
                }
                break;
            case 10001:
                // An update reply carries the changed network as JSON; its name, country and time
                // zone go into the org data.
                if (data != null && data.getBooleanExtra("PARAMS_IS_UPDATED", false)) {
                    String hvId = data.getStringExtra("PARAMS_HV_ID");
                    String networkId = data.getStringExtra("PARAMS_NETWORK_ID");
                    String updatedNetwork = data.getStringExtra("PARAMS_UPDATED_NETWORK");
                    UpdateNetwork updateNetwork = new Gson().fromJson(updatedNetwork, UpdateNetwork.class);

                    orgComponent.updateNetworkInfo(hvId, networkId,
                            updateNetwork.name, updateNetwork.country, updateNetwork.time_zone);
                    String name = updateNetwork.name;
                    NetworkOverviewAdapter adapter = presenter.hvPresenter;
                    for (NetworkOverview overview : adapter.items) {
                        // Every list entry that is a NetworkData with the updated network id is
                        // renamed and redrawn at its own position.
                        if (overview instanceof NetworkData
                                && ((NetworkData) overview).getNetworkId().equals(networkId)) {
                            overview.setName(name);
                            adapter.notifyItemChanged(adapter.items.indexOf(overview));
                        }
                    }
                } else if (data != null && data.getBooleanExtra("PARAMS_IS_DELETED", false)) {
                    NetworkHierarchy networkHierarchy = data.getParcelableExtra("PARAMS_NETWORK_INFO");
                    // The network is removed from the org data only when its parceled info is
                    // present, but the list is always marked dirty and rebound.
                    if (networkHierarchy != null)
                        orgComponent.deleteNetworkInfo(networkHierarchy.getHvId(), networkHierarchy.getId());
                    isDirty = true;
                    presenter.bindHierarchy(orgComponent, currentHierarchy);
                }
        }
    }
}
