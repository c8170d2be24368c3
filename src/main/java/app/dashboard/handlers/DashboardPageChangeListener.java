/*
 * Forwards ViewPager page changes to the events fragment. Only a completed selection matters: its
 * index goes straight to selectTab, which keeps the fragment's tab in step with the swiped page,
 * while scroll progress and scroll-state events are ignored.
 */
package app.dashboard.handlers;

import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardEventsFragment;

public class DashboardPageChangeListener implements ViewPager.OnPageChangeListener {

    private final DashboardEventsFragment dashboard;

    public DashboardPageChangeListener(DashboardEventsFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onPageScrolled(int oldPosition, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dashboard.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
