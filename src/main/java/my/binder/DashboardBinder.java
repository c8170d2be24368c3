/*
 * Drives the header, search bar, view pager and bottom navigation of a dashboard screen from a
 * generated view binding, and forwards user actions to a DashboardBinderCallback supplied by the
 * host. The constructor caches the bound views and styles the search field, and setViewPager
 * installs the adapter that getFragment and the SSID checks later read fragments from. Every tab
 * change in this class goes through onTabSelected: it stores the index in tabNumber, restores that
 * tab's saved keyword from the callback, toggles header icons, moves the pager and logs an
 * analytics event. Search edits and submissions are reported together with the current tab index,
 * so the host can keep one keyword per page.
 */
package my.binder;

import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity_events;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity_ssid;
import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.databinding.DashboardBinding;
import com.melberel.pelvato.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Objects;

import my.BaseBinder;
import my.DataBase.RoomDBHelper;
import my.util.EzmUtils;

public class DashboardBinder extends BaseBinder implements SearchView.OnQueryTextListener {
    private static final String TAG = "DashboardBinder";
    private static final boolean DEBUG = false;

    private RoomDBHelper dbHelper = null;
    /**
     * Starts at -1 so that the first onTabSelected call, even for tab 0, passes the same-tab
     * guard. Until a tab is chosen, getPageNumber returns -1 to every callback.
     */
    private int tabNumber = -1;
    private boolean isNetworkMode = false;
    /**
     * Set by the host through setSSIDIconVisibility. The SSID icon appears only when this is true
     * and the current page holds the SSID fragment.
     */
    private boolean isSSIDIconVisibility = false;

    private ImageView ivLocalCredentialWarning;

    // view
    private ViewPager viewPager;
    private ImageView iv_search;
    private ImageView iv_option;
    private ImageView ivSSID;
    private ImageView ivNetworkSetting;
    private ImageView ivAddDevice;
    private ImageView iv_notification;
    private SearchView searchView;
    private LinearLayout headerLayout;
    private RelativeLayout headerCoverLayout;
    private BottomNavigationView bottomNavigationBar;
    private ConstraintLayout clTitleLayout;
    private TextView tvName;

    // callback
    private DashboardBinderCallback callback;
    private Context context;

    /**
     * Network mode picks the title icon here and is also consulted later by the tab, device-icon
     * and network-setting checks. A null network name shows the literal "Dashboard" instead.
     */
    public DashboardBinder(Context context, DashboardBinding binding, String networkName, boolean isNetworkMode, DashboardBinderCallback callback) {
        final ImageView ivTitle = binding.ivTitle;
        this.ivLocalCredentialWarning = binding.ivLocalCredential;
        // set network icon
        this.isNetworkMode = isNetworkMode;
        if(this.isNetworkMode)
            ivTitle.setImageResource(R.drawable.ic_network_white);
        else
            ivTitle.setImageResource(R.drawable.ic_list_hv_white);
        this.clTitleLayout = binding.titleLayout;
        this.tvName = binding.tvTitle;
        this.tvName.setText((networkName == null) ? "Dashboard" : networkName);

        this.viewPager = binding.myViewPager;
        this.iv_search = binding.ivSearch;
        this.iv_option = binding.ivOption;
        this.ivSSID = binding.ivAddSsid;
        this.ivNetworkSetting = binding.ivNetworkSetting;
        this.ivAddDevice = binding.ivAddDevice;

        // search setting
        this.searchView = binding.svKeyword;
        // Reaches into the SearchView for its inner text field to recolor the text and hint. If
        // the lookup finds nothing, the styling is skipped and the default look stays.
        EditText searchEditText = searchView.findViewById(com.facebook.R.id.search_src_text);
        if(searchEditText != null) {
            searchEditText.setTextColor(Color.WHITE);
            searchEditText.setHint(context.getResources().getString(R.string.search_hint));
            searchEditText.setHintTextColor(context.getResources().getColor(R.color.white_50alpha));
        }
        // Registering this object means every keystroke reaches onQueryTextChange and every submit
        // reaches onQueryTextSubmit.
        searchView.setOnQueryTextListener(this);

        this.headerLayout = binding.layoutHeader;
        this.headerCoverLayout = binding.layoutHeaderCover;
        this.bottomNavigationBar = binding.actBottom;
        // set initial value
        this.callback = callback;
        this.context = context;
        dbHelper = new RoomDBHelper(context);
        // Runs after all fields are set. Because tabNumber is still -1 at this point, the
        // network-setting icon always starts hidden.
        checkNetworkSettingVisibility();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if(callback != null)
            callback.submitSearch(getPageNumber(), query);
        // Returning false leaves SearchView to carry out its default submit handling after the
        // host is told.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if(callback != null)
            callback.saveSearchValue(getPageNumber(), newText);
        return false;
    }

