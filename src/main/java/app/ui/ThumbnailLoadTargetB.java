/*
 * Receives Glide's bitmap for one image of a DeviceInfoView and passes it to an ImageLoadRunnable
 * on a new thread, together with the value 1. When the load fails and the loader's hasLocation is
 * false, it removes the image id from the loader's imageRequests under that collection's lock. It
 * then posts a ProgressHider through the image view so that it runs on the UI thread. When
 * hasLocation is true, a failure changes nothing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.lorsara.util.pelvato.model.Image;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// Thumbnail load target for DeviceInfoView
public class ThumbnailLoadTargetB extends CustomTarget<Bitmap> {
    
    public final DeviceInfoView loader;
    public final Image image;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    
    public ThumbnailLoadTargetB(DeviceInfoView loader, 
                        Image image, ImageView imageView, ProgressBar progressBar) {
        this.loader = loader;
        this.image = image;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
    
    @Override
    public void onLoadCleared(Drawable drawable) {
        
    }
    
    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        Runnable imageRunner = new ImageLoadRunnable(this, image, bitmap, imageView, progressBar, 1);
        new Thread(imageRunner).start();
    }
    

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if(this.loader.hasLocation){
            return;
        }
        synchronized (loader.imageRequests){
            loader.imageRequests.remove(image.id);
        }
        imageView.post(new ProgressHider(progressBar, 1));
    }
}
