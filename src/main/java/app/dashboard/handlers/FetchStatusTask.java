/*
 * Calls deleteDevice in the background for the fragment's org and hv, passing the filter key and
 * value given to the constructor. The reply is parsed as a StatusCode. setFinish is empty, so the
 * task is not unregistered anywhere when it ends.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class FetchStatusTask extends EzmAsyncTask {
	public final DeviceFragment dashboardFragment;
	public final String filterKey, filterValue;
	@Override
	public Object getResult() throws Exception {
		return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().deleteDevice(dashboardFragment.orgId, dashboardFragment.hvId, filterKey, filterValue));
	}
	@Override
	public void setFinish() {
	}
	public FetchStatusTask(DeviceFragment fragment, Handler handler, PelvaToTaskResultListener listener, String filterKey, String filterValue) {
		super(handler, listener);
		dashboardFragment = fragment;
		this.filterKey = filterKey;
		this.filterValue = filterValue;
	}
}
