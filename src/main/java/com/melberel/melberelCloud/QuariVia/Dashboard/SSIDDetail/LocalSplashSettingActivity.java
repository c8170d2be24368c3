/*
 * Screen for editing a local splash page. It takes org, network, SSID, template id and captive
 * type from the launching intent, then asks a TemplateManager to load templates and images and
 * reports back through the callback methods below. Form fields and the logo are merged into the
 * markup held in html through the manager, and the result is shown in a WebView preview. Logos are
 * picked from the gallery, cropped into a cache file and uploaded. Failed template loads, uploads
 * and saves all draw on one retryCount, and a loading overlay blocks touches while requests run.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.base.LocalizedActivity;
import app.click.ClickDispatcher;
import app.dashboard.CheckedChangeDispatcher;
import app.dashboard.CheckedChangeListener;
import app.dashboard.TouchFocusHandler;
import app.dashboard.handlers.ActionClickListener;
import app.dialog.RegularDialog;
import app.dispatch.DispatchRunnable;
import app.ssid.ClickListener;
import ssid.FormTextWatcher;
import app.ssid.SplashClickListener;
import app.ssid.SplashDialogClickListener;
import app.ssid.SplashRunnable;
import app.ui.callback.PermissionRequester;

import compat.ThemeResources;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.SplashPageTemplate;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.view.CustomEditText;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;

public class LocalSplashSettingActivity extends LocalizedActivity implements ImagePickerDialog.ImagePickerListener, TemplateManager.TemplateManagerCallback
{
    public TemplateManager presenter;
    public ImagePickerDialog imagePresenter;
    public String orgId;
    public String hvId;
    public String networkId;
    public String ssidId;
    public String templateId;
    public String captiveType;
    /**
     * Single retry budget shared by template loading, logo upload and saving. It is set to 2 in
     * onCreate, and each retry below decrements it, so retries on one path reduce those left for
     * the others.
     */
    public int retryCount;
    public RegularDialog dialog;
    public Handler handler;
    public Runnable splashRunnable;
    /**
     * Templates keyed by captive type; only the list under the current captiveType is copied into
     * templateList.
     */
    public HashMap<String, List<SplashPageTemplate>> templateMap = new HashMap<>();
    public List<SplashPageTemplate> templateList = new ArrayList<>();
    /**
     * Style strings in the same order as templateList, one per template.
     */
    public ArrayList<String> templateStyles = new ArrayList<>();
    /**
     * Set when a picked image is sent to the cropper and read back when the crop result (code 203)
     * returns.
     */
    public Uri cropImageUri = null;

    // Components
    public NestedScrollView scrollView;
    public ConstraintLayout loadingLayout;
    public TextView cancelButton;
    public TextView changeButton;
    public LinearLayout templateLayout;
    public TextView templateText;
    public SwitchCompat logoSwitch;
    public LinearLayout imageLayout;
    public TextView changeImageButton;
    public ImageView logoView;
    public CustomEditText titleEdit;
    public CustomEditText messageEdit;
    public LinearLayout buttonLayout;
    public CustomEditText buttonEdit;
    public CheckBox termsCheck;
    public WebView webView;

    /**
     * Current page markup. applyTemplateText and setLogoImage rewrite it, showPreview renders it,
     * and saveTemplate sends it.
     */
    public String html;
    public String placeholder = "";
    /**
     * applySettings returns without doing anything until this is true.
     */
    public boolean ready = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window instead of resizing it, so the keyboard does not shrink the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_local_splash_setting);
        scrollView = findViewById(R.id.sv);
        loadingLayout = findViewById(R.id.cl_loading);
        cancelButton = findViewById(R.id.tv_cancel);
        changeButton = findViewById(R.id.tv_change);
        templateLayout = findViewById(R.id.ll_template);
        templateText = findViewById(R.id.tv_template);
        logoSwitch = findViewById(R.id.sw_logo);
        imageLayout = findViewById(R.id.ll_image);
        changeImageButton = findViewById(R.id.tv_change_image);
        logoView = findViewById(R.id.iv_logo);
        titleEdit = findViewById(R.id.et_title);
        messageEdit = findViewById(R.id.et_message);
        buttonLayout = findViewById(R.id.ll_button);
        buttonEdit = findViewById(R.id.et_button);
        termsCheck = findViewById(R.id.cb_terms);
        webView = findViewById(R.id.wv);

        cancelButton.setOnClickListener(new SplashDialogClickListener(this, 0));
        changeButton.setOnClickListener(new ClickDispatcher(this, 26));
        templateLayout.setOnClickListener(new ClickListener(this, 1));
        changeImageButton.setOnClickListener(new SplashClickListener(this, 0));
        logoSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
        FormTextWatcher formTextWatcher = new FormTextWatcher(this);
        // The title, message and button fields share one FormTextWatcher instance.
        titleEdit.addTextChangedListener(formTextWatcher);
        messageEdit.addTextChangedListener(formTextWatcher);
        buttonEdit.addTextChangedListener(formTextWatcher);
        termsCheck.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 3));
        webView.setOnTouchListener(TouchFocusHandler.splashHandler);

        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        hvId = intent.getStringExtra("hvId");
        networkId = intent.getStringExtra("networkId");
        ssidId = intent.getStringExtra("KEY_PARAM_SSID_ID");
        templateId = intent.getStringExtra("KEY_PARAM_TEMPLATE_ID");
        captiveType = intent.getStringExtra("KEY_PARAM_CAPTIVE_TYPE");

        // Social login pages have no button
        buttonLayout.setVisibility(captiveType.equals("social_login") ? View.GONE : View.VISIBLE);

        // Init Variable
        retryCount = 2;
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate.
        handler = new Handler();
        splashRunnable = new SplashRunnable(this, 1);
        imagePresenter = new ImagePickerDialog(this, this);

        // The overlay goes up before the requests start, so the screen stays blocked until a
        // callback calls setLoading(false).
        setLoading(true);
        presenter = new TemplateManager(this, this, orgId, hvId, networkId);
        presenter.loadTemplates();
        presenter.loadImages();
    }

    /**
     * true shows the overlay and sets FLAG_NOT_TOUCHABLE so the window ignores all touches. false
     * hides the overlay with INVISIBLE, which keeps its layout space, and clears the flag.
     */
    public final void setLoading(boolean loading) {
        if (loading)
        {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else
        {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 matches the permission request in pickImage. Only a granted read-storage
        // permission resumes picking, and it always resumes with request code 1000.
        if (requestCode == 100 && ThemeResources.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickImage(1000);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Drives the pick, crop and upload chain. A successful pick (1000) prepares an empty cache
     * file and launches the cropper with code 203. A successful 203 uploads the cropped file. Any
     * non-OK 203 result takes the second branch, so the resultCode 204 branch is only reached for
     * other request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 203:
                    // The picker's spinner stays on until the upload result or the missing-file
                    // path turns it off.
                    imagePresenter.setLoading(true);
                    new Thread(() -> {
                        // The cropped file is checked off the main thread and uploaded from the main
                        // looper. A missing file only clears the picker's loading state.
                        File file = new File(cropImageUri.getPath());
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (file.exists()) {
                                presenter.uploadLogoFile(file);
                            } else {
                                imagePresenter.setLoading(false);
                            }
                        });
                    }).start();
                    break;
                case 1000:
                    Uri imageUri = data.getData();
                    boolean failed = false;

                    try {
                        // Create an empty crop file in cache
                        File path = new File(getCacheDir(), "images");
                        if (!path.exists()) {
                            // Creates cache/images the first time it is needed.
                            path.mkdirs();
                        }
                        File image = new File(path + "/crop.png");
                        // Deleting and then reopening the stream leaves a fresh zero-length
                        // crop.png for the cropper to write into.
                        image.delete();

                        FileOutputStream stream = new FileOutputStream(image.getAbsolutePath());
                        stream.flush();
                        stream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        // Any IOException while creating the file skips launching the cropper; the
                        // pick is then dropped without feedback to the user.
                        failed = true;
                    }

                    //Start cropped image
                    if (!failed)
                    {
                        // Crop output target
                        File path = new File(getCacheDir(), "images");
                        // Same cache path as created above; the cropper writes its output here,
                        // and case 203 reads it back through cropImageUri.
                        cropImageUri = Uri.fromFile(new File(path + "/crop.png"));

                        // The options give white menu, border, corner and guideline colours, turn
                        // off flipping and write WEBP output to cropImageUri.
                        CropImageOptions compressResult = new CropImageOptions();
                        compressResult.cropMenuCropButtonTitle = getString(R.string.Done);
                        compressResult.activityMenuIconColor = ThemeResources.ColorResolver.getColor(this, R.color.textWhite);
                        compressResult.borderLineColor = ThemeResources.ColorResolver.getColor(this, R.color.textWhite);
                        compressResult.borderCornerColor = ThemeResources.ColorResolver.getColor(this, R.color.textWhite);
                        compressResult.guidelinesColor = ThemeResources.ColorResolver.getColor(this, R.color.textWhite);
                        compressResult.allowFlipping = false;
                        compressResult.outputUri = cropImageUri;
                        compressResult.outputCompressFormat = Bitmap.CompressFormat.WEBP;
                        compressResult.validate();
                        compressResult.validate();

                        // Explicit intent to the library's CropImageActivity. The source URI and
                        // options travel inside a bundle under CROP_IMAGE_EXTRA_BUNDLE, and the
                        // result returns with code 203.
                        Intent cropIntent = new Intent();
                        cropIntent.setClass(this, com.theartofdev.edmodo.cropper.CropImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", compressResult);
                        cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                        startActivityForResult(cropIntent, 203);
                    }
                    break;
            }
        }
        else if (requestCode == 203)
        {
            // No logo shown yet: run the delayed task after 200ms
            if (logoView.getDrawable() == null)
                new Handler().postDelayed(new SplashRunnable(this, 0), 200);
        }
        else if (resultCode == 204)
        {
            // The logo view is cleared before the crop error carried in CROP_IMAGE_EXTRA_RESULT is
            // printed.
            logoView.setImageDrawable(null);

            // Error
            CropImage.ActivityResult result = data != null
                    ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                    : null;
            result.getError().printStackTrace();
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the loaded map, then appends the templates for the current captiveType to
     * templateList and their styles to templateStyles. With at least one style it posts
     * DispatchRunnable 21 on the main looper. With none it reloads while retries remain, otherwise
     * it just drops the loading overlay.
     */
    @Override
    public void onTemplatesLoaded(HashMap<String, List<SplashPageTemplate>> data) {
        templateMap.clear();
        templateMap.putAll(new HashMap<>(data));
        List<SplashPageTemplate> templates = templateMap.get(captiveType);
        if (templates != null && templates.size() > 0)
            templateList.addAll(templates);

        for (SplashPageTemplate template : templateList)
            templateStyles.add(template.style);

        if (templateStyles.size() > 0) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 21));
        } else {
            if (retryCount > 0) {
                retryCount--;
                presenter.loadTemplates();
            } else {
                setLoading(false);
            }
        }
    }

    @Override
    public void onTemplateResult(boolean success, String msg) {
        // A failed result with retries left opens the delete-image confirmation and passes msg as
        // the image id. retryCount is not decremented here.
        if (!success && retryCount > 0)
            onImageDeleted(msg);
    }

    @Override
    public void onUploadRequested() {
        pickImage(1000);
    }

    /**
     * On success the images are reloaded; they arrive in onImagesLoaded and go to the picker. On
     * failure the same file is uploaded again while retries remain; otherwise only the picker's
     * spinner is cleared.
     */
    @Override
    public void onUploadResult(boolean success, File file) {
        if (success) {
            presenter.loadImages();
        } else if (retryCount > 0) {
            retryCount--;
            presenter.uploadLogoFile(file);
        } else {
            imagePresenter.setLoading(false);
        }
    }

    @Override
    public void onImagesLoaded(List<Image> data) {
        imagePresenter.setImages(data);
    }

    @Override
    public void onImageDeleted(String imageId) {
        String title = getString(R.string.Delete);
        String msg = getString(R.string.DeleteImageAlertMessage);
        String yes = getString(R.string.YES);
        String cancel = getString(R.string.Cancel);
        // YES hands imageId to ActionClickListener and Cancel goes to SplashClickListener. The
        // dialog is kept in the field and cannot be dismissed by cancelling.
        dialog = new RegularDialog(this, title, msg, yes, new ActionClickListener(this, imageId, 2), cancel, new SplashClickListener(this, 1));
        dialog.setCancelableFlag(false);
        dialog.dialog.show();
    }

    @Override
    public void onCancelled() {
        // If picking ends with no logo showing, the switch is turned off so it matches the empty
        // logo view.
        if (logoView.getDrawable() == null)
            logoSwitch.setChecked(false);
    }

    /**
     * Shows the unscaled bitmap, then scales only the size handed to the template so the logo fits
     * 150 x 50 while keeping its aspect ratio. For 300x60 the ratios are 2 and 1.2, giving 150 x
     * round(60/2) = 150x30. For 100x100 the ratios are 0.67 and 2, giving round(100/2) x 50 =
     * 50x50. Images within 150x50 keep their own size.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap, String imageId) {
        logoView.setImageDrawable(null);
        logoView.setImageBitmap(bitmap);

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int[] size = new int[]{imageWidth, imageHeight};

        // Fit the logo into 150 x 50
        if (imageWidth > 150 || imageHeight > 50) {
            float ratioWidth = imageWidth / 150f;
            float ratioHeight = imageHeight / 50f;
            if (ratioWidth > ratioHeight) {
                size[0] = 150;
                size[1] = Math.round(imageHeight / ratioWidth);
            } else {
                size[0] = Math.round(imageWidth / ratioHeight);
                size[1] = 50;
            }
        }

        html = presenter.setLogoImage(html, imageId, size);
        showPreview(html);
    }

    /**
     * Success sets result code 10000 and runs SplashRunnable 2 after 250 ms. Failure retries
     * saveTemplate with the same style while retries remain.
     */
    @Override
    public void onPostResult(boolean success, int data, String style) {
        if (success) {
            setLoading(false);
            setResult(10000, new Intent());
            new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this, 2), 250);
        } else {
            if (retryCount > 0) {
                retryCount--;
                saveTemplate(style);
            } else {
                setLoading(false);
            }
        }
    }

    /**
     * Same as onPostResult, except that success finishes the activity after 250 ms.
     */
    @Override
    public void onPatchResult(boolean success, String style, String msg) {
        if (success) {
            setLoading(false);
            setResult(10000, new Intent());
            new Handler(Looper.getMainLooper()).postDelayed(() -> finish(), 250);
        } else {
            if (retryCount > 0) {
                retryCount--;
                saveTemplate(style);
            } else {
                setLoading(false);
            }
        }
    }

    /**
     * Without read-storage permission it only requests the permission (code 100) and returns. The
     * grant callback then calls this again with 1000, whatever option was first passed.
     */
    public final void pickImage(int option) {
        boolean permitted = false;

        if(ThemeResources.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permitted = false;
            PermissionRequester.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        } else {
            permitted = true;
        }

        if (permitted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES,mimeTypes);
            startActivityForResult(intent, option);
        }
    }

    /**
     * Merges the form into html and refreshes the preview. The change button is disabled for the
     * duration.
     */
    public final void applySettings()
    {
        if (!ready)
            return;

        changeButton.setEnabled(false);

        // Get input
        String title = titleEdit.getEditableText().toString();
        String message = messageEdit.getEditableText().toString();
        // url stays null when the button row is hidden or the page is social_login, so the
        // template receives no button link.
        String url = null;
        if (buttonLayout.getVisibility() != View.GONE && !captiveType.equals("social_login"))
            url = buttonEdit.getEditableText().toString();
        boolean terms = termsCheck.isChecked();

        // Setting into template
        html = presenter.applyTemplateText(html, title, message, url, terms);

        // Show page
        showPreview(html);
        // Requests a redraw of the scroll view on the next animation frame after the preview
        // content changes.
        scrollView.postInvalidateOnAnimation();
        changeButton.setEnabled(true);
    }

    public final void showPreview(String htmlPage) {
        // The markup is sent to loadData as UTF-8 Base64 with the base64 encoding, so characters
        // such as # and % are not read as URL syntax.
        String html = Base64.encodeToString(htmlPage.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        webView.loadData(html, "text/html; charset=utf-8","base64");
    }

    /**
     * Turns the loading overlay on, then either updates the existing template (templateId set) or
     * creates one under captiveType. Both use the name "Saved Page" and the current html. Results
     * arrive in onPatchResult or onPostResult, which call this method again to retry.
     */
    public final void saveTemplate(String style) {
        setLoading(true);

        if (templateId != null) {
            presenter.patchTemplate(style, templateId, "Saved Page", html);
        } else {
            presenter.postTemplate(style, captiveType, "Saved Page", html);
        }
    }
}
