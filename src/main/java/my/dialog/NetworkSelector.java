/*
 * Presents a full-screen dialog for browsing an organization's hierarchy of HVs and picking or
 * creating a network, then moves a set of devices onto that network. The current HV's child HVs
 * and networks are listed through NetworkSelectorAdapter. Entering a child pushes its id onto
 * hvHistory, and the parent row pops it again. Apply and create hand the current HV id and the
 * chosen network to NetworkAssignAgent. The agent creates the network if needed, deletes each
 * device from its present network, then posts one batch assignment and reports a status per
 * device. Outcomes and visibility changes go back through NetworkSelectorListener, and the dialog
 * dismisses itself on completion or cancel.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.EzmClouddevClient;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.DeviceId;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;
import com.lorsara.util.pelvato.model.OrgHierarchy;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.UserStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.binder.NetworkSelectorAdapter;
import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

/**
 * One object handles the dialog's cancel events, all button clicks and the activity's
 * hierarchy-refresh callbacks, so it registers itself with each of them.
 */
public class NetworkSelector implements DialogInterface.OnCancelListener, View.OnClickListener, QuariViaActivity.OrgHierarchyUpdateListener {

    private final Context context;
    private final NetworkSelectorListener listener;
    private final EzmUtils.HvOverviewSortType sortType;
    private final boolean descendant;
    private final OrgComponent orgComponent;
    private final QuariViaActivity quariViaActivity;

    private final Dialog dialog;
    private final RecyclerView deviceList;
    private final ConstraintLayout layoutProgress;
    private final ConstraintLayout layoutParent;
    private final ConstraintLayout layoutEmpty;
    private final TextView textParent;
    private final TextView textApply;
    private final TextView textCancel;
    private final NetworkSelectorAdapter adapter;
    /**
     * Stack of HV ids the user has entered; the last one is on screen. An empty stack means the
     * root HV is shown.
     */
    private final List<String> hvHistory = new ArrayList<>();
    private final boolean renew1st;
    /**
     * Keyed by device id. Each pair holds the HV id (first) and network id (second) where the
     * device currently sits, as compared and deleted by the agent.
     */
    private final Map<String, Pair<String, String>> device2HvNetworks;
    private final boolean cancelable;

    /**
     * True from refreshList until the activity reports the query done. cancelDialog uses it to
     * detach from the activity's listeners.
     */
    private boolean isRenewing = false;

    private NetworkAssignAgent networkAssignAgent = null;
    private NetworkCreatedDialog inputDialog = null;
    private String newNetworkName = null;

    /**
     * Set only by completeDialog once a result with an HV id is delivered. It lets callers of
     * applyNetwork tell a synchronous completion apart from a failure to start.
     */
    private boolean selectorDone = false;
    /**
     * Becomes true once any assignment has started. It is reported on cancel, so the listener
     * knows devices may already have moved.
     */
    private boolean networkChanged = false;

    /**
     * Network id from the adapter's last selection. Every list reload clears it, which also
     * disables Apply.
     */
    private String selectedNetwork = null;

    public NetworkSelector(Context context, NetworkSelectorListener listener, EzmUtils.HvOverviewSortType sortType, Boolean desc, boolean renew, String orgId, Map<String, Pair<String, String>> device2HvNetworks) {
        this(context, listener, sortType, desc, renew, orgId, device2HvNetworks, true);
    }

    public NetworkSelector(Context context, NetworkSelectorListener listener, EzmUtils.HvOverviewSortType sortType, Boolean desc, boolean renew, String orgId, Map<String, Pair<String, String>> device2HvNetworks, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        // A null sort type falls back to sorting by name, and a null desc falls back to ascending.
        this.sortType = sortType != null ? sortType : EzmUtils.HvOverviewSortType.name;
        this.descendant = desc != null ? desc : false;
        this.renew1st = renew;
        this.device2HvNetworks = device2HvNetworks;
        this.cancelable = cancelable;

        orgComponent = EzmUtils.getOrgIDInfo(orgId);
        // Found on the application's activity stack by simple class name. Refresh requests and
        // their callbacks go through this instance.
        quariViaActivity = (QuariViaActivity) EzmApplication.getStackedActivity(QuariViaActivity.class.getSimpleName());

        dialog = new Dialog(new ContextThemeWrapper(context, R.style.FilterDialog));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_network_selector);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Both back-press and outside-touch cancel follow the cancelable flag, and both route to
        // onCancel below.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnCancelListener(this);

