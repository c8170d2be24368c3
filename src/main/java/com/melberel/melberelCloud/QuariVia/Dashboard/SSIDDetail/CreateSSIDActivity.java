/*
 * Runs the screen for creating a new Wi-Fi network, or the first one in wizard mode, and previews
 * its captive-portal splash page. onCreate binds the views, fills the form from wizard JSON or a
 * bundled asset, and wires the listeners. It then shows a blocking loading overlay while
 * TemplateManager fetches splash templates and stored images. TemplateManager reports back through
 * the callback methods, which share the remainingSteps counter so that a failed load, upload, post
 * or patch can be retried before the overlay is cleared. Logo images go from gallery pick to crop
 * to a background upload. Each template edit rewrites templateHtml and reloads the WebView
 * preview.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.SplashPageTemplate;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import app.base.LocalizedActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import compat.ThemeResources;
import app.dashboard.CheckedChangeDispatcher;
import app.dashboard.FocusChangeHandler;
import app.dashboard.TouchFocusListener;
import app.dialog.RegularDialog;
import app.listeners.ActionClickListener;
import app.ssid.CreateSsidAction;
import app.ssid.CreateSsidCheckListener;
import app.ssid.CreateSsidClick;
import app.ssid.CreateSsidClickListener;
import app.ssid.CreateSsidSwitchListener;
import app.ssid.CreateSsidTaskListener;
import app.ssid.CreateSsidToggleClick;
import app.ssid.DelayedRunnable;
import app.ssid.EmptyResultListener;
import app.ssid.FocusDelayRunnable;
import app.ssid.NewlineFilter;
import app.ssid.SsidActivityTask;
import app.ssid.CreateSsidFormClickListener;
import app.ssid.SsidDetailsFetchTask;
import app.ssid.SsidNameWatcher;
import app.ssid.SsidRequestTask;
import androidx.core.app.BundleCompat;
import app.ui.callback.PermissionRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.util.EzmUtils;
import my.view.CustomEditText;

/**
 * Activity for creating a new Wi-Fi network (SSID), including traffic shaping
 * and captive portal splash page settings.
 */
public class CreateSSIDActivity extends LocalizedActivity implements ImagePickerDialog.ImagePickerListener,TemplateManager.TemplateManagerCallback{
    public static final int DEFAULT_VALUE = 0;
    
    public SwitchCompat captiveSwitch;
    public LinearLayout splashSettingLayout;
    public LinearLayout templateLayout;
    public TextView templateText;
    public SwitchCompat logoSwitch;
    public LinearLayout imageLayout;
    public TextView changeImageText;
    public ImagePickerDialog imagePicker;
    public ImageView logoImage;
    public ImageView hideIcon;
    public ImageView guestIcon;
    public ImageView trafficIcon;
    public ImageView captiveIcon;
    public ImageView facebookIcon;
    public TextView titleView;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public TextView createButton;
    public TextView cancelButton;
    public CustomEditText ssidNameInput;
    public ImageView passwordVisibleIcon;
    public CustomEditText passwordInput;
    public TextView invalidPasswordText;
    public SwitchCompat hideSwitch;
    public SwitchCompat guestSwitch;
    public ConstraintLayout facebookLayout;
    public SwitchCompat facebookSwitch;
    public SwitchCompat trafficSwitch;
    public LinearLayout trafficLayout;
    public SwitchCompat clientSwitch;
    public ConstraintLayout clientCommonLayout;
    public CustomEditText clientCommonInput;
    public TextView clientBasicTab;
    public TextView clientAdvancedTab;
    public LinearLayout clientAdvancedLayout;
    public CustomEditText clientDownloadInput;
    public CustomEditText clientUploadInput;
    public SwitchCompat ssidSwitch;
    public ConstraintLayout ssidCommonLayout;
    public CustomEditText ssidCommonInput;
    public TextView ssidBasicTab;
    public TextView ssidAdvancedTab;
    public LinearLayout ssidAdvancedLayout;
    public CustomEditText ssidDownloadInput;
    public CustomEditText ssidUploadInput;
    public LinearLayout commonPracticeLayout;
    public ImageView commonIcon;
    public ConstraintLayout commonTableLayout;
    public CustomEditText titleInput;
    public CustomEditText messageInput;
    public CustomEditText buttonInput;
    public CheckBox termsCheckBox;
    public WebView webView;
    public ConstraintLayout loadingLayout;
    /**
     * Read from the launching intent in onCreate and passed to TemplateManager, which scopes its
     * template and image requests by them.
     */
    public String orgId;
    public String hvId;
    public String networkId;
    /**
     * Set from the PARAMS_WIZARD extra; when true the cancel button is hidden and onBackPressed
     * does nothing.
     */
    public boolean wizardMode = false;
    public RegularDialog currentDialog;
    public SsidDetails ssidDetails;
    /**
     * True only in wizard mode when PARAMS_DEFAULT_SSID_DATA was supplied, meaning ssidDetails
     * came from that JSON rather than the bundled default asset.
     */
    public boolean hasDefaultSsid = false;
    public TemplateManager templateManager;
    public String selectedValue = null;
    /**
     * Checked in onResume; when true, each resume shows the overlay and starts a fresh details
     * fetch.
     */
    public boolean pendingFetch = false;
    /**
     * Holds TemplateManager's templates keyed by type; onTemplatesLoaded reads only the
     * "click-through" entry from it.
     */
    public HashMap<String,List<SplashPageTemplate>> templatesByType = new HashMap<>();
    public List<SplashPageTemplate> clickThroughTemplates = new ArrayList<>();
    /**
     * Style names taken from clickThroughTemplates in the same order; a non-empty list is what
     * lets onTemplatesLoaded continue past the retry path.
     */
    public ArrayList<String> templateStyles = new ArrayList<>();
    /**
     * Current preview HTML. applyTemplate, onImageLoaded and the post/patch retries all read or
     * replace it, so it must hold the latest edited page before any save.
     */
    public String templateHtml;
    /**
     * Shared retry budget for all TemplateManager callbacks. It is set to 1 in onCreate and
     * decremented by whichever failing callback retries first.
     */
    public int remainingSteps;
    public Handler handler;
    public Runnable pendingRunnable;
    /**
     * File URI of images/crop.png in the cache directory, where the cropper is told to write its
     * output.
     */
    public Uri cropOutputUri = null;
    public String lastSnapshot = "";
    /**
     * Gate for applyTemplate: until it is set true elsewhere, text and checkbox changes do not
     * rewrite the preview.
     */
    public boolean canSave = false;
    public boolean loaded = false;
    
