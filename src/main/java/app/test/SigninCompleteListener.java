/*
 * Completion callback for a Google Play services task that ignores the task's outcome and calls
 * the activity's loginWithGoogleAccount with null as soon as the task finishes.
 */
package app.test;

import com.melberel.melberelCloud.test.SigninTestActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SigninCompleteListener implements OnCompleteListener<Void> {

    public final SigninTestActivity activity;

    public SigninCompleteListener(SigninTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        activity.loginWithGoogleAccount(null);
    }
}
