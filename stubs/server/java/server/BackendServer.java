// Stand-in for the app's backend. Written from the app's own requests
// (app/api/RemoteApi.java, app/api/ApiClient.java) and the JSON its response handlers read;
// it is not the real service. HTTP plumbing, files, the stand-in payment gateway and test hooks.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The replacement server. Every request name is the last path segment, so any
 * AppState.baseUrl root and any trafficPrefix / inquiryPrefix work ("x/traffic/payBill/" is payBill).
 * Bodies are read as url-encoded forms, multipart (upload) or a JSON object, whatever the
 * Content-Type header says; query parameters are merged in. Headers read: lang (fa|en, picks the
 * message language), code (version code), package (checked by getAppSetting only).
 *
 * Envelope (what ApiResponse.parse must read; always HTTP 200, Content-Type application/json):
 * <pre>
 * { "status":  int     // >= 0 success: 1 plain ok; 0 / 2 / 100 carry request-specific meanings
 *                      //   (verifyUser 0 = password needed, 2 = ok and account has a password;
 *                      //    trafficFinesPlate2 0 = not found, 100 = owner OTP sent; payBill 2 = show
 *                      //    message first); < 0 = error code the screens switch on (see NOTES.md)
 *   "message": string  // always present, in the request's lang
 *   "result":  object | array | string   // payload; {} when there is nothing to return
 *   ...                // top-level extras of some requests: token (verifyUser, loginToken; also in
 *                      // result.token), profile (getAppSetting), key (getAppAdConfig), url (upload),
 *                      // setting + configs (getTrafficFinesConfig), banners (trafficFinesPlate2
 *                      // status 100), vip_content (status -16)
 * }
 * </pre>
 * Non-API paths: GET .../files/NAME (uploads; otherwise a generated PNG, or a tiny Lottie JSON for
 * .json names) and GET .../gateway/pay?id=N (redirects to the app's payment deep link).
 */
public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final Api api;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private BackendServer(int port, Path dataFile) throws IOException {
        api = new Api(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        return new BackendServer(port, dataFile);
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks (the stand-ins for SMS, the gateway and the data store) ----

    /** Last login code "sent by SMS" to this mobile (loginUser), or null. */
    public String lastCode(String mobile) { synchronized (api) { return api.lastCodes.get(mobile); } }

    /** Last owner OTP "sent by SMS" to this mobile for a plate inquiry (trafficFinesPlate2 status 100). */
    public String lastOtp(String mobile) { synchronized (api) { return api.lastOtps.get(mobile); } }

    /** Last password set by passwordRecovery for this mobile. */
    public String lastPassword(String mobile) { synchronized (api) { return api.lastPasswords.get(mobile); } }

    /** Current session token of a user (mobile, or e-mail for Google users), or null. */
    public String tokenOf(String userKey) { synchronized (api) { return api.tokenOf(userKey); } }

    /** Signs a stored user in, as a finished SMS login would, and returns the new session token (tests start logged in). */
    public String signIn(String mobile) {
        synchronized (api) { return api.loggedIn(null, api.user(mobile), false).get("token").getAsString(); }
    }

    /** Marks a gateway payment paid and applies it (wallet credit, upgrade, plan, bill). */
    public boolean markPaid(int paymentId) { synchronized (api) { return api.markPaid(paymentId); } }

    /** A copy of a stored payment, or null. */
    public JsonObject payment(int paymentId) {
        synchronized (api) { JsonObject p = api.payment(paymentId); return p == null ? null : p.deepCopy(); }
    }

    /** Runs code against the live in-memory data (the data.json tree) under the server's lock. */
    public <T> T withData(java.util.function.Function<JsonObject, T> f) { synchronized (api) { return f.apply(api.db); } }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            int files = path.indexOf("/files/");
            if (files >= 0) { file(ex, path.substring(files + 7)); return; }
            if (path.contains("/gateway/")) { gateway(ex, query); return; }
            String name = "";
            for (String seg : path.split("/")) if (!seg.isEmpty()) name = seg;
            Api.Req r = new Api.Req(name, ex.getRequestHeaders(), ex.getRequestHeaders().getFirst("Host"));
            r.f.putAll(query);
            body(ex, r);
            JsonObject out;
            try {
                synchronized (api) { out = api.handle(r); }
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = Api.env(-1, "server error: " + e, null);
            }
            log(ex.getRequestMethod() + " " + path + " -> " + out.get("status"));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void body(HttpExchange ex, Api.Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        String boundary = b.find() ? b.group(1) : text.startsWith("--") ? text.substring(2, Math.max(2, text.indexOf("\r\n"))) : null;
        if (boundary != null && (ct.startsWith("multipart/") || text.startsWith("--"))) {
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int he = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || he < 0) continue;
                String head = part.substring(0, he), data = part.substring(he + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = attr(head, "name"), fileName = attr(head, "filename");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) continue;
                if (fileName != null) { r.files.put(name, bytes); r.f.put(name + ".filename", fileName); }
                else r.f.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
            return;
        }
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet())
                r.f.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else r.f.putAll(form(s));
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?<![A-Za-z])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (api) { b = api.uploads.get(name); }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".json") ? "application/json" : lower.endsWith(".png") ? "image/png"
                : lower.matches(".*\\.jpe?g") ? "image/jpeg" : b == null ? "image/png" : "application/octet-stream";
        if (b == null && lower.endsWith(".json"))
            b = "{\"v\":\"5.7.0\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":200,\"h\":200,\"layers\":[]}".getBytes(StandardCharsets.UTF_8);
        else if (b == null) b = name.startsWith("violation_") ? png(name, 320, 200) : png(name, 96, 96);
        send(ex, 200, type, b);
    }

    /** The stand-in gateway page: answers with the app's deep link (status 100 only after markPaid). */
    private void gateway(HttpExchange ex, Map<String, String> q) throws IOException {
        String link;
        synchronized (api) {
            JsonObject p = api.payment((int) Api.num(q.get("id")));
            link = p == null ? null : api.returnLink(p);
        }
        if (link == null) { send(ex, 404, "text/html; charset=utf-8", "<p>payment not found</p>".getBytes(StandardCharsets.UTF_8)); return; }
        log("gateway page for payment " + q.get("id") + " -> " + link);
        ex.getResponseHeaders().add("Location", link);
        String html = "<html><body><p>Stand-in gateway</p><a href=\"" + link.replace("\"", "%22") + "\">return to app</a></body></html>";
        send(ex, 302, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    static void log(String s) { System.out.println("[server] " + s); }

    /** A small RGB PNG: a colour picked from the name with a light band across the middle. */
    static byte[] png(String name, int w, int h) {
        int c = name.hashCode();
        int[] rgb = {60 + (c & 127), 60 + ((c >> 8) & 127), 60 + ((c >> 16) & 127)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean band = y > h / 3 && y < 2 * h / 3 && x > w / 8 && x < 7 * w / 8;
                for (int k = 0; k < 3; k++) raw.write(band ? 235 : rgb[k]);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Usage: BackendServer [port (default 8765)] [data file (default stubs/server/data.json)] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data.json");
        BackendServer s = start(port, data);
        log("listening on " + s.baseUrl() + " with data " + data.toAbsolutePath());
    }
}
