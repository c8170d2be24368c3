/*
 * Applies a loaded bitmap to an image view as a unit of work that can be posted to run later. run
 * picks one of two helpers by presetResource: zero chooses the preset path and any other value the
 * added path. Both helpers tag the view with the photo URI under the iv_photo key, show the bitmap
 * and hide the progress bar.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melberel.pelvato.R;

public final class ImageSetTask implements Runnable {
    public final ImageView imageView;
    public final Uri photoUri;
    public final ProgressBar progressBar;
    /**
     * The bitmap shown on both paths, not only the preset one.
     */
    public final Bitmap presetToSet;
    public final int presetResource;

    void setPresetTask(
            ImageView imageView,
            Uri id,
            Bitmap presetBitmap,
            ProgressBar progressBar
    ) {
        imageView.setTag(R.id.iv_photo, id);
        imageView.setImageBitmap(presetBitmap);
        progressBar.setVisibility(View.GONE);
    }

    void setAddedTask(
            ImageView imageView,
            Uri id,
            Bitmap presetBitmap,
            ProgressBar progressBar
    ) {
        imageView.setTag(R.id.iv_photo, id);
        imageView.setImageBitmap(presetBitmap);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void run() {
        // Only zero selects the preset helper; negative and positive values alike fall to the
        // default branch.
        switch (presetResource) {
            case 0:
                setPresetTask(imageView, photoUri, presetToSet, progressBar);
                break;
            default:
                setAddedTask(imageView, photoUri, presetToSet, progressBar);
                break;
        }
    }

    public ImageSetTask(ImageView imageView, Uri photoUri, Bitmap presetToSet, ProgressBar progressBar, int presetResource) {
        this.imageView = imageView;
        this.photoUri = photoUri;
        this.presetToSet = presetToSet;
        this.progressBar = progressBar;
        this.presetResource = presetResource;
    }
}
