/*
 * Builds the port statistics request: a single "port_stat" topic with no options and
 * ActPortsResponse as the expected reply. It uses the switch-port category, which it shares with
 * the ARP list and cable test requests.
 */
package app.topics;

import com.melberel.sse.network.data.ActPortsResponse;

import gd.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * With no fields, every instance asks for the same data, and buildTopics always returns a
 * one-element array.
 */
public final class PortStatRequest extends SseConfig {
    @Override
    public List<Class<? extends Object>> responseTypes() {
        return CollectionUtils.singletonListOf(ActPortsResponse.class);
    }

    @Override
    public JSONArray buildTopics() {
        try {
            JSONArray topics = new JSONArray();
            JSONObject portStat = new JSONObject();
            portStat.put("topic", "port_stat");
            topics.put(portStat);
            return topics;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public SseConfig.Category category() {
        return Category.SwitchPort.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
