/*
 * A Runnable whose kind picks the action: 0 casts the activity to OrgListActivity and calls
 * updateOrgCounts, and any other value passes it to EzmAsyncTask.showOfflineDialog.
 */
package app.wifi;

import android.app.Activity;

import com.melberel.melberelCloud.OrgListActivity;

import my.util.EzmAsyncTask;

public final class ActivityTask implements java.lang.Runnable {
   public final int kind;
   public final Activity activity;
   public ActivityTask(Activity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0 :
            // A task that runs after the activity began finishing or was destroyed does nothing.
            if (activity.isFinishing() || activity.isDestroyed()) {
               break;
            }
            ((OrgListActivity)activity).updateOrgCounts();
           break;
         default:
           EzmAsyncTask.showOfflineDialog(activity);
           break;
      }
   }
}
