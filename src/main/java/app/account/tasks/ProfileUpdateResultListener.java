/*
 * Applies a finished profile edit to the screen. Any reply that arrives ends loading, clears the
 * task reference and leaves edit mode. It then copies the submitted given name, family name and
 * company into the in-memory profile and sets the activity result to OK with a profile_change
 * extra. A failure only ends loading and clears the task.
 */
package app.account.tasks;

import android.app.Activity;
import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.lorsara.util.pelvato.model.UploadAvatarInfo;

import my.util.EzmAsyncTask;

import app.ui.UserProfilePanel;

public class ProfileUpdateResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final UserProfileActivity activity;
    /**
     * The values submitted with the update, kept so they can be written into the local profile
     * once the request returns.
     */
    public final String givenName;
    public final String familyName;
    public final String company;

    public ProfileUpdateResultListener(UserProfileActivity activity, String givenName, String familyName, String company) {
        this.activity = activity;
        this.givenName = givenName;
        this.familyName = familyName;
        this.company = company;
    }

    @Override
    public void onSuccess(Object result) {
        UploadAvatarInfo info = (UploadAvatarInfo)result;

        activity.profileController.setLoading(false);
        activity.task = null;

        UserProfilePanel profileController = activity.profileController;
        profileController.setEditing(false);
        // The values written here are those passed in at construction, not values parsed from the
        // server reply.
        profileController.profile.setCompany(this.company);
        profileController.profile.setGivenName(this.givenName);
        profileController.profile.setFamilyName(this.familyName);
        Intent intent = activity.getIntent();
        intent.putExtra("profile_change", true);
        // "profile_change" tells the caller the profile was edited.
        activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.profileController.setLoading(false);
        activity.task = null;
    }
}
