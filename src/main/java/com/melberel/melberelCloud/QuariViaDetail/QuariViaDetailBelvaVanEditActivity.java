/*
 * Shows one photo with an editable note and hands a result back to the activity that launched it,
 * which is QuariViaDetailPhotoEditActivity under request code 106. onCreate binds the layout to a
 * BelvaVanEditor presenter and copies the launch extras into public fields. In add mode it keeps
 * the file name; in edit mode it keeps the image id and list position and pre-fills the note
 * input. Back press finishes with RESULT_CANCELED, and in add mode the result carries the image
 * uri so the caller can delete that file. onStop, once the activity is finishing, stops the held
 * task and uploader and drops pending handler messages.
 */
package com.melberel.melberelCloud.QuariViaDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import com.melberel.pelvato.R;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import my.util.SimpleUploader;

import app.belvavan.BelvaVanDeletePhotoListener;
import app.belvavan.BelvaVanDeletePhotoTask;

import app.databinding.SimpleFormBinding;

import app.base.FragmentHostActivity;

import app.ui.BelvaVanEditor;

public class QuariViaDetailBelvaVanEditActivity extends FragmentHostActivity implements BelvaVanEditor.BelvaVanEditHost {

    public String networkId;
    public String deviceId;
    public String imageId;

    public boolean isAddMode;
    public int position = 0;


    public EzmAsyncTask uploadTask = null;
    public Handler mainHandler = new Handler();


    public String filename = null;
    public Uri imageUri = null;
    public String hvId;
    public SimpleUploader uploader = null;

    public BelvaVanEditor notePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_tab_detail_photo_note_edit);
        SimpleFormBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_org_tab_detail_photo_note_edit);
        // The presenter gets this activity twice, as context and as edit host, along with the
        // binding; setModel then lets the layout bind to it.
        notePresenter = new BelvaVanEditor(this, binding, this);
        binding.setModel(notePresenter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            networkId = bundle.getString("networkid");
            deviceId = bundle.getString("deviceid");
            hvId = bundle.getString("hvid");
            imageUri = bundle.getParcelable("uri");
            // The assignment inside the condition stores the flag; it defaults to true, so a
            // bundle without "flag_add" is handled as add mode.
            if (isAddMode = bundle.getBoolean("flag_add", true)) {
                filename = bundle.getString("filename", null);
            } else {
                imageId = bundle.getString("imageID");
                position = bundle.getInt("position");
                String note = bundle.getString("note");

                binding.searchInput.setText(note);
                if (note != null) {
                    // Places the cursor after the last character, e.g. note "abc" gives selection
                    // 3; skipped for a null note, which has no length.
                    binding.searchInput.setSelection(note.length());
                }
            }
        }


        // The preview comes from the passed uri in both modes; a null bitmap leaves the image view
        // as the layout defines it.
        if (imageUri != null) {
            Bitmap bm = EzmUtils.ConvertUriToBitmap(this, imageUri);
            if (bm != null) {
                binding.iconImage.setImageBitmap(bm);
            }

        }


    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        // Only add mode fills the intent; the caller's cancel branch for 106 returns early unless
        // "flag_add" is true, otherwise it deletes the file at this uri's path.
        if (isAddMode) {
            intent.putExtra("uri", imageUri);
            intent.putExtra("flag_add", isAddMode);
        }
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is really closing, not when it is merely stopped in
        // the background.
        if (isFinishing()) {
            // activity is finished, we have to stop all asynchronous tasks immediately
            if (uploadTask != null && !uploadTask.isFinished() && !uploadTask.isCanceled()) {
                uploadTask.cancel();
                uploadTask = null;
            }
            if (uploader != null) {
                uploader.abort();

            }
            mainHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Stores a new delete task only while no task is held in uploadTask, so at most one task is
     * referenced at a time; the task is given the shared main handler and a listener bound to this
     * activity.
     */
    public static void startDeletePhotoTask(QuariViaDetailBelvaVanEditActivity activity, int buttonId, String photoId) {
        if (activity.uploadTask == null) {
            BelvaVanDeletePhotoListener listener = new BelvaVanDeletePhotoListener(activity);
            BelvaVanDeletePhotoTask deleteTask = new BelvaVanDeletePhotoTask(activity, activity.mainHandler, listener, photoId);
            activity.notePresenter.setEditable(true);
            activity.uploadTask = deleteTask;
        }
    }


}
