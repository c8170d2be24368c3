/*
 * Serves two login callbacks on the login activity. A location result creates the organisation
 * from the country and time zone, or retries the look-up while retries remain. Once retries run
 * out, it uses a fixed fallback before moving on to initFirebaseAndProceed. A completed token
 * request stores the token when it succeeded and marks Firebase as initialised either way.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melberel.melberelCloud.Login.Activity_Login;

import java.util.Objects;

import my.util.EzmUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LoginTokenCallback implements Activity_Login.LoginCallback, OnCompleteListener {
    public final Activity_Login login;

    public LoginTokenCallback(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onLocationResult(String ipCountry, String ipTimeZone) {
        Handler mainHandler = Activity_Login.mainHandler;
        // The look-up runs on a worker thread; its result is handled on the main thread.
        if (Looper.myLooper() != mainHandler.getLooper()) {
            mainHandler.post(() -> onLocationResult(ipCountry, ipTimeZone));
            return;
        }

        boolean ipCountryNotNull = ipCountry != null;
        boolean ipTimeZoneNotNull = ipTimeZone != null;
        // Both values are needed, so a country without a time zone still counts as a failed
        // look-up.
        if (ipCountryNotNull && ipTimeZoneNotNull) {
            login.createOrg(ipTimeZone, ipCountry);
        } else {
            // Decrements before testing the old value. With maxRetries at 2, the first two null
            // results retry, leaving 1 and then 0. The third sees 0, sets -1 and falls back.
            int remainingRetries = login.maxRetries;
            login.maxRetries = remainingRetries - 1;
            if (remainingRetries > 0) {
                login.startWorkerThread();
                // A retry returns early, so initFirebaseAndProceed runs only after an organisation
                // is created.
                return;
            }

            // Fall back to a default time zone and country once retries run out
            login.createOrg("America/Los_Angeles", "USA");
        }

        login.initFirebaseAndProceed();
    }

    @Override
    public void onComplete(Task task) {
        Handler mainHandler = Activity_Login.mainHandler;
        Activity_Login activity1 = Objects.requireNonNull(login);
        if (!task.isSuccessful()) {
            Log.w("Activity_Login", "getInstanceId failed", task.getException());
        } else {
            String token = (String) task.getResult();
            EzmUtils.setUserToken(activity1, token);
        }
        // Set after both success and failure, so it marks that the request finished, not that a
        // token was stored.
        login.firebaseInitialized = true;
    }
}
