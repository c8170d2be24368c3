/*
 * Receives the fetched TfaProfile for TFAOverviewActivity. It stores the profile on the activity,
 * takes a manual entry code from the QR code URL, and decides whether to show the introduction. It
 * then refreshes the views and clears loading, while a failure only clears loading.
 */
package app.listeners;

import com.melberel.melberelCloud.TFAOverviewActivity;
import com.lorsara.util.pelvato.model.TfaProfile;

import my.util.EzmAsyncTask;

public class ProfileResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final TFAOverviewActivity activity;

    public ProfileResultListener(TFAOverviewActivity tFAOverviewActivity) {
        this.activity = tFAOverviewActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        TfaProfile tfaProfile = (TfaProfile) obj;
        this.activity.profile = tfaProfile;
        try {
            // Take the 16 characters following "secret=" in the QR code URL for manual entry
            int indexOf = tfaProfile.qrcode_url.indexOf("secret=") + 7;
            activity.manualCode = activity.profile.qrcode_url.substring(indexOf, indexOf + 16);
        } catch (Exception e) {
            this.activity.manualCode = "";
        }
        // The introduction is shown by default when the launching intent lacks the extra. It is
        // always suppressed once the profile reports is_enable as true.
        boolean booleanExtra = activity.getIntent().getBooleanExtra("PARAMS_SHOW_INTRODUCTION", true);
        if (activity.profile.is_enable.booleanValue()) {
            booleanExtra = false;
        }
        activity.refreshViews(booleanExtra);
        this.activity.setLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        this.activity.setLoading(false);
    }
}
