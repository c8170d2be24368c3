/*
 * Concrete binding for activity_dashboard: it locates the layout's views, wires eight click
 * listeners and the search view's query listener to the current DashboardBinder, and tracks
 * pending work with two dirty bits. Construction maps the view tree into a 20-slot array, passes
 * those views up, clears their binding tags, creates the listeners and calls invalidateAll.
 * setBinder stores the binder and sets the other bit; requestRebind then leads to executeBindings,
 * which reads and clears the bits under the lock and applies only the parts they mark. Clicks
 * arrive through _internalCallbackOnClick, which reads mBinder at click time.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so each click callback object can report back to this
 * binding together with its source id.
 */
public class DashboardBindingImpl extends DashboardBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 10 to 19 for views found only by id; slots 0 to 9 hold the
     * views tagged for binding, with slot 0 becoming mainLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_layout, 10);
        sViewsWithIds.put(R.id.padding_topview, 11);
        sViewsWithIds.put(R.id.layout_header, 12);
        sViewsWithIds.put(R.id.iv_title, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.iv_local_credential, 15);
        sViewsWithIds.put(R.id.ll_menu, 16);
        sViewsWithIds.put(R.id.layout_header_cover, 17);
        sViewsWithIds.put(R.id.myViewPager, 18);
        sViewsWithIds.put(R.id.act_bottom, 19);
    }
    // listeners
    private final View.OnClickListener mCallback59;
    /**
     * The numeric suffixes are not the source ids: mCallback52 to mCallback59 carry ids 1 to 8 in
     * order, as set in the constructor.
     */
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;

    public DashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 must equal the number of slots the private constructor reads, 0 to 19;
        // mapBindings fills each slot with the view for that tag or id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot chosen by sViewsWithIds or the layout's tags; for example
        // bindings[19] is act_bottom, so it becomes actBottom. Passing 0 local fields means no
        // observable objects are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (my.NonSwipeViewPager) bindings[18]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.SearchView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags on the ten views that fill slots 0 to 9 once they have been mapped, so
        // app code sees a null tag on them.
        this.btnMenu.setTag(null);
        this.ivAddDevice.setTag(null);
        this.ivAddSsid.setTag(null);
        this.ivNetworkSetting.setTag(null);
        this.ivOption.setTag(null);
        this.ivSearch.setTag(null);
        this.mainLayout.setTag(null);
        this.svKeyword.setTag(null);
        this.titleLayout.setTag(null);
        this.tvClose.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 8);
        mCallback57 = new OnClickListener(this, 6);
        mCallback55 = new OnClickListener(this, 4);
        mCallback52 = new OnClickListener(this, 1);
        mCallback58 = new OnClickListener(this, 7);
        mCallback56 = new OnClickListener(this, 5);
        mCallback54 = new OnClickListener(this, 3);
        mCallback53 = new OnClickListener(this, 2);
        // Sets the full-rebind bit so the first executeBindings attaches the click listeners even
        // if no binder is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with just 0x2; since
                // 0x2 also falls inside mask 0x3, the query listener is applied on the next pass
                // too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the binder variable's id, the same one passed to notifyPropertyChanged in
        // setBinder; any other id returns false so the caller knows it was not taken.
        if (2 == variableId) {
            setBinder((my.binder.DashboardBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable my.binder.DashboardBinder Binder) {
        // The field is written before the bit is set, so a pass that sees 0x1 also reads the new
        // binder.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2 and then asks for a rebind; no view changes until
        // executeBindings runs.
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
        // Copies and clears the bits in one locked step, so a setBinder call racing this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.appcompat.widget.SearchView.OnQueryTextListener binderSvKeywordAndroidxAppcompatWidgetSearchViewOnQueryTextListener = null;
        my.binder.DashboardBinder binder = mBinder;

        // The binder itself becomes the query listener, so DashboardBinder must be a
        // SearchView.OnQueryTextListener; with a null binder the variable stays null and the
        // listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (binder != null) {
                    binderSvKeywordAndroidxAppcompatWidgetSearchViewOnQueryTextListener = binder;
                }
        }
        // Only a full rebind sets the click listeners: after setBinder alone the flags are 0x1,
        // 0x1 & 0x2 is 0, and these calls are skipped, which works because the callbacks read
        // mBinder when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnMenu.setOnClickListener(mCallback52);
            this.ivAddDevice.setOnClickListener(mCallback54);
            this.ivAddSsid.setOnClickListener(mCallback57);
            this.ivNetworkSetting.setOnClickListener(mCallback58);
            this.ivOption.setOnClickListener(mCallback56);
            this.ivSearch.setOnClickListener(mCallback55);
            this.titleLayout.setOnClickListener(mCallback53);
            this.tvClose.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.svKeyword.setOnQueryTextListener(binderSvKeywordAndroidxAppcompatWidgetSearchViewOnQueryTextListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once per click, so the handler uses the binder current at click time; every case
        // skips the call when it is null, so clicks before setBinder do nothing.
        my.binder.DashboardBinder binder = mBinder;
        boolean binderJavaLangObjectNull = false;

        // Source ids map to views as 1 btnMenu, 2 titleLayout, 3 ivAddDevice, 4 ivSearch, 5
        // ivOption, 6 ivAddSsid, 7 ivNetworkSetting, 8 tvClose; an unknown id matches no case and
        // makes no call.
        switch(sourceId) {
            case 1: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onBackClick();
                }
                break;
            }
            case 2: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onLocalCredentialWarningClick();
                }
                break;
            }
            case 3: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onDeviceEvent();
                }
                break;
            }
            case 4: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onSearchClick();
                }
                break;
            }
            case 5: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onOptionClick();
                }
                break;
            }
            case 6: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onSSIDEvent();
                }
                break;
            }
            case 7: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onNetworkSetting();
                }
                break;
            }
            case 8: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onHeaderCoverCloseClick();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L marks a new binder, 0x2L marks a full rebind that also sets the click listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