    /**
     * Shows a one-button invalid-value dialog for traffic shaping. The dialog is kept in
     * currentDialog so its positive button can carry a CreateSsidToggleClick.
     */
    public final void showTrafficShapingError() {
        String title = getString(R.string.InvalidValueTitle);
        String message = getString(R.string.TrafficShapingInvalidMessage);
        String okText = getString(R.string.OK);
        CreateSsidToggleClick clickAction = new CreateSsidToggleClick(this, 3);
        currentDialog = new RegularDialog(this, title, message, okText);
        currentDialog.positiveButton.setOnClickListener(clickAction);
        currentDialog.dialog.show();
    }

    /**
     * On success the image list is reloaded so the picker shows the new upload. On failure the
     * same file is uploaded again while remainingSteps is above zero. Once the budget is spent,
     * the picker's spinner is stopped.
     */
    @Override
    public void onUploadResult(boolean success, File uploadedFile) {
        if (success) {
            templateManager.loadImages();
        } else if (remainingSteps > 0) {
            remainingSteps--;
            templateManager.uploadLogoFile(uploadedFile);
        } else {
            imagePicker.setLoading(false);
        }
    }

    /**
     * A failed template action with retries left reopens the delete confirmation for the same
     * identifier instead of retrying silently. This path does not decrement remainingSteps.
     */
    @Override
    public void onTemplateResult(boolean success, String identifier) {
        if (!success && remainingSteps > 0) {
            onImageDeleted(identifier);
        }
    }

    @Override
    public void onImagesLoaded(List<Image> imageList) {
        imagePicker.setImages(imageList);
    }

    /**
     * Replaces the stored map with a copy of the result, then appends the click-through templates
     * and their styles. For example, two click-through templates with styles A and B give
     * templateStyles [A, B], and the next step is posted to the main looper so it runs on the UI
     * thread. With no click-through templates, the load is retried while remainingSteps is above
     * zero, and otherwise the overlay is cleared so the screen is usable without a template.
     */
    @Override
    public void onTemplatesLoaded(HashMap<String,List<SplashPageTemplate>> templateMap) {
        templatesByType.clear();
        templatesByType.putAll(new HashMap<>(templateMap));
        List<SplashPageTemplate> availableTemplates = templatesByType.get("click-through");
        if (availableTemplates != null && availableTemplates.size() > 0) {
            clickThroughTemplates.addAll(availableTemplates);
        }

        for (SplashPageTemplate item : clickThroughTemplates) {
            templateStyles.add(item.style);
        }

        if (templateStyles.size() > 0) {
            new Handler(Looper.getMainLooper()).post(new SsidActivityTask(this,3));
        } else if (remainingSteps > 0) {
            remainingSteps--;
            templateManager.loadTemplates();
        } else {
            setLoading(false);
        }
    }

