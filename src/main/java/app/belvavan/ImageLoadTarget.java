package app.belvavan;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lorsara.util.pelvato.model.Image;

/**
 * Receives the loaded bitmap for one image together with its position in photoInfos.
 */
public class ImageLoadTarget extends k7.c_2 {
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
    public void k(Drawable placeholder) {
    }

    @Override
    public void f(Object resource, l7.b_2 transition) {
        Bitmap img = (Bitmap)resource;
        SaveImageRunnable task = new SaveImageRunnable(this, image, img, index);
        // Each image gets its own thread, so file writing does not block this callback.
        Thread t = new Thread(task);
        t.start();
    }
}
