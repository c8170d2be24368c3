package app.account.tasks;

import android.view.View;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.List;

import app.dialog.DeleteAccountDialog;
import app.dialog.RegularDialog;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * The org list prepares the delete dialog; its confirm button deletes the account, and a deleted
 * account is logged out.
 */
public class DeleteAccountCallback implements EzmAsyncTask.PelvaToTaskResultListener, View.OnClickListener {
    public final UserProfileActivity activity;

    public DeleteAccountCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.profileController.setLoading(false);
        activity.task = null;
        if (result instanceof List) {
            activity.pendingTask = new DeleteAccountDialog(activity, (List<String>) result, this);
        } else if (result instanceof StatusCode && Integer.valueOf(200).equals(((StatusCode) result).code)) {
            EzmUtils.clearAccountInfo(activity);
            EzmApplication.logout2(true);
        } else {
            showFailure();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.profileController.setLoading(false);
        // A failed delete is reported; a failed org lookup leaves pendingTask null, so the next
        // tap looks again.
        if (activity.task != null) {
            activity.task = null;
            showFailure();
        }
    }

    @Override
    public void onClick(View view) {
        activity.pendingTask.dialog.dismiss();
        activity.profileController.setLoading(true);
        activity.task = new DeleteAccountTask(activity, UserProfileActivity.uiHandler, this, true);
    }

    public final void showFailure() {
        new RegularDialog(activity, activity.getString(R.string.OperationFailTitle),
                activity.getString(R.string.OperationFailMessage), activity.getString(R.string.OK)).dialog.show();
    }
}
