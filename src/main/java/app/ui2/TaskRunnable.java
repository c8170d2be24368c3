/*
 * Carries a target, an argument and a type code in one Runnable, so that run() can later cast
 * target and argument to whatever the chosen branch expects and perform one of several unrelated
 * actions. The branches play the login screen's welcome animation and look up the country and
 * timezone from the device's IP address. Others start a partner login, show the soft keyboard in
 * three screens, update device-mode labels, report a finished upload and hand loaded reports to a
 * fragment. Any other code delivers an async task's result. Each branch casts without checking, so
 * a code paired with objects of the wrong type fails with a ClassCastException when run.
 */
package app.ui2;

import config.EzmEndpoints;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImageUploadListener;
import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrganizationReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import app.callbacks.LoginTokenCallback;
import app.dispatch2.SwitchDispatchRunnable;
import app.ui.LoginAnimationListener;
import app.ui.LoginBiometricAnimationListener;
import app.ui.LoginFormController;
import app.ui.RadioPanel;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Runs one of several small deferred actions, picked by taskType.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(), and with it the types that target and argument must have.
     */
    public final int taskType;
    /**
     * The object acted on, whose class must match the branch: for example, Activity_Login for 4
     * and 5, or EzmAsyncTask for the default.
     */
    public final Object target;
    /**
     * Extra input, cast to the branch's type: a callback, a View, a mode String, a File, a report
     * or a result listener. Case 4 ignores it.
     */
    public final Object argument;

    /**
     * Parameter order is target, argument, type, which differs from the field order.
     */
    public TaskRunnable(Object target, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Cases 4 to 13 each pick one action. Any other taskType falls through to the EzmAsyncTask
     * notification at the end.
     */
    @Override
    public final void run() {
		EzmUtils.CountryConstant cc;
        switch (taskType) {
            case 4:
                LoginFormController loginFormController =
                  ((Activity_Login) target).loginPresenter;

                // Flags the controller as loading before any part of the welcome sequence starts.
                loginFormController.loading = true;

                // Fades otherLayout in over 800 ms, starting 1600 ms after it is launched, which
                // lines up with root starting to fade out at 1600 ms.
                Animation hideSplashAnimation = new AlphaAnimation(0f, 1f);
                hideSplashAnimation.setDuration(800L);
                hideSplashAnimation.setRepeatCount(0);
                hideSplashAnimation.setStartOffset(1600L);

                loginFormController.otherLayout.startAnimation(hideSplashAnimation);
                hideSplashAnimation.setFillAfter(true);

                ConstraintSet moveLayoutSet =
                  new ConstraintSet();

                // Copies root's current constraints, so applying the set changes only what is
                // edited below.
                moveLayoutSet.clone(loginFormController.root);

                // Places the logo at 43 percent of the available vertical space.
                moveLayoutSet.setVerticalBias(
                  R.id.iv_welcome_logo_animation,
                  0.43f
                );
                // Pins the text's top (side 3, TOP) to the logo's bottom (side 4, BOTTOM). The
                // bias of 0 below then keeps the text directly under the logo.
                moveLayoutSet.connect(
                  R.id.tv_welcome_animation, 3,
                  R.id.iv_welcome_logo_animation, 4
                );
                moveLayoutSet.setVerticalBias(
                  R.id.tv_welcome_animation,
                  0f
                );

                AutoTransition autoTransition =
                  new AutoTransition();
                autoTransition.setDuration(800);
                autoTransition.setStartDelay(0);
                // Must run before applyTo, because it records the current layout so that the
                // constraint change animates over 800 ms instead of jumping.
                TransitionManager.beginDelayedTransition(
                  loginFormController.root, autoTransition
                );
                moveLayoutSet.applyTo(loginFormController.root);

                Animation alphaIn = new AlphaAnimation(0.0f, 1f);
                alphaIn.setDuration(800);
                alphaIn.setRepeatCount(0);
                alphaIn.setStartOffset(0);
                alphaIn.setFillAfter(true);

                Animation alphaOut = new AlphaAnimation(1f, 0.0f);
                alphaOut.setDuration(300);
                alphaOut.setRepeatCount(0);
                // Begins 1600 ms in, after alphaIn has ended at 800 ms, so root stays fully
                // visible for 800 ms in between.
                alphaOut.setStartOffset(1600);
                alphaOut.setAnimationListener(new LoginBiometricAnimationListener(loginFormController));
                alphaOut.setFillAfter(true);

                // With true, both children share the set's interpolator. On root it fades in from
                // 0 to 800 ms, holds, then fades out from 1600 to 1900 ms. The overlay is hidden
                // when the whole set ends.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(alphaIn);
                animationSet.addAnimation(alphaOut);
                animationSet.setAnimationListener(new LoginAnimationListener(loginFormController));
                loginFormController.root.startAnimation(animationSet);
                return;

            case 5:
                Activity_Login activityLogin =
                  (Activity_Login) target;

                Activity_Login.LoginCallback loginCallback =
                  (Activity_Login.LoginCallback) argument;

                Handler mainHandler = Activity_Login.mainHandler;
                Objects.requireNonNull(activityLogin);

                // Answers through the callback with (null, null) on a non-200 status or on any
                // exception inside this try. Otherwise it answers with the matched country name,
                // or null, and the timezone.
                try {
                    // The address comes from EzmEndpoints.url, and the custom User-Agent header is
                    // sent with the request.
                    URL url = new URL(EzmEndpoints.url(EzmEndpoints.CLOUD_URL, "https://ipapi.co/json/"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestProperty("User-Agent", "java-ipapi-v1.02");
                    // For any status other than 200, the branch reports nulls and the break leaves
                    // the switch, so no body is read.
                    if (connection.getResponseCode() != 200) {
                        connection.disconnect();
                        ((LoginTokenCallback) loginCallback).onLocationResult(null, null);
                        break;
                    }

                    StringBuilder response = new StringBuilder();
                    // Reads the body line by line, joining lines without breaks, which the JSON
                    // parse does not need. The finally disconnects even if reading fails.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                    } finally {
                        connection.disconnect();
                    }

                    // Throws on a body that is not a JSON object, and the catch below turns that
                    // into (null, null).
                    JsonObject json = JsonParser.parseString(response.toString()).getAsJsonObject();

                    String country = null;

                    List<EzmUtils.CountryConstant> countryConstantList =
                      EzmUtils.getCountryConstants(activityLogin);
                    Iterator iterator = countryConstantList.iterator();

                    // For each known country, "country" is tested before "country_name", each
                    // compared with the abbreviation or the name, ignoring case. The first match
                    // stores the constant's name. For example, "country":"fr" matches a constant
                    // whose abbreviation is "FR". With no match, country stays null.
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }

                        cc = (EzmUtils.CountryConstant) iterator.next();

                        if (json.has("country")) {
                            String country1 = json.get("country").getAsString();
                            if (country1.equalsIgnoreCase(cc.abbreviation)
                              || country1.equalsIgnoreCase(cc.name)) {
                                country = cc.name;
                                break;
                            }
                        }

                        if (json.has("country_name")) {
                            String country2 = json.get("country_name").getAsString();
                            if (country2.equalsIgnoreCase(cc.abbreviation)
                              || country2.equalsIgnoreCase(cc.name)) {
                                country = cc.name;
                                break;
                            }
                        }
                    }

                    // Read even when no country matched. If the key is absent, get returns null
                    // and getAsString throws, so the catch reports (null, null).
                    String timezone = json.get("timezone").getAsString();
                    ((LoginTokenCallback) loginCallback).onLocationResult(country, timezone);
                } catch (Exception e) {
                    // Network, parsing and lookup failures all end up here.
                    e.printStackTrace();
                    ((LoginTokenCallback) loginCallback).onLocationResult(null, null);
                }
                break;

            case 6:
                com.melberel.melberelCloud.Login.PartnerOauthWebViewClient
                  partnerOauthWebViewClient = (com.melberel.melberelCloud.Login.PartnerOauthWebViewClient) target;

                Activity_Login.LoginParams params =
                  (Activity_Login.LoginParams) argument;

                Handler loginHandler = Activity_Login.mainHandler;
                // Starts login on the activity held by the OAuth client, passing only params.name
                // and null for the other two arguments.
                partnerOauthWebViewClient.loginHolder.activity.loginWithMelberel(
                  params.name, null, null
                );
                break;

            case 7:
                DashboardDeviceDetailActivity_NetworkSetting output =
                  (DashboardDeviceDetailActivity_NetworkSetting) target;
                View view = (View) argument;

                Pattern ipv4Pattern = DashboardDeviceDetailActivity_NetworkSetting.ipv4Pattern;
                Objects.requireNonNull(output);

                // The argument must be an EditText. This cast sits outside the try, so a wrong
                // view type throws instead of being printed.
                EditText editText = (EditText) view;
                try {
                    InputMethodManager inputMethodManager =
                      (InputMethodManager) output.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                      );
                    // SHOW_IMPLICIT requests the keyboard without forcing it. Failures are only
                    // printed.
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:
                DashboardDeviceDetailActivity dashboardDeviceDetailActivity =
                  (DashboardDeviceDetailActivity) target;

                String mode1 = (String) argument;

                RadioPanel radioPanel = dashboardDeviceDetailActivity.radioPanel;

                Context context = radioPanel.context;
                radioPanel.getClass();

                // Only the exact string "Disabled" is swapped for its localized text, and every
                // other mode is shown as passed. For example, "Disabled" displays
                // R.string.Disabled, while "Auto" displays Auto.
                if ("Disabled".equals(mode1)) {
                    String disabled = context.getString(R.string.Disabled);
                    mode1 = disabled;
                }

                radioPanel.binding.noteText.setText(mode1);
                break;

            case 9:
                DashboardDeviceDetailActivity_switch activity_switch =
                  (DashboardDeviceDetailActivity_switch) target;

                String mode = (String) argument;

                // Flags the activity to finish with a result, then passes the chosen mode to its
                // detail view.
                activity_switch.isFinishWithResult = true;
                activity_switch.detailView.updateMode(mode);
                break;

            case 10:
                CaptivePortalFragment fragment =
                  (CaptivePortalFragment) target;

                EditText editText2 = (EditText) argument;

                Pattern ipAddressPattern = CaptivePortalFragment.IP_ADDRESS_PATTERN;
                Objects.requireNonNull(fragment);

                // Takes focus first when the field lacks it, so showKeyboard acts on a focused
                // field.
                if (!editText2.isFocused()) {
                    editText2.requestFocus();
                }

                fragment.showKeyboard(editText2);
                break;

            case 11:
                EditText editText3;
                PlanDialog planDialog =
                  (PlanDialog) target;

                View view3 = (View) argument;

                planDialog.getClass();

                editText3 = (EditText) view3;

                try {
                    Context context3 = planDialog.dialog.getContext();

                    // Sits inside the try, so a null dialog context is printed and no keyboard is
                    // shown.
                    Objects.requireNonNull(context3);

                    InputMethodManager im3 = (InputMethodManager)
                      context3.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                      );

                    im3.showSoftInput(editText3, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;

            case 12:
                ImageUploadListener imageUploadListener =
                  (ImageUploadListener) target;

                File file2 = (File) argument;

                // Reports the upload of file2 as successful to the owner's callback. This branch
                // has no failure path.
                imageUploadListener.owner.callback.onUploadResult(true, file2);
                break;

            case 13:
                QuariViaActivity.ReportLoadListener reportLoadListener =
                  (QuariViaActivity.ReportLoadListener) target;

                OrganizationReport orgReport =
                  (OrganizationReport) argument;

                boolean added = reportLoadListener.outer.reportFragment.isAdded();
                QuariViaActivity quariViaActivity = reportLoadListener.outer;
                // An attached fragment receives the report at once. Otherwise the report is posted
                // to the fragment's handler as a SwitchDispatchRunnable of type 9 and handled when
                // that message runs.
                if (added) {
                    quariViaActivity.reportFragment.onReportsLoaded(orgReport);
                } else {
                    ReportFragment reportFragment = quariViaActivity.reportFragment;
                    Objects.requireNonNull(reportFragment);
                    Log.d("ReportFm", "lateUpdateReportList");
                    reportFragment.handler.post(new SwitchDispatchRunnable(
                      reportFragment, orgReport, 9
                    ));
                }
                break;

            // Any taskType outside 4 to 13 lands here.
            default:
                // Also reached for codes 0 to 3 and for negative codes. Here target must be an
                // EzmAsyncTask and argument its result listener.
                EzmAsyncTask.deliverGoTaskResult(
                  (EzmAsyncTask) target,
                  (EzmAsyncTask.PelvaToTaskResultListener) argument
                );
        }
    }
}
