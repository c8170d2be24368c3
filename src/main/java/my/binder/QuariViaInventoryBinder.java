/*
 * Binds the inventory tab's views and drives a paged device list whose adapter is created in
 * initList, so most methods need initList to have run first. Page requests go to the callback with
 * the current filter, sort, query and loaded item count, from the scroll listener or from addList,
 * until the adapter holds listMostCount items. displayFilter builds the filter label and
 * setupCount or showCount appends a count to it. The adapter's selection mode blocks the filter,
 * sort, register and touch handlers, and its selected count drives the footnote. Touch events
 * reach the list only for gestures that start inside its bounds on screen.
 */
package my.binder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.databinding.QuariViaInventoryBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList.OrgInventoryInfo;

import java.util.List;

import my.BaseBinder;
import my.dialog.InventoryFilter;
import my.util.EzmUtils;
import my.util.EzmUtils.InventorySortType;
import my.util.EzmUtils.InventoryType;
import my.util.EzmUtils.NetworkFilterType;
import my.view.ScrollableListView;

/**
 *
 * The class is a view binder for view org-inventory-tab.
 * UI events are reported through the interface
 * {@link QuariViaInventoryBinderCallback}.
 *
 * Owner for the inventory list and its UI component.
 *
 */
public class QuariViaInventoryBinder extends BaseBinder {
    private static final String TAG = "INVENTORY_BINDER";
    private static final boolean DEBUG = false;

    private Context context;
    private InventoryFilter.InventoryFilterListener listener;
    private QuariViaInventoryBinderCallback callback;

    private CoordinatorLayout clRegular;
    private LinearLayout llEmptyState;

    private TextView tvFilter;
    private ImageView ivFilter;
    private TextView tvSort;
    private ImageView ivSort;

    private SwipeRefreshLayout swipeRefreshLayout;

    private ScrollableListView mListView;
    private QuariViaInventoryAdapter adapter;


    // footnote layout
    private RelativeLayout layoutFootnote;
    private Button btnAdd;
    private TextView tvCounter;

    /**
     * Asks for the next page when the last visible row is within three rows of the loaded end. For
     * example, with 20 items loaded and listMostCount at 50, last visible position 17 gives
     * 17+3=20, which is at least 20, so loading continues from offset 20; at position 16 it waits.
     * No request is made while a load is running (isListLoadingDone false), which keeps scrolling
     * from sending repeated requests.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(callback == null)
                return;

            if (!callback.isListLoadingDone())
                return;

            // The cast relies on the LinearLayoutManager that initList installs.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null)
                return;

            int totalItemCount = adapter.getTotalItemCount();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();

            // Paging stops once the loaded count reaches listMostCount; while listMostCount is
            // still its initial 0, scrolling never requests a page.
            if(totalItemCount < listMostCount) {
                final int ADVANCE_REFRESH_COUNT = 3;
                lastItemPosition += ADVANCE_REFRESH_COUNT;
                if(lastItemPosition >= totalItemCount){
                    callback.continueListLoading(
                            inventoryType, networkFilterType, mSortType, mIsSortDescendant, adapter.getQueryText(), totalItemCount);
                }
            }
        }
    };

    /**
     * Total given to setupCount, clamped to zero or more. It serves as the paging limit and as the
     * count shown when no query is active.
     */
    private int listMostCount = 0;

    /**
     * A value of -1 means no gesture is captured. ACTION_DOWN sets these only when the touch lands
     * inside the list, so later MOVE and UP events are forwarded only for gestures that began
     * there.
     */
    private float motionX = -1;
    private float motionY = -1;
    /**
     * Cached at ACTION_DOWN for the bounds test in containListView.
     */
    private int listW = 0;
    private int listH = 0;
    private boolean isOrgAdmin = false;
    private boolean isEnskyFilterEnable = true;


    // filter
    private InventoryType inventoryType = null;
    private NetworkFilterType networkFilterType = null;
    private InventorySortType mSortType = InventorySortType.name;
    private boolean mIsSortDescendant = false;
    /**
     * Base label to which showCount appends " (n)".
     */
    private String mFilterText = "";


    /**
     * Stored here and passed only to the dialog opened by onFilterClick, not to the one opened by
     * onSortClick.
     */
    public void setEnskyFilterEnable(boolean enable){
        isEnskyFilterEnable = enable;
    }

