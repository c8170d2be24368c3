package reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The org home's report tab (jobs §12): listing, sorting, deleting and opening reports. */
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
        ReportFragment fragment = home.reportFragment;
        waitUntil("the reports", () -> fragment.reportAdapter != null && fragment.reportAdapter.getItemCount() >= 1
                && !fragment.swipeRefresh.isRefreshing());
        return fragment;
    }

    static String titles(ReportFragment fragment) {
        StringBuilder titles = new StringBuilder();
        fragment.reportAdapter.getCurrentList().forEach(r -> titles.append(r.getTitle()).append(';'));
        return titles.toString();
    }

    /** The shown row at a position, laid out. */
    static View row(RecyclerView list, int position) {
        idle(100);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsAndSortsReports() {
        ReportFragment fragment = reports();
        assertEquals("Weekly summary;Alpha monthly;", titles(fragment));
        assertEquals("Weekly summary", ((TextView) row(fragment.reportList, 0).findViewById(R.id.tv_title)).getText().toString());

        fragment.sortLayout.performClick();
        fragment.reportLoader.dialog.findViewById(R.id.ll_name).performClick();
        fragment.reportLoader.dialog.findViewById(R.id.ll_name).performClick();
        fragment.reportLoader.dialog.findViewById(R.id.tv_ok).performClick();
        waitUntil("sorted by name", () -> titles(fragment).equals("Alpha monthly;Weekly summary;"));
        assertEquals(fragment.getString(R.string.Name), fragment.sortText.getText().toString());
    }

    @Test
    public void deletesAReport() {
        ReportFragment fragment = reports();
        int before = fragment.reportAdapter.getItemCount();
        row(fragment.reportList, 0).findViewById(R.id.cl_delete).performClick();
        fragment.reportFilter.dialog.findViewById(R.id.tv_positive).performClick();
        waitUntil("the row removed", () -> fragment.reportAdapter.getItemCount() == before - 1);
        JsonArray left = standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/reports").getAsJsonArray("schedules");
        assertEquals(before - 1, left.size());
    }

    @Test
    public void opensAReportsDetail() {
        ReportFragment fragment = reports();
        String title = fragment.reportAdapter.getCurrentList().get(0).getTitle();
        row(fragment.reportList, 0).findViewById(R.id.cl_item).performClick();
        ReportDetailActivity detail = (ReportDetailActivity) follow(fragment.requireActivity());
        waitUntil("the report's files", () -> detail.adapter != null && detail.adapter.getItemCount() == 1);
        assertEquals(title, detail.tv_title.getText().toString());
    }
}
