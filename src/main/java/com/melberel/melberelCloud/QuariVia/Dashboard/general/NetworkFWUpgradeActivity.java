/*
 * Hosts a tabbed screen of firmware upgrade settings: an optional gateway page, then switch and AP
 * pages, each a NetworkFwUpgradeFragment. Fetch methods load settings from the server and bind
 * them into the fragments. Save methods read the fragments' forms back and post them, then either
 * refetch or finish. The apply bar's visibility marks unsaved edits, and both the back press and a
 * tab change stop at a dialog while it shows. The loading overlay, retryCount, finishAfterSave and
 * pendingTabSwitch are shared by every request, so a response from one call can end the overlay or
 * tab switch started by another.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkFW;
import com.lorsara.util.pelvato.model.StatusCode;

import app.ap.general.DetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import my.NonSwipeViewPager;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import app.dialog.RegularDialog;

import pelmenix.FragmentTabAdapter;

import app.base.FragmentHostActivity;

import pelvato.api.FalconApi;

/**
 * Also serves as the DetailView for its pages: setServer starts an immediate upgrade,
 * setSyslogEnabled gates the apply bar and reload marks the page as edited.
 */
public class NetworkFWUpgradeActivity extends FragmentHostActivity implements DetailView {
    public ConstraintLayout backLayout;
    public LinearLayout applyLayout;
    public TabLayout tabLayout;
    public NonSwipeViewPager viewPager;
    public ConstraintLayout loadingLayout;
    public RegularDialog unsavedDialog;
    /**
     * Adapter positions of the switch and AP pages. onCreate sets them to 1 and 2 when a gateway
     * page sits at position 0, or to 0 and 1 when it does not; every lookup of those pages goes
     * through them.
     */
    public static int switchPageIndex = 1;
    public static int apPageIndex = 2;
    /**
     * True when the gateway page exists, which shifts every other page one position to the right.
     */
    public boolean isFullSupport = false;
    public boolean isNetworkAdmin = false;
    public String orgId;
    public String hvId;
    public String networkId;


    /**
     * Page order here must match the tab order and the two static page indices.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Passed to every EzmAsyncTask, and cleared of queued work in onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * One counter is shared by every request on this screen, and any success resets it to 2.
     * Starting at 2, the first failure leaves 1 and retries once; the second failure leaves 0 and
     * stops, clearing the loading overlay and resetting it to 2.
     */
    public int retryCount = 2;
    /**
     * Set by the Save button of the back-press dialog. A save answered with 200 then finishes the
     * activity instead of refetching. Any other end to the save clears it through
     * endUnfinishedSave.
     */
    public boolean finishAfterSave = false;
    /**
     * Set after a save started from the tab-change dialog. The next successful fetch clears it and
     * moves the pager to selectedTabPosition; a fetch that fails its last retry clears it and only
     * restores the tab listener.
     */
    public boolean pendingTabSwitch = false;
    /**
     * Written in onTabUnselected, which TabLayout calls for the old tab before onTabSelected for
     * the new one. The dialog can therefore put the selection back where it was.
     */
    public int previousTabPosition = 0;
    /**
     * The tab the user asked for, kept so the pager can move there once the dialog is resolved.
     */
    public int selectedTabPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logs the screen event before any setup runs.
        FirebaseAnalytics.getInstance(this).logEvent("Monitor_FWupgrade", null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_fw_upgrade);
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

        // Example: with full support the tabs are Gateway 0, Switch 1, AP 2; without it they are
        // Switch 0, AP 1.
        isFullSupport = EzmUtils.isFullSupportGateway();
        if (!isFullSupport) {
            switchPageIndex = 0;
            apPageIndex = 1;
        } else {
            switchPageIndex = 1;
            apPageIndex = 2;
        }

        // The requests start before the fragments and adapter are built. Their listeners look the
        // fragments up through the adapter only when a result arrives.
        fetchFwSettings();
        if (isFullSupport) {
            fetchGatewayFwSetting();
        }

