/*
 * Shows an organization's reports as swipeable rows. Each row has a title, a status icon or
 * spinner, a creation time and a side menu of mail, download and delete actions. ListAdapter
 * matches reports by id and rebinds a row when its status changes. Binding picks the icon and
 * title color from the report state, shows only the actions that success and showAllActions allow,
 * and sizes the menu to 90 dp per visible action before the scroll item re-measures it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrganizationReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dashboard.handlers.ActionClickListener;
import app.listeners.GenericClickListener;
import app.report.ReportClickHandler;
import compat.ThemeResources;
import my.util.EzmUtils;
import my.view.ScrollableListItemLayout;
import views.ViewInflater;

public class ReportDetailAdapter extends ListAdapter<OrganizationReport.ReportDetail, ReportDetailAdapter.ReportViewHolder> {

    public final ReportActionListener listener;
    public final boolean showAllActions;

    /**
     * b becomes showAllActions, which applies to every row this adapter binds.
     */
    public ReportDetailAdapter(boolean b, ReportActionListener listener) {
        super(diffCallback);
        this.listener = listener;
        this.showAllActions = b;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_report_detail, parent, false);
        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        OrganizationReport.ReportDetail report = getItem(position);
        boolean b = this.showAllActions;
        ReportActionListener listener = this.listener;

        // Keeps the text before the first ".pdf", matched case-sensitively. For example, "Q1.pdf"
        // gives "Q1", "a.pdf.pdf" gives "a", and a name without ".pdf" is shown whole.
        holder.titleView.setText(report.getFileName().split("\\.pdf", -1)[0]);

        // Failure is tested before processing, so it takes priority. Each branch sets both the
        // icon and spinner visibility because holders are recycled.
        if(report.isFailure()){
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.iconView.setImageDrawable(ThemeResources.DrawableResolver.resolve(holder.itemView.getContext(), R.drawable.ic_file_error));
            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(ThemeResources.ColorResolver.resolve(holder.itemView.getContext(), R.color.textColorSecondary));

        }else if(!report.isProcessing()){
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.iconView.setImageDrawable(ThemeResources.DrawableResolver.resolve(holder.itemView.getContext(), R.drawable.ic_file));
            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(ThemeResources.ColorResolver.resolve(holder.itemView.getContext(), R.color.colorPrimary));

        }else{
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.iconView.setImageDrawable(ThemeResources.DrawableResolver.resolve(holder.itemView.getContext(), R.drawable.ic_file_error));
            holder.titleView.setTextColor(ThemeResources.ColorResolver.resolve(holder.itemView.getContext(), R.color.textColorSecondary));
        }
        // getCreatedTime is read as milliseconds since the epoch and is shown as year/month/day
        // and 24-hour hour:minute in the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        String createdTime = simpleDateFormat.format(new Date(report.getCreatedTime()));
        holder.createdTimeView.setText(createdTime);

        // v counts the visible actions and drives the menu width below.
        int v = 0;
        boolean b2 = report.isSuccess();
        // All actions are hidden first so that a recycled row never keeps the buttons of its
        // previous report.
        holder.mailAction.setVisibility(View.GONE);
        holder.downloadAction.setVisibility(View.GONE);
        holder.deleteAction.setVisibility(View.GONE);

        // A report that is not a success offers only delete when showAllActions is set, and no
        // action at all otherwise, so v stays 0.
        if (!b2) {
            if (b) {
                holder.deleteAction.setVisibility(View.VISIBLE);
                v = 1;
            }
        }
        else if (b) {
            holder.mailAction.setVisibility(View.VISIBLE);
            holder.downloadAction.setVisibility(View.VISIBLE);
            holder.deleteAction.setVisibility(View.VISIBLE);
            v = 3;
        }
        else {
            holder.downloadAction.setVisibility(View.VISIBLE);
            v = 1;
        }
        // The menu is 90 dp per visible action: 3 actions give 270 dp, 1 gives 90 dp, and 0
        // collapses the menu. convertDPtoPixel turns this into the pixel width that the layout
        // params need.
        final int convertedPixelError = EzmUtils.convertDPtoPixel(holder.itemView.getContext(), v * 90);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.menuLayout.getLayoutParams();
        layoutParams.width = convertedPixelError;
        holder.menuLayout.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        // Runs after the width is set, so the scroll item measures the resized menu rather than
        // the one from the previous bind.
        holder.scrollItem.measureMenuWidth();
        // Listeners are replaced on every bind so each click carries the row's current report.
        // Download uses the ActionClickListener from app.listeners, not the imported dashboard
        // one.
        holder.mailAction.setOnClickListener(new ActionClickListener(listener, report, 14));
        holder.itemLayout.setOnClickListener(new GenericClickListener(listener, report, 9));
        holder.downloadAction.setOnClickListener(new app.listeners.ActionClickListener(listener, report, 12));
        holder.deleteAction.setOnClickListener(new ReportClickHandler(holder, listener, report, 2));
    }

    @Override
    public long getItemId(int position) {
        // The id is the hashCode of the report in the current list, so it depends on how
        // ReportDetail defines hashCode.
        return getCurrentList().get(position).hashCode();
    }

    public static final DiffUtil.ItemCallback<OrganizationReport.ReportDetail> diffCallback;

    static {
        diffCallback = new DiffUtil.ItemCallback<OrganizationReport.ReportDetail>() {
            @Override
            public boolean areContentsTheSame(OrganizationReport.ReportDetail report1, OrganizationReport.ReportDetail report2) {
                // Only id and status are compared, so a change to the file name or created time
                // alone does not rebind a row.
                return report1.getId().equals(report2.getId()) && report1.getStatus().equals(report2.getStatus());
            }

            @Override
            public boolean areItemsTheSame(OrganizationReport.ReportDetail report1, OrganizationReport.ReportDetail report2) {
                return report1.getId().equals(report2.getId());
            }
        };
    }

    public interface ReportActionListener {
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public static final int INITIAL_VALUE = 0;

        public final ScrollableListItemLayout scrollItem;
        public final ConstraintLayout itemLayout;
        public final ProgressBar progressBar;
        public final TextView titleView;
        public final ImageView iconView;
        public final TextView createdTimeView;
        public final RelativeLayout menuLayout;
        public final ConstraintLayout mailAction;
        public final ConstraintLayout downloadAction;
        public final ConstraintLayout deleteAction;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            scrollItem = itemView.findViewById(R.id.scroll_item);
            itemLayout = itemView.findViewById(R.id.cl_item);
            progressBar = itemView.findViewById(R.id.pb);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv);
            createdTimeView = itemView.findViewById(R.id.tv_created_time);
            menuLayout = itemView.findViewById(R.id.rl_menu);
            mailAction = itemView.findViewById(R.id.cl_mail);
            downloadAction = itemView.findViewById(R.id.cl_download);
            deleteAction = itemView.findViewById(R.id.cl_delete);
        }
    }
}
