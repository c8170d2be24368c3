/*
 * Requests a new set of two-factor backup codes by sending an empty body to the client, and parses
 * the reply into TfaBackupCodes.
 */
package app.listeners;

import android.os.Handler;

import com.melberel.melberelCloud.TFARegisterActivity;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.TfaBackupCodes;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class TfaBackupCodesTask extends EzmAsyncTask {

    public TfaBackupCodesTask(TFARegisterActivity activity, Handler handler,
                              EzmAsyncTask.PelvaToTaskResultListener listener) {
        // The activity argument is not stored; only the handler and listener go to the base task.
        super(handler, listener);
    }

    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {
        Empty empty = new Empty();
        return EzmGsonUtils.parseJsonResult(TfaBackupCodes.class, EzmUtils.getEzmClient().createBackupCodes(empty));
    }

}
