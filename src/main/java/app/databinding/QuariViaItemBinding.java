/*
 * Binds a hierarchy overview screen to an HvOverviewView: the constructor maps sixteen views into
 * AppBarRecyclerBinding, creates two click listeners and invalidates, and the first binding pass
 * puts them on imageBack and contentLayout. A click on imageBack asks the view model's listener to
 * navigate back; a click on contentLayout opens an OverviewSortDialog with the model's context,
 * sort type and sort direction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.HvOverviewView;
import app.generated.callback.ClickHandler;
import com.melberel.melberelCloud.QuariVia.QuariViaHierarchyList;
import com.melberel.pelvato.R;
import com.google.android.material.appbar.AppBarLayout;
import app.dialog.OverviewSortDialog;

public class QuariViaItemBinding extends AppBarRecyclerBinding implements ClickHandler.Listener {

    /**
     * Values are slots in the mapBindings array; slots 0 to 2 have no entry and are filled from
     * layout tags, which the constructor clears for the views it keeps.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.bar_layout, 3);
        VIEW_IDS.put(R.id.layout_title, 4);
        VIEW_IDS.put(R.id.layout_title_header, 5);
        VIEW_IDS.put(R.id.icon_hv, 6);
        VIEW_IDS.put(R.id.title, 7);
        VIEW_IDS.put(R.id.iv_order, 8);
        VIEW_IDS.put(R.id.tv_sorttype, 9);
        VIEW_IDS.put(R.id.layout_monitor_cover, 10);
        VIEW_IDS.put(R.id.iv_close, 11);
        VIEW_IDS.put(R.id.tv_header_monitor, 12);
        VIEW_IDS.put(R.id.divider_toolbar, 13);
        VIEW_IDS.put(R.id.swp, 14);
        VIEW_IDS.put(R.id.rv, 15);
    }

    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener firstClickListener;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to bit 2 before any
     * binding pass.
     */
    public long dirtyFlags = -1L;

    public QuariViaItemBinding(DataBindingComponent localBindingComponent, View root) {
        // Size 16 covers slots 0 to 15, one past the highest VIEW_IDS value.
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 16, null, VIEW_IDS));
    }

    private QuariViaItemBinding(DataBindingComponent localBindingComponent, View root, Object[] array) {
        // Slots pass to the parent by position, not by id name, so the parent's parameter order
        // must be followed when changing this call.
        super(localBindingComponent, root, 0, (AppBarLayout) array[3], (ImageView) array[1], (View) array[13], (ImageView) array[6], (ImageView) array[11], (ImageView) array[8], (RelativeLayout) array[10], (LinearLayout) array[2], (RelativeLayout) array[4], (RelativeLayout) array[5], (RecyclerView) array[15], (SwipeRefreshLayout) array[14], (TextView) array[7], (TextView) array[12], (TextView) array[9]);
        this.imageBack.setTag(null);
        this.contentLayout.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 match the cases of _internalCallbackOnClick, and both listeners must exist
        // before invalidateAll requests the pass that attaches them.
        secondClickListener = new ClickHandler(this, 2);
        firstClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object ref, int status) {
        // No observable fields are watched, so changes inside the model never trigger a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable HvOverviewView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks a new model, but executeBindings() acts only on bit 2, so listeners are not
            // reattached. Clicks read viewModel when they happen and see the new one.
            this.dirtyFlags |= 1L;
        }
        // Id 3 is the same id setVariable accepts for the view model.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Flags are read and cleared together under the lock, so a change made during the pass
        // leaves a fresh dirty bit for the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirty & 2L) != 0) {
            this.imageBack.setOnClickListener(this.firstClickListener);
            this.contentLayout.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including bit 1 from setViewModel, reports pending work.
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

    /**
     * Id 1 is on imageBack and id 2 on contentLayout. With a null view model, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        switch (id) {
            case 1:
                HvOverviewView vm1 = this.viewModel;
                if ((vm1 != null ? 1 : 0) != 0) {
                    HvOverviewView.HvOverviewListener listener = vm1.listener;
                    // The listener is cast to QuariViaHierarchyList, so any other type throws
                    // ClassCastException.
                    if (listener != null) {
                        ((QuariViaHierarchyList) listener).navigateBack();
                    }
                }
                break;
            case 2:
                HvOverviewView vm2 = this.viewModel;
                if ((vm2 != null ? 1 : 0) != 0) {
                    // The dialog gets the model itself along with its sort type and direction as
                    // they stand at click time.
                    new OverviewSortDialog(vm2.context, vm2, vm2.sortType, vm2.sortDescending).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable here; other ids return false.
        if (variableId == 3) {
            setViewModel((HvOverviewView) variable);
        } else {
            return false;
        }
        return true;
    }
}
