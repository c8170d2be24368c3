/*
 * Shows and edits the signed-in user's profile through a data-bound UserProfilePanel, and handles
 * logout. The profile comes from the organisation component's cache when one is there. Otherwise
 * the screen registers as a weak listener on a running QuariViaActivity, asks it to load the
 * profile, and receives the result in onUserProfileLoaded. Back first leaves edit mode, and one
 * specific activity result triggers logout. Logout clears notifications and removes this device's
 * notification token on the server before the app-wide logout runs.
 */
package com.melberel.melberelCloud.QuariVia.UserProfile;

import com.google.gson.JsonElement;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.account.tasks.DeleteAccountCallback;
import app.account.tasks.DeleteAccountTask;
import app.base.FragmentHostActivity;
import app.databinding.ProfileBaseBinding;
import app.dialog.DeleteAccountDialog;
import app.dialog.RegularDialog;
import app.ui.UserProfilePanel;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.UserProfile;
import com.lorsara.util.pelvato.model.UserToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class UserProfileActivity extends FragmentHostActivity implements UserProfilePanel.ProfileCallbacks, QuariViaActivity.UserProfileListener{

    //Handler
    public static Handler uiHandler = new Handler();

    //Task
    public EzmAsyncTask task = null;
    public DeleteAccountDialog pendingTask = null;

    //View
    public UserProfilePanel profileController;

    //Component
    public OrgComponent orgComponent;

    //Dialogs
    public MonthPickerDialog ssidDetailRef;
    public RegularDialog dialogPrimary, dialogSecondary;

    @Override
    public void onBackPressed() {
        // Rebinding the stored profile throws away unsaved edits before edit mode ends, so a first
        // back press only cancels editing and a second one leaves.
        if (profileController.editMode) {
            profileController.bindProfile(profileController.profile);
            profileController.setEditing(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics
            .getInstance(this)
            .logEvent("UserProfile", null);

        ProfileBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);

        //Check if logout when QuariViaActivity exist
        if (getIntent().getBooleanExtra("restart", false))
            setResult(Activity.RESULT_OK, getIntent());

        orgComponent = EzmUtils.getOrgIDInfo();
        profileController = new UserProfilePanel(this, binding, this);
        binding.setPanel(profileController);

        //Request profile
        UserProfile profile = orgComponent.getMUserProfile();
        // Use the cached profile if there is one; otherwise wait for QuariViaActivity to deliver it.
        // If that activity is not running, nothing is bound.
        if(profile != null)
            profileController.bindProfile(profile);
        else{
            // If QuariViaActivity is not running, nothing is requested, and the panel stays in its
            // loading state with no profile bound.
            Activity activity = EzmApplication.findActivityByName("QuariViaActivity");

            if (activity != null) {
                QuariViaActivity quariViaActivity = (QuariViaActivity) activity;

                //Register for the profile, dropping listeners that are gone
                synchronized (quariViaActivity.userProfileListeners) {
                    // Dead references are collected first and removed after the loop, since
                    // removing from a standard java.util list while a for-each is iterating over
                    // it fails.
                    List<WeakReference<QuariViaActivity.UserProfileListener>> staleRefs = null;
                    for (WeakReference<QuariViaActivity.UserProfileListener> reference : quariViaActivity.userProfileListeners) {
                        if (reference.get() == null) {
                            if (staleRefs == null)
                                staleRefs = new ArrayList<>();
                            staleRefs.add(reference);
                        }
                    }
                    if (staleRefs != null) {
                        for (WeakReference<QuariViaActivity.UserProfileListener> reference : staleRefs) {
                            quariViaActivity.userProfileListeners.remove(reference);
                        }
                    }
                    // A weak reference lets this screen be garbage-collected if it finishes before
                    // the profile arrives.
                    quariViaActivity.userProfileListeners.add(new WeakReference<>(this));
                }

                synchronized (quariViaActivity.runningTasks) {
                    // userProfileTask is checked under the runningTasks lock, and loadUserProfile
                    // is called only when no profile task is recorded there.
                    if (quariViaActivity.userProfileTask == null)
                        quariViaActivity.loadUserProfile();
                }

                Toast.makeText(this, "User profile is loading, please wait...", Toast.LENGTH_SHORT).show();
            }
        }

        // Loading is switched on in every branch, including when a cached profile was just bound.
        profileController.setLoading(true);

        // The delete-account task is built at startup and reports to a DeleteAccountCallback bound
        // to this activity.
        new DeleteAccountTask(this, uiHandler, new DeleteAccountCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Logout when the result asks for it
        if (requestCode == 1000
                && resultCode == 10001
                && data != null
                && data.getBooleanExtra("PARAM_IS_LOGOUT", false))
            logout();
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            // Any task still referenced is canceled without checking its state first.
            if (task != null){
                task.cancel();
            }

            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    //UserProfileListener

    @Override
    public void onUserProfileLoaded(UserProfile profile) {
        // A null profile shows a network hint but is still passed to bindProfile.
        if(profile == null) {
            Toast.makeText(this, "Cannot get user profile, please check your network.", Toast.LENGTH_SHORT).show();
        }

        profileController.bindProfile(profile);
    }

    public final void logout() {
        //Clean all app notification
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        // Both outcomes call logout2(false), so the app logs out locally even when deleting the
        // server-side token fails.
        new EzmAsyncTask(uiHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object statusCode) {
                EzmApplication.logout2(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                EzmApplication.logout2(false);
            }
        }, false) {
            @Override
            public void setFinish() {

            }

            @Override
            public Object getResult() throws Exception {
                String token = EzmUtils.getUserToken(UserProfileActivity.this);

                // Without a stored token there is nothing to delete, so getResult throws instead
                // of calling the server.
                if (token == null) {
                    throw new RuntimeException("no token for deletion!");
                }

                // Asks the server to drop this device's notification token, then parses the JSON
                // reply into a StatusCode.
                JsonElement result = EzmUtils.getEzmClient().deleteNotificationToken(new UserToken(token));
                return EzmGsonUtils.parseJsonResult(StatusCode.class, result);
            }
        };
    }
}
