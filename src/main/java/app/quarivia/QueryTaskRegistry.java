/*
 * Tracks in-flight tasks for QuariViaActivity by adding them to and removing them from its
 * runningTasks collection. Each change holds that collection's lock, so other code that
 * synchronizes on it sees consistent contents.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class QueryTaskRegistry implements EzmUtils.QueryTaskController {

    public final QuariViaActivity activity;

    public QueryTaskRegistry(QuariViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addQueryTask(EzmAsyncTask task) {
        synchronized (activity.runningTasks) {
            activity.runningTasks.add(task);
        }
    }

    @Override
    public void removeQueryTask(EzmAsyncTask task) {
        synchronized (activity.runningTasks) {
            activity.runningTasks.remove(task);
        }
    }

}