        deviceList = dialog.findViewById(R.id.device_list);

        RelativeLayout layoutAll = dialog.findViewById(R.id.layout_all);
        layoutAll.setOnClickListener(this);
        LinearLayout layoutMain = dialog.findViewById(R.id.layout_main);
        // layout_main gets a listener but has no case in onClick. Taps on the panel are therefore
        // handled there and do nothing, instead of reaching layout_all, which can cancel.
        layoutMain.setOnClickListener(this);

        layoutProgress = dialog.findViewById(R.id.layout_progress);

        layoutParent = dialog.findViewById(R.id.layout_parent);
        layoutParent.setOnClickListener(this);

        layoutEmpty = dialog.findViewById(R.id.layout_empty);

        textParent = dialog.findViewById(R.id.tv_parent);

        textApply = dialog.findViewById(R.id.tv_apply);
        textApply.setOnClickListener(this);
        textCancel = dialog.findViewById(R.id.tv_cancel);
        textCancel.setOnClickListener(this);

        View newDialogButton = dialog.findViewById(R.id.cl_new_network);
        newDialogButton.setOnClickListener(this);

        // The adapter is built after deviceList is found because initAdapter attaches it to that
        // RecyclerView.
        adapter = initAdapter();

        FirebaseAnalytics.getInstance(context).logEvent("AssignNetwork", null);
    }

    public NetworkSelector show(boolean startAnimation) {
        // With animation, a transparent window background and the PauseDialogAnimation style are
        // applied before show.
        if (startAnimation) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }

        listener.onSelectorShow(true);
        // With renew1st the hierarchy is queried again first; post queues refreshList on the UI
        // thread so it runs after dialog.show() below. Otherwise the cached hierarchy is shown at
        // its root straight away.
        if (renew1st) {
            textApply.post(() -> refreshList());
        } else {
            showList(null);
        }
        dialog.show();

        return this;
    }

    private void showNewDialog() {
        // Without org info there is nothing to create a network in, so the button does nothing.
        if (orgComponent == null) return;
        OrgStatInfo orgStatInfo = orgComponent.getOrgInfo();

        inputDialog = new NetworkCreatedDialog(
                context,
                newNetwork -> {
                    // Creates the network under whichever HV is on screen. A false result counts
                    // as an error only while selectorDone is still false, and the input dialog is
                    // closed in every case.
                    if (!applyNetwork(getCurrentHvId(), newNetwork)) {
                        if (!selectorDone) {
                            showError(context.getString(R.string.network_error), context.getString(R.string.notification_operation_fail_apply));
                        }
                    } else {
                        // Stored only once the create-and-assign chain has started; the agent's
                        // completion callback and getNetworkName read it later.
                        newNetworkName = newNetwork.name;
                    }
                    inputDialog.close();
                }
                , orgStatInfo
        );
        inputDialog.show();

        FirebaseAnalytics.getInstance(context).logEvent("CreateNetwork", null);
    }

    /**
     * Null until the assignment for a created network has started.
     */
    public String getNetworkName() {
        return newNetworkName;
    }

    public void setCancelButton(String text) {
        textCancel.setText(text);
    }

    /**
     * Create-then-assign path. Unlike the public overload it does not reset selectorDone. The name
     * reported on completion is newNetworkName as read when the callback runs, not when the agent
     * is built.
     */
    private boolean applyNetwork(String targetHvId, CreateNetwork newNetwork) {
        if (newNetwork == null) return false;
        if (targetHvId == null) return false;

        networkAssignAgent = new NetworkAssignAgent(
                orgComponent, device2HvNetworks, targetHvId, newNetwork, new NetworkAssignAgent.NetworkAssignCallback() {
            @Override
            public void onComplete(Map<String, NetworkAssignAgent.NetworkAssignStatus> assignStatus, String hvId, String networkId) {
                showProgress(false);

                completeDialog(assignStatus, hvId, networkId, newNetworkName);
            }

            @Override
            public void onCancel() {
            }
        });

        // networkChanged and the progress overlay are set only when the agent actually started
        // work; a false start leaves the dialog as it was.
        boolean startOk = networkAssignAgent.apply();
        if (startOk) {
            networkChanged = true;
            showProgress(true);
        }
        return startOk;
    }

    /**
     * Moves every device in device2HvNetworks to networkId under hvId. Returns true once agent
     * work has started and false otherwise, including when everything finished synchronously; in
     * that case completeDialog has already run and selectorDone is true. Example: one device
     * already in hvId/networkId is marked Done and needs no task. onComplete then fires inside
     * apply(), the dialog dismisses, and false comes back without an error dialog.
     */
    public boolean applyNetwork(String hvId, String networkId) {
        selectorDone = false;

        if (networkId == null) return false;
        if (hvId == null) return false;

        networkAssignAgent = new NetworkAssignAgent(
                orgComponent, device2HvNetworks, hvId, networkId, new NetworkAssignAgent.NetworkAssignCallback() {
            @Override
            public void onComplete(Map<String, NetworkAssignAgent.NetworkAssignStatus> assignStatus, String hvId, String networkId) {
                showProgress(false);

                // The reported name is looked up in the cached hierarchy by the HV and network ids
                // the agent returns.
                completeDialog(assignStatus, hvId, networkId, orgComponent.getNetwork(hvId, networkId).getName());
            }

            @Override
            public void onCancel() {

            }
        });

        boolean startOk = networkAssignAgent.apply();
        if (startOk) {
            networkChanged = true;
            showProgress(true);
        }
        return startOk;
    }

    private void showProgress(boolean isDoing) {
        if (isDoing) {
            layoutProgress.setVisibility(View.VISIBLE);
        } else {
            layoutProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the selection and the list, disables Apply and shows progress until the activity
     * calls onOrgHierarchyUpdate. Passing this registers the selector for that callback.
     */
    private void refreshList() {
        isRenewing = true;
        selectedNetwork = null;
        enableApply(false);
        showProgress(true);
        adapter.reset();

        quariViaActivity.refreshOrgHierarchyList(this);
    }

    private void tryShowList(boolean errorFound) {
        // Updates can arrive while the activity is still querying. The list is rebuilt only once
        // isQueryingDone reports true, and the listener is then removed so later updates are
        // ignored.
        if (quariViaActivity.isQueryingDone()) {
            isRenewing = false;
            showProgress(false);

            quariViaActivity.removeHvUpdateListener(this);

            // The refreshed list always opens at the root HV.
            showList(null);
        }
    }

    @Override
    public void onOrgHierarchyUpdate(List<OrgHierarchy> resList) {
        boolean errorFound = resList == null;
        tryShowList(errorFound);
    }

    @Override
    public void onOrgUpdatesAbort(boolean forceShowed) {
    }

    /**
     * A null hvId shows the root HV without the parent row. A non-null id shows that HV, with a
     * parent row titled by its name for going back. Each call resets the selection and the adapter
     * contents. Child HVs are added before networks, then the adapter sorts them.
     */
    private void showList(String hvId) {
        selectedNetwork = null;
        enableApply(false);
        adapter.reset();

        // Without org info or a resolvable HV, the empty view replaces the list.
        if (orgComponent == null) {
            showEmptyList();
            return;
        }

        OrgHierarchy rootHv;

        if (hvId == null) {
            layoutParent.setVisibility(View.GONE);

            rootHv = orgComponent.getRootHV();
        } else {
            layoutParent.setVisibility(View.VISIBLE);

            rootHv = orgComponent.getHV(hvId);
        }

        if (rootHv == null) {
            showEmptyList();
        } else {
            if (hvId != null) {
                textParent.setText(rootHv.getName());
            }
            setHvList(rootHv.getHvIdList());
            setNetworkList(rootHv.getNetworkList());

            adapter.sort();
        }
    }

    /**
     * Child ids with no cached HV are skipped.
     */
    private void setHvList(List<String> hvIdList) {
        if (hvIdList == null) return;

        for (String hvId : hvIdList) {
            OrgHierarchy hv = orgComponent.getHV(hvId);
            if (hv != null) {
                adapter.addItem(hv);
            }
        }
    }

    private void setNetworkList(List<NetworkHierarchy> networkList) {
        if (networkList == null) return;

        // Only with exactly one device is that device's current network id (pair second) handed to
        // the adapter as the default. The loop reads the first value and breaks, and with two or
        // more devices no default is set.
        if (device2HvNetworks != null && device2HvNetworks.size() == 1) {
            for (Pair<String, String> hvNetwork : device2HvNetworks.values()) {
                if (hvNetwork != null) {
                    adapter.setDefaultNetwork(hvNetwork.second);
                }
                break;
            }
        }

        for (NetworkHierarchy network : networkList) {
            adapter.addItem(network);
        }
    }

    /**
     * Pops the current HV. An emptied stack returns to the root; otherwise the new top is shown.
     * Does nothing when already at the root.
     */
    private void goBack() {
        if (!hvHistory.isEmpty()) {
            hvHistory.remove(hvHistory.size() - 1);

            if (hvHistory.isEmpty()) {
                showList(null);
            } else {
                showList(hvHistory.get(hvHistory.size() - 1));
            }
        }
    }

    /**
     * Target HV for Apply and create: the top of hvHistory, or the root HV's id when the stack is
     * empty. Returns null when there is no root, which makes applyNetwork return false.
     */
    private String getCurrentHvId() {
        if (hvHistory.isEmpty()) {
            OrgHierarchy rootHv = orgComponent.getRootHV();
            return rootHv != null ? rootHv.getId() : null;
        } else {
            return hvHistory.get(hvHistory.size() - 1);
        }
    }

    private void showEmptyList() {
        layoutParent.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        deviceList.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_new_network: {
                showNewDialog();
                break;
            }

            // A tap outside the panel falls through to the cancel case only when the dialog is
            // cancelable; otherwise it is ignored.
            case R.id.layout_all:
                if (!cancelable) break;
            case R.id.tv_cancel: {
                cancelDialog();
                break;
            }

            case R.id.layout_parent: {
                goBack();
                break;
            }

            case R.id.tv_apply: {
                // Applies the adapter selection to the HV on screen. Apply is enabled only with a
                // selection, and a null id just makes applyNetwork return false.
                if (!applyNetwork(getCurrentHvId(), selectedNetwork)) {
                    if (!selectorDone) {
                        showError(context.getString(R.string.network_error), context.getString(R.string.notification_operation_fail_apply));
                    }
                }
                break;
            }
        }
    }

    /**
     * A disabled Apply also switches to the muted text colour, so its state is shown as well as
     * enforced.
     */
    private void enableApply(boolean enable) {
        textApply.setEnabled(enable);

        int color;
        if (enable) {
            color = R.color.background_navy;
        } else {
            color = R.color.text_description_black8;
        }
        textApply.setTextColor(context.getColor(color));
    }

    /**
     * Shared by back-press, outside touch and the Cancel button. A pending refresh is detached
     * from the activity and any running agent tasks are cancelled. Only then does the listener
     * learn whether an assignment had started.
     */
    private void cancelDialog() {
        if (isRenewing) {
            quariViaActivity.removeHvUpdateListener(this);
        }

        if (networkAssignAgent != null) {
            networkAssignAgent.cancel();
        }

        listener.onSelectorCanceled(networkChanged);
        listener.onSelectorShow(false);
        dialog.dismiss();
    }

    /**
     * A result without an HV id still dismisses the dialog, but it skips onSelectorDone and leaves
     * selectorDone false.
     */
    private void completeDialog(Map<String, NetworkAssignAgent.NetworkAssignStatus> finalStatus, String hvId, String networkId, String networkName) {
        if (hvId != null) {
            selectorDone = true;
            listener.onSelectorDone(finalStatus, hvId, networkId, networkName);
        }

        listener.onSelectorShow(false);
        dialog.dismiss();
    }

    private void showError(String title, String msg) {
        new RegularDialog(context, title, msg, context.getString(R.string.ok)).setCancelable(true).show();
    }

    /**
     * The select callback stores the chosen network and toggles Apply. The next callback pushes
     * the entered HV onto hvHistory before drawing it, which keeps getCurrentHvId in step with the
     * screen.
     */
    private NetworkSelectorAdapter initAdapter() {
        NetworkSelectorAdapter adapter = new NetworkSelectorAdapter(
                context,
                sortType,
                descendant,
                new NetworkSelectorAdapter.OnClickListener() {
                    @Override
                    public void onSelect(String networkId) {
                        selectedNetwork = networkId;
                        enableApply(selectedNetwork != null);
                    }
                },
                new NetworkSelectorAdapter.OnNextListener() {
                    @Override
                    public void onNext(String hvId) {
                        hvHistory.add(hvId);
                        showList(hvId);
                    }
                }
        );

        deviceList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        deviceList.setAdapter(adapter);

        return adapter;
    }

    /**
     * Callbacks to the owner: a visibility change (true on show, false on cancel or completion), a
     * cancel that says whether an assignment had started, and the per-device outcome on
     * completion.
     */
    public interface NetworkSelectorListener {
        public void onSelectorShow(boolean isShowing);

        public void onSelectorCanceled(boolean networkChanged);

        public void onSelectorDone(Map<String, NetworkAssignAgent.NetworkAssignStatus> finalStatus, String hvId, String networkId, String networkName);
    }

    /**
     * Runs the server requests that move devices into one network and collects a status per device
     * id. taskMap holds in-flight tasks: removals are keyed by device id, while network creation
     * and batch assignment use the key ALL. Each step refuses to start while a conflicting key is
     * present. A device missing from statusMap is still pending.
     */
    public static class NetworkAssignAgent {
        private static final boolean DEBUG = false;
        private static final String TAG = "NetworkAssignAgent";

        private final Map<String, EzmAsyncTask> taskMap = new HashMap<>();
        private final Map<String, NetworkAssignStatus> statusMap = new HashMap<>();
        private final String targetHvId;
        private final CreateNetwork targetNetwork;
        private final Handler handler;
        private final NetworkAssignCallback networkAssignCallback;
        private final OrgComponent orgComponent;
        /**
         * Given at construction for an existing network, or filled in from the create response
         * before removals begin.
         */
        private String targetNetworkId;
        private final Map<String, Pair<String, String>> device2HvNetworks;

        public NetworkAssignAgent(OrgComponent orgComponent, final Map<String, Pair<String, String>> device2HvNetworks, String targetHvId, String targetNetworkId, NetworkAssignCallback callback) {
            this.orgComponent = orgComponent;
            this.targetHvId = targetHvId;
            this.targetNetworkId = targetNetworkId;
            this.targetNetwork = null;
            this.device2HvNetworks = device2HvNetworks;
            this.networkAssignCallback = callback;

            // Created on the constructing thread's looper and passed to each EzmAsyncTask.
            this.handler = new Handler();
        }

        private NetworkAssignAgent(OrgComponent orgComponent, Map<String, Pair<String, String>> device2HvNetworks, String targetHvId, CreateNetwork targetNetwork, NetworkAssignCallback callback) {
            this.orgComponent = orgComponent;
            this.targetHvId = targetHvId;
            this.targetNetworkId = null;
            this.targetNetwork = targetNetwork;
            this.device2HvNetworks = device2HvNetworks;
            this.networkAssignCallback = callback;

            this.handler = new Handler();
        }

        /**
         * Returns false and does nothing when there is no target network, org, HV or device.
         * Otherwise creation comes first when a CreateNetwork is given; with an existing id the
         * removal stage starts directly.
         */
        public boolean apply() {
            if (targetNetwork == null && targetNetworkId == null) return false;
            if (orgComponent == null || targetHvId == null || device2HvNetworks == null || device2HvNetworks.isEmpty())
                return false;

            if (targetNetwork != null) {
                return addNetworkFirst(targetHvId, targetNetwork);
            }

            return removeNetworkFirst();
        }

        /**
         * Assigns every device that still lacks a status. When none remain, the callback fires at
         * once with statusMap and false is returned, which callers treat as nothing started.
         */
        private boolean assignNetwork() {
            List<String> unfinishedDevice = getUnfinishedDevices();
            if (unfinishedDevice.isEmpty()) {
                networkAssignCallback.onComplete(statusMap, targetHvId, targetNetworkId);
                return false;
            }

            return assignNetwork(unfinishedDevice, targetHvId, targetNetworkId);
        }

        /**
         * For each pending device: one already in the target HV and network is marked Done. One
         * with a missing or empty current HV or network gets no removal and stays pending for
         * assignment. Any other device gets a removal task. Example with A in the target, B with
         * no network and C elsewhere: A is Done, C gets a removal, then B and C are assigned
         * together unless C's removal failed.
         */
        private boolean removeNetworkFirst() {
            boolean allTaskStarted = false;

            List<String> unfinishedDevice = getUnfinishedDevices();
            for (String device : unfinishedDevice) {
                Pair<String, String> hvNetwork = device2HvNetworks.get(device);
                if (hvNetwork == null || hvNetwork.first == null || hvNetwork.first.isEmpty() || hvNetwork.second == null || hvNetwork.second.isEmpty()) {
                    continue;
                }

                if (targetHvId.equals(hvNetwork.first) && targetNetworkId.equals(hvNetwork.second)) {
                    statusMap.put(device, NetworkAssignStatus.Done);
                } else {
                    if (removeNetworkFirst(device, hvNetwork.first, hvNetwork.second)) {
                        allTaskStarted = true;
                    }
                }
            }

            // with no removal task pending, assign right away.
            boolean allTaskDone;
            synchronized (taskMap) {
                allTaskDone = taskMap.isEmpty();
            }
            if (allTaskDone && assignNetwork()) {
                allTaskStarted = true;
            }

            return allTaskStarted;
        }

        /**
         * Creates newNetwork under hvId as a single ALL task and is refused while any task is
         * pending. On a good response the new id becomes targetNetworkId and the removal stage
         * follows.
         */
        private boolean addNetworkFirst(final String hvId, final CreateNetwork newNetwork) {
            // check current task first.
            synchronized (taskMap) {
                if (!taskMap.isEmpty()) return false;
            }

            EzmAsyncTask<NetworkHierarchyId> task = new EzmAsyncTask<NetworkHierarchyId>(
                    handler
                    , new EzmAsyncTask.PelvaToTaskResultListener<NetworkHierarchyId>() {
                @Override
                public void onSuccess(NetworkHierarchyId res) {
                    // A non-200 code or a missing id marks every pending device AddNetworkFailed,
                    // so no device is left for removal or assignment.
                    if (res.code == null || res.code.intValue() != 200 || res.id == null) {
                        update(NetworkAssignStatus.AddNetworkFailed);
                    }

                    targetNetworkId = res.id;

                    removeNetworkFirst();
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    if (error.exception instanceof ApiClientException) {
                        ((ApiClientException) error.exception).getStatusCode();
                    }
                    // Any request failure ends the run with AddNetworkFailed for every device not
                    // yet recorded.
                    finish(NetworkAssignStatus.AddNetworkFailed);
                }
            }) {
                @Override
                protected NetworkHierarchyId getResult() throws Exception {
                    String orgId = orgComponent.getOrgInfo().getId();

                    return EzmGsonUtils.parseJsonResult(NetworkHierarchyId.class,
                            EzmUtils.getEzmClient().orgsOrgIdHvsHvIdNetworksPost(orgId, hvId, new CreateNetwork(newNetwork)));
                }

                @Override
                protected void setFinish() {
                    // Removes the entry only if it is still this task, so a newer task under the
                    // same key is left in place.
                    synchronized (taskMap) {
                        if (taskMap.get("ALL") == getThis()) {
                            taskMap.remove("ALL");
                        }
                    }
                }
            };

            synchronized (taskMap) {
                taskMap.put("ALL", task);
            }
            return true;
        }

        /**
         * Deletes deviceId from its current hvId/networkId as a task keyed by the device id.
         * Refused while a batch task is running or while this device already has a task.
         */
        private boolean removeNetworkFirst(final String deviceId, final String hvId, final String networkId) {
            // check current task first.
            synchronized (taskMap) {
                if (taskMap.get("ALL") != null) return false;

                if (taskMap.get(deviceId) != null) return false;
            }

            EzmAsyncTask<StatusCode> task = new EzmAsyncTask<StatusCode>(
                    handler
                    , new EzmAsyncTask.PelvaToTaskResultListener<StatusCode>() {
                @Override
                public void onSuccess(StatusCode res) {
                    // Assignment is triggered only by a removal callback that finds taskMap empty
                    // at that moment.
                    boolean isAllTaskDone;
                    synchronized (taskMap) {
                        isAllTaskDone = taskMap.isEmpty();
                    }

                    // A non-200 response marks the device failed, which keeps it out of the later
                    // assignment; a success leaves it pending.
                    if (res.code == null || res.code.intValue() != 200) {
                        statusMap.put(deviceId, NetworkAssignStatus.RemoveNetworkFailed);
                    }

                    if (isAllTaskDone) {
                        assignNetwork();
                    }
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    boolean isAllTaskDone;
                    synchronized (taskMap) {
                        isAllTaskDone = taskMap.isEmpty();
                    }

                    statusMap.put(deviceId, NetworkAssignStatus.RemoveNetworkFailed);

                    if (error.exception instanceof ApiClientException) {
                        ((ApiClientException) error.exception).getStatusCode();
                    }
                    // A failed removal request marks only this device as failed; the remaining
                    // devices still go on to assignment.
                    if (isAllTaskDone) {
                        assignNetwork();
                    }
                }
            }) {
                @Override
                protected StatusCode getResult() {
                    EzmClouddevClient client = EzmUtils.getEzmClient();
                    String orgId = orgComponent.getOrgId();

                    Log.d(TAG, "try remove network... ( network:" + networkId + ", org:" + orgId + ", device:" + deviceId + ")");

                    return EzmGsonUtils.parseJsonResult(StatusCode.class,
                            client.orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdDelete(orgId, hvId, networkId, deviceId));
                }

                @Override
                protected void setFinish() {
                    synchronized (taskMap) {
                        if (taskMap.get(deviceId) == getThis()) {
                            taskMap.remove(deviceId);
                        }
                    }
                }
            };

            synchronized (taskMap) {
                taskMap.put(deviceId, task);
            }
            return true;
        }

        /**
         * Assigns all listed devices to networkId under hvId in one request, stored as the ALL
         * task. Refused while a batch task or any listed device's removal is still in the map.
         */
        private boolean assignNetwork(final List<String> deviceList, final String hvId, final String networkId) {
            // check current task first.
            synchronized (taskMap) {
                if (taskMap.get("ALL") != null) return false;

                for (String device : deviceList) {
                    if (taskMap.get(device) != null) return false;
                }
            }

            EzmAsyncTask<EzmResultList<UserStatus>> task = new EzmAsyncTask<EzmResultList<UserStatus>>(
                    handler
                    , new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<UserStatus>>() {
                @Override
                public void onSuccess(EzmResultList<UserStatus> res) {
                    // Each listed device is matched by id in the response: a 200 code marks it
                    // Done, and a missing entry or any other code marks it AssignNetworkFailed.
                    // Example: devices A and B with a response holding only A at 200 give A Done
                    // and B AssignNetworkFailed. A null list fails them all.
                    if (res.list != null) {
                        for (String device : deviceList) {
                            Integer code = null;

                            for (UserStatus status : res.list) {
                                if (status.id != null && status.id.equals(device)) {
                                    code = status.code;
                                    break;
                                }
                            }

                            if (code != null && code.intValue() == 200) {
                                statusMap.put(device, NetworkAssignStatus.Done);
                            } else {
                                statusMap.put(device, NetworkAssignStatus.AssignNetworkFailed);
                            }
                        }
                    } else {
                        for (String device : deviceList) {
                            statusMap.put(device, NetworkAssignStatus.AssignNetworkFailed);
                        }
                    }

                    // finish only fills devices that still lack a status, so the statuses set
                    // above are kept in the report.
                    finish(NetworkAssignStatus.AssignNetworkFailed);
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    for (String device : deviceList) {
                        statusMap.put(device, NetworkAssignStatus.AssignNetworkFailed);
                    }

                    if (error.exception instanceof ApiClientException) {
                        ((ApiClientException) error.exception).getStatusCode();
                    }
                    finish(NetworkAssignStatus.AssignNetworkFailed);
                }
            }) {
                @Override
                protected EzmResultList<UserStatus> getResult() {
                    final EzmClouddevClient client = EzmUtils.getEzmClient();
                    final String orgId = orgComponent.getOrgId();

                    // deviceList is never empty here, because assignNetwork() completes without
                    // calling this overload when no device is pending.
                    Log.d(TAG, "try assign network... ( network:" + networkId + ", org:" + orgId + ", device:" + deviceList.get(0) + "...)");
                    List<DeviceId> userIdList = new ArrayList<>();
                    for (String device : deviceList) {
                        userIdList.add(new DeviceId(device));
                    }

                    return EzmGsonUtils.parseJsonListResult(UserStatus[].class,
                            client.orgsOrgIdHvsHvIdNetworksNetworkIdDevicesPost(orgId, hvId, networkId, userIdList));
                }

                @Override
                protected void setFinish() {
                    synchronized (taskMap) {
                        if (taskMap.get("ALL") == getThis()) {
                            taskMap.remove("ALL");
                        }
                    }
                }
            };

            synchronized (taskMap) {
                taskMap.put("ALL", task);
            }
            return true;
        }

        /**
         * Gives taskStatus to every device not yet in statusMap, keeping earlier results such as
         * Done or RemoveNetworkFailed.
         */
        private void update(NetworkAssignStatus taskStatus) {
            if (device2HvNetworks == null) return;

            for (String device : device2HvNetworks.keySet()) {
                if (!statusMap.containsKey(device)) {
                    statusMap.put(device, taskStatus);
                }
            }
        }

        /**
         * Fills the remaining statuses, then reports statusMap with the target HV and network ids.
         * With no device map, the report carries a null status map.
         */
        private void finish(NetworkAssignStatus taskStatus) {
            if (device2HvNetworks == null) {
                networkAssignCallback.onComplete(null, targetHvId, targetNetworkId);
                return;
            }

            update(taskStatus);

            networkAssignCallback.onComplete(statusMap, targetHvId, targetNetworkId);
        }

        /**
         * Device ids from device2HvNetworks that have no status yet, recomputed from statusMap on
         * each call.
         */
        private List<String> getUnfinishedDevices() {
            List<String> deviceList = new ArrayList<>();

            for (String device : device2HvNetworks.keySet()) {
                if (!statusMap.containsKey(device)) {
                    deviceList.add(device);
                }
            }

            return deviceList;
        }

        /**
         * Cancels each task in the map that has not finished, then notifies the callback; the
         * statuses collected so far are not reported.
         */
        private void cancel() {
            // check current task first.
            synchronized (taskMap) {
                for (EzmAsyncTask task : taskMap.values()) {
                    if (!task.isFinished()) {
                        task.cancel();
                    }
                }
            }

            networkAssignCallback.onCancel();
        }

        /**
         * Outcome per device id in the map passed to onComplete.
         */
        public enum NetworkAssignStatus {
            Done,
            PreparationFailed,
            AddNetworkFailed,
            RemoveNetworkFailed,
            AssignNetworkFailed,
        }

        /**
         * onComplete receives the status map, which may be null, together with the target ids;
         * onCancel follows cancel().
         */
        public interface NetworkAssignCallback {
            void onComplete(Map<String, NetworkAssignStatus> assignStatus, String hvId, String networkId);

            void onCancel();
        }
    }
}
