/*
 * Task result listener for the clone screen: on success the payload is cast to a String, which
 * throws for any other non-null type.
 */
package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;

import my.util.EzmAsyncTask;

public class CloneSsidTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public CloneSsidTaskListener(CloneSSIDActivity activity) {
    }

    @Override public void onSuccess(Object data) {
        String orgUid = (String) data;
    }

    @Override public void onFailure(EzmAsyncTask.EzmTaskError failure) {
    }

}
