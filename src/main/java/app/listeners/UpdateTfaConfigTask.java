/*
 * Background task that sends a TfaConfig built from false and null to the client's updateTfaConfig
 * and returns the reply as a JsonObject, whose "code" ConfigResultListener reads. The activity
 * argument is not kept, and setFinish is empty.
 */
package app.listeners;

import android.os.Handler;

import com.melberel.melberelCloud.TFAOverviewActivity;
import com.lorsara.util.pelvato.model.TfaConfig;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class UpdateTfaConfigTask extends EzmAsyncTask {

    public UpdateTfaConfigTask(TFAOverviewActivity tFAOverviewActivity, Handler handler, PelvaToTaskResultListener resultListener) {
        super(handler, resultListener);
    }

    @Override
    public Object getResult() throws Exception {
        TfaConfig param = new TfaConfig(false, null);

        // getAsJsonObject throws an IllegalStateException when the reply is not a JSON object.
        return EzmUtils.getEzmClient().updateTfaConfig(param).getAsJsonObject();
    }

    @Override
    public void setFinish() {
    }
}
