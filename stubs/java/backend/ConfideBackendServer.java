// Part of the stand-in for the app's backend HTTP API (see ConfideBackendServer): not the real server.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's backend, the HTTP API at Constants.apiBaseUrl + "v1/" (specified by
 * /work/shared/api.md, read from the app's own calls), and for the file side of Tencent COS (the
 * upload target of the COS SDK stand-in and the URLs it hands out). A small working replacement:
 * users, sessions, verify codes, confides, comments, likes, follows, cry wall, lives and records
 * are kept in memory; nothing is persisted.
 *
 * <pre>
 *   ConfideBackendServer s = new ConfideBackendServer();
 *   String base = s.start();             // "http://127.0.0.1:PORT/" → Constants.apiBaseUrl
 *   System.setProperty("cos.endpoint", s.cosEndpoint());
 *   s.lastVerifyCode("13800000000");     // the SMS code it "sent"
 *   s.stop();
 * </pre>
 * Every answer is HTTP 200 with {code, msg, data}, except resetPassword/feedBacks failures (400,
 * the app reads those by status), unknown paths (404) and server faults (500).
 */
public class ConfideBackendServer {
    private HttpServer http;
    private ExecutorService executor;
    private String base;
    private Store store;
    private Http.Router router;
    /** Uploaded files and generated images: filename → bytes. */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    /** Starts on 127.0.0.1 on a free port and returns the base URL ("http://127.0.0.1:PORT/"). */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the base URL. */
    public synchronized String start(int port) throws IOException {
        if (http != null) {
            return base;
        }
        // Headers and body go out as separate writes; without TCP_NODELAY each answer waits ~40 ms.
        if (System.getProperty("sun.net.httpserver.nodelay") == null) {
            System.setProperty("sun.net.httpserver.nodelay", "true");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(base);
        files.clear();
        seedImages();
        router = new Http.Router();
        new AccountApi(store).register(router);
        new ContentApi(store, this::file).register(router);
        http.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "confide-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        return base;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** "http://127.0.0.1:PORT/" (what Constants.apiBaseUrl gets; the API is under "v1/"). */
    public String baseUrl() {
        return base;
    }

    /** The COS endpoint for the upload SDK stand-in (system property cos.endpoint): base + "cos". */
    public String cosEndpoint() {
        return base + "cos";
    }

    /** The last verify code sent to a mobile and not yet used, or null. */
    public String lastVerifyCode(String mobile) {
        synchronized (this) {
            Store.VerifyCode c = store.codes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    /** Expires every issued token, so the next call with one answers 1006 (relogin still works). */
    public synchronized void expireTokens() {
        for (Store.Session s : store.sessions.values()) {
            s.expires = 0;
        }
    }

    /**
     * The review nobody in the app performs: approves (anchorStatus 2, a live room is opened) or
     * rejects (3) a submitted anchor application. Returns false when none is pending.
     */
    public synchronized boolean reviewAnchor(int userId, boolean approve) {
        try {
            return AccountApi.review(store, userId, approve);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IM usersig issued to an identifier ("UID12" or a guest's "TMP13"), or null. */
    public synchronized String imUsersig(String identifier) {
        Store.User u = store.userByUsername(identifier);
        return u == null ? null : u.usersig;
    }

    /** The cry-wall draws a person gets per day (default 3). */
    public synchronized void setDailyDrawLimit(int draws) {
        store.dailyDraws = draws;
    }

    /**
     * Publishes a new app version for common/version: its number, the update text, and the APK
     * bytes served at installPath (files/confide-<versionNum>.apk).
     */
    public synchronized void publishVersion(int versionNum, String content, byte[] apk) {
        String name = "confide-" + versionNum + ".apk";
        files.put(name, apk);
        try {
            store.version.put("versionNum", versionNum).put("content", content).put("installPath", base + "files/" + name);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes of a stored file (uploaded through COS), or null. */
    public synchronized byte[] file(String filename) {
        return files.get(filename);
    }

    /** The reports and feedbacks received, as JSON text (for checks). */
    public synchronized List<JSONObject> reports() {
        return new java.util.ArrayList<JSONObject>(store.reports);
    }

    public synchronized List<JSONObject> feedbacks() {
        return new java.util.ArrayList<JSONObject>(store.feedbacks);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ConfideBackendServer server = new ConfideBackendServer();
        String url = server.start(port);
        System.out.println(url);
        System.out.println("cos.endpoint=" + server.cosEndpoint());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------- exchange

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            String method = ex.getRequestMethod();
            byte[] body = Http.readAll(ex.getRequestBody());
            Map<String, String> query = Http.parseQuery(ex.getRequestURI().getRawQuery());
            if (path.startsWith("v1/")) {
                api(ex, method, Http.decode(path.substring(3)), query, body);
            } else if (path.startsWith("cos/") && (method.equals("POST") || method.equals("PUT"))) {
                cosUpload(ex, path, query, body);
            } else if (path.startsWith("files/") && method.equals("GET")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(Http.decode(path.substring(6)));
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), bytes);
                }
            } else if (path.startsWith("pages/") && method.equals("GET")) {
                sharePage(ex, path);
            } else {
                sendJson(ex, 404, envelope(404, "not found", new JSONObject()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(ex, 500, envelope(500, "服务器错误", new JSONObject()));
            } catch (JSONException ignored) {
                ex.close();
            }
        }
    }

    private void api(HttpExchange ex, String method, String path, Map<String, String> query, byte[] raw)
            throws IOException, JSONException {
        Map<String, String> headers = new HashMap<String, String>();
        for (String h : ex.getRequestHeaders().keySet()) {
            headers.put(h.toLowerCase(), ex.getRequestHeaders().getFirst(h));
        }
        JSONObject out;
        int status = 200;
        try {
            Http.Req r = new Http.Req(method, path, query, headers, Http.parseBody(raw));
            Http.Handler h = router.find(r);
            if (h == null) {
                throw new Http.ApiError(404, "接口不存在: " + method + " " + path, 404);
            }
            synchronized (this) {
                authenticate(r, path);
                Object data = h.handle(r);
                if (data instanceof Http.TopLevel) {
                    out = envelope(0, "ok", ((Http.TopLevel) data).data);
                    JSONObject extra = ((Http.TopLevel) data).extra;
                    for (java.util.Iterator<String> it = extra.keys(); it.hasNext();) {
                        String k = it.next();
                        out.put(k, extra.get(k));
                    }
                } else {
                    out = envelope(0, "ok", data);
                }
            }
        } catch (Http.ApiError e) {
            status = e.http;
            out = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = error(500, "服务器错误");
        }
        sendJson(ex, status, out);
    }

    /** App-Token → user (1006 when present but unknown or expired; relogin checks its own token). */
    private void authenticate(Http.Req r, String path) throws Http.ApiError {
        String token = r.headers.get("app-token");
        String uuid = r.headers.get("app-uuid");
        r.uuid = uuid == null ? "" : uuid;
        if (token == null || token.length() == 0 || path.equals("session/relogin")) {
            return;
        }
        Store.Session s = store.sessions.get(token);
        if (s == null || s.expires < System.currentTimeMillis()) {
            throw new Http.ApiError(Codes.TOKEN_EXPIRED, "身份已过期，请重新登录");
        }
        r.user = store.users.get(s.userId);
    }

    private static JSONObject envelope(int code, String msg, Object data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg == null ? "" : msg)
                .put("data", data == null ? new JSONObject() : data);
    }

    /** A business error's envelope: {code, msg, data:{msg}}. */
    private static JSONObject error(int code, String msg) throws JSONException {
        return envelope(code, msg, new JSONObject().put("msg", msg));
    }

    // ---------------------------------------------------------------------------------- files

    /** POST/PUT base + "cos/<bucket>/<filename>?sign=<sign>": keep the bytes, answer the URL. */
    private void cosUpload(HttpExchange ex, String path, Map<String, String> query, byte[] body)
            throws IOException, JSONException {
        String[] parts = path.split("/", 3);
        String filename = parts.length < 3 ? "" : Http.decode(parts[2]).replaceAll("^/+", "");
        String sign = query.get("sign");
        JSONObject out;
        synchronized (this) {
            if (sign == null || !filename.equals(store.signs.get(sign))) {
                out = error(Codes.BAD_SIGN, "签名无效");
            } else {
                store.signs.remove(sign);
                files.put(filename, fileBytes(ex, body));
                out = envelope(0, "", new JSONObject().put("url", base + "files/" + filename));
            }
        }
        sendJson(ex, 200, out);
    }

    /** The raw body, or the first part's content of a multipart/form-data body. */
    private static byte[] fileBytes(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) {
            return body;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) {
            return body;
        }
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpeg") || p.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    /** The small images the seeds point at (random backgrounds and covers, module icons). */
    private void seedImages() throws IOException {
        Color[] colors = {new Color(0x8E7CC3), new Color(0x6FA8DC), new Color(0xF6B26B), new Color(0x93C47D),
            new Color(0xE06666)};
        for (int i = 0; i < colors.length; i++) {
            files.put("random/bg" + (i + 1) + ".png", png(colors[i], 96, 64));
            files.put("random/cover" + (i + 1) + ".png", png(colors[colors.length - 1 - i], 96, 96));
            files.put("modules/" + (i + 1) + ".png", png(colors[i].darker(), 48, 48));
        }
    }

    private static byte[] png(Color color, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(color.brighter());
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The share pages (pageUrl): pages/{confide|record|live|wall}/{id}. */
    private void sharePage(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        String title = null;
        String text = "";
        synchronized (this) {
            try {
                int id = Integer.parseInt(p.length > 2 ? p[2] : "");
                Store.Topic t = p[1].equals("confide") ? store.confides.get(id)
                        : p[1].equals("record") ? store.records.get(id) : p[1].equals("wall") ? store.walls.get(id) : null;
                if (t != null && !t.deleted) {
                    title = t.title;
                    text = t instanceof Store.Post ? ((Store.Post) t).content : "";
                } else if (p[1].equals("ad")) {
                    title = "一路倾诉";
                    text = "倾诉你的心事";
                } else if (p[1].equals("live") && store.rooms.containsKey(id)) {
                    title = store.rooms.get(id).title;
                    text = store.rooms.get(id).trailer;
                }
            } catch (NumberFormatException ignored) {
                title = null;
            }
        }
        if (title == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
