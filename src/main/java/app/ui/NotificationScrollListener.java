/*
 * Loads further pages as the notification list is scrolled. After each scroll it checks three
 * things: whether the last visible row is within three of the end, whether fewer items are loaded
 * than the organisation's known total, and whether no load task is running. If all hold, it asks
 * NotificationListActivity to insert 30 more notifications, using the last log's org_id and
 * created_time as the cursor. The activity's totalCount is filled in lazily from the notification
 * summary of its first org id.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.lorsara.util.pelvato.model.NotificationList;
import com.lorsara.util.pelvato.model.NotificationSummary;

import java.util.List;

import my.util.EzmUtils;

public class NotificationScrollListener extends RecyclerView.OnScrollListener {

    public final NotificationListPresenter presenter;

    public NotificationScrollListener(NotificationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i10, int i11) {
        super.onScrolled(recyclerView, i10, i11);
        // This is the number of rows shown, which may be a filtered subset of logs.
        int totalItemCount = this.presenter.adapter.getItemCount();
        int size = this.presenter.logs.size();
        // With nothing loaded, there is no last item to page from.
        if (size == 0) {
            return;
        }
        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // In unread-only mode, paging waits until the very last row is visible and then measures
        // against the full logs list. For example, with 4 rows, 20 logs and last visible row 3,
        // the values become 19 and 20, and 19 + 3 >= 20 triggers a load.
        if (this.presenter.unreadCheckBox.isChecked()) {
            if (totalItemCount != lastVisibleItemPosition + 1) {
                return;
            }
            lastVisibleItemPosition = size - 1;
            totalItemCount = size;
        }

        // Load the next page once the list is scrolled near its end and no load is running.
        NotificationListActivity activity = (NotificationListActivity) this.presenter.listCallback;
        // For example, with 30 items and the last visible row at 27, 27 + 3 >= 30 holds, so a load
        // starts if more items exist and no task is running.
        boolean shouldLoadMore = canLoadLogByOrgId(activity, totalItemCount) && (lastVisibleItemPosition + 3 >= totalItemCount) &&
                isLoadIdle(activity);
        if (shouldLoadMore) {
            NotificationListPresenter.NotificationListCallback notificationListCallback = this.presenter.listCallback;
            List<NotificationList.NotificationLog> list = this.presenter.logs;
            // The newest loaded item supplies both the organisation and the time cursor for the
            // next page.
            NotificationList.NotificationLog lastItem = list.get(list.size() - 1);
            NotificationListActivity listActivity = (NotificationListActivity) notificationListCallback;
            if (canLoadLogByOrgId(listActivity, totalItemCount)) {
                listActivity.loadNotifications(NotificationListActivity.NotificationLoadType.INSERT, lastItem.data.org_id, lastItem.created_time, null, 30);
            }
        }
    }

    /**
     * A totalCount of -1 means the total is not yet known, so it is filled in from the first org's
     * read plus unread counts. If no summary exists, it stays -1, size < -1 is false, and no page
     * is requested.
     */
    private boolean canLoadLogByOrgId(NotificationListActivity activity, int size) {

        if (activity.totalCount == -1) {
            NotificationSummary.OrgSummary data = EzmUtils.getNotificationSummary(activity.orgIds.get(0));
            if (data != null) {
                activity.totalCount = data.read_count + data.unread_count;
            }
        }
        return size < activity.totalCount;
    }

    /**
     * A load counts as running while currentTask is non-null. The field is read under the
     * handler's lock.
     */
    private boolean isLoadIdle(NotificationListActivity activity) {
        synchronized (activity.handler) {
            return activity.currentTask == null;
        }
    }
}
