/*
 * Receives the result of an address patch for QuariViaDetailMapActivity. On status 200 it returns
 * the new coordinates and address to the caller through the activity's own intent and finishes the
 * activity; any other status or a failure shows a toast.
 */
package app.belvavan;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailMapActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class AddressPatchListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaDetailMapActivity activity;
    public final double lat;
    public final double lng;
    public final String address;

    public AddressPatchListener(QuariViaDetailMapActivity context, double latitude, double longitude, String addr)
    {
        activity = context;
        lat = latitude;
        lng = longitude;
        address = addr;
    }

    @Override
    public void onSuccess(Object result) {
        final StatusCode r = (StatusCode)result;
        // Loading is cleared before the status is checked, so it ends on every outcome, 200 or
        // not.
        activity.setLoading(false);

        switch (r.code) {
        case 200:
            // Reusing getIntent() keeps any extras the activity was started with alongside lat,
            // lng and address.
            Intent intent = activity.getIntent();
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("address", address);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            break;
        default:
            Toast.makeText(activity, "patch address failed (" + r.code + ")!", Toast.LENGTH_LONG).show();
            break;
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoading(false);
        Toast.makeText(activity, "patch address failed (" + error.status + ")!", Toast.LENGTH_LONG).show();
    }
}
