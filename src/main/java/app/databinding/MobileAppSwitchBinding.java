/*
 * Binds the mobile app switch row. It maps eight views into SwitchSettingsBinding fields and keeps
 * a dirty flag, but binds no data, so each rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.NetworkHierarchyAdapter;

import com.melberel.pelvato.R;

public class MobileAppSwitchBinding extends SwitchSettingsBinding {

    /**
     * Maps view ids to slots 1 to 7; slot 0 is the root row and has no entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider_title, 1);
        sViewsWithIds.put(R.id.ll_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.divider_content, 4);
        sViewsWithIds.put(R.id.tv_network, 5);
        sViewsWithIds.put(R.id.switch_mobile_app, 6);
        sViewsWithIds.put(R.id.divider_end, 7);
    }

    public long mDirtyFlags;

    public MobileAppSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the base binding.
    private MobileAppSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (View) bindings[4], (View) bindings[7], (View) bindings[1], (LinearLayout) bindings[0],
                (LinearLayout) bindings[2], (Switch) bindings[6], (TextView) bindings[5], (TextView) bindings[3]);
        // invalidateAll below overwrites this with 2.
        mDirtyFlags = -1L;
        layoutRow1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
    public void setViewModel(NetworkHierarchyAdapter ViewModel) {

    }

    /** The setter binds nothing, so every id counts as set. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
