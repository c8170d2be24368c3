/*
 * Handles the result of a SimpleUploader upload for one photo. A non-null result with status 200
 * returns the photo's details to the activity that opened the edit screen and closes it. A null
 * result, any other status, or a task failure instead starts a delete of that photoId, with -1 as
 * the position.
 */
package app.belvavan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleUploader;

public class UploadResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final QuariViaDetailBelvaVanEditActivity activity;
    public final String photoId;
    public final Uri imageUri;

    public UploadResultListener(QuariViaDetailBelvaVanEditActivity activity, String photoId, Uri imageUri) {
        this.activity = activity;
        this.photoId = photoId;
        this.imageUri = imageUri;
    }

    @Override
    public void onSuccess(Object result) {
        SimpleUploader.SimpleUploadResult res = (SimpleUploader.SimpleUploadResult) result;
        if (res != null && 200 == res.statusCode) {
            Intent intent = new Intent();
            // Position and flag_add come from the activity, and the description is read from the
            // note input now rather than when the upload began.
            intent.putExtra("position", activity.position);
            intent.putExtra("description", activity.notePresenter.noteInput.getText().toString());
            intent.putExtra("id", photoId);
            // The Uri given to the constructor is passed back as the "uri" extra.
            intent.putExtra("uri", this.imageUri);
            intent.putExtra("flag_add", activity.isAddMode);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // A null result or any other status starts a delete of the photo by the same photoId.
            QuariViaDetailBelvaVanEditActivity.startDeletePhotoTask(activity, -1, photoId);
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // Same cleanup as a failed status: the photo is deleted with position -1.
        QuariViaDetailBelvaVanEditActivity.startDeletePhotoTask(activity, -1, photoId);
    }
}
