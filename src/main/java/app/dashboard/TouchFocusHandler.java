/*
 * Decides per kind code how a touch on a view is handled: six of the codes 0 to 7 consume the
 * press on an unfocused view and give it focus only when the finger lifts, while kinds 3 and 5
 * consume every event. Instances keep no state beyond the final kind, so the shared static
 * instances below can be attached to any number of views.
 */
package app.dashboard;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melberel.melberelCloud.LocalConnection.LocalIpv4SettingActivity;
import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

import app.ssid.SplashPageFragment;

import java.util.regex.Pattern;

/**
 * View.OnTouchListener companion of FocusChangeDispatcher: most kinds give an
 * unfocused view focus when a touch is released, the others consume every touch.
 */
public final class TouchFocusHandler implements View.OnTouchListener {
    /**
     * Any value other than 0 to 6 reaches the default branch, which follows the same rule as kinds
     * 0, 1, 2, 4 and 6.
     */
    public final int kind;
    /**
     * One shared instance per code from 0 to 7.
     */
    public static final TouchFocusHandler ipv4Handler = new TouchFocusHandler(0);
    public static final TouchFocusHandler vlanHandler = new TouchFocusHandler(1);
    public static final TouchFocusHandler captiveHandler = new TouchFocusHandler(2);
    public static final TouchFocusHandler splashHandler = new TouchFocusHandler(3);
    public static final TouchFocusHandler defaultTouchHandler = new TouchFocusHandler(4);
    public static final TouchFocusHandler switchHandler = new TouchFocusHandler(5);
    public static final TouchFocusHandler scrollHandler = new TouchFocusHandler(6);
    public static final TouchFocusHandler fallbackHandler = new TouchFocusHandler(7);

    public TouchFocusHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: { // LocalIpv4SettingActivity
                Pattern pattern = LocalIpv4SettingActivity.IPV4_PATTERN;
                // A view that already has focus, and every action other than DOWN or UP such as
                // MOVE or CANCEL, is returned unconsumed so the view's own onTouchEvent handles
                // it.
                if(v.isFocused() || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP)) {
                    return false;
                }
                // For an unfocused view DOWN is consumed so the rest of the gesture keeps coming
                // here, and focus is requested only on UP; consuming both also keeps onTouchEvent
                // from acting on them.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                }
                return true;
            }
            case 1: { // LocalVlanSettingActivity
                // Same focus-on-release rule as kind 0.
                if(v.isFocused() || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP)) {
                    return false;
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                }
                return true;
            }
            case 2: { // CaptivePortalFragment
                Pattern pattern = CaptivePortalFragment.IP_ADDRESS_PATTERN;
                // Logs every event at warning level before the filter below, so unconsumed events
                // are logged too.
                Log.w("CAPTIVE_FRAGMENT", event.toString());
                if(v.isFocused() || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP)) {
                    return false;
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                }
                return true;
            }
            // Returning true for every action means the view's onTouchEvent never runs, so touch
            // brings it no focus, clicks or long presses.
            case 3: { // LocalSplashSettingActivity: consumes every touch
                return true;
            }
            case 4:
                if(v.isFocused() || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP)) {
                    return false;
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                }
                return true;
            // Same as kind 3.
            case 5: { // SplashPageFragment: consumes every touch
                return true;
            }
            case 6: { // NetworkSwitchSettingActivity
                // Same focus-on-release rule as kind 0.
                if(v.isFocused() || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP)) {
                    return false;
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                }
                return true;
            }
            default:
                // Reached by kind 7 and by any code above 7 or below 0.
                if(v.isFocused() || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP)) {
                    return false;
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                }
                return true;
        }
    }
}
