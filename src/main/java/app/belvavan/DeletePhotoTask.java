/*
 * Runs the delete-image API call for one image of the activity's device and parses the reply into
 * a StatusCode for the listener. mainHandler is passed through to EzmAsyncTask.
 */
package app.belvavan;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DeletePhotoTask extends EzmAsyncTask {
    public final QuariViaDetailPhotoEditActivity activity;
    public final String imageId;

    public DeletePhotoTask(QuariViaDetailPhotoEditActivity activity,
                                   Handler mainHandler,
                                   PelvaToTaskResultListener listener,
                                   String imageId)
    {
        super(mainHandler, listener);
        this.activity = activity;
        this.imageId = imageId;
    }

    @Override
    public void setFinish() {
        // Clearing asyncTask lets AddPhotoClickListener start another delete. It clears the field
        // without checking which task it holds.
        activity.asyncTask = null;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();
        String orgId = EzmUtils.getOrgIDSelected();
        Log.d("QuariViaDetailPhotoEdit", "try delete image... (" + imageId + ")");
        // The argument order here is networkId, orgId, deviceId, hvId, imageId, which differs from
        // the list call in LoadImagesTask.
        return EzmGsonUtils.parseJsonResult(StatusCode.class, api.deleteDeviceImage(activity.networkId, orgId,
            activity.deviceId, activity.hvId, imageId));
    }
}
