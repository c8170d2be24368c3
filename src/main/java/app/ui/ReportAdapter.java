/*
 * Lists organisation reports with a ListAdapter, diffing submitted lists through DIFF_CALLBACK by
 * report id. Each row shows the title, the org path with its last level in bold, either the
 * schedule or a reference icon, the number of details, and the last report time when there is one.
 * onBindViewHolder hands the item and the listener to ReportViewHolder.initialize, which sets
 * every view and wires the row and delete clicks to that listener.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.handlers.ClickDispatcher;
import app.listeners.ActionClickListener;
import views.ViewInflater;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrganizationReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class ReportAdapter extends ListAdapter<OrganizationReport.Report, ReportAdapter.ReportViewHolder> {
    public static final DiffUtil.ItemCallback<OrganizationReport.Report> DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(@NonNull Object o1, @NonNull Object o2) {
            OrganizationReport.Report ro1 = (OrganizationReport.Report) o1;
            OrganizationReport.Report ro2 = (OrganizationReport.Report) o2;
            // Items are matched by id only, and equals is called on the old item's id, so ids must
            // be non-null.
            return ro1.getId().equals(ro2.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object o1, @NonNull Object o2) {
            OrganizationReport.Report ro1 = (OrganizationReport.Report) o1;
            OrganizationReport.Report ro2 = (OrganizationReport.Report) o2;
            // The URL and last report time may be null and are compared with Objects.equals; the
            // other fields are compared with equals on the old item, so they must be non-null.
            return ro1.getId().equals(ro2.getId())
                    && ro1.getTitle().equals(ro2.getTitle())
                    && ro1.getStyle().equals(ro2.getStyle())
                    && Objects.equals(ro1.getLastReportUrl(), ro2.getLastReportUrl())
                    && Objects.equals(ro1.getLastReportTime(), ro2.getLastReportTime())
                    && ro1.getReportSchedule().equals(ro2.getReportSchedule());
        }
    };
    public final ReportListener listener;

    public ReportAdapter(ReportListener l) {
        super(DIFF_CALLBACK);
        listener = l;
    }

    @NonNull
    @Override
    public ReportAdapter.ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportAdapter.ReportViewHolder holder, int position) {
        OrganizationReport.Report report = getItem(position);
        ReportViewHolder.initialize(holder, report, listener);
    }

    @Override
    public long getItemId(int position) {
        // The id is the report's hashCode, so reports that hash alike get the same id.
        return getCurrentList()
                .get(position)
                .hashCode();
    }

    public interface ReportListener {
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        private static final int LAYOUT_VISIBLE = View.VISIBLE;
        private static final int LAYOUT_GONE = View.GONE;

        public final ConstraintLayout itemLayout;
        public final TextView titleText;
        public final TextView scopeText;
        public final ImageView scheduleIcon;
        public final TextView scheduleText;
        public final TextView lastReportText;
        public final TextView reportNumberText;
        public final View referenceIcon;
        public final ConstraintLayout deleteLayout;

        public ReportViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.cl_item);
            titleText = itemView.findViewById(R.id.tv_title);
            scopeText = itemView.findViewById(R.id.tv_scope);
            scheduleIcon = itemView.findViewById(R.id.iv_schedule);
            scheduleText = itemView.findViewById(R.id.tv_schedule);
            lastReportText = itemView.findViewById(R.id.tv_last_report);
            reportNumberText = itemView.findViewById(R.id.tv_report_number);
            referenceIcon = itemView.findViewById(R.id.iv_reference);
            deleteLayout = itemView.findViewById(R.id.cl_delete);
        }

        /**
         * Both branches set every affected view's visibility, because a recycled holder may carry
         * the state of a report with a different schedule or time.
         */
        static void initialize(ReportViewHolder h, OrganizationReport.Report r, ReportListener l) {
            h.titleText.setText(r.getTitle());
            h.scopeText.setText(join(r.getOrgTree()));
            if (r.getReportSchedule().isRegular()) {
                h.referenceIcon.setVisibility(LAYOUT_GONE);
                // The schedule text is rendered for the device's current default time zone.
                h.scheduleText.setText(r.getReportSchedule().getDisplaySchedule(TimeZone.getDefault()));
                h.scheduleIcon.setVisibility(LAYOUT_VISIBLE);
                h.scheduleText.setVisibility(LAYOUT_VISIBLE);
            } else {
                h.scheduleIcon.setVisibility(LAYOUT_GONE);
                h.scheduleText.setVisibility(LAYOUT_GONE);
                h.referenceIcon.setVisibility(LAYOUT_VISIBLE);
            }
            // Shows how many entries the detail list holds, for example "3" for three details.
            h.reportNumberText.setText(String.valueOf(r.getDetailList().size()));
            if (r.getLastReportTime() != null) {
                // lastReportTime is read as epoch milliseconds and formatted as year/month/day
                // with 24-hour time, in the default locale and time zone.
                String last = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(r.getLastReportTime()));
                h.lastReportText.setText(last);
                h.lastReportText.setVisibility(LAYOUT_VISIBLE);
            } else {
                h.lastReportText.setVisibility(LAYOUT_GONE);
            }
            // The listeners are recreated on every bind with the current holder and listener.
            h.itemLayout.setOnClickListener(new ActionClickListener(h, l, 11));
            h.deleteLayout.setOnClickListener(new ClickDispatcher(h, l, 7));
        }

        // Joins the org path with " > " and bolds the last segment
        private static CharSequence join(List<String> tree) {
            final SpannableStringBuilder SSB = new SpannableStringBuilder();
            for (String path : tree) {
                // A separator is added only when something already precedes it, so an empty first
                // segment leaves no separator before the second.
                if (SSB.length() > 0) {
                    SSB.append(" > ");
                }
                SSB.append(path);
            }
            // For ["Root", "East", "Site 3"] the text is "Root > East > Site 3", the last '>' sits
            // at index 12, and bold starts at 13, so " Site 3" is bold including its leading
            // space. With a single segment lastIndexOf returns -1, so boldStart is 0 and the whole
            // text is bold; an empty list gives an empty span. A segment that itself contains '>'
            // moves the bold start into that segment.
            final int boldStart = SSB.toString().lastIndexOf(">") + 1;
            // DEFAULT_FLAG, which is 0, is passed as the span flags.
            SSB.setSpan(new StyleSpan(Typeface.BOLD), boldStart, SSB.length(), DEFAULT_FLAG);
            return SSB;
        }
    }
}
