/*
 * Mirrors page changes of the pager onto the tab strip by selecting the tab at the new position;
 * SwitchActTabListener handles the opposite direction.
 */
package app.solvoto;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.CredentialsFactory;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchActFragment;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchActPageListener extends ViewPager2.OnPageChangeCallback {
    public final SwitchActFragment fragment;

    public SwitchActPageListener(SwitchActFragment switchActFragment) {
        this.fragment = switchActFragment;
    }

    @Override
    public void onPageSelected(int position) {
        CredentialsFactory credentialsFactory = this.fragment.binding;
        if (credentialsFactory != null) {
            // keep the tab strip in sync with the pager
            ((TabLayout) credentialsFactory.preferencesProvider).selectTab(((TabLayout) credentialsFactory.preferencesProvider).getTabAt(position), true);
        } else {
            // Throws if a page change arrives before the binding is set or after it has been
            // cleared.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
