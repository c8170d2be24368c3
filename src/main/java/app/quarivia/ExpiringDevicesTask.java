/*
 * Background task that fetches expiring-device counts for the owning inventory fragment's org. It
 * parses the JSON reply into an ExpiringDevicesInformation, which its result listener receives.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.lorsara.util.pelvato.model.ExpiringDevicesInformation;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class ExpiringDevicesTask extends EzmAsyncTask {
    public final OrgInventoryFragment owner;

    public ExpiringDevicesTask(OrgInventoryFragment orgInventoryFragment, Handler handler, EzmAsyncTask.PelvaToTaskResultListener pelvaToTaskResultListener) {
        super(handler, pelvaToTaskResultListener);
        this.owner = orgInventoryFragment;
    }

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        // The org id is read from orgComponent when the task runs. Any exception from the API call
        // or the parse propagates out of getResult.
        return EzmGsonUtils.parseJsonResult(ExpiringDevicesInformation.class, EzmUtils.getEzmClient().getExpiredDevicesInfo(this.owner.orgComponent.getOrgId()));
    }

    @Override // my.util.EzmAsyncTask
    public void setFinish() {
    }
}
