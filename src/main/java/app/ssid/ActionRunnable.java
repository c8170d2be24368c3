/*
 * Runs one of two deferred actions chosen by kind, reading target and the two arguments as
 * different types in each case. Kind 0 posts a template through the clone activity's SSID cloner
 * under the "Saved Page" style. Kind 1 uploads an image file to the upload URL read from a JSON
 * response. Any other kind does nothing.
 */
package app.ssid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;
import com.google.gson.JsonObject;

import java.io.File;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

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
        // Each cast below must match the kind given at construction, or it throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                SplashTemplateTask task = (SplashTemplateTask) this.target;
                String type = (String) this.firstArg;
                String template = (String) this.secondArg;
                CloneSSIDActivity activity = task.activity;
                // SplashTemplateTask builds this case from the requested type and the template
                // text it found, so the template is posted back under the same style it was found
                // under.
                activity.ssidCloner.postTemplate(activity.captivePortalId, type, "Saved Page", template);
                return;
            }
            case 1: {
                TemplateManager manager = (TemplateManager) this.target;
                JsonObject response = (JsonObject) this.firstArg;
                File imageFile = (File) this.secondArg;
                // The response must hold an "upload_url" string; if the key is absent, get returns
                // null and getAsString throws.
                TemplateManager.uploadImage(manager, response.get("upload_url").getAsString(), imageFile);
                return;
            }
        }
    }
}
