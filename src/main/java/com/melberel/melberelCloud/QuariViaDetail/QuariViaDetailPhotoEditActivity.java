/*
 * Manages the photo list of one device: it loads the list from intent extras or through
 * LoadImagesTask, and adds photos from the gallery (request 99) or the camera (request 66). A
 * picked or captured image's uri is posted to SwitchDispatchRunnable; a later result under request
 * 100 carrying "uri" and "timestamp" opens the note editor under request 106. Each 106 result is
 * merged into photoInfos, and the PhotoEditController is refreshed. Temporary files are tracked in
 * cameraImageUri, cropImageTempPath and tempPaths; these survive instance-state saves and are
 * deleted once the activity is finishing. Back press reports RESULT_OK only when a note result was
 * received.
 */
package com.melberel.melberelCloud.QuariViaDetail;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.text.StringFormatter;

import my.data.Device_Photo_Info;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import app.belvavan.LoadImagesListener;
import app.belvavan.LoadImagesTask;

import app.base.LocalizedActivity;

import app.dispatch2.SwitchDispatchRunnable;

import app.databinding.ListBinding;

import app.ui.PhotoAdapter;
import app.ui.PhotoEditActionListener;
import app.ui.PhotoEditController;

import app.dialog.RegularDialog;

import app.ui.callback.PermissionRequester;

import compat.ThemeResources;

public class QuariViaDetailPhotoEditActivity extends LocalizedActivity implements PhotoEditController.PhotoEditCallback {

    public String deviceId;
    public String networkId;
    public String hvId;

    public EzmAsyncTask asyncTask = null;
    /**
     * Static, so every instance posts to the same handler; the removeCallbacksAndMessages(null)
     * call in onStop clears messages posted by any instance.
     */
    public static Handler mainHandler = new Handler();

    /**
     * Set by each successful 106 result; onBackPressed uses it to choose the result.
     */
    public boolean photoEdited = false;
    /**
     * FileProvider uri of the camera output file in the cache directory; its last path segment is
     * the file name used to delete that file.
     */
    public Uri cameraImageUri = null;

    public ArrayList<Device_Photo_Info> photoInfos = new ArrayList<>();


    /**
     * Paths of files returned by the note editor in add mode; all are deleted in onStop once
     * finishing.
     */
    public ArrayList<String> tempPaths = new ArrayList<>();

    /**
     * Path of the file written from a bitmap when a capture result has no uri; deleted on a 100
     * result, on a cancelled 100 and on finish.
     */
    public String cropImageTempPath = null;

    public PhotoEditController photoController;

