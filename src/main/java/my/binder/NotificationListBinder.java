package my.binder;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.databinding.NotificationListBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NotificationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import my.BaseBinder;
import my.dialog.NotificationFilter;

/**
 * Network Notification List
 */
public class NotificationListBinder extends BaseBinder implements NotificationListAdapter.OnMoreDetailListener {
    /**
     * Binds the notification list screen. The full loaded list is kept here, and the adapter only
     * gets the rows that pass the unread-only checkbox.
     */
    private static final String TAG = "NotifiListBinder";
    private static final boolean DEBUG = false;

    private Activity mActivity;
    private List<NotificationList.NotificationLog> notificationList;
    private NotificationListBinderCallback callback;
    private NotificationListAdapter adapter = null;
    private String search;

    private RecyclerView recyclerView;
    private TextView tv_count;
    private TextView tv_filter;
    private TextView tv_no_data;
    private TextView tv_readAll;
    private TextView tv_unread_count;
    private CheckBox checkbox_unread;
    private RelativeLayout layout_readAll;
    private SwipeRefreshLayout swipper;

    private NotificationFilter.NotificationFilterListener listener;


    /**
     * Opening details is left entirely to the callback.
     */
    @Override
    public void onMoreDetailClick(NotificationList.NotificationLog profile) {
        callback.onNotificationDirect(profile);
    }

    @Override
    public void onItemClick(int position, NotificationList.NotificationLog profile, boolean readNotification) {
        // Only an unread entry is reported as read, as a one-element id list.
        if (!profile.is_read) {
            callback.onClickItem(position, new ArrayList<>(Collections.singleton(profile.id)));
        }

        // With unread-only on, tapping the already selected row takes it out of the adapter, since
        // it is now read. Otherwise the row's selection is toggled.
        if (checkbox_unread.isChecked() && adapter.getCurrentSelectedItem() != null && adapter.getCurrentSelectedItem().equals(profile.id)) {
            adapter.removeData(position);
        }
        else {
            adapter.setSelectedItem(readNotification, position, checkbox_unread.isChecked());
        }
    }

    public NotificationListBinder(final Activity activity, NotificationListBinding binding,
                                  NotificationListBinderCallback callback, NotificationFilter.NotificationFilterListener listener) {
        this.recyclerView = binding.rv;
        this.tv_count = binding.tvCount;
        this.tv_filter =  binding.tvFilter;
        this.tv_no_data = binding.tvNoData;

        this.tv_readAll = binding.tvReadAll;
        this.tv_unread_count = binding.tvUnreadCount;
        this.checkbox_unread = binding.checkboxUnread;
        this.layout_readAll = binding.layoutReadAll;
        this.swipper = binding.swiperefreshlayout;

        this.mActivity = activity;

        this.callback = callback;
        this.listener = listener;


        swipper.setColorSchemeColors(ContextCompat.getColor(activity,R.color.progressbar_color));
        // Stops the spinner before asking for a reload, so only the callback decides when progress
        // shows again.
        swipper.setOnRefreshListener(() -> {
            showProgress(false);
            callback.onReloadData();
        });

        // The adapter must exist first, because initData calls refreshData, which writes into it.
        initAdapter();
        initData();

    }
    private void initData(){
        this.notificationList = new ArrayList<>();
        refreshData(FuncType.INIT);
    }

