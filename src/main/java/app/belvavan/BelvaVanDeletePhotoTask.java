/*
 * Deletes one photo in the background through deleteDeviceImage. The request is addressed by the
 * activity's networkId, deviceId and hvId, the selected organization ID and the photoId. The reply
 * is parsed into a StatusCode for the listener.
 */
package app.belvavan;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class BelvaVanDeletePhotoTask extends EzmAsyncTask {

    public final QuariViaDetailBelvaVanEditActivity activity;
    public final String photoId;

    public BelvaVanDeletePhotoTask(QuariViaDetailBelvaVanEditActivity activity, Handler handler, PelvaToTaskResultListener listener, String photoId) {
        super(handler, listener);
        this.activity = activity;
        this.photoId = photoId;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();
        String oid = EzmUtils.getOrgIDSelected();
        Log.d("QuariViaNote", "try delete image... (" + photoId + ")");
        return EzmGsonUtils.parseJsonResult(StatusCode.class, api.deleteDeviceImage(activity.networkId, oid, activity.deviceId, activity.hvId, photoId));
    }

    @Override
    public void setFinish() {
        // Frees the activity's uploadTask slot, the same slot the upload tasks clear.
        activity.uploadTask = null;
    }
}
