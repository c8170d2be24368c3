/*
 * Shows a full-screen picker that walks an organization's hierarchy, listing child hierarchies and
 * networks with their counts, and then assigns the chosen network to every entry of selectionMap.
 * breadcrumbs holds the path of opened levels, and the parent row pops it and reloads. Apply
 * builds an AssignTask for the current level. That task first removes entries from their current
 * network, then runs one combined assign task for the keys still without a status, and reports
 * per-key statuses through its callback. While registered on quariVia, the dialog reloads the root
 * once quariVia has no pending tasks. dismissDialog() undoes that registration, cancels unfinished
 * tasks and tells the listener it is done.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import android.util.Pair;
import app.ui.NetworkSelectorAdapter;
import app.callbacks.ListenerHolder;
import app.navigation.BottomNavListener;
import app.report.DelegatingCallback;
import app.report.SortComparator;
import app.report.TaskComparator;
import app.report.ReportComparator;
import app.account.tasks.DeferredActionRunner;
import app.common.ButtonFocusRunnable;
import gd.CollectionUtils;

public class NetworkSelectorDialog implements QuariViaActivity.HierarchyListener, DialogInterface.OnCancelListener, View.OnClickListener {

    public final Dialog dialog;
    /**
     * Falls back to name order when null is passed; loadHierarchy sorts by the adapter's sortType,
     * which is given this value.
     */
    public final EzmUtils.HvOverviewSortType sortType;
    /**
     * Hierarchy ids of opened levels, with the current level last; empty means the root level is
     * shown.
     */
    public final List<String> breadcrumbs = new ArrayList<>();
    public final TextView parentText;
    public final RecyclerView deviceList;
    /**
     * Null when getOrgIDInfo finds nothing for orgID; loadHierarchy then shows the empty layout,
     * and the new-network button does nothing.
     */
    public final OrgComponent orgComponent;
    public final TextView applyButton;
    public final ConstraintLayout progressLayout;
    public final ConstraintLayout parentLayout;
    public final ConstraintLayout emptyLayout;
    public final NetworkSelectorAdapter adapter;
    public final Context context;
    /**
     * Maps each key to a Pair whose first is the entry's current owner hierarchy and whose second
     * is its current network.
     */
    public final Map<String, Pair<String, String>> selectionMap;
    /**
     * Looked up from the application's activities by name at construction; used to add and remove
     * this dialog as a hierarchy listener.
     */
    public final QuariViaActivity quariVia;
    public final NetworkSelectorListener listener;
    /**
     * A null argument is stored as false.
     */
    public final boolean allowEmpty;
    public final boolean clickable;
    /**
     * When true, show2 posts a runnable instead of loading the root level right away.
     */
    public final boolean deferLoad;
    /**
     * While true, this dialog is registered as a hierarchy listener on quariVia, and dismissDialog()
     * unregisters it.
     */
    public boolean pendingOrgLoad = false;
    /**
     * The task from the latest Apply that had both an owner and a network; dismissDialog cancels
     * its unfinished async tasks.
     */
    public AssignTask assignTask = null;
    public SiteSettingDialog createNetworkDialog = null;
    public String pendingName = null;
    /**
     * Set by finishAssign when an id arrives. Apply clears it and checks it after start(), so a
     * result that reaches finishAssign during start() prevents the error dialog even when start()
     * returned false.
     */
    public boolean assigned = false;
    /**
     * Handed to onDone; becomes true once an Apply starts an AssignTask.
     */
    public boolean applied = false;
    /**
     * The chosen network id; loadHierarchy resets it, and Apply needs it non-null.
     */
    public String selectedId = null;
    public final TextView cancelButton;


    public NetworkSelectorDialog(Context context, NetworkSelectorListener listener, EzmUtils.HvOverviewSortType sortType, Boolean allowEmpty, boolean deferLoad, String orgID, Map<String, Pair<String, String>> selectionMap, boolean clickable) {
        this.context = context;
        this.listener = listener;
        this.sortType = ((sortType != null) ? (sortType) : (EzmUtils.HvOverviewSortType.name));
        this.allowEmpty = (((allowEmpty == null)) ? ((false)) : (allowEmpty.booleanValue()));
        this.deferLoad = deferLoad;
        this.selectionMap = selectionMap;
        this.clickable = true;
        this.orgComponent = EzmUtils.getOrgIDInfo(orgID);
        // Cast from a name lookup, so this depends on that activity being registered under this
        // name.
        this.quariVia = (QuariViaActivity)EzmApplication.findActivityByName("QuariViaActivity");
        this.dialog = new Dialog(new ContextThemeWrapper(context, R.style.FilterDialog));
        // Window features must be requested before
        // setContentView, otherwise the platform throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_network_selector);
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        // Back-key and outside-tap cancels go through onCancel, so they take the same cleanup path
        // as the Cancel button.
        this.dialog.setOnCancelListener(this);
        this.deviceList = ((RecyclerView)this.dialog.findViewById(R.id.device_list));
        ((RelativeLayout)this.dialog.findViewById(R.id.layout_all)).setOnClickListener(this);
        ((LinearLayout)this.dialog.findViewById(R.id.layout_main)).setOnClickListener(this);
        this.progressLayout = ((ConstraintLayout)this.dialog.findViewById(R.id.layout_progress));
        this.parentLayout = ((ConstraintLayout)this.dialog.findViewById(R.id.layout_parent));
        this.parentLayout.setOnClickListener(this);
        this.emptyLayout = ((ConstraintLayout)this.dialog.findViewById(R.id.layout_empty));
        this.parentText = ((TextView)this.dialog.findViewById(R.id.tv_parent));
        this.applyButton = ((TextView)this.dialog.findViewById(R.id.tv_apply));
        this.applyButton.setOnClickListener(this);
        this.cancelButton = ((TextView)this.dialog.findViewById(R.id.tv_cancel));
        this.cancelButton.setOnClickListener(this);
        this.dialog.findViewById(R.id.cl_new_network).setOnClickListener(this);
        // The adapter gets the raw clickable argument, the resolved sortType and allowEmpty, and
        // two listener objects holding this dialog, with codes 7 and 9.
        adapter = new NetworkSelectorAdapter(context, clickable, this.sortType, this.allowEmpty, new ListenerHolder(this, 7), new BottomNavListener(this, 9));
        deviceList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        deviceList.setAdapter(adapter);
        // Logged once per construction, not per show.
        FirebaseAnalytics.getInstance(context).logEvent("AssignNetwork", null);
    }

    /**
     * A non-null hvId means an assignment completed, and only then is onAssigned called. Busy is
     * cleared and the dialog closed either way, without calling onDone.
     */
    public static void finishAssign(NetworkSelectorDialog networkSelectorDialog, Map<String, AssignTask.AssignStatus> map, String hvId, String networkId, String networkName) {
        if (hvId != null) {
            networkSelectorDialog.assigned = true;
            networkSelectorDialog.listener.onAssigned(map, hvId, networkId, networkName);
        }
        networkSelectorDialog.listener.setBusy(false);
        networkSelectorDialog.dialog.dismiss();
    }

    @Override
    public void onHierarchiesLoaded(List<OrgHierarchy> list) {
        // Callbacks that arrive while quariVia still has pending tasks are ignored, and the listener
        // stays registered until a later one finds none.
        if(this.quariVia.noPendingTasks()) {
            this.pendingOrgLoad = false;
            this.setProgressVisible(false);
            this.quariVia.removeHierarchyListener(this);
            // Reloads the root level from orgComponent; the list argument is not read.
            this.loadHierarchy(null);
        }
    }

    @Override
    public void onRefreshChanged(boolean refreshing) {
    }

    public final void dismissDialog() {
        if(this.pendingOrgLoad) {
            this.quariVia.removeHierarchyListener(this);
        }

        AssignTask task = this.assignTask;
        if(task != null) {
            // Locked on tasks because AssignTask adds entries under the same lock.
            synchronized (task.tasks) {
                for (EzmAsyncTask asyncTask : task.tasks.values()) {
                    if (!asyncTask.isFinished()) {
                        asyncTask.cancel();
                    }
                }
            }
            // onComplete is called whenever an AssignTask exists, even if none of its tasks were
            // unfinished.
            task.callback.onComplete();
        }

        // onDone reports whether any Apply started; setBusy(false) pairs with the setBusy(true) in
        // show2.
        this.listener.onDone(this.applied);
        this.listener.setBusy(false);
        this.dialog.dismiss();
    }

    public final void showError(String title, String message) {
        // Builds a new cancelable dialog with the OK string as button text each call; this
        // selector stays open behind it.
        RegularDialog dialog = new RegularDialog(this.context, title, message, this.context.getString(R.string.OK));
        dialog.setCancelableFlag(true);
        dialog.dialog.show();
    }

    public final void loadHierarchy(String hvId) {
        // Selection and list are cleared first, so every exit from this method, the empty cases
        // included, leaves Apply disabled and no row selected.
        selectedId = null;
        this.setApplyEnabled(false);
        adapter.selectedPosition = -1;
        adapter.selectedHolder = null;
        adapter.items.clear();
        adapter.networkMap.clear();
        if (orgComponent == null) {
            this.parentLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.deviceList.setVisibility(View.GONE);
            return;
        }
        OrgHierarchy hv;
        // A null id means the root, where the parent row is hidden because there is no level to go
        // back to; any other id shows the parent row labelled with that level's name.
        if (hvId == null) {
            this.parentLayout.setVisibility(View.GONE);
            hv = this.orgComponent.getRootHV();
        } else {
            this.parentLayout.setVisibility(View.VISIBLE);
            hv = this.orgComponent.getHV(hvId);
        }

        // An unknown id or a missing root shows the empty layout instead of the list.
        if (hv == null) {
            this.parentLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.deviceList.setVisibility(View.GONE);
        } else {
            if (hvId != null)
                this.parentText.setText(hv.getName());

            // Child hierarchies are added first, flagged false, and networks follow, flagged true.
            List<String> hvIdList = hv.getHvIdList();
            if (hvIdList != null) {
                for (String childId : hvIdList) {
                    OrgHierarchy child = this.orgComponent.getHV(childId);
                    if (child != null) {
                        // Counts are looked up per child through getOrgIDInfo() with no argument
                        // rather than through orgComponent. A null component or a null count
                        // becomes 0, and the gateway flag is true only above 0: 3 gives true, null
                        // or 0 gives false.
                        OrgComponent orgInfo = EzmUtils.getOrgIDInfo();
                        Integer networkCount;
                        if (orgInfo == null)
                            networkCount = null;
                        else
                            networkCount = orgInfo.getNetworkCount(child.getId());

                        Integer apCount;
                        if (orgInfo == null)
                            apCount = null;
                        else
                            apCount = orgInfo.getAPCount(child.getId());

                        Integer switchCount;
                        if (orgInfo == null)
                            switchCount = null;
                        else
                            switchCount = orgInfo.getSwitchCount(child.getId());

                        Integer gwCount;
                        if (orgInfo == null)
                            gwCount = null;
                        else
                            gwCount = orgInfo.getGatewayCount(child.getId());

                        // The three count slots hold network, AP and switch counts for hierarchy
                        // rows, but AP, switch and client counts for network rows.
                        adapter.items.add(new NetworkSelectorAdapter.NetworkItem(false, child.getId(), child.getName(),
                                ((networkCount == null) ? (0) : (networkCount.intValue())),
                                ((apCount == null) ? (0) : (apCount.intValue())),
                                ((switchCount == null) ? (0) : (switchCount.intValue())),
                                ((gwCount != null) && (gwCount.intValue() > 0)),
                                child.getCreatedTime(), child.getModifiedTime()));
                    }
                }
            }

            List<NetworkHierarchy> networkList = hv.getNetworkList();
            if (networkList != null) {

                // With exactly one entry being reassigned, its current network (pair.second) is
                // pre-marked in the adapter. With none or several, selectedNetworkId keeps
                // whatever it held before.
                Map<String, Pair<String, String>> selection = this.selectionMap;
                if (selection != null && selection.size() == 1) {
                    Iterator<Pair<String, String>> iterator = this.selectionMap.values().iterator();
                    if (iterator.hasNext()) {
                        Pair<String, String> pair = iterator.next();
                        if (pair != null)
                            adapter.selectedNetworkId = pair.second;
                    }
                }

                for (NetworkHierarchy network : networkList) {
                    adapter.items.add(new NetworkSelectorAdapter.NetworkItem(true, network.getId(), network.getName(),
                            network.getApCounts(), network.getSwitchCount(), network.getClientCount(),
                            network.getGatewayCount() != null && network.getGatewayCount().intValue() > 0,
                            network.getCreatedTime(), network.getModifiedTime()));
                }
            }

            // Sorting uses the adapter's sortType with comparators built with code 1; any other
            // sort type keeps insertion order, hierarchies before networks.
            switch (adapter.sortType) {
                case name:
                    Collections.sort(adapter.items, new SortComparator(adapter, 1));
                    break;
                case created_time:
                    Collections.sort(adapter.items, new ReportComparator(adapter, 1));
                    break;
                case modified_time:
                    Collections.sort(adapter.items, new TaskComparator(adapter, 1));
                    break;
                default:
                    break;
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String parentId = null;
        switch (id) {
            case R.id.cl_new_network:
                // Without an org there is nothing to create a network in, so the click is ignored.
                if (orgComponent == null)
                    break;
                OrgStatInfo orgInfo = orgComponent.getOrgInfo();
                this.createNetworkDialog = new SiteSettingDialog(this.context, new DelegatingCallback(this), orgInfo);
                // Shown first; a DeferredActionRunner with code 15 is then posted 750 ms later on
                // a Handler for the current thread's looper.
                this.createNetworkDialog.dialog.show();
                (new Handler()).postDelayed(new DeferredActionRunner(this.createNetworkDialog, 15), 750L);
                FirebaseAnalytics.getInstance(this.context).logEvent("CreateNetwork", null);
                break;
            case R.id.tv_apply:
                // Owner is the current level from getSelectedId, and target is the chosen network.
                // assignTask is replaced whenever both are set, even if start() then returns
                // false.
                String hvId = this.getSelectedId();
                String networkId = this.selectedId;
                boolean started = false;
                this.assigned = false;
                // Example: selectionMap {k1:(h1,n1)}, owner h2, target n5 gives a removal task for
                // k1, so start() returns true, applied becomes true and the progress layout shows.
                if (networkId != null && hvId != null && (this.assignTask = new AssignTask(this.orgComponent, this.selectionMap, hvId, networkId, new UpdateNetworkCallback(this))).start()) {
                    started = true;
                    this.applied = true;
                    this.setProgressVisible(true);
                }

                // The error appears when nothing started and no successful result reached
                // finishAssign during start().
                if (!started && !this.assigned)
                    this.showError(this.context.getString(R.string.OperationFailTitle), this.context.getString(R.string.notification_operation_fail_apply));
                break;
            case R.id.tv_cancel:
                this.dismissDialog();
                break;
            case R.id.layout_parent:
                // Pops the current level and loads the new top, or the root when the path is now
                // empty: [a,b] becomes [a] and loads a; [a] becomes [] and loads the root.
                if (!this.breadcrumbs.isEmpty()) {
                    this.breadcrumbs.remove(this.breadcrumbs.size() - 1);
                    if (!this.breadcrumbs.isEmpty()) {
                        parentId = this.breadcrumbs.get(this.breadcrumbs.size() - 1);
                    }

                    this.loadHierarchy(parentId);
                }
                break;
            case R.id.layout_all:
                // A tap outside the content closes the dialog when clickable is set; there is no
                // break, so it falls through into the empty default.
                if (!this.clickable)
                    break;
                else
                    this.dismissDialog();
            // layout_main lands here and does nothing. Because it has a click listener, it takes
            // taps inside the content, so only taps outside it reach layout_all.
            default:
                break;
        }

    }

    public final void setApplyEnabled(boolean enabled) {
        this.applyButton.setEnabled(enabled);
        int colorRes;
        if (enabled)
            colorRes = R.color.colorPrimary;
        else
            colorRes = R.color.textColorAction_disable;

        // Context.getColor(int) requires API level 23.
        this.applyButton.setTextColor(this.context.getColor(colorRes));
    }

    public final String getSelectedId() {
        String selected;
        // Returns the level being shown. With an empty path that is the root hierarchy's id, or
        // null if there is no root; otherwise it is what CollectionUtils.get returns for
        // breadcrumbs at -1.
        if (this.breadcrumbs.isEmpty()) {
            OrgHierarchy rootHV = this.orgComponent.getRootHV();
            selected = null;
            if (rootHV != null)
                selected = rootHV.getId();
        } else {
            selected = CollectionUtils.get(this.breadcrumbs, -1);
        }

        return selected;
    }

    public NetworkSelectorDialog show2(boolean transparent) {
        // Background and animation are changed only for the transparent style; otherwise the
        // theme's defaults stay.
        if(transparent) {
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }

        // The listener is marked busy before anything loads. With deferLoad, the first load is
        // left to a runnable posted on the Apply button with code 5, which runs after the current
        // message; otherwise the root loads before show().
        this.listener.setBusy(true);
        if(this.deferLoad) {
            this.applyButton.post(new ButtonFocusRunnable(this, 5));
        } else {
            this.loadHierarchy(null);
        }

        this.dialog.show();
        return this;
    }

    public final void setProgressVisible(boolean visible) {
        int visibility;
        if(visible) {
            visibility = View.VISIBLE;
        } else {
            // GONE rather than INVISIBLE, so hidden progress takes no layout space.
            visibility = View.GONE;
        }

        progressLayout.setVisibility(visibility);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.dismissDialog();
    }

    /**
     * Carries one assignment of every selectionMap key to ownerId and targetId. results collects a
     * status per key, tasks tracks running async work keyed by selection key or ALL, and callback
     * receives the results.
     */
    public static class AssignTask {
        public final AssignCallback callback;
        public final OrgComponent orgComponent;
        public final String ownerId;
        public final Map<String, Pair<String, String>> selectionMap;
        public final CreateNetwork createNetwork;
        public final Handler handler;
        // Running tasks by selection key; "ALL" marks a task covering the whole selection
        public final Map<String, EzmAsyncTask> tasks = new HashMap<>();
        public final Map<String, AssignStatus> results = new HashMap<>();
        /**
         * Not final: the CreateNetwork constructor leaves it null, and start() accepts a null here
         * only when createNetwork is set.
         */
        public String targetId;

        /**
         * Create-then-assign form: targetId starts null and the CreateNetwork is kept; the marker
         * parameter is not read.
         */
        public AssignTask(OrgComponent orgComponent, Map selectionMap, String ownerId, CreateNetwork createNetwork, AssignCallback callback, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this.orgComponent = orgComponent;
            this.ownerId = ownerId;
            this.targetId = null;
            this.createNetwork = createNetwork;
            this.selectionMap = selectionMap;
            this.callback = callback;
            // Bound to the constructing thread's looper and handed to every task this object
            // creates.
            this.handler = new Handler();
        }

        public static void onTaskDone(AssignTask task, AssignStatus status) {
            AssignCallback callback;
            Map<String, AssignStatus> results;
            // With a selection, every key still without a status gets the given one first.
            // Example: results {k1:Done}, keys k1 and k2, status AssignNetworkFailed marks k2
            // failed. Without a selection, the callback gets null results.
            if (task.selectionMap == null) {
                callback = task.callback;
                results = null;
            } else {
                task.markAll(status);
                callback = task.callback;
                results = task.results;
            }

            callback.onAssignResults(results, task.ownerId, task.targetId);
        }

        public boolean start() {
            // Needs a network to create or a target, plus an org and an owner, and a non-empty
            // selection; otherwise it returns false and starts nothing.
            if ((this.createNetwork != null || this.targetId != null) && this.orgComponent != null && this.ownerId != null) {
                Map<String, Pair<String, String>> selection = this.selectionMap;
                if (selection != null && !selection.isEmpty()) {
                    // Creation covers the whole selection as one task under ALL, and is refused if
                    // any task is already tracked.
                    if (createNetwork != null) {
                        synchronized (this.tasks) {
                            if (!this.tasks.isEmpty()) {
                                return false;
                            }
                        }
                        CreateNetworkHierarchyTask createTask = new CreateNetworkHierarchyTask(this, this.handler, new AddNetworkResultListener(this), createNetwork, ownerId);
                        boolean added;
                        synchronized (this.tasks) {
                            this.tasks.put("ALL", createTask);
                            added = true;
                        }
                        return added;
                    }
                    // With a target already known, the per-key removal phase starts directly.
                    return this.startNetworkTasks();
                }
            }
            return false;
        }

        public final boolean startRemaining() {
            // Second phase: one assign task for every key still without a status. With none
            // pending, it reports the current results and returns false. It also returns false
            // while ALL or any pending key still has a tracked task. Example: keys k1 and k2 with
            // results {k1:Done} start one NetworkAssignTask for [k2] under ALL.
            List<String> pending = this.pendingIds();
            if (pending.isEmpty()) {
                this.callback.onAssignResults(this.results, this.ownerId, this.targetId);
                return false;
            }
            String target = this.targetId;
            synchronized (this.tasks) {
                if (this.tasks.get("ALL") != null) {
                    return false;
                }
                for (String key : pending) {
                    if (this.tasks.get(key) != null) {
                        return false;
                    }
                }
            }

            NetworkAssignTask assignAll = new NetworkAssignTask(this, this.handler, new NetworkAssignResultListener(this, pending), target, pending, ownerId);
            boolean added;
            synchronized (this.tasks) {
                this.tasks.put("ALL", assignAll);
                added = true;
            }

            return added;
        }

        public final List<String> pendingIds() {
            ArrayList<String> pending = new ArrayList<>();
            // Order follows selectionMap's key iteration; selectionMap must be non-null here.
            for (String key : this.selectionMap.keySet()) {
                if (!this.results.containsKey(key)) {
                    pending.add(key);
                }
            }
            return pending;
        }

        public final boolean startNetworkTasks() {
            boolean started = false;
            // Keys with a null pair, or an empty current owner or network, get no task and stay
            // pending for startRemaining.
            for (String key : this.pendingIds()) {
                Pair<String, String> pair = this.selectionMap.get(key);
                if (pair != null) {
                    String currentOwner = pair.first;
                    if (currentOwner != null && !currentOwner.isEmpty()) {
                        String currentTarget = pair.second;
                        if (currentTarget != null && !currentTarget.isEmpty()) {
                            // Already at the destination: (h2,n5) with owner h2 and target n5 is
                            // marked Done without a task. targetId is non-null on this path
                            // because start() calls this method only when createNetwork is null.
                            if (this.ownerId.equals(pair.first) && this.targetId.equals(pair.second)) {
                                this.results.put(key, AssignStatus.Done);
                                continue;
                            }

                            boolean busy;
                            synchronized (this.tasks) {
                                busy = this.tasks.get("ALL") != null || this.tasks.get(key) != null;
                            }

                            // Otherwise a removal from the key's current network is tracked under
                            // the key, unless ALL or that key already has a task.
                            if (!busy) {
                                NetworkRemoveTask removeTask = new NetworkRemoveTask(this, this.handler, new RemoveNetworkResultListener(this, key), currentTarget, key, currentOwner);
                                synchronized (this.tasks) {
                                    this.tasks.put(key, removeTask);
                                }
                                started = true;
                            }
                        }
                    }
                }
            }

            // With nothing tracked, the assign phase starts now. The result is true if
            // startRemaining started the ALL task, else whether any removal started. Example: all
            // keys already Done leaves tasks empty, startRemaining reports the results and returns
            // false, so this returns false.
            boolean empty;
            synchronized (this.tasks) {
                empty = this.tasks.isEmpty();
            }

            return empty && this.startRemaining() ? true : started;
        }

        /**
         * Direct-assign form used by Apply: the target is given and no network is created.
         */
        public AssignTask(OrgComponent orgComponent, Map<String, Pair<String, String>> selectionMap, String ownerId, String targetId, AssignCallback callback) {
            this.orgComponent = orgComponent;
            this.ownerId = ownerId;
            this.targetId = targetId;
            this.createNetwork = null;
            this.selectionMap = selectionMap;
            this.callback = callback;
            this.handler = new Handler();
        }

        /**
         * Existing statuses are kept; the inner loop skips keys already in results, and only the
         * rest receive the given status.
         */
        public final void markAll(AssignStatus status) {
            if (selectionMap == null) {
                return;
            }
            Iterator<String> iter = selectionMap.keySet().iterator();
            do {
                String key;
                do {
                    if (!iter.hasNext()) {
                        return;
                    }
                    key = iter.next();
                } while (this.results.containsKey(key));

                this.results.put(key, status);
            } while (true);
        }

        /**
         * Per-key outcome in results; Done is set for keys already at the target, and onTaskDone
         * fills the remaining keys with whichever status it receives.
         */
        public enum AssignStatus {
            Done,
            PreparationFailed,
            AddNetworkFailed,
            RemoveNetworkFailed,
            AssignNetworkFailed
        }

        /**
         * onAssignResults gets null results when selectionMap is null; dismissDialog calls
         * onComplete after cancelling unfinished tasks.
         */
        public interface AssignCallback {
            void onAssignResults(Map<String, AssignStatus> results, String ownerId, String targetId);
            void onComplete();
        }
    }

    /**
     * setBusy(true) comes from show2, and setBusy(false) from finishAssign or dismissDialog;
     * finishAssign calls onAssigned when hvId is non-null.
     */
    public interface NetworkSelectorListener {
        void onDone(boolean wasApplied);
        void setBusy(boolean busy);

        void onAssigned(Map<String, AssignTask.AssignStatus> results, String hvId, String networkId, String networkName);
    }
}
