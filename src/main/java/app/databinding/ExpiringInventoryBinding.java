/*
 * Binds an inventory list screen to an OrgInventoryView: the constructor maps sixteen views into
 * InventoryListBinding, creates six click listeners and invalidates itself, and the first binding
 * pass attaches those listeners to their views. Each click is routed through
 * _internalCallbackOnClick by its id, reads the current viewModel at that moment and does nothing
 * if it is null. Clicks open filter or sort dialogs on the view model, open the register view, or,
 * for the action button, collect the checked list items and open a network selector dialog for
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.DeviceInventoryAdapter;
import app.ui.OrgInventoryView;
import app.generated.callback.ClickHandler;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;
import app.dialog.NetworkSelectorDialog;
import my.util.EzmUtils;
import my.view.ScrollableListView;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpiringInventoryBinding extends InventoryListBinding implements ClickHandler.Listener {

    /**
     * Values are slots in the array from mapBindings; slots 0 to 6 have no entry and are filled
     * from layout tags, which the constructor then clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.cl_regular, 7);
        VIEW_IDS.put(R.id.swp, 8);
        VIEW_IDS.put(R.id.ll_expiring, 9);
        VIEW_IDS.put(R.id.tv_expiring, 10);
        VIEW_IDS.put(R.id.iv_close, 11);
        VIEW_IDS.put(R.id.listview, 12);
        VIEW_IDS.put(R.id.layout_footnote, 13);
        VIEW_IDS.put(R.id.tv_counter, 14);
        VIEW_IDS.put(R.id.ll_empty, 15);
    }

    public final View.OnClickListener countClickListener;
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener expiringClickListener;
    public final View.OnClickListener iconClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener importClickListener;
    @NonNull
    public final Button importButton;
    public long dirtyFlags = -1L;

    public ExpiringInventoryBinding(DataBindingComponent localBindingComponent, View root) {
        // The size 16 covers slots 0 to 15, one past the highest VIEW_IDS value.
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 16, null, VIEW_IDS));
    }

    private ExpiringInventoryBinding(DataBindingComponent localBindingComponent, View root, Object[] tags) {
        // Slots reach the parent by position, not by id name: tags[11] (iv_close) becomes
        // refreshIcon and tags[1] becomes closeIcon, so follow the parent's parameter order when
        // changing this call.
        super(localBindingComponent, root, 0, (Button) tags[5], (CoordinatorLayout) tags[7], (ImageView) tags[11], (ImageView) tags[1], (ImageView) tags[3], (RelativeLayout) tags[13], (ScrollableListView) tags[12], (LinearLayout) tags[15], (LinearLayout) tags[9], (SwipeRefreshLayout) tags[8], (TextView) tags[14], (TextView) tags[10], (TextView) tags[2], (TextView) tags[4]);
        this.actionButton.setTag(null);
        this.closeIcon.setTag(null);
        this.addIcon.setTag(null);
        ((RelativeLayout) tags[0]).setTag(null);
        // importButton lives only in this subclass and is filled from slot 6 rather than through
        // the parent constructor.
        this.importButton = (Button) tags[6];
        this.importButton.setTag(null);
        this.titleText.setTag(null);
        this.noteText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each ClickHandler carries the id that picks its case in _internalCallbackOnClick;
        // executeBindings puts id 5 on actionButton, 1 on closeIcon, 3 on addIcon, 6 on
        // importButton, 2 on titleText and 4 on noteText.
        this.countClickListener = new ClickHandler(this, 4);
        this.closeClickListener = new ClickHandler(this, 5);
        this.expiringClickListener = new ClickHandler(this, 2);
        this.iconClickListener = new ClickHandler(this, 3);
        this.backClickListener = new ClickHandler(this, 1);
        this.importClickListener = new ClickHandler(this, 6);
        // Must come after the listeners are created, since it sets bit 2 and the pass it requests
        // attaches them.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object ref, int status) {
        // No observable fields are watched; changes inside the view model never trigger a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable OrgInventoryView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks a new model, but executeBindings() reacts only to bit 2, which invalidateAll() sets. Listeners are
            // therefore attached once, and clicks read viewModel when they happen.
            this.dirtyFlags |= 1L;
        }
        // Id 3 is the same id setVariable accepts for the view model.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are read and cleared together under the lock, so a change made during the pass
        // leaves a fresh dirty bit instead of being lost.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirty & 2L) != 0) {
            this.actionButton.setOnClickListener(this.closeClickListener);
            this.closeIcon.setOnClickListener(this.backClickListener);
            this.addIcon.setOnClickListener(this.iconClickListener);
            this.importButton.setOnClickListener(this.importClickListener);
            this.titleText.setOnClickListener(this.expiringClickListener);
            this.noteText.setOnClickListener(this.countClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        switch (id) {
            // Cases 1 and 2 both open the filter dialog and cases 3 and 4 both open the sort
            // dialog, so two views lead to each.
            case 1:
                OrgInventoryView vm0 = this.viewModel;
                if ((vm0 != null ? 1 : 0) != 0) {
                    vm0.showFilterDialog();
                }
                break;
            case 2:
                OrgInventoryView vm1 = this.viewModel;
                if ((vm1 != null ? 1 : 0) != 0) {
                    vm1.showFilterDialog();
                }
                break;
            case 3:
                OrgInventoryView vm2 = this.viewModel;
                if ((vm2 != null ? 1 : 0) != 0) {
                    vm2.showSortDialog();
                }
                break;
            case 4:
                OrgInventoryView vm3 = this.viewModel;
                if ((vm3 != null ? 1 : 0) != 0) {
                    vm3.showSortDialog();
                }
                break;
            // Case 5 casts the inventory listener to OrgInventoryFragment, so any other listener
            // type throws ClassCastException.
            case 5:
                OrgInventoryView vm4 = this.viewModel;
                if ((vm4 != null ? 1 : 0) != 0) {
                    OrgInventoryView.InventoryListener listener = vm4.inventoryListener;
                    if (listener != null) {
                        OrgInventoryFragment invFrag = (OrgInventoryFragment) listener;
                        DeviceInventoryAdapter adapter = invFrag.presenter.adapter;
                        // Checked items exist only while the list is in selection mode
                        ArrayList<OrgInventoryInfoList.OrgInventoryInfo> checked;
                        // Outside selection mode checked stays null and the dialog below is
                        // skipped.
                        if (!adapter.selectionMode) {
                            checked = null;
                        } else {
                            checked = new ArrayList<>();
                            if (adapter.checkedItems != null) {
                                // Each true flag in checkedItems picks the item at the same index
                                // in adapter.items; for flags [true, false, true] items 0 and 2
                                // are collected, so items must hold at least as many entries as
                                // checkedItems.
                                for (int index = 0; index < adapter.checkedItems.length; index++) {
                                    if (adapter.checkedItems[index]) {
                                        checked.add(adapter.items.get(index));
                                    }
                                }
                            }
                        }
                        // An empty selection opens nothing, as does a null one.
                        if ((checked != null) && !checked.isEmpty()) {
                            QuariViaActivity hvFrag = invFrag.getHostActivity();
                            // A finishing host activity yields a null sort type instead of reading
                            // the org fragment's presenter.
                            EzmUtils.HvOverviewSortType sortType = (!hvFrag.isFinishing()) ? hvFrag.orgFragment.presenter.sortType : null;
                            Boolean descending = invFrag.getHostActivity().isSortDescending();
                            HashMap<String, Pair<String, String>> idmap = new HashMap();
                            boolean includeGateway = false;
                            for (OrgInventoryInfoList.OrgInventoryInfo item : checked) {
                                // Items without a network id map to null; the map is keyed by item
                                // id, so a repeated id keeps only its last pair.
                                Pair<String, String> pair = (item.network_id == null) ? null :
                                        new Pair<String, String>(item.hierarchy_view_id, item.network_id);
                                idmap.put(item.id, pair);
                                // One item of type gateway is enough to set includeGateway.
                                if ("gateway".equals(item.type)) includeGateway = true;
                            }
                            NetworkSelectorDialog networkSelector = new NetworkSelectorDialog(
                                    invFrag.getContext(), invFrag, sortType, descending,
                                    true, invFrag.orgComponent.getOrgInfo().getId(), idmap, includeGateway);
                            networkSelector.show2(true);
                        }
                    }
                }
                break;
            case 6:
                OrgInventoryView vm5 = this.viewModel;
                // Opening the register view is blocked while the list is in selection mode.
                if ((vm5 != null ? 1 : 0) != 0 && !vm5.adapter.selectionMode) {
                    OrgInventoryView.InventoryListener listener = vm5.inventoryListener;
                    if (listener != null) {
                        ((OrgInventoryFragment) listener).getHostActivity().openRegisterView();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable; any other id returns false so the caller knows it was not
        // set.
        if (variableId == 3) {
            setViewModel((OrgInventoryView) variable);
        } else {
            return false;
        }
        return true;
    }
}
