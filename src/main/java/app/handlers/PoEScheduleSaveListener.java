/*
 * Handles the result of a PoE schedule save for its activity: success returns RESULT_OK with a
 * refresh flag and closes the screen, and failure only hides the loading indicator.
 */
package app.handlers;

import android.app.Activity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;

import my.util.EzmAsyncTask;

public class PoEScheduleSaveListener implements EzmAsyncTask.PelvaToTaskResultListener {
   public final PoESchedulingSettingActivity activity;

   public PoEScheduleSaveListener(PoESchedulingSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object result) {
      // The result intent carries RESULT_PARAMS_REFRESH = true.
      this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent().putExtra("RESULT_PARAMS_REFRESH", true));
      this.activity.showLoading(false);
      this.activity.finish();
   }

   @Override
   public void onFailure(EzmAsyncTask.EzmTaskError error) {
      // finish is not called, so the screen stays open with its edits after a failure.
      this.activity.showLoading(false);
   }
}
