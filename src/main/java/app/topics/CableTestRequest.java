/*
 * Builds a switch-port cable diagnostic request: the port numbers given at construction are copied
 * one by one into a JSON array. That array becomes the options of a single "cable_diag" topic,
 * with CableTestResponse as the expected reply.
 */
package app.topics;

import com.melberel.sse.network.data.CableTestResponse;

import gd.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CableTestRequest extends SseConfig {
    public final List<Integer> portList;

    /**
     * The list reference is kept, not copied, so any change the caller makes before buildTopics
     * runs is reflected in the request.
     */
    public CableTestRequest(List<Integer> portList) {
        Intrinsics.checkNotNullParameter(portList, "portList");
        this.portList = portList;
    }

    @Override
    public List<Class<? extends Object>> responseTypes() {
        return CollectionUtils.singletonListOf(CableTestResponse.class);
    }

    @Override
    public JSONArray buildTopics() {
        try {
            JSONArray topics = new JSONArray();
            JSONObject cd = new JSONObject();
            cd.put("topic", "cable_diag");
            JSONObject opt = new JSONObject();
            JSONArray ports = new JSONArray();
            Iterator<Integer> it = this.portList.iterator();
            while (it.hasNext()) {
                // Unboxing throws NullPointerException on a null element, and an empty list yields
                // "ports": []. For example, [1, 3] gives
                // {"topic":"cable_diag","options":{"ports":[1,3]}}.
                int p = it.next().intValue();
                ports.put(p);
            }
            opt.put("ports", ports);
            cd.put("options", opt);
            topics.put(cd);
            return topics;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Category category() {
        return Category.SwitchPort.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
