/*
 * Builds the "fdb_list" request: buildTopics puts the optional port, vid and mac filters in the
 * options of one topic with a page size fixed at 1000. TotalEntriesResponse is the expected reply,
 * and category returns the Fdb group.
 */
package app.topics;

import com.melberel.sse.network.data.TotalEntriesResponse;

import gd.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FdbListRequest extends SseConfig {
    /**
     * Here port is a String, unlike the integer port numbers of the cable test request.
     */
    public String port;
    public Integer vid;
    public String mac;

    public FdbListRequest(String port, Integer vid, String mac) {
        this.port = port;
        this.vid = vid;
        this.mac = mac;
    }

    @Override
    public List<Class<? extends Object>> responseTypes() {
        return CollectionUtils.singletonListOf(TotalEntriesResponse.class);
    }

    @Override
    public JSONArray buildTopics() {
        try {
            JSONArray topics = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("topic", "fdb_list");
            JSONObject options = new JSONObject();
            options.put("page_size", 1000);
            // A null filter is removed by org.json's put. With only port "7" set, the options are
            // {"page_size":1000,"port":"7"}.
            options.put("port", this.port);
            options.put("mac", this.mac);
            options.put("vid", this.vid);
            obj.put("options", options);
            topics.put(obj);
            return topics;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public SseConfig.Category category() {
        return Category.Fdb.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
