/*
 * Data binding for the dashboard stats layout. It maps the inflated view tree into the base
 * binding's fields, wires five containers to click callbacks and two pagers to page-change
 * listeners taken from a DashboardPanel, and passes rebinds on to two included throughput item
 * bindings. mDirtyFlags is the shared state: setListener, invalidateAll and onFieldChange set bits
 * in it, and executeBindings reads and clears them under the object's lock before it touches any
 * view. A click reaches _internalCallbackOnClick through ClickHandler with a source id. From there
 * it goes through the listener's dashboard fragment into the host DashboardActivity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.generated.callback.ClickHandler;
import app.dialog.SortDialog;
import app.ui.DashboardNavigator;
import app.ui.DashboardPanel;
import app.databinding.IncludedProgressBinding;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.melberel.pelvato.R;

import java.util.Objects;

import my.util.EzmUtils;

/**
 * Serves as the ClickHandler.Listener for its own callbacks, so each ClickHandler built in the
 * constructor calls back into _internalCallbackOnClick here with its source id.
 */
public class DashboardStatsBinding extends DashboardFragmentBinding implements ClickHandler.Listener {

    /**
     * Tells mapBindings that the view in slot 7 holds two content_throughput_item includes, whose
     * bindings land in slots 11 and 12.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10 and 13 to 75 of the bindings array; slots 0 to 9 and the two
     * include slots have no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor and attached in executeBindings when bit 8 is set. They read
     * mListener when a click happens, so a later setListener needs no re-attachment.
     */
    public final View.OnClickListener mCallback56;
    public final View.OnClickListener mCallback57;
    public final View.OnClickListener mCallback58;
    public final View.OnClickListener mCallback59;
    public final View.OnClickListener mCallback60;
    /**
     * These two containers have no field in the base binding, so they are kept here for
     * executeBindings to attach mCallback59 and mCallback60.
     */
    @NonNull
    public final ConstraintLayout mboundView4;
    @NonNull
    public final ConstraintLayout mboundView5;
    /**
     * Dirty bits: 1 and 2 come from the two includes via onFieldChange, 4 from setListener and 8
     * from invalidateAll. Every write after the constructor's first assignment happens under
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        // 76 is the total slot count, and it must equal the count passed to mapBindings in the
        // constructor.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(76);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(7, new String[]{"content_throughput_item", "content_throughput_item"}, new int[]{11, 12}, new int[]{R.layout.content_throughput_item, R.layout.content_throughput_item});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 10 is passed through IncludedProgressBinding.bind in the constructor rather than
        // cast, so this view is the root of a nested layout binding.
        sparseIntArray.put(R.id.layout_date_throughput, 10);
        sViewsWithIds.put(R.id.scrollview_all, 13);
        sViewsWithIds.put(R.id.layout_radars, 14);
        sViewsWithIds.put(R.id.dots_radar, 15);
        sViewsWithIds.put(R.id.mask_radars, 16);
        sViewsWithIds.put(R.id.progress_radars, 17);
        sViewsWithIds.put(R.id.layout_gateway_stats, 18);
        sViewsWithIds.put(R.id.internet, 19);
        sViewsWithIds.put(R.id.iv_stat_internet, 20);
        sViewsWithIds.put(R.id.line_left, 21);
        sViewsWithIds.put(R.id.cl_wan_detail, 22);
        sViewsWithIds.put(R.id.view_wan1, 23);
        sViewsWithIds.put(R.id.wan1, 24);
        sViewsWithIds.put(R.id.tv_wan1_usage, 25);
        sViewsWithIds.put(R.id.tv_wan1_unit, 26);
        sViewsWithIds.put(R.id.view_wan2, 27);
        sViewsWithIds.put(R.id.wan2, 28);
        sViewsWithIds.put(R.id.tv_wan2_usage, 29);
        sViewsWithIds.put(R.id.tv_wan2_unit, 30);
        sViewsWithIds.put(R.id.guideline3, 31);
        sViewsWithIds.put(R.id.vpn_peers, 32);
        sViewsWithIds.put(R.id.iv_vpn_peers, 33);
        sViewsWithIds.put(R.id.tv_vpn_peers, 34);
        sViewsWithIds.put(R.id.guidelineVertical, 35);
        sViewsWithIds.put(R.id.line_right, 36);
        sViewsWithIds.put(R.id.view_line_off_line, 37);
        sViewsWithIds.put(R.id.gateway, 38);
        sViewsWithIds.put(R.id.iv_stat_gateway, 39);
        sViewsWithIds.put(R.id.cl_gateway_offline, 40);
        sViewsWithIds.put(R.id.iv_dot, 41);
        sViewsWithIds.put(R.id.guideline, 42);
        sViewsWithIds.put(R.id.guideline2, 43);
        sViewsWithIds.put(R.id.mask_gateway_stats, 44);
        sViewsWithIds.put(R.id.progress_gateway_stats, 45);
        sViewsWithIds.put(R.id.layout_stats, 46);
        sViewsWithIds.put(R.id.layout_stats2, 47);
        sViewsWithIds.put(R.id.gateways, 48);
        sViewsWithIds.put(R.id.iv_gateway_reference, 49);
        sViewsWithIds.put(R.id.iv_gateway, 50);
        sViewsWithIds.put(R.id.tv_gateway_count, 51);
        sViewsWithIds.put(R.id.tv_gateway_note, 52);
        sViewsWithIds.put(R.id.view_gateway, 53);
        sViewsWithIds.put(R.id.switches, 54);
        sViewsWithIds.put(R.id.iv_switch_reference, 55);
        sViewsWithIds.put(R.id.iv_switch, 56);
        sViewsWithIds.put(R.id.tv_switch_count, 57);
        sViewsWithIds.put(R.id.tv_switch_note, 58);
        sViewsWithIds.put(R.id.ap, 59);
        sViewsWithIds.put(R.id.iv_ap, 60);
        sViewsWithIds.put(R.id.tv_ap_count, 61);
        sViewsWithIds.put(R.id.tv_ap_note, 62);
        sViewsWithIds.put(R.id.view_ensky, 63);
        sViewsWithIds.put(R.id.ensky, 64);
        sViewsWithIds.put(R.id.iv_client_reference, 65);
        sViewsWithIds.put(R.id.iv_ezm, 66);
        sViewsWithIds.put(R.id.tv_client_count, 67);
        sViewsWithIds.put(R.id.tv_client_note, 68);
        sViewsWithIds.put(R.id.mask_stats, 69);
        sViewsWithIds.put(R.id.progress_stats, 70);
        sViewsWithIds.put(R.id.tv_throughput_title, 71);
        sViewsWithIds.put(R.id.layout_topn, 72);
        sViewsWithIds.put(R.id.dots_topn, 73);
        sViewsWithIds.put(R.id.mask_topn, 74);
        sViewsWithIds.put(R.id.progress_topn, 75);
    }

    public DashboardStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the whole tree once into a 76-slot array and hands it to the private constructor,
        // which does the casts and field setup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the base binding.
    private DashboardStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields and matches the two cases in onFieldChange.
        // Each slot is cast to the type the base binding expects, so a wrong slot index fails with
        // a ClassCastException at inflation.
        super(bindingComponent, root, 2, (TextView) bindings[59], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[22], (LinearLayout) bindings[15],
                (LinearLayout) bindings[73], (TextView) bindings[64], (TextView) bindings[38], (TextView) bindings[48], (Guideline) bindings[42],
                (Guideline) bindings[43], (Guideline) bindings[31], (Guideline) bindings[35], (TextView) bindings[19], (ImageView) bindings[60],
                (ImageView) bindings[65], (ImageView) bindings[41], (ImageView) bindings[66], (ImageView) bindings[50], (ImageView) bindings[49],
                (ImageView) bindings[39], (ImageView) bindings[20], (ImageView) bindings[56], (ImageView) bindings[55], (ImageView) bindings[33],
                (ContentBinding) bindings[12], bindings[10] != null ? IncludedProgressBinding.bind((View) bindings[10]) : null, (ContentBinding) bindings[11], (RelativeLayout) bindings[18],
                (ConstraintLayout) bindings[2], (RelativeLayout) bindings[14], (RelativeLayout) bindings[46], (LinearLayout) bindings[47],
                (RelativeLayout) bindings[72], (View) bindings[21], (View) bindings[36], (View) bindings[44], (View) bindings[16], (View) bindings[69],
                (View) bindings[74], (ViewPager) bindings[1], (ViewPager) bindings[9], (ProgressBar) bindings[45], (ProgressBar) bindings[17],
                (ProgressBar) bindings[70], (ProgressBar) bindings[75], (NestedScrollView) bindings[13], (TextView) bindings[54],
                (TextView) bindings[61], (TextView) bindings[62], (TextView) bindings[67], (TextView) bindings[68], (TextView) bindings[51],
                (TextView) bindings[52], (TextView) bindings[57], (TextView) bindings[58], (TextView) bindings[71], (TextView) bindings[34],
                (TextView) bindings[26], (TextView) bindings[25], (TextView) bindings[30], (TextView) bindings[29], (View) bindings[63],
                (View) bindings[53], (View) bindings[37], (View) bindings[23], (View) bindings[27], (TextView) bindings[32], (TextView) bindings[24],
                (TextView) bindings[28]);
        // invalidateAll at the end of the constructor overwrites this with 8, so the first
        // executeBindings sees bit 8 plus any bits set after that.
        mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to locate these views.
        layoutTop.setTag(null);
        layoutMiddle.setTag(null);
        layoutStart.setTag(null);
        ViewDataBinding binding = includedTop;
        // Both includes are null-checked here before each is made a contained binding.
        if (binding != null) {
            // Makes the include a child of this binding, so a rebind it requests is routed through
            // this binding.
            setContainedBinding(binding);
        }
        ViewDataBinding binding1 = includedBottom;
        if (binding1 != null) {
            setContainedBinding(binding1);
        }
        layoutContent.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        mboundView4 = (ConstraintLayout) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (ConstraintLayout) bindings[5];
        mboundView5.setTag(null);
        ((ConstraintLayout) bindings[7]).setTag(null);
        viewpagerContent.setTag(null);
        viewpager.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding looks for it later.
        root.setTag(R.id.dataBinding, this);
        // The source ids must agree with the switch in _internalCallbackOnClick and with the views
        // they are attached to in executeBindings. 1 is layoutContent, 2 is
        // layoutMiddle, 3 is mboundView4, 4 is mboundView5 and 5 is layoutTop.
        mCallback59 = new ClickHandler(this, 3);
        mCallback57 = new ClickHandler(this, 1);
        mCallback58 = new ClickHandler(this, 2);
        mCallback60 = new ClickHandler(this, 4);
        mCallback56 = new ClickHandler(this, 5);
        // Must run last: it calls invalidateAll on includedTop and includedBottom, which the super
        // constructor set, and then requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerNotNull = false;
        switch (sourceId) {
            // Gateway focus acts only while the device page reports its gateway tab active and a
            // network id is present. Before all loads finish, it only sets pendingGatewayOpen and
            // returns. After that, it focuses the first entry of gatewayDevices, if there is one.
            case 1: {
                DashboardPanel listener = mListener;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    // The listener's dashboardController must be a DashboardFragment, or this cast
                    // throws.
                    DashboardActivity activity = ((DashboardFragment) listener.dashboardController).getHostActivity();

                    SortDialog.SortScope sortScope = SortDialog.SortScope.gateways;
                    // Fails with a NullPointerException when the fragment has no host activity,
                    // before the pager is read.
                    Objects.requireNonNull(activity);
                    // Page index 1 of dashboardView must hold a DeviceFragment, or the cast
                    // throws.
                    DeviceFragment deviceFragment = (DeviceFragment) activity.dashboardView.getFragment(1);
                    if (deviceFragment.gatewayTabActive && deviceFragment.networkId != null) {
                        if (!deviceFragment.allLoadsFinished()) {
                            deviceFragment.pendingGatewayOpen = true;
                            return;
                        }
                        // Holding the list's monitor makes the emptiness check and get(0) see the
                        // same contents when other code updates gatewayDevices under the same
                        // lock.
                        synchronized (deviceFragment.gatewayDevices) {
                            if (!deviceFragment.gatewayDevices.isEmpty()) {
                                deviceFragment.focusDevice(sortScope, deviceFragment.gatewayDevices.get(0).id);
                            }
                        }
                        return;
                    }

                    return;
                }
                return;
            }
            // Opens the inventory scoped to gateways; cases 3 and 4 do the same for switches and
            // APs.
            case 2: {
                DashboardPanel listener = mListener;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    ((DashboardFragment) listener.dashboardController).getHostActivity().showInventoryItem(SortDialog.SortScope.gateways);
                    return;
                }
                return;
            }
            case 3: {
                DashboardPanel listener = mListener;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    ((DashboardFragment) listener.dashboardController).getHostActivity().showInventoryItem(SortDialog.SortScope.switches);
                    return;
                }
                return;
            }
            case 4: {
                DashboardPanel listener = mListener;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    ((DashboardFragment) listener.dashboardController).getHostActivity().showInventoryItem(SortDialog.SortScope.aps);
                    return;
                }
                return;
            }
            // Sets the activity's period to the last 5 minutes before selecting the bottom
            // navigation item, so the new period is already in place when the selection change
            // takes effect.
            case 5: {
                DashboardPanel listener = mListener;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    DashboardActivity dashboardActivity = ((DashboardFragment) listener.dashboardController).getHostActivity();
                    Objects.requireNonNull(dashboardActivity);

                    dashboardActivity.periodType = EzmUtils.ClientListPeriodType.Last_5_minutes;

                    DashboardNavigator dashboardNavigator = dashboardActivity.dashboardView;
                    // getNavigationId turns position 2 into a menu item id, which is what
                    // setSelectedItemId expects.
                    dashboardNavigator.bottomNav.setSelectedItemId(dashboardNavigator.getNavigationId(2));
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ViewPager.OnPageChangeListener apPagerListener;
        ViewPager.OnPageChangeListener gatewayPagerListener;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass marks the binding dirty again instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardPanel listener = mListener;
        // Bit 4 or bit 8 causes a pager update. Example: after only setListener, dirtyFlags is 4,
        // and 4 & 12 = 4, so both listeners are read from mListener; with a null listener both
        // stay null.
        if ((dirtyFlags & 12) == 0 || listener == null) {
            apPagerListener = null;
            gatewayPagerListener = null;
        } else {
            apPagerListener = listener.apPagerListener;
            gatewayPagerListener = listener.gatewayPagerListener;
        }
        // Only bit 8 reattaches the click callbacks. setListener alone (bit 4) skips this because
        // the callbacks look up mListener when clicked.
        if ((dirtyFlags & 8) != 0) {
            layoutTop.setOnClickListener(mCallback56);
            layoutMiddle.setOnClickListener(mCallback58);
            layoutContent.setOnClickListener(mCallback57);
            mboundView4.setOnClickListener(mCallback59);
            mboundView5.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 12) != 0) {
            // Clearing first leaves each pager with a single listener from this binding across
            // rebinds instead of one more on every pass. It also drops any listeners other code
            // added.
            viewpagerContent.clearOnPageChangeListeners();
            viewpagerContent.addOnPageChangeListener(apPagerListener);
            viewpager.clearOnPageChangeListeners();
            viewpager.addOnPageChangeListener(gatewayPagerListener);
        }
        // The includes are flushed after this binding's own views, bottom first and then top.
        executeBindingsOn(includedBottom);
        executeBindingsOn(includedTop);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBottom.hasPendingBindings()) {
            return true;
        }
        return includedTop.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        includedBottom.invalidateAll();
        includedTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                ContentBinding intentId_0 = (ContentBinding) object;

                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                    }
                    changed = true;
                }
                return changed;
            case 1:
                ContentBinding intentId_1 = (ContentBinding) object;

                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2;
                    }
                    changed = true;
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public void setListener(DashboardPanel Listener) {
        mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setListener((DashboardPanel) variable);
        } else {
            return false;
        }
        return true;
    }
}
