/*
 * Adjusts the toolbar of one of two host activities each time the navigation controller reaches a
 * new destination, the activity type chosen by the tag. With tag 0 the host is a DiagActivity: it
 * sets the up icon and shows the toolbar. On the diagnostics list it also stops the countdown for
 * non-professional devices and enables the up button. With any other tag the host is a
 * NetworkGatewaySettingActivity: it sets the same icon, shows the toolbar, raises the app bar and
 * shows the tokenProvider layout only on the LAN interface screen. It enables the up button on the
 * overview screen. The host is stored as Object and cast on every call, so the activity passed in
 * must match the tag.
 */
package app.diag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;
import com.melberel.pelvato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import my.util.EzmUtils;

import kotlinx.coroutines.Job;

import app.base.FragmentHostActivity;
import app.databinding.CredentialsFactory;
import kotlin.jvm.internal.Intrinsics;

public final class DiagNavDestinationListener implements NavController.OnDestinationChangedListener {
    public final int tag;
    /**
     * Cast per branch in onDestinationChanged, so a host that does not match the tag throws
     * ClassCastException on the first destination change.
     */
    public final Object host;

    public DiagNavDestinationListener(FragmentHostActivity activity, int tag) {
        this.tag = tag;
        this.host = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        switch (tag) {
            case 0:
                {
                    DiagActivity activity = (DiagActivity) this.host;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(destination, "destination");
                    ActionBar supportActionBar = activity.getSupportActionBar();
                    if (supportActionBar != null) {
                        // Set on every change, before the destination check, so every destination
                        // gets this icon.
                        supportActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, R.drawable.ic_nav_expand_gray));
                    }
                    activity.setToolbarVisible(true);
                    // Only the list screen runs these steps. Other destinations keep whatever
                    // up-button setting was last applied.
                    if (destination.getId() == R.id.diagListFragment) {
                        // Leaving the tool screens stops any running countdown
                        if (!activity.isApProfessional()) {
                            DiagCountdownViewModel viewModel = activity.viewModel;
                            // The view model must be assigned before the first destination change.
                            // Otherwise the helper throws UninitializedPropertyAccessException.
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Job countdownJob = viewModel.countdownJob;
                            // A null job means no countdown was started, so there is nothing to
                            // cancel.
                            if (countdownJob != null) {
                                countdownJob.cancel((java.util.concurrent.CancellationException) null);
                            }
                            // setValue notifies active observers synchronously within this call,
                            // so they already see the counting state as false when this listener
                            // returns.
                            viewModel._countingLive.setValue(Boolean.FALSE);
                        }
                        ActionBar supportActionBar1 = activity.getSupportActionBar();
                        if (supportActionBar1 != null) {
                            supportActionBar1.setDisplayHomeAsUpEnabled(true);
                        }
                    }
                    return;
                }
            default:
                {
                    NetworkGatewaySettingActivity activity = (NetworkGatewaySettingActivity) this.host;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(destination, "destination");
                    ActionBar supportActionBar = activity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, R.drawable.ic_nav_expand_gray));
                    }
                    CredentialsFactory binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The binding field is cast to MaterialToolbar and used as a ViewGroup, and
                    // only its visibility is changed.
                    ViewGroup toolbar = (MaterialToolbar) binding.settingsProvider;
                    int visibility = View.VISIBLE;
                    toolbar.setVisibility(View.VISIBLE);
                    CredentialsFactory binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AppBarLayout) binding1.preferencesProvider).setElevation(EzmUtils.convertDPtoPixel(activity, 8.0F));
                    LinearLayout layout;
                    // Both branches read the same tokenProvider layout and only the visibility
                    // differs: VISIBLE on interfaceLanFragment, GONE on every other
                    // destination.
                    if (destination.getId() == R.id.interfaceLanFragment) {
                        CredentialsFactory binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        layout = (LinearLayout) binding3.tokenProvider;
                    } else {
                        CredentialsFactory binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        layout = (LinearLayout) binding3.tokenProvider;
                        visibility = View.GONE;
                    }
                    layout.setVisibility(visibility);
                    // Only the overview screen enables the up button here. Other destinations
                    // leave the previous setting in place.
                    if (destination.getId() == R.id.OverviewFragment) {
                        ActionBar supportActionBar1 = activity.getSupportActionBar();
                        if (supportActionBar1 != null) {
                            supportActionBar1.setDisplayHomeAsUpEnabled(true);
                        }
                    }
                    return;
                }
        }
    }
}
