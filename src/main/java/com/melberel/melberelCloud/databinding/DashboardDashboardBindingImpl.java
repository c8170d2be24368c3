/*
 * Connects the dashboard layout's views to a DashboardDashboardBinder and forwards view events to
 * whichever binder is set at the time. Three containers get click listeners that call the binder's
 * AP, switch and client handlers. Two ViewPagers and a Spinner get listeners that are read from
 * the binder's fields and applied through BaseBinder helpers. setBinder and invalidateAll only
 * record bits in mDirtyFlags under a lock and request a rebind. executeBindings later consumes
 * those bits in one pass.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.generated.callback.OnClickListener;

public class DashboardDashboardBindingImpl extends DashboardDashboardBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so sIncludes is null. sViewsWithIds maps each layout id to
     * the bindings slot where mapBindings stores that view. It fills slots 7 to 41, which leaves
     * slots 0 to 6 for views the constructor reads by fixed index, such as the root at 0.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview_all, 7);
        sViewsWithIds.put(R.id.layout_radars, 8);
        sViewsWithIds.put(R.id.dots_radar, 9);
        sViewsWithIds.put(R.id.mask_radars, 10);
        sViewsWithIds.put(R.id.progress_radars, 11);
        sViewsWithIds.put(R.id.layout_stats, 12);
        sViewsWithIds.put(R.id.layout_stats2, 13);
        sViewsWithIds.put(R.id.iv_ap, 14);
        sViewsWithIds.put(R.id.ap, 15);
        sViewsWithIds.put(R.id.tv_ap_count, 16);
        sViewsWithIds.put(R.id.tv_ap_note, 17);
        sViewsWithIds.put(R.id.iv_switch_reference, 18);
        sViewsWithIds.put(R.id.iv_switch, 19);
        sViewsWithIds.put(R.id.switches, 20);
        sViewsWithIds.put(R.id.tv_switch_count, 21);
        sViewsWithIds.put(R.id.tv_switch_note, 22);
        sViewsWithIds.put(R.id.view_ensky, 23);
        sViewsWithIds.put(R.id.iv_client_reference, 24);
        sViewsWithIds.put(R.id.iv_ezm, 25);
        sViewsWithIds.put(R.id.ensky, 26);
        sViewsWithIds.put(R.id.tv_client_count, 27);
        sViewsWithIds.put(R.id.tv_client_note, 28);
        sViewsWithIds.put(R.id.mask_stats, 29);
        sViewsWithIds.put(R.id.progress_stats, 30);
        sViewsWithIds.put(R.id.layout_throughput, 31);
        sViewsWithIds.put(R.id.cl_throughput_title, 32);
        sViewsWithIds.put(R.id.iv_throughput_spinner, 33);
        sViewsWithIds.put(R.id.wv_throughput, 34);
        sViewsWithIds.put(R.id.tv_throughput_nodata, 35);
        sViewsWithIds.put(R.id.mask_throughput, 36);
        sViewsWithIds.put(R.id.progress_throughput, 37);
        sViewsWithIds.put(R.id.layout_topn, 38);
        sViewsWithIds.put(R.id.dots_topn, 39);
        sViewsWithIds.put(R.id.mask_topn, 40);
        sViewsWithIds.put(R.id.progress_topn, 41);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Containers from slots 2 and 3, kept so the AP and switch click listeners can be attached to
     * them.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Built in the constructor with source ids 1, 2 and 3. _internalCallbackOnClick switches on
     * the same ids, so the two must stay in step.
     */
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback61;

    public DashboardDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the length of the bindings array: the highest slot used, 41, plus one. A slot
        // added past 41 needs this number raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private DashboardDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the order the parent constructor declares its views, so a slot
        // whose view has a different class throws ClassCastException. The 0 is the number of
        // observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[40]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.ProgressBar) bindings[37]
            , (android.widget.ProgressBar) bindings[41]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[35]
            , (android.view.View) bindings[23]
            , (android.webkit.WebView) bindings[34]
            );
        // Tags on the bound views are cleared after lookup, and setRootTag links the root back to
        // this binding.
        this.clEnsky.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.pgRadars.setTag(null);
        this.pgTopns.setTag(null);
        this.spnThroughput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new OnClickListener(this, 3);
        mCallback60 = new OnClickListener(this, 1);
        mCallback61 = new OnClickListener(this, 2);
        // Schedules the first pass. The listeners must already exist at this point because that
        // pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them. Bit 0x2 alone passes both the 0x3 and
                // the 0x2 tests in executeBindings, so one full invalidation reapplies every
                // listener.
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
        // 2 is the id of the "binder" variable
        if (2 == variableId) {
            setBinder((my.binder.DashboardDashboardBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable my.binder.DashboardDashboardBinder Binder) {
        // Stored before the flag is raised so the pass that sees bit 0x1 reads this binder.
        this.mBinder = Binder;
        synchronized(this) {
            // Sets only 0x1. The next pass refreshes the page and spinner listeners but skips the
            // click listeners, which read mBinder at click time.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of bindable property id 2, the same id setVariable uses for the
        // binder.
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
        // Copying and clearing the flags in one locked step means a setBinder during this pass
        // sets fresh bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.DashboardDashboardBinder binder = mBinder;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener pgTopnsBinderOnTopnPageChange = null;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener pgRadarsBinderOnRadarPageChange = null;
        android.widget.AdapterView.OnItemSelectedListener spnThroughputBinderOnThroughputSpinnerSelected = null;

        // Runs for bit 0x1 or 0x2. With no binder, all three listeners stay null and are still
        // handed on below. Example: after setBinder alone the flags are 0x1, so this block and the
        // last one run while the click block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (binder != null) {
                    // read binder.onThroughputSpinnerSelected
                    spnThroughputBinderOnThroughputSpinnerSelected = binder.onThroughputSpinnerSelected;
                    // read binder.onRadarPageChange
                    pgRadarsBinderOnRadarPageChange = binder.onRadarPageChange;
                    // read binder.onTopnPageChange
                    pgTopnsBinderOnTopnPageChange = binder.onTopnPageChange;
                }
        }
        // Bit 0x2 comes only from invalidateAll, so click listeners are attached on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clEnsky.setOnClickListener(mCallback62);
            this.mboundView2.setOnClickListener(mCallback60);
            this.mboundView3.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applied through BaseBinder rather than on the views directly, with null passed when
            // no binder is set.
            my.BaseBinder.setPageChangeListener(this.pgRadars, pgRadarsBinderOnRadarPageChange);
            my.BaseBinder.setPageChangeListener(this.pgTopns, pgTopnsBinderOnTopnPageChange);
            my.BaseBinder.setSpinnerItemSelectedListener(this.spnThroughput, spnThroughputBinderOnThroughputSpinnerSelected);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the constructor: 1 from mboundView2 calls onApClick, 2 from mboundView3 calls
        // onSwitchClick, and 3 from clEnsky calls onClientClick. mBinder is copied to a local
        // before the null test so the check and the call see the same object. With no binder, the
        // click does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                my.binder.DashboardDashboardBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {

                    binder.onClientClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                my.binder.DashboardDashboardBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {

                    binder.onApClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                my.binder.DashboardDashboardBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {

                    binder.onSwitchClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): binder.null
    flag mapping end*/
}
