/*
 * Click handler on TFAOverviewActivity with two actions. Action 0 runs the activity's back
 * handling. Any other value turns on loading and builds an UpdateTfaConfigTask paired with a
 * ConfigResultListener, which clears loading and, on code 200, marks the activity registered and
 * goes back.
 */
package app.listeners;

import android.view.View;

import com.melberel.melberelCloud.TFAOverviewActivity;

public final class OverviewBackClickListener implements View.OnClickListener {
    public final int action;
    public final TFAOverviewActivity activity;

    public OverviewBackClickListener(TFAOverviewActivity tFAOverviewActivity, int i) {
        this.action = i;
        this.activity = tFAOverviewActivity;
    }

    @Override public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TFAOverviewActivity activity = this.activity;
                activity.onBackPressed();
                return;
            default:
                TFAOverviewActivity activity2 = this.activity;
                activity2.setLoading(true);
                ConfigResultListener configResultListener = new ConfigResultListener(activity2);
                // The task receives the activity's handler, like the other task classes in this
                // package.
                UpdateTfaConfigTask updateTfaConfigTask = new UpdateTfaConfigTask(activity2, activity2.handler, configResultListener);
                return;
        }
    }
}
