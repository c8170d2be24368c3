package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * View binding of dialog_option_wifi_type, the SSID type picker.
 */
public final class DialogOptionWifiTypeBinding {
    @NonNull
    public final LinearLayout root;

    public final ImageView ivProAp;
    public final ImageView ivPelmeNix;
    public final ImageView ivWireless;
    public final LinearLayout llPelmeNix;
    public final LinearLayout llWireless;
    public final TextView tvCancel;
    public final TextView tvPositive;

    public DialogOptionWifiTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProAp, @NonNull ImageView ivPelmeNix, @NonNull ImageView ivWireless, @NonNull LinearLayout llPelmeNix, @NonNull LinearLayout llWireless, @NonNull TextView tvCancel, @NonNull TextView tvPositive, @NonNull TextView tvPelmeNix, @NonNull TextView tvTitle, @NonNull TextView tvWireless) {
        this.root = rootView;
        this.ivProAp = ivProAp;
        this.ivPelmeNix = ivPelmeNix;
        this.ivWireless = ivWireless;
        this.llPelmeNix = llPelmeNix;
        this.llWireless = llWireless;
        this.tvCancel = tvCancel;
        this.tvPositive = tvPositive;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
