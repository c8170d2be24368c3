/*
 * Gson type token capturing List<ReportTask> so deserialized schedules become ReportTask objects.
 */
package app.report;

import com.lorsara.util.pelvato.model.ReportTask;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TaskListTypeToken extends TypeToken<List<ReportTask>> {
    public TaskListTypeToken(ScheduleRefreshListener scheduleRefreshListener) {
    }
}
