/*
 * Passes ViewPager page selection to the DeviceFragment, which selects the tab with the same
 * index. Scroll-state and scroll-offset events are ignored, so only completed selections reach the
 * fragment.
 */
package app.dashboard.handlers;

import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final DeviceFragment dashboardFragment;

    public PageChangeListener(DeviceFragment fragment) {
        dashboardFragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {
        dashboardFragment.selectTab(position);
    }
}
