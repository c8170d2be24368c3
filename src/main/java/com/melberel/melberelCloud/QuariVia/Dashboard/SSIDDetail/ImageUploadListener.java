/*
 * Handles the result of one image upload for a TemplateManager, retrying through
 * TemplateManager.uploadImage until the owner's shared uploadRetries budget runs out. A 200 status
 * hands this listener and the file to a TaskRunnable. Other statuses and task failures either use
 * up a retry or, once none remain, report onUploadResult(false, file).
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.os.Handler;

import java.io.File;

import app.ui2.TaskRunnable;

import my.util.EzmAsyncTask;
import my.util.SimpleUploader;

public class ImageUploadListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final File file;
    public final String uploadName;
    public final TemplateManager owner;
    public ImageUploadListener(TemplateManager owner, File file, String uploadName) {
        this.owner = owner;
        this.file = file;
        this.uploadName = uploadName;
    }

    @Override
    public void onSuccess(Object res) {
        SimpleUploader.SimpleUploadResult uploadResult =
                (SimpleUploader.SimpleUploadResult) res;
        // A null result matches neither branch, so no retry and no callback follow.
        if (uploadResult != null && uploadResult.statusCode == 200) {
            new Handler().post(new TaskRunnable(this, file, 12));
        } else if (uploadResult != null) {
            // Post-decrement: from the initial 2 this allows two retries (2→1, 1→0), and the third
            // bad result sees 0, reports failure and leaves -1. onFailure draws on the same
            // counter.
            if (owner.uploadRetries-- > 0) {
                new Handler().post(() -> TemplateManager.uploadImage(owner, uploadName, file));
            } else {
                owner.callback.onUploadResult(false, file);
            }
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError result) {
        if (owner.uploadRetries-- > 0) {
            // Unlike onSuccess, the retry here starts at once rather than through a Handler post.
            TemplateManager.uploadImage(owner, uploadName, file);
        } else {
            owner.callback.onUploadResult(false, file);
        }
    }
}
