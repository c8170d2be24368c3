/*
 * Wires the organisation drawer layout to a QuariViaBinder. The constructor sorts the inflated
 * views into slots, creates eleven numbered click callbacks and invalidates everything. Setting
 * the binder marks a dirty bit and schedules a rebind. executeBindings then reads and clears the
 * bits under a lock, hands the binder to the included activity_quarivia binding and, on a full
 * invalidation, attaches the click callbacks. Each click comes back through
 * _internalCallbackOnClick with its callback number and is forwarded to whatever binder is stored
 * at that moment, while the included binding shares invalidation, pending checks and lifecycle
 * owner with this one.
 */
package com.melberel.melberelCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.generated.callback.OnClickListener;

import my.binder.QuariViaBinder;

/**
 * Binds the organisation drawer screen, including the activity_quarivia layout, and sends each
 * drawer click to the current QuariViaBinder.
 */
public class QuariViaBindingImpl extends QuariViaBinding implements OnClickListener.Listener {

    /**
     * Table handed to mapBindings so that the include in slot 1 yields a binding object in the
     * array instead of a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 32 slots cover every view in the layout. Slot 1 hosts the included activity_quarivia,
        // whose binding lands in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"activity_quarivia"},
            new int[] {13},
            new int[] {R.layout.activity_quarivia});
        // Maps view ids to slots 14 to 31, the views found by id alone; slots 0 to 12 are the
        // views whose tags the constructor clears, and slot 13 is the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_options, 14);
        sViewsWithIds.put(R.id.ll_main, 15);
        sViewsWithIds.put(R.id.iv_header, 16);
        sViewsWithIds.put(R.id.drawer_title, 17);
        sViewsWithIds.put(R.id.iv_select_org, 18);
        sViewsWithIds.put(R.id.iv_pro, 19);
        sViewsWithIds.put(R.id.tv_inventory_count, 20);
        sViewsWithIds.put(R.id.tv_managed_count, 21);
        sViewsWithIds.put(R.id.tv_network_count, 22);
        sViewsWithIds.put(R.id.divider2, 23);
        sViewsWithIds.put(R.id.tv_menu_notification, 24);
        sViewsWithIds.put(R.id.divider3, 25);
        sViewsWithIds.put(R.id.iv_backup, 26);
        sViewsWithIds.put(R.id.tv_usericon, 27);
        sViewsWithIds.put(R.id.layout_user, 28);
        sViewsWithIds.put(R.id.tv_name, 29);
        sViewsWithIds.put(R.id.tv_email, 30);
        sViewsWithIds.put(R.id.tv_role, 31);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    /**
     * Button in slot 11; its click arrives as callback 10 and goes to onDrawerSupportClick.
     */
    @NonNull
    private final android.widget.Button mboundView11;
    /**
     * Card in slot 2; its click arrives as callback 1 and goes to onDrawerHeaderClick.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback89;
    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on; field suffix
     * and id differ by 83, so mCallback84 has id 1 and mCallback94 has id 11.
     */
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback86;
    private final android.view.View.OnClickListener mCallback94;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback85;
    private final android.view.View.OnClickListener mCallback93;
    private final android.view.View.OnClickListener mCallback91;