        if (isFullSupport) {
            TabLayout.Tab gatewayTab = tabLayout.newTab();
            gatewayTab.setText(getString(R.string.Device_Gateway));
            tabLayout.addTab(gatewayTab);
        }
        TabLayout.Tab switchTab = tabLayout.newTab();
        switchTab.setText(getString(R.string.Switch));
        tabLayout.addTab(switchTab);
        TabLayout.Tab apTab = tabLayout.newTab();
        apTab.setText(getString(R.string.AP));
        tabLayout.addTab(apTab);

        if (isFullSupport) {
            // Added in the same order as the tabs above, so that tab position, page position and
            // the static indices agree.
            fragments.add(NetworkFwUpgradeFragment.newInstance(NetworkFwUpgradeFragment.FwDeviceType.GATEWAY, isNetworkAdmin));
        }
        fragments.add(NetworkFwUpgradeFragment.newInstance(NetworkFwUpgradeFragment.FwDeviceType.SWITCH, isNetworkAdmin));
        fragments.add(NetworkFwUpgradeFragment.newInstance(NetworkFwUpgradeFragment.FwDeviceType.AP, isNetworkAdmin));
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps every page alive, so a save can read the switch
        // and AP forms whichever tab is showing.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);

        backLayout.setOnClickListener(v -> {
            this.onBackPressed();
        });

        // The gateway page is saved alone; any other page saves switch and AP together. Example:
        // with full support, position 0 saves the gateway and positions 1 and 2 save both. Without
        // it, positions 0 and 1 save both.
        applyLayout.setOnClickListener(v -> {
            switch (tabLayout.getSelectedTabPosition()) {
                case 0:
                    if (!isFullSupport) {
                        saveAllFwSettings();
                    } else {
                        saveGatewayFwSetting();
                    }
                    break;
                case 1:
                    saveAllFwSettings();
                    break;
                case 2:
                    saveAllFwSettings();
                    break;
            }
        });
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Keeps the tab selection following the pager whenever the pager's current page is changed
        // in code.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a request holds the overlay.
        if (loadingLayout.getVisibility() == View.VISIBLE) return;

