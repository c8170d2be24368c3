/*
 * Binds the dashboard layout's header and tab views to a DashboardNavigator model and routes their
 * taps to dashboard actions. The constructor casts views out of the array filled by mapBindings
 * and creates eight ClickHandler listeners whose numbers match the cases of
 * _internalCallbackOnClick. It then invalidates, so a rebind runs. executeBindings attaches those
 * listeners and the model's query listener according to bits in mDirtyFlags, which setModel and
 * invalidateAll set under the binding's own lock. Each tap case reads the current model at click
 * time, so a model set later is used without rewiring the listeners.
 */
package app.databinding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.base.FragmentHostActivity;
import app.generated.callback.ClickHandler;
import app.click.ClickDispatcher;
import pelmenix.ClientOptionDialog;
import app.dialog.DeviceListOptionDialog;
import app.dialog.NetworkWideSettingDialog;
import app.dashboard.handlers.ActionClickListener;
import app.dashboard.handlers.DashboardActionHandler;
import app.dashboard.handlers.InfoDialog;
import app.dashboard.handlers.SsidListFragment;
import app.ui.DashboardNavigator;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivityHolder;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceOptionDialog;
import com.melberel.pelvato.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import my.util.EzmUtils;

public class DashboardBinding extends MainBinding implements ClickHandler.Listener {

    // view id -> index into the mapped bindings array
    public static final SparseIntArray viewIdMap;
    static {
        // Only indices 10 to 20 are listed here; slots 0 to 9 are left for the views that
        // mapBindings finds through their binding tags.
        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.actionbar_layout, 10);
        viewIdMap.put(R.id.padding_topview, 11);
        viewIdMap.put(R.id.layout_header, 12);
        viewIdMap.put(R.id.iv_title, 13);
        viewIdMap.put(R.id.tv_title, 14);
        viewIdMap.put(R.id.iv_local_credential, 15);
        viewIdMap.put(R.id.ll_menu, 16);
        viewIdMap.put(R.id.layout_header_cover, 17);
        viewIdMap.put(R.id.myViewPager, 18);
        viewIdMap.put(R.id.act_bottom, 19);
        viewIdMap.put(R.id.cl_loading, 20);
    }
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true until the first
     * executeBindings; the constructor's invalidateAll narrows it to 0x2. Bit 0x1 marks a model
     * change and bit 0x2 a full rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each listener is a ClickHandler whose number selects a case in _internalCallbackOnClick; the
     * field names do not follow the views they end up on, see executeBindings.
     */
    public final View.OnClickListener searchClearListener;
    public final View.OnClickListener credentialWarningListener;
    public final View.OnClickListener searchCloseListener;
    public final View.OnClickListener refreshListener;
    public final View.OnClickListener filterListener;
    public final View.OnClickListener addListener;
    public final View.OnClickListener backListener;
    public final View.OnClickListener shareListener;

    public DashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array: slots 10 to 20 come from viewIdMap and slots 0 to
        // 9 from tagged views. The filled array is handed to the private constructor, which casts
        // each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match MainBinding's constructor parameters; a slot holding
        // a view of another type makes its cast throw ClassCastException while the layout is
        // bound.
        super(bindingComponent, root, 0
                , (BottomNavigationView) bindings[19]
                        , (LinearLayout) bindings[10]
                        , (ImageButton) bindings[1]
                        , (ConstraintLayout) bindings[20]
                        , (ImageView) bindings[3]
                        , (ImageView) bindings[6]
                        , (ImageView) bindings[15]
                        , (ImageView) bindings[7]
                        , (ImageView) bindings[5]
                        , (ImageView) bindings[4]
                        , (ImageView) bindings[13]
                        , (LinearLayout) bindings[12]
                        , (RelativeLayout) bindings[17]
                        , (LinearLayout) bindings[16]
                        , (RelativeLayout) bindings[0]
                        , (ViewPager2) bindings[18]
                        , (View) bindings[11]
                        , (SearchView) bindings[9]
                        , (ConstraintLayout) bindings[2]
                        , (TextView) bindings[8]
                        , (TextView) bindings[14]
                );
        // Binding tags are cleared once the views are located. The root instead stores this
        // binding under R.id.dataBinding, so the binding can be looked up from the view.
        this.btnAdd.setTag(null);
        this.ivTab1.setTag(null);
        this.ivTab2.setTag(null);
        this.ivTab4.setTag(null);
        this.ivTab5.setTag(null);
        this.ivTab6.setTag(null);
        this.layoutSearch.setTag(null);
        this.searchView.setTag(null);
        this.clContent.setTag(null);
        this.tvTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listeners must exist before invalidateAll, because the rebind it requests attaches
        // them. The number passed to each is the case it triggers when tapped.
        searchClearListener = new ClickHandler(this, 4);
        credentialWarningListener = new ClickHandler(this, 2);
        searchCloseListener = new ClickHandler(this, 8);
        refreshListener = new ClickHandler(this, 6);
        filterListener = new ClickHandler(this, 5);
        addListener = new ClickHandler(this, 3);
        backListener = new ClickHandler(this, 1);
        shareListener = new ClickHandler(this, 7);
        // Sets bit 0x2, so the first executeBindings attaches every click listener and the query
        // listener.
        invalidateAll();
    }

    @Override
