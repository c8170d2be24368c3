/*
 * Concrete binding for the network backup item: it maps each view to a numbered slot, hands those
 * views to the parent constructor, and runs the dirty-flag cycle of ViewDataBinding. The item has
 * no variables or expressions, so setting a variable stores nothing and executing bindings only
 * clears the flag.
 */
package com.melberel.melberelCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

public class ItemNetworkBackupBindingImpl extends ItemNetworkBackupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 hold the views with ids, and slot 0 holds the root, which becomes llItem in
        // the constructor below; that is why mapBindings is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_backup, 1);
        sViewsWithIds.put(R.id.network, 2);
        sViewsWithIds.put(R.id.tv_network, 3);
        sViewsWithIds.put(R.id.iv_protect, 4);
        sViewsWithIds.put(R.id.tv_creator, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.iv_detail, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public ItemNetworkBackupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemNetworkBackupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Clears the tag on the root layout, then setRootTag ties the root view to this binding.
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single dirty bit. Once set, hasPendingBindings returns true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The result is true for every id; the item declares no variable, so nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding consists only of clearing the flags, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
