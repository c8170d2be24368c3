package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.pelvato.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** The org home's report tab: listing, sorting, deleting and opening reports. */
public class ReportsTest extends AppTest {

    /** A second, older report "Alpha monthly" beside the seed's "Weekly summary". */
    @BeforeClass
    public static void addReport() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/reports").getAsJsonArray("schedules").add(JsonParser.parseString(
                    "{\"id\": \"schedule-rep-2\", \"title\": \"Alpha monthly\", \"style\": \"summary\", \"size\": 0.5,"
                    + " \"last_report_time\": 1704067200000, \"last_report_url\": \"https://files.pelvato.example/reports/alpha.pdf\","
                    + " \"schedule\": {\"period\": \"weekly\", \"hour\": 9, \"weekday\": 3}, \"org_tree\": [\"hv-1\"],"
                    + " \"reports\": [{\"id\": \"report-rep-2\", \"created_time\": 1704067200000, \"modified_time\": 1704067200000,"
                    + " \"file_name\": \"alpha.pdf\", \"language\": \"en\", \"reason\": \"\", \"size\": 0.5, \"status\": \"done\", \"url\": null}]}"));
        }
    }

    static ReportFragment reports() {
        QuariViaActivity home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the org home loaded", () -> home.orgComponent.getMUserProfile() != null && home.orgComponent.isRootHVInit());
        tap(openDrawer(home).itemView8);
        ReportFragment fragment = home.reportFragment;
        waitUntil("the reports", () -> fragment.reportAdapter != null && fragment.reportAdapter.getItemCount() >= 1
                && !fragment.swipeRefresh.isRefreshing());
        drawFrames(home);
        return fragment;
    }

    static String titles(ReportFragment fragment) {
        StringBuilder titles = new StringBuilder();
        fragment.reportAdapter.getCurrentList().forEach(r -> titles.append(r.getTitle()).append(';'));
        return titles.toString();
    }

    @Test
    public void aScheduleShowsTheMinutesOfAHalfHourZone() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            ReportFragment fragment = reports();
            // "Alpha monthly" runs on Wednesday at 09:00 UTC, which is 14:30 at UTC+5:30.
            int alpha = titles(fragment).startsWith("Alpha monthly;") ? 0 : 1;
            assertEquals("Weekly on Wednesday 14:30",
                    ((TextView) row(fragment.reportList, alpha).findViewById(R.id.tv_schedule)).getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void listsAndSortsReports() {
        ReportFragment fragment = reports();
        assertEquals("Weekly summary;Alpha monthly;", titles(fragment));
        assertEquals("Weekly summary", ((TextView) row(fragment.reportList, 0).findViewById(R.id.tv_title)).getText().toString());

        tap(fragment.sortLayout);
        tap(fragment.reportLoader.dialog.findViewById(R.id.ll_name));
        tap(fragment.reportLoader.dialog.findViewById(R.id.ll_name));
        tap(fragment.reportLoader.dialog.findViewById(R.id.tv_ok));
        waitUntil("sorted by name", () -> titles(fragment).equals("Alpha monthly;Weekly summary;"));
        assertEquals(fragment.getString(R.string.Name), fragment.sortText.getText().toString());

        tap(fragment.sortLayout);
        tap(fragment.reportLoader.dialog.findViewById(R.id.ll_time));
        tap(fragment.reportLoader.dialog.findViewById(R.id.tv_ok));
        waitUntil("sorted by created time", () -> titles(fragment).equals("Weekly summary;Alpha monthly;"));
        assertEquals(fragment.getString(R.string.Created_Time), fragment.sortText.getText().toString());
    }

    @Test
    public void deletesAReport() {
        ReportFragment fragment = reports();
        int before = fragment.reportAdapter.getItemCount();
        swipeLeft(row(fragment.reportList, 0));
        tap(row(fragment.reportList, 0).findViewById(R.id.cl_delete));
        tap(fragment.reportFilter.dialog.findViewById(R.id.tv_positive));
        waitUntil("the row removed", () -> fragment.reportAdapter.getItemCount() == before - 1);
        JsonArray left = standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/reports").getAsJsonArray("schedules");
        assertEquals(before - 1, left.size());
    }

    @Test
    public void opensAReportsDetail() {
        ReportFragment fragment = reports();
        String title = fragment.reportAdapter.getCurrentList().get(0).getTitle();
        tap(row(fragment.reportList, 0).findViewById(R.id.cl_item));
        ReportDetailActivity detail = (ReportDetailActivity) follow(fragment.requireActivity());
        waitUntil("the report's files", () -> detail.adapter != null && detail.adapter.getItemCount() == 1);
        assertEquals(title, detail.tv_title.getText().toString());

        // The detail's sort sheet and its back button.
        tap(detail.sortLayout);
        tap(detail.helper.dialog.findViewById(R.id.ll_name));
        tap(detail.helper.dialog.findViewById(R.id.tv_ok));
        assertEquals(detail.getString(R.string.Name), detail.sortTextView.getText().toString());
        tap(detail.cl_back);
        assertTrue(detail.isFinishing());
    }
}
