/*
 * Binds one row of the notification list to a NotificationListAdapter, which serves as the click
 * listener for the row's root view. The constructor maps 23 slots, keeps the root from slot 0 as
 * mboundView0, and requests a first bind. mDirtyFlags, guarded by synchronized(this), has two
 * bits: 0x1 set by setAdapter and 0x2 set by invalidateAll. executeBindings attaches the adapter
 * whenever either bit is set, so a new adapter takes effect on the next pass.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

public class NotificationListItemBindingImpl extends NotificationListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_cv, 1);
        sViewsWithIds.put(R.id.shadow_top, 2);
        sViewsWithIds.put(R.id.cv_item, 3);
        sViewsWithIds.put(R.id.layout_ripple, 4);
        sViewsWithIds.put(R.id.view_selected, 5);
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.iv_title, 7);
        sViewsWithIds.put(R.id.tv_main_title, 8);
        sViewsWithIds.put(R.id.iv_expand, 9);
        sViewsWithIds.put(R.id.tv_main_date, 10);
        sViewsWithIds.put(R.id.layout_main_body, 11);
        sViewsWithIds.put(R.id.tv_main_body, 12);
        sViewsWithIds.put(R.id.layout_default_body, 13);
        sViewsWithIds.put(R.id.tv_default_body, 14);
        sViewsWithIds.put(R.id.layout_expand, 15);
        sViewsWithIds.put(R.id.layout_path, 16);
        sViewsWithIds.put(R.id.iv_hv, 17);
        sViewsWithIds.put(R.id.tv_path, 18);
        sViewsWithIds.put(R.id.layout_more_detail, 19);
        sViewsWithIds.put(R.id.tv_more_detail, 20);
        sViewsWithIds.put(R.id.shadow_bottom, 21);
        sViewsWithIds.put(R.id.divider, 22);
    }
    /**
     * All bits are set until the constructor's invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NotificationListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size for slots 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private NotificationListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[5]
            );
        // The root is kept privately, not as a public field, because only executeBindings uses it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops 0x1; 0x2 alone still makes executeBindings
                // attach the adapter.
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
        // Variable id 1 is the adapter; other ids are reported as not set.
        if (1 == variableId) {
            setAdapter((my.binder.NotificationListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable my.binder.NotificationListAdapter Adapter) {
        // Written before the flag is set, so the pass scheduled below reads this adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setAdapter during this pass leaves a new
            // bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.NotificationListAdapter adapter = mAdapter;
        // Mask 0x3 matches either bit; for example, after setAdapter alone the flags are 0x1, 0x1
        // & 0x3 is nonzero, and the listener is replaced.
        if ((dirtyFlags & 0x3L) != 0) {
            // Binder
                this.mboundView0.setOnClickListener(adapter);
        }
    }
}
