// Stand-in support, not a stand-in of its own: the small HTTP/1.1 server (plain or TLS, one thread
// a connection, "Connection: close") on which the stand-in servers of this folder run, with
// streamed replies for server-sent events and the WebSocket upgrade for the WAMP socket. It reads
// a request line leniently (a raw line break or '+' in the path stays in the path), as the app's
// Base64 topic paths need.
package standin;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ServerSocketFactory;

final class Http implements Closeable {
    interface Handler {
        void handle(Exchange exchange) throws Exception;
    }

    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Socket> open = new ArrayList<>();

    Http(ServerSocketFactory factory, int port, Handler handler) throws IOException {
        this(factory, port, handler, "127.0.0.1");
    }

    /** Listens on one loopback address, 127.0.0.1 or ::1. */
    Http(ServerSocketFactory factory, int port, Handler handler, String loopback) throws IOException {
        server = factory.createServerSocket(port, 50, InetAddress.getByName(loopback));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    synchronized (open) {
                        open.add(socket);
                    }
                    pool.execute(() -> serve(socket, handler));
                } catch (IOException e) {
                    // closed
                }
            }
        });
    }

    int port() {
        return server.getLocalPort();
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (open) {
            for (Socket socket : open) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            open.clear();
        }
        pool.shutdownNow();
    }

    private void serve(Socket socket, Handler handler) {
        try (Socket s = socket) {
            Exchange exchange = Exchange.read(s);
            if (exchange != null) {
                try {
                    handler.handle(exchange);
                } catch (SocketException | InterruptedException e) {
                    // the client went away, or the server stops
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!exchange.sent) {
                        exchange.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            synchronized (open) {
                open.remove(socket);
            }
        }
    }

    static final class Exchange {
        String method;
        /** The decoded path, without the query; control characters removed. */
        String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        /** Header names in lower case. */
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
        Socket socket;
        OutputStream out;
        boolean sent;

        static Exchange read(Socket socket) throws IOException {
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int matched = 0;
            while (matched < 4) {
                int c = in.read();
                if (c < 0) {
                    return null;
                }
                head.write(c);
                matched = (c == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (c == '\r' ? 1 : 0);
            }
            String[] lines = head.toString("ISO-8859-1").split("\r\n");
            String line = lines[0];
            int first = line.indexOf(' ');
            int last = line.lastIndexOf(' ');
            if (first < 0 || last <= first) {
                return null;
            }
            Exchange exchange = new Exchange();
            exchange.socket = socket;
            exchange.out = socket.getOutputStream();
            exchange.method = line.substring(0, first).toUpperCase();
            String target = line.substring(first + 1, last).replaceAll("[\\r\\n\\t]", "");
            int q = target.indexOf('?');
            exchange.path = decodePath(q < 0 ? target : target.substring(0, q)).replaceAll("[\\r\\n\\t]", "");
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    exchange.query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                }
            }
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    exchange.headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
                }
            }
            if ("100-continue".equalsIgnoreCase(exchange.header("expect"))) {
                exchange.out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                exchange.out.flush();
            }
            String length = exchange.header("content-length");
            if (length != null) {
                exchange.body = in.readNBytes(Integer.parseInt(length));
            } else if ("chunked".equalsIgnoreCase(exchange.header("transfer-encoding"))) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                while (true) {
                    String size = readLine(in).split(";")[0].trim();
                    int n = Integer.parseInt(size, 16);
                    if (n == 0) {
                        while (!readLine(in).isEmpty()) {
                            // trailers
                        }
                        break;
                    }
                    body.write(in.readNBytes(n));
                    readLine(in);
                }
                exchange.body = body.toByteArray();
            }
            return exchange;
        }

        private static String readLine(InputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != '\n') {
                if (c < 0) {
                    throw new EOFException();
                }
                if (c != '\r') {
                    line.append((char) c);
                }
            }
            return line.toString();
        }

        /** Percent-decoding that keeps '+' as it is. */
        static String decodePath(String raw) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int i = 0; i < raw.length(); i++) {
                char c = raw.charAt(i);
                if (c == '%' && i + 2 < raw.length()) {
                    bytes.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                    i += 2;
                } else {
                    byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                    bytes.write(b, 0, b.length);
                }
            }
            return bytes.toString(StandardCharsets.UTF_8);
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        void send(int status, String contentType, byte[] content) throws IOException {
            sent = true;
            String head = "HTTP/1.1 " + status + " " + reason(status) + "\r\n"
                    + "Content-Type: " + contentType + "\r\n"
                    + "Content-Length: " + content.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(content);
            out.flush();
        }

        void json(int status, JsonElement json) throws IOException {
            send(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        void redirect(String location) throws IOException {
            sent = true;
            out.write(("HTTP/1.1 302 Found\r\nLocation: " + location + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }

        /** Starts a reply whose body runs until the connection closes. */
        OutputStream stream(int status, String contentType) throws IOException {
            sent = true;
            out.write(("HTTP/1.1 " + status + " " + reason(status) + "\r\nContent-Type: " + contentType
                    + "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return out;
        }

        /** Answers a WebSocket upgrade; null when the request is not one. */
        WebSocket upgrade(String protocol) throws Exception {
            String key = header("sec-websocket-key");
            if (key == null || !"websocket".equalsIgnoreCase(header("upgrade"))) {
                return null;
            }
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
            sent = true;
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha1) + "\r\n"
                    + (protocol != null ? "Sec-WebSocket-Protocol: " + protocol + "\r\n" : "") + "\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return new WebSocket(socket.getInputStream(), out);
        }

        private static String reason(int status) {
            switch (status) {
                case 200: return "OK";
                case 201: return "Created";
                case 202: return "Accepted";
                case 204: return "No Content";
                case 400: return "Bad Request";
                case 401: return "Unauthorized";
                case 403: return "Forbidden";
                case 404: return "Not Found";
                case 406: return "Not Acceptable";
                case 503: return "Service Unavailable";
                default: return "Status";
            }
        }
    }

    /** The server side of a WebSocket: text frames in and out, ping answered, close ends it. */
    static final class WebSocket {
        private final InputStream in;
        private final OutputStream out;
        private boolean closed;

        WebSocket(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
        }

        /** The next text message, or null once the peer closed. */
        String read() throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    return null;
                }
                long length = b1 & 0x7f;
                if (length == 126) {
                    length = (in.read() << 8) | in.read();
                } else if (length == 127) {
                    length = 0;
                    for (int i = 0; i < 8; i++) {
                        length = (length << 8) | in.read();
                    }
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) length);
                for (int i = 0; mask != null && i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    frame(8, payload);
                    closed = true;
                    return null;
                } else if (opcode == 9) {
                    frame(10, payload);
                } else if (opcode <= 2) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        return message.toString(StandardCharsets.UTF_8);
                    }
                }
            }
        }

        void send(String text) throws IOException {
            frame(1, text.getBytes(StandardCharsets.UTF_8));
        }

        void close() throws IOException {
            if (!closed) {
                closed = true;
                frame(8, new byte[] {0x03, (byte) 0xe8});
            }
        }

        private synchronized void frame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int i = 7; i >= 0; i--) {
                    frame.write((int) ((long) payload.length >> (8 * i)) & 0xff);
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }
}
