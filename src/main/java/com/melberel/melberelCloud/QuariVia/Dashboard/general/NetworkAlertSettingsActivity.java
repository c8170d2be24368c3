/*
 * Shows and edits a network's alert settings in one tab per device type (gateway when supported,
 * then switch, then AP), each tab backed by a NetworkAlertSettingFragment. onCreate reads the ids
 * and role flags from the intent, starts the settings and tracked-client requests, and builds the
 * tabs and pages in matching order. The request callbacks push results into the fragments through
 * the pager adapter, and saving posts only the selected tab's setting, then reloads or closes. A
 * visible apply button, shown by dismissDialog, marks unsaved edits, and it gates back presses and
 * tab changes behind a Save/Discard dialog. The flags finishAfterSave and pendingTabChange carry
 * the user's choice across the asynchronous save.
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
import com.lorsara.util.pelvato.model.NetworkAlertSettingGet;
import com.lorsara.util.pelvato.model.NetworkAlertSettingPost;
import com.lorsara.util.pelvato.model.NetworkTrackClients;
import com.lorsara.util.pelvato.model.StatusCode;

import app.ap.general.DialogHost;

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

public class NetworkAlertSettingsActivity extends FragmentHostActivity implements DialogHost {
    public String orgId;
    public String hvId;
    public String networkId;

    public boolean isNetworkAdmin = false;
    public boolean isApProfessional = false;
    public boolean isSwitchProfessional = false;
    public boolean isGatewayProfessional = false;

    public boolean isFullSupportGateway = false;     //全部支援Gateway
    /**
     * Tab positions of the switch and AP pages, read by the load and save code. The defaults
     * assume a gateway tab at 0, and onCreate moves them to 0 and 1 when there is no gateway tab.
     * Being static, they are shared by every instance of this screen.
     */
    public static int switchTabIndex = 1;
    public static int apTabIndex = 2;

    public ConstraintLayout backLayout;
    public LinearLayout applyLayout;
    public TabLayout tabLayout;
    public NonSwipeViewPager viewPager;
    public ConstraintLayout loadingLayout;

    /**
     * Pages in the same order as the tabs, so a tab position is also the index of its fragment in
     * the adapter.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Given to every EzmAsyncTask this screen starts, and cleared in onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * One retry budget shared by all three requests and reset to 2 by any success. Because
     * decrementRetries pre-decrements, a failure gives 1 and retries, and a second failure gives 0
     * and stops, resetting it to 2. Requests running at the same time use up the same budget.
     */
    public int retriesLeft = 2;

    /**
     * Set only by the back-press Save choice; a save answered with code 200 then closes the screen
     * instead of reloading.
     */
    public boolean finishAfterSave = false;
    /**
     * Set by the Save choice of the tab-change dialog. The deferred page move and the listener
     * re-attach then happen after the next successful settings load, or in endUnfinishedSave if
     * the save fails.
     */
    public boolean pendingTabChange = false;
    /**
     * Tab being left, written in onTabUnselected; the tab listener jumps back to it when edits are
     * unsaved.
     */
    public int lastTabPosition = 0;
    /**
     * Tab the user asked for, kept even when the move is held back, so a later Save or Discard can
     * complete it.
     */
    public int selectedTabPosition = 0;
    public RegularDialog unsavedDialog;

    @Override
    public void onBackPressed() {
        // While the overlay is up the window takes no touches, but the back key still arrives
        // here, so it is ignored until the request ends.
        if (loadingLayout.getVisibility() == View.VISIBLE)
            return;

        // The visible apply button is the only sign of unsaved edits.
        if (applyLayout.getVisibility() == View.VISIBLE) {
            unsavedDialog = new RegularDialog(this, getString(R.string.UnsavedTitle), getString(R.string.UnsavedMessage),
                    getString(R.string.Save), view -> {
                unsavedDialog.dialog.dismiss();
                this.finishAfterSave = true;
                this.saveAlertSettings();
            }, getString(R.string.Discard), view -> {
                this.finish();
            });
            unsavedDialog.dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FirebaseAnalytics.getInstance(this).logEvent("Monitor_AlertSettings", null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_alert_settings);

        // Pads the toolbar below the status bar.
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
        isApProfessional = intent.getBooleanExtra("PARAMS_IS_AP_PROFESSIONAL", false);
        isSwitchProfessional = intent.getBooleanExtra("PARAMS_IS_SWITCH_PROFESSIONAL", false);
        isGatewayProfessional = intent.getBooleanExtra("PARAMS_IS_GATEWAY_PROFESSIONAL", false);

        // Without full gateway support there are two tabs, Switch at 0 and AP at 1, so the shared
        // indexes shift down by one.
        isFullSupportGateway = EzmUtils.isFullSupportGateway();
        if (!isFullSupportGateway) {
            switchTabIndex = 0;
            apTabIndex = 1;
        }

        // Both loads reach the fragments through the pager adapter set further down. getFragmentAt
        // returns null without an adapter and the callbacks then throw on requireNonNull, so
        // results must arrive after onCreate has returned.
        loadAlertSettings();
        loadTrackedClients();

        // Tabs and fragments are added in the same gateway, switch, AP order, so tab N shows
        // fragment N.
        if (isFullSupportGateway) {
            tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.Device_Gateway)));
        }
        tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.Switch)));
        tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.AP)));

        if (isFullSupportGateway) {
            fragments.add(NetworkAlertSettingFragment.newInstance(NetworkAlertSettingFragment.DeviceType.GATEWAY, isNetworkAdmin,
                    isGatewayProfessional));
        }
        fragments.add(NetworkAlertSettingFragment.newInstance(NetworkAlertSettingFragment.DeviceType.SWITCH, isNetworkAdmin,
                isSwitchProfessional));
        fragments.add(NetworkAlertSettingFragment.newInstance(NetworkAlertSettingFragment.DeviceType.AP, isNetworkAdmin,
                isApProfessional));
        FragmentTabAdapter mAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // Keeping every page retained offscreen means no page is torn down on a tab switch.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());
        viewPager.setAdapter(mAdapter);

        // The toolbar back button closes at once, without the unsaved-changes check that
        // onBackPressed makes.
        backLayout.setOnClickListener(v -> {
            finish();
        });

        applyLayout.setOnClickListener(v -> {
            this.saveAlertSettings();
        });

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Page changes select the matching tab, while tab taps move the page through
        // tabSelectedListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Kept in a field so it can be cleared and later re-added as the same object.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectedTabPosition = tab.getPosition();
            if (applyLayout.getVisibility() == View.VISIBLE) {
                // stay on the previous tab until the unsaved changes are saved or discarded
                tabLayout.clearOnTabSelectedListeners();
                Objects.requireNonNull(tabLayout.getTabAt(lastTabPosition)).select();

                unsavedDialog = new RegularDialog(NetworkAlertSettingsActivity.this, getString(R.string.UnsavedTitle),
                        getString(R.string.UnsavedMessage), getString(R.string.Save), view -> {
                    unsavedDialog.dialog.dismiss();
                    // The tab stays put for now; the settings reload that follows a code-200 save
                    // moves to selectedTabPosition and restores this listener.
                    pendingTabChange = true;
                    finishAfterSave = false;
                    saveAlertSettings();
                }, getString(R.string.Discard), view -> {
                    unsavedDialog.dialog.dismiss();
                    applyLayout.setVisibility(View.INVISIBLE);
                    // The page moves before the listener is re-added, so the tab selection that
                    // the page change causes does not run this method again.
                    viewPager.setCurrentItem(selectedTabPosition);
                    tabLayout.addOnTabSelectedListener(tabSelectedListener);
                    // Reloads from the server so the discarded edits are replaced.
                    loadAlertSettings();
                    loadTrackedClients();
                });
                unsavedDialog.dialog.show();
            } else {
                viewPager.setCurrentItem(selectedTabPosition);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Fires before onTabSelected for the new tab, so the old position is known when a move
            // has to be refused.
            lastTabPosition = tab.getPosition();
        }
    };

    /**
     * Returns null when the pager has no adapter yet; callers wrap the result in requireNonNull.
     */
    public static Fragment getFragmentAt(NetworkAlertSettingsActivity activity, int index) {
        final FragmentTabAdapter adapter = (FragmentTabAdapter) activity.viewPager.getAdapter();
        return adapter == null ? null : adapter.getItem(index);
    }

    /**
     * Uses the tab strip's selected position, not the pager's current item, and throws if the
     * pager has no adapter.
     */
    public static Fragment getSelectedFragment(NetworkAlertSettingsActivity activity) {
        return ((FragmentTabAdapter) Objects.requireNonNull(activity.viewPager.getAdapter())).getItem(activity.tabLayout.getSelectedTabPosition());
    }

    public final void loadAlertSettings() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener cb = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object data) {
                    final NetworkAlertSettingGet alertSetting = (NetworkAlertSettingGet) data;
                    retriesLeft = 2;

                    // The same response object is given to each fragment; the gateway page exists
                    // at index 0 only when gateway support is full.
                    if (isFullSupportGateway) {
                        NetworkAlertSettingFragment fragment = (NetworkAlertSettingFragment) getFragmentAt(NetworkAlertSettingsActivity.this, 0);
                        Objects.requireNonNull(fragment);

                        fragment.applySettings(alertSetting);
                    }

                    NetworkAlertSettingFragment fragment = (NetworkAlertSettingFragment) getFragmentAt(NetworkAlertSettingsActivity.this, switchTabIndex);
                    Objects.requireNonNull(fragment);

                    fragment.applySettings(alertSetting);

                    fragment = (NetworkAlertSettingFragment) getFragmentAt(NetworkAlertSettingsActivity.this, apTabIndex);
                    Objects.requireNonNull(fragment);

                    fragment.applySettings(alertSetting);

                    // Completes a tab change that waited on a save from the tab dialog, in the
                    // same order as the Discard path: move the page first, then re-add the
                    // listener.
                    if (pendingTabChange) {
                        pendingTabChange = false;

                        viewPager.setCurrentItem(selectedTabPosition);
                        tabLayout.addOnTabSelectedListener(tabSelectedListener);
                    }
                    // Both loads show and hide the same overlay, so it is hidden by whichever of
                    // the two requests ends first.
                    showLoading(false);
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
                    // Any failure, whichever request it belongs to, uses the shared retriesLeft
                    // budget.
                    if (decrementRetries(NetworkAlertSettingsActivity.this) > 0) {
                        loadAlertSettings();
                    } else {
                        retriesLeft = 2;
                        showLoading(false);
                    }
                }
            };

            showLoading(true);
            new EzmAsyncTask(handler, cb) {
                @Override
                public Object getResult() throws Exception {
                    return EzmGsonUtils.parseJsonResult(NetworkAlertSettingGet.class,
                            EzmUtils.getEzmClient().getAlertSettings(orgId, hvId, networkId));
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    public final void loadTrackedClients() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener cb = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object data) {
                    final NetworkTrackClients networkTrackClients = (NetworkTrackClients) data;
                    retriesLeft = 2;

                    // Tracked clients always go to the fragment at index 0: the gateway page when
                    // gateway support is full, otherwise the switch page.
                    NetworkAlertSettingFragment fragment = (NetworkAlertSettingFragment) getFragmentAt(NetworkAlertSettingsActivity.this, 0);
                    Objects.requireNonNull(fragment);

                    List<NetworkAlertSettingGet.TrackedClient> trackedClients = networkTrackClients.getClients();
                    // A null list leaves the previous clients in place, while an empty list clears
                    // them.
                    if (trackedClients != null) {
                        fragment.trackedClients.clear();
                        fragment.trackedClients.addAll(trackedClients);
                    }
                    showLoading(false);
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
                    if (decrementRetries(NetworkAlertSettingsActivity.this) > 0) {
                        loadTrackedClients();
                    } else {
                        retriesLeft = 2;
                        showLoading(false);
                    }
                }
            };

            showLoading(true);
            new EzmAsyncTask(handler, cb) {
                @Override
                public Object getResult() throws Exception {
                    return EzmGsonUtils.parseJsonResult(NetworkTrackClients.class,
                            EzmUtils.getEzmClient().listGatewayClients(orgId, hvId, networkId));
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * A save that did not go through hides the overlay and leaves the screen open on a later save;
     * one started from the tab-change dialog also gives the tab strip its listener back.
     */
    private void endUnfinishedSave() {
        showLoading(false);
        finishAfterSave = false;
        if (pendingTabChange) {
            pendingTabChange = false;
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    public final void saveAlertSettings() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener cb = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object data) {
                    StatusCode statusCode = (StatusCode) data;
                    retriesLeft = 2;

                    // Only code 200 hides the apply button and moves on. Any other code only
                    // ends the save.
                    if (statusCode.code == 200) {
                        applyLayout.setVisibility(View.INVISIBLE);

                        // The back-press path closes after the save; otherwise both requests run
                        // again to refresh the pages and, when pendingTabChange is set, to finish
                        // the tab move.
                        if (finishAfterSave) {
                            showLoading(false);
                            finish();
                        } else {
                            loadAlertSettings();
                            loadTrackedClients();
                        }
                    } else {
                        endUnfinishedSave();
                    }
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
                    // A retry posts again from the tab selected at that time.
                    if (decrementRetries(NetworkAlertSettingsActivity.this) > 0) {
                        saveAlertSettings();
                    } else {
                        retriesLeft = 2;
                        endUnfinishedSave();
                    }
                }
            };

            showLoading(true);
            new EzmAsyncTask(handler, cb) {
                @Override
                public Object getResult() throws Exception {
                    NetworkAlertSettingPost post;
                    // Only the selected tab's setting is sent, and the other two slots stay null.
                    // For example, with a gateway tab, position 1 is the switch; without one,
                    // position 0 is the switch and this branch is skipped.
                    if (isFullSupportGateway && tabLayout.getSelectedTabPosition() == 0) {
                        NetworkAlertSettingGet.GatewayAlertSetting gatewaySetting =
                                (NetworkAlertSettingGet.GatewayAlertSetting) ((NetworkAlertSettingFragment) getSelectedFragment(NetworkAlertSettingsActivity.this))
                                        .buildSetting();
                        // Only the gateway setting is wrapped in a post type; the switch and AP
                        // settings are passed as built.
                        post = new NetworkAlertSettingPost(new NetworkAlertSettingGet.GatewayAlertSettingPost(gatewaySetting),
                                null, null);
                    } else if (tabLayout.getSelectedTabPosition() == switchTabIndex) {
                        NetworkAlertSettingGet.SwitchAlertSetting switchSetting =
                                (NetworkAlertSettingGet.SwitchAlertSetting) ((NetworkAlertSettingFragment) getSelectedFragment(NetworkAlertSettingsActivity.this))
                                        .buildSetting();
                        post = new NetworkAlertSettingPost(null, switchSetting,
                                null);
                    } else {
                        NetworkAlertSettingGet.ApAlertSetting apSetting =
                                (NetworkAlertSettingGet.ApAlertSetting) ((NetworkAlertSettingFragment) getSelectedFragment(NetworkAlertSettingsActivity.this))
                                        .buildSetting();
                        post = new NetworkAlertSettingPost(null, null,
                                apSetting);
                    }

                    return EzmGsonUtils.parseJsonResult(StatusCode.class,
                            EzmUtils.getEzmClient().updateAlertSettings(orgId, hvId, networkId, post));
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * Pre-decrement returns the new value, so the caller's check of greater than zero sees the
     * budget after this failure.
     */
    public static int decrementRetries(NetworkAlertSettingsActivity activity) {
        return --activity.retriesLeft;
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from getting touch events, so no tab, button or dialog
     * trigger works while a request runs.
     */
    public void showLoading(boolean visibility) {
        if (visibility) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void dismissDialog() {
        applyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Drops anything still queued on the handler that the async tasks were given, so no
        // results are applied after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
