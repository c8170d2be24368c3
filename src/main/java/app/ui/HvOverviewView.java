/*
 * Drives an overview screen that lists HVs and networks in a swipe-refreshable RecyclerView, with
 * a sort label and arrow in the app bar. The constructor wires the app-bar binding's views, the
 * refresh gesture and any saved sort state. bindHierarchy then refills the hvPresenter adapter
 * from an org hierarchy. onSortSelected, called back by the sort dialog, updates both the header
 * views and the adapter order. hvPresenter is not assigned here, so callers must set it before
 * bindHierarchy or onSortSelected runs.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.QuariVia.QuariViaHierarchyList;
import com.melberel.pelvato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.util.List;

import my.BaseBinder;
import app.databinding.AppBarRecyclerBinding;
import app.dialog.OverviewSortDialog;
import compat.ThemeResources;
import my.data.OrgComponent;
import my.util.EzmUtils;

public class HvOverviewView extends BaseBinder implements OverviewSortDialog.SortListener {

    public NetworkOverviewAdapter hvPresenter;

    /**
     * The default sort is by name, ascending; it is kept when no saved sort type is passed in.
     */
    public EzmUtils.HvOverviewSortType sortType = EzmUtils.HvOverviewSortType.name;
    public boolean sortDescending = false;
    /**
     * Becomes true once onSortSelected runs and is never reset in this class.
     */
    public boolean sortChanged = false;

    public final TextView titleView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView sortLabel;
    public final ImageView sortArrow;

    public final Context context;

    public final HvOverviewListener listener;


    public HvOverviewView(
            Context context,
            AppBarRecyclerBinding rootView,
            HvOverviewListener listener,
            EzmUtils.HvOverviewSortType savedSortType,
            boolean savedSortDescending) {

        this.titleView = rootView.titleText;
        this.refreshLayout = rootView.swipeRefreshLayout;
        this.recyclerView = rootView.recyclerView;
        this.sortLabel = rootView.subtitleText;
        this.sortArrow = rootView.imageAction;

        this.context = context;
        this.listener = listener;

        // Requires listener to be an QuariViaHierarchyList; any other HvOverviewListener throws
        // ClassCastException here.
        AppBarLayout appBarLayout = rootView.appBarLayout;
        ((QuariViaHierarchyList) listener).applyStatusBarPadding(appBarLayout, true);

        // Set up swipe refresh
        int colorPrimary = ThemeResources.ColorResolver.resolve(context, R.color.colorPrimary);
        refreshLayout.setColorSchemeColors(colorPrimary);

        // A pull-to-refresh asks the listener to reload, then clears the spinner as soon as
        // refreshView returns.
        refreshLayout.setOnRefreshListener(() -> {
            ((QuariViaHierarchyList) listener).refreshView();
            setLoading(false);
        });

        // Restore saved sort state
        if (savedSortType != null) {
            // A null saved type keeps the defaults and ignores savedSortDescending.
            this.sortType = savedSortType;
            this.sortDescending = savedSortDescending;
        }
        refreshSortViews();
    }

    /**
     * Rebuilds from scratch: the adapter's items are cleared first, so each call shows only this
     * hierarchy's HVs and networks.
     */
    public void bindHierarchy(OrgComponent orgComp, OrgHierarchy data) {
        // Clear and rebuild items with adapter
        hvPresenter.clearItems();

        // Add HVs
        List<String> hvIdList = data.getHvIdList();
        for (String childOrgId : hvIdList) {
            // Each HV id is resolved through orgComp, so the ids listed in data must be ones that
            // component knows.
            OrgHierarchy child = orgComp.getHV(childOrgId);
            hvPresenter.upsertOrg(child);
        }

        // Add networks
        List<NetworkHierarchy> networkList = data.getNetworkList();
        for (NetworkHierarchy network : networkList) {
            // Networks are upserted under their own hvId, after all HVs have been added.
            hvPresenter.upsertNetwork(network.getHvId(), network);
        }

        // Set gateway visibility
        boolean hasGateway = orgComp.isSupportGateway();
        hvPresenter.setGatewayVisible(hasGateway);
    }

    public interface HvOverviewListener {

    }

    @Override
    public void onSortSelected(EzmUtils.HvOverviewSortType sort, boolean descending) {
        sortChanged = true;
        this.sortType = sort;
        this.sortDescending = descending;
        refreshSortViews();
        hvPresenter.setSortOrder(sortType, sortDescending);
    }

    public final void refreshSortViews() {
        // Descending turns the arrow 180 degrees; ascending leaves it at its default orientation.
        sortArrow.setRotation(sortDescending ? 180f : 0f);
        sortLabel.setText(sortType.getDisplayTag(context));
    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the window ignore touches, and clearing it restores
     * input. context must be an Activity; otherwise the cast fails and the exception is printed,
     * leaving only the spinner state changed.
     */
    public void setLoading(boolean isLoading) {
        try {
            refreshLayout.setRefreshing(isLoading);
            if (isLoading) {
                ((Activity)context).getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            else {
                ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDialogVisibilityChanged(boolean isVisible) {

    }
}
