/*
 * A RecyclerView adapter that shows device photos in a list, each row with the photo, its note
 * text, and delete and edit controls. The constructor and setData copy the given list into both
 * DeviceList_origin and DEVICEList. DEVICEList drives the item count and binding, and setPhoto
 * replaces one entry in both lists. onCreateViewHolder computes a width cap that bindView uses to
 * shrink wide bitmaps. Delete and edit taps go to the single registered listener with the row
 * position and the photo id.
 */
package my.binder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

import my.data.Device_Photo_Info;

public class QuariViaDetailPhotoEditAdapter extends RecyclerView.Adapter<QuariViaDetailPhotoEditAdapter.ViewHolder> {
    private List<Device_Photo_Info> DeviceList_origin;
    private List<Device_Photo_Info> DEVICEList;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Maximum bitmap width in pixels. It is set in onCreateViewHolder, so it is assigned before
     * any holder binds.
     */
    private int imageWidthLimit;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDelete, tvEdit, tvNote;
        ImageView imageView;

        ViewHolder(final View v) {
            super(v);
            tvDelete = v.findViewById(R.id.tv_delete);
            tvEdit = v.findViewById(R.id.tvEdit);
            imageView = v.findViewById(R.id.imageView);
            tvNote = v.findViewById(R.id.tvNote);

            tvDelete.setOnClickListener(v1 -> {
                // The row is read from the holder's current adapter position when the tap happens,
                // not from the position it was bound at.
                Device_Photo_Info device_photo_info = DEVICEList.get(getAdapterPosition());
                mOnItemClickListener.onItemClick(v1, getAdapterPosition(), device_photo_info.id);
            });

            tvEdit.setOnClickListener(v12 -> {
                Device_Photo_Info device_photo_info = DEVICEList.get(getAdapterPosition());
                // The note TextView rides along as the clicked view's tag, so the listener can
                // reach and update this row's note text.
                v12.setTag(tvNote);
                mOnItemClickListener.onItemClick(v12, getAdapterPosition(), device_photo_info.id);
            });
        }

        void bindView(int position) {
            Device_Photo_Info s = DEVICEList.get(position);
            try {
                // Wide photos are decoded and scaled down. For example, a 720 px limit and a
                // 1440x1080 photo give a ratio of 0.5 and a 720x540 bitmap. Narrower photos are
                // left to the ImageView to load from the uri.
                Bitmap map = MediaStore.Images.Media.getBitmap(itemView.getContext().getContentResolver(), s.uri);
                int width = map.getWidth();
                if (width > imageWidthLimit) {
                    float ratio = (float)imageWidthLimit / width;
                    float height = map.getHeight() * ratio;
                    imageView.setImageBitmap(Bitmap.createScaledBitmap(map, imageWidthLimit, (int)height, false));
                } else {
                    imageView.setImageURI(s.uri);
                }
            } catch (Exception e) {
                imageView.setImageURI(s.uri);
            }
            itemView.setTag(position);
            tvNote.setText(s.name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, String id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public QuariViaDetailPhotoEditAdapter(List<Device_Photo_Info> deviceList_origin) {
        this.DeviceList_origin = new ArrayList<>(deviceList_origin);
        DEVICEList = new ArrayList<>();
        DEVICEList.addAll(new ArrayList<>(DeviceList_origin));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_devicedetail_photo, parent, false);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer math on the screen width, recomputed for every new holder. For example, 1080 px
        // gives 2*1080/3 = 720.
        imageWidthLimit = 2*dm.widthPixels/3;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return DEVICEList.size();
    }

    public void setData(List<Device_Photo_Info> deviceList_origin) {
        DEVICEList.clear();
        // Both lists are fresh copies, so later changes to the caller's list do not reach the
        // adapter.
        this.DeviceList_origin = new ArrayList<>(deviceList_origin);
        DEVICEList.addAll(new ArrayList<>(DeviceList_origin));
        notifyDataSetChanged();
    }

    public void setPhoto(int index, Device_Photo_Info temp) {
        // The index must be valid in both lists, or set throws IndexOutOfBoundsException. Every
        // row is then rebound.
        DEVICEList.set(index, temp);
        DeviceList_origin.set(index, temp);
        notifyDataSetChanged();
    }
}
