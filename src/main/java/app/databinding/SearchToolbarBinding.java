/*
 * Declares the abstract binding for a search toolbar layout. The constructor takes the layout's
 * views and stores each under a field name that differs from its argument. The view model is held
 * in viewModel, with its setter left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.QuariViaView;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    /**
     * Pairing of fields and arguments: layoutSearch, layoutFilter and layoutContent take
     * clMonitor, clView and clZoom. iconBack, iconClear, iconFilter and iconMenu take ivFilter,
     * ivRestore, ivView and ivZoomIn. textTitle through textAction take tvTab, tvTitle,
     * tvBatteryWarning, tvBattery, tvFloor and tvView, in that order.
     */
    public final ConstraintLayout layoutSearch;
    public final ConstraintLayout layoutFilter;
    public final ConstraintLayout layoutContent;
    public final ImageView iconBack;
    public final ImageView iconClear;
    public final ImageView iconFilter;
    public final ImageView iconMenu;
    public final SearchView searchView;
    public final Toolbar toolbar;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textCount;
    public final TextView textStatus;
    public final TextView textHint;
    public final TextView textAction;
    /**
     * The constructor does not set this, so it is null until assigned.
     */
    public QuariViaView viewModel;

    /**
     * Subclasses must pass the views in exactly this parameter order, since every argument is
     * stored by position.
     */
    public SearchToolbarBinding(Object bindingComponent, View view, int localFieldCount
                              , ConstraintLayout clMonitor
                              , ConstraintLayout clView
                              , ConstraintLayout clZoom
                              , ImageView ivFilter
                              , ImageView ivRestore
                              , ImageView ivView
                              , ImageView ivZoomIn
                              , SearchView searchView
                              , Toolbar toolbar
                              , TextView tvTab
                              , TextView tvTitle
            , TextView tvBatteryWarning, TextView tvBattery
                              , TextView tvFloor
            , TextView tvView
   ) {
        super(bindingComponent, view, localFieldCount);
        this.layoutSearch = clMonitor;
        this.layoutFilter = clView;
        this.layoutContent = clZoom;
        this.iconBack = ivFilter;
        this.iconClear = ivRestore;
        this.iconFilter = ivView;
        this.iconMenu = ivZoomIn;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.textTitle = tvTab;
        this.textSubtitle = tvTitle;
        this.textCount = tvBatteryWarning;
        this.textStatus = tvBattery;
        this.textHint = tvFloor;
        this.textAction = tvView;
    }

    public abstract void setViewModel(QuariViaView ViewModel);
}
