package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.lorsara.util.pelvato.model.Empty;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Background task that sends id, name, email and phone as a network member invite in the
 * activity's organization, with an empty body.
 */
public class MemberEditTask extends EzmAsyncTask {

    public final QuariViaMemberActivity activity;
    public final String idValue;
    public final String nameValue;
    public final String emailValue;
    public final String phoneValue;

    public MemberEditTask(QuariViaMemberActivity activity, Handler handler, PelvaToTaskResultListener listener, String idValue, String nameValue, String emailValue, String phoneValue) {
        super(handler, listener);
        this.activity = activity;
        this.idValue = idValue;
        this.nameValue = nameValue;
        this.emailValue = emailValue;
        this.phoneValue = phoneValue;
    }

    @Override
    public Object getResult() throws Exception {
        // All four strings are passed as given, and orgId is read from the activity when the task
        // runs.
        return EzmUtils.getEzmClient().inviteNetworkMember(activity.orgId, idValue, nameValue, emailValue, phoneValue, new Empty()).getAsJsonObject();
    }

    @Override
    public void setFinish() {

    }

}
