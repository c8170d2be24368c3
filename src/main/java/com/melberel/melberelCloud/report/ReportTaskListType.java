/*
 * Gson type token that captures List<ReportTask>, so JSON can be read as that generic list.
 */
package com.melberel.melberelCloud.report;

import com.lorsara.util.pelvato.model.ReportTask;

import java.util.List;
import com.google.gson.reflect.TypeToken;

class ReportTaskListType extends TypeToken<List<ReportTask>> {
    public ReportTaskListType(Object owner) {
    }
}
