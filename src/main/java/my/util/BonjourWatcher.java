package my.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import my.data.BonjourDeviceInfo;

/**
 * Finds devices on the local network by DNS-SD: browses the service type of a FilterType,
 * resolves each service found to its host and port, and asks for the host's IPv4 (A) and IPv6
 * (AAAA) addresses. A device is reported once both answers are in, or with what is known
 * ADDRESS_WAIT_MS after the first one. With a MAC given, only the device whose TXT "mac" entry
 * matches it is reported. All listener calls run on the main thread.
 */
public class BonjourWatcher {

    public enum FilterType {
        /** A device in local mode, found by the MAC of its QR code. */
        device("_http._tcp"),
        /** An on-site mini cloud. */
        miniCloud("_minicloud._tcp");

        public final String serviceType;

        FilterType(String serviceType) {
            this.serviceType = serviceType;
        }
    }

    public enum BonjourWatchError {
        BROWSE_FAILED, RESOLVE_FAILED, QUERY_FAILED
    }

    public interface BonjourEventListener {
        void onWatcherFound(String id, BonjourDeviceInfo deviceInfo);

        void onWatcherLost(String id);

        void onWatcherFailed(BonjourWatchError error, int errorCode, String message);
    }

    static final long ADDRESS_WAIT_MS = 2000L;
    static final int TYPE_A = 1;
    static final int TYPE_AAAA = 28;
    static final int CLASS_IN = 1;

    private final Context context;
    private final String macFilter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BonjourEventListener> listeners = new ArrayList<>();
    /** Services being resolved, by service name, until they are reported. */
    private final Map<String, Found> pending = new HashMap<>();
    private final List<DNSSDService> operations = new ArrayList<>();
    private DNSSD dnssd;
    private volatile boolean stop = true;

    private static final class Found {
        final BonjourDeviceInfo info = new BonjourDeviceInfo();
        boolean hasV4;
        boolean hasV6;
        /** The host has no address of that family (its query failed). */
        boolean noV4;
        boolean noV6;
        boolean reported;
    }

