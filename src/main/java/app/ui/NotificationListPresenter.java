/*
 * Drives a swipe-to-refresh notification list. The constructor takes its views from
 * SwipeListBinding, creates the CardViewModel adapter and the paging scroll listener, and then
 * runs applyListUpdate(INIT). logs holds every loaded notification, and applyListUpdate copies it
 * into the adapter, filtered by the unread checkbox, while refreshing the unread count and the
 * empty state. updateItem handles a tapped card by marking it read through the activity and, in
 * unread-only mode, dropping it from the list. listCallback must be a NotificationListActivity,
 * because it is cast to that type throughout.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NotificationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import compat.ThemeResources;
import my.BaseBinder;
import app.databinding.SwipeListBinding;
import app.ui.dispatch2.BackupListChoiceListener;
import app.dialog.NotificationFilterDialog;

public class NotificationListPresenter extends BaseBinder implements CardViewModel.OnItemClickListener {

    public interface NotificationListCallback { }

    /**
     * Only INIT, ADD_LIST and CLEAR_ALL change the adapter's rows. UPDATE and REMOVE only refresh
     * the count label and the empty state.
     */
    public enum ListUpdateType {
        INIT,
        ADD_LIST,
        UPDATE,
        REMOVE,
        ClEAR_ALL
    }

    public CardViewModel adapter = null;
    public RecyclerView recyclerView;
    public TextView orgLabel, emptyView, countLabel, totalLabel;
    public CheckBox unreadCheckBox;
    public RelativeLayout refreshContainer;
    /**
     * The full loaded list. The adapter keeps its own filtered copy in notifications, so changing
     * logs shows nothing until applyListUpdate runs.
     */
    public List<NotificationList.NotificationLog> logs;
    public Activity activity;
    public NotificationListCallback listCallback;
    public SwipeRefreshLayout swipeRefresh;


    public NotificationListPresenter(Activity activity, SwipeListBinding binding, NotificationListCallback listCallback, NotificationFilterDialog.Callback filterCallback) {
        this.recyclerView = binding.recyclerView;
        this.orgLabel = binding.titleText;
        this.emptyView = binding.subtitleText;

        this.countLabel = binding.confirmSnoozeMsgText;
        this.totalLabel = binding.statusText;
        this.unreadCheckBox = binding.selectCheckBox;
        this.refreshContainer = binding.headerLayout;
        this.swipeRefresh = binding.swipeRefresh;

        this.activity = activity;
        this.listCallback = listCallback;

        ((NotificationListActivity) listCallback).applyStatusBarPadding(binding.listContainer, true);

        this.swipeRefresh.setColorSchemeColors(ThemeResources.ColorResolver.getColor(activity, R.color.progressbar_color));
        this.swipeRefresh.setOnRefreshListener(new BackupListChoiceListener(this, listCallback, 8));

        // The adapter starts empty and is filled only by applyListUpdate.
        this.adapter = new CardViewModel(activity, new ArrayList(), this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new NotificationScrollListener(this));

        this.logs = new ArrayList();

        // logs is still empty at this point. With the checkbox unchecked, this shows the empty
        // view, dims both labels and disables the header until data arrives.
        applyListUpdate(ListUpdateType.INIT);
    }

    @Override
    public void updateItem(int position, NotificationList.NotificationLog item, boolean reset) {
        if (!item.is_read) {
            ArrayList ids = new ArrayList(Collections.singleton(item.id));
            if (!ids.isEmpty())
                ((NotificationListActivity) listCallback).markNotificationsRead(position, ids);
        }

        // In unread-only mode, tapping the selected card removes it from the adapter's rows and
        // clears the selection, because it no longer matches the filter. The item stays in logs.
        if (unreadCheckBox.isChecked() && adapter.getSelectedId() != null && adapter.getSelectedId().equals(item.id)) {
            adapter.notifications.remove(position);
            adapter.selectedPosition = -1;

            adapter.notifyItemRemoved(position);
            adapter.notifyDataSetChanged();
        } else {
            // In every other case, selection handling is left to the adapter, which is told
            // whether the unread filter is on.
            adapter.setSelectedPosition(reset, position, unreadCheckBox.isChecked());
        }
    }

    public final void applyListUpdate(ListUpdateType type) {

        int i = View.VISIBLE;
        int totalCount = 0;

        NotificationList.NotificationLog data;
        List<NotificationList.NotificationLog> tempList = new ArrayList();
        // selectIndex is never null and stays -1, so INIT always clears the adapter's selection.
        Integer selectIndex = -1;

        // Counts unread items across all of logs while collecting the rows to display. For
        // example, with 5 logs of which 2 are unread, the list gets 2 rows when the box is checked
        // and 5 when it is not, and totalCount is 2 either way.
        for (int i2 = 0; i2 < logs.size(); i2++) {
            data = logs.get(i2);

            if (!data.is_read)
                totalCount++;

            // Keeps every item when the box is unchecked and only unread items when it is checked.
            if ((unreadCheckBox.isChecked() && !data.is_read) || !unreadCheckBox.isChecked()) {
                tempList.add(data);
            }
        }

        switch (type) {
            case INIT:
                adapter.notifications.clear();
                adapter.notifications.addAll(tempList);
                if (selectIndex != null)
                    adapter.selectedPosition = selectIndex;
                adapter.notifyDataSetChanged();
                break;
            case ADD_LIST:
                adapter.notifications.clear();
                adapter.notifications.addAll(tempList);
                adapter.notifyDataSetChanged();
                break;
            case UPDATE:
                break;
            // Empties only the adapter. logs is kept, so the unread count below is still taken
            // from it.
            case ClEAR_ALL:
                int removedCount = adapter.notifications.size();
                adapter.notifications.clear();
                if (removedCount > 0)
                    adapter.notifyItemRangeRemoved(0, removedCount);
                break;
        }

        // Shows the unread count in brackets, for example "(2)", whatever the filter.
        totalLabel.setText(String.format("(%d)", totalCount));
        // The list counts as empty when there is no unread item in unread-only mode, or no item at
        // all otherwise.
        boolean show = unreadCheckBox.isChecked() ? totalCount == 0 : logs.size() == 0;

        // i stays View.VISIBLE only when the list is empty and no refresh is running.
        if (swipeRefresh.isRefreshing() || !show)
            i = View.GONE;

        emptyView.setVisibility(i);
        // An empty list dims both labels and disables the header container.
        countLabel.setAlpha(show ? 0.5f : 1.0f);
        totalLabel.setAlpha(show ? 0.5f : 1.0f);
        refreshContainer.setEnabled(!show);
    }

    /**
     * Returns a paging timestamp from the last item in logs: created_time when z is true,
     * otherwise date. With no logs, or a null list, it returns the current time in milliseconds.
     */
    public long getLastTimestamp(boolean z) {
        List<NotificationList.NotificationLog> list = this.logs;
        if (list != null && !list.isEmpty()) {
            if (z) {
                return this.logs.get(this.logs.size() - 1).created_time.longValue();
            }
            return this.logs.get(this.logs.size() - 1).date.longValue();
        }
        return new Date().getTime();
    }

    /**
     * A null or empty organisation name is shown as the localised All string.
     */
    public void setOrgLabel(String str) {
        TextView textView = this.orgLabel;
        if (str == null || str.isEmpty()) {
            str = this.activity.getString(R.string.All);
        }
        textView.setText(str);
    }

    public void setRefreshing(final boolean r) {
        if (r) {
            this.swipeRefresh.setRefreshing(true);
            // The empty view is hidden while refreshing. Stopping does not restore
            // it; applyListUpdate decides that.
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.swipeRefresh.setRefreshing(false);
        }
    }
}
