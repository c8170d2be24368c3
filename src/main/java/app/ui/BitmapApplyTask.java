/*
 * Runnable meant to be posted to a view's UI thread. It shows a loaded bitmap in an ImageView and
 * hides the progress bar that covered the load.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melberel.pelvato.R;

public final class BitmapApplyTask implements Runnable {

    public final ImageView imageView;

    public final Uri uri;

    public final Bitmap bitmap;

    public final ProgressBar progressBar;

    @Override
    public final void run() {
        // The Uri is stored under R.id.iv_photo, so the view keeps a record of which image it now
        // shows.
        this.imageView.setTag(R.id.iv_photo, this.uri);
        this.imageView.setImageBitmap(this.bitmap);
        this.progressBar.setVisibility(View.GONE);
    }

    public BitmapApplyTask(ImageView imageView, Uri uri, Bitmap bitmap, ProgressBar progressBar) {
        this.imageView = imageView;
        this.uri = uri;
        this.bitmap = bitmap;
        this.progressBar = progressBar;
    }
}
