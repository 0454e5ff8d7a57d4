/*
 * STAND-IN for the app's backend, which can't be had. Written for the tests and for trying the
 * app; it is not the real service. One small HTTP server answers the encoded API (/apis?data=...,
 * GET, and the multipart POST of the avatar upload) and serves the content the replies point at
 * (news_<id>.html, placeholder images, uploaded avatars, the update file). All answers are
 * computed from stubs/server/data/data.json (see StubApi).
 *
 * Plain sockets, not com.sun.net.httpserver: the app sends the codec's '|' raw in the query,
 * and the JDK HttpServer rejects such a request line with 400 before any handler runs.
 *
 * Run: java -cp target/test-classes:<gson jar> backend.StubServer [port=8080] [dataDir=stubs/server/data]
 */
package backend;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.zip.*;

public final class StubServer {
    private final ServerSocket socket;
    private final ExecutorService pool;
    private final StubApi api;
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();

    private StubServer(int port, File dataDir) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        api = new StubApi(new File(dataDir, "data.json"), "127.0.0.1:" + socket.getLocalPort());
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server-worker");
            t.setDaemon(true);
            return t;
        });
        Thread acceptor = new Thread(this::acceptLoop, "stub-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. dataDir holds data.json. */
    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir == null ? new File("stubs/server/data") : dataDir);
    }

    /** "127.0.0.1:port", the value for assistant2.api.host / assistant2.content.host and every reply's host. */
    public String host() { return api.host; }

    /** The protocol logic and its in-memory state (SMS codes, users, feedback) for tests. */
    public StubApi api() { return api; }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer s = start(port, dir);
        System.out.println("Stub backend listening on http://" + s.host() + "/  (data: " + dir.getPath() + ")");
        System.out.println("Point the app at it: -Dassistant2.api.host=" + s.host() + " -Dassistant2.content.host=" + s.host());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- codec (util/PayloadCodec's format)

    private static final String PAD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static String pad(int n) {
        StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++) b.append(PAD.charAt(ThreadLocalRandom.current().nextInt(PAD.length())));
        return b.toString();
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)).replace('=', '|');
    }

    private static byte[] unb64(String s) {
        return Base64.getMimeDecoder().decode(s.replace('|', '=').replace(' ', '+'));
    }

    /** Encodes JSON the way the app's PayloadCodec.encode does (pads of [A-Za-z0-9], digits 1..9). */
    public static String encode(String json) {
        String inner = b64(json);
        int r1 = 1 + ThreadLocalRandom.current().nextInt(9);
        String raw = pad(r1) + inner + r1;
        int r2 = 1 + ThreadLocalRandom.current().nextInt(9);
        return r2 + b64(raw) + pad(r2);
    }

    /** Decodes what PayloadCodec.encode produced (only the pad lengths matter, not their content). */
    public static String decode(String data) {
        data = data.trim();
        int r2 = Character.getNumericValue(data.charAt(0));
        String raw = new String(unb64(data.substring(1, data.length() - r2)), StandardCharsets.ISO_8859_1);
        int r1 = Character.getNumericValue(raw.charAt(raw.length() - 1));
        return new String(unb64(raw.substring(r1, raw.length() - 1)), StandardCharsets.UTF_8);
    }

    /** Percent-decodes %XX only; '+' stays '+', and a stray '%' stays as it is. */
    static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) { return Character.digit(c, 16); }

    // ---------------------------------------------------------------- HTTP

    static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Reply text(int status, String s) { return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException ignored) {
            }
        }
    }

    /** One request per connection, answered with Connection: close. */
    private void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            String head = readHead(in);
            if (head == null) return;
            String[] lines = head.split("\r\n");
            String[] rl = lines[0].split(" ");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                if (c > 0) headers.put(lines[i].substring(0, c).trim().toLowerCase(Locale.ROOT), lines[i].substring(c + 1).trim());
            }
            Reply r;
            if (rl.length < 2) {
                r = Reply.text(400, "bad request line");
            } else {
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                try {
                    r = handle(rl[0], rl[1], headers, body);
                } catch (Exception e) {
                    e.printStackTrace();
                    r = Reply.text(500, "stub server error: " + e);
                }
            }
            String status = r.status == 200 ? "OK" : r.status == 404 ? "Not Found" : r.status == 400 ? "Bad Request" : "Error";
            String h = "HTTP/1.1 " + r.status + " " + status + "\r\nContent-Type: " + r.type
                    + "\r\nContent-Length: " + r.body.length + "\r\nConnection: close\r\n\r\n";
            out.write(h.getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(rl[0])) out.write(r.body);
            out.flush();
        } catch (IOException ignored) {
            // client went away
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, state = 0;
        while ((c = in.read()) != -1) {
            b.write(c);
            state = (c == '\r') ? (state == 2 ? 3 : 1) : (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            if (state == 4) return new String(b.toByteArray(), 0, b.size() - 4, StandardCharsets.ISO_8859_1);
            if (b.size() > 65536) throw new IOException("header too long");
        }
        return null;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                String line = readLine(in).trim();
                int semi = line.indexOf(';');
                int n = Integer.parseInt(semi >= 0 ? line.substring(0, semi) : line, 16);
                if (n == 0) { while (!readLine(in).isEmpty()) { } break; }
                copy(in, b, n);
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, b, Integer.parseInt(headers.get("content-length")));
        }
        return b.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') sb.append((char) c);
        if (c == -1 && sb.length() == 0) throw new EOFException();
        return sb.toString();
    }

    private static void copy(InputStream in, OutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int k = in.read(buf, 0, Math.min(buf.length, n));
            if (k < 0) throw new EOFException();
            out.write(buf, 0, k);
            n -= k;
        }
    }

    private Reply handle(String method, String target, Map<String, String> headers, byte[] body) {
        int q = target.indexOf('?');
        String path = percentDecode(q >= 0 ? target.substring(0, q) : target);
        String query = q >= 0 ? target.substring(q + 1) : "";
        if (path.equals("/apis")) {
            String data = query.startsWith("data=") ? query.substring(5)
                    : query.contains("&data=") ? query.substring(query.indexOf("&data=") + 6) : null;
            if (data == null || data.isEmpty()) return Reply.text(400, "missing data");
            String json;
            try {
                json = decode(percentDecode(data));
            } catch (RuntimeException e) {
                return Reply.text(400, "undecodable data");
            }
            String answer = api.call(json, headers.get("content-type"), body);
            return new Reply(200, "text/plain; charset=utf-8", encode(answer).getBytes(StandardCharsets.US_ASCII));
        }
        Matcher m = Pattern.compile("/news_(\\d{1,9})\\.html").matcher(path);
        if (m.matches()) {
            String html = api.articlePage(Integer.parseInt(m.group(1)));
            return html == null ? Reply.text(404, "no such article") : new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/download/")) {
            byte[] apk = api.updateFile(path.substring("/download/".length()));
            return apk == null ? Reply.text(404, "no such file") : new Reply(200, "application/vnd.android.package-archive", apk);
        }
        if (path.startsWith("/avatar/")) {
            byte[] a = api.avatar(path.substring("/avatar/".length()));
            if (a != null) return new Reply(200, "image/png", a);
        }
        if (api.isImage(path)) return new Reply(200, "image/png", pngCache.computeIfAbsent(path, StubServer::placeholder));
        if (path.equals("/")) return Reply.text(200, "stand-in backend at " + api.host + ": /apis?data=..., /news_<id>.html, images, /avatar/, /download/");
        return Reply.text(404, "not found: " + path);
    }

    // ---------------------------------------------------------------- placeholder images

    /** A solid-colour PNG; size from a "W_H" file name (e.g. 1080_670.jpg), else 160x120; colour from the path. */
    static byte[] placeholder(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Matcher m = Pattern.compile("^(\\d{2,4})_(\\d{2,4})").matcher(name);
        int w = 160, h = 120;
        if (m.find()) { w = Math.min(1200, Integer.parseInt(m.group(1))); h = Math.min(1200, Integer.parseInt(m.group(2))); }
        else if (name.startsWith("zs-icon") || path.startsWith("/avatar/") || path.startsWith("/data/category/")) { w = 96; h = 96; }
        int hash = path.hashCode();
        return png(w, h, 0x40 + (hash & 0x7f), 0x40 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x7f));
    }

    static byte[] png(int w, int h, int r, int g, int b) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) { row[1 + 3 * x] = (byte) r; row[2 + 3 * x] = (byte) g; row[3 + 3 * x] = (byte) b; }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
