/*
 * Handles taps on a client detail screen's action controls. The action code fixed at construction
 * picks the branch: 0 asks the hosting activity to open access control, and any other value raises
 * a kick confirmation dialog on that activity and logs an analytics event.
 */
package app.ui;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.click.ClickDispatcher;
import app.dashboard.ActivityActionClickListener;
import app.dialog.RegularDialog;

public final class ClientActionClickListener implements View.OnClickListener {
        /**
         * Compared only against 0 in onClick, so every non-zero code falls through to the kick
         * branch.
         */
        public final int action;
        public final ClientDetailView owner;

        public ClientActionClickListener(ClientDetailView owner, int action) {
            this.action = action;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    // The listener is read from the owner at tap time, so a null listener makes
                    // the tap do nothing, and a non-null one must be a DashboardClientActivity or
                    // the cast throws.
                    ClientDetailView.ClientDetailListener clientDetailListener = this.owner.listener;
                    if (clientDetailListener != null) {
                        ((DashboardClientActivity) clientDetailListener).openAccessControl();
                    }
                    break;
        
                default:
                    ClientDetailView.ClientDetailListener clientDetailListener2 = this.owner.listener;
                    if (clientDetailListener2 != null) {
                        DashboardClientActivity clientActivity = (DashboardClientActivity) clientDetailListener2;
                        
                        // The dialog is stored in the activity's loadingDialog field, so the
                        // activity keeps a reference to it; its Kick button dispatches code 8 back
                        // into the activity and its Cancel button dispatches code 10.
                        clientActivity.loadingDialog = new RegularDialog(clientActivity,
                                clientActivity.getString(R.string.Kick_Client),
                                clientActivity.getString(R.string.KickAlertMessage),
                                clientActivity.getString(R.string.Kick),
                                new ClickDispatcher(clientActivity, 8),
                                clientActivity.getString(R.string.Cancel),
                                new ActivityActionClickListener(clientActivity, 10));
                        
                        clientActivity.loadingDialog.setPositiveTextColor(R.color.redPrimary);
                        clientActivity.loadingDialog.dialog.show();
                        
                        // Firebase Analytics
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(clientActivity);
                        // Logged when the prompt is shown and before any choice is made, so the
                        // event counts kick prompts rather than confirmed kicks.
                        firebaseAnalytics.logEvent("EVENT_CLIENT_DETAIL_KICK", null);
                    }
                    break;
            }
        }
    }
