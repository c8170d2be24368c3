/*
 * Fetches the image list for the activity's device on the task thread and parses the JSON as
 * Image[] through parseJsonListResult. LoadImagesListener reads the result as an EzmResultList.
 */
package app.belvavan;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.lorsara.util.pelvato.model.Image;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class LoadImagesTask extends EzmAsyncTask {
    public final QuariViaDetailPhotoEditActivity activity;

    public LoadImagesTask(QuariViaDetailPhotoEditActivity activity,
                                  Handler mainHandler,
                                  PelvaToTaskResultListener listener)
    {
        super(mainHandler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() {
        // Clearing the shared asyncTask field frees it for the next load or delete.
        activity.asyncTask = null;
    }

    @Override
    public Object getResult() throws Exception {
        final FalconApi api = EzmUtils.getEzmClient();
        String orgId = EzmUtils.getOrgIDSelected();
        Log.e("QuariViaDetailPhotoEdit", "try load device images... "
            + orgId + "/" + activity.networkId + "/" + activity.deviceId);

        // This call takes orgId, hvId, networkId and deviceId, in that order.
        return EzmGsonUtils.parseJsonListResult(Image[].class, api.listDeviceImages(orgId, activity.hvId,
            activity.networkId, activity.deviceId));
    }
}
