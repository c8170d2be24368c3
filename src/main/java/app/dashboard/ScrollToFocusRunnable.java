/*
 * Scrolls a form to its bottom and can then raise the keyboard for one field, as a step deferred
 * after focus changes. The flag asks for the keyboard, and targetView is the field that should
 * receive it. Each form has its own branch.
 */
package app.dashboard;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import general.NetworkSettingsFragment;
import bitmap.BitmapSaveRunnable;
import app.dialog.SiteSettingDialog;
import com.melberel.melberelCloud.LocalConnection.LocalIpv4SettingActivity;

/**
 * Runs a deferred scroll for one of three screens: type 0 for LocalIpv4SettingActivity, 1 for
 * NetworkSettingsFragment, anything else for SiteSettingDialog. When flag is true, targetView must be an
 * EditText, since it is cast to one for the keyboard.
 */
public final class ScrollToFocusRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;
    public final View targetView;

    /**
     * Arguments come as target, flag, view, then type.
     */
    public ScrollToFocusRunnable(Object obj, boolean z, View view, int i) {
        this.type = i;
        this.target = obj;
        this.flag = z;
        this.targetView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                LocalIpv4SettingActivity localIpv4SettingActivity = (LocalIpv4SettingActivity) this.target;
                boolean z = this.flag;
                // Scroll to the bottom first when one of the lower fields has focus
                if (localIpv4SettingActivity.scrollView.canScrollVertically(1) && (localIpv4SettingActivity.gatewayEdit.isFocused() || localIpv4SettingActivity.primaryDnsEdit.isFocused() || localIpv4SettingActivity.secondaryDnsEdit.isFocused())) {
                    localIpv4SettingActivity.scrollView.smoothScrollTo(0, localIpv4SettingActivity.contentLayout.getHeight());
                    if (z) {
                        // The keyboard step waits 50 ms behind the smooth scroll, through a
                        // BitmapSaveRunnable of type 2. new Handler() binds to the calling
                        // thread's Looper, so this must run on a thread that has one.
                        new Handler().postDelayed(new BitmapSaveRunnable(localIpv4SettingActivity, targetView, 2), 50L);
                    }
                } else if (z) {
                    EditText editText = (EditText) targetView;
                    try {
                        ((InputMethodManager) localIpv4SettingActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                NetworkSettingsFragment apGeneralFragment = (NetworkSettingsFragment) this.target;
                boolean z2 = this.flag;
                // This form and the dialog below always scroll to the bottom, without the focus
                // and scrollability check used for the IPv4 screen.
                apGeneralFragment.scrollView.smoothScrollTo(0, apGeneralFragment.contentLayout.getHeight());
                if (z2) {
                    // Showing the keyboard is left to the fragment's own showKeyboard, and only
                    // when the flag asks for it.
                    apGeneralFragment.showKeyboard((EditText) targetView);
                    return;
                }
                return;
            default:
                SiteSettingDialog siteSettingDialog = (SiteSettingDialog) this.target;
                boolean z3 = this.flag;
                siteSettingDialog.scrollView.smoothScrollTo(0, siteSettingDialog.contentLayout.getHeight());
                if (z3) {
                    siteSettingDialog.showKeyboard((EditText) targetView);
                    return;
                }
                return;
        }
    }
}
