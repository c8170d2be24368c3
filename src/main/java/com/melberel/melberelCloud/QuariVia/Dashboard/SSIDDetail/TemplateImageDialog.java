/*
 * Shows the template images in a full-screen bottom dialog, with a two-column grid driven by
 * TemplateImageAdapter, and relays the adapter's select, delete and upload events to the Callback
 * passed in. Data arrives through updateList, which also hides the loading overlay. Deletion is a
 * round trip: deleteImage asks the Callback, and onDeleteImageCallback removes the item only on
 * success. The isSelectImage flag, reset by show and set by selectImage, decides whether a
 * dismissal is reported as a cancel.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.Image;

import java.util.ArrayList;
import java.util.List;

public class TemplateImageDialog implements TemplateImageAdapter.OnCallback{
    interface Callback{
        void onCancelImageDialog();
        void deleteImage(String imageId);
        void uploadImage();
        void selectImage(Bitmap bitmap);
    }

    private Dialog mDialog;
    private Callback mCallback;
    private RecyclerView rv;
    private ConstraintLayout clLoading;
    private TemplateImageAdapter mAdapter;
    private List<Image> mImageList;
    /**
     * True once an image was picked during the current showing, so the dismiss that follows is not
     * reported as a cancel.
     */
    private boolean isSelectImage = false;



    TemplateImageDialog(Context context, Callback callback) {
        mCallback = callback;
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_template_image);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        // Every dismissal passes through here, whether it comes from the back key, an outside
        // touch, the cancel controls or a selection.
        mDialog.setOnDismissListener(dialog -> {
            if (!isSelectImage) {
                mCallback.onCancelImageDialog();
            }
        });
        // Back is consumed and routed through close so it dismisses the same way as the cancel
        // controls.
        mDialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            }
            return false;
        });

        ConstraintLayout clEmpty = mDialog.findViewById(R.id.cl_empty);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);

        clEmpty.setOnClickListener(view -> close());
        tvCancel.setOnClickListener(view -> close());

        initViews();
        initValues();
        setListeners();
        // Stretches the window to full screen with a transparent background so the layout itself
        // draws the bottom sheet; a missing window is thrown and logged, which leaves the default
        // sizing.
        try {
            Window window = mDialog.getWindow();

            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initViews(){
        rv = mDialog.findViewById(R.id.recycler_view);
        clLoading = mDialog.findViewById(R.id.cl_loading);
    }

    private void initValues(){
        mImageList = new ArrayList<>();
        // The adapter copies this list, so from here on the dialog's list and the adapter's list
        // are separate.
        mAdapter = new TemplateImageAdapter(this, mImageList);
        rv.setLayoutManager(new GridLayoutManager(mDialog.getContext(), 2, GridLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
    }

    /**
     * Copies the images into the dialog's own list and hands it to the adapter, which puts the
     * upload tile in front; loading is then hidden because the data has arrived.
     */
    public void updateList(List<Image> imageList){
        mImageList.clear();
        mImageList.addAll(new ArrayList<>(imageList));
        mAdapter.updateList(mImageList);
        showLoading(false);
    }

    private void setListeners(){

    }


    public void show(){
        isSelectImage = false;
        mDialog.show();
    }



    private void close(){
        mDialog.dismiss();
    }



    @Override
    public void selectImage(Bitmap bitmap) {
        // Set before forwarding and closing so the dismiss listener skips onCancelImageDialog.
        isSelectImage = true;
        mCallback.selectImage(bitmap);
        close();
    }

    @Override
    public void uploadImage() {
        mCallback.uploadImage();
    }

    @Override
    public void deleteImage(String imageId) {
        mCallback.deleteImage(imageId);
    }

    /**
     * Called by the owner after a delete request; on failure the grid is left unchanged.
     */
    void onDeleteImageCallback(boolean success, String deleteId){
        if(success){
            mAdapter.deleteItem(deleteId);
        }
    }


    public void showLoading(boolean isShow) {
        Window window = mDialog.getWindow();

        if (isShow) {
            clLoading.setVisibility(View.VISIBLE);
            if(window != null){
                // FLAG_NOT_TOUCHABLE stops touches from reaching the dialog while the loading
                // overlay is shown, and the else branch clears it again.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } else {
            clLoading.setVisibility(View.INVISIBLE);
            if(window != null){
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

}
