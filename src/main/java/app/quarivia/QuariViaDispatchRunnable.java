/*
 * Two jobs for QuariViaActivity share this one Runnable. Mode 0 wraps the org component's root
 * hierarchy in a one-element list, opens any notified network, and passes that list to each live
 * hierarchy listener. Any other mode hides the loading view and reads the notification's type and
 * ids from the launch intent. It checks them against the org component, then starts a device or
 * SSID detail activity or passes network-level NotificationParams back to the activity. A failed
 * check shows an error dialog instead.
 */
package app.quarivia;

import android.content.Intent;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import my.util.EzmUtils;

import app.dialog.RegularDialog;

/**
 * Posted by QuariViaActivity. Mode 0 resends the root hierarchy to listeners; any other mode routes
 * the screen named by a notification in the launch intent.
 */
public final class QuariViaDispatchRunnable implements Runnable {
    public final QuariViaActivity activity;
    public final int mode;

    public QuariViaDispatchRunnable(QuariViaActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                QuariViaActivity quariViaActivity = this.activity;
                Handler handler = QuariViaActivity.mainHandler;
                // This list holds only the root hierarchy, unlike the full list that
                // HierarchyLoadListener hands out.
                ArrayList arrayList = new ArrayList();
                arrayList.add(quariViaActivity.orgComponent.getRootHV());
                quariViaActivity.openNotifiedNetwork();
                // Locking on hierarchyListeners uses the same monitor as HierarchyLoadListener.
                // References that have been cleared are skipped.
                synchronized (quariViaActivity.hierarchyListeners) {
                    for (WeakReference<QuariViaActivity.HierarchyListener> listenerRef : quariViaActivity.hierarchyListeners) {
                        QuariViaActivity.HierarchyListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onHierarchiesLoaded(arrayList);
                        }
                    }
                }
                return;
            default:
                // Open the screen that the notification in the launch intent points to
                QuariViaActivity currentActivity = this.activity;
                Handler mainHandler = QuariViaActivity.mainHandler;
                // Loading is hidden before validation, so it is already off when the failure
                // dialog appears.
                currentActivity.setLoadingVisible(false);
                // A null type here counts as a failed destination in the check below.
                EzmUtils.NotificationType notificationType = EzmUtils.getEnumItemByTag(EzmUtils.NotificationType.class, currentActivity.getIntent().getStringExtra("app_destination"));
                String orgId = currentActivity.getIntent().getStringExtra("orgId");
                String hvId = currentActivity.getIntent().getStringExtra("hvId");
                String deviceId = currentActivity.getIntent().getStringExtra("deviceId");
                String ssid = currentActivity.getIntent().getStringExtra("ssid");
                // The network is found from the intent's hvId and the activity's initialNetworkId,
                // not from a network id in this intent.
                NetworkHierarchy network = currentActivity.orgComponent.getNetwork(hvId, currentActivity.initialNetworkId);
                // The checks run in order and the first failure names the part: no type gives "app
                // destination", no network gives "org", and a network whose hvId differs from the
                // intent's gives "hv". For example, a network found under hvId "a" when the intent
                // says "b" yields "hv". The name is only ever tested for null.
                String failedPart = notificationType == null ? "app destination" : network == null ? "org" : true ^ network.getHvId().equals(hvId) ? "hv" : null;
                // Any failure shows the same generic error dialog and opens no screen.
                if (failedPart != null) {
                    String title = currentActivity.getString(R.string.OperationFailTitle);
                    String message = currentActivity.getString(R.string.OperationFailMessage);
                    new RegularDialog(currentActivity, title, message, currentActivity.getString(R.string.OK)).dialog.show();
                    return;
                }
                Intent intent = new Intent();
                switch (notificationType) {
                    case Device_AP:
                    case Device_Switch:
                    case Device_Gateway:
                        // With no device id, the request falls back to the network screen, reusing
                        // the same ids with the Network tag. Control then falls through to default
                        // and returns.
                        if (deviceId == null || deviceId.isEmpty()) {
                            QuariViaActivity.NotificationParams notificationParams = new QuariViaActivity.NotificationParams(currentActivity.notificationDirect, EzmUtils.NotificationType.Network.getTag(), orgId, hvId, currentActivity.initialNetworkId, deviceId, ssid);
                            currentActivity.openNotification(notificationParams);
                        } else {
                            intent.putExtra("deviceId", deviceId);
                            // mac is copied straight from the launch intent without being checked.
                            intent.putExtra("mac", currentActivity.getIntent().getStringExtra("mac"));
                            // Device_AP opens the AP detail screen and Device_Switch the switch
                            // screen. Device_Gateway, the only other type that reaches here, opens
                            // the gateway screen.
                            intent.setClass(currentActivity, notificationType == EzmUtils.NotificationType.Device_AP ? DashboardDeviceDetailActivity.class : notificationType == EzmUtils.NotificationType.Device_Switch ? DashboardDeviceDetailActivity_switch.class : DashboardDeviceDetailActivity_gateway.class);
                            // The detail screen always receives true here, whatever the activity's
                            // own notificationDirect field holds.
                            intent.putExtra("notificationDirect", true);
                            intent.putExtra("app_destination", notificationType.getTag());
                            intent.putExtra("orgId", orgId);
                            intent.putExtra("hvId", hvId);
                            intent.putExtra("networkId", currentActivity.initialNetworkId);
                            intent.putExtra("networkname", network.getName());
                            currentActivity.startActivity(intent);
                            return;
                        }
                    // Any other notification type opens nothing.
                    default:
                        return;
                    case SSID:
                        // An SSID notification without an SSID name falls back to the network
                        // screen, in the same way as the device case.
                        if (ssid == null || ssid.isEmpty()) {
                            QuariViaActivity.NotificationParams notificationParams = new QuariViaActivity.NotificationParams(currentActivity.notificationDirect, EzmUtils.NotificationType.Network.getTag(), orgId, hvId, currentActivity.initialNetworkId, deviceId, ssid);
                            currentActivity.openNotification(notificationParams);
                            return;
                        } else {
                            intent.putExtra("ssid", ssid);
                            intent.setClass(currentActivity, QuariViaSSIDDetail.class);
                            intent.putExtra("notificationDirect", true);
                            intent.putExtra("app_destination", notificationType.getTag());
                            intent.putExtra("orgId", orgId);
                            intent.putExtra("hvId", hvId);
                            intent.putExtra("networkId", currentActivity.initialNetworkId);
                            intent.putExtra("networkname", network.getName());
                            currentActivity.startActivity(intent);
                            return;
                        }
                    case Network:
                        // The Network type passes its own tag, and the activity's openNotification
                        // decides what to show.
                        QuariViaActivity.NotificationParams networkParams = new QuariViaActivity.NotificationParams(currentActivity.notificationDirect, notificationType.getTag(), orgId, hvId, currentActivity.initialNetworkId, deviceId, ssid);
                        currentActivity.openNotification(networkParams);
                        return;
                }
        }
    }
}
