package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.melberel.pelvato.R;

/**
 * View binding of activity_gateway_detail_wan, the gateway WAN detail screen.
 */
public final class ActivityGatewayDetailWanBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ConstraintLayout clBack;
    public final ImageView ivWan;
    public final TextView title;
    public final ConstraintLayout toolbar;
    public final TextView tvConnection;
    public final TextView tvDownload;
    public final TextView tvGatewayIp;
    public final TextView tvName;
    public final TextView tvPDns;
    public final TextView tvPublicIp;
    public final TextView tvSDns;
    public final TextView tvStatus;
    public final TextView tvUpload;
    public final TextView tvWan;
    public final TextView tvWanIp;

    public ActivityGatewayDetailWanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull ImageView ivWan, @NonNull TextView title, @NonNull ConstraintLayout toolbar, @NonNull TextView tvConnection, @NonNull TextView tvDownload, @NonNull TextView tvGatewayIp, @NonNull TextView tvName, @NonNull TextView tvPDns, @NonNull TextView tvPublicIp, @NonNull TextView tvSDns, @NonNull TextView tvStatus, @NonNull TextView tvUpload, @NonNull TextView tvWan, @NonNull TextView tvWanIp) {
        this.root = rootView;
        this.clBack = clBack;
        this.ivWan = ivWan;
        this.title = title;
        this.toolbar = toolbar;
        this.tvConnection = tvConnection;
        this.tvDownload = tvDownload;
        this.tvGatewayIp = tvGatewayIp;
        this.tvName = tvName;
        this.tvPDns = tvPDns;
        this.tvPublicIp = tvPublicIp;
        this.tvSDns = tvSDns;
        this.tvStatus = tvStatus;
        this.tvUpload = tvUpload;
        this.tvWan = tvWan;
        this.tvWanIp = tvWanIp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityGatewayDetailWanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGatewayDetailWanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gateway_detail_wan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each view by id; a missing one throws, naming the id. */
    @NonNull
    public static ActivityGatewayDetailWanBinding bind(@NonNull View rootView) {
        ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, R.id.cl_back);
        ImageView ivWan = ViewBindings.findChildViewById(rootView, R.id.iv_wan);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        TextView tvConnection = ViewBindings.findChildViewById(rootView, R.id.tv_connection);
        TextView tvDownload = ViewBindings.findChildViewById(rootView, R.id.tv_download);
        TextView tvGatewayIp = ViewBindings.findChildViewById(rootView, R.id.tv_gateway_ip);
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        TextView tvPDns = ViewBindings.findChildViewById(rootView, R.id.tv_p_dns);
        TextView tvPublicIp = ViewBindings.findChildViewById(rootView, R.id.tv_public_ip);
        TextView tvSDns = ViewBindings.findChildViewById(rootView, R.id.tv_s_dns);
        TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
        TextView tvUpload = ViewBindings.findChildViewById(rootView, R.id.tv_upload);
        TextView tvWan = ViewBindings.findChildViewById(rootView, R.id.tv_wan);
        TextView tvWanIp = ViewBindings.findChildViewById(rootView, R.id.tv_wan_ip);
        int[] ids = {R.id.cl_back, R.id.iv_wan, R.id.title, R.id.toolbar, R.id.tv_connection, R.id.tv_download, R.id.tv_gateway_ip, R.id.tv_name, R.id.tv_p_dns, R.id.tv_public_ip, R.id.tv_s_dns, R.id.tv_status, R.id.tv_upload, R.id.tv_wan, R.id.tv_wan_ip};
        Object[] views = {clBack, ivWan, title, toolbar, tvConnection, tvDownload, tvGatewayIp, tvName, tvPDns, tvPublicIp, tvSDns, tvStatus, tvUpload, tvWan, tvWanIp};
        for (int k = 0; k < ids.length; k++) {
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new ActivityGatewayDetailWanBinding((ConstraintLayout) rootView, clBack, ivWan, title, toolbar, tvConnection, tvDownload, tvGatewayIp, tvName, tvPDns, tvPublicIp, tvSDns, tvStatus, tvUpload, tvWan, tvWanIp);
    }
}
