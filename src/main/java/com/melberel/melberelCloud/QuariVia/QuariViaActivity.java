/*
 * Hosts a four-page pager for one organization, with summary, inventory, monitor and report pages,
 * and coordinates the background calls those pages depend on. onCreate reads the launch extras and
 * takes the current org from EzmUtils.getOrgIDInfo, finishing at once if there is none. It then
 * builds the QuariViaView controller and starts loading the org hierarchy, the user profile and
 * the org details. Each load runs as an EzmAsyncTask created with mainHandler and a result
 * listener, and its result reaches the fragments either directly or through weakly held hierarchy,
 * inventory and user-profile listener lists. The inventoryTask, orgTask and userProfileTask fields
 * are guarded by the runningTasks lock, and onDestroy cancels the tracked tasks and removes this
 * instance's pending handler callbacks. Child screens return through onActivityResult, which maps
 * each request code back to refreshes of the org, the hierarchy, the monitor records or the
 * reports.
 */
package com.melberel.melberelCloud.QuariVia;

import com.google.gson.JsonElement;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.FragmentHostActivity;
import compat.ThemeResources;
import androidx.activity.result.contract.ActivityResultContracts;
import app.databinding.ActivityBinding;
import app.dialog.EmptyStateDialog;
import app.dialog.RegularDialog;
import app.quarivia.QuariViaDispatchRunnable;
import app.quarivia.HierarchyLoadListener;
import app.quarivia.QueryTaskRegistry;
import app.dashboard.devicedetail.DashboardUpdateTask;
import app.report.ReportTaskCallback;
import app.ui2.TaskRunnable;
import app.ui.FragmentListPagerAdapter;
import app.ui.OrgHierarchyView;
import app.ui.QuariViaView;
import app.ui.callback.PermissionRequester;
import app.ui.dispatch.CallbackDispatcher;
import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.Org;
import com.lorsara.util.pelvato.model.OrgHierarchy;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;
import com.lorsara.util.pelvato.model.OrganizationReport;
import com.lorsara.util.pelvato.model.ReportTask;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.UpdateNetwork;
import com.lorsara.util.pelvato.model.UserProfile;
import com.lorsara.util.pelvato.model.UserToken;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class QuariViaActivity extends FragmentHostActivity implements QuariViaView.QuariViaHost, ReportTaskCallback {

    /**
     * This handler is static and has no explicit looper, so it binds to the thread that loads the
     * class. Every instance shares it, so each instance posts its own runnables with itself as the
     * token, and cancelAllTasks removes only those.
     */
    public final static Handler mainHandler = new Handler();

    /**
     * Org model taken from EzmUtils.getOrgIDInfo in onCreate; nearly every method dereferences it
     * without a null check, which is why onCreate finishes before building anything when it is
     * null.
     */
    public OrgComponent orgComponent = null;
    public boolean isSingleOrg = false;
    public boolean preferSet = false;
    public boolean isWaitingReload = false;
    /**
     * When true, the next reloadOrgHierarchy call skips its pending-task check and its
     * cached-hierarchy shortcut and fetches again, resetting the flag at that point; set after
     * changes made in child screens and by refreshData.
     */
    public boolean needsReload = false;

    /**
     * True during the DOUBLE_EXIT_DELAY window after a first back press; a second press inside
     * that window sends the task to the background.
     */
    public boolean exitArmed = false;

    /**
     * Taken from the launch extra; while true the loading header stays visible and
     * openNotifiedNetwork tries to open the notified network, clearing the flag once it opens it
     * or gives up.
     */
    public boolean notificationDirect = false;
    public String initialHvId = null;
    /**
     * Ids from the launch extras "hvId" and "networkId", consumed by openNotifiedNetwork.
     */
    public String initialNetworkId = null;

    /**
     * Controller built in onCreate that owns the pager, tab indices, fab menu, drawer, header and
     * badge views used throughout this class.
     */
    public QuariViaView pagerController;

    /**
     * Each fragment is created once per activity and placed in the pager in declaration order, and
     * onCreate records the page index of each one in the controller.
     */
    public final OrgSummaryFragment orgFragment = new OrgSummaryFragment();
    public final OrgInventoryFragment deviceFragment = new OrgInventoryFragment();
    public final OrgMonitorFragment hierarchyFragment = new OrgMonitorFragment();

    /**
     * Created through newInstance so its arguments Bundle is non-null from the start.
     */
    public final ReportFragment reportFragment = newInstance();

    /**
     * Recently opened HV or network dashboards, oldest first, capped at MONITOR_RECORD_SIZE by
     * openDashboard; access is synchronized on the list itself, and the list is persisted per
     * user-profile id and org id.
     */
    public final List<EzmUtils.MonitorRecord> monitorRecords =
            new ArrayList<>();

    /**
     * Attaches an empty Bundle, so getArguments on the new fragment returns a Bundle rather than
     * null.
     */
    private static ReportFragment newInstance() {
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Launcher registered in onCreate with a CallbackDispatcher bound to this activity.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.drawer_quarivia);
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, so the registration belongs in onCreate.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 23));

        boolean isNotification = false;
        int selectPage = 0;
        Intent intent = getIntent();
        if (intent != null) {
            isSingleOrg = intent.getBooleanExtra("isSingleOrg", false);
            preferSet = intent.getBooleanExtra("setPrefer", false);
            selectPage = intent.getIntExtra("selectPage", 0);
            isNotification = intent.getBooleanExtra("isNotification", false);
            // The flag is removed from the launch intent, so later reads of this intent no longer
            // see it set.
            intent.removeExtra("isNotification");
            notificationDirect = intent.getBooleanExtra("notificationDirect", false);
            initialHvId = intent.getStringExtra("hvId");
            initialNetworkId = intent.getStringExtra("networkId");
        }

        // Without an org there is nothing to show, so the activity finishes and returns before
        // creating the controller or the fragments.
        orgComponent = EzmUtils.getOrgIDInfo();
        if (orgComponent == null) {
            Log.e("QuariViaActivity", "OrgComponent is null");
            finish();
            return;
        }
        pagerController = new QuariViaView(this, binding, this);

        // Role flags are applied before binding, so the controller's permission-dependent views
        // start out in the right state.
        pagerController.updateRole(orgComponent.hasOrgPermission(), orgComponent.isOrgNetworkAdmin(null, null));
        pagerController.bindOrgStat(orgComponent.getOrgInfo());
        binding.setViewModel(pagerController);

        // Both loads start before the fragments are attached; their results reach the fragments
        // later through the listener lists or through the deferred refreshFragments path.
        reloadOrgHierarchy();
        loadUserProfile();

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(orgFragment);
        fragmentList.add(deviceFragment);
        fragmentList.add(hierarchyFragment);
        fragmentList.add(reportFragment);

        clearTouchListeners();
        addTouchListener(orgFragment);
        addTouchListener(deviceFragment);
        addTouchListener(hierarchyFragment);
        addTouchListener(reportFragment);

        QuariViaView controller = pagerController;
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        // remember which page holds which fragment
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            // With the list order above, homeTab becomes 0, inventoryTab 1, monitorTab 2 and
            // licenseTab 3.
            if (fragment instanceof OrgSummaryFragment)
                controller.homeTab = i;
            else if (fragment instanceof OrgInventoryFragment)
                controller.inventoryTab = i;
            else if (fragment instanceof OrgMonitorFragment)
                controller.monitorTab = i;
            else if (fragment instanceof ReportFragment)
                controller.licenseTab = i;
        }
        controller.viewPager.beginFakeDrag();
        controller.viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps every page alive once created, so the three fragments that loadOrg
        // checks with isAdded stay attached while the user switches tabs.
        controller.viewPager.setOffscreenPageLimit(fragmentList.size());
        // The requested start page, from the extra selectPage with a default of 0, is applied in a
        // posted runnable, so it runs after onCreate has returned and the adapter is in place.
        controller.viewPager.post(new DashboardUpdateTask(controller, selectPage, 2));

        // Uses the inventory count already cached in orgComponent; loadOrg updates it again once
        // fresh org data arrives.
        updateInventoryCount();
        loadOrg();

        // The header stays visible until openNotifiedNetwork opens the network or shows its
        // failure dialog.
        if (notificationDirect)
            setLoadingVisible(true);

        // isNotification can only be true if the intent was non-null, so intent is safe to
        // dereference here.
        if(isNotification) {
            openNotificationList(intent.getStringExtra("notificationId"),intent.getLongExtra("date",0),intent.getStringExtra("body"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed on every return to the foreground, including after child screens
        // close.
        pagerController.refreshInventoryBadge();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fab menu is closed so that it is not left expanded when the user comes back.
        pagerController.fabMenu.close(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks are cancelled and pending handler callbacks removed first, and the listener lists
        // are then emptied, so callbacks that arrive late find nobody to notify.
        cancelAllTasks();
        synchronized (hierarchyListeners) {
            hierarchyListeners.clear();
        }
        synchronized (inventoryListeners) {
            inventoryListeners.clear();
        }
        synchronized (userProfileListeners) {
            userProfileListeners.clear();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the camera request made by openRegisterView; only the first result is
        // checked because only CAMERA is requested. A grant opens registration with request 105,
        // the same way as when the permission is already held, and a denial does nothing.
        if (requestCode == 1
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, RegisterMainViewActivity.class), 105);
        }
    }

    @Override
    public void onActivityResult(int request, int result, @Nullable Intent data) {
        super.onActivityResult(request, result, data);
        switch (request) {
            case 102: {
                OrgInventoryFragment fragment = deviceFragment;
                if (request != 102) {
                    if (request == 105) {
                        fragment.presenter.setSelectionMode(false);
                        EmptyStateDialog dialog = fragment.loadingHelper;
                        if (dialog != null && dialog.shown)
                            dialog.dismiss();
                        fragment.reloadInventory();
                    }
                } else {
                    // The inventory fragment's loading dialog is dismissed if it is still shown,
                    // whatever the result.
                    EmptyStateDialog dialog = fragment.loadingHelper;
                    if (dialog != null && dialog.shown)
                        dialog.dismiss();
                }
                // A RESULT_OK return forces the next hierarchy load and refetches the org.
                if (result == Activity.RESULT_OK) {
                    needsReload = true;
                    loadOrg();
                }
                break;
            }

            // Registration returns are handled whatever the result code: summary and monitor
            // counts are refreshed, the org is refetched and the next hierarchy load is forced.
            case 105:
                orgFragment.refreshSummary();
                hierarchyFragment.refreshCounts();
                loadOrg();
                needsReload = true;
                break;

            // The created, updated and deleted flags are tested in that order, and the first true
            // flag decides the branch; without data, or with none of the flags set, nothing
            // happens.
            case 107:
                if (data != null && data.getBooleanExtra("PARAMS_IS_CREATED", false)) {
                    NetworkHierarchy newbie = data.getParcelableExtra("PARAMS_NETWORK_HIERARCHY");
                    if (null != newbie)
                        orgComponent.createNetworkInRoot(newbie);
                    orgFragment.refreshSummary();
                    hierarchyFragment.refreshCounts();
                    loadOrg();
                    needsReload = true;
                } else if (data != null && data.getBooleanExtra("PARAMS_IS_UPDATED", false)) { // update
                    String updatingHvId = data.getStringExtra("PARAMS_HV_ID");
                    String updatingNetId = data.getStringExtra("PARAMS_NETWORK_ID");
                    String body = data.getStringExtra("PARAMS_UPDATED_NETWORK");
                    Gson gson = new Gson();
                    // An update only patches the local model with the parsed name, country and
                    // time zone; unlike create and delete it neither refetches the org nor forces
                    // a hierarchy reload.
                    UpdateNetwork updateNetwork = gson.fromJson(body, UpdateNetwork.class);
                    orgComponent.updateNetworkInfo(
                            updatingHvId, updatingNetId,
                            updateNetwork.name, updateNetwork.country, updateNetwork.time_zone);

                    orgFragment.refreshSummary();
                    hierarchyFragment.refreshCounts();
                } else if (data != null && data.getBooleanExtra("PARAMS_IS_DELETED", false)) {
                    NetworkHierarchy oldbie = data.getParcelableExtra("PARAMS_NETWORK_INFO");
                    if (null != oldbie) {
                        // The local copy is removed by its HV id and network id before the counts
                        // are refreshed.
                        orgComponent.deleteNetworkInfo(oldbie.getHvId(), oldbie.getId());
                    }
                    orgFragment.refreshSummary();
                    hierarchyFragment.refreshCounts();
                    loadOrg();
                    needsReload = true;
                }
                break;

            case 103:
                // With RESULT_OK and isDelete the org no longer exists, so the org list opens and
                // this screen finishes; a RESULT_OK return without that flag only refetches the
                // org.
                if (result == Activity.RESULT_OK) {
                    if (null != data && data.getBooleanExtra("isDelete", false)) {
                        startActivity(new Intent(this, OrgListActivity.class));
                        this.finish();
                    } else
                        loadOrg();
                }
                break;

            case 104:
            case 106:
                // Result codes 10001 and 10002 trigger an org refetch and a forced hierarchy
                // reload, but the reload runs immediately only when tab 0 is showing; otherwise
                // needsReload stays set for the next call.
                if (result == 10001 ||
                        result == 10002) {
                    needsReload = true;
                    loadOrg();
                    if (pagerController.getCurrentTab() == 0) {
                        reloadOrgHierarchy();
                    }
                }
                // Request 104 comes from dashboards opened for a non-root HV, and it also reloads
                // the monitor records from storage.
                if (request == 104) {
                    refreshMonitorRecords(true);
                }
                break;
            case 1002:
                if (result == Activity.RESULT_OK) {
                    // The sort type is looked up by its tag; an unknown tag gives null and leaves
                    // both presenters' sort unchanged, and a known one is applied to the summary
                    // and monitor presenters alike.
                    EzmUtils.HvOverviewSortType sortType = EzmUtils.getEnumItemByTag(EzmUtils.HvOverviewSortType.class, data.getStringExtra("sortType"));
                    if (sortType != null) {
                        boolean isDescending = data.getBooleanExtra("sortDescendant", false);
                        hierarchyFragment.presenter.onSortSelected(sortType, isDescending);
                        orgFragment.presenter.onSortSelected(sortType, isDescending);
                    }
                    boolean isDirty = data.getBooleanExtra("IS_DIRTY", false);
                    // IS_DIRTY means the hierarchy screen changed data, so counts are refreshed,
                    // the org is refetched and the next hierarchy load is forced.
                    if (isDirty) {
                        orgFragment.refreshSummary();
                        hierarchyFragment.refreshCounts();
                        loadOrg();
                        needsReload = true;
                    }
                    boolean hasMonitorChanged = data.getBooleanExtra("hasMonitored", false);
                    if (hasMonitorChanged) {
                        refreshMonitorRecords(true);
                    }
                }
                break;
            case 1003:
            case 1004:
                // After a report or task changes, the report tab is emptied and both dataLoaded
                // and refreshPending are reset; onDismiss refetches the report list and a new
                // ScheduleTask refetches the schedules, and ScheduleResultListener ends the
                // spinner only once dataLoaded is set again.
                if (data != null && data.getBooleanExtra("PARAM_IS_UPDATE", false)) {
                    reportFragment.setRefreshing(true);
                    reportFragment.dataLoaded = false;
                    reportFragment.refreshPending = false;
                    reportFragment.reports.clear();
                    reportFragment.tasks.clear();
                    onDismiss();
                    ScheduleResultListener listener =new ScheduleResultListener(this);
                    scheduleTask = new ScheduleTask(this, mainHandler, listener);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode; outside search it needs two presses within
        // DOUBLE_EXIT_DELAY.
        if (pagerController.searchMode) {
            pagerController.updateSearchMode(true, false);
        } else if (!exitArmed) {
            exitArmed = true;
            // The reset is posted with this activity as its token, so cancelAllTasks removes it.
            // Example: a press at time t arms the exit, a second press before t +
            // DOUBLE_EXIT_DELAY backgrounds the task, and a press after that shows the toast
            // again.
            mainHandler.postAtTime(() -> exitArmed = false, this, SystemClock.uptimeMillis() + EzmConfigs.DOUBLE_EXIT_DELAY);
            Toast.makeText(QuariViaActivity.this, getString(R.string.quarivia_double_exit_note), Toast.LENGTH_SHORT).show();
        } else {
            exitArmed = false;
            // The task moves to the background instead of the activity finishing, so this screen
            // stays alive.
            moveTaskToBack(true);
        }
    }

    @Override
    public void setBadgeVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the badge's layout space when it is hidden.
        pagerController.inventoryBadge.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The launch intent, with isLogout added, becomes the result only when the screen was started
     * with hasOrgListView; this method only sets the result and leaves finishing to the caller.
     */
    public final void finishWithLogoutResult() {
        Intent intent = getIntent();
        boolean hasMultie = intent.getBooleanExtra("hasOrgListView", false);
        if (hasMultie) {
            intent.putExtra("isLogout", true);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Only the runningTasks list is checked; the inventory, org and profile tasks held in fields
     * are not counted.
     */
    public boolean noPendingTasks() {
        synchronized (runningTasks) {
            return runningTasks.isEmpty();
        }
    }

    /**
     * Tasks in runningTasks and the task fields guarded by its lock are cancelled while holding
     * the lock, and the remaining fields after it. The userProfileTask is cancelled only if it has
     * not finished, and the fields are left non-null. Removing callbacks by this token drops this
     * instance's deferred refreshes, exit reset and dispatch runnables.
     */
    public final void cancelAllTasks() {
        synchronized (runningTasks) {
            for (EzmAsyncTask task : runningTasks) {
                task.cancel();
            }
            runningTasks.clear();
            if (inventoryTask != null)
                inventoryTask.cancel();
            if (orgTask != null)
                orgTask.cancel();
            if (userProfileTask != null && !userProfileTask.isFinished()) {
                userProfileTask.cancel();
            }
        }
        if (deleteTask != null)
            deleteTask.cancel();
        if (scheduleTask != null)
            scheduleTask.cancel();
        if (reportDeleteTask != null)
            reportDeleteTask.cancel();
        if (reportListTask != null)
            reportListTask.cancel();
        mainHandler.removeCallbacksAndMessages(this);
    }

    /**
     * Non-null while a logout request is in flight; a second logout call returns early.
     */
    public EzmAsyncTask deleteTask = null;
    /**
     * The stored user token is sent to deleteNotificationToken with the loading header shown, and
     * the listener finishes the activity on success and on failure alike.
     */
    public final void logout() {
        if (deleteTask != null)
            return;

        setLoadingVisible(true);

        deleteTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                deleteTask = null;
                QuariViaActivity.this.finish();
            }

            @Override
            public void onSuccess(Object object) {
                StatusCode statusCode = (StatusCode) object;
                deleteTask = null;
                QuariViaActivity.this.finish();
            }
        }, false) {
            @Override
            public Object getResult() throws Exception {
                String userToken = EzmUtils.getUserToken(QuariViaActivity.this);
                // Without a stored token the task throws instead of sending a request.
                if (userToken == null)
                    throw new RuntimeException("no token for deletion!");
                UserToken token = new UserToken(userToken);
                JsonElement output = EzmUtils.getEzmClient().deleteNotificationToken(token);
                return EzmGsonUtils.parseJsonResult(StatusCode.class, output);
            }

            @Override
            public void setFinish() {

            }
        };
    }

    /**
     * Unless a reload is forced, the call returns if tasks are pending, and if the root HV is
     * already loaded it posts a QuariViaDispatchRunnable instead of fetching. A forced reload, or
     * one with no loaded root HV, clears needsReload and fetches the HVs with getOrgHvs.
     */
    public void reloadOrgHierarchy() {
        if (!needsReload) {
            if (!noPendingTasks())
                return;
            if (orgComponent.isRootHVInit()) {
                // The runnable is posted at the current uptime with this activity as its token, so
                // it runs on a later turn of the handler and cancelAllTasks can remove it.
                mainHandler.postAtTime(new QuariViaDispatchRunnable(this, 0), this, SystemClock.uptimeMillis());
                return;
            }
        }

        needsReload = false;
        // Listeners hear onRefreshChanged(true) only when pending tasks were cancelled. For
        // example, with needsReload true and runningTasks empty, the call goes straight to the
        // fetch without notifying anyone.
        if (!noPendingTasks()) {
            synchronized (runningTasks) {
                for (EzmAsyncTask task : runningTasks) {
                    task.cancel();
                }
                runningTasks.clear();
            }
            synchronized (hierarchyListeners) {
                for (WeakReference<HierarchyListener> listener : hierarchyListeners) {
                    HierarchyListener hierarchyListener = listener.get();
                    if (hierarchyListener != null) {
                        hierarchyListener.onRefreshChanged(true);
                    }
                }
            }
        }

        EzmUtils.getOrgHvs(orgComponent.getOrgId(), null, new QueryTaskRegistry(this), mainHandler, new HierarchyLoadListener(this));
    }

    /**
     * Opens the dashboard for an HV, or for one network in it; a null hvId means the root HV. A
     * non-null hvId is also recorded as a recent target, and the request code tells
     * onActivityResult whether the root HV was opened.
     */
    public void openDashboard(String hvId, String networkId, String name, EzmUtils.InventoryType inventoryType, NotificationParams params) {
        // Before the hierarchy is loaded, the call only starts a load and drops the request, so
        // the caller has to try again.
        if (!orgComponent.isRootHVInit()) {
            reloadOrgHierarchy();
            return;
        }
        final String targetHvId;
        if (hvId == null) {
            targetHvId = orgComponent.getRootHV().getId();
        } else {
            targetHvId = hvId;
            // Most-recently-used update. Any record for the same target is removed and the oldest
            // one dropped when the list is full, then the new record is appended. If the cap were
            // 5, [A,B,C,D,E] would become [A,B,D,E,C] on opening C, and [B,C,D,E,F] on opening a
            // new F.
            synchronized (monitorRecords) {
                Iterator<EzmUtils.MonitorRecord> itr = monitorRecords.iterator();
                while (itr.hasNext()) {
                    EzmUtils.MonitorRecord monitorRecord = itr.next();
                    // With no networkId, an HV-level record with the same hvId matches; with a
                    // networkId, the match is on the network id alone, whatever hvId the record
                    // holds.
                    if ((networkId == null && monitorRecord.networkId == null && monitorRecord.hvId.equals(hvId)) ||
                            (networkId != null && networkId.equals(monitorRecord.networkId))) {
                        itr.remove();
                        break;
                    }
                }
                if (monitorRecords.size() >= EzmConfigs.MONITOR_RECORD_SIZE)
                    monitorRecords.remove(0);
                monitorRecords.add(monitorRecords.size(), new EzmUtils.MonitorRecord(hvId, networkId, name, System.currentTimeMillis()));

                UserProfile userProfile = orgComponent.getMUserProfile();
                if (userProfile != null) {
                    // The list is saved under the user-profile id and the org id only after the
                    // profile has loaded.
                    EzmUtils.saveMonitorRecord(this, userProfile.getId(), orgComponent.getOrgInfo().getId(), monitorRecords);
                }
            }
            // Reloads the records from storage and rebuilds the monitor tab rows with current
            // names.
            refreshMonitorRecords(true);
        }

        boolean isNetworkExisted = false;
        // A network target counts as existing only if it is in the target HV's network list; an
        // HV-level target needs only the org info.
        if (networkId != null) {
            if (orgComponent.getHV(targetHvId) != null) {
                for (NetworkHierarchy hierarchy : orgComponent.getHV(targetHvId).getNetworkList()) {
                    if (networkId.equals(hierarchy.getId())) {
                        isNetworkExisted = true;
                        break;
                    }
                }
            }
        } else {
            if (orgComponent.getOrgInfo() != null) {
                isNetworkExisted = true;
            }
        }

        // A missing target shows the failure dialog and opens nothing.
        if (!isNetworkExisted) {
            // Show dialog...
            RegularDialog regularDialog = new RegularDialog(
                    this,
                    getString(R.string.Oops),
                    getString(R.string.OperationFailMessage),
                    getString(R.string.OK)
            );
            regularDialog.dialog.show();
            return;
        }

        Intent it = new Intent(this, DashboardActivity.class);
        if (params != null) {
            // The type is resolved from its tag and defaults to Org. Org, and any type not listed,
            // returns without opening anything. SSID and device types fall back to Network when
            // their id is null or empty; for example, an SSID notification with an empty ssid
            // opens with the Network destination tag.
            EzmUtils.NotificationType notificationType = EzmUtils.getEnumItemByTag(EzmUtils.NotificationType.class, params.notificationType);
            if (notificationType == null)
                notificationType = EzmUtils.NotificationType.Org;
            switch (notificationType) {
                case Network:
                    break;
                case SSID: {
                    if (params.ssid != null && !params.ssid.isEmpty())
                        it.putExtra("ssid", params.ssid);
                    else
                        notificationType = EzmUtils.NotificationType.Network;
                } break;
                case Device_AP:
                case Device_Switch:
                case Device_Gateway: {
                    if (params.deviceId != null && !params.deviceId.isEmpty())
                        it.putExtra("deviceId", params.deviceId);
                    else
                        notificationType = EzmUtils.NotificationType.Network;
                } break;
                default:
                    return;
            }
            it.putExtra("notificationDirect", true);
            it.putExtra("app_destination", notificationType.getTag());
        }
        it.putExtra("orgId", orgComponent.getOrgId());
        if (networkId != null)
            it.putExtra("networkId", networkId);
        it.putExtra("name", name);
        it.putExtra("type", inventoryType == null ? null : inventoryType.getTag());
        it.putExtra("hvId", targetHvId);
        // Request 106 is used for the root HV and 104 otherwise; only 104 makes onActivityResult
        // reload the monitor records.
        int result = targetHvId.equals(orgComponent.getRootHV().getId()) ?
                106 :
                104;
        startActivityForResult(it, result);
    }

    /**
     * Opens the sorted child list of an HV and returns through request 1002; an unknown hvId is
     * ignored, and sortType must be non-null because its tag is read.
     */
    public void openHvOverview(String hvId, EzmUtils.HvOverviewSortType sortType, boolean isDescending) {
        OrgHierarchy hvInfo = orgComponent.getHV(hvId);
        if (hvInfo == null)
            return;
        Intent intent = new Intent(this, QuariViaHierarchyList.class);
        intent.putExtra("PARAMS_HV", hvInfo);
        intent.putExtra("sortType", sortType.getTag());
        intent.putExtra("sortDescending", isDescending);
        startActivityForResult(intent, 1002);
    }

    public void openDashboardForHv(String hvId, String networkId, String name, EzmUtils.InventoryType inventoryType) {
        openDashboard(hvId, networkId, name, inventoryType, null);
    }

    /**
     * The notified network is looked up by the hv and network ids in params; if it is not in the
     * loaded hierarchy, nothing happens.
     */
    public void openNotification(NotificationParams params) {
        NetworkHierarchy networkInfo = orgComponent.getNetwork(params.hvId, params.networkId);
        if (networkInfo != null) {
            openDashboard(networkInfo.getHvId(), networkInfo.getId(), networkInfo.getName(), null, params);
        }
    }

    public void openNotifiedNetwork() {
        // Does nothing unless the screen was opened from a notification with a network id and the
        // root HV is loaded, so it can be called before those conditions hold without effect.
        if (notificationDirect && initialNetworkId != null && orgComponent.isRootHVInit()) {
            // initialHvId is replaced by the root HV id, so the existence check runs against the
            // root HV's networks.
            String initHvId = initialHvId = orgComponent.getRootHV().getId();
            if (orgComponent.isNetworkExisted(initHvId, initialNetworkId)) {
                String hvIdToOpen = initialHvId;
                String networkIdToOpen = initialNetworkId;
                if (hvIdToOpen.equals(hvIdToOpen) && networkIdToOpen.equals(initialNetworkId)) {
                    notificationDirect = false;
                    // The flag is cleared before the dispatch is posted, so the notified network
                    // is dispatched only once.
                    mainHandler.postAtTime(new QuariViaDispatchRunnable(this, 1), this, SystemClock.uptimeMillis());
                }
            } else {
                // When the network is gone, the flag and the loading header are cleared and an
                // error dialog is shown instead.
                notificationDirect = false;
                setLoadingVisible(false);

                RegularDialog regularDialog = new RegularDialog(
                        this,
                        getString(R.string.OperationFailTitle),
                        getString(R.string.OperationFailMessage),
                        getString(R.string.OK)
                );
                regularDialog.dialog.show();
            }
        }
    }

    /**
     * A network missing from the loaded hierarchy is ignored; otherwise its current name is used
     * as the dashboard title.
     */
    public void openNetworkDashboard(String hvId, String networkId) {
        NetworkHierarchy networkInfo = orgComponent.getNetwork(hvId, networkId);
        if (networkInfo != null) {
            openDashboard(hvId, networkId, networkInfo.getName(), null, null);
        }
    }

    /**
     * With reload, the in-memory list is replaced by the stored one, or left empty when no profile
     * has loaded yet. The monitor tab rows are then rebuilt, one updateCounts call per record,
     * with live names and an existence flag. Records whose target has disappeared keep their
     * stored name and are passed with isExisted false.
     */
    public void refreshMonitorRecords(boolean reload) {
        synchronized (monitorRecords) {
            if (reload) {
                monitorRecords.clear();
                UserProfile userProfile = orgComponent.getMUserProfile();
                if (userProfile != null) {
                    List<EzmUtils.MonitorRecord> restored = EzmUtils.restoreMonitorRecord(this, userProfile.getId(), orgComponent.getOrgInfo().getId());
                    if (restored != null)
                        monitorRecords.addAll(new ArrayList<>(restored));
                }
            }
            OrgHierarchyView presenter = hierarchyFragment.presenter;
            // The presenter is null until the monitor fragment has built its view; in that case
            // only the row removal is skipped.
            if (presenter != null)
                presenter.networkList.removeAllViews();

            ArrayList<EzmUtils.MonitorRecord> updatedRecords = new ArrayList<>();
            boolean isNameChanged = false;
            for (EzmUtils.MonitorRecord record : monitorRecords) {
                OrgHierarchy hv = orgComponent.getHV(record.hvId);
                // The stored name is kept unless a live HV or network with a matching id supplies
                // the current one.
                String name = record.name;
                boolean isExisted = false;
                if (hv != null) {
                    if (record.networkId != null) {
                        for (NetworkHierarchy hierarchy : hv.getNetworkList()) {
                            if (hierarchy.getId().equals(record.networkId)) {
                                name = hierarchy.getName();
                                isExisted = true;
                                break;
                            }
                        }
                    } else {
                        name = hv.getName();
                        isExisted = true;
                    }
                }
                // the stored name is outdated, save the current one later
                if (record.name != null && !record.name.equals(name))
                    isNameChanged = true;
                // The original msTime is kept, and only the stored copy receives the new names;
                // the in-memory list still holds the old records.
                updatedRecords.add(new EzmUtils.MonitorRecord(record.hvId, record.networkId, name, record.msTime));
                hierarchyFragment.updateCounts(record.hvId, record.networkId, name, isExisted);
            }
            if (isNameChanged) {
                UserProfile userProfile = orgComponent.getMUserProfile();
                if (userProfile != null) {
                    EzmUtils.saveMonitorRecord(this, userProfile.getId(), orgComponent.getOrgInfo().getId(), updatedRecords);
                }
            }
        }
    }

    /*
    * Device Inventory Fragment
    * */
    public EzmAsyncTask inventoryTask = null;
    /**
     * Reads the field under the same lock that queryInventory and its setFinish use when writing
     * it.
     */
    public EzmAsyncTask getInventoryTask() {
        synchronized (runningTasks) {
            return inventoryTask;
        }
    }

    public EzmAsyncTask userProfileTask = null;
    /**
     * Fetches the profile, stores it in orgComponent, fills the drawer header texts and notifies
     * the profile listeners; a failure notifies them with null. A new call replaces
     * userProfileTask without cancelling the previous one.
     */
    public final void loadUserProfile() {
        EzmAsyncTask<UserProfile> nextTask = EzmUtils.getUserProfile(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener<UserProfile>() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                notifyUserProfileListeners(QuariViaActivity.this, null);
                synchronized (runningTasks) {
                    userProfileTask = null;
                }
            }

            @Override
            public void onSuccess(UserProfile object) {
                UserProfile userProfile = object;
                orgComponent.setMUserProfile(userProfile);
                QuariViaView controller = pagerController;
                if (userProfile != null) {
                    // The email line is set only when an email is present; otherwise the subtitle
                    // keeps its current text.
                    if (userProfile.getEmail() != null && !userProfile.getEmail().isEmpty()) {
                        controller.subtitleText.setText(userProfile.getEmail());
                    }
                    String givenName = userProfile.getGivenName() == null ? "" : userProfile.getGivenName();
                    String familyName = userProfile.getFamilyName() == null ? "" : userProfile.getFamilyName();
                    controller.summaryText.setText(EzmUtils.getIconUserName(givenName, familyName));
                    // With given name G and family name F the name line reads "G F"; with no given
                    // name it reads "F" alone.
                    controller.nameText.setText(!givenName.isEmpty() ? givenName + " " + familyName : familyName);
                }
                notifyUserProfileListeners(QuariViaActivity.this, userProfile);
                synchronized (runningTasks) {
                    userProfileTask = null;
                }
            }
        });

        synchronized (runningTasks) {
            userProfileTask = nextTask;
        }
    }

    /**
     * Fetches one page of the org inventory, of up to 30 items from offset, and reports it to the
     * inventory listeners. Any unfinished previous query is cancelled first, so at most one result
     * is expected. A failure is reported as totalCount -1 with a null list.
     */
    public void queryInventory(
        EzmUtils.InventoryType type,
        EzmUtils.NetworkFilterType networkFilterType,
        int offset,
        boolean isDescending,
        EzmUtils.InventorySortType sortType,
        EzmUtils.LicenseFilterType licenseFilterType,
        String searchText
    ) {
        EzmAsyncTask checkTask = getInventoryTask();
        if (checkTask != null && !checkTask.isFinished()) {
            Log.w("QuariViaActivity", "still querying inventory, cancel it now...");
            checkTask.cancel();
        }

        // A null type or network filter sends a null tag, and the server receives no value for it.
        String typeTag = type == null ? null : type.getTag();
        // The sort direction is sent as a prefix symbol; isDescending true gives "-" and false
        // gives "+".
        String sortMethod = isDescending ? "-" : "+";
        String networkFilterTag = networkFilterType == null ? null : networkFilterType.getTag();

        EzmAsyncTask task = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                notifyInventoryListeners(
                    QuariViaActivity.this,
                    orgComponent.getOrgInfo().getId(),
                    type,
                    networkFilterType,
                    offset,
                    -1, isDescending, sortType, null
                );
            }

            @Override
            public void onSuccess(Object object) {
                OrgInventoryInfoList result = (OrgInventoryInfoList) object;
                List<OrgInventoryInfoList.OrgInventoryInfo> inventoryList = result.devices;
                int totalCount = result.size;
                if (totalCount == 0) {
                    orgComponent.getOrgInfo().getName();
                    inventoryList.size();
                    sortType.name();
                } else {
                    String strOut = new StringBuilder().append(totalCount).append(" data of ").append(orgComponent.getOrgInfo().getName())
                            .append(" offset=").append(offset).append(" count=").append(inventoryList.size())
                            .append(" ").append(sortType.name()).append(sortMethod).append(", ").append(networkFilterTag).append(" (").append(typeTag).append(")\n").toString();
                    for (int i = 0; i < inventoryList.size(); i++) {
                        OrgInventoryInfoList.OrgInventoryInfo info = inventoryList.get(i);
                        strOut = new StringBuilder().append(strOut).append("[").append(offset + i).append("] ").append(info.type)
                                .append("-").append(info.model).append(" ").append(info.mac).append(": ").append(info.name).append("\n").toString();
                    }
                }
                // On success, listeners get the server's total count together with the page of
                // devices that came back.
                notifyInventoryListeners(
                    QuariViaActivity.this,
                    orgComponent.getOrgInfo().getId(),
                    type,
                    networkFilterType,
                    offset,
                    totalCount, isDescending, sortType, inventoryList
                );
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                Log.d("QuariViaActivity", "try get org inventory of " + orgComponent.getOrgInfo().getName() + "... (" + orgComponent.getOrgInfo().getId() + ")");
                EzmUtils.InventorySortType _sortType = sortType;
                // A null license filter leaves expiry unfiltered; Expired sends true and any other
                // filter value sends false.
                Boolean _expired = null;
                if (licenseFilterType != null) {
                    _expired = licenseFilterType == EzmUtils.LicenseFilterType.Expired;
                }
                String pattern = null;
                // searchText must be non-null; an empty string sends no search pattern.
                if (!searchText.isEmpty()) {
                    pattern = EzmUtils.searchPattern(searchText);
                }
                // The page size is fixed at 30, so offset 60, for example, asks for items 60 to 89
                // in the chosen order.
                JsonElement result = EzmUtils.getEzmClient().listInventory(
                    orgComponent.getOrgInfo().getId(), _sortType.name(),
                    offset, 30,
                    typeTag, networkFilterTag, sortMethod, _expired, pattern
                );
                return EzmGsonUtils.parseJsonResult(OrgInventoryInfoList.class, result);
            }

            @Override
            public void setFinish() {
                // Clearing the field in setFinish lets the next query skip the cancel step; the
                // other tasks in this class leave setFinish empty and clear their fields in their
                // listeners instead.
                synchronized (runningTasks) {
                    inventoryTask = null;
                }
            }
        };
        synchronized (runningTasks) {
            inventoryTask = task;
        }
    }

    public EzmAsyncTask orgTask = null;
    /**
     * Runs only for users with org permission and while no org fetch is in flight, so repeated
     * calls are dropped. On success the org in orgComponent is replaced, the fragments are
     * refreshed, the stats are rebound and the fab is updated; a failure only clears orgTask.
     */
    public void loadOrg() {
        synchronized (runningTasks) {
            boolean isuser = orgComponent.hasOrgPermission();
            if (!isuser || orgTask != null)
                return;
        }
        EzmAsyncTask nextTask = EzmUtils.getOrg(orgComponent.getOrgId(), mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                synchronized (runningTasks) {
                    orgTask = null;
                }
            }

            @Override
            public void onSuccess(Object object) {
                Org org = (Org) object;
                orgComponent.setOrg(org);
                // Fragments that are not all attached yet get one retry 800 ms later, posted with
                // this activity's token, and that retry runs refreshFragments whether or not they
                // are attached by then.
                if (orgFragment.isAdded() && deviceFragment.isAdded() && hierarchyFragment.isAdded()) {
                    refreshFragments(QuariViaActivity.this);
                } else {
                    mainHandler.postAtTime(() -> refreshFragments(QuariViaActivity.this), QuariViaActivity.this, SystemClock.uptimeMillis() + 800);
                }
                pagerController.bindOrgStat(orgComponent.getOrgInfo());
                updateInventoryCount();
                synchronized (runningTasks){
                    orgTask = null;
                }

            }
        });

        synchronized (runningTasks) {
            orgTask = nextTask;
        }
    }

    /**
     * The fab is shown only when the org has at least one inventory item.
     */
    public void updateInventoryCount() {
        boolean hasInventory = orgComponent.getInventoryCount() > 0;
        pagerController.fabVisible = hasInventory;
        pagerController.updateFabs(hasInventory);
    }

    /**
     * The summary and monitor fragments are refreshed, and the inventory fragment gets the current
     * orgComponent. If that fragment is flagged as needing a refresh, it reloads and the hierarchy
     * reloads too. Otherwise its loading dialog opens only when it needs management, has no
     * network filter, is the selected page and the drawer is closed.
     */
    public static void refreshFragments(QuariViaActivity activity) {
        activity.orgFragment.refreshComponent();
        OrgInventoryFragment inventoryFragment = activity.deviceFragment;
        inventoryFragment.orgComponent = inventoryFragment.getHostActivity().orgComponent;
        if (inventoryFragment.needsRefresh) {
            inventoryFragment.needsRefresh = false;
            inventoryFragment.reloadInventory();
            inventoryFragment.getHostActivity().reloadOrgHierarchy();
        } else if (inventoryFragment.needsManagement && inventoryFragment.presenter.networkFilter == null
                && inventoryFragment.getHostActivity().isFragmentSelected(inventoryFragment)
                && !inventoryFragment.getHostActivity().isTabLoaded()) {
            inventoryFragment.loadingHelper.show();
        }
        activity.hierarchyFragment.refreshComponent();
    }

    /*
     * Hierarchy Inventory Fragment
     * */
    public final List<WeakReference<HierarchyListener>> hierarchyListeners =
            new ArrayList<>();
    /**
     * Cleared references are pruned before the new one is appended; the same listener added twice
     * is stored twice.
     */
    public void addHierarchyListener(@NotNull HierarchyListener listener) {
        synchronized (hierarchyListeners) {
            List<WeakReference<HierarchyListener>> toRemove = null;
            for (WeakReference<HierarchyListener> weakListener : hierarchyListeners) {
                if (weakListener.get() == null) {
                    if (toRemove == null)
                        toRemove = new ArrayList<>();
                    toRemove.add(weakListener);
                }
            }
            if (toRemove != null) {
                for (WeakReference<HierarchyListener> rm : toRemove) {
                    hierarchyListeners.remove(rm);
                }
            }
            hierarchyListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Removes only the first reference to this exact listener, so a listener registered twice
     * remains once.
     */
    public void removeHierarchyListener(@NotNull HierarchyListener listener) {
        synchronized (hierarchyListeners) {
            WeakReference<HierarchyListener> remove = null;
            for (WeakReference<HierarchyListener> weakListener : hierarchyListeners) {
                if (weakListener.get() == listener) {
                    remove = weakListener;
                    break;
                }
            }
            if (remove != null)
                hierarchyListeners.remove(remove);
        }
    }

    /**
     * The report tab's toolbar task icon shows while there are reports or tasks; with none, the
     * tab's own empty layout offers the task button instead.
     */
    @Override
    public void setLoading(boolean isLoading) {
        pagerController.emptyIcon.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Pull-to-refresh on the monitor tab: the org and its hierarchy are fetched again.
     */
    public void refreshData() {
        // Setting the flag first makes reloadOrgHierarchy skip both its pending-task check and its
        // cached-hierarchy shortcut.
        needsReload = true;
        loadOrg();
        reloadOrgHierarchy();
    }

    public void setLoadingVisible(boolean isVisible) {
        pagerController.headerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns whether the navigation drawer is open.
     */
    public boolean isTabLoaded() {
        return pagerController.drawerLayout.isDrawerOpen(pagerController.navigationView);
    }

    public final List<WeakReference<InventoryListener>> inventoryListeners =
            new ArrayList<>();
    /**
     * Listeners are called while the list lock is held; cleared references are skipped but stay in
     * the list.
     */
    public static void notifyInventoryListeners(
            QuariViaActivity activity,
            String orgId, EzmUtils.InventoryType type, EzmUtils.NetworkFilterType networkFilterType, int offset, int totalCount, boolean isDescending, EzmUtils.InventorySortType sortType,
            List<OrgInventoryInfoList.OrgInventoryInfo> result
    ) {
        synchronized (activity.inventoryListeners) {
            for (WeakReference<InventoryListener> weakListener : activity.inventoryListeners) {
                InventoryListener listener = weakListener.get();
                if (listener != null)
                    listener.onInventoryQueried(
                            orgId,
                            type,
                            networkFilterType,
                            offset,
                            totalCount,
                            isDescending,
                            sortType,
                            result
                    );
            }
        }
    }

    /**
     * Registration needs the camera; without the permission it is requested with code 1, and
     * onRequestPermissionsResult opens registration once it is granted.
     */
    public void openRegisterView() {
        if (ThemeResources.checkPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA},
                    1
            );
        } else {
            Intent intent = new Intent(this, RegisterMainViewActivity.class);
            startActivityForResult(intent, 105);
        }
    }

    /**
     * Compares the pager's current item with the page index recorded in onCreate; the report
     * fragment and any other fragment always give false.
     */
    public boolean isFragmentSelected(Fragment fragment) {
        if (fragment instanceof OrgSummaryFragment)
            return !(pagerController.viewPager.getCurrentItem() != pagerController.homeTab);
        else if (fragment instanceof OrgInventoryFragment)
            return !(pagerController.viewPager.getCurrentItem() != pagerController.inventoryTab);
        else if (fragment instanceof OrgMonitorFragment)
            return !(pagerController.viewPager.getCurrentItem() != pagerController.monitorTab);
        else
            return false;
    }

    /**
     * onRefreshChanged(true) is sent by reloadOrgHierarchy when it cancels pending tasks before
     * fetching again.
     */
    public interface HierarchyListener {
        void onHierarchiesLoaded(List<OrgHierarchy> list);
        void onRefreshChanged(boolean visible);
    }

    /**
     * A totalCount of -1 and a null result mean the query failed.
     */
    public interface InventoryListener {
        void onInventoryQueried(
                String orgId,
                EzmUtils.InventoryType type,
                EzmUtils.NetworkFilterType filterType,
                int offset,
                int totalCount,
                boolean isDescending,
                EzmUtils.InventorySortType sortType,
                List<OrgInventoryInfoList.OrgInventoryInfo> result
        );
    }

    /**
     * Receives null when the profile load fails.
     */
    public interface UserProfileListener {
        void onUserProfileLoaded(UserProfile userProfile);
    }

    /**
     * Returns the summary presenter's sortAscending value as it is, or null once the activity is
     * finishing.
     */
    public Boolean isSortDescending() {
        if(!isFinishing()){
            return orgFragment.presenter.sortAscending;
        }
        return null;

    }


    /**
     * Also serves as the lock for the inventoryTask, orgTask and userProfileTask fields.
     */
    public final List<EzmAsyncTask> runningTasks = new ArrayList<>();
    public final List<WeakReference<UserProfileListener>> userProfileListeners =
            new ArrayList<>();

    public static void notifyUserProfileListeners(QuariViaActivity activity, UserProfile userProfile) {
        synchronized (activity.userProfileListeners) {
            for (WeakReference<UserProfileListener> weakListener : activity.userProfileListeners) {
                UserProfileListener listener = weakListener.get();
                if (listener != null)
                    listener.onUserProfileLoaded(userProfile);
            }
        }
    }

    /**
     * Sends {"ids": [...], "is_delete_schedule": false} to deleteReports. On success, the row at
     * index page_start is removed from a copy of the adapter's list and from the fragment's
     * reports; for example, page_start 2 removes the third row. On failure the report list is
     * fetched again.
     */
    @Override
    public void onItemsLoaded(int page_start, List<String> ids) {
        JsonArray dots = new JsonArray();
        for (String id : ids) {
            dots.add(id);
        }
        JsonObject body = new JsonObject();
        body.add("ids", dots);
        body.addProperty("is_delete_schedule", false);

        EzmAsyncTask.PelvaToTaskResultListener listener= new EzmAsyncTask.PelvaToTaskResultListener<OrganizationReport>() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                onDismiss();
                reportDeleteTask = null;
            }

            @Override
            public void onSuccess(OrganizationReport object) {
                ReportFragment fragment = reportFragment;
                // A new list is submitted because ListAdapter ignores a resubmitted instance of
                // the list it already holds, so removing from the current list in place would not
                // update the rows.
                ArrayList currentReports = new ArrayList<>(fragment.reportAdapter.getCurrentList());
                OrganizationReport.Report removed = (OrganizationReport.Report) currentReports.remove(page_start);
                fragment.reportAdapter.submitList(currentReports);
                fragment.reports.remove(removed);
                fragment.updateEmptyState();
                fragment.swipeRefresh.setRefreshing(false);
                reportDeleteTask = null;
            }
        };

        reportDeleteTask = new EzmAsyncTask(mainHandler, listener) {
            @Override
            public void setFinish() {

            }

            @Override
            public Object getResult() throws Exception {
                JsonElement result = EzmUtils.getEzmClient()
                        .deleteReports(orgComponent.getOrgId(), body);
                return EzmGsonUtils.parseJsonResult(OrganizationReport.class, result);
            }
        };
    }

    /** Lets a deferred report result reach this activity (see TaskRunnable 13). */
    public abstract class ReportLoadListener implements EzmAsyncTask.PelvaToTaskResultListener<OrganizationReport> {
        /**
         * Gives code that holds only the listener a way back to the activity that created it.
         */
        public final QuariViaActivity outer = QuariViaActivity.this;
    }

    public EzmAsyncTask reportDeleteTask = null;
    public EzmAsyncTask reportListTask = null;
    /**
     * Fetches the org's report list. If the report fragment is attached the result goes to it
     * directly; otherwise delivery is posted 800 ms later with this activity's token, so
     * cancelAllTasks can drop it.
     */
    @Override
    public void onDismiss() {
        EzmAsyncTask.PelvaToTaskResultListener listener = new ReportLoadListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // A failure only stops the spinner; the reports the fragment already holds stay as
                // they are.
                reportFragment.setRefreshing(false);
                reportListTask = null;
            }

            @Override
            public void onSuccess(OrganizationReport object) {
                if (reportFragment.isAdded()) {
                    reportFragment.onReportsLoaded(object);
                } else {
                    mainHandler.postAtTime(new TaskRunnable(this, object, 13), QuariViaActivity.this, SystemClock.uptimeMillis() + 800);
                }
                reportListTask = null;
            }
        };

        reportListTask = new EzmAsyncTask(mainHandler, listener) {
            @Override
            public void setFinish() {
            }

            @Override
            public Object getResult() throws Exception {
                JsonElement result = EzmUtils.getEzmClient().listReports(orgComponent.getOrgId());
                return EzmGsonUtils.parseJsonResult(OrganizationReport.class, result);
            }
        };
    }

    public EzmAsyncTask scheduleTask;

    /**
     * Only the schedules are refetched here; the report list itself is not reloaded.
     */
    @Override
    public void onRefresh() {
        ScheduleResultListener listener =new ScheduleResultListener(this);
        scheduleTask = new ScheduleTask(this, mainHandler, listener);
    }

    /**
     * Carries a notification's type tag and target ids to openDashboard; openNotification looks
     * the network up by hvId and networkId, and ssid or deviceId selects the dashboard
     * destination.
     */
    public static class NotificationParams {

        public String notificationType = null;
        public String hvId = null;
        public String networkId = null;
        public String deviceId = null;
        public String ssid = null;

        public NotificationParams(
                boolean networkDirect,
                @Nullable String notificationType,
                @Nullable String label,
                @Nullable String hvId,
                @Nullable String networkId,
                @Nullable String deviceId,
                @Nullable String ssid
        ) {
            this.notificationType = notificationType;

            this.hvId = hvId;
            this.networkId = networkId;
            this.deviceId = deviceId;
            this.ssid = ssid;

        }
    }

    public final void openNotificationList(String notificationId, Long date, String body){
        Intent intent = new Intent(this, NotificationListActivity.class);
        intent.putExtra("notificationId",notificationId);
        intent.putExtra("date",date);
        intent.putExtra("body",body);
        intent.putExtra("orgid",orgComponent.getOrgId());
        startActivity(intent);
    }

    @Override
    public boolean isOrgNetworkAdmin(){
       return orgComponent.isOrgNetworkAdmin(null, null);
    }

    /**
     * The report, and the task when one exists, are passed as JSON strings; the screen returns
     * through request 1003.
     */
    @Override
    public void onReportSelected(OrganizationReport.Report report, boolean exist, ReportTask reportTask) {
        Intent intent = new Intent(this, ReportDetailActivity.class);
        intent.putExtra("PARAM_ORG_ID",orgComponent.getOrgId());
        intent.putExtra("PARAM_IS_ADMIN",orgComponent.isOrgNetworkAdmin(null, null));
        intent.putExtra("PARAM_REPORT_DATA",new Gson().toJson(report));
        intent.putExtra("PARAM_IS_TASK_EXIST",exist);
        if(exist){
            intent.putExtra("PARAM_TASK_DATA",new Gson().toJson(reportTask));
        }
        startActivityForResult(intent,1003);

    }

    @Override
    public void onRetry() {
        // Opens the task editor for a new task, returning through request 1004.
        Intent intent = new Intent(this, TaskDetailActivity.class);
        intent.putExtra("PARAM_ORG_ID",orgComponent.getOrgId());
        intent.putExtra("PARAM_IS_ADMIN",orgComponent.isOrgNetworkAdmin(null, null));
        intent.putExtra("PARAMS_IS_NEW_TASK",true);
        startActivityForResult(intent,1004);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent carrying notificationDirect is started again and this instance finishes
        // without a transition animation, so the notification extras reach onCreate of a new
        // start; other intents take the default path.
        if (intent.hasExtra("notificationDirect")) {
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public int getActiveListenerIndex() {
        // The current pager tab index is reported as the active listener index.
        return pagerController.getCurrentTab();
    }
}
