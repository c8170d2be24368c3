/*
 * Wires the overview search toolbar. Eight text and icon views get click callbacks that are routed
 * by source id into _internalCallbackOnClick, and the SearchView gets the current QuariViaView as
 * its query listener. Each click acts through that QuariViaView, either on the view itself
 * (drawer, search mode, edit mode) or on its host cast to QuariViaActivity. setViewModel and
 * invalidateAll set dirty bits under lock, and executeBindings takes and clears them, then
 * reattaches what those bits select. Because viewModel is read at click time, clicks before
 * setViewModel do nothing.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.callback.ClickHandler;
import app.ui.QuariViaView;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.pelvato.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

/**
 * Binds the overview toolbar to an QuariViaView. Bit 1 comes from setViewModel and bit 2 from
 * invalidateAll.
 */
public class OverviewBinding extends SearchToolbarBinding implements ClickHandler.Listener {

    /**
     * Maps view ids to slots 10 to 16; slots 0 to 9 have no entry, and slot 0 is the AppBarLayout
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Source ids follow the name order, from 1 for mCallback00 to 8 for mCallback07.
     * executeBindings attaches them in a different order, so the id a view sends depends on which
     * field it receives. Example: iconFilter gets mCallback03, sends id 4 and starts search mode.
     */
    public final View.OnClickListener mCallback00;
    public final View.OnClickListener mCallback01;
    public final View.OnClickListener mCallback02;
    public final View.OnClickListener mCallback03;
    public final View.OnClickListener mCallback04;
    public final View.OnClickListener mCallback05;
    public final View.OnClickListener mCallback06;
    public final View.OnClickListener mCallback07;
    @NonNull
    public final ImageView searchIcon;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tool_bar_overview, 10);
        sViewsWithIds.put(R.id.cl_overview, 11);
        sViewsWithIds.put(R.id.iv_logo, 12);
        sViewsWithIds.put(R.id.tv_server, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.cl_search, 15);
        sViewsWithIds.put(R.id.cl_report, 16);
    }

    public OverviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots in total, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the base binding.
    private OverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[15],
                (ImageView) bindings[12], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[9], (SearchView) bindings[6],
                (Toolbar) bindings[10], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[13], (TextView) bindings[14]);
        // invalidateAll at the end of the constructor replaces this with 2.
        mDirtyFlags = -1L;
        iconClear.setTag(null);
        iconFilter.setTag(null);
        iconMenu.setTag(null);
        ((AppBarLayout) bindings[0]).setTag(null);
        searchIcon = (ImageView) bindings[8];
        searchIcon.setTag(null);
        (this.searchView).setTag(null);
        textTitle.setTag(null);
        textSubtitle.setTag(null);
        textCount.setTag(null);
        textStatus.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback05 = new ClickHandler(this, 6);
        mCallback03 = new ClickHandler(this, 4);
        mCallback01 = new ClickHandler(this, 2);
        mCallback07 = new ClickHandler(this, 8);
        mCallback06 = new ClickHandler(this, 7);
        mCallback04 = new ClickHandler(this, 5);
        mCallback02 = new ClickHandler(this, 3);
        mCallback00 = new ClickHandler(this, 1);
        // Runs after the callbacks exist, since the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerNotNull = false;
        switch (sourceId) {
            // Ids 1 (iconClear) and 7 (searchIcon) both toggle the drawer.
            case 1:
                QuariViaView quariViaView_0 = viewModel;

                listenerNotNull = quariViaView_0 != null;
                if (listenerNotNull) {
                    quariViaView_0.toggleDrawer();
                    return;
                }
                return;
            case 2:
                QuariViaView quariViaView_1 = viewModel;
                listenerNotNull = quariViaView_1 != null;
                if (listenerNotNull) {
                    ((QuariViaActivity) quariViaView_1.host).openNotificationList(null, null, null);
                    return;

                }
                return;
            case 3:
                QuariViaView quariViaView_2 = viewModel;
                // Edit mode starts only while the pager shows the inventory tab, and the click is
                // ignored on any other page. Example: with inventoryTab at 2 and the current item
                // at 0, nothing happens.
                listenerNotNull = quariViaView_2 != null  && quariViaView_2.viewPager.getCurrentItem() == quariViaView_2.inventoryTab;
                if (listenerNotNull) {
                    quariViaView_2.setEditMode(true);
                    QuariViaActivity activity = (QuariViaActivity) quariViaView_2.host;
                    // Keeps the device list's selection mode in step with the view's edit mode;
                    // case 5 turns both off together.
                    activity.deviceFragment.presenter.setSelectionMode(true);
                    return;
                }
                return;
            case 4:
                QuariViaView quariViaView_3 = viewModel;
                listenerNotNull = quariViaView_3 != null;
                if (listenerNotNull) {
                    // Same call as case 6, except the second argument is true here and false
                    // there.
                    quariViaView_3.updateSearchMode(true, true);
                    return;
                }
                return;
            case 5:
                QuariViaView quariViaView_4 = viewModel;
                listenerNotNull = quariViaView_4 != null  && quariViaView_4.viewPager.getCurrentItem() == quariViaView_4.inventoryTab;
                if (listenerNotNull) {
                    quariViaView_4.setEditMode(false);
                    ((QuariViaActivity) quariViaView_4.host).deviceFragment.presenter.setSelectionMode(false);
                    return;
                }
                return;
            case 6:
                QuariViaView viewModel_5 = viewModel;

                listenerNotNull = viewModel_5 != null;
                if (listenerNotNull) {
                    viewModel_5.updateSearchMode(true, false);
                    return;
                }
                return;
            case 7:
                QuariViaView quariViaView_5 = viewModel;
                listenerNotNull = quariViaView_5 != null;
                if (listenerNotNull) {
                    quariViaView_5.toggleDrawer();
                    return;
                }
                return;
            case 8:
                QuariViaView ViewModel2 = viewModel;
                listenerNotNull = ViewModel2 != null;
                if (listenerNotNull) {
                    QuariViaActivity activity = (QuariViaActivity) ViewModel2.host;
                    Objects.requireNonNull(activity);
                    // Opens TaskActivity with the org id, admin flag and professional flag as
                    // extras; the result comes back to the activity's onActivityResult under
                    // request code 1004.
                    Intent intent = new Intent(activity, TaskActivity.class);
                    intent.putExtra("PARAM_ORG_ID", activity.orgComponent.getOrgId());
                    intent.putExtra("PARAM_IS_ADMIN", activity.orgComponent.isOrgNetworkAdmin(null, null));
                    intent.putExtra("PARAM_IS_PRO", activity.orgComponent.isProfessional());
                    activity.startActivityForResult(intent, 1004);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        QuariViaView ViewModel;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewModel = viewModel;
        // Only invalidateAll's bit reattaches the click callbacks. setViewModel alone doesn't need
        // to, because each click looks up viewModel when it happens.
        if ((dirtyFlags & 2) != 0) {
            iconClear.setOnClickListener(mCallback00);
            iconFilter.setOnClickListener(mCallback03);
            iconMenu.setOnClickListener(mCallback07);
            searchIcon.setOnClickListener(mCallback06);
            textTitle.setOnClickListener(mCallback05);
            textSubtitle.setOnClickListener(mCallback01);
            textCount.setOnClickListener(mCallback02);
            textStatus.setOnClickListener(mCallback04);
        }
        // Mask 3 covers both setViewModel and invalidateAll. A null viewModel clears the query
        // listener, and QuariViaView is itself the SearchView query listener.
        if ((dirtyFlags & 3) != 0) {
            (this.searchView).setOnQueryTextListener(ViewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(QuariViaView ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 6) {
            setViewModel((QuariViaView) variable);
        } else {
            return false;
        }
        return true;
    }
}