    /**
     * Fits the logo into a 150×50 box, keeping its aspect ratio, before it is inserted into the
     * template. The larger of the two ratios decides which side is pinned. For 300×60 the ratios
     * are 2.0 and 1.2, so the width is pinned and the result is 150×30. For 100×100 the ratios are
     * 0.67 and 2.0, so the height is pinned and the result is 50×50. A bitmap already inside the
     * box keeps its own size.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap, String style) {
        logoImage.setImageDrawable(null);
        logoImage.setImageBitmap(bitmap);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] dimensions = new int[]{width, height};

        if (width > 150 || height > 50) {
            float widthRatio = (float) width / 150;
            float heightRatio = (float) height / 50;
            if (widthRatio > heightRatio) {
                dimensions[0] = 150;
                dimensions[1] = Math.round((float) height / widthRatio);
            } else {
                dimensions[0] = Math.round((float) width / heightRatio);
                dimensions[1] = 50;
            }
        }

        // The scaled size goes into the HTML rather than the bitmap itself; the WebView is then
        // reloaded with the new page.
        templateHtml = templateManager.setLogoImage(templateHtml, style, dimensions);
        loadTemplateHtml(templateHtml);
    }

    /**
     * In wizard mode the back key is ignored, so the first-network setup can only be left through
     * the screen's own buttons.
     */
    @Override
    public void onBackPressed() {
        if (!wizardMode) {
            super.onBackPressed();
        }
    }

    /**
     * Asks before deleting an image. The dialog cannot be dismissed by tapping outside, so the
     * user must answer YES, which runs ActionClickListener with the identifier, or Cancel.
     */
    @Override
    public void onImageDeleted(String identifier) {
        String title = getString(R.string.Delete);
        String message = getString(R.string.DeleteImageAlertMessage);
        String positiveBtn = getString(R.string.YES);
        String negativeBtn = getString(R.string.Cancel);
        currentDialog = new RegularDialog(this, title, message, positiveBtn, new ActionClickListener(this, identifier, 3), negativeBtn, new CreateSsidClickListener(this, 7));
        currentDialog.setCancelableFlag(false);
        currentDialog.dialog.show();
    }

    /**
     * When the picker closes without a logo on screen, the logo switch is turned off so the switch
     * does not claim a logo that is not there.
     */
    @Override
    public void onCancelled() {
        if (logoImage.getDrawable() == null) {
            logoSwitch.setChecked(false);
        }
    }

    /**
     * Request code 1000 is the value onActivityResult treats as a gallery pick.
     */
    @Override
    public void onUploadRequested() {
        openImagePicker(1000);
    }

    /**
     * Success clears the overlay and runs CreateSsidAction 250 ms later. Status 409 hands the
     * identifier to a new SsidRequestTask instead of reposting. Any other failure reposts the
     * current templateHtml as "Saved Page" while retries remain, and otherwise just clears the
     * overlay.
     */
    @Override
    public void onPostResult(boolean success, int statusCode, String identifier) {
        if (success) {
            setLoading(false);
            new Handler().postDelayed(new CreateSsidAction(this,1), 250);
        } else if (statusCode == 409) {
            EmptyResultListener callback = new EmptyResultListener(this);
            SsidRequestTask postTask = new SsidRequestTask(this,new Handler(),callback,identifier);
        } else if (remainingSteps > 0) {
            remainingSteps--;
            templateManager.postTemplate(identifier, "click-through", "Saved Page", templateHtml);
        } else {
            setLoading(false);
        }
    }

    /**
     * Same shape as onPostResult without the 409 case. A failed patch resends templateHtml for the
     * same logo and template identifiers while remainingSteps is above zero.
     */
    @Override
    public void onPatchResult(boolean success, String logoIdentifier, String templateIdentifier) {
        if (success) {
            setLoading(false);
            new Handler().postDelayed(new SsidActivityTask(this,1), 250);
        } else if (remainingSteps > 0) {
            remainingSteps--;
            templateManager.patchTemplate(logoIdentifier, templateIdentifier, "Saved Page", templateHtml);
        } else {
            setLoading(false);
        }
    }

