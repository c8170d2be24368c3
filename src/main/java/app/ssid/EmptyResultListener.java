/*
 * Task listener for a CreateSSIDActivity that ignores both outcomes. onSuccess still casts the
 * result to String, so a result of another type throws ClassCastException.
 */
package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

import my.util.EzmAsyncTask;

public class EmptyResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public EmptyResultListener(CreateSSIDActivity activity) {
    }

    @Override
    public void onSuccess(Object rst) {
        String str = (String) rst;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
    }
}
