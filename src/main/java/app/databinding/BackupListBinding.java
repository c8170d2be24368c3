/*
 * Binds a backup-list screen layout whose views are only located, never filled from data: the
 * public constructor maps the inflated tree into fifteen slots and hands fourteen of them to the
 * ContentLayoutBinding superclass. The binding keeps one dirty bit. invalidateAll sets it, and
 * executeBindings clears it without writing anything to the views. hasPendingBindings simply
 * reports whether that bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.pelvato.R;

public class BackupListBinding extends ContentLayoutBinding {


    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
     */
    public static final SparseIntArray viewIdMap =  new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.ll_back, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.ll_add, 5);
        viewIdMap.put(R.id.iv_add, 6);
        viewIdMap.put(R.id.iv_info, 7);
        viewIdMap.put(R.id.ll_filter, 8);
        viewIdMap.put(R.id.tv_count, 9);
        viewIdMap.put(R.id.iv_filter, 10);
        viewIdMap.put(R.id.tv_filter, 11);
        viewIdMap.put(R.id.srl, 12);
        viewIdMap.put(R.id.rv_backup, 13);
        viewIdMap.put(R.id.ll_loading, 14);
    }


    public BackupListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and returns an array of 15, where each view
        // listed in viewIdMap sits at its mapped index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    private BackupListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[7], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[14], (RecyclerView) bindings[13], (SwipeRefreshLayout) bindings[12], (ConstraintLayout) bindings[1], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[4]);

        RelativeLayout layout = (RelativeLayout) bindings[0];
        layout.setTag(null);

        // Registering this binding under the data-binding tag lets the library look it up again
        // from the root view.
        root.setTag(R.id.dataBinding, this);


        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout declares no variables, so every id counts as set, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
