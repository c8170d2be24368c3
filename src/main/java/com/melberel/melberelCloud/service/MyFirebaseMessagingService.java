/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification, but only while
 * auto-login is on. onMessageReceived builds a NotificationLog from the data payload when it
 * carries a title, parsing the nested "data" JSON string field by field; otherwise it uses the
 * notification payload's title and body. A full data parse also passes the org id to RoomDBHelper
 * and reads an unread count, which goes into a group summary notification. Before posting, some
 * top activities are asked to refresh on their UI thread, and tapping the notification opens
 * NotificationListActivity with the log's details.
 */
package com.melberel.melberelCloud.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorsara.util.pelvato.model.NotificationList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import my.util.EzmUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import my.DataBase.RoomDBHelper;

import app.callbacks.ActivityUiRunnable;

import app.wifi.ActivityTask;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // 收到通訊後 會觸發該 function
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // With auto-login off, the message is dropped: nothing is stored and no notification is
        // posted.
        if (!EzmUtils.getAutoLogin(this)) return;

        NotificationList.NotificationLog notificationLog = null;
        // unread stays -1 unless the database query below completes, and any value of 0 or less
        // leaves the summary without a count.
        int unread = -1;
        // A data payload with a title takes precedence over the notification payload. With
        // neither, notificationLog stays null and nothing is shown.
        if (remoteMessage.getData().get("title") != null) {
            try {
                String subType;             // 通知分類的子分類
                String priority;            // 優先等級
                String category;            // 通知分類
                String sourceOperator;      // 操作來源
                String sourceApp;
                String originalTemplate;
                String body;
                String date;
                String message;
                String event;

                subType = remoteMessage.getData().get("sub_type");
                priority = remoteMessage.getData().get("priority");
                sourceOperator = remoteMessage.getData().get("source");
                sourceApp = remoteMessage.getData().get("app_destination");
                body = remoteMessage.getData().get("body");
                date = remoteMessage.getData().get("date");
                category = remoteMessage.getData().get("category");
                event = remoteMessage.getData().get("event");
                message = remoteMessage.getData().get("title");
                originalTemplate = remoteMessage.getData().get("original_template");

                // Optional fields from the nested JSON. Each stays null, and networkPath stays
                // empty, when its key is absent.
                String networkId = null;
                String networkName = null;
                String orgId = null;
                String orgName = null;
                String hierarchyViewId = null;
                String hierarchyViewName = null;
                String deviceId = null;
                String serialNumber = null;
                String deviceType = null;
                String description = null;
                ArrayList<String> networkPath = new ArrayList<>();
                String vlanId = null;
                String name = null;
                String typeid = null;
                String channel = null;
                String ssidProfileName = null;
                String operator = null;
                String operatorName = null;
                String deviceName = null;
                String uptimeStr = null;
                String port = null;
                String status = null;
                String type = null;
                String from_firmware_version = null;
                String to_firmware_version = null;
                String reason = null;
                String mac = null;
                String model = null;

                // The data value is itself a JSON string. A missing one becomes an empty object,
                // so every has() check below fails, while malformed JSON throws into the fallback
                // catch.
                JSONObject dataJson = remoteMessage.getData().get("data") != null ? new JSONObject(remoteMessage.getData().get("data")) : new JSONObject();

                if (dataJson.has("network_id")) {
                    networkId = dataJson.getString("network_id");
                }

                if (dataJson.has("network_name")) {
                    networkName = dataJson.getString("network_name");
                }

                if (dataJson.has("hierarchy_view_id")) {
                    hierarchyViewId = dataJson.getString("hierarchy_view_id");
                }

                if (dataJson.has("hierarchy_view_name")) {
                    hierarchyViewName = dataJson.getString("hierarchy_view_name");
                }

                if (dataJson.has("org_id")) {
                    orgId = dataJson.getString("org_id");
                }

                if (dataJson.has("org_name")) {
                    orgName = dataJson.getString("org_name");
                }

                if (dataJson.has("network_path")) {
                    // Array order is kept. getJSONArray throws if the value is not an array, which
                    // also lands in the fallback catch.
                    JSONArray path = dataJson.getJSONArray("network_path");
                    for (int i = 0; i < path.length(); i++) {
                        networkPath.add(path.optString(i));
                    }
                }

                if (dataJson.has("operator")) {
                    operator = dataJson.getString("operator");
                }

                if (dataJson.has("operator_name")) {
                    operatorName = dataJson.getString("operator_name");
                }

                if (dataJson.has("vlan_id")) {
                    vlanId = dataJson.getString("vlan_id");
                }

                if (dataJson.has("name")) {
                    name = dataJson.getString("name");
                }

                if (dataJson.has("ssid_profile_name")) {
                    ssidProfileName = dataJson.getString("ssid_profile_name");
                }

                if (dataJson.has("device_name")) {
                    deviceName = dataJson.getString("device_name");
                }

                if (dataJson.has("device_id")) {
                    deviceId = dataJson.getString("device_id");
                }

                if (dataJson.has("status")) {
                    status = dataJson.getString("status");
                }

                if (dataJson.has("port")) {
                    port = dataJson.getString("port");
                }

                if (dataJson.has("type")) {
                    type = dataJson.getString("type");
                }

                if (dataJson.has("uptime")) {
                    uptimeStr = dataJson.getString("uptime");
                }

                if (dataJson.has("create_time")) {
                    dataJson.getString("create_time");
                }

                if (dataJson.has("mac")) {
                    mac = dataJson.getString("mac");
                }

                if (dataJson.has("device_type")) {
                    deviceType = dataJson.getString("device_type");
                }

                if (dataJson.has("model")) {
                    model = dataJson.getString("model");
                }

                if (dataJson.has("serial_number")) {
                    serialNumber = dataJson.getString("serial_number");
                }

                if (dataJson.has("description")) {
                    description = dataJson.getString("description");
                }

                if (dataJson.has("reason")) {
                    reason = dataJson.getString("reason");
                }

                if (dataJson.has("from_firmware_version")) {
                    from_firmware_version = dataJson.getString("from_firmware_version");
                }

                if (dataJson.has("to_firmware_version")) {
                    to_firmware_version = dataJson.getString("to_firmware_version");
                }

                String jumpTo = null;
                if (dataJson.has("jump_to")) {
                    jumpTo = dataJson.getString("jump_to");
                }

                if (dataJson.has("typeid")) {
                    typeid = dataJson.getString("typeid");
                }

                if (dataJson.has("channel")) {
                    channel = dataJson.getString("channel");
                }

                // A missing or non-numeric date leaves 0. For example, "abc" throws
                // NumberFormatException, which is printed and swallowed here instead of abandoning
                // the whole message.
                long mDate = 0L;
                try {
                    if (date != null && !date.isEmpty()) {
                        mDate = Long.parseLong(date);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The same rule applies to uptime: an absent or unparsable value gives 0.
                Long uptime = 0L;
                try {
                    if (uptimeStr != null && !uptimeStr.isEmpty())
                        uptime = Long.parseLong(uptimeStr);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                String loginCache = EzmUtils.getDatabaseSigninAccount(getApplicationContext());

                // Arguments are positional and must match the constructor's order exactly. The
                // literal null, 0L and false fill slots not taken from the payload.
                notificationLog = new NotificationList.NotificationLog(null, message, body, category, event, mDate, 0L, priority, subType, sourceOperator, operator, operatorName, networkId, networkName, mac, deviceName, orgId, orgName, hierarchyViewId, hierarchyViewName, deviceId, model, description, serialNumber, deviceType, loginCache, sourceApp, originalTemplate, vlanId, name, networkPath, port, status, type, uptime, ssidProfileName, false, reason, from_firmware_version, to_firmware_version, channel, typeid, jumpTo);

                RoomDBHelper orgStore = new RoomDBHelper(this);
                // This runs only after a full parse: the org id goes to the database first, and
                // then the unread count is read with all three filters null.
                orgStore.receiveNotificationData(notificationLog.data.org_id);
                unread = orgStore.queryUnReadNotificationData(null, null, null);
            } catch (Exception ex) {
                ex.printStackTrace();
                notificationLog = new NotificationList.NotificationLog();
                notificationLog.notification_title = remoteMessage.getData().get("title");
                notificationLog.notification_description = remoteMessage.getData().get("body");
            }
        } else if (remoteMessage.getNotification() != null) {
            notificationLog = new NotificationList.NotificationLog();
            notificationLog.notification_title = remoteMessage.getNotification().getTitle();
            notificationLog.notification_description = remoteMessage.getNotification().getBody();
        }

        if (notificationLog != null) {
            Long date = notificationLog.date;
            String title = notificationLog.notification_title;
            // The body gets the log's date appended on a new line, formatted in the device's
            // default time zone.
            String body = notificationLog.notification_description + "\n" + EzmUtils.convertSecondToDateString(date, TimeZone.getDefault(), "yyyy/MM/dd HH:mm:ss");

            // The top activity is nudged unless the notification list itself is in front, and a
            // null top activity does nothing. Only QuariViaActivity and OrgListActivity get a
            // runnable, posted through runOnUiThread because onMessageReceived runs off the main
            // thread.
            Activity topActivity = EzmApplication.getTopActivity();
            if (!(topActivity instanceof NotificationListActivity)) {
                if (topActivity instanceof QuariViaActivity) {
                    topActivity.runOnUiThread(new ActivityUiRunnable(topActivity, 1));
                } else if (topActivity instanceof OrgListActivity) {
                    topActivity.runOnUiThread(new ActivityTask(topActivity, 0));
                }
            }

            Date now = new Date();
            int notificationId;
            try {
                // The id comes from the time of day with milliseconds: 09:05:03.042 formats as
                // "09050342", giving 9050342, and 09:05:03.123 gives 90503123. The largest value
                // is 235959999, which fits in an int. If parsing fails, the millisecond remainder
                // 0–999 is used.
                notificationId = Integer.parseInt(new SimpleDateFormat("HHmmssSS", Locale.getDefault()).format(now));
            } catch (Exception e) {
                e.printStackTrace();
                notificationId = (int) (now.getTime() % 1000);
            }

            Intent intent = new Intent(this, NotificationListActivity.class);
            intent.putExtra("orgid", notificationLog.data.org_id);
            intent.putExtra("notificationId", notificationLog.id);
            intent.putExtra("date", notificationLog.date);
            intent.putExtra("body", notificationLog.notification_description);
            // CLEAR_TOP with SINGLE_TOP reuses a running NotificationListActivity on top instead
            // of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Using notificationId as the request code keeps each notification's PendingIntent
            // separate, so UPDATE_CURRENT does not overwrite the extras of earlier ones; ONE_SHOT
            // lets it fire only once.
            PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Created lazily and kept in the field for later messages.
            if (notificationHelper == null) {
                notificationHelper = NotificationManagerCompat.from(this);
            }

            String channelId = getString(R.string.firebase_messaging_default_notification_channel_id);
            String channelName = getString(R.string.firebase_messaging_default_notification_channel_title);
            int importance = NotificationManagerCompat.IMPORTANCE_HIGH;
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Channels exist only on API 26 and above. The channel is created on first use, and an
            // existing one is reused as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = notificationHelper.getNotificationChannel(channelId);
                if (channel == null) {
                    channel = new NotificationChannel(channelId, channelName, importance);
                    channel.enableVibration(true);
                    // The pattern alternates off and on durations in milliseconds, starting with a
                    // 100 ms delay.
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationHelper.createNotificationChannel(channel);
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            builder.setSmallIcon(R.drawable.push_smallicon);
            builder.setSound(soundUri);
            builder.setContentIntent(contentIntent);
            // Priority matters below API 26, where no channel sets the importance.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // Uses the same group key as the summary below, so the system bundles them.
            builder.setGroup("group_key_news");
            builder.setAutoCancel(true);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            builder.setStyle(bigTextStyle);

            // group summary carrying the unread count
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(this, channelId);
                summaryBuilder.setSmallIcon(R.drawable.push_smallicon);
                summaryBuilder.setGroup("group_key_news");
                summaryBuilder.setGroupSummary(true);
                summaryBuilder.setAutoCancel(true);
                if (unread > 0) {
                    NotificationCompat.InboxStyle summaryStyle = new NotificationCompat.InboxStyle();
                    String count;
                    // The count is capped for display: 1500 unread shows "999+", and 42 shows
                    // "42".
                    if (unread > 999) count = "999+";
                    else count = unread + "";
                    summaryStyle.setSummaryText(String.format(getString(R.string.notification_new_message), count));
                    summaryBuilder.setStyle(summaryStyle);
                }
                // The fixed id -1 means each message replaces the single summary instead of adding
                // another.
                notificationHelper.notify(-1, summaryBuilder.build());
            }

            // Posted last under its own time-based id, so earlier notifications stay.
            notificationHelper.notify(notificationId, builder.build());
        }
    }

    /**
     * Shared by all messages this service instance handles.
     */
    public NotificationManagerCompat notificationHelper = null;
    public static final int DEFAULT_CHANNEL_FLAG = 0;
}
