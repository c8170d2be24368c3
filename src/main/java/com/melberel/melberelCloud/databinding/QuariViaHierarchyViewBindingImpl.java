/*
 * Wires the hierarchy screen's back button and sort-type row to a QuariViaHierarchyBinder.
 * Construction maps the view tree into a 15-slot array, passes most slots to the parent, keeps the
 * root ConstraintLayout from slot 0 itself, creates two listeners with source ids 1 and 2, and
 * calls invalidateAll. The first executeBindings sees bit 0x2 and attaches both listeners. Later
 * setBinder calls only set bit 0x1, which attaches nothing, because the click dispatcher reads the
 * binder when each click happens.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

import my.binder.QuariViaHierarchyBinder;

/**
 * Binds the hierarchy layout to an QuariViaHierarchyBinder. Only the back button and the sort-type
 * row get click listeners.
 */
public class QuariViaHierarchyViewBindingImpl extends QuariViaHierarchyViewBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts carry their own bindings, so mapBindings receives null for the include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 14 are filled through this table by view id; slots 0 to 2 (root, back button,
     * sort row) are found through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_layout, 3);
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.layout_title_header, 5);
        sViewsWithIds.put(R.id.icon_hv, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.iv_order, 8);
        sViewsWithIds.put(R.id.tv_sorttype, 9);
        sViewsWithIds.put(R.id.layout_monitor_cover, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
        sViewsWithIds.put(R.id.tv_header_monitor, 12);
        sViewsWithIds.put(R.id.swp, 13);
        sViewsWithIds.put(R.id.rv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * mCallback13 carries source id 1 and mCallback14 carries id 2; the number in a field's name
     * is not its id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public QuariViaHierarchyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14, the highest being rv at 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private QuariViaHierarchyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type, and the argument order must match the
        // parent constructor's parameters. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Resets the tags of the three tag-mapped views once mapping is done.
        this.btnBack.setTag(null);
        this.layoutSorttype.setTag(null);
        // Slot 0 is not passed to the parent, so this class keeps the root ConstraintLayout
        // itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view's tag so later lookups on that root find it.
        setRootTag(root);
        // listeners
        mCallback14 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the pass that
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 bit, which loses nothing since only 0x2 is acted
                // on.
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
        // Only id 2 is accepted; any other id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setBinder((QuariViaHierarchyBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable QuariViaHierarchyBinder Binder) {
        // Listeners need no reattaching, because each click reads this field when it happens.
        this.mBinder = Binder;
        synchronized(this) {
            // Trace: after the first pass the flags are 0; this makes them 0x1, and the next pass
            // finds 0x1 & 0x2 == 0 and changes nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Snapshot and clear happen under one lock, so bits set during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuariViaHierarchyBinder binder = mBinder;

        // Reached only after invalidateAll; btnBack gets id 1 and layoutSorttype gets id 2.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback13);
            this.layoutSorttype.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any other source id, and any click while the binder is null, does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // binder
                QuariViaHierarchyBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                // The binder is read once into a local, so the check and the call use the same
                // reference even if setBinder runs in between.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binder
                QuariViaHierarchyBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    // Reached only from layoutSorttype, the row in slot 2.
                    binder.onSortClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): null
    flag mapping end*/
}
