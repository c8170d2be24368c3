// Stand-in for the cloud controller's REST API (../shared/hosts.md A), which commands other
// machines and is not rebuilt: one small HTTP server whose state is JSON loaded from a seed file
// (stubs/seed.json). It also serves the mini-cloud form of the API under /api/v1 (B), the upload
// and image URLs it hands out (F), the partner single sign-on page (G), the IP location look-up
// that a first login's default org reads (/json/, the seed's "ip_location") and, for Google and
// Facebook sign-in (H), a sign-in stand-in whose tokens are the only ones the social logins take.
//
// The state ("data" in the seed) maps concrete paths to JSON: a request path is looked up by its
// longest stored prefix and the rest of it walks into that value (an object by member, an array
// or a list object's first array by element id/mac/serial_number). GET answers from it (lists
// paged by from/count, filtered by search and by fields named in the query, sorted by
// sort/order); POST adds to a list or merges into an object, PATCH merges, PUT replaces, DELETE
// removes an element, or the ids or matching elements its body names. A missing path whose
// pattern is in "defaults" starts as a copy of that default. Sign-in, sessions, two-factor codes,
// accounts, orgs, device registration and memberships have their own logic below.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Closeable;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ServerSocketFactory;

public final class CloudServer implements Closeable {
    /** One request as the stand-in received it. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final Map<String, String> headers;
        public final String body;

        Recorded(Http.Exchange ex) {
            method = ex.method;
            path = ex.path;
            query = Collections.unmodifiableMap(ex.query);
            headers = Collections.unmodifiableMap(ex.headers);
            body = ex.bodyText();
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final class Session {
        String userId, email, accessKey, secretKey, sessionToken, authToken, provider;
        long expiration;
    }

    private static final class Place {
        final JsonElement container;
        final String member;
        final int index;
        final JsonElement value;

        Place(JsonElement container, String member, int index, JsonElement value) {
            this.container = container;
            this.member = member;
            this.index = index;
            this.value = value;
        }

        void set(JsonElement v) {
            if (member != null) {
                container.getAsJsonObject().add(member, v);
            } else {
                container.getAsJsonArray().set(index, v);
            }
        }

        void remove() {
            if (member != null) {
                container.getAsJsonObject().remove(member);
            } else {
                container.getAsJsonArray().remove(index);
            }
        }
    }

    private static final String[] ID_FIELDS = {"id", "mac", "serial_number", "user_id", "email"};
    private static final String[] DEVICE_LISTS = {"aps", "switches", "gateways", "ezmaster-devices"};
    private static final long HOUR = 3_600_000L;

    private final JsonObject state;
    private final JsonObject data;
    private final Http http;
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Tokens that the sign-in stand-ins issued: token to {provider, email}. */
    private final Map<String, String[]> providerTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    CloudServer(JsonObject seed) throws IOException {
        state = seed;
        if (!state.has("data")) {
            state.add("data", new JsonObject());
        }
        for (String section : new String[] {"accounts", "identities"}) {
            if (!state.has(section)) {
                state.add(section, new JsonArray());
            }
        }
        if (!state.has("defaults")) {
            state.add("defaults", new JsonObject());
        }
        data = state.getAsJsonObject("data");
        http = new Http(ServerSocketFactory.getDefault(), 0, this::handle);
    }

    /** http://127.0.0.1:port, the base of the API; the mini cloud is at url() + "/api/v1". */
    public String url() {
        return "http://127.0.0.1:" + http.port();
    }

    public int port() {
        return http.port();
    }

    /**
     * The live state: {accounts, identities, defaults, data, maintenance?}. Hold its lock
     * (synchronized (state)) to read or change it while the app runs. A non-null "maintenance"
     * object ({message, end}) makes every API call answer 503 with it.
     */
    public JsonObject state() {
        return state;
    }

    /** Every request received so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The bytes last PUT to an upload URL of this server (…/files/{id}), or null. */
    public byte[] file(String id) {
        return files.get(id);
    }

    @Override
    public void close() {
        http.close();
    }

    // ---- sign-in stand-ins (Google, Facebook, the partner sign-on) ----

    /**
     * The sign-in stand-in of a provider ("google", "facebook" or "melberel"): checks the email
     * and password against the seed's identities of that provider and returns a token that the
     * social logins then accept, or null when they don't match.
     */
    public String issueProviderToken(String provider, String email, String password) {
        synchronized (state) {
            for (JsonElement e : state.getAsJsonArray("identities")) {
                JsonObject id = e.getAsJsonObject();
                if (provider.equals(str(id, "provider")) && email != null && email.equalsIgnoreCase(str(id, "email"))
                        && password != null && password.equals(str(id, "password"))) {
                    String token = provider + "-" + hex(16);
                    providerTokens.put(token, new String[] {provider, str(id, "email")});
                    return token;
                }
            }
        }
        return null;
    }

    /** True for an auth token, session token or sign-in token that this server issued. */
    boolean isToken(String token) {
        if (token == null) {
            return false;
        }
        Session session = sessions.get(token);
        return (session != null && session.expiration > System.currentTimeMillis()) || providerTokens.containsKey(token);
    }

    // ---- request handling ----

    private void handle(Http.Exchange ex) throws IOException {
        requests.add(new Recorded(ex));
        String path = ex.path.replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        boolean mini = path.startsWith("/api/v1/");
        if (mini) {
            path = path.substring("/api/v1".length());
        }
        if (path.startsWith("/files/")) {
            file(ex, path.substring("/files/".length()));
            return;
        }
        if (path.equals("/OAuth/Authorize")) {
            partnerSignOn(ex);
            return;
        }
        if (path.equals("/oauthtoken")) {
            ex.send(200, "text/html; charset=utf-8", "<html><body>Signed in.</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/json") && ex.method.equals("GET")) {
            synchronized (state) {
                ex.json(200, state.getAsJsonObject("ip_location").deepCopy());
            }
            return;
        }
        if (path.startsWith("/standin/") && path.endsWith("/token") && ex.method.equals("POST")) {
            JsonObject form = form(ex);
            String token = issueProviderToken(path.split("/")[2], str(form, "email"), str(form, "password"));
            if (token == null) {
                error(ex, 401, "Unauthorized", "Incorrect email or password");
            } else {
                JsonObject reply = new JsonObject();
                reply.addProperty("token", token);
                ex.json(200, reply);
            }
            return;
        }
        synchronized (state) {
            JsonElement maintenance = state.get("maintenance");
            if (maintenance != null && maintenance.isJsonObject()) {
                JsonObject body = maintenance.getAsJsonObject().deepCopy();
                body.addProperty("code", 503);
                ex.json(503, body);
                return;
            }
            if (path.startsWith("/user/auth") && ex.method.equals("GET")) {
                login(ex, path, mini);
                return;
            }
            if (path.matches("/users(/google|/facebook|/melberel)?") && ex.method.equals("POST")) {
                signUp(ex, path);
                return;
            }
            if (path.equals("/user/password/forgetting")) {
                JsonObject account = account(ex.query("email"));
                if (account == null) {
                    error(ex, 404, "Not Found", "User not found");
                    return;
                }
                JsonObject reset = new JsonObject();
                reset.addProperty("email", str(account, "email"));
                reset.addProperty("url", ex.query("url"));
                reset.addProperty("created_time", System.currentTimeMillis());
                list("/password-resets").add(reset);
                ok(ex, ok());
                return;
            }
            Session session = authenticate(ex);
            if (session == null) {
                error(ex, 401, "Unauthorized", "Missing or unknown session token");
                return;
            }
            if (path.equals("/user") || path.startsWith("/user/")) {
                path = "/users/" + session.userId + path.substring("/user".length());
            }
            route(ex, path, session);
        }
    }

    private void route(Http.Exchange ex, String path, Session session) throws IOException {
        String m = ex.method;
        String[] s = segments(path);
        if (path.matches("/users/[^/]+/orgs(/admin|/single-admin)?") && m.equals("GET")) {
            ok(ex, page(userOrgs(s[1], s.length > 3 ? s[3] : null), ex));
        } else if (path.matches("/users/[^/]+/profile/tfa(/backup-codes)?")) {
            tfa(ex, path, s[1]);
        } else if (path.matches("/users/[^/]+/profile/support/ticket") && m.equals("POST")) {
            supportTicket(ex, path);
        } else if (path.matches("/users/[^/]+/profile") && m.equals("PATCH") && bodyObject(ex) != null && bodyObject(ex).has("new_password")) {
            changePassword(ex, s[1]);
        } else if (path.matches("/users/[^/]+") && m.equals("DELETE")) {
            JsonObject account = accountById(s[1]);
            state.getAsJsonArray("accounts").remove(account);
            data.remove("/users/" + s[1] + "/profile");
            ok(ex, ok());
        } else if (path.matches("/users/[^/]+/notifications/commitments") && m.equals("POST")) {
            commitNotifications(ex, s[1]);
        } else if (path.equals("/orgs") && m.equals("POST")) {
            createOrg(ex, session);
        } else if (path.equals("/serial-numbers/validation") && m.equals("GET")) {
            validateSerials(ex);
        } else if (path.matches("/orgs/[^/]+/(inventory|devices)") && m.equals("POST")) {
            register(ex, s[1], session);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/devices") && m.equals("POST")) {
            assignDevices(ex, s[1], s[3], s[5]);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/devices/[^/]+") && m.equals("DELETE")) {
            unassignDevice(ex, path, s[1], s[7]);
        } else if (path.matches("/orgs/[^/]+/memberships") && m.equals("POST")) {
            addMembers(ex, s[1]);
        } else if (path.matches("/orgs/[^/]+/inventory/move") && m.equals("POST")) {
            moveInventory(ex, s[1]);
        } else if (path.matches("/orgs/[^/]+/inventory/expired-devices-info") && m.equals("GET")) {
            expiringDevices(ex, s[1]);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+(/networks/[^/]+)?/radar") && m.equals("GET")) {
            radar(ex, path);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+(/networks/[^/]+)?/statistics/topn/(clients|aps|ssids|device-os)") && m.equals("GET")) {
            topn(ex, path);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/clients/[^/]+/info") && m.equals("PATCH")) {
            clientInfo(ex, path, s[7]);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/devices/[^/]+/replacement") && m.equals("POST")) {
            replaceDevice(ex, path, s[1]);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/devices/switches/[^/]+/ports") && m.equals("PATCH")) {
            switchPorts(ex, path);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/devices/switches/[^/]+/poe-schedules") && m.equals("PUT")) {
            poeSchedules(ex, path);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/policy/aps/acls/clients(/[^/]+)?") && !m.equals("GET")) {
            clientAcl(ex, path, s.length > 10 ? s[10] : null);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/updateFirmware") && m.equals("POST")) {
            updateFirmware(ex, path);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/memberships") && m.equals("GET") && resolve(path) == null) {
            // A network with no members of its own has the org's members, in their org roles.
            ok(ex, page(instantiate("/orgs/" + s[1] + "/memberships/overall"), ex));
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/ssid-profiles/[^/]+/pelmenix-devices")) {
            pelmeNixDevices(ex, path, s[7]);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/ssid-profiles/[^/]+/associated-devices") && m.equals("GET")) {
            associatedDevices(ex, path, s[7]);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/networks(/[^/]+)?") && (m.equals("POST") || m.equals("PATCH"))) {
            network(ex, path);
        } else if (path.matches(".*/devices/[^/]+/(reboot|led-blinkings)")) {
            deviceAction(ex, path);
        } else if (path.matches("/orgs/[^/]+/hvs/[^/]+/devices/[^/]+") && m.equals("GET") && resolve(path) == null) {
            ok(ex, page(hvDevices(path, s[1], s[3], s[5]), ex));
        } else {
            generic(ex, path);
        }
    }

