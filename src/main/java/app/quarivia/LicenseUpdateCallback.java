package app.quarivia;

import android.app.Activity;
import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.melberel.pelvato.R;

import app.dialog.RegularDialog;

import my.util.EzmAsyncTask;

/**
 * A deleted org ends the profile screen with "isDelete", so the org home returns to the org list.
 */
public class LicenseUpdateCallback implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaOrgProfileActivity activity;

    public LicenseUpdateCallback(QuariViaOrgProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showLoading(false);
        Intent intent = activity.getIntent();
        intent.putExtra("isDelete", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
        new RegularDialog(activity, activity.getString(R.string.OperationFailTitle),
                activity.getString(R.string.OperationFailMessage), activity.getString(R.string.OK)).dialog.show();
    }
}
