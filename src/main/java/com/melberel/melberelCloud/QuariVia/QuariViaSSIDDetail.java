/*
 * Runs a five-tab editor for one wireless SSID profile, with the activity acting as the callback
 * target for every tab fragment. onCreate reads the org, hv and network ids from the intent, then
 * either parses the SSID JSON passed in or looks the SSID up by name. setupSsidData builds the
 * tabs and fragments, and loadSsidDetails fetches the server profile and pushes it to the attached
 * fragments through SsidEditorCallbacks.showDetails. Fragment callbacks (save, RADIUS plans, VLAN
 * rename, Facebook Wi-Fi pairing, delete) each run an EzmAsyncTask against the client and then
 * reload or resync. The save button's visibility doubles as the shared unsaved-edits flag,
 * setLoading's overlay blocks touches during requests, and the awaitingCaptivePortal and
 * pendingTabRevert flags change how the next load result is applied.
 */
package com.melberel.melberelCloud.QuariVia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.base.FragmentHostActivity;
import app.dashboard.handlers.DashboardPositionClickListener;
import app.dialog.RegularDialog;
import app.ui.dispatch2.DispatchRunnable;
import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import app.handlers.DispatchClickListener;
import app.quarivia.VlanLoadResultListener;
import app.quarivia.RadiusPlansResultListener;
import app.quarivia.SsidDetailClickListener;
import app.quarivia.SsidDetailFetchTask;
import app.quarivia.SsidListTask;
import app.quarivia.SsidLookupListener;
import app.quarivia.SsidVlanFetchTask;
import pelmenix.FragmentTabAdapter;
import app.dispatch2.SwitchRunnable;
import app.ssid.ScheduleFragment;
import app.ssid.SplashPageFragment;
import app.ssid.SsidDetailView;
import app.ssid.SsidEditorCallbacks;
import app.ssid.TrafficShapingFragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.pelvato.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.lorsara.util.pelvato.model.SplashPageTemplate;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import my.NonSwipeViewPager;
import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is kept in public fields, and several helpers, such as SsidDetailClickListener,
 * ClickHandler and the SSID fetch tasks, are constructed with this activity.
 */
public class QuariViaSSIDDetail extends FragmentHostActivity implements SsidDetailView, WirelessSsidFragment.WirelessListener, TrafficShapingFragment.TrafficFragmentListener, CaptivePortalFragment.OnCaptivePortalFragmentListener, SplashPageFragment.OnSplashFragmentListener, ScheduleFragment.OnScheduleFragmentListener {
    @SuppressWarnings("FieldCanBeLocal")
    public ConstraintLayout backLayout, loadingLayout;
    public TextView titleView, saveView;
    public NonSwipeViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Created during field initialisation, so it is bound to the activity's main looper; it is
     * passed to most EzmAsyncTask instances and to the lookup and reload tasks.
     */
    public final Handler handler = new Handler();
    /**
     * ssidId is set in setupSsidData from the parsed JSON, and the SSID requests below send it
     * with orgId, hvId and networkId, except the VLAN rename and Facebook unpairing.
     */
    public String orgId, hvId, networkId, networkName, ssidId;
    /**
     * Replaced by each successful loadSsidDetails; saveDetails reads its captive_portal when
     * deciding whether to send the front-desk URL.
     */
    public SsidDetails ssidDetails;
    public boolean notificationDirect = false, orgNetworkAdmin = false, apProfessional = false;

    public final java.util.List<NetworkVLAN> vlanList = new ArrayList<>();
    /**
     * Returned as is by getVlanNames, so callers share this map; nothing in this class writes to
     * it.
     */
    public final Map<Integer, String> tabTitles = new HashMap<>();
    /**
     * Returned as is by getSsidNames, so callers share this list; nothing in this class writes to
     * it.
     */
    public final List<String> tabNames = new ArrayList<>();
    public RegularDialog unsavedDialog, confirmDialog;
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * When true, onResume leaves the screen, and a successful save that returns no Facebook auth
     * URL exits instead of reloading.
     */
    public boolean finishOnResume = false;
    /**
     * When set, the next successful load moves the pager to previousTab, or an error in
     * showErrorAndRevert moves it to currentTab; both then clear the flag and re-attach
     * tabListener.
     */
    public boolean pendingTabRevert = false;
    /**
     * Makes the next loadSsidDetails result update only the Facebook Wi-Fi state of the captive
     * portal tab and the splash tab instead of every tab; both result handlers clear it.
     */
    public boolean awaitingCaptivePortal = false;
    /**
     * Set in onTabUnselected, so while onTabSelected runs it holds the tab being left.
     */
    public int currentTab = 0;
    /**
     * Set in onTabSelected to the tab just tapped.
     */
    public int previousTab = 0;
    /**
     * Extra template requests allowed when a listing comes back empty; set back to 2 after a
     * non-empty listing or once retries run out.
     */
    public int templateRetries = 2;
    public static final int ZERO = 0;

