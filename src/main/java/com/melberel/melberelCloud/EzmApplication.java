/*
 * Sets up process-wide state when the app starts: night mode from the saved preference, a capped
 * font scale, Firebase analytics, crash reporting and remote config, Intercom, and one analytics
 * event for the chosen language. Lifecycle callbacks registered in onCreate keep activityStack, a
 * list of weak references to tracked activities, and getTopActivity, findActivityByName and
 * logout2 read it. Every access locks on the list itself. The startupPending flag, set in
 * onCreate, lets the first created activity relaunch the task unless it is the login or
 * notification list screen. IntercomHelper holds the Intercom init flag and decides which user
 * profiles are eligible.
 */
package com.melberel.melberelCloud;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.blongho.country_data.World;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.UserProfile;

import androidx.appcompat.app.AppCompatDelegate;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import com.facebook.login.LoginManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import app.dispatch.DispatchRunnable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import my.data.Language;
import my.util.EzmConfigs;
import my.util.EzmUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;


public class EzmApplication extends Application {

    /**
     * Ordered by first start, oldest first. Weak references let finished activities be collected,
     * so a dead entry can stay here until findActivityByName sweeps it.
     */
    public static final List<WeakReference<Activity>> activityStack = new ArrayList<>();
    public static final class IntercomHelper {
        /**
         * Set once in onCreate just before Intercom.initialize; loginIntercomUser does nothing
         * while it is false.
         */
        public static boolean initialized = false;
        public static boolean loginPending = false;

        /**
         * Compared case-insensitively in isEligibleUser; a profile whose email matches any entry
         * is never eligible.
         */
        public static final String[] testEmails = {
                "qa.account01@mail.example",
                "qa.account02@mail.example",
                "qa.account03@mail.example",
                "qa.account04@mail.example",
                "qa.account05@mail.example",
                "qa.account06@mail.example",
                "qa.account07@mail.example",
                "qa.account08@mail.example",
                "qa.account09@mail.example",
                "qa.account10@mail.example",
                "qa.account11@mail.example"
        };

        /**
         * Returns false for a null profile, an email that EzmUtils.isValidEmail rejects, or an
         * email equal to any testEmails entry ignoring case, and true otherwise.
         */
        public static boolean isEligibleUser(UserProfile userProfile) {
            if (userProfile == null)
                return false;
            if (!EzmUtils.isValidEmail(userProfile.getEmail()))
                return false;

            for (String email : testEmails) {
                if (userProfile.getEmail().equalsIgnoreCase(email))
                    return false;
            }
            return true;
        }

        /**
         * Makes in-app messages visible again, since onCreate hides them at init, then registers
         * the user by profile id only; IntercomReadyCallback receives the outcome. A null profile
         * takes the same logged false path as an uninitialized Intercom.
         */
        public static boolean loginIntercomUser(UserProfile userProfile) {
            if (initialized && userProfile != null) {
                Intercom.client().setInAppMessageVisibility(Intercom.VISIBLE);
                Registration registration = Registration.create()
                        .withUserId(userProfile.getId());
                Intercom.client().loginIdentifiedUser(registration, new IntercomReadyCallback());
                return true;
            } else {
                Log.e("ezmApp", "cannot login Intercom: not initialized");
                return false;
            }
        }
    }

    // App just started, do or check something then relaunch the current screen
    public boolean startupPending = false;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Looks only at the newest entry: if that weak reference has been cleared it returns null and
     * does not fall back to older activities.
     */
    public static Activity getTopActivity() {
        synchronized (activityStack) {
            int size = activityStack.size();
            return size > 0 ? activityStack.get(size - 1).get() : null;
        }
    }

    /**
     * Gives the application context of the top activity, or null whenever getTopActivity does.
     */
    public static Context getCurrentContext() {
        Activity top = getTopActivity();
        return top != null ? top.getApplicationContext() : null;
    }

