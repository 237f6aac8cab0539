// Stand-in for the app's own server, which cannot be had: serves the routes of network/API.java that the jobs
// call, with the parameters API.java sends, in BaseResponse's shape ({code, msg, data}). Its state lives in memory,
// seeded at start from seed.json beside this file; every answer is computed from that state and the request.
package com.jalberia.eyb.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** A route's work: the reply's data, or a Fail for an error code. */
    public interface Route {
        Object handle(Req req);
    }

    /** An error answer: {code, msg} with no data, or an answer with another code than 200 and data. */
    public static class Fail extends RuntimeException {
        public final int code;
        public Object data;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query and form parameters, and the member its token names. */
    public class Req {
        public final Map<String, String> params;

        Req(Map<String, String> params) {
            this.params = params;
        }

        public String s(String name) {
            return params.get(name);
        }

        public String need(String name, String msg) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(500, msg);
            return v;
        }

        public int i(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() || v.equals("null") ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return (int) Double.parseDouble(v.trim());
            }
        }

        /** The member that the token parameter names; code 401 when it names none. */
        public JSONObject me() {
            Integer id = tokens.get(s("token"));
            if (id == null) throw new Fail(401, "登录已失效，请重新登录");
            return byId("members", id);
        }
    }

    public JSONObject db;
    /** The MQTT broker the app listens to for new listings (set by whoever started one). */
    public String mqttUrl;
    /** The SMS codes the server "sent", by phone number: a test reads them as a user reads the SMS. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        Routes.register(this);
    }

    /** Back to the seed data: no tokens issued, no codes sent. */
    public synchronized void reset() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        tokens.clear();
        smsCodes.clear();
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Route route) {
        routes.put("/api/" + path, route);
    }

    /** Issues a new token for a member. */
    public String login(JSONObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.getIntValue("id"));
        member.put("token", token);
        return token;
    }

    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    public JSONObject byId(String table, int id) {
        for (Object o : table(table)) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        return null;
    }

    public JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(((JSONObject) o).get(key)))) return (JSONObject) o;
        }
        return null;
    }

    /** Adds a row with the next free id. */
    public JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (Object o : table(table)) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    /** One page of rows, by the page (from 1) and rows parameters, in the paged models' shape. */
    public JSONObject page(List<?> all, Req req) {
        int page = Math.max(1, req.i("page", 1));
        int rows = Math.max(1, req.i("rows", 10));
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        int total = (all.size() + rows - 1) / rows;
        JSONObject p = new JSONObject();
        p.put("list", new JSONArray(all.subList(from, to).stream().map(o -> (Object) o).collect(java.util.stream.Collectors.toList())));
        p.put("pageNumber", page);
        p.put("pageSize", rows);
        p.put("totalRow", all.size());
        p.put("totalPage", total);
        p.put("firstPage", page == 1);
        p.put("lastPage", page >= total);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(body.toString(StandardCharsets.UTF_8), params);
        }
        Object reply = new JSONObject();
        Route route = routes.get(ex.getRequestURI().getPath());
        java.util.function.Function<Map<String, String>, Object> raw = rawRoutes.get(ex.getRequestURI().getPath());
        if (raw != null) {
            synchronized (this) {
                reply = raw.apply(params);
            }
        } else if (route == null) {
            ((JSONObject) reply).put("code", 404);
            ((JSONObject) reply).put("msg", "没有这个接口 " + ex.getRequestURI().getPath());
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = route.handle(new Req(params));
                }
                ((JSONObject) reply).put("code", 200);
                ((JSONObject) reply).put("msg", "成功");
                ((JSONObject) reply).put("data", data);
            } catch (Fail f) {
                ((JSONObject) reply).put("code", f.code);
                ((JSONObject) reply).put("msg", f.getMessage());
                if (f.data != null) ((JSONObject) reply).put("data", f.data);
            }
        }
        byte[] out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated field (an array parameter such as topicIds) arrives as one comma-separated value
            into.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }

    /** Serves a path (and the paths below it) with a handler of its own, for answers not in BaseResponse's shape. */
    public void onRaw(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }

    private final Map<String, java.util.function.Function<Map<String, String>, Object>> rawRoutes = new HashMap<>();

    /** A route of an outside service at its own path (not under api/), answering its bare JSON. */
    public void raw(String path, java.util.function.Function<Map<String, String>, Object> route) {
        rawRoutes.put(path, route);
    }

    /** Runs a route in-process with the given parameters, as the app would call it (a test's starting state). */
    public synchronized Object call(String path, String... params) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) p.put(params[i], params[i + 1]);
        return routes.get("/api/" + path).handle(new Req(p));
    }

    /** Publishes a new item's detail on trade_prod, the topic the app listens to for new listings. */
    public void publishTrade(JSONObject detail) {
        if (mqttUrl == null) return;
        JSONObject message = new JSONObject();
        message.put("data", detail);
        try {
            org.eclipse.paho.client.mqttv3.MqttClient client = new org.eclipse.paho.client.mqttv3.MqttClient(mqttUrl,
                    "stub-" + UUID.randomUUID(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
            client.connect();
            client.publish("trade_prod", message.toJSONString().getBytes(StandardCharsets.UTF_8), 0, false);
            client.disconnect();
            client.close();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new IllegalStateException("cannot publish on " + mqttUrl, e);
        }
    }
}
