/*
 * Reports a failed background task as onTemplateResult(false, detail) on the owning
 * TemplateManager's callback; a successful result leads to no callback.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import my.util.EzmAsyncTask;

public class FailureNotifyListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final TemplateManager owner;
    public final String detail;
    public FailureNotifyListener(TemplateManager owner, String detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onSuccess(Object res) {
        // res must be a String or null here; any other type throws ClassCastException.
        String json = (String) res;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError result) {
        owner.callback.onTemplateResult(false, detail);
    }
}
