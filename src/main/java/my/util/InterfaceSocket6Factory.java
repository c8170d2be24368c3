package my.util;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

/**
 * Makes sockets that reach IPv6 link-local addresses through one named interface (the Wi-Fi one):
 * a link-local address without a scope gets that interface as its scope before connecting.
 */
public class InterfaceSocket6Factory extends SocketFactory {
    private final NetworkInterface networkInterface;

    private InterfaceSocket6Factory(NetworkInterface networkInterface) {
        this.networkInterface = networkInterface;
    }

    public static InterfaceSocket6Factory byName(String name) throws SocketException {
        NetworkInterface networkInterface = NetworkInterface.getByName(name);
        if (networkInterface == null)
            throw new SocketException("no network interface " + name);
        return new InterfaceSocket6Factory(networkInterface);
    }

    InetAddress scoped(InetAddress address) throws UnknownHostException {
        if (address instanceof Inet6Address && address.isLinkLocalAddress()
                && ((Inet6Address) address).getScopeId() == 0)
            return Inet6Address.getByAddress(null, address.getAddress(), networkInterface);
        return address;
    }

    @Override
    public Socket createSocket() {
        return new Socket() {
            @Override
            public void connect(SocketAddress endpoint, int timeout) throws IOException {
                if (endpoint instanceof InetSocketAddress && ((InetSocketAddress) endpoint).getAddress() != null) {
                    InetSocketAddress address = (InetSocketAddress) endpoint;
                    endpoint = new InetSocketAddress(scoped(address.getAddress()), address.getPort());
                }
                super.connect(endpoint, timeout);
            }
        };
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return createSocket(InetAddress.getByName(host), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return createSocket(InetAddress.getByName(host), port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = createSocket();
        try {
            socket.connect(new InetSocketAddress(host, port));
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = createSocket();
        try {
            socket.bind(new InetSocketAddress(localAddress, localPort));
            socket.connect(new InetSocketAddress(address, port));
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
        return socket;
    }
}
