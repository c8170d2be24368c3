/*
 * Lists report tasks in rows that each have a swipe-out action menu. Each bind resets the row's
 * look and builds a scope path from the organisation's hierarchy view and optional network. It
 * then sets the schedule, email and next-report indicators, sizes the action menu by schedule type
 * and closes it. Last, it attaches click handlers that carry the task and an action code. The
 * scope and time lookups read the task back from TaskActivity's adapter at the holder's adapter
 * position. The next report time is shown in the network's timezone, or else the organisation's.
 * DiffUtil matches rows by task id.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.ReportSchedule;
import com.lorsara.util.pelvato.model.ReportTask;
import compat.ThemeResources;
import app.report.ReportClickHandler;
import app.callbacks.ActionClickListener;
import app.listeners.GenericClickListener;
import views.ViewInflater;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import my.data.OrgComponent;
import my.util.EzmUtils;
import my.view.ScrollableListItemLayout;

/**
 * Rows show a task's title, scope path, schedule state and next report time. The scope and time
 * texts are computed during a full bind and set on the row in that same bind.
 */
public class ReportTaskAdapter extends ListAdapter<ReportTask, ReportTaskAdapter.ReportTaskViewHolder> {

    public final ReportTaskCallback listener;

    public interface ReportTaskCallback {

    }

    /**
     * The listener is cast to TaskActivity on every bind to reach its adapter. Any
     * other ReportTaskCallback fails with ClassCastException on the first bind.
     */
    public ReportTaskAdapter(@NonNull ReportTaskCallback listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReportTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportTaskViewHolder(ViewInflater.inflate(parent, R.layout.item_task, parent, false));
    }

