/*
 * Serves a fixed list of fragments to a view pager: the constructor copies the given list once,
 * and getCount and getItem answer from that copy.
 */
package my.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();

    private final FragmentManager mFragmentManager;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        // Copies the references, so later changes to the caller's list do not alter the page
        // count.
        fragmentList.addAll(fragments);
    }

    @Override
    public Fragment getItem(int i) {
        // An index at or past the end throws with the index as message rather than returning null.
        if (i < fragmentList.size())
            return fragmentList.get(i);
        else
            throw new IndexOutOfBoundsException(String.valueOf(i));
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

}
