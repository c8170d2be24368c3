/*
 * Connects the device-detail screen's views to a QuariViaDeviceDetailBinder by routing nine click
 * sources to the binder's handler methods. The constructor maps the inflated view tree into a
 * 54-slot array and hands most slots to the parent class. It then creates one listener per source
 * id and calls invalidateAll, which sets bit 0x2 and schedules a rebind. executeBindings attaches
 * the listeners only when that bit is set, so they are installed once per invalidation rather than
 * on every setBinder. Each click reaches _internalCallbackOnClick, which reads the binder at click
 * time, so a new binder takes effect without rebinding and a null binder turns every click into a
 * no-op.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

import my.binder.QuariViaDeviceDetailBinder;

/**
 * Binds the device-detail layout to an QuariViaDeviceDetailBinder. Only click listeners are bound,
 * on nine views; no view content is set here.
 */
public class QuariViaDeviceDetailBindingImpl extends QuariViaDeviceDetailBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts carry their own bindings, so mapBindings receives null for the include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slots 10 to 53 are filled
     * through this table, while slots 0 to 9 are found through their layout tags. Changing a slot
     * number here means changing the matching cast in the private constructor too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_device_all, 10);
        sViewsWithIds.put(R.id.padding_topview, 11);
        sViewsWithIds.put(R.id.layout_title, 12);
        sViewsWithIds.put(R.id.layout_back, 13);
        sViewsWithIds.put(R.id.textview_title, 14);
        sViewsWithIds.put(R.id.layout_cancel, 15);
        sViewsWithIds.put(R.id.layout_info, 16);
        sViewsWithIds.put(R.id.layout_deviceicon, 17);
        sViewsWithIds.put(R.id.imageview_device, 18);
        sViewsWithIds.put(R.id.layout_network, 19);
        sViewsWithIds.put(R.id.edittext_devicename, 20);
        sViewsWithIds.put(R.id.tv_no_network, 21);
        sViewsWithIds.put(R.id.ll_network, 22);
        sViewsWithIds.put(R.id.imageview_cube, 23);
        sViewsWithIds.put(R.id.textview_networkname, 24);
        sViewsWithIds.put(R.id.ll_network_session, 25);
        sViewsWithIds.put(R.id.assign, 26);
        sViewsWithIds.put(R.id.ll_network_detail, 27);
        sViewsWithIds.put(R.id.layout_hvpath, 28);
        sViewsWithIds.put(R.id.im_hv_path, 29);
        sViewsWithIds.put(R.id.textview_hv_path, 30);
        sViewsWithIds.put(R.id.im_devicenetwork, 31);
        sViewsWithIds.put(R.id.textview_devicenetwork, 32);
        sViewsWithIds.put(R.id.tv_type, 33);
        sViewsWithIds.put(R.id.textview_devicetype, 34);
        sViewsWithIds.put(R.id.tv_model, 35);
        sViewsWithIds.put(R.id.textview_devicemodel, 36);
        sViewsWithIds.put(R.id.tv_mac, 37);
        sViewsWithIds.put(R.id.textview_devicemac, 38);
        sViewsWithIds.put(R.id.tv_sn, 39);
        sViewsWithIds.put(R.id.textview_devicesn, 40);
        sViewsWithIds.put(R.id.tv_createtime, 41);
        sViewsWithIds.put(R.id.textview_devicecreatetime, 42);
        sViewsWithIds.put(R.id.tv_createby, 43);
        sViewsWithIds.put(R.id.textview_devicecreateby, 44);
        sViewsWithIds.put(R.id.layout_note, 45);
        sViewsWithIds.put(R.id.textview_note, 46);
        sViewsWithIds.put(R.id.layout_address, 47);
        sViewsWithIds.put(R.id.textview_devicelocation, 48);
        sViewsWithIds.put(R.id.layout_photo, 49);
        sViewsWithIds.put(R.id.tv_no_photo, 50);
        sViewsWithIds.put(R.id.scrollView_photo, 51);
        sViewsWithIds.put(R.id.linearLayout_photo, 52);
        sViewsWithIds.put(R.id.layout_loading, 53);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Each listener is built once in the constructor and reused across rebinds. The number in a
     * field's name is not the source id it carries: mCallback43 carries 1 and mCallback51 carries
     * 9.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    /**
     * mapBindings fills an array of 54 slots, one more than the highest index in sViewsWithIds
     * (53), and the private constructor consumes that array.
     */
    public QuariViaDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private QuariViaDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameters. Each cast assumes the
        // view in that slot has that type, so changing a view's type in the layout throws
        // ClassCastException here. The 0 means no observable fields are tracked, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[51]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[33]
            );
        // Resets the tags of the ten views in slots 0 to 9, which mapBindings located through
        // those tags, once mapping is done.
        this.btnBack.setTag(null);
        this.btnSave.setTag(null);
        this.layoutBlur.setTag(null);
        this.layoutEdit.setTag(null);
        this.llAssignNetwork.setTag(null);
        // Slot 2 is not passed to the parent constructor, so this class keeps that Button itself;
        // its clicks end in onCancelClick.
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.textviewDevicelocationEdit.setTag(null);
        this.textviewNetworkEdit.setTag(null);
        this.textviewNoteEdit.setTag(null);
        this.textviewPhotoEdit.setTag(null);
        // Stores this binding on the root view's tag, so a later lookup on the same root finds
        // this binding rather than building a new one.
        setRootTag(root);
        // listeners
        mCallback47 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 5);
        // Source ids 1 to 9 must match the case labels in _internalCallbackOnClick; a click
        // carrying an id with no case does nothing.
        mCallback43 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        mCallback50 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 8);
        mCallback48 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 6);
        mCallback44 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 9);
        mCallback49 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 7);
        mCallback45 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // executeBindings, which attaches the listeners. Without this call the views would start
        // with no click handling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, which loses nothing because
                // executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations before
        // the pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass clears the flags, and again
            // after any setBinder, even though a pending 0x1 alone changes nothing on screen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the same id setBinder announces, is accepted; any other id returns
        // false and leaves the binding untouched. A value of another type throws
        // ClassCastException at the cast, while null is passed on and clears the binder.
        if (2 == variableId) {
            setBinder((QuariViaDeviceDetailBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable QuariViaDeviceDetailBinder Binder) {
        // The binder is stored before any flag is set, so a click handled from now on already sees
        // the new value. Listeners never need reattaching because they read this field at click
        // time.
        this.mBinder = Binder;
        synchronized(this) {
            // executeBindings does not test this bit. Trace: construction leaves 0x2, the first
            // pass clears it to 0, setBinder makes it 0x1, and the next pass finds 0x1 & 0x2 == 0
            // and skips the listener block.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of id 2, the id that setVariable routes to this
        // setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the parent received a count of 0), so no field
        // change ever requests a rebind through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setBinder or invalidateAll that runs
        // during this pass then sets bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuariViaDeviceDetailBinder binder = mBinder;

        // Only bit 0x2 attaches listeners. The pairing below fixes which binder method each view
        // triggers; for example, layoutEdit gets mCallback46, whose id 4 leads to onEditModeClick.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback43);
            this.btnSave.setOnClickListener(mCallback45);
            this.layoutEdit.setOnClickListener(mCallback46);
            // llAssignNetwork (id 6) and textviewNetworkEdit (id 5) both end in
            // onAssignNetworkClick, so either view starts the same action.
            this.llAssignNetwork.setOnClickListener(mCallback48);
            // mboundView2 and btnSave carry different ids (2 and 3), so they reach onCancelClick
            // and onSaveClick respectively.
            this.mboundView2.setOnClickListener(mCallback44);
            this.textviewDevicelocationEdit.setOnClickListener(mCallback50);
            this.textviewNetworkEdit.setOnClickListener(mCallback47);
            this.textviewNoteEdit.setOnClickListener(mCallback49);
            this.textviewPhotoEdit.setOnClickListener(mCallback51);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id each listener got in the constructor. An id without a case
        // does nothing, and so does any click while the binder is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                // The binder is read once into a local, so the null check and the call use the
                // same reference even if setBinder runs between them.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onBackClick();
                }
                break;
            }
            // Reached only from mboundView2, the Button in slot 2.
            case 2: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onCancelClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onSaveClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onEditModeClick();
                }
                break;
            }
            // Reached from textviewNetworkEdit; case 6 calls the same method from llAssignNetwork.
            case 5: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onAssignNetworkClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onAssignNetworkClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onDeviceNoteClick();
                }
                break;
            }
            // Reached from textviewDevicelocationEdit through mCallback50.
            case 8: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onDeviceLocationClick();
                }
                break;
            }
            // Highest source id. A tenth clickable view needs both a new case here and a matching
            // listener in the constructor.
            case 9: {
                // localize variables for thread safety
                // binder
                QuariViaDeviceDetailBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onPhotoEditClick();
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
