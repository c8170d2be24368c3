/*
 * Concrete binding for a screen with a toolbar, back control, add control, recycler list and
 * loading layout: the constructor maps ten views into ClientDetailActionListener, tags the root
 * and invalidates. The view model setter ignores its argument and a binding pass only clears the
 * dirty flags, so no view is updated from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PelmeNixViewModel;
import com.melberel.pelvato.R;

public class PelmeNixBinding extends ClientDetailActionListener {

    /**
     * Values are slots in the mapBindings array; slot 0, the root ConstraintLayout, has no entry
     * and is filled from its layout tag.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.cl_back, 2);
        VIEW_IDS.put(R.id.iv_back, 3);
        VIEW_IDS.put(R.id.title, 4);
        VIEW_IDS.put(R.id.ll_add, 5);
        VIEW_IDS.put(R.id.divider_toolbar, 6);
        VIEW_IDS.put(R.id.content, 7);
        VIEW_IDS.put(R.id.rv_smart_cast, 8);
        VIEW_IDS.put(R.id.cl_loading, 9);
    }

    public long dirtyFlags = -1L;

    public PelmeNixBinding(DataBindingComponent localBindingComponent, View root) {
        // Size 10 covers slots 0 to 9, one past the highest VIEW_IDS value.
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 10, null, VIEW_IDS));
    }

    private PelmeNixBinding(DataBindingComponent localBindingComponent, View root, Object[] array) {
        // Slots pass by position, not by id name: cl_back (slot 2) goes first and the toolbar
        // (slot 1) last, so the parent's parameter order must be followed.
        super(localBindingComponent, root, 0, (ConstraintLayout) array[2], (ConstraintLayout) array[9], (ConstraintLayout) array[7], (View) array[6], (ImageView) array[3], (LinearLayout) array[5], (RecyclerView) array[8], (TextView) array[4], (ConstraintLayout) array[1]);
        ((ConstraintLayout) array[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object ref, int status) {
        return false;
    }

    /**
     * The model is not stored and no flag is set, so calling this has no effect on the views.
     */
    @Override
    public void setViewModel(@Nullable PelmeNixViewModel viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // Bit 2 is never tested here; any nonzero value just makes hasPendingBindings report
            // true until the next pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /** The setter binds nothing, so every id counts as set. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