    @Override
    public void onFacebookPairing(String url) {
        // Opens the URL in a Custom Tab tinted with the toolbar colour
        CustomTabColorSchemeParams colorSchemeParams = new CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.background_tool_bar))
                .setToolbarColor(ContextCompat.getColor(this, R.color.background_tool_bar))
                .build();
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(colorSchemeParams)
                .build();
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    @Override
    public void onBackPressed() {
        // While the loading overlay is visible the back key does nothing, until setLoading(false)
        // hides it.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // A visible save button means unsaved edits, so the user is offered Save or Discard
        // instead of leaving.
        if (saveView.getVisibility() == View.VISIBLE) {
            (unsavedDialog = new RegularDialog(this, getString(R.string.UnsavedTitle),
                    getString(R.string.UnsavedMessage),
                    getString(R.string.Save), new SsidDetailClickListener(this, 0),
                    getString(R.string.Discard), new ClickHandler(this, 8))).dialog.show();
        } else {
            exitScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView (R.layout.activity_org_tab_ssiddetail);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);
        loadingLayout = findViewById(R.id.cl_loading);
        backLayout = findViewById(R.id.cl_back); //返回
        titleView = findViewById(R.id.tv_title); //標題
        saveView = findViewById(R.id.tv_save);

        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.view_pager);

        // The page-change listener keeps the tab strip in step with pager moves, while tabListener
        // drives the pager from tab taps.
        backLayout.setOnClickListener(new DispatchClickListener(this, 5));
        saveView.setOnClickListener(new SsidDetailClickListener(this, 1));
        tabLayout.addOnTabSelectedListener(tabListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //檢查是否有訊息通知直接開啟
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        hvId = intent.getStringExtra("hvId");
        networkId = intent.getStringExtra("networkId");
        networkName = intent.getStringExtra("network_name");
        notificationDirect = intent.getBooleanExtra("notificationDirect", false);
        String ssid = intent.getStringExtra("ssid");
        titleView.setText(ssid);

        OrgComponent orgComponent = EzmUtils.getOrgIDInfo(orgId);
        // Both permission flags stay false when no org info is found for orgId.
        apProfessional = orgComponent != null && orgComponent.isApProfessional();
        orgNetworkAdmin = orgComponent != null && orgComponent.isOrgNetworkAdmin(hvId, networkId);
        // Show loading initially
        setLoading(true);
        templateRetries = 2;
        // A notification launch looks the SSID up by the name in the "ssid" extra; any other
        // launch builds the tabs at once from KEY_PARAM_SSID_DATA.
        if (notificationDirect) {
            setLoading(true);
            SsidLookupListener ssidListener = new SsidLookupListener(this, ssid);
            new SsidListTask(this, handler, ssidListener);
        } else {
            setupSsidData(intent.getStringExtra("KEY_PARAM_SSID_DATA"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // finishOnResume closes the screen on return; when notificationDirect is set, exitScreen
        // also opens the dashboard.
        if (finishOnResume) {
            exitScreen();
        } else if (getCurrentFragment() instanceof CaptivePortalFragment) {
            CaptivePortalFragment fragment = (CaptivePortalFragment) getCurrentFragment();
            boolean isFacebookWiFiToBePaired = fragment.captiveSwitch.isChecked() &&
                "facebook_wifi".equals(fragment.ssidDetails.captive_portal.auth_type);
            if (isFacebookWiFiToBePaired) {
                setLoading(true);
                loadSsidDetails();
                // loadSsidDetails' handlers read this flag only when the result arrives, and they
                // then route it into the captive-portal branch.
                awaitingCaptivePortal = true;
            }
        }
    }

    /**
     * Appends five tabs and five fragments on every call, so it is meant to run once per activity;
     * a second call would double both.
     */
    public final void setupSsidData(String ssidDataJson) {
        Gson gson = new Gson();
        String json = ssidDataJson;
        Class<SsidDetails> clazz = SsidDetails.class;
        // A null ssidDataJson makes Gson return null, and reading its id on the next line then
        // throws a NullPointerException.
        ssidDetails = gson.fromJson(json, clazz);
        ssidId = ssidDetails.id;
        TabLayout tabLayout = this.tabLayout;
        // Tab order fixes fragment positions: 0 Wireless, 1 Bandwidth Limit, 2 Captive Portal, 3
        // Splash Page, 4 WiFi Schedule. The getFragmentAt(3) calls elsewhere rely on the splash
        // page being at index 3.
        TabLayout.Tab tab = tabLayout.newTab();
        Resources resources = this.getResources();
        tab.setText(resources.getString(R.string.Wireless));
        tabLayout.addTab(tab);
        tabLayout = this.tabLayout;
        tab = tabLayout.newTab();
        resources = this.getResources();
        tab.setText(resources.getString(R.string.Bandwidth_Limit));
        tabLayout.addTab(tab);
        tabLayout = this.tabLayout;
        tab = tabLayout.newTab();
        resources = this.getResources();
        tab.setText(resources.getString(R.string.Captive_Portal));
        tabLayout.addTab(tab);
        tabLayout = this.tabLayout;
        tab = tabLayout.newTab();
        resources = this.getResources();
        tab.setText(resources.getString(R.string.Splash_Page));
        tabLayout.addTab(tab);
        tabLayout = this.tabLayout;
        tab = tabLayout.newTab();
        resources = this.getResources();
        tab.setText(resources.getString(R.string.WiFi_Schedule));
        tabLayout.addTab(tab);

        // Each fragment gets the same ids and the original launch JSON as arguments; the server
        // copy reaches them later through showDetails.
        Fragment wirelessFragment = new WirelessSsidFragment();
        Bundle wirelessArgs = new Bundle();
        wirelessArgs.putString("orgId", orgId);
        wirelessArgs.putString("hvId", hvId);
        wirelessArgs.putString("networkId", networkId);
        wirelessArgs.putString("KEY_PARAM_SSID_DATA", ssidDataJson);
        wirelessFragment.setArguments(wirelessArgs);
        fragments.add(wirelessFragment);

        Fragment trafficFragment = new TrafficShapingFragment();
        Bundle trafficArgs = new Bundle();
        trafficArgs.putString("orgId", orgId);
        trafficArgs.putString("hvId", hvId);
        trafficArgs.putString("networkId", networkId);
        trafficArgs.putString("KEY_PARAM_SSID_DATA", ssidDataJson);
        trafficFragment.setArguments(trafficArgs);
        fragments.add(trafficFragment);

        Fragment captivePortalFragment = new CaptivePortalFragment();
        Bundle captivePortalArgs = new Bundle();
        captivePortalArgs.putString("orgId", orgId);
        captivePortalArgs.putString("hvId", hvId);
        captivePortalArgs.putString("networkId", networkId);
        captivePortalArgs.putString("KEY_PARAM_SSID_DATA", ssidDataJson);
        captivePortalFragment.setArguments(captivePortalArgs);
        fragments.add(captivePortalFragment);

        Fragment splashPageFragment = new SplashPageFragment();
        Bundle splashPageArgs = new Bundle();
        splashPageArgs.putString("orgId", orgId);
        splashPageArgs.putString("hvId", hvId);
        splashPageArgs.putString("networkId", networkId);
        splashPageArgs.putString("KEY_PARAM_SSID_DATA", ssidDataJson);
        splashPageFragment.setArguments(splashPageArgs);
        fragments.add(splashPageFragment);

        Fragment scheduleFragment = new ScheduleFragment();
        Bundle scheduleArgs = new Bundle();
        scheduleArgs.putString("orgId", orgId);
        scheduleArgs.putString("hvId", hvId);
        scheduleArgs.putString("networkId", networkId);
        scheduleArgs.putString("KEY_PARAM_SSID_DATA", ssidDataJson);
        scheduleFragment.setArguments(scheduleArgs);
        fragments.add(scheduleFragment);

        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // A page limit equal to the page count lets the pager create and keep all five fragments,
        // so the isAdded checks in loadSsidDetails and loadSplashTemplates can pass for every tab.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        viewPager.setAdapter(tabAdapter);
        // After the first page is selected, a fresh profile is fetched and the splash templates
        // are requested 500 ms later on the handler.
        viewPager.setCurrentItem(0);

        // 載入 SSID 詳情
        loadSsidDetails();

        // 延遲載入落地頁範本
        handler.postDelayed(this::loadSplashTemplates, 500L);
    }

    /**
     * TabLayout dispatches onTabUnselected for the old tab before onTabSelected for the new one,
     * and this listener relies on that order.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override public void onTabReselected(TabLayout.Tab tab) {}
        @Override public void onTabSelected(TabLayout.Tab tab) {
            // previousTab is overwritten before the check, so it already names the tapped tab,
            // while previousPosition keeps the earlier value for the Discard action.
            final int position = tab.getPosition();
            final int previousPosition = previousTab;
            previousTab = position;
            // With unsaved edits the tap is undone. Listeners are removed so that re-selecting the
            // old tab (currentTab) fires no callbacks, and tabListener stays detached until code
            // re-adds it, as loadSsidDetails and showErrorAndRevert do when pendingTabRevert is
            // set.
            if (saveView.getVisibility() == View.VISIBLE) {
                tabLayout.clearOnTabSelectedListeners();
                TabLayout.Tab tabCurrent = tabLayout.getTabAt(currentTab);
                Objects.requireNonNull(tabCurrent);
                tabCurrent.select();
                unsavedDialog = new RegularDialog (QuariViaSSIDDetail.this,
                        getString(R.string.UnsavedTitle),
                        getString(R.string.UnsavedMessage),
                        getString(R.string.Save),
                        new ClickDispatcher(QuariViaSSIDDetail.this, 7),
                        getString(R.string.Discard),
                        new DashboardPositionClickListener(QuariViaSSIDDetail.this, previousPosition, 2));
                unsavedDialog.dialog.show();
            } else {
                // No unsaved edits: the pager follows the tapped tab, since previousTab now equals
                // position.
                viewPager.setCurrentItem(previousTab);
                getFragmentAt(currentTab);
            }
        }

        // Records the tab being left in currentTab and asks it to refresh; the cast means any
        // attached fragment must implement SsidEditorCallbacks.
        @Override public void onTabUnselected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            currentTab = position;
            Fragment fragment = getFragmentAt(position);
            if (fragment != null && fragment.isAdded()) {
                SsidEditorCallbacks listener = (SsidEditorCallbacks) fragment;
                listener.onRefresh ();
            }
        }
    };

    /**
     * 取得當前顯示的 Fragment
     */
    public final Fragment getCurrentFragment() {
        // position is -1 when no tab is selected. Any exception from the cast or getItem,
        // including the one from a null adapter before setupSsidData, yields null.
        int position = tabLayout.getSelectedTabPosition();
        try {
            return ((FragmentTabAdapter) viewPager.getAdapter()).getItem(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 取得指定位置的 Fragment
     */
    public final Fragment getFragmentAt(int position) {
        // Unlike getCurrentFragment, only a null adapter is handled here; any position is passed
        // straight to getItem.
        FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager.getAdapter();
        if (adapter == null) return null;
        return adapter.getItem(position);
    }

    @Override
    public boolean isChecked() {
        // Reports the AP-professional flag computed in onCreate.
        return apProfessional;
    }

    /**
     * 載入 SSID 詳情
     */
    public final void loadSsidDetails() {
        // Fetches the profile for ssidId and applies it in one of two ways, chosen by
        // awaitingCaptivePortal. This method shows no overlay itself, so callers that want one
        // call setLoading(true) first.
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                SsidDetails details = (SsidDetails) result;
                // The field is replaced before anything else, so later saves read the fetched
                // captive_portal.
                ssidDetails = details;

                if (awaitingCaptivePortal) {
                    awaitingCaptivePortal = false;
                    if (getCurrentFragment() instanceof CaptivePortalFragment) {
                        CaptivePortalFragment fragment = ((CaptivePortalFragment) getCurrentFragment());
                        Boolean isFacebookWiFiPaired = details.captive_portal.isFacebookWiFiPaired;
                        String facebookWifiPageName = details.captive_portal.facebookWifiPageName;
                        String facebookWifiAuthUrl = details.captive_portal.facebookWifiLinkPage;
                        // A null paired flag in the response is treated as unpaired. For example,
                        // paired true with a null page name hides the Facebook layout and sets the
                        // text to the paired message.
                        if (isFacebookWiFiPaired != null) {
                            fragment.ssidDetails.captive_portal.isFacebookWiFiPaired = isFacebookWiFiPaired;
                            fragment.updateFacebookViews(isFacebookWiFiPaired);
                            fragment.ssidDetails.captive_portal.facebookWifiPageName = facebookWifiPageName;
                            if (isFacebookWiFiPaired) {
                                if (facebookWifiPageName != null && !facebookWifiPageName.isEmpty()) {
                                    fragment.facebookLayout.setVisibility(View.VISIBLE);
                                    fragment.facebookPageName.setText(facebookWifiPageName);
                                } else {
                                    fragment.facebookLayout.setVisibility(View.GONE);
                                    fragment.facebookPageName.setText(fragment.requireContext().getString(R.string.FacebookWiFiPairedMessage));
                                }
                            }
                            fragment.ssidDetails.captive_portal.facebookWifiLinkPage = facebookWifiAuthUrl;
                        } else {
                            fragment.ssidDetails.captive_portal.isFacebookWiFiPaired = false;
                            fragment.updateFacebookViews(false);
                        }
                        setLoading(false);
                    }
                    // In this branch the splash tab is the only other fragment that receives the
                    // new details.
                    Fragment splashFragment = getFragmentAt(3);
                    Objects.requireNonNull(splashFragment);
                    ((SsidEditorCallbacks) splashFragment).showDetails(details);
                } else {
                    // Every attached fragment receives the details; an attached fragment that does
                    // not implement SsidEditorCallbacks raises a RuntimeException.
                    int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                    for (int i = 0; i < count; i++) {
                        Fragment fragment = getFragmentAt(i);
                        if (fragment != null && fragment.isAdded()) {
                            if (!(fragment instanceof SsidEditorCallbacks)) {
                                throw new RuntimeException(fragment + " must implement OnWirelessListener");
                            }
                            // A missing id in the fetched profile is filled in from ssidId before
                            // a fragment sees it.
                            if(details.id == null) details.id = ssidId;
                            SsidEditorCallbacks listener = (SsidEditorCallbacks) fragment;
                            listener.showDetails(details);
                        }
                    }
                    // A fresh load drops the unsaved-edits flag.
                    if (saveView.getVisibility() == View.VISIBLE) {
                        saveView.setVisibility(View.INVISIBLE);
                    }
                    // Completes a held-back tab switch: the pager moves to previousTab and
                    // tabListener, detached in onTabSelected, is attached again.
                    if (pendingTabRevert) {
                        pendingTabRevert = false;
                        viewPager.setCurrentItem(previousTab);
                        tabLayout.addOnTabSelectedListener(tabListener);
                    }
                    setLoading(false);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // A failed pairing check only clears its flag; any other failed load also hides
                // the save button, discarding the unsaved-edits flag.
                if (awaitingCaptivePortal) {
                    awaitingCaptivePortal = false;
                } else {
                    saveView.setVisibility(View.INVISIBLE);
                }
                setLoading(false);
            }
        };
        // Only construction appears here; getResult fetches the profile and parses it into
        // SsidDetails for resultListener.
        new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                return EzmGsonUtils.parseJsonResult(SsidDetails.class,
                        EzmUtils.getEzmClient().getSsidProfile(orgId, hvId, networkId, ssidId));
            }

            @Override
            public void setFinish() {}
        };
    }

    @Override
    public void onPlanSelected(SsidDetails.MelberelRadiusPlan plan) {
        setLoading(true);
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                JSONObject response = (JSONObject) result;
                Fragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof CaptivePortalFragment) {
                    try {
                        CaptivePortalFragment fragment = ((CaptivePortalFragment) currentFragment);
                        String versionId = response.getString("id");
                        List<SsidDetails.MelberelRadiusPlan> plans = fragment.ssidDetails.melberel_radius_plans;
                        // With three plans in the list, the returned id lands on index 2.
                        plans.get(plans.size() - 1).id = versionId;
                        // ssidDataJson is re-serialised so the fragment's JSON copy carries the
                        // new id.
                        fragment.ssidDataJson = new Gson().toJson(fragment.ssidDetails);
                        fragment.planAdapter.setPlans(plans);
                        setLoading(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        reloadSsid(QuariViaSSIDDetail.this);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                reloadSsid(QuariViaSSIDDetail.this);
            }
        };
        new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                JsonElement jsonElement = EzmUtils.getEzmClient().createRadiusPlan(orgId, hvId, networkId, ssidId, plan);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonElement.toString());
                } catch (JSONException e) {
                    // An unparsable body becomes an empty JSONObject, which then makes
                    // getString("id") throw and leads to reloadSsid.
                    jsonObject = new JSONObject();
                }
                return jsonObject;
            }

            @Override
            public void setFinish() {}
        };
    }

    /**
     * The plan is already gone from the fragment's list; a failed delete reloads the SSID.
     */
    @Override
    public void onPlanRemoved(String planId) {
        setLoading(true);
        new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                // The fragment's list is left as it is; only the overlay is cleared.
                setLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                reloadSsid(QuariViaSSIDDetail.this);
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                return EzmUtils.getEzmClient().deleteRadiusPlan(orgId, hvId, networkId, ssidId, planId);
            }

            @Override
            public void setFinish() {}
        };
    }

    /**
     * Takes the activity explicitly. It clears the overlay, shows a cancelable note with the
     * message, and undoes a pending tab switch by returning the pager to currentTab, the tab being
     * left.
     */
    public static void showErrorAndRevert(QuariViaSSIDDetail self, String message) {
        self.setLoading(false);
        RegularDialog dialog = new RegularDialog(self,
                self.getString(R.string.Note),
                message,
                self.getString(R.string.OK));
        dialog.setCancelableFlag(true);
        dialog.dialog.show();
        if (self.pendingTabRevert) {
            self.pendingTabRevert = false;
            self.viewPager.setCurrentItem(self.currentTab);
            self.tabLayout.addOnTabSelectedListener(self.tabListener);
        }
    }

    @Override
    public void refreshSsid() {
        reloadSsid(this);
    }

    /**
     * Shows the overlay and hands the fetch to SsidDetailFetchTask with RadiusPlansResultListener,
     * a different path from loadSsidDetails. The plan and setting handlers here use it to resync
     * after a failure.
     */
    public static void reloadSsid(QuariViaSSIDDetail self) {
        self.setLoading(true);
        RadiusPlansResultListener listener = new RadiusPlansResultListener(self);
        new SsidDetailFetchTask(self, self.handler, listener);
    }

    public final void exitScreen() {
        // A notification launch has no screen below it, so the dashboard is opened with the
        // network extras and the SSID destination tag before finishing.
        if (notificationDirect) {
            Intent intent = new Intent(QuariViaSSIDDetail.this, DashboardActivity.class);
            intent.putExtra("hvId", hvId);
            intent.putExtra("orgId", orgId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("name", networkName);
            intent.putExtra("app_destination", EzmUtils.NotificationType.SSID.getTag());
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCaptivePortalChanged() {
        setLoading(true);
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                JSONObject response = (JSONObject) result;
                try {
                    // Only a 200 code that carries facebook_wifi_auth_url changes the fragment,
                    // marking it unpaired until the user completes pairing.
                    if (response.getInt("code") == 200 && response.has("facebook_wifi_auth_url")) {
                        CaptivePortalFragment fragment = ((CaptivePortalFragment) getCurrentFragment());
                        String authUrl = response.getString("facebook_wifi_auth_url");
                        fragment.ssidDetails.captive_portal.isFacebookWiFiPaired = false;
                        fragment.updateFacebookViews(false);
                        fragment.ssidDetails.captive_portal.facebookWifiAuthUrl = authUrl;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadSsidDetails();
                }
                setLoading(false);
            }
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                setLoading(false);
            }
        };
        new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                JsonElement jsonElement = EzmUtils.getEzmClient().requestFacebookWifiAuth(orgId, hvId, networkId, ssidId);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonElement.toString());
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                return jsonObject;
            }

            @Override
            public void setFinish() {}
        };
    }

    @Override
    public void saveDetails(SsidDetails details) {
        // The result is marked as updated before sending, so the caller gets KEY_PARAM_IS_UPDATE
        // even if the save fails.
        setResult(100001, getIntent().putExtra("KEY_PARAM_IS_UPDATE", true));
        setLoading(true);
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                JSONObject response = (JSONObject) result;
                try {
                    // Cases: 200 with an auth URL marks the tab unpaired, opens the URL and
                    // reloads; 200 with finishOnResume exits; any other 200 reloads; any other
                    // code shows detailed_message, or an empty message, and reverts the tab
                    // switch.
                    if (response.getInt("code") == 200) {
                        if (response.has("facebook_wifi_auth_url")) {
                            String authUrl = response.getString("facebook_wifi_auth_url");
                            if (getCurrentFragment() instanceof CaptivePortalFragment) {
                                CaptivePortalFragment fragment = ((CaptivePortalFragment) getCurrentFragment());
                                fragment.ssidDetails.captive_portal.isFacebookWiFiPaired = false;
                                fragment.updateFacebookViews(false);
                                fragment.ssidDetails.captive_portal.facebookWifiAuthUrl = authUrl;
                            }
                            // The Custom Tab opens whether or not the captive tab is current, and
                            // loadSsidDetails follows because there is no return.
                            onFacebookPairing(authUrl);
                        } else if (finishOnResume) {
                            saveView.setVisibility(View.INVISIBLE);
                            setLoading(false);
                            exitScreen();
                            return;
                        }
                        loadSsidDetails();
                    } else {
                        // Clears a pairing wait set by onFacebookPaired, so the next load is
                        // applied to every tab.
                        awaitingCaptivePortal = false;
                        String message = response.has("detailed_message")
                                ? response.getString("detailed_message") : "";
                        showErrorAndRevert(QuariViaSSIDDetail.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadSsidDetails();
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                awaitingCaptivePortal = false;
                try {
                    // If showing the error dialog throws, the profile is reloaded instead.
                    showErrorAndRevert(QuariViaSSIDDetail.this, error.detailed_message);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadSsidDetails();
                }
            }
        };
        new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                String url = null;
                // && binds tighter than ||, so the URL is sent when the stored profile's flag is
                // TRUE or the submitted flag is non-null and true. For example, stored null and
                // submitted true gives a URL, while both false gives null.
                if (ssidDetails.captive_portal != null && Boolean.TRUE.equals(ssidDetails.captive_portal.is_send_frontdesk_notification)
                        || details.captive_portal != null && details.captive_portal.is_send_frontdesk_notification != null && details.captive_portal.is_send_frontdesk_notification) {
                    // The front-desk URL is the cloud base URL with networkId and ssidId as query
                    // parameters.
                    url = EzmConfigs.getCloudUrl() + "/frontdesk?networkid=" + networkId + "&ssidid=" + ssidId;
                }
                JsonElement jsonElement = EzmUtils.getEzmClient().updateSsidProfile(orgId, hvId, networkId, ssidId, url, details);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonElement.toString());
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                return jsonObject;
            }

            @Override
            public void setFinish() {}
        };
    }

    @Override
    public void setUnsavedEdits(boolean unsaved) {
        // This sets the unsaved-edits flag that onBackPressed, tabListener and hasUnsavedEdits read.
        saveView.setVisibility(unsaved ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 設定載入狀態
     */
    @Override
    public void setLoading(boolean isLoading) {
        // FLAG_NOT_TOUCHABLE makes the window ignore touches while the overlay shows; the back key
        // is handled separately in onBackPressed.
        if (isLoading) {
            // 顯示Loading. 並鎖定視窗
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else { // 關閉Loading. 並解鎖定視窗
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void setVlanName(int id, String vlanName) {
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                StatusCode statusCode = (StatusCode) result;
                if (statusCode.code == 200) {
                    // On 200 the VLAN list is fetched again with the edited id and name. The
                    // overlay set below is cleared here only on failure or another status code.
                    SwitchRunnable vlanCallback = new SwitchRunnable(QuariViaSSIDDetail.this, id, vlanName, 4);
                    VlanLoadResultListener ssidListener = new VlanLoadResultListener(QuariViaSSIDDetail.this, vlanCallback);
                    new SsidVlanFetchTask(QuariViaSSIDDetail.this, handler, ssidListener);
                } else {
                    setLoading(false);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                setLoading(false);
            }
        };
        // A new Handler bound to the calling thread's looper is used here instead of the shared
        // field.
        new EzmAsyncTask(new Handler(), resultListener) {
            @Override
            public Object getResult() throws Exception {
                // The request body is {"id": id, "name": vlanName}.
                JsonObject body = new JsonObject();
                body.addProperty("id", id);
                body.addProperty("name", vlanName);
                return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().updateVlanName(orgId, hvId, networkId, body));
            }

            @Override
            public void setFinish() {}
        };
        setLoading(true);
    }

    @Override
    public boolean isOrgNetworkAdmin() {
        return orgNetworkAdmin;
    }

    @Override
    public void reloadAsUpdated () {
        // Marks the result as updated, shows the overlay and fetches the profile again.
        setResult(100001, getIntent().putExtra("KEY_PARAM_IS_UPDATE", true));
        setLoading(true);
        loadSsidDetails();
    }

    @Override
    public java.util.List<String> getSsidNames() {
        return tabNames;
    }

    @Override
    public Map<Integer, String> getVlanNames() {
        return tabTitles;
    }

    @Override
    public void onSsidDeleted() {
        setResult(100001, getIntent().putExtra("KEY_PARAM_IS_UPDATE", true));
        setLoading(true);
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                String response = (String) result;
                setLoading(false);
                finish();
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                setLoading(false);
            }
        };
        new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                return EzmUtils.getEzmClient().deleteSsidProfile(orgId, hvId, networkId, ssidId).toString();
            }

            @Override
            public void setFinish() {}
        };
    }

    @Override
    public void onFacebookPaired(String authType) {
        awaitingCaptivePortal = true;
        // This local shadows the ssidDetails field, so saveDetails still reads the activity's
        // stored details for the front-desk check.
        SsidDetails ssidDetails = new SsidDetails();
        ssidDetails.captive_portal = new SsidDetails.CaptivePortal();
        ssidDetails.captive_portal.is_enable = true;
        ssidDetails.captive_portal.auth_type = authType;
        saveDetails(ssidDetails);
    }

    /**
     * Unpairs Facebook Wi-Fi from the SSID, then reloads it whatever the outcome.
     */
    @Override
    public void onFacebookUnpaired(String ssidProfileId) {
        setLoading(true);
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                loadSsidDetails();
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                loadSsidDetails();
            }
        };
        new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                return EzmUtils.getEzmClient().unpairFacebookWifi(orgId, hvId, networkId, ssidProfileId).toString();
            }

            @Override
            public void setFinish() {}
        };
    }

    /**
     * Sends one setting value for the SSID. Success only clears the overlay and leaves the local
     * views as they are, while failure resyncs through reloadSsid.
     */
    public void updateSsidSetting(String value) {
        setLoading(true);
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                JSONObject response = (JSONObject) result;
                setLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                reloadSsid(QuariViaSSIDDetail.this);
            }
        };
        new EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                JsonElement jsonElement = EzmUtils.getEzmClient().updateSsidSetting(orgId, hvId, networkId, ssidId, value);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonElement.toString());
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                return jsonObject;
            }

            @Override
            public void setFinish() {}
        };
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Disables every tab except the first one while locked.
     */
    @Override
    public void setSmartTvMode(boolean isEnabled) {
        // The tab strip is the TabLayout's first child, with one child view per tab; the loop
        // starts at 1, so index 0 stays usable.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabsLocked = isEnabled;
        for (int i = 1; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(!tabsLocked);
            // Locked tabs are drawn at half opacity.
            tabStrip.getChildAt(i).setAlpha(tabsLocked ? 0.5f : 1.0f);
        }
    }

    /**
     * Check whether the parent activity has unsaved data.
     */
    @Override
    public boolean hasUnsavedEdits() {
        return saveView.getVisibility() == View.VISIBLE;
    }

    public JSONArray pendingData = new JSONArray();
    /**
     * Holds the last state passed to setSmartTvMode.
     */
    public boolean tabsLocked = false;

    // load splash page templates
    @Override
    public void loadSplashTemplates() {
        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                String jsonResult = (String) result;
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
            }
        };
        new EzmAsyncTask(handler, listener) {
            @Override
            public Object getResult() throws Exception {
                JsonElement jsonElement = EzmUtils.getEzmClient().listSsidSplashTemplates(orgId, hvId, networkId, ssidId);
                // 解析JSON
                Map<String, List<SplashPageTemplate>> groupedByType = new HashMap<>();
                // Any entry in the array makes the map non-empty, since every entry is added to
                // its type's group.
                JsonArray templates = jsonElement.getAsJsonObject().getAsJsonArray("templates");
                for (int i = 0; i < templates.size(); i++) {
                    JsonObject templateObject = templates.get(i).getAsJsonObject();
                    String type = templateObject.get("type").getAsString();
                    List<SplashPageTemplate> group = null;
                    // The first template of a type creates its list; later ones of that type
                    // append to it.
                    if (groupedByType.containsKey(type) && groupedByType.get(type) != null)
                        group = groupedByType.get(type);
                    else
                        groupedByType.put(type, group = new ArrayList<>());
                    if (group != null)
                        group.add(new Gson().fromJson(templateObject.toString(), SplashPageTemplate.class));
                }
                // Retry while no templates were returned and retries remain
                if (groupedByType.isEmpty() && templateRetries > 0) {
                    templateRetries--;
                    loadSplashTemplates();
                    return jsonElement.toString();
                }
                templateRetries = 2; // Reset retries
                // Check if SplashPageFragment is added to UI
                Fragment fragment = getFragmentAt(3);
                if (fragment instanceof SplashPageFragment && fragment.isAdded()) {
                    // Posting to the main looper makes the fragment update run on the main thread,
                    // whatever thread getResult runs on.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(fragment, groupedByType, 6));
                }
                return jsonElement.toString();
            }

            @Override
            public void setFinish() {}
        };
    }
}
