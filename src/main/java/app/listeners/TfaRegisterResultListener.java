/*
 * Interprets the two-factor verification reply. A "code" of 200 records a registered result on the
 * activity and chains a backup-code request. Any other code, or a task failure, shows the error
 * text, clears all six digit fields and ends loading.
 */
package app.listeners;

import android.view.View;

import com.melberel.melberelCloud.TFARegisterActivity;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;

public class TfaRegisterResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final TFARegisterActivity activity;

    public TfaRegisterResultListener(TFARegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.errorText.setVisibility(View.VISIBLE);
        activity.digit6.getEditableText().clear();
        activity.digit5.getEditableText().clear();
        activity.digit4.getEditableText().clear();
        activity.digit3.getEditableText().clear();
        activity.digit2.getEditableText().clear();
        activity.digit1.getEditableText().clear();
        activity.setLoading(false);
    }

    @Override
    public void onSuccess(Object result) {

        JsonObject object = (JsonObject) result;

        // Success is decided by the numeric "code" field in the body, not by the task's own
        // success. For example, a body with code 400 still takes the error branch.
        if (object.get("code").getAsInt() == 200) {
            activity.errorText.setVisibility(View.GONE);
            // The activity's own intent is returned with result code 100020 and the registered
            // flag. Loading stays on until TfaBackupCodesListener handles the next request.
            activity.setResult(100020, activity.getIntent()
                    .putExtra("PARAMS_RESULT_IS_REGISTER", true));
            TfaBackupCodesListener listener = new TfaBackupCodesListener(activity);
            new TfaBackupCodesTask(activity, activity.handler, listener);
        } else {
            activity.errorText.setVisibility(View.VISIBLE);
            activity.digit6.getEditableText().clear();
            activity.digit5.getEditableText().clear();
            activity.digit4.getEditableText().clear();
            activity.digit3.getEditableText().clear();
            activity.digit2.getEditableText().clear();
            activity.digit1.getEditableText().clear();
            activity.setLoading(false);
        }

    }

}
