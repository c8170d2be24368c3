/*
 * Builds a ping request with one "ping" topic per target host, all in a single array, and
 * PingResponse as the expected reply. The constructor keeps its own list of the targets, so
 * buildTopics walks a fixed set; DEFAULT_TARGETS holds a preset list of the same type.
 */
package app.topics;

import com.melberel.sse.network.data.PingResponse;

import gd.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

import net.welrolor.PingHost;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

public final class PingRequest extends SseConfig {
    public static final PingRequest EMPTY = null;
    /**
     * Three preset targets, built once when the class loads.
     */
    public static final List<PingHost> DEFAULT_TARGETS = CollectionUtils.listOf(new PingHost[]{new PingHost("Google", "www.google.com"), new PingHost("Facebook", "www.facebook.com"), new PingHost("Twitter", "www.twitter.com")});
    public final List<PingHost> targets;

    public PingRequest(List<PingHost> _pingList) {
        Intrinsics.checkNotNullParameter(_pingList, "_pingList");
        // Kotlin's toList returns a separate read-only list, so later edits to the caller's list
        // do not change which hosts are pinged.
        this.targets = CollectionsKt.toList(_pingList);
    }

    @Override
    public List<Class<? extends Object>> responseTypes() {
        return CollectionUtils.singletonListOf(PingResponse.class);
    }

    @Override
    public JSONArray buildTopics() {
        try {
            JSONArray topics = new JSONArray();
            Iterator<PingHost> it = this.targets.iterator();
            while (it.hasNext()) {
                // Only target.host is sent. An empty target list returns an empty array, and three
                // targets give three separate topics rather than one topic listing every host.
                PingHost target = it.next();
                JSONObject obj = new JSONObject();
                obj.put("topic", "ping");
                JSONObject options = new JSONObject();
                options.put("host", target.host);
                obj.put("options", options);
                topics.put(obj);
            }
            return topics;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Category category() {
        return Category.Ping.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
