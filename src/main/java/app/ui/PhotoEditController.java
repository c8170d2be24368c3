/*
 * Holds the views of a photo edit screen and updates them. setPhotos replaces the adapter's photo
 * lists, updateButtonState caps how many photos can be added, and showProgress blocks input while
 * work runs. The constructor maps binding views to fields and has the activity pad the divider for
 * the status bar. The constructor does not set the adapter, so it must be assigned before
 * setPhotos is called.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;

import java.util.ArrayList;
import java.util.List;

import my.data.Device_Photo_Info;
import my.BaseBinder;
import app.databinding.ListBinding;

public class PhotoEditController extends BaseBinder {
    public Activity activity;
    public PhotoAdapter adapter;
    public Button addPhotoButton;
    public ImageView backButton;
    public PhotoEditCallback callback;
    public RelativeLayout container;
    public RecyclerView recyclerView;

    public interface PhotoEditCallback {
    }

    /**
     * callback must be an QuariViaDetailPhotoEditActivity, because the constructor casts it.
     */
    public PhotoEditController(Activity activity, ListBinding listBinding, PhotoEditCallback callback) {
        this.container = listBinding.headerLayout;
        this.recyclerView = listBinding.recyclerView;
        this.backButton = listBinding.icon;
        this.addPhotoButton = listBinding.actionButton;
        this.callback = callback;
        this.activity = activity;
        View divider = listBinding.divider;
        ((QuariViaDetailPhotoEditActivity) callback).applyStatusBarPadding(divider,false);
    }

    public void setPhotos(List<Device_Photo_Info> photos) {
        PhotoAdapter adapter = this.adapter;
        // allPhotos gets its own copy of the input, and photos is refilled from another copy, so
        // the two lists do not share storage.
        adapter.photos.clear();
        adapter.allPhotos = new ArrayList<>(photos);
        adapter.photos.addAll(new ArrayList(adapter.allPhotos));
        // A full refresh is used because the whole list is replaced.
        adapter.notifyDataSetChanged();
    }

    public void updateButtonState(int count) {
        // The add button is enabled only below three photos. For example, count 2 enables it at
        // full alpha, and count 3 disables it at half alpha.
        boolean state = count < 3;
        float alpha = state ? 1.0f : 0.5f;
        this.addPhotoButton.setEnabled(state);
        this.addPhotoButton.setAlpha(alpha);
    }

    public void showProgress(boolean show) {
        this.container.setVisibility(show ? View.VISIBLE : View.GONE);
        // The back button stays disabled for as long as the progress container is visible.
        this.backButton.setEnabled(!show);
        if (show) {
            // FLAG_NOT_TOUCHABLE makes the window ignore touches while progress shows.
            // It must be cleared again when show is false.
            this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
