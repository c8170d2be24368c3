package app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;

/**
 * Runs after a field gains focus and its screen got keyboard padding: type 0 for
 * LocalWebProxySettingActivity, 1 for DashboardDeviceDetailActivity_NetworkSetting, anything else
 * for CaptivePortalFragment. Screens with a scroll view scroll to the bottom of their content; when
 * hasFocus is true, targetView must be an EditText and gets the keyboard.
 */
public final class CaptiveFocusRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean hasFocus;
    public final View targetView;

    public CaptiveFocusRunnable(Object target, boolean hasFocus, View targetView, int type) {
        this.type = type;
        this.target = target;
        this.hasFocus = hasFocus;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        Context context;
        switch (type) {
            case 0:
                context = (LocalWebProxySettingActivity) target;
                break;
            case 1:
                DashboardDeviceDetailActivity_NetworkSetting activity = (DashboardDeviceDetailActivity_NetworkSetting) target;
                activity.scrollView.smoothScrollTo(0, activity.contentLayout.getHeight());
                context = activity;
                break;
            default:
                CaptivePortalFragment fragment = (CaptivePortalFragment) target;
                fragment.scrollView.smoothScrollTo(0, fragment.contentLayout.getHeight());
                if (hasFocus) {
                    fragment.showKeyboard((EditText) targetView);
                }
                return;
        }
        if (hasFocus) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput((EditText) targetView, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
