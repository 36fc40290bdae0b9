// Stand-in for the app server, for the app's start and the framework's tests. It is not the
// vendor's server: a small HTTP server on 127.0.0.1 that keeps one user, one workspace, one
// application (sections, forms, reports) and the records, notifications, favourites and push
// registrations in memory, and answers the URLs the framework builds (see ZCURL / ZCURLNew and the
// *API classes). Point the framework at it with ZOHOCreator.prefix = "http" and
// ZOHOCreator.setDefaultCreatorDomain("127.0.0.1:<port>"). GET /standin/state shows what it holds.
// Requests without an OAuth token are refused (401); paths of another owner or app answer "No application".
package com.zoho.creator.framework.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CreatorStandInServer {

    public static final String OWNER = "jane";
    public static final String APP = "orders";

    private HttpServer server;
    private int nextRecordId = 1000;
    private int nextFileId = 1;
    private byte[] lastBody = new byte[0];

    // What the stand-in holds.
    final JSONObject user = new JSONObject();
    final JSONArray workspaces = new JSONArray();
    final JSONObject application = new JSONObject();
    final JSONArray sections = new JSONArray();
    final JSONArray spaces = new JSONArray();
    final JSONObject relatedViews = new JSONObject();                     // related view id -> {report, lookup_field}                             // app menu: {id, link_name, display_name, section_links}
    final Map<String, JSONObject> forms = new LinkedHashMap<>();          // form link name -> meta
    final Map<String, String> reportForms = new LinkedHashMap<>();        // report link name -> form link name
    final Map<String, JSONObject> reportMeta = new LinkedHashMap<>();     // report link name -> its meta (type, layouts, actions, ...)
    final Map<String, List<JSONObject>> records = new LinkedHashMap<>();  // form link name -> records
    final JSONArray notifications = new JSONArray();
    final List<String> countedNotifications = new ArrayList<>();          // ids of the notifications held when the count was last reset
    final List<String> favourites = new ArrayList<>();
    final List<JSONObject> pushRegistrations = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();       // file path -> name as uploaded
    final List<String> installIds = new ArrayList<>();
    final JSONObject notificationPreference = new JSONObject();
    final Map<String, List<JSONObject>> comments = new LinkedHashMap<>(); // record id -> its comments, oldest first
    final Map<String, List<JSONObject>> drafts = new LinkedHashMap<>();   // form link name -> drafts: {draft_id, modified_date, data}
    private long nextDraftId = 1;
    final JSONArray approvals = new JSONArray();
    final Map<String, JSONObject> connections = new LinkedHashMap<>();  // connection link name -> {link_name, display_name, service_name, is_connected}
    final Map<String, JSONObject> dataSources = new LinkedHashMap<>();  // data source link name -> its "datasource" object
    final JSONObject checkout = new JSONObject();                        // the app's checkout connection (with its organisation)
    final JSONArray paymentGateways = new JSONArray();                   // the checkout's gateways: {link_name, display_name, is_configured}
    final Map<String, JSONObject> pages = new LinkedHashMap<>();         // page link name -> {html} or {zml}
    final Map<String, JSONObject> createdApps = new LinkedHashMap<>();   // app link name -> {app_info, sections} of apps made from a description
    final Map<String, JSONObject> conversations = new LinkedHashMap<>(); // chat agent conversation id -> {id, chat, title, created_by, created_date, messages}
    final JSONArray audits = new JSONArray();                            // print and export entries of reports: {report, actiontype, filetype, record_count}
    final JSONArray workspaceApplications = new JSONArray();             // the applications of the user's other workspaces (each names its workspace_name)

    public CreatorStandInServer(int port) throws IOException {
        this(port, null);
    }

    /**
     * A stand-in holding what the data file says (a JSON object with user, workspaces, application, sections,
     * forms, reportForms, records, notifications, approvals and optionally notificationPreference and files (path -> text, or
     * "base64:" and the file's bytes in Base64)), or the built-in example when there is no file.
     */
    public CreatorStandInServer(int port, java.io.File dataFile) throws IOException {
        if (dataFile != null && dataFile.isFile()) {
            load(new String(java.nio.file.Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        } else {
            seed();
        }
        // AR models as the AR viewer downloads them (a record's AR field, a page's AR viewer): a zip holding
        // the model's scene (a binary glTF file).
        for (String model : new String[] {"pump_model", "chair_model"}) {
            files.put(model, zipOf("scene.glb", "glTF\u0002\u0000\u0000\u0000".getBytes(StandardCharsets.ISO_8859_1)));
            fileNames.put(model, model + ".zip");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        this.port = server.getAddress().getPort();
    }

    /** Starts answering; after a stop, answers again at the same address with what it held (a server back up). */
    public synchronized void start() {
        if (stopped) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            server.createContext("/", this::handle);
            stopped = false;
        }
        server.start();
    }

    private boolean stopped;
    private final int port;

    /**
     * Stops answering (a second call does nothing). The server is stopped outside the lock: its stop waits for the
     * request it is answering, which may be waiting for the lock.
     */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            if (stopped) return;
            stopped = true;
            running = server;
        }
        running.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The server domain to give the framework: host and port. */
    public String getDomain() {
        return "127.0.0.1:" + getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        CreatorStandInServer standIn = new CreatorStandInServer(port, args.length > 1 ? new java.io.File(args[1]) : null);
        standIn.start();
        System.out.println("App server stand-in listening on http://" + standIn.getDomain());
    }

    // ---- seed data

    private void seed() {
        try {
            user.put("zuid", "5001").put("display_name", "Jane").put("full_name", "Jane Doe")
                    .put("email_id", "jane@example.test").put("locale_info", "en_US");
            workspaces.put(new JSONObject().put("id", "w1").put("name", OWNER).put("my_workspace", true).put("isdefault", true)
                    .put("create_app_permissions", new JSONObject().put("create_with_zia", true).put("gallery_app", true))
                    .put("plan_details", new JSONObject().put("is_free_plan", false).put("is_app_limit_reached", false)));
            application.put("application_id", "a1").put("link_name", APP).put("application_name", "Orders")
                    .put("workspace_name", OWNER).put("workspace_id", "w1").put("created_by", OWNER)
                    .put("date_format", "dd-MMM-yyyy").put("time_zone", "UTC").put("is_owner", true)
                    .put("is_app_menu_enabled", false);
            JSONObject orderForm = new JSONObject().put("link_name", "Order").put("display_name", "Order").put("allow_drafts", true)
                    .put("fields", new JSONArray()
                            .put(field("Customer", "Customer", 1).put("is_mandatory", true).put("max_char", 40).put("is_unique", true))
                            .put(field("Quantity", "Quantity", 15).put("max_char", 10))
                            .put(field("Status", "Status", 12).put("choices", new JSONArray()
                                    .put(new JSONObject().put("key", "Open").put("value", "Open"))
                                    .put(new JSONObject().put("key", "Closed").put("value", "Closed"))))
                            .put(field("Email", "Email", 4).put("max_char", 100))
                            .put(field("Attachment", "Attachment", 19)))
                    .put("buttons", new JSONArray()
                            .put(new JSONObject().put("link_name", "submit").put("display_name", "Submit").put("type", 62))
                            .put(new JSONObject().put("link_name", "reset").put("display_name", "Reset").put("type", 63)));
            forms.put("Order", orderForm);
            reportForms.put("All_Orders", "Order");
            List<JSONObject> orderRecords = new ArrayList<>();
            orderRecords.add(new JSONObject().put("ID", "101").put("Customer", "Acme").put("Quantity", "3").put("Status", "Open"));
            orderRecords.add(new JSONObject().put("ID", "102").put("Customer", "Globex").put("Quantity", "7").put("Status", "Closed"));
            orderRecords.add(new JSONObject().put("ID", "103").put("Customer", "Initech").put("Quantity", "1").put("Status", "Open"));
            records.put("Order", orderRecords);
            sections.put(new JSONObject().put("section_id", "s1").put("link_name", "Orders").put("display_name", "Orders")
                    .put("components", new JSONArray()
                            .put(new JSONObject().put("component_id", "c1").put("link_name", "Order")
                                    .put("display_name", "Order").put("type", 1))
                            .put(new JSONObject().put("component_id", "c2").put("link_name", "All_Orders")
                                    .put("display_name", "All Orders").put("type", 2).put("report_type", 1))));
            notifications.put(notification("n1", 1, "Jane mentioned you", false));
            notifications.put(notification("n2", 2, "Order 101 waits for your approval", true));
            notificationPreference.put("record_mentions", true).put("approval_workflow", true).put("blueprint", true);
            approvals.put(new JSONObject().put("record_id", "101").put("form_link_name", "Order")
                    .put("approval_request_id", "ap1").put("status", "pending").put("submitted_time", "09:30:00"));
            connections.put("gmail", new JSONObject().put("link_name", "gmail").put("display_name", "Gmail")
                    .put("service_name", "Gmail").put("is_connected", false));
            dataSources.put("gmail_leads", new JSONObject().put("link_name", "gmail_leads").put("display_name", "Gmail Leads")
                    .put("connection", new JSONObject().put("link_name", "gmail")).put("module", new JSONObject().put("link_name", "leads"))
                    .put("module_api_link_name", "Leads").put("has_config_params", true).put("show_sync", true).put("is_enabled", true)
                    .put("state", 0).put("config_params", new JSONArray().put(new JSONObject().put("config_field_identifier_value", "inbox")
                            .put("config_field_display_name", "Mail folder").put("config_field_link_name", "folder").put("config_field_display_value", "Inbox")))
                    .put("sync_details", new JSONObject().put("result", 1).put("in_progress", false).put("synced_user", "Jane")
                            .put("synced_time", "13-Dec-2026 10:00:00")));
            copy(new JSONObject().put("link_name", "zohocheckout").put("display_name", "Zoho Checkout").put("service_name", "Zoho Checkout")
                    .put("is_connected", true).put("auth_name", "Jane's Store").put("authorized_time", "12-Dec-2026 09:30:00"), checkout);
            paymentGateways.put(new JSONObject().put("link_name", "stripe").put("display_name", "Stripe").put("is_configured", true));
            paymentGateways.put(new JSONObject().put("link_name", "razorpay").put("display_name", "Razorpay"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] zipOf(String entryName, byte[] content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(entryName));
            zip.write(content);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Takes what the stand-in holds from a data file (the shape {@link #data()} writes). */
    private void load(String json) throws IOException {
        try {
            JSONObject data = new JSONObject(json);
            copy(data.getJSONObject("user"), user);
            copy(data.getJSONObject("application"), application);
            JSONArray list = data.getJSONArray("workspaces");
            for (int i = 0; i < list.length(); i++) workspaces.put(list.get(i));
            list = data.getJSONArray("sections");
            for (int i = 0; i < list.length(); i++) sections.put(list.get(i));
            if (data.has("relatedViews")) copy(data.getJSONObject("relatedViews"), relatedViews);
            list = data.optJSONArray("spaces");
            for (int i = 0; list != null && i < list.length(); i++) spaces.put(list.get(i));
            list = data.optJSONArray("notifications");
            for (int i = 0; list != null && i < list.length(); i++) notifications.put(list.get(i));
            JSONObject preference = data.optJSONObject("notificationPreference");
            if (preference != null) copy(preference, notificationPreference);
            JSONObject filesJson = data.optJSONObject("files");
            for (Iterator<String> it = filesJson == null ? null : filesJson.keys(); it != null && it.hasNext(); ) {
                String path = it.next();
                String content = filesJson.getString(path);
                files.put(path, content.startsWith("base64:") ? java.util.Base64.getDecoder().decode(content.substring(7))
                        : content.getBytes(StandardCharsets.UTF_8));
                fileNames.put(path, path.substring(path.lastIndexOf('/') + 1));
            }
            list = data.optJSONArray("approvals");
            for (int i = 0; list != null && i < list.length(); i++) approvals.put(list.get(i));
            list = data.optJSONArray("connections");
            for (int i = 0; list != null && i < list.length(); i++) connections.put(list.getJSONObject(i).getString("link_name"), list.getJSONObject(i));
            if (data.has("checkout")) copy(data.getJSONObject("checkout"), checkout);
            list = data.optJSONArray("paymentGateways");
            for (int i = 0; list != null && i < list.length(); i++) paymentGateways.put(list.get(i));
            list = data.optJSONArray("workspaceApplications");
            for (int i = 0; list != null && i < list.length(); i++) workspaceApplications.put(list.get(i));
            JSONObject commentsJson = data.optJSONObject("comments");
            for (Iterator<String> it = commentsJson == null ? null : commentsJson.keys(); it != null && it.hasNext(); ) {
                String recordId = it.next();
                List<JSONObject> held = comments.computeIfAbsent(recordId, k -> new ArrayList<>());
                for (int i = 0; i < commentsJson.getJSONArray(recordId).length(); i++) held.add(commentsJson.getJSONArray(recordId).getJSONObject(i));
            }
            JSONObject pagesJson = data.optJSONObject("pages");
            for (Iterator<String> it = pagesJson == null ? null : pagesJson.keys(); it != null && it.hasNext(); ) {
                String linkName = it.next();
                pages.put(linkName, pagesJson.getJSONObject(linkName));
            }
            JSONObject formsJson = data.getJSONObject("forms");
            for (Iterator<String> it = formsJson.keys(); it.hasNext(); ) {
                String linkName = it.next();
                forms.put(linkName, formsJson.getJSONObject(linkName));
            }
            JSONObject reportsJson = data.getJSONObject("reportForms");
            for (Iterator<String> it = reportsJson.keys(); it.hasNext(); ) {
                String linkName = it.next();
                reportForms.put(linkName, reportsJson.getString(linkName));
            }
            JSONObject metaJson = data.optJSONObject("reportMeta");
            for (Iterator<String> it = metaJson == null ? null : metaJson.keys(); it != null && it.hasNext(); ) {
                String linkName = it.next();
                reportMeta.put(linkName, metaJson.getJSONObject(linkName));
            }
            JSONObject recordsJson = data.getJSONObject("records");
            for (Iterator<String> it = recordsJson.keys(); it.hasNext(); ) {
                String formLinkName = it.next();
                JSONArray array = recordsJson.getJSONArray(formLinkName);
                List<JSONObject> formRecords = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject record = array.getJSONObject(i);
                    formRecords.add(record);
                    nextRecordId = Math.max(nextRecordId, Integer.parseInt(record.optString("ID", "0")) + 1);
                }
                records.put(formLinkName, formRecords);
            }
        } catch (JSONException | NumberFormatException e) {
            throw new IOException("Unreadable stand-in data: " + e.getMessage(), e);
        }
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            to.put(key, from.get(key));
        }
    }

    /** What the stand-in holds, in the data file's shape. */
    public synchronized JSONObject data() throws JSONException {
        JSONObject formsJson = new JSONObject();
        for (Map.Entry<String, JSONObject> entry : forms.entrySet()) formsJson.put(entry.getKey(), entry.getValue());
        JSONObject recordsJson = new JSONObject();
        for (Map.Entry<String, List<JSONObject>> entry : records.entrySet()) {
            recordsJson.put(entry.getKey(), new JSONArray(entry.getValue()));
        }
        return new JSONObject().put("user", user).put("workspaces", workspaces).put("application", application)
                .put("sections", sections).put("spaces", spaces).put("relatedViews", relatedViews).put("forms", formsJson).put("reportForms", new JSONObject(reportForms)).put("reportMeta", new JSONObject(reportMeta))
                .put("records", recordsJson).put("notifications", notifications).put("approvals", approvals)
                .put("notificationPreference", notificationPreference).put("files", filesJson())
                .put("checkout", checkout).put("paymentGateways", paymentGateways).put("workspaceApplications", workspaceApplications)
                .put("comments", new JSONObject(comments));
    }

    /** The held files, each as text (path -> content). */
    private JSONObject filesJson() throws JSONException {
        JSONObject filesJson = new JSONObject();
        for (Map.Entry<String, byte[]> entry : files.entrySet()) {
            filesJson.put(entry.getKey(), new String(entry.getValue(), StandardCharsets.UTF_8));
        }
        return filesJson;
    }

    private static JSONObject field(String linkName, String displayName, int type) throws JSONException {
        return new JSONObject().put("link_name", linkName).put("display_name", displayName).put("type", type);
    }

    private static JSONObject notification(String id, int category, String title, boolean isRead) throws JSONException {
        return new JSONObject().put("notification_id", id).put("category", category).put("is_read", isRead)
                .put("notification_time", "").put("notification_content", new JSONObject().put("title", title)
                        .put("message", title));
    }

    // ---- routing

    private interface Route {
        JSONObject answer(HttpExchange exchange, Matcher path, Map<String, String> query, String body) throws Exception;
    }

    private final List<Object[]> routes = new ArrayList<>();

    {
        route("GET", "/api/v2/user", (x, m, q, b) -> ok().put("details", user));
        route("GET", "/api/v2/workspaces", (x, m, q, b) -> ok().put("workspaces", workspaces));
        route("POST", "/api/v2/workspace/([^/]+)/default", (x, m, q, b) -> defaultWorkspace(m.group(1)));
        route("GET", "/api/v2/applications", (x, m, q, b) -> appList(null));
        route("GET", "/api/v2/([^/]+)/applications", (x, m, q, b) -> appList(m.group(1)));
        route("GET", "/api/v2/([^/]+)/([^/]+)/sections", (x, m, q, b) -> createdApps.containsKey(m.group(2)) ? createdApp(m.group(2))
                : ok().put("app_info", application).put("features", features()).put("sections", sections));
        route("GET", "/api/v2/([^/]+)/([^/]+)/info", (x, m, q, b) -> createdApps.containsKey(m.group(2)) ? createdApp(m.group(2))
                : ok().put("app_info", application).put("features", features()));
        route("GET", "/api/v2/([^/]+)/([^/]+)/menu", (x, m, q, b) -> ok().put("app_menu_config", new JSONObject())
                .put("spaces", spaceList()));
        route("GET", "/api/v2/([^/]+)/([^/]+)/space/([^/]+)", (x, m, q, b) -> space(m.group(3)));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/meta", (x, m, q, b) -> withDraftsFlag(m.group(3), formMeta(m.group(3), q.get("ID"))));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/drafts", (x, m, q, b) -> draftList(m.group(3)));
        route("POST", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/drafts", (x, m, q, b) -> saveDraft(m.group(3), null, b));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/drafts/([^/]+)", (x, m, q, b) -> draft(m.group(3), m.group(4)));
        route("PATCH", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/drafts/([^/]+)", (x, m, q, b) -> saveDraft(m.group(3), m.group(4), b));
        route("DELETE", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/drafts/([^/]+)", (x, m, q, b) -> deleteDrafts(m.group(3), m.group(4)));
        route("DELETE", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/drafts", (x, m, q, b) -> deleteDrafts(m.group(3), null));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/field/([^/]+)/options", (x, m, q, b) -> lookupOptions(m.group(3), m.group(4), q));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/field/([^/]+)/displayfields", (x, m, q, b) -> lookupDisplayFields(m.group(3), m.group(4)));
        route("POST", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/field/([^/]+)/onuserinput", (x, m, q, b) -> onUserInput(m.group(3), m.group(4), b));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/field/([^/]+)/ARsets", (x, m, q, b) -> arSets(m.group(3), m.group(4), q.get("ar_set_ids")));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/field/([^/]+)/ARdownload", (x, m, q, b) -> arModel(q.get("filepath")));
        route("POST", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)", (x, m, q, b) -> addRecord(m.group(3), b));
        route("POST", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/([^/]+)/uploadfile", (x, m, q, b) -> upload(x, m.group(3), m.group(4)));
        route("PATCH", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/([^/]+)", (x, m, q, b) -> updateRecord(m.group(3), m.group(4), b));
        route("PATCH", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)", (x, m, q, b) -> updateRecords(m.group(3), b));
        route("DELETE", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/([^/]+)", (x, m, q, b) -> deleteRecords(m.group(3), m.group(4), b));
        route("GET", "/api/v2/([^/]+)/([^/]+)/view/([^/]+)/([^/]+)/comments", (x, m, q, b) -> ok().put("comments", new JSONArray(comments.getOrDefault(m.group(4), new ArrayList<>())))
                .put("commentsdisplay", new JSONObject().put("format", "threadedview").put("hasmorecomments", false)));
        route("POST", "/api/v2/([^/]+)/([^/]+)/view/([^/]+)/([^/]+)/comments", (x, m, q, b) -> addComment(m.group(4), b));
        route("POST", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/audit", (x, m, q, b) -> audit(m.group(3), q));
        route("GET", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/export", (x, m, q, b) -> export(m.group(3), q));
        route("POST", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/record/duplicate", (x, m, q, b) -> duplicateRecords(m.group(3), b));
        route("POST", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/action/([^/]+)/execute", (x, m, q, b) -> customAction(m.group(3), m.group(4), b));
        route("DELETE", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)", (x, m, q, b) -> deleteRecords(m.group(3), null, b));
        route("GET", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)", (x, m, q, b) -> reportRecords(m.group(3), q));
        route("GET", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/recordcount", (x, m, q, b) -> recordCount(m.group(3)));
        route("GET", "/mobileapi/v2/([^/]+)/([^/]+)/report/([^/]+)/showsummary", (x, m, q, b) -> aggregateSummary(m.group(3), q));
        route("GET", "/mobileapi/v2/([^/]+)/([^/]+)/view/([^/]+)/viewrecords", (x, m, q, b) -> reportRecords(m.group(3), q));
        route("POST", "/mobileapi/v2/([^/]+)/([^/]+)/view/([^/]+)/getrelatedrecords", (x, m, q, b) -> relatedRecords(q));
        route("GET", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/allautofilteroptions", (x, m, q, b) -> ok().put("autofilters", reportFilters(m.group(3))));
        route("POST", "/mobileapi/v2/([^/]+)/([^/]+)/view/([^/]+)/viewrecords", (x, m, q, b) -> reportRecords(m.group(3), q));
        route("GET", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/([^/]+)/([^/]+)/download", (x, m, q, b) ->
                download(m.group(3), m.group(4), m.group(5), q.get("filepath")));
        route("GET", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/([^/]+)/filedetails", (x, m, q, b) ->
                fileDetails(m.group(3), m.group(4), q.get("fieldname"), q.get("filepath")));
        route("GET", "/api/v2/([^/]+)/([^/]+)/page/([^/]+)/ARdownload", (x, m, q, b) -> arModel(q.get("filepath")));
        route("GET", "/api/v2/([^/]+)/([^/]+)/report/([^/]+)/([^/]+)/([^/]+)/ARdownload", (x, m, q, b) ->
                find(records.get(reportForms.get(m.group(3))), m.group(4)) == null
                        ? new JSONObject().put("code", 3100).put("message", "No record " + m.group(4)).put("__status", 404)
                        : arModel(q.get("filepath")));
        route("GET", "/api/v2/notifications", (x, m, q, b) -> ok().put("notifications", notificationsFor(q))
                .put("meta", new JSONObject().put("is_saturated", true)));
        route("GET", "/api/v2/notifications/filters", (x, m, q, b) -> ok().put("notified_apps", notifiedApps()));
        route("GET", "/api/v2/notifications/count", (x, m, q, b) -> ok().put("result", new JSONObject().put("count", unreadCount())));
        route("PATCH", "/api/v2/notifications/count", (x, m, q, b) -> resetCount());
        route("POST", "/api/v2/notifications/readall", (x, m, q, b) -> markAllRead());
        route("PATCH", "/api/v2/notifications/readall", (x, m, q, b) -> markAllRead());
        route("PATCH", "/api/v2/notifications/read", (x, m, q, b) -> markRead(b));
        route("DELETE", "/api/v2/notifications", (x, m, q, b) -> clearNotifications(b));
        route("GET", "/api/v2/notifications/preference", (x, m, q, b) -> ok().put("data",
                new JSONObject().put("notification_category", notificationPreference)));
        route("PATCH", "/api/v2/notifications/preference", (x, m, q, b) -> savePreference(b));
        route("GET", "/api/v2/notifications/([^/]+)", (x, m, q, b) -> notificationDetails(m.group(1)));
        route("POST", "/api/v2/device/installid", (x, m, q, b) -> newInstallId());
        route("POST", "/api/v2/device/push", (x, m, q, b) -> register(b));
        route("DELETE", "/api/v2/device/push", (x, m, q, b) -> unregister(b));
        route("GET", "/api/v2/([^/]+)/([^/]+)/favourites", (x, m, q, b) -> favouriteList());
        route("POST", "/api/v2/([^/]+)/([^/]+)/favourites", (x, m, q, b) -> favourite(b, true));
        route("DELETE", "/api/v2/([^/]+)/([^/]+)/favourites", (x, m, q, b) -> favourite(b, false));
        route("GET", "/api/v2/([^/]+)/([^/]+)/approvals", (x, m, q, b) -> approvalTasks(q.get("type"), q.get("formLinkName")));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/record/([^/]+)/approval/([^/]+)", (x, m, q, b) ->
                approvalDetails(m.group(3), m.group(4), m.group(5)));
        route("GET", "/api/v2/([^/]+)/([^/]+)/form/([^/]+)/record/([^/]+)/approval/([^/]+)/action", (x, m, q, b) ->
                approve(m.group(4), m.group(5), q.get("action"), q.get("comment")));
        route("GET", "/api/v2/([^/]+)/([^/]+)/connections", (x, m, q, b) -> ok().put("connections", new JSONArray(connections.values())));
        route("GET", "/api/v2/([^/]+)/([^/]+)/connection/([^/]+)", (x, m, q, b) -> connection(m.group(3), false));
        route("POST", "/api/v2/([^/]+)/([^/]+)/connection/([^/]+)/authorize", (x, m, q, b) -> connection(m.group(3), true));
        route("GET", "/api/v2/([^/]+)/([^/]+)/connection/([^/]+)/authorizations", (x, m, q, b) -> connectionAuthorizations(m.group(3)));
        route("GET", "/api/v2/([^/]+)/([^/]+)/connection/([^/]+)/authorization/params", (x, m, q, b) -> connections.containsKey(m.group(3))
                ? ok().put("auth_params", new JSONArray()) : new JSONObject().put("code", 2930).put("message", "No such connection: " + m.group(3)));
        route("GET", "/api/v2/([^/]+)/([^/]+)/connection/([^/]+)/references", (x, m, q, b) -> connectionReferences(m.group(3)));
        route("DELETE", "/api/v2/([^/]+)/([^/]+)/connection/([^/]+)/authorisation/([^/]+)", (x, m, q, b) -> revokeConnection(m.group(3), m.group(4)));
        route("GET", "/api/v2/([^/]+)/([^/]+)/datasource/([^/]+)", (x, m, q, b) -> dataSources.containsKey(m.group(3))
                ? ok().put("datasource", dataSources.get(m.group(3)))
                : new JSONObject().put("code", 2930).put("message", "No such data source: " + m.group(3)));
        route("GET", "/api/v2/([^/]+)/([^/]+)/systemintegration/zohocheckout", (x, m, q, b) -> ok().put("connection", checkout));
        route("GET", "/api/v2/([^/]+)/([^/]+)/payments/([^/]*)/paymentgateways", (x, m, q, b) -> ok().put("payment_gateways", paymentGateways));
        route("GET", "/mobileapi/v2/([^/]+)/([^/]+)/([^/]+)/getMobilePage", (x, m, q, b) -> page(m.group(3)));
        route("POST", "/mobileapi/v2/([^/]+)/([^/]+)/page/([^/]+)/pageNewBtnAction", (x, m, q, b) -> pageFunction(m.group(3), q.get("elementId")));
        route("POST", "/aiapi/v2/([^/]+)/app/generateusecases", (x, m, q, b) -> useCases(multipart(b)));
        route("POST", "/aiapi/v2/([^/]+)/app/create", (x, m, q, b) -> createApp(m.group(1), new JSONObject(b).getJSONObject("data")));
        route("POST", "/aiapi/v2/([^/]+)/([^/]+)/chat/([^/]+)/messages", (x, m, q, b) -> chatAnswer(m.group(3), new JSONObject(b).getJSONObject("data")));
        route("GET", "/aiapi/v2/([^/]+)/([^/]+)/chat/([^/]+)/conversations", (x, m, q, b) -> chatConversations(m.group(3)));
        route("GET", "/aiapi/v2/([^/]+)/([^/]+)/chat/([^/]+)/conversations/([^/]+)/previews/([^/]+)", (x, m, q, b) -> chatPreview(m.group(4), m.group(5), q.get("table")));
        route("POST", "/aiapi/v2/([^/]+)/([^/]+)/chat/([^/]+)/conversations/([^/]+)/actions/([^/]+)", (x, m, q, b) -> chatSubmit(m.group(4), m.group(5), new JSONObject(b).getJSONObject("data")));
        route("GET", "/api/v2/([^/]+)/([^/]+)/components", (x, m, q, b) -> componentDetails(q.getOrDefault("linknames", "")));
        route("GET", "/api/v2/([^/]+)/([^/]+)/component", (x, m, q, b) -> componentInfo(q.getOrDefault("linkname", "")));
        route("GET", "/standin/state", (x, m, q, b) -> state());
        route("GET", "/standin/pivot/([^/]+)", (x, m, q, b) -> pivotPage(m.group(1)));
    }

    private void route(String method, String path, Route route) {
        routes.add(new Object[]{method, Pattern.compile(path), route});
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) method = override;
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] bodyBytes = readBody(exchange.getRequestBody());
        String body = new String(bodyBytes, StandardCharsets.UTF_8);
        lastBody = bodyBytes;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            // Form-posted parameters count as query parameters.
            query.putAll(parseQuery(body));
        }
        try {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (!path.startsWith("/standin/") && (authorization == null || !authorization.matches("Zoho-oauthtoken \\S+"))) {
                JSONObject refused = new JSONObject().put("code", 1030).put("message", "Invalid OAuth token");
                send(exchange, 401, refused.toString().getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            synchronized (this) {
                for (Object[] route : routes) {
                    Matcher matcher = ((Pattern) route[1]).matcher(path);
                    if (route[0].equals(method) && matcher.matches()) {
                        JSONObject answer = isAppPath(route[1]) && !isHeldApp(matcher.group(1), matcher.group(2))
                                ? new JSONObject().put("code", 2930).put("message", "No application " + matcher.group(1) + "/" + matcher.group(2))
                                : ((Route) route[2]).answer(exchange, matcher, query, body);
                        if (answer.has("__file")) {
                            // A file's bytes travel as they were uploaded.
                            byte[] data = files.get(answer.getString("__file"));
                            exchange.getResponseHeaders().set("Content-Disposition",
                                    "attachment; filename=\"" + fileNames.get(answer.getString("__file")) + "\"");
                            send(exchange, 200, data, "application/octet-stream");
                            return;
                        }
                        if (answer.has("__text")) {
                            // A page's content travels as the page's own markup.
                            send(exchange, 200, answer.getString("__text").getBytes(StandardCharsets.UTF_8), answer.getString("__type"));
                            return;
                        }
                        int status = answer.has("__status") ? (Integer) answer.remove("__status") : 200;
                        // An answer that is a list (the results of an action's functions) travels under "__array".
                        String text = answer.has("__array") ? answer.getJSONArray("__array").toString() : answer.toString();
                        send(exchange, status, text.getBytes(StandardCharsets.UTF_8), "application/json");
                        return;
                    }
                }
            }
            JSONObject notFound = new JSONObject().put("code", 2930).put("message", "No such URL: " + method + " " + path);
            send(exchange, 404, notFound.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            send(exchange, 500, ("{\"code\":2900,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.put(name, value);
        }
        return query;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", 3000);
    }

    // ---- answers

    private JSONObject features() throws JSONException {
        return new JSONObject().put("offline", application.optBoolean("offline")).put("is_app_menu_enabled", application.optBoolean("is_app_menu_enabled"));
    }

    /** The app menu's spaces, each with the sections it names. */
    private JSONArray spaceList() throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < spaces.length(); i++) list.put(spaceWithSections(spaces.getJSONObject(i)));
        return list;
    }

    private JSONObject spaceWithSections(JSONObject space) throws JSONException {
        JSONArray links = space.optJSONArray("section_links");
        JSONArray spaceSections = new JSONArray();
        for (int i = 0; links != null && i < links.length(); i++) {
            for (int j = 0; j < sections.length(); j++) {
                if (links.getString(i).equals(sections.getJSONObject(j).getString("link_name"))) spaceSections.put(sections.get(j));
            }
        }
        return new JSONObject().put("id", space.getString("id")).put("link_name", space.optString("link_name"))
                .put("display_name", space.optString("display_name")).put("sections", spaceSections);
    }

    /** One space ("default" is the first). */
    private JSONObject space(String id) throws JSONException {
        for (int i = 0; i < spaces.length(); i++) {
            JSONObject space = spaces.getJSONObject(i);
            if (id.equals("default") && i == 0 || id.equals(space.getString("id"))) return ok().put("space", spaceWithSections(space));
        }
        return new JSONObject().put("code", 2894).put("message", "No space " + id);
    }

    /** Makes the named workspace the user's default one. */
    private JSONObject defaultWorkspace(String name) throws JSONException {
        JSONObject chosen = null;
        for (int i = 0; i < workspaces.length(); i++) {
            if (workspaces.getJSONObject(i).optString("name").equals(name)) chosen = workspaces.getJSONObject(i);
        }
        if (chosen == null) return new JSONObject().put("code", 2894).put("message", "No workspace " + name);
        for (int i = 0; i < workspaces.length(); i++) workspaces.getJSONObject(i).put("isdefault", workspaces.get(i) == chosen);
        return ok();
    }

    /** The applications of the workspace named (the default workspace when none is). */
    private JSONObject appList(String workspace) throws JSONException {
        JSONObject defaultWorkspace = workspaces.length() > 0 ? workspaces.getJSONObject(0) : new JSONObject();
        for (int i = 0; i < workspaces.length(); i++) {
            if (workspaces.getJSONObject(i).optBoolean("isdefault")) defaultWorkspace = workspaces.getJSONObject(i);
        }
        String listed = workspace == null ? defaultWorkspace.optString("name") : workspace;
        JSONArray all = new JSONArray().put(application);
        for (JSONObject created : createdApps.values()) all.put(created.getJSONObject("app_info"));
        for (int i = 0; i < workspaceApplications.length(); i++) all.put(workspaceApplications.get(i));
        JSONArray apps = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (listed.equals(all.getJSONObject(i).optString("workspace_name"))) apps.put(all.get(i));
        }
        return ok().put("default_workspace", defaultWorkspace.optString("name")).put("default_workspace_id", defaultWorkspace.optString("id"))
                .put("install_app", true).put("applications", apps);
    }

    /** A path of one application: /api/v2/<owner>/<app>/... or /mobileapi/v2/<owner>/<app>/... */
    private static boolean isAppPath(Object pattern) {
        String text = pattern.toString();
        return text.startsWith("/api/v2/([^/]+)/([^/]+)/") || text.startsWith("/mobileapi/v2/([^/]+)/([^/]+)/");
    }

    /** Whether the owner and link name are those of the application this server holds, or of one it has created. */
    private boolean isHeldApp(String owner, String appLinkName) {
        return owner.equals(application.optString("workspace_name")) && appLinkName.equals(application.optString("link_name"))
                || createdApps.containsKey(appLinkName);
    }

    /** The form's meta; opened to edit a record (ID given), each field starts from the record's value. */
    private JSONObject formMeta(String formLinkName, String recordId) throws JSONException {
        JSONObject form = forms.get(formLinkName);
        if (form == null) return new JSONObject().put("code", 2894).put("message", "No form named " + formLinkName);
        if (recordId == null) return ok().put("form", form);
        JSONObject record = find(records.get(formLinkName), recordId);
        if (record == null) return new JSONObject().put("code", 3100).put("message", "No record " + recordId);
        JSONObject editForm = new JSONObject(form.toString()).put("record_id", recordId);
        JSONArray fields = editForm.getJSONArray("fields");
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            if (record.has(field.getString("link_name"))) field.put("initial_value", record.get(field.getString("link_name")));
        }
        return ok().put("form", editForm);
    }

    /**
     * A field's on-user-input script (its "on_user_input" entry in the data file): the actions it lists when the
     * form's data holds its "value" for the field, none otherwise.
     */
    private JSONObject onUserInput(String formLinkName, String fieldLinkName, String body) throws JSONException {
        JSONObject field = formField(formLinkName, fieldLinkName);
        JSONObject script = field == null ? null : field.optJSONObject("on_user_input");
        if (script == null) return new JSONObject().put("code", 2894).put("message", "No on user input of " + fieldLinkName);
        boolean met = script.optString("value").equals(new JSONObject(body).getJSONObject("data").optString(fieldLinkName));
        return ok().put("actions", met ? script.getJSONArray("actions") : new JSONArray());
    }

    /** An AR field's sets (its "ar_sets" entry in the data file) of the ids asked, each with its models. */
    private JSONObject arSets(String formLinkName, String fieldLinkName, String ids) throws JSONException {
        JSONObject field = formField(formLinkName, fieldLinkName);
        JSONArray sets = field == null ? null : field.optJSONArray("ar_sets");
        if (sets == null) return new JSONObject().put("code", 2894).put("message", "No AR sets of " + fieldLinkName);
        List<String> asked = java.util.Arrays.asList(String.valueOf(ids).split(","));
        JSONArray answered = new JSONArray();
        for (int i = 0; i < sets.length(); i++) {
            if (asked.contains(sets.getJSONObject(i).optString("ar_set_id"))) answered.put(sets.getJSONObject(i));
        }
        return ok().put("ar_sets", answered);
    }

    /** A form's meta says whether the form takes drafts and whether drafts of it are held. */
    private JSONObject withDraftsFlag(String formLinkName, JSONObject answer) throws JSONException {
        JSONObject form = answer.optJSONObject("form");
        if (form != null && form.optBoolean("allow_drafts")) {
            answer.put("form", new JSONObject(form.toString()).put("has_drafts", !drafts.getOrDefault(formLinkName, new ArrayList<>()).isEmpty()));
        }
        return answer;
    }

    /**
     * A lookup field's options: the records of the form it looks up, each as its id and the looked-up field's
     * value, those holding the search key when one is given, from "from" on and at most "limit". With
     * "advanced_lookup_search" the search key is the advanced search's criteria ({"criteria":[{"fieldLinkName",
     * "search_filter", "search_value"}]}), each of which a record must meet.
     */
    private JSONObject lookupOptions(String formLinkName, String fieldPath, Map<String, String> query) throws JSONException {
        JSONObject form = forms.get(formLinkName);
        JSONObject field = null;
        JSONArray fields = form == null ? new JSONArray() : form.getJSONArray("fields");
        for (String name : fieldPath.split("\\.")) {
            field = null;
            for (int i = 0; i < fields.length() && field == null; i++) {
                if (fields.getJSONObject(i).getString("link_name").equals(name)) field = fields.getJSONObject(i);
            }
            if (field == null) break;
            fields = field.optJSONArray("fields") == null ? new JSONArray() : field.getJSONArray("fields");
        }
        if (field == null || !field.optBoolean("is_lookup")) {
            return new JSONObject().put("code", 2945).put("message", "No lookup field " + fieldPath + " in " + formLinkName);
        }
        JSONArray criteria = "true".equals(query.get("advanced_lookup_search"))
                ? new JSONObject(query.get("searchkey")).getJSONArray("criteria") : null;
        String key = criteria != null ? "" : query.getOrDefault("searchkey", "").toLowerCase(java.util.Locale.ROOT);
        int from = Integer.parseInt(query.getOrDefault("from", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "200"));
        JSONArray options = new JSONArray();
        int matched = 0;
        for (JSONObject record : records.getOrDefault(field.getString("lookup_form"), new ArrayList<>())) {
            String text = record.optString(field.getString("lookup_field"));
            if (!text.toLowerCase(java.util.Locale.ROOT).contains(key) || !meets(record, criteria)) continue;
            if (matched++ >= from && options.length() < limit) {
                options.put(new JSONObject().put("id", record.getString("ID")).put("text", text));
            }
        }
        return ok().put("options", options);
    }

    /** Whether [record] meets each advanced search criterion (numbers compared as numbers, text ignoring case). */
    private static boolean meets(JSONObject record, JSONArray criteria) throws JSONException {
        for (int i = 0; criteria != null && i < criteria.length(); i++) {
            JSONObject criterion = criteria.getJSONObject(i);
            String value = record.optString(criterion.getString("fieldLinkName")).toLowerCase(java.util.Locale.ROOT);
            String wanted = criterion.optString("search_value").toLowerCase(java.util.Locale.ROOT);
            int order;
            try {
                order = Double.compare(Double.parseDouble(value), Double.parseDouble(wanted));
            } catch (NumberFormatException e) {
                order = value.compareTo(wanted);
            }
            boolean met;
            switch (criterion.getString("search_filter")) {
                case "EQUAL": met = order == 0; break;
                case "NOT_EQUAL": met = order != 0; break;
                case "GREATER_THAN": met = order > 0; break;
                case "LESS_THAN": met = order < 0; break;
                case "GREATER_EQUAL": met = order >= 0; break;
                case "LESS_EQUAL": met = order <= 0; break;
                case "EMPTY": met = value.isEmpty(); break;
                case "NOT_EMPTY": met = !value.isEmpty(); break;
                case "CONTAINS": met = value.contains(wanted); break;
                case "NOT_CONTAINS": met = !value.contains(wanted); break;
                case "STARTS_WITH": met = value.startsWith(wanted); break;
                case "ENDS_WITH": met = value.endsWith(wanted); break;
                default: met = false;
            }
            if (!met) return false;
        }
        return true;
    }

    /** The fields a lookup's advanced search offers: those of the form it looks up that hold no file. */
    private JSONObject lookupDisplayFields(String formLinkName, String fieldLinkName) throws JSONException {
        JSONObject form = forms.get(formLinkName);
        JSONArray fields = form == null ? new JSONArray() : form.getJSONArray("fields");
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            if (!field.getString("link_name").equals(fieldLinkName) || !field.optBoolean("is_lookup")) continue;
            JSONObject looked = forms.get(field.getString("lookup_form"));
            JSONArray offered = new JSONArray();
            JSONArray lookedFields = looked == null ? new JSONArray() : looked.getJSONArray("fields");
            for (int j = 0; j < lookedFields.length(); j++) {
                JSONObject shown = lookedFields.getJSONObject(j);
                if (java.util.List.of(18, 19, 38, 39, 42, 43).contains(shown.optInt("type"))) continue;
                offered.put(new JSONObject().put("link_name", shown.getString("link_name"))
                        .put("display_name", shown.optString("display_name")).put("type", shown.optInt("type")));
            }
            return ok().put("fields", offered);
        }
        return new JSONObject().put("code", 2945).put("message", "No lookup field " + fieldLinkName + " in " + formLinkName);
    }

    /** The form's drafts, newest first, each with the values it holds as its preview (an object, as an address, its filled parts without its coordinates). */
    private JSONObject draftList(String formLinkName) throws JSONException {
        JSONArray list = new JSONArray();
        List<JSONObject> held = drafts.getOrDefault(formLinkName, new ArrayList<>());
        for (int i = held.size() - 1; i >= 0; i--) {
            JSONObject draft = held.get(i);
            JSONArray content = new JSONArray();
            JSONObject data = draft.getJSONObject("data");
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = data.get(key);
                if (value instanceof JSONObject) {
                    List<String> parts = new ArrayList<>();
                    for (Iterator<String> names = ((JSONObject) value).keys(); names.hasNext(); ) {
                        String name = names.next();
                        if (!name.equals("latitude") && !name.equals("longitude")) parts.add(((JSONObject) value).optString(name));
                    }
                    value = joined(", ", parts.toArray(new String[0]));
                }
                if (value instanceof String && ((String) value).isEmpty()) continue;
                content.put(new JSONObject().put(key, String.valueOf(value)));
            }
            list.put(new JSONObject().put("draft_id", draft.getLong("draft_id"))
                    .put("modified_date", draft.getString("modified_date")).put("content", content));
        }
        return ok().put("drafts", list);
    }

    /** One draft: each field's value under "field_value" (a sub-form's under "rows"). */
    private JSONObject draft(String formLinkName, String draftId) throws JSONException {
        JSONObject held = findDraft(formLinkName, draftId);
        if (held == null) return new JSONObject().put("code", 9130).put("message", "No draft " + draftId);
        JSONObject draft = new JSONObject();
        JSONObject data = held.getJSONObject("data");
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = data.get(key);
            Object model = held(formLinkName, key, value);
            if (model != value) value = new JSONObject().put("model", model).toString();
            if (value instanceof JSONArray && ((JSONArray) value).optJSONObject(0) != null) {
                JSONArray rows = new JSONArray();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    JSONObject row = ((JSONArray) value).getJSONObject(i);
                    JSONObject draftRow = new JSONObject();
                    for (Iterator<String> names = row.keys(); names.hasNext(); ) {
                        String name = names.next();
                        draftRow.put(name, new JSONObject().put("field_value", row.get(name)));
                    }
                    rows.put(draftRow);
                }
                draft.put(key, new JSONObject().put("rows", rows));
            } else {
                draft.put(key, draftValue(formLinkName, key, value));
            }
        }
        return ok().put("draft", draft);
    }

    /**
     * A field's value in a draft as it was saved, under "field_value"; a URL's link text there with its "title" and
     * "link_name" beside it, and a lookup's record id (ids of a multi-select) as {id, text} (an array of them), the
     * text as the lookup's options give it.
     */
    private JSONObject draftValue(String formLinkName, String fieldLinkName, Object value) throws JSONException {
        JSONObject field = formField(formLinkName, fieldLinkName);
        if (field != null && field.optInt("type") == 21 && value instanceof JSONObject) {
            JSONObject url = (JSONObject) value;
            return new JSONObject().put("field_value", url.optString("value")).put("title", url.optString("title")).put("link_name", url.optString("link_name"));
        }
        if (field == null || !field.optBoolean("is_lookup")) return new JSONObject().put("field_value", value);
        JSONArray options = lookupOptions(formLinkName, fieldLinkName, new HashMap<>()).getJSONArray("options");
        JSONArray ids = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
        JSONArray picked = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            for (int j = 0; j < options.length(); j++) {
                if (options.getJSONObject(j).getString("id").equals(ids.optString(i))) picked.put(options.getJSONObject(j));
            }
        }
        return new JSONObject().put("field_value", value instanceof JSONArray ? picked : picked.length() == 0 ? value : picked.get(0));
    }

    /** Saves a new draft (no id) or replaces the values of a held one. */
    private JSONObject saveDraft(String formLinkName, String draftId, String body) throws JSONException {
        if (!forms.containsKey(formLinkName)) return new JSONObject().put("code", 2894).put("message", "No form named " + formLinkName);
        JSONObject data = new JSONObject(body).optJSONObject("data");
        JSONObject draft = draftId == null ? new JSONObject().put("draft_id", nextDraftId++) : findDraft(formLinkName, draftId);
        if (draft == null) return new JSONObject().put("code", 9130).put("message", "No draft " + draftId);
        draft.put("data", data == null ? new JSONObject() : data)
                .put("modified_date", new java.text.SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        if (draftId == null) drafts.computeIfAbsent(formLinkName, k -> new ArrayList<>()).add(draft);
        return ok().put("status", "success").put("draft_id", draft.getLong("draft_id"));
    }

    private JSONObject deleteDrafts(String formLinkName, String draftId) throws JSONException {
        List<JSONObject> held = drafts.getOrDefault(formLinkName, new ArrayList<>());
        if (draftId == null) {
            held.clear();
        } else if (!held.remove(findDraft(formLinkName, draftId))) {
            return new JSONObject().put("code", 9130).put("message", "No draft " + draftId);
        }
        return ok().put("status", "success");
    }

    private JSONObject findDraft(String formLinkName, String draftId) {
        for (JSONObject draft : drafts.getOrDefault(formLinkName, new ArrayList<>())) {
            if (String.valueOf(draft.optLong("draft_id")).equals(draftId)) return draft;
        }
        return null;
    }

    /** Adds a record after checking mandatory fields and text lengths; errors come back per field. */
    private JSONObject addRecord(String formLinkName, String body) throws JSONException {
        JSONObject form = forms.get(formLinkName);
        if (form == null) return new JSONObject().put("code", 2894).put("message", "No form named " + formLinkName);
        JSONObject data = new JSONObject(body).optJSONObject("data");
        if (data == null) data = new JSONObject();
        JSONObject errors = validate(form, data);
        refuseRepeats(form, data, records.get(formLinkName), errors);
        if (errors.length() > 0) {
            return new JSONObject().put("code", 3002).put("error", errors).put("message", "Invalid entries found");
        }
        String id = String.valueOf(nextRecordId++);
        JSONObject record = new JSONObject().put("ID", id);
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            record.put(key, held(formLinkName, key, data.get(key)));
        }
        records.computeIfAbsent(formLinkName, k -> new ArrayList<>()).add(record);
        JSONObject added = new JSONObject().put("ID", id);
        // A record of a form that a lookup looks up comes back with the text the lookup shows for it
        for (JSONObject other : forms.values()) {
            JSONArray fields = other.getJSONArray("fields");
            for (int i = 0; i < fields.length() && !added.has("combinedlookupvalue"); i++) {
                JSONObject field = fields.getJSONObject(i);
                if (field.optBoolean("is_lookup") && formLinkName.equals(field.optString("lookup_form"))) {
                    added.put("combinedlookupvalue", record.optString(field.getString("lookup_field")));
                }
            }
        }
        return ok().put("data", added).put("message", "Data Added Successfully!");
    }

    /**
     * What a record holds for a submitted value: for an AR field (type 41), whose value is a model's id, the model
     * ({model_name, model_id, ...}) the field's sets or the form's records hold under that id; any other value as it came.
     */
    private Object held(String formLinkName, String fieldLinkName, Object value) throws JSONException {
        JSONObject field = formField(formLinkName, fieldLinkName);
        if (field == null || field.optInt("type") != 41) return value;
        JSONArray sets = field.optJSONArray("ar_sets");
        for (int i = 0; sets != null && i < sets.length(); i++) {
            JSONArray models = sets.getJSONObject(i).getJSONArray("ar_models");
            for (int j = 0; j < models.length(); j++) {
                if (models.getJSONObject(j).optString("model_id").equals(String.valueOf(value))) return models.getJSONObject(j);
            }
        }
        for (JSONObject record : records.getOrDefault(formLinkName, new ArrayList<>())) {
            JSONObject model = record.optJSONObject(fieldLinkName);
            if (model != null && model.optString("model_id").equals(String.valueOf(value))) return model;
        }
        return value;
    }

    /** A unique field's value that a held record already has is refused. */
    private static void refuseRepeats(JSONObject form, JSONObject data, List<JSONObject> held, JSONObject errors) throws JSONException {
        JSONArray fields = form.getJSONArray("fields");
        for (int i = 0; held != null && i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            String name = field.getString("link_name");
            if (!field.optBoolean("is_unique") || errors.has(name) || data.optString(name).isEmpty()) continue;
            for (JSONObject record : held) {
                if (record.optString(name).equalsIgnoreCase(data.optString(name))) {
                    errors.put(name, field.optString("display_name", name) + " " + data.optString(name) + " already exists");
                    break;
                }
            }
        }
    }

    private static JSONObject validate(JSONObject form, JSONObject data) throws JSONException {
        JSONObject errors = new JSONObject();
        JSONArray fields = form.getJSONArray("fields");
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            String name = field.getString("link_name");
            String value = data.has(name) ? String.valueOf(data.get(name)) : "";
            if (field.optBoolean("is_mandatory") && value.trim().isEmpty()) {
                errors.put(name, "Enter a value for " + field.optString("display_name", name));
            } else if (field.optInt("max_char", -1) > 0 && value.length() > field.getInt("max_char")) {
                errors.put(name, field.optString("display_name", name) + " can hold at most " + field.getInt("max_char") + " characters");
            } else if (field.optInt("type") == 15 && !value.isEmpty() && !value.matches("-?\\d+")) {
                errors.put(name, "Enter a valid number for " + field.optString("display_name", name));
            } else if (field.optInt("type") == 4 && !value.isEmpty() && !value.matches("[^@\\s]+@[^@\\s]+")) {
                errors.put(name, "Enter a valid email for " + field.optString("display_name", name));
            }
        }
        return errors;
    }

    private JSONObject updateRecord(String reportLinkName, String recordId, String body) throws JSONException {
        List<JSONObject> list = records.get(reportForms.get(reportLinkName));
        JSONObject record = find(list, recordId);
        if (record == null) return new JSONObject().put("code", 3100).put("message", "No record " + recordId);
        JSONObject data = new JSONObject(body).optJSONObject("data");
        JSONObject errors = validate(forms.get(reportForms.get(reportLinkName)), merged(record, data));
        if (errors.length() > 0) {
            return new JSONObject().put("code", 3002).put("error", errors).put("message", "Invalid entries found");
        }
        if (data != null) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                record.put(key, held(reportForms.get(reportLinkName), key, data.get(key)));
            }
        }
        return ok().put("data", new JSONObject().put("ID", recordId)).put("message", "Data Updated Successfully!");
    }

    /** A bulk edit: the body's data given to each record its criteria names ("ID == 1 || ID == 2"); to none when one would be refused. */
    private JSONObject updateRecords(String reportLinkName, String body) throws JSONException {
        List<JSONObject> list = records.get(reportForms.get(reportLinkName));
        if (list == null) return new JSONObject().put("code", 2894).put("message", "No report named " + reportLinkName);
        JSONObject data = new JSONObject(body).getJSONObject("data");
        List<JSONObject> changed = new ArrayList<>();
        Matcher matcher = Pattern.compile("ID\\s*==\\s*(\\w+)").matcher(new JSONObject(body).optString("criteria"));
        while (matcher.find()) {
            JSONObject record = find(list, matcher.group(1));
            if (record == null) return new JSONObject().put("code", 3100).put("message", "No record " + matcher.group(1));
            JSONObject errors = validate(forms.get(reportForms.get(reportLinkName)), merged(record, data));
            if (errors.length() > 0) return new JSONObject().put("code", 3002).put("error", errors).put("message", "Invalid entries found");
            changed.add(record);
        }
        JSONArray result = new JSONArray();
        for (JSONObject record : changed) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                record.put(key, held(reportForms.get(reportLinkName), key, data.get(key)));
            }
            result.put(new JSONObject().put("code", 3000).put("data", new JSONObject().put("ID", record.getString("ID"))).put("message", "Data Updated Successfully!"));
        }
        return ok().put("result", result).put("message", "Data Updated Successfully!");
    }

    private static JSONObject merged(JSONObject record, JSONObject data) throws JSONException {
        JSONObject result = new JSONObject(record.toString());
        if (data != null) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, data.get(key));
            }
        }
        return result;
    }

    /** Deletes one record (by path) or those the body's criteria names ("ID == 1 || ID == 2"). */
    private JSONObject deleteRecords(String reportLinkName, String recordId, String body) throws JSONException {
        List<JSONObject> list = records.get(reportForms.get(reportLinkName));
        if (list == null) return new JSONObject().put("code", 2894).put("message", "No report named " + reportLinkName);
        List<String> ids = new ArrayList<>();
        if (recordId != null) {
            ids.add(recordId);
        } else if (!body.isEmpty()) {
            Matcher matcher = Pattern.compile("ID\\s*==\\s*(\\w+)").matcher(new JSONObject(body).optString("criteria"));
            while (matcher.find()) ids.add(matcher.group(1));
        }
        JSONArray result = new JSONArray();
        for (String id : ids) {
            JSONObject record = find(list, id);
            if (record != null) list.remove(record);
            result.put(new JSONObject().put("code", record == null ? 3100 : 3000).put("data", new JSONObject().put("ID", id))
                    .put("message", record == null ? "No record " + id : "Record Deleted Successfully!"));
        }
        return ok().put("result", result).put("message", "Record Deleted Successfully!");
    }

    /** A comment by the signed-in user on a record ({"data": {"comment": text}}). */
    private JSONObject addComment(String recordId, String body) throws JSONException {
        List<JSONObject> held = comments.computeIfAbsent(recordId, k -> new ArrayList<>());
        JSONObject comment = new JSONObject().put("commentid", String.valueOf(nextRecordId++)).put("parentcommentid", "-1")
                .put("createddate", "2026-01-01 10:00:00").put("replycount", 0).put("isdeleteallowed", true)
                .put("authordetails", new JSONObject().put("userzuid", user.optString("zuid")).put("useremail", user.optString("email_id")).put("userid", user.optString("zuid")))
                .put("content", new JSONObject().put("text", new JSONObject(body).getJSONObject("data").getString("comment")));
        held.add(comment);
        return ok().put("comment", comment);
    }

    /** Copies of the records whose ids the body names ({"data": {"ID": [...]}}), each under a new id; none when one would repeat a unique value. */
    private JSONObject duplicateRecords(String reportLinkName, String body) throws JSONException {
        List<JSONObject> list = records.get(reportForms.get(reportLinkName));
        if (list == null) return new JSONObject().put("code", 2894).put("message", "No report named " + reportLinkName);
        JSONArray ids = new JSONObject(body).getJSONObject("data").getJSONArray("ID");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject record = find(list, ids.getString(i));
            if (record == null) return new JSONObject().put("code", 3001).put("error", new JSONArray().put("No record " + ids.getString(i)));
            // The copy holds the record's unique values, which the record itself already has: refused as a submit is.
            JSONObject repeats = new JSONObject();
            refuseRepeats(forms.get(reportForms.get(reportLinkName)), record, list, repeats);
            if (repeats.length() > 0) return new JSONObject().put("code", 3001).put("error", repeats.toJSONArray(repeats.names()));
            list.add(new JSONObject(record.toString()).put("ID", String.valueOf(nextRecordId++)));
        }
        return ok().put("message", "Record Duplicated Successfully!");
    }

    /** A report's custom action (its "custom_actions" entry in the data file): sets its "sets" values on the named records. */
    private JSONObject customAction(String reportLinkName, String workflow, String body) throws JSONException {
        List<JSONObject> list = records.get(reportForms.get(reportLinkName));
        JSONArray actions = reportMeta.containsKey(reportLinkName) ? reportMeta.get(reportLinkName).optJSONArray("custom_actions") : null;
        JSONObject sets = null;
        for (int i = 0; actions != null && i < actions.length(); i++) {
            if (workflow.equals(actions.getJSONObject(i).optString("workflow"))) sets = actions.getJSONObject(i).optJSONObject("sets");
        }
        if (list == null || sets == null) return new JSONObject().put("code", 2894).put("message", "No action " + workflow);
        JSONArray ids = new JSONObject(body).getJSONObject("data").getJSONArray("ID");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject record = find(list, ids.getString(i));
            for (Iterator<String> keys = sets.keys(); record != null && keys.hasNext(); ) {
                String key = keys.next();
                record.put(key, sets.get(key));
            }
        }
        return ok().put("tasks", new JSONArray());
    }

    /**
     * Records of a report: one record ("recordId"), or filtered by "criteria" (field == value) and by the
     * search conditions ("searchCrit": field=["value",...] with field_op, the codes of the app's search sheet:
     * 18 is, 19 is not, 26 contains, 27 does not contain (any of the values), 24 starts with, 25 ends with,
     * 28 like (% any text, _ one character), 29 is empty, 30 is not empty, 20 less than / before, 21 greater
     * than / after, 22 at most, 23 at least (numbers for number fields, dates for date fields), 58 between
     * ("start;end", both in), 49 true, 50 false; and spans of days, weeks (from Sunday), months and years
     * counted from the current one: 31 yesterday, 32 today, 33 tomorrow, 34-38 the last 7/30/60/90/120 days,
     * 64 the last N, 39-43 and 65 the next ones; weeks 59 this, 60 last, 61 next, 62 current and previous,
     * 63 current and next, 66/67 last/next N; months 45, 44, 46, 47, 48, 68, 69 and years 52, 51, 53, 56, 57,
     * 70, 71 alike, 54/55 the last/next 2 years; any other code matches no record), sorted by "sortBy"
     * (field:ascending;...) and paged by fromIDX/toIDX.
     */
    private boolean satisfies(JSONObject field, String value, String operator, JSONArray values) throws JSONException {
        boolean any = false;
        for (int i = 0; i < values.length(); i++) {
            String wanted = values.getString(i);
            any |= operator.equals("18") || operator.equals("19") ? value.equals(wanted)
                    : value.toLowerCase().contains(wanted.toLowerCase());
        }
        String wanted = values.length() > 0 ? values.getString(0) : "";
        String[] ends = wanted.split(";", -1);
        int type = field == null ? 0 : field.optInt("type");
        Integer order = compare(type, value, wanted);
        Integer fromStart = compare(type, value, ends[0]);
        Integer toEnd = ends.length > 1 ? compare(type, value, ends[1]) : null;
        LocalDate date = date(value);
        int n = parseInt(wanted, 0);
        switch (operator) {
            case "18": case "26": return any;
            case "19": case "27": return !any;
            case "24": return value.toLowerCase().startsWith(wanted.toLowerCase());
            case "25": return value.toLowerCase().endsWith(wanted.toLowerCase());
            case "28": return like(value, wanted);
            case "29": return value.isEmpty();
            case "30": return !value.isEmpty();
            case "20": return order != null && order < 0;
            case "21": return order != null && order > 0;
            case "22": return order != null && order <= 0;
            case "23": return order != null && order >= 0;
            case "58": return fromStart != null && toEnd != null && fromStart >= 0 && toEnd <= 0;
            case "49": return value.equalsIgnoreCase("true");
            case "50": return !value.equalsIgnoreCase("true");
            case "31": return within(date, ChronoUnit.DAYS, -1, -1);
            case "32": return within(date, ChronoUnit.DAYS, 0, 0);
            case "33": return within(date, ChronoUnit.DAYS, 1, 1);
            case "34": return within(date, ChronoUnit.DAYS, -7, -1);
            case "35": return within(date, ChronoUnit.DAYS, -30, -1);
            case "36": return within(date, ChronoUnit.DAYS, -60, -1);
            case "37": return within(date, ChronoUnit.DAYS, -90, -1);
            case "38": return within(date, ChronoUnit.DAYS, -120, -1);
            case "64": return within(date, ChronoUnit.DAYS, -n, -1);
            case "39": return within(date, ChronoUnit.DAYS, 1, 7);
            case "40": return within(date, ChronoUnit.DAYS, 1, 30);
            case "41": return within(date, ChronoUnit.DAYS, 1, 60);
            case "42": return within(date, ChronoUnit.DAYS, 1, 90);
            case "43": return within(date, ChronoUnit.DAYS, 1, 120);
            case "65": return within(date, ChronoUnit.DAYS, 1, n);
            case "59": return within(date, ChronoUnit.WEEKS, 0, 0);
            case "60": return within(date, ChronoUnit.WEEKS, -1, -1);
            case "61": return within(date, ChronoUnit.WEEKS, 1, 1);
            case "62": return within(date, ChronoUnit.WEEKS, -1, 0);
            case "63": return within(date, ChronoUnit.WEEKS, 0, 1);
            case "66": return within(date, ChronoUnit.WEEKS, -n, -1);
            case "67": return within(date, ChronoUnit.WEEKS, 1, n);
            case "45": return within(date, ChronoUnit.MONTHS, 0, 0);
            case "44": return within(date, ChronoUnit.MONTHS, -1, -1);
            case "46": return within(date, ChronoUnit.MONTHS, 1, 1);
            case "47": return within(date, ChronoUnit.MONTHS, -1, 0);
            case "48": return within(date, ChronoUnit.MONTHS, 0, 1);
            case "68": return within(date, ChronoUnit.MONTHS, -n, -1);
            case "69": return within(date, ChronoUnit.MONTHS, 1, n);
            case "52": return within(date, ChronoUnit.YEARS, 0, 0);
            case "51": return within(date, ChronoUnit.YEARS, -1, -1);
            case "53": return within(date, ChronoUnit.YEARS, 1, 1);
            case "54": return within(date, ChronoUnit.YEARS, -2, -1);
            case "55": return within(date, ChronoUnit.YEARS, 1, 2);
            case "56": return within(date, ChronoUnit.YEARS, -1, 0);
            case "57": return within(date, ChronoUnit.YEARS, 0, 1);
            case "70": return within(date, ChronoUnit.YEARS, -n, -1);
            case "71": return within(date, ChronoUnit.YEARS, 1, n);
            default: return false;
        }
    }

    /** value against wanted: as numbers for number fields, as dates for date fields, else as text; null when either is none. */
    private Integer compare(int type, String value, String wanted) {
        if (java.util.Arrays.asList(5, 6, 7, 15, 23).contains(type)) {
            try {
                return Double.compare(Double.parseDouble(value), Double.parseDouble(wanted));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (type == 10 || type == 22) {
            LocalDate a = date(value), b = date(wanted);
            return a == null || b == null ? null : a.compareTo(b);
        }
        return value.isEmpty() || wanted.isEmpty() ? null : value.compareTo(wanted);
    }

    /** The date a value in the application's date format begins with (a date-time's day), or null. */
    private LocalDate date(String value) {
        java.util.Date parsed = new java.text.SimpleDateFormat(application.optString("date_format", "dd-MMM-yyyy"), java.util.Locale.ENGLISH)
                .parse(value, new java.text.ParsePosition(0));
        return parsed == null ? null : parsed.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** Whether a date lies in the days, weeks (from Sunday), months or years first..last counted from the current one (0). */
    private static boolean within(LocalDate date, ChronoUnit unit, int first, int last) {
        LocalDate today = LocalDate.now();
        LocalDate start = unit == ChronoUnit.WEEKS ? today.minusDays(today.getDayOfWeek().getValue() % 7)
                : unit == ChronoUnit.MONTHS ? today.withDayOfMonth(1) : unit == ChronoUnit.YEARS ? today.withDayOfYear(1) : today;
        return date != null && !date.isBefore(start.plus(first, unit)) && date.isBefore(start.plus(last + 1, unit));
    }

    /** SQL's like, without regard to case: % stands for any text, _ for one character. */
    private static boolean like(String value, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }

    /** The records of a related view whose lookup field points at the record "recLinkID", with the view's meta. */
    private JSONObject relatedRecords(Map<String, String> query) throws JSONException {
        JSONObject view = relatedViews.optJSONObject(String.valueOf(query.get("relatedViewId")));
        if (view == null) return new JSONObject().put("code", 2894).put("message", "No related view " + query.get("relatedViewId"));
        Map<String, String> viewQuery = new HashMap<>(query);
        viewQuery.put("criteria", view.getString("lookup_field") + " == \"" + query.get("recLinkID") + "\"");
        viewQuery.put("viewmeta", "true");
        return reportRecords(view.getString("report"), viewQuery);
    }

    /** The number of records a report holds. */
    private JSONObject recordCount(String reportLinkName) throws JSONException {
        List<JSONObject> list = records.get(reportForms.get(reportLinkName));
        if (list == null) return new JSONObject().put("code", 2894).put("message", "No report named " + reportLinkName);
        return ok().put("result", new JSONObject().put("records_count", String.valueOf(list.size())));
    }

    /**
     * A report's aggregate summary ("colAggrData"): for each number field of its form, the least, greatest, average
     * (the total over the count of records holding a value) and total of its values in the records the report lists
     * (those its criteria pick).
     */
    private JSONObject aggregateSummary(String reportLinkName, Map<String, String> query) throws JSONException {
        JSONObject listed = reportRecords(reportLinkName, query);
        if (!listed.has("records")) return listed;
        JSONArray shown = listed.getJSONArray("records");
        JSONArray fields = forms.get(reportForms.get(reportLinkName)).getJSONArray("fields");
        JSONArray summary = new JSONArray();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            if (!java.util.Arrays.asList(5, 6, 7, 15, 23).contains(field.optInt("type"))) continue;
            List<java.math.BigDecimal> values = new ArrayList<>();
            for (int j = 0; j < shown.length(); j++) {
                String value = shown.getJSONObject(j).optString(field.getString("link_name"));
                if (!value.isEmpty()) values.add(new java.math.BigDecimal(value));
            }
            if (values.isEmpty()) continue;
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (java.math.BigDecimal value : values) sum = sum.add(value);
            java.math.BigDecimal average = sum.divide(java.math.BigDecimal.valueOf(values.size()), 2, java.math.RoundingMode.HALF_UP);
            summary.put(new JSONObject().put("COL_NAME", field.optString("display_name", field.getString("link_name")))
                    .put("MIN", java.util.Collections.min(values).toPlainString()).put("MAX", java.util.Collections.max(values).toPlainString())
                    .put("AVG", average.stripTrailingZeros().toPlainString()).put("SUM", sum.toPlainString()));
        }
        return ok().put("colAggrData", summary);
    }

    private JSONObject reportRecords(String reportLinkName, Map<String, String> query) throws JSONException {
        List<JSONObject> list = records.get(reportForms.get(reportLinkName));
        if (list == null) return new JSONObject().put("code", 2894).put("message", "No report named " + reportLinkName);
        List<JSONObject> result = new ArrayList<>(list);
        String criteria = query.get("criteria");
        if (criteria != null && !criteria.isEmpty()) {
            Matcher matcher = Pattern.compile("\\(?\\s*(\\w+)\\s*==\\s*\"?([^\")]*)\"?\\s*\\)?").matcher(criteria);
            if (matcher.matches()) {
                List<JSONObject> filtered = new ArrayList<>();
                for (JSONObject record : result) {
                    if (matcher.group(2).equals(record.optString(matcher.group(1)))) filtered.add(record);
                }
                result = filtered;
            }
        }
        result = filtered(result, query.get("filterVal"));
        // A report's URL may name fields of its form with a value (Status=Open): only the records holding it.
        JSONArray formFields = forms.containsKey(reportForms.get(reportLinkName)) ? forms.get(reportForms.get(reportLinkName)).optJSONArray("fields") : null;
        for (int i = 0; formFields != null && i < formFields.length() && !"true".equals(query.get("searchCrit")); i++) {
            String field = formFields.getJSONObject(i).getString("link_name");
            String wanted = query.get(field);
            if (wanted == null) continue;
            List<JSONObject> filtered = new ArrayList<>();
            for (JSONObject record : result) {
                if (wanted.equals(record.optString(field))) filtered.add(record);
            }
            result = filtered;
        }
        result = calendarEvents(reportLinkName, result, query.get("month"), query.get("year"));
        result = mapPlaces(reportLinkName, result, query.get("zc-latitude"), query.get("zc-longitude"), query.get("zc-distance"), query.get("zc-units"));
        String recordId = query.get("recordId");
        if (recordId != null) {
            JSONObject record = find(result, recordId);
            result = new ArrayList<>();
            if (record != null) result.add(record);
        }
        if ("true".equals(query.get("searchCrit"))) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                if (!entry.getKey().endsWith("_op")) continue;
                String field = entry.getKey().substring(0, entry.getKey().length() - 3);
                JSONArray values = new JSONArray(query.getOrDefault(field, "[]"));
                JSONObject searched = formField(reportForms.get(reportLinkName), field);
                List<JSONObject> filtered = new ArrayList<>();
                for (JSONObject record : result) {
                    if (satisfies(searched, record.optString(field), entry.getValue(), values)) filtered.add(record);
                }
                result = filtered;
            }
        }
        String sortBy = query.get("sortBy");
        if (sortBy != null && !sortBy.isEmpty()) {
            String[] parts = sortBy.split(";")[0].split(":");
            final boolean descending = parts.length > 1 && parts[1].equalsIgnoreCase("false");
            final String sortField = parts[0];
            // A number, decimal, currency, percent or auto-number field sorts by its value as a number.
            JSONObject sorted = formField(reportForms.get(reportLinkName), sortField);
            final boolean numeric = sorted != null && java.util.Arrays.asList(5, 6, 7, 15, 23).contains(sorted.optInt("type"));
            result.sort((a, b) -> {
                int comparison = numeric ? Double.compare(a.optDouble(sortField, Double.NEGATIVE_INFINITY), b.optDouble(sortField, Double.NEGATIVE_INFINITY))
                        : a.optString(sortField).compareTo(b.optString(sortField));
                return descending ? -comparison : comparison;
            });
        }
        int total = result.size();
        int from = Math.max(1, parseInt(query.get("fromIDX"), 1));
        int limit = parseInt(query.get("toIDX"), 200);
        List<JSONObject> page = result.subList(Math.min(from - 1, total), Math.min(from - 1 + limit, total));
        page = withCommentCounts(page);
        page = withShownTexts(reportForms.get(reportLinkName), page);
        String groupBy = groupField(query.get("groupBy")) != null ? query.get("groupBy") : metaGroupBy(reportLinkName);
        String groupField = groupField(groupBy);
        JSONObject answer = ok().put("records", new JSONArray(page)).put("data", groupField == null ? new JSONArray(page) : grouped(page, groupField, !String.valueOf(groupBy).contains(":false")))
                .put("count", total).put("submeta", new JSONObject().put("recordcount", total).put("isGrouped", groupField != null));
        if (reportMeta.containsKey(reportLinkName) && reportMeta.get(reportLinkName).has("pivot")) {
            answer.put("url", "http://" + getDomain() + "/standin/pivot/" + reportLinkName);
        }
        kanban(reportLinkName, page, answer);
        if ("true".equals(query.get("viewmeta"))) {
            String formLinkName = reportForms.get(reportLinkName);
            answer.put("report", reportMeta(reportLinkName));
        }
        return answer;
    }

    /** The records, each with the count of its comments ("zc_recordcomments") when it has any. */
    private List<JSONObject> withCommentCounts(List<JSONObject> page) throws JSONException {
        List<JSONObject> counted = new ArrayList<>();
        for (JSONObject record : page) {
            List<JSONObject> held = comments.get(record.optString("ID"));
            counted.add(held == null || held.isEmpty() ? record
                    : new JSONObject(record.toString()).put("zc_recordcomments", new JSONObject().put("count", held.size())));
        }
        return counted;
    }

    /**
     * The records as a report sends them: each of the form's fields, empty ("") where the record holds no value;
     * a name field's (type 33) parts also under "<field>_ZCSUBFIELDS" with its
     * "formattedname" (the parts joined), an address field's (34) parts with its "address" (its lines), a phone
     * field's (8) number as {"value", "to-tel": its tel: link}, a URL field's (21) {"value", "title", "link_name"} as
     * {"urlvalue": its link name (else the URL), "urllink": the URL} ("" without a URL), a multi-image (42) or multi-file (43)
     * field's paths each as {"value": the path, "filename": the name it was uploaded with}. What is held stays {part: value}, the
     * number's text and the paths, as the form's Edit reads them.
     */
    private List<JSONObject> withShownTexts(String formLinkName, List<JSONObject> page) throws JSONException {
        JSONArray fields = forms.containsKey(formLinkName) ? forms.get(formLinkName).getJSONArray("fields") : new JSONArray();
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject record : page) {
            JSONObject sent = new JSONObject(record.toString());
            for (int i = 0; i < fields.length(); i++) {
                String name = fields.getJSONObject(i).getString("link_name");
                if (!sent.has(name)) sent.put(name, "");
                if (fields.getJSONObject(i).optInt("type") == 8 && !sent.optString(name).isEmpty()) {
                    sent.put(name, new JSONObject().put("value", sent.getString(name)).put("to-tel", "tel:" + sent.getString(name)));
                }
                JSONArray paths = java.util.Arrays.asList(42, 43).contains(fields.getJSONObject(i).optInt("type")) ? sent.optJSONArray(name) : null;
                for (int j = 0; paths != null && j < paths.length(); j++) {
                    paths.put(j, new JSONObject().put("value", paths.getString(j)).put("filename", fileNames.get(paths.getString(j))));
                }
                JSONObject parts = sent.optJSONObject(name);
                if (parts == null) continue;
                if (fields.getJSONObject(i).optInt("type") == 21) {
                    String url = parts.optString("value"), linkName = parts.optString("link_name");
                    sent.put(name, url.isEmpty() ? "" : new JSONObject().put("urlvalue", linkName.isEmpty() ? url : linkName).put("urllink", url));
                } else if (fields.getJSONObject(i).optInt("type") == 33) {
                    sent.put(name + "_ZCSUBFIELDS", new JSONObject(parts.toString()).put("formattedname", joined(" ",
                            parts.optString("prefix"), parts.optString("first_name"), parts.optString("last_name"), parts.optString("suffix"))));
                } else if (fields.getJSONObject(i).optInt("type") == 34) {
                    parts.put("address", joined("\n", parts.optString("address_line_1"), parts.optString("address_line_2"),
                            joined(" ", joined(", ", parts.optString("district_city"), parts.optString("state_province")), parts.optString("postal_Code")),
                            parts.optString("country")));
                }
            }
            shown.add(sent);
        }
        return shown;
    }

    /** The values that are not blank, trimmed and joined by the separator. */
    private static String joined(String separator, String... values) {
        List<String> kept = new ArrayList<>();
        for (String value : values) if (!value.trim().isEmpty()) kept.add(value.trim());
        return String.join(separator, kept);
    }

    /**
     * The records whose fields hold one of the values the report's filters picked: "filterVal" is
     * "field:value1@#zoho-comma#@value2;field2:...;" (a custom filter's "CustomFilter:id" picks none here).
     */
    private static List<JSONObject> filtered(List<JSONObject> records, String filterVal) {
        if (filterVal == null || filterVal.isEmpty()) return records;
        List<JSONObject> result = new ArrayList<>(records);
        for (String picked : filterVal.split(";")) {
            String[] parts = picked.split(":", 2);
            if (parts.length < 2 || parts[0].equals("CustomFilter")) continue;
            List<String> values = java.util.Arrays.asList(parts[1].split("@#zoho-comma#@"));
            result.removeIf(record -> !values.contains(record.optString(parts[0])));
        }
        return result;
    }

    /** The field a report's records are grouped by: the request's "groupBy" (field:ascending;...). */
    private static String groupField(String groupBy) {
        return groupBy == null || groupBy.isEmpty() ? null : groupBy.split(";")[0].split(":")[0];
    }

    /** The grouping a report's meta sets ("group_by": field), as the app's "groupBy" would ask for it; null when it has none. */
    private String metaGroupBy(String reportLinkName) {
        JSONObject meta = reportMeta.get(reportLinkName);
        return meta == null || meta.optString("group_by").isEmpty() ? null : meta.optString("group_by") + ":true";
    }

    /**
     * A kanban report's (its meta's "kanban": {"field"}) columns, one a choice of its field ("kanbanCategories":
     * title, key), and each column's records ("kanbanData": key, count, records [{data}]).
     */
    private void kanban(String reportLinkName, List<JSONObject> records, JSONObject answer) throws JSONException {
        JSONObject kanban = reportMeta.containsKey(reportLinkName) ? reportMeta.get(reportLinkName).optJSONObject("kanban") : null;
        if (kanban == null) return;
        JSONObject field = formField(reportForms.get(reportLinkName), kanban.getString("field"));
        JSONArray choices = field == null ? null : field.optJSONArray("choices");
        JSONArray categories = new JSONArray();
        JSONArray columns = new JSONArray();
        for (int i = 0; choices != null && i < choices.length(); i++) {
            String key = choices.getJSONObject(i).getString("key");
            JSONArray inColumn = new JSONArray();
            for (JSONObject record : records) if (key.equals(record.optString(kanban.getString("field")))) inColumn.put(record);
            categories.put(new JSONObject().put("title", choices.getJSONObject(i).optString("value", key)).put("key", key).put("valType", 0));
            columns.put(new JSONObject().put("key", key).put("count", inColumn.length())
                    .put("records", new JSONArray().put(new JSONObject().put("data", inColumn))));
        }
        answer.put("kanbanCategories", categories).put("kanbanData", columns);
    }

    /** Records under their group's header: [{"titleordered":[{field: value}], "count", "records"}], groups in the value's order. */
    private static JSONArray grouped(List<JSONObject> records, String field, boolean ascending) throws JSONException {
        Map<String, JSONArray> groups = new java.util.TreeMap<>(ascending ? java.util.Comparator.<String>naturalOrder() : java.util.Comparator.<String>reverseOrder());
        for (JSONObject record : records) groups.computeIfAbsent(record.optString(field), value -> new JSONArray()).put(record);
        JSONArray data = new JSONArray();
        for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
            data.put(new JSONObject().put("titleordered", new JSONArray().put(new JSONObject().put(field, group.getKey())))
                    .put("count", group.getValue().length()).put("records", group.getValue()));
        }
        return data;
    }

    /** Keeps a report's print or export entry ("actiontype", "filetype", "record_count"). */
    private JSONObject audit(String reportLinkName, Map<String, String> query) throws JSONException {
        if (!reportForms.containsKey(reportLinkName)) return new JSONObject().put("code", 2894).put("message", "No report named " + reportLinkName);
        String action = query.get("actiontype");
        if (!"print".equals(action) && !"export".equals(action)) return new JSONObject().put("code", 2945).put("message", "No audit action " + action);
        audits.put(new JSONObject().put("report", reportLinkName).put("actiontype", action)
                .put("filetype", query.getOrDefault("filetype", "")).put("record_count", parseInt(query.get("record_count"), 0)));
        return ok();
    }

    /**
     * A report's records as an export file of "type" csv or pdf: the "columns" asked for (else the form's fields) of
     * the records its filters ("filterVal") and the picked records ("zc_SelectedRecId") leave, one line each.
     */
    private JSONObject export(String reportLinkName, Map<String, String> query) throws JSONException {
        List<JSONObject> list = records.get(reportForms.get(reportLinkName));
        if (list == null) return new JSONObject().put("code", 2894).put("message", "No report named " + reportLinkName);
        String type = query.getOrDefault("type", "");
        if (!type.equals("csv") && !type.equals("pdf")) return new JSONObject().put("code", 2945).put("message", "No export as " + type);
        List<String> columns = new ArrayList<>();
        if (query.containsKey("columns")) columns.addAll(java.util.Arrays.asList(query.get("columns").split(",")));
        JSONArray fields = forms.get(reportForms.get(reportLinkName)).getJSONArray("fields");
        for (int i = 0; !query.containsKey("columns") && i < fields.length(); i++) columns.add(fields.getJSONObject(i).getString("link_name"));
        List<String> picked = query.containsKey("zc_SelectedRecId") ? java.util.Arrays.asList(query.get("zc_SelectedRecId").split(",")) : null;
        List<String> lines = new ArrayList<>();
        lines.add(String.join(",", columns));
        for (JSONObject record : filtered(list, query.get("filterVal"))) {
            if (picked != null && !picked.contains(record.optString("ID"))) continue;
            List<String> values = new ArrayList<>();
            for (String column : columns) values.add(record.optString(column));
            lines.add(String.join(",", values));
        }
        return type.equals("csv") ? new JSONObject().put("__text", String.join("\n", lines) + "\n").put("__type", "text/csv")
                : new JSONObject().put("__text", pdf(lines)).put("__type", "application/pdf");
    }

    /** A one-page PDF showing [lines] as text, top to bottom. */
    private static String pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL");
        for (String line : lines) text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        return pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n").toString();
    }

    /**
     * A calendar report's records (its meta's "calendar": {"start_field", "end_field"}) as events: each with its
     * "start-time" and "end-time" (yyyy-MM-dd), those of the month (0-11) and year asked for; other reports' as they are.
     */
    private List<JSONObject> calendarEvents(String reportLinkName, List<JSONObject> records, String month, String year) throws JSONException {
        JSONObject calendar = reportMeta.containsKey(reportLinkName) ? reportMeta.get(reportLinkName).optJSONObject("calendar") : null;
        if (calendar == null) return records;
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat(application.optString("date_format", "dd-MMM-yyyy"), java.util.Locale.ENGLISH);
        java.text.SimpleDateFormat sent = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH);
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject record : records) {
            try {
                java.util.Date start = shown.parse(record.optString(calendar.getString("start_field")));
                java.util.Date end = shown.parse(record.optString(calendar.optString("end_field", calendar.getString("start_field"))));
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.setTime(start);
                if (month != null && year != null && (day.get(java.util.Calendar.MONTH) != parseInt(month, -1) || day.get(java.util.Calendar.YEAR) != parseInt(year, -1))) continue;
                events.add(new JSONObject(record.toString()).put("start-time", sent.format(start)).put("end-time", sent.format(end)));
            } catch (java.text.ParseException e) {
                // A record with no date is no event.
            }
        }
        return events;
    }

    /**
     * A pivot report's page (its meta's "pivot": {"row": field, "value": field}): a table of each value of the row
     * field, in the values' order, with the sum of the value field over the records holding it, and their total.
     */
    private JSONObject pivotPage(String reportLinkName) throws JSONException {
        JSONObject meta = reportMeta.get(reportLinkName);
        JSONObject pivot = meta == null ? null : meta.optJSONObject("pivot");
        if (pivot == null) return new JSONObject().put("code", 2894).put("message", "No pivot report named " + reportLinkName);
        Map<String, Double> sums = new java.util.TreeMap<>();
        double total = 0;
        for (JSONObject record : records.get(reportForms.get(reportLinkName))) {
            double value = Double.parseDouble(record.optString(pivot.getString("value"), "0"));
            sums.merge(record.optString(pivot.getString("row")), value, Double::sum);
            total += value;
        }
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<String, Double> sum : sums.entrySet()) {
            rows.append("<tr><td>").append(sum.getKey()).append("</td><td>").append(java.math.BigDecimal.valueOf(sum.getValue()).stripTrailingZeros().toPlainString()).append("</td></tr>");
        }
        String html = "<html><body><table><tr><th>" + pivot.getString("row") + "</th><th>" + pivot.getString("value") + "</th></tr>"
                + rows + "<tr><td>Total</td><td>" + java.math.BigDecimal.valueOf(total).stripTrailingZeros().toPlainString() + "</td></tr></table></body></html>";
        return new JSONObject().put("__text", html).put("__type", "text/html");
    }

    /**
     * A map report's records (its meta's "map": {"latitude", "longitude"}: the fields that place them) with their
     * place as "lat" and "lon"; a record with no place is left off. With a point sent ("zc-latitude", "zc-longitude"),
     * only the records within "zc-distance" of it (great-circle), in miles for "zc-units" 1, else kilometres.
     * Other reports' records as they are.
     */
    private List<JSONObject> mapPlaces(String reportLinkName, List<JSONObject> records, String centreLatitude, String centreLongitude,
                                       String distance, String units) throws JSONException {
        JSONObject map = reportMeta.containsKey(reportLinkName) ? reportMeta.get(reportLinkName).optJSONObject("map") : null;
        if (map == null) return records;
        boolean near = centreLatitude != null && centreLongitude != null;
        double[] centre = near ? new double[]{Double.parseDouble(centreLatitude), Double.parseDouble(centreLongitude), Double.parseDouble(distance)} : null;
        List<JSONObject> placed = new ArrayList<>();
        for (JSONObject record : records) {
            try {
                double latitude = Double.parseDouble(record.optString(map.getString("latitude")));
                double longitude = Double.parseDouble(record.optString(map.getString("longitude")));
                if (near && greatCircle(centre[0], centre[1], latitude, longitude, "1".equals(units) ? 3958.8 : 6371.0) > centre[2]) continue;
                placed.add(new JSONObject(record.toString()).put("lat", latitude).put("lon", longitude));
            } catch (NumberFormatException e) {
                // A record with no place is not on the map.
            }
        }
        return placed;
    }

    /** The great-circle distance between two points (degrees), on a sphere of the radius given (its unit is the answer's). */
    private static double greatCircle(double latitude1, double longitude1, double latitude2, double longitude2, double radius) {
        double dLatitude = Math.toRadians(latitude2 - latitude1), dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLatitude / 2), 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 2 * radius * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The filters of a report's meta, as its auto filter options. */
    private JSONArray reportFilters(String reportLinkName) {
        JSONObject meta = reportMeta.get(reportLinkName);
        JSONArray filters = meta == null ? null : meta.optJSONArray("filters");
        return filters == null ? new JSONArray() : filters;
    }

    /** A report's meta: what the data file's "reportMeta" holds for it, with its form's fields. */
    private JSONObject reportMeta(String reportLinkName) throws JSONException {
        String formLinkName = reportForms.get(reportLinkName);
        JSONObject meta = new JSONObject().put("link_name", reportLinkName).put("display_name", reportLinkName)
                .put("type", 2).put("report_type", 1);
        if (reportMeta.containsKey(reportLinkName)) copy(reportMeta.get(reportLinkName), meta);
        return meta.put("base_form", formLinkName).put("base_form_display_name", forms.get(formLinkName).optString("display_name", formLinkName))
                .put("fields", forms.get(formLinkName).getJSONArray("fields"));
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JSONObject find(List<JSONObject> list, String id) {
        if (list == null) return null;
        for (JSONObject record : list) {
            if (id.equals(record.optString("ID"))) return record;
        }
        return null;
    }

    /**
     * Keeps the uploaded file (the content of the multipart request's file part) under a new file path, for a
     * field of the form that takes files; the path goes into the record when the form is submitted.
     */
    private JSONObject upload(HttpExchange exchange, String formLinkName, String fieldLinkName) throws JSONException {
        JSONObject field = formField(formLinkName, fieldLinkName);
        if (field == null || !FILE_FIELD_TYPES.contains(field.optInt("type"))) {
            return new JSONObject().put("code", 3020).put("message", "No file field " + fieldLinkName + " in " + formLinkName);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] content = lastBody;
        String fileName = "file";
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at >= 0) {
            String boundary = "--" + contentType.substring(at + 9).replace("\"", "").trim();
            String text = new String(lastBody, StandardCharsets.ISO_8859_1);
            int start = text.indexOf(boundary);
            int headersEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
            int end = headersEnd < 0 ? -1 : text.indexOf("\r\n" + boundary, headersEnd + 4);
            if (headersEnd < 0 || end < 0) {
                return new JSONObject().put("code", 3020).put("message", "No file in the request");
            }
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(start, headersEnd));
            if (name.find()) fileName = name.group(1);
            content = java.util.Arrays.copyOfRange(lastBody, headersEnd + 4, end);
        }
        String path = "/files/" + (nextFileId++) + "_" + fileName;
        files.put(path, content);
        fileNames.put(path, fileName);
        return ok().put("data", new JSONObject().put("filepath", path)).put("filepath", path).put("message", "File uploaded");
    }

    /** A record's file: only the path its field holds is served. */
    private JSONObject download(String reportLinkName, String recordId, String fieldLinkName, String filePath) throws JSONException {
        JSONObject record = find(records.get(reportForms.get(reportLinkName)), recordId);
        if (record == null) return new JSONObject().put("code", 3100).put("message", "No record " + recordId).put("__status", 404);
        // The app names the field's file by its whole path or by the path's last part (one of a multi-image or multi-file field's).
        String held = record.optString(fieldLinkName);
        JSONArray many = record.optJSONArray(fieldLinkName);
        for (int i = 0; many != null && filePath != null && i < many.length(); i++) {
            if (many.getString(i).equals(filePath) || many.getString(i).endsWith("/" + filePath)) held = many.getString(i);
        }
        if (filePath == null || !(filePath.equals(held) || held.endsWith("/" + filePath)) || !files.containsKey(held)) {
            return new JSONObject().put("code", 3100).put("message", "No file " + filePath + " in " + fieldLinkName)
                    .put("__status", 404);
        }
        return new JSONObject().put("__file", held);
    }

    /**
     * A record's file's details, as the preview asks them before playing audio or video: its size and id. The
     * stand-in has no preview engine to stream the file from, so its preview status is never 200 (ready to stream).
     */
    private JSONObject fileDetails(String reportLinkName, String recordId, String fieldLinkName, String filePath) throws JSONException {
        JSONObject file = download(reportLinkName, recordId, fieldLinkName, filePath);
        if (!file.has("__file")) return file;
        return ok().put("result", new JSONObject().put("preview_status", 404)
                .put("file_size", files.get(file.getString("__file")).length + " B").put("file_id", file.getString("__file")));
    }

    /** An AR model (or its thumbnail) the stand-in holds, by its file path. */
    private JSONObject arModel(String filePath) throws JSONException {
        if (filePath == null || !files.containsKey(filePath)) {
            return new JSONObject().put("code", 3100).put("message", "No AR file " + filePath).put("__status", 404);
        }
        return new JSONObject().put("__file", filePath);
    }

    private static final List<Integer> FILE_FIELD_TYPES = java.util.Arrays.asList(18, 19, 20, 30, 31, 32, 28, 38, 39, 42, 43);

    private JSONObject formField(String formLinkName, String fieldLinkName) throws JSONException {
        JSONObject form = forms.get(formLinkName);
        JSONArray fields = form == null ? new JSONArray() : form.getJSONArray("fields");
        for (int i = 0; i < fields.length(); i++) {
            if (fields.getJSONObject(i).optString("link_name").equals(fieldLinkName)) return fields.getJSONObject(i);
        }
        return null;
    }

    /** The unread notifications that came since the count was last reset. */
    private int unreadCount() {
        int count = 0;
        for (int i = 0; i < notifications.length(); i++) {
            if (!notifications.optJSONObject(i).optBoolean("is_read")
                    && !countedNotifications.contains(notifications.optJSONObject(i).optString("notification_id"))) count++;
        }
        return count;
    }

    /** Resets the count (the user has seen the list): the notifications held now are counted no more. */
    private JSONObject resetCount() throws JSONException {
        for (int i = 0; i < notifications.length(); i++) countedNotifications.add(notifications.getJSONObject(i).optString("notification_id"));
        return ok().put("status", "success");
    }

    /** The notifications the list's query asks for: read or unread (is_read), of one application (app_id). */
    private JSONArray notificationsFor(Map<String, String> query) throws JSONException {
        JSONArray listed = new JSONArray();
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject notification = notifications.getJSONObject(i);
            JSONObject app = appOf(notification);
            if (query.containsKey("is_read") && notification.optBoolean("is_read") != Boolean.parseBoolean(query.get("is_read"))) continue;
            if (query.containsKey("app_id") && (app == null || !query.get("app_id").equals(app.optString("application_id")))) continue;
            listed.put(notification);
        }
        return listed;
    }

    /** Each application that notifications tell of, as the notifications' filter offers it (filtered by its id). */
    private JSONArray notifiedApps() throws JSONException {
        JSONArray apps = new JSONArray();
        List<JSONObject> offered = new ArrayList<>();
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject app = appOf(notifications.getJSONObject(i));
            if (app == null || offered.contains(app)) continue;
            offered.add(app);
            apps.put(new JSONObject().put("display_name", app.optString("application_name"))
                    .put("filter_value", app.optString("application_id")).put("scope_name", app.optString("workspace_name")));
        }
        return apps;
    }

    /** The held application a notification's target is in (by workspace and link name), or null. */
    private JSONObject appOf(JSONObject notification) throws JSONException {
        JSONObject details = notification.optJSONObject("redirection_details");
        JSONObject target = details == null ? null : details.optJSONObject("target_component");
        if (target == null) return null;
        List<JSONObject> all = new ArrayList<>();
        all.add(application);
        for (JSONObject created : createdApps.values()) all.add(created.getJSONObject("app_info"));
        for (int i = 0; i < workspaceApplications.length(); i++) all.add(workspaceApplications.getJSONObject(i));
        for (JSONObject app : all) {
            if (target.optString("scope_name").equals(app.optString("workspace_name"))
                    && target.optString("app_link_name").equals(app.optString("link_name"))) return app;
        }
        return null;
    }

    /** One connection of the app; authorizing it (a service that needs no params) marks it connected. */
    private JSONObject connection(String linkName, boolean authorize) throws JSONException {
        JSONObject connection = connections.get(linkName);
        if (connection == null) return new JSONObject().put("code", 2930).put("message", "No such connection: " + linkName);
        if (authorize) {
            connection.put("is_connected", true).put("auth_id", "auth-" + linkName).put("auth_name", user.optString("display_name"))
                    .put("authorized_by", user.optString("display_name")).put("authorized_time", "14-Dec-2026 09:00:00")
                    .put("is_own_authorization", true);
            return ok();
        }
        return ok().put("connection", connection);
    }

    /** The authorizations a connection could reuse: none here (code 6050), or the connection is unknown. */
    private JSONObject connectionAuthorizations(String linkName) throws JSONException {
        if (!connections.containsKey(linkName)) return new JSONObject().put("code", 2930).put("message", "No such connection: " + linkName);
        return new JSONObject().put("code", 6050).put("message", "No authorizations to reuse");
    }

    /** The app's components that use a connection (the connection's "references", link names). */
    private JSONObject connectionReferences(String linkName) throws JSONException {
        JSONObject connection = connections.get(linkName);
        if (connection == null) return new JSONObject().put("code", 2930).put("message", "No such connection: " + linkName);
        JSONArray components = new JSONArray();
        JSONArray references = connection.optJSONArray("references");
        for (int i = 0; references != null && i < references.length(); i++) {
            JSONObject component = component(references.getString(i));
            if (component != null) components.put(component);
        }
        return ok().put("components", components);
    }

    /** Revokes a connection's authorization (the one it holds, by id): it is no longer connected. */
    private JSONObject revokeConnection(String linkName, String authId) throws JSONException {
        JSONObject connection = connections.get(linkName);
        if (connection == null || !connection.optBoolean("is_connected") || !authId.equals(connection.optString("auth_id"))) {
            return new JSONObject().put("code", 3100).put("message", "No authorization " + authId + " for " + linkName);
        }
        for (String key : new String[]{"auth_id", "auth_name", "authorized_by", "authorized_time", "is_own_authorization"}) connection.remove(key);
        connection.put("is_connected", false);
        return ok().put("message", "Authorization revoked");
    }

    private JSONObject markAllRead() throws JSONException {
        for (int i = 0; i < notifications.length(); i++) notifications.getJSONObject(i).put("is_read", true);
        return ok().put("status", "success");
    }

    /** What a notification opens: its redirection details (its target component and record, or its URL). */
    private JSONObject notificationDetails(String id) throws JSONException {
        List<JSONObject> named = namedNotifications(new JSONArray().put(id));
        if (named == null) return new JSONObject().put("code", 3100).put("message", "No such notification");
        return ok().put("redirection_details", named.get(0).optJSONObject("redirection_details"));
    }

    /** Marks the notifications the body names ({"data":{"notification_ids":[..], "is_read":..}}) read or unread. */
    private JSONObject markRead(String body) throws JSONException {
        JSONObject data = new JSONObject(body.isEmpty() ? "{}" : body).optJSONObject("data");
        if (data == null || data.optJSONArray("notification_ids") == null) {
            return new JSONObject().put("code", 2945).put("message", "notification_ids is required");
        }
        List<JSONObject> named = namedNotifications(data.getJSONArray("notification_ids"));
        if (named == null) return new JSONObject().put("code", 3100).put("message", "No such notification");
        for (JSONObject notification : named) notification.put("is_read", data.optBoolean("is_read", true));
        return ok().put("status", "success");
    }

    /** Removes the notifications the body names. */
    private JSONObject clearNotifications(String body) throws JSONException {
        JSONObject data = new JSONObject(body.isEmpty() ? "{}" : body).optJSONObject("data");
        List<JSONObject> named = data == null || data.optJSONArray("notification_ids") == null ? null
                : namedNotifications(data.getJSONArray("notification_ids"));
        if (named == null) return new JSONObject().put("code", 3100).put("message", "No such notification");
        for (int i = notifications.length() - 1; i >= 0; i--) {
            if (named.contains(notifications.getJSONObject(i))) notifications.remove(i);
        }
        return ok().put("status", "success");
    }

    /** The held notifications with the given ids, or null when one of the ids is unknown. */
    private List<JSONObject> namedNotifications(JSONArray ids) throws JSONException {
        List<JSONObject> named = new ArrayList<>();
        for (int j = 0; j < ids.length(); j++) {
            JSONObject match = null;
            for (int i = 0; i < notifications.length(); i++) {
                if (notifications.getJSONObject(i).optString("notification_id").equals(ids.getString(j))) {
                    match = notifications.getJSONObject(i);
                }
            }
            if (match == null) return null;
            named.add(match);
        }
        return named;
    }

    private static final List<String> PREFERENCE_CATEGORIES = java.util.Arrays.asList("record_mentions", "approval_workflow", "blueprint");

    /** Takes the categories the body sets (each true or false); an unknown category is refused. */
    private JSONObject savePreference(String body) throws JSONException {
        JSONObject categories = new JSONObject(body).getJSONObject("data").getJSONObject("notification_category");
        for (Iterator<String> keys = categories.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!PREFERENCE_CATEGORIES.contains(key) || !(categories.get(key) instanceof Boolean)) {
                return new JSONObject().put("code", 2945).put("message", "Invalid notification category " + key);
            }
        }
        copy(categories, notificationPreference);
        return ok().put("data", new JSONObject().put("notification_category", notificationPreference));
    }

    private JSONObject newInstallId() throws JSONException {
        String installId = "ins-" + (installIds.size() + 1);
        installIds.add(installId);
        return ok().put("result", new JSONObject().put("installId", installId));
    }

    /** Registers a device token under an install id this server gave out; the same token again replaces its entry. */
    private JSONObject register(String body) throws JSONException {
        JSONObject data = new JSONObject(body).getJSONObject("data");
        if (!installIds.contains(data.optString("ins_id"))) {
            return new JSONObject().put("code", 2945).put("message", "Unknown install id " + data.optString("ins_id"));
        }
        if (data.optString("device_token").isEmpty()) {
            return new JSONObject().put("code", 2945).put("message", "device_token is required");
        }
        pushRegistrations.removeIf(r -> r.optString("device_token").equals(data.optString("device_token")));
        pushRegistrations.add(data);
        return ok().put("message", "registered");
    }

    private JSONObject unregister(String body) throws JSONException {
        JSONObject data = new JSONObject(body).getJSONObject("data");
        boolean removed = pushRegistrations.removeIf(r -> r.optString("device_token").equals(data.optString("device_token"))
                && r.optString("ins_id").equals(data.optString("ins_id")));
        if (!removed) return new JSONObject().put("code", 3100).put("message", "No registration for this device");
        return ok().put("message", "unregistered");
    }

    /** Adds or removes a component of the application (by id or link name) from the favourites. */
    private JSONObject favourite(String body, boolean add) throws JSONException {
        String componentId = new JSONObject(body).getJSONObject("data").optString("component_id");
        JSONObject component = component(componentId);
        if (component == null) return new JSONObject().put("code", 3100).put("message", "No component " + componentId);
        String linkName = component.getString("link_name");
        if (add) {
            if (!favourites.contains(linkName)) favourites.add(linkName);
        } else if (!favourites.remove(linkName)) {
            return new JSONObject().put("code", 3100).put("message", linkName + " is not a favourite");
        }
        return ok().put("status", "success");
    }

    private JSONObject favouriteList() throws JSONException {
        JSONArray list = new JSONArray();
        for (String linkName : favourites) list.put(component(linkName));
        return ok().put("favourites", list);
    }

    private JSONObject component(String idOrLinkName) throws JSONException {
        for (int i = 0; i < sections.length(); i++) {
            JSONArray components = sections.getJSONObject(i).getJSONArray("components");
            for (int j = 0; j < components.length(); j++) {
                JSONObject component = components.getJSONObject(j);
                if (idOrLinkName.equals(component.optString("component_id")) || idOrLinkName.equals(component.optString("link_name"))) {
                    return component;
                }
            }
        }
        return null;
    }

    /** Approves or rejects (action "approve"/"approved", "reject"/"rejected") a pending approval, keeping the comment. */
    private JSONObject approve(String recordId, String approvalId, String action, String comment) throws JSONException {
        for (int i = 0; i < approvals.length(); i++) {
            JSONObject approval = approvals.getJSONObject(i);
            if (approval.optString("record_id").equals(recordId) && approval.optString("approval_request_id").equals(approvalId)) {
                if (!"pending".equals(approval.optString("status"))) {
                    return new JSONObject().put("code", 3100).put("message", "Approval " + approvalId + " is " + approval.optString("status"));
                }
                String status = action == null ? "" : action.toLowerCase();
                if (status.startsWith("approve")) status = "approved";
                else if (status.startsWith("reject")) status = "rejected";
                else return new JSONObject().put("code", 2945).put("message", "Unknown approval action " + action);
                approval.put("status", status).put("comment", comment == null ? "" : comment);
                approval.put("acted_time", new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
                // The action's answer is the list of what its functions return (none here).
                return new JSONObject().put("__array", new JSONArray());
            }
        }
        return new JSONObject().put("code", 3100).put("message", "No approval for record " + recordId);
    }

    /**
     * The approval tasks ("type" zc_pending: the pending ones, zc_completed: the others), optionally of one form,
     * in the list shape: the forms that have tasks, and the tasks grouped under one day, each with the time of
     * day it was submitted ("hours", HH:mm:ss, which the list shows in 12-hour form).
     */
    private JSONObject approvalTasks(String type, String formLinkName) throws JSONException {
        JSONArray tasks = new JSONArray();
        JSONArray forms = new JSONArray();
        List<String> formLinkNames = new ArrayList<>();
        for (int i = 0; i < approvals.length(); i++) {
            JSONObject approval = approvals.getJSONObject(i);
            String form = approval.getString("form_link_name");
            boolean pending = "pending".equals(approval.optString("status"));
            if ("zc_completed".equals(type) == pending) continue;
            if (!formLinkNames.contains(form)) {
                formLinkNames.add(form);
                forms.put(new JSONObject().put("key", form).put("value", forms(form).optString("display_name", form)));
            }
            if (formLinkName != null && !formLinkName.equals(form)) continue;
            JSONObject record = find(records.get(form), approval.getString("record_id"));
            JSONArray values = new JSONArray();
            // A task shows the record's first three values.
            for (Iterator<String> keys = record == null ? null : record.keys(); keys != null && keys.hasNext() && values.length() < 3; ) {
                String key = keys.next();
                if (!"ID".equals(key)) values.put(new JSONObject().put(key, record.get(key)));
            }
            tasks.put(new JSONObject().put(form, new JSONArray().put(new JSONObject()
                    .put("recordid", approval.getString("record_id")).put("submitter", user.optString("display_name"))
                    .put("hours", approval.optString("submitted_time", "00:00:00")).put("displayname", forms(form).optString("display_name", form)).put("formlinkname", form)
                    .put("status", pending ? 3 : "approved".equals(approval.optString("status")) ? 4 : 5)
                    .put("approvalid", approval.getString("approval_request_id")).put("values", values))));
        }
        JSONArray data = new JSONArray();
        if (tasks.length() > 0) data.put(new JSONObject().put("1765584000000", tasks));
        return ok().put("approvalforms", forms).put("data", data).put("loadmore", false);
    }

    private JSONObject forms(String formLinkName) {
        JSONObject form = forms.get(formLinkName);
        return form == null ? new JSONObject() : form;
    }

    /** One approval's element (buttons, state), the record's values with their fields, and its history. */
    private JSONObject approvalDetails(String formLinkName, String recordId, String approvalId) throws JSONException {
        for (int i = 0; i < approvals.length(); i++) {
            JSONObject approval = approvals.getJSONObject(i);
            if (!approval.optString("approval_request_id").equals(approvalId) || !approval.optString("record_id").equals(recordId)) continue;
            JSONObject record = find(records.get(formLinkName), recordId);
            JSONArray values = new JSONArray();
            JSONArray meta = new JSONArray();
            JSONArray fields = forms(formLinkName).optJSONArray("fields");
            for (int j = 0; fields != null && j < fields.length(); j++) {
                JSONObject field = fields.getJSONObject(j);
                String linkName = field.getString("link_name");
                if (record == null || !record.has(linkName)) continue;
                values.put(new JSONObject().put(linkName, record.get(linkName)));
                meta.put(new JSONObject().put("linkname", linkName).put("displayname", field.optString("display_name", linkName)).put("type", 1));
            }
            boolean pending = "pending".equals(approval.optString("status"));
            JSONArray history = new JSONArray();
            if (!pending) {
                history.put(new JSONObject().put("approvedby", user.optString("display_name")).put("displaytime", approval.optString("acted_time", "00:00:00"))
                        .put("approvalelemententity", new JSONObject().put("action", approval.optString("status"))
                                .put("comments", approval.optString("comment"))));
            }
            return ok().put("approvalelement", new JSONObject().put("recordid", Long.parseLong(recordId))
                    .put("approvebutton", "Approve").put("rejectbutton", "Reject").put("requestedby", user.optString("display_name"))
                    .put("displayname", forms(formLinkName).optString("display_name", formLinkName)).put("formlinkname", formLinkName)
                    .put("isrecallenabled", false).put("isapprovalfinished", !pending).put("isactionsenabled", pending))
                    .put("values", values).put("meta", meta).put("recordhistory", history);
        }
        return new JSONObject().put("code", 3100).put("message", "No approval " + approvalId + " for record " + recordId);
    }

    /** A page's content: an HTML page's markup, or a native page's ZML. */
    private JSONObject page(String linkName) throws JSONException {
        JSONObject page = pages.get(linkName);
        if (page == null) return new JSONObject().put("code", 2894).put("message", "There is no such view in this application: " + linkName);
        return page.has("zml") ? new JSONObject().put("__text", withChartData(page.getString("zml"))).put("__type", "text/xml")
                : new JSONObject().put("__text", page.getString("html")).put("__type", "text/html");
    }

    /**
     * Each chart's data ({form, groupBy, themeColors, report} in the page) becomes the count of the form's records by that
     * field's value, one series named after the form, in the page's series colours; with a report, a bar's drill-down
     * ({url, field}) opens that report filtered by the bar's value.
     */
    private String withChartData(String zml) throws JSONException {
        Matcher chart = Pattern.compile("<!\\[CDATA\\[(\\{\"form\".*?\\})\\]\\]>").matcher(zml);
        StringBuffer out = new StringBuffer();
        while (chart.find()) {
            JSONObject spec = new JSONObject(chart.group(1));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JSONObject record : records.getOrDefault(spec.getString("form"), new ArrayList<>())) {
                counts.merge(record.optString(spec.getString("groupBy"), "-"), 1, Integer::sum);
            }
            JSONArray plot = new JSONArray();
            for (Map.Entry<String, Integer> entry : counts.entrySet()) plot.put(new JSONArray().put(entry.getKey()).put(entry.getValue()));
            JSONObject data = new JSONObject().put("seriesName", new JSONArray().put(spec.getString("form"))).put("plotdata", plot)
                    .put("themeColors", spec.optJSONArray("themeColors"));
            if (spec.has("report")) {
                data.put("drillDown", new JSONObject().put("url", "#Report:" + spec.getString("report")).put("field", spec.getString("groupBy")));
            }
            chart.appendReplacement(out, Matcher.quoteReplacement("<![CDATA[" + data + "]]>"));
        }
        chart.appendTail(out);
        return out.toString();
    }

    /** A page button's function: sets values on the form's records that match, and tells what it did. */
    private JSONObject pageFunction(String pageLinkName, String elementId) throws JSONException {
        JSONObject page = pages.get(pageLinkName);
        JSONObject function = page == null || page.optJSONObject("functions") == null ? null : page.getJSONObject("functions").optJSONObject(elementId);
        if (function == null) return new JSONObject().put("code", 2930).put("message", "No function behind " + elementId);
        JSONObject where = function.optJSONObject("where");
        JSONObject set = function.optJSONObject("set");
        int changed = 0;
        for (JSONObject record : records.getOrDefault(function.getString("form"), new ArrayList<>())) {
            boolean matches = true;
            for (Iterator<String> it = where == null ? null : where.keys(); it != null && it.hasNext(); ) {
                String field = it.next();
                matches &= where.getString(field).equals(record.optString(field));
            }
            if (!matches || set == null) continue;
            for (Iterator<String> it = set.keys(); it.hasNext(); ) {
                String field = it.next();
                record.put(field, set.get(field));
            }
            changed++;
        }
        return ok().put("infoMsg", function.optString("infoMsg") + " (" + changed + ")").put("result", new JSONArray());
    }

    /** The text parts of a multipart form (boundary "*****"): name -> value. */
    private static Map<String, String> multipart(String body) {
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split("--\\*\\*\\*\\*\\*")) {
            Matcher named = Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n?$", Pattern.DOTALL).matcher(part);
            if (named.find()) parts.put(named.group(1), named.group(2));
        }
        return parts;
    }

    /**
     * Use cases for an app described in words: each clause of the description (or the custom use case asked for)
     * that the request does not already keep or has deleted; the app is named by the description's first words.
     */
    private JSONObject useCases(Map<String, String> request) throws JSONException {
        String description = request.getOrDefault("app_description", "").trim();
        if (description.isEmpty()) return new JSONObject().put("code", 2945).put("message", "Describe the application to create");
        List<String> taken = new ArrayList<>();
        for (String listName : new String[]{"required_use_cases", "deleted_use_cases"}) {
            JSONArray list = request.containsKey(listName) ? new JSONArray(request.get(listName)) : new JSONArray();
            for (int i = 0; i < list.length(); i++) taken.add(list.getJSONObject(i).optString("title").toLowerCase());
        }
        String custom = request.get("custom_use_case");
        String[] clauses = custom != null ? new String[]{custom} : description.split("\\s*(?:[.,;]|\\band\\b)\\s*");
        JSONArray useCases = new JSONArray();
        for (String clause : clauses) {
            String title = capitalized(clause.trim());
            if (title.isEmpty() || taken.contains(title.toLowerCase())) continue;
            taken.add(title.toLowerCase());
            useCases.put(new JSONObject().put("title", title).put("description", title + "."));
        }
        StringBuilder name = new StringBuilder();
        String[] words = description.split("\\s+");
        for (int i = 0; i < Math.min(3, words.length); i++) name.append(i == 0 ? "" : " ").append(capitalized(words[i].replaceAll("\\W", "")));
        return ok().put("data", new JSONObject().put("display_name", name.toString()).put("language", request.getOrDefault("language", "en"))
                .put("use_cases", useCases));
    }

    private static String capitalized(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** Makes the application: one section with a form (a Name field) for each use case; its icon is its name's initials. */
    private JSONObject createApp(String workspace, JSONObject request) throws JSONException {
        String displayName = request.optString("display_name").trim();
        JSONArray useCases = request.optJSONArray("use_cases");
        if (displayName.isEmpty() || useCases == null || useCases.length() == 0) {
            return new JSONObject().put("code", 2945).put("message", "An application needs a name and a use case");
        }
        String linkName = displayName.toLowerCase().replaceAll("\\W+", "_");
        JSONObject appInfo = new JSONObject(application.toString()).put("application_id", "a" + (createdApps.size() + 2))
                .put("link_name", linkName).put("application_name", displayName).put("workspace_name", workspace)
                .put("is_app_menu_enabled", false);
        JSONArray components = new JSONArray();
        for (int i = 0; i < useCases.length(); i++) {
            String title = useCases.getJSONObject(i).getString("title");
            String formLinkName = title.replaceAll("\\W+", "_");
            forms.put(formLinkName, new JSONObject().put("link_name", formLinkName).put("display_name", title)
                    .put("fields", new JSONArray().put(field("Name", "Name", 1).put("max_char", 255)))
                    .put("buttons", new JSONArray().put(new JSONObject().put("link_name", "submit").put("display_name", "Submit").put("type", 62))));
            components.put(new JSONObject().put("component_id", linkName + "_" + i).put("link_name", formLinkName)
                    .put("display_name", title).put("type", 1));
        }
        JSONArray appSections = new JSONArray().put(new JSONObject().put("section_id", linkName + "_s1").put("link_name", linkName)
                .put("display_name", displayName).put("components", components));
        createdApps.put(linkName, new JSONObject().put("app_info", appInfo).put("sections", appSections));
        StringBuilder initials = new StringBuilder();
        for (String word : displayName.split("\\s+")) if (initials.length() < 2 && !word.isEmpty()) initials.append(Character.toUpperCase(word.charAt(0)));
        String[] iconColors = {"#3F7BE5", "#2E9D6B", "#D9822B", "#8E5BD8"};
        return ok().put("data", new JSONObject().put("workspace_name", workspace).put("link_name", linkName).put("display_name", displayName)
                .put("app_icon_type", "3").put("app_icon_value", initials.toString())
                .put("app_icon_bg_color", iconColors[(createdApps.size() - 1) % iconColors.length]).put("app_icon_fg_color", "#FFFFFF"));
    }

    private JSONObject createdApp(String linkName) throws JSONException {
        JSONObject app = createdApps.get(linkName);
        return ok().put("app_info", app.getJSONObject("app_info")).put("features", new JSONObject().put("offline", false)
                .put("is_app_menu_enabled", false)).put("sections", app.getJSONArray("sections"));
    }

    /**
     * The chat agent's answer, from the records: the form the question names (its name, or its name with an s),
     * narrowed to the records whose field values the question mentions; the answer counts them and names them by
     * their first field. A question naming no form is told which forms the app has.
     */
    private JSONObject chatAnswer(String chat, JSONObject request) throws JSONException {
        String question = request.optString("message").trim();
        if (question.isEmpty()) return new JSONObject().put("code", 2945).put("message", "Ask a question");
        String conversationId = request.optString("conversation_id", "conversation" + (conversations.size() + 1));
        JSONObject conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new JSONObject().put("id", conversationId).put("chat", chat).put("title", question)
                    .put("created_by", user.optString("display_name")).put("created_date", System.currentTimeMillis())
                    .put("messages", new JSONArray());
            conversations.put(conversationId, conversation);
        }
        String lower = " " + question.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ") + " ";
        JSONObject form = null;
        for (JSONObject candidate : forms.values()) {
            String name = candidate.optString("display_name").toLowerCase();
            if (lower.contains(" " + name + " ") || lower.contains(" " + name + "s ")) form = candidate;
        }
        if (form != null && lower.startsWith(" add ")) return previewAnswer(conversation, form, question);
        String answer;
        if (form == null) {
            List<String> names = new ArrayList<>();
            for (JSONObject candidate : forms.values()) names.add(candidate.optString("display_name"));
            answer = "I can tell you about " + String.join(", ", names) + ".";
        } else {
            List<JSONObject> matching = new ArrayList<>(records.getOrDefault(form.getString("link_name"), new ArrayList<>()));
            StringBuilder condition = new StringBuilder();
            JSONArray fields = form.getJSONArray("fields");
            for (int i = 0; i < fields.length(); i++) {
                String field = fields.getJSONObject(i).getString("link_name");
                for (JSONObject record : new ArrayList<>(matching)) {
                    String value = record.optString(field);
                    if (value.isEmpty() || !lower.contains(" " + value.toLowerCase() + " ")) continue;
                    matching.removeIf(other -> !value.equals(other.optString(field)));
                    condition.append(" with ").append(fields.getJSONObject(i).optString("display_name", field)).append(" ").append(value);
                    break;
                }
            }
            List<String> names = new ArrayList<>();
            String first = fields.getJSONObject(0).getString("link_name");
            for (JSONObject record : matching) names.add(record.optString(first));
            answer = matching.size() + " " + form.optString("display_name") + " records" + condition
                    + (names.isEmpty() ? "." : ": " + String.join(", ", names) + ".");
        }
        conversation.getJSONArray("messages").put(new JSONObject().put("question", question).put("answer", answer));
        return ok().put("result", new JSONObject().put("conversation_id", conversationId).put("type", "normal").put("response", answer));
    }

    /**
     * An add request's answer: the record the question describes (each field's name followed by its value), kept in
     * the conversation as a data preview to submit.
     */
    private JSONObject previewAnswer(JSONObject conversation, JSONObject form, String question) throws JSONException {
        String[] words = question.replaceAll("[^\\p{L}\\p{N}@]+", " ").trim().split(" ");
        JSONObject row = new JSONObject();
        JSONArray fields = form.getJSONArray("fields");
        for (int i = 0; i < fields.length(); i++) {
            for (int w = 0; w + 1 < words.length; w++) {
                if (words[w].equalsIgnoreCase(fields.getJSONObject(i).optString("display_name"))) {
                    row.put(fields.getJSONObject(i).getString("link_name"), words[w + 1]);
                }
            }
        }
        String id = "preview" + nextRecordId++;
        if (!conversation.has("previews")) conversation.put("previews", new JSONObject());
        conversation.getJSONObject("previews").put(id, new JSONObject().put("form", form.getString("link_name"))
                .put("rows", new JSONArray().put(row)));
        String answer = "Add this " + form.optString("display_name") + " record?";
        conversation.getJSONArray("messages").put(new JSONObject().put("question", question).put("answer", answer));
        return ok().put("result", new JSONObject().put("conversation_id", conversation.getString("id")).put("type", "data_preview")
                .put("response", answer).put("preview", new JSONObject().put("id", id).put("table", form.getString("link_name"))));
    }

    private JSONObject preview(String conversationId, String previewId) throws JSONException {
        JSONObject conversation = conversations.get(conversationId);
        JSONObject previews = conversation == null ? null : conversation.optJSONObject("previews");
        return previews == null ? null : previews.optJSONObject(previewId);
    }

    /** A data preview's fields (those its rows fill, in the form's order) and rows; the table asked must be its form. */
    private JSONObject chatPreview(String conversationId, String previewId, String table) throws JSONException {
        JSONObject preview = preview(conversationId, previewId);
        if (preview == null || !preview.getString("form").equals(table)) {
            return new JSONObject().put("code", 2930).put("message", "No such preview");
        }
        JSONArray rows = preview.getJSONArray("rows");
        JSONArray formFields = forms.get(table).getJSONArray("fields");
        JSONArray fields = new JSONArray();
        for (int i = 0; i < formFields.length(); i++) {
            JSONObject field = formFields.getJSONObject(i);
            if (rows.getJSONObject(0).has(field.getString("link_name"))) {
                fields.put(new JSONObject().put("link_name", field.getString("link_name")).put("display_name", field.optString("display_name")));
            }
        }
        return ok().put("fields", fields).put("records", rows);
    }

    /** A data preview submitted: the user's input is added as a record of the preview's form, once. */
    private JSONObject chatSubmit(String conversationId, String previewId, JSONObject data) throws JSONException {
        JSONObject preview = preview(conversationId, previewId);
        if (preview == null) return new JSONObject().put("code", 2930).put("message", "No such preview");
        JSONObject form = forms.get(preview.getString("form"));
        String answer;
        if (preview.optBoolean("submitted")) {
            answer = "This " + form.optString("display_name") + " record is already added.";
        } else {
            JSONObject input = data.getJSONObject("user_input");
            JSONObject added = addRecord(form.getString("link_name"), new JSONObject().put("data", input).toString());
            if (added.optInt("code") == 3000) {
                preview.put("submitted", true);
                answer = form.optString("display_name") + " record added: "
                        + input.optString(form.getJSONArray("fields").getJSONObject(0).getString("link_name")) + ".";
            } else {
                JSONObject errors = added.optJSONObject("error");
                List<String> reasons = new ArrayList<>();
                for (Iterator<String> keys = errors == null ? null : errors.keys(); keys != null && keys.hasNext(); ) reasons.add(errors.getString(keys.next()));
                answer = added.optString("message") + (reasons.isEmpty() ? "" : ": " + String.join(", ", reasons));
            }
        }
        conversations.get(conversationId).getJSONArray("messages").put(new JSONObject().put("answer", answer));
        return ok().put("result", new JSONObject().put("conversation_id", conversationId).put("type", "normal").put("response", answer));
    }

    /** The chat's conversations, newest first. */
    private JSONObject chatConversations(String chat) throws JSONException {
        JSONArray list = new JSONArray();
        List<JSONObject> all = new ArrayList<>(conversations.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject conversation = all.get(i);
            if (!chat.equals(conversation.getString("chat"))) continue;
            list.put(new JSONObject().put("id", conversation.getString("id")).put("title", conversation.getString("title"))
                    .put("created_by", conversation.getString("created_by")).put("created_date", conversation.getLong("created_date")));
        }
        return ok().put("conversations", list);
    }

    /** The app's components named (comma-separated link names), by link name; names it lacks are left out. */
    private JSONObject componentDetails(String linkNames) throws JSONException {
        JSONObject found = new JSONObject();
        for (String linkName : linkNames.split(",")) {
            for (int i = 0; i < sections.length(); i++) {
                JSONArray components = sections.getJSONObject(i).optJSONArray("components");
                for (int j = 0; components != null && j < components.length(); j++) {
                    if (linkName.equals(components.getJSONObject(j).optString("link_name"))) found.put(linkName, components.getJSONObject(j));
                }
            }
        }
        return ok().put("app_info", application).put("components", found);
    }

    /** One component of the app, found by its link name (an open-url of a component not yet known to the app asks for it). */
    private JSONObject componentInfo(String linkName) throws JSONException {
        JSONObject component = componentDetails(linkName).getJSONObject("components").optJSONObject(linkName);
        return component == null ? new JSONObject().put("code", 2930).put("message", "No such component: " + linkName)
                : ok().put("app_info", application).put("component", component);
    }

    /** Everything the stand-in holds, for tests to check after a call. */
    public synchronized JSONObject state() throws JSONException {
        JSONObject recordsJson = new JSONObject();
        for (Map.Entry<String, List<JSONObject>> entry : records.entrySet()) {
            recordsJson.put(entry.getKey(), new JSONArray(entry.getValue()));
        }
        return ok().put("records", recordsJson).put("notifications", notifications)
                .put("favourites", new JSONArray(favourites)).put("push", new JSONArray(pushRegistrations))
                .put("approvals", approvals)
                .put("files", filesJson())
                .put("connections", new JSONArray(connections.values()))
                .put("notificationPreference", notificationPreference)
                .put("audits", audits)
                .put("comments", new JSONObject(comments));
    }
}
