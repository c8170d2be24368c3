/*
 * Pages the views of a list in a ViewPager. Each page's key is the View itself. instantiateItem
 * adds the view at that position and returns it, and destroyItem removes it. The page count
 * follows the list's current size, and the list reference is kept as given.
 */
package app.registration;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A PagerAdapter backed by a list of views.
 */
public class ViewListAdapter extends PagerAdapter {

    public List<View> views;

    public ViewListAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return (view == object);
    }
}
