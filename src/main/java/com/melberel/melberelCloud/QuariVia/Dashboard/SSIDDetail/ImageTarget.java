/*
 * Glide target that, once a bitmap is ready, stores it in the given ImageAdapter view holder and
 * shows it in the holder's logo view, which ImageAdapter hides before each load. Clearing the load
 * leaves the holder untouched.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageTarget extends CustomTarget<Bitmap> {
    public final ImageAdapter.TemplateImageViewHolder holder;

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        this.holder.bitmap = resource;
        this.holder.logoView.setImageBitmap(resource);
        this.holder.logoView.setVisibility(View.VISIBLE);
    }

    public ImageTarget(ImageAdapter.TemplateImageViewHolder holder) {
        this.holder = holder;
    }
}
