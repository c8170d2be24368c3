/*
 * A background task that asks the shared client to remove memberId from the activity's org and
 * returns the reply as a JsonObject. setFinish is empty.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class MemberRemoveTask extends EzmAsyncTask {

    public final QuariViaMemberActivity activity;
    public final String memberId;

    public MemberRemoveTask(QuariViaMemberActivity activity, Handler handler, PelvaToTaskResultListener listener, String memberId) {
        super(handler, listener);
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public Object getResult() throws Exception {
        // orgId is read from the activity only when the task runs.
        return EzmUtils.getEzmClient().removeOrgMember(activity.orgId, memberId).getAsJsonObject();
    }

    @Override
    public void setFinish() {

    }

}
