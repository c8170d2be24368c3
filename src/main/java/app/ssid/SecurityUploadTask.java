/*
 * Uploads a file to a given URL with SimpleUploader, passing 30000 for both timeout arguments.
 * getResult returns the uploader's result, and any exception from the upload propagates out of it.
 */
package app.ssid;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;

import java.io.File;

import my.util.EzmAsyncTask;
import my.util.SimpleUploader;

public class SecurityUploadTask extends EzmAsyncTask {

    /**
     * The destination URL and the file are fixed at construction.
     */
    public final String url;
    public final File file;

    @Override
    public Object getResult() throws Exception {
        SimpleUploader uploader = new SimpleUploader();

        try {
            return uploader.upload(url, file, 30000, 30000);
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public void setFinish() {

    }

    public SecurityUploadTask(TemplateManager templateManager, Handler uiHandler, EzmAsyncTask.PelvaToTaskResultListener resultListener,
                              String url, File file) {
        super(uiHandler, resultListener);

        this.url = url;
        this.file = file;
    }
}
