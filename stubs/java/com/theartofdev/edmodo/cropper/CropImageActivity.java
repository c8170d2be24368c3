// Stand-in for com.theartofdev.edmodo:android-image-cropper's CropImageActivity (served by no registry).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image given as {@link CropImage#CROP_IMAGE_EXTRA_SOURCE} and writes the crop to the
 * options' output uri. It answers RESULT_OK with the result, 204 with the error, or
 * RESULT_CANCELED on back.
 */
public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    private Uri source;
    private CropImageOptions options;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        bundle.setClassLoader(CropImageOptions.class.getClassLoader());
        source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) {
            options = new CropImageOptions();
        }
        cropImageView = new CropImageView(this);
        cropImageView.setOptions(options);
        try {
            cropImageView.setImageBitmap(decode());
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        LinearLayout bar = new LinearLayout(this);
        if (options.allowFlipping) {
            Button flip = button("\u21C4");
            flip.setOnClickListener(v -> cropImageView.flipImageHorizontally());
            bar.addView(flip, new LinearLayout.LayoutParams(0, -2, 1));
        }
        CharSequence title = options.cropMenuCropButtonTitle != null ? options.cropMenuCropButtonTitle : getString(android.R.string.ok);
        Button done = button(title);
        done.setOnClickListener(v -> crop());
        bar.addView(done, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    private Button button(CharSequence text) {
        Button button = new Button(this);
        button.setText(text);
        if (options.activityMenuIconColor != 0) {
            button.setTextColor(options.activityMenuIconColor);
        }
        return button;
    }

    /**
     * Decodes the source, halving its size until both sides fit in MAX_SIDE.
     */
    private Bitmap decode() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, decode);
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + source);
            }
            return bitmap;
        }
    }

    private void crop() {
        Uri uri = options.outputUri;
        try (OutputStream out = "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath()) : getContentResolver().openOutputStream(uri)) {
            cropImageView.getCroppedImage().compress(options.outputCompressFormat, options.outputCompressQuality, out);
            finishWith(RESULT_OK, uri, null);
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, uri, error));
        setResult(resultCode, data);
        finish();
    }
}
