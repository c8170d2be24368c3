/*
 * Full-screen dialog that lists organizations so a set of devices can be moved to the chosen one.
 * The constructor wires the list adapter, the click handlers and the cancel listener. updateList
 * fills and sorts the adapter once data arrives and hides the progress view. Apply reads the
 * adapter's selected position, builds or reuses an AssignSession, and registers an AssignOrgTask
 * under "ALL" for the devices that have no recorded result. The task removes that entry itself
 * when it finishes, and every access to the shared task map here locks on the map. Cancelling
 * cancels unfinished tasks and reports failure through the session callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import androidx.core.util.Pair;
import app.report.ReportComparator;
import app.report.SortComparator;
import app.report.TaskComparator;
import app.ui.OrgSelectorAdapter;

public final class OrgSelectorDialog implements DialogInterface.OnCancelListener, View.OnClickListener{

    public interface DismissListener {
        
    }

    /**
     * State for one apply attempt: the devices keyed by device id, the source and chosen target
     * organizations, running tasks by key, and a result per device id.
     */
    public static final class AssignSession {

        public enum AssignResult {
            Done,
            AssignOrgFailed
        }

        public interface AssignCallback {
            void onAssigned(String orgId);
            void onFailed();
        }

        public final Map<String, Pair<String, String>> devices;
        public final String orgId;
        public final String selectedId;
        /**
         * Read and written from the dialog and from AssignOrgTask.setFinish, always under a lock
         * on this map.
         */
        public final Map<String, EzmAsyncTask<?>> tasks = new HashMap<>();
        public final Map<String, AssignResult> assigned = new HashMap<>();
        /**
         * Bound to the looper of the thread that creates the session; each AssignOrgTask receives
         * it as its callback handler.
         */
        public final Handler handler = new Handler();
        public final AssignCallback callback;

        /**
         * Records the result for each device that has none yet and never overwrites earlier
         * results. onAssigned fires only when devices is null or the result is Done. For example,
         * AssignOrgFailed with devices present records the failures and returns without any
         * callback.
         */
        public static void markDone(AssignSession thisRef, AssignResult result) {
            if (thisRef.devices != null) {
                for (String did : thisRef.devices.keySet()) {
                    if (!thisRef.assigned.containsKey(did))
                        thisRef.assigned.put(did, result);
                }

                if (result != AssignResult.Done) {
                    return;
                }
            }
            thisRef.callback.onAssigned(thisRef.selectedId);
        }

        public AssignSession(Map<String, ? extends Pair<String, String>> devices,
                             String orgId,
                             String selectedId,
                             AssignCallback callback) {
            // The raw cast only retypes the wildcard map; the caller's map object itself is
            // stored.
            this.devices = (Map<String, Pair<String, String>>) (Map) devices;
            this.orgId = orgId;
            this.selectedId = selectedId;
            this.callback = callback;
        }
    }

    public final Context context;

    public final RecyclerView deviceList;
    public final TextView applyButton;
    public final ConstraintLayout progressLayout;
    public final ConstraintLayout emptyLayout;
    public final Map<String, Pair<String, String>> deviceMap;
    public final String orgId;
    public final OrgSelectorAdapter adapter;

    public final DismissListener dismissListener;
    public final Handler handler;
    public final Dialog dialog;

    public final boolean cancelable;
    public AssignSession session;
    /**
     * Reset to false on every apply. While it is false, an apply that starts no task shows the
     * failure message.
     */
    public boolean applyFailed;

    public OrgSelectorDialog(Context context, DismissListener dismissListener, EzmUtils.HvOverviewSortType sortType, Boolean isPro, String orgId, Map<String, ? extends Pair<String, String>> deviceMap) {
        this.context = context;
        this.dismissListener = dismissListener;
        this.orgId = orgId;
        // A null sort type falls back to name, and a null isPro falls back to false.
        if (sortType == null) {
            sortType = EzmUtils.HvOverviewSortType.name;
        }
        final boolean isPro1 = isPro != null ? isPro : false;
        this.deviceMap = (Map<String, Pair<String, String>>) (Map) deviceMap;
        this.cancelable = true;
        // The theme wrapper applies the FilterDialog style to the dialog and its inflated views.
        final ContextThemeWrapper ctx = new ContextThemeWrapper(context, R.style.FilterDialog);
        this.dialog = new Dialog(ctx);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_org_selector);

        Window window = this.dialog.getWindow();
        Objects.requireNonNull(window);
        // Stretches the window to the full screen, so the outer layout_all area can catch taps
        // outside the main panel.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        this.dialog.setCancelable(cancelable);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnCancelListener(this);

        deviceList = this.dialog.findViewById(R.id.device_list);

        ((RelativeLayout) this.dialog.findViewById(R.id.layout_all)).setOnClickListener(this);
        ((LinearLayout) this.dialog.findViewById(R.id.layout_main)).setOnClickListener(this);

        progressLayout = this.dialog.findViewById(R.id.layout_progress);
        emptyLayout = this.dialog.findViewById(R.id.layout_empty);
        applyButton = this.dialog.findViewById(R.id.tv_apply);
        applyButton.setOnClickListener(this);
        ((TextView) this.dialog.findViewById(R.id.tv_cancel)).setOnClickListener(this);

        final Function1<Boolean, Unit> onSelectionChanged = enabled -> {
            setApplyEnabled(enabled);
            return Unit.INSTANCE;
        };
        adapter = new OrgSelectorAdapter(this.context, sortType, orgId, isPro1, new app.org.OrgSelectCallback(this));

        deviceList.setLayoutManager(new LinearLayoutManager(deviceList.getContext(), LinearLayoutManager.VERTICAL, false));
        deviceList.setAdapter(adapter);
        handler = new Handler();
    }

    /**
     * Null or empty data shows the empty view and hides the list without clearing the adapter.
     * Otherwise the adapter's contents are replaced and sorted. A sort type not listed in the
     * switch keeps the order as received.
     */
    public static void updateList(OrgSelectorDialog dialog, List data) {
        dialog.showProgress(false);
        if (data == null || data.isEmpty()) {
            dialog.emptyLayout.setVisibility(View.VISIBLE);
            dialog.deviceList.setVisibility(View.GONE);
        }
        else {
            OrgSelectorAdapter adapter = dialog.adapter;
            adapter.orgs.clear();
            adapter.orgs.addAll(data);

            switch (adapter.sortType) {
                case name:
                    Collections.sort(adapter.orgs, new SortComparator(adapter, 2));
                    break;

                case created_time:
                    Collections.sort(adapter.orgs, new TaskComparator(adapter, 2));
                    break;

                case modified_time:
                    Collections.sort(adapter.orgs, new ReportComparator(adapter, 2));
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels every unfinished task while holding the map lock. onFailed is called whenever a
     * session exists, even if all its tasks already finished. A null dismissListener throws before
     * the dialog is dismissed.
     */
    public void dismissAndCancel() {
        if (session != null) {
            synchronized (session.tasks) {
                for (EzmAsyncTask<?> value : session.tasks.values()) {
                    if (!value.isFinished())
                        value.cancel();
                }
            }
            session.callback.onFailed();
        }
        Objects.requireNonNull(dismissListener);
        Objects.requireNonNull(dismissListener);
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismissAndCancel();
        }
        else if (id == R.id.tv_apply) {
            boolean assignOrg = false;
            final int selectedPosition = adapter.selectedPosition;
            String selectedId = null;
            // A position of -1 means nothing is selected. The size check also guards against a
            // list that shrank after the selection was made.
            if (selectedPosition != -1 && adapter.orgs.size() > selectedPosition && selectedPosition >= 0) {
                selectedId = adapter.orgs.get(selectedPosition).getId();
            }
            if (selectedId != null) {
                applyFailed = false;
                // Apply builds a fresh session unless the previous one still has a task registered,
                // so results from an earlier attempt are not carried over.
                boolean running = false;
                if (session != null) {
                    synchronized (session.tasks) {
                        running = !session.tasks.isEmpty();
                    }
                }
                // While a task is still registered, the old session is kept together with its
                // earlier selectedId, so a newly chosen organization is not used.
                if (!running)
                    session = new AssignSession(deviceMap, orgId, selectedId, new OrgAssignSelectionHandler(this));
                // With an empty selected id or no devices, no task is created and the failure
                // message below may show.
                if (session.selectedId.length() != 0 && session.devices != null && !session.devices.isEmpty()) {
                    // devices that have no result yet
                    ArrayList<String> pendingIds = new ArrayList<>();
                    for (String deviceId : session.devices.keySet()) {
                        if (!session.assigned.containsKey(deviceId))
                            pendingIds.add(deviceId);
                    }
                    if (!pendingIds.isEmpty()) {
                        // skip when a task for all devices or for one of them is still registered
                        boolean busy = false;
                        synchronized (session.tasks) {
                            // A task for all devices blocks any new one. Otherwise, any pending
                            // device with its own task entry blocks it too.
                            if (session.tasks.get("ALL") != null) {
                                busy = true;
                            }
                            else {
                                for (String deviceId : pendingIds) {
                                    if (session.tasks.get(deviceId) != null) {
                                        busy = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!busy) {
                            // The task and its listener share the same pendingIds list. Keeping
                            // the "ALL" entry until setFinish removes it makes later applies see
                            // the session as busy.
                            AssignOrgTask task = new AssignOrgTask(session.selectedId, pendingIds, session.orgId, session, session.handler, new AssignOrgResultListener(pendingIds, session));
                            synchronized (session.tasks) {
                                session.tasks.put("ALL", task);
                            }
                            assignOrg = true;
                        }
                    }
                    else {
                        // Every device already has a recorded result, so the callback fires
                        // without starting a task.
                        session.callback.onAssigned(session.selectedId);
                    }
                }
            }
            // Progress shows only when a task was registered on this click.
            if (assignOrg) {
                showProgress(true);
            }
            else {
                if (!applyFailed) {
                    RegularDialog message = new RegularDialog(context, context.getString(R.string.OperationFailTitle), context.getString(R.string.notification_operation_fail_apply), context.getString(R.string.OK));
                    message.setCancelableFlag(true);
                    message.dialog.show();
                }
            }
        }
        else if (id == R.id.layout_all) {
            if (cancelable)
                dismissAndCancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dismissAndCancel();
    }

    /**
     * Enables or disables the button and swaps its text color between the primary and disabled
     * colors.
     */
    public void setApplyEnabled(boolean enabled) {
        applyButton.setEnabled(enabled);
        int resColor;
        if (enabled)
            resColor = R.color.colorPrimary;
        else
            resColor = R.color.textColorAction_disable;
        applyButton.setTextColor(context.getColor(resColor));
    }

    public void showProgress(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
