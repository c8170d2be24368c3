package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.melberel.melberelCloud.Login.Activity_Login_View;
import com.melberel.pelvato.R;

import java.util.Objects;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.dashboard.ActivityActionClickListener;
import app.dialog.RegularDialog;

public class LoginAnimationListener implements Animation.AnimationListener
{
    public final Activity_Login_View activity;

    public LoginAnimationListener(Activity_Login_View activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    /**
     * When the splash animation ends, the splash is hidden and made unclickable so it stops
     * blocking input beneath it.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.viewModel.setLoading(false);
        activity.viewModel.updateCanLogin();
        activity.binding.splashView.setClickable(false);
        activity.binding.splashView.setVisibility(View.GONE);
        // A destroyed activity skips the upgrade check and sign-in restore, so no dialog is shown
        // on it.
        if (!activity.destroyed) {
            activity.pendingRefresh = true;
            Objects.requireNonNull(activity.viewModel);
            boolean forceUpgrade = false;
            // Compare the published version with this build when the reminder is enabled
            if (FirebaseRemoteConfig.getInstance().getBoolean("force_upgrade_reminder")) {
                try {
                    // The published version is read from the remote config, so the main thread never
                    // waits on the network. The versions are compared part by part as whole numbers,
                    // up to the first part that differs. An empty version, or a version that runs out
                    // of parts or has a part that isn't a whole number before then, is logged and
                    // leaves forceUpgrade false.
                    String[] remoteVer = FirebaseRemoteConfig.getInstance().getString("latest_app_version").split("\\.");
                    String[] locVer = "1.51.13".split("\\.");
                    for (int i = 0; i < 3 && !forceUpgrade && Integer.parseInt(remoteVer[i]) >= Integer.parseInt(locVer[i]); i++) {
                        forceUpgrade = Integer.parseInt(remoteVer[i]) > Integer.parseInt(locVer[i]);
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            // Sign-in is restored only when no forced-upgrade dialog is shown.
            if (forceUpgrade) {
                String note = activity.getString(R.string.Note);
                String msg = activity.getString(R.string.ForceUpdateAlertMessage);
                String returnTxt = activity.getString(R.string.OK);
                ActivityActionClickListener actionListener = new ActivityActionClickListener(activity, 5);
                RegularDialog dialog = new RegularDialog(activity, note, msg, returnTxt);
                dialog.positiveButton.setOnClickListener(actionListener);
                dialog.dialog.show();
            } else {
                activity.viewModel.restoreSignin();
            }
        }
    }
}
