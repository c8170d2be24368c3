/*
 * Binds the client detail screen's layout to a DashboardClientBinder. The constructor takes 57
 * views out of the inflated tree by slot index and passes them to the ClientBinding base. It also
 * builds four click listeners whose ids, 1 to 4, pick a case in _internalCallbackOnClick.
 * executeBindings attaches those listeners only when flag 0x2 is set by invalidateAll, and the
 * binder is read only when a click fires, so setBinder never needs to reattach anything.
 * mDirtyFlags is the shared state, read and written under this object's lock.
 */
package com.melberel.melberelCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so each click listener built here calls back into this
 * instance. While the binder is null, every click is dropped.
 */
public class ClientBindingImpl extends ClientBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0, the root, and
     * slots 1 to 4 have no entry here; they are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 5 up to 56, and the 57 passed to mapBindings is that highest slot plus
        // one. A new entry at slot 57 would need that count raised to 58.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.cl_back, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.iv_client_status, 9);
        sViewsWithIds.put(R.id.et_name, 10);
        sViewsWithIds.put(R.id.iv_rssi, 11);
        sViewsWithIds.put(R.id.tv_radio, 12);
        sViewsWithIds.put(R.id.iv_download_total, 13);
        sViewsWithIds.put(R.id.tv_down_total, 14);
        sViewsWithIds.put(R.id.iv_upload_total, 15);
        sViewsWithIds.put(R.id.tv_up_total, 16);
        sViewsWithIds.put(R.id.ll_status, 17);
        sViewsWithIds.put(R.id.cl_block, 18);
        sViewsWithIds.put(R.id.block, 19);
        sViewsWithIds.put(R.id.tv_block_description, 20);
        sViewsWithIds.put(R.id.tv_block_setting, 21);
        sViewsWithIds.put(R.id.cl_vip, 22);
        sViewsWithIds.put(R.id.vip, 23);
        sViewsWithIds.put(R.id.tv_vip_description, 24);
        sViewsWithIds.put(R.id.tv_vip_setting, 25);
        sViewsWithIds.put(R.id.cl_mac, 26);
        sViewsWithIds.put(R.id.tv_mac, 27);
        sViewsWithIds.put(R.id.cl_ip, 28);
        sViewsWithIds.put(R.id.tv_ip, 29);
        sViewsWithIds.put(R.id.cl_last_ap, 30);
        sViewsWithIds.put(R.id.last_ap, 31);
        sViewsWithIds.put(R.id.tv_last_ap, 32);
        sViewsWithIds.put(R.id.cl_ssid, 33);
        sViewsWithIds.put(R.id.ssid, 34);
        sViewsWithIds.put(R.id.tv_ssid, 35);
        sViewsWithIds.put(R.id.cl_security, 36);
        sViewsWithIds.put(R.id.tv_security, 37);
        sViewsWithIds.put(R.id.cl_rssi, 38);
        sViewsWithIds.put(R.id.tv_rssi, 39);
        sViewsWithIds.put(R.id.cl_os, 40);
        sViewsWithIds.put(R.id.iv_os, 41);
        sViewsWithIds.put(R.id.cl_vendor, 42);
        sViewsWithIds.put(R.id.vendor, 43);
        sViewsWithIds.put(R.id.tv_vendor, 44);
        sViewsWithIds.put(R.id.cl_last_seen, 45);
        sViewsWithIds.put(R.id.tv_last_seen, 46);
        sViewsWithIds.put(R.id.ll_access_control, 47);
        sViewsWithIds.put(R.id.ll_kick, 48);
        sViewsWithIds.put(R.id.ll_timeline, 49);
        sViewsWithIds.put(R.id.timeline, 50);
        sViewsWithIds.put(R.id.iv_timeline_info, 51);
        sViewsWithIds.put(R.id.ll_basic, 52);
        sViewsWithIds.put(R.id.ll_pro, 53);
        sViewsWithIds.put(R.id.tv_no_data, 54);
        sViewsWithIds.put(R.id.rv, 55);
        sViewsWithIds.put(R.id.layout_loading, 56);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback39;
    /**
     * These fields are built in the constructor with fixed ids (37→1, 38→2, 39→3, 40→4). The id,
     * not the field name, decides which binder method a click reaches.
     */
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;

    /**
     * mapBindings walks the root once and returns an Object[] of 57 views indexed by slot, which
     * the private constructor then unpacks.
     */
    public ClientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] cast must match the view type at slot n and the parameter order of the
     * ClientBinding constructor. A mismatch fails with ClassCastException when the binding is
     * built, not at compile time. A local field count of 0 means no observable fields are tracked.
     */
    private ClientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[23]
            );
        // Clears the layout tags on the root and on the four clickable views once they are held in
        // fields.
        this.ivFavorite.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvEdit.setTag(null);
        this.tvSave.setTag(null);
        // Ties this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 3);
        // Listener ids must match the case labels in _internalCallbackOnClick; a listener whose id
        // has no case does nothing when clicked.
        mCallback37 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 4);
        mCallback38 = new OnClickListener(this, 2);
        // Must come after the listeners are built, because it sets flag 0x2 and schedules
        // executeBindings, which attaches the four listeners created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of OR-ing them, so a pending 0x1 binder bit is dropped. No
        // effect is lost, because executeBindings acts only on 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, that is from a setBinder or invalidateAll call until
     * the next executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the binder. Any other id returns false and changes nothing. For
     * id 2 the value is cast, so an object of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((my.binder.DashboardClientBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the binder before taking the lock, then sets flag 0x1, notifies observers of property
     * 2 and requests a rebind. Null is accepted; clicks then reach no method.
     */
    public void setBinder(@Nullable my.binder.DashboardClientBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever needs handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setBinder that arrives during the
        // rebind sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.DashboardClientBinder binder = mBinder;


        // Only the all-views flag attaches listeners; a binder change alone (0x1) skips this
        // block. Example: right after construction, dirtyFlags is 0x2, so the four listeners are
        // set. A later setBinder gives 0x1, nothing is reattached, and clicks still reach the new
        // binder because mBinder is read at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivFavorite.setOnClickListener(mCallback40);
            this.tvCancel.setOnClickListener(mCallback37);
            this.tvEdit.setOnClickListener(mCallback39);
            this.tvSave.setOnClickListener(mCallback38);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.DashboardClientBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onCancelClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.DashboardClientBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onEditNameClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.DashboardClientBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onSaveClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.DashboardClientBinder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onFavoriteChanged();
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
