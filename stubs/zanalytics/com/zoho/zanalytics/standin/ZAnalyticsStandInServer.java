/*
 * STAND-IN SERVER (not part of the app): a small local replacement of the ZAnalytics collector
 * (api/janalytic/...), written from what the SDK's request builders (ApiEngine, ApiBuilder, LPThread)
 * send and what its response handling (Validator.isSuccessfulResponse, the "data" reads) expects.
 * It runs on 127.0.0.1 and is reached through the app's settings (res/values/values_zanalytics.xml,
 * zanal_config_baseurl). It registers devices (by their uuid header) and users (by their mam
 * header), refuses updates for devices it doesn't know and paths it doesn't serve, and keeps every
 * call it receives (with the posted JSON) in `received`, counting the events, screens and sessions,
 * so tests can see what reached it. JAnalytics (com.zoho.janalytics) posts its v2 calls here too,
 * through its setting janal_config_baseurl.
 */
package com.zoho.zanalytics.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZAnalyticsStandInServer {

    /**
     * One call that reached the collector: kind is the path after api/janalytic/v3/ (or the whole
     * path after api/janalytic/ for other versions), body the raw request body.
     */
    public static class Received {
        public final String kind;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Received(String kind, Map<String, String> query, Map<String, String> headers, String body) {
            this.kind = kind;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    public final List<Received> received = new CopyOnWriteArrayList<>();
    public final AtomicInteger events = new AtomicInteger();
    public final AtomicInteger screens = new AtomicInteger();
    public final AtomicInteger sessions = new AtomicInteger();

    private final int port;
    private final AtomicInteger devices = new AtomicInteger();
    private final AtomicInteger users = new AtomicInteger();
    private final AtomicInteger feeds = new AtomicInteger();
    private final Map<String, String> devicesByUuid = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String> usersByMam = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;

    public ZAnalyticsStandInServer(int port) {
        this.port = port;
    }

    public ZAnalyticsStandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Calls of one kind, in the order they arrived. */
    public List<Received> receivedOf(String kind) {
        List<Received> list = new java.util.ArrayList<>();
        for (Received r : received) {
            if (r.kind.equals(kind)) {
                list.add(r);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String body = read(exchange.getRequestBody());
        String kind = path.replaceFirst("^/api/janalytic/v3/", "").replaceFirst("^/api/janalytic/", "");
        received.add(new Received(kind, query, headers, body));

        Object data = "success";
        String deviceId = query.get("deviceid");
        switch (kind) {
            case "regdevice": {
                // A device is known by the uuid header it sends; registering it again gives the
                // same id.
                String uuid = headers.get("uuid");
                if (uuid == null || uuid.isEmpty()) {
                    respond(exchange, 400, failure(4000, "no device uuid"));
                    return;
                }
                String id = devicesByUuid.get(uuid);
                if (id == null) {
                    id = "device-" + devices.incrementAndGet();
                    devicesByUuid.put(uuid, id);
                }
                data = id;
                break;
            }
            case "updatedevice":
                if (!devicesByUuid.containsValue(deviceId)) {
                    respond(exchange, 400, failure(4001, "unknown device " + deviceId));
                    return;
                }
                data = deviceId;
                break;
            case "reguser": {
                // A user is known by the mam header (the user's email) on a registered device;
                // registering them again gives the same id.
                if (deviceId != null && !devicesByUuid.containsValue(deviceId)) {
                    respond(exchange, 400, failure(4001, "unknown device " + deviceId));
                    return;
                }
                String mam = headers.get("mam");
                String key = mam == null ? "" : mam;
                String id = usersByMam.get(key);
                if (id == null) {
                    id = "user-" + users.incrementAndGet();
                    usersByMam.put(key, id);
                }
                data = id;
                break;
            }
            case "addfeedback":
                data = "feed-" + feeds.incrementAndGet();
                break;
            case "addevents":
            case "v2/addevents":
                events.addAndGet(count(body, "events"));
                break;
            case "addscreens":
            case "v2/addscreenviews":
                screens.addAndGet(count(body, "screenviews"));
                break;
            case "addsessions":
            case "v2/addsessions":
                sessions.addAndGet(count(body, "sessions"));
                break;
            case "apiconfig/get":
                respond(exchange, 200, new JSONArray().toString());
                return;
            case "rateus/getorcriteria":
                data = json("criteria", new JSONArray());
                break;
            case "addapis":
            case "addandroidcrash":
            case "addandroidnonfatal":
            case "setoptinoptout":
            case "unreguser":
            case "rateus/new/popup/action":
            case "remoteconfig/getapi":
            case "attachment":
            case "v2/addapistats":
            case "v2/addandroidcrashreport":
            case "v2/addandroidnonfatal":
                // Stored in `received`; the collector accepts them.
                break;
            default:
                respond(exchange, 404, failure(4004, "no such API: " + path));
                return;
        }
        respond(exchange, 200, answer(data));
    }

    private static String answer(Object data) throws IOException {
        try {
            return new JSONObject().put("status", 2000).put("data", data).toString();
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static String failure(int status, String message) throws IOException {
        try {
            return new JSONObject().put("status", status).put("message", message).toString();
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject json(String key, Object value) throws IOException {
        try {
            return new JSONObject().put(key, value);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static int count(String body, String key) {
        try {
            JSONArray array = new JSONObject(body).optJSONArray(key);
            return array == null ? 0 : array.length();
        } catch (Exception e) {
            return 0;
        }
    }

    private static void respond(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(key, value);
            } catch (Exception ignored) {
            }
        }
        return query;
    }

    /** Runs the collector beside the app: ZAnalyticsStandInServer [port] (default 8798). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8798;
        new ZAnalyticsStandInServer(port).start();
        System.out.println("ZAnalytics stand-in collector on http://127.0.0.1:" + port);
    }
}
