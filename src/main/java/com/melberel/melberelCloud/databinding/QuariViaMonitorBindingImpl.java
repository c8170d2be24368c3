/*
 * Connects the monitor screen to a QuariViaMonitorBinder by routing clicks on two id-less
 * container layouts to the binder. The constructor maps a 13-slot array and passes the views that
 * have ids to the parent. It keeps the three ConstraintLayouts in slots 0 to 2 itself and builds
 * two listeners numbered 1 and 2. Dirty flags under the instance lock drive executeBindings, which
 * attaches the listeners only on a full invalidation; each click looks up the current binder when
 * it fires.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

public class QuariViaMonitorBindingImpl extends QuariViaMonitorBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 12 hold views with ids, and slots 0, 1 and 2 are found through layout tags,
        // so 13 slots are needed in all.
        sViewsWithIds.put(R.id.layout_history, 3);
        sViewsWithIds.put(R.id.layout_records, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.ll_main, 6);
        sViewsWithIds.put(R.id.tv_sorttype, 7);
        sViewsWithIds.put(R.id.im_sorttype, 8);
        sViewsWithIds.put(R.id.icon_org, 9);
        sViewsWithIds.put(R.id.tv_orgs, 10);
        sViewsWithIds.put(R.id.swp, 11);
        sViewsWithIds.put(R.id.rv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public QuariViaMonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private QuariViaMonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Only the three tag-located layouts have their tags cleared; the views passed to the
        // parent are found by id and keep theirs.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        mCallback42 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2 alone, the only bit executeBindings
                // tests.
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
        // Only variable id 2 is accepted; other ids return false, and a value of another type
        // fails the cast.
        boolean variableSet = true;
        // 2 is the variable id of binder
        if (2 == variableId) {
            setBinder((my.binder.QuariViaMonitorBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable my.binder.QuariViaMonitorBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Sets only the binder bit, which does not reattach listeners; clicks read mBinder
            // when they fire, so a new binder takes effect at once.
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
        // The snapshot and the reset happen under one lock, so flags set during binding carry into
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.QuariViaMonitorBinder binder = mBinder;

        // Set by the constructor's invalidateAll; a pass caused only by setBinder leaves the
        // listeners as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback41);
            this.mboundView2.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A click on mboundView2 calls onOrgClick and one on mboundView1 calls onSortClick;
            // with no binder set, the click does nothing.
            case 2: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.QuariViaMonitorBinder binder = mBinder;


                // The binder is read once, so the check and the call use the same object even if
                // setBinder runs in between.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onOrgClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.QuariViaMonitorBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onSortClick();
                }
                break;
            }
        }
    }
    // Callback Stubs
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback41;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): null
    flag mapping end*/
}
