package app.ui

import com.lorsara.util.pelvato.model.ReportTask
import reflection.TypeTokenBase

/**
 * Gives Gson.fromJson the full List<ReportTask> type, which a class literal loses to type erasure.
 */
class ReportTaskListType : TypeTokenBase<List<ReportTask>?>()