    /** Port settings: the body's fields go into each of the switch's config ports, trunks too, that its "ports" names. */
    private void switchPorts(Http.Exchange ex, String path) throws IOException {
        JsonObject body = bodyObject(ex);
        JsonElement names = body == null ? null : body.remove("ports");
        Place sw = resolve(path.substring(0, path.lastIndexOf('/')));
        if (!(names instanceof JsonArray) || sw == null) {
            error(ex, 400, "Bad Request", "A switch and a JSON body with \"ports\" expected");
            return;
        }
        JsonArray reply = new JsonArray();
        for (JsonElement port : sw.value.getAsJsonObject().getAsJsonObject("config").getAsJsonArray("ports")) {
            if (names.getAsJsonArray().contains(port.getAsJsonObject().get("id"))) {
                merge(port.getAsJsonObject(), body, -1);
                reply.add(ok());
            }
        }
        ok(ex, reply);
    }

    /** PoE schedules: the body's "is_schedule_enable" and "schedules" go to each port that its "ports" names. */
    private void poeSchedules(Http.Exchange ex, String path) throws IOException {
        JsonObject body = bodyObject(ex);
        JsonElement names = body == null ? null : body.remove("ports");
        Place schedules = resolve(path);
        if (!(names instanceof JsonArray) || schedules == null || !schedules.value.isJsonArray()) {
            error(ex, 400, "Bad Request", "A switch's schedules and a JSON body with \"ports\" expected");
            return;
        }
        for (JsonElement port : schedules.value.getAsJsonArray()) {
            if (names.getAsJsonArray().contains(port.getAsJsonObject().get("port"))) {
                merge(port.getAsJsonObject(), body, -1);
            }
        }
        ok(ex, ok());
    }

