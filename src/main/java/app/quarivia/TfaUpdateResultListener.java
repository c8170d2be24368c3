/*
 * Applies the outcome of an organisation TFA change. On code 200 it restarts the app when TFA is
 * being turned on and EzmUtils.hasTFA() is false; otherwise it dismisses the member dialog. In
 * both cases it records the new setting on the activity, in the org info and on the On or Off
 * label. Any other code only dismisses the dialog, and a failed task only stops the member
 * dialog's loading state.
 */
package app.quarivia;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.pelvato.R;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class TfaUpdateResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaMemberActivity activity;
    public final boolean tfaEnabled;

    @Override public void onSuccess(Object data) {
        JsonObject jo = (JsonObject) data;
        if (jo.get("code").getAsInt() == 200) {

            if (tfaEnabled && !EzmUtils.hasTFA())
                EzmApplication.restartApp(activity);
            else activity.memberDialogCallback.dialog.dismiss();

            // These updates run even after restartApp has been called.
            activity.tfaEnabled = tfaEnabled;
            activity.orgComponent.getOrgInfo().updateTFA(tfaEnabled);
            activity.tfaText.setText(activity.getString(activity.tfaEnabled ? R.string.On : R.string.Off));

        } else
            activity.memberDialogCallback.dialog.dismiss();
    }

    @Override public void onFailure(EzmAsyncTask.EzmTaskError errorType) {
        if (activity.memberDialog != null) activity.memberDialog.setLoading(false);
    }

    public TfaUpdateResultListener(QuariViaMemberActivity activity, boolean tfaEnabled) {
        this.activity = activity;
        this.tfaEnabled = tfaEnabled;
    }
}
