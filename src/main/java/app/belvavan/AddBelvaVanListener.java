/*
 * Handles the end of an asynchronous request whose result is a StatusCode. Both outcomes first
 * call setEditable(false) on the activity's note presenter. A code of 200 then hands the position
 * and description back to the activity that opened the edit screen and closes it, while a failure
 * is only logged.
 */
package app.belvavan;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class AddBelvaVanListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final QuariViaDetailBelvaVanEditActivity activity;
    public final int position;
    /**
     * Sent back unchanged as the "description" extra; it is not reread from the input field.
     */
    public final String description;

    public AddBelvaVanListener(QuariViaDetailBelvaVanEditActivity activity, int position,  String description) {
        this.activity = activity;
        this.position = position;
        this.description = description;
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode res = (StatusCode) result;
        activity.notePresenter.setEditable(false);
        // Any code other than 200 leaves the activity open with no result set.
        if (200 == res.code) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("description", description);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.notePresenter.setEditable(false);
        String errorString;
        Exception e = error.exception;
        // An ApiClientException puts its HTTP status and service message in the log line, e.g.
        // "add photo note failed (404): ..."; other errors log their message, or "unknown" when no
        // exception is attached.
        if (e instanceof ApiClientException) {
            errorString = "add photo note failed (" + ((ApiClientException) e).getStatusCode() + "): " + ((ApiClientException) e).getErrorMessage();
        } else {
            errorString = "add photo note failed: " + (null == e ? "unknown" : e.getMessage());
        }
        Log.e("QuariViaNote", errorString);
    }
}
