package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_gateway_lan, one LAN interface row.
 */
public final class LanInterfaceBinding {
    @NonNull
    public final ConstraintLayout root;

    public final TextView dhcp;
    public final TextView tvDhcp;
    public final TextView tvDhcpSum;
    public final TextView tvName;
    public final TextView tvSubnet;
    public final TextView tvVlan;
    public final View viewDivider;
    public final TextView vlan;
    public final ConstraintLayout emptyLayout;

    public LanInterfaceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dhcp, @NonNull TextView tvDhcp, @NonNull TextView tvDhcpSum, @NonNull TextView tvName, @NonNull TextView tvSubnet, @NonNull TextView tvVlan, @NonNull View viewDivider, @NonNull TextView vlan) {
        this.root = rootView;
        this.dhcp = dhcp;
        this.tvDhcp = tvDhcp;
        this.tvDhcpSum = tvDhcpSum;
        this.tvName = tvName;
        this.tvSubnet = tvSubnet;
        this.tvVlan = tvVlan;
        this.viewDivider = viewDivider;
        this.vlan = vlan;
        this.emptyLayout = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
