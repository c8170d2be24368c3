/*
 * Fetches one network's gateway device list in the background and parses the JSON reply into a
 * GatewayDeviceList. When it finishes, it removes itself from the presenter's running-task
 * collection. The request is scoped by the presenter's orgId, hvId and networkId plus this task's
 * own orgId.
 */
package app.ui;

import android.os.Handler;

import com.lorsara.util.pelvato.model.GatewayDeviceList;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class GatewayDeviceListTask extends EzmAsyncTask {
    public final String orgId;
    public final SettingsViewModel presenter;

    public GatewayDeviceListTask(SettingsViewModel presenter, Handler threadHandler, PelvaToTaskResultListener listener, String orgId){
        super(threadHandler,listener);
        this.presenter = presenter;
        this.orgId = orgId;
    }

    @Override
    public Object getResult() throws Exception {
        Class c = GatewayDeviceList.class;
        return (GatewayDeviceList) EzmGsonUtils.parseJsonResult(c,EzmUtils.getEzmClient().listNetworkGateways(presenter.orgId,presenter.hvId,presenter.networkId,0,1,null,null,orgId));
    }

    @Override
    public void setFinish() {
        // Locking runningTasks keeps this removal from racing with other code that locks the same
        // collection.
        synchronized (presenter.runningTasks){
            presenter.runningTasks.remove(this.getThis());
        }
    }
}
