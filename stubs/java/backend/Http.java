// Part of the stand-in for the app's backend HTTP API (see ConfideBackendServer): not the real server.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plumbing of the backend stand-in (see ConfideBackendServer): the parsed request, the error a
 * handler throws, and a small router from method + path pattern ("users/{id}/fans") to a handler.
 */
final class Http {
    private Http() {
    }

    /** A handler returns the envelope's data (a JSONObject, a JSONArray or a map object). */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: answered as {code, msg, data:{msg}} with HTTP status {@code http}. */
    static final class ApiError extends Exception {
        final int code;
        final int http;

        ApiError(int code, String msg) {
            this(code, msg, 200);
        }

        ApiError(int code, String msg, int http) {
            super(msg);
            this.code = code;
            this.http = http;
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> headers;
        final JSONObject body;
        Map<String, String> params = new HashMap<String, String>();
        /** The logged-in user (App-Token), or null. */
        Store.User user;
        /** The App-UUID header ("" when absent). */
        String uuid;

        Req(String method, String path, Map<String, String> query, Map<String, String> headers, JSONObject body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The logged-in user; a guest or a stranger gets "请先登录". */
        Store.User me() throws ApiError {
            if (user == null) {
                throw new ApiError(Codes.LOGIN_REQUIRED, "请先登录");
            }
            return user;
        }

        /** The logged-in user, who must be the {name} of the path (users/{uid}/...). */
        Store.User self(String name) throws ApiError {
            Store.User me = me();
            if (pathInt(name) != me.id) {
                throw new ApiError(Codes.FORBIDDEN, "无权操作");
            }
            return me;
        }

        int pathInt(String name) throws ApiError {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(Codes.NOT_FOUND, "参数错误");
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        int qInt(String name, int def) {
            try {
                return Integer.parseInt(q(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long qLong(String name, long def) {
            try {
                return Long.parseLong(q(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double qDouble(String name, double def) {
            try {
                return Double.parseDouble(q(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String name) {
            return query.containsKey(name) && query.get(name).length() > 0;
        }

        String str(String key) {
            return body.optString(key, "");
        }

        String need(String key) throws ApiError {
            String v = body.optString(key, "").trim();
            if (v.length() == 0) {
                throw new ApiError(Codes.BAD_PARAM, "缺少参数 " + key);
            }
            return v;
        }
    }

    /** A handler's answer that also carries keys at the top level, next to code, msg and data. */
    static final class TopLevel {
        final Object data;
        final JSONObject extra;

        TopLevel(Object data, JSONObject extra) {
            this.data = data;
            this.extra = extra;
        }
    }

    /** Routes: the match with the fewest path parameters wins, so "users/mobiles" beats "users/{id}". */
    static final class Router {
        private static final class Route {
            final String method;
            final String[] segs;
            final Handler handler;

            Route(String method, String pattern, Handler handler) {
                this.method = method;
                this.segs = pattern.split("/");
                this.handler = handler;
            }
        }

        private final List<Route> routes = new ArrayList<Route>();

        void add(String method, String pattern, Handler handler) {
            routes.add(new Route(method, pattern, handler));
        }

        /** Finds the handler and fills r.params; null when no route matches. */
        Handler find(Req r) {
            String[] segs = r.path.split("/");
            Route best = null;
            Map<String, String> bestParams = null;
            for (Route route : routes) {
                if (!route.method.equals(r.method) || route.segs.length != segs.length) {
                    continue;
                }
                Map<String, String> params = new HashMap<String, String>();
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++) {
                    String s = route.segs[i];
                    if (s.startsWith("{")) {
                        params.put(s.substring(1, s.length() - 1), segs[i]);
                    } else {
                        ok = s.equals(segs[i]);
                    }
                }
                if (ok && (best == null || params.size() < bestParams.size())) {
                    best = route;
                    bestParams = params;
                }
            }
            if (best == null) {
                return null;
            }
            r.params = bestParams;
            return best.handler;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null || raw.length() == 0) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static JSONObject parseBody(byte[] bytes) throws ApiError {
        String text = new String(bytes, java.nio.charset.StandardCharsets.UTF_8).trim();
        if (text.length() == 0) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new ApiError(Codes.BAD_PARAM, "请求体不是JSON对象", 400);
        }
    }
}
