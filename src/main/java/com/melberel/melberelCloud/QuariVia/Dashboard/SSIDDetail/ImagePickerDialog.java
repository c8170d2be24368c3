/*
 * Shows a full-screen bottom dialog with a two-column grid of images backed by ImageAdapter, plus
 * loading and cancel handling. setImages rebuilds the adapter list as an upload entry followed by
 * the given images and ends loading, while removeImage drops one entry by id and refreshes the
 * upload entry. The dismissed flag separates closes made through the private dismiss() from closes
 * by back key or outside touch. Only the latter, and only while the loading view is not visible,
 * report onCancelled to the listener.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Image;

import app.dashboard.handlers.DialogKeyListener;
import app.ssid.SsidUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerDialog implements ImageAdapter.ImageAdapterListener {
    public RecyclerView recyclerView;
    public ConstraintLayout loadingView;
    public List<Image> images;
    public Dialog dialog;
    public ImageAdapter adapter;

    public ImagePickerListener listener;

    /**
     * Set by dismiss() just before closing and cleared by the dismiss listener; show() also resets
     * it so a value left by an earlier close cannot swallow the next one.
     */
    public boolean dismissed = false;

    public interface ImagePickerListener {
        void onImageLoaded(Bitmap bitmap, String id);
        void onImageDeleted(String id);
        void onCancelled();
        void onUploadRequested();
    }

    public ImagePickerDialog(@NonNull Context context, ImagePickerListener _listener) {
        this.listener = _listener;

        this.dialog = new Dialog(context, R.style.BottomDialog);
        this.dialog.setContentView(R.layout.dialog_template_image);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnDismissListener(dialog -> {
            // Closes by the cancel text or the empty area go through dismiss() and so never reach
            // onCancelled.
            if (this.dismissed || this.loadingView.getVisibility() == View.VISIBLE) {
                this.dismissed = false;
                return;
            }
            dismiss();
            this.listener.onCancelled();
        });
        this.dialog.setOnKeyListener(new DialogKeyListener(this, 1));

        ConstraintLayout cl_empty = (ConstraintLayout) this.dialog.findViewById(R.id.cl_empty);
        TextView tv_cancel = (TextView) this.dialog.findViewById(R.id.tv_cancel);
        cl_empty.setOnClickListener(listener -> dismiss());
        tv_cancel.setOnClickListener(listener -> dismiss());

        this.recyclerView = this.dialog.findViewById(R.id.recycler_view);
        this.loadingView = this.dialog.findViewById(R.id.cl_loading);

        this.images = new ArrayList<>();
        // The adapter copies this still-empty list, so the two lists are separate from here on and
        // setImages fills both.
        this.adapter = new ImageAdapter(this, this.images);

        this.recyclerView.setLayoutManager(new GridLayoutManager(this.dialog.getContext(), 2, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);

        // A missing window is turned into an exception that is only logged, so construction still
        // completes with default window settings.
        try{
            Window regionWindow = this.dialog.getWindow();
            if (regionWindow != null) {
                regionWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                regionWindow.setBackgroundDrawableResource(android.R.color.transparent);
                regionWindow.getAttributes().windowAnimations = R.style.Animation_bottom_top;
            } else {
                throw new NullPointerException();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void removeImage(boolean isSuccess, String id) {
        if (isSuccess) {
            ImageAdapter adapter = this.adapter;
            int index = -1;
            // Only the first entry whose id equals the given id is removed; an unknown id, or
            // isSuccess false, changes nothing.
            for (Image image : adapter.images) {
                if (image.id.equals(id)) {
                    index = adapter.images.indexOf(image);
                    break;
                }
            }
            if (index >= 0) {
                adapter.images.remove(index);
                adapter.notifyItemRemoved(index);
                // The payload is the new item count, but onBindViewHolder with payloads is not
                // overridden, so RecyclerView rebinds through the two-argument version and the
                // payload goes unused. Position 0 is rebound so the upload tile recomputes its
                // limit: removing one of 5 images leaves 4 and re-enables it.
                adapter.notifyItemChanged(index, Integer.valueOf(adapter.getItemCount()));
                adapter.notifyItemChanged(0);
            }
        }
    }

    public void setImages(List<Image> images) {
        this.images.clear();
        SsidUtils.addAllTo(images, this.images);

        List<Image> adapterImages = this.adapter.images;
        if (adapterImages == null) {
            this.adapter.images = new ArrayList<>();
        } else {
            adapterImages.clear();
        }
        // Empty entry shown as the upload tile
        this.adapter.images.add(new Image());
        if (this.images != null) {
            this.adapter.images.addAll(this.images);
        }
        this.adapter.notifyDataSetChanged();

        // Ending loading here also clears FLAG_NOT_TOUCHABLE, so the new grid can be tapped.
        this.setLoading(false);
    }

    public void show() {
        this.dismissed = false;
        this.dialog.show();
    }

    public void setLoading(boolean status) {
        Window window = this.dialog.getWindow();

        if (status) {
            this.loadingView.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the dialog window ignore touches, and while this view is
            // visible the dismiss listener reports no cancel.
            if (null != window) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                );
            }
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            this.loadingView.setVisibility(View.INVISIBLE);
            if (null != window) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    private void dismiss() {
        this.dismissed = true;
        this.dialog.dismiss();
    }
}
