/*
 * Builds the ARP list request: buildTopics packs the optional ip, vid and mac filters into one
 * "arp_list" topic with a page size fixed at 1000. responseTypes names TotalEntriesResponse as the
 * expected reply, and category puts the request in the switch-port group.
 */
package app.topics;

import com.melberel.sse.network.data.TotalEntriesResponse;

import gd.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArpListRequest extends SseConfig {
    public String ip;
    public Integer vid;
    public String mac;

    public ArpListRequest(String ip, Integer vid, String mac) {
        this.ip = ip;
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
            obj.put("topic", "arp_list");
            JSONObject options = new JSONObject();
            options.put("page_size", 1000);
            // org.json's put removes a key whose value is null, so a filter left null is simply
            // absent. For example, vid 10 with ip and mac null gives options
            // {"page_size":1000,"vid":10}.
            options.put("ip", this.ip);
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
        return Category.SwitchPort.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
