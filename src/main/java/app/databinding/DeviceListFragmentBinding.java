package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_smart_cast_auto, the PelmeNix device scan list.
 */
public final class DeviceListFragmentBinding {
    @NonNull
    public final ConstraintLayout root;

    public final AppCompatCheckBox cb;
    public final ConstraintLayout clCheck;
    public final ConstraintLayout clScanLayout;
    public final RecyclerView rvPelmeNix;
    public final ConstraintLayout contentView;
    public final ConstraintLayout loadingView;
    public final AppCompatCheckBox cbSelectAll;
    public final ProgressBar progressBar;

    public DeviceListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox cb, @NonNull ConstraintLayout clCheck, @NonNull ConstraintLayout clScanLayout, @NonNull ConstraintLayout content, @NonNull View divider, @NonNull Guideline guideline, @NonNull ImageView ivScan, @NonNull LinearLayout llScan, @NonNull ProgressBar pbScan, @NonNull RecyclerView rvPelmeNix, @NonNull TextView textView, @NonNull TextView tvMac, @NonNull TextView tvName) {
        this.root = rootView;
        this.cb = cb;
        this.clCheck = clCheck;
        this.clScanLayout = clScanLayout;
        this.rvPelmeNix = rvPelmeNix;
        this.contentView = content;
        this.loadingView = clScanLayout;
        this.cbSelectAll = cb;
        this.progressBar = pbScan;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
