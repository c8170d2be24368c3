/*
 * Applies the outcome of a photo delete request to QuariViaDetailPhotoEditActivity. On status 200
 * it marks the photos as edited, drops the entry at the stored index from photoInfos, refreshes
 * the controller and deletes the matching local file. Other statuses only hide progress, and
 * failures are logged.
 */
package app.belvavan;

import android.util.Log;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import java.io.File;

import my.data.Device_Photo_Info;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class DeletePhotoListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaDetailPhotoEditActivity activity;
    public final int index;
    public final String imageId;

    public DeletePhotoListener(QuariViaDetailPhotoEditActivity context, int index, String imageId)
    {
        this.activity = context;
        this.index = index;
        this.imageId = imageId;
    }

    @Override
    public void onSuccess(Object result) {
        final StatusCode r = (StatusCode)result;

        activity.photoController.showProgress(false);

        if (r.code == 200)
        {
            activity.photoEdited = true;

            Device_Photo_Info photo = null;
            // A negative index skips the list changes; photo then stays null, and the cached image
            // file for imageId is removed instead.
            if (index >= 0)
            {
                photo = activity.photoInfos.remove(index);
                activity.photoController.setPhotos(activity.photoInfos);
                activity.photoController.updateButtonState(activity.photoInfos.size());
            }
            // A photo whose file is one of the activity's temporary paths is deleted by that path
            // and dropped from tempPaths. Otherwise the per-id cache file from
            // getImageDataTempPath is removed if it exists.
            if (photo != null && photo.uri != null && activity.tempPaths.contains(photo.uri.getPath()))
            {
                activity.tempPaths.remove(photo.uri.getPath());

                File f = new File(photo.uri.getPath());
                f.delete();
            }
            else
            {
                File photoFile = EzmUtils.getImageDataTempPath(activity, imageId);
                if (photoFile.exists())
                {
                    photoFile.delete();
                }
            }
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        String msg;
        activity.photoController.showProgress(false);

        // API errors report the HTTP status and the server message; other errors report the
        // exception message, or "unknown" when no exception is attached.
        if (error.exception instanceof com.amazonaws.mobileconnectors.apigateway.ApiClientException)
        {
            ApiClientException e = (com.amazonaws.mobileconnectors.apigateway.ApiClientException)error.exception;
            msg = "delete photo failed (" + e.getStatusCode() + "): " + e.getErrorMessage();
        }
        else
            msg = "delete photo failed: " + (error.exception != null ? error.exception.getMessage() : "unknown");

        Log.e("QuariViaDetailPhotoEdit", msg);
    }
}