    public BonjourWatcher(Context context, String mac) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.macFilter = mac;
    }

    public void addEventListener(BonjourEventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public boolean isStop() {
        return stop;
    }

    /** Watches for devices in local mode. */
    public void startBonjour(boolean restart) {
        startBonjour(restart, FilterType.device);
    }

    /**
     * Starts browsing. While a watch is running, restart stops it first and forgets what it found;
     * without restart the running watch is kept.
     */
    public void startBonjour(boolean restart, FilterType filter) {
        if (!stop) {
            if (!restart) {
                return;
            }
            stopBonjour();
        }
        stop = false;
        if (dnssd == null) {
            dnssd = new DNSSDEmbedded(context);
        }
        try {
            addOperation(dnssd.browse(filter.serviceType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain) {
                    resolve(ifIndex, serviceName, regType, domain);
                }

                @Override
                public void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain) {
                    synchronized (pending) {
                        pending.remove(serviceName);
                    }
                    dispatchLost(serviceName);
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    dispatchFailed(BonjourWatchError.BROWSE_FAILED, errorCode, "browse failed");
                }
            }));
        } catch (DNSSDException e) {
            dispatchFailed(BonjourWatchError.BROWSE_FAILED, -1, e.getMessage());
        }
    }

    /** Stops every browse, resolve and query, and forgets the services found. */
    public void stopBonjour() {
        stop = true;
        mainHandler.removeCallbacksAndMessages(null);
        List<DNSSDService> running;
        synchronized (operations) {
            running = new ArrayList<>(operations);
            operations.clear();
        }
        for (DNSSDService service : running) {
            service.stop();
        }
        synchronized (pending) {
            pending.clear();
        }
    }

    private void addOperation(DNSSDService service) {
        if (service == null) {
            return;
        }
        synchronized (operations) {
            operations.add(service);
        }
    }

    private void resolve(int ifIndex, final String serviceName, String regType, String domain) {
        if (stop) {
            return;
        }
        try {
            addOperation(dnssd.resolve(0, ifIndex, serviceName, regType, domain, new ResolveListener() {
                @Override
                public void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord) {
                    onResolved(ifIndex, serviceName, domain, hostName, port, txtRecord);
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    dispatchFailed(BonjourWatchError.RESOLVE_FAILED, errorCode, "resolve failed: " + serviceName);
                }
            }));
        } catch (DNSSDException e) {
            dispatchFailed(BonjourWatchError.RESOLVE_FAILED, -1, e.getMessage());
        }
    }

    private void onResolved(int ifIndex, final String serviceName, String domain, String hostName, int port, Map<String, String> txtRecord) {
        String mac = txtRecord == null ? null : txtRecord.get("mac");
        if (macFilter != null) {
            if (mac == null || !normalizeMac(mac).equals(normalizeMac(macFilter))) {
                return;
            }
            // Reported in the form the caller gave, so that its own comparison holds.
            mac = macFilter;
        }
        final Found found = new Found();
        found.info.update(serviceName, domain, null, null, port);
        found.info.macAddress = mac == null ? "" : mac;
        synchronized (pending) {
            if (stop || pending.containsKey(serviceName)) {
                return;
            }
            pending.put(serviceName, found);
        }
        query(ifIndex, serviceName, hostName, TYPE_A, found);
        query(ifIndex, serviceName, hostName, TYPE_AAAA, found);
    }

    private void query(int ifIndex, final String serviceName, String hostName, final int rrtype, final Found found) {
        try {
            addOperation(dnssd.queryRecord(0, ifIndex, hostName, rrtype, CLASS_IN, new QueryListener() {
                @Override
                public void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl) {
                    onAddress(serviceName, found, rrtype, rdata);
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    onNoAddress(serviceName, found, rrtype, errorCode);
                }
            }));
        } catch (DNSSDException e) {
            dispatchFailed(BonjourWatchError.QUERY_FAILED, -1, e.getMessage());
        }
    }

    private void onAddress(final String serviceName, final Found found, int rrtype, byte[] rdata) {
        String address;
        try {
            address = InetAddress.getByAddress(rdata).getHostAddress();
        } catch (UnknownHostException e) {
            return;
        }
        boolean complete;
        boolean first;
        synchronized (pending) {
            if (found.reported || pending.get(serviceName) != found) {
                return;
            }
            first = !found.hasV4 && !found.hasV6;
            if (rrtype == TYPE_AAAA) {
                int scope = address.indexOf('%');
                found.info.ip6Address = scope < 0 ? address : address.substring(0, scope);
                found.hasV6 = true;
            } else {
                found.info.ipAddress = address;
                found.hasV4 = true;
            }
            complete = (found.hasV4 || found.noV4) && (found.hasV6 || found.noV6);
        }
        if (complete) {
            report(serviceName, found);
        } else if (first) {
            mainHandler.postDelayed(() -> report(serviceName, found), ADDRESS_WAIT_MS);
        }
    }

    /** A host with no address of one family is reported with the other; with neither, the watch fails. */
    private void onNoAddress(final String serviceName, final Found found, int rrtype, int errorCode) {
        boolean none;
        boolean complete;
        synchronized (pending) {
            if (found.reported || pending.get(serviceName) != found) {
                return;
            }
            if (rrtype == TYPE_AAAA) {
                found.noV6 = true;
            } else {
                found.noV4 = true;
            }
            none = found.noV4 && found.noV6;
            complete = (found.hasV4 || found.noV4) && (found.hasV6 || found.noV6);
        }
        if (none) {
            dispatchFailed(BonjourWatchError.QUERY_FAILED, errorCode, "address query failed: " + serviceName);
        } else if (complete) {
            report(serviceName, found);
        }
    }

    private void report(final String serviceName, final Found found) {
        synchronized (pending) {
            if (found.reported || pending.get(serviceName) != found) {
                return;
            }
            found.reported = true;
        }
        final BonjourDeviceInfo info = new BonjourDeviceInfo(found.info);
        if (info.ipAddress == null) {
            info.ipAddress = "";
        }
        if (info.ip6Address == null) {
            info.ip6Address = "";
        }
        mainHandler.post(() -> {
            if (stop) {
                return;
            }
            for (BonjourEventListener listener : snapshot()) {
                listener.onWatcherFound(serviceName, info);
            }
        });
    }

    private void dispatchLost(final String serviceName) {
        mainHandler.post(() -> {
            for (BonjourEventListener listener : snapshot()) {
                listener.onWatcherLost(serviceName);
            }
        });
    }

    private void dispatchFailed(final BonjourWatchError error, final int errorCode, final String message) {
        mainHandler.post(() -> {
            if (stop) {
                return;
            }
            for (BonjourEventListener listener : snapshot()) {
                listener.onWatcherFailed(error, errorCode, message);
            }
        });
    }

    private List<BonjourEventListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    static String normalizeMac(String mac) {
        return mac.replace(":", "").replace("-", "").toLowerCase(Locale.US);
    }
}
