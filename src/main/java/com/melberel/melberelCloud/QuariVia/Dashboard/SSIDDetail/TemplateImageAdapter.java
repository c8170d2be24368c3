/*
 * Feeds a grid of template images in which, after updateList, index 0 holds a fresh Image shown as
 * an upload tile and the rest are images loaded by URL with Glide. Taps on a loaded image, on its
 * delete icon and on the upload tile are all passed to the OnCallback, which does the actual
 * select, delete and upload work. deleteItem is the follow-up once a delete succeeds: it removes
 * the entry by id and rebinds the upload tile so its limit check runs again.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.Image;

import java.util.ArrayList;
import java.util.List;

public class TemplateImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maximum number of real images; the upload tile is disabled once this many are listed.
     */
    private static final int LIMIT_SIZE = 5;
    private OnCallback onCallback;
    private List<Image> mImageList;

    /**
     * Copies the given list so later changes by the caller don't alter the adapter, and null gives
     * an empty list. No upload tile is added here, only in updateList.
     */
    TemplateImageAdapter(OnCallback mCallback, List<Image> imageList) {

        this.onCallback = mCallback;

        if (imageList != null) {
            this.mImageList = new ArrayList<>(imageList);
        } else {

            mImageList = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template_image, viewGroup, false);

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    /**
     * Rebuilds the list as one fresh Image at index 0 followed by the given images, so three
     * images give four items; null adds only the leading entry.
     */
    public void updateList(List<Image> imageList){

        if(mImageList == null){
            mImageList = new ArrayList<>();
        } else{
            mImageList.clear();
        }
        mImageList.add(new Image());

        if (imageList != null) {
            mImageList.addAll(imageList);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry whose id equals deleteId; an id that is not found changes nothing.
     */
    void deleteItem(String deleteId) {

        int deleteIndex = -1;
        for(Image image: mImageList){
            if(image.id.equals(deleteId)){
                deleteIndex = mImageList.indexOf(image);
                break;
            }
        }
        if(deleteIndex >= 0){
            mImageList.remove(deleteIndex);
            notifyItemRemoved(deleteIndex);
            notifyItemChanged(deleteIndex, getItemCount());
            // Rebinds the upload tile so its LIMIT_SIZE check sees the smaller count and can
            // enable uploading again.
            notifyItemChanged(0);
        }
    }

    /**
     * ImageViewHolder
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clDefault;
        private ConstraintLayout clImage;
        private TextView tvDefaultText;
        private ImageView ivLogo;
        private ImageView ivDelete;
        /**
         * Holds the last loaded image and stays null until Glide delivers it, so a tap on a tile
         * that hasn't loaded does nothing.
         */
        private Bitmap bitmap = null;
        private Context mContext;
        ImageViewHolder(View itemView) {

            super(itemView);

            mContext = itemView.getContext();

            findViews(itemView);

            clImage.setOnClickListener(view -> {
                if(bitmap != null){
                    onCallback.selectImage(bitmap);
                }
            });
            ivDelete.setOnClickListener(view -> {
                // The position is read at click time rather than at bind time because deletions
                // shift positions; NO_POSITION means the holder is no longer bound to an item.
                int pos = this.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onCallback.deleteImage(mImageList.get(pos).id);
                }
            });
            clDefault.setOnClickListener(uploadView-> {
                onCallback.uploadImage();
            });
        }

        private void findViews(View view) {

            clImage = view.findViewById(R.id.cl_image);
            ivLogo = view.findViewById(R.id.iv_logo);
            ivDelete = view.findViewById(R.id.iv_delete);
            clDefault = view.findViewById(R.id.cl_default);
            tvDefaultText = view.findViewById(R.id.tv_default);
        }

        void bindView(int position) {
            // The upload tile's count leaves itself out: with 5 images getItemCount is 6, 6 - 1 <
            // 5 fails, so the tile is disabled and shows the max-images text; with 4 images it
            // stays enabled.
            if(position == 0 && mImageList.get(0).id.equals("")){
                clImage.setVisibility(View.GONE);
                clDefault.setVisibility(View.VISIBLE);
                if(getItemCount() - 1 < LIMIT_SIZE){
                    clDefault.setEnabled(true);
                    tvDefaultText.setText(mContext.getString(R.string.upload_image));
                }else{
                    clDefault.setEnabled(false);
                    tvDefaultText.setText(mContext.getString(R.string.dashboard_ssid_splash_max_images));
                }
            }
            else{
                clDefault.setVisibility(View.GONE);
                // Hide the logo and drop the old bitmap first, since a recycled holder could
                // otherwise show the previous item's image, or return it on tap, until the new
                // load finishes.
                ivLogo.setVisibility(View.INVISIBLE);
                bitmap = null;
                clImage.setVisibility(View.VISIBLE);
                String url = mImageList.get(position).url;
                Glide.with(itemView.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        ivLogo.setImageBitmap(resource);
                        ivLogo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }

    /**
     * Implemented by TemplateImageDialog, which forwards each call to its own Callback.
     */
    interface OnCallback {
        void selectImage(Bitmap bitmap);
        void deleteImage(String imageId);
        void uploadImage();
    }
}
