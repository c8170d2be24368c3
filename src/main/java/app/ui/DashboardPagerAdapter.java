/*
 * Supplies the dashboard pages to a ViewPager2 through FragmentStateAdapter, building every page
 * fragment up front in the constructor. With includeSSID there are five pages and the SSID list is
 * fourth; without it there are four. In both cases the events page is last and receives the
 * timezone string. createFragment returns the prebuilt instances by position.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.dashboard.handlers.SsidListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardEventsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DashboardPagerAdapter extends FragmentStateAdapter {
    /**
     * Fixed at construction, and its order is the page order.
     */
    public final List<Fragment> fragments;


    public DashboardPagerAdapter(FragmentManager fragmentManager,
                                 Lifecycle lifecycle,
                                 boolean includeSSID,
                                 String timezone) {
        super(fragmentManager, lifecycle);
        if (includeSSID) {
            Fragment[] pages = new Fragment[5];
            pages[0] = new DashboardFragment();
            pages[1] = new DeviceFragment();
            pages[2] = new DashboardClientsFragment();
            pages[3] = new SsidListFragment();
            Fragment eventsFragment = new DashboardEventsFragment();
            Bundle arguments = new Bundle();
            // The events page gets the timezone under the key PARAMS_TIMESTAMP; both branches set
            // the same key.
            arguments.putString("PARAMS_TIMESTAMP", timezone);
            eventsFragment.setArguments(arguments);
            pages[4] = eventsFragment;
            // listOf keeps the array's order, so index 0 is the first tab.
            fragments = CollectionsKt.listOf(pages);
        } else {
            Fragment[] pages = new Fragment[4];
            pages[0] = new DashboardFragment();
            pages[1] = new DeviceFragment();
            pages[2] = new DashboardClientsFragment();
            Fragment eventsFragment = new DashboardEventsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("PARAMS_TIMESTAMP", timezone);
            eventsFragment.setArguments(arguments);
            pages[3] = eventsFragment;
            fragments = CollectionsKt.listOf(pages);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the same instance each time for a given position. The position must lie between
        // 0 and getItemCount() - 1, or get throws.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
