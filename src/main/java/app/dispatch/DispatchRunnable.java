package app.dispatch;

import android.content.Intent;
import android.view.View;

import app.dashboard.handlers.VlanEditDialog;
import app.dialog.OrgSelectorDialog;

import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.RealtimeSocketService;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import my.util.DeviceMonitor;
import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import my.util.EzmUtils;

/**
 * Runs one of several small deferred steps, chosen by {@code code}, on a target. run() casts the
 * target to the type its case expects. Codes with no case of their own do nothing: the first
 * commit shows no work for them.
 */
public final class DispatchRunnable implements Runnable {
    public final int code;
    public final Object target;

    public DispatchRunnable(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 6:
                // The proxy fields were filled from the device: check them again.
                ((LocalWebProxySettingActivity) this.target).validateForm();
                return;
            case 8:
                ((Activity_Login) this.target).showBiometricPrompt();
                return;
            case 15:
                subscribeTopics((RealtimeSocketService) this.target);
                return;
            case 16:
                if (this.target instanceof RealtimeSocketService) {
                    // The delayed reconnect after an aborted socket.
                    ((RealtimeSocketService) this.target).startSocket();
                } else {
                    loadOrgs((OrgSelectorDialog) this.target);
                }
                return;
            case 18:
                // The field lost focus: the delete button, hidden while editing, comes back.
                ((VlanEditDialog) this.target).deleteButton.setVisibility(View.VISIBLE);
                return;
            case 26: {
                // Logout that goes back to the sign-in screen.
                QuariViaActivity activity = (QuariViaActivity) this.target;
                Intent intent = new Intent(activity, Activity_Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                return;
        }
    }

    /**
     * The report task: subscribes each topic that has no subscription yet. Once all are
     * subscribed, the report schedule ends and the staleness check (reconnectTask) runs every
     * 5 seconds instead. A topic that fails is tried again on the next run.
     */
    static void subscribeTopics(RealtimeSocketService service) {
        if (service.stopped || service.monitor == null || !service.monitor.isRunning()) {
            return;
        }
        boolean all = true;
        for (DeviceMonitor.SubscriptionTopic topic : service.topics) {
            if (service.topicValues.containsKey(topic)) {
                continue;
            }
            long id = service.monitor.subscribe2(service.region, service.poolId, service.macAddress, service, topic);
            if (id >= 0) {
                service.topicValues.put(topic, id);
            } else {
                all = false;
            }
        }
        if (!all || service.stopped) {
            return;
        }
        if (service.reportScheduled) {
            service.reportScheduled = false;
            service.reportFuture.cancel(false);
            service.reportExecutor.shutdown();
            service.reportFuture = null;
            service.reportExecutor = null;
        }
        if (!service.reconnectScheduled) {
            // The staleness check counts from now, not from the last report before subscribing.
            service.lastReportTime = System.currentTimeMillis();
            service.reconnectScheduled = true;
            service.reconnectExecutor = Executors.newSingleThreadScheduledExecutor();
            service.reconnectFuture = service.reconnectExecutor.scheduleWithFixedDelay(
                    service.reconnectTask, 5L, 5L, TimeUnit.SECONDS);
        }
    }

    /** Fills the organisation selector: progress while loading, then the list or the empty view. */
    static void loadOrgs(final OrgSelectorDialog dialog) {
        dialog.showProgress(true);
        EzmUtils.getOrgList(dialog.handler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                List<OrgStatInfo> orgs = ((EzmResultList<OrgStatInfo>) result).list;
                OrgSelectorDialog.updateList(dialog, orgs);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                OrgSelectorDialog.updateList(dialog, null);
            }
        });
    }
}
