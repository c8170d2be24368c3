/*
 * Drives an organization inventory list screen. It holds the list's views taken from a binding,
 * the current filter and sort choices, and the paging limit scrollTarget. Rows arrive a page at a
 * time through appendItems, which adds them to the adapter's accumulated list, filteredItems, and
 * rebuilds the shown list, items, from the search text. The scroll listener asks the fragment for
 * the next page once the user nears the end of the list. Selection mode adds a checked-state array
 * and a count header. The constructor does not set adapter, so it must be assigned before
 * appendItems, the dialog methods, setSearchQuery or updateHeader are called.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

import java.util.ArrayList;
import java.util.List;

import my.BaseBinder;
import compat.ThemeResources;
import app.databinding.InventoryListBinding;
import app.dialog.InventoryFilterDialog;
import app.quarivia.ViewClickDispatcher;
import app.report.PositionRunner;
import my.util.EzmUtils;
import my.view.ScrollableListView;

public class OrgInventoryView extends BaseBinder {

    public interface InventoryListener {}
    
    public InventoryListener inventoryListener;
    public InventoryFilterDialog.FilterListener clientListener;

    public Context context;
    public DeviceInventoryAdapter adapter;
    public CoordinatorLayout listContainer;
    public LinearLayout emptyContainer;
    public TextView countText;
    public ImageView filterIcon;
    public TextView sortText;
    public ImageView sortIcon;
    public SwipeRefreshLayout refreshLayout;
    public ScrollableListView listView;
    public RelativeLayout headerLayout;
    public Button selectButton;
    public TextView headerTitle;
    public LinearLayout footerLayout;
    public TextView footerText;
    public ImageView clearButton;
    
    /**
     * Does nothing unless inventoryListener is set, the fragment reports its task as finished, and
     * the list has a layout manager, which must be a LinearLayoutManager for the cast to succeed.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (inventoryListener != null) {
                if (!((OrgInventoryFragment) inventoryListener).isTaskFinished()) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                int count = adapter.getDisplayedCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Asks for the next page when fewer than scrollTarget rows are shown and the last
                // visible row is within three of the end, passing the shown count as the offset.
                // Example: with scrollTarget 100, 40 rows shown and last visible position 37, 37 +
                // 3 = 40 >= 40, so the fragment is asked for rows starting at 40.
                if (count < scrollTarget && (lastVisibleItem += 3) >= count) {
                    ((OrgInventoryFragment) inventoryListener).applyFilters(inventoryType, networkFilter,
                            sortType, sortReversed, adapter.filterText, licenseFilter, count);
                }
            }
        }
    };
    
    /**
     * The total row count set by setItemCount, clamped at 0. It caps paging in the scroll listener
     * and is the default number shown in the title.
     */
    public int scrollTarget = 0;
    
    public float touchStartX = -1;
    public float touchStartY = -1;
    
    public int pendingCount = 0;
    public int visibleCount = 0;
    public boolean showEmptyHint = false;
    
    // 隱藏過濾器的標準
    public boolean showAllItems = true;
    /**
     * Passed to the filter dialog's setGatewayVisible, in the same way showAllItems is passed to
     * setEzMasterVisible.
     */
    public boolean searchActive = false;
    
    // 過濾選項
    public EzmUtils.InventoryType inventoryType = null;
    public EzmUtils.NetworkFilterType networkFilter = null;
    public EzmUtils.LicenseFilterType licenseFilter = null;
    /**
     * Defaults to name order, not reversed, until applyFilters replaces it.
     */
    public EzmUtils.InventorySortType sortType = EzmUtils.InventorySortType.name;
    public boolean sortReversed = false;
    public String filterLabel = "";

    public OrgInventoryView(Context context, InventoryListBinding viewBinding,
                                      InventoryListener listener, InventoryFilterDialog.FilterListener dialogListener) {
        this.context = context;
        this.clientListener = dialogListener;
        inventoryListener = listener;

        // Binding fields are mapped to differently named members here, and all later methods reach
        // the views only through these members.
        listContainer = viewBinding.coordinatorLayout;
        emptyContainer = viewBinding.emptyLayout;
        countText = viewBinding.titleText;
        filterIcon = viewBinding.closeIcon;
        sortText = viewBinding.noteText;
        sortIcon = viewBinding.addIcon;
        refreshLayout = viewBinding.swipeRefresh;
        listView = viewBinding.listView;
        headerLayout = viewBinding.footerLayout;
        selectButton = viewBinding.actionButton;
        headerTitle = viewBinding.countText;
        footerLayout = viewBinding.expiringLayout;
        footerText = viewBinding.expiringText;
        clearButton = viewBinding.refreshIcon;
        
        refreshLayout.setColorSchemeColors(ThemeResources.ResourceResolver.resolve(context, R.color.progressbar_color));
        
        clearButton.setOnClickListener(new ViewClickDispatcher(this, 13));
    }
    
    public void appendItems(List<OrgInventoryInfoList.OrgInventoryInfo> newItems) {
        // There are three cases. A non-empty page is merged in. An empty page while rows are
        // already shown changes nothing. An empty page while nothing is shown greys out the sort
        // controls.
        if (newItems.size() > 0 || adapter.getDisplayedCount() > 0) {
            if (newItems.size() > 0) {
                // filteredItems is created lazily from whatever items already holds. After
                // clearItems the first page therefore starts from an empty list, and later pages
                // keep adding to it.
                if (adapter.filteredItems == null) {
                    adapter.filteredItems = new ArrayList<>(adapter.items);
                }
                adapter.filteredItems.addAll(newItems);
                adapter.items.clear();
                
                // setSearchQuery lowercases filterText, and names and models are lowercased here,
                // so matching ignores case; empty text shows every accumulated row.
                if (adapter.filterText.isEmpty()) {
                    adapter.items.addAll(adapter.filteredItems);
                    
                } else {
                    // 名稱或型號包含過濾文字的項目才顯示
                    for (OrgInventoryInfoList.OrgInventoryInfo info : adapter.filteredItems) {
                        // A null name or model never matches, so while a filter is set, a row with
                        // both null stays hidden.
                        boolean nameMatches = info.name != null
                                && info.name.toLowerCase().contains(adapter.filterText);
                        if (nameMatches || (info.model != null
                                && info.model.toLowerCase().contains(adapter.filterText))) {
                            adapter.items.add(info);
                        }
                    }
                }
                
                // 選擇模式下保留已勾選狀態並配合新的項目數量
                if (adapter.selectionMode) {
                    // Old flags are copied by index up to the shorter length, and new slots start
                    // unchecked. Example: 3 old flags and 5 rows keep the first 3 flags and add
                    // two false ones.
                    boolean[] previous = adapter.checkedItems;
                    adapter.checkedItems = new boolean[adapter.items.size()];
                    if (previous != null) {
                        System.arraycopy(previous, 0, adapter.checkedItems, 0,
                                Math.min(previous.length, adapter.checkedItems.length));
                    }
                }
                
                adapter.notifyDataSetChanged();
                int size = adapter.items.size();
                
                setFilterEnabled(true);
                // With a filter active, the title shows the matched count; otherwise it keeps the
                // total from scrollTarget.
                if (!adapter.filterText.isEmpty()) {
                    updateTitle(size);
                }
                
                int value = adapter.getDisplayedCount();
                // While fewer rows are shown than scrollTarget, a PositionRunner carrying the
                // shown count is posted 250 ms later.
                if (scrollTarget > value) {
                    listView.postDelayed(new PositionRunner(this, value, 2), 250);
                }
            }
            
        } else {
            setFilterEnabled(false);
        }
    }
    
    public void clearItems() {
        // Resets the list for a fresh load. filteredItems is set to null so the next appendItems
        // starts again from the emptied items. checkedItems is shrunk to an empty array only if it
        // already exists, which keeps the non-null state that selection mode sets.
        footerLayout.setVisibility(View.GONE);
        listView.closeOpenItem();
        
        if (adapter != null) {
            adapter.items.clear();
            adapter.filteredItems = null;
            if (adapter.checkedItems != null) {
                adapter.checkedItems = new boolean[0];
            }
            adapter.notifyDataSetChanged();
        }
        
        updateHeader();
        // Setting the total to 0 also stops the scroll listener from requesting pages, because no
        // shown count is below 0.
        setItemCount(0);
    }
    
    public void applyFilters(EzmUtils.InventoryType type, EzmUtils.NetworkFilterType filter,
                                         EzmUtils.LicenseFilterType license, EzmUtils.InventorySortType sort, boolean reversed) {
        inventoryType = type;
        networkFilter = filter;
        licenseFilter = license;
        sortType = sort;
        sortReversed = reversed;

        // 設置過濾器圖標並記錄是否有任何過濾器
        boolean noFilters = (type == null && filter == null && license == null);

        // 捕獲並顯示過濾器選擇
        StringBuilder label = new StringBuilder(type != null ? type.getDisplayTag(context) : context.getResources().getString(R.string.All));

        // Example: a type and a license with no network filter give "type tag, license tag"; with
        // no type, the label starts with the All string.
        if (filter != null) {
            label.append(", ").append(filter.getDisplayTag(context));
        }

        if (license != null) {
            label.append(", ").append(license.getDisplayTag(context));
        }

        filterLabel = label.toString();
        
        // Sort order does not count as a filter, so a reversed or non-default sort on its own
        // keeps the plain filter icon and color.
        filterIcon.setImageResource(noFilters ? R.drawable.ic_filter : R.drawable.ic_filter_blue);
        countText.setTextColor(ThemeResources.ResourceResolver.resolve(context,
                noFilters ? R.color.textColorFilter : R.color.colorPrimary));
        sortIcon.setRotation(reversed ? 180 : 0);
        // sort must be non-null here. The title text is not rewritten; the new filterLabel appears
        // at the next updateTitle call.
        sortText.setText(sort.getDisplayTag(context));
    }
    
    public void showFilterDialog() {
        // The filter and sort dialogs cannot be opened while selection mode is on.
        if (adapter.selectionMode) {
            return;
        }
        
        // Builds the same dialog class as showSortDialog from the same state, differing only in
        // the third argument, which is true here.
        InventoryFilterDialog dialog = new InventoryFilterDialog(context, clientListener,
                true, inventoryType, networkFilter, licenseFilter, sortType, sortReversed);
        
        // 設置是否隱藏標準
        dialog.setEzMasterVisible(showAllItems);

        dialog.setGatewayVisible(searchActive);

        dialog.show();
    }
    
    public void showSortDialog() {
        if (adapter.selectionMode) {
            return;
        }

        InventoryFilterDialog dialog = new InventoryFilterDialog(context, clientListener,
                false, inventoryType, networkFilter, licenseFilter, sortType, sortReversed);

        dialog.show();
    }
    
    public void setSearchQuery(String query) {
        if (adapter.selectionMode) {
            return;
        }

        // A null query clears the search. The text is only stored here; loaded rows are filtered
        // by it at the next appendItems.
        adapter.filterText = query == null ? "" : query.toLowerCase();
    }
    
    public void updateRefreshState(boolean isRefreshing, boolean isProcessing) {
        // Processing and refreshing gives an enabled swipe with the spinner on. Processing alone
        // gives a disabled swipe with the spinner off. Not processing gives an enabled swipe with
        // the spinner off.
        if (isProcessing) {
            if (isRefreshing) {
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(true);
                
                return;
            }
            
            refreshLayout.setEnabled(false);
            
        } else {
            refreshLayout.setEnabled(true);
        }
        
        refreshLayout.setRefreshing(false);
    }
    
    // 在非選擇模式和選擇模式之間切換的方法
    public void setSelectionMode(boolean enabled) {
        if (adapter != null) {
            // Any open swiped row is closed before selection mode is entered.
            if (enabled) {
                listView.closeOpenItem();
            }
            
            adapter.selectionMode = enabled;
            
            if (adapter.selectionMode) {
                // An existing array is kept, and leaving the mode sets it to null, so checks
                // survive only while the mode stays on.
                if (adapter.checkedItems == null) {
                    adapter.checkedItems = new boolean[adapter.items.size()];
                }
                
            } else {
                adapter.checkedItems = null;
            }
            
            adapter.notifyDataSetChanged();
        }
        
        updateHeader();
    }
    
    public void showContent(boolean isEmpty) {
        if (isEmpty) {
            listContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            
        } else {
            emptyContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }
    }
    
    public final void setFilterEnabled(boolean enabled) {
        sortText.setEnabled(enabled);
        sortIcon.setEnabled(enabled);
    
        // Disabled controls are drawn at half opacity.
        float value = enabled ? 1.0f : 0.5f;
        sortText.setAlpha(value);
        sortIcon.setAlpha(value);
    }
    
    public void setItemCount(int totalCount) {
        // Example: setItemCount(-5) stores 0, and the title then reads the label followed by (0).
        scrollTarget = totalCount < 0 ? 0 : totalCount;
        updateTitle(-1);
    }
    
    @SuppressLint("SetTextI18n")
    public final void updateTitle(int count) {
        // -1 is the signal to use scrollTarget, which is how setItemCount calls this method.
        if (count < 0) {
            count = scrollTarget;
        }

        if (filterLabel == null) {
            filterLabel = context.getResources().getString(R.string.All);
        }

        countText.setText(filterLabel + " (" + count + ")");
    }
    
    public void updateHeader() {
        updateSelectedCount(adapter.countChecked());
    }
    
    public final void updateSelectedCount(int selectedCount) {
        // A negative count hides the header. 0 shows the header with the button disabled and
        // dimmed. Any positive count enables the button.
        if (selectedCount < 0) {
            headerLayout.setVisibility(View.GONE);
            
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            selectButton.setEnabled(selectedCount > 0);
            selectButton.setAlpha(selectedCount == 0 ? 0.5f : 1.0f);
            
            String headerTitle = String.format(context.getString(R.string.PortSelectHeaderTitle), selectedCount);
            this.headerTitle.setText(headerTitle);
        }
    }
}
