/*
 * Gives Gson a TypeToken for List<ReportTask>; the constructor argument is ignored.
 */
package com.melberel.melberelCloud.QuariVia;

import com.lorsara.util.pelvato.model.ReportTask;


import java.util.List;
import com.google.gson.reflect.TypeToken;

class ReportTaskListToken extends TypeToken<List<ReportTask>> {
    public ReportTaskListToken(ScheduleResultListener scheduleResultListener) {
    }
}