    public RegularDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this).logEvent("DeviceDtailEditphoto", null);

        ListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_org_tab_detail_photo_edit);

        photoController = new PhotoEditController(this, binding, this);
        binding.setViewModel(photoController);


        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, the adapter below is never attached and no photos load.
        if (bundle == null) return;

        deviceId = bundle.getString("deviceid");
        networkId = bundle.getString("networkid");
        hvId = bundle.getString("hvid");

        // set up the photo list
        photoController.adapter = new PhotoAdapter(new ArrayList<>());
        photoController.adapter.listener = new PhotoEditActionListener(photoController);
        photoController.recyclerView.setLayoutManager(new LinearLayoutManager(photoController.activity));
        photoController.recyclerView.setAdapter(photoController.adapter);

        // The spinner is turned off below only in the intent branch.
        photoController.showProgress(true);

        // All three lists are needed, and they are read in parallel up to idList's size, so
        // uriList and nameList must be at least as long. Entries with a null uri or path are
        // skipped, e.g. ids [a, b, c] with uris [u1, null, u3] give two photos.
        if (intent.hasExtra("uriList") && intent.hasExtra("imageIDList") && intent.hasExtra("imageNameList")) {

            // use the photo list passed in the intent

            ArrayList<Uri> uriList = new ArrayList<>();
            ArrayList<String> idList = new ArrayList<>();
            ArrayList<String> nameList = new ArrayList<>();

            uriList.addAll((ArrayList<Uri>) intent.getSerializableExtra("uriList"));
            idList.addAll((ArrayList<String>) intent.getSerializableExtra("imageIDList"));
            nameList.addAll((ArrayList<String>) intent.getSerializableExtra("imageNameList"));

            for (int i = 0; i < idList.size(); i++) {

                Uri uri = uriList.get(i);
                if (uri == null || uri.getPath() == null) continue;

                Device_Photo_Info pinfo = new Device_Photo_Info(idList.get(i), nameList.get(i), uri);
                photoInfos.add(pinfo);

            }


            photoController.setPhotos(photoInfos);
            photoController.updateButtonState(photoInfos.size());
            photoController.showProgress(false);

        } else if (asyncTask == null) {

            // start to fetch photos info
            LoadImagesListener listener = new LoadImagesListener(this, null);
            // The task is stored so that onStop can cancel it while it is still running.
            asyncTask = new LoadImagesTask(this, mainHandler, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri uri;

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 99: //open gallery
                case 66: //open camera
                    /*
                     * Get the Uri of the selected file
                     */
                    try {
                        // A leftover camera uri takes priority over the picker's data, for the
                        // gallery code 99 as well; reparsing its string gives a new Uri instance.
                        uri = (cameraImageUri != null) ? Uri.parse(cameraImageUri.toString()) : null;

                    } catch (NullPointerException e) {
                        uri = null;
                        e.printStackTrace();
                    }

                    // Falls back to the uri the gallery picker returned.
                    if (uri == null && data != null) {
                        uri = data.getData();

                    }
                    String scheme = null, displayName = null;
                    if (uri != null) {
                        try {
                            scheme = uri.getScheme();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                            displayName = uri.getLastPathSegment();
                        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                            String[] projection = {MediaStore.Images.ImageColumns.DISPLAY_NAME};
                            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

                            if (cursor != null && cursor.getCount() != 0) {

                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                                displayName = cursor.getString(columnIndex);

                            }

                            if (cursor != null) {
                                cursor.close();
                            }
                        }


                        if (displayName == null) {
                            String path = uri.getPath();
                            int idx = path.lastIndexOf('/');

                            if (idx != -1) {
                                path = path.substring(idx + 1);

                            }

                            String[] parts = path.split(":");
                            if (parts.length == 2) {
                                path = parts[1];
                            }

                        }
                        // Hands the uri string to SwitchDispatchRunnable with the code 8 on the
                        // main thread.
                        mainHandler.post(new SwitchDispatchRunnable(this, uri.toString(), 8));



                    } else {



                        // Used when neither the camera uri nor the intent gives a uri: the bitmap
                        // comes from the "data" extra, which a capture intent returns when it has
                        // no output uri.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");


                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        // The name follows the "yyyyMMdd_HHmmss" pattern, eight date digits, an
                        // underscore and six time digits, followed by ".jpg".
                        String imageName = sdf.format(new Date()) + ".jpg";
                        Uri savePath = EzmUtils.writeImageDataToTempFile(this, imageName, bitmap);

                        // Recorded so the file can be deleted after the 100 result, after its
                        // cancellation or on finish.
                        cropImageTempPath = savePath.getPath();


                            mainHandler.post(new SwitchDispatchRunnable(this, savePath.toString(), 8));



                    }

                    break;

                // The result carries its own uri, so the crop and camera temp files are deleted
                // first. The note editor then opens in add mode with the file name timestamp +
                // ".jpg", index 0 and no note.
                case 100:

                    if (cropImageTempPath != null) {
                        new File(cropImageTempPath).delete();
                        cropImageTempPath = null;
                    }

                    if (cameraImageUri != null) {
                        new File(getCacheDir(), cameraImageUri.getLastPathSegment()).delete();
                        cameraImageUri = null;
                    }

                    uri = Uri.parse(data.getStringExtra("uri"));

                    startNoteEdit(true, uri, StringFormatter.concat(data.getStringExtra("timestamp"), ".jpg"), 0, null);

                    break;

                case 106:

                    photoEdited = true;

                    /*
                     * get new image info
                     */
                    int editedIdx = data.getIntExtra("position", 0);
                    String imageID = null;
                    String desc = data.getStringExtra("description");

                    // New photos append to the end of the list. Their path goes into tempPaths so
                    // that finishing deletes the file. A null uri returns before the refresh, but
                    // photoEdited is already true.
                    if (data.getBooleanExtra("flag_add", false)) {

                        Uri imageUri = data.getParcelableExtra("uri");
                        imageID = data.getStringExtra("id");

                        if (imageUri == null) return;

                        tempPaths.add(imageUri.getPath());

                        // insert new image in the photo list
                        Device_Photo_Info pinfo = new Device_Photo_Info(imageID, desc, imageUri);
                        photoInfos.add(pinfo);

                    } else {
                        // update desc and refresh view
                        Device_Photo_Info pinfo = photoInfos.get(editedIdx);
                        // The stored object is changed in place; set puts back the same object.
                        pinfo.name = desc;
                        photoInfos.set(editedIdx, pinfo);
                    }


                    photoController.setPhotos(photoInfos);
                    photoController.updateButtonState(photoInfos.size());

                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {

            // Cancellations only clean up temp files: 66 deletes the camera target; 100 deletes
            // the crop file and then the camera file.
            switch (requestCode) {
                case 66:

                    if (cameraImageUri == null) return;

                    File imageTempFile = new File(getCacheDir(), cameraImageUri.getLastPathSegment());
                    imageTempFile.delete();
                    cameraImageUri = null;

                    break;

                case 100:

                    if (cropImageTempPath != null) {
                        new File(cropImageTempPath).delete();
                        cropImageTempPath = null;
                    }
                    if (cameraImageUri == null) return;
                    imageTempFile = new File(getCacheDir(), cameraImageUri.getLastPathSegment());
                    imageTempFile.delete();
                    cameraImageUri = null;

                    break;

                // QuariViaDetailBelvaVanEditActivity always returns RESULT_CANCELED from back
                // press, so leaving it in add mode lands here and deletes the file at the returned
                // uri.
                case 106:
                    if (!data.getBooleanExtra("flag_add", false)) return;
                    /*
                     * get new image info
                     */
                    uri = data.getParcelableExtra("uri");
                    if (uri != null) {

                        String path = uri.getPath();
                        File file = new File(path);
                        file.delete();

                    }

                    break;
            }

        } else {

            super.onActivityResult(requestCode, resultCode, data);

        }

    }

    @Override
    public void onBackPressed() {
        // Returns the launching intent with RESULT_OK only after a note result; otherwise the
        // result is not set.
        if (photoEdited)
            setResult(RESULT_OK, getIntent());

        finish();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Maps each permission to its grant result; a repeated permission keeps the last result.
        Map<String, Integer> perms = new HashMap<String, Integer>();

        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }

        switch (requestCode) {
            case 1:
                // Both storage permissions must appear in this result and be granted; only then
                // does the gallery picker open under request 99.
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != null
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 99);
                }

                break;

            case 123:
                // A granted camera permission launches the camera as if the permission had been
                // present from the start.
                if (perms.get(Manifest.permission.CAMERA) != null
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public final void launchCamera() {
        // Named by current milliseconds with ".png"; the file is only named here, and the capture
        // app writes it through EXTRA_OUTPUT.
        File imageFile = new File(getCacheDir(), (System.currentTimeMillis()) + ".png");

        // wrap File object into a content provider
        cameraImageUri = FileProvider.getUriForFile(this, "com.melberel.pelvato", imageFile);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // The result arrives as request 66, and cameraImageUri is then used to find this file.
        startActivityForResult(intent, 66);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the camera uri lets a 66 result that arrives after recreation find the output
        // file, and the two paths keep temp-file cleanup working.
        if (savedInstanceState.containsKey("cameraImageUri")) {
            cameraImageUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
        }
        if (savedInstanceState.containsKey("imageTempPaths")) {
            tempPaths = savedInstanceState.getStringArrayList("imageTempPaths");
        }
        if (savedInstanceState.containsKey("cropImageTempPath")) {
            cropImageTempPath = savedInstanceState.getString("cropImageTempPath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraImageUri != null) {
            outState.putString("cameraImageUri", cameraImageUri.toString());
        }
        // An empty list is not saved, and on restore the field keeps its initial empty list.
        if (!tempPaths.isEmpty()) {
            outState.putStringArrayList("imageTempPaths", tempPaths);
        }
        if (cropImageTempPath != null) {
            outState.putString("cropImageTempPath", cropImageTempPath);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // On finish the running load task is cancelled, pending messages are dropped and every
        // tracked temp file is deleted.
        if (isFinishing()) {
            // activity is finished, we have to stop all asynchronous tasks immediately
            if (asyncTask != null && !asyncTask.isFinished() && !asyncTask.isCanceled()) {
                asyncTask.cancel();

            }
            mainHandler.removeCallbacksAndMessages(null);
            for (String path : tempPaths) {
                new File(path).delete();
            }
            if (cropImageTempPath != null) {
                new File(cropImageTempPath).delete();
            }
            if (cameraImageUri != null) {
                new File(getCacheDir(), cameraImageUri.getLastPathSegment()).delete();
            }
        }
    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it was
     * missing and no rationale should be shown, and true otherwise.
     */
    public final boolean addMissingPermission(List<String> permissionsArr, String permission) {
        if (ThemeResources.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsArr.add(permission);
            // Check for Rationale Option
            if (!PermissionRequester.shouldShowRationale(this, permission))
                return false;
        }
        return true;
    }

    /**
     * Code 1 collects any missing storage permissions and code 123 collects the camera permission.
     * If any are missing they are requested under the same code, and onRequestPermissionsResult
     * answers that request. Otherwise the picker (result 99) or the camera (result 66) opens
     * directly.
     */
    public static void checkPermissionsAndPick(QuariViaDetailPhotoEditActivity action, int requestCode) {
        ArrayList<String> permissionsArr = new ArrayList<>();
        switch (requestCode) {
            case 1:
                if (!action.addMissingPermission(permissionsArr, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    action.addMissingPermission(permissionsArr, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    action.addMissingPermission(permissionsArr, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;

            case 123:
                action.addMissingPermission(permissionsArr, Manifest.permission.CAMERA);
        }
        if (permissionsArr.size() > 0) {
            PermissionRequester.requestPermissions(action, permissionsArr.toArray(new String[permissionsArr.size()]), requestCode);
        } else {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    action.startActivityForResult(intent, 99);
                    break;
                case 123:
                    action.launchCamera();
                    break;
            }
        }
    }

    /**
     * Builds the extras read by QuariViaDetailBelvaVanEditActivity.onCreate. metaData is the file
     * name in add mode and the image id in edit mode, and the result comes back as request 106.
     */
    public final void startNoteEdit(boolean isAdd, Uri uri, String metaData, int idx, String note){

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("networkid", networkId);
        bundle.putString("deviceid", deviceId);
        bundle.putString("hvid", hvId);
        bundle.putBoolean("flag_add", isAdd);
        bundle.putParcelable("uri", uri);
        intent.setClass(this, QuariViaDetailBelvaVanEditActivity.class);
        if (isAdd) {
            bundle.putString("filename", metaData);
        } else {
            bundle.putString("imageID", metaData);
            bundle.putString("note", note);
            bundle.putInt("position", idx);
        }


        intent.putExtras(bundle);
        startActivityForResult(intent, 106);

    }
}
