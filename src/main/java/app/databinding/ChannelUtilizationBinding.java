package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.melberel.melberelCloud.view.ChannelUtilizationBand24View;
import com.melberel.melberelCloud.view.ChannelUtilizationBand5View;

/**
 * View binding of item_interface_lan (one gateway LAN row, built by GatewayLanSettingAdapter) and of
 * fragment_diag_channel_utilization (the channel utilization chart); fields that a layout lacks
 * are null.
 */
public final class ChannelUtilizationBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ImageView ivZoomIn;
    public final LinearLayout llScan;
    public final ImageView defaultIcon;
    public final TextView ipText;
    public final TextView nameText;
    public final View portText;
    public final View vlanIdText;
    public final View band24View;
    public final View band5View;
    public final TextView lastUpdateText;
    public final View contentLayout;
    public final View infoText;
    public final View progressBar;
    public final View radio24;
    public final View radio5;

    public ChannelUtilizationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clLan, @NonNull ConstraintLayout clMain, @NonNull View divider, @NonNull ImageView ivInit, @NonNull ImageView ivNext, @NonNull ImageView ivStatus, @NonNull TextView port, @NonNull TextView tvIp, @NonNull TextView tvName, @NonNull TextView tvPort, @NonNull TextView tvVlan, @NonNull TextView tvVlanId) {
        this.root = rootView;
        this.defaultIcon = ivInit;
        this.ipText = tvIp;
        this.nameText = tvName;
        this.portText = tvPort;
        this.vlanIdText = tvVlanId;
        this.ivZoomIn = null;
        this.llScan = null;
        this.band24View = null;
        this.band5View = null;
        this.lastUpdateText = null;
        this.contentLayout = null;
        this.infoText = null;
        this.progressBar = null;
        this.radio24 = null;
        this.radio5 = null;
    }

    public ChannelUtilizationBinding(@NonNull ConstraintLayout rootView, @NonNull ChannelUtilizationBand24View band24, @NonNull ChannelUtilizationBand5View band5, @NonNull ConstraintLayout clLoading, @NonNull ImageView ivScan, @NonNull ImageView ivZoomIn, @NonNull LinearLayout llScan, @NonNull LinearLayout llUtilization, @NonNull ProgressBar pbScan, @NonNull RadioGroup radioGroup, @NonNull RadioButton rb24, @NonNull RadioButton rb5, @NonNull TextView title, @NonNull TextView tvLastUpdated) {
        this.root = rootView;
        this.ivZoomIn = ivZoomIn;
        this.llScan = llScan;
        this.band24View = band24;
        this.band5View = band5;
        this.lastUpdateText = tvLastUpdated;
        this.contentLayout = llScan;
        this.infoText = title;
        this.progressBar = pbScan;
        this.radio24 = rb24;
        this.radio5 = rb5;
        this.defaultIcon = null;
        this.ipText = null;
        this.nameText = null;
        this.portText = null;
        this.vlanIdText = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