    /**
     * Only caches views and listeners. The adapter stays null until initList, so calling setQuery,
     * addList, showFootnote or getListSize before then throws NullPointerException.
     */
    public QuariViaInventoryBinder(Context context, QuariViaInventoryBinding binding, QuariViaInventoryBinderCallback callback
            , InventoryFilter.InventoryFilterListener listener) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;

        clRegular = binding.clRegular;
        llEmptyState = binding.llEmpty;

        tvFilter = binding.tvFilter;
        ivFilter = binding.ivFilter;
        tvSort = binding.tvSort;
        ivSort = binding.ivSort;

        swipeRefreshLayout = binding.swp;

        mListView = binding.listview;

        layoutFootnote = binding.layoutFootnote;
        btnAdd = binding.btnAdd;
        tvCounter = binding.tvCounter;

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.progressbar_color));
    }


    /**
     * Creates the adapter and sends its selection counts to the footnote, then attaches the layout
     * manager, decoration and paging scroll listener. Each call adds another decoration and
     * another registration of the scroll listener to the same list.
     */
    public void initList(InventorySortType sortType, boolean isSortDescendant
            , QuariViaInventoryAdapter.OnItemClickListener clickListener) {
        mSortType = sortType;
        mIsSortDescendant = isSortDescendant;
        isOrgAdmin = EzmUtils.isUserOrgAdmin();

        // create and init main adapter with listener
        adapter = new QuariViaInventoryAdapter(context);
        adapter.setOnItemClickListener(clickListener);
        adapter.setOnDeviceSelectListener(new QuariViaInventoryAdapter.OnDeviceSelectListener() {
            @Override
            public void onDevicesSelect(int counts) {
                updateFootnote(counts);
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mListView.addItemDecoration(new ScrollableListView.ScrollableListItemDecoration(0));

        mListView.addOnScrollListener(onScrollListener);
        mListView.setAdapter(adapter);

        // A pull-to-refresh is passed on only when no page load is running.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if(callback.isListLoadingDone())
                callback.swipeToRefresh();
        });
    }

    /**
     * Stores the filter and sort state that later page requests reuse and builds the label. For
     * example, no inventory type plus a network filter gives the "all" string followed by ", " and
     * the network tag. The count is added later by setupCount or showCount.
     */
    public void displayFilter(InventoryType inventoryType, NetworkFilterType networkFilterType
            , InventorySortType inventorySortType, boolean isSortDescendant) {

        this.inventoryType = inventoryType;
        this.networkFilterType = networkFilterType;
        mSortType = inventorySortType;
        mIsSortDescendant = isSortDescendant;

        // The icon and text are highlighted whenever at least one filter is set.
        boolean isAllSelected = (inventoryType == null) && (networkFilterType == null);

        StringBuilder filterText;
        if (inventoryType == null)
            filterText = new StringBuilder(context.getResources().getString(R.string.quarivia_inventory_filter_all));
        else
            filterText = new StringBuilder(inventoryType.getDisplayTag(context));


        if (networkFilterType != null) {
            filterText.append(", ").append(networkFilterType.getDisplayTag(context));
        }

        mFilterText = filterText.toString();

        ivFilter.setImageResource(isAllSelected ? R.drawable.ic_filter : R.drawable.ic_filter_blue);
        tvFilter.setTextColor(ContextCompat.getColor(context,
                isAllSelected ? R.color.text_description_black6 : R.color.background_navy));

        // A 180-degree rotation turns the sort arrow to show descending order.
        if (isSortDescendant)
            ivSort.setRotation(180);
        else
            ivSort.setRotation(0);

        tvSort.setText(inventorySortType.getDisplayTag(context));
    }


    /**
     * A negative total becomes 0. Passing -1 makes showCount display the total, so mostCount 42
     * shows "label (42)".
     */
    public void setupCount(int mostCount) {
        listMostCount = (mostCount < 0) ? 0 : mostCount;
        showCount(-1);
    }

    // display current counts; a negative count shows the total count
    private void showCount(int usingCount) {
        if(usingCount < 0)
            usingCount = listMostCount;

        // Falls back to the "all" label when no text has been stored.
        if(mFilterText == null)
            mFilterText = context.getResources().getString(R.string.quarivia_inventory_filter_all);
        tvFilter.setText(mFilterText + " (" + usingCount + ")");
    }

    public void setQuery(String query) {
        adapter.query(query);
    }

    // enable/disable filter and sort
    private void setFilterEnabled(boolean enabled){
        tvSort.setEnabled(enabled);
        ivSort.setEnabled(enabled);
        float alpha = enabled? 1f: 0.5f;
        tvSort.setAlpha(alpha);
        ivSort.setAlpha(alpha);
    }

    // update list items then display current counts
    public void addList(List<OrgInventoryInfo> orgInventoryList) {
        boolean hasData =  (orgInventoryList != null && orgInventoryList.size() > 0);
        boolean hasContent = adapter.getTotalItemCount() > 0;
        if(hasData || hasContent) {
            if(hasData){
                int usingCount = adapter.addData(orgInventoryList);
                setFilterEnabled(true);

                if (adapter.isQuerying()) {
                    showCount(usingCount);
                }

                // If the loaded rows do not fill the screen, scrolling can never trigger the
                // listener. After 250 ms the code checks isScrollable and, if the list is not
                // scrollable, requests the next page directly with the loaded count as the offset.
                final int totalItemCount = adapter.getTotalItemCount();
                if(listMostCount > totalItemCount) {
                    // keep loading while the list cannot be scrolled yet
                    mListView.postDelayed(() -> {
                        if(callback == null)
                            return;

                        if(!isScrollable()){
                            callback.continueListLoading(
                                    inventoryType, networkFilterType, mSortType, mIsSortDescendant
                                    , adapter.getQueryText(), totalItemCount);
                        }
                    }, 250);
                }
            }
        }else{
            setFilterEnabled(false);
        }
    }

    /**
     * Swaps the regular layout and the empty-state layout so that exactly one is visible.
     */
    public void setEmptyDeviceView(boolean isEmptyDevices) {
        if(isEmptyDevices) {
            clRegular.setVisibility(View.GONE);
            llEmptyState.setVisibility(View.VISIBLE);
        }else{
            llEmptyState.setVisibility(View.GONE);
            clRegular.setVisibility(View.VISIBLE);
        }
    }

    public OrgInventoryInfo getListItem(int position) {
        return adapter.getListItem(position);
    }

    public int getListSize(){
        return adapter.getTotalItemCount();
    }

    /**
     * After clearing, the footnote follows the adapter's new selection count and the total is
     * reset to 0. This stops scroll paging until setupCount receives a new total. showFootnote
     * reads the adapter without a null check.
     */
    public void clearList() {
        mListView.clearSelection();
        if (adapter != null) {
            adapter.resetData();
        }
        showFootnote();

        //reset counting
        setupCount(0);
    }

    /**
     * Whether the footnote shows depends on the adapter's getSelectCount, because updateFootnote
     * hides it for negative counts.
     */
    public void showSelectOn(boolean enable) {

        if (adapter != null) {
            if (enable) {
                mListView.clearSelection();
            }
            adapter.setSelectOn(enable);
        }
        showFootnote();
    }
    public void hideSelect() {
        if (adapter != null) {
            adapter.hideSelect();
        }
    }

    public void onFootnoteClick(){
        if(callback != null)
            callback.assignNetwork();
    }


    public void showFootnote() {
        int counts = adapter.getSelectCount();
        updateFootnote(counts);
    }

    /**
     * A negative count hides the footnote. A count of 0 shows it with the add button disabled and
     * dimmed; a count of 3 enables the button and formats 3 into the counter string.
     */
    private void updateFootnote(int counts){
        if (counts < 0) {
            layoutFootnote.setVisibility(View.GONE);
        } else {
            layoutFootnote.setVisibility(View.VISIBLE);
            btnAdd.setEnabled(counts > 0);
            btnAdd.setAlpha(counts == 0 ? 0.5f : 1.0f);
            String counter = String.format(context.getString(R.string.quarivia_items_selected), counts);
            tvCounter.setText(counter);
        }
    }

    /**
     * Returns null when selection mode is off, so callers must check for null.
     */
    public List<OrgInventoryInfo> getSelectedDevices() {
        if (!adapter.isSelectOn())
            return null;

        return adapter.getSelection();
    }


    private void setRefreshEnable(boolean enabled){
        swipeRefreshLayout.setRefreshing(enabled);
    }

    /**
     * Counts the list as scrollable when fewer row views are attached than the adapter has items.
     * With 8 attached rows, 8 items is not scrollable and 10 items is. This uses getItemCount,
     * while paging uses getTotalItemCount.
     */
    private boolean isScrollable(){
        int itemCount = adapter.getItemCount();
        int childCount = mListView.getChildCount();

        if(childCount < itemCount){
            return true;
        }else{
            return false;
        }
    }

    public boolean isMenuDrawn(){
        return mListView.isMenuDrawn();
    }

    //    show or hide loading progress
    public void showLoading(boolean isDrop, boolean visible){
        if(visible){
            if(isDrop){
                swipeRefreshLayout.setEnabled(true);
                setRefreshEnable(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
                setRefreshEnable(false);
            }
        } else {
            swipeRefreshLayout.setEnabled(true);
            setRefreshEnable(false);
        }
    }



//  ---------------------external getter-------------------------

    public InventoryType getInventoryType(){
        return inventoryType;
    }
    public InventorySortType getSortType(){
        return mSortType;
    }
    public String getQueryText(){
        return adapter.getQueryText();
    }
    public NetworkFilterType getNetworkFilterType(){
        return networkFilterType;
    }
    public boolean isSortDescendant(){
        return mIsSortDescendant;
    }



//  ---------------------for click action------------------------------------

    public void onFilterClick(){
        if(adapter.isSelectOn() == true)
            return;

        InventoryFilter filter = new InventoryFilter(context, listener, true,
                inventoryType, networkFilterType, mSortType, mIsSortDescendant);
        filter.setEnskyFilterEnable(isEnskyFilterEnable);
        filter.show();
    }

    public void onSortClick(){
        if(adapter.isSelectOn() == true)
            return;

        InventoryFilter filter = new InventoryFilter(context, listener, false,
                inventoryType, networkFilterType, mSortType, mIsSortDescendant);
        filter.show();
    }

    /**
     * Handles touches only for org admins (checked in initList) and only outside selection mode.
     * ACTION_DOWN records the list's screen origin and size, hands the origin to the list, and
     * forwards the event only if the point lies inside. MOVE and UP are forwarded only for a
     * captured gesture, and UP clears the capture.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        // only org admins can select
        if(isOrgAdmin == false)
            return false;

        if(adapter.isSelectOn() == true)
            return false;

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN: {
                motionX = -1;
                motionY = -1;

                int[] lv = new int[2];
                mListView.getLocationOnScreen(lv);
                mListView.setStartPosition(lv[0], lv[1]);

                listW = mListView.getWidth();
                listH = mListView.getHeight();

                float x = ev.getX();
                float y = ev.getY();
                boolean contain = containListView(lv, x, y);
                if(contain){
                    motionX = x;
                    motionY = y;
                    return mListView.handleTouchEvent(ev);
                }
            }break;

            case MotionEvent.ACTION_MOVE:
                if(motionX >= 0 && motionY >= 0) {
                    return mListView.handleTouchEvent(ev);
                }
                break;

            case MotionEvent.ACTION_UP:
                if(motionX >= 0 && motionY >= 0){
                    motionX = -1;
                    motionY = -1;

                    return mListView.handleTouchEvent(ev);
                }
                break;

        }

        return false;
    }


    /**
     * Ignored during selection mode; otherwise asks the callback to open registration.
     */
    public     void onRegisterClick(){
        if(adapter.isSelectOn() == true)
            return;
        callback.gotoRegister();
    }

    // -------------- Inner method, interface, class--------------------
    private boolean containListView(int[] list, float x, float y){

        if(x < list[0] || x >= list[0] + listW)
            return false;

        if(y < list[1] || y >= list[1] + listH)
            return false;

        return true;

    }

    /**
     * Callback for the UI events of {@link QuariViaInventoryBinder}.
     */
    public interface QuariViaInventoryBinderCallback{

        /**
         * pagePointer receives the number of items already loaded, which is the offset for the
         * next page.
         */
        void continueListLoading(InventoryType inventoryType, NetworkFilterType networkFilterType
                , InventorySortType sortType, boolean isSortDescendant, String query, int pagePointer);

        void gotoRegister();

        void swipeToRefresh();

        void assignNetwork();

        /**
         * Blocks both scroll paging and pull-to-refresh while it returns false.
         */
        boolean isListLoadingDone();
    }

}
