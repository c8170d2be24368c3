/*
 * Drives the main screen: a non-swipeable ViewPager of fragments, a navigation drawer with user
 * and organization details, a header with title, search and selection controls, and two floating
 * action buttons. Drawer and header click handlers call selectPage, which moves the pager and
 * calls updateLayout to reconfigure the header and FABs for the new page; other actions are
 * forwarded to the QuariViaBinderCallback. Page indices live in fields that setViewPager reassigns
 * from the fragment types, so page checks depend on setViewPager having run. The permission, admin
 * and professional flags set through updateDrawerInfo decide which drawer items respond and which
 * FAB is shown.
 */
package my.binder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity_inventory;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity_monitor;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity_summary;
import com.melberel.melberelCloud.databinding.QuariViaBinding;
import com.melberel.pelvato.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.UserProfile;

import java.util.List;

import my.BaseBinder;
import my.DataBase.RoomDBHelper;
import my.util.EzmConfigs;
import my.util.EzmUtils;
import my.NonSwipeViewPager;

public class QuariViaBinder extends BaseBinder implements SearchView.OnQueryTextListener {

    private static final boolean DEBUG = false;
    private static final String TAG = "QuariViaBinder";
    private Context context;
    private QuariViaBinderCallback callback = null;

    private DrawerLayout drawerLayout;
    private NavigationView drawerView;
    private TextView drawerTitle;
    private TextView tvEmail;
    private TextView tv_name;
    private TextView tv_usericon;
    private TextView tvRole;
    private TextView tvNetworkCount;
    private TextView tvInventoryCount;
    private TextView tvManagedCount;
    private ImageView ivPro;
    private LinearLayout llBackupRestore;
    private ImageView ivSelectOrg;
    private RoomDBHelper dbHelper = null;

    private NonSwipeViewPager viewPager;
    private RelativeLayout loadingLayout;

    private FloatingActionMenu fab;
    private FloatingActionButton fabRegister;
    private TextView tvNotification;
    private TextView tvMenuNotification;
    private TextView tvTitle;
    private TextView tvSelect;
    private TextView tvCancelSelect;
    private ImageButton imbMenu;
    private ImageView ivMore;
    private ImageView ivLogo;
    private View paddingTop;
    private Button btn_overview;
    private Button btn_inventory;
    private Button btnBackupRestore;
    private ImageView ivBackupRestore;
    private RelativeLayout headerLayout;
    private RelativeLayout headerCoverLayout;
    private SearchView svHeaderKeyword;

    /**
     * Default page positions; setViewPager overwrites the first three with the actual index of
     * each fragment type, while licensePage keeps 3.
     */
    private int overviewPage = 0;
    private int inventoryPage = 1;
    private int monitorPage = 2;
    private int licensePage = 3;
    /**
     * isOrgAdmin is true only when hasOrgPermission is also true, as setOrgPermission enforces.
     */
    public boolean hasOrgPermission = false;
    public boolean isOrgAdmin = false;
    public boolean isPro = false;

    /**
     * editMode follows whether the header cover is showing; isFABEnabled must be true before
     * setFABItemVisibility shows any button.
     */
    private boolean editMode = false;
    private boolean isFABEnabled = false;

