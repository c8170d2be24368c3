package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_gateway_dhcp_lease, one DHCP lease row.
 */
public final class DhcpLeaseItemBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ImageView ivDate;
    public final ImageView ivLan;
    public final TextView tvDate;
    public final TextView tvIp;
    public final TextView tvLan;
    public final TextView tvMac;
    public final TextView tvName;
    public final View viewDivider;

    public DhcpLeaseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDate, @NonNull ImageView ivLan, @NonNull TextView tvDate, @NonNull TextView tvIp, @NonNull TextView tvLan, @NonNull TextView tvMac, @NonNull TextView tvName, @NonNull View viewDivider) {
        this.root = rootView;
        this.ivDate = ivDate;
        this.ivLan = ivLan;
        this.tvDate = tvDate;
        this.tvIp = tvIp;
        this.tvLan = tvLan;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
