/*
 * Deletes one network image by id on a background task, using the account, hv and network IDs held
 * by the owning TemplateManager. The response "code" picks which of two runnables is posted to the
 * main looper with the id. The raw response text becomes the task result passed to the listener.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.os.Handler;
import android.os.Looper;

import bitmap.BitmapSaveRunnable;
import app.ui.dispatch2.DispatchRunnable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SplashPageDeleteTask extends EzmAsyncTask {
    public final TemplateManager owner;
    public final String id;
    public SplashPageDeleteTask(TemplateManager owner,
                                Handler handler,
                                PelvaToTaskResultListener listener,
                                String id) {
        super(handler, listener);
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object getResult() throws Exception {
        JsonElement json = null;
        // Send request to Pelvato
        json = EzmUtils.getEzmClient().deleteImage(
                owner.accountId, owner.hvId, owner.networkId, id
        );

        // A non-object response or a missing "code" makes these Gson calls throw, so the exception
        // leaves getResult before any runnable is posted.
        JsonObject info = json.getAsJsonObject();
        int status = info.get("code").getAsInt();
        if (status == 200) {
            // Binding to the main looper makes the chosen runnable run on the UI thread, whichever
            // thread runs getResult.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new DispatchRunnable(this, id, 5));
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new BitmapSaveRunnable(this, id, 7));
        }

        return json.toString();
    }

    @Override
    public void setFinish() {

    }
}
