/*
 * Runs one of several unrelated UI actions chosen by an integer code, acting on the target it was
 * built with. run switches on action and casts target to the type that code expects. A mismatched
 * pair throws ClassCastException. Code 0 is the default callback of DevicePatchTask, and the other
 * codes touch a crop activity, a report list, a dashboard spinner, a progress bar, a client list
 * adapter or a site settings dialog. Any code not listed falls to the default branch.
 */
package app.registration;

import android.view.View;
import android.widget.ProgressBar;

import android.util.Pair;

import app.dialog.NetworkSelectorDialog;
import app.dialog.SiteSettingDialog;
import app.ui.DashboardPanel;
import app.ui.ClientListAdapter;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoCropActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.HashMap;

import my.util.EzmUtils;

public final class SwitchRunnable implements Runnable {
    /**
     * Fixed at construction; picks the branch in run.
     */
    public final int action;
    /**
     * Must have the type the chosen action casts to.
     */
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DevicePatchTask task = (DevicePatchTask) this.target;
                // Nothing happens when the activity is finishing or no result arrived.
                if (task.activity.isFinishing() || task.result == null) {
                    return;
                }
                // A thrown request ends loading and restores the buttons without retrying.
                if (task.result instanceof Exception) {
                    task.activity.setLoading(false);
                    task.activity.updateButtons(false);
                    return;
                } else if (((StatusCode) task.result).code.intValue() == 200) {
                    RegistrationResultActivity activity = task.activity;
                    // Both extras are needed to build the assignment. Without them the org
                    // hierarchy is reloaded and the activity is registered as a hierarchy
                    // listener.
                    if (activity.hvIdExtra == null || activity.networkIdExtra == null) {
                        RegistrationResultActivity activity2 = task.activity;
                        // waitingReload stops a second callback from adding the listener and
                        // starting a reload again while one is pending.
                        if (!activity2.waitingReload) {
                            activity2.waitingReload = true;
                            QuariViaActivity activity3 = activity2.quariViaActivity;
                            activity3.addHierarchyListener(activity2);
                            activity3.needsReload = true;
                            activity3.reloadOrgHierarchy();
                            return;
                        }
                        return;
                    }
                    // Maps the device to its current hierarchy and network pair; hvIdExtra and
                    // networkIdExtra are the destination.
                    HashMap<String, Pair<String, String>> hashMap = new HashMap<>();
                    hashMap.put(activity.deviceId, new Pair<>(activity.assignedHvId, activity.assignedNetworkId));
                    new NetworkSelectorDialog.AssignTask(EzmUtils.getOrgIDInfo(), hashMap, activity.hvIdExtra, activity.networkIdExtra, activity).start();
                    return;
                } else {
                    RegistrationResultActivity activity4 = task.activity;
                    activity4.setLoading(false);
                    task.activity.updateButtons(false);
                    return;
                }
            case 1:
                QuariViaDetailPhotoCropActivity quariViaDetailPhotoCropActivity = (QuariViaDetailPhotoCropActivity) this.target;
                quariViaDetailPhotoCropActivity.loadImageWhenReady();
                return;
            case 2:
                ((ReportFragment) this.target).reportList.scrollToPosition(0);
                return;
            case 12:
                DashboardPanel dashboardPanel = (DashboardPanel) this.target;
                // A disabled spinner is left alone rather than opened.
                if (dashboardPanel.gatewaySpinner.isEnabled()) {
                    dashboardPanel.gatewaySpinner.performClick();
                    return;
                }
                return;
            case 13:
                DashboardPanel panel = (DashboardPanel) this.target;
                // Restores the selection from the panel's stored index.
                panel.gatewaySpinner.setSelection(panel.gatewaySelectedIndex);
                return;
            case 14:
                ((ProgressBar) this.target).setVisibility(View.GONE);
                return;
            case 15:
                ((ClientListAdapter) this.target).postUpdate(false);
                return;
            // Catches every code without a case, 3 to 11 included; each must come with a
            // SiteSettingDialog target. Its bottom padding becomes 40 dp converted to pixels.
            default:
                SiteSettingDialog siteSettingDialog = (SiteSettingDialog) this.target;
                siteSettingDialog.localCredentialLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(siteSettingDialog.context, 40.0f));
                return;
        }
    }
}
