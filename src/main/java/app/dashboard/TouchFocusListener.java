/*
 * Touch listener whose type selects its behavior. Types 0 and 1 hold back touches from an
 * unfocused view and request focus on release; every other type consumes all touches. Three shared
 * static instances exist, one each for types 0, 1 and 2.
 */
package app.dashboard;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;

import java.util.regex.Pattern;

public final class TouchFocusListener implements android.view.View.OnTouchListener
{
    /**
     * Type 2 falls through to default and returns true for every event, which consumes all touches
     * on the view.
     */
    public static final TouchFocusListener ssidTouch;
    public final int type;
    public static final TouchFocusListener networkTouch = new TouchFocusListener(1);
    public static final TouchFocusListener webProxyTouch = new TouchFocusListener(0);

    static {
        ssidTouch = new TouchFocusListener(2);
    }

    public TouchFocusListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                Handler handler = LocalWebProxySettingActivity.mainHandler;
                // An unfocused view consumes both ACTION_DOWN and ACTION_UP
                // and gains focus only on release; once focused, false lets the view handle
                // touches normally.
                if (!view.isFocused() && (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    // A tap on an unfocused view traces as follows: ACTION_DOWN returns true, and
                    // ACTION_UP requests focus and returns true. An ACTION_MOVE on an unfocused
                    // view returns false and passes through.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.requestFocus();
                    }
                    return true;
                }
                return false;
            case 1:
                Pattern pattern = DashboardDeviceDetailActivity_NetworkSetting.ipv4Pattern;
                // Same sequence as type 0: consume DOWN and UP while unfocused, and request focus
                // on UP.
                if (!view.isFocused() && (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.requestFocus();
                    }
                    return true;
                }
                return false;
            default:
                return true;
        }
    }
}
