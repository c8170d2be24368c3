// Stand-in for com.github.andriydruk:dnssd's DNSSD (served by no registry). It sends no multicast
// DNS: the services that this machine announces are read from the system property
// pelvato.dnssd.services, which the tests and the start command set, as entries separated by ';':
//   name|regType|address[,address...]|port[|key=value[,key=value...]]
// e.g. minicloud|_http._tcp.|127.0.0.1|8080;dev|_https._tcp.|127.0.0.1,::1|4430|mac=001122334455
// Each service's host name is its name (spaces made '-') under "local.".
package com.github.druk.dnssd;

import android.os.Handler;
import android.os.Looper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Browse reports the announced services of a type, resolve gives a service's host, port and
 * TXT record, and queryRecord answers A (1) and AAAA (28) queries for a host with its addresses.
 * Listeners are called on the main thread.
 */
public abstract class DNSSD {
    public static final String SERVICES_PROPERTY = "pelvato.dnssd.services";
    public static final int NO_SUCH_NAME = -65538;
    public static final int BAD_PARAM = -65540;
    public static final int A = 1;
    public static final int AAAA = 28;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        return browse(0, 0, regType, "", listener);
    }

    public DNSSDService browse(int flags, int ifIndex, String regType, String domain, BrowseListener listener) throws DNSSDException {
        List<Announced> found = new ArrayList<>();
        for (Announced service : announced()) {
            if (service.regType.equals(dotted(regType))) {
                found.add(service);
            }
        }
        return post(browser -> {
            for (Announced service : found) {
                listener.serviceFound(browser, 0, ifIndex, service.name, service.regType, "local.");
            }
        });
    }

    public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain, ResolveListener listener) throws DNSSDException {
        for (Announced service : announced()) {
            if (service.name.equals(serviceName) && service.regType.equals(dotted(regType))) {
                String fullName = serviceName + "." + service.regType + "local.";
                return post(resolver -> listener.serviceResolved(resolver, 0, ifIndex, fullName, service.hostName(), service.port, service.txtRecord));
            }
        }
        return post(resolver -> listener.operationFailed(resolver, NO_SUCH_NAME));
    }

    public DNSSDService queryRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, QueryListener listener) throws DNSSDException {
        List<byte[]> answers = new ArrayList<>();
        for (Announced service : announced()) {
            if (service.hostName().equals(dotted(fullName))) {
                for (InetAddress address : service.addresses) {
                    if ((address instanceof Inet4Address) == (rrtype == A)) {
                        answers.add(address.getAddress());
                    }
                }
            }
        }
        return post(query -> {
            if (answers.isEmpty()) {
                listener.operationFailed(query, NO_SUCH_NAME);
            }
            for (byte[] rdata : answers) {
                listener.queryAnswered(query, 0, ifIndex, fullName, rrtype, rrclass, rdata, 120);
            }
        });
    }

    private interface Delivery {
        void deliver(DNSSDService service);
    }

    /**
     * Delivers on the main thread unless the returned service is stopped first.
     */
    private DNSSDService post(Delivery delivery) {
        final boolean[] stopped = {false};
        DNSSDService service = () -> stopped[0] = true;
        handler.post(() -> {
            if (!stopped[0]) {
                delivery.deliver(service);
            }
        });
        return service;
    }

    private static String dotted(String name) {
        return name.endsWith(".") ? name : name + ".";
    }

    private static List<Announced> announced() throws DNSSDException {
        List<Announced> services = new ArrayList<>();
        String property = System.getProperty(SERVICES_PROPERTY, "");
        for (String entry : property.split(";")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            String[] fields = entry.trim().split("\\|");
            try {
                Announced service = new Announced(fields[0], dotted(fields[1]), Integer.parseInt(fields[3]));
                for (String address : fields[2].split(",")) {
                    service.addresses.add(InetAddress.getByName(address.trim()));
                }
                for (String pair : fields.length > 4 ? fields[4].split(",") : new String[0]) {
                    int eq = pair.indexOf('=');
                    service.txtRecord.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
                }
                services.add(service);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException | UnknownHostException e) {
                throw new DNSSDException(BAD_PARAM, "Bad entry in " + SERVICES_PROPERTY + ": " + entry);
            }
        }
        return services;
    }

    private static final class Announced {
        final String name;
        final String regType;
        final int port;
        final List<InetAddress> addresses = new ArrayList<>();
        final Map<String, String> txtRecord = new LinkedHashMap<>();

        Announced(String name, String regType, int port) {
            this.name = name;
            this.regType = regType;
            this.port = port;
        }

        String hostName() {
            return name.replace(' ', '-') + ".local.";
        }
    }
}
