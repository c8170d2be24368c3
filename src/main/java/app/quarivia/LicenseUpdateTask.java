package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Deletes the organisation shown by the profile screen. The screen offers it only while the
 * inventory is empty.
 */
public class LicenseUpdateTask extends EzmAsyncTask {
    public final String orgId;

    public LicenseUpdateTask(QuariViaOrgProfileActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.orgId = activity.orgInfo.getOrgId();
    }

    @Override
    public Object getResult() throws Exception {
        return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().deleteOrg(orgId));
    }

    @Override
    public void setFinish() {
    }
}
