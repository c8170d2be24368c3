/*
 * Handles a click that confirms deleting one photo. When the activity has no request in flight, it
 * builds a DeletePhotoTask with a DeletePhotoListener for the same index and id, shows progress,
 * and stores the task in activity.asyncTask, which the task's setFinish clears.
 */
package app.belvavan;

import android.view.View;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final QuariViaDetailPhotoEditActivity activity;
    public final int index;
    public final String photoId;

    public AddPhotoClickListener(QuariViaDetailPhotoEditActivity activity,
                                 int index,
                                 String id)
    {
        this.activity = activity;
        this.index = index;
        this.photoId = id;
    }

    @Override
    public final void onClick(View v) {
        // start deleting only if no other request is running
        if (activity.asyncTask == null) {
            DeletePhotoTask task = new DeletePhotoTask(activity, QuariViaDetailPhotoEditActivity.mainHandler,
                    new DeletePhotoListener(activity, index, photoId), photoId);
            activity.photoController.showProgress(true);
            activity.asyncTask = task;
        }
        // The dialog is dismissed even when a request was already running, so in that case the
        // click deletes nothing.
        activity.dialog.dialog.dismiss();
    }
}
