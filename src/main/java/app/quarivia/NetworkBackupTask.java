/*
 * A background task that lists the org's backups through the shared client and parses the JSON
 * into a NetworkBackup for its listener. setFinish is empty.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.lorsara.util.pelvato.model.NetworkBackup;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NetworkBackupTask extends EzmAsyncTask {

    public final NetworkBackupSettingActivity activity;

    public NetworkBackupTask(NetworkBackupSettingActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public Object getResult() throws Exception {
        // orgId is read from the activity at run time. The parsed result is a NetworkBackup, which
        // is the type NetworkBackupListener casts its result to.
        return EzmGsonUtils.parseJsonResult(NetworkBackup.class, EzmUtils.getEzmClient().listBackups(activity.orgId, 1000, null, null));
    }

    @Override
    public void setFinish() {

    }

}
