/*
 * Lists a device's photos in a RecyclerView, each row showing a thumbnail and a note along with
 * delete and edit controls. The constructor copies the given list into allPhotos and again into
 * photos, and photos is the list that is displayed. onCreateViewHolder measures the screen and
 * sets thumbnailWidth before any bind can use it. Binding decodes each image from its URI and
 * scales wide images down to that width.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import views.ViewInflater;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

import my.data.Device_Photo_Info;

public class PhotoAdapter extends RecyclerView.Adapter {
    public List<Device_Photo_Info> allPhotos;
    public PhotoListener listener = null;
    /**
     * Starts as a separate copy of allPhotos, so changing one list does not change the other.
     */
    public List<Device_Photo_Info> photos;

    /**
     * Two thirds of the screen width in pixels, for example 720 on a screen 1080 pixels wide; it
     * stays zero until the first holder is created.
     */
    public int thumbnailWidth;

    public interface PhotoListener {
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final PhotoAdapter adapter = PhotoAdapter.this;
        public TextView deleteText;
        public TextView editText;
        public ImageView image;
        public TextView noteText;

        public PhotoViewHolder(View view) {
            super(view);
            deleteText = (TextView) view.findViewById(R.id.tv_delete);
            editText = (TextView) view.findViewById(R.id.tvEdit);
            image = (ImageView) view.findViewById(R.id.imageView);
            noteText = (TextView) view.findViewById(R.id.tvNote);

            // The click listeners are attached once per holder here, not on each bind.
            deleteText.setOnClickListener(new ClickDispatcher(PhotoViewHolder.this, 26));
            editText.setOnClickListener(new ClickHandler(PhotoViewHolder.this, 18));
        }
    }

    public PhotoAdapter(List<Device_Photo_Info> photoList) {
        allPhotos = new ArrayList(photoList);
        ArrayList<Device_Photo_Info> arrayList2 = new ArrayList<>();
        photos = arrayList2;
        arrayList2.addAll(new ArrayList(allPhotos));
    }

        @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int pos) {
        PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) holder1;
        Device_Photo_Info deviceInfo = photos.get(pos);
        Bitmap bit = null;
        try {
            bit = MediaStore.Images.Media.getBitmap(holder.itemView.getContext().getContentResolver(), deviceInfo.uri);
            int bitW = bit.getWidth();
            // Images wider than the thumbnail are scaled with their aspect ratio kept. A 1440×1080
            // bitmap with thumbnailWidth 720 gets the factor 720/1440 = 0.5 and becomes 720×540,
            // while narrower images are shown from the URI at their own size.
            if (bitW > thumbnailWidth) {
                holder.image.setImageBitmap(Bitmap.createScaledBitmap(bit, thumbnailWidth, (int) ((thumbnailWidth / (float) bitW) * bit.getHeight()), false));
            } else {
                holder.image.setImageURI(deviceInfo.uri);
            }
        } catch (Exception e) {
            holder.image.setImageURI(deviceInfo.uri);
        }

        // The tag stores the bound position on the row view.
        holder.itemView.setTag(Integer.valueOf(pos));
        holder.noteText.setText(deviceInfo.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int pos) {
        View inflate = ViewInflater.inflate(view, R.layout.item_devicedetail_photo, view, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        thumbnailWidth = screenWidth * 2 / 3;
        return new PhotoViewHolder(inflate);
    }
}
