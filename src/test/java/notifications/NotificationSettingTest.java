package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.databinding.NotificationListBinding;
import app.ui.NetworkHierarchyAdapter;
import testing.AppTest;

/** Notification preferences, opened with the settings icon of the notification list. */
public class NotificationSettingTest extends AppTest {

    @Test
    public void preferencesLoadAndSaveToTheCloud() {
        NotificationListActivity list = NotificationListTest.openList(NotificationListTest.home());
        NotificationListBinding binding = DataBindingUtil.getBinding(((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0));
        tap(binding.ivSettings);
        NotificationSettingActivity settings = (NotificationSettingActivity) start(shadowOf(list).getNextStartedActivity());
        waitUntil("the preferences", () -> NotificationSettingActivity.ezmTask == null);
        idle(300);
        assertTrue(settings.notificationFragment.appNotificationSwitch.isChecked());
        assertTrue(settings.notificationFragment.oneDayRadio.isChecked());
        RecyclerView networks = settings.networkSubscriptionFragment.getView().findViewById(R.id.recyclerView);
        assertEquals(2, networks.getAdapter().getItemCount());
        NetworkHierarchyAdapter.NetworkViewHolder warehouse = (NetworkHierarchyAdapter.NetworkViewHolder) networks.findViewHolderForAdapterPosition(1);
        assertEquals("Warehouse", warehouse.nameText.getText().toString());
        assertTrue(warehouse.enableSwitch.isChecked());
        tap(warehouse.enableSwitch);

        tap(settings.findViewById(R.id.layout_notifications)); // the second tab
        drawFrames(settings);
        tap(settings.notificationFragment.appNotificationSwitch);
        tap(settings.notificationFragment.oneWeekRadio);
        tap(settings.findViewById(R.id.tv_save));
        waitUntil("saved", settings::isFinishing);
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            JsonObject saved = state.getAsJsonObject("data").getAsJsonObject("/users/u-demo/profile/notification");
            assertFalse(saved.get("is_app_notification").getAsBoolean());
            assertEquals("[\"net-2\"]", saved.get("unsubscription_network_ids").toString());
            assertEquals("weekly", saved.getAsJsonObject("email_digest_setting").get("period").getAsString());
        }
    }

    @Test
    public void preferencesLoadWhenTheScreenTurnsWhileLoading() {
        NotificationListActivity list = NotificationListTest.openList(NotificationListTest.home());
        NotificationListBinding binding = DataBindingUtil.getBinding(((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0));
        tap(binding.ivSettings);
        ActivityController<NotificationSettingActivity> screen;
        JsonObject state = standIns.cloud().state();
        synchronized (state) { // the cloud holds the first load until the screen has turned
            screen = Robolectric.buildActivity(NotificationSettingActivity.class, shadowOf(list).getNextStartedActivity()).setup();
            screen.recreate();
        }
        NotificationSettingActivity settings = screen.get();
        waitUntil("the preferences", () -> NotificationSettingActivity.ezmTask == null);
        idle(300);
        assertEquals(View.GONE, settings.loadingLayout.getVisibility());
        assertTrue(settings.notificationFragment.appNotificationSwitch.isChecked());
    }
}