    /**
     * Matches on the simple class name, skips finishing activities and returns the oldest match.
     * The name must not be null; an empty name returns null without scanning or sweeping.
     */
    public static Activity findActivityByName(String name) {
        if (name.isEmpty())
            return null;

        synchronized (activityStack) {
            Activity value = null;
            List<WeakReference<Activity>> trash = null;
            for (WeakReference<Activity> reference: activityStack) {
                Activity activity = reference.get();
                // Cleared or destroyed entries are collected here and removed after the loop,
                // because removing from the list during the for-each would throw
                // ConcurrentModificationException. Entries after a match are not swept, since the
                // loop breaks.
                if (activity == null || activity.isDestroyed()) {
                    if (trash == null)
                        trash = new ArrayList<>();
                    trash.add(reference);
                } else if (activity.getClass().getSimpleName().equals(name) && !activity.isFinishing()) {
                    value = activity;
                    break;
                }
            }
            if (trash != null) { // clear null reference
                for (WeakReference<Activity> reference : trash) {
                    activityStack.remove(reference);
                }
            }
            return value;
        }
    }

    /**
     * makeRestartActivityTask clears the task and starts the launcher activity as its root, and
     * System.exit then ends the process so static state such as activityStack and the
     * IntercomHelper flags starts fresh. If this throws, for example when
     * getLaunchIntentForPackage returns null, the trace is printed and the process keeps running.
     */
    public static void restartApp(Activity activity) {
        try {
            Intent intent = activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getPackageName());
            Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());

