package app.dashboard.handlers;

import android.os.Handler;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SsidDetailTask extends EzmAsyncTask {

    public final SsidListFragment owner;
    public final int index;

    public SsidDetailTask(
        SsidListFragment fragment,
        Handler handler,
        PelvaToTaskResultListener callback,
        int idx
    ) {
        super(handler, callback);
        owner = fragment;
        index = idx;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi client = EzmUtils.getEzmClient();
        // index is read from ssidList when the task runs. A refresh in between can change which
        // SSID it names.
        return client.deleteSsidProfile(
            owner.orgId,
            owner.hvId,
            owner.networkId,
            owner.ssidList.get(index).id
        ).toString();
    }

    @Override
    public void setFinish() {/*no-op*/}
}
