/*
 * Runs one of several login, template, keyboard and job tasks, picked by taskId, and casts the
 * untyped target and payload to the types each case needs. Ids without a case do nothing. Case 6
 * does not bind its result directly: it posts a TemplateBindRunnable, or a new DispatchRunnable
 * with id 23, to the main looper, and that follow-up runs later on the main thread.
 */
package app.ui.dispatch2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SplashPageDeleteTask;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.lorsara.util.pelvato.model.SplashPageTemplate;

import app.ssid.SplashPageFragment;
import app.ssid.TemplateBindRunnable;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import my.util.EzmConfigs;
import my.util.EzmUtils;


/**
 * Runs one of several small tasks, chosen by {@code taskId}, on a target and a payload.
 */
public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come as target, payload, then id; case 6 builds its id-23 runnable this way with a
     * null payload.
     */
    public DispatchRunnable(Object target, Object payload, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                QueryHolder holder = (QueryHolder) this.target;
                String sql = (String) this.payload;
                // A bare SQL string carries no bound arguments, so an empty list is reported.
                holder.source.onQuery(sql, Collections.emptyList());
                return;
            }
            case 1: {
                Activity_Login login = (Activity_Login) this.target;
                EzmUtils.SigninType type = (EzmUtils.SigninType) this.payload;
                switch (type) {
                    case Account:
                        // Saved sign-in runs only when both values of the saved account pair are
                        // non-empty; otherwise this branch does nothing.
                        if (!login.savedAccount.first.isEmpty() && !login.savedAccount.second.isEmpty()) {
                            EzmConfigs.LoginTarget loginTarget = EzmConfigs.LoginTarget.getLoginTarget(login.savedAccount.first);
                            // The login target is looked up from the saved first value, and that
                            // target's suffix is removed from the value before it is passed in.
                            login.loginWithTarget(EzmConfigs.LoginTarget.removeSuffix(login.savedAccount.first, loginTarget),
                                    login.savedAccount.second, true, null, null, loginTarget);
                        }
                        break;
                    case Melberel:
                        // Each SDK branch stores its token on the activity first, so the token is
                        // already set when the login flow starts.
                        login.pendingMelberelToken = EzmUtils.getMelberelSinginToken(login.getApplicationContext());
                        login.showPartnerLogin();
                        break;
                    case Facebook:
                        login.pendingFacebookToken = EzmUtils.getFacebookSinginToken(login.getApplicationContext());
                        login.loginWithFacebookSdk();
                        break;
                    case Google:
                        login.pendingGoogleToken = EzmUtils.getGoogleSinginToken(login.getApplicationContext());
                        login.loginWithGoogleSdk();
                        break;
                    default:
                        break;
                }
                return;
            }
            // Any id without a case, such as 2 or 7, lands here and returns without effect.
            default:
                return;
            case 3: {
                CreateSSIDActivity activity = (CreateSSIDActivity) this.target;
                File file = (File) this.payload;
                // A null or missing file clears the picker's loading state instead of attempting
                // an upload.
                if (file != null && file.exists()) {
                    activity.templateManager.uploadLogoFile(file);
                } else {
                    activity.imagePicker.setLoading(false);
                }
                return;
            }
            case 4: {
                Fragment fragment = (SplashPageFragment) this.target;
                EditText text = (EditText) this.payload;
                try {
                    if (!text.isFocused()) {
                        text.requestFocus();
                    }
                    // Setting the selection to the text length puts the cursor after the last
                    // character, at 5 for "hello".
                    text.setSelection(text.getText().length());
                    Context context = fragment.getContext();
                    // A detached fragment has no context, so this throws; the catch below swallows
                    // it and the keyboard is not shown.
                    Objects.requireNonNull(context);
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 5: {
                SplashPageDeleteTask task = (SplashPageDeleteTask) this.target;
                String message = (String) this.payload;
                // The deletion is reported as a success, with the payload string as the message.
                task.owner.callback.onTemplateResult(true, message);
                return;
            }
            case 6: {
                SplashPageFragment fragment = (SplashPageFragment) this.target;
                HashMap map = (HashMap) this.payload;
                // putAll adds new auth types and replaces the lists of types already present.
                fragment.templatesByType.putAll(map);
                String authType = fragment.ssidDetails.captive_portal.auth_type;
                // Templates are looked up by the SSID's captive-portal auth type; a null or empty
                // list leads to the id-23 clear.
                List<SplashPageTemplate> list = fragment.templatesByType.get(authType);
                if (list != null && list.size() > 0) {
                    // Preselect the saved page template, otherwise the first one.
                    int index = 0;
                    for (SplashPageTemplate template : list) {
                        String style = template.style;
                        if (style != null && style.equals("Saved Page")) {
                            // For styles [Basic, Saved Page, Saved Page] the loop stops at the
                            // first match, so the index is 1; with no match it stays 0.
                            index = list.indexOf(template);
                            break;
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(new TemplateBindRunnable(fragment, list, index));
                } else {
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(fragment, null, 23));
                }
                // This runs at once, before either posted runnable. The flag is reset so a later
                // template load does not clear loading again.
                if (fragment.portalUpdated) {
                    fragment.portalUpdated = false;
                    fragment.listener.setLoading(false);
                }
                return;
            }
            case 23: {
                SplashPageFragment fragment = (SplashPageFragment) this.target;
                // No template for the current auth type: the label and preview are cleared.
                fragment.templateLabel.setText("");
                // The pending error is dropped along with the cleared label and preview.
                fragment.pendingError = null;
                fragment.previewWebView.loadData("", "text/html; charset=utf-8", "base64");
                return;
            }
            case 14: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters parameters = (JobParameters) this.payload;
                // Passing false reports the job as done and asks for no reschedule.
                service.jobFinished(parameters, false);
            }
        }
    }
}