            activity.startActivity(mainIntent);
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands a theme or language change back to QuariViaActivity, which reopens the profile screen
     * so the new setting shows.
     */
    public static void reload(Activity activity) {
        Intent data = new Intent();
        data.putExtra("onSystemSettingsChanged", true);
        // The result must be set before finish so it reaches the calling activity.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // change light and dark theme
        if(EzmUtils.getDarkMode(this))
        {
            // Applied before any activity is created, so the first screen already opens in the
            // saved mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            FirebaseAnalytics.getInstance(this).logEvent("mode_dark",null);

        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            FirebaseAnalytics.getInstance(this).logEvent("mode_light",null);
        }

        // Adjust max font scale
        Configuration configuration = this.getBaseContext().getResources().getConfiguration();
        // Caps only larger scales: a system setting of 1.3 becomes 1.15, while 1.0 or 1.15 are
        // left as they are. The change is written to the base context's resources.
        if (configuration.fontScale > 1.15f) {
            configuration.fontScale = 1.15f;
            this.getBaseContext().getResources().updateConfiguration(configuration,
                    this.getBaseContext().getResources().getDisplayMetrics());
        }

        // Set before the lifecycle callbacks are registered, so the first onActivityCreated of
        // this process sees it as true.
        startupPending = true;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        // make sure the Crashlytics component is present
        // Stops startup with a NullPointerException if the crash-reporting component isn't
        // registered.
        FirebaseCrashlytics.getInstance();

        // set up remote config
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A zero minimum interval lets each fetch go to the server instead of reusing a cached
        // result. The XML defaults supply values until a fetch has been activated.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String className = activity.getClass().getSimpleName();

                synchronized (activityStack) {
                    // The flag is consumed by the first activity created, whichever it is.
                    // onActivityCreated runs before onActivityStarted adds to the list, so on a
                    // fresh process the list is still empty here. Any first screen other than the
                    // two named ones triggers restartApp; finish is called if the process is still
                    // running afterwards.
                    if (startupPending) {
                        startupPending = false;
                        if (activityStack.size() == 0
                                && !className.equals("Activity_Login")
                                && !className.equals("NotificationListActivity"))
                        {
                            restartApp(activity);
                            if (!activity.isFinishing())
                                activity.finish();
                        }
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (activityStack) {
                    WeakReference<Activity> value = null;
                    // Adds the activity only the first time it starts, so an activity that is
                    // stopped and started again keeps one entry in its original place.
                    for (WeakReference<Activity> reference: activityStack) {
                        if (reference.get() == activity) {
                            value = reference;
                            break;
                        }
                    }
                    if (value == null) {
                        activityStack.add(new WeakReference<>(activity));
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activityStack) {
                    // Only finishing activities are removed. One destroyed for a configuration
                    // change keeps its entry, whose reference later clears and is swept by
                    // findActivityByName.
                    if (activity.isFinishing()) {
                        WeakReference<Activity> value = null;
                        for (WeakReference<Activity> reference : activityStack) {
                            if (reference.get() == activity) {
                                value = reference;
                                break;
                            }
                        }
                        if (value != null)
                            activityStack.remove(value);
                    }
                }
            }
        });


        //Only initialize Intercom once
        if (!IntercomHelper.initialized) {
            IntercomHelper.initialized = true;
            Intercom.initialize(this, EzmConfigs.getIntercomApiKey(), EzmConfigs.getIntercomAppId());
            // In-app messages stay hidden until loginIntercomUser makes them visible.
            Intercom.client().setInAppMessageVisibility(Intercom.GONE);
        }


        //FIREBASE: identify with Firebase Analytics
        Language language = EzmUtils.getLanguage(this);
        // Logs one event per saved language: Arabic logs nothing, and any language not listed here
        // logs language_auto.
        if (language.equals(Language.English.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_en", null);
        } else if (language.equals(Language.Chinese.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_tw", null);
        } else if (language.equals(Language.SimplifiedChinese.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_cn", null);
        } else if (language.equals(Language.Dutch.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_Dutch", null);
        } else if (language.equals(Language.French.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_french", null);
        } else if (language.equals(Language.German.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_german", null);
        } else if (language.equals(Language.Italian.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_italian", null);
        } else if (language.equals(Language.Russian.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_russian", null);
        } else if (language.equals(Language.Spanish.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_Spanish", null);
        } else if (language.equals(Language.Swedish.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_swedish", null);
        } else if (language.equals(Language.Thai.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_thai", null);
        } else if (language.equals(Language.Arabic.INSTANCE)) {
            // no analytics entry for Arabic
        } else if (language.equals(Language.Indonesia.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_indonesia", null);
        }else if (language.equals(Language.Vietnamese.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_vietnamese", null);
        }else if (language.equals(Language.Burmese.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_burmese", null);
        } else if (language.equals(Language.Turkish.INSTANCE)) {
            FirebaseAnalytics.getInstance(this).logEvent("language_turkish", null);
        }else {
            FirebaseAnalytics.getInstance(this).logEvent("language_auto", null);
        }

        // Runs DispatchRunnable on its own thread so onCreate does not wait for it; the thread is
        // not joined.
        Thread thread = new Thread(new DispatchRunnable(this, 5));

        thread.start();

        World.init(getApplicationContext());

    }

    /**
     * Finishes tracked activities from newest to oldest until it reaches an Activity_Login or
     * QuariViaActivity, which is kept. Logout cleanup runs only when an QuariViaActivity is found;
     * reaching Activity_Login or the bottom of the stack just stops the loop.
     */
    public static void logout2(boolean gotoLogin) {
        // Close account view and orglist view
        List<Activity> destroyList = new ArrayList<>();
        // Copies the live activities under the lock, so the loop below works on its own list and
        // finish calls are made without holding the lock.
        synchronized (activityStack) {
            for (WeakReference<Activity> reference : activityStack) {
                Activity activity = reference.get();
                if (activity != null) {
                    destroyList.add(activity);
                }
            }
        }

        Activity quariVia = null;
        while (true) {
            // Walks from newest to oldest. With Login, QuariVia, OrgList and Account tracked,
            // Account and OrgList are finished and QuariVia is kept, so cleanup runs. With only
            // OrgList tracked, it is finished, the list empties, and the loop ends with quariVia
            // null, so no cleanup runs.
            Activity top = destroyList.size() > 0 ? destroyList.remove(destroyList.size() - 1) : null;
            if (top == null || top instanceof Activity_Login || top instanceof QuariViaActivity) {
                quariVia = top;
                break;
            }
            if (!top.isFinishing()) {
                top.finish();
            }
            if (destroyList.isEmpty()) {
                break;
            }
        }

        if (quariVia instanceof QuariViaActivity) {
            QuariViaActivity activity = ((QuariViaActivity)quariVia);

            activity.cancelAllTasks();

            if (IntercomHelper.initialized) {
                Intercom.client().logout();
            }
            // The sign-in type is read here to choose the provider sign-out, before
            // resetSigninType is called below.
            if (EzmUtils.getSigninType() == EzmUtils.SigninType.Facebook) {
                LoginManager.getInstance().logOut();
            } else if (EzmUtils.getSigninType() == EzmUtils.SigninType.Google) {
                EzmUtils.logoutGoogleSignin();
            }
            EzmUtils.resetSigninType(activity);

            // upon logout, clean up prefer Org in account
            EzmUtils.clearPreferredOrg(activity);
            // finishWithLogoutResult runs first. Then either DispatchRunnable is posted on
            // QuariViaActivity.mainHandler, or the activity is finished.
            activity.finishWithLogoutResult();
            if (gotoLogin) {
                QuariViaActivity.mainHandler.post(new DispatchRunnable(activity, 26));
            } else {
                activity.finish();
            }
        }
    }
}