    public QuariViaBinder(
            Context context,
            QuariViaBinding activityBinding,
            QuariViaBinderCallback callback,
            boolean isSingleOrg) {
        super();
        this.viewPager = activityBinding.activityLayout.myViewPager;
        this.loadingLayout = activityBinding.activityLayout.rlLoading;

        this.drawerLayout = activityBinding.drawerLayout;
        this.drawerView = activityBinding.drawerOptions;
        this.drawerTitle = activityBinding.drawerTitle;
        this.ivPro = activityBinding.ivPro;
        this.ivSelectOrg = activityBinding.ivSelectOrg;
        this.tvEmail = activityBinding.tvEmail;
        this.tv_name = activityBinding.tvName;
        this.tv_usericon = activityBinding.tvUsericon;
        this.tvRole = activityBinding.tvRole;
        this.tvInventoryCount = activityBinding.tvInventoryCount;
        this.tvManagedCount = activityBinding.tvManagedCount;
        this.tvNetworkCount = activityBinding.tvNetworkCount;
        this.tvTitle = activityBinding.activityLayout.tvTitle;
        this.fab = activityBinding.activityLayout.fab;
        this.fabRegister = activityBinding.activityLayout.fabRegister;
        this.ivLogo = activityBinding.activityLayout.ivLogo;
        this.tvMenuNotification = activityBinding.tvMenuNotification;
        // Both notification counters start visible; updateNotificationIcon later hides the drawer
        // counter when nothing is unread.
        this.tvMenuNotification.setVisibility(View.VISIBLE);
        this.tvNotification = activityBinding.activityLayout.tvNotification;
        this.tvNotification.setVisibility(View.VISIBLE);
        this.ivMore = activityBinding.activityLayout.ivMore;
        this.headerLayout = activityBinding.activityLayout.layoutHeader;
        this.paddingTop = activityBinding.activityLayout.paddingTopview;
        this.tvCancelSelect = activityBinding.activityLayout.tvSelectCancel;
        this.tvSelect = activityBinding.activityLayout.tvSelect;
        this.imbMenu = activityBinding.activityLayout.btnMenu;
        this.btn_overview = activityBinding.btnOverview;
        this.btn_inventory = activityBinding.btnInventory;
        this.btnBackupRestore = activityBinding.btnBackup;
        this.ivBackupRestore = activityBinding.ivBackup;
        this.llBackupRestore = activityBinding.llBackupRestore;
        this.headerCoverLayout = activityBinding.activityLayout.layoutHeaderCover;
        this.svHeaderKeyword = activityBinding.activityLayout.svKeyword;
        svHeaderKeyword.setOnQueryTextListener(this);
        // The SearchView's inner EditText is looked up by id to make its text and hint white; if
        // it is not found the default styling stays.
        EditText mEdit = svHeaderKeyword.findViewById(com.facebook.R.id.search_src_text);
        if (mEdit != null) {
            mEdit.setTextColor(context.getColor(R.color.white));
            mEdit.setHint(context.getResources().getString(R.string.search_hint));
            mEdit.setHintTextColor(context.getColor(R.color.white_50alpha));
        }

        this.context = context;
        this.callback = callback;

        // Used by updateNotificationIcon to count unread notifications for the selected
        // organization.
        this.dbHelper = new RoomDBHelper(context);

        initDrawer();

        adjustLayout(activityBinding);

        // The organization selector arrow is hidden for a single organization; onDrawerHeaderClick
        // reads this visibility to decide whether to offer organization selection.
        if (isSingleOrg) {
            this.ivSelectOrg.setVisibility(View.INVISIBLE);
        } else {
            this.ivSelectOrg.setVisibility(View.VISIBLE);
        }

        // A label naming the server target is shown only when a dev target is configured: STAGING
        // when staging is targeted, DEV otherwise.
        if (EzmConfigs.isTargetDev()) {
            TextView tvServer = activityBinding.activityLayout.tvServer;
            if (EzmConfigs.isTargetStaging()) {
                tvServer.setText("STAGING");
            } else {
                tvServer.setText("DEV");
            }
            tvServer.setVisibility(View.VISIBLE);
        } else {
            activityBinding.activityLayout.tvServer.setVisibility(View.GONE);
        }

        activityBinding.btnMember.setVisibility(View.VISIBLE);
    }

