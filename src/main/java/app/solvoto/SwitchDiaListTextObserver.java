package app.solvoto;

import android.view.View;
import androidx.lifecycle.Observer;

import app.databinding.SwitchDiaListBinding;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment;

/**
 * Observer of the switch's uplink for SwitchDiaListFragment, chosen by type. Type 0 takes a
 * Boolean that shows the parent switch row when the switch has one; any other value takes the
 * parent's IP address.
 */
public final class SwitchDiaListTextObserver implements Observer {
    public final int type;
    public final SwitchDiaListFragment fragment;

    public SwitchDiaListTextObserver(SwitchDiaListFragment switchDiaListFragment, int type) {
        this.type = type;
        this.fragment = switchDiaListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SwitchDiaListBinding binding = this.fragment.binding;
        if (this.type == 0) {
            binding.parentGroup.setVisibility(Boolean.TRUE.equals(obj) ? View.VISIBLE : View.GONE);
            return;
        }
        binding.parentIpText.setText((String) obj);
    }
}
