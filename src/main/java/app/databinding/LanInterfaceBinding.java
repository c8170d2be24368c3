package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melberel.pelvato.R;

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

    /** The views of the LAN interface screen (activity_gateway_detail_lan_interface); null in a row. */
    public View lanLayout;
    public RecyclerView recyclerView;
    public View backView;

    /** The LAN interface screen: its list, the text shown when it is empty and the loading overlay. */
    public LanInterfaceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyLayout, @NonNull View lanLayout,
                               @NonNull RecyclerView recyclerView, @NonNull View backView) {
        this.root = rootView;
        this.dhcp = null;
        this.tvDhcp = null;
        this.tvDhcpSum = null;
        this.tvName = null;
        this.tvSubnet = null;
        this.tvVlan = null;
        this.viewDivider = null;
        this.vlan = null;
        this.emptyLayout = emptyLayout;
        this.lanLayout = lanLayout;
        this.recyclerView = recyclerView;
        this.backView = backView;
    }

    @NonNull
    public static LanInterfaceBinding inflateScreen(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_gateway_detail_lan_interface, null, false);
        int[] ids = {R.id.cl_empty, R.id.cl_loading, R.id.rv_list, R.id.iv_back};
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new LanInterfaceBinding((ConstraintLayout) rootView, (ConstraintLayout) views[0], views[1], (RecyclerView) views[2], views[3]);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
