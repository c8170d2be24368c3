package app.dashboard.handlers;

import android.os.Handler;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SsidDetailTask extends EzmAsyncTask {

    public final SsidListFragment owner;
    public final int index;
    public final String ssidId;

    public SsidDetailTask(
        SsidListFragment fragment,
        Handler handler,
        PelvaToTaskResultListener callback,
        int idx
    ) {
        super(handler, callback);
        owner = fragment;
        index = idx;
        // The id is taken here, on the main thread, so a refresh of ssidList before the task runs
        // cannot change which SSID is deleted.
        ssidId = fragment.ssidList.get(idx).id;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi client = EzmUtils.getEzmClient();
        return client.deleteSsidProfile(
            owner.orgId,
            owner.hvId,
            owner.networkId,
            ssidId
        ).toString();
    }

    @Override
    public void setFinish() {/*no-op*/}
}
