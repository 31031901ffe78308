// Stub of the ERP web service for local runs and tests: the HTTP transport. POST (any path,
// canonically /MobileServices.ashx) carries the form fields type, style, section, key, value,
// tagmap, tagset; GET /update.xml answers the update check. Business errors are HTTP 200.
package server;

import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.util.SealineJson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int DEFAULT_PORT = 19080;

    /** One request: answers a DataSet, a String or an Integer. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** The decoded form of one request; tagmap keys that are absent, "" or "null" read as "". */
    static final class Req {
        final Map<String, String> form;
        final int type;
        final String section, key, value;
        final boolean hasMap;
        final JSONObject map;
        final DataSet set;

        Req(Map<String, String> form) throws Exception {
            this.form = form;
            type = Integer.parseInt(form.getOrDefault("type", "0").trim());
            section = form.getOrDefault("section", "");
            key = form.getOrDefault("key", "");
            value = form.get("value");
            hasMap = form.containsKey("tagmap");
            map = hasMap ? new JSONObject(form.get("tagmap")) : new JSONObject();
            set = form.containsKey("tagset") ? SealineJson.jSonToDataSet(form.get("tagset")) : null;
        }

        String get(String k) {
            String v = map.optString(k, "");
            return "null".equals(v) ? "" : v.trim();
        }

        /** An id as text without a decimal part ("15.0" gives "15"). */
        String id(String k) {
            return get(k).split("[.]")[0];
        }

        boolean flag(String k) {
            String v = get(k);
            return "true".equalsIgnoreCase(v) || "1".equals(v) || "是".equals(v);
        }
    }

    final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    StubServer(Store store) {
        this.store = store;
        SystemHandlers.register(this);
        OrderHandlers.register(this);
        ApprovalHandlers.register(this);
        BoardHandlers.register(this);
        ReportHandlers.register(this);
        MoreHandlers.register(this);
        OldHandlers.register(this);
    }

    /** section "报表" with key "*" serves every key of that section without its own handler. */
    void on(String section, String key, Handler h) {
        handlers.put(section + "/" + key, h);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed named by -Dstub.seed. */
    public static StubServer start(int port) throws Exception {
        return start(port, System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    public static StubServer start(int port, String seedPath) throws Exception {
        StubServer s = new StubServer(Store.load(seedPath));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** A copy of a stored list (e.g. 崩溃报告, 问题反馈, 任务单订单), for tests to check what was saved. */
    public JSONArray records(String list) throws Exception {
        synchronized (store) {
            return new JSONArray(store.arr(list).toString());
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        StubServer s = start(port);
        System.out.println("stub ERP service on http://127.0.0.1:" + s.port() + "/MobileServices.ashx");
    }

    private void exchange(HttpExchange ex) {
        try {
            String body;
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                body = ex.getRequestURI().getPath().endsWith("update.xml") ? updateXml() : null;
                if (body == null) {
                    reply(ex, 404, "not found");
                    return;
                }
            } else {
                body = answer(parseForm(ex.getRequestBody()));
            }
            reply(ex, 200, body);
        } catch (Exception e) {
            try {
                reply(ex, 500, String.valueOf(e));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : buf.toString(StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Runs the request against the store (one at a time) and renders the reply for its type. */
    String answer(Map<String, String> form) throws Exception {
        Req r = new Req(form);
        if (r.type >= 500) {
            synchronized (store) {
                JSONObject report = Store.obj("ID", store.nextId("崩溃报告"), "时间", Store.now(), "type", r.type);
                for (Map.Entry<String, String> e : form.entrySet()) Store.put(report, e.getKey(), e.getValue());
                store.add("崩溃报告", report);
            }
            return "OK";
        }
        Object result;
        Handler h = handlers.getOrDefault(r.section + "/" + r.key, handlers.get(r.section + "/*"));
        try {
            synchronized (store) {
                result = h == null ? "未知请求：" + r.section + "/" + r.key : h.handle(r);
            }
        } catch (Exception e) {
            result = "服务器错误：" + e;
        }
        if (r.type == 3) return String.valueOf(result instanceof Integer ? result : 0);
        if (r.type == 1) return result instanceof DataSet ? ((DataSet) result).getName() : String.valueOf(result);
        DataSet ds = result instanceof DataSet ? (DataSet) result : new DataSet(String.valueOf(result));
        return SealineJson.dataSetToJson(ds).toString();
    }

    /** The flat update document SealineUpdate reads: one element per key of the seed's 版本. */
    private String updateXml() {
        JSONObject v;
        synchronized (store) {
            v = store.db.optJSONObject("版本");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
        for (Iterator<String> it = v == null ? new JSONObject().keys() : v.keys(); it.hasNext(); ) {
            String k = it.next();
            String text = v.optString(k).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            xml.append("  <").append(k).append('>').append(text).append("</").append(k).append(">\n");
        }
        return xml.append("</update>\n").toString();
    }
}
