// Stand-in for one device's local API (../shared/hosts.md E), the device not being rebuilt:
// HTTPS with a self-signed certificate made at start, holding the configuration of the seed's
// "device" ({mac, username, password, reset_key, api: {path: data}}). POST /api/sys/login
// {username, password} gives {data:{token}} (401 {error_message} otherwise); every other call but
// /api/mgm/reset_with_key needs "Authorization: Bearer <token>". GET answers {data: api[path]},
// PATCH merges the body into it, POST replaces it; /api/net/linktest starts a link test whose
// result is read at /api/net/linktest/{resultPath}; /api/mgm/reset_with_key {key} restores the
// seed's configuration. The key is the seed's reset_key, or the one the device derives from its
// MAC: the MD5, in hex, of the MAC's last eight hex digits (upper case) four times over. On ::1,
// the IPv6 address that the phone reaches over the AP's own Wi-Fi, it answers the reset alone and
// drops every other call, so that local mode goes on over IPv4.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.net.BindException;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ServerSocketFactory;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class DeviceServer implements Closeable {
    /** The port the app's local mode calls. */
    public static final int APP_PORT = 4430;

    private final JsonObject seed;
    private JsonObject api;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> linkTests = new ConcurrentHashMap<>();
    private final HandshakeCertificates certificates;
    private final Http http;
    /** The same port on ::1, or null when that can't be bound. */
    private final Http linkLocal;
    private final List<String> resetKeys = new CopyOnWriteArrayList<>();

    DeviceServer(JsonObject device) throws IOException {
        seed = device;
        api = device.getAsJsonObject("api").deepCopy();
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName("device.local")
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("::1")
                .build();
        certificates = new HandshakeCertificates.Builder().heldCertificate(certificate)
                .addTrustedCertificate(certificate.certificate()).build();
        ServerSocketFactory factory = certificates.sslContext().getServerSocketFactory();
        Http server;
        try {
            server = new Http(factory, APP_PORT, this::handle);
        } catch (BindException e) {
            server = new Http(factory, 0, this::handle);
        }
        http = server;
        Http ipv6;
        try {
            ipv6 = new Http(factory, http.port(), this::handleLinkLocal, "::1");
        } catch (IOException e) {
            ipv6 = null;
        }
        linkLocal = ipv6;
    }

    /** https://127.0.0.1:port; the port is 4430 unless that was taken. */
    public String url() {
        return "https://127.0.0.1:" + http.port();
    }

    public int port() {
        return http.port();
    }

    public String mac() {
        return CloudServer.str(seed, "mac");
    }

    /** The device's configuration as it stands: path to the data it answers. */
    public synchronized JsonObject config() {
        return api.deepCopy();
    }

    /** The keys of the resets received, in order. */
    public List<String> resetKeys() {
        return resetKeys;
    }

    /** Trusts the device's certificate, for a client that does not accept any. */
    public HandshakeCertificates certificates() {
        return certificates;
    }

    @Override
    public void close() {
        http.close();
        if (linkLocal != null) {
            linkLocal.close();
        }
    }

    private void handleLinkLocal(Http.Exchange ex) throws IOException {
        if (!ex.path.equals("/api/mgm/reset_with_key")) {
            throw new SocketException("dropped on ::1");
        }
        handle(ex);
    }

    /** The reset key derived from a MAC (the device protocol). */
    static String macResetKey(String mac) {
        String digits = mac.replace(":", "").toUpperCase().substring(4, 12);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((digits + digits + digits + digits).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void handle(Http.Exchange ex) throws IOException {
        String path = ex.path;
        JsonObject body = null;
        try {
            JsonElement parsed = JsonParser.parseString(ex.bodyText());
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException ignored) {
        }
        if (path.equals("/api/sys/login") && ex.method.equals("POST")) {
            if (body != null && CloudServer.str(seed, "username").equals(CloudServer.str(body, "username"))
                    && CloudServer.str(seed, "password").equals(CloudServer.str(body, "password"))) {
                String token = Long.toHexString(new SecureRandom().nextLong()) + Long.toHexString(System.nanoTime());
                tokens.add(token);
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                reply(ex, 200, data);
            } else {
                fail(ex, 401, "Incorrect username or password");
            }
            return;
        }
        if (path.equals("/api/mgm/reset_with_key") && ex.method.equals("POST")) {
            String key = CloudServer.str(body, "key");
            resetKeys.add(String.valueOf(key));
            if (key != null && (key.equals(CloudServer.str(seed, "reset_key")) || key.equals(macResetKey(mac())))) {
                api = seed.getAsJsonObject("api").deepCopy();
                tokens.clear();
                reply(ex, 200, new JsonObject());
            } else {
                fail(ex, 401, "Incorrect key");
            }
            return;
        }
        String authorization = ex.header("authorization");
        if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer\\s+", ""))) {
            fail(ex, 401, "Unauthorized");
            return;
        }
        if (path.equals("/api/net/linktest") && ex.method.equals("POST")) {
            int result = linkTests.size() + 1;
            linkTests.put(String.valueOf(result), result);
            JsonObject data = new JsonObject();
            data.addProperty("resultPath", result);
            reply(ex, 200, data);
            return;
        }
        if (path.startsWith("/api/net/linktest/")) {
            if (!linkTests.containsKey(path.substring("/api/net/linktest/".length()))) {
                fail(ex, 404, "No such link test");
                return;
            }
            path = "/api/net/linktest";
        }
        if (path.equals("/api/sys/apply")) {
            reply(ex, 200, new JsonObject());
            return;
        }
        JsonElement stored = api.get(path);
        if (stored == null && ex.method.equals("GET")) {
            fail(ex, 404, "Not found");
            return;
        }
        if (ex.method.equals("PATCH") || ex.method.equals("POST")) {
            if (body == null) {
                fail(ex, 400, "JSON body expected");
                return;
            }
            if (ex.method.equals("PATCH") && stored != null && stored.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    stored.getAsJsonObject().add(e.getKey(), e.getValue().deepCopy());
                }
            } else {
                api.add(path, body.deepCopy());
            }
            stored = api.get(path);
        }
        reply(ex, 200, stored);
    }

    private static void reply(Http.Exchange ex, int status, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", data);
        ex.json(status, body);
    }

    private static void fail(Http.Exchange ex, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error_message", message);
        ex.json(status, body);
    }
}
