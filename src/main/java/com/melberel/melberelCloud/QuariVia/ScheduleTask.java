/*
 * Background task that fetches the report schedules of the activity's current org through
 * listSchedules and hands the raw JSON to its listener; QuariViaActivity creates one with a
 * ScheduleResultListener to refresh the report tab's task list.
 */
package com.melberel.melberelCloud.QuariVia;

import android.os.Handler;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class ScheduleTask extends EzmAsyncTask {
    public final QuariViaActivity activity;

    public ScheduleTask(QuariViaActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener){
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        return EzmUtils.getEzmClient().listSchedules(activity.orgComponent.getOrgId());
    }
}
