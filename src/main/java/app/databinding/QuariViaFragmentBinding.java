/*
 * Binds an organization overview screen and turns clicks on eleven of its views into actions on
 * the current OrgOverviewHolder. mapBindings fills a 47-slot view array. The constructor passes
 * most slots to DetailBinding and keeps slots 1 to 4, 6, 7 and 9 to 11 as fields declared here.
 * Eleven ClickHandler listeners, numbered 1 to 11, are attached in executeBindings. Each click
 * lands in _internalCallbackOnClick, which either forwards to the holder's callback, treated as an
 * OrgSummaryFragment, or opens a sort dialog. dirtyFlags is shared by invalidateAll, setViewModel
 * and executeBindings under the binding's lock.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.callback.ClickHandler;
import app.dialog.OverviewSortDialog;
import app.ui.OrgOverviewHolder;

import com.melberel.melberelCloud.QuariVia.OrgSummaryFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;

import java.util.Objects;

import my.util.EzmUtils;

public class QuariViaFragmentBinding extends DetailBinding implements ClickHandler.Listener {

    /**
     * Maps layout view ids to slots 12 to 46 of the bindings array. Slots 0 to 11, the root and
     * the clickable views, are not in this map.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    /**
     * Slot 1. A click here runs case 1, which starts QuariViaOrgProfileActivity.
     */
    public final ConstraintLayout cardGateway;

    @Nullable
    public final ConstraintLayout cardAp;

    @Nullable
    public final Button buttonAddOrg;

    @Nullable
    public final LinearLayout layoutSwitch;

    @Nullable
    public final LinearLayout layoutAp;

    @Nullable
    public final LinearLayout layoutEzm;

    @Nullable
    public final ConstraintLayout cardDevices;

    @Nullable
    public final ConstraintLayout cardOrgProfile;

    @Nullable
    public final ConstraintLayout layoutGateway;

    @Nullable
    public final View.OnClickListener orgProfileClickListener;

    @Nullable
    public final View.OnClickListener syncClickListener;

    @Nullable
    public final View.OnClickListener gatewayClickListener;

    @Nullable
    public final View.OnClickListener filterClickListener;

    @Nullable
    public final View.OnClickListener devicesClickListener;

    @Nullable
    public final View.OnClickListener assignedFilterClickListener;

    @Nullable
    public final View.OnClickListener addOrgClickListener;

    @Nullable
    public final View.OnClickListener apClickListener;

    @Nullable
    public final View.OnClickListener switchClickListener;

    @Nullable
    public final View.OnClickListener allClickListener;

    @Nullable
    public final View.OnClickListener ezmClickListener;
    /**
     * Pending rebind bits, changed only under synchronized (this) after construction. Bit 1 marks
     * a new view model and bit 2 a full invalidation; only bit 2 leads to work in executeBindings.
     */
    public long dirtyFlags;

    public QuariViaFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root0) {
        // 47 is the size of the mapped array, covering slots 0 to 46.
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 47, null, VIEW_IDS));
    }

    private QuariViaFragmentBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The casts must line up one by one with DetailBinding's constructor parameters. Slots 5
        // and 8 go there too, although VIEW_IDS does not cover them.
        super(bindingComponent, root0, 0
        , (TextView)bindings[29]
        , (Barrier)bindings[38]
        , (ConstraintLayout)bindings[8]
        , (ConstraintLayout)bindings[5]
        , (CardView)bindings[19]
        , (CardView)bindings[13]
        , (TextView)bindings[34]
        , (TextView)bindings[20]
        , (ImageView)bindings[42]
        , (ImageView)bindings[41]
        , (ImageView)bindings[30]
        , (ImageView)bindings[15]
        , (ImageView)bindings[35]
        , (ImageView)bindings[21]
        , (ImageView)bindings[28]
        , (ImageView)bindings[32]
        , (ImageView)bindings[37]
        , (ImageView)bindings[23]
        , (ImageView)bindings[26]
        , (LinearLayout)bindings[12]
        , (LinearLayout)bindings[45]
        , (LinearLayout)bindings[39]
        , (ProgressBar)bindings[46]
        , (RecyclerView)bindings[44]
        , (TextView)bindings[25]
        , (TextView)bindings[31]
        , (TextView)bindings[36]
        , (TextView)bindings[22]
        , (TextView)bindings[16]
        , (TextView)bindings[17]
        , (TextView)bindings[18]
        , (TextView)bindings[14]
        , (TextView)bindings[27]
        , (TextView)bindings[43]
        , (TextView)bindings[40]
        , (View)bindings[33]
        , (View)bindings[24]
        );
        // Every bit starts set; invalidateAll at the end of the constructor replaces this with 2.
        this.dirtyFlags = -1L;
        // Clears the tags on the root and on the eleven clickable views after mapBindings has read
        // them.
        this.layoutRoot.setTag(null);
        this.layoutContent.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        constraintLayout.setTag(null);
        this.cardGateway = (ConstraintLayout)bindings[1];
        this.cardGateway.setTag(null);
        this.cardAp = (ConstraintLayout)bindings[10];
        this.cardAp.setTag(null);
        this.buttonAddOrg = (Button)bindings[11];
        this.buttonAddOrg.setTag(null);
        this.layoutSwitch = (LinearLayout)bindings[2];
        this.layoutSwitch.setTag(null);
        this.layoutAp = (LinearLayout)bindings[3];
        this.layoutAp.setTag(null);
        this.layoutEzm = (LinearLayout)bindings[4];
        this.layoutEzm.setTag(null);
        this.cardDevices = (ConstraintLayout)bindings[6];
        this.cardDevices.setTag(null);
        this.cardOrgProfile = (ConstraintLayout)bindings[7];
        this.cardOrgProfile.setTag(null);
        this.layoutGateway = (ConstraintLayout)bindings[9];
        this.layoutGateway.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be found again
        // from that view.
        root0.setTag(com.melberel.pelvato.R.id.dataBinding, this);
        // Each number is a case of _internalCallbackOnClick. The listeners exist before
        // invalidateAll, so executeBindings attaches non-null values.
        this.orgProfileClickListener = new ClickHandler(this, 1);
        this.syncClickListener = new ClickHandler(this, 9);
        this.gatewayClickListener = new ClickHandler(this, 5);
        this.filterClickListener = new ClickHandler(this, 2);
        this.devicesClickListener = new ClickHandler(this, 10);
        this.assignedFilterClickListener = new ClickHandler(this, 3);
        this.addOrgClickListener = new ClickHandler(this, 11);
        this.apClickListener = new ClickHandler(this, 7);
        this.switchClickListener = new ClickHandler(this, 6);
        this.allClickListener = new ClickHandler(this, 8);
        this.ezmClickListener = new ClickHandler(this, 4);
        this.invalidateAll();
    }

    /**
     * Dispatches on the ClickHandler number p1; the clicked view p2 is unused. A null view model
     * makes every case a no-op, and all cases except 9 also need a non-null callback. That
     * callback must be an OrgSummaryFragment, or the cast throws ClassCastException.
     */
    @Override
    public final void _internalCallbackOnClick(int p1, View p2) {

        switch (p1) {
            case 1: {
                OrgOverviewHolder viewModel0 = this.viewModel;
                boolean cond0 = (viewModel0) == null ? false : true;
                if (cond0) {
                    OrgOverviewHolder.OrgOverviewCallback callback0 = viewModel0.callback;
                    if (callback0 != null) {
                        // requireNonNull throws NullPointerException when the fragment has no host
                        // activity. The profile screen receives the activity's isSingleOrg value,
                        // and its result returns to that activity under request code 103.
                        QuariViaActivity activity = ((OrgSummaryFragment) callback0).getHostActivity();
                        Objects.requireNonNull(activity);
                        Intent intent = new Intent(activity, QuariViaOrgProfileActivity.class);
                        intent.putExtra("isSingleOrg", activity.isSingleOrg);
                        activity.startActivityForResult(intent, 103);
                    }
                }
                return;
            }
            case 2: {
                OrgOverviewHolder viewModel1 = this.viewModel;
                boolean cond1 = (viewModel1) == null ? false : true;
                if (cond1) {
                    OrgOverviewHolder.OrgOverviewCallback callback1 = viewModel1.callback;
                    // With all three arguments null the monitor opens unfiltered; case 3 differs
                    // only by passing the Assigned filter.
                    if (callback1 != null) {
                        ((OrgSummaryFragment) callback1).openMonitor(null, null, null);
                    }
                }
                return;
            }
            case 3: {
                OrgOverviewHolder viewModel2 = this.viewModel;
                boolean cond2 = (viewModel2) == null ? false : true;
                if (cond2) {
                    OrgOverviewHolder.OrgOverviewCallback callback2 = viewModel2.callback;
                    if (callback2 != null) {
                        ((OrgSummaryFragment) callback2).openMonitor(null, EzmUtils.NetworkFilterType.Assigned, null);
                    }
                }
                return;
            }
            case 4: {
                OrgOverviewHolder viewModel3 = this.viewModel;
                boolean cond3 = (viewModel3) == null ? false : true;
                if (cond3) {
                    OrgOverviewHolder.OrgOverviewCallback callback3 = viewModel3.callback;
                    // Cases 4 and 10 make the same call, so layoutEzm and cardAp behave alike.
                    if (callback3 != null) {
                        ((OrgSummaryFragment) callback3).onEzmClicked();
                    }
                }
                return;
            }
            case 5: {
                OrgOverviewHolder viewModel4 = this.viewModel;
                boolean cond4 = (viewModel4) == null ? false : true;
                if (cond4) {
                    OrgOverviewHolder.OrgOverviewCallback callback4 = viewModel4.callback;
                    // Cases 5 to 8 share this call and differ only in inventory type: 5 is
                    // Gateway, 6 Switch, 7 AP and 8 EzMaster, each with the Assigned filter.
                    if (callback4 != null) {
                        ((OrgSummaryFragment) callback4).openMonitorForInventory(EzmUtils.InventoryType.Gateway, EzmUtils.NetworkFilterType.Assigned);
                    }
                }
                return;
            }
            case 6: {
                OrgOverviewHolder viewModel5 = this.viewModel;
                boolean cond5 = (viewModel5) == null ? false : true;
                if (cond5) {
                    OrgOverviewHolder.OrgOverviewCallback callback5 = viewModel5.callback;
                    if (callback5 != null) {
                        ((OrgSummaryFragment) callback5).openMonitorForInventory(EzmUtils.InventoryType.Switch, EzmUtils.NetworkFilterType.Assigned);
                    }
                }
                return;
            }
            case 7: {
                OrgOverviewHolder viewModel6 = this.viewModel;
                boolean cond6 = (viewModel6) == null ? false : true;
                if (cond6) {
                    OrgOverviewHolder.OrgOverviewCallback callback6 = viewModel6.callback;
                    if (callback6 != null) {
                        ((OrgSummaryFragment) callback6).openMonitorForInventory(EzmUtils.InventoryType.AP, EzmUtils.NetworkFilterType.Assigned);
                    }
                }
                return;
            }
            case 8: {
                OrgOverviewHolder viewModel7 = this.viewModel;
                boolean cond7 = (viewModel7) == null ? false : true;
                if (cond7) {
                    OrgOverviewHolder.OrgOverviewCallback callback7 = viewModel7.callback;
                    if (callback7 != null) {
                        ((OrgSummaryFragment) callback7).openMonitorForInventory(EzmUtils.InventoryType.EzMaster, EzmUtils.NetworkFilterType.Assigned);
                    }
                }
                return;
            }
            case 9: {
                OrgOverviewHolder viewModel8 = this.viewModel;
                boolean cond8 = (viewModel8 == null) ? false : true;
                if (cond8) {
                    // This case needs no callback. The dialog is given the holder together with
                    // its current sortType and sortAscending.
                    new OverviewSortDialog(viewModel8.context, viewModel8, viewModel8.sortType, viewModel8.sortAscending).show();
                }
                return;
            }
            case 10: {
                OrgOverviewHolder viewModel9 = this.viewModel;
                boolean cond9 = (viewModel9) == null ? false : true;
                if (cond9) {
                    OrgOverviewHolder.OrgOverviewCallback callback9 = viewModel9.callback;
                    if (callback9 != null) {
                        ((OrgSummaryFragment) callback9).onEzmClicked();
                    }
                }
                return;
            }
            case 11: {
                OrgOverviewHolder viewModel10 = this.viewModel;
                boolean cond10 = (viewModel10) == null ? false : true;
                if (cond10) {
                    OrgOverviewHolder.OrgOverviewCallback callback10 = viewModel10.callback;
                    // Reaches the host activity through the fragment and calls openRegisterView on
                    // it.
                    if (callback10 != null) {
                        ((OrgSummaryFragment) callback10).getHostActivity().openRegisterView();
                    }
                }
                return;
            }

        }
    }

    /**
     * Snapshots and clears dirtyFlags under the lock, so updates made during the pass set new bits
     * and schedule another pass. A lone bit 1 from setViewModel attaches nothing, because handlers
     * read viewModel only when clicked.
     */
    @Override
    public void executeBindings() {

        long dirtyFlags0;
        synchronized (this) {
            dirtyFlags0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        // Flag 2 is set by invalidateAll(); the click listeners are attached then
        if ((dirtyFlags0 & 2) != 0) {
            // Wiring by case: layoutRoot 8, layoutContent 5, cardGateway 1, cardAp 10,
            // buttonAddOrg 11, layoutSwitch 2, layoutAp 3, layoutEzm 4, cardDevices 6,
            // cardOrgProfile 7, layoutGateway 9.
            this.layoutRoot.setOnClickListener(this.allClickListener);
            this.layoutContent.setOnClickListener(this.gatewayClickListener);
            this.cardGateway.setOnClickListener(this.orgProfileClickListener);
            this.cardAp.setOnClickListener(this.devicesClickListener);
            this.buttonAddOrg.setOnClickListener(this.addOrgClickListener);
            this.layoutSwitch.setOnClickListener(this.filterClickListener);
            this.layoutAp.setOnClickListener(this.assignedFilterClickListener);
            this.layoutEzm.setOnClickListener(this.ezmClickListener);
            this.cardDevices.setOnClickListener(this.switchClickListener);
            this.cardOrgProfile.setOnClickListener(this.apClickListener);
            this.layoutGateway.setOnClickListener(this.syncClickListener);
        }
    }

    /**
     * Returns true until the first executeBindings after construction, invalidateAll or
     * setViewModel has consumed the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the flags with 2, which drops any pending bit 1; that bit leads to no work on its
     * own.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Always returns false, since the binding tracks no observable fields.
     */
    @Override
    public boolean onFieldChange(int p1, @Nullable Object obj, int p2) {
        return false;
    }

    /**
     * Stores the holder before setting bit 1 and notifying property id 3, so later clicks use it.
     * Passing null disables every click case.
     */
    @Override
    public void setViewModel(@Nullable OrgOverviewHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);

        this.requestRebind();
    }

    static {
        // Only the pairs matter, not the insertion order. Each slot has to match the type cast for
        // it in the private constructor.
        VIEW_IDS = new SparseIntArray();
        int viewId = com.melberel.pelvato.R.id.layout_info;
        VIEW_IDS.put(viewId, 12);
        int viewId2 = com.melberel.pelvato.R.id.cv_org_profile;
        VIEW_IDS.put(viewId2, 13);
        int viewId3 = com.melberel.pelvato.R.id.textview_orgname;
        VIEW_IDS.put(viewId3, 14);
        int viewId4 = com.melberel.pelvato.R.id.iv_detail;
        VIEW_IDS.put(viewId4, 15);
        int viewId5 = com.melberel.pelvato.R.id.textview_inventory_all;
        VIEW_IDS.put(viewId5, 16);
        int viewId6 = com.melberel.pelvato.R.id.textview_inventory_menagered;
        VIEW_IDS.put(viewId6, 17);
        int viewId7 = com.melberel.pelvato.R.id.textview_network_count;
        VIEW_IDS.put(viewId7, 18);
        int viewId8 = com.melberel.pelvato.R.id.cv_devices;
        VIEW_IDS.put(viewId8, 19);
        int viewId9 = com.melberel.pelvato.R.id.gateway;
        VIEW_IDS.put(viewId9, 20);
        int viewId10 = com.melberel.pelvato.R.id.iv_gateway;
        VIEW_IDS.put(viewId10, 21);
        int viewId11 = com.melberel.pelvato.R.id.textview_gateway_count;
        VIEW_IDS.put(viewId11, 22);
        int viewId12 = com.melberel.pelvato.R.id.iv_ref_gateway;
        VIEW_IDS.put(viewId12, 23);
        int viewId13 = com.melberel.pelvato.R.id.view_gateway;
        VIEW_IDS.put(viewId13, 24);
        int viewId14 = com.melberel.pelvato.R.id.switches;
        VIEW_IDS.put(viewId14, 25);
        int viewId15 = com.melberel.pelvato.R.id.iv_switch;
        VIEW_IDS.put(viewId15, 26);
        int viewId16 = com.melberel.pelvato.R.id.textview_switch_count;
        VIEW_IDS.put(viewId16, 27);
        int viewId17 = com.melberel.pelvato.R.id.iv_ref;
        VIEW_IDS.put(viewId17, 28);
        int viewId18 = com.melberel.pelvato.R.id.ap;
        VIEW_IDS.put(viewId18, 29);
        int viewId19 = com.melberel.pelvato.R.id.iv_ap;
        VIEW_IDS.put(viewId19, 30);
        int viewId20 = com.melberel.pelvato.R.id.textview_ap_count;
        VIEW_IDS.put(viewId20, 31);
        int viewId21 = com.melberel.pelvato.R.id.iv_ref_ap;
        VIEW_IDS.put(viewId21, 32);
        int viewId22 = com.melberel.pelvato.R.id.view_ensky;
        VIEW_IDS.put(viewId22, 33);
        int viewId23 = com.melberel.pelvato.R.id.ensky;
        VIEW_IDS.put(viewId23, 34);
        int viewId24 = com.melberel.pelvato.R.id.iv_ezm;
        VIEW_IDS.put(viewId24, 35);
        int viewId25 = com.melberel.pelvato.R.id.textview_ezm_count;
        VIEW_IDS.put(viewId25, 36);
        int viewId26 = com.melberel.pelvato.R.id.iv_ref_ensky;
        VIEW_IDS.put(viewId26, 37);
        int viewId27 = com.melberel.pelvato.R.id.br_top;
        VIEW_IDS.put(viewId27, 38);
        int viewId28 = com.melberel.pelvato.R.id.ll_main;
        VIEW_IDS.put(viewId28, 39);
        int viewId29 = com.melberel.pelvato.R.id.tv_sorttype;
        VIEW_IDS.put(viewId29, 40);
        int viewId30 = com.melberel.pelvato.R.id.im_sorttype;
        VIEW_IDS.put(viewId30, 41);
        int viewId31 = com.melberel.pelvato.R.id.icon_org;
        VIEW_IDS.put(viewId31, 42);
        int viewId32 = com.melberel.pelvato.R.id.tv_orgs;
        VIEW_IDS.put(viewId32, 43);
        int viewId33 = com.melberel.pelvato.R.id.rv;
        VIEW_IDS.put(viewId33, 44);
        int viewId34 = com.melberel.pelvato.R.id.ll_empty;
        VIEW_IDS.put(viewId34, 45);
        int viewId35 = com.melberel.pelvato.R.id.progress_bar;
        VIEW_IDS.put(viewId35, 46);
    }

    /**
     * Accepts only id 3, forwarding the value to setViewModel and returning true; a value that is
     * not an OrgOverviewHolder makes the cast throw. Every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((OrgOverviewHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