    /** An SSID profile's client devices: its "pelmenix_devices", added by MAC and removed by id. */
    private void pelmeNixDevices(Http.Exchange ex, String path, String profileId) throws IOException {
        String network = path.substring(0, path.indexOf("/ssid-profiles/"));
        Place profile = resolve(network + "/policy/aps/ssid-profiles/" + profileId);
        if (profile == null || !profile.value.isJsonObject()) {
            error(ex, 404, "Not Found", "No SSID profile " + profileId);
            return;
        }
        JsonObject o = profile.value.getAsJsonObject();
        if (!o.has("pelmenix_devices") || !o.get("pelmenix_devices").isJsonArray()) {
            o.add("pelmenix_devices", new JsonArray());
        }
        JsonArray devices = o.getAsJsonArray("pelmenix_devices");
        JsonElement body = ex.method.equals("GET") ? null : body(ex);
        if (ex.method.equals("POST") && body != null && body.isJsonArray()) {
            JsonArray reply = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject device = new JsonObject();
                device.addProperty("id", hex(12));
                device.addProperty("mac", str(e.getAsJsonObject(), "mac"));
                device.addProperty("name", str(e.getAsJsonObject(), "mac"));
                device.addProperty("qrcode_url", "");
                devices.add(device);
                JsonObject status = ok();
                status.add("id", device.get("id"));
                reply.add(status);
            }
            ok(ex, reply);
        } else if (ex.method.equals("DELETE") && body != null) {
            removeNamed(devices, body);
            ok(ex, ok());
        } else {
            ok(ex, page(devices, ex));
        }
    }

    /** The clients that the network's APs hold on an SSID profile, as client devices (id, mac, name, qrcode_url). */
    private void associatedDevices(Http.Exchange ex, String path, String profileId) throws IOException {
        String aps = path.substring(0, path.indexOf("/ssid-profiles/")) + "/devices/aps/";
        JsonArray devices = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            JsonArray clients = e.getKey().startsWith(aps) && e.getKey().endsWith("/clients") ? collection(e.getValue()) : null;
            for (JsonElement c : clients == null ? new JsonArray() : clients) {
                if (c.isJsonObject() && profileId.equals(str(c.getAsJsonObject(), "ssid_profile_id"))) {
                    JsonObject device = new JsonObject();
                    device.addProperty("id", str(c.getAsJsonObject(), "mac"));
                    device.addProperty("mac", str(c.getAsJsonObject(), "mac"));
                    device.addProperty("name", str(c.getAsJsonObject(), "device_name"));
                    device.addProperty("qrcode_url", "");
                    devices.add(device);
                }
            }
        }
        ok(ex, devices);
    }

    /**
     * A network created or updated: the hierarchy keeps its name, country and time zone, and of
     * its local credential only whether it is "customized"; the credential itself goes to the
     * network's general settings.
     */
    private void network(Http.Exchange ex, String path) throws IOException {
        generic(ex, path);
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(data.entrySet())) {
            if (!e.getKey().matches("/orgs/[^/]+/hvs") || !e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement hv : e.getValue().getAsJsonArray()) {
                JsonArray networks = hv.getAsJsonObject().getAsJsonArray("networks");
                for (JsonElement n : networks == null ? new JsonArray() : networks) {
                    JsonObject network = n.getAsJsonObject();
                    String key = e.getKey() + "/" + str(hv.getAsJsonObject(), "id") + "/networks/" + str(network, "id");
                    JsonElement credential = network.get("local_credential");
                    if (!path.equals(key) && (credential == null || !credential.isJsonObject())) {
                        continue;
                    }
                    JsonElement general = data.get(key + "/policy/general-settings");
                    if (general == null || !general.isJsonObject()) {
                        general = new JsonObject();
                        data.add(key + "/policy/general-settings", general);
                    }
                    for (String field : new String[]{"name", "country", "time_zone"}) {
                        if (network.has(field)) {
                            general.getAsJsonObject().add(field, network.get(field));
                        }
                    }
                    if (credential != null && credential.isJsonObject()) {
                        general.getAsJsonObject().add("local_credential", credential);
                        boolean isDefault = "admin".equals(str(credential.getAsJsonObject(), "username"))
                                && "admin".equals(str(credential.getAsJsonObject(), "password"));
                        network.addProperty("local_credential", isDefault ? "admin" : "customized");
                    }
                }
            }
        }
    }

    /** A client's nickname and favourite flag, set on every row of the network that lists the client. */
    private void clientInfo(Http.Exchange ex, String path, String mac) throws IOException {
        JsonObject body = bodyObject(ex);
        if (body == null) {
            error(ex, 400, "Bad Request", "JSON body expected");
            return;
        }
        String network = path.substring(0, path.indexOf("/clients/") + 1);
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            JsonArray rows = e.getKey().startsWith(network) ? collection(e.getValue()) : null;
            for (JsonElement row : rows == null ? new JsonArray() : rows) {
                if (row.isJsonObject() && mac.equalsIgnoreCase(str(row.getAsJsonObject(), "mac"))) {
                    if (body.has("nickname")) {
                        row.getAsJsonObject().add("device_name", body.get("nickname"));
                    }
                    if (body.has("is_favorite")) {
                        row.getAsJsonObject().add("is_favorite", body.get("is_favorite"));
                    }
                }
                // An SSID profile's client devices show the client's nickname.
                JsonElement devices = row.isJsonObject() ? row.getAsJsonObject().get("pelmenix_devices") : null;
                for (JsonElement device : devices != null && devices.isJsonArray() ? devices.getAsJsonArray() : new JsonArray()) {
                    if (body.has("nickname") && mac.equalsIgnoreCase(str(device.getAsJsonObject(), "mac"))) {
                        device.getAsJsonObject().add("name", body.get("nickname"));
                    }
                }
            }
        }
        ok(ex, ok());
    }

    /**
     * A client's block or VIP rule: PATCH .../acls/clients/{mac} sets it for the whole network or
     * for the SSID profiles it names (a network rule replaces the client's others); DELETE removes
     * the client's rules of one access and scope. The client's rows then show the access it has.
     */
    private void clientAcl(Http.Exchange ex, String path, String mac) throws IOException {
        JsonObject body = bodyObject(ex);
        if (body == null) {
            error(ex, 400, "Bad Request", "JSON body expected");
            return;
        }
        String base = mac == null ? path : path.substring(0, path.lastIndexOf('/'));
        String network = base.substring(0, base.indexOf("/policy/") + 1);
        Place place = resolveAnywhere(base);
        JsonArray rules = collection((place == null ? templateOnly(base) : place).value);
        String access = str(body, "access");
        List<String[]> changed = new ArrayList<>();
        if (mac == null) {
            for (JsonElement c : body.has("clients") ? body.getAsJsonArray("clients") : new JsonArray()) {
                changed.add(new String[] {str(c.getAsJsonObject(), "mac"), str(c.getAsJsonObject(), "scope")});
            }
        } else {
            changed.add(new String[] {mac, str(body, "scope")});
        }
        for (String[] c : changed) {
            for (int i = rules.size() - 1; i >= 0; i--) {
                JsonObject rule = rules.get(i).getAsJsonObject();
                boolean sameClient = c[0] != null && c[0].equalsIgnoreCase(str(rule, "mac"));
                boolean replaced = mac != null && ("network".equals(c[1]) || "network".equals(str(rule, "scope"))
                        || (c[1] != null && c[1].equals(str(rule, "scope")) && access != null && access.equals(str(rule, "access"))));
                boolean deleted = mac == null && c[1] != null && c[1].equals(str(rule, "scope")) && access != null && access.equals(str(rule, "access"));
                if (sameClient && (replaced || deleted)) {
                    rules.remove(i);
                }
            }
        }
        JsonArray ssids = body.has("ssid_profile_ids") && body.get("ssid_profile_ids").isJsonArray() ? body.getAsJsonArray("ssid_profile_ids") : new JsonArray();
        if (mac != null && ("network".equals(str(body, "scope")) || ssids.size() > 0)) {
            JsonObject rule = new JsonObject();
            rule.addProperty("mac", mac);
            rule.addProperty("access", access);
            rule.addProperty("scope", str(body, "scope"));
            rule.add("description", body.get("description"));
            JsonArray profiles = new JsonArray();
            Place known = resolveAnywhere(network + "policy/aps/ssid-profiles");
            for (JsonElement id : ssids) {
                JsonObject profile = new JsonObject();
                profile.add("id", id);
                JsonArray all = known == null ? null : collection(known.value);
                for (JsonElement e : all == null ? new JsonArray() : all) {
                    if (matches(e, id.getAsString())) {
                        profile.add("name", e.getAsJsonObject().get("ssid_name"));
                    }
                }
                profile.add("description", body.get("description"));
                profiles.add(profile);
            }
            rule.add("ssid_profiles", profiles);
            rules.add(rule);
        }
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            JsonArray rows = e.getKey().startsWith(network) && !e.getKey().contains("/acls/") ? collection(e.getValue()) : null;
            for (JsonElement row : rows == null ? new JsonArray() : rows) {
                String rowMac = row.isJsonObject() ? str(row.getAsJsonObject(), "mac") : null;
                for (String[] c : rowMac == null ? new ArrayList<String[]>() : changed) {
                    if (rowMac.equalsIgnoreCase(c[0])) {
                        row.getAsJsonObject().addProperty("access", "normal");
                        row.getAsJsonObject().remove("scope");
                        for (JsonElement rule : rules) {
                            if (rowMac.equalsIgnoreCase(str(rule.getAsJsonObject(), "mac"))) {
                                row.getAsJsonObject().add("access", rule.getAsJsonObject().get("access"));
                                row.getAsJsonObject().add("scope", rule.getAsJsonObject().get("scope"));
                                if (row.getAsJsonObject().has("device_name")) {
                                    rule.getAsJsonObject().add("device_name", row.getAsJsonObject().get("device_name"));
                                }
                            }
                        }
                    }
                }
            }
        }
        JsonObject reply = ok();
        reply.addProperty("size", rules.size());
        reply.add("clients", rules.deepCopy());
        ok(ex, reply);
    }

    // ---- sign-in and sessions ----

    private void login(Http.Exchange ex, String path, boolean mini) throws IOException {
        JsonObject account;
        String provider = null;
        if (path.equals("/user/auth")) {
            account = account(ex.header("email"));
            if (account == null) {
                error(ex, 404, "Not Found", "User not found");
                return;
            }
            if (!str(account, "password").equals(ex.header("password"))) {
                error(ex, 403, "Forbidden", "Incorrect email or password");
                return;
            }
        } else {
            provider = path.substring("/user/auth/".length());
            String token = ex.header(provider.equals("google") ? "id-token" : "access-token");
            String[] issued = token == null ? null : providerTokens.get(token);
            if (issued == null || !issued[0].equals(provider)) {
                error(ex, 403, "Forbidden", "Invalid " + provider + " token");
                return;
            }
            account = account(issued[1]);
            if (account == null) {
                JsonObject body = new JsonObject();
                body.addProperty("code", 404);
                body.addProperty("message", "Not Found");
                body.addProperty("detailed_message", "User not found");
                body.addProperty("email", issued[1]);
                ex.json(404, body);
                return;
            }
        }
        if (bool(account, "tfa_enable") && !checkSecondFactor(account, ex.header("otp-code"))) {
            error(ex, 401, "Unauthorized", "Two-factor authentication code required");
            return;
        }
        Session session = new Session();
        session.userId = str(account, "id");
        session.email = str(account, "email");
        session.provider = provider;
        session.authToken = hex(20);
        session.accessKey = "ASIA" + hex(8).toUpperCase(Locale.ROOT);
        session.secretKey = hex(20);
        session.sessionToken = "session-" + hex(24);
        session.expiration = System.currentTimeMillis() + HOUR;
        sessions.put(session.authToken, session);
        sessions.put(session.sessionToken, session);
        long now = System.currentTimeMillis();
        long created = account.has("created_time") ? account.get("created_time").getAsLong() : now;
        account.addProperty("last_login_time", now);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        if (mini) {
            JsonObject message = new JsonObject();
            message.addProperty("id", session.userId);
            message.addProperty("id_token", session.authToken);
            message.addProperty("refresh_token", hex(20));
            message.addProperty("system_role", account.has("system_role") ? str(account, "system_role") : "admin");
            message.addProperty("created_time", created);
            message.addProperty("modified_time", created);
            message.addProperty("last_login_time", now);
            message.addProperty("utc_time", now);
            reply.add("message", message);
        } else {
            reply.addProperty("message", "OK");
            reply.addProperty("id", session.userId);
            reply.addProperty("auth_token", session.authToken);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("access_key", session.accessKey);
            credentials.addProperty("secret_key", session.secretKey);
            credentials.addProperty("session_token", session.sessionToken);
            credentials.addProperty("expiration", session.expiration);
            reply.add("credentials", credentials);
            reply.addProperty("created_time", created);
            reply.addProperty("modified_time", created);
            reply.addProperty("last_login_time", now);
        }
        ex.json(200, reply);
    }

    /**
     * A signed call carries the session token in x-amz-security-token and, in its SigV4
     * Authorization header, the access key issued with it; the mini cloud's calls may carry
     * "Authorization: Bearer <id_token>" or the API client's "x-api-key: <id_token>" instead.
     */
    private Session authenticate(Http.Exchange ex) {
        String authorization = ex.header("authorization");
        String token = ex.header("x-amz-security-token");
        Session session = null;
        if (token != null) {
            session = sessions.get(token);
            if (session != null && (authorization == null || !authorization.startsWith("AWS4-HMAC-SHA256")
                    || !authorization.contains("Credential=" + session.accessKey + "/"))) {
                session = null;
            }
        } else if (authorization != null && authorization.startsWith("Bearer ")) {
            session = sessions.get(authorization.substring("Bearer ".length()).trim());
        } else if (ex.header("x-api-key") != null) {
            session = sessions.get(ex.header("x-api-key"));
        }
        return session != null && session.expiration > System.currentTimeMillis() ? session : null;
    }

    private void signUp(Http.Exchange ex, String path) throws IOException {
        JsonObject body = bodyObject(ex);
        if (body == null) {
            error(ex, 400, "Bad Request", "JSON body expected");
            return;
        }
        String email = str(body, "email");
        if (!path.equals("/users")) {
            String provider = path.substring("/users/".length());
            String[] issued = providerTokens.get(str(body, provider.equals("google") ? "id_token" : "access_token"));
            if (issued == null || !issued[0].equals(provider)) {
                error(ex, 403, "Forbidden", "Invalid " + provider + " token");
                return;
            }
            email = issued[1];
        } else if (email == null || str(body, "password") == null) {
            error(ex, 400, "Bad Request", "email and password are required");
            return;
        }
        if (account(email) != null) {
            error(ex, 409, "Conflict", "Email already registered");
            return;
        }
        long now = System.currentTimeMillis();
        JsonObject account = new JsonObject();
        account.addProperty("id", hex(12));
        account.addProperty("email", email);
        account.addProperty("password", path.equals("/users") ? str(body, "password") : hex(16));
        account.addProperty("tfa_enable", false);
        account.addProperty("created_time", now);
        state.getAsJsonArray("accounts").add(account);
        JsonObject profile = new JsonObject();
        profile.addProperty("id", str(account, "id"));
        profile.addProperty("email", email);
        for (String field : new String[] {"family_name", "given_name", "country", "company", "mobile", "privacy_policy_time"}) {
            if (body.has(field)) {
                profile.add(field, body.get(field));
            }
        }
        profile.addProperty("created_time", now);
        profile.addProperty("modified_time", now);
        data.add("/users/" + str(account, "id") + "/profile", profile);
        JsonObject reply = ok();
        reply.addProperty("id", str(account, "id"));
        reply.addProperty("url", ex.query("url"));
        ex.json(200, reply);
    }

    private void tfa(Http.Exchange ex, String path, String userId) throws IOException {
        JsonObject account = accountById(userId);
        if (path.endsWith("/backup-codes")) {
            account.add("backup_codes", backupCodes());
            JsonObject reply = ok();
            reply.add("backup_codes", account.get("backup_codes").deepCopy());
            ex.json(200, reply);
            return;
        }
        if (!account.has("tfa_secret") || account.get("tfa_secret").isJsonNull()) {
            account.addProperty("tfa_secret", base32(random(10)));
        }
        if (ex.method.equals("PATCH")) {
            JsonObject body = bodyObject(ex);
            if (body == null || bool(body, "is_enable") && !totpMatches(str(account, "tfa_secret"), str(body, "otp_code"))) {
                error(ex, 403, "Forbidden", "Invalid two-factor authentication code");
                return;
            }
            boolean enable = bool(body, "is_enable");
            account.addProperty("tfa_enable", enable);
            if (enable && (!account.has("backup_codes") || account.getAsJsonArray("backup_codes").size() == 0)) {
                account.add("backup_codes", backupCodes());
            }
            ok(ex, ok());
            return;
        }
        JsonObject reply = ok();
        reply.addProperty("is_enable", bool(account, "tfa_enable"));
        reply.addProperty("qrcode_url", "otpauth://totp/Pelvato:" + URLEncoder.encode(str(account, "email"), StandardCharsets.UTF_8)
                + "?secret=" + str(account, "tfa_secret") + "&issuer=Pelvato");
        reply.add("backup_codes", account.has("backup_codes") ? account.get("backup_codes").deepCopy() : new JsonArray());
        ex.json(200, reply);
    }

    /** A profile update that carries new_password changes the sign-in password, given the old one. */
    /** A support pass code of eight digits, valid for the hours the body's "period" gives. */
    private void supportTicket(Http.Exchange ex, String path) throws IOException {
        JsonObject body = bodyObject(ex);
        long now = System.currentTimeMillis();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", hex(12));
        ticket.addProperty("ticket", String.format("%08d", new java.security.SecureRandom().nextInt(100_000_000)));
        ticket.addProperty("created_time", now);
        ticket.addProperty("modified_time", now);
        ticket.addProperty("expiration_date", now + (body != null && body.has("period") ? body.get("period").getAsLong() : 1) * 3_600_000L);
        data.add(path, ticket);
        ok(ex, withOk(ticket.deepCopy()));
    }

    private void changePassword(Http.Exchange ex, String userId) throws IOException {
        JsonObject body = bodyObject(ex);
        JsonObject account = accountById(userId);
        if (!str(account, "password").equals(str(body, "password")) || !str(body, "new_password").equals(str(body, "new_password_again"))) {
            error(ex, 403, "Forbidden", "Incorrect password");
            return;
        }
        account.addProperty("password", str(body, "new_password"));
        ok(ex, ok());
    }

    private boolean checkSecondFactor(JsonObject account, String code) {
        if (code == null || code.isEmpty()) {
            return false;
        }
        if (totpMatches(str(account, "tfa_secret"), code)) {
            return true;
        }
        JsonArray backup = account.has("backup_codes") ? account.getAsJsonArray("backup_codes") : new JsonArray();
        return backup.remove(new JsonPrimitive(code.trim()));
    }

    private JsonArray backupCodes() {
        JsonArray codes = new JsonArray();
        for (int i = 0; i < 10; i++) {
            codes.add(String.format(Locale.ROOT, "%06d%06d", random.nextInt(1_000_000), random.nextInt(1_000_000)));
        }
        return codes;
    }

    /** The RFC 6238 code (HMAC-SHA1, 30 s, 6 digits) of a Base32 secret at a time in ms. */
    public static String totp(String base32Secret, long timeMillis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(base32Secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30_000L).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format(Locale.ROOT, "%06d", binary % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean totpMatches(String secret, String code) {
        if (secret == null || code == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1; step++) {
            if (totp(secret, now + step * 30_000L).equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static String base32(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        }
        return out.toString();
    }

    private static byte[] unbase32(String text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char c : text.toUpperCase(Locale.ROOT).replace("=", "").replace(" ", "").toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    private void partnerSignOn(Http.Exchange ex) throws IOException {
        JsonObject form = ex.method.equals("POST") ? form(ex) : new JsonObject();
        String redirect = ex.method.equals("POST") ? str(form, "redirect_uri") : ex.query("redirect_uri");
        String stateParam = ex.method.equals("POST") ? str(form, "state") : ex.query("state");
        String error = "";
        if (ex.method.equals("POST")) {
            String token = issueProviderToken("melberel", str(form, "email"), str(form, "password"));
            if (token != null && redirect != null) {
                ex.redirect(redirect + "#access_token=" + token + "&token_type=bearer&expires_in=3600&state="
                        + (stateParam == null ? "" : URLEncoder.encode(stateParam, StandardCharsets.UTF_8)));
                return;
            }
            error = "<p id=\"error\">Incorrect email or password</p>";
        }
        String page = "<html><body><form method=\"post\" action=\"/OAuth/Authorize\">" + error
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + html(redirect) + "\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + html(stateParam) + "\">"
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
        ex.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- files (host F) ----

    private void file(Http.Exchange ex, String id) throws IOException {
        if (ex.method.equals("PUT") || ex.method.equals("POST")) {
            files.put(id, ex.body);
            String type = ex.header("content-type");
            fileTypes.put(id, type == null ? "application/octet-stream" : type);
            ex.send(200, "text/plain", new byte[0]);
        } else if (files.containsKey(id)) {
            String type = fileTypes.get(id);
            ex.send(200, type.startsWith("application/octet-stream") ? guessType(files.get(id)) : type, files.get(id));
        } else {
            error(ex, 404, "Not Found", "No such file");
        }
    }

    private static String guessType(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') {
            return "image/png";
        }
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    /** Where the body names a file_name (itself or its "image"), gives the stored object a URL to upload the file to. */
    private JsonObject attachUpload(JsonElement body, JsonObject stored, JsonObject reply) {
        for (String nested : new String[] {null, "image"}) {
            JsonObject named = body == null || !body.isJsonObject() ? null : nested == null ? body.getAsJsonObject() : object(body.getAsJsonObject(), nested);
            JsonObject target = nested == null ? stored : object(stored, nested);
            if (named != null && named.has("file_name") && target != null) {
                String url = url() + "/files/" + hex(12);
                target.addProperty("url", url);
                JsonObject out = nested == null ? reply : reply.getAsJsonObject(nested);
                if (out != null) {
                    out.addProperty("url", url);
                    out.addProperty("upload_url", url);
                }
            }
        }
        // A report task's logo: cover_letter.logo_file_name asks for an upload link.
        JsonObject letter = body == null || !body.isJsonObject() ? null : object(body.getAsJsonObject(), "cover_letter");
        if (letter != null && letter.has("logo_file_name") && object(stored, "cover_letter") != null) {
            String url = url() + "/files/" + hex(12);
            object(stored, "cover_letter").addProperty("logo_url", url);
            reply.addProperty("upload_url", url);
        }
        return reply;
    }

    // ---- notifications ----

    /** Marks the listed notifications of the user read, in the org lists and in the summary counts. */
    private void commitNotifications(Http.Exchange ex, String userId) throws IOException {
        JsonElement body = body(ex);
        if (body == null || !body.isJsonArray()) {
            error(ex, 400, "Bad Request", "A list of notification ids is expected");
            return;
        }
        String prefix = "/users/" + userId + "/notifications/";
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                continue;
            }
            JsonArray groups = entry.getKey().endsWith("/summary") ? entry.getValue().getAsJsonObject().getAsJsonArray("orgs") : null;
            for (JsonElement group : groups != null ? groups : singleton(entry.getValue())) {
                JsonObject holder = group.getAsJsonObject();
                int read = 0;
                for (JsonElement n : holder.has("notifications") ? holder.getAsJsonArray("notifications") : new JsonArray()) {
                    JsonObject note = n.getAsJsonObject();
                    if (body.getAsJsonArray().contains(note.get("id")) && !bool(note, "is_read")) {
                        note.addProperty("is_read", true);
                        read++;
                    }
                }
                if (holder.has("unread_count")) {
                    holder.addProperty("unread_count", Math.max(0, holder.get("unread_count").getAsInt() - read));
                    holder.addProperty("read_count", holder.get("read_count").getAsInt() + read);
                }
            }
        }
        ok(ex, ok());
    }

    private static JsonArray singleton(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    // ---- orgs, registration, memberships ----

    private JsonArray userOrgs(String userId, String kind) {
        JsonArray result = new JsonArray();
        for (JsonElement e : list("/orgs")) {
            JsonObject org = e.getAsJsonObject();
            int admins = 0;
            boolean member = false, admin = false;
            for (JsonElement u : org.has("users") ? org.getAsJsonArray("users") : new JsonArray()) {
                boolean isAdmin = String.valueOf(str(u.getAsJsonObject(), "role")).matches("(?i).*(admin|owner).*");
                admins += isAdmin ? 1 : 0;
                if (userId.equals(str(u.getAsJsonObject(), "id"))) {
                    member = true;
                    admin = isAdmin;
                }
            }
            if (member && (kind == null || (admin && (kind.equals("admin") || admins == 1)))) {
                result.add(org);
            }
        }
        return result;
    }

    private void createOrg(Http.Exchange ex, Session session) throws IOException {
        JsonObject body = bodyObject(ex);
        if (body == null || str(body, "name") == null) {
            error(ex, 400, "Bad Request", "name is required");
            return;
        }
        long now = System.currentTimeMillis();
        JsonObject org = body.deepCopy();
        org.addProperty("id", hex(12));
        org.addProperty("creator", session.email);
        for (String count : new String[] {"network_count", "inventory_count", "managed_count", "switch_count", "ap_count", "skykey_count", "gateway_count"}) {
            org.addProperty(count, 0);
        }
        org.addProperty("license_mode", "free");
        org.addProperty("is_tfa_enable", false);
        org.addProperty("is_melberel_remote_support", false);
        org.addProperty("is_exposure_analysis_enable", false);
        JsonObject user = new JsonObject();
        JsonObject profile = data.has("/users/" + session.userId + "/profile") ? data.getAsJsonObject("/users/" + session.userId + "/profile") : new JsonObject();
        user.addProperty("id", session.userId);
        user.addProperty("email", session.email);
        user.addProperty("family_name", str(profile, "family_name"));
        user.addProperty("given_name", str(profile, "given_name"));
        user.addProperty("role", "admin");
        JsonArray users = new JsonArray();
        users.add(user);
        org.add("users", users);
        org.addProperty("created_time", now);
        org.addProperty("modified_time", now);
        list("/orgs").add(org);
        JsonObject hv = new JsonObject();
        hv.addProperty("id", hex(12));
        hv.addProperty("name", str(body, "name"));
        hv.addProperty("org_id", str(org, "id"));
        hv.add("parent_hierarchy_view_id", JsonNull.INSTANCE);
        hv.add("hierarchy_views", new JsonArray());
        hv.add("networks", new JsonArray());
        hv.addProperty("created_time", now);
        hv.addProperty("modified_time", now);
        JsonArray hvs = new JsonArray();
        hvs.add(hv);
        data.add("/orgs/" + str(org, "id") + "/hvs", hvs);
        JsonObject reply = withOk(org.deepCopy());
        reply.add("root_hierarchy_view", hv.deepCopy());
        ok(ex, reply);
    }

    private JsonObject serialInfo(String serial) {
        for (JsonElement e : list("/serial-numbers")) {
            if (serial.equalsIgnoreCase(str(e.getAsJsonObject(), "serial_number"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject inventoryEntry(String serial) {
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getKey().matches("/orgs/[^/]+/inventory")) {
                for (JsonElement e : collection(entry.getValue())) {
                    if (serial.equalsIgnoreCase(str(e.getAsJsonObject(), "serial_number"))) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** One status a serial, in the order asked: unexisting, used (registered already) or unused. */
    private void validateSerials(Http.Exchange ex) throws IOException {
        JsonArray reply = new JsonArray();
        for (String value : ex.query.getOrDefault("serial_numbers", Collections.emptyList())) {
            for (String serial : value.split(",")) {
                JsonObject info = serialInfo(serial.trim());
                JsonObject registered = inventoryEntry(serial.trim());
                JsonObject status = new JsonObject();
                status.addProperty("serial_number", serial.trim());
                status.addProperty("status", info == null && registered == null ? "unexisting" : registered != null ? "used" : "unused");
                JsonObject known = registered != null ? registered : info;
                for (String f : new String[] {"type", "mac", "model"}) {
                    if (known != null) status.add(f, known.get(f));
                }
                if (registered != null) status.add("register_time", registered.get("created_time"));
                reply.add(status);
            }
        }
        ok(ex, reply);
    }

    private void register(Http.Exchange ex, String orgId, Session session) throws IOException {
        JsonElement body = body(ex);
        if (resolve("/orgs/" + orgId) == null || body == null || !body.isJsonArray()) {
            error(ex, body == null || !body.isJsonArray() ? 400 : 404, "Bad Request", "A list of serial numbers is expected");
            return;
        }
        JsonArray inventory = collection(instantiate("/orgs/" + orgId + "/inventory"));
        JsonArray reply = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : body.getAsJsonArray()) {
            String serial = e.isJsonObject() ? str(e.getAsJsonObject(), "serial_number") : e.getAsString();
            JsonObject info = serial == null ? null : serialInfo(serial);
            JsonObject status = new JsonObject();
            status.addProperty("serial_number", serial);
            if (info == null) {
                status.addProperty("code", 404);
                status.addProperty("message", "Invalid Serial Number");
            } else if (inventoryEntry(serial) != null) {
                status.addProperty("code", 409);
                status.addProperty("message", "Device Already Registered");
            } else {
                JsonObject device = new JsonObject();
                device.addProperty("id", hex(12));
                for (String f : new String[] {"type", "mac", "model", "serial_number"}) {
                    device.add(f, info.get(f));
                }
                device.addProperty("name", str(info, "model") + "-" + str(info, "mac").replace(":", "").substring(6));
                device.addProperty("description", "");
                device.addProperty("registered_by", session.email);
                device.addProperty("license_status", "active");
                device.addProperty("expired_date", now + 365L * 24 * HOUR);
                device.addProperty("created_time", now);
                device.addProperty("modified_time", now);
                inventory.add(device);
                status.addProperty("code", 200);
                status.addProperty("message", "OK");
                status.addProperty("device_id", str(device, "id"));
                for (String f : new String[] {"type", "mac", "model", "description", "created_time", "modified_time"}) {
                    status.add(f, device.get(f));
                }
            }
            reply.add(status);
        }
        updateCount(orgId);
        ok(ex, reply);
    }

    private static String listOf(String type) {
        String t = String.valueOf(type).toLowerCase(Locale.ROOT);
        return t.startsWith("switch") ? "switches" : t.startsWith("gateway") ? "gateways" : t.startsWith("ezmaster") ? "ezmaster-devices" : "aps";
    }

    private void assignDevices(Http.Exchange ex, String orgId, String hvId, String networkId) throws IOException {
        Place network = resolve("/orgs/" + orgId + "/hvs/" + hvId + "/networks/" + networkId);
        JsonElement body = body(ex);
        if (network == null || body == null || !body.isJsonArray()) {
            error(ex, network == null ? 404 : 400, network == null ? "Not Found" : "Bad Request", "Unknown network or no device list");
            return;
        }
        String base = "/orgs/" + orgId + "/hvs/" + hvId + "/networks/" + networkId + "/devices/";
        JsonArray reply = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : body.getAsJsonArray()) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString();
            Place item = resolve("/orgs/" + orgId + "/inventory/" + id);
            JsonObject status = new JsonObject();
            status.addProperty("id", id);
            if (item == null) {
                status.addProperty("code", 404);
                status.addProperty("message", "Not Found");
            } else {
                JsonObject inv = item.value.getAsJsonObject();
                inv.addProperty("hierarchy_view_id", hvId);
                inv.addProperty("network_id", networkId);
                inv.addProperty("network_name", str(network.value.getAsJsonObject(), "name"));
                JsonObject device = new JsonObject();
                device.addProperty("org_id", orgId);
                for (String f : new String[] {"id", "type", "hierarchy_view_id", "network_id", "network_name", "name", "mac", "serial_number", "model", "description", "expired_date"}) {
                    device.add(f, inv.get(f));
                }
                JsonObject information = new JsonObject();
                information.addProperty("status", "online");
                information.addProperty("last_seen", now);
                device.add("information", information);
                device.addProperty("created_time", now);
                device.addProperty("modified_time", now);
                collection(instantiate(base + listOf(str(inv, "type")))).add(device);
                status.addProperty("code", 200);
                status.addProperty("message", "OK");
            }
            reply.add(status);
        }
        ok(ex, reply);
    }

    /**
     * The inventory unit named in the body takes the network device's place (its id, MAC, serial
     * number and model; name and settings stay); the old unit goes back to unused inventory, or
     * leaves it for mode replace_and_deregister.
     */
    private void replaceDevice(Http.Exchange ex, String path, String orgId) throws IOException {
        Place device = resolveAnywhere(path.substring(0, path.lastIndexOf('/')));
        JsonObject body = bodyObject(ex);
        Place newInv = resolve("/orgs/" + orgId + "/inventory/" + str(body, "device_id"));
        if (device == null || !device.value.isJsonObject() || newInv == null) {
            error(ex, 404, "Not Found", "Device not found");
            return;
        }
        JsonObject d = device.value.getAsJsonObject();
        Place oldInv = resolve("/orgs/" + orgId + "/inventory/" + str(d, "id"));
        for (String f : new String[] {"hierarchy_view_id", "network_id", "network_name"}) {
            newInv.value.getAsJsonObject().add(f, d.get(f));
            if (oldInv != null) {
                oldInv.value.getAsJsonObject().add(f, JsonNull.INSTANCE);
            }
        }
        for (String f : new String[] {"id", "mac", "serial_number", "model"}) {
            d.add(f, newInv.value.getAsJsonObject().get(f));
        }
        if (oldInv != null && "replace_and_deregister".equals(str(body, "mode"))) {
            oldInv.remove();
            updateCount(orgId);
        }
        ok(ex, ok());
    }

    private void unassignDevice(Http.Exchange ex, String path, String orgId, String deviceId) throws IOException {
        Place device = resolveAnywhere(path);
        if (device == null || device.member != null) {
            error(ex, 404, "Not Found", "Device not found");
            return;
        }
        device.remove();
        Place inv = resolve("/orgs/" + orgId + "/inventory/" + deviceId);
        if (inv != null) {
            for (String f : new String[] {"hierarchy_view_id", "network_id", "network_name"}) {
                inv.value.getAsJsonObject().add(f, JsonNull.INSTANCE);
            }
        }
        ok(ex, ok());
    }

    /** Devices of an org's inventory handed to another org's inventory, outside any network. */
    private void moveInventory(Http.Exchange ex, String orgId) throws IOException {
        JsonObject body = bodyObject(ex);
        String target = body == null ? null : str(body, "org_id");
        JsonArray from = collection(instantiate("/orgs/" + orgId + "/inventory"));
        JsonArray to = target == null ? null : collection(instantiate("/orgs/" + target + "/inventory"));
        if (from == null || to == null || !body.has("device_ids")) {
            error(ex, 404, "Not Found", "Unknown org or no devices");
            return;
        }
        for (JsonElement id : body.getAsJsonArray("device_ids")) {
            for (JsonElement e : new ArrayList<>(from.asList())) {
                if (id.getAsString().equals(str(e.getAsJsonObject(), "id"))) {
                    from.remove(e);
                    for (String f : new String[] {"hierarchy_view_id", "network_id", "network_name"}) {
                        e.getAsJsonObject().add(f, JsonNull.INSTANCE);
                    }
                    to.add(e);
                }
            }
        }
        updateCount(orgId);
        updateCount(target);
        ok(ex, ok());
    }

    private void updateCount(String orgId) {
        Place org = resolve("/orgs/" + orgId);
        if (org != null && org.value.isJsonObject()) {
            org.value.getAsJsonObject().addProperty("inventory_count", collection(instantiate("/orgs/" + orgId + "/inventory")).size());
        }
    }

    private void addMembers(Http.Exchange ex, String orgId) throws IOException {
        Place org = resolve("/orgs/" + orgId);
        JsonElement body = body(ex);
        if (org == null || body == null || !body.isJsonArray()) {
            error(ex, org == null ? 404 : 400, org == null ? "Not Found" : "Bad Request", "Unknown org or no member list");
            return;
        }
        JsonObject orgObject = org.value.getAsJsonObject();
        JsonArray overall = collection(instantiate("/orgs/" + orgId + "/memberships/overall"));
        JsonArray reply = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject wanted = e.getAsJsonObject();
            JsonObject account = account(str(wanted, "email"));
            // An address already in the org keeps its entry and takes the new org role.
            removeNamed(overall, JsonParser.parseString("{\"email\": " + new JsonPrimitive(str(wanted, "email")) + "}"));
            if (orgObject.has("users")) {
                removeNamed(orgObject.getAsJsonArray("users"), JsonParser.parseString("{\"email\": " + new JsonPrimitive(str(wanted, "email")) + "}"));
            }
            JsonObject member = new JsonObject();
            member.addProperty("id", account != null ? str(account, "id") : hex(12));
            member.addProperty("email", str(wanted, "email"));
            member.addProperty("name", str(wanted, "email"));
            member.addProperty("status", account != null ? "active" : "invited");
            JsonObject memberOrg = new JsonObject();
            memberOrg.addProperty("id", orgId);
            memberOrg.addProperty("name", str(orgObject, "name"));
            memberOrg.addProperty("role", str(wanted, "role"));
            memberOrg.addProperty("status", str(member, "status"));
            member.add("org", memberOrg);
            member.add("networks", new JsonArray());
            overall.add(member);
            if (account != null) {
                JsonObject user = new JsonObject();
                user.addProperty("id", str(account, "id"));
                user.addProperty("email", str(account, "email"));
                user.addProperty("role", str(wanted, "role"));
                if (!orgObject.has("users")) {
                    orgObject.add("users", new JsonArray());
                }
                orgObject.getAsJsonArray("users").add(user);
            }
            JsonObject status = ok();
            status.addProperty("email", str(wanted, "email"));
            reply.add(status);
        }
        ok(ex, reply);
    }

    /** Counts the org's inventory whose licence has expired, and whose expires within 30 days. */
    private void expiringDevices(Http.Exchange ex, String orgId) throws IOException {
        long now = System.currentTimeMillis();
        int expired = 0, soon = 0;
        for (JsonElement e : collection(instantiate("/orgs/" + orgId + "/inventory"))) {
            JsonElement date = e.getAsJsonObject().get("expired_date");
            if (date != null && !date.isJsonNull()) {
                expired += date.getAsLong() < now ? 1 : 0;
                soon += date.getAsLong() >= now && date.getAsLong() < now + 30 * 24 * HOUR ? 1 : 0;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("expired_devices_count", expired);
        reply.addProperty("expired_devices_count_in_30_days", soon);
        ok(ex, reply);
    }

    /**
     * The radar, counted from the device lists of the hv or network: each kind's total and offline
     * counts; its online part (ap_online, switch_online, gateway_online) lists the offline devices
     * as anomalies, scored by the share online; the CPU parts (ap_cpu_mem, switch_cpu_mem) list the
     * online devices whose CPU is above 80 percent (the app's own description of them); the AP
     * clients are counted by band. Parts it cannot count come from the default.
     */
    private void radar(Http.Exchange ex, String path) throws IOException {
        JsonElement start = defaultFor(path);
        JsonObject radar = start != null && start.isJsonObject() ? start.getAsJsonObject() : new JsonObject();
        String scope = path.substring(0, path.length() - "/radar".length());
        String[] kinds = {"ap", "switch", "gateway"};
        int[] total = new int[3], off = new int[3];
        JsonArray[] offline = {new JsonArray(), new JsonArray(), new JsonArray()}, busy = {new JsonArray(), new JsonArray()};
        java.util.Map<String, Integer> bands = new java.util.HashMap<>();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            String key = entry.getKey();
            if (!(key + "/").startsWith(scope + "/")) {
                continue;
            }
            for (int k = 0; k < 3; k++) {
                if (key.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/devices/" + listOf(kinds[k]))) {
                    for (JsonElement e : collection(entry.getValue())) {
                        JsonObject device = e.getAsJsonObject();
                        JsonObject info = object(device, "information");
                        JsonObject anomaly = new JsonObject();
                        for (String field : new String[] {"id", "mac", "name", "network_id", "network_name"}) {
                            anomaly.add(field.equals("id") ? "_id" : field, device.get(field));
                        }
                        total[k]++;
                        if (info != null && "offline".equalsIgnoreCase(str(info, "status"))) {
                            off[k]++;
                            offline[k].add(anomaly);
                        } else if (k < 2 && info != null && info.has("cpu_loading") && info.get("cpu_loading").getAsDouble() > 80) {
                            busy[k].add(anomaly);
                        }
                    }
                }
            }
            if (key.matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/devices/aps/[^/]+/clients")) {
                for (JsonElement e : collection(entry.getValue())) {
                    // A client's band reads "2.4GHz", "5GHz" or "6GHz"; the radar names them 2_4g, 5g and 6g.
                    bands.merge(String.valueOf(str(e.getAsJsonObject(), "band")).toLowerCase(Locale.ROOT).replace('.', '_').replace("hz", ""), 1, Integer::sum);
                }
            }
        }
        for (int k = 0; k < 3; k++) {
            radar.addProperty(kinds[k] + "_total_count", total[k]);
            radar.addProperty(kinds[k] + "_off_count", off[k]);
            JsonObject part = object(radar, kinds[k] + "_online") == null ? new JsonObject() : object(radar, kinds[k] + "_online");
            if (k < 2) {
                part.addProperty("score", total[k] == 0 ? 100 : 100 * (total[k] - off[k]) / total[k]);
                part.addProperty("is_anomaly", off[k] > 0 ? 1 : 0);
                JsonObject cpu = new JsonObject();
                cpu.addProperty("score", total[k] == 0 ? 100 : 100 * (total[k] - busy[k].size()) / total[k]);
                cpu.addProperty("is_anomaly", busy[k].size() > 0 ? 1 : 0);
                cpu.add("anomaly_devices", busy[k]);
                radar.add(kinds[k] + "_cpu_mem", cpu);
            }
            part.add("anomaly_devices", offline[k]);
            radar.add(kinds[k] + "_online", part);
        }
        for (String band : new String[] {"2_4g", "5g", "6g"}) {
            radar.addProperty("ap_total_client_count_" + band, bands.getOrDefault(band, 0));
        }
        ok(ex, radar);
    }

    /**
     * A top-N list (clients, aps, ssids or device-os) counted from the client statistics of the hv
     * or network: each row sums its clients' upload, download and usage; the largest "order"
     * (usage when not given) first, at most "limit" rows, in the default's shape with its totals.
     */
    private void topn(Http.Exchange ex, String path) throws IOException {
        String scope = path.substring(0, path.indexOf("/statistics/topn/"));
        String kind = path.substring(path.lastIndexOf('/') + 1);
        String[] fields = {"upload", "download", "usage"};
        long[] total = new long[3];
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (!entry.getKey().matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/statistics/clients") || !entry.getKey().startsWith(scope + "/")) {
                continue;
            }
            for (JsonElement e : collection(entry.getValue())) {
                JsonObject c = e.getAsJsonObject();
                String key = kind.equals("clients") ? str(c, "mac") : kind.equals("aps") ? str(c, "last_ap")
                        : kind.equals("ssids") ? str(c, "network_id") + "/" + str(c, "ssid_name") : str(c, "os");
                JsonObject row = rows.computeIfAbsent(key, k -> new JsonObject());
                if (kind.equals("clients")) {
                    row.addProperty("device_name", str(c, "device_name") != null ? str(c, "device_name") : str(c, "name"));
                    row.addProperty("mac_addr", str(c, "mac"));
                } else if (kind.equals("aps")) {
                    row.addProperty("name", str(c, "ap_name"));
                    row.addProperty("mac", key);
                    row.addProperty("network_id", str(c, "network_id"));
                    row.addProperty("clients", (row.has("clients") ? row.get("clients").getAsLong() : 0) + 1);
                } else if (kind.equals("ssids")) {
                    for (String f : new String[] {"network_id", "network_name", "ssid_name"}) {
                        row.addProperty(f, str(c, f));
                    }
                    if (!row.has("ssid_ids")) {
                        row.add("ssid_ids", new JsonArray());
                    }
                    if (c.has("ssid_id") && !row.getAsJsonArray("ssid_ids").contains(c.get("ssid_id"))) {
                        row.getAsJsonArray("ssid_ids").add(c.get("ssid_id"));
                    }
                } else {
                    row.addProperty("name", key);
                    row.addProperty("device_count", (row.has("device_count") ? row.get("device_count").getAsLong() : 0) + 1);
                }
                for (int i = 0; i < 3; i++) {
                    long v = c.has(fields[i]) ? c.get(fields[i]).getAsLong() : 0;
                    row.addProperty(fields[i], (row.has(fields[i]) ? row.get(fields[i]).getAsLong() : 0) + v);
                    total[i] += v;
                }
            }
        }
        String order = ex.query("order") == null || !ex.query("order").matches("upload|download|usage") ? "usage" : ex.query("order");
        List<JsonObject> sorted = new ArrayList<>(rows.values());
        sorted.sort((a, b) -> Long.compare(b.get(order).getAsLong(), a.get(order).getAsLong()));
        JsonArray top = new JsonArray();
        long[] topTotal = new long[3];
        for (JsonObject row : sorted.subList(0, Math.min(sorted.size(), intQuery(ex, "limit", sorted.size())))) {
            top.add(row);
            for (int i = 0; i < 3; i++) {
                topTotal[i] += row.get(fields[i]).getAsLong();
            }
        }
        JsonElement reply = defaultFor(path);
        if (reply == null || reply.isJsonArray()) {
            ok(ex, top);
            return;
        }
        JsonObject o = withList(reply.getAsJsonObject(), top, rows.size());
        for (int i = 0; i < 3; i++) {
            o.addProperty("total_" + fields[i], total[i]);
            if (o.has("topn_" + fields[i])) {
                o.addProperty("topn_" + fields[i], topTotal[i]);
            }
        }
        for (String count : new String[] {"total_client", "total_ssid"}) {
            if (o.has(count)) {
                o.addProperty(count, rows.size());
            }
        }
        ok(ex, o);
    }

    /** Reboot and LED blinking: refused with 406 "Device Is Offline" for an offline device. */
    private void deviceAction(Http.Exchange ex, String path) throws IOException {
        Place device = resolveAnywhere(path.substring(0, path.lastIndexOf('/')));
        if (device == null || !device.value.isJsonObject()) {
            error(ex, 404, "Not Found", "Device not found");
            return;
        }
        JsonObject d = device.value.getAsJsonObject();
        JsonObject info = d.has("information") && d.get("information").isJsonObject() ? d.getAsJsonObject("information") : d;
        if ("offline".equalsIgnoreCase(str(info, "status"))) {
            error(ex, 406, "Device Is Offline", "Device Is Offline");
            return;
        }
        if (path.endsWith("/reboot")) {
            info.addProperty("uptime", 0);
        }
        JsonObject action = body(ex) != null && body(ex).isJsonObject() ? bodyObject(ex) : new JsonObject();
        action.addProperty("created_time", System.currentTimeMillis());
        list(path).add(action);
        ok(ex, ok());
    }

    /** Starts an upgrade on each device of the body's platform in the network: an online one answers 200, an offline one 202. */
    private void updateFirmware(Http.Exchange ex, String path) throws IOException {
        JsonObject body = bodyObject(ex);
        String platform = body == null ? null : str(body, "platform");
        String kind = "switch".equals(platform) ? "switches" : "gateway".equals(platform) ? "gateways" : "aps";
        JsonElement devices = data.get(path.substring(0, path.lastIndexOf('/')) + "/devices/" + kind);
        JsonArray reply = new JsonArray();
        for (JsonElement device : devices == null ? new JsonArray() : collection(devices)) {
            JsonObject info = device.getAsJsonObject().getAsJsonObject("information");
            JsonObject status = ok();
            if (info == null || !"online".equals(str(info, "status"))) {
                status.addProperty("code", 202);
            }
            status.addProperty("id", str(device.getAsJsonObject(), "id"));
            reply.add(status);
        }
        ok(ex, reply);
    }

    /** A search that the app sends as a regular expression, e.g. "(?i)(dock)". */
    private static boolean matchesPattern(String search, String text) {
        try {
            return java.util.regex.Pattern.compile(search, java.util.regex.Pattern.CASE_INSENSITIVE).matcher(text).find();
        } catch (java.util.regex.PatternSyntaxException e) {
            return false;
        }
    }

    /** An hv's device list, made of its networks' lists, when the state holds none of its own. */
    private JsonElement hvDevices(String path, String orgId, String hvId, String kind) {
        JsonElement shape = null;
        JsonArray all = new JsonArray();
        String prefix = "/orgs/" + orgId + "/hvs/" + hvId + "/networks/";
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(prefix) && key.endsWith("/devices/" + kind) && segments(key).length == 8) {
                all.addAll(collection(entry.getValue()));
                shape = shape == null ? entry.getValue() : shape;
            }
        }
        if (shape == null) {
            Place template = templateOnly(path);
            shape = template == null ? new JsonArray() : template.value;
        }
        JsonElement result = shape.deepCopy();
        return result.isJsonArray() ? all : withList(result.getAsJsonObject(), all, all.size());
    }

    // ---- the generic JSON engine ----

    private void generic(Http.Exchange ex, String path) throws IOException {
        String m = ex.method;
        Place place = resolveAnywhere(path);
        if (place == null) {
            if (!creatable(path)) {
                error(ex, 404, "Not Found", "No resource at " + path);
                return;
            }
            place = templateOnly(path);
            if (place == null && m.equals("GET")) {
                error(ex, 404, "Not Found", "No resource at " + path);
                return;
            }
        }
        JsonElement body = m.equals("GET") ? null : body(ex);
        long now = System.currentTimeMillis();
        switch (m) {
            case "GET":
                ok(ex, page(place.value, ex));
                return;
            case "POST": {
                if (place == null) {
                    place = store(path, new JsonArray());
                }
                JsonArray target = collection(place.value);
                if (target == null) {
                    if (body != null && body.isJsonObject()) {
                        merge(place.value.getAsJsonObject(), body.getAsJsonObject(), now);
                    }
                    ok(ex, withOk(place.value.deepCopy().getAsJsonObject()));
                    return;
                }
                if (body != null && body.isJsonArray()) {
                    JsonArray reply = new JsonArray();
                    for (JsonElement e : body.getAsJsonArray()) {
                        JsonElement added = add(path, target, e, now);
                        JsonObject status = ok();
                        status.add("id", added.isJsonObject() ? added.getAsJsonObject().get("id") : added);
                        reply.add(status);
                    }
                    ok(ex, reply);
                } else {
                    JsonElement added = add(path, target, body == null ? new JsonObject() : body, now);
                    ok(ex, added.isJsonObject() ? attachUpload(body, added.getAsJsonObject(), withOk(added.getAsJsonObject().deepCopy())) : ok());
                }
                return;
            }
            case "PATCH":
            case "PUT": {
                if (body == null) {
                    error(ex, 400, "Bad Request", "JSON body expected");
                    return;
                }
                if (place == null) {
                    place = store(path, body.isJsonObject() ? new JsonObject() : body.deepCopy());
                }
                if (m.equals("PATCH") && place.value.isJsonObject() && body.isJsonObject()) {
                    merge(place.value.getAsJsonObject(), body.getAsJsonObject(), now);
                } else {
                    JsonElement replaced = body.deepCopy();
                    if (replaced.isJsonObject() && place.value.isJsonObject() && place.value.getAsJsonObject().has("id")) {
                        replaced.getAsJsonObject().add("id", place.value.getAsJsonObject().get("id"));
                    }
                    place.set(replaced);
                    place = new Place(place.container, place.member, place.index, replaced);
                }
                ok(ex, place.value.isJsonObject() ? attachUpload(body, place.value.getAsJsonObject(), withOk(place.value.getAsJsonObject().deepCopy())) : place.value);
                return;
            }
            case "DELETE": {
                if (place == null) {
                    error(ex, 404, "Not Found", "No resource at " + path);
                    return;
                }
                JsonArray target = collection(place.value);
                if (target != null && body != null && place.index < 0) {
                    removeNamed(target, body);
                } else {
                    place.remove();
                }
                ok(ex, ok());
                return;
            }
            default:
                error(ex, 400, "Bad Request", "Unsupported method " + m);
        }
    }

    /** Adds an element to a list; an object starts from the default for "{list path}/{}", if any. */
    private JsonElement add(String path, JsonArray target, JsonElement element, long now) {
        JsonElement added = element.deepCopy();
        if (added.isJsonObject()) {
            JsonObject o = added.getAsJsonObject();
            JsonElement start = defaultFor(path + "/-");
            if (start != null && start.isJsonObject()) {
                merge(start.getAsJsonObject(), o, -1);
                o = start.getAsJsonObject();
                added = o;
            }
            if (!o.has("id")) {
                o.addProperty("id", hex(12));
            }
            if (!o.has("created_time")) {
                o.addProperty("created_time", now);
            }
            // A new backup is a snapshot taken now.
            if (path.endsWith("/backups") && !o.has("snapshot_time")) {
                o.addProperty("snapshot_time", now);
            }
            o.addProperty("modified_time", now);
            // An element whose id the list already holds replaces it (a VLAN saved again under its id).
            for (int i = 0; i < target.size(); i++) {
                if (element.isJsonObject() && element.getAsJsonObject().has("id") && matches(target.get(i), str(o, "id"))) {
                    target.set(i, added);
                    return added;
                }
            }
        }
        target.add(added);
        return added;
    }

    /** A DELETE body: a list of ids (or of objects with ids), an object holding such a list, or an object to match. */
    private static void removeNamed(JsonArray target, JsonElement body) {
        List<String> ids = new ArrayList<>();
        JsonObject match = null;
        JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : null;
        for (Map.Entry<String, JsonElement> e : body.isJsonObject() ? body.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            if (list == null && e.getValue().isJsonArray()) {
                list = e.getValue().getAsJsonArray();
            }
        }
        if (list == null && body.isJsonObject()) {
            match = body.getAsJsonObject();
        }
        for (JsonElement e : list == null ? new JsonArray() : list) {
            ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString());
        }
        for (int i = target.size() - 1; i >= 0; i--) {
            JsonElement e = target.get(i);
            boolean hit = false;
            for (String id : ids) {
                hit |= matches(e, id);
            }
            // A report's files go by their ids; a report left with none goes too.
            if (!ids.isEmpty() && e.isJsonObject() && e.getAsJsonObject().get("reports") instanceof JsonArray) {
                JsonArray files = e.getAsJsonObject().getAsJsonArray("reports");
                int had = files.size();
                removeNamed(files, body);
                hit |= had > 0 && files.isEmpty();
            }
            if (match != null && e.isJsonObject()) {
                hit = true;
                for (Map.Entry<String, JsonElement> field : match.entrySet()) {
                    hit &= field.getValue().equals(e.getAsJsonObject().get(field.getKey()));
                }
            }
            if (hit) {
                target.remove(i);
            }
        }
    }

    private static void merge(JsonObject into, JsonObject from, long now) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject(), -1);
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (now > 0 && into.has("modified_time")) {
            into.addProperty("modified_time", now);
        }
    }

    /** A list answer: filtered by search and by query fields, sorted, then paged by from/count. */
    private static JsonElement page(JsonElement value, Http.Exchange ex) {
        JsonArray all = collection(value);
        if (all == null) {
            return value.deepCopy();
        }
        List<JsonElement> items = new ArrayList<>();
        String search = ex.query("search");
        for (JsonElement e : all) {
            boolean keep = search == null || search.isEmpty() || e.toString().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))
                    || matchesPattern(search, e.toString());
            for (Map.Entry<String, List<String>> q : ex.query.entrySet()) {
                String field = q.getKey();
                // An empty value asks for no filter.
                if (!keep || field.matches("from|count|search|sort|order|url|portal_url|access_token|start_time|end_time|before_time")
                        || String.join(",", q.getValue()).isEmpty()) {
                    continue;
                }
                JsonElement v = field(e, field);
                if (field.equals("usage")) {
                    // An unused inventory unit is in no network.
                    v = new JsonPrimitive(field(e, "network_id") == null || field(e, "network_id").isJsonNull() ? "unused" : "used");
                }
                if (v != null && v.isJsonPrimitive()) {
                    keep = List.of(String.join(",", q.getValue()).split(",")).contains(v.getAsString());
                }
                // A device's logs are asked for by its name or by its MAC.
                JsonElement mac = field.equals("device_name") ? field(e, "mac") : null;
                if (!keep && mac != null && mac.isJsonPrimitive()) {
                    keep = normalMac(mac.getAsString()).equals(normalMac(ex.query(field)));
                }
            }
            if (keep) {
                items.add(e);
            }
        }
        String sort = ex.query("sort");
        if (sort != null && !sort.isEmpty()) {
            boolean desc = "desc".equalsIgnoreCase(ex.query("order")) || "-".equals(ex.query("order"));
            items.sort((a, b) -> {
                JsonElement x = field(a, sort), y = field(b, sort);
                int c;
                if (x != null && y != null && x.isJsonPrimitive() && y.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber()) {
                    c = Double.compare(x.getAsDouble(), y.getAsDouble());
                } else {
                    c = String.valueOf(x == null || x.isJsonNull() ? "" : x.isJsonPrimitive() ? x.getAsString() : x.toString())
                            .compareTo(y == null || y.isJsonNull() ? "" : y.isJsonPrimitive() ? y.getAsString() : y.toString());
                }
                return desc ? -c : c;
            });
        }
        int from = intQuery(ex, "from", 0);
        int count = intQuery(ex, "count", Integer.MAX_VALUE);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < items.size() && page.size() < count; i++) {
            page.add(items.get(i).deepCopy());
        }
        return value.isJsonArray() ? page : withList(value.getAsJsonObject().deepCopy(), page, items.size());
    }

    private static JsonElement field(JsonElement e, String name) {
        if (!e.isJsonObject()) {
            return null;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has(name)) {
            return o.get(name);
        }
        return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data").get(name) : null;
    }

    private static int intQuery(Http.Exchange ex, String name, int otherwise) {
        try {
            return Integer.parseInt(ex.query(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /**
     * A list object with its first array replaced and its size/total/count set; a list that holds
     * only a code (an AP's clients) gets its length as "size", which its callers read.
     */
    private static JsonObject withList(JsonObject object, JsonArray items, int total) {
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            if (e.getValue().isJsonArray()) {
                object.add(e.getKey(), items);
                break;
            }
        }
        boolean counted = false;
        for (String countField : new String[] {"size", "total", "count"}) {
            if (object.has(countField) && object.get(countField).isJsonPrimitive()) {
                object.addProperty(countField, total);
                counted = true;
            }
        }
        if (!counted && object.has("code")) {
            object.addProperty("size", total);
        }
        return object;
    }

    /**
     * The list of a value: the value itself if it is an array, or the first array member of a list
     * object (one that also holds a size, total, count, code or report_count).
     */
    private static JsonArray collection(JsonElement value) {
        if (value == null) {
            return null;
        }
        if (value.isJsonArray()) {
            return value.getAsJsonArray();
        }
        if (value.isJsonObject() && value.getAsJsonObject().keySet().stream().anyMatch(k -> k.matches("size|total|count|code|report_count"))) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    return e.getValue().getAsJsonArray();
                }
            }
        }
        return null;
    }

    private static boolean matches(JsonElement e, String id) {
        if (e.isJsonPrimitive()) {
            return e.getAsString().equalsIgnoreCase(id);
        }
        if (!e.isJsonObject()) {
            return false;
        }
        for (String field : ID_FIELDS) {
            String v = str(e.getAsJsonObject(), field);
            if (v != null && (v.equalsIgnoreCase(id) || (field.equals("mac") && normalMac(v).equals(normalMac(id))))) {
                return true;
            }
        }
        return false;
    }

    static String normalMac(String mac) {
        return mac == null ? "" : mac.replaceAll("[:\\-.]", "").toLowerCase(Locale.ROOT);
    }

    /** The value at a path: its longest stored prefix, then member by member. */
    private Place resolve(String path) {
        String[] s = segments(path);
        for (int n = s.length; n >= 1; n--) {
            String key = "/" + String.join("/", java.util.Arrays.copyOfRange(s, 0, n));
            if (data.has(key)) {
                Place place = new Place(data, key, -1, data.get(key));
                for (int i = n; i < s.length && place != null; i++) {
                    place = child(place.value, s[i]);
                }
                return place;
            }
        }
        return null;
    }

    /** resolve, or else the element with the last segment as id in a list stored one level below the parent. */
    private Place resolveAnywhere(String path) {
        Place place = resolve(path);
        if (place != null) {
            return place;
        }
        int slash = path.lastIndexOf('/');
        if (slash <= 0) {
            return null;
        }
        String parent = path.substring(0, slash);
        String last = path.substring(slash + 1);
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(parent + "/") && key.indexOf('/', parent.length() + 1) < 0) {
                JsonArray list = collection(entry.getValue());
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (matches(list.get(i), last)) {
                        return new Place(list, null, i, list.get(i));
                    }
                }
            }
        }
        Place up = resolveAnywhere(parent);
        return up == null ? null : child(up.value, last);
    }

    private static JsonObject object(JsonObject o, String member) {
        return o.has(member) && o.get(member).isJsonObject() ? o.getAsJsonObject(member) : null;
    }

    private static Place child(JsonElement node, String segment) {
        if (node.isJsonObject() && node.getAsJsonObject().has(segment)) {
            return new Place(node, segment, -1, node.getAsJsonObject().get(segment));
        }
        JsonArray list = collection(node);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (matches(list.get(i), segment)) {
                return new Place(list, null, i, list.get(i));
            }
        }
        return null;
    }

    /** A missing path may be made unless the nearest existing ancestor is a list without that element. */
    private boolean creatable(String path) {
        String[] s = segments(path);
        for (int n = s.length - 1; n >= 1; n--) {
            Place up = resolveAnywhere("/" + String.join("/", java.util.Arrays.copyOfRange(s, 0, n)));
            if (up != null) {
                return collection(up.value) == null;
            }
        }
        return true;
    }

    /** Stores a copy of the default for the path's pattern; null when there is none. */
    private Place templateOnly(String path) {
        JsonElement start = defaultFor(path);
        return start == null ? null : store(path, start);
    }

    /** A copy of the default whose pattern ({} = any segment) matches the path, or null. */
    private JsonElement defaultFor(String path) {
        String[] s = segments(path);
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("defaults").entrySet()) {
            String[] p = segments(e.getKey());
            boolean hit = p.length == s.length;
            for (int i = 0; hit && i < p.length; i++) {
                hit = p[i].equals("{}") || p[i].equals(s[i]);
            }
            if (hit) {
                return e.getValue().deepCopy();
            }
        }
        return null;
    }

    private JsonElement instantiate(String path) {
        Place place = resolve(path);
        if (place == null) {
            place = templateOnly(path);
        }
        return place != null ? place.value : store(path, new JsonArray()).value;
    }

    private Place store(String path, JsonElement value) {
        data.add(path, value);
        return new Place(data, path, -1, value);
    }

    private JsonArray list(String key) {
        if (!data.has(key) || collection(data.get(key)) == null) {
            data.add(key, new JsonArray());
        }
        return collection(data.get(key));
    }

    // ---- lookups used by the other stand-ins ----

    /** The device with this MAC in any network's device list, or null. Read it under state()'s lock. */
    JsonObject device(String mac) {
        synchronized (state) {
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (entry.getKey().matches("/orgs/[^/]+/hvs/[^/]+/networks/[^/]+/devices/(aps|switches|gateways|ezmaster-devices)")) {
                    for (JsonElement e : collection(entry.getValue())) {
                        if (e.isJsonObject() && normalMac(str(e.getAsJsonObject(), "mac")).equals(normalMac(mac))) {
                            return e.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The clients stored for a device ({network}/devices/aps/{id}/clients), or an empty list. */
    JsonArray clients(JsonObject device) {
        synchronized (state) {
            String key = "/orgs/" + str(device, "org_id") + "/hvs/" + str(device, "hierarchy_view_id") + "/networks/"
                    + str(device, "network_id") + "/devices/aps/" + str(device, "id") + "/clients";
            JsonArray list = data.has(key) ? collection(data.get(key)) : null;
            return list == null ? new JsonArray() : list.deepCopy();
        }
    }

    /** True when some session token issued here appears in the text. */
    boolean mentionsSessionToken(String text) {
        for (Session session : sessions.values()) {
            if (text != null && text.contains(session.sessionToken) && session.expiration > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    // ---- small helpers ----

    private JsonObject account(String email) {
        for (JsonElement e : state.getAsJsonArray("accounts")) {
            if (email != null && email.equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject accountById(String id) {
        for (JsonElement e : state.getAsJsonArray("accounts")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no account " + id);
    }

    private static String[] segments(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static JsonElement body(Http.Exchange ex) {
        String text = ex.bodyText().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            // A @PlainBody String may arrive as a JSON string holding JSON.
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                try {
                    return JsonParser.parseString(json.getAsString());
                } catch (RuntimeException e) {
                    return json;
                }
            }
            return json;
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    private static JsonObject bodyObject(Http.Exchange ex) {
        JsonElement body = body(ex);
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
    }

    /** A form (application/x-www-form-urlencoded) or JSON body as an object. */
    private static JsonObject form(Http.Exchange ex) {
        JsonObject json = bodyObject(ex);
        if (json != null) {
            return json;
        }
        JsonObject form = new JsonObject();
        for (String pair : ex.bodyText().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "OK");
        return o;
    }

    private static JsonObject withOk(JsonObject o) {
        if (!o.has("code")) {
            o.addProperty("code", 200);
        }
        if (!o.has("message")) {
            o.addProperty("message", "OK");
        }
        return o;
    }

    private static void ok(Http.Exchange ex, JsonElement body) throws IOException {
        ex.json(200, body);
    }

    private static void error(Http.Exchange ex, int status, String message, String detail) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        body.addProperty("detailed_message", detail);
        ex.json(status, body);
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private byte[] random(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private String hex(int bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : random(bytes)) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
