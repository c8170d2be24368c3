package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_live_client, one live client row.
 */
public final class ItemLiveClientBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ImageView ivOs;
    public final ImageView ivRssi;
    public final TextView tvDownload;
    public final TextView tvIp;
    public final TextView tvMac;
    public final TextView tvName;
    public final TextView tvRadio;
    public final TextView tvRssi;
    public final TextView tvSsidName;
    public final TextView tvUpload;

    public ItemLiveClientBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clName, @NonNull View dividerMac, @NonNull ImageView ivOs, @NonNull ImageView ivRssi, @NonNull ImageView ivUpload, @NonNull LinearLayout llRssi, @NonNull LinearLayout llThroughput, @NonNull TextView tvDownload, @NonNull TextView tvIp, @NonNull TextView tvMac, @NonNull TextView tvName, @NonNull TextView tvRadio, @NonNull TextView tvRssi, @NonNull TextView tvSsidName, @NonNull TextView tvUpload) {
        this.root = rootView;
        this.ivOs = ivOs;
        this.ivRssi = ivRssi;
        this.tvDownload = tvDownload;
        this.tvIp = tvIp;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvRadio = tvRadio;
        this.tvRssi = tvRssi;
        this.tvSsidName = tvSsidName;
        this.tvUpload = tvUpload;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
