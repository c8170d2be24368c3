/*
 * Registers an image for the activity's device in the background. It logs the file name,
 * description and IDs, then sends the ImageData with uploadDeviceImage. The reply is parsed into
 * an ImageUrl for the listener.
 */
package app.belvavan;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;
import com.lorsara.util.pelvato.model.ImageData;
import com.lorsara.util.pelvato.model.ImageUrl;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class UploadImageTask extends EzmAsyncTask {

    public final QuariViaDetailBelvaVanEditActivity activity;
    public final ImageData imageData;

    public UploadImageTask(QuariViaDetailBelvaVanEditActivity activity, Handler handler, PelvaToTaskResultListener listener, ImageData imageData) {
        super(handler, listener);
        this.activity = activity;
        this.imageData = imageData;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();
        String oid = EzmUtils.getOrgIDSelected();
        // The caller supplies the ImageData fully built; this task reads its file_name and
        // description only for the log.
        Log.d("QuariViaNote", "try upload image... (file_name:" + imageData.file_name + ",description:" + imageData.description + ",deviceid:" + activity.deviceId + ",Hvid:" + activity.hvId + ")");
        return EzmGsonUtils.parseJsonResult(ImageUrl.class, api.uploadDeviceImage(activity.networkId, oid, activity.hvId, activity.deviceId, imageData));
    }

    @Override
    public void setFinish() {
        // Frees the activity's uploadTask slot, as the other tasks here do.
        activity.uploadTask = null;
    }
}
