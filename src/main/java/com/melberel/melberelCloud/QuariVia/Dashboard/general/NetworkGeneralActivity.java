/*
 * Loads one network's general settings from the cloud API, shows them on two tab pages (switch and
 * AP) and sends edits back. loadNetworkGeneral runs an EzmAsyncTask on the shared handler, gives
 * the same parsed NetworkGeneral to both pages, then fetches VLANs if none are held yet.
 * saveNetworkGeneral sends the selected page's data; on HTTP 200 it either finishes the screen or
 * loads again. Whether the apply bar is visible is the unsaved-edits flag: back presses and tab
 * changes check it and show a Save/Discard dialog while it is shown. Load and save share
 * retryCount, and the loading overlay blocks touches while a request runs.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.melberel.pelvato.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.NetworkGeneral;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.lorsara.util.pelvato.model.StatusCode;

import app.ssid.ClickListener;
import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;

import app.ap.general.GeneralCallback;
import app.ap.general.GeneralView;
import app.ap.general.NetworkSwitchGeneralFragment;
import general.NetworkSettingsFragment;
import app.ap.general.VlanFetchListener;
import app.ap.general.VlanFetchTask;
import app.ap.general.NameUpdateListener;
import app.ap.general.NameUpdateTask;
import app.ap.general.VlanView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import my.NonSwipeViewPager;
import my.util.EzmAsyncTask;
import my.util.EzmAsyncTask.PelvaToTaskResultListener;
import my.util.EzmAsyncTask.EzmTaskError;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import app.dialog.RegularDialog;

import pelmenix.FragmentTabAdapter;

import app.dashboard.handlers.TargetActionClickListener;

import pelvato.api.FalconApi;

import app.base.FragmentHostActivity;

public class NetworkGeneralActivity
        extends FragmentHostActivity
        implements GeneralCallback
{
    // Dotted-quad IPv4 address
    public static final Pattern IP_PATTERN = Pattern.compile(
            "^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}(([0-1]?[0-9]{1,2})|" +
                    "(2[0-4][0-9])|(25[0-5]))$");
    public ConstraintLayout backLayout;
    public LinearLayout applyLayout;
    public TabLayout tabLayout;
    public NonSwipeViewPager viewPager;
    public ConstraintLayout loadingLayout;
    public String orgId, hvId, networkId;
    public boolean isNetworkAdmin = false;
    public final List<Fragment> fragments = new ArrayList<>();
    public final Handler handler = new Handler();
    // Attempts left for the current request before giving up
    public int retryCount = 2;
    /**
     * Read only on a successful save: when true the screen closes instead of loading again. A save
     * that does not go through clears it.
     */
    public boolean finishAfterSave = false;
    /**
     * Set when a save comes from the tab-change dialog. The next successful load moves the pager
     * to selectedTabPosition and gives the tab strip its listener back.
     */
    public boolean reloadAfterSave = false;
    /**
     * Tab that was selected before the latest change, written by onTabUnselected. It is used to go
     * back to that tab when unsaved edits block a switch.
     */
    public int pendingTabPosition = 0;
    public int selectedTabPosition = 0;
    public RegularDialog unsavedDialog;
    /**
     * Filled outside this class. A non-empty list makes loadNetworkGeneral skip the VLAN fetch.
     */
    public final List<NetworkVLAN> vlans = new ArrayList<>();

    @Override
    public boolean isValidName(String input) {
        try {
            return input.startsWith("http") && android.util.Patterns.WEB_URL.matcher(input).matches();
        }catch (Exception ignore){
            ignore.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isValidAddress(String input) {
        try {
            return IP_PATTERN.matcher(input).matches();
        }catch (Exception ignore){
            ignore.printStackTrace();
        }
        return false;
    }

    /**
     * "8080" passes, while "0" and "65536" fail. Text that is not a number throws
     * NumberFormatException, which is caught and gives false.
     */
    @Override
    public boolean isValidPort(String input) {
        try {
            int port = Integer.parseInt(input);
            return port >= 1 && port <= 65535;
        }catch (Exception ignore){
            ignore.printStackTrace();
        }
        return false;
    }

    /**
     * Showing the apply bar marks the data as edited. onBackPressed and tabSelectedListener read
     * that to decide whether to prompt.
     */
    @Override
    public void reload() {
        applyLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Hands the id and name to NameUpdateTask with its own new Handler rather than the shared one.
     * Then it raises the blocking overlay.
     */
    @Override
    public void onServerChanged(int id, String name) {
        new NameUpdateTask(this, new Handler()
                , new NameUpdateListener(this, id, name)
                , id, name);
        showLoading(true);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a request is shown as running.
        if (loadingLayout.getVisibility() == View.VISIBLE){
            return;
        }
        // With unsaved edits the user picks Save or Discard in a dialog instead of leaving.
        if (applyLayout.getVisibility() == View.VISIBLE){
            unsavedDialog = new RegularDialog(this, getString(R.string.UnsavedTitle),
                    getString(R.string.UnsavedMessage),
                    getString(R.string.Save), new ClickDispatcher(this, 13),
                    getString(R.string.Discard),  new DispatchClickListener(this, 11));
            unsavedDialog.dialog.show();
        }else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_general);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        backLayout = findViewById(R.id.cl_back);
        applyLayout = findViewById(R.id.ll_apply);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.view_pager);
        loadingLayout = findViewById(R.id.cl_loading);

        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAMS_ORG_ID");
        hvId = intent.getStringExtra("PARAMS_HV_ID");
        networkId = intent.getStringExtra("PARAMS_NETWORK_ID");
        isNetworkAdmin = intent.getBooleanExtra("PARAMS_IS_NETWORK_ADMIN", false);

        // The request starts before the pager has its adapter. Page lookups in its callbacks go
        // through the adapter set further down.
        loadNetworkGeneral();

        // Tabs are added in the same order as the fragments, so tab position 0 is the switch page
        // and 1 is the AP page. getSelectedFragment and getPageFragment depend on this.
        TabLayout.Tab switchTab = tabLayout.newTab();
        switchTab.setText(getString(R.string.Switch));
        tabLayout.addTab(switchTab);
        TabLayout.Tab apTab = tabLayout.newTab();
        apTab.setText(getString(R.string.AP));
        tabLayout.addTab(apTab);

        Fragment switchFragment = new NetworkSwitchGeneralFragment();
        Bundle switchArgs = new Bundle();
        // Both pages get the admin flag read from the intent.
        switchArgs.putBoolean("isAdmin", isNetworkAdmin);
        switchFragment.setArguments(switchArgs);
        fragments.add(switchFragment);
        Fragment apFragment = new NetworkSettingsFragment();
        Bundle apArgs = new Bundle();
        apArgs.putBoolean("isAdmin", isNetworkAdmin);
        apFragment.setArguments(apArgs);
        fragments.add(apFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // With the limit equal to the page count (2), both pages stay alive. This matters because
        // a load writes into both.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);

        backLayout.setOnClickListener(new ClickListener(this, 19));
        applyLayout.setOnClickListener(new TargetActionClickListener(this, 22));

        // Tab taps go through tabSelectedListener, which decides whether the pager may follow.
        // Pager page changes are mirrored onto the tabs.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        FirebaseAnalytics.getInstance(this).logEvent("Monitor_Networkwide_NetworkGeneral", null);
    }

    /**
     * On Switch (0) with unsaved edits, tapping AP (1) runs as follows. onTabUnselected sets
     * pendingTabPosition to 0, and onTabSelected sets selectedTabPosition to 1. All tab listeners
     * are then removed and tab 0 is selected again, so that reselection does not run this code,
     * and the pager stays on page 0. The dialog is shown, and selectedTabPosition keeps 1 for the
     * reload after a save.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener(){
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectedTabPosition = tab.getPosition();
            if (applyLayout.getVisibility() == View.VISIBLE){
                // The listener is added again once the data has been reloaded
                tabLayout.clearOnTabSelectedListeners();
                TabLayout.Tab selected = tabLayout.getTabAt(pendingTabPosition);
                Objects.requireNonNull(selected).select();
                unsavedDialog = new RegularDialog(NetworkGeneralActivity.this,
                        getString(R.string.UnsavedTitle),
                        getString(R.string.UnsavedMessage),
                        getString(R.string.Save), new ClickDispatcher(NetworkGeneralActivity.this, 14),
                        getString(R.string.Discard), new DispatchClickListener(NetworkGeneralActivity.this, 12));
                unsavedDialog.dialog.show();
            }else {
                // No unsaved edits, so the pager simply follows the tab.
                viewPager.setCurrentItem(selectedTabPosition);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            pendingTabPosition = tab.getPosition();
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    };

    /**
     * The lock only covers starting the task; the result comes later through the listener.
     */
    public final void loadNetworkGeneral(){
        synchronized (this){
            PelvaToTaskResultListener<NetworkGeneral> listener
                    = new PelvaToTaskResultListener<NetworkGeneral>()
            {

                @Override
                public void onFailure(EzmTaskError error) {
                    // retryCount starts at 2. The first failure drops it to 1 and retries; the
                    // second drops it to 0, so two attempts are made in all. Then it is reset for
                    // the next request and the overlay is hidden.
                    if (--retryCount > 0){
                        loadNetworkGeneral();
                    }else{
                        retryCount = 2;
                        showLoading(false);
                    }
                }

                @Override
                public void onSuccess(NetworkGeneral result) {
                    retryCount = 2;
                    // Both pages must implement GeneralView and receive the same NetworkGeneral
                    // object.
                    Fragment f = getPageFragment(NetworkGeneralActivity.this, 0);
                    Objects.requireNonNull(f);
                    ((GeneralView)f).setData(result);
                    f = getPageFragment(NetworkGeneralActivity.this, 1);
                    Objects.requireNonNull(f);
                    ((GeneralView)f).setData(result);
                    // Finishes a tab switch that waited on a save: the pager moves to the tab the
                    // user picked and the listener is added back.
                    if (reloadAfterSave){
                        reloadAfterSave = false;
                        viewPager.setCurrentItem(selectedTabPosition);
                        tabLayout.addOnTabSelectedListener(tabSelectedListener);
                    }

                    // VLANs are fetched only while none are loaded yet
                    if (vlans.isEmpty()){
                        // Once fetched, the VLANs are shown on page 1.
                        Runnable callback = () -> ((VlanView) getPageFragment(NetworkGeneralActivity.this, 1)).showVlans(true, vlans);
                        VlanFetchListener listener = new VlanFetchListener(NetworkGeneralActivity.this
                                , callback
                        );
                        // The overlay stays up while the VLAN fetch runs instead of being hidden
                        // here.
                        showLoading(true);
                        new VlanFetchTask(NetworkGeneralActivity.this, handler, listener);
                    }else {
                        showLoading(false);
                    }
                }
            };
            // Raised before the task starts, so touches are blocked until a result or the final
            // failure.
            showLoading(true);
            new EzmAsyncTask<NetworkGeneral>(handler, listener) {
                @Override
                public NetworkGeneral getResult() throws Exception {
                    FalconApi api = EzmUtils.getEzmClient();
                    JsonElement json = api.getGeneralSettings(orgId, hvId, networkId);
                    // The raw JSON text is searched for this key before parsing. If it is present,
                    // page 1 is put into its loading state.
                    if (json.toString().contains("is_multicast_to_unicast")){
                        Fragment f = getPageFragment(NetworkGeneralActivity.this, 1);
                        Objects.requireNonNull(f);
                        ((VlanView)f).setLoading(true);
                    }
                    return EzmGsonUtils.parseJsonResult(NetworkGeneral.class, json);
                }

                @Override
                public void setFinish() {}
            };
        }
    }

    /**
     * The selected tab position indexes the adapter directly, which holds because tabs and pages
     * share one order.
     */
    public final Fragment getSelectedFragment(){
        return Objects.requireNonNull(((FragmentTabAdapter)viewPager.getAdapter()))
                .getItem(tabLayout.getSelectedTabPosition());
    }

    /**
     * A save that did not go through hides the overlay and leaves the screen open on a later save;
     * one started from the tab-change dialog also gives the tab strip its listener back.
     */
    private void endUnfinishedSave(){
        showLoading(false);
        finishAfterSave = false;
        if (reloadAfterSave){
            reloadAfterSave = false;
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * Only the selected page's data is sent. Retries follow the same two-attempt scheme as
     * loadNetworkGeneral, sharing retryCount.
     */
    public final void saveNetworkGeneral(){
        synchronized (this){
            PelvaToTaskResultListener<StatusCode> listener
                    = new PelvaToTaskResultListener<StatusCode>()
            {
                @Override
                public void onFailure(EzmTaskError error) {
                    if (--retryCount > 0){
                        saveNetworkGeneral();
                    }else {
                        retryCount = 2;
                        endUnfinishedSave();
                    }
                }

                @Override
                public void onSuccess(StatusCode result) {
                    retryCount = 2;
                    // Only HTTP 200 counts as saved. Any other code keeps the apply bar visible,
                    // so the edits still count as unsaved.
                    if (result.code == HttpURLConnection.HTTP_OK){
                        // Hiding the bar first means the reload or close that follows no longer
                        // prompts about unsaved edits.
                        applyLayout.setVisibility(View.INVISIBLE);
                        if (finishAfterSave){
                            showLoading(false);
                            finish();
                        }else {
                            // loadNetworkGeneral raises the overlay again, so it stays up through
                            // the reload.
                            loadNetworkGeneral();
                        }
                    }else {
                        endUnfinishedSave();
                    }
                }
            };
            showLoading(true);
            new EzmAsyncTask<StatusCode>(handler, listener) {
                @Override
                public StatusCode getResult() throws Exception {
                    // The page is looked up when the task runs, not when the save was asked for.
                    GeneralView f = (GeneralView)getSelectedFragment();
                    NetworkGeneral general = f.getData();
                    return EzmGsonUtils.parseJsonResult(StatusCode.class,
                            EzmUtils.getEzmClient().updateGeneralSettings(orgId, hvId, networkId, new Gson().toJson(general)));
                }

                @Override
                public void setFinish() {}
            };
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches. Together with the check in
     * onBackPressed, this keeps input out while a request runs.
     */
    public void showLoading(boolean visible){
        if (visible){
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onDestroy() {
        // Drops what is still queued on handler once the screen is destroyed, so no result reaches
        // it afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns null until the pager has an adapter; callers guard with Objects.requireNonNull.
     */
    public static Fragment getPageFragment(NetworkGeneralActivity activity, int position){
        FragmentTabAdapter adapter = (FragmentTabAdapter) activity.viewPager.getAdapter();
        return adapter == null ? null : adapter.getItem(position);
    }
}
