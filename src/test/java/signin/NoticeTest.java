package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.gson.JsonObject;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.pelvato.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import my.util.EzmConfigs;
import testing.AppTest;

/** The app update prompt (remote config) and the service-end notice (a 503 on login). */
public class NoticeTest extends AppTest {
    @Test
    public void newerPublishedVersionPromptsTheUpdateAndOpensTheStore() throws Exception {
        // What the remote config server publishes, put among the activated values: the app's own
        // defaults, which it sets on its start on another thread, can't write over these.
        Map<String, String> published = new HashMap<>();
        published.put("force_upgrade_reminder", "true");
        published.put("latest_app_version", "1.52.0");
        Field field = FirebaseRemoteConfig.class.getDeclaredField("activatedConfigsCache");
        field.setAccessible(true);
        ConfigCacheClient activated = (ConfigCacheClient) field.get(FirebaseRemoteConfig.getInstance());
        Task<ConfigContainer> set = activated.put(ConfigContainer.newBuilder().replaceConfigsWith(published).build());
        waitUntil("the published config", set::isComplete);
        try {
            Activity_Login login = launchLogin();
            waitUntil("the update prompt", () -> login.reminderShown);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            tap(dialog.findViewById(R.id.tv_positive));
            Intent store = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString(), store.getDataString().startsWith("market://details"));
        } finally {
            // the cache outlives the test
            activated.clear();
        }
    }

    @Test
    public void serviceEndOnLoginShowsTheEndDateNotice() {
        JsonObject notice = new JsonObject();
        notice.addProperty("message", "The service ends on {{end}}.");
        notice.addProperty("end", 1767225600000L);
        synchronized (standIns.cloud().state()) {
            standIns.cloud().state().add("maintenance", notice);
        }
        try {
            Activity_Login login = launchLogin();
            login.loginWithTarget(EMAIL, PASSWORD, false, null, null, EzmConfigs.LoginTarget.Product);
            waitUntil("the notice", () -> login.endNoticeDialog != null);
            String message = ((TextView) login.endNoticeDialog.dialog.findViewById(R.id.tv_message)).getText().toString();
            assertTrue(message, message.startsWith("The service ends on 20"));
            assertFalse(message.contains("{{end}}"));
        } finally {
            synchronized (standIns.cloud().state()) {
                standIns.cloud().state().add("maintenance", com.google.gson.JsonNull.INSTANCE);
            }
        }
    }
}
