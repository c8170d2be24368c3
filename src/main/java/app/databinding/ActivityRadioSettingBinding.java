package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import my.NonSwipeViewPager;

/**
 * View binding of activity_network_radio_setting, the radio settings screen.
 */
public final class ActivityRadioSettingBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ConstraintLayout clBack;
    public final ConstraintLayout clLoading;
    public final View dividerTab;
    public final View dividerToolbar;
    public final ImageView ivBack;
    public final LinearLayout llApply;
    public final TabLayout tab;
    public final ConstraintLayout toolbar;
    public final TextView tvTitle;
    public final NonSwipeViewPager viewPager;
    public final TabLayout tabLayout;
    public final ConstraintLayout loadingView;
    public final LinearLayout saveButton;
    public final LinearLayout contentLayout;

    public ActivityRadioSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clLoading, @NonNull View dividerTab, @NonNull View dividerToolbar, @NonNull ImageView ivBack, @NonNull LinearLayout llApply, @NonNull TabLayout tab, @NonNull ConstraintLayout toolbar, @NonNull TextView tvTitle, @NonNull NonSwipeViewPager viewPager) {
        this.root = rootView;
        this.clBack = clBack;
        this.clLoading = clLoading;
        this.dividerTab = dividerTab;
        this.dividerToolbar = dividerToolbar;
        this.ivBack = ivBack;
        this.llApply = llApply;
        this.tab = tab;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        this.tabLayout = tab;
        this.loadingView = clLoading;
        this.saveButton = llApply;
        this.contentLayout = llApply;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
