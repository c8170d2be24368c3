/*
 * Holds font lookup state for an animation drawable: an AssetManager taken from the hosting View's
 * context, two maps for caching typefaces, one by key and one by name, and a default file
 * extension.
 */
package app.lottie.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import logging.LottieLog;

import java.util.HashMap;
import java.util.Map;

import databinding.ItemTracerouteBinding;

public class FontAssetCache {
    public final AssetManager assets;
    public final ItemTracerouteBinding lruCache = new ItemTracerouteBinding(2);
    public final Map<ItemTracerouteBinding, Typeface> typefaces = new HashMap();
    public final Map<String, Typeface> typefacesByName = new HashMap();
    /**
     * Default font file suffix; it is not final, so it can be changed after construction.
     */
    public String extension = ".ttf";

    public FontAssetCache(Drawable.Callback callback) {
        AssetManager assetManager = null;
        // Without a View there is no Context, so a warning is logged and assets stays null.
        if (!(callback instanceof View)) {
            LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
        } else {
            assetManager = ((View) callback).getContext().getAssets();
        }
        this.assets = assetManager;
    }
}
