/*
 * Builds the live client list request: one "client_list" topic with no options,
 * LiveClientsResponse as the expected reply and the clients category.
 */
package app.topics;

import com.melberel.sse.network.data.LiveClientsResponse;

import gd.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state, so every call to buildTopics produces an identical one-element array.
 */
public final class ClientListRequest extends SseConfig {
    @Override
    public List<Class<? extends Object>> responseTypes() {
        return CollectionUtils.singletonListOf(LiveClientsResponse.class);
    }

    @Override
    public JSONArray buildTopics() {
        try {
            JSONArray topics = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("topic", "client_list");
            topics.put(obj);
            return topics;
        } catch (JSONException e) {
            // The throw only ends the method for Java's return rules; sneakyThrow itself raises
            // the JSONException unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    public SseConfig.Category category() {
        return Category.Clients.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
