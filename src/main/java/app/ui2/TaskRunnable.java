package app.ui2;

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

import io.intercom.android.sdk.overlay.OverlayPresenter;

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
import app.ui.LoginAnimationListener2;
import app.ui.LoginFormController;
import app.ui.RadioPanel;

import m9.d0_2;
import m9.l0_2;
import m9.v_2;
import m9.z_2;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several small deferred actions, picked by taskType.
 */
public final class TaskRunnable implements Runnable {
    /**
     * What each field holds depends on taskType. run() casts target and argument to the types that
     * case expects, so a mismatch fails with ClassCastException when it runs.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    /**
     * The arguments come in this order: target, argument, then the case selector.
     */
    public TaskRunnable(Object target, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Cases 0 to 20 each pick one action. Any other taskType falls through to the EzmAsyncTask
     * notification at the end.
     */
    @Override
    public final void run() {
		EzmUtils.CountryConstant cc;
        switch (taskType) {
            case 0:
                androidx.constraintlayout.motion.widget.c_2 owner = (androidx.constraintlayout.motion.widget.c_2) target;
                View[] viewArray = (View[]) argument;
                // A value of -1 means no tag key is set, so that step is skipped.
                int setMotionTraceTime = owner.p;
                if (setMotionTraceTime != -1) {
                    for (View c : viewArray) {
                        // Every view gets the same key, and each is stamped with its own
                        // System.nanoTime() reading.
                        c.setTag(setMotionTraceTime, System.nanoTime());
                    }
                }

                int systemNanoTime2 = owner.q;
                if (systemNanoTime2 != -1) {
                    int k3 = 0;
                    for (int j3 = viewArray.length; k3 < j3; k3++) {
                        // This sets the tag under key q to null on every view.
                        viewArray[k3].setTag(systemNanoTime2, null);
                    }
                }
                return;

            case 1:
                c3.g_2.e_2.b(
                  (c3.g_2.e_2) target,
                  (Typeface) argument
                );
                return;

            case 2:
                String str = (String) target;
                c4.l_2 violation = (c4.l_2) argument;
                c4.c_2 strictMode = c4.c_2.a;
                ij.k_2.f(violation, "$violation");
                // This case never returns normally: it logs, then rethrows the violation.
                Log.e("FragmentStrictMode",
                  "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;

            case 3:
                r4.r_2 queryHolder = (r4.r_2) target;
                String str2 = (String) argument;
                // A new empty list is passed on every call.
                queryHolder.A.a(str2, new ArrayList(0));
                return;

            case 4:
                LoginFormController loginFormController =
                  ((Activity_Login) target).loginPresenter;

                // This is set before any animation starts.
                loginFormController.loading = true;

                // Despite its name, this fades otherLayout in: it waits 1600 ms, runs 800 ms, and
                // is fully visible at 2400 ms.
                Animation hideSplashAnimation = new AlphaAnimation(0f, 1f);
                hideSplashAnimation.setDuration(800L);
                hideSplashAnimation.setRepeatCount(0);
                hideSplashAnimation.setStartOffset(1600L);

                loginFormController.otherLayout.startAnimation(hideSplashAnimation);
                hideSplashAnimation.setFillAfter(true);

                androidx.constraintlayout.widget.c_2 moveLayoutSet =
                  new androidx.constraintlayout.widget.c_2();

                moveLayoutSet.f(loginFormController.root);

                moveLayoutSet.r(
                  R.id.iv_welcome_logo_animation,
                  0.43f
                );
                moveLayoutSet.g(
                  R.id.tv_welcome_animation, 3,
                  R.id.iv_welcome_logo_animation, 4
                );
                moveLayoutSet.r(
                  R.id.tv_welcome_animation,
                  0f
                );

                AutoTransition autoTransition =
                  new AutoTransition();
                autoTransition.setDuration(800);
                autoTransition.setStartDelay(0);
                // The delayed transition has to begin before the root's constraints change below,
                // so the change runs as an 800 ms transition.
                TransitionManager.beginDelayedTransition(
                  loginFormController.root, autoTransition
                );
                moveLayoutSet.b(loginFormController.root);

                Animation alphaIn = new AlphaAnimation(0.0f, 1f);
                alphaIn.setDuration(800);
                alphaIn.setRepeatCount(0);
                alphaIn.setStartOffset(0);
                alphaIn.setAnimationListener(new LoginAnimationListener(loginFormController));
                alphaIn.setFillAfter(true);

                Animation alphaOut = new AlphaAnimation(1f, 0.0f);
                alphaOut.setDuration(300);
                alphaOut.setRepeatCount(0);
                alphaOut.setStartOffset(1600);
                alphaOut.setAnimationListener(new LoginAnimationListener2(loginFormController));
                alphaOut.setFillAfter(true);

                // With true, both children share the set's interpolator. On root it fades in from
                // 0 to 800 ms, holds, then fades out from 1600 to 1900 ms. Each child carries its
                // own listener.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(alphaIn);
                animationSet.addAnimation(alphaOut);
                loginFormController.root.startAnimation(animationSet);
                return;

            case 5:
                Activity_Login activityLogin =
                  (Activity_Login) target;

                Activity_Login.LoginCallback loginCallback =
                  (Activity_Login.LoginCallback) argument;

                Handler mainHandler = Activity_Login.mainHandler;
                Objects.requireNonNull(activityLogin);

                try {
                    URL url = new URL("https://ipapi.co/json/");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestProperty("User-Agent", "java-ipapi-v1.02");
                    // Any status other than 200 reports (null, null) and skips parsing.
                    if (connection.getResponseCode() != 200) {
                        connection.disconnect();
                        ((LoginTokenCallback) loginCallback).onLocationResult(null, null);
                        break;
                    }

                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();

                    String line;
                    // Lines are joined without separators, and the JSON parse does not need them.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }

                    reader.close();
                    connection.disconnect();

                    com.google.gson.l_2 json = com.google.gson.m_2.b(response.toString()).m();

                    String country = null;

                    List<EzmUtils.CountryConstant> countryConstantList =
                      EzmUtils.getCountryConstants(activityLogin);
                    // This walks the country list in order and keeps the first entry whose
                    // abbreviation or name matches the "country" field, else the "country_name"
                    // field, ignoring case. Country stays null when nothing matches.
                    Iterator iterator = countryConstantList.iterator();

                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }

                        cc = (EzmUtils.CountryConstant) iterator.next();

                        if (json.y("country")) {
                            String country1 = json.v("country").p();
                            if (country1.equalsIgnoreCase(cc.abbreviation)
                              || country1.equalsIgnoreCase(cc.name)) {
                                country = cc.name;
                                break;
                            }
                        }

                        if (json.y("country_name")) {
                            String country2 = json.v("country_name").p();
                            if (country2.equalsIgnoreCase(cc.abbreviation)
                              || country2.equalsIgnoreCase(cc.name)) {
                                country = cc.name;
                                break;
                            }
                        }
                    }

                    // The timezone is passed on even when no country matched.
                    String timezone = json.v("timezone").p();
                    ((LoginTokenCallback) loginCallback).onLocationResult(country, timezone);
                } catch (Exception e) {
                    // Any failure inside the try, including parsing, reports (null, null) to the
                    // callback.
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
                // Only the name is passed; the other two login arguments are null.
                partnerOauthWebViewClient.loginHolder.outer.performLogin(
                  params.name, null, null
                );
                break;

            case 7:
                DashboardDeviceDetailActivity_NetworkSetting output =
                  (DashboardDeviceDetailActivity_NetworkSetting) target;
                View view = (View) argument;

                Pattern ipv4Pattern = DashboardDeviceDetailActivity_NetworkSetting.ipv4Pattern;
                Objects.requireNonNull(output);

                EditText editText = (EditText) view;
                try {
                    InputMethodManager inputMethodManager =
                      (InputMethodManager) output.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                      );
                    // Failures here are only printed, and the keyboard stays hidden.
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

                // Only the exact, case-sensitive "Disabled" is localized. Other modes are shown as
                // received.
                if ("Disabled".equals(mode1)) {
                    String disabled = context.getString(R.string.Disabled);
                    mode1 = disabled;
                }

                radioPanel.binding.modeText.setText(mode1);
                break;

            case 9:
                DashboardDeviceDetailActivity_switch activity_switch =
                  (DashboardDeviceDetailActivity_switch) target;

                String mode = (String) argument;

                // The flag is set before the view updates.
                activity_switch.returnResult = true;
                activity_switch.detailView.updateMode(mode);
                break;

            case 10:
                CaptivePortalFragment fragment =
                  (CaptivePortalFragment) target;

                EditText editText2 = (EditText) argument;

                Pattern ipAddressPattern = CaptivePortalFragment.IP_ADDRESS_PATTERN;
                Objects.requireNonNull(fragment);

                // The soft keyboard only attaches to a focused view, so focus comes first.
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

                    Objects.requireNonNull(context3);

                    InputMethodManager im3 = (InputMethodManager)
                      context3.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                      );

                    // As in the network-settings case, errors are printed and the keyboard stays
                    // hidden.
                    im3.showSoftInput(editText3, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;

            case 12:
                ImageUploadListener imageUploadListener =
                  (ImageUploadListener) target;

                File file2 = (File) argument;

                // This always reports true along with the file.
                imageUploadListener.owner.host.onImageReady(true, file2);
                break;

            case 13:
                QuariViaActivity.ReportLoadListener reportLoadListener =
                  (QuariViaActivity.ReportLoadListener) target;

                OrganizationReport orgReport =
                  (OrganizationReport) argument;

                boolean added = reportLoadListener.outer.reportFragment.isAdded();
                QuariViaActivity quariViaActivity = reportLoadListener.outer;
                // If the report fragment is not attached yet, delivery is deferred by posting a
                // SwitchDispatchRunnable of type 9 to its handler.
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

            case 14:
                m9.f_2 f2 = (m9.f_2) target;

                m9.a_2.a_3 a3 = (m9.a_2.a_3) argument;

                ij.k_2.f(f2, "this$0");

                f2.a(a3);
                break;

            case 15:
                Context context2 = (Context) target;
                String appId = (String) argument;

                v_2 sdkContext1 = v_2.a;

                ij.k_2.f(appId, "$applicationId");
                v_2 sdkContext12 = v_2.a;
                ij.k_2.e(context2, "applicationContext");
                // This returns without doing anything when fa.a_2.b reports true for the SDK
                // instance. Any Throwable below is handed to fa.a_2.a.
                if (fa.a_2.b(sdkContext12)) {
                    return;
                }
                try {
                    aa.a_2 config = aa.a_2.c(context2);
                    SharedPreferences sharedPreferences = context2.getSharedPreferences(
                      "com.facebook.sdk.attributionTracking",
                      0
                    );
                    // The ping key is derived from the application id, so each id is tracked
                    // separately.
                    String pingKey = ij.k_2.l(appId, "ping");
                    // 0 means no ping time has been stored for this id.
                    long lastPing = sharedPreferences.getLong(pingKey, 0L);
                    JSONObject postParams = null;
                    try {
                        u9.f_2 jsonParamsManager =
                          u9.f_2.a;

                        u9.f_2.a_2 eventParamsExtractor =
                          u9.f_2.a_2.MOBILE_INSTALL_EVENT;
                        postParams = u9.f_2.a(
                          eventParamsExtractor,
                          config,
                          n9.f_2.a(context2),
                          v_2.h(context2),
                          context2
                        );
                    } catch (JSONException exception) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("An error occurred while publishing install.");

                        String str1 = stringBuilder.toString();
                        m9.p_2 gateway = new m9.p_2(str1, exception);

                        throw gateway;
                    }

                    Object[] argument_array = new Object[1];
                    argument_array[0] = appId;

                    // The path is the app id followed by "/activities"; app id "123" gives
                    // "123/activities".
                    String postParams1 = String.format("%s/activities", argument_array);
                    ij.k_2.e(postParams1, "java.lang.String.format(format, *args)");
                    r4.d_2 graph = (r4.d_2) v_2.s;

                    graph.getClass();
                    z_2 post =
                      z_2.j.i(null, postParams1, postParams, null);

                    // The time is stored only when no ping was recorded before and the response
                    // has no error. Later runs still post but store nothing.
                    if (lastPing == 0L && post.c().c == null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences.Editor mEditor = sharedPreferences.edit();
                        mEditor.putLong(pingKey, currentTimeMillis);
                        mEditor.apply();
                        break;
                    }
                } catch (Exception exception) {
                    // Exceptions end this case silently, and nothing is stored.
                    break;
                } catch (Throwable sThrowable) {
                    fa.a_2.a(sThrowable, sdkContext12);
                    return;
                }
                break;

            case 16:
                d0_2.a_2 batchCallback = (d0_2.a_2) target;
                l0_2 resultHolder = (l0_2) argument;

                int state = l0_2.H;
                ij.k_2.f(batchCallback, "$callback");
                ij.k_2.f(resultHolder, "this$0");

                ((d0_2.b_2) batchCallback).b(resultHolder.A, resultHolder.E, resultHolder.C);
                break;

            case 17:
                String key = (String) target;
                String value = (String) argument;

                n9.o_2 store = n9.o_2.a;

                if (fa.a_2.b(n9.o_2.class)) {
                    return;
                }
                try {
                    ij.k_2.f(key, "$key");
                    ij.k_2.f(value, "$value");
                    // This initializes the store on first use, before its preferences are read.
                    if (!n9.o_2.c.get()) {
                        n9.o_2.a.b();
                    }
                    SharedPreferences preferencesEnsureInitialized = n9.o_2.b;
                    // If the preferences are still null after that, the case throws instead of
                    // writing.
                    if (preferencesEnsureInitialized == null) {
                        ij.k_2.n("sharedPreferences");
                        throw null;
                    }
                    // apply() writes asynchronously and reports no failure.
                    preferencesEnsureInitialized.edit().putString(key, value).apply();
                    break;
                } catch (Throwable sThrowable2) {
                    fa.a_2.a(sThrowable2, n9.o_2.class);
                    return;
                }

            case 18:
                String content = (String) target;
                p9.f_2 uploader = (p9.f_2) argument;

                p9.f_2.a_2 companion = p9.f_2.e;

                if (fa.a_2.b(p9.f_2.class)) {
                    return;
                }

                try {
                    ij.k_2.f(content, "$tree");
                    ij.k_2.f(uploader, "this$0");
                    String treeHash = null;

                    byte[] bytes = content.getBytes(xl.a_2.b);
                    ij.k_2.e(bytes, "(this as java.lang.String).getBytes(charset)");

                    // Hex MD5 of the tree; stays null when MD5 is unavailable
                    hashing:
                    {
                        MessageDigest messageDigest;
                        try {
                            messageDigest = MessageDigest.getInstance("MD5");
                        } catch (NoSuchAlgorithmException exception) {
                            break hashing;
                        }

                        ij.k_2.e(messageDigest, "hash");
                        messageDigest.update(bytes);
                        byte[] digest = messageDigest.digest();
                        StringBuilder builder = new StringBuilder();
                        ij.k_2.e(digest, "digest");
                        for (int i = 0;i < digest.length; i++) {
                            byte n = digest[i];
                            // Masking with 255 drops sign extension, so byte -1 becomes 255.
                            int i2 = 255 & n;
                            // The high nibble comes first, then the low one, always two hex digits
                            // per byte: 10 gives "0a" and -1 gives "ff". A 16-byte MD5 digest
                            // yields 32 characters.
                            int indent = i2 >> 4 & 15;
                            builder.append(Integer.toHexString(indent));
                            int indent2 = i2 >> 0 & 15;
                            builder.append(Integer.toHexString(indent2));
                        }

                        treeHash = builder.toString();
                        ij.k_2.e(treeHash, "builder.toString()");
                    }

                    m9.a_2 cached =
                      m9.a_2.L.b();

                    // The upload is skipped when the hash equals uploader.d. A null hash never
                    // matches, so without MD5 the content is uploaded every time.
                    if (treeHash != null
                      && ij.k_2.a(treeHash, uploader.d)) {
                        return;
                    }

                    p9.f_2.a_2 companion2 = p9.f_2.e;

                    v_2 sdkInstance = v_2.a;

                    // The hash goes along with the payload even when it is null.
                    uploader.b(p9.f_2.a_2.a(
                      content, cached, v_2.b(),
                      "app_indexing"
                    ), treeHash);
                    break;
                } catch (Throwable aThrowable) {
                    fa.a_2.a(aThrowable, p9.f_2.class);
                    return;
                }

            case 19:
                lf.t_2 holder = (lf.t_2) target;
                ig.b_2 provider = (ig.b_2) argument;

                // A provider may be set only once; a second call fails here before taking the
                // lock.
                if (holder.b != lf.s.a) {
                    throw new IllegalStateException(
                      "provide() can be called only once."
                    );
                }

                ig.a_2.a_3 pending;
                // The pending request is taken and cleared under the holder's lock so it is handed
                // over only once.
                synchronized (holder) {
                    pending = holder.a;
                    holder.a = null;
                    holder.b = provider;
                }
                // This is called after the lock is released, so the callback does not run while
                // holding the holder's monitor.
                pending.c(provider);
                break;

            case 20:
                OverlayPresenter.d(
                  (OverlayPresenter) target,
                  (ViewGroup) argument
                );
                break;

            // Any taskType outside 0 to 20 lands here.
            default:
                EzmAsyncTask.notifyResult(
                  (EzmAsyncTask) target,
                  (EzmAsyncTask.PelvaToTaskResultListener) argument
                );
        }
    }
}
