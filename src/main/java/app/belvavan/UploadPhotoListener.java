/*
 * Handles the reply to an upload request in QuariViaDetailBelvaVanEditActivity. On status 200, the
 * returned ImageUrl supplies an id and an upload_url, which are used to create a CopyAndUploadTask
 * for the local uri with an UploadResultListener. Other statuses and failures make the note
 * presenter non-editable, and failures are also logged.
 */
package app.belvavan;

import android.net.Uri;
import android.util.Log;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;
import com.lorsara.util.pelvato.model.ImageUrl;

import my.util.EzmAsyncTask;

public class UploadPhotoListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaDetailBelvaVanEditActivity activity;
    /**
     * The same uri is passed both to the copy-and-upload task and to its result listener.
     */
    public final Uri uri;

    public UploadPhotoListener(QuariViaDetailBelvaVanEditActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onSuccess(Object result) {
        final ImageUrl r = (ImageUrl)result;

        switch (r.code) {
        case 200:
            // start the upload only if none is running yet
            if (activity.uploadTask == null)
                activity.uploadTask = new CopyAndUploadTask(activity,
                    activity.mainHandler,
                    new UploadResultListener(activity, r.id, this.uri),
                    this.uri,
                    r.upload_url);
            break;
        default:
            activity.notePresenter.setEditable(false);
            break;
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        String msg;

        activity.notePresenter.setEditable(false);
        if (error.exception instanceof com.amazonaws.mobileconnectors.apigateway.ApiClientException)
        {
            ApiClientException e = (com.amazonaws.mobileconnectors.apigateway.ApiClientException)error.exception;
            msg = "upload photo failed (" + e.getStatusCode() + "): " + e.getErrorMessage();
        }
        else
            msg = "upload photo failed: " + (error.exception != null ? error.exception.getMessage() : error.code);

        Log.e("QuariViaNote", msg);
    }
}
