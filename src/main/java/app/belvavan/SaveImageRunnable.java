/*
 * Runs on a worker thread and writes one downloaded bitmap to a temp file. It then replaces the
 * photoInfos entry at its index with one carrying the file's uri, and posts a list refresh to the
 * main handler.
 */
package app.belvavan;

import android.graphics.Bitmap;
import android.net.Uri;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.lorsara.util.pelvato.model.Image;

import my.data.Device_Photo_Info;
import my.util.EzmUtils;

public final class SaveImageRunnable implements Runnable {
    public final ImageLoadTarget target;
    public final Image image;
    public final Bitmap bitmap;
    public final int index;

    public SaveImageRunnable(ImageLoadTarget target,
                             Image image,
                             Bitmap bitmap,
                             int index)
    {
        this.target = target;
        this.image = image;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public final void run() {
        QuariViaDetailPhotoEditActivity activity = target.owner.activity;
        Uri uri = EzmUtils.writeImageDataToTempFile(activity, image.id, bitmap);
        // index must still be in range: set throws if photoInfos has shrunk below it since the
        // load started.
        activity.photoInfos.set(index, new Device_Photo_Info(image.id, image.description, uri));
        // The controller is touched only through mainHandler, because this method does not run on
        // the main thread.
        QuariViaDetailPhotoEditActivity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // refresh the list now that the cached image is in place
                activity.photoController.setPhotos(activity.photoInfos);
            }
        });
    }
}
