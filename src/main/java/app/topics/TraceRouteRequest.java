/*
 * Builds a traceroute request: host and maxHop from the constructor become the options of one
 * "traceroute" topic. TraceRouteResponse is the expected reply, and the request is filed under the
 * trace-route category.
 */
package app.topics;

import com.melberel.sse.network.data.TraceRouteResponse;

import gd.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TraceRouteRequest extends SseConfig {
    public String host;
    /**
     * As an int it is always present in the options; no range check is made, so 0 or a negative
     * value is sent as given.
     */
    public int maxHop;

    public TraceRouteRequest(String host, int maxHop) {
        this.host = host;
        this.maxHop = maxHop;
    }

    @Override
    public List<Class<? extends Object>> responseTypes() {
        return CollectionUtils.singletonListOf(TraceRouteResponse.class);
    }

    @Override
    public JSONArray buildTopics() {
        try {
            JSONArray topics = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("topic", "traceroute");
            JSONObject options = new JSONObject();
            // A null host is removed by org.json. With host "gw" and maxHop 30, the options are
            // {"host":"gw","max_hop":30}.
            options.put("host", this.host);
            options.put("max_hop", this.maxHop);
            obj.put("options", options);
            topics.put(obj);
            return topics;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public SseConfig.Category category() {
        return Category.TraceRoute.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
