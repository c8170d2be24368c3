/*
 * Glide target that receives one image's bitmap and hands it, with the image and its list
 * position, to a SaveImageRunnable on a new thread.
 */
package app.belvavan;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lorsara.util.pelvato.model.Image;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoadTarget extends CustomTarget {
    public final LoadImagesListener owner;
    public final Image image;
    public final int index;

    public ImageLoadTarget(LoadImagesListener owner, Image image, int index)
    {
        super();
        this.owner = owner;
        this.image = image;
        this.index = index;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast holds because LoadImagesListener builds the request with asBitmap().
        Bitmap img = (Bitmap)resource;
        SaveImageRunnable task = new SaveImageRunnable(this, image, img, index);
        // The temp file is written on a new thread, not on the thread that Glide calls this method
        // on.
        Thread t = new Thread(task);
        t.start();
    }
}
