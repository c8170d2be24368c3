/*
 * Binds the history screen layout to an OrgHierarchyView and wires two click targets: a sort tab
 * and an organisation row. The public constructor maps thirteen slots from the layout, and the
 * private constructor passes most views to HistoryBaseBinding. It keeps the two clickable
 * ConstraintLayouts itself and makes one ClickHandler for each, with source ids 1 and 2. When a
 * view is clicked, the handler calls _internalCallbackOnClick with its id. That method reads
 * viewModel at that moment, then either opens OverviewSortDialog with the current sort state or
 * asks the model's listener to navigate to the organisation's monitor. Two dirty bits are kept:
 * 0x1 from setViewModel and 0x2 from invalidateAll(). Only 0x2 makes executeBindings() attach the
 * listeners, because the model itself is never copied into views. Every read and write of
 * dirtyFlags happens under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.generated.callback.ClickHandler;
import app.dialog.OverviewSortDialog;
import app.ui.OrgHierarchyView;
import com.melberel.melberelCloud.QuariVia.OrgMonitorFragment;
import com.melberel.pelvato.R;

public class HistoryBinding extends HistoryBaseBinding implements ClickHandler.Listener {

    /**
     * Ids start at slot 3, because slots 0 to 2 are the root and the two clickable layouts, which
     * the private constructor reads directly. The highest index, 12, is why mapBindings is asked
     * for 13 slots.
     */
    public static final SparseIntArray viewIdMap =
            new SparseIntArray();
    static {
        viewIdMap.put( R.id.layout_history, 3);
        viewIdMap.put( R.id.layout_records, 4);
        viewIdMap.put( R.id.divider, 5);
        viewIdMap.put( R.id.ll_main, 6);
        viewIdMap.put( R.id.tv_sorttype, 7);
        viewIdMap.put( R.id.im_sorttype, 8);
        viewIdMap.put( R.id.icon_org, 9);
        viewIdMap.put( R.id.tv_orgs, 10);
        viewIdMap.put( R.id.swp, 11);
        viewIdMap.put( R.id.rv, 12);
    }

    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll(). executeBindings() acts only on 0x2.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout layoutSortTab;
    public final View.OnClickListener sortClickListener;
    public final ConstraintLayout layoutQuariVia;
    public final View.OnClickListener orgClickListener;

    public HistoryBinding( DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 13, null, viewIdMap));
    }

    private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super( bindingComponent, root, 0,
                (View) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[3]

                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[12]
                , (SwipeRefreshLayout) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
        );
        ((ConstraintLayout) bindings[0]).setTag( null);
        // Slot 1 is the sort tab and slot 2 the organisation row; their tags are cleared after
        // mapping.
        this.layoutSortTab = (ConstraintLayout) bindings[1];
        this.layoutSortTab.setTag( null);
        this.layoutQuariVia = (ConstraintLayout) bindings[2];
        this.layoutQuariVia.setTag( null);
        root.setTag( R.id.dataBinding, this);
        // The ids 1 and 2 come back as sourceId in _internalCallbackOnClick and must match its
        // switch cases. Both listeners exist before invalidateAll() schedules the pass that
        // attaches them.
        sortClickListener = new ClickHandler( this, 1);
        orgClickListener = new ClickHandler( this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Any sourceId other than 1 or 2 falls through the switch and does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                OrgHierarchyView viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The dialog is seeded with the model's current sortType and sortDescending,
                    // so it opens showing the active sort.
                    new OverviewSortDialog(viewModel.context, viewModel, viewModel.sortType, viewModel.sortDescending).show();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                OrgHierarchyView viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The listener is cast to OrgMonitorFragment, so it must be one; any other
                    // QuariViaListener implementation throws ClassCastException here. orgName is
                    // passed as the organisation id, with the first two arguments null.
                    OrgHierarchyView.QuariViaListener callback = viewModel.listener;
                    String orgId = viewModel.orgName;
                    ((OrgMonitorFragment) callback).navigateToMonitor(null, null, orgId);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a bit set by setViewModel during this pass is
        // kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized( this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on the pass after invalidateAll(). A new view model alone (0x1) leaves
        // them as they are, because handleClick reads viewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layoutSortTab.setOnClickListener( this.sortClickListener);
            this.layoutQuariVia.setOnClickListener( this.orgClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized( this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized( this) {
            // Overwrites rather than ORs, so a pending 0x1 is dropped; nothing is lost, because
            // 0x1 alone triggers no work in executeBindings().
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel( OrgHierarchyView viewModel) {
        this.viewModel = viewModel;
        synchronized( this) {
            // Taken under the same lock as executeBindings(), so the bit is either seen by a running pass or
            // kept for the next one.
            dirtyFlags |= 0x1L;
        }
        // Uses the same id, 3, that setVariable accepts for the view model.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted; other ids return false to report that this layout has no such
        // variable. A value that is not an OrgHierarchyView throws ClassCastException.
        if (variableId == 3) {
            setViewModel((OrgHierarchyView) variable);
        } else {
            return false;
        }
        return true;
    }
}
