// Stand-in for the real-time WAMP host (../shared/hosts.md D): a WebSocket server (subprotocol
// wamp.2.json) speaking the subset the app's WebSocketHandler/DeviceMonitor use. HELLO gets
// WELCOME; SUBSCRIBE to /device/{mac}/{Base64 of CPU_USAGE|MEM_USAGE|THROUGHPUT_24|THROUGHPUT_5}
// gets SUBSCRIBED when its options carry a session token the cloud stand-in issued (the signed
// auth request) and the device is in the cloud state, else ERROR; then an EVENT every second with
// the value computed from that device ("n" for CPU and memory, "tx/rx" for throughput).
// UNSUBSCRIBE gets UNSUBSCRIBED, GOODBYE gets GOODBYE.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ServerSocketFactory;

public final class RealtimeServer implements Closeable {
    private final CloudServer cloud;
    private final Http http;
    private final AtomicLong ids = new AtomicLong(1000);
    private volatile boolean running = true;

    RealtimeServer(CloudServer cloud) throws IOException {
        this.cloud = cloud;
        http = new Http(ServerSocketFactory.getDefault(), 0, this::handle);
    }

    /** ws://127.0.0.1:port */
    public String url() {
        return "ws://127.0.0.1:" + http.port();
    }

    @Override
    public void close() {
        running = false;
        http.close();
    }

    private void handle(Http.Exchange ex) throws Exception {
        Http.WebSocket socket = ex.upgrade("wamp.2.json");
        if (socket == null) {
            ex.send(400, "text/plain", "WebSocket expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<Long, String[]> subscriptions = new ConcurrentHashMap<>();
        Thread publisher = new Thread(() -> publish(socket, subscriptions), "wamp-publisher");
        publisher.setDaemon(true);
        publisher.start();
        try {
            String text;
            while (running && (text = socket.read()) != null) {
                JsonArray message;
                try {
                    message = JsonParser.parseString(text).getAsJsonArray();
                } catch (RuntimeException e) {
                    socket.send("[3,{\"message\":\"bad message\"},\"wamp.error.protocol_violation\"]");
                    continue;
                }
                switch (message.get(0).getAsInt()) {
                    case 1:
                        socket.send("[2," + ids.incrementAndGet() + ",{\"roles\":{\"broker\":{}}}]");
                        break;
                    case 6:
                        socket.send("[6,{},\"wamp.close.goodbye_and_out\"]");
                        socket.close();
                        return;
                    case 32:
                        subscribe(socket, subscriptions, message);
                        break;
                    case 34:
                        subscriptions.remove(message.get(2).getAsLong());
                        socket.send("[35," + message.get(1) + "]");
                        break;
                    default:
                        break;
                }
            }
        } finally {
            publisher.interrupt();
        }
    }

    private void subscribe(Http.WebSocket socket, Map<Long, String[]> subscriptions, JsonArray message) throws IOException {
        JsonElement request = message.get(1);
        String options = message.get(2).toString();
        String topic = message.get(3).getAsString();
        String[] parts = topic.split("/");
        String error = null;
        String kind = null;
        if (parts.length != 4 || !parts[1].equals("device")) {
            error = "wamp.error.invalid_uri";
        } else if (!cloud.mentionsSessionToken(options)) {
            error = "wamp.error.not_authorized";
        } else if (cloud.device(parts[2]) == null) {
            error = "wamp.error.no_such_device";
        } else {
            try {
                kind = new String(Base64.getMimeDecoder().decode(parts[3].trim()), StandardCharsets.UTF_8).trim();
            } catch (IllegalArgumentException e) {
                kind = "";
            }
            if (!kind.matches("CPU_USAGE|MEM_USAGE|THROUGHPUT_24|THROUGHPUT_5")) {
                error = "wamp.error.invalid_uri";
            }
        }
        if (error != null) {
            socket.send("[8,32," + request + ",{},\"" + error + "\"]");
            return;
        }
        long id = ids.incrementAndGet();
        subscriptions.put(id, new String[] {parts[2], kind});
        socket.send("[33," + request + "," + id + "]");
    }

    private void publish(Http.WebSocket socket, Map<Long, String[]> subscriptions) {
        try {
            for (int tick = 0; running; tick++) {
                Thread.sleep(1000);
                for (Map.Entry<Long, String[]> s : subscriptions.entrySet()) {
                    String value = value(s.getValue()[0], s.getValue()[1], tick);
                    if (value != null) {
                        socket.send("[36," + s.getKey() + "," + ids.incrementAndGet() + ",{},[\"" + value + "\"]]");
                    }
                }
            }
        } catch (InterruptedException | IOException e) {
            // the socket closed
        }
    }

    private String value(String mac, String kind, int tick) {
        synchronized (cloud.state()) {
            JsonObject device = cloud.device(mac);
            if (device == null) {
                return null;
            }
            JsonObject info = device.has("information") && device.get("information").isJsonObject() ? device.getAsJsonObject("information") : new JsonObject();
            int wave = tick % 5;
            switch (kind) {
                case "CPU_USAGE":
                    return String.valueOf(number(info, "cpu_loading", 10) + wave);
                case "MEM_USAGE":
                    return String.valueOf(number(info, "mem_usage", 40));
                default: {
                    long base = number(info, kind.equals("THROUGHPUT_24") ? "throughput_2_4g" : "throughput_5g", 1000);
                    return (base * (10 + wave) / 10) + "/" + (base / 2);
                }
            }
        }
    }

    private static long number(JsonObject o, String name, long otherwise) {
        try {
            return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsLong() : otherwise;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
