/*
 * Concrete binding for the note-edit layout. It locates its views, attaches four listeners once,
 * and passes every click or focus event to the BelvaVanEditBinder that is current when the event
 * fires. The constructor calls invalidateAll, which sets flag 0x2, so the first executeBindings
 * attaches the listeners. setBinder sets only flag 0x1, which executeBindings never tests, so
 * replacing the binder changes no view state. The new binder takes effect because each callback
 * reads mBinder at event time. mDirtyFlags is always read and written under the instance lock,
 * because setters and the rebind pass can run on different threads.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

public class BelvaVanEditBindingImpl extends BelvaVanEditBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener, com.melberel.melberelCloud.generated.callback.OnFocusChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id. The values 4 to 7 are their slots in
        // the array that mapBindings returns, after the tagged views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 4);
        sViewsWithIds.put(R.id.layout_note, 5);
        sViewsWithIds.put(R.id.iv_photo, 6);
        sViewsWithIds.put(R.id.layout_note_loading, 7);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback74;
    /**
     * The four listeners are built once in the constructor with source ids 1 (btnCancel), 2
     * (tvSave), 3 (edittextNote click) and 4 (edittextNote focus). The callback methods below
     * switch on these ids.
     */
    private final android.view.View.OnFocusChangeListener mCallback75;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback73;

    public BelvaVanEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views. The private constructor then casts each slot to
        // its field's type, so slot 0, the root RelativeLayout, becomes layoutNoteAll.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BelvaVanEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views. setRootTag then links the
        // root view back to this binding.
        this.btnCancel.setTag(null);
        this.edittextNote.setTag(null);
        this.layoutNoteAll.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 3);
        mCallback75 = new com.melberel.melberelCloud.generated.callback.OnFocusChangeListener(this, 4);
        mCallback72 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        mCallback73 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        // Replaces the initial all-ones flag value with 0x2 and schedules the first pass, which
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. executeBindings only
                // acts on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any invalidateAll or setBinder call until executeBindings
            // snapshots and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, the same id setBinder reports through
        // notifyPropertyChanged. Any other id returns false to tell the caller it was not applied.
        // An object of the wrong type under id 2 fails the cast.
        if (2 == variableId) {
            setBinder((my.binder.BelvaVanEditBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable my.binder.BelvaVanEditBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Flag 0x1 is not acted on by executeBindings, so this rebind updates no views. The
            // callbacks use the new binder the next time they fire.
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
        // Snapshots and clears the flags under the lock. A flag set while the views are being
        // updated is then kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.BelvaVanEditBinder binder = mBinder;
        // This is true only after invalidateAll, so listeners are attached on the first pass or
        // after a full invalidation, never on a plain binder change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancel.setOnClickListener(mCallback72);
            this.edittextNote.setOnClickListener(mCallback74);
            // The focus listener is attached through my.BaseBinder.setFocusChangeListener, not set
            // on the EditText directly.
            my.BaseBinder.setFocusChangeListener(this.edittextNote, mCallback75);
            this.tvSave.setOnClickListener(mCallback73);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder
        my.binder.BelvaVanEditBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        // For example, a tap on btnCancel arrives with sourceId 1 and calls onButtonCancel. While
        // mBinder is null every case does nothing, so taps before setBinder are ignored.
        switch(sourceId) {
            case 1: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onButtonCancel();
                }
                break;
            }
            case 2: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onButtonSave();
                }
                break;
            }
            case 3: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onClickDescription();
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        my.binder.BelvaVanEditBinder binder = mBinder;



        // binder != null
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {

            // Only one focus listener exists (source id 4), so sourceId is not checked.
            // callbackArg_1 is the new focus state and is passed straight to the binder.
            binder.onDescriptionFocusChange(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): null
    flag mapping end*/
}
