/*
 * Shows one device's details and lets the user edit them. onCreate reads the launching intent's
 * extras into fields and builds a DeviceInfoView presenter over the bound layout. For a
 * non-EzMaster device that belongs to a network, it also creates a DeviceDetailTask. currentTask
 * tracks the single background job: loadImages will not start while that job is still running, and
 * each job's setFinish clears the field only if the field still points to that job. Results from
 * child screens come back through onActivityResult, and onStop tears down the task, image caches
 * and handler callbacks once the activity is finishing.
 */
package com.melberel.melberelCloud.QuariVia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

import app.base.FragmentHostActivity;
import app.databinding.FormBinding;
import app.dashboard.handlers.ActionClickListener;
import app.quarivia.DeviceDetailResultListener;
import app.quarivia.DeviceDetailTask;
import app.ui.DeviceInfoView;
import app.ui.ThumbnailLoadTargetB;

public class QuariViaDeviceDetailActivity extends FragmentHostActivity implements DeviceInfoView.DeviceInfoHost {

    /**
     * Static, so every instance shares this one handler; the removeCallbacksAndMessages(null) call
     * in onStop drops every pending message posted through it.
     */
    public static Handler uiHandler = new Handler();
    /**
     * Holds the job last started here; null, canceled or finished means a new one may start.
     */
    public EzmAsyncTask currentTask = null;

    public String orgId = null;
    public String networkId = null;
    public String hvId = null;
    public String deviceId;
    public String deviceName;
    public String deviceType;
    /**
     * Looked up from the "Type" extra's tag; it decides whether the detail task runs (EzMaster
     * devices skip it).
     */
    public EzmUtils.InventoryType inventoryType = null;

    public NetworkDeviceAp networkDeviceAp = null;
    public NetworkDeviceSwitch networkDeviceSwitch = null;

    /**
     * Only when true does finishWithResult hand the device, network and hvId back to the caller
     * with RESULT_OK.
     */
    public boolean hasChanges = false;

    public DeviceInfoView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no device to show, so the screen closes before any layout is
        // inflated.
        if (extras == null) {
            this.finish();
            return;
        }

        String device_Model = extras.getString("Model", "");
        String dev_type = extras.getString("Type", "");
        deviceType = dev_type;
        inventoryType = EzmUtils.getEnumItemByTag(EzmUtils.InventoryType.class, dev_type);

        String Sn = extras.getString("Sn", "");
        String Mac = extras.getString("Mac", "");
        long CreateTime = extras.getLong("CreateTime", 0);

        String registeredBy = extras.getString("registeredBy", "");


        // When the caller passes no "OrgId", the current user's own organization id is used.
        orgId = extras.getString("OrgId", EzmUtils.getOrgIDInfo().getOrgInfo().getId());
        hvId = extras.getString("hvId", null);
        networkId = extras.getString("NetworkID", null);
        String networkName = extras.getString("NetworkName", "");

        deviceId = extras.getString("DeviceID", "");
        deviceName = extras.getString("DeviceName", "");

        String description = extras.getString("description", "");

        String license = extras.getString("license", null);
        String expiredDate = extras.getString("expired_date", "-");

        // Editing is allowed only for users who are org admins for this hvId/networkId pair;
        // everyone else gets a read-only presenter.
        boolean isAdmin = EzmUtils.isUserOrgAdmin(hvId, networkId);
        boolean isReadOnly = !isAdmin;

        FormBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_org_device_detail);
        presenter = new DeviceInfoView(
                this, binding, isReadOnly, device_Model, inventoryType, Sn, Mac, CreateTime, registeredBy, this);
        binding.setViewModel(presenter);
        presenter.setNameText(deviceName, false);
        presenter.bindNetwork(networkId, hvId,networkName);
        presenter.setDescription(description);
        // The license goes into the warning text and the expiry date ("-" when absent) into the
        // error text.
        presenter.binding.warningText.setText(license);
        presenter.binding.errorText.setText(expiredDate);
        presenter.binding.seventhRowLayout.setVisibility(View.VISIBLE);

        // Detail loading needs a network id, and EzMaster inventory items never load details here.
        if (null != networkId && inventoryType != EzmUtils.InventoryType.EzMaster) {
            // These final locals copy the fields so the listener and task receive fixed values.
            final String orgId = this.orgId;
            final String hvId = this.hvId;
            final String networkId = this.networkId;
            final String deviceId = this.deviceId;
            final String deviceType = this.deviceType;

            // A new task is created only when no other job is still running.
            if (currentTask == null || currentTask.isCanceled() || currentTask.isFinished()) {
                DeviceDetailTask task = new DeviceDetailTask(
                        this,
                        uiHandler,
                        new DeviceDetailResultListener(this, orgId, hvId, networkId, deviceId),
                        deviceType, deviceId, orgId, hvId, networkId);
                // The loading overlay is shown before the task is stored; a later
                // showLoading(false) from a result callback hides it again.
                showLoading(true);
                currentTask = task;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is really going away, not on a plain stop such as
        // moving to the background.
        if (this.isFinishing()) {
            if (null != currentTask) {
                // Only a job that is still running gets canceled; either way the reference is
                // dropped.
                if (!currentTask.isFinished() && !currentTask.isCanceled()) {
                    currentTask.cancel();
                }
                currentTask = null;
            }

            presenter.hasLocation = true;
            presenter.clearImageCache();
            // Clearing the shared handler keeps queued callbacks from reaching this finished
            // activity's views.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void showLoading(boolean loading) {
        int visibility = View.VISIBLE;
        RelativeLayout loadingLayout;
        // When loading is true, only the overlay row (thirdRowLayout) becomes visible; the content
        // stays as it is.
        if (loading) {
            loadingLayout = presenter.binding.thirdRowLayout;
        } else {
            // Reveal the content before hiding the loading overlay.
            presenter.binding.frameContainer.setForeground(null);
            // The content becomes visible and the frame foreground is removed before the overlay
            // is set to GONE.
            presenter.binding.middleLayout.setVisibility(View.VISIBLE);
            loadingLayout = presenter.binding.thirdRowLayout;
            visibility = View.GONE;
        }
        loadingLayout.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled here; all other results go to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 105 reloads the photo list, for example after images were changed on
                // another screen.
                case 105:
                    loadImages(orgId, hvId, networkId, deviceId);
                    break;
                case 107:
                    String address = data.getStringExtra("address");
                    // Missing coordinates come through as NaN rather than 0, so they cannot be
                    // mistaken for a real position.
                    double lat = data.getDoubleExtra("lat", Double.NaN);
                    double lng = data.getDoubleExtra("lng", Double.NaN);
                    presenter.setPosition(address, lat, lng);
                    break;
                case 108:
                    String text = data.getStringExtra("description");
                    presenter.setDescription(text);
                    break;
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Without hasChanges, no result is set, so the caller gets Android's default canceled result.
     */
    public void finishWithResult() {
        if (hasChanges) {
            Intent intent = getIntent();
            intent.putExtra("deviceid", deviceId);
            intent.putExtra("networkid", networkId);
            intent.putExtra("hvId", hvId);

            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Returns false without doing anything while another job is still running. Otherwise it shows
     * the loading overlay, stores the new image-list job as currentTask and returns true.
     */
    public final boolean loadImages(String orgId, String hvId, String nwId, String deviceId) {
        if (null != currentTask && !currentTask.isCanceled() && !currentTask.isFinished()) {
            return false;
        }

        // These copies are captured by getResult in the anonymous task below.
        String _orgId = orgId;
        String _hvId = hvId;
        String _networkId = nwId;
        String _deviceId = deviceId;

        EzmAsyncTask task = new EzmAsyncTask(uiHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                showLoading(false);

                // 999 is what the toast shows when the failure did not come from
                // ApiClientException; otherwise the HTTP status code is shown, e.g. "get device
                // images failed (404)."
                int errno = 999;
                Exception ex = error.exception;
                if (ex instanceof ApiClientException) {
                    errno = ((ApiClientException) ex).getStatusCode();
                } else if (ex != null) {
                    ex.getMessage();
                }
                Toast.makeText(QuariViaDeviceDetailActivity.this,
                        "get device images failed (" + errno + ").",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object result) {
                EzmResultList resultList = (EzmResultList) result;
                showLoading(false);

                // Only a 200 status rebuilds the gallery; any other status leaves the old photos
                // and imageListLoaded untouched.
                int status = resultList.status;
                List<Image> rawData = resultList.list;
                if (null != rawData && rawData.size() != 0) {
                    rawData.size();
                }

                if (status == 200) {
                    List<Image> images = resultList.list;
                    // The caches, the views, the image map and the layout children are all cleared
                    // first, so a reload never leaves stale or duplicate photos behind.
                    presenter.clearImageCache();
                    presenter.imageViews.clear();
                    presenter.images.clear();
                    presenter.binding.fifthRowLayout.removeAllViews();
                    if (images != null && images.size() != 0) {
                        presenter.binding.successText.setVisibility(View.GONE);
                        presenter.binding.fifthRowLayout.setVisibility(View.VISIBLE);
                        for (Image image : images) {
                            // Images are keyed by id, so if two share an id the later one replaces
                            // the earlier.
                            presenter.images.put(image.id, image);
                        }
                        // Sizes and margins are raw pixels.
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(640, 360);
                        imageParams.setMargins(15, 0, 15, 0);
                        LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(640, ViewGroup.LayoutParams.WRAP_CONTENT);
                        noteParams.setMargins(15, 25, 15, 0);
                        for (String imageId : presenter.images.keySet()) {
                            Image image = presenter.images.get(imageId);
                            String url = image.url;
                            // Images with a null or empty url are skipped and get no view or
                            // request.
                            if (url != null && !url.isEmpty()) {
                                View photoView = LayoutInflater.from(presenter.activity)
                                        .inflate(R.layout.view_device_detail_photo, presenter.binding.fifthRowLayout, false);
                                ((RelativeLayout) photoView.findViewById(R.id.layout_image)).setLayoutParams(imageParams);
                                TextView noteView = (TextView) photoView.findViewById(R.id.tv_note);
                                noteView.setLayoutParams(noteParams);
                                noteView.setText(image.description);
                                float density = presenter.activity.getResources().getDisplayMetrics().density;
                                // getDimension returns pixels and setTextSize expects sp, so
                                // dividing by density turns the value back into sp. For example, a
                                // 16dp dimension at density 2.0 is 32px, and 32 / 2.0 gives
                                // setTextSize(16).
                                noteView.setTextSize(presenter.activity.getResources().getDimension(R.dimen.text_edittext) / density);
                                ImageView photo = (ImageView) photoView.findViewById(R.id.iv_photo);
                                ProgressBar progressBar = (ProgressBar) photoView.findViewById(R.id.progress_bar);
                                ThumbnailLoadTargetB target = new ThumbnailLoadTargetB(presenter, image, photo, progressBar);
                                // The request map is modified while holding its own monitor, so
                                // other code that locks the same map sees a consistent set of
                                // targets.
                                synchronized (presenter.imageRequests) {
                                    presenter.imageRequests.put(image.id, target);
                                }
                                presenter.imageViews.put(image.id, photo);
                                // Glide loads each image as a bitmap into the target, which gets
                                // the photo view and progress bar.
                                RequestBuilder builder = Glide.with(presenter.activity).asBitmap().load(image.url);
                                builder.into(target);
                                photo.setOnClickListener(new ActionClickListener(presenter, photoView, 13));
                                presenter.binding.fifthRowLayout.addView(photoView);
                            }
                        }
                    } else {
                        presenter.binding.successText.setVisibility(View.VISIBLE);
                        presenter.binding.fifthRowLayout.setVisibility(View.GONE);
                    }
                    // Set only after a 200 response, whether or not any images came back.
                    presenter.imageListLoaded = true;
                }
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                // Runs the listDeviceImages call and parses its JSON as an Image array into the
                // result list that onSuccess casts to EzmResultList.
                return EzmGsonUtils.parseJsonListResult(Image[].class,
                        EzmUtils.getEzmClient().listDeviceImages(_orgId, _hvId, _networkId, _deviceId));
            }

            @Override
            public void setFinish() {
                EzmAsyncTask thisTask = this.getThis();
                // currentTask is cleared only if it still refers to this job, so a newer job
                // stored in the field is not lost.
                if (thisTask == currentTask) {
                    currentTask = null;
                }
            }
        };

        showLoading(true);
        currentTask = task;

        return true;
    }
}
