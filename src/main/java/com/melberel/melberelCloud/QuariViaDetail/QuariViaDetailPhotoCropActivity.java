/*
 * Shows the image named by the intent's "uri" extra in a CropLayout and saves either the cropped
 * area or the whole image. onResume loads the image through loadImageWhenReady, and the paused
 * flag set by onPause and onResume stops loading while the activity is in the background. Both
 * save paths end in saveCroppedBitmap, which hands the bitmap to a BitmapSaveRunnable on a new
 * thread.
 */
package com.melberel.melberelCloud.QuariViaDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.base.FragmentHostActivity;
import app.registration.SwitchRunnable;

import bitmap.BitmapSaveRunnable;

import com.melberel.pelvato.R;
import com.takusemba.cropme.CropLayout;

import my.util.EzmUtils;

import com.takusemba.cropme.OnCropListener;
import androidx.core.view.ViewCompat;

public class QuariViaDetailPhotoCropActivity extends FragmentHostActivity implements View.OnClickListener {
    /**
     * Result code sent back when the user cancels.
     */
    public static final int CANCEL_RESULT_CODE = 0;

    public CropLayout cropLayout;
    public Uri imageUri;
    /**
     * Set after a successful whole-image save; from then on onClick ignores every button.
     */
    public boolean selectAll = false;
    public boolean paused = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_org_tab_detail_photo_crop);
        View toolbar = findViewById(R.id.toolbar);
        applyStatusBarPadding(toolbar, false);
        cropLayout = (CropLayout) findViewById(R.id.crop_view);

        Intent intent = getIntent();
        String uriStr = intent.getStringExtra("uri");
        imageUri = uriStr == null ? null : Uri.parse(uriStr);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (imageUri != null) {
            loadImageWhenReady();
        }
    }

    @Override
    public void onClick(View view) {
        if (selectAll) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_save:
        // When the image is off the frame, the error toast is shown and nothing is cropped.
        if (cropLayout.isOffFrame()) {
                    Toast.makeText(this, R.string.quarivia_devicedetail_crop_image_error_off_frame, Toast.LENGTH_SHORT).show();
                    return;
        }
        // The listener removes itself on both success and failure, so repeated saves do not pile
        // up listeners; only a success saves the bitmap.
        cropLayout.addOnCropListener(new OnCropListener() {
            public void onSuccess(Bitmap bitmap) {
                cropLayout.removeOnCropListener(this);
                saveCroppedBitmap(bitmap);
            }

            public void onFailure(Exception e) {
                cropLayout.removeOnCropListener(this);
            }
        });
        cropLayout.crop();
                return;
            case R.id.tv_cancel:
                setResult(CANCEL_RESULT_CODE);
                finish();
                return;
            case R.id.tv_selectall:
                // selectAll is set only when the image could be read, so a failed read leaves
                // every button usable.
                if (saveCroppedBitmap(null)) {
                    selectAll = true;
                }
                return;
            default:
                return;
        }
    }

    public final void loadImageWhenReady() {
        // Skips loading while paused or finishing; onResume calls this again when the activity
        // returns.
        if (paused || isFinishing()) {
            return;
        }
        // Until the crop layout is laid out, this retries every 300 ms.
        if (ViewCompat.isLaidOut(cropLayout)) {
            cropLayout.setUri(imageUri);
        } else {
            // crop layout not ready yet, retry later
            cropLayout.postDelayed(new SwitchRunnable(this, 1), 300);
        }
    }

    /**
     * A null bitmap means the whole image, decoded from imageUri; when that fails, a toast is
     * shown and false is returned. Otherwise the crop layout is disabled and the save runs on a
     * new thread, and true is returned.
     */
    public final boolean saveCroppedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = imageUri == null ? null : EzmUtils.ConvertUriToBitmap(this, imageUri);
            if (bitmap == null) {
                Toast.makeText(this, "something wrong with the image.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        cropLayout.setEnabled(false);
        new Thread(new BitmapSaveRunnable(this, bitmap, 8)).start();
        return true;
    }

}