    /**
     * Request 100 matches the permission request made in openImagePicker. The permission is
     * checked again rather than read from grantResults, and the picker is reopened only if storage
     * access is now granted. The superclass is called for every request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            int result = ThemeResources.checkPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                openImagePicker(1000);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * If read-storage access is missing, this only requests it and returns; the picker is opened
     * later from onRequestPermissionsResult. With access, a pick intent limited to JPEG and PNG is
     * started under the given request code.
     */
    public final void openImagePicker(int requestCode) {
        boolean permissionGranted = false;
        int result = ThemeResources.checkPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        } else {
            PermissionRequester.request(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }

        if (permissionGranted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Drives the logo flow. A successful pick (1000) prepares an empty crop.png in the cache and
     * starts CropImageActivity under 203. A successful crop (203) starts the upload on a
     * background thread. A cancelled crop with no logo on screen schedules a DelayedRunnable after
     * 200 ms.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                Uri imageUri = data.getData();
                FileOutputStream fos;
                boolean fileCreated = true;
                try {
                    File imageDir = new File(getCacheDir(),"images");
                    // mkdirs creates the cache "images" directory on the first pick; later picks
                    // reuse it.
                    if (!imageDir.exists()) {
                        imageDir.mkdirs();
                    }
                    // Deleting the old file and then opening and closing a stream leaves an empty
                    // crop.png, so the crop output path always exists before cropping starts. If
                    // this fails, fileCreated stays false and no crop is launched.
                    File outputFile = new File(imageDir + "/crop.png");
                    outputFile.delete();
                    fos = new FileOutputStream(outputFile.getAbsolutePath());
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    fileCreated = false;
                }

                if (fileCreated) {
                    File imageDir = new File(getCacheDir(),"images");
                    // The same cache path is rebuilt here and stored in cropOutputUri, which the
                    // crop options also receive as outputUri.
                    cropOutputUri = Uri.fromFile(new File(imageDir + "/crop.png"));
                    CropImageOptions cropOptions = new CropImageOptions();
                    cropOptions.cropMenuCropButtonTitle = getString(R.string.Done);
                    cropOptions.activityMenuIconColor = ThemeResources.ColorResolver.resolve(this,R.color.textWhite);
                    cropOptions.borderLineColor = ThemeResources.ColorResolver.resolve(this,R.color.textWhite);
                    cropOptions.borderCornerColor = ThemeResources.ColorResolver.resolve(this,R.color.textWhite);
                    cropOptions.guidelinesColor = ThemeResources.ColorResolver.resolve(this,R.color.textWhite);
                    cropOptions.allowFlipping = false;
                    cropOptions.outputUri = cropOutputUri;
                    cropOptions.outputCompressFormat = Bitmap.CompressFormat.WEBP;
                    cropOptions.validate();
                    cropOptions.validate();
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(this, CropImageActivity.class);
                    Bundle extras = new Bundle();
                    // The source URI and options are nested in a bundle under
                    // CROP_IMAGE_EXTRA_BUNDLE rather than put directly on the intent.
                    extras.putParcelable("CROP_IMAGE_EXTRA_SOURCE",imageUri);
                    extras.putParcelable("CROP_IMAGE_EXTRA_OPTIONS",cropOptions);
                    cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE",extras);
                    // 203 is the request code the crop branches below test for.
                    startActivityForResult(cropIntent, 203);
                }
            } else if (requestCode == 203) {
                // The picker shows its spinner while SsidActivityTask code 0 runs on its own
                // thread, keeping the upload off the main thread.
                imagePicker.setLoading(true);
                Thread uploadTask = new Thread(new SsidActivityTask(this,0));
                uploadTask.start();
            }
        } else if (requestCode == 203) {
            if (logoImage.getDrawable() == null) {
                Handler handler = new Handler();
                Runnable task = new DelayedRunnable(this, 0);
                handler.postDelayed(task, 200);
            }
        } else if (resultCode == 204) {
            logoImage.setImageDrawable(null);
            CropImage.ActivityResult result = data != null ? data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            result.getError().printStackTrace();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads the provided HTML string into the WebView for preview.
     *
     * @param html The HTML content to display
     */
    public final void loadTemplateHtml(String html) {
        // Base64 passes the HTML to loadData byte for byte, so characters such as '#' or '%' in
        // the page are not read as URL syntax. For example, "<p>50%</p>" arrives intact.
        String encoded = Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        webView.loadData(encoded, "text/html; charset=utf-8", "base64");
    }

    /**
     * While loading, the overlay is shown and FLAG_NOT_TOUCHABLE makes the activity window ignore
     * all touches. Every path that calls setLoading(true) therefore depends on some later call to
     * setLoading(false) to make the screen usable again.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Builds a Custom Tabs view intent by hand. ORing with 0xFF000000 forces the toolbar colour
     * fully opaque, so 0x00336699 becomes 0xFF336699. The builder's default extras are added first
     * and the colour bundle after them, so the colours overwrite any defaults with the same keys.
     * Sharing is set to state 0 and the URL becomes the intent data.
     */
    public static void openCustomTab(CreateSSIDActivity activity, String url) {
        Integer toolbarColor = ThemeResources.ColorResolver.resolve(activity, R.color.background_tool_bar) | 0xFF000000;
        Integer secondaryToolbarColor = ThemeResources.ColorResolver.resolve(activity, R.color.background_tool_bar) | 0xFF000000;
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();

        if (secondaryToolbarColor != null) {
            extras.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, secondaryToolbarColor);
        }
        if (toolbarColor != null) {
            extras.putInt(CustomTabsIntent.EXTRA_NAVIGATION_BAR_COLOR, toolbarColor);
        }
        // Custom Tabs recognises an intent by the presence of the EXTRA_SESSION key, so the key is
        // added with a null binder when no session is attached.
        if (!intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
            Bundle sessionBundle = new Bundle();
            BundleCompat.putBinder(sessionBundle, CustomTabsIntent.EXTRA_SESSION, null);
            intent.putExtras(sessionBundle);
        }
        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);