    /**
     * RecyclerView consults this id only when stable ids are enabled. It is the task's hashCode,
     * so it follows whatever ReportTask.hashCode covers rather than the task id alone.
     */
    @Override
    public long getItemId(int position) {
        ReportTask task = getCurrentList().get(position);
        return task.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull ReportTaskViewHolder holder, int position) {
        ReportTask task = getItem(position);
        ReportTaskCallback listener = this.listener;


        // Alpha and background are reset first, so a recycled row that showed a disabled task is
        // not left dimmed. The regular-schedule branch below sets them again.
        holder.clItem.setAlpha(1);
        holder.clItem.setBackgroundColor(ThemeResources.ColorResolver.getColor(holder.itemView.getContext(), R.color.background_layout));
        holder.titleView.setText(task.getCoverLetter().getTitle());


        // 組出範圍路徑（階層 > 網路）
        int position2 = holder.getAdapterPosition();
        ReportTask task2 = ((TaskActivity) listener).adapter.getCurrentList().get(position2);

        ReportTask.ReportConfiguration configuration = task2.getConfiguration();

        OrgComponent orgInfo = EzmUtils.getOrgIDInfo();
        String[] hvPath = orgInfo.getHvPath(configuration.getHierarchyViewId());
        // Path parts are joined with " > ". For parts [Org, Branch] and a network named Lab, the
        // text becomes "Org > Branch > Lab".
        StringBuilder sb = new StringBuilder();
        for (String path : hvPath) {
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(path);
        }
        // The path is set on the row's scope view once it is complete.
        if (configuration.getNetworkId() != null) {
            // A network id that the organisation data cannot resolve adds nothing, leaving only
            // the hierarchy path.
            NetworkHierarchy network = orgInfo.getNetwork(configuration.getHierarchyViewId(), configuration.getNetworkId());
            if (network != null) {
                sb.append(" > ").append(network.getName());
            }
        }
        holder.setScopeValue(sb.toString());


        boolean enable = task.getEnable();
        ReportSchedule schedule = task.getConfiguration().getReportSchedule();
        Long nextReportTime = task.getNextReportTime();
        // These are defaults set before the branches: the schedule strip is hidden but still takes
        // space, and the menu schedule action is removed. The branches below and the later
        // next-time, width and email steps may show them again.
        holder.scheduleLayout.setVisibility(View.INVISIBLE);
        holder.menuScheduleLayout.setVisibility(View.GONE);
        // Regular schedules show the schedule icon, the strip and the menu schedule action, and
        // hide generate. A disabled regular task is drawn at 60% alpha on the default background
        // with the pause icon. Other schedules hide both schedule icons and show generate instead.
        if (schedule.isRegular()) {
            if (enable) {
                holder.clItem.setAlpha(1);
                holder.clItem.setBackgroundColor(ThemeResources.ColorResolver.getColor(holder.itemView.getContext(), R.color.background_layout));
                holder.schedulePauseIcon.setVisibility(View.GONE);
            } else {
                holder.clItem.setAlpha(0.6F);
                holder.clItem.setBackgroundColor(ThemeResources.ColorResolver.getColor(holder.itemView.getContext(), R.color.background_default));
                holder.schedulePauseIcon.setVisibility(View.VISIBLE);
            }
            holder.scheduleIcon.setVisibility(View.VISIBLE);
            holder.scheduleLayout.setVisibility(View.VISIBLE);
            holder.menuScheduleLayout.setVisibility(View.VISIBLE);
            holder.generateLayout.setVisibility(View.GONE);

        } else {
            holder.scheduleIcon.setVisibility(View.GONE);
            holder.schedulePauseIcon.setVisibility(View.GONE);
            holder.generateLayout.setVisibility(View.VISIBLE);
        }


        String nextReportTimeString = null;
        // The text is set only when a next time exists. When it is null, the text view is hidden
        // below, so its old text never shows.
        if (nextReportTime != null) {
            int position1 = holder.getAdapterPosition();
            ReportTask task1 = ((TaskActivity) listener).adapter.getCurrentList().get(position1);
            ReportTask.ReportConfiguration reportConfiguration = task1.getConfiguration();

            OrgComponent orgIDInfo = EzmUtils.getOrgIDInfo();
            String timezone;
            try {
                // The network's timezone is used when the task targets a network. If getNetwork
                // returns null, getTimezone throws and the catch falls back to the organisation
                // timezone, as it does for any other exception in the lookup.
                if (reportConfiguration.getNetworkId() != null) {
                    NetworkHierarchy network = orgIDInfo.getNetwork(reportConfiguration.getHierarchyViewId(), reportConfiguration.getNetworkId());
                    timezone = network.getTimezone();
                } else {
                    timezone = orgIDInfo.getOrgTimezone();
                }
            } catch (Exception e) {
                timezone = orgIDInfo.getOrgTimezone();
            }
            // TimeZone.getTimeZone returns GMT for an ID it does not recognise. The formatter
            // applies daylight saving for the report time itself.
            TimeZone timeZone = TimeZone.getTimeZone(timezone);

            // The pattern gives year/month/day with 24-hour hours and minutes, uses the device's
            // default locale and converts to the chosen zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            simpleDateFormat.setTimeZone(timeZone);
            nextReportTimeString = simpleDateFormat.format(new Date(nextReportTime));

            // The formatted text is set on the row directly.
            holder.nextReportText.setText(nextReportTimeString);
        }
        // 有無即時顯示使用
        if (nextReportTime != null) {
            // With a next time, the menu action shows the pause icon and the Suspend label, and
            // the schedule strip appears. Without one, it shows the resume icon and the Resume
            // label, and both time texts are hidden.
            holder.nextReportText.setVisibility(View.VISIBLE);
            holder.reportText.setVisibility(View.VISIBLE);

            holder.menuScheduleIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(holder.itemView.getContext(), R.drawable.ic_pause));
            holder.menuScheduleText.setText(holder.itemView.getContext().getString(R.string.Suspend));
            holder.scheduleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.nextReportText.setVisibility(View.GONE);
            holder.reportText.setVisibility(View.GONE);

            holder.menuScheduleIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(holder.itemView.getContext(), R.drawable.ic_resume));
            holder.menuScheduleText.setText(holder.itemView.getContext().getString(R.string.Resume));
        }


        int width;
        // The menu is 270dp wide for regular schedules or when no next time exists, and 360dp
        // otherwise. Only that last case, a non-regular schedule with a next time, makes the menu
        // schedule action visible, overriding the GONE set earlier.
        if (schedule.isRegular() || nextReportTime == null) {
            width = EzmUtils.convertDPtoPixel(holder.itemView.getContext(), 270);
        } else {
            width = EzmUtils.convertDPtoPixel(holder.itemView.getContext(), 360);
            holder.menuScheduleLayout.setVisibility(View.VISIBLE);
        }
        // The new width goes into the layout params before measureMenuWidth is called, so that
        // call runs with the width already in place. closeMenu then runs on every bind, recycled
        // rows included.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.menuLayout.getLayoutParams();
        layoutParams.width = width;
        holder.menuLayout.setLayoutParams(layoutParams);
        holder.scrollItem.measureMenuWidth();

        holder.scrollItem.closeMenu();


        // email 有無
        List<String> emailList = task.getConfiguration().getEmailList();
        // A null or empty email list hides the email icon. Any address shows the icon and also
        // makes the schedule strip visible, even when no schedule icon is shown.
        if (emailList == null || emailList.isEmpty()) {
            holder.emailIcon.setVisibility(View.GONE);
        } else {
            holder.scheduleLayout.setVisibility(View.VISIBLE);
            holder.emailIcon.setVisibility(View.VISIBLE);
        }


        // The handlers are rebuilt on every bind so each one captures the current task. The number
        // passed to each is its action code, and the delete and menu schedule handlers also
        // receive the holder.
        holder.clItem.setOnClickListener(new GenericClickListener(listener, task, 10));
        holder.editLayout.setOnClickListener(new app.listeners.ActionClickListener(listener, task, 13));
        holder.deleteLayout.setOnClickListener(new ReportClickHandler(holder, listener, task, 3));
        holder.generateLayout.setOnClickListener(new app.dashboard.handlers.ActionClickListener(listener, task, 15));
        holder.menuScheduleLayout.setOnClickListener(new ActionClickListener(holder, listener, task, 6));
    }

    public static final DiffUtil.ItemCallback<ReportTask> diffCallback = new DiffUtil.ItemCallback<ReportTask>() {
        @Override
        public boolean areItemsTheSame(@NonNull ReportTask oldItem, @NonNull ReportTask newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ReportTask oldItem, @NonNull ReportTask newItem) {
            try {
                // Contents count as equal only when id, enable flag, created, modified and next
                // report times all match. A null returned for the old item makes equals throw, and
                // the catch then reports a change so the row is rebound. Changes to the title,
                // schedule or emails alone do not cause a rebind.
                return oldItem.getId().equals(newItem.getId())
                        && oldItem.getEnable().equals(newItem.getEnable())
                        && oldItem.getCreatedTime().equals(newItem.getCreatedTime())
                        && oldItem.getModifiedTime().equals(newItem.getModifiedTime())
                        && oldItem.getNextReportTime().equals(newItem.getNextReportTime());
            } catch (Exception e) {
                return false;
            }
        }
    };

    /**
     * Looks up every row view once per holder so that later binds reuse the references.
     */
    public static class ReportTaskViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_TYPE = 0;


        public final ScrollableListItemLayout scrollItem;
        public final ConstraintLayout clItem;
        public final TextView titleView;
        public final TextView scopeView;
        public final ConstraintLayout scheduleLayout;
        public final ImageView scheduleIcon;
        public final ImageView schedulePauseIcon;
        public final ImageView emailIcon;
        public final TextView reportText;
        public final TextView nextReportText;
        public final RelativeLayout menuLayout;
        public final ConstraintLayout menuScheduleLayout;
        public final ImageView menuScheduleIcon;
        public final TextView menuScheduleText;
        public final ConstraintLayout generateLayout;
        public final ConstraintLayout editLayout;
        public final ConstraintLayout deleteLayout;




        public ReportTaskViewHolder(@NonNull View itemView) {
            super(itemView);


            scrollItem = itemView.findViewById(R.id.scroll_item);
            clItem = itemView.findViewById(R.id.cl_item);
            titleView = itemView.findViewById(R.id.tv_title);
            scopeView = itemView.findViewById(R.id.tv_scope);
            scheduleLayout = itemView.findViewById(R.id.cl_schedule);
            scheduleIcon = itemView.findViewById(R.id.schedule);
            schedulePauseIcon = itemView.findViewById(R.id.schedule_pause);
            emailIcon = itemView.findViewById(R.id.email);
            reportText = itemView.findViewById(R.id.report);
            nextReportText = itemView.findViewById(R.id.tv_next_report);
            menuLayout = itemView.findViewById(R.id.rl_menu);
            menuScheduleLayout = itemView.findViewById(R.id.cl_menu_schedule);
            menuScheduleIcon = itemView.findViewById(R.id.iv_menu_schedule);
            menuScheduleText = itemView.findViewById(R.id.tv_menu_schedule);
            generateLayout = itemView.findViewById(R.id.cl_generate);
            editLayout = itemView.findViewById(R.id.cl_edit);
            deleteLayout = itemView.findViewById(R.id.cl_delete);


        }

        /**
         * Bolds the text after the last '>', which starts with the separator's space, so "Org >
         * Lab" bolds " Lab". With no '>', lastIndexOf gives -1, the index becomes 0 and the whole
         * text is bold.
         */
        public void setScopeValue(String scopeValue) {
            // 创建一个 SpannableStringBuilder
            SpannableStringBuilder spannableString = new SpannableStringBuilder(scopeValue);

            // 获取最后一个 '>' 字符之后的索引
            int index = scopeValue.lastIndexOf(">") + 1;

            // 在该字符后面的所有内容设置为粗体
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, scopeValue.length(), 0);

            // 将结果设置给 scopeView
            scopeView.setText(spannableString);
        }
    }
}
