/*
 * Abstract base for the history screen binding that holds its list, refresh, sort and organisation
 * views, plus an OrgHierarchyView view model. A subclass such as HistoryBinding maps the layout
 * and passes the views in, and this constructor keeps eight of them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.OrgHierarchyView;

public abstract class HistoryBaseBinding extends ViewDataBinding {

    public final ImageView iconOrg;
    public final ImageView iconSort;
    public final LinearLayout layoutHistory;
    public final LinearLayout layoutRecords;
    public final RecyclerView recyclerView;
    /**
     * Not final: HistoryBinding's setViewModel assigns it, and its click handlers read it at click
     * time, so null means clicks do nothing.
     */
    public OrgHierarchyView viewModel;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView textOrgs;
    public final TextView textSortType;

    /**
     * The order of arguments must match the slots HistoryBinding casts.
     */
    public HistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView iconOrg, ImageView iconSort, LinearLayout layoutHistory, LinearLayout layoutRecords, LinearLayout layoutMain, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView textOrgs, TextView textSortType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOrg = iconOrg;
        this.iconSort = iconSort;
        this.layoutHistory = layoutHistory;
        this.layoutRecords = layoutRecords;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textOrgs = textOrgs;
        this.textSortType = textSortType;
    }

    public abstract void setViewModel(OrgHierarchyView viewModel);
}
