package com.melberel.melberelCloud.QuariVia;

import com.lorsara.util.pelvato.model.ReportTask;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity.ScheduleResultListener;

import java.util.List;

/**
 * The constructor neither stores nor uses its listener argument.
 */
class ReportTaskListToken extends vg.a_2<List<ReportTask>> {
    public ReportTaskListToken(ScheduleResultListener scheduleResultListener) {
    }
}
