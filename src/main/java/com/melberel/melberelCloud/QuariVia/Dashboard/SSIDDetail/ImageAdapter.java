/*
 * Feeds a RecyclerView of image tiles in which a leading entry with an empty id is drawn as an
 * upload tile, and every other entry has its url loaded as a bitmap through Glide into an
 * ImageTarget. The adapter works on its own copy of the list it is given, so callers change what
 * is shown by editing the images field and then notifying the adapter. Each view holder caches its
 * views, its context and the last loaded bitmap. It also wires the image area, the delete button
 * and the upload tile to click handlers built with the holder.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Image;

import app.dashboard.handlers.TargetActionClickListener;
import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;
import views.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ImageAdapterListener listener;
    /**
     * Copied from the constructor argument, so later changes to the caller's list are not seen
     * here; ImagePickerDialog edits this field directly instead.
     */
    public List<Image> images;

    public interface ImageAdapterListener {
    }

    public ImageAdapter(ImageAdapterListener listener, List<Image> _images) {
        this.listener = listener;
        // A null argument makes the ArrayList copy throw NullPointerException.
        this.images = new ArrayList<>(_images);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateImageViewHolder(ViewInflater.inflate(parent, R.layout.item_template_image, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateImageViewHolder holder2 = (TemplateImageViewHolder) holder;
        // The first item with an empty id is the upload tile
        if (position == 0 && this.images.get(0).id.equals("")) {
            holder2.imageContainer.setVisibility(View.GONE);
            holder2.defaultContainer.setVisibility(View.VISIBLE);

            // getItemCount() minus one is the number of real images after the upload tile. With
            // the tile plus 4 images it is 4 and the tile stays enabled; with 5 images it is 5, so
            // the tile is disabled and shows the limit text.
            if (this.getItemCount() - 1 < 5) {
                holder2.defaultContainer.setEnabled(true);
                holder2.defaultText.setText(holder2.context.getString(R.string.Upload_Image));
            } else {
                holder2.defaultContainer.setEnabled(false);
                holder2.defaultText.setText(holder2.context.getString(R.string.ImagesMaxMessage));
            }
        } else {
            holder2.defaultContainer.setVisibility(View.GONE);
            // Holders are reused, so the previous bitmap and logo are cleared and hidden first;
            // ImageTarget shows the logo again only once the new bitmap arrives.
            holder2.logoView.setVisibility(View.INVISIBLE);
            holder2.bitmap = null;
            holder2.imageContainer.setVisibility(View.VISIBLE);
            String url = this.images.get(position).url;
            RequestBuilder<Bitmap> req = Glide.with(holder2.itemView.getContext())
                .asBitmap().load(url);
            // A new target is made for each bind and writes straight into this holder's fields.
            ImageTarget target = new ImageTarget(holder2);
            req.into(target);
        }
    }

    public class TemplateImageViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout imageContainer;
        public ImageView logoView;
        public ImageView deleteButton;
        public ConstraintLayout defaultContainer;

        public TextView defaultText;
        public Context context;
        public Bitmap bitmap = null;
        public TemplateImageViewHolder(View view) {
            super(view);
            this.context = view.getContext();
            this.imageContainer = view.findViewById(R.id.cl_image);
            this.logoView = view.findViewById(R.id.iv_logo);
            this.deleteButton = view.findViewById(R.id.iv_delete);
            this.defaultContainer = view.findViewById(R.id.cl_default);
            this.defaultText = view.findViewById(R.id.tv_default);

            this.imageContainer.setOnClickListener(new TargetActionClickListener(this, 11));
            this.deleteButton.setOnClickListener(new ClickDispatcher(this, 1));
            this.defaultContainer.setOnClickListener(new DispatchClickListener(this, 1));
        }
    }
}
