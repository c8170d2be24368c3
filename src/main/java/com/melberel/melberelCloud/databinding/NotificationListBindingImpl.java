/*
 * Binds the notification list screen layout to a NotificationListBinder by turning five clickable
 * views into click sources. The constructor maps the inflated tree into a 20-slot array, passes
 * the named views to the base class, and creates five OnClickListener objects, each tagged with a
 * source id from 1 to 5. A click on any of them arrives in _internalCallbackOnClick, which reads
 * mBinder at that moment and calls the matching binder method. mDirtyFlags, guarded by
 * synchronized(this), records pending work: bit 0x2 asks executeBindings to attach the listeners,
 * and bit 0x1 marks a new binder.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.generated.callback.OnClickListener;

public class NotificationListBindingImpl extends NotificationListBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_top, 6);
        sViewsWithIds.put(R.id.layout_title, 7);
        sViewsWithIds.put(R.id.layout_back, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.layout_filter, 10);
        sViewsWithIds.put(R.id.iv_filter, 11);
        sViewsWithIds.put(R.id.tv_filter, 12);
        sViewsWithIds.put(R.id.tv_count, 13);
        sViewsWithIds.put(R.id.tv_readAll, 14);
        sViewsWithIds.put(R.id.tv_unread_count, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.swiperefreshlayout, 17);
        sViewsWithIds.put(R.id.tv_no_data, 18);
        sViewsWithIds.put(R.id.rv, 19);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    private final View.OnClickListener mCallback118;
    private final View.OnClickListener mCallback116;
    private final View.OnClickListener mCallback117;
    private final View.OnClickListener mCallback115;
    private final View.OnClickListener mCallback119;

    public NotificationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size, matching the highest slot index 19 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private NotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        // Slots 0 to 5 are found without the id map; their tags are cleared here once mapping is
        // done.
        this.btnBack.setTag(null);
        this.checkboxUnread.setTag(null);
        this.layoutReadAll.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback118 = new OnClickListener(this, 4);
        mCallback116 = new OnClickListener(this, 2);
        mCallback117 = new OnClickListener(this, 3);
        mCallback115 = new OnClickListener(this, 1);
        mCallback119 = new OnClickListener(this, 5);
        // Runs after the callbacks exist, so the first executeBindings pass attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone is enough
                // for executeBindings to attach every listener.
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
        // Variable id 2 is the binder; any other id returns false so the caller knows it was not
        // handled.
        if (2 == variableId) {
            setBinder((my.binder.NotificationListBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable my.binder.NotificationListBinder Binder) {
        // The field is written before the flag is set, so the rebind it schedules sees the new
        // binder.
        this.mBinder = Binder;
        synchronized(this) {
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
        // Flags are copied and cleared under the lock, so a setBinder that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.NotificationListBinder binder = mBinder;
        // Only a full invalidation reattaches listeners; a setBinder alone (0x1) changes nothing
        // here because the handlers read mBinder at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            // Binder
                this.btnBack.setOnClickListener(mCallback115);
                this.checkboxUnread.setOnClickListener(mCallback117);
                this.layoutReadAll.setOnClickListener(mCallback119);
                this.mboundView2.setOnClickListener(mCallback116);
                this.mboundView4.setOnClickListener(mCallback118);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Binder.onBackClick
                boolean Binder_IsNull = false;
                my.binder.NotificationListBinder binder = mBinder;



                // Despite its name, Binder_IsNull is true when binder is not null.
                Binder_IsNull = (binder) != (null);
                if (Binder_IsNull) {



                    binder.onBackClick();
                }
                break;
            }
            case 2: {
                // Binder.onNotificationSetting
                boolean Binder_IsNull = false;
                my.binder.NotificationListBinder binder = mBinder;



                Binder_IsNull = (binder) != (null);
                if (Binder_IsNull) {



                    binder.onNotificationSetting();
                }
                break;
            }
            case 3: {
                // Binder.onShowUnreadClick
                boolean Binder_IsNull = false;
                my.binder.NotificationListBinder binder = mBinder;



                Binder_IsNull = (binder) != (null);
                if (Binder_IsNull) {



                    binder.onShowUnreadClick();
                }
                break;
            }
            case 4: {
                // Binder.onFilterClick
                boolean Binder_IsNull = false;
                my.binder.NotificationListBinder binder = mBinder;



                Binder_IsNull = (binder) != (null);
                if (Binder_IsNull) {



                    binder.onFilterClick();
                }
                break;
            }
            case 5: {
                // Binder.onReadAllData
                boolean Binder_IsNull = false;
                my.binder.NotificationListBinder binder = mBinder;



                Binder_IsNull = (binder) != (null);
                if (Binder_IsNull) {



                    binder.onReadAllData();
                }
                break;
            }
        }
    }
}