        // A visible apply bar means there are edits not yet saved.
        if (applyLayout.getVisibility() == View.VISIBLE) {
            unsavedDialog = new RegularDialog(NetworkFWUpgradeActivity.this, getString(R.string.UnsavedTitle), getString(R.string.UnsavedMessage), getString(R.string.Save), v -> {
                unsavedDialog.dialog.dismiss();
                // Set before the save starts, so its success handler finishes the activity.
                finishAfterSave = true;
                switch (tabLayout.getSelectedTabPosition()) {
                    case 0:
                        if (!isFullSupport) {
                            saveAllFwSettings();
                        } else {
                            saveGatewayFwSetting();
                        }
                        break;
                    case 1:
                        saveAllFwSettings();
                        break;
                    case 2:
                        saveAllFwSettings();
                        break;
                }
            }, getString(R.string.Discard), v -> {
                // Discard leaves without saving.
                finish();
            });
            unsavedDialog.dialog.show();
        } else {
            finish();
        }
    }

    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Recorded before the selection may be rolled back below.
            selectedTabPosition = tab.getPosition();

            if (applyLayout.getVisibility() == View.VISIBLE) {
                // Dropping the listeners first keeps the rollback select() from calling this
                // method again.
                tabLayout.clearOnTabSelectedListeners();
                Objects.requireNonNull(tabLayout.getTabAt(previousTabPosition)).select();
                unsavedDialog = new RegularDialog(NetworkFWUpgradeActivity.this, getString(R.string.UnsavedTitle), getString(R.string.UnsavedMessage), getString(R.string.Save), v -> {
                    unsavedDialog.dialog.dismiss();
                    // The selection was just restored to the previous tab, so this saves the page
                    // that holds the edits.
                    switch (tabLayout.getSelectedTabPosition()) {
                        case 0:
                            if (!isFullSupport) {
                                saveAllFwSettings();
                            } else {
                                saveGatewayFwSetting();
                            }
                            break;
                        case 1:
                            saveAllFwSettings();
                            break;
                        case 2:
                            saveAllFwSettings();
                            break;
                    }

                    // The save's success refetches, and that fetch's success then moves the pager
                    // to selectedTabPosition and re-adds the listener.
                    pendingTabSwitch = true;
                }, getString(R.string.Discard), v -> {
                    unsavedDialog.dialog.dismiss();
                    // The pager moves before the listener returns. The apply bar is still visible,
                    // so an attached listener would reopen the dialog for the tab selection this
                    // move causes.
                    viewPager.setCurrentItem(selectedTabPosition);
                    tabLayout.addOnTabSelectedListener(tabSelectedListener);
                });

                unsavedDialog.dialog.show();
            } else {
                // With nothing unsaved, the pager just follows the tab.
                viewPager.setCurrentItem(selectedTabPosition);
            }


        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Only the position is kept; the tab object is not.
            previousTabPosition = tab.getPosition();
        }
    };

    /**
     * Shows the overlay and sets FLAG_NOT_TOUCHABLE so the window takes no touches while a request
     * runs. Clearing it makes the window touchable again.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Used when a save fails its last retry or returns a code other than 200. It clears the
     * overlay and cancels finish-on-save and any waiting tab switch. The apply bar stays visible,
     * so the edits still count as unsaved.
     */
    private void endUnfinishedSave() {
        setLoading(false);
        finishAfterSave = false;
        endPendingTabSwitch();
    }

    /** Ends a tab switch that waits on a save, giving the tabs their listener back. */
    private void endPendingTabSwitch() {
        if (pendingTabSwitch) {
            pendingTabSwitch = false;
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * Loads one NetworkFW holding both switch and AP settings and binds it to both pages. With
     * full support a save success starts this and fetchGatewayFwSetting together, and whichever
     * succeeds first ends the tab switch and the overlay.
     */
    public final void fetchFwSettings() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object object) {
                    NetworkFW networkFw = (NetworkFW) object;
                    retryCount = 2;
                    NetworkFwUpgradeFragment switchFragment = (NetworkFwUpgradeFragment) getFragmentAt(NetworkFWUpgradeActivity.this, switchPageIndex);
                    // Throws if the adapter is not set yet, since getFragmentAt then returns null.
                    Objects.requireNonNull(switchFragment);
                    switchFragment.bindFw(networkFw);

                    NetworkFwUpgradeFragment apFragment = (NetworkFwUpgradeFragment) getFragmentAt(NetworkFWUpgradeActivity.this, apPageIndex);
                    Objects.requireNonNull(apFragment);
                    apFragment.bindFw(networkFw);

                    // Finishes a tab switch waiting on a save: moves to the requested page, then
                    // restores the listener.
                    if (pendingTabSwitch) {
                        pendingTabSwitch = false;
                        viewPager.setCurrentItem(selectedTabPosition);
                        tabLayout.addOnTabSelectedListener(tabSelectedListener);
                    }

                    setLoading(false);
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    // Each retry calls this method again and builds a new listener and task. The
                    // form is not involved, since nothing is being saved.
                    retryCount--;
                    if (retryCount > 0) {
                        fetchFwSettings();
                    } else {
                        retryCount = 2;
                        setLoading(false);
                        endPendingTabSwitch();
                    }
                }
            };

            // The overlay goes up before the task is created, and each retry raises it again.
            setLoading(true);
            // No reference to the task is kept; creating it is the only call made here.
            new EzmAsyncTask(handler, listener) {
                @Override
                public Object getResult() throws Exception {
                    return EzmGsonUtils.parseJsonResult(NetworkFW.class, EzmUtils.getEzmClient().getFirmwareUpgrades(orgId, hvId, networkId));
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * Loads the gateway's single FWSetting. Every call site checks isFullSupport first, so
     * position 0 is always the gateway page when this runs.
     */
    public final void fetchGatewayFwSetting() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object object) {
                    NetworkFW.FWSetting fwSettings = (NetworkFW.FWSetting) object;
                    retryCount = 2;
                    // Wrapped in a NetworkFW so the gateway page binds through the same bindFw as
                    // the others.
                    NetworkFW fw = new NetworkFW(fwSettings);
                    NetworkFwUpgradeFragment gatewayFragment = (NetworkFwUpgradeFragment) getFragmentAt(NetworkFWUpgradeActivity.this, 0);
                    Objects.requireNonNull(gatewayFragment);
                    gatewayFragment.bindFw(fw);


                    if (pendingTabSwitch) {
                        pendingTabSwitch = false;
                        viewPager.setCurrentItem(selectedTabPosition);
                        tabLayout.addOnTabSelectedListener(tabSelectedListener);
                    }

                    setLoading(false);
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    retryCount--;
                    if (retryCount > 0) {
                        fetchGatewayFwSetting();
                    } else {
                        retryCount = 2;
                        setLoading(false);
                        endPendingTabSwitch();
                    }
                }
            };

            setLoading(true);
            new EzmAsyncTask(handler, listener) {
                @Override
                public Object getResult() throws Exception {
                    return EzmGsonUtils.parseJsonResult(NetworkFW.FWSetting.class, EzmUtils.getEzmClient().getGatewayFirmwareUpgrades(orgId, hvId, networkId));
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * Posts the gateway page's form. A 200 hides the apply bar, then either finishes for a
     * back-press save or refetches every page. Any other code, or a failed last retry, goes to
     * endUnfinishedSave.
     */
    public final void saveGatewayFwSetting() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object object) {
                    // A failure reaches onFailure instead; only a parsed status arrives here, and
                    // anything but 200 counts as not saved.
                    StatusCode status = (StatusCode) object;
                    retryCount = 2;
                    if (status.code == 200) {
                        applyLayout.setVisibility(View.INVISIBLE);
                        if (finishAfterSave) {
                            setLoading(false);
                            finish();
                        } else {
                            fetchFwSettings();
                            if (isFullSupport) {
                                fetchGatewayFwSetting();
                            }
                        }
                    } else {
                        endUnfinishedSave();
                    }
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    retryCount--;
                    if (retryCount > 0) {
                        saveGatewayFwSetting();
                    } else {
                        retryCount = 2;
                        endUnfinishedSave();
                    }
                }
            };

            setLoading(true);
            new EzmAsyncTask(handler, listener) {
                @Override
                public Object getResult() throws Exception {
                    // The form is read inside getResult, so each retry sends the page's current
                    // contents again.
                    NetworkFwUpgradeFragment gatewayFragment = (NetworkFwUpgradeFragment) getFragmentAt(NetworkFWUpgradeActivity.this, 0);
                    NetworkFW.FWSetting settings = gatewayFragment.buildFwSetting();
                    FalconApi ezmClient = EzmUtils.getEzmClient();
                    // The setting is serialized to a JSON object, which becomes the request body
                    // as is.
                    JsonElement result = ezmClient.updateGatewayFirmwareUpgrade(orgId, hvId, networkId, new Gson().toJsonTree(settings, NetworkFW.FWSetting.class).getAsJsonObject());
                    return EzmGsonUtils.parseJsonResult(StatusCode.class, result);
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * Posts the switch and AP settings in one request. Its result is handled just like
     * saveGatewayFwSetting's.
     */
    public final void saveAllFwSettings() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object object) {
                    StatusCode status = (StatusCode) object;
                    retryCount = 2;
                    if (status.code == 200) {
                        applyLayout.setVisibility(View.INVISIBLE);
                        if (finishAfterSave) {
                            setLoading(false);
                            finish();
                        } else {
                            fetchFwSettings();
                            if (isFullSupport) {
                                fetchGatewayFwSetting();
                            }
                        }
                    } else {
                        endUnfinishedSave();
                    }
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    retryCount--;
                    if (retryCount > 0) {
                        saveAllFwSettings();
                    } else {
                        retryCount = 2;
                        endUnfinishedSave();
                    }
                }
            };

            setLoading(true);
            new EzmAsyncTask(handler, listener) {
                @Override
                public Object getResult() throws Exception {
                    // The body carries both pages under ap_firmware_upgrade and
                    // switch_firmware_upgrade. Both are sent even when only one page was edited.
                    JsonObject body = new JsonObject();
                    NetworkFwUpgradeFragment switchFragment = (NetworkFwUpgradeFragment) getFragmentAt(NetworkFWUpgradeActivity.this, switchPageIndex);
                    NetworkFW.FWSetting switchFwSettings = switchFragment.buildFwSetting();

                    NetworkFwUpgradeFragment apFragments = (NetworkFwUpgradeFragment) getFragmentAt(NetworkFWUpgradeActivity.this, apPageIndex);
                    NetworkFW.FWSetting apFwSettings = apFragments.buildFwSetting();

                    try {
                        JsonElement apFirmware = new Gson().toJsonTree(apFwSettings, NetworkFW.FWSetting.class);
                        // A tree that comes back null is sent as JSON null rather than leaving the
                        // key out.
                        body.add("ap_firmware_upgrade", apFirmware == null ? JsonNull.INSTANCE : apFirmware);
                        JsonElement switchFirmware = new Gson().toJsonTree(switchFwSettings, NetworkFW.FWSetting.class);
                        body.add("switch_firmware_upgrade", switchFirmware == null ? JsonNull.INSTANCE : switchFirmware);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    FalconApi ezmClient = EzmUtils.getEzmClient();
                    JsonElement result = ezmClient.updatePolicyFirmwareUpgrades(orgId, hvId, networkId, body);
                    // Any detailed_message in the response is replaced with null before it is
                    // parsed into StatusCode.
                    result.getAsJsonObject().add("detailed_message", JsonNull.INSTANCE);
                    return EzmGsonUtils.parseJsonResult(StatusCode.class, result);
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * Called with a platform name ("ap", "switch" or "gateway") and the version to push. It first
     * stores the version chosen on the current page as that platform's setting, if it differs from
     * the saved one. It then posts the push request and turns the per-device results into a
     * summary dialog.
     */
    @Override
    public void setServer(String platform, String push) {
        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object object) {
                JsonElement result = (JsonElement) object;
                retryCount = 2;
                try {
                    // Expects an array with one object per device. A non-array response, or an
                    // item without "code", throws into the catch, so the summary is skipped but
                    // the overlay still clears.
                    JsonArray array = result.getAsJsonArray();

                    int upgrading = 0;
                    int upgraded = 0;
                    int offline = 0;
                    int error = 0;
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject item = array.get(i).getAsJsonObject();
                        String detailedMessage = "";
                        int code = item.get("code").getAsInt();
                        if (item.has("detailed_message") && !item.get("detailed_message").isJsonNull()) {
                            detailedMessage = item.get("detailed_message").getAsString();
                        }

                        // Example: codes 200, 200 with a non-empty detailed_message, 202, 500 and
                        // 404 give upgrading 1, upgraded 1, offline 1 and error 1. A 500 is
                        // counted nowhere.
                        switch (code) {
                            case 200:
                                if (detailedMessage.isEmpty()) {
                                    upgrading++;
                                } else {
                                    upgraded++;
                                }
                                break;
                            case 202:
                                offline++;
                                break;
                            case 500:
                                break;
                            default:
                                error++;
                                break;
                        }
                    }

                    showUpgradeSummary(upgrading, upgraded, offline, error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // Retries repeat both steps of getResult, including the settings update.
                retryCount--;
                if (retryCount > 0) {
                    setServer(platform, push);
                } else {
                    retryCount = 2;
                    setLoading(false);
                }
            }
        };

        setLoading(true);
        new EzmAsyncTask(handler, listener) {
            @Override
            public Object getResult() throws Exception {
                // The current page is chosen by the selected tab, so the platform passed in should
                // match that page.
                NetworkFwUpgradeFragment fragment = (NetworkFwUpgradeFragment) getCurrentFragment();
                // The shown version, mapped through toVersionKey, is compared with the saved
                // setting's version. The setting is written only when they differ.
                if (!fragment.toVersionKey(fragment.tvVersion.getText().toString()).equals(fragment.fwSetting.version)) {
                    JsonObject body = new JsonObject();
                    JsonObject object = new JsonObject();
                    NetworkFwUpgradeFragment fwFragment = (NetworkFwUpgradeFragment) getCurrentFragment();
                    object.addProperty("version", fwFragment.toVersionKey(fwFragment.tvVersion.getText().toString()));
                    // Any other platform name leaves the body empty, and that empty body still
                    // goes to the policy endpoint below.
                    if (platform.equals("ap")) {
                        body.add("ap_firmware_upgrade", object);
                    } else if (platform.equals("switch")) {
                        body.add("switch_firmware_upgrade", object);
                    }


                    if (platform.equals("gateway")) {
                        // The gateway endpoint takes the version object directly, with no platform
                        // key around it.
                        EzmUtils.getEzmClient().updateGatewayFirmwareUpgrade(orgId, hvId, networkId, object);
                    } else {
                        // The reply to this settings update is not read; only the push request's
                        // reply reaches the listener.
                        EzmUtils.getEzmClient().updatePolicyFirmwareUpgrades(orgId, hvId, networkId, body);
                    }
                }

                JsonObject body2 = new JsonObject();
                try {
                    body2.addProperty("platform", platform);
                    body2.addProperty("version", push);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The raw JsonElement goes to onSuccess, which parses it there.
                return EzmUtils.getEzmClient().updateNetworkFirmware(orgId, hvId, networkId, body2);
            }

            @Override
            public void setFinish() {

            }
        };
    }

    @Override
    public void setSyslogEnabled(boolean isEnabled) {
        // A disabled apply bar is dimmed to half alpha, but it stays visible.
        applyLayout.setEnabled(isEnabled);
        applyLayout.setAlpha(isEnabled ? 1f : 0.5f);
    }

    @Override
    public void reload() {
        // Showing the apply bar is what marks the screen as having unsaved edits for the back and
        // tab-change checks.
        applyLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        // Drops everything still queued on handler once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The first line is the upgrading count, or the no-upgrade message when it is 0. Each other
     * non-zero count follows after a blank line. Example: (0, 2, 0, 1) gives the no-upgrade line,
     * then the upgraded line for 2, then the error line for 1.
     */
    public final void showUpgradeSummary(int upgradingCount, int upgradedCount, int offlineCount, int errorCount) {
        StringBuilder msgBuilder;
        if (upgradingCount == 0) {
            msgBuilder = new StringBuilder(getString(R.string.NoFWUpgradeMessage));
        } else {
            msgBuilder = new StringBuilder(String.format(getString(R.string.FWUpgradingMessage), upgradingCount));
        }
        if (upgradedCount != 0) {
            msgBuilder.append("\n");
            msgBuilder.append("\n");
            msgBuilder.append(String.format(getString(R.string.FWUpgradedMessage), upgradedCount));
        }

        if (offlineCount != 0) {
            msgBuilder.append("\n");
            msgBuilder.append("\n");
            msgBuilder.append(String.format(getString(R.string.FWUpgradeOfflineMessage), offlineCount));
        }

        if (errorCount != 0) {
            msgBuilder.append("\n");
            msgBuilder.append("\n");
            msgBuilder.append(String.format(getString(R.string.FWUpgradeErrorMessage), errorCount));
        }

        new RegularDialog(this, getString(R.string.Note), msgBuilder.toString(), getString(R.string.OK)).dialog.show();
    }

    /**
     * Uses the tab selection, not the pager, to pick the position. requireNonNull throws if no
     * adapter is set.
     */
    public final Fragment getCurrentFragment() {
        int currentPosition = tabLayout.getSelectedTabPosition();
        FragmentTabAdapter adapter = (FragmentTabAdapter) Objects.requireNonNull(viewPager.getAdapter());
        return adapter.getItem(currentPosition);
    }


    /**
     * Returns null while the pager has no adapter. The fetch listeners turn that null into an
     * exception through requireNonNull.
     */
    public static Fragment getFragmentAt(NetworkFWUpgradeActivity activity, int position) {
        FragmentTabAdapter adapter = (FragmentTabAdapter) activity.viewPager.getAdapter();
        return adapter == null ? null : adapter.getItem(position);
    }
}
