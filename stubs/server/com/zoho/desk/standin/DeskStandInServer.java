// Stand-in for the help-desk server that the portal SDK (com.zoho.desk.asap.api) calls. It is not
// the vendor's server: a small HTTP server on 127.0.0.1 that keeps one portal (its org id, app id
// and help centre), the knowledge base's categories and articles, votes, feedback and visitors'
// tickets in memory, read from a data file, and answers the URLs under portal/api/ that
// ZohoDeskNetworkInterface and ZohoDeskInitNetworkInterface build. Point the SDK at it with the
// "desk_domain" system property (getDomain() of ZohoDeskAPIImpl): http://127.0.0.1:<port>/.
// GET /standin/state shows what it holds.
package com.zoho.desk.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DeskStandInServer {

    private final HttpServer server;
    private final JSONObject portal;
    // Categories by id (roots and children), roots in data-file order.
    private final Map<String, JSONObject> categories = new LinkedHashMap<>();
    private final List<String> rootCategoryIds = new ArrayList<>();
    private final Map<String, String> parentOf = new LinkedHashMap<>();
    private final Map<String, JSONObject> articles = new LinkedHashMap<>();
    final List<JSONObject> feedbacks = new ArrayList<>();
    // Tickets sent from the portal, in the order they came.
    private final List<JSONObject> tickets = new ArrayList<>();

    public DeskStandInServer(int port, File dataFile) throws IOException {
        try {
            portal = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
            JSONArray roots = portal.getJSONArray("categories");
            for (int i = 0; i < roots.length(); i++) {
                addCategory(roots.getJSONObject(i), null, 1);
            }
            JSONArray list = portal.getJSONArray("articles");
            for (int i = 0; i < list.length(); i++) {
                JSONObject article = list.getJSONObject(i);
                // Like and dislike counts are reset to "0" on every start, whatever the data file
                // holds, and votes, feedback and tickets live only in memory, so all of them are
                // lost when the process stops, unlike the real service, which keeps them.
                article.put("likeCount", "0").put("dislikeCount", "0").put("locale", portal.getString("primaryLocale"))
                        .put("permalink", article.getString("id")).put("rootCategoryId", rootOf(article.getString("categoryId")));
                articles.put(article.getString("id"), article);
            }
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataFile, e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the SDK's desk_domain setting takes: the base URL, ending in a slash. */
    public String getDomain() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8097;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/desk-standin-data.json");
        DeskStandInServer standIn = new DeskStandInServer(port, data);
        standIn.start();
        System.out.println("Help-desk stand-in listening on " + standIn.getDomain());
    }

    private void addCategory(JSONObject category, String parentId, int level) throws JSONException {
        String id = category.getString("id");
        JSONArray children = category.optJSONArray("child");
        category.remove("child");
        category.put("level", level).put("locale", portal.getString("primaryLocale")).put("permalink", id)
                .put("visibility", "ALL_USERS");
        categories.put(id, category);
        if (parentId == null) {
            rootCategoryIds.add(id);
        } else {
            parentOf.put(id, parentId);
            category.put("parentCategoryId", parentId);
        }
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                addCategory(children.getJSONObject(i), id, level + 1);
            }
        }
    }

    private String rootOf(String categoryId) {
        String id = categoryId;
        while (parentOf.containsKey(id)) {
            id = parentOf.get(id);
        }
        return id;
    }

    // ---- requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                if (path.equals("/standin/state")) {
                    send(exchange, 200, state());
                    return;
                }
                if (!path.startsWith("/portal/api/")) {
                    send(exchange, 404, error("URL_NOT_FOUND"));
                    return;
                }
                String[] seg = path.substring("/portal/api/".length()).split("/");
                route(exchange, method, seg, query, body);
            }
        } catch (JSONException e) {
            send(exchange, 500, "{\"errorCode\":\"INTERNAL_SERVER_ERROR\"}");
        }
    }

    private void route(HttpExchange exchange, String method, String[] seg, Map<String, String> query, byte[] body)
            throws IOException, JSONException {
        if (seg.length == 3 && seg[0].equals("mobile") && seg[1].equals("asapApp") && method.equals("GET")) {
            // The portal's configuration for a registered app id of the org it names.
            String orgId = exchange.getRequestHeaders().getFirst("orgId");
            if (!seg[2].equals(portal.getString("appId")) || !portal.getString("orgId").equals(orgId)) {
                send(exchange, 422, error("INVALID_DATA"));
                return;
            }
            send(exchange, 200, configuration().toString());
        } else if (seg.length == 2 && seg[0].equals("helpCenters") && method.equals("GET")) {
            if (!seg[1].equals(portal.getString("helpCenterId"))) {
                send(exchange, 404, error("RESOURCE_NOT_FOUND"));
                return;
            }
            // The name "Help centre" and the dislike-feedback preference "HIDE" are fixed here for
            // the help centre, while the real service returns what the portal's settings hold.
            send(exchange, 200, new JSONObject().put("id", seg[1]).put("name", "Help centre")
                    .put("preferences", new JSONObject().put("articleFeedbackFormOnDislike", "HIDE")).toString());
        } else if (seg.length == 1 && seg[0].equals("kbRootCategories") && method.equals("GET")) {
            JSONArray data = new JSONArray();
            for (String id : page(rootCategoryIds, query)) {
                data.put(categoryWithCounts(id, false));
            }
            send(exchange, 200, new JSONObject().put("data", data).toString());
        } else if (seg.length == 3 && seg[0].equals("kbRootCategories") && seg[2].equals("categoryTree") && method.equals("GET")) {
            if (!categories.containsKey(seg[1])) {
                send(exchange, 404, error("RESOURCE_NOT_FOUND"));
                return;
            }
            send(exchange, 200, categoryWithCounts(seg[1], true).toString());
        } else if (seg.length == 1 && seg[0].equals("kbArticles") && method.equals("GET")) {
            String categoryId = query.get("categoryId");
            List<String> ids = new ArrayList<>();
            for (JSONObject article : articles.values()) {
                if (categoryId == null || categoryId.equals(article.getString("categoryId"))) {
                    ids.add(article.getString("id"));
                }
            }
            send(exchange, 200, articleList(page(ids, query)).toString());
        } else if (seg.length == 2 && seg[0].equals("kbArticles") && seg[1].equals("search") && method.equals("GET")) {
            String text = query.getOrDefault("searchStr", "").toLowerCase(Locale.ROOT).trim();
            List<String> ids = new ArrayList<>();
            for (JSONObject article : articles.values()) {
                String words = (article.getString("title") + " " + article.optString("summary") + " "
                        + article.optString("answer")).toLowerCase(Locale.ROOT);
                if (!text.isEmpty() && words.contains(text)) {
                    ids.add(article.getString("id"));
                }
            }
            send(exchange, 200, articleList(page(ids, query)).toString());
        } else if (seg.length == 2 && seg[0].equals("kbArticles") && seg[1].equals("articleByPermalink") && method.equals("GET")) {
            JSONObject article = articles.get(query.getOrDefault("permalink", ""));
            if (article == null) {
                send(exchange, 404, error("RESOURCE_NOT_FOUND"));
                return;
            }
            send(exchange, 200, articleDetail(article).toString());
        } else if (seg.length >= 4 && seg[0].equals("kbArticles") && seg[2].equals("locale")) {
            JSONObject article = articles.get(seg[1]);
            if (article == null) {
                send(exchange, 404, error("RESOURCE_NOT_FOUND"));
                return;
            }
            if (seg.length == 4 && method.equals("GET")) {
                send(exchange, 200, articleDetail(article).toString());
            } else if (seg.length == 5 && method.equals("POST") && (seg[4].equals("like") || seg[4].equals("dislike"))) {
                vote(article, seg[4]);
                send(exchange, 204, null);
            } else if (seg.length == 5 && method.equals("POST") && seg[4].equals("feedbacks")) {
                JSONObject feedback = new JSONObject(new String(body, StandardCharsets.UTF_8));
                feedbacks.add(feedback.put("articleId", seg[1]));
                send(exchange, 200, feedback.toString());
            } else {
                send(exchange, 405, error("METHOD_NOT_ALLOWED"));
            }
        } else if (seg.length == 1 && seg[0].equals("addTickets") && method.equals("POST")) {
            addTicket(exchange, new JSONObject(new String(body, StandardCharsets.UTF_8)));
        } else {
            send(exchange, 404, error("URL_NOT_FOUND"));
        }
    }

    /** A ticket from a visitor who is not signed in: the subject and the contact's email are required. */
    private void addTicket(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
        if (request.optString("subject").trim().isEmpty() || request.optString("email").trim().isEmpty()) {
            send(exchange, 422, error("UNPROCESSABLE_ENTITY"));
            return;
        }
        // Ids and ticket numbers come only from this process's count: the first ticket gets id
        // "t1" and number "101", the second "t2" and "102". Every ticket also opens as "Open" on
        // the "Web" channel, whereas the real service assigns these itself.
        JSONObject ticket = new JSONObject(request.toString())
                .put("id", "t" + (tickets.size() + 1))
                .put("ticketNumber", String.valueOf(101 + tickets.size()))
                .put("status", "Open")
                .put("channel", "Web");
        tickets.add(ticket);
        send(exchange, 200, ticket.toString());
    }

    private JSONObject configuration() throws JSONException {
        // Knowledge Base is the only module offered, for Android clients only, with a fixed
        // department id of "-1"; the real service reports the modules and department configured
        // for the app.
        JSONArray modules = new JSONArray().put(new JSONObject().put("name", "Knowledge Base").put("displayName", "Knowledge Base")
                .put("status", true).put("clients", new JSONArray().put("android")));
        String domain = getDomain().substring(0, getDomain().length() - 1);
        return new JSONObject()
                .put("portalId", portal.getString("portalId"))
                .put("primaryLocale", portal.getString("primaryLocale"))
                .put("deskDomain", domain)
                .put("helpCenterURL", domain + "/portal")
                .put("helpCenterId", portal.getString("helpCenterId"))
                .put("kbRootCategoryIds", new JSONArray(rootCategoryIds))
                .put("asapApp", new JSONObject().put("id", portal.getString("appId")).put("departmentId", "-1").put("modules", modules));
    }

    /** The category with its article and section counts, and with its sub-categories when asked. */
    private JSONObject categoryWithCounts(String id, boolean withChildren) throws JSONException {
        JSONObject category = new JSONObject(categories.get(id).toString());
        int direct = 0;
        int all = 0;
        for (JSONObject article : articles.values()) {
            String categoryId = article.getString("categoryId");
            if (categoryId.equals(id)) {
                direct++;
            }
            for (String c = categoryId; c != null; c = parentOf.get(c)) {
                if (c.equals(id)) {
                    all++;
                    break;
                }
            }
        }
        JSONArray child = new JSONArray();
        for (Map.Entry<String, String> entry : parentOf.entrySet()) {
            if (entry.getValue().equals(id)) {
                child.put(withChildren ? categoryWithCounts(entry.getKey(), true) : new JSONObject().put("id", entry.getKey()));
            }
        }
        category.put("articlesCount", String.valueOf(direct)).put("allArticleCount", String.valueOf(all))
                .put("sectionsCount", String.valueOf(child.length())).put("rootCategoryId", rootOf(id));
        if (withChildren) {
            category.put("child", child);
        }
        return category;
    }

    private JSONObject articleList(List<String> ids) throws JSONException {
        JSONArray data = new JSONArray();
        for (String id : ids) {
            JSONObject article = new JSONObject(articles.get(id).toString());
            article.remove("answer");
            data.put(article);
        }
        return new JSONObject().put("data", data);
    }

    private JSONObject articleDetail(JSONObject article) throws JSONException {
        JSONObject detail = new JSONObject(article.toString());
        JSONObject category = categories.get(article.getString("categoryId"));
        detail.put("category", new JSONObject().put("id", category.getString("id")).put("name", category.getString("name")));
        return detail;
    }

    /** One vote for the portal's user: a second vote of the other kind moves it. */
    private void vote(JSONObject article, String kind) throws JSONException {
        String previous = article.optString("myVote", "");
        if (previous.equals(kind)) {
            return;
        }
        if (!previous.isEmpty()) {
            String key = previous + "Count";
            article.put(key, String.valueOf(Integer.parseInt(article.getString(key)) - 1));
        }
        String key = kind + "Count";
        article.put(key, String.valueOf(Integer.parseInt(article.getString(key)) + 1));
        article.put("myVote", kind);
    }

    private static List<String> page(List<String> ids, Map<String, String> query) {
        // "from" counts from 1, as the SDK sends it.
        int from = Math.max(1, parseInt(query.get("from"), 1));
        int limit = parseInt(query.get("limit"), 50);
        int start = Math.min(ids.size(), from - 1);
        return ids.subList(start, Math.min(ids.size(), start + Math.max(0, limit)));
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String state() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject article : articles.values()) {
            list.put(new JSONObject().put("id", article.getString("id")).put("likeCount", article.getString("likeCount"))
                    .put("dislikeCount", article.getString("dislikeCount")));
        }
        return new JSONObject().put("categories", new JSONArray(categories.keySet())).put("articles", list)
                .put("feedbacks", new JSONArray(feedbacks)).put("tickets", new JSONArray(tickets)).toString();
    }

    private static String error(String code) {
        return "{\"errorCode\":\"" + code + "\",\"message\":\"" + code + "\"}";
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
