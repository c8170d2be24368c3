/*
 * Builds a wireless request with three topics in a fixed order: a bare "stat" topic, then
 * "throughput" and "channel_utilization", each filtered by its own radio band. The two bands are
 * chosen separately at construction and mapped by the same switch, so the throughput and channel
 * figures may cover different radios. responseTypes lists Stat, Throughput and Channel in that
 * same order.
 */
package app.topics;

import com.melberel.sse.network.data.Channel;
import com.melberel.sse.network.data.Stat;
import com.melberel.sse.network.data.Throughput;

import app.dolphin.SseNetworkClient.RadioBand;

import gd.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BandStatsRequest extends SseConfig {
    public RadioBand throughputBand;
    public RadioBand channelBand;

    /**
     * Both bands must be non-null, because a switch on a null enum throws NullPointerException.
     */
    public BandStatsRequest(RadioBand _isThroughput24, RadioBand _isChannel24) {
        Intrinsics.checkNotNullParameter(_isThroughput24, "_isThroughput24");
        Intrinsics.checkNotNullParameter(_isChannel24, "_isChannel24");
        this.throughputBand = _isThroughput24;
        this.channelBand = _isChannel24;
    }

    @Override
    public List<Class<? extends Object>> responseTypes() {
        return CollectionUtils.listOf(new Class<?>[]{Stat.class, Throughput.class, Channel.class});
    }

    @Override
    public JSONArray buildTopics() {
        try {
            JSONArray topics = new JSONArray();

            JSONObject stat = new JSONObject();
            stat.put("topic", "stat");
            topics.put(stat);

            JSONObject throughput = new JSONObject();
            throughput.put("topic", "throughput");
            JSONObject opt = new JSONObject();
            RadioBand throughputBand = this.throughputBand;
            // Any constant other than these three falls to default and leaves options as an empty
            // object, so the topic goes out with no band key.
            switch (throughputBand) {
                case Radio24g:
                    opt.put("band", "2_4g");
                    break;
                case Radio5g:
                    opt.put("band", "5g");
                    break;
                case Radio6g:
                    opt.put("band", "6g");
                    break;
                default:
                    break;
            }
            throughput.put("options", opt);
            topics.put(throughput);

            JSONObject cu = new JSONObject();
            cu.put("topic", "channel_utilization");
            JSONObject opt2 = new JSONObject();
            RadioBand channelBand = this.channelBand;
            // This uses the same mapping as above. For example, throughputBand Radio5g with
            // channelBand Radio24g gives throughput options {"band":"5g"} and channel_utilization
            // options {"band":"2_4g"}.
            switch (channelBand) {
                case Radio24g:
                    opt2.put("band", "2_4g");
                    break;
                case Radio5g:
                    opt2.put("band", "5g");
                    break;
                case Radio6g:
                    opt2.put("band", "6g");
                    break;
                default:
                    break;
            }
            cu.put("options", opt2);
            topics.put(cu);

            return topics;
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw keyword only lets the catch block end the
            // method under Java's return rules, while the checked JSONException escapes unwrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public SseConfig.Category category() {
        return Category.Wireless.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
