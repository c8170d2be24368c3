/*
 * Supplies the two pages of the switch pager. Position 0 is a SwitchPortsFragment sharing the
 * handler given at construction, and position 1 is a SwitchActCpuFragment.
 */
package app.solvoto;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;
import my.util.PortDataHandler;

public final class SwitchPagerAdapter extends FragmentStateAdapter {
    public final PortDataHandler portDataHandler;

    public SwitchPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, PortDataHandler portDataHandler) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(portDataHandler, "portDataHandler");
        this.portDataHandler = portDataHandler;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position != 0) {
            if (position != 1) {
                // Any position other than 0 or 1 also yields the ports page; getItemCount's fixed
                // 2 keeps the pager from asking for one.
                return new SwitchPortsFragment(this.portDataHandler);
            }
            return new SwitchActCpuFragment();
        }
        return new SwitchPortsFragment(this.portDataHandler);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
