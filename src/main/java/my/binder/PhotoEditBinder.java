/*
 * Binds a photo-edit screen that lists photos in a RecyclerView and turns taps into calls on a
 * PhotoEditCallback. initList builds the adapter and maps each row's delete or edit tap to a
 * callback with the row position and image ID. initList must run before setAdapterData or
 * setAdapterPhoto, because both use the adapter it creates. showProcessing shows a loading layout
 * and blocks touches on the whole window, and setButtonStatus enables the camera button only while
 * the list holds fewer than three photos.
 */
package my.binder;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.databinding.PhotoEditBinding;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

import my.BaseBinder;
import my.data.Device_Photo_Info;

public class PhotoEditBinder extends BaseBinder {

    private RelativeLayout layout_photo_loading ;
    private RecyclerView recyclerview_photo ;
    private ImageView btn_back ;
    private Button mCamera;

    private PhotoEditCallback callback ;
    private Activity context ;

    private QuariViaDetailPhotoEditAdapter mAdapter;

    public interface PhotoEditCallback {
        void tryClickBack() ;
        void tryClickCamera() ;
        void tryDeletePhoto(int position, String imageID) ;
        void tryUpdatePhotoAndNote(int position, String imageID, String note) ;
    }

    /**
     * The Activity is stored because showProcessing needs its window and initList uses it as the
     * layout manager's context.
     */
    public PhotoEditBinder(Activity activ_contextPackageMgr, PhotoEditBinding binding, PhotoEditCallback callback) {

        layout_photo_loading = binding.layoutLoading;
        recyclerview_photo = binding.recyclerviewPhoto;
        btn_back = binding.btnBack;
        mCamera = binding.btnPhotoCamera;


        this.callback = callback ;
        this.context = activ_contextPackageMgr ;

    }



    public void initList() {
        // The adapter starts with an empty list; rows arrive later through setAdapterData.
        mAdapter = new QuariViaDetailPhotoEditAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new QuariViaDetailPhotoEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String imageID) {

                // The id of the tapped view picks the action. A tap on a view whose id is neither
                // tv_delete nor tvEdit does nothing.
                switch (view.getId()){
                    case R.id.tv_delete:
                        callback.tryDeletePhoto(position, imageID);
                        break;
                    case R.id.tvEdit:
                        // the edit view carries the note's TextView as its tag
                        TextView textView = (TextView)view.getTag();
                        // The note is read when the tap happens, so it is whatever text the tagged
                        // TextView shows at that moment.
                        String note = textView.getText().toString();
                        callback.tryUpdatePhotoAndNote(position, imageID, note);
                        break;

                }
            }


        });
        recyclerview_photo.setLayoutManager(new LinearLayoutManager(context));
        recyclerview_photo.setAdapter(mAdapter);


    }

    public void clickBtnBack() {
        callback.tryClickBack();

    }

    public void clickBtnAddPhoto() {
        callback.tryClickCamera();
    }

    public void showProcessing(boolean isprocessing) {
        layout_photo_loading.setVisibility(isprocessing?View.VISIBLE:View.GONE);
        btn_back.setEnabled(!isprocessing);
        if (isprocessing) {
            // FLAG_NOT_TOUCHABLE makes the window ignore every touch, not just the back button.
            // Only showProcessing(false) clears it, so each true call must be paired with a later
            // false call, or the screen stays unresponsive.
            context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void setAdapterData(List<Device_Photo_Info> list) {
        mAdapter.setData(list);
    }

    public void setAdapterPhoto(int position, Device_Photo_Info photo_info) {
        mAdapter.setPhoto(position, photo_info);
    }

    /**
     * For example, a list size of 2 enables the button at full opacity, while 3 or more disables
     * it and dims it to half.
     */
    public void setButtonStatus(int list_size) {

        boolean is_enable = false;
        if (list_size < 3) {
            //Enable
            is_enable = true;
        }
        else {
            //Disable
            is_enable = false;
        }
        // Half opacity is the visual cue that the button is disabled.
        float alpha = is_enable ? 1.0f : 0.5f;
        mCamera.setEnabled(is_enable);
        mCamera.setAlpha(alpha);
    }

}
