package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.pelvato.R;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ActivityBinding;
import app.databinding.OverviewBinding;
import testing.AppTest;

/** Report tasks: the task list from the org home's toolbar, and the task detail screen. */
public class TasksTest extends AppTest {

    /** Tasks are made in a Pro org; beside the seed's weekly task, a one-time task "Ad hoc" that is run by hand. */
    @BeforeClass
    public static void proOrgWithAOneTimeTask() {
        orgLicence("enterprise");
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            JsonObject adHoc = schedules().get(0).getAsJsonObject().deepCopy();
            adHoc.addProperty("id", "schedule-2");
            adHoc.addProperty("name", "Ad hoc");
            adHoc.getAsJsonObject("cover_letter").addProperty("title", "Ad hoc");
            adHoc.getAsJsonObject("configuration").getAsJsonObject("schedule").addProperty("period", "one-time");
            adHoc.remove("next_report_time");
            schedules().add(adHoc);
        }
    }

    static TaskActivity openTasks() {
        QuariViaActivity home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the org home loaded", () -> home.orgComponent.getMUserProfile() != null && home.orgComponent.isRootHVInit());
        ActivityBinding drawer = openDrawer(home);
        tap(drawer.itemView8);
        drawFrames(home);
        tap(((OverviewBinding) drawer.fabBinding.includedBinding).iconMenu);
        TaskActivity tasks = (TaskActivity) follow(home);
        waitUntil("the tasks", () -> !tasks.refreshLayout.isRefreshing());
        return tasks;
    }

    static JsonArray schedules() {
        return standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/schedules").getAsJsonArray("schedules");
    }

    static JsonObject schedule(String name) {
        for (JsonElement e : schedules()) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps the row of the latest list dialog that reads `name`. */
    static void pick(String name) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static int position(TaskActivity tasks, String name) {
        for (int i = 0; i < tasks.adapter.getItemCount(); i++) {
            if (tasks.adapter.getCurrentList().get(i).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no task " + name);
    }

    @Test
    public void listsRunsPausesAndDeletesATask() {
        TaskActivity tasks = openTasks();
        assertEquals(schedules().size(), tasks.adapter.getItemCount());
        int at = position(tasks, "Weekly summary");
        assertEquals("Weekly summary", ((TextView) row(tasks.listView, at).findViewById(R.id.tv_title)).getText().toString());

        swipeLeft(row(tasks.listView, at));
        tap(row(tasks.listView, at).findViewById(R.id.cl_menu_schedule));
        waitUntil("paused", () -> !schedule("Weekly summary").get("is_enable").getAsBoolean());
        waitUntil("the row paused", () -> tasks.loadingLayout.getVisibility() != View.VISIBLE);
        assertFalse(tasks.adapter.getCurrentList().get(at).getEnable());

        int adHoc = position(tasks, "Ad hoc");
        swipeLeft(row(tasks.listView, adHoc));
        tap(row(tasks.listView, adHoc).findViewById(R.id.cl_generate));
        waitUntil("the report requested", () -> standIns.cloud().requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/orgs/org-1/schedules/schedule-2/report")));

        int count = tasks.adapter.getItemCount();
        at = position(tasks, "Weekly summary");
        swipeLeft(row(tasks.listView, at));
        tap(row(tasks.listView, at).findViewById(R.id.cl_delete));
        tap(tasks.regularDialog.dialog.findViewById(R.id.tv_positive));
        waitUntil("deleted", () -> schedule("Weekly summary") == null);
        waitUntil("the row removed", () -> tasks.adapter.getItemCount() == count - 1);
    }

    @Test
    public void createsThenEditsATask() {
        TaskActivity tasks = openTasks();
        tap(tasks.iv_add);
        TaskDetailActivity detail = (TaskDetailActivity) follow(tasks);
        assertTrue(detail.isNewTask);
        int count = schedules().size();
        tap(detail.mBinding.editIcon);
        assertEquals(detail.getString(R.string.dialog_value_invalid_empty, detail.getString(R.string.Name)),
                detail.mBinding.nameInput.getError().toString());
        assertEquals(count, schedules().size());
        detail.mBinding.nameInput.setText("Daily digest");
        detail.mBinding.remarksInput.setText("demo@pelvato.example, boss@pelvato.example");
        tap(detail.mBinding.statusText);
        pick("Head Office");
        waitUntil("the network's SSIDs", () -> detail.mViewModel.getSsidsByNetworkData().getValue().containsKey("net-1"));
        tap(detail.mBinding.nameText);
        pick("Office");
        tap(detail.mBinding.startIcon);
        java.io.File logo = new java.io.File(detail.getCacheDir(), "picked-logo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(logo)) {
            android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(logo)));
        tap(detail.mBinding.timeLayout);
        View sheet = detail.scheduleSheet.getWindow().getDecorView();
        tap(sheet.findViewWithTag("weekly"));
        tap(sheet.findViewWithTag("3"));
        ViewGroup form = (ViewGroup) sheet.findViewWithTag("weekly").getParent().getParent();
        ViewGroup days = (ViewGroup) ((ViewGroup) form.getChildAt(1)).getChildAt(0);
        ((NumberPicker) days.getChildAt(days.getChildCount() - 1)).setValue(9);
        tap(form.getChildAt(form.getChildCount() - 1));
        tap(detail.mBinding.editIcon);
        waitUntil("created", () -> schedule("Daily digest") != null);
        waitUntil("closed", detail::isFinishing);
        String logoUrl = schedule("Daily digest").getAsJsonObject("cover_letter").get("logo_url").getAsString();
        assertTrue(standIns.cloud().file(logoUrl.substring(logoUrl.lastIndexOf('/') + 1)).length > 0);
        JsonObject configuration = schedule("Daily digest").getAsJsonObject("configuration");
        assertEquals("net-1", configuration.get("network_id").getAsString());
        assertEquals("ssid-1", configuration.get("throughput_ssid").getAsString());
        assertEquals("boss@pelvato.example", configuration.getAsJsonArray("emails").get(1).getAsString());
        // Wednesday 09:00 in the org's Taipei time is Wednesday 01:00 UTC.
        assertEquals("weekly", configuration.getAsJsonObject("schedule").get("period").getAsString());
        assertEquals(3, configuration.getAsJsonObject("schedule").get("weekday").getAsInt());
        assertEquals(1, configuration.getAsJsonObject("schedule").get("hour").getAsInt());

        shadowOf(tasks).receiveResult(shadowOf(tasks).getNextStartedActivityForResult().intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitUntil("the list reloaded", () -> tasks.adapter.getItemCount() == schedules().size());
        // A task's row is titled with its name.
        assertEquals("Daily digest", ((TextView) row(tasks.listView, position(tasks, "Daily digest")).findViewById(R.id.tv_title)).getText().toString());
        tap(row(tasks.listView, position(tasks, "Daily digest")).findViewById(R.id.cl_item));
        TaskDetailActivity edit = (TaskDetailActivity) follow(tasks);
        assertEquals("Daily digest", edit.mBinding.nameInput.getText().toString());
        edit.mBinding.nameInput.setText("Daily summary");
        tap(edit.mBinding.editIcon);
        waitUntil("renamed", () -> schedule("Daily summary") != null);
        assertEquals(null, schedule("Daily digest"));
        shadowOf(tasks).receiveResult(shadowOf(tasks).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil("the list reloaded", () -> tasks.adapter.getCurrentList().stream().anyMatch(t -> "Daily summary".equals(t.getName())));
        assertEquals("Daily summary", ((TextView) row(tasks.listView, position(tasks, "Daily summary")).findViewById(R.id.tv_title)).getText().toString());
    }

    /** A task's next report time shows in its network's zone, daylight saving applied once. */
    @Test
    public void showsTheNextReportTimeInTheNetworksZone() {
        java.util.TimeZone zone = java.util.TimeZone.getTimeZone("Australia/Sydney");
        if (!zone.inDaylightTime(new java.util.Date())) {
            zone = java.util.TimeZone.getTimeZone("Europe/Berlin"); // one of the two keeps daylight time now
        }
        JsonObject network = standIns.cloud().state().getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs").get(0).getAsJsonObject()
                .getAsJsonArray("networks").get(0).getAsJsonObject();
        String saved = network.get("time_zone").getAsString();
        network.addProperty("time_zone", zone.getID());
        JsonObject task = schedules().get(0).getAsJsonObject().deepCopy();
        task.addProperty("id", "schedule-zone");
        task.addProperty("name", "Zone check");
        task.getAsJsonObject("cover_letter").addProperty("title", "Zone check");
        task.getAsJsonObject("configuration").addProperty("hierarchy_view_id", "hv-1");
        task.getAsJsonObject("configuration").addProperty("network_id", "net-1");
        task.getAsJsonObject("configuration").getAsJsonObject("schedule").addProperty("period", "weekly");
        task.addProperty("next_report_time", 1736294400000L);
        schedules().add(task);
        try {
            TaskActivity tasks = openTasks();
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.getDefault());
            format.setTimeZone(zone);
            assertEquals(format.format(new java.util.Date(1736294400000L)),
                    ((TextView) row(tasks.listView, position(tasks, "Zone check")).findViewById(R.id.tv_next_report)).getText().toString());
        } finally {
            schedules().remove(task);
            network.addProperty("time_zone", saved);
        }
    }
}
