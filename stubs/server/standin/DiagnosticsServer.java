// Stand-in for the diagnostics ("dolphin") host (../shared/hosts.md C), which commands the
// devices and is not rebuilt. It answers:
//  - GET /api/v1/networks/{networkId or mac}/topics/{Base64 of the topics JSON}?access_token&mac:
//    a server-sent event stream ("event:publish" + "data:{tid,device,content}") whose contents are
//    computed from the device in the cloud stand-in's state; continuous topics repeat every
//    second, traceroute answers hop by hop, speedtest answers the download then the upload,
//    cable_diag answers port by port, the other one-shot topics (fdb_list, arp_list) answer once,
//    and a comment line every few seconds keeps the app's 10 s read timeout from firing.
//  - POST /api/v1/networks/{networkId}/rpc?mac={mac}&access_token with {"method":..., "params":...}:
//    the RPC calls all_chan_util and speedtest_serverlist.
// The token must be one the cloud stand-in issued.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import javax.net.ServerSocketFactory;

public final class DiagnosticsServer implements Closeable {
    private static final String ONE_SHOT = "fdb_list|arp_list";

    private final CloudServer cloud;
    private final Http http;
    private volatile boolean running = true;

    DiagnosticsServer(CloudServer cloud) throws IOException {
        this.cloud = cloud;
        http = new Http(ServerSocketFactory.getDefault(), 0, this::handle);
    }

    public String url() {
        return "http://127.0.0.1:" + http.port();
    }

    @Override
    public void close() {
        running = false;
        http.close();
    }

    private void handle(Http.Exchange ex) throws Exception {
        String[] s = ex.path.split("/", 7);
        // "", api, v1, networks, {id}, topics|rpc, {topics}
        if (s.length < 6 || !s[3].equals("networks")) {
            reply(ex, 404, "Not Found");
            return;
        }
        if (!cloud.isToken(ex.query("access_token"))) {
            reply(ex, 401, "Unknown access token");
            return;
        }
        JsonObject device = cloud.device(ex.query("mac"));
        if (device == null) {
            device = cloud.device(s[4]);
        }
        if (device == null) {
            reply(ex, 404, "Device not found");
            return;
        }
        if (s[5].equals("rpc") && ex.method.equals("POST")) {
            rpc(ex, device);
        } else if (s[5].equals("topics") && s.length == 7) {
            JsonArray topics = JsonParser.parseString(new String(Base64.getMimeDecoder()
                    .decode(s[6].replaceAll("\\s", "")), StandardCharsets.UTF_8)).getAsJsonArray();
            stream(ex, device, topics);
        } else {
            reply(ex, 404, "Not Found");
        }
    }

