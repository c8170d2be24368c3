/*
 * Handles the result of a description patch for QuariViaDetailNoteActivity. Status 200 finishes
 * the activity with RESULT_OK and a fresh intent carrying the new description. Other statuses and
 * failures clear loading and show a toast with a code.
 */
package app.belvavan;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailNoteActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class DescriptionPatchListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaDetailNoteActivity activity;
    public final String description;

    public DescriptionPatchListener(QuariViaDetailNoteActivity context, String desc)
    {
        activity = context;
        description = desc;
    }

    @Override
    public void onSuccess(Object result) {
        final StatusCode r = (StatusCode)result;
        activity.setLoading(false);

        switch (r.code) {
        case 200:
            // A new Intent is used, so only the description extra goes back to the caller.
            Intent intent = new Intent();
            intent.putExtra("description", description);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            break;
        default:
            Toast.makeText(activity, "patch device failed: (" + r.code + ")", Toast.LENGTH_LONG).show();
            break;
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // 999 is shown when the failure did not come from an ApiClientException, as in "patch
        // device failed: (999)". API errors show their HTTP status instead.
        int code = 999;

        activity.setLoading(false);
        if (error.exception instanceof com.amazonaws.mobileconnectors.apigateway.ApiClientException)
        {
            ApiClientException e = (com.amazonaws.mobileconnectors.apigateway.ApiClientException)error.exception;
            code = e.getStatusCode();
        }
        else if (error.exception != null)
            error.exception.getMessage();

        Toast.makeText(activity, "patch device failed: (" + code + ")", Toast.LENGTH_LONG).show();
    }
}
