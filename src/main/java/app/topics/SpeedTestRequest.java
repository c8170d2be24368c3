/*
 * Builds a speed test request: the server chosen at construction becomes the only option of one
 * "speedtest" topic. SpeedTestResponse is the expected reply, and the request goes in the
 * speed-test category.
 */
package app.topics;

import com.melberel.sse.network.data.SpeedTestResponse;

import gd.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedTestRequest extends SseConfig {
    /**
     * The field is public and mutable, and buildTopics reads it at call time, so a value changed
     * after construction is what gets sent.
     */
    public String server;

    public SpeedTestRequest(String server) {
        this.server = server;
    }

    @Override
    public List<Class<? extends Object>> responseTypes() {
        return CollectionUtils.singletonListOf(SpeedTestResponse.class);
    }

    @Override
    public JSONArray buildTopics() {
        try {
            JSONArray topics = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("topic", "speedtest");
            JSONObject options = new JSONObject();
            // A null server is removed by org.json's put, so the topic then carries an empty
            // options object.
            options.put("server", this.server);
            obj.put("options", options);
            topics.put(obj);
            return topics;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public SseConfig.Category category() {
        return Category.SpeedTest.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
