// Starts the stand-in servers of this folder (cloud API with mini cloud, uploads and sign-in
// pages; diagnostics host; real-time WAMP socket; the device's local API), all on 127.0.0.1, and
// points the app at them through the Java system properties that config.EzmEndpoints and the
// DNS-SD stand-in (stubs/java/com/github/druk/dnssd/DNSSD) read. For tests, in the same JVM:
//     StandIns standIns = StandIns.start(Paths.get("stubs/seed.json"));
//     ... standIns.cloud().requests(), standIns.cloud().state() ...
//     standIns.stop();
// By hand: java ... standin.StandIns [seed.json] prints the addresses and runs until stopped.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StandIns {
    public static final String CLOUD_URL = "pelvato.cloud.url";
    public static final String DIAGNOSTICS_URL = "pelvato.diagnostics.url";
    public static final String REALTIME_URL = "pelvato.realtime.url";
    public static final String DISCOVERY_HOST = "pelvato.discovery.host";
    public static final String DNSSD_SERVICES = "pelvato.dnssd.services";

    private final CloudServer cloud;
    private final DiagnosticsServer diagnostics;
    private final RealtimeServer realtime;
    private final DeviceServer device;

    private StandIns(JsonObject seed) throws IOException {
        JsonObject deviceSeed = seed.has("device") ? seed.getAsJsonObject("device") : null;
        cloud = new CloudServer(seed);
        diagnostics = new DiagnosticsServer(cloud);
        realtime = new RealtimeServer(cloud);
        device = deviceSeed == null ? null : new DeviceServer(deviceSeed);
    }

    /** Starts every stand-in with the state of the seed file and sets the system properties. */
    public static StandIns start(Path seed) throws IOException {
        JsonObject json;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StandIns standIns = new StandIns(json);
        System.setProperty(CLOUD_URL, standIns.cloud.url());
        System.setProperty(DIAGNOSTICS_URL, standIns.diagnostics.url());
        System.setProperty(REALTIME_URL, standIns.realtime.url());
        System.setProperty(DISCOVERY_HOST, "127.0.0.1");
        String services = "minicloud|_minicloud._tcp.|127.0.0.1|" + standIns.cloud.port();
        if (standIns.device != null) {
            // The device answers on IPv4; on its IPv6 address (tried first by the app) only the reset.
            services += ";device-" + CloudServer.normalMac(standIns.device.mac()) + "|_http._tcp.|127.0.0.1,::1|"
                    + standIns.device.port() + "|mac=" + standIns.device.mac();
        }
        System.setProperty(DNSSD_SERVICES, services);
        return standIns;
    }

    public CloudServer cloud() {
        return cloud;
    }

    public DiagnosticsServer diagnostics() {
        return diagnostics;
    }

    public RealtimeServer realtime() {
        return realtime;
    }

    /** The device's local API, or null when the seed has no "device". */
    public DeviceServer device() {
        return device;
    }

    /** Stops every stand-in and clears the system properties it set. */
    public void stop() {
        cloud.close();
        diagnostics.close();
        realtime.close();
        if (device != null) {
            device.close();
        }
        for (String property : new String[] {CLOUD_URL, DIAGNOSTICS_URL, REALTIME_URL, DISCOVERY_HOST, DNSSD_SERVICES}) {
            System.clearProperty(property);
        }
    }

    public static void main(String[] args) throws Exception {
        StandIns standIns = start(Paths.get(args.length > 0 ? args[0] : "stubs/seed.json"));
        for (String property : new String[] {CLOUD_URL, DIAGNOSTICS_URL, REALTIME_URL, DISCOVERY_HOST, DNSSD_SERVICES}) {
            System.out.println("-D" + property + "=" + System.getProperty(property));
        }
        if (standIns.device != null) {
            System.out.println("device local API: " + standIns.device.url());
        }
        System.out.println("mini cloud: " + standIns.cloud.url() + "/api/v1");
        Thread.currentThread().join();
    }
}
