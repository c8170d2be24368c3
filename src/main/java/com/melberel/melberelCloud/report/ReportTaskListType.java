package com.melberel.melberelCloud.report;

import com.lorsara.util.pelvato.model.ReportTask;

import java.util.List;

/**
 * Type token for a list of ReportTask. owner is not stored.
 */
class ReportTaskListType extends vg.a_2<List<ReportTask>> {
    public ReportTaskListType(TaskActivity.TaskListHandler owner) {
    }
}
