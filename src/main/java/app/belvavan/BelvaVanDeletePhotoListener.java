/*
 * Handles the end of a photo delete request whose result is a StatusCode. Both outcomes call
 * setEditable(false) on the activity's note presenter. Success does nothing more, whatever the
 * code, and failure only logs the error under "QuariViaNote".
 */
package app.belvavan;

import android.util.Log;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class BelvaVanDeletePhotoListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final QuariViaDetailBelvaVanEditActivity activity;

    public BelvaVanDeletePhotoListener(QuariViaDetailBelvaVanEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode res = (StatusCode) result;
        activity.notePresenter.setEditable(false);
        // Both branches only break, so the code is read but changes nothing.
        switch (res.code) {
            case 200:
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.notePresenter.setEditable(false);
        String errorString;
        Exception e = error.exception;
        // An ApiClientException adds its HTTP status and service message to the log line; other
        // exceptions log their message, or "unknown" when none is attached.
        if (e instanceof ApiClientException) {
            errorString = "delete photo failed (" + ((ApiClientException) e).getStatusCode() + "): " + ((ApiClientException) e).getErrorMessage();
        } else {
            errorString = "delete photo failed: " + (null == e ? "unknown" : e.getMessage());
        }
        Log.e("QuariViaNote", errorString);
    }
}
