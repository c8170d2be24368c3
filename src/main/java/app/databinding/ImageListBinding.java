/*
 * Holds the cover image and container layout of a port image list, together with its
 * PortDetailView model, which a subclass receives through setImageModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.PortDetailView;

public abstract class ImageListBinding extends ViewDataBinding {

    public PortDetailView imageModel;

    public final LinearLayout layoutContainer;

    public final ImageView ivCover;

    public ImageListBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView ivLan8, ImageView ivPort9
            , ImageView ivPort10, ImageView ivLan11, ImageView ivPort12, ImageView ivCover
            , ImageView ivPort14, ImageView ivLan15, ImageView ivPort16, ImageView ivCover2
            , LinearLayout layoutContainer) {
        super(bindingComponent, root, localFieldCount);

        this.ivCover = ivCover;
        this.layoutContainer = layoutContainer;
    }

    /**
     * The concrete binding decides how the model is stored and how the views react to it.
     */
    public abstract void setImageModel(PortDetailView model);
}
