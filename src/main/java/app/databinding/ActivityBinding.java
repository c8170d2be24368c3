package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.QuariViaView;
import com.google.android.material.navigation.NavigationView;

/**
 * Abstract binding of drawer_quarivia: the org screen (activity_quarivia, included as fabBinding)
 * inside a drawer whose menu rows, counts and user details QuariViaView reads.
 */
public abstract class ActivityBinding extends ViewDataBinding {
    @NonNull
    public final FabMenuBinding fabBinding;
    @NonNull
    public final AppCompatTextView inventoryBadge;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final ImageView professionalIcon;
    @NonNull
    public final ImageView drawerPanel;
    @NonNull
    public final LinearLayout settingsLayout;
    @NonNull
    public final LinearLayout professionalLayout;
    @NonNull
    public final LinearLayout selectTabView;
    @NonNull
    public final LinearLayout nothingView;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout memberView;
    @NonNull
    public final LinearLayout itemView4;
    @NonNull
    public final LinearLayout itemView6;
    @NonNull
    public final LinearLayout refreshView;
    @NonNull
    public final LinearLayout itemView8;
    @NonNull
    public final LinearLayout supportView;
    @NonNull
    public final ConstraintLayout profileView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView inventoryCountText;
    @NonNull
    public final TextView managedCountText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView networkCountText;
    @NonNull
    public final TextView roleBadge;
    @NonNull
    public final TextView summaryText;

    @Bindable
    protected QuariViaView mViewModel;

    protected ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FabMenuBinding fabBinding, AppCompatTextView inventoryBadge, DrawerLayout drawerLayout,
            NavigationView navigationView, TextView titleText, ImageView logoView, ImageView professionalIcon,
            ImageView drawerPanel, LinearLayout settingsLayout, LinearLayout professionalLayout,
            LinearLayout selectTabView, LinearLayout nothingView, LinearLayout leftPanel, LinearLayout memberView,
            LinearLayout itemView4, LinearLayout itemView6, LinearLayout refreshView, LinearLayout itemView8,
            LinearLayout supportView, ConstraintLayout profileView, TextView subtitleText,
            TextView inventoryCountText, TextView managedCountText, TextView statusText, TextView nameText,
            TextView networkCountText, TextView roleBadge, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabBinding = fabBinding;
        this.inventoryBadge = inventoryBadge;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.titleText = titleText;
        this.logoView = logoView;
        this.professionalIcon = professionalIcon;
        this.drawerPanel = drawerPanel;
        this.settingsLayout = settingsLayout;
        this.professionalLayout = professionalLayout;
        this.selectTabView = selectTabView;
        this.nothingView = nothingView;
        this.leftPanel = leftPanel;
        this.memberView = memberView;
        this.itemView4 = itemView4;
        this.itemView6 = itemView6;
        this.refreshView = refreshView;
        this.itemView8 = itemView8;
        this.supportView = supportView;
        this.profileView = profileView;
        this.subtitleText = subtitleText;
        this.inventoryCountText = inventoryCountText;
        this.managedCountText = managedCountText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.networkCountText = networkCountText;
        this.roleBadge = roleBadge;
        this.summaryText = summaryText;
    }

    public abstract void setViewModel(@Nullable QuariViaView viewModel);
}
