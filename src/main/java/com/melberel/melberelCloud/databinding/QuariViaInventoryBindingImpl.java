/*
 * Connects the inventory screen's views to a QuariViaInventoryBinder so that six clicks become
 * binder calls. The constructor maps the inflated hierarchy into a 14-slot array and passes the
 * views that have ids to the parent. It keeps the root and one extra button itself, and builds six
 * click listeners numbered 1 to 6, all of which report into _internalCallbackOnClick. A dirty-flag
 * word guarded by the instance lock records what changed: invalidateAll and setBinder set bits and
 * request a rebind, and executeBindings consumes them. Each click reads the current binder when it
 * fires, so replacing the binder needs no listener change.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

public class QuariViaInventoryBindingImpl extends QuariViaInventoryBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id fill slots 7 to 13 of the 14-slot bindings array, and slots 0 to 6 are
        // found through layout tags; the casts in the constructor below depend on these exact
        // indices.
        sViewsWithIds.put(R.id.cl_regular, 7);
        sViewsWithIds.put(R.id.layout_filter, 8);
        sViewsWithIds.put(R.id.swp, 9);
        sViewsWithIds.put(R.id.listview, 10);
        sViewsWithIds.put(R.id.layout_footnote, 11);
        sViewsWithIds.put(R.id.tv_counter, 12);
        sViewsWithIds.put(R.id.ll_empty, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView6;

    public QuariViaInventoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private QuariViaInventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (my.view.ScrollableListView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root and the views in slots 1 to 6, which are found by tag, have their tags reset to
        // null once mapped; views found by id keep theirs.
        this.btnAdd.setTag(null);
        this.ivFilter.setTag(null);
        this.ivSort.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.tvFilter.setTag(null);
        this.tvSort.setTag(null);
        // Attaches this binding to the root view, which is how a later bind on the same hierarchy
        // finds it.
        setRootTag(root);
        // listeners
        mCallback124 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 5);
        mCallback125 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 6);
        mCallback122 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 3);
        mCallback123 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 4);
        mCallback120 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        mCallback121 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first executeBindings
        // attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set; executeBindings tests no other bit, so this alone rewires
                // all six listeners.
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
        // Only variable id 2, the binder, is recognised; any other id returns false and changes
        // nothing, and a value of the wrong type for id 2 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 2 is the variable id of binder
        if (2 == variableId) {
            setBinder((my.binder.QuariViaInventoryBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable my.binder.QuariViaInventoryBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings does not test, so listeners are not
            // reattached; they need not be, because each click reads mBinder afresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the field count of 0 passed to the
        // parent, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a bit set by another thread during
        // binding stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.QuariViaInventoryBinder binder = mBinder;

        // True after invalidateAll, including the constructor's first pass; a pass caused only by
        // setBinder skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAdd.setOnClickListener(mCallback124);
            this.ivFilter.setOnClickListener(mCallback120);
            this.ivSort.setOnClickListener(mCallback122);
            this.mboundView6.setOnClickListener(mCallback125);
            this.tvFilter.setOnClickListener(mCallback121);
            this.tvSort.setOnClickListener(mCallback123);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 5, from btnAdd, calls onFootnoteClick.
            case 5: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.QuariViaInventoryBinder binder = mBinder;


                // mBinder is read once into a local, so the null check and the call see the same
                // binder even if setBinder runs between them; with no binder set, the click is
                // ignored.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onFootnoteClick();
                }
                break;
            }
            // Source 6, from the button in mboundView6, calls onRegisterClick.
            case 6: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.QuariViaInventoryBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onRegisterClick();
                }
                break;
            }
            // Sources 3 and 4, from ivSort and tvSort, both call onSortClick, so the icon and its
            // label act as one target.
            case 3: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.QuariViaInventoryBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onSortClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.QuariViaInventoryBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onSortClick();
                }
                break;
            }
            // Sources 1 and 2, from ivFilter and tvFilter, both call onFilterClick.
            case 1: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.QuariViaInventoryBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onFilterClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.QuariViaInventoryBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onFilterClick();
                }
                break;
            }
        }
    }
    // Callback Stubs
    private final android.view.View.OnClickListener mCallback124;
    private final android.view.View.OnClickListener mCallback125;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback123;
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback121;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): null
    flag mapping end*/
}
