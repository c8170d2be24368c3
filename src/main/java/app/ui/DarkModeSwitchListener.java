/*
 * Handles a dark-mode switch. When the user flips it, the choice goes to EzmUtils.setDarkMode and
 * AppCompat's default night mode is switched. A DeferredActionRunner for the profile activity is
 * then posted half a second later on a Handler for the current thread.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;

import app.account.tasks.DeferredActionRunner;

import my.util.EzmUtils;

import androidx.appcompat.app.AppCompatDelegate;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final UserProfilePanel.ProfileCallbacks host;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context context = this.context;
        UserProfilePanel.ProfileCallbacks host = this.host;
        // isPressed() limits the work to user taps, because a programmatic setChecked fires this
        // listener without the button being pressed.
        if(button.isPressed()) {
            EzmUtils.setDarkMode(context, isChecked);
            // 2 and 1 are AppCompatDelegate.MODE_NIGHT_YES and MODE_NIGHT_NO.
            AppCompatDelegate.setDefaultNightMode(isChecked?2:1);
            // host must be a UserProfileActivity, or this cast throws ClassCastException.
            UserProfileActivity activity = (UserProfileActivity)host;
            (new Handler()).postDelayed(new DeferredActionRunner(activity, 0), 500L);
        }

    }

    public DarkModeSwitchListener(Context context, UserProfilePanel.ProfileCallbacks host) {
        super();
        this.context = context;
        this.host = host;
    }
}
