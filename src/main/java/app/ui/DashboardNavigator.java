/*
 * Binds the dashboard's toolbar, search bar, header, bottom navigation and view pager from a
 * MainBinding, and keeps their visibility in step with the selected tab. selectTab is the central
 * path: it records currentTab, restores the tab fragment's saved query into the search bar,
 * toggles the network, search and SSID icons, moves the pager and logs an analytics event for the
 * tab. Fragments are looked up in the support FragmentManager by the tag "f" + index, and search
 * input is forwarded to the current tab's fragment through DashboardListener. The host is cast to
 * DashboardActivity throughout, so it must be one.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardEventsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.melberel.pelvato.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import my.BaseBinder;
import app.databinding.MainBinding;
import app.dashboard.handlers.SsidListFragment;
import androidx.core.content.ContextCompat;

public class DashboardNavigator extends BaseBinder implements SearchView.OnQueryTextListener {

    public interface DashboardHost {

    }

    /**
     * Set from the constructor's collapsed flag; it gates the search icon on tab 0 and the network
     * icon on tab 1.
     */
    public boolean networkMode = false;
    /**
     * Starts at -1, so the first selectTab call for any real tab index gets past the equality
     * check.
     */
    public int currentTab = -1; // tab current

    public ViewPager2 pager;

    public ImageView leftIcon;
    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public ImageView networkIcon;
    public ImageView searchIcon;

    public LinearLayout toolbarContent;
    public RelativeLayout searchBar;
    public BottomNavigationView bottomNav;
    public ConstraintLayout headerLayout;
    public ConstraintLayout infoLayout;

    public TextView titleView;
    public SearchView searchView;
    public DashboardHost host;
    public Context context;
    public ImageView ssidIcon;
    /**
     * Nothing in this class sets this to true; it must be set from outside before updateSsidIcon
     * will show the SSID icon.
     */
    public boolean ssidEnabled = false;

    /**
     * The host is cast to DashboardActivity without a check, and context is later cast to
     * AppCompatActivity in getFragment, so both must be those types.
     */
    public DashboardNavigator(Context context, MainBinding binding, String title, boolean collapsed, DashboardHost host)
    {
        leftIcon = binding.ivTab3;

        networkMode = collapsed;
        // The network icon is shown when collapsed and the list icon otherwise, matching the
        // starting networkMode.
        binding.ivTab7.setImageResource(collapsed ? R.drawable.ic_network_white
                : R.drawable.ic_list_hv_white);

        headerLayout = binding.clContent;
        titleView = binding.tvSubtitle;
        titleView.setText(title == null ? "Dashboard" : title);
        pager = binding.viewPager;
        primaryIcon = binding.ivTab1;
        secondaryIcon = binding.ivTab5;
        ssidIcon = binding.ivTab2;
        searchIcon = binding.ivTab6;
        networkIcon = binding.ivTab4;
        searchView = binding.searchView;

        // search_src_text is the id of SearchView's inner EditText; the null check skips restyling
        // when the view does not have that child.
        int id = R.id.search_src_text;
        EditText searchEditText = searchView.findViewById(id);
        if (searchEditText != null) {
            searchEditText.setTextColor(ContextCompat.getColor(context, R.color.textWhite));
            searchEditText.setHint(context.getResources().getString(R.string.Search));
            searchEditText.setHintTextColor(context.getResources().getColor(R.color.background_progressbar_color));
        }


        // Registers this navigator so onQueryTextSubmit and onQueryTextChange receive the search
        // input.
        searchView.setOnQueryTextListener(this);
        toolbarContent = binding.layoutBottom;
        searchBar = binding.layoutBack;

        bottomNav = binding.bottomNavigation;
        infoLayout = binding.clRoot;

        this.host = host;
        this.context = context;

        View statusSpace = binding.divider;
        ((DashboardActivity)host).applyStatusBarPadding(statusSpace, false);

        // currentTab is still -1 at this point, so the search icon always starts out hidden.
        updateSearchIcon();
    }

    /**
     * The search icon shows only in network mode on tab 0; any exception falls back to hiding it.
     */
    public final void updateSearchIcon() {
        try {
            if (networkMode && currentTab == 0) {
                searchIcon.setVisibility(View.VISIBLE);
            } else {
                searchIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            searchIcon.setVisibility(View.GONE);
        }
    }
    /**
     * Returns early when the tab is already current, so repeated selection neither re-syncs the
     * views nor logs analytics twice.
     */
    public final void selectTab(int tab) {
        if (currentTab == tab) return;
        currentTab = tab;

        if (host != null) {
            DashboardActivity activity = (DashboardActivity) host;
            // Starts empty, so a missing fragment, a fragment that is not a DashboardListener, or
            // an exception all lead to the search bar being closed.
            String savedQuery = "";
            try {
                Fragment fragment = getFragment(tab);
                if (fragment instanceof DashboardActivity.DashboardListener) {
                    savedQuery = ((DashboardActivity.DashboardListener) fragment).getQuery();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A saved query such as "abc" is put back into the SearchView without submitting it
            // (false), and the search bar is reopened.
            if (!savedQuery.isEmpty()) {
                searchView.setQuery(savedQuery, false);
                setSearchActive(true);
            } else {
                setSearchActive(false);
            }
        } else {
            setSearchActive(false);
        }

        boolean isDeviceTab = (tab == 1);
        // hasGateway already includes networkMode and isAdmin, so the test below reduces to
        // hasGateway: the icon shows only on tab 1, in network mode, for an admin.
        boolean hasGateway = isDeviceTab && networkMode && ((DashboardActivity) host).isAdmin;

        if (networkMode && ((DashboardActivity)host).isAdmin && hasGateway) {
            networkIcon.setVisibility(View.VISIBLE);
        } else {
            networkIcon.setVisibility(View.GONE);
        }

        Fragment current = getFragment(tab);
        ((DashboardActivity) host).isGatewaySupported();
        boolean isDeviceFragment = current instanceof DeviceFragment;
        // Dimming is true only on tab 1 when the gateway is supported and the fragment is a
        // DeviceFragment whose gatewayTabActive flag is set.
        boolean hideTabIcon = isDeviceTab && ((DashboardActivity) host).isGatewaySupported() && isDeviceFragment
                ? ((DeviceFragment) current).gatewayTabActive : false;
        updateTabIcons(tab, hideTabIcon);

        updateSearchIcon();
        // The pager is moved before updateSsidIcon because that method reads
        // pager.getCurrentItem().
        pager.setCurrentItem(tab);
        updateSsidIcon();

        // Logs one event per tab. Tab 3's event depends on which fragment occupies slot 3, and any
        // other tab index logs nothing.
        switch (tab)
        {
            case 0:
                FirebaseAnalytics.getInstance(context).logEvent("MonitorDashboard", null);
                break;

            case 1:
                FirebaseAnalytics.getInstance(context).logEvent("MonitorDevice", null);
                break;

            case 2:
                FirebaseAnalytics.getInstance(context).logEvent("MonitorClient", null);
                break;

            case 3:
                if (getFragment(3) instanceof DashboardEventsFragment)
                    FirebaseAnalytics.getInstance(context).logEvent("MonitorEventlog", null);
                else if (getFragment(3) instanceof SsidListFragment)
                    FirebaseAnalytics.getInstance(context).logEvent("MonitorSSID", null);
                break;
        }
    }

    /**
     * With search on, the toolbar content is made INVISIBLE rather than GONE, so it keeps its
     * space. Then the current fragment is told the same flag through setLoading.
     */
    public final void setSearchActive(boolean on) {
        if (on) {
            searchBar.setVisibility(View.VISIBLE);
            toolbarContent.setVisibility(View.INVISIBLE);
        } else {
            searchBar.setVisibility(View.GONE);
            toolbarContent.setVisibility(View.VISIBLE);
        }

        if (host != null) {
            int tab = currentTab;
            DashboardActivity activity = (DashboardActivity) host;
            try {
                Fragment fragment = getFragment(tab);
                if (fragment instanceof DashboardActivity.DashboardListener) {
                    ((DashboardActivity.DashboardListener) fragment).setLoading(on);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the submitted query to the host for the current tab. Returning false leaves SearchView
     * to run its default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (host != null) {
            ((DashboardActivity)host).updateFragmentQuery(currentTab, query);
        }
        return false;
    }

    /**
     * Every keystroke passes the text to the current fragment's setTitle; returning false keeps
     * SearchView's default behaviour.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (host != null) {
            int tab = currentTab;
            DashboardActivity activity = (DashboardActivity) host;
            try {
                Fragment fragment = getFragment(tab);
                if (fragment instanceof DashboardActivity.DashboardListener) {
                    ((DashboardActivity.DashboardListener) fragment).setTitle(newText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns null when no fragment has the tag or when the lookup throws, for example if context
     * is not an AppCompatActivity.
     */
    public Fragment getFragment(int index) {
        try {
            String tag = "f" + index;
            return ((AppCompatActivity)context).getSupportFragmentManager().findFragmentByTag(tag);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a tab index to a bottom-navigation menu id. Slot 3 resolves to SSID or event depending
     * on the fragment it holds, and unknown indexes fall back to the dashboard id.
     */
    public final int getNavigationId(int tab) {
        switch (tab)
        {
            case 4:
                return R.id.navigation_event;

            case 3:
                {
                    Fragment f = getFragment(3);
                    if (f instanceof SsidListFragment)
                        return R.id.navigation_ssid;
                    else
                        return R.id.navigation_event;
                }

            case 2:
                return R.id.navigation_client;

            case 1:
                return R.id.navigation_device;

            case 0:
            default:
                return R.id.navigation_dashboard;
        }
    }

    /**
     * Turns header interaction and the left icon on or off together.
     */
    public void setHeaderEnabled(boolean on) {
        if (on) {
            headerLayout.setEnabled(true);
            leftIcon.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setEnabled(false);
            leftIcon.setVisibility(View.GONE);
        }
    }

    public void setInfoVisible(boolean on)
    {
        infoLayout.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * Both icons are hidden on tabs 0, 3 and 4 and shown otherwise. For example, tab 2 with
     * hideTabIcon false shows both, with the secondary icon enabled at alpha 1; with hideTabIcon
     * true it is disabled at alpha 0.5.
     */
    public final void updateTabIcons(int tab, boolean hideTabIcon) {
        boolean hidePrimary = (tab == 0 || tab == 3 || tab == 4);
        primaryIcon.setVisibility(hidePrimary ? View.GONE : View.VISIBLE);
        secondaryIcon.setVisibility(hidePrimary ? View.GONE : View.VISIBLE);

        if (!hidePrimary) {
            if (hideTabIcon) {
                secondaryIcon.setEnabled(false);
                secondaryIcon.setAlpha(0.5f);
            } else {
                secondaryIcon.setEnabled(true);
                secondaryIcon.setAlpha(1.0f);
            }
        }
    }

    /**
     * The SSID icon shows only when the pager's current page holds an SsidListFragment and
     * ssidEnabled is set.
     */
    public final void updateSsidIcon() {
        boolean isSsidFragment = getFragment(pager.getCurrentItem()) instanceof SsidListFragment;
        ssidIcon.setVisibility(isSsidFragment && ssidEnabled ? View.VISIBLE : View.GONE);
    }
}
