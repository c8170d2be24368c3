package notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import my.util.EzmConfigs;
import testing.AppTest;

/** A push from the cloud, received while signed in with "remember me". */
public class NotificationPushTest extends AppTest {

    /** The message as Firebase hands it to the service: the FCM data fields in the intent's extras. */
    static RemoteMessage push(String title, String orgId) {
        Bundle extras = new Bundle();
        extras.putString("from", "/topics/pelvato");
        extras.putString("google.message_id", "0:push-1");
        extras.putString("title", title);
        extras.putString("body", "Dock AP is offline");
        extras.putString("date", "1735689900000");
        extras.putString("category", "device");
        extras.putString("event", "device_offline");
        extras.putString("priority", "warning");
        extras.putString("data", "{\"org_id\": \"" + orgId + "\", \"org_name\": \"Demo Org\", \"hierarchy_view_id\": \"hv-1\","
                + " \"network_id\": \"net-2\", \"network_name\": \"Warehouse\", \"device_id\": \"ap-3\", \"device_name\": \"Dock AP\"}");
        return new RemoteMessage(extras);
    }

    @Test
    public void pushPostsNotificationAndRaisesOrgBadge() {
        Activity_Login login = launchLogin();
        login.loginWithTarget(EMAIL, PASSWORD, true, null, null, EzmConfigs.LoginTarget.Product);
        QuariViaActivity home = (QuariViaActivity) follow(login);
        waitUntil("the unread badge", () -> "1".equals(home.pagerController.inventoryBadge.getText().toString()));

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("Device Offline", "org-1"));
        idle(300);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().stream().filter(n ->
                "Device Offline".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().orElseThrow(AssertionError::new);
        assertEquals("2", home.pagerController.inventoryBadge.getText().toString());

        // A tap opens the org's notification list.
        NotificationListActivity list = (NotificationListActivity) start(shadowOf(posted.contentIntent).getSavedIntent());
        waitUntil("the notifications", () -> list.currentTask == null);
        assertEquals("org-1", list.orgIds.get(0));
        assertEquals(2, list.presenter.adapter.getItemCount());
    }
}
