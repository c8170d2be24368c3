/*
 * Gives Gson the full List<ReportTask> type, which erasure would otherwise drop.
 */
package app.ui

import com.lorsara.util.pelvato.model.ReportTask
import com.google.gson.reflect.TypeToken

class ReportTaskListType : TypeToken<List<ReportTask>?>()
