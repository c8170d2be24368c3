package config;

/**
 * Base URLs of the servers the app talks to, and the one setting that points them elsewhere.
 * Each base URL of the code is read through url(property, productionUrl): with the Java system
 * property unset, the production URL given in the code is used as it is; with it set (e.g.
 * -Dpelvato.cloud.url=http://127.0.0.1:8080), the property's value replaces the scheme, host and
 * port of that URL and its path and query are kept.
 */
public class EzmEndpoints {
    /** The cloud API (FalconApi), its web pages, the partner sign-on pages and the IP location look-up. */
    public static final String CLOUD_URL = "pelvato.cloud.url";
    /** The diagnostics ("dolphin") host: its event stream and calls. */
    public static final String DIAGNOSTICS_URL = "pelvato.diagnostics.url";
    /** The real-time (WAMP) socket, e.g. ws://127.0.0.1:8081. */
    public static final String REALTIME_URL = "pelvato.realtime.url";
    /** The address that discovery reports for the mini cloud and the device's local API. */
    public static final String DISCOVERY_HOST = "pelvato.discovery.host";

    /**
     * The mini cloud's API, http://ip:port/api/v1, set when discovery finds it. Null until then.
     */
    public static String miniCloudUrl = null;

    public static String url(String property, String productionUrl) {
        String base = System.getProperty(property);
        if (base == null || base.isEmpty()) {
            return productionUrl;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int host = productionUrl == null ? -1 : productionUrl.indexOf("://");
        int path = productionUrl == null ? -1 : productionUrl.indexOf('/', host < 0 ? 0 : host + 3);
        return base + (path < 0 ? "" : productionUrl.substring(path));
    }

    /**
     * The cloud API endpoint for ApiClientFactory.endpoint: the setting, or null, which keeps the
     * endpoint of FalconApi's @Service.
     */
    public static String cloudApiUrl() {
        return url(CLOUD_URL, null);
    }
}
