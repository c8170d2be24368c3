/*
 * Fetches the SSID profile through the shared client, using the creating activity's orgId, hvId,
 * networkId and SSID id, and parses the reply into SsidDetails as the task result. setFinish does
 * nothing.
 */
package app.ssid;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.lorsara.util.pelvato.model.SsidDetails;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class SsidDetailsFetchTask extends EzmAsyncTask {

  public final CreateSSIDActivity activity;

  public SsidDetailsFetchTask(CreateSSIDActivity activity, Handler h, PelvaToTaskResultListener listener) {
    super(h, listener);
    this.activity = activity;
  }

  @Override
  public Object getResult() throws Exception {
    // activity.ssidDetails must be set before this runs, or reading its id throws.
    return EzmGsonUtils.parseJsonResult(SsidDetails.class, EzmUtils.getEzmClient().getSsidProfile(activity.orgId, activity.hvId, activity.networkId, activity.ssidDetails.id));
  }

  @Override
  public void setFinish() {}
}
