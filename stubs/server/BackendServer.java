/*
 * Stand-in for the app's backend servers (the real ones can't be had): one loopback HTTP server
 * for the API (base URL, setting zenvatix.api.url), the firmware-update call (zenvatix.update.url
 * may point at the same server), file upload and signed downloads, and the network time.
 *
 *   POST /<apiMethod>   form fields as MobellApi sends them; answer {"resCode","resMsg","resData"}
 *   GET  /getUpdate?deviceType=zmb-test   bare firmware bean {"zenvatix":{...}}
 *   POST /upload        multipart token, key, file; answer {"key","url","resData":{"avatarUrl"}}
 *   GET  /files/<key>?e=..&token=..   signed download with Range/206 ("type/..." needs no signature)
 *   GET  /time          {"time": epoch seconds}
 * Input for runs and tests (loopback only, no signature):
 *   POST /admin/file?key=snap/x.jpg          body = the file's bytes
 *   POST /admin/message  form cloudId, kind (visitor|alarm), type, content, snapshot, video (file keys), timestamp
 *   POST /admin/sysmsg   form userName (empty = everyone), title, content
 *   POST /admin/privileges  form userName, privileges (4 = developer)
 * SMS codes are printed to stdout ("[backend] SMS to ... code NNNNNN").
 * Usage: java -cp <classes>:<gson jar> server.BackendServer [port]   (default 8080)
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** The key the app's RequestParameter signs with. */
    static final String SIGN_KEY = "zenvatix-api";
    private static final String FILE_KEY = "zenvatix-files-" + System.nanoTime();

    private final HttpServer http;
    private final Backend backend = new Backend();

    /** Listens on 127.0.0.1:port; port 0 picks a free one. */
    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Backend.log("listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public Backend getBackend() {
        return backend;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.equals("time")) {
                json(ex, 200, java.util.Collections.singletonMap("time", Backend.now()));
            } else if (path.equals("getUpdate")) {
                Object bean = backend.firmware(String.valueOf(query.get("deviceType")));
                json(ex, bean == null ? 404 : 200, bean == null ? error("no firmware for this type") : bean);
            } else if (path.startsWith("files/")) {
                download(ex, path, query);
            } else if (path.equals("upload")) {
                upload(ex, base);
            } else if (path.equals("admin/file")) {
                synchronized (backend) {
                    backend.files.put(query.get("key"), read(ex.getRequestBody()));
                }
                json(ex, 200, java.util.Collections.singletonMap("key", query.get("key")));
            } else if (path.equals("admin/message")) {
                Map<String, String> p = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
                json(ex, 200, backend.addMessage(p.get("cloudId"), p.get("kind"), p.get("type"), p.get("content"),
                        p.get("snapshot"), p.get("video"), p.get("timestamp"), base));
            } else if (path.equals("admin/privileges")) {
                Map<String, String> p = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
                backend.setPrivileges(p.get("userName"), Integer.parseInt(p.get("privileges")));
                json(ex, 200, java.util.Collections.singletonMap("ok", true));
            } else if (path.equals("admin/sysmsg")) {
                Map<String, String> p = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
                backend.addSystemMessage(p.get("userName"), p.get("title"), p.get("content"));
                json(ex, 200, java.util.Collections.singletonMap("ok", true));
            } else {
                Map<String, String> p = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
                Map<String, String> signed = new HashMap<>(p);
                if (path.equals("feedback") && p.containsKey("description")) {
                    signed.put("description", Backend.unescape(p.get("description")));
                }
                Map<String, Object> out;
                if (!sign(signed).equals(p.get("sign"))) {
                    out = new LinkedHashMap<>();
                    out.put("resCode", Backend.BAD_SIGN);
                    out.put("resMsg", "bad signature");
                } else {
                    out = backend.call(path, p, base);
                }
                Backend.log(path + " -> " + out.get("resCode"));
                json(ex, 200, out);
            }
        } catch (RuntimeException e) {
            json(ex, 400, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void download(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String key = URLDecoder.decode(path.substring("files/".length()), "UTF-8");
        long expiry = query.containsKey("e") ? Long.parseLong(query.get("e")) : 0;
        boolean open = key.startsWith("type/");
        if (!open && (expiry < Backend.now()
                || !hmac("files", "/" + path + "?e=" + expiry).equals(query.get("token")))) {
            json(ex, 403, error("bad or expired signature"));
            return;
        }
        byte[] bytes;
        synchronized (backend) {
            bytes = backend.files.get(key);
        }
        if (bytes == null) {
            json(ex, 404, error("no such file"));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0, to = bytes.length - 1, status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            from = Integer.parseInt(r[0]);
            to = r[1].isEmpty() ? to : Math.min(to, Integer.parseInt(r[1]));
            if (from >= bytes.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", contentType(key));
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes, from, to - from + 1);
        }
    }

    private void upload(HttpExchange ex, String base) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> parts = multipart(read(ex.getRequestBody()),
                type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String stored = parts.containsKey("file") ? backend.store(token, key, parts.get("file")) : null;
        if (stored == null) {
            json(ex, 401, error("bad token"));
            return;
        }
        String url = Backend.sign(base + "files/" + stored, 86400);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("key", key);
        out.put("url", url);
        out.put("resData", java.util.Collections.singletonMap("avatarUrl", url));
        json(ex, 200, out);
    }

    /** Splits a multipart/form-data body into field name -> bytes. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The signature the app's RequestParameter adds, over every field but "sign". */
    static String sign(Map<String, String> fields) {
        Map<String, String> sorted = new TreeMap<>(fields);
        sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return hmac(SIGN_KEY, text.toString());
    }

    /** HMAC-SHA256 in hex; key "files" stands for this run's download-signing key. */
    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((key.equals("files") ? FILE_KEY : key).getBytes(StandardCharsets.UTF_8),
                    "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> error(String text) {
        return java.util.Collections.singletonMap("error", text);
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : k.endsWith(".png") ? "image/png"
                : k.endsWith(".mp4") ? "video/mp4" : k.endsWith(".avi") ? "video/x-msvideo"
                : k.endsWith(".txt") || k.endsWith(".log") ? "text/plain" : "application/octet-stream";
    }
}
