/*
 * Binds the item_notification_network layout by mapping its eight views into the base class
 * fields. Its root is the LinearLayout in slot 0, exposed as llPermission. Apart from storing the
 * adapter reference, nothing reaches the views: setAdapter sets no dirty bit and requests no
 * rebind, and executeBindings only clears mDirtyFlags.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

public class NotificationSettingItemBindingImpl extends NotificationSettingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider_title, 1);
        sViewsWithIds.put(R.id.ll_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.divider_content, 4);
        sViewsWithIds.put(R.id.tv_network, 5);
        sViewsWithIds.put(R.id.switch_mobile_app, 6);
        sViewsWithIds.put(R.id.divider_end, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NotificationSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size for slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NotificationSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root's tag is cleared once mapping no longer needs it.
        this.llPermission.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings stays true from here until the first executeBindings pass.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is the adapter; any other id returns false.
        if (1 == variableId) {
            setAdapter((my.binder.NotificationSettingAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable my.binder.NotificationSettingAdapter Adapter) {
        // Only stores the reference for getAdapter; no flag, notification or rebind follows.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bits are tested, so each pass just marks all work done.
            mDirtyFlags = 0;
        }
    }
}
