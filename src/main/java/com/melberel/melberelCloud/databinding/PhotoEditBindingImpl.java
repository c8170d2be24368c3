/*
 * Concrete binding for the photo-edit layout. It locates nine views, attaches two click listeners
 * once and sends each click to the PhotoEditBinder that is current at that moment. invalidateAll
 * sets flag 0x2, which is the only flag executeBindings acts on, so listeners are attached on the
 * first pass and not on binder changes. setBinder sets flag 0x1 and requests a rebind. The
 * callback reads mBinder when a click arrives, so a replaced binder takes over without rewiring.
 * The root RelativeLayout is kept in a private field because the base type exposes no field for
 * it.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

public class PhotoEditBindingImpl extends PhotoEditBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values 3 to 8 are array slots for views found by id. Slots 0 to 2 hold the tagged
        // root, btnBack and btnPhotoCamera.
        sViewsWithIds.put(R.id.padding_topview, 3);
        sViewsWithIds.put(R.id.layout_photo, 4);
        sViewsWithIds.put(R.id.layout_back, 5);
        sViewsWithIds.put(R.id.linearLayout_photo_edit, 6);
        sViewsWithIds.put(R.id.recyclerview_photo, 7);
        sViewsWithIds.put(R.id.layout_loading, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback96;
    /**
     * The listeners are created in the constructor with source ids 1 (btnBack) and 2
     * (btnPhotoCamera), which select the cases in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback95;

    public PhotoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 9 slots, one more than the base constructor takes, because slot 0 is
        // the root stored in mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PhotoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the tags used to locate these views, including the root's tag a few lines below,
        // before setRootTag links the root to this binding.
        this.btnBack.setTag(null);
        this.btnPhotoCamera.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        mCallback95 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        // Overwrites the initial all-ones flags with 0x2, so the first executeBindings attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 2 is accepted, matching notifyPropertyChanged(2) in setBinder. Other
        // ids return false without effect.
        if (2 == variableId) {
            setBinder((my.binder.PhotoEditBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable my.binder.PhotoEditBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x1 marks the binder as changed. executeBindings does not act on this bit, so the
            // following pass changes no views.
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
        // Reading and zeroing the flags together under the lock means a flag set during the pass
        // survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.PhotoEditBinder binder = mBinder;
        // Only a full invalidation reaches this branch. A binder change alone leaves the already
        // attached listeners in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback95);
            this.btnPhotoCamera.setOnClickListener(mCallback96);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder
        my.binder.PhotoEditBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        // For example, tapping btnPhotoCamera arrives as sourceId 2 and calls clickBtnAddPhoto.
        // With a null binder, both cases return without doing anything.
        switch(sourceId) {
            case 1: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.clickBtnBack();
                }
                break;
            }
            case 2: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.clickBtnAddPhoto();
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
