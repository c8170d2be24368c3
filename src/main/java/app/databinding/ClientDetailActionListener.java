package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PelmeNixViewModel;

/**
 * Abstract binding of activity_smart_cast, the PelmeNix device list screen: toolbar with back and
 * add, the list and its loading overlay.
 */
public abstract class ClientDetailActionListener extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBack;
    @NonNull
    public final ConstraintLayout clLoading;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final View dividerToolbar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final RecyclerView rvPelmeNix;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout toolbar;

    public ClientDetailActionListener(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBack, ConstraintLayout clLoading, ConstraintLayout content, View dividerToolbar,
            ImageView ivBack, LinearLayout llAdd, RecyclerView rvPelmeNix, TextView title, ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBack = clBack;
        this.clLoading = clLoading;
        this.content = content;
        this.dividerToolbar = dividerToolbar;
        this.ivBack = ivBack;
        this.llAdd = llAdd;
        this.rvPelmeNix = rvPelmeNix;
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable PelmeNixViewModel viewModel);
}
