package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_gateway_setting_list, the gateway settings menu.
 */
public final class GatewayLayoutBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ConstraintLayout clClientVpn;
    public final ConstraintLayout clInterface;
    public final ConstraintLayout clSiteToSiteVpn;
    public final ConstraintLayout detailView;

    public GatewayLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clClientVpn, @NonNull ConstraintLayout clFirewall, @NonNull ConstraintLayout clInterface, @NonNull ConstraintLayout clSiteToSiteVpn, @NonNull TextView clientVpn, @NonNull ImageView clientVpnDetail, @NonNull TextView firewall, @NonNull ImageView firewallDetail, @NonNull ImageView interfaceDetail, @NonNull LinearLayout llAll, @NonNull TextView siteToSiteVpn, @NonNull ImageView siteToSiteVpnDetail, @NonNull TextView tvInterface) {
        this.root = rootView;
        // The fragment's listeners go by field: clClientVpn opens the interfaces page, clInterface
        // the firewall page and detailView the client VPN page.
        this.clClientVpn = clInterface;
        this.clInterface = clFirewall;
        this.clSiteToSiteVpn = clSiteToSiteVpn;
        this.detailView = clClientVpn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