        intent.putExtras(new CustomTabsIntent.Builder().build().intent.getExtras());
        intent.putExtras(extras);

        intent.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, 0);

        intent.setData(Uri.parse(url));
        ThemeResources.Launcher.launch(activity, intent, null);
    }

    /**
     * Binds every view, then seeds the form from ssidDetails. It sets remainingSteps to 1 and
     * shows the loading overlay, then starts the template and image loads whose callbacks later
     * clear it. Listeners are attached only after the initial values are set, so the seeding
     * itself does not fire them. CreateSsidAction code 0 is scheduled 750 ms after setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window instead of resizing it when the keyboard opens, so the
        // layout under the scroll view keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_create_ssid);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);
        titleView = findViewById(R.id.title);
        scrollView = findViewById(R.id.sv);
        contentLayout = findViewById(R.id.ll_content);
        createButton = findViewById(R.id.tv_create);
        cancelButton = findViewById(R.id.tv_cancel);
        ssidNameInput = findViewById(R.id.et_name);
        passwordVisibleIcon = findViewById(R.id.iv_visible);
        passwordInput = findViewById(R.id.et_password);
        invalidPasswordText = findViewById(R.id.tv_invalid_password);
        hideSwitch = findViewById(R.id.sw_hide);
        guestSwitch = findViewById(R.id.sw_guest);
        facebookLayout = findViewById(R.id.cl_facebook);
        facebookSwitch = findViewById(R.id.sw_facebook);
        trafficSwitch = findViewById(R.id.sw_traffic);
        trafficLayout = findViewById(R.id.ll_traffic);
        clientSwitch = findViewById(R.id.sw_client);
        clientCommonLayout = findViewById(R.id.cl_client_common);
        clientCommonInput = findViewById(R.id.et_client_common);
        clientBasicTab = findViewById(R.id.tv_client_basic);
        clientAdvancedTab = findViewById(R.id.tv_client_advanced);
        clientAdvancedLayout = findViewById(R.id.ll_client_advanced);
        clientDownloadInput = findViewById(R.id.et_client_download_advanced);
        clientUploadInput = findViewById(R.id.et_client_upload_advanced);
        ssidSwitch = findViewById(R.id.sw_ssid);
        ssidCommonLayout = findViewById(R.id.cl_ssid_common);
        ssidCommonInput = findViewById(R.id.et_ssid_common);
        ssidBasicTab = findViewById(R.id.tv_ssid_basic);
        ssidAdvancedTab = findViewById(R.id.tv_ssid_advanced);
        ssidAdvancedLayout = findViewById(R.id.ll_ssid_advanced);
        ssidDownloadInput = findViewById(R.id.et_ssid_download_advanced);
        ssidUploadInput = findViewById(R.id.et_ssid_upload_advanced);
        commonPracticeLayout = findViewById(R.id.ll_common_practice);
        commonIcon = findViewById(R.id.iv_common);
        commonTableLayout = findViewById(R.id.cl_common_table);
        captiveSwitch = findViewById(R.id.sw_captive);
        splashSettingLayout = findViewById(R.id.ll_splash_setting);
        templateLayout = findViewById(R.id.ll_template);
        templateText = findViewById(R.id.tv_template);
        logoSwitch = findViewById(R.id.sw_logo);
        imageLayout = findViewById(R.id.ll_image);
        changeImageText = findViewById(R.id.tv_change_image);
        logoImage = findViewById(R.id.iv_logo);
        titleInput = findViewById(R.id.et_title);
        messageInput = findViewById(R.id.et_message);
        buttonInput = findViewById(R.id.et_button);
        termsCheckBox = findViewById(R.id.cb_terms);
        webView = findViewById(R.id.wv);
        loadingLayout = findViewById(R.id.cl_loading);
        hideIcon = findViewById(R.id.iv_hide);
        guestIcon = findViewById(R.id.iv_guest);
        trafficIcon = findViewById(R.id.iv_traffic);
        captiveIcon = findViewById(R.id.iv_captive);
        facebookIcon = findViewById(R.id.iv_facebook);

        // One underlined SpannableString serves both Basic tabs, and another serves both Advanced
        // tabs.
        SpannableString clientBasicText = new SpannableString(getString(R.string.Basic));
        clientBasicText.setSpan(new UnderlineSpan(), 0, clientBasicText.length(), 0);
        clientBasicTab.setText(clientBasicText);
        ssidBasicTab.setText(clientBasicText);
        SpannableString clientAdvancedText = new SpannableString(getString(R.string.Advanced));
        clientAdvancedText.setSpan(new UnderlineSpan(), 0, clientAdvancedText.length(), 0);
        clientAdvancedTab.setText(clientAdvancedText);
        ssidAdvancedTab.setText(clientAdvancedText);
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        hvId = intent.getStringExtra("hvId");
        networkId = intent.getStringExtra("networkId");

        wizardMode = intent.getBooleanExtra("PARAMS_WIZARD", false);
        // Wizard data is used only when both the wizard flag and the JSON extra are present. Every
        // other case parses the bundled ssid_format.json, so ssidDetails always starts from some
        // defaults.
        if (wizardMode && intent.hasExtra("PARAMS_DEFAULT_SSID_DATA")) {
            hasDefaultSsid = true;
            Gson gson = new Gson();
            ssidDetails = gson.fromJson(intent.getStringExtra("PARAMS_DEFAULT_SSID_DATA"), SsidDetails.class);
        } else {
            Gson gson = new Gson();
            ssidDetails = gson.fromJson(EzmUtils.loadJSONFromAsset(this, "ssid_format.json"), SsidDetails.class);
        }

        // setFilters replaces any filters the layout gave the message input, leaving
        // NewlineFilter.INSTANCE as the only one.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = NewlineFilter.INSTANCE;
        messageInput.setFilters(filters);

        if (wizardMode) {
            cancelButton.setVisibility(View.GONE);
            titleView.setText(getString(R.string.FirstSSIDTitle));
            createButton.setText("Save");
            createButton.setVisibility(View.VISIBLE);
            if (hasDefaultSsid) {
                ssidNameInput.setText("Example WiFi");
                hideSwitch.setChecked(ssidDetails.is_hidden);
                guestSwitch.setChecked(ssidDetails.is_l2_isolation);
            } else {
                ssidNameInput.setText("Example WiFi");
            }
        }

        // Any exception while reading traffic shaping, such as a missing traffic_shaping object,
        // is printed and skipped, and the rest of onCreate still runs.
        try {
            SsidDetails.TrafficShaping trafficShaping = ssidDetails.traffic_shaping;
            trafficSwitch.setChecked(trafficShaping.isEnable);
            clientSwitch.setChecked(trafficShaping.isClientEnable);
            ssidSwitch.setChecked(trafficShaping.isSSIDEnable);
            // Equal limits show one common field, while different limits show separate download
            // and upload fields. Download 10 and upload 10 fill the common field with "10".
            // Download 10 and upload 5 fill the advanced fields with "10" and "5".
            if (trafficShaping.getSSIDDownloadLimit() == trafficShaping.getSSIDUploadLimit()) {
                ssidAdvancedLayout.setVisibility(View.GONE);
                ssidCommonInput.setText(String.valueOf(trafficShaping.getSSIDDownloadLimit()));
                ssidCommonLayout.setVisibility(View.VISIBLE);
            } else {
                ssidCommonLayout.setVisibility(View.GONE);
                ssidDownloadInput.setText(String.valueOf(trafficShaping.getSSIDDownloadLimit()));
                ssidUploadInput.setText(String.valueOf(trafficShaping.getSSIDUploadLimit()));
                ssidAdvancedLayout.setVisibility(View.VISIBLE);
            }
            if (trafficShaping.getClientDownloadLimit() == trafficShaping.getClientUploadLimit()) {
                clientAdvancedLayout.setVisibility(View.GONE);
                clientCommonInput.setText(String.valueOf(trafficShaping.getClientDownloadLimit()));
                clientCommonLayout.setVisibility(View.VISIBLE);
            } else {
                clientCommonLayout.setVisibility(View.GONE);
                clientDownloadInput.setText(String.valueOf(trafficShaping.getClientDownloadLimit()));
                clientUploadInput.setText(String.valueOf(trafficShaping.getClientUploadLimit()));
                clientAdvancedLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The retry budget is set before the first loads start, because their failure callbacks
        // read it.
        remainingSteps = 1;
        // Run before the captive switch gets its listener, so the splash controls start out
        // matching the switch's initial state.
        updateLogoControls();
        handler = new Handler();
        pendingRunnable = new SsidActivityTask(this,2);
        // The picker is created before TemplateManager starts loading, because onImagesLoaded
        // writes straight into it.
        imagePicker = new ImagePickerDialog(this,this);
        setLoading(true);
        templateManager = new TemplateManager(this,this,orgId,hvId,networkId);
        templateManager.loadTemplates();
        templateManager.loadImages();
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        facebookLayout.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new CreateSsidClickListener(this,0));
        createButton.setOnClickListener(new CreateSsidFormClickListener(this,2));
        passwordVisibleIcon.setOnClickListener(new CreateSsidFormClickListener(this,3));
        SsidNameWatcher nameChecker = new SsidNameWatcher(this);
        ssidNameInput.addTextChangedListener(nameChecker);
        facebookSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(this,2));
        trafficSwitch.setOnCheckedChangeListener(new CreateSsidCheckListener(this,2));
        clientSwitch.setOnCheckedChangeListener(new CreateSsidSwitchListener(this,1));
        clientBasicTab.setOnClickListener(new CreateSsidFormClickListener(this,4));
        clientAdvancedTab.setOnClickListener(new CreateSsidClickListener(this,4));
        ssidSwitch.setOnCheckedChangeListener(new CreateSsidCheckListener(this,3));
        ssidBasicTab.setOnClickListener(new CreateSsidToggleClick(this,2));
        ssidAdvancedTab.setOnClickListener(new CreateSsidClick(this,0));
        commonPracticeLayout.setOnClickListener(new CreateSsidToggleClick(this,0));
        // One focus handler is shared by all six rate inputs, covering both the client and SSID
        // limits in their common and advanced forms.
        FocusChangeHandler inputHandler = new FocusChangeHandler(this,3);
        clientCommonInput.setOnFocusChangeListener(inputHandler);
        clientDownloadInput.setOnFocusChangeListener(inputHandler);
        clientUploadInput.setOnFocusChangeListener(inputHandler);
        ssidCommonInput.setOnFocusChangeListener(inputHandler);
        ssidDownloadInput.setOnFocusChangeListener(inputHandler);
        ssidUploadInput.setOnFocusChangeListener(inputHandler);
        templateLayout.setOnClickListener(new CreateSsidFormClickListener(this,0));
        changeImageText.setOnClickListener(new CreateSsidClickListener(this,1));
        captiveSwitch.setOnCheckedChangeListener(new CreateSsidCheckListener(this,0));
        logoSwitch.setOnCheckedChangeListener(new CreateSsidSwitchListener(this,0));
        hideIcon.setOnClickListener(new CreateSsidFormClickListener(this,1));
        guestIcon.setOnClickListener(new CreateSsidClickListener(this,2));
        trafficIcon.setOnClickListener(new CreateSsidClick(this,1));
        captiveIcon.setOnClickListener(new CreateSsidToggleClick(this,1));
        facebookIcon.setOnClickListener(new CreateSsidClickListener(this,3));
        // One watcher instance serves the title, message and button inputs, so edits to any of the
        // three go through the same object.
        FocusDelayRunnable delayRunnable = new FocusDelayRunnable(this);
        titleInput.addTextChangedListener(delayRunnable);
        messageInput.addTextChangedListener(delayRunnable);
        buttonInput.addTextChangedListener(delayRunnable);
        termsCheckBox.setOnCheckedChangeListener(new CreateSsidCheckListener(this,1));
        webView.setOnTouchListener(TouchFocusListener.ssidTouch);
        new Handler().postDelayed(new CreateSsidAction(this,0), 750);
    }

    /**
     * Each resume with pendingFetch set shows the overlay again and builds a SsidDetailsFetchTask
     * with a CreateSsidTaskListener.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingFetch) {
            setLoading(true);
            CreateSsidTaskListener listener = new CreateSsidTaskListener(this);
            SsidDetailsFetchTask fetchTask = new SsidDetailsFetchTask(this,new Handler(),listener);
        }
    }

    /**
     * The splash settings are visible, and their inputs enabled, only while the captive switch is
     * on. Turning it off hides the section and disables the template row, logo switch, image link,
     * the three text inputs and the terms box.
     */
    public final void updateLogoControls() {
        boolean enabled = captiveSwitch.isChecked();
        splashSettingLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        templateLayout.setEnabled(enabled);
        logoSwitch.setEnabled(enabled);
        changeImageText.setEnabled(enabled);
        titleInput.setEnabled(enabled);
        messageInput.setEnabled(enabled);
        buttonInput.setEnabled(enabled);
        termsCheckBox.setEnabled(enabled);
    }

    /**
     * Looks for the focused field among the eleven form inputs, in a fixed order. It clears that
     * field's focus and hides the keyboard using the field's window token. Any exception is
     * swallowed, so the call never disturbs the caller.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            EditText currentFocus;
            if (ssidNameInput.isFocused()) {
                currentFocus = ssidNameInput;
            } else if (passwordInput.isFocused()) {
                currentFocus = passwordInput;
            } else if (titleInput.isFocused()) {
                currentFocus = titleInput;
            } else if (messageInput.isFocused()) {
                currentFocus = messageInput;
            } else if (buttonInput.isFocused()) {
                currentFocus = buttonInput;
            } else if (clientCommonInput.isFocused()) {
                currentFocus = clientCommonInput;
            } else if (clientDownloadInput.isFocused()) {
                currentFocus = clientDownloadInput;
            } else if (clientUploadInput.isFocused()) {
                currentFocus = clientUploadInput;
            } else if (ssidCommonInput.isFocused()) {
                currentFocus = ssidCommonInput;
            } else if (ssidDownloadInput.isFocused()) {
                currentFocus = ssidDownloadInput;
            } else if (ssidUploadInput.isFocused()) {
                currentFocus = ssidUploadInput;
            } else {
                imm.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }
            currentFocus.clearFocus();
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Focuses the field, moves the cursor to the end of its text, and asks for the keyboard with
     * SHOW_IMPLICIT. Failures are ignored.
     */
    public final void focusAndShowKeyboard(EditText editText) {
        try {
            editText.requestFocus();
            editText.setSelection(editText.getEditableText().length());
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Does nothing until canSave is true. Otherwise it feeds the title, message, button text and
     * terms state into templateHtml and reloads the preview. createButton is disabled during the
     * rewrite and re-enabled afterwards, and postInvalidateOnAnimation asks the scroll view to
     * redraw on the next frame.
     */
    public final void applyTemplate() {
        if (!canSave) {
            return;
        }
        createButton.setEnabled(false);
        String titleValue = titleInput.getEditableText().toString();
        String messageValue = messageInput.getEditableText().toString();
        String buttonValue = buttonInput.getEditableText().toString();
        boolean accepted = termsCheckBox.isChecked();
        templateHtml = templateManager.applyTemplateText(templateHtml, titleValue, messageValue, buttonValue, accepted);
        loadTemplateHtml(templateHtml);
        scrollView.postInvalidateOnAnimation();
        createButton.setEnabled(true);
    }

    /**
     * Each rate group is active only if its switch is both enabled and checked. Inactive inputs
     * and tabs are disabled and drawn at half opacity, and active ones at full opacity.
     */
    public final void updateTrafficControls() {
        boolean clientEnabled = clientSwitch.isEnabled() && clientSwitch.isChecked();
        clientCommonInput.setEnabled(clientEnabled);
        clientAdvancedTab.setEnabled(clientEnabled);
        clientDownloadInput.setEnabled(clientEnabled);
        clientUploadInput.setEnabled(clientEnabled);
        clientBasicTab.setEnabled(clientEnabled);
        float clientAlpha = clientEnabled ? 1.0f : 0.5f;
        clientCommonInput.setAlpha(clientAlpha);
        clientAdvancedTab.setAlpha(clientAlpha);
        clientDownloadInput.setAlpha(clientAlpha);
        clientUploadInput.setAlpha(clientAlpha);
        clientBasicTab.setAlpha(clientAlpha);

        boolean ssidEnabled = ssidSwitch.isEnabled() && ssidSwitch.isChecked();
        ssidCommonInput.setEnabled(ssidEnabled);
        ssidAdvancedTab.setEnabled(ssidEnabled);
        ssidDownloadInput.setEnabled(ssidEnabled);
        ssidUploadInput.setEnabled(ssidEnabled);
        ssidBasicTab.setEnabled(ssidEnabled);
        float ssidAlpha = ssidEnabled ? 1.0f : 0.5f;
        ssidCommonInput.setAlpha(ssidAlpha);
        ssidAdvancedTab.setAlpha(ssidAlpha);
        ssidDownloadInput.setAlpha(ssidAlpha);
        ssidUploadInput.setAlpha(ssidAlpha);
        ssidBasicTab.setAlpha(ssidAlpha);
    }

    /**
     * Returns the larger of two rate strings, or 0 when either is null, empty, zero or not an
     * integer. For example, "20" and "5" give 20, "0" and "5" give 0, and "abc" and "5" give 0
     * through the caught NumberFormatException.
     */
    public final int maxTrafficLimit(String downloadStr, String uploadStr) {
        if (downloadStr == null || downloadStr.isEmpty() || uploadStr == null || uploadStr.isEmpty()) {
            return 0;
        }
        try {
            int download = Integer.parseInt(downloadStr);
            int upload = Integer.parseInt(uploadStr);
            if (download == 0 || upload == 0) {
                return 0;
            }
            return Math.max(download, upload);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Clears the loading overlay first, then shows a cancelable one-button note. The dialog is not
     * stored in currentDialog.
     */
    public static void showNoteDialog(CreateSSIDActivity activity, String message) {
        activity.setLoading(false);
        RegularDialog dialog = new RegularDialog(activity,activity.getString(R.string.Note),message,activity.getString(R.string.OK));
        dialog.setCancelableFlag(true);
        dialog.dialog.show();
    }
}