public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Every case reads model at click time and does nothing when it is null.
    switch(sourceId) {
        // Back: hands the press to the hosting DashboardActivity; a null model or host leaves the
        // tap unhandled.
        case 1: {
            final DashboardNavigator navigator = model;
            if (navigator != null) {
                final DashboardNavigator.DashboardHost host = navigator.host;
                if (host != null) {
                    ((DashboardActivity) host).onBackPressed();
                }
            }
            break;
        }
        case 2: {
            final DashboardNavigator navigator = model;
            if (navigator != null) {
                final DashboardNavigator.DashboardHost host = navigator.host;
                final DashboardActivity activity = ((DashboardActivity) host);
                // Non-admins get only an informational popup. Admins get a full-width dialog from
                // dialog_local_credential_warning with cancel and change buttons.
                if (!activity.isAdmin) {
                    // show the warning as a popup anchored below the icon
                    final int[] cnImageLoc = new int[2];
                    navigator.leftIcon.getLocationInWindow(cnImageLoc);
                    // The anchor is the bottom centre of the icon in window coordinates. An icon
                    // at (40, 100) measuring 24 by 24 gives x = 24 / 2.0 + 40 = 52 and y = 24 +
                    // 100 = 124; an odd width such as 25 gives 52.5, which the int cast truncates
                    // to 52.
                    cnImageLoc[0] = (int) (navigator.leftIcon.getMeasuredWidth() / 2.0f + cnImageLoc[0]);
                    cnImageLoc[1] = navigator.leftIcon.getMeasuredHeight() + cnImageLoc[1];
                    final String message = navigator.context.getString(R.string.LocalCredentialWarning);
                    final Context ctx = navigator.context;
                    new InfoDialog(ctx, message, 2, true).showAt(cnImageLoc);
                    // Leaving the switch here keeps the admin dialog below from also being built.
                    break;
                }
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_local_credential_warning);
                final Window window = dialog.getWindow();
                if (window != null) {
                    // Full width with a transparent window background means only the layout's own
                    // background is drawn, not the default dialog frame.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                // Both buttons get the dialog: cancel through ClickDispatcher with code 7, change
                // through ActionClickListener with code 0.
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new ClickDispatcher(dialog, 7));
                dialog.findViewById(R.id.btn_change).setOnClickListener(new ActionClickListener(activity, dialog, 0));
                dialog.show();
            }
            break;
        }
        // Add: wraps the activity in a DashboardActivityHolder and constructs a DeviceOptionDialog
        // with it; the instance is not kept.
        case 3: {
            final DashboardNavigator navigator = model;
            if (navigator != null) {
                final DashboardNavigator.DashboardHost host = navigator.host;
                if (host != null) {
                    final DashboardActivity activity = ((DashboardActivity) host);
                    final DashboardActivityHolder holder = new DashboardActivityHolder(activity);
                    new DeviceOptionDialog(activity, holder);
                }
            }
            break;
        }
        // Clears the query without submitting it (the false argument) and keeps search mode on, so
        // the search box stays open but empty.
        case 4: {
            final DashboardNavigator navigator = model;
            if (navigator != null) {
                navigator.searchView.setQuery("", false);
                navigator.setSearchActive(true);
            }
            break;
        }
        // Filter: tab 1 of the activity's dashboardView builds the device sort dialog, tab 2
        // builds the client dialog, and any other tab does nothing. The tab comes from the
        // activity's dashboardView, not from navigator.currentTab as in case 8.
        case 5: {
            final DashboardNavigator navigator = model;
            if (navigator != null) {
                final DashboardNavigator.DashboardHost host = navigator.host;
                if (host != null) {
                    final DashboardNavigator dashboardView = ((DashboardActivity) host).dashboardView;
                    final int currentTab = dashboardView.currentTab;
                    switch (currentTab) {
                        default:
                            break;
                        case 1: {
                            // devices
                            final DeviceFragment deviceFragment = (DeviceFragment) dashboardView.getFragment(1);
                            final FragmentHostActivity hostActivity = deviceFragment.getHostActivity();
                            // currentTab2 is the device fragment's own sub-tab. It indexes
                            // displayOptions, so it must be within that array's bounds.
                            final int currentTab2 = deviceFragment.currentTab;
                            final boolean isFirstTab = currentTab2 == 0;
                            final EzmUtils.DeviceOption initialOption;
                            // The read locks the displayOptions array itself, so it stays
                            // consistent with any other code that changes the array under the same
                            // lock.
                            synchronized (deviceFragment.displayOptions) {
                                initialOption = deviceFragment.displayOptions[currentTab2];
                            }
                            final DeviceListOptionDialog optionDialog = new DeviceListOptionDialog(hostActivity, deviceFragment, isFirstTab, currentTab2, initialOption);
                            final ContextThemeWrapper wrapper = new ContextThemeWrapper(hostActivity, R.style.FilterDialog);
                            // The dialog is built on a ContextThemeWrapper so the FilterDialog
                            // style applies to it.
                            optionDialog.dialog = new Dialog(wrapper);
                            optionDialog.dialog.setContentView(R.layout.dialog_sort_option_device);
                            // The dialog fills the window, so root_layout spans the
                            // whole screen.
                            optionDialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // Cancelling, by back press or by a tap outside, goes to optionDialog
                            // as its cancel listener.
                            optionDialog.dialog.setCancelable(true);
                            optionDialog.dialog.setCanceledOnTouchOutside(true);
                            optionDialog.dialog.setOnCancelListener(optionDialog);
                            final RelativeLayout clientsLayout = (RelativeLayout) optionDialog.dialog.findViewById(R.id.layout_clients);
                            // The clients row stays only on
                            // sub-tab 0.
                            if (!isFirstTab) {
                                clientsLayout.setVisibility(View.GONE);
                            }
                            final View modelLayout = optionDialog.dialog.findViewById(R.id.layout_model);
                            // Model, the uptime divider and network also show only on sub-tab 0,
                            // and last seen is hidden on sub-tab 2. So sub-tab 1 keeps last seen
                            // but drops clients, model, divider and network, while sub-tab 2 drops
                            // all five.
                            if (currentTab2 == 0) {
                                modelLayout.setVisibility(View.VISIBLE);
                                optionDialog.dialog.findViewById(R.id.divider_uptime).setVisibility(View.VISIBLE);
                                optionDialog.dialog.findViewById(R.id.layout_network).setVisibility(View.VISIBLE);
                            } else {
                                modelLayout.setVisibility(View.GONE);
                                optionDialog.dialog.findViewById(R.id.divider_uptime).setVisibility(View.GONE);
                                optionDialog.dialog.findViewById(R.id.layout_network).setVisibility(View.GONE);
                            }
                            if (currentTab2 == 2) {
                                optionDialog.dialog.findViewById(R.id.layout_last_seen).setVisibility(View.GONE);
                            }
                            // save and exit buttons
                            ((Button) optionDialog.dialog.findViewById(R.id.btn_cancel)).setOnClickListener(optionDialog);
                            ((Button) optionDialog.dialog.findViewById(R.id.btn_ok)).setOnClickListener(optionDialog);
                            ((RelativeLayout) optionDialog.dialog.findViewById(R.id.root_layout)).setOnClickListener(optionDialog);
                            ((RelativeLayout) optionDialog.dialog.findViewById(R.id.layout_controller)).setOnClickListener(null);
                            // The null listener set above on layout_controller still marks that
                            // panel clickable, so taps inside it are consumed rather than reaching
                            // root_layout, whose listener handles taps around the panel. The icons
                            // are stored on optionDialog, and each label and its icon share one
                            // handler.
                            optionDialog.iconModel = (ImageView) optionDialog.dialog.findViewById(R.id.iv_model);
                            optionDialog.iconWanIp = (ImageView) optionDialog.dialog.findViewById(R.id.iv_wan_ip);
                            optionDialog.iconLanIp = (ImageView) optionDialog.dialog.findViewById(R.id.iv_lan_ip);
                            optionDialog.iconConnectedClients = (ImageView) optionDialog.dialog.findViewById(R.id.iv_conn_clients);
                            optionDialog.iconFirmware = (ImageView) optionDialog.dialog.findViewById(R.id.iv_fwversion);
                            optionDialog.iconUptime = (ImageView) optionDialog.dialog.findViewById(R.id.iv_uptime);
                            optionDialog.iconNetwork = (ImageView) optionDialog.dialog.findViewById(R.id.iv_network);
                            optionDialog.iconLastSeen = (ImageView) optionDialog.dialog.findViewById(R.id.iv_last_seen);
                            TextView simUsage = (TextView) optionDialog.dialog.findViewById(R.id.tv_model);
                            TextView deviceUsage = (TextView) optionDialog.dialog.findViewById(R.id.tv_wan_ip);
                            TextView segTime = (TextView) optionDialog.dialog.findViewById(R.id.tv_lan_ip);
                            TextView lineTime = (TextView) optionDialog.dialog.findViewById(R.id.tv_conn_clients);
                            TextView concurrentUsage = (TextView) optionDialog.dialog.findViewById(R.id.tv_fwversion);
                            TextView dataUsage = (TextView) optionDialog.dialog.findViewById(R.id.tv_uptime);
                            TextView mRadio = (TextView) optionDialog.dialog.findViewById(R.id.tv_network);
                            TextView totalTime = (TextView) optionDialog.dialog.findViewById(R.id.tv_last_seen);
                            simUsage.setOnClickListener(optionDialog);
                            deviceUsage.setOnClickListener(optionDialog);
                            segTime.setOnClickListener(optionDialog);
                            lineTime.setOnClickListener(optionDialog);
                            concurrentUsage.setOnClickListener(optionDialog);
                            dataUsage.setOnClickListener(optionDialog);
                            mRadio.setOnClickListener(optionDialog);
                            totalTime.setOnClickListener(optionDialog);
                            optionDialog.iconWanIp.setOnClickListener(optionDialog);
                            optionDialog.iconLanIp.setOnClickListener(optionDialog);
                            optionDialog.iconModel.setOnClickListener(optionDialog);
                            optionDialog.iconConnectedClients.setOnClickListener(optionDialog);
                            optionDialog.iconFirmware.setOnClickListener(optionDialog);
                            optionDialog.iconUptime.setOnClickListener(optionDialog);
                            optionDialog.iconNetwork.setOnClickListener(optionDialog);
                            optionDialog.iconLastSeen.setOnClickListener(optionDialog);
                            // selectedOption starts as the option read from displayOptions.
                            // refreshIcons must run after this assignment and after the icons are
                            // found, so it marks the current choice.
                            optionDialog.selectedOption = optionDialog.initialOption;
                            optionDialog.refreshIcons();
                            // make the dialog background transparent
                            optionDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // The animation style goes into the window attributes before show, so
                            // it applies when the dialog opens.
                            optionDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            // show the dialog
                            optionDialog.dialog.show();
                            break;
                        }
                        case 2: {
                            // clients
                            final DashboardClientsFragment clientsFragment = (DashboardClientsFragment) dashboardView.getFragment(2);
                            final FragmentHostActivity hostActivity = clientsFragment.getHostActivity();
                            final EzmUtils.DeviceOption option = clientsFragment.deviceOption;
                            // Clients: the same setup with dialog_client_option and three choices,
                            // starting from the fragment's deviceOption. This DeviceOptionDialog
                            // is the app.dialog class, not the one constructed in case 3.
                            final app.dialog.DeviceOptionDialog optionDialog = new app.dialog.DeviceOptionDialog(hostActivity, clientsFragment, option);
                            final ContextThemeWrapper wrapper = new ContextThemeWrapper(hostActivity, R.style.FilterDialog);
                            optionDialog.dialog = new Dialog(wrapper);
                            optionDialog.dialog.setContentView(R.layout.dialog_client_option);
                            optionDialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            optionDialog.dialog.setCancelable(true);
                            optionDialog.dialog.setCanceledOnTouchOutside(true);
                            optionDialog.dialog.setOnCancelListener(optionDialog);
                            // save and exit buttons
                            ((Button) optionDialog.dialog.findViewById(R.id.btn_cancel)).setOnClickListener(optionDialog);
                            ((Button) optionDialog.dialog.findViewById(R.id.btn_ok)).setOnClickListener(optionDialog);
                            ((RelativeLayout) optionDialog.dialog.findViewById(R.id.root_layout)).setOnClickListener(optionDialog);
                            ((RelativeLayout) optionDialog.dialog.findViewById(R.id.layout_controller)).setOnClickListener(null);
                            optionDialog.ssidIcon = (ImageView) optionDialog.dialog.findViewById(R.id.iv_ssid);
                            optionDialog.lastApIcon = (ImageView) optionDialog.dialog.findViewById(R.id.iv_last_ap);
                            optionDialog.lastSeenIcon = (ImageView) optionDialog.dialog.findViewById(R.id.iv_last_seen);
                            TextView ssidText = (TextView) optionDialog.dialog.findViewById(R.id.tv_ssid);
                            TextView lastApText = (TextView) optionDialog.dialog.findViewById(R.id.tv_last_ap);
                            TextView lastSeenText = (TextView) optionDialog.dialog.findViewById(R.id.tv_last_seen);
                            ssidText.setOnClickListener(optionDialog);
                            lastApText.setOnClickListener(optionDialog);
                            lastSeenText.setOnClickListener(optionDialog);
                            optionDialog.ssidIcon.setOnClickListener(optionDialog);
                            optionDialog.lastApIcon.setOnClickListener(optionDialog);
                            optionDialog.lastSeenIcon.setOnClickListener(optionDialog);
                            // updateSelection runs only after the three icons are assigned, so
                            // they reflect the starting option.
                            optionDialog.selectedOption = optionDialog.initialOption;
                            optionDialog.updateSelection();
                            // make the dialog background transparent
                            optionDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            optionDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            // show the dialog
                            optionDialog.dialog.show();
                            break;
                        }
                    }
                }
            }
            break;
        }
        case 6: {
            final DashboardNavigator navigator = model;
            if (navigator != null) {
                final DashboardNavigator.DashboardHost host = navigator.host;
                if (host != null) {
                    final DashboardActivity activity = (DashboardActivity) host;
                    try {
                        // refreshListener triggers this case, which asks the fragment at index 3,
                        // cast to SsidListFragment, to add an SSID. A failed cast, a null fragment
                        // or any exception from onAddSsidClicked is printed and otherwise ignored.
                        SsidListFragment fragment = (SsidListFragment) activity.dashboardView.getFragment(3);
                        fragment.onAddSsidClicked();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            break;
        }
        case 7: {
            final DashboardNavigator navigator = model;
            if (navigator != null) {
                final DashboardNavigator.DashboardHost host = navigator.host;
                if (host != null) {
                    DashboardActivity activitys = (DashboardActivity) host;
                    // Share: puts the activity's orgId, hvId, networkId, networkName and isAdmin
                    // into an Intent under PARAMS_ keys. It passes that Intent, with the
                    // gateway-support flag, to the network-wide setting dialog through a
                    // DashboardActionHandler and shows it.
                    Intent intent = new Intent();
                    intent.putExtra("PARAMS_ORG_ID", activitys.orgId);
                    intent.putExtra("PARAMS_HV_ID", activitys.hvId);
                    intent.putExtra("PARAMS_NETWORK_ID", activitys.networkId);
                    intent.putExtra("PARAMS_NETWORK_NAME", activitys.networkName);
                    intent.putExtra("PARAMS_IS_ADMIN", activitys.isAdmin);
                    boolean isNetworkGatewayDevice = EzmUtils.isFullSupportNetworkGateway();
                    final NetworkWideSettingDialog netSettingDialog = new NetworkWideSettingDialog(activitys,isNetworkGatewayDevice,new DashboardActionHandler(activitys,intent,0));
                    netSettingDialog.dialog.show();
                }
            }
            break;
        }
        case 8: {
            final DashboardNavigator navigator = model;
            if (navigator != null) {
                final DashboardNavigator.DashboardHost host = navigator.host;
                if (host != null) {
                    // Search close: clears the query of the navigator's current tab by passing
                    // null, then turns search mode off. The second step runs even when the host is
                    // null.
                    int currentTab = navigator.currentTab;
                    ((DashboardActivity) host).updateFragmentQuery(currentTab,null);
                }
                navigator.setSearchActive(false);
            }
            break;
        }
        default:
            break;
    }
}


    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setModel that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DashboardNavigator homeEventHandler = model;
        // Only invalidateAll sets bit 0x2, so click listeners are attached once per full
        // invalidation. The views get cases that differ from their names: btnAdd runs case 1
        // (back), ivTab1 case 3 (add) and tvTitle case 8 (search close).
        if ((dirtyFlags & 2) != 0) {
            this.btnAdd.setOnClickListener(this.backListener);
            this.ivTab1.setOnClickListener(this.addListener);
            this.ivTab2.setOnClickListener(this.refreshListener);
            this.ivTab4.setOnClickListener(this.shareListener);
            this.ivTab5.setOnClickListener(this.filterListener);
            this.ivTab6.setOnClickListener(this.searchClearListener);
            this.clContent.setOnClickListener(this.credentialWarningListener);
            this.tvTitle.setOnClickListener(this.searchCloseListener);
        }
        // Mask 3 covers both bits. After setModel alone the flags are 0x1: 1 & 2 = 0 skips the
        // click listeners, while 1 & 3 = 1 rebinds the query listener to the new model, and a null
        // model removes it.
        if ((dirtyFlags & 3) != 0) {
            this.searchView.setOnQueryTextListener(homeEventHandler);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the initial -1 before the first rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced; the mask 3 test still
                // rebinds the query listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setModel(@Nullable DashboardNavigator model) {
    this.model = model;
    synchronized(this) {
        // Sets bit 0x1, so only the query listener is rebound. 3 is the same variable id that
        // setVariable accepts, and observers of it are notified before the rebind is requested.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted; returning false for any other id tells the caller the variable
        // does not belong to this layout. A value that is not a DashboardNavigator throws
        // ClassCastException.
        if (variableId == 3) {
            setModel((DashboardNavigator) variable);
        } else {
            return false;
        }
        return true;
    }
}
