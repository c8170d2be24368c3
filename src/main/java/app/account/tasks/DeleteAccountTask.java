package app.account.tasks;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Without force flag: lists the names of the orgs where the user is the only admin, which go with
 * the account. With it: deletes the account, forcing those orgs out too.
 */
public class DeleteAccountTask extends EzmAsyncTask {
    public final boolean delete;

    public DeleteAccountTask(UserProfileActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        this(activity, handler, listener, false);
    }

    public DeleteAccountTask(UserProfileActivity activity, Handler handler, PelvaToTaskResultListener listener, boolean delete) {
        super(handler, listener);
        this.delete = delete;
    }

    @Override
    public Object getResult() throws Exception {
        if (delete) {
            return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().deleteUser(true));
        }
        JsonElement json = EzmUtils.getEzmClient().getSingleAdminOrg();
        // The orgs come as an array, or as the first array member of an object.
        JsonArray orgs = null;
        if (json != null && json.isJsonArray()) {
            orgs = json.getAsJsonArray();
        } else if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    orgs = entry.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        List<String> names = new ArrayList<>();
        if (orgs != null) {
            for (JsonElement org : orgs) {
                if (org.isJsonObject()) {
                    JsonObject object = org.getAsJsonObject();
                    if (object.has("name") && !object.get("name").isJsonNull()) {
                        names.add(object.get("name").getAsString());
                    }
                }
            }
        }
        return names;
    }

    @Override
    public void setFinish() {
    }
}
