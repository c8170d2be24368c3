/*
 * Lets the user copy an SSID profile within a network. On create it reads orgId, hvId and
 * networkId from the launching intent and loads that network's SSID profiles into a list.
 * cloneSsid posts the chosen profile under a freshly generated id. Then, depending on the copy's
 * captive portal, it opens a Facebook Wi-Fi auth page in a custom tab, starts a splash template
 * task, or closes the screen. The list load and the clone share one retry budget, and a
 * touch-blocking loading overlay covers each network call.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LocalizedActivity;
import app.dashboard.handlers.TargetActionClickListener;
import app.dispatch.DispatchRunnable;
import app.ssid.ClickListener;
import app.ssid.CloneSsidResultListener;
import app.ssid.CloneSsidTaskListener;
import app.ssid.SplashTemplateTask;
import app.ssid.SsidDetailsTask;
import compat.ThemeResources;
import app.ui.SsidAdapter;
import androidx.core.app.BundleCompat;
import pelvato.api.FalconApi;

import com.google.gson.JsonElement;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.SplashPageTemplate;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;
import my.util.ObjectId;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.recyclerview.widget.LinearLayoutManager;

public class CloneSSIDActivity extends LocalizedActivity implements TemplateManager.TemplateManagerCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled from the created profile's "id" only when the copy has an enabled captive portal
     * whose auth type is not facebook_wifi; otherwise it stays empty.
     */
    public String captivePortalId = "";
    public TextView cloneButton;
    public TextView cancelButton;
    public ConstraintLayout loadingLayout;
    public RecyclerView ssidRecyclerView;
    public SsidAdapter ssidListAdapter;
    public TemplateManager ssidCloner;
    public String hvId;
    public String networkId;
    public String orgId;
    public String facebookWifiId = "";
    /**
     * Filled from the created profile's "id" only when the create response carries
     * facebook_wifi_auth_url.
     */
    public String facebookAuthId = null;
    /**
     * This one counter is shared by loadSsidList and cloneSsid and is set to 2 only in onCreate.
     * All calls together therefore get two retries; for example, one failed list load leaves a
     * single retry for cloning.
     */
    public int retryCount;
    /**
     * Backs the list adapter; profiles in the SmartTV category are never added.
     */
    public final List<SsidDetails> ssidList = new ArrayList<>();
    /**
     * Set only after a successful clone; from then on, every onResume starts an SsidDetailsTask.
     */
    public boolean isUpdated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_clone_ssid);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);
        loadingLayout = findViewById(R.id.cl_loading);
        cancelButton = findViewById(R.id.tv_cancel);
        cloneButton = findViewById(R.id.tv_clone);
        ssidRecyclerView = findViewById(R.id.rv);

        cancelButton.setOnClickListener(new ClickListener(this, 0));
        cloneButton.setOnClickListener(new TargetActionClickListener(this, 4));
        Intent intent = getIntent();
        // A missing extra leaves the field null, and it is passed as is to the API calls and to
        // the TemplateManager.
        orgId = intent.getStringExtra("orgId");
        hvId = intent.getStringExtra("hvId");
        networkId = intent.getStringExtra("networkId");
        retryCount = 2;
        loadSsidList();

        // The activity is the manager's callback; onPostResult is the only one of its callbacks
        // that does anything here.
        ssidCloner = new TemplateManager(this, this, orgId, hvId, networkId);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdated) {
            showLoading(true);
            CloneSsidResultListener soapResponse = new CloneSsidResultListener(this);
            new SsidDetailsTask(this, new Handler(), soapResponse);
        }
    }

    /**
     * The template, image, upload, patch and template-result callbacks are deliberately empty on
     * this screen.
     */
    @Override
    public void onTemplatesLoaded(HashMap<String, List<SplashPageTemplate>> templates) {

    }

    @Override
    public void onImagesLoaded(List<Image> images) {

    }

    @Override
    public void onUploadResult(boolean success, File file) {

    }

    @Override
    public void onPostResult(boolean success, int code, String errorMessage) {

        // Posting to the main looper runs the follow-up on the UI thread, whichever thread
        // delivers the result.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 19));
    }

    @Override
    public void onPatchResult(boolean success, String imageName, String errorMessage) {

    }

    @Override
    public void onTemplateResult(boolean success, String errorMessage) {

    }


    // Shows the loading overlay and blocks touches while it is visible.
    public final void showLoading(boolean show) {
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public final void loadSsidList() {
        showLoading(true);
        // The list is cleared on every attempt, retries included, so rows from an earlier attempt
        // are not added twice.
        ssidList.clear();
        EzmAsyncTask.PelvaToTaskResultListener soapResponse = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // Retries share the activity's retry budget.
                if (retryCount > 0) {
                    retryCount--;
                    loadSsidList();
                } else {
                    // Once the budget is spent, only the overlay is hidden; this attempt sets no
                    // adapter.
                    new Handler(Looper.getMainLooper()).post(() -> showLoading(false));
                }
            }

            @Override
            public void onSuccess(Object result) {
                EzmResultList ssidListResult = (EzmResultList) result;

                for (Object item : ssidListResult.list) {
                    SsidDetails details = (SsidDetails) item;
                    // equals is called on the tag, so a profile with a null ssid_category is kept
                    // rather than throwing.
                    if (EzmUtils.WifiType.SmartTV.getTag().equals(details.ssid_category)) {

                    } else {
                        ssidList.add(details);
                    }
                }
                // The loaded list is shown on the main looper, without the PelmeNix rows.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Each successful load builds a new adapter over the same ssidList instance.
                    ssidListAdapter = new SsidAdapter(ssidList, false);
                    ssidRecyclerView.setLayoutManager(new LinearLayoutManager(CloneSSIDActivity.this));
                    ssidRecyclerView.setAdapter(ssidListAdapter);
                    showLoading(false);
                });
            }
        };

        new EzmAsyncTask(new Handler(), soapResponse) {
            @Override
            public Object getResult() throws Exception {
                FalconApi api = EzmUtils.getEzmClient();
                // The API response is parsed into an array of SsidDetails, wrapped in the
                // EzmResultList that onSuccess casts to.
                return EzmGsonUtils.parseJsonListResult(SsidDetails[].class, api.listSsidProfiles(orgId, hvId, networkId));
            }

            @Override
            public void setFinish() {

            }
        };
    }

    public final void cloneSsid(SsidDetails ssidDetails) {
        showLoading(true);
        // For an enabled facebook_wifi portal, the source's auth URL is cleared before sending;
        // the create response is later checked for its own facebook_wifi_auth_url.
        if (ssidDetails.captive_portal.is_enable) {
            if (ssidDetails.captive_portal.auth_type.equals("facebook_wifi")) {
                ssidDetails.captive_portal.facebookWifiAuthUrl = null;
            }
        }

        EzmAsyncTask.PelvaToTaskResultListener soapResponse = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // A retry resends the same ssidDetails object, but getResult assigns it a new id
                // on each attempt.
                if (retryCount > 0) {
                    retryCount--;
                    cloneSsid(ssidDetails);
                } else {
                    showLoading(false);
                }
            }

            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;

                // The update flag and result code 100001 are set before any branch below, so the
                // caller sees the clone even if a later step fails.
                isUpdated = true;
                Intent intent = getIntent();
                intent.putExtra("KEY_PARAM_IS_UPDATE", true);
                setResult(100001, intent);
                if (ssidDetails.captive_portal.is_enable) {
                    if (ssidDetails.captive_portal.auth_type.equals("facebook_wifi") && jsonObject.has("facebook_wifi_auth_url")) {


                        try {
                            facebookAuthId = jsonObject.getString("id");
                            // The overlay stays up while the auth page opens in a custom tab.
                            openUrlInCustomTab(CloneSSIDActivity.this, jsonObject.getString("facebook_wifi_auth_url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoadingAfterDelay(CloneSSIDActivity.this);
                        }
                    } else if (ssidDetails.captive_portal.is_enable && !ssidDetails.captive_portal.auth_type.equals("facebook_wifi")) {
                        try {
                            captivePortalId = jsonObject.getString("id");
                            // The overlay stays visible here as well; the task is given the
                            // portal's auth type and reports to a CloneSsidTaskListener.
                            SplashTemplateTask splashTemplateTask = new SplashTemplateTask(CloneSSIDActivity.this, new Handler(), new CloneSsidTaskListener(CloneSSIDActivity.this), ssidDetails.captive_portal.auth_type);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoadingAfterDelay(CloneSSIDActivity.this);
                        }
                    } else {
                        // Reached for facebook_wifi when the response has no auth URL; the screen
                        // just closes.
                        hideLoadingAfterDelay(CloneSSIDActivity.this);
                    }
                } else {
                    hideLoadingAfterDelay(CloneSSIDActivity.this);
                }
            }
        };

        new EzmAsyncTask(new Handler(), soapResponse) {
            @Override
            public Object getResult() throws Exception {
                // The id is written into ssidDetails before the request, so the profile and its
                // front desk URL share it, as in ".../frontdesk?networkid=<networkId>&ssidid=<new
                // hex id>".
                String id = new ObjectId().toHexString();
                ssidDetails.id = id;
                String frontDeskUrl = EzmConfigs.getCloudUrl() + "/frontdesk?networkid=" + networkId + "&ssidid=" + id;
                FalconApi api = EzmUtils.getEzmClient();
                JsonElement response = api.createSsidProfile(orgId, hvId, networkId, frontDeskUrl, ssidDetails);
                JSONObject result;
                try {
                    // An unparseable response becomes an empty object. For a portal that is not
                    // facebook_wifi, getString("id") then throws; for facebook_wifi, has() is
                    // false and the else branch runs. Both paths end in hideLoadingAfterDelay.
                    result = new JSONObject(response.toString());
                } catch (JSONException e) {
                    result = new JSONObject();
                }
                return result;
            }

            @Override
            public void setFinish() {

            }
        };
    }

    // Opens the given page in a custom tab tinted with the toolbar colour.
    public static void openUrlInCustomTab(CloneSSIDActivity activity, String url) {

        // OR-ing with 0xff000000 forces the alpha byte to full, so the tint is opaque; for
        // example, 0x00336699 becomes 0xff336699.
        Integer headerColor = ThemeResources.ColorResolver.getColor(activity, R.color.background_tool_bar) | 0xff000000;
        Integer navigationBarColor = ThemeResources.ColorResolver.getColor(activity, R.color.background_tool_bar) | 0xff000000;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle colorsBundle = new Bundle();

        if (headerColor != null) {
            colorsBundle.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, headerColor);

        }

        if (navigationBarColor != null) {
            colorsBundle.putInt(CustomTabsIntent.EXTRA_NAVIGATION_BAR_COLOR, navigationBarColor);
        }

        // A freshly created intent never has this extra, so a null session binder is always added.
        // The Custom Tabs protocol recognises a custom-tab intent by the presence of this extra,
        // even without a session.
        if (!intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
            Bundle sessionExtras = new Bundle();
            BundleCompat.putBinder(sessionExtras, CustomTabsIntent.EXTRA_SESSION, null);
            intent.putExtras(sessionExtras);
        }
        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
        // The builder's default extras go in first and colorsBundle after, so the toolbar and
        // navigation bar colours replace any the builder set.
        intent.putExtras(new CustomTabsIntent.Builder().build().intent.getExtras());
        intent.putExtras(colorsBundle);
        intent.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, 0);
        intent.setData(Uri.parse(url));
        ThemeResources.TabLauncher.launch(activity, intent, null);
    }


    /**
     * Loading is hidden at once; the screen closes 250 ms later on the calling thread's looper.
     */
    public static void hideLoadingAfterDelay(CloneSSIDActivity activity) {
        activity.showLoading(false);
        new Handler().postDelayed(() -> activity.finish(), 250L);
    }
}
