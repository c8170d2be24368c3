/*
 * Concrete binding for a countdown screen with an app bar: the constructor maps the layout's views
 * into a seven-slot array, hands them to AppBarBinding, tags the root with itself and marks itself
 * dirty. The layout has no variables, so a binding pass only clears the dirty flags and no view is
 * ever updated from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melberel.pelvato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class CountdownBinding extends AppBarBinding {

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0, the root LinearLayout,
     * has no entry and is filled from its layout tag.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.app_bar_layout, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.cl_countdown, 3);
        VIEW_IDS.put(R.id.iv_countdown, 4);
        VIEW_IDS.put(R.id.tv_countdown, 5);
        VIEW_IDS.put(R.id.tv_countdown_note, 6);
    }

    public long dirtyFlags = -1L;

    public CountdownBinding(DataBindingComponent localBindingComponent, View root) {
        // The size 7 covers slots 0 to 6, one past the highest value in VIEW_IDS.
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 7, null, VIEW_IDS));
    }

    private CountdownBinding(DataBindingComponent localBindingComponent, View root, Object[] array) {
        // Slots reach the parent by type and position, not by id name: cl_countdown (slot 3)
        // becomes rootLayout and tv_countdown (slot 5) becomes titleText.
        super(localBindingComponent, root, 0, (AppBarLayout) array[1], (ConstraintLayout) array[3], (ImageView) array[4], (MaterialToolbar) array[2], (TextView) array[5], (TextView) array[6]);
        ((LinearLayout) array[0]).setTag(null);
        // Tagging the root with R.id.dataBinding lets DataBindingUtil.getBinding find this
        // instance from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object ref, int status) {
        // No observable fields are watched, so no change ever triggers a rebind.
        return false;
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

    /**
     * Sets bit 1, not bit 2. Since executeBindings() never tests a bit, only zero versus nonzero matters.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /** The layout declares no variables, so every id counts as set, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
