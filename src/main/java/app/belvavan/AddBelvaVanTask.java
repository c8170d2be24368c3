/*
 * Saves a new description for one existing photo in the background. It builds an ImageData holding
 * only the description and sends it with updateDeviceImage. The request is addressed by the
 * activity's networkId, deviceId and hvId, the selected organization ID and the photoId. The reply
 * is parsed into a StatusCode for the listener.
 */
package app.belvavan;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;
import com.lorsara.util.pelvato.model.ImageData;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class AddBelvaVanTask extends EzmAsyncTask {

    public final QuariViaDetailBelvaVanEditActivity activity;
    public final String photoId;
    public final String description;

    public AddBelvaVanTask(QuariViaDetailBelvaVanEditActivity activity, Handler handler, PelvaToTaskResultListener listener, String photoId, String description) {
        super(handler, listener);
        this.activity = activity;
        this.photoId = photoId;
        this.description = description;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();
        String oid = EzmUtils.getOrgIDSelected();
        Log.d("QuariViaNote", "try add photo note... (" + photoId + ")");
        ImageData imgData = new ImageData();
        imgData.description = description;
        return EzmGsonUtils.parseJsonResult(StatusCode.class, api.updateDeviceImage(activity.networkId, oid, activity.deviceId, activity.hvId, photoId, imgData));
    }

    @Override
    public void setFinish() {
        // Clears the activity's shared uploadTask slot; each task in this package clears the same
        // slot in setFinish.
        activity.uploadTask = null;
    }
}
