/*
 * Runs one small task, picked by taskId, on three untyped values cast per case. Task 0 reports a
 * Room query's SQL and a held argument list to a query callback. Any other id returns a Uri and a
 * timestamp as the result of the photo-crop activity and then closes it.
 */
package app.ui.dispatch2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoCropActivity;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Runs one of several small tasks, chosen by {@code taskId}, on a target and two extra values.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Only 0 has its own case; every other value runs the photo-crop result branch.
     */
    public final int taskId;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public ActionRunnable(Object target, Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                QueryHolder holder = (QueryHolder) this.target;
                SupportSQLiteQuery query = (SupportSQLiteQuery) this.payload;
                ObjectListHolder program = (ObjectListHolder) this.extra;
                // The callback gets the SQL text rather than the query object, plus the argument
                // list from the holder.
                holder.source.onQuery(query.getSql(), program.items);
                return;
            }
            default: {
                Activity activity = (QuariViaDetailPhotoCropActivity) this.target;
                Uri uri = (Uri) this.payload;
                String timestamp = (String) this.extra;
                Intent intent = activity.getIntent();
                intent.putExtra("uri", uri.toString());
                intent.putExtra("timestamp", timestamp);
                // The result intent is the activity's own launch intent with both extras added;
                // setResult comes before finish so the caller receives it.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
