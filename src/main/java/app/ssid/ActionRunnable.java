package app.ssid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * One Runnable whose kind picks the action; target, firstArg and secondArg are cast differently
 * per kind, so constructing it with a kind that doesn't match the argument types throws
 * ClassCastException at run time.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public ActionRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Posted to the main looper by SplashTemplateTask once a "Saved Page" template is
            // found; applies that template text to the activity's captive portal.
            case 0: {
                SplashTemplateTask task = (SplashTemplateTask) this.target;
                String type = (String) this.firstArg;
                String template = (String) this.secondArg;
                CloneSSIDActivity activity = task.activity;
                activity.ssidCloner.applyTemplate(activity.captivePortalId, type, "Saved Page", template);
                return;
            }
            case 1: {
                TemplateManager.UploadTask task = (TemplateManager.UploadTask) this.target;
                JsonObject response = (JsonObject) this.firstArg;
                File imageFile = (File) this.secondArg;
                // The response must contain "upload_url"; if it is absent, get returns null and
                // getAsString throws.
                TemplateManager.uploadImage(task.owner, response.get("upload_url").getAsString(), imageFile);
                return;
            }
            case 2: {
                Context context = (Context) this.target;
                String preferencesName = (String) this.firstArg;
                String applicationId = (String) this.secondArg;
                w9.a_2 manager = w9.a_2.a;
                if (!fa.a_2.b(w9.a_2.class)) {
                    try {
                        ij.k_2.f(context, "$context");
                        SharedPreferences preferences = context.getSharedPreferences(preferencesName, 0);
                        String key = ij.k_2.l(applicationId, "pingForOnDevice");
                        // 0 means no ping has been recorded for this application id, so the
                        // install event is sent at most once per stored key.
                        long lastPingTime = preferences.getLong(key, 0);
                        if (lastPingTime == 0) {
                            w9.c_2 sender = w9.c_2.a;
                            if (!fa.a_2.b(w9.c_2.class)) {
                                try {
                                    ij.k_2.f(applicationId, "applicationId");
                                    sender.b(w9.c_2.a_2.MOBILE_APP_INSTALL, applicationId, wi.w_2.A);
                                } catch (Throwable th) {
                                    fa.a_2.a(th, w9.c_2.class);
                                }
                            }
                            // The time is stored even if the send above threw, so a failed send is
                            // not retried on the next run.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong(key, System.currentTimeMillis());
                            editor.apply();
                            return;
                        }
                        return;
                    } catch (Throwable th2) {
                        fa.a_2.a(th2, w9.a_2.class);
                        return;
                    }
                }
                return;
            }
            case 3: {
                ja.b_2 this$0 = (ja.b_2) this.target;
                ja.q_2.d_2 request = (ja.q_2.d_2) this.firstArg;
                Bundle extras = (Bundle) this.secondArg;
                ij.k_2.f(this$0, "this$0");
                ij.k_2.f(request, "$request");
                ij.k_2.f(extras, "$values");
                // O runs on both paths: with the extras after J returns, or with null extras and
                // the exception when m9.p_2 is thrown.
                try {
                    this$0.J(request, extras);
                    this$0.O(request, extras, null);
                } catch (m9.p_2 ex) {
                    this$0.O(request, null, ex);
                }
                return;
            }
            // Every kind other than 0 to 3 lands here.
            default: {
                sn.g_2.b_2.a task = (sn.g_2.b_2.a) this.target;
                sn.d_2 listener = (sn.d_2) this.firstArg;
                Throwable error = (Throwable) this.secondArg;
                listener.onFailure(task.this$0, error);
                return;
            }
        }
    }
}