    private void stream(Http.Exchange ex, JsonObject device, JsonArray topics) throws IOException, InterruptedException {
        OutputStream out = ex.stream(200, "text/event-stream");
        String mac = CloudServer.str(device, "mac");
        boolean[] done = new boolean[topics.size()];
        int[] step = new int[topics.size()];
        for (int tick = 0; running; tick++) {
            boolean open = false;
            for (int tid = 0; tid < topics.size(); tid++) {
                JsonObject request = topics.get(tid).getAsJsonObject();
                String topic = CloudServer.str(request, "topic");
                JsonObject options = request.has("options") && request.get("options").isJsonObject() ? request.getAsJsonObject("options") : new JsonObject();
                if (done[tid]) {
                    continue;
                }
                JsonObject content;
                synchronized (cloud.state()) {
                    content = content(topic, options, device, tick, step[tid]);
                }
                if (content == null) {
                    event(out, "error", tid, mac, null, "unknown topic " + topic);
                    done[tid] = true;
                    continue;
                }
                event(out, "publish", tid, mac, content, null);
                step[tid]++;
                if (topic.equals("traceroute")) {
                    done[tid] = step[tid] >= Math.min(4, options.has("max_hop") ? options.get("max_hop").getAsInt() : 4);
                } else if (topic.equals("speedtest")) {
                    done[tid] = step[tid] >= 2;
                } else if (topic.equals("cable_diag")) {
                    done[tid] = step[tid] >= Math.max(1, options.has("ports") && options.get("ports").isJsonArray() ? options.getAsJsonArray("ports").size() : 1);
                } else {
                    done[tid] = topic.matches(ONE_SHOT);
                }
                open |= !done[tid];
            }
            if (!open) {
                event(out, "close", 0, mac, null, "done");
                return;
            }
            out.write(":\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            Thread.sleep(1000);
        }
    }

    private static void event(OutputStream out, String event, int tid, String mac, JsonObject content, String text) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("tid", tid);
        data.addProperty("device", mac);
        data.add("content", content);
        if (event.equals("error")) {
            data.addProperty("error", text);
        } else if (event.equals("close")) {
            data.addProperty("reason", text);
        }
        out.write(("event:" + event + "\ndata:" + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** A topic's content for one tick, computed from the device's stored information. */
    private JsonObject content(String topic, JsonObject options, JsonObject device, int tick, int step) {
        JsonObject info = device.has("information") && device.get("information").isJsonObject() ? device.getAsJsonObject("information") : new JsonObject();
        long wave = tick % 5;
        JsonObject c = new JsonObject();
        switch (topic) {
            case "stat": {
                c.addProperty("cpu_load", number(info, "cpu_loading", 10) + wave);
                JsonObject memory = new JsonObject();
                memory.addProperty("used", number(info, "mem_usage", 40));
                memory.addProperty("cache_buffer", 10);
                c.add("memory_usage", memory);
                return c;
            }
            case "throughput": {
                long base = number(info, "throughput_" + band(options), 1000);
                c.addProperty("download", base * (10 + wave) / 10);
                c.addProperty("upload", base / 2);
                return c;
            }
            case "channel_utilization": {
                c.addProperty("channel", band(options).startsWith("2") ? 6 : 36);
                c.addProperty("chan_util", 20 + wave);
                c.addProperty("non_wifi_util", 3);
                return c;
            }
            case "ping":
                c.addProperty("time", (8 + wave) + " ms");
                return c;
            case "traceroute": {
                c.addProperty("hop", step + 1);
                JsonArray list = new JsonArray();
                JsonObject detail = new JsonObject();
                String host = CloudServer.str(options, "host");
                detail.addProperty("domain", step == 3 && host != null ? host : "hop" + (step + 1) + ".example");
                detail.addProperty("ip", "10.0." + step + ".1");
                JsonArray latency = new JsonArray();
                latency.add((step + 1) * 3 + ".1 ms");
                detail.add("latency", latency);
                list.add(detail);
                c.add("hop_list", list);
                return c;
            }
            case "speedtest":
                if (step == 0) {
                    c.addProperty("Download speed", number(info, "speedtest_download", 93) + " Mbps");
                } else {
                    c.addProperty("Upload speed", number(info, "speedtest_upload", 41) + " Mbps");
                }
                return c;
            case "client_list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : cloud.clients(device)) {
                    JsonObject client = e.getAsJsonObject();
                    JsonObject live = new JsonObject();
                    live.addProperty("device_name", CloudServer.str(client, "device_name"));
                    live.addProperty("os", CloudServer.str(client, "os"));
                    live.addProperty("mac", client.has("mac_addr") ? CloudServer.str(client, "mac_addr") : CloudServer.str(client, "mac"));
                    live.addProperty("ip", CloudServer.str(client, "ip"));
                    live.addProperty("down", 1200 + wave * 10);
                    live.addProperty("up", 300 + wave);
                    live.addProperty("tx", 100_000L + tick * 1000L);
                    live.addProperty("rx", 50_000L + tick * 500L);
                    live.addProperty("ssid_name", client.has("ssid_name") ? CloudServer.str(client, "ssid_name") : "");
                    // The device names its radios "2.4GHz", "5GHz" and "6GHz".
                    String band = client.has("band") ? CloudServer.str(client, "band") : "5g";
                    live.addProperty("band", (band.startsWith("2") ? "2.4" : band.replaceAll("\\D", "")) + "GHz");
                    live.addProperty("rssi", client.has("rssi") ? client.get("rssi").getAsInt() : -55);
                    list.add(live);
                }
                c.add("client_list", list);
                return c;
            }
            case "fdb_list":
            case "arp_list": {
                // "ip,mac,port" (ARP) or "vlan,mac,port" (FDB) entries, ";" between them: the
                // clients of the device, or for a switch those of the access points in its
                // network, the n-th access point on port n + 2.
                JsonArray aps = new JsonArray();
                if ("switch".equals(CloudServer.str(device, "type"))) {
                    JsonElement stored = cloud.state().getAsJsonObject("data").get("/orgs/" + CloudServer.str(device, "org_id") + "/hvs/"
                            + CloudServer.str(device, "hierarchy_view_id") + "/networks/" + CloudServer.str(device, "network_id") + "/devices/aps");
                    aps = stored != null && stored.isJsonObject() && stored.getAsJsonObject().has("aps") ? stored.getAsJsonObject().getAsJsonArray("aps") : aps;
                } else {
                    aps.add(device);
                }
                StringBuilder entries = new StringBuilder();
                int count = 0;
                for (int i = 0; i < aps.size(); i++) {
                    for (JsonElement e : cloud.clients(aps.get(i).getAsJsonObject())) {
                        JsonObject client = e.getAsJsonObject();
                        entries.append(count++ == 0 ? "" : ";").append(topic.equals("arp_list") ? CloudServer.str(client, "ip") : "1").append(',')
                                .append(client.has("mac_addr") ? CloudServer.str(client, "mac_addr") : CloudServer.str(client, "mac")).append(',').append(i + 2);
                    }
                }
                c.addProperty("entries", entries.toString());
                c.addProperty("total_entries", count);
                return c;
            }
            case "port_stat": {
                JsonArray ports = new JsonArray();
                JsonArray stored = info.has("ports") && info.get("ports").isJsonArray() ? info.getAsJsonArray("ports") : new JsonArray();
                for (int i = 0; i < Math.max(stored.size(), 1); i++) {
                    JsonObject port = new JsonObject();
                    JsonObject from = stored.size() > i && stored.get(i).isJsonObject() ? stored.get(i).getAsJsonObject() : new JsonObject();
                    port.addProperty("id", from.has("id") ? CloudServer.str(from, "id") : String.valueOf(i + 1));
                    port.addProperty("crc", 0);
                    port.addProperty("link_speed", from.has("link_speed") ? CloudServer.str(from, "link_speed") : "1000M");
                    port.addProperty("rx", 10_000L * (tick + 1));
                    port.addProperty("tx", 20_000L * (tick + 1));
                    ports.add(port);
                }
                c.add("ports", ports);
                c.addProperty("time", System.currentTimeMillis() / 1000);
                return c;
            }
            case "cable_diag": {
                JsonElement port = options.get("ports");
                c.addProperty("port", port == null ? "1" : port.isJsonArray() && port.getAsJsonArray().size() > step ? port.getAsJsonArray().get(step).getAsString() : port.isJsonPrimitive() ? port.getAsString() : "1");
                for (String pair : new String[] {"pair_a", "pair_b", "pair_c", "pair_d"}) {
                    JsonObject p = new JsonObject();
                    p.addProperty("len", "12");
                    p.addProperty("status", "OK");
                    c.add(pair, p);
                }
                return c;
            }
            default:
                return null;
        }
    }

    private void rpc(Http.Exchange ex, JsonObject device) throws IOException {
        JsonObject body = JsonParser.parseString(ex.bodyText()).getAsJsonObject();
        String method = CloudServer.str(body, "method");
        JsonObject result = new JsonObject();
        result.addProperty("code", 200);
        result.addProperty("device", CloudServer.str(device, "mac"));
        if ("all_chan_util".equals(method)) {
            JsonArray bands = new JsonArray();
            for (String band : new String[] {"2_4g", "5g"}) {
                JsonObject overview = new JsonObject();
                overview.addProperty("band", band);
                overview.addProperty("ht_mode", band.equals("5g") ? "VHT80" : "HT20");
                JsonArray channels = new JsonArray();
                int[] list = band.equals("5g") ? new int[] {36, 40, 44, 48, 149, 153, 157, 161} : new int[] {1, 6, 11};
                for (int ch : list) {
                    JsonObject u = new JsonObject();
                    u.addProperty("channel", ch);
                    u.addProperty("chan_util", (ch * 7) % 60);
                    u.addProperty("non_wifi_util", ch % 5);
                    channels.add(u);
                }
                overview.add("all_chan_list", channels);
                bands.add(overview);
            }
            result.add("result", bands);
        } else if ("speedtest_serverlist".equals(method)) {
            JsonArray servers = new JsonArray();
            for (String[] s : new String[][] {{"Local One", "Stand-in ISP", "Nowhere", "http://speed1.example/upload"},
                    {"Local Two", "Stand-in Net", "Nowhere", "http://speed2.example/upload"}}) {
                JsonObject server = new JsonObject();
                server.addProperty("Name", s[0]);
                server.addProperty("Sponsor", s[1]);
                server.addProperty("Country", s[2]);
                server.addProperty("URL", s[3]);
                servers.add(server);
            }
            JsonObject list = new JsonObject();
            list.add("ServersList", servers);
            result.add("result", list);
        } else {
            reply(ex, 400, "Unknown method " + method);
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "OK");
        JsonArray devices = new JsonArray();
        devices.add(result);
        reply.add("devices", devices);
        ex.json(200, reply);
    }

    private static String band(JsonObject options) {
        String band = CloudServer.str(options, "band");
        return band == null ? "2_4g" : band.toLowerCase(Locale.ROOT);
    }

    private static long number(JsonObject o, String name, long otherwise) {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? otherwise : e.getAsLong();
        } catch (RuntimeException ex) {
            return otherwise;
        }
    }

    private static void reply(Http.Exchange ex, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        ex.json(status, body);
    }
}
