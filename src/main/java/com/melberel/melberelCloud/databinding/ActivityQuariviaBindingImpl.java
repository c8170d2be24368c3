/*
 * Connects a QuariViaBinder to the views of one inflated layout. Eight clickable views each get a
 * listener built with a number from 1 to 8, and a click on any of them reaches
 * _internalCallbackOnClick, which picks a binder method by that number. The search view svKeyword
 * takes the binder itself as its query-text listener. State lives in mBinder2 and the mDirtyFlags
 * bit set: invalidateAll and setBinder2 raise bits and request a rebind, and executeBindings later
 * clears the bits and applies only the parts they mark. Click listeners are attached on a full
 * invalidation, while the query listener is attached again whenever the binder changes.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

/**
 * Binds the org tab layout to an QuariViaBinder. Eight views forward their clicks to the binder, and
 * the search view sends its query text to it. Every forwarded click arrives in
 * _internalCallbackOnClick.
 */
public class ActivityQuariviaBindingImpl extends ActivityQuariviaBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so null is passed on to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expressions to their slot in the bindings array.
        // Slots 10 to 21 follow slots 0 to 9, which the constructor takes for the views with
        // bindings, and that gives the array size of 22 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.padding_topview, 10);
        sViewsWithIds.put(R.id.layout_header, 11);
        sViewsWithIds.put(R.id.iv_logo, 12);
        sViewsWithIds.put(R.id.tv_server, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.iv_more, 15);
        sViewsWithIds.put(R.id.tv_notification, 16);
        sViewsWithIds.put(R.id.layout_header_cover, 17);
        sViewsWithIds.put(R.id.barrier, 18);
        sViewsWithIds.put(R.id.myViewPager, 19);
        sViewsWithIds.put(R.id.fab, 20);
        sViewsWithIds.put(R.id.rl_loading, 21);
    }
    // listeners
    private final View.OnClickListener mCallback79;
    /**
     * Each listener carries the source id it gets in the constructor, and the name suffixes do not
     * match those ids: mCallback76 carries 1 and mCallback83 carries 8. Match on the id, not on
     * the suffix.
     */
    private final View.OnClickListener mCallback77;
    private final View.OnClickListener mCallback82;
    private final View.OnClickListener mCallback80;
    private final View.OnClickListener mCallback78;
    private final View.OnClickListener mCallback76;
    private final View.OnClickListener mCallback83;
    private final View.OnClickListener mCallback81;

    public ActivityQuariviaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into a 22-slot array using sViewsWithIds; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityQuariviaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor, and each index must match the
        // slot mapBindings filled. A wrong index fails with a ClassCastException or binds the
        // wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.widget.ImageButton) bindings[1]
            , (com.github.clans.fab.FloatingActionMenu) bindings[20]
            , (com.github.clans.fab.FloatingActionButton) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.github.clans.fab.FloatingActionButton) bindings[8]
            , (com.github.clans.fab.FloatingActionButton) bindings[7]
            , (my.NonSwipeViewPager) bindings[19]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Resets the tags of the ten views taken from slots 0 to 9; setRootTag then ties this
        // binding to the root view.
        this.btnMenu.setTag(null);
        this.fabRegister.setTag(null);
        this.layoutMore.setTag(null);
        this.mainLayout.setTag(null);
        this.menuNewNetwork.setTag(null);
        this.menuRegister.setTag(null);
        this.svKeyword.setTag(null);
        this.tvClose.setTag(null);
        this.tvSelect.setTag(null);
        this.tvSelectCancel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 4);
        mCallback77 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        mCallback82 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 7);
        mCallback80 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 5);
        mCallback78 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 3);
        mCallback76 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        mCallback83 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 8);
        mCallback81 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 6);
        // invalidateAll overwrites the field's all-ones start value with 0x2. The first pass
        // therefore attaches the click listeners and, through the 0x3 mask, also sets the query
        // listener, even though mBinder2 is still null then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending binder bit 0x1 is dropped. Nothing is
                // lost, because the 0x3 check in executeBindings also matches 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a bit set on another thread is
        // seen.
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
        // Variable id 3 is the only one accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (3 == variableId) {
            setBinder2((my.binder.QuariViaBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder2(@Nullable my.binder.QuariViaBinder Binder2) {
        // The field is written outside the lock, and only the flag update is synchronized. Raising
        // only bit 0x1 means the next pass sets the query listener again but leaves the click
        // listeners alone; those read mBinder2 at click time anyway.
        this.mBinder2 = Binder2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are tracked, so a field change never causes a rebind.
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.QuariViaBinder binder2 = mBinder2;
        // Only a full invalidation sets bit 0x2, so listeners are not attached again each time the
        // binder changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnMenu.setOnClickListener(mCallback76);
            this.fabRegister.setOnClickListener(mCallback83);
            this.layoutMore.setOnClickListener(mCallback78);
            this.menuNewNetwork.setOnClickListener(mCallback82);
            this.menuRegister.setOnClickListener(mCallback81);
            this.tvClose.setOnClickListener(mCallback80);
            this.tvSelect.setOnClickListener(mCallback79);
            this.tvSelectCancel.setOnClickListener(mCallback77);
        }
        // Mask 0x3 matches either bit. After setBinder2 the flags are 0x1, and 0x1 & 0x3 = 0x1, so
        // only this branch runs. A null binder2 is passed on as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.svKeyword.setOnQueryTextListener(binder2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder
        my.binder.QuariViaBinder binder2 = mBinder2;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        // sourceId is the number each listener was built with: 1 btnMenu, 2 tvSelectCancel, 3
        // layoutMore, 4 tvSelect, 5 tvClose, 6 menuRegister, 7 menuNewNetwork, 8 fabRegister. An
        // id outside 1 to 8 matches no case and does nothing, and the clicked view argument is not
        // used.
        switch(sourceId) {
            // Each case checks the binder read once above, so a click before setBinder2, or after
            // the binder is set to null, is ignored.
            case 1: {
                // binder.onMenuClick()
                binderJavaLangObjectNull = (binder2) != (null);
                if (binderJavaLangObjectNull) {


                    binder2.onMenuClick();
                }
                break;
            }
            case 2: {
                // binder.onHeaderSelectCancelClick()
                binderJavaLangObjectNull = (binder2) != (null);
                if (binderJavaLangObjectNull) {


                    binder2.onHeaderSelectCancelClick();
                }
                break;
            }
            case 3: {
                // binder.onHeaderMoreClick()
                binderJavaLangObjectNull = (binder2) != (null);
                if (binderJavaLangObjectNull) {


                    binder2.onHeaderMoreClick();
                }
                break;
            }
            case 4: {
                // binder.onHeaderSelectClick()
                binderJavaLangObjectNull = (binder2) != (null);
                if (binderJavaLangObjectNull) {


                    binder2.onHeaderSelectClick();
                }
                break;
            }
            case 5: {
                // binder.onHeaderCloseClick()
                binderJavaLangObjectNull = (binder2) != (null);
                if (binderJavaLangObjectNull) {


                    binder2.onHeaderCloseClick();
                }
                break;
            }
            case 6: {
                // binder.onRegisterDeviceClick()
                binderJavaLangObjectNull = (binder2) != (null);
                if (binderJavaLangObjectNull) {


                    binder2.onRegisterDeviceClick();
                }
                break;
            }
            case 7: {
                // binder.onCreateNetworkClick()
                binderJavaLangObjectNull = (binder2) != (null);
                if (binderJavaLangObjectNull) {


                    binder2.onCreateNetworkClick();
                }
                break;
            }
            // Cases 6 and 8 call the same method, so a click on menuRegister or on fabRegister has
            // the same effect.
            case 8: {
                // binder.onRegisterDeviceClick()
                binderJavaLangObjectNull = (binder2) != (null);
                if (binderJavaLangObjectNull) {


                    binder2.onRegisterDeviceClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder2
        flag 1 (0x2L): null
    flag mapping end*/
}
