package app.image;

import android.content.Context;

import androidx.annotation.NonNull;

import app.resource.Resource;

/**
 * Extends Key, so each transformation also feeds a cache-key digest alongside its output.
 */
public interface Transformation2<T> extends Key {
    /**
     * Returns a transformed resource for the given dimensions.
     *
     * @param context       The Context.
     * @param resource      The resource being transformed.
     * @param outWidth      The width of the transformed resource.
     * @param outHeight     The height of the transformed resource.
     */
    @NonNull Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
