/*
 * On every navigation change, makes the toolbar visible and resets its up indicator. When the
 * destination is the diagnostics list, it also enables the up button. In that case, when
 * switchProfessional is false, it stops the countdown held in DiagCountdownViewModel.
 */
package app.solvoto;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.diag.DiagCountdownViewModel;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.pelvato.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * Adjusts SolvoToActivity's toolbar whenever its navigation destination changes.
 */
public final class SolvoToNavListener implements NavController.OnDestinationChangedListener {
    /**
     * Activity whose toolbar, professional flag and countdown view model this listener reads and
     * changes.
     */
    public final SolvoToActivity activity;

    public SolvoToNavListener(SolvoToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            // Set for every destination, so an indicator installed by another screen is replaced
            // each time.
            supportActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, R.drawable.ic_nav_expand_gray));
        }
        // Forced on before the destination check, so a screen that hid the toolbar does not leave
        // it hidden after navigating away.
        activity.setToolbarVisible(true);
        if (destination.getId() == R.id.switchDiaListFragment) {
            if (!this.activity.switchProfessional) {
                // back on the list: cancel the running countdown
                DiagCountdownViewModel diagCountdownViewModel = this.activity.viewModel;
                // When switchProfessional is false, the view model must be assigned before the
                // list destination is reached, or this throws.
                if (diagCountdownViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Job countdownJob = diagCountdownViewModel.countdownJob;
                if (countdownJob != null) {
                    // A null argument cancels the job with the default cancellation cause.
                    countdownJob.cancel(null);
                }
                // _countingLive is set to false even when no job existed, so observers always
                // see a stopped state here.
                diagCountdownViewModel._countingLive.setValue(Boolean.FALSE);
            }
            ActionBar supportActionBar2 = this.activity.getSupportActionBar();
            if (supportActionBar2 != null) {
                // The up button is enabled only for the list destination; other destinations keep
                // whatever state they had.
                supportActionBar2.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
}
