package app.indicator;

import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

/** Moves the indicator's filled dot along with the pager's scroll. */
public final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewPagerIndicator indicator;

    public IndicatorPageChangeListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.setPositionAndOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
