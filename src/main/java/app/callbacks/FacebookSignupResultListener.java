/*
 * Handles the Facebook sign-up result on the OAuth create-account screen: it stops the loading
 * state, returns the sign-in type and token to the caller when the reply code is 200, otherwise
 * shows an error, and clears the activity's asyncTask on every path.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.melberel.melberelCloud.Login.Activity_CreateAccount_OAuth;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.UserId;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class FacebookSignupResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final Activity_CreateAccount_OAuth activity;
    public final String token;

    public FacebookSignupResultListener(Activity_CreateAccount_OAuth activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(Object data) {
        UserId userId = (UserId) data;
        Handler handler = Activity_CreateAccount_OAuth.mainHandler;
        this.activity.setLoading(false);
        // A reply that arrives but carries a code other than 200 shows the server's message and
        // leaves the screen open.
        if (userId.code == 200) {
            Intent intent = this.activity.getIntent();
            intent.putExtra("type", EzmUtils.SigninType.Facebook.name());
            intent.putExtra("token", this.token);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            this.activity.showError(userId.message);
        }
        this.activity.asyncTask = null;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Handler handler = Activity_CreateAccount_OAuth.mainHandler;
        this.activity.setLoading(false);
        // The fallback text covers a missing detailed message; a 409 status replaces whatever was
        // chosen with the localized conflict string.
        String msg = (error.detailed_message == null)? "(unknown error)" : error.detailed_message;
        if(error.status == 409)
            msg = this.activity.getResources().getString(R.string.create_account_conflict);
        this.activity.showError(msg);
        this.activity.asyncTask = null;
    }
}
