/*
 * Turns tab selections into pager moves, the counterpart of SwitchActPageListener.
 */
package app.solvoto;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.CredentialsFactory;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchActFragment;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchActTabListener implements TabLayout.OnTabSelectedListener {
    public final SwitchActFragment fragment;

    public SwitchActTabListener(SwitchActFragment switchActFragment) {
        this.fragment = switchActFragment;
    }

    /**
     * Left empty, so reselecting the current tab, including the echo from the pager's own
     * callback, changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored. Otherwise the pager scrolls smoothly to the tab's position. The other two
        // callbacks do nothing.
        if (tab != null) {
            int position = tab.getPosition();
            CredentialsFactory credentialsFactory = fragment.binding;
            if (credentialsFactory != null) {
                ((ViewPager2) credentialsFactory.settingsProvider).setCurrentItem(position, true);
                return;
            } else {
                // Throws when a tab is selected while the binding is not set.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
