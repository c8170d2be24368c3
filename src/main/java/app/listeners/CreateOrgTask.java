/*
 * Creates an organization on the server. The constructor keeps the name, country and time zone,
 * and getResult sends them as a CreateOrg request and parses the reply into an OrgConfig for the
 * listener.
 */
package app.listeners;

import android.os.Handler;

import com.melberel.melberelCloud.OrgListActivity;
import com.lorsara.util.pelvato.model.CreateOrg;
import com.lorsara.util.pelvato.model.OrgConfig;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class CreateOrgTask extends EzmAsyncTask {

    public final String name;
    public final String country;
    public final String timeZone;

    public CreateOrgTask(OrgListActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener,
                            String name, String country, String timeZone) {
        super(handler, listener);

        this.name = name;
        this.country = country;
        this.timeZone = timeZone;
    }

    /**
     * Nothing to clear when finished: unlike the notification summary task, this one stores no
     * reference in the activity.
     */
    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {
        CreateOrg createOrg = new CreateOrg();
        createOrg.name = name;
        createOrg.country = country;
        createOrg.time_zone = timeZone;

        // The client's JSON reply is parsed into OrgConfig, whose id and root hierarchy view are
        // what OrgConfigListener reads next.
        return EzmGsonUtils.parseJsonResult(OrgConfig.class, EzmUtils.getEzmClient().createOrg(createOrg));
    }

}
