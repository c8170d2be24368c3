/*
 * Binds the views of one activity layout and drives the screen's tab, search, role and
 * action-button state from them. The constructor caches views from the binding, wires the search
 * box to this listener and the drawer to a listener, and labels non-production endpoints. Tab
 * changes go through selectTab, which leaves search mode and then sets containers, toolbar text
 * and buttons for the chosen tab. updateRole and bindOrgStat set the canAdmin flag that
 * setEditMode, updateSearchMode and updateFabs read. Search callbacks and exits from search mode
 * go to the host activity's device fragment, so the host must be a QuariViaActivity.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;

import my.BaseBinder;
import app.databinding.ActivityBinding;
import my.DataBase.RoomDBHelper;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import compat.ThemeResources;

import java.util.ArrayList;
import java.util.Objects;

import my.util.EzmConfigs;
import my.util.EzmUtils;
import my.NonSwipeViewPager;

public class QuariViaView extends BaseBinder implements SearchView.OnQueryTextListener {
    public Context context;
    /**
     * Created in the constructor; refreshInventoryBadge reads the unread count from it.
     */
    public RoomDBHelper badgeCounter = null;

    public final Toolbar toolbar;
    /**
     * Pager positions compared against viewPager.getCurrentItem(); selectTab tests them in this
     * order, so if two were set equal only the first matching branch would run.
     */
    public int homeTab = 0;
    public int inventoryTab = 1;
    public int monitorTab = 2;
    public int licenseTab = 3;
    /**
     * Set by updateRole from the read permission alone; it sets the left panel and settings alpha.
     */
    public boolean hasPermission = false;
    /**
     * True only when both read and write permissions are true; it gates the export button, the fab
     * menu and the fab refresh during search.
     */
    public boolean canAdmin = false;
    public boolean isProfessional = false;
    public boolean searchMode = false;
    /**
     * Master switch for the action buttons: while false, updateFabs hides both the single button
     * and the menu whatever it is asked.
     */
    public boolean fabVisible = false;
    public NonSwipeViewPager viewPager;
    public FloatingActionMenu fabMenu;
    public FloatingActionButton fab;
    public TextView editButton;
    public TextView exportButton;
    public TextView nameText;
    public TextView managedCountText;
    public TextView inventoryCountText;
    public TextView networkCountText;
    public TextView roleBadge;
    public TextView actionText;
    public TextView countText;
    public TextView statusText;
    public TextView subtitleText;
    public TextView summaryText;
    public final ImageView emptyIcon;
    public final ImageView actionIcon;
    public ImageView backIcon;
    public ImageView filterIcon;
    public ImageView logoView;
    public ImageView professionalIcon;
    public RelativeLayout headerLayout;
    public LinearLayout leftPanel;
    public LinearLayout settingsLayout;
    public LinearLayout professionalLayout;

    public final ConstraintLayout listContainer;
    public final ConstraintLayout mainContainer;
    public final ConstraintLayout settingsContainer;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TextView inventoryBadge;
    public SearchView searchView;
    public QuariViaHost host;

    /**
     * Callback implemented by the activity; the code here also casts it to QuariViaActivity to
     * reach its device fragment and status bar padding.
     */
    public interface QuariViaHost {
        void setBadgeVisible(boolean isVisible);
    }

    public QuariViaView(Context context, ActivityBinding binding, QuariViaHost host) {
        viewPager = binding.fabBinding.viewPager;
        headerLayout = binding.fabBinding.contentLayout;
        fabMenu = binding.fabBinding.menu;
        fab = binding.fabBinding.addButton;
        drawerLayout = binding.drawerLayout;
        navigationView = binding.navigationView;
        backIcon = binding.fabBinding.includedBinding.iconBack;
        inventoryBadge = binding.inventoryBadge;
        inventoryBadge.setVisibility(View.VISIBLE);
        countText = binding.fabBinding.includedBinding.textSubtitle;
        countText.setVisibility(View.VISIBLE);
        nameText = binding.nameText;
        logoView = binding.logoView;
        professionalIcon = binding.professionalIcon;
        subtitleText = binding.subtitleText;
        summaryText = binding.summaryText;
        statusText = binding.statusText;
        filterIcon = binding.fabBinding.includedBinding.iconFilter;
        toolbar = binding.fabBinding.includedBinding.toolbar;
        actionIcon = binding.fabBinding.includedBinding.iconClear;
        mainContainer = binding.fabBinding.includedBinding.layoutSearch;
        searchView = binding.fabBinding.includedBinding.searchView;
        editButton = binding.fabBinding.includedBinding.textStatus;
        exportButton = binding.fabBinding.includedBinding.textCount;
        roleBadge = binding.roleBadge;
        actionText = binding.fabBinding.includedBinding.textTitle;
        inventoryCountText = binding.inventoryCountText;
        managedCountText = binding.managedCountText;
        networkCountText = binding.networkCountText;
        leftPanel = binding.leftPanel;
        settingsLayout = binding.settingsLayout;
        professionalLayout = binding.professionalLayout;
        listContainer = binding.fabBinding.includedBinding.layoutContent;
        settingsContainer = binding.fabBinding.includedBinding.layoutFilter;
        emptyIcon = binding.fabBinding.includedBinding.iconMenu;
        searchView.setOnQueryTextListener(this);
        // The platform SearchView keeps its text field under this id; the null check skips
        // restyling if the lookup finds nothing.
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        if (null != searchText){
            // The context parameter is used here because the field is assigned only below.
            searchText.setTextColor(context.getColor(R.color.white));
            searchText.setHint(context.getResources().getString(R.string.Search));
            searchText.setHintTextColor(context.getColor(R.color.background_progressbar_color));
        }

        // Must be assigned before buildTitle runs on the next lines, since buildTitle reads the
        // field.
        this.context = context;
        this.host = host;

        TextView titleText = binding.titleText;
        titleText.setText(buildTitle());

        badgeCounter = new RoomDBHelper(context);

        // The cast needs host to be a QuariViaActivity, or a ClassCastException is thrown while
        // building.
        Toolbar toolbar = binding.fabBinding.includedBinding.toolbar;
        ((QuariViaActivity)host).applyStatusBarPadding(toolbar, true);
        drawerLayout.setFitsSystemWindows(true);
        drawerLayout.setClipToPadding(false);
        // register the drawer listener on the layout's listener list
        EmptyDrawerListener drawerListener = new EmptyDrawerListener(this);
        drawerLayout.addDrawerListener(drawerListener);
        binding.drawerPanel.setVisibility(View.VISIBLE);

        // Staging is checked before mini-cloud, so a staging target reads "STAGING", a mini-cloud
        // target "Mini" and any other dev target "DEV"; non-dev builds hide the label.
        if(EzmConfigs.isTargetDev()) {
            TextView endPoint = binding.fabBinding.includedBinding.textHint;
            endPoint.setText(EzmConfigs.isTargetStaging() ?
                    "STAGING" :
                    EzmConfigs.isTargetMiniCloud() ? "Mini" : "DEV");
            endPoint.setVisibility(View.VISIBLE);
        }
        else {
            TextView endPoint = binding.fabBinding.includedBinding.textHint;
            endPoint.setVisibility(View.GONE);
        }
    }

    public void toggleDrawer() {
        // The drawer keyed by navigationView is closed when open and opened with animation
        // otherwise.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            drawerLayout.openDrawer(navigationView, true);
        }
    }

    public final void selectTab(int position) {
        // The action menu closes even when the position turns out to be invalid or unchanged.
        fabMenu.close(true);

        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // Positions outside 0 to count minus 1 are ignored.
        if (position < 0 || position >= pagerAdapter.getCount()) {
            return;
        }
        // Selecting the tab already shown skips all view changes, and only the drawer close below
        // still runs.
        if (position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
            // Search mode is left first because it resets container visibility, which the branches
            // below then override.
            updateSearchMode(false, false);
            if (position == homeTab) {
                listContainer.setVisibility(View.INVISIBLE);
                settingsContainer.setVisibility(View.INVISIBLE);
                mainContainer.setVisibility(View.VISIBLE);
                actionText.setText(""); // no title
                backIcon.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                refreshInventoryBadge();
                filterIcon.setVisibility(View.GONE);
                exportButton.setVisibility(View.GONE);
                updateFabs(true);
            } else if (position == inventoryTab) {
                listContainer.setVisibility(View.INVISIBLE);
                settingsContainer.setVisibility(View.INVISIBLE);
                mainContainer.setVisibility(View.VISIBLE);
                setEditMode(false);
            } else if (position == monitorTab) {
                listContainer.setVisibility(View.INVISIBLE);
                settingsContainer.setVisibility(View.INVISIBLE);
                mainContainer.setVisibility(View.VISIBLE);
                actionText.setText(context.getString(R.string.Monitor));
                backIcon.setVisibility(View.INVISIBLE);
                countText.setVisibility(View.VISIBLE);
                refreshInventoryBadge();
                filterIcon.setVisibility(View.GONE);
                exportButton.setVisibility(View.GONE);
                updateFabs(false);
            } else if (position == licenseTab) {
                mainContainer.setVisibility(View.INVISIBLE);
                listContainer.setVisibility(View.INVISIBLE);
                settingsContainer.setVisibility(View.VISIBLE);
                updateFabs(false);
            }
        }
        // Closing the drawer after the switch covers tab changes started from the navigation
        // drawer.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        }
    }

    public void updateRole(Boolean canRead, Boolean canWrite) {
        // A null permission counts as false.
        boolean hasReadPermission = canRead != null && canRead;
        boolean hasWritePermission = canWrite != null && canWrite;
        hasPermission = hasReadPermission;
        canAdmin = hasReadPermission && hasWritePermission;
        // Read and write give the Admin badge, no read hides the badge even when write is true,
        // and read alone gives the Viewer badge.
        if(hasReadPermission && hasWritePermission) {
            roleBadge.setBackground(ThemeResources.DrawableLoader.load(context, R.drawable.background_role));
            roleBadge.setText(context.getString(R.string.Admin));
            roleBadge.setVisibility(View.VISIBLE);
        }
        else if(!hasReadPermission) {
            roleBadge.setVisibility(View.GONE);
        }
        else {
            roleBadge.setBackground(ThemeResources.DrawableLoader.load(context, R.drawable.background_viewer));
            roleBadge.setText(context.getString(R.string.Viewer));
            roleBadge.setVisibility(View.VISIBLE);
        }
        // Panels without read permission are shown at half opacity as a dimmed state.
        float alpha = hasPermission ? 1.0f : 0.5f;
        leftPanel.setAlpha(alpha);
        settingsLayout.setAlpha(alpha);
    }

    /**
     * restore matters only when leaving search mode on the inventory tab, where it clears the
     * device fragment's name filter with null.
     */
    public void updateSearchMode(boolean restore, boolean searchMode) {
        int pos = viewPager.getCurrentItem();
        this.searchMode = searchMode;
        // Leaving search sets the list container to GONE, whereas selectTab later resets it to
        // INVISIBLE.
        if (searchMode) {
            mainContainer.setVisibility(View.INVISIBLE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            mainContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
        // Everything below runs only on the inventory tab.
        if (inventoryTab == pos) {
            if (!searchMode) { // cancel from search mode
                searchView.setQuery("", false);
                if (null != host) {
                    // Throws NullPointerException if the host's device fragment is not yet set.
                    Objects.requireNonNull(((QuariViaActivity) host).deviceFragment);
                    if (restore) {
                        ((QuariViaActivity) host).deviceFragment.filterByName(null);
                    }
                }
            } else { // enter to search mode
                if (null != host) {
                    Objects.requireNonNull(((QuariViaActivity) host).deviceFragment);
                }
            }
            if (canAdmin) {
                // Because pos is already the inventory tab here, this reduces to not searchMode:
                // entering search hides the buttons and leaving it lets updateFabs decide.
                boolean isFabEditable = !searchMode && (pos == homeTab || pos == inventoryTab);
                updateFabs(isFabEditable);
            }
        }
    }

    public void bindOrgStat(OrgStatInfo orgStatInfo) {
        nameText.setText(orgStatInfo.getName());
        // Counts are turned into text by string concatenation.
        networkCountText.setText(orgStatInfo.getNetworkCount() + "");
        inventoryCountText.setText(orgStatInfo.getInventoryCount() + "");
        managedCountText.setText(orgStatInfo.getManagedCount() + "");
        // Permission and admin flags map to read and write, so canAdmin is set before the
        // professional state.
        updateRole(orgStatInfo.hasOrgPermission(), orgStatInfo.isAdmin());
        isProfessional = orgStatInfo.isProfessional();
        // Non-professional organizations get a disabled, half-opacity layout with the icon hidden
        // but still taking space.
        professionalLayout.setEnabled(isProfessional);
        if (isProfessional) {
            professionalIcon.setVisibility(View.VISIBLE);
            professionalLayout.setAlpha(1.0f);
        } else {
            professionalIcon.setVisibility(View.INVISIBLE);
            professionalLayout.setAlpha(0.5f);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        if(null != host) {
            ((QuariViaActivity) host).deviceFragment.filterByName(s);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if(null != host) {
            OrgInventoryView inventory = ((QuariViaActivity) host).deviceFragment.presenter;
            if (null != inventory) {
                inventory.setSearchQuery(s);
            }
        }
        return false;
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    /**
     * Joins the Inventory and License strings with " & " for the screen and toolbar titles.
     */
    public final String buildTitle() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.Inventory));
        stringBuilder.append(" & ");
        stringBuilder.append(context.getString(R.string.License));
        return stringBuilder.toString();
    }

    /**
     * Both modes hide the back icon and count text, so a later caller must restore them itself.
     */
    public void setEditMode(boolean edit) {
        backIcon.setVisibility(View.INVISIBLE);
        countText.setVisibility(View.GONE);
        if (edit) {
            actionIcon.setVisibility(View.GONE);
            filterIcon.setVisibility(View.GONE);
            exportButton.setVisibility(View.GONE);
            toolbar.setBackgroundColor(context.getColor(R.color.background_tool_bar));
            actionText.setText(context.getString(R.string.InventoryEditTitle));
            actionText.setTextColor(context.getColor(R.color.textColorPrimary));
            editButton.setVisibility(View.VISIBLE);
            updateFabs(false);
        } else {
            editButton.setVisibility(View.GONE);
            actionIcon.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(context.getColor(R.color.colorPrimary));
            actionText.setText(buildTitle());
            actionText.setTextColor(context.getColor(R.color.white));
            filterIcon.setVisibility(View.VISIBLE);
            if(canAdmin) {
                exportButton.setVisibility(View.VISIBLE);
            }
            updateFabs(true);
        }
    }

    /**
     * editable is ANDed with fabVisible; with both true, an admin on the home tab gets the menu
     * and every other case gets the single button.
     */
    public void updateFabs(boolean editable) {
        boolean isFabEditable = fabVisible && editable;
        if (isFabEditable) {
            // The name aside, this is true only on the home tab and only for an admin.
            boolean isDeviceTab = getCurrentTab() == homeTab && canAdmin;
            if (isDeviceTab) {
                fab.setVisibility(View.INVISIBLE);
                fabMenu.setVisibility(View.VISIBLE);
            } else {
                fabMenu.setVisibility(View.INVISIBLE);
                fab.setVisibility(View.VISIBLE);
            }
        } else {
            fabMenu.setVisibility(View.INVISIBLE);
            fab.setVisibility(View.INVISIBLE);
        }

    }

    public void refreshInventoryBadge() {
        // Reads the current tab twice.
        if (getCurrentTab() != homeTab && getCurrentTab() != monitorTab) {
            return;
        }
        // only update while the home or monitor tab is shown
        String orgId = EzmUtils.getOrgIDSelected();
        // The org id comes from the selected-organization setting and the two null arguments are
        // passed as given.
        int count = badgeCounter.queryUnReadNotificationData(orgId, null, null);
        String countString = "" + count;
        // Counts above 999 are capped in text, so 1200 shows "999+" while 999 shows "999".
        if (count > 999) {
            countString = "999+";
        }
        countText.setText(countString);
        // A count of zero hides the badge but still writes "0" to the toolbar count text.
        inventoryBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        inventoryBadge.setText(countString);
    }
}
