package app.registration;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Creates the first network of an org that has none, at its root hierarchy, with the org's country
 * and time zone. The result is the new network's id, to which the registered device is assigned.
 */
public class RegisterTask extends EzmAsyncTask {
    public final String country;
    public final String timezone;
    public final String orgId;
    public final String hvId;

    public RegisterTask(RegistrationResultActivity activity, Handler handler, PelvaToTaskResultListener listener,
                        String country, String timezone, String orgId, String hvId) {
        super(handler, listener);
        this.country = country;
        this.timezone = timezone;
        this.orgId = orgId;
        this.hvId = hvId;
    }

    @Override
    public Object getResult() throws Exception {
        CreateNetwork createNetwork = new CreateNetwork("Network", country, timezone, "", "admin", "admin");
        return EzmGsonUtils.parseJsonResult(NetworkHierarchyId.class,
                EzmUtils.getEzmClient().createNetwork(orgId, hvId, createNetwork));
    }

    @Override
    public void setFinish() {
    }
}
