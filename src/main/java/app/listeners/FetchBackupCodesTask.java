/*
 * Background task that asks the client from EzmUtils.getEzmClient() to create backup codes,
 * sending an Empty body, and parses the JSON reply into TfaBackupCodes, the type
 * BackupCodesResultListener casts to. The activity argument is not kept, and setFinish is empty.
 */
package app.listeners;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.TFABackupCodeActivity;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.TfaBackupCodes;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class FetchBackupCodesTask extends EzmAsyncTask {

    public FetchBackupCodesTask(TFABackupCodeActivity tFABackupCodeActivity, Handler handler, PelvaToTaskResultListener resultListener) {
        super(handler, resultListener);
    }

    @Override
    public Object getResult() throws Exception {
        JsonElement jsonData = EzmUtils.getEzmClient().createBackupCodes(new Empty());
        return EzmGsonUtils.parseJsonResult(TfaBackupCodes.class, jsonData);
    }

    @Override
    public void setFinish() {
    }
}
