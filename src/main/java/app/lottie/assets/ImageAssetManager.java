/*
 * Tracks image assets for an animation drawable and lets bitmaps be attached to them by id. The
 * constructor makes sure a non-empty image folder ends in a slash, and takes the Context, asset
 * map and delegate when the callback is a View. Otherwise it logs a warning and falls back to an
 * empty map, a null context and a null delegate. putBitmap stores a bitmap on the matching asset
 * under a class-wide lock.
 */
package app.lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import logging.LottieLog;

import java.util.HashMap;
import java.util.Map;

import lottiemodel.ImageAsset;
import lottiemodel.ImageAssetDelegate;

public class ImageAssetManager {
    /**
     * Static, so bitmap writes are serialized across every manager instance, not only within one.
     */
    public static final Object lock = new Object();
    public final String baseDirectory;
    public ImageAssetDelegate delegate;
    public final Map<String, ImageAsset> imageAssets;
    public final Context context;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, ImageAssetDelegate delegate,
                             Map<String, ImageAsset> imageAssets) {
    // Example: "images" becomes "images/", while null, "" and "images/" are kept as they are.
    if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
        imagesFolder = imagesFolder + "/";
    }
      this.baseDirectory = imagesFolder;

    if (callback instanceof View) {
        Context context = ((View) callback).getContext();
        this.context = context;
        this.imageAssets = imageAssets;
        this.delegate = delegate;
        return;
    }
    // On this path the caller's map and delegate are not used.
    LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
    this.imageAssets = new HashMap();
    this.context = null;
  }

  public final Bitmap putBitmap(String id, Bitmap bitmap) {
    synchronized (lock) {
      // The id must already be in imageAssets; for an unknown id get returns null and this
      // assignment throws NullPointerException.
      imageAssets.get(id).bitmap = bitmap;
      return bitmap;
    }
  }
}
