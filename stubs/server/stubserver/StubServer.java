/*
 * Stand-in for the app's REST backend, which cannot be reached from here. A small working server
 * on loopback written from the app's callers: the {code, message, data} envelope, the state of
 * users, companies, tasks, bookings, lives, messages and uploads in memory, seed data from
 * seed.json. SMS codes are printed on the console instead of being sent. Licence and recharge
 * codes are always refused.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    private static final String JSON = "application/json; charset=UTF-8";
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final Api api;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api = new Api(this::baseUrl, loadSeed());
        server.createContext("/", this::serve);
        server.setExecutor(pool);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("端口无法使用: " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone (any purpose), or null. */
    public String lastCode(String phone) {
        return api.lastCode(phone);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private static JsonObject loadSeed() throws IOException {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            Path p = Path.of("stubs/server/seed.json");
            text = in != null ? new String(in.readAllBytes(), UTF_8) : Files.exists(p) ? Files.readString(p) : "{}";
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** One request, parsed leniently: body fields first, then query parameters. */
    static final class Req {
        String method, path, token, fileName;
        int companyId;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] file;

        JsonElement p(String name) {
            if (body.has(name) && !body.get(name).isJsonNull()) return body.get(name);
            return query.containsKey(name) ? new JsonPrimitive(query.get(name)) : null;
        }

        String s(String name) {
            return Model.str(p(name));
        }

        long n(String name, long def) {
            return Model.num(p(name), def);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            var uri = ex.getRequestURI();
            String raw = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) raw = "/" + uri.getRawAuthority() + raw; // "//x/..."
            r.path = raw.replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (uri.getRawQuery() != null) form(uri.getRawQuery(), r.query);
            if (r.path.startsWith("media/")) {
                media(ex, r.path.substring(6));
                return;
            }
            if (r.path.startsWith("share")) {
                send(ex, 200, "text/html; charset=UTF-8", api.sharePage(r.query).getBytes(UTF_8));
                return;
            }
            r.token = ex.getRequestHeaders().getFirst("token");
            r.companyId = (int) Model.num(Model.el(ex.getRequestHeaders().getFirst("companyId")), 0);
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.toLowerCase().startsWith("multipart/")) multipart(r, type, bytes);
            else body(r, new String(bytes, UTF_8).trim());
            send(ex, 200, JSON, api.handle(r).toString().getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, JSON, Model.obj("code", 500, "message", "服务器内部错误", "data", null).toString().getBytes(UTF_8));
        }
    }

    /** a=1&&b=2 style text; empty segments are skipped. */
    private static void form(String text, Map<String, String> out) {
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) out.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A JSON object under any content type; else a form-encoded body. */
    private static void body(Req r, String text) {
        if (text.isEmpty()) return;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        } catch (RuntimeException notJson) {
            Map<String, String> m = new HashMap<>();
            form(text, m);
            m.forEach(r.body::addProperty);
        }
    }

    /** Keeps the part named "file" (any part content type); other parts become body fields. */
    private static void multipart(Req r, String type, byte[] bytes) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(bytes, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            if ("file".equals(name)) {
                r.file = content.getBytes(ISO_8859_1);
                r.fileName = attr(head, "filename");
            } else if (name != null) {
                r.body.addProperty(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(ISO_8859_1), UTF_8) : null;
    }

    /** Uploaded files, without auth, with Content-Length and Range (206). */
    private void media(HttpExchange ex, String name) throws IOException {
        byte[] data = api.mediaBytes(name);
        if (data == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "文件不存在".getBytes(UTF_8));
            return;
        }
        String type = switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase()) {
            case "mp4" -> "video/mp4";
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            default -> "application/octet-stream";
        };
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")).trim());
        if (m.matches() && !(m.group(1) + m.group(2)).isEmpty()) {
            int n = data.length;
            long from = m.group(1).isEmpty() ? Math.max(0, n - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
            long to = m.group(1).isEmpty() || m.group(2).isEmpty() ? n - 1 : Math.min(Long.parseLong(m.group(2)), n - 1);
            if (from >= n || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + n);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + n);
            data = Arrays.copyOfRange(data, (int) from, (int) to + 1);
            send(ex, 206, type, data);
            return;
        }
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
