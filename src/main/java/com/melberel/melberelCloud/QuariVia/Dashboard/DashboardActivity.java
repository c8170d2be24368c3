/*
 * Hosts the main dashboard for a whole organization or, when the launching intent carries a
 * network ID, for one network inside a hypervisor. onCreate reads the intent and resolves the org
 * component, admin flag, timezone and notification target. It then either builds the tab pager at
 * once (org level) or hands off to a membership fetch (network level). onResume raises empty-state
 * dialogs for an empty inventory or a device-less network, and maybeShowSsidWizard chains into
 * registration or inventory selection. The request code each screen was started with decides, in
 * onActivityResult, whether the dashboard finishes, reloads device lists or renames the network,
 * and onBackPressed turns finishRequested into the result code.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.FragmentHostActivity;
import app.dashboard.DispatchClickListener;
import app.dashboard.handlers.FetchOrgMembersTask;
import app.dashboard.handlers.MembershipResultListener;
import app.dashboard.handlers.DashboardActivityCallbackB;
import app.dashboard.handlers.DashboardActivityCallbackC;
import app.databinding.MainBinding;
import app.dialog.EmptyStateDialog;
import app.dialog.RegularDialog;
import app.dialog.SortDialog;
import app.navigation.BottomNavListener;
import app.ui.DashboardNavigator;
import app.ui.DashboardPagerAdapter;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.EmptyIntercomCallback;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.UpdateNetwork;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.util.TimeZone;

import my.data.OrgComponent;
import my.util.EzmUtils;

public class DashboardActivity extends FragmentHostActivity implements DashboardNavigator.DashboardHost {
    public static final int DEFAULT_TAB = 0;

    /**
     * Set only when inventory selection returns RESULT_PARAMS_FINISH as true; onBackPressed then
     * reports 10002 to the caller instead of RESULT_OK.
     */
    public boolean finishRequested;

    public String orgId;
    public OrgComponent orgComponent;

    public DashboardNavigator dashboardView;
    public String hvId, networkId, networkName;
    public boolean isAdmin = false;
    /**
     * Timezone ID, filled in onCreate and replaced by the device default when no org or network
     * timezone is found, so it is non-null after onCreate. It goes to the pager adapter and into
     * every screen started through startActivityWithBundle.
     */
    public String timezone = null;

    public EzmUtils.InventoryType inventoryType;            // activate inventory tab

    public Boolean notificationDirect = false;
    public String  deviceId = null;
    public String  ssid = null;
    public EzmUtils.NotificationType notificationType = null;

    /**
     * Reset to 3 on every onResume, but getActiveListenerIndex reads dashboardView.currentTab, so
     * this field does not pick the active page.
     */
    public int currentTab = 3;
    public EzmUtils.ClientListPeriodType periodType = EzmUtils.ClientListPeriodType.Last_1_day;

    // dialog shown when the org has no inventory or the network has no devices
    public EmptyStateDialog inventoryLoader;
    /**
     * Shared with FetchOrgMembersTask; its queued callbacks are discarded in onStop once the
     * activity is finishing.
     */
    public Handler handler = new Handler();

    //Alert message
    public RegularDialog dialog = null;

    /** The dashboard pages that take the search bar's text. */
    public interface SearchEventListener {
    }

    /**
     * Contract for dashboard pages that accept the search text; updateFragmentQuery forwards a
     * query only to fragments that implement it.
     */
    public interface DashboardListener {
        void setQuery(String query);
        void setLoading(boolean value);
        String getQuery();
        void setTitle(String name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainBinding binding = (MainBinding) DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        hvId = intent.getStringExtra("hvId");
        networkId = intent.getStringExtra("networkId");
        networkName = intent.getStringExtra("name");
        finishRequested = false;

        orgComponent = EzmUtils.getOrgIDInfo(orgId);
        // Admin rights need a cached org component, so a missing one means non-admin.
        isAdmin = orgComponent != null && orgComponent.isOrgNetworkAdmin(hvId, networkId);

        // 1. inventory type to open
        String inventoryTag = intent.getStringExtra("type");
        inventoryType = inventoryTag == null ? null :
                EzmUtils.getEnumItemByTag(EzmUtils.InventoryType.class, inventoryTag);

        // 2. get timezone
        if (orgComponent != null) {
            // network timezone when a network is given, otherwise the org timezone
            if (networkId != null) {
                // There is no fallback to the org timezone on this path: if the hv or the network
                // is not found, timezone stays null and the error dialog below appears.
                if(orgComponent.getHV(hvId)!=null) {
                    for (NetworkHierarchy network : orgComponent.getHV(hvId).getNetworkList()) {
                        if (networkId.equals(network.getId())) {
                            timezone = network.getTimezone();
                            break;
                        }
                    }
                }
            } else {
                OrgStatInfo orgInfo = orgComponent.getOrgInfo();
                if (orgInfo != null) timezone = orgInfo.getTimezone();
            }
        }

        if (timezone == null) {
            // The device timezone keeps later date handling working while the dialog reports the
            // failure; its OK button goes through DispatchClickListener with code 11.
            timezone = TimeZone.getDefault().getID();
            // can't get timezone => possible having error

            String title = getString(R.string.Oops);
            String message = getString(R.string.OperationFailMessage);
            String okString = getString(R.string.OK);
            DispatchClickListener listener = new DispatchClickListener(this, 11);
            dialog = new RegularDialog(this, title, message, okString);
            dialog.positiveButton.setOnClickListener(listener);
            dialog.dialog.show();
        }

        notificationDirect = intent.getBooleanExtra("notificationDirect", false);
        // Read on every launch, while deviceId and ssid below are taken only when the launch came
        // directly from a notification.
        notificationType = EzmUtils.getEnumItemByTag(
                EzmUtils.NotificationType.class,
                getIntent().getStringExtra("app_destination"));

        if(notificationDirect) {
            deviceId = intent.getStringExtra("deviceId");
            ssid = intent.getStringExtra("ssid");
        }

        // The boolean tells the navigator whether it shows a single network rather than the whole
        // org.
        dashboardView = new DashboardNavigator(this, binding, networkName, networkId != null, this);

        binding.setModel(dashboardView);

        if(networkId!=null) {
            NetworkHierarchy network = orgComponent == null ? null : orgComponent.getNetwork(hvId, networkId);
            // The header is enabled only for a known network that still uses the default local
            // credential; a credential update reported to request 1003 turns it off again.
            final boolean isNetworkEnable = network != null && network.isDefaultLocalCredential();
            dashboardView.setHeaderEnabled(isNetworkEnable);
            dashboardView.setInfoVisible(true);
            synchronized (this) {
                // At network level the pager is not built here; the membership task gets the
                // shared handler and a MembershipResultListener bound to this activity.
                new FetchOrgMembersTask(this, handler, new MembershipResultListener(this));
            }
        }
        else {
            // Org level needs no membership data, so the pager is built right away with the header
            // off.
            setupViewPager();
            dashboardView.setHeaderEnabled(false);
        }

        // Intercom: attach the current hv and network to the user
        if(EzmApplication.IntercomHelper.initialized && EzmApplication.IntercomHelper.loginPending) {
            // Uses the globally selected org rather than the intent's orgId, and this local
            // orgComponent shadows the field. updateUser is still called, with no custom
            // attributes, when that org is not cached.
            String OrgId = EzmUtils.getOrgIDSelected();
            UserAttributes.Builder userAttributesBuilder = new UserAttributes.Builder();
            if (OrgId!=null&&EzmUtils.getOrgIDInfo(OrgId) != null) {
                OrgComponent orgComponent = EzmUtils.getOrgIDInfo(OrgId);
                if (hvId != null) userAttributesBuilder.withCustomAttribute("hv_id", hvId).
                        withCustomAttribute("hv_name", orgComponent.getHvName(hvId));
                if (hvId != null && networkId != null) {
                    final NetworkHierarchy network = orgComponent.getNetwork(hvId, networkId);
                    if (network != null) {
                        userAttributesBuilder.withCustomAttribute("network_id", network.getId()).
                                withCustomAttribute("network_name", network.getName());
                    }
                }
            }

            Intercom.client().updateUser(userAttributesBuilder.build(), new EmptyIntercomCallback());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        currentTab = 3;

        if(orgComponent == null) orgComponent = EzmUtils.getOrgIDInfo(orgId);
        OrgStatInfo orgInfo = orgComponent == null ? null : orgComponent.getOrgInfo();
        // Missing org info counts as an inventory count of 0, so the empty-state dialog also
        // appears when the org data is not cached.
        if((orgInfo==null ? 0 : orgInfo.getInventoryCount()) == 0) {
            inventoryLoader = new EmptyStateDialog(this, new DashboardActivityCallbackB(this));
            inventoryLoader.show();
        }

        // Only for admins on a network, only while no inventory dialog is marked as shown, and an
        // uncached network counts as 0 devices. Example: an admin network with org inventory but
        // no devices gets the DashboardActivityCallbackC dialog.
        if (networkId != null && isAdmin &&
                (inventoryLoader==null || !inventoryLoader.shown) &&
                (orgComponent.getNetwork(hvId, networkId) != null ?
                        orgComponent.getNetwork(hvId, networkId).getDeviceCount() : 0) == 0
        ) {
            inventoryLoader = new EmptyStateDialog(this, new DashboardActivityCallbackC(this));
            inventoryLoader.show();
        }
    }

    /**
     * Shows registration form activity.
     */
    public static void startRegisterActivity(DashboardActivity activity, boolean isLocal) {
        // Result 10001 is set before launching, so when a local registration returns to request
        // 1000 and onActivityResult calls finish(), the caller receives it. Non-local launches use
        // 1002, which only reloads device lists.
        activity.setResult(10001);
        Intent intent = new Intent(activity, RegisterMainViewActivity.class);
        intent.putExtra("PARAMS_HV_ID", activity.hvId);
        intent.putExtra("PARAMS_NETWORK_ID", activity.networkId);
        intent.putExtra("PARAMS_HAS_GATEWAY", activity.isGatewaySupported());
        activity.startActivityForResult(intent, isLocal ? 1000 : 1002);
    }

    /**
     * Shows inventory selection activity.
     */
    public static void startSelectInventoryActivity(DashboardActivity activity, boolean isLocal) {
        Intent intent = new Intent(activity, SelectInventoryActivity.class);
        intent.putExtra("PARAMS_HV_ID", activity.hvId);
        intent.putExtra("PARAMS_NETWORK_ID", activity.networkId);
        // Local launches use 1001, whose reply may ask the dashboard to close; others use 1002.
        activity.startActivityForResult(intent, isLocal ? 1001 : 1002);
    }

    public void startActivityWithBundle(Class activityClass, Bundle argBundle) {
        Intent intent = new Intent(this, activityClass);
        // The caller's bundle is changed in place: the timezone ID, under the PARAMS_TIMESTAMP
        // key, and the admin flag are added before it is copied into the intent. Request 100 sends
        // a RESULT_OK reply on to the device fragment.
        argBundle.putString("PARAMS_TIMESTAMP", timezone);
        argBundle.putBoolean("PARAMS_IS_ADMIN", isAdmin);
        intent.putExtras(argBundle);
        startActivityForResult(intent, 100);
    }

    public void maybeShowSsidWizard(boolean result) {
        // must be admin
        if(!result || networkId == null || !isAdmin) return;

        // only if loading dialog dismissed
        if(inventoryLoader!=null && inventoryLoader.shown) return;

        // only show wizard for the first time
        if(EzmUtils.isShowedSSIDWizardBefore(this, networkId)) return;

        try {
            // A network with no APs returns before any history is written, so a later call can
            // still open the wizard once APs exist.
            if ((orgComponent.getNetwork(hvId, networkId).getApCounts() == 0))
                return;
            if(dashboardView.currentTab!=3) {
                // The wizard starts from tab 3, so that tab is selected first when another is
                // showing.
                dashboardView.bottomNav.setSelectedItemId(dashboardView.getNavigationId(3));
            }
            EzmUtils.setSSIDWizardHistory(this, networkId);
            // History is written before the delayed launch. This 250 ms post and the 500 ms one
            // below use new Handlers, not the handler field, so onStop does not remove them.
            new Handler().postDelayed(() -> startRegisterActivity(this, false), 250);
        } catch (Exception e) {
            // Any exception in the lookup, such as the network missing from the cache, falls back
            // to inventory selection after 500 ms with no wizard history written.
            e.printStackTrace();
            new Handler().postDelayed(() -> startSelectInventoryActivity(this, false), 500);
        }
    }

    /**
     * Non-admins never get the option enabled.
     */
    public void setRefreshing(boolean show) {
        // Net effect: ssidEnabled equals show for admins and is false for everyone else, and the
        // icon is refreshed either way.
        if(isAdmin) {
            dashboardView.ssidEnabled = show;
            dashboardView.updateSsidIcon();
        } else {
            dashboardView.ssidEnabled = false;
            dashboardView.updateSsidIcon();
        }
    }

    public final void setupViewPager() {
        final boolean isNetwork = networkId != null;
        DashboardPagerAdapter adapter = new DashboardPagerAdapter(getSupportFragmentManager(), getLifecycle(), isNetwork, timezone);
        // Each page the adapter creates is cast to TouchListener, so every page must implement it
        // or this throws ClassCastException.
        for (Fragment fragment : adapter.fragments)
            addTouchListener((TouchListener) fragment);

        // An offscreen limit equal to the page count keeps all pages alive, and with swiping
        // disabled the bottom navigation is the only way to change pages.
        dashboardView.pager.setOffscreenPageLimit(adapter.getItemCount());
        dashboardView.pager.setUserInputEnabled(false);
        dashboardView.pager.setAdapter(adapter);

        Menu menu = dashboardView.bottomNav.getMenu();
        MenuItem item = menu.getItem(3);
        // Menu item 3 is shown only on a network dashboard.
        item.setVisible(isNetwork);

        // start tab: 3 for an SSID notification, 1 for a device notification or inventory type, else 0
        int tab = 1;
        if (notificationType != null) {
            switch (notificationType) {
                case SSID:
                    tab = 3;
                    break;
                case Device_AP:
                case Device_Switch:
                case Device_Gateway:
                    break;
                default:
                    tab = -1;
                    break;
            }
        } else if (inventoryType == null) {
            tab = -1;
        }
        // Example: a Device_Switch notification keeps tab 1, while any other non-SSID type sets
        // -1, which maps to tab 0. The bottom navigation is then synced to the tab the navigator
        // reports as current.
        dashboardView.selectTab(tab != -1 ? tab : 0);
        dashboardView.bottomNav.setSelectedItemId(dashboardView.getNavigationId(dashboardView.currentTab));
        // Registered after the initial setSelectedItemId, so the starting selection does not pass
        // through BottomNavListener.
        dashboardView.bottomNav.setOnNavigationItemSelectedListener(new BottomNavListener(dashboardView, 3));
    }

    public void showInventoryItem(SortDialog.SortScope scope) {
        dashboardView.bottomNav.setSelectedItemId(dashboardView.getNavigationId(1));
        // Page 1 must be a DeviceFragment; its inner pager moves to the sub-tab for the requested
        // sort scope.
        DeviceFragment deviceFragment = (DeviceFragment)dashboardView.getFragment(1);
        deviceFragment.pager.setCurrentItem(deviceFragment.tabIndexOf(scope));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent argIntent) {
        // A registration started locally returns here, and finishing hands the caller the 10001
        // set in startRegisterActivity.
        if(requestCode == 1000) {
            finish();
        } else if(requestCode == 1001) {
            // A missing reply intent counts as no finish request.
            Boolean finish = argIntent != null? argIntent.getBooleanExtra("RESULT_PARAMS_FINISH", false) : false;
            if(finish) {
                finishRequested = true;
                onBackPressed();
            } else {
                super.onActivityResult(requestCode, resultCode, argIntent);
            }
        } else if(requestCode == 1002) {
            // The AP and switch lists are reloaded from offset 0 every time; ezmaster and gateway
            // lists only when the fragment has them.
            final DeviceFragment deviceFragment = (DeviceFragment)dashboardView.getFragment(1);
            deviceFragment.loadAps(0, null);
            deviceFragment.loadSwitches(0, null);
            if(deviceFragment.hasEzmasters)
                deviceFragment.loadEzmasters(0, null);
            if(deviceFragment.hasGateways)
                deviceFragment.loadGateways(0, null);
        } else if(requestCode == 1003) {
            if(argIntent != null) {
                if (argIntent.getBooleanExtra("PARAMS_IS_UPDATED", false)) {
                    if (argIntent.getBooleanExtra("PARAMS_IS_UPDATED_LOCAL_CREDENTIAL", false)) {
                        dashboardView.setHeaderEnabled(false);
                    }

                    // The updated network arrives as JSON, and its name is written to the cached
                    // network, the networkName field and the title.
                    UpdateNetwork updateNetwork = new Gson().fromJson(argIntent.getStringExtra("PARAMS_UPDATED_NETWORK"), UpdateNetwork.class);
                    orgComponent.getNetwork(hvId, networkId).updateName(updateNetwork.name);
                    networkName = updateNetwork.name;
                    dashboardView.titleView.setText(networkName);
                }
            }
        } else if(resultCode == RESULT_OK) {
            if(requestCode == 100) {
                ((DeviceFragment)dashboardView.getFragment(1)).onActivityResult(requestCode, resultCode, argIntent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, argIntent);
        }
    }

    public OrgComponent getOrgComponent() {
        // Re-reads the org from EzmUtils when onCreate could not find it; the result can still be
        // null.
        if (orgComponent == null) orgComponent = EzmUtils.getOrgIDInfo(orgId);
        return orgComponent;
    }

    public boolean isGatewaySupported() {
        if (networkId == null) {
            // org level
            return getOrgComponent().isSupportGateway();
        } else {
            NetworkHierarchy network = getOrgComponent().getNetwork(hvId, networkId);
            // Example: a network whose gateway count is null or 0 reports false even when full
            // gateway support is on.
            return EzmUtils.isFullSupportGateway() && network != null && network.getGatewayCount() != null && network.getGatewayCount() > 0;
        }
    }

    public void updateFragmentQuery(int fragmentIndex, String query) {
        try {
            // Lookup exceptions are printed and swallowed, so a bad index leaves every query
            // unchanged.
            Fragment fragment = dashboardView.getFragment(fragmentIndex);
            if(fragment instanceof DashboardListener)
                ((DashboardListener)fragment).setQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The original intent is returned as data, so the caller gets back the extras it sent.
        setResult(finishRequested ? 10002 : RESULT_OK, getIntent());
        super.onBackPressed();
    }

    @Override
    public int getActiveListenerIndex() {
        return dashboardView.currentTab;
    }

    public boolean isNotificationDirect() {
        return notificationDirect;
    }

    @Override
    public void onStop() {
        if(isFinishing()) {
            // Pending handler work is dropped only when the activity is really finishing, not on a
            // temporary stop.
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }
}
