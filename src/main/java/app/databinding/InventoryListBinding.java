/*
 * Abstract data-binding base for an inventory list screen: it holds the list, swipe-refresh,
 * header, footer and empty-state views plus a bindable OrgInventoryView, and leaves setViewModel
 * to subclasses such as ExpiringInventoryBinding, which store the model in viewModel and notify
 * the change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.OrgInventoryView;
import my.view.ScrollableListView;

public abstract class InventoryListBinding extends ViewDataBinding {

    /**
     * Public and bindable so subclasses can write it in setViewModel and their click callbacks can
     * read the current model at click time; it may be null.
     */
    @Bindable
    public OrgInventoryView viewModel;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ScrollableListView listView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout expiringLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView expiringText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView noteText;

    /**
     * Each view is stored as passed, in parameter order; subclasses fill this from mapped slots,
     * so the order here must match their call.
     */
    public InventoryListBinding(Object o, View view, int i, Button actionButton, CoordinatorLayout coordinatorLayout, ImageView refreshIcon, ImageView closeIcon, ImageView addIcon, RelativeLayout footerLayout, ScrollableListView listView, LinearLayout emptyLayout, LinearLayout expiringLayout, SwipeRefreshLayout swipeRefresh, TextView countText, TextView expiringText, TextView titleText, TextView noteText) {
        super(o, view, i);
        this.actionButton = actionButton;
        this.coordinatorLayout = coordinatorLayout;
        this.refreshIcon = refreshIcon;
        this.closeIcon = closeIcon;
        this.addIcon = addIcon;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
        this.expiringLayout = expiringLayout;
        this.swipeRefresh = swipeRefresh;
        this.countText = countText;
        this.expiringText = expiringText;
        this.titleText = titleText;
        this.noteText = noteText;
    }

    /**
     * The implementation shown stores the model, sets a dirty bit, notifies id 3 and requests a
     * rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable OrgInventoryView viewModel);

}
