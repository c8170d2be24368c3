package app.dispatch;

import android.content.Intent;
import android.view.View;

import app.dashboard.handlers.VlanEditDialog;
import app.dialog.OrgSelectorDialog;
import app.dashboard.devicedetail.RadioClientLimitWatcher;
import app.ssid.SplashTemplateTask;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.NotificationData.NotificationProfile_store;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.ResetRangeListener;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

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
 * target to the type its case expects. Codes with no case of their own do nothing.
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
            case 5: {
                // Started on its own thread by the application: opens the notification store and
                // drops entries older than two months.
                EzmApplication application = (EzmApplication) this.target;
                NotificationProfile_store.init(application);
                NotificationProfile_store.checkOrgInfoDataExpired(application, System.currentTimeMillis());
                return;
            }
            case 12:
                // Typing in the address fields paused: check them again.
                ((DashboardDeviceDetailActivity_NetworkSetting) this.target).validateInputs();
                return;
            case 13: {
                // A client limit field got focus and keyboard padding: bring the fields into view.
                DashboardDeviceDetailActivity_RadioSetting activity = (DashboardDeviceDetailActivity_RadioSetting) this.target;
                activity.scrollView.smoothScrollTo(0, activity.contentLayout.getHeight());
                return;
            }
            case 14: {
                // A limit of 0 was stored as no limit: the field is cleared to match.
                RadioClientLimitWatcher watcher = (RadioClientLimitWatcher) this.target;
                if (watcher.activity.clientLimit6Edit.length() > 0) {
                    watcher.activity.clientLimit6Edit.setText("");
                }
                return;
            }
            case 19:
                // The clone's splash template was posted: loading ends and the screen closes.
                CloneSSIDActivity.hideLoadingAfterDelay((CloneSSIDActivity) this.target);
                return;
            case 20:
                // No saved page to copy: loading ends and the clone screen closes.
                CloneSSIDActivity.hideLoadingAfterDelay(((SplashTemplateTask) this.target).activity);
                return;
            case 21:
                showTemplate((LocalSplashSettingActivity) this.target);
                return;
            case 22: {
                // Neither plan field has focus any more: the dialog goes back to its layout position.
                PlanDialog dialog = (PlanDialog) this.target;
                dialog.topGuideline.setGuidelinePercent(dialog.topGuidePercent);
                return;
            }
            case 24: {
                TemplateManager manager = (TemplateManager) this.target;
                manager.callback.onImagesLoaded(manager.images);
                return;
            }
            case 25:
                // The reset thumb was released: the stored time is fitted to the schedule again.
                ((ResetRangeListener) this.target).holder.adjustResetTime();
                return;
            case 29:
                // Back from the network assignment: the scanner starts over.
                RegisterMainViewActivity.restartActivity();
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

    /**
     * The templates arrived: the saved page (templateId) is shown when it is among them, else the
     * first one. The form fields are filled from its title, message, button and terms before the
     * form starts rebuilding the page (ready).
     */
    static void showTemplate(LocalSplashSettingActivity activity) {
        int index = 0;
        for (int i = 0; i < activity.templateList.size(); i++) {
            if (activity.templateId != null && activity.templateId.equals(activity.templateList.get(i).id)) {
                index = i;
                break;
            }
        }
        activity.templateText.setText(activity.templateStyles.get(index));
        activity.html = activity.templateList.get(index).template;
        Element body = Jsoup.parse(activity.html).body();
        Element title = body.getElementById("title");
        if (title != null) {
            activity.titleEdit.setText(title.text());
        }
        Element message = body.getElementById("message");
        if (message != null) {
            // The page keeps line breaks as <br>; the field shows them as new lines.
            String text = message.html().replaceAll("(?i)\\s*<br\\s*/?>\\s*", "\n").replaceAll("<[^>]*>", "");
            activity.messageEdit.setText(Parser.unescapeEntities(text, false));
        }
        Element button = body.getElementById("button");
        if (button != null) {
            activity.buttonEdit.setText(button.text());
        }
        Element condition = body.getElementById("condition");
        if (condition != null) {
            activity.termsCheck.setChecked(!condition.attr("style").contains("none"));
        }
        activity.showPreview(activity.html);
        activity.ready = true;
        activity.setLoading(false);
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
