/*
 * Runs the background part of one thumbnail request. It writes the bitmap to a temp file, scales
 * it, and posts an ImageSetTask to the view's thread with the resulting URI and scaled bitmap.
 * mode picks the owner type: 0 means ThumbnailLoadTargetA, which checks its loader's
 * hasLocationLabel, and any other value means ThumbnailLoadTargetB, which checks hasLocation. Once
 * the relevant flag is set, the work stops at the next check, and a request that has been replaced
 * in imageRequests is dropped before posting.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorsara.util.pelvato.model.Image;

import my.util.EzmUtils;

public final class ImageLoadRunnable implements Runnable {
    public final Object owner;
    public final Image image;
    public final Bitmap bitmap;
    public final ImageView view;
    public final ProgressBar bar;
    public final int mode;

    public ImageLoadRunnable(Object owner, Image image, Bitmap bitmap, ImageView imageView, ProgressBar progressBar, int modeInt) {
        this.mode = modeInt;
        this.owner = owner;
        this.image = image;
        this.bitmap = bitmap;
        this.view = imageView;
        this.bar = progressBar;
    }

    @Override
    public final void run(){
        switch (this.mode){
            case 0:{
                ThumbnailLoadTargetA target = (ThumbnailLoadTargetA)owner;
                // The flag is checked again before each costly step and before posting, so setting
                // it midway skips the remaining work and nothing is posted.
                if (!target.loader.hasLocationLabel) {
                    Uri uri = EzmUtils.writeImageDataToTempFile(target.loader.activity, image.id, bitmap);
                    if (!target.loader.hasLocationLabel) {
                        Bitmap bmp = EzmUtils.scaledDevicePic(bitmap);
                        if (!target.loader.hasLocationLabel) {
                            synchronized (target.loader.imageRequests) {
                                // Compared by identity under the map's lock. If a newer target for
                                // the same image id has replaced this one, the result is
                                // discarded; otherwise the entry is removed before posting, so the
                                // request completes only once.
                                if (target.loader.imageRequests.get(image.id) != target) return;
                                target.loader.imageRequests.remove(image.id);
                            }
                            // post runs the ImageSetTask on the view's UI thread, where views may
                            // be changed, and the mode is passed along.
                            view.post(new ImageSetTask(view, uri, bmp, bar, 0));
                        }
                    }
                }
                return;
            }
            default:{
                ThumbnailLoadTargetB target = (ThumbnailLoadTargetB)owner;
                if (!target.loader.hasLocation) {
                    Uri uri = EzmUtils.writeImageDataToTempFile(target.loader.activity, image.id, bitmap);
                    if (!target.loader.hasLocation) {
                        Bitmap bmp = EzmUtils.scaledDevicePic(bitmap);
                        if (!target.loader.hasLocation) {
                            synchronized (target.loader.imageRequests) {
                                if (target.loader.imageRequests.get(image.id) != target) return;
                                target.loader.imageRequests.remove(image.id);
                            }
                            view.post(new ImageSetTask(view, uri, bmp, bar, 1));
                        }
                    }
                }
                return;
            }
        }
    }
}
