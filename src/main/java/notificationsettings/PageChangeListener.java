package notificationsettings;

import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.Notification.NotificationSettingActivity;

/**
 * Keeps the settings screen's tab headers in step with the pager.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final NotificationSettingActivity activity;

    public PageChangeListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