    public QuariViaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 32-slot array from the tags, the id table
        // and the include table; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private QuariViaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: field 0 is the included activityLayout,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (ActivityQuariviaBinding) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            );
        // Registers the included binding as contained by this one.
        setContainedBinding(this.activityLayout);
        // Clears the tags the layout used to mark these views for binding, now that the views are
        // held in fields.
        this.btnBackup.setTag(null);
        this.btnInventory.setTag(null);
        this.btnLicense.setTag(null);
        this.btnMember.setTag(null);
        this.btnMonitor.setTag(null);
        this.btnOverview.setTag(null);
        this.drawerLayout.setTag(null);
        this.layoutNotification.setTag(null);
        this.llBackupRestore.setTag(null);
        this.llUser.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so the root can later be mapped back to this instance.
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 6);
        // Ids run 1 to 11, one per clickable view; the id, not the field name, decides which
        // binder method a click reaches.
        mCallback87 = new OnClickListener(this, 4);
        mCallback86 = new OnClickListener(this, 3);
        mCallback94 = new OnClickListener(this, 11);
        mCallback84 = new OnClickListener(this, 1);
        mCallback92 = new OnClickListener(this, 9);
        mCallback90 = new OnClickListener(this, 7);
        mCallback88 = new OnClickListener(this, 5);
        mCallback85 = new OnClickListener(this, 2);
        mCallback93 = new OnClickListener(this, 10);
        mCallback91 = new OnClickListener(this, 8);
        // Ensures the first executeBindings attaches all listeners and hands on the binder, which
        // is null until setBinder is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every branch in executeBindings tests bit 0x4, so bits
                // 0x1 and 0x2 would add nothing.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty bits and must be invalidated separately.
        activityLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if either this binding or the included one has unprocessed changes; the
            // included check runs outside this lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is recognised; any other id leaves the binding untouched and returns
        // false so the caller knows nothing was set.
        if (2 == variableId) {
            setBinder((QuariViaBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable QuariViaBinder Binder) {
        // Field is written before the dirty bit so a rebind that sees bit 0x2 reads the new
        // binder; null is allowed and turns every click into a no-op.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 2 is the same id setVariable accepts for the binder.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so both follow one lifecycle.
        activityLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityLayout((ActivityQuariviaBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityLayout(ActivityQuariviaBinding ActivityLayout, int fieldId) {
        // Only field id 0 of the included binding counts: it sets bit 0x1 and returns true, while
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes arriving during binding set fresh bits
        // and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.QuariViaBinder binder = mBinder;
        // Mask 0x6 covers a binder change or a full invalidation. Example: after setBinder alone
        // the bits are 0x2, so 0x2 & 0x6 passes and the binder is handed on, while 0x2 & 0x4 is 0
        // and the listeners stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            this.activityLayout.setBinder2(binder);
        }
        // The listeners are final objects that never change, so they are attached only on full
        // invalidation, the first time from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            // Callback ids per view: backup button 8, inventory 3, license 5, member 9, monitor 4,
            // overview 2, notification 6, backup/restore row 7, user row 11, slot 11 button 10,
            // slot 2 card 1.
            this.btnBackup.setOnClickListener(mCallback91);
            this.btnInventory.setOnClickListener(mCallback86);
            this.btnLicense.setOnClickListener(mCallback88);
            this.btnMember.setOnClickListener(mCallback92);
            this.btnMonitor.setOnClickListener(mCallback87);
            this.btnOverview.setOnClickListener(mCallback85);
            this.layoutNotification.setOnClickListener(mCallback89);
            this.llBackupRestore.setOnClickListener(mCallback90);
            this.llUser.setOnClickListener(mCallback94);
            this.mboundView11.setOnClickListener(mCallback93);
            this.mboundView2.setOnClickListener(mCallback84);
        }
        // The included binding's pending work runs after this one's, even when no bit was set
        // here.
        executeBindingsOn(activityLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mBinder once into a local, so a setBinder in between cannot swap it
        // between the null check and the call; with no binder the click is ignored.
        switch(sourceId) {
            case 1: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    binder.onDrawerHeaderClick();
                }
                break;
            }
            case 2: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                // Overview and inventory also require hasOrgPermission, read at click time rather
                // than at bind time; when it is false the click does nothing.
                if (binderNotNull && binder.hasOrgPermission) {
                    binder.onDrawerOverviewClick();
                }
                break;
            }
            case 3: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull && binder.hasOrgPermission) {
                    binder.onDrawerInventoryClick();
                }
                break;
            }
            case 4: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    binder.onDrawerMonitorClick();
                }
                break;
            }
            case 5: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    binder.onDrawerLicenseClick();
                }
                break;
            }
            case 6: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    binder.onDrawerNotificationClick();
                }
                break;
            }
            case 7: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    // Cases 7 and 8, the backup/restore row and the backup button, both lead to
                    // onDrawerBackupClick.
                    binder.onDrawerBackupClick();
                }
                break;
            }
            case 8: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    binder.onDrawerBackupClick();
                }
                break;
            }
            case 9: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    binder.onDrawerMemberClick();
                }
                break;
            }
            case 10: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    binder.onDrawerSupportClick();
                }
                break;
            }
            case 11: {
                // val binder
                my.binder.QuariViaBinder binder = mBinder;
                boolean binderNotNull = binder != null;
                if (binderNotNull) {
                    binder.onDrawerSettingsClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityLayout
        flag 1 (0x2L): binder
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