    private void initAdapter() {

        adapter = new NotificationListAdapter(mActivity, new ArrayList<NotificationList.NotificationLog>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        // Paging trigger. It asks the callback whether the end is reached and, if so, requests
        // more after the last entry of the full list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int count = adapter.getItemCount();
                int size = notificationList.size();

                // Also guards notificationList.get(size-1) below.
                if(size == 0)
                    return;

                int lastVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // In unread-only mode the adapter count is the filtered count. Paging fires only
                // when the last visible row is the last adapter row, and then the full-list
                // figures are passed. Example: 3 unread of 20 loaded, last visible position 2, so
                // 3 == count and the callback gets (20, 19).
                if(checkbox_unread.isChecked()){
                    ++lastVisibleItemPosition;

                    if(count != lastVisibleItemPosition)
                        return;

                    lastVisibleItemPosition = size-1;
                    count = size;
                }

                if(callback.isListLoadingDone(count,lastVisibleItemPosition))
                    callback.continueListLoading(count, notificationList.get(size-1));
            }
        });
    }
    /**
     * Unread is counted over the whole list whatever the filter. Rows go to the adapter only when
     * the filter is off or the item is unread.
     */
    private void refreshData(FuncType type){
        List<NotificationList.NotificationLog> tempList = new ArrayList<>();
        Integer selectedPosition = -1;
        int unreadCount = 0;

        for(int i = 0; i < notificationList.size(); i++) {
            NotificationList.NotificationLog item = notificationList.get(i);

            if(!item.is_read){
                unreadCount++;
            }

            if((checkbox_unread.isChecked() && !item.is_read) || !checkbox_unread.isChecked()){
                tempList.add(item);
            }
        }
        // Only INIT and ADD_LIST push the filtered list. INIT passes -1 as the selected position,
        // ADD_LIST passes null. UPDATE and REMOVE only refresh the unread count and the empty
        // state.
        switch (type) {
            case INIT:
                adapter.setData(tempList, selectedPosition);
                break;
            case ADD_LIST:
                adapter.setData(tempList, null);
                break;
            // Clears the search text and resets the adapter, then falls through to default.
            case ClEAR_ALL:
                search = null;
                adapter.resetData(false);
            default:
                break;

        }
        setUnreadLayout(unreadCount);

    }

    /**
     * Entries whose id is already loaded are removed from the caller's list before merging, so
     * duplicates are never added. The passed list is changed.
     */
    public void addData(boolean needReset,boolean insertToFirst,List<NotificationList.NotificationLog> list) {
        // The lock is the current list object, which setData can replace.
        synchronized (this.notificationList) {
            int count = notificationList.size()-1;
            for(int i = count; i >= 0; i--) {
                NotificationList.NotificationLog item = notificationList.get(i);
                for(NotificationList.NotificationLog ite : list) {
                    if(ite.id.equals(item.id)){
                        list.remove(ite);
                        break;
                    }
                }
            }
            // New entries go to the front when insertToFirst is set, otherwise to the end.
            notificationList.addAll(insertToFirst?0:notificationList.size(),list);
            refreshData(needReset? FuncType.INIT:FuncType.ADD_LIST);
        }

    }

    /**
     * Finds the first entry whose date and description both match, then scrolls to it and selects
     * it as read.
     */
    public void scrollToItem(String description, Long date){
        int selectedPosition = -1;
        int unreadNotificationPosition = -1;
        NotificationList.NotificationLog selectItem = null;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager != null ?  layoutManager.findFirstVisibleItemPosition() : 0;
        int lastVisibleItemPosition = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;

        for(int i = 0; i < notificationList.size(); i++) {
            NotificationList.NotificationLog item = notificationList.get(i);

            if(checkbox_unread.isChecked()){
                ++unreadNotificationPosition;
                if(!item.is_read){
                    continue;
                }
            }

            if(item.date.equals(date) && item.notification_description.equals(description)){
                selectItem = item;
                selectedPosition = checkbox_unread.isChecked()?unreadNotificationPosition:i;
                break;
            }
        }

        if (layoutManager != null &&selectedPosition> -1) {
            recyclerView.smoothScrollToPosition(selectedPosition);
            onItemClick(selectedPosition,selectItem,true);
        }
    }

    /**
     * True when fewer entries are loaded than the given total. Always false while the list is
     * null.
     */
    public boolean needUpdateNotificationList(int totalCount){
        boolean isNeedUpdate = notificationList != null && notificationList.size()<totalCount;
        return isNeedUpdate;
    }
    public boolean hasNotificationData() {
        return notificationList != null && !notificationList.isEmpty();
    }
    /**
     * Reads created_time or date from the first entry. With no entries it returns the current time
     * in milliseconds. lastItemDate does the same with the last entry.
     */
    public long firstItemDate(boolean isCreateDate) {
        long date = notificationList!=null&&!notificationList.isEmpty() ?isCreateDate? notificationList.get(0).created_time:notificationList.get(0).date:new Date().getTime();
        return date;
    }

    public long lastItemDate(boolean isCreateDate) {
        long date = notificationList!=null&&!notificationList.isEmpty() ?isCreateDate? notificationList.get(notificationList.size() - 1).created_time:notificationList.get(notificationList.size() - 1).date:new Date().getTime();
        return date;
    }

    /**
     * Keeps the caller's list itself, so later addData and update calls change that list.
     */
    public void setData(List<NotificationList.NotificationLog> list){
        this.notificationList = list;
        refreshData(FuncType.INIT);
    }
    /**
     * Empties the list in place, then ClEAR_ALL resets the adapter and the search.
     */
    public void clearAllData() {
        notificationList.clear();
        refreshData(FuncType.ClEAR_ALL);
    }





    public void update(int position, String id){

        // A non-negative position marks only the entry with this id. A negative one marks every
        // entry read and clears the adapter selection.
        if(position>=0){
            Iterator<NotificationList.NotificationLog> iterator = notificationList.iterator();
            while(iterator.hasNext()){
                NotificationList.NotificationLog data = iterator.next();
                if(data.id.equals(id)){
                    if(!data.is_read)
                        data.is_read = true;
                    break;
                }
            }
        }else {
            for (NotificationList.NotificationLog item : notificationList) {

                item.is_read = true;
            }
            adapter.setSelectedItem(false, position,checkbox_unread.isChecked());
        }

        // UPDATE does not resend rows to the adapter. It only recomputes the unread count and the
        // empty state.
        refreshData(FuncType.UPDATE);

    }

    public void onNotificationSetting() {
        callback.onNotificationSetting();

    }

    /**
     * Sends only unread ids. This may be an empty list when everything is read.
     */
    public void onReadAllData() {
        List<String> idList = new ArrayList<>();

        for (NotificationList.NotificationLog item : notificationList) {
            if(!item.is_read){
                idList.add(item.id);
            }
        }
        callback.onReadAll(idList);
    }

    private void deleteNotification(int position) {
        adapter.removeData(position);
        refreshData(FuncType.REMOVE);
    }

    public void onBackClick() {
        callback.onBackClick();
    }



    /*************************  h e l p e r  **************************/

    public void showProgress(boolean show) {
        // Showing progress hides the no-data text. Hiding it leaves that text to showNoDataLayout.
        if(show){
            swipper.setRefreshing(true);
            tv_no_data.setVisibility(View.GONE);
        }else {
            swipper.setRefreshing(false);
        }

    }


    /**
     * A null or empty title shows the "all" filter label.
     */
    public void setFilterTitle(String filterTitle) {
        tv_filter.setText(filterTitle==null || filterTitle.isEmpty()?mActivity.getString(R.string.quarivia_inventory_filter_all):filterTitle);
    }

    private void showNoDataLayout(boolean isEmpty) {
        // The no-data text stays hidden while a refresh is running, even for an empty list.
        boolean isNodata = !swipper.isRefreshing()&&isEmpty;
        tv_no_data.setVisibility(isNodata? View.VISIBLE : View.GONE);
        // An empty list dims read-all to half opacity and disables its layout.
        tv_readAll.setAlpha(isEmpty ? 0.5f : 1f);
        tv_unread_count.setAlpha(!isEmpty ? 1f : 0.5f);
        layout_readAll.setEnabled(!isEmpty);
    }

    private void setUnreadCount(int count) {

        // For example, 5 becomes "(5)".
        tv_unread_count.setText(String.format("(%d)", count));
    }
    private void setUnreadLayout(int count){
        setUnreadCount(count);
        // With unread-only on, "empty" means no unread entries. Otherwise it means the full list
        // is empty.
        boolean noDataLayoutVisiable = checkbox_unread.isChecked()?count==0:notificationList.size()==0;
        showNoDataLayout(noDataLayoutVisiable);
    }

    public void onFilterClick() {
        callback.onFilterClick();
    }


    /**************************  five  func types  *****************************/

    private enum FuncType {
        INIT, ADD_LIST, UPDATE, REMOVE, ClEAR_ALL
    }

    /**
     * Re-filters with INIT, which also resets the adapter selection to -1.
     */
    public void onShowUnreadClick() {
        refreshData(FuncType.INIT);
    }

    /****************************  l i s t e n e r  *******************************/

    public interface NotificationListBinderCallback {
        void onClickItem(int position, List<String> idList);
        void onFilterClick();

        /**
         * This will notify app to update list upon reading all isRead
         */
        void onReadAll(List<String> idList);

        void onNotificationDirect(NotificationList.NotificationLog profile);
        void onBackClick();

        void onReloadData();
        void onNotificationSetting();

        /**
         * Decides from the loaded count and the last visible position whether the next page should
         * be requested.
         */
        boolean isListLoadingDone(int totalItemCount, int lastVisibleItem);

        void continueListLoading(int currentLoadedCount ,NotificationList.NotificationLog lastNotification);
    }
}
