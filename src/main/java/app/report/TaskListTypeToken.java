package app.report;

import com.lorsara.util.pelvato.model.ReportTask;

import java.util.List;

import app.reflect.TypeTokenBase;

/**
 * Carries the generic type List<ReportTask> so Gson can deserialize the schedules array.
 */
class TaskListTypeToken extends TypeTokenBase<List<ReportTask>> {
    public TaskListTypeToken(ScheduleRefreshListener scheduleRefreshListener) {
    }
}
