/*
 * Serves a fixed list of fragments as pager pages: getCount reports the list size and getItem
 * returns the fragment at a position.
 */
package pelmenix;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Filled with addAll, so later changes to the caller's list do not change the pages.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments.addAll(fragments);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The exception message is just the position, e.g. "5" for a three-page list.
        if (position >= fragments.size())
            throw new IndexOutOfBoundsException(String.valueOf(position));
        return fragments.get(position);
    }
}