    /**
     * Returning false leaves the SearchView's default submit handling in place after the callback
     * receives the text.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if(callback != null){
            callback.setQueryText(query);
        }
        return false;
    }

    /**
     * Every text change is passed on so the callback can store the current search value.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if(callback != null){
            callback.saveSearchValue(newText);
        }
        return false;
    }

    /**
     * Admin needs permission as well; permission without admin shows the viewer badge, and no
     * permission hides the badge. Example: (false, true) leaves isOrgAdmin false and the badge
     * GONE, and updateMenuItems then dims the overview and inventory buttons.
     */
    public void setOrgPermission(boolean hasPermission, boolean isAdmin) {
        hasOrgPermission = hasPermission;
        isOrgAdmin = hasPermission && isAdmin;
        if (hasOrgPermission && isAdmin) {
            tvRole.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_admin));
            tvRole.setText(context.getString(R.string.admin));
            tvRole.setVisibility(View.VISIBLE);
        }else if (hasOrgPermission) {
            tvRole.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_viewer));
            tvRole.setText(context.getString(R.string.viewer));
            tvRole.setVisibility(View.VISIBLE);
        } else {
            tvRole.setVisibility(View.GONE);
        }
        updateMenuItems();
    }

    public void setFABEnabled(boolean enabled) {
        isFABEnabled = enabled;
    }

    /**
     * Shows at most one of the two FABs. With FABs enabled and visibility requested, an org admin
     * on the overview page gets the menu FAB and every other case gets the register button;
     * otherwise both are hidden.
     */
    public void setFABItemVisibility(boolean visible) {
        if (isFABEnabled && visible) {
            if (getCurrentPage() == overviewPage && isOrgAdmin) {
                fabRegister.setVisibility(View.INVISIBLE);
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.INVISIBLE);
                fabRegister.setVisibility(View.VISIBLE);
            }
        } else {
            fab.setVisibility(View.INVISIBLE);
            fabRegister.setVisibility(View.INVISIBLE);
        }
    }

    public void closeFAB() {
        fab.close(true);
    }

    /**
     * This dims the buttons and sets isClickable, which is what the overview and inventory click
     * handlers test.
     */
    private void updateMenuItems() {
        float alpha = 0.5f;
        if (hasOrgPermission) {
            alpha = 1f;
        }
        btn_overview.setAlpha(alpha);
        btn_inventory.setAlpha(alpha);
        btn_overview.setClickable(hasOrgPermission);
        btn_inventory.setClickable(hasOrgPermission);
    }

    private void initDrawer() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    public void onMenuClick() {
        openDrawer();
    }

    /**
     * The FAB menu is closed after the action even when no callback is set.
     */
    public void onRegisterDeviceClick() {
        if (callback != null) {
            callback.tryRegistration();
        }
        fab.close(true);
    }

    public void onCreateNetworkClick() {
        if (callback != null) {
            callback.createNetwork();
        }
        fab.close(true);
    }

    /**
     * On the inventory page this opens the search header cover; on any other page it asks the
     * callback for the notification list with toTop set.
     */
    public void onHeaderMoreClick(){
        if(viewPager.getCurrentItem() == inventoryPage){
            showHeaderCover(true);
        }else{
            callback.tryNotificationList(true);
        }
    }

    /**
     * Selection mode exists only on the inventory page; clicks on other pages are ignored.
     */
    public void onHeaderSelectClick() {
        if (viewPager.getCurrentItem() != inventoryPage) {
            return;
        }

        showInventorySelect(true);
        callback.tryInventorySelect(true);
    }

    public void onHeaderSelectCancelClick() {
        if (viewPager.getCurrentItem() != inventoryPage) {
            return;
        }

        showInventorySelect(false);
        callback.tryInventorySelect(false);
    }

    public void onHeaderCloseClick(){
        showHeaderCover(false);
    }

    /**
     * Uses the clickable flag set by updateMenuItems, so without org permission the overview page
     * cannot be opened from the drawer; the monitor and license entries have no such check.
     */
    public void onDrawerOverviewClick() {
        if (btn_overview.isClickable()) {
            selectPage(overviewPage);
        }
    }

    public void onDrawerMonitorClick() {
        selectPage(monitorPage);
    }

    /**
     * Backup settings are reachable only for professional organizations; the drawer closes before
     * the callback navigates.
     */
    public void onDrawerBackupClick() {
        if (!isPro) return;
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }
        callback.goToBackupRestoreSetting();
    }

    /**
     * Unlike clickInventory, this ignores the button's clickable flag, and it asks for an
     * inventory reload on every click, even when inventory is already the current page.
     */
    public void onDrawerInventoryClick() {
        selectPage(inventoryPage);
        if (callback != null) {
            callback.reloadInventory();
        }
    }

    public void onDrawerLicenseClick() {
        selectPage(licensePage);
    }

    public void onDrawerNotificationClick() {
        callback.tryNotificationList(false);
    }

    /**
     * Organization selection is offered only when the selector arrow is visible, which the
     * constructor decides from isSingleOrg.
     */
    public void onDrawerHeaderClick() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }

        if (ivSelectOrg.getVisibility() == View.VISIBLE) {
            callback.trySelectOrg();
        }
    }

    public void onDrawerSettingsClick() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }
        callback.tryUserProfile();
    }

    public void onDrawerMemberClick() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }
        callback.goToMemberSetting();
    }

    public void onDrawerSupportClick() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }
        callback.trySupport();
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(drawerView);
    }

    public void clickInventory() {
        if (btn_inventory.isClickable()) {
            selectPage(inventoryPage);
        }
    }

    /**
     * Scans the fragments by type to learn each page's index; a type that is absent keeps its
     * default index. Example: [monitor, summary, inventory] gives monitorPage 0, overviewPage 1,
     * inventoryPage 2. The offscreen limit equals the fragment count, so every fragment stays
     * loaded. The first selection is posted to the pager, and without org permission the monitor
     * page is chosen instead of selectPage.
     */
    public void setViewPager(FragmentManager fm, List<Fragment> fragments, int selectPage) {
        FragmentSetAdapter adapter = new FragmentSetAdapter(fm, fragments);

        for(int i=0;i<fragments.size();i++){
            Fragment fragment =fragments.get(i);
            if(fragment instanceof QuariViaActivity_summary){
                overviewPage=i;
            }else if(fragment instanceof QuariViaActivity_inventory){
                inventoryPage=i;
            }else if(fragment instanceof QuariViaActivity_monitor){
                monitorPage=i;
            }
        }
        viewPager.beginFakeDrag();
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.post(() ->selectPage(hasOrgPermission? selectPage:monitorPage));
    }

    /**
     * An empty or missing email keeps the previous text. A missing given name shows only the
     * family name; otherwise the two are joined with a space, so null and "Lee" shows "Lee".
     */
    public void updateUserProfile(UserProfile profile) {
        if (profile != null) {
            if (profile.getEmail() != null && !profile.getEmail().isEmpty()) {
                tvEmail.setText(profile.getEmail());
            }
            String firtName = profile.getGivenName()==null?"":profile.getGivenName();
            String lastName = profile.getFamilyName()==null?"":profile.getFamilyName();

            tv_usericon.setText(EzmUtils.getIconUserName(firtName,lastName));
            tv_name.setText(firtName.isEmpty()?lastName:firtName+" "+lastName);
        }
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public void updateDrawerOrgName(String name){
        drawerTitle.setText(name);
    }

    /**
     * Counts are turned into text by concatenation; setOrgPermission and setProfessional then
     * refresh the role badge, the menu buttons and the backup entry.
     */
    public void updateDrawerInfo(OrgStatInfo org){
        drawerTitle.setText(org.getName());
        tvNetworkCount.setText(""+org.getNetworkCount());
        tvInventoryCount.setText(""+org.getInventoryCount());
        tvManagedCount.setText(""+org.getManagedCount());
        setOrgPermission(org.hasOrgPermission(),org.isAdmin());
        setProfessional(org.isProfessional());
    }

    /**
     * Disabled state and half alpha mark the backup entry as unavailable; onDrawerBackupClick also
     * checks isPro before acting.
     */
    public void setProfessional(boolean is) {
        isPro = is;
        llBackupRestore.setEnabled(is);
        btnBackupRestore.setEnabled(isPro);
        if (is) {
            ivPro.setVisibility(View.VISIBLE);
            ivBackupRestore.setAlpha(1f);
            btnBackupRestore.setAlpha(1f);
        } else {
            ivPro.setVisibility(View.INVISIBLE);
            ivBackupRestore.setAlpha(0.5f);
            btnBackupRestore.setAlpha(0.5f);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Switches between the normal header and the search cover. On the inventory page, closing
     * clears the query without submitting it and tells the callback to hide search and clear its
     * query, and opening tells it to show search. For admins the FABs are hidden while the cover
     * shows and requested again when it closes.
     */
    public void showHeaderCover(boolean show){
        int page = viewPager.getCurrentItem();
        editMode=show;
        headerLayout.setVisibility(show?View.INVISIBLE:View.VISIBLE);
        headerCoverLayout.setVisibility(show?View.VISIBLE:View.GONE);
        if(inventoryPage==page){
            if(!show){
                svHeaderKeyword.setQuery("",false);
                if(callback!=null) {
                    callback.displaySearch(false);
                    callback.clearQuery();
                }
            }else{
                if(callback!=null){
                    callback.displaySearch(true);
                }
            }
            if (isOrgAdmin) {
                setFABItemVisibility(!show&&needRegisterButton(page));
            }
        }
    }

    /**
     * Selection mode swaps the Select text for Cancel, hides the menu and more buttons, retitles
     * the header, uses the toolbar background color and hides the FABs. Leaving it restores the
     * inventory header, and the Select text returns only for admins.
     */
    public void showInventorySelect(boolean isSelect) {
        if (isSelect) {
            tvSelect.setVisibility(View.GONE);
            tvCancelSelect.setVisibility(View.VISIBLE);
            imbMenu.setVisibility(View.GONE);
            tvTitle.setText(context.getString(R.string.quarivia_select_device));
            tvTitle.setTextColor(context.getColor(R.color.textColorPrimary));
            ivMore.setVisibility(View.GONE);
            paddingTop.setBackgroundColor(context.getColor(R.color.background_tool_bar));
            headerLayout.setBackgroundColor(context.getColor(R.color.background_tool_bar));
            setFABItemVisibility(false);
        } else {
            if (isOrgAdmin) {
                tvSelect.setVisibility(View.VISIBLE);
            }
            tvCancelSelect.setVisibility(View.GONE);
            imbMenu.setVisibility(View.VISIBLE);
            tvTitle.setText(context.getString(R.string.inventory));
            tvTitle.setTextColor(context.getColor(R.color.white));
            ivMore.setVisibility(View.VISIBLE);
            paddingTop.setBackgroundColor(context.getColor(com.jaygoo.widget.R.color.colorPrimary));
            headerLayout.setBackgroundColor(context.getColor(com.jaygoo.widget.R.color.colorPrimary));
            setFABItemVisibility(true);
        }
    }

    /**
     * True only for the overview and inventory pages.
     */
    private boolean needRegisterButton(int page){
        return page == overviewPage || page == inventoryPage;
    }

    /**
     * Runs after the pager has already moved, so the search reset inside showHeaderCover applies
     * when the new page is inventory. The inventory branch leaves the title, colors and FABs to
     * showInventorySelect(false).
     */
    private void updateLayout(int page) {
        showHeaderCover(false);
        if (page == overviewPage) {
            tvTitle.setVisibility(View.GONE);
            ivLogo.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
            setFABItemVisibility(true);
            tvNotification.setVisibility(View.VISIBLE);
            updateNotificationIcon();
            tvSelect.setVisibility(View.GONE);
        } else if (page == inventoryPage) {
            ivLogo.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            showInventorySelect(false);
        } else if (page == monitorPage) {
            ivLogo.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(context.getString(R.string.drawer_monitor));
            setFABItemVisibility(false);
            tvNotification.setVisibility(View.VISIBLE);
            updateNotificationIcon();
            tvSelect.setVisibility(View.GONE);
        } else if (page == licensePage) {
            ivLogo.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(context.getString(R.string.drawer_license));
            ivMore.setVisibility(View.GONE);
            tvNotification.setVisibility(View.GONE);
            setFABItemVisibility(false);
            tvSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Only the overview and monitor pages show the header counter, so other pages skip the
     * database query. Counts above 999 show as 999+: 1200 shows 999+, while 0 shows 0 in the
     * header and hides the drawer counter.
     */
    public void updateNotificationIcon() {
        if (getCurrentPage() != overviewPage && getCurrentPage() != monitorPage) {
            return;
        }

        String selectId = EzmUtils.getOrgIDSelected();
        int count = dbHelper.queryUnReadNotificationData(selectId, null, null);
        String countText = count > 999 ? "999+" : count + "";
        tvNotification.setText(countText);
        tvMenuNotification.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvMenuNotification.setText(countText);
    }

    /**
     * The FAB menu closes first even if the index is then rejected. Out-of-range indices are
     * ignored, e.g. an index of 3 with three fragments. The layout is rebuilt only when the page
     * changes, and the drawer is closed either way.
     */
    private void selectPage(int pageIndex) {
        closeFAB();
        if (pageIndex < 0 || pageIndex >= viewPager.getAdapter().getCount()) {
            return;
        }

        if (pageIndex != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(pageIndex);
            updateLayout(pageIndex);
        }

        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    public boolean isSummaryVisible() {
        return viewPager.getCurrentItem() == overviewPage;
    }

    public boolean isInventoryVisible() {
        return viewPager.getCurrentItem() == inventoryPage;
    }

    public boolean isMonitorVisible() {
        return viewPager.getCurrentItem() == monitorPage;
    }

    public boolean isLicenseVisible() {
        return viewPager.getCurrentItem() == licensePage;
    }

    public void setLoadingLayout(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the drawer, so a second menu click closes it.
     */
    private void openDrawer() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            drawerLayout.openDrawer(drawerView);
        }
    }

    /**
     * Shows the drawer's notification entry and hides the license button.
     */
    private void adjustLayout(QuariViaBinding binding) {
        binding.layoutNotification.setVisibility(View.VISIBLE);
        binding.btnLicense.setVisibility(View.GONE);
    }

    /**
     * Implemented by the screen's host to carry out the navigation, registration, inventory
     * selection and search actions requested from the header, drawer and FABs.
     */
    public interface QuariViaBinderCallback {
        void tryNotificationList(boolean toTop);

        void tryUserProfile();

        void reloadInventory();

        void trySupport();

        void trySelectOrg();

        void tryRegistration();

        void goToBackupRestoreSetting();

        void createNetwork();
        void goToMemberSetting();

        void updateOrg();

        void tryInventorySelect(boolean type);

        void displaySearch(boolean isDisplay);
        void setQueryText(String text);
        void saveSearchValue(String text);
        void clearQuery();
    }
}
