package app.ui.callback;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests and the theme refresh of an activity, through ActivityCompat. The
 * answer to a request arrives in the activity's onRequestPermissionsResult with requestCode.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Recreates the activity so that a changed day/night mode takes effect. */
    public static void applyTheme(Activity activity) {
        ActivityCompat.recreate(activity);
    }
}
