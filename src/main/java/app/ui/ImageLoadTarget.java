package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorsara.util.pelvato.model.Image;

import app.registration.SwitchRunnable;
import my.util.EzmUtils;

public class ImageLoadTarget extends CustomTarget<Bitmap> {
    public final RadioPanel owner;
    public final Image image;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public ImageLoadTarget(RadioPanel owner, Image image, ImageView imageView, ProgressBar progressBar) {
        this.owner = owner;
        this.image = image;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // While refreshing, failures are ignored: the request stays in requests and the spinner
        // keeps showing.
        if (this.owner.refreshing) {
            return;
        }
        // requests is locked on its own monitor. Any other access to it has to take the same lock.
        synchronized (this.owner.requests) {
            this.owner.requests.remove(this.image.id);
        }
        // View updates are posted to run through the view's UI queue.
        this.imageView.post(new SwitchRunnable(this.progressBar, 14));
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Work on the loaded bitmap runs on a new thread, not on the load callback.
        // As in ImageLoadRunnable: the bitmap goes to a temp file and is scaled, then the request
        // is dropped and the view is set on its UI thread. A refresh started meanwhile skips it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (owner.refreshing) return;
                Uri uri = EzmUtils.writeImageDataToTempFile(owner.context, image.id, resource);
                Bitmap bmp = EzmUtils.scaledDevicePic(resource);
                if (owner.refreshing) return;
                synchronized (owner.requests) {
                    owner.requests.remove(image.id);
                }
                imageView.post(new ImageSetTask(imageView, uri, bmp, progressBar, 1));
            }
        }).start();
    }
}