    public void setViewPager(FragmentActivity activity, List<Fragment> fragments) {
        FragmentSetAdapter adapter = new FragmentSetAdapter(activity.getSupportFragmentManager(), fragments);
        // An offscreen limit of size minus one keeps every page alive, so switching tabs does not
        // recreate fragments. For example, 5 fragments give a limit of 4.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(adapter);
    }

    /**
     * Returns null on any failure, for example before setViewPager has installed an adapter.
     * Callers test the result with instanceof, so null matches no case.
     */
    public Fragment getFragment(int position) {
        Fragment fragment = null;
        try {
            PagerAdapter adapter = viewPager.getAdapter();
            fragment = ((FragmentSetAdapter) Objects.requireNonNull(adapter)).getItem(position);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    private void showOptionsVisibility(int position) {
        // Positions 0, 3 and 4 hide both the search and option icons; positions 1 and 2 show them.
        boolean isDashboard = position == 0 || position == 3 || position == 4;
        iv_search.setVisibility(isDashboard ? View.GONE : View.VISIBLE);
        iv_option.setVisibility((isDashboard ) ? View.GONE : View.VISIBLE);
    }

    private void checkNetworkSettingVisibility() {
        try {
            // The icon is shown only in network mode on tab 0. Any exception falls back to hiding
            // it.
            if(isNetworkMode && getPageNumber() == 0) {
                this.ivNetworkSetting.setVisibility(View.VISIBLE);
            } else {
                this.ivNetworkSetting.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            e.printStackTrace();
            this.ivNetworkSetting.setVisibility(View.GONE);
        }
    }

    public void onBackClick() {
        if(callback != null)
            callback.goBack();
    }

    public void onNetworkSetting() {
        if(callback != null)
            callback.showNetworkSettingDialog();
    }

    public void onSearchClick() {
        // Clears the query without submitting it before opening the search cover, so the field
        // starts empty each time.
        searchView.setQuery("",false);
        showSearch(true);
    }

    public void onOptionClick() {
        if(callback != null)
            callback.showDisplayOptions();
    }

    /**
     * Org admins get the host's credential dialog. Everyone else gets an InfoDialog anchored at
     * the warning icon's position in the window.
     */
    public void onLocalCredentialWarningClick() {
        if(callback.isOrgAdmin()) {
            if(callback != null)
                callback.showLocalCredentialDialog();
        } else {
            final int[] location = new int[2];
            ivLocalCredentialWarning.getLocationInWindow(location);
            String message = context.getString(R.string.local_credential_warning);
            InfoDialog dialog = new InfoDialog(context, message, 2, true);
            dialog.show(location);
        }
    }

    public void onDeviceEvent() {
        if(callback != null)
            callback.showDeviceOptionDialog();
    }

    public void onSSIDEvent() {
        if(callback != null)
            callback.showSSIDOptionDialog();
    }

    public void onHeaderCoverCloseClick() {
        if(callback != null) {
            // Submitting a null key tells the host to drop the current page's search before the
            // cover is hidden.
            callback.submitSearch(getPageNumber(), null);
        }
        showSearch(false);
    }

    /**
     * With isCallBack false, only the query text changes and the header stays as it is. With
     * isCallBack true, non-empty text opens the cover and null or empty text closes it.
     */
    public void setSearchText(String text, boolean isCallBack) {
        searchView.setQuery((text == null)? "" : text,false);
        if(!isCallBack) return;
        if(text == null || text.isEmpty())
            showSearch(false);
        else
            showSearch(true);
    }

    public int getPageNumber() {
        return tabNumber;
    }

    /**
     * Chooses the starting tab from the notification type first and the inventory type second. For
     * example, SSID gives 3, Device_AP or Device_Switch gives 1, any other type gives 0, a null
     * type with a non-null apType gives 1, and both null give 0. Menu item 3 is visible only in
     * network mode.
     */
    public void initBottomNavigationBar(EzmUtils.InventoryType apType, EzmUtils.NotificationType type) {
        Menu menu = bottomNavigationBar.getMenu();
        if(isNetworkMode) {
            menu.getItem(3).setVisible(true);
        } else {
            menu.getItem(3).setVisible(false);
        }
        int tabPosition;
        if (type != null) {
            switch (type) {
                case SSID:
                    tabPosition = 3;
                    break;
                case Device_AP:
                case Device_Switch:
                    tabPosition = 1;
                    break;
                default:
                    tabPosition = 0;
                    break;
            }
        }else if(apType != null){
            tabPosition = 1; //switch to device fragment
        } else {
            tabPosition = 0;
        }
        onTabSelected(tabPosition);
        // Syncs the highlighted item with the tab just chosen. The listener is attached only
        // afterwards, so this selection does not call it.
        bottomNavigationBar.setSelectedItemId(getNavigationId(tabNumber));
        bottomNavigationBar.setOnNavigationItemSelectedListener(item -> {
            // Uses the item's order in the menu as the page index, so the menu order has to match
            // the fragment order passed to setViewPager.
            int position = item.getOrder();
            // Selecting any tab other than position 2 resets the client period to the last day.
            if (position != 2) {
                callback.setClientPeriod(EzmUtils.PeriodType2.Last_1_day);
            }
            item.setChecked(true);
            onTabSelected(position);
            checkSSIDIconVisibility();
            // The item is already checked by hand above, and returning false keeps the view from
            // applying its own selection as well.
            return false;
        });
    }

    private void onTabSelected(int position) {
        // Reselecting the current tab does nothing, so its search state and icons are left
        // untouched.
        if(this.tabNumber == position) return;

        this.tabNumber = position;
        if(callback != null) {
            // Restores the keyword saved for the new tab. An empty keyword closes the search
            // cover; otherwise the query is filled in without submitting and the cover is shown.
            String keyword = callback.getSearchText(position);
            if(keyword.isEmpty())
                showSearch(false);
            else {
                searchView.setQuery(keyword,false);
                showSearch(true);
            }
        } else
            showSearch(false);

        // The add-device icon is considered only on tab 1, in network mode, for org admins.
        if(position == 1 && this.isNetworkMode && callback.isOrgAdmin())
            setDeviceIconVisibility(true);
        else
            setDeviceIconVisibility(false);

        showOptionsVisibility(position);
        checkNetworkSettingVisibility();
        // The pager is moved only after the header icons are updated for the new position.
        viewPager.setCurrentItem(position);
        setFirebaseEvent(position);
    }

    private void setFirebaseEvent(int position) {
        switch (position) {
            case 0: {
                FirebaseAnalytics.getInstance(context).logEvent("MonitorDashboard", null);
                break;
            }
            case 1: {
                FirebaseAnalytics.getInstance(context).logEvent("MonitorDevice", null);
                break;
            }
            case 2: {
                FirebaseAnalytics.getInstance(context).logEvent("MonitorClient", null);
                break;
            }
            case 3: {
                // Tab 3 can hold either the events fragment or the SSID fragment, so the logged
                // event name follows the fragment's type. Position 4 logs nothing.
                if(getFragment(3) instanceof DashboardActivity_events) {
                    FirebaseAnalytics.getInstance(context).logEvent("MonitorEventlog", null);
                } else if(getFragment(3) instanceof DashboardActivity_ssid) {
                    FirebaseAnalytics.getInstance(context).logEvent("MonitorSSID", null);
                }
                break;
            }
        }
    }

    /**
     * Maps a tab index to a bottom-menu id. Tab 3 resolves to the SSID item only when its fragment
     * is the SSID fragment, and tab 4 shares the event item. Index 0, -1 and any other value fall
     * to the dashboard item.
     */
    private int getNavigationId(int tabPosition) {
        switch (tabPosition) {
            case 1: {
                return R.id.navigation_device;
            }
            case 2: {
                return R.id.navigation_client;
            }
            case 3: {
                if(getFragment(3) instanceof DashboardActivity_ssid) {
                    return R.id.navigation_ssid;
                }
                return R.id.navigation_event;
            }
            case 4: {
                return R.id.navigation_event;
            }
            default: {
                return R.id.navigation_dashboard;
            }
        }
    }

    public void showDevicePage() {
        // Selecting the menu id runs the listener set in initBottomNavigationBar, which then
        // switches the page.
        bottomNavigationBar.setSelectedItemId(getNavigationId(1));
    }

    public void showClientPage() {
        bottomNavigationBar.setSelectedItemId(getNavigationId(2));
    }

    public void showSSIDPage() {
        // Returns early when already on tab 3, so the selection listener is not run again.
        if(getPageNumber() == 3) return;
        bottomNavigationBar.setSelectedItemId(getNavigationId(3));
    }

    /**
     * While the cover is shown, the header becomes INVISIBLE so it keeps its space. The cover is
     * GONE when hidden. Either way the host is told which page's search is now on or off.
     */
    private void showSearch(boolean isShow) {
        if(isShow) {
            headerCoverLayout.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.INVISIBLE);
        } else {
            headerCoverLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
        }
        if(callback != null) {
            callback.displaySearch(getPageNumber(), isShow);
        }
    }

    private void setDeviceIconVisibility(boolean isVisibility) {
        // Rechecks network mode and admin status, so a request for true is still ignored when
        // either check fails.
        if(isNetworkMode && callback.isOrgAdmin() && isVisibility)
            this.ivAddDevice.setVisibility(View.VISIBLE);
        else
            this.ivAddDevice.setVisibility(View.GONE);
    }

    public void setSSIDIconVisibility(boolean isVisibility) {
        this.isSSIDIconVisibility = isVisibility;
        checkSSIDIconVisibility();
    }

    private void checkSSIDIconVisibility() {
        // Reads the pager's current item rather than tabNumber to decide which fragment is on
        // screen.
        int position = viewPager.getCurrentItem();
        PagerAdapter adapter = viewPager.getAdapter();
        Fragment fragment = ((FragmentSetAdapter) Objects.requireNonNull(adapter)).getItem(position);
        if (fragment instanceof DashboardActivity_ssid && isSSIDIconVisibility) {
            ivSSID.setVisibility(View.VISIBLE);
        } else {
            ivSSID.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards to the SSID fragment's wizard only when the current page is that fragment;
     * otherwise it does nothing.
     */
    public void showSSIDWizard() {
        int tab_position = viewPager.getCurrentItem();
        PagerAdapter adapter = viewPager.getAdapter();
        Fragment fragment = ((FragmentSetAdapter) Objects.requireNonNull(adapter)).getItem(tab_position);
        if(fragment instanceof DashboardActivity_ssid) {
            DashboardActivity_ssid ssidFragment = (DashboardActivity_ssid) fragment;
            ssidFragment.showSSIDWizard();
        }
    }

    /**
     * The title layout is enabled only while the warning icon is showing.
     */
    public void setLocalCredentialWarningVisible(boolean visible) {
        if(visible) {
            this.clTitleLayout.setEnabled(true);
            this.ivLocalCredentialWarning.setVisibility(View.VISIBLE);
        } else {
            this.clTitleLayout.setEnabled(false);
            this.ivLocalCredentialWarning.setVisibility(View.GONE);
        }
    }

    public void updateNetworkName(String networkName) {
        this.tvName.setText(networkName);
    }

    /**
     * Implemented by the host. Methods with a position parameter receive the tab index from
     * getPageNumber or onTabSelected, which is -1 before any tab is selected.
     */
    public interface DashboardBinderCallback {
        void goBack();
        void showNetworkSettingDialog();
        void showDisplayOptions();
        void showLocalCredentialDialog();
        void showDeviceOptionDialog();
        void showSSIDOptionDialog();
        void submitSearch(int position, String key);
        void saveSearchValue(int position, String key);
        String getSearchText(int position);
        void displaySearch(int position, boolean enable);
        void setClientPeriod(EzmUtils.PeriodType2 periodType);
        boolean isOrgAdmin();
    }
}
