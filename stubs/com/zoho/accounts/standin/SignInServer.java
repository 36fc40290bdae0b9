package com.zoho.accounts.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the outside sign-in (accounts) server, for the tests and the start command: a
 * small HTTP server on 127.0.0.1 that speaks the OAuth endpoints the sign-in SDKs call. The SDKs
 * reach it through their own settings (the accounts URL given to IAMClientSDK.initialize, or the
 * accounts base URL given to IAMOAuth2SDK.init).
 *
 * It knows one user and one OAuth client (id, secret). Signing in at the
 * authorization page issues a one-time code for the redirect URI; the code is exchanged for an
 * access token and a refresh token; refresh tokens can be refreshed and revoked; the user info
 * endpoint answers for a live access token. A sign-in refused by the user redirects with
 * error=access_denied.
 *
 * When the app sends its public key (ss_id) to the authorization page, as the IAMOAuth2SDK does,
 * the server issues a client secret for this sign-in, returns it RSA-encrypted with that key
 * (gt_sec) with the refresh token's hash (gt_hash), and the code exchange must bring both back.
 * Scope enhancement and the device-details sync are answered for a live access token, and so are
 * the user's profile and photo (a PNG drawn for the user when the server starts).
 */
public final class SignInServer {

    /** A signed-in user as the server knows it. */
    public static final class Account {
        public final String zuid;
        public final String email;
        public final String displayName;
        public final String firstName;
        public final String lastName;
        /** The user's language and country, e.g. en_US, as the profile gives them. */
        public final String locale;
        /** The user's time zone id, e.g. Asia/Kolkata, as the profile gives it. */
        public final String timeZone;

        /** An account in the language and time zone of the machine the stand-in runs on. */
        public Account(String zuid, String email, String displayName, String firstName, String lastName) {
            this(zuid, email, displayName, firstName, lastName, java.util.Locale.getDefault().toString(),
                    java.util.TimeZone.getDefault().getID());
        }

        public Account(String zuid, String email, String displayName, String firstName, String lastName,
                       String locale, String timeZone) {
            this.zuid = zuid;
            this.email = email;
            this.displayName = displayName;
            this.firstName = firstName;
            this.lastName = lastName;
            this.locale = locale;
            this.timeZone = timeZone;
        }
    }

    private final HttpServer server;
    private final String clientId;
    private final String clientSecret;
    private final Account account;
    /** Lifetime the server gives access tokens, in the unit the SDKs add to the clock (ms). */
    public volatile long accessTokenLifetime = 3600000L;
    /** When false the user refuses the consent page and the redirect carries error=access_denied. */
    public volatile boolean userApproves = true;
    /** When the user's profile (and photo) last changed, as the profile endpoint reports it. */
    public volatile String profileUpdatedTime = String.valueOf(System.currentTimeMillis());
    private final byte[] photo;

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> jwtUsers = new ConcurrentHashMap<>();
    private final Map<String, String> codeHashes = new ConcurrentHashMap<>();
    private final Map<String, String> issuedSecrets = new ConcurrentHashMap<>();
    /** Scopes granted to each access token. */
    private final Map<String, String> tokenScopes = new ConcurrentHashMap<>();

    public SignInServer(String clientId, String clientSecret, Account account) throws IOException {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.account = account;
        this.photo = drawPhoto(account.zuid);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Runs the stand-in on its own: arguments client id, client secret, and the user's zuid,
     * email and display name; prints the base URL to give the SDK.
     */
    public static void main(String[] args) throws IOException {
        String name = args.length > 4 ? args[4] : "Test User";
        String[] parts = name.split(" ", 2);
        SignInServer server = new SignInServer(args[0], args[1], new Account(args.length > 2 ? args[2] : "1000",
                args.length > 3 ? args[3] : "user@example.com", name, parts[0], parts.length > 1 ? parts[1] : "")).start();
        System.out.println(server.url());
    }

    public SignInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL, e.g. http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Lets a JWT issued by the help-desk host sign this server's user in remotely. */
    public void acceptJwt(String jwt) {
        jwtUsers.put(jwt, account.zuid);
    }

    /** Revokes a refresh token, as a sign-out from the web would. */
    public void revoke(String refreshToken) {
        refreshTokens.remove(refreshToken);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> params = parse(uri.getRawQuery());
            params.putAll(parse(readBody(ex.getRequestBody())));
            String path = uri.getPath();
            if (path.endsWith("/oauth/v2/mobile/auth")) {
                authorize(ex, params);
            } else if (path.endsWith("/oauth/v2/token/revoke")) {
                revoke(params.get("token"));
                json(ex, "{\"status\":\"success\"}");
            } else if (path.endsWith("/oauth/v2/token")) {
                token(ex, params);
            } else if (path.endsWith("/oauth/v2/mobile/addextrascopes")) {
                enhance(ex, params);
            } else if (path.endsWith("/oauth/device/modify")) {
                if (bearer(ex) == null) {
                    json(ex, "{\"error\":\"INVALID_OAUTHTOKEN\"}");
                } else {
                    json(ex, "{\"status\":\"success\"}");
                }
            } else if (path.endsWith("/oauth/v2/mobile/remote/auth")) {
                remoteAuth(ex, params);
            } else if (path.endsWith("/api/v1/user/self/profile")) {
                profile(ex);
            } else if (path.endsWith("/api/v1/user/self/photo")) {
                photo(ex);
            } else if (path.endsWith("/user/info")) {
                userInfo(ex);
            } else if (params.containsKey("serviceurl")) {
                // The portal's sign-in page: after signing in the user continues to the service URL.
                redirect(ex, params.get("serviceurl"));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private void authorize(HttpExchange ex, Map<String, String> p) throws IOException {
        String redirect = p.get("redirect_uri");
        if (!clientId.equals(p.get("client_id")) || redirect == null) {
            json(ex, "{\"error\":\"invalid_client\"}");
            return;
        }
        String state = p.get("state") == null ? "" : "&state=" + enc(p.get("state"));
        if (!userApproves) {
            redirect(ex, redirect + "?error=access_denied" + state);
            return;
        }
        String code = "code-" + UUID.randomUUID();
        codes.put(code, account.zuid);
        String extra = "";
        if (p.get("ss_id") != null) {
            String secret = "cs-" + UUID.randomUUID();
            String hash = "rth-" + UUID.randomUUID();
            issuedSecrets.put(secret, account.zuid);
            codeHashes.put(code, hash);
            extra = "&gt_hash=" + enc(hash) + "&gt_sec=" + enc(encrypt(p.get("ss_id"), secret))
                    + "&location=us&accounts-server=" + enc(url());
        }
        redirect(ex, redirect + "?code=" + enc(code) + extra + state);
    }

    private void token(HttpExchange ex, Map<String, String> p) throws IOException {
        String secret = p.get("client_secret");
        if (!clientId.equals(p.get("client_id")) || secret == null
                || !(clientSecret.equals(secret) || issuedSecrets.containsKey(secret))) {
            json(ex, "{\"error\":\"invalid_client\"}");
            return;
        }
        String grant = p.get("grant_type");
        if ("authorization_code".equals(grant)) {
            String expectedHash = p.get("code") == null ? null : codeHashes.remove(p.get("code"));
            if (expectedHash != null && !expectedHash.equals(p.get("rt_hash"))) {
                codes.remove(p.get("code"));
                json(ex, "{\"error\":\"invalid_code\"}");
                return;
            }
            String zuid = p.get("code") == null ? null : codes.remove(p.get("code"));
            if (zuid == null) {
                json(ex, "{\"error\":\"invalid_code\"}");
                return;
            }
            String refresh = "rt-" + UUID.randomUUID();
            refreshTokens.put(refresh, zuid);
            json(ex, tokenJson(zuid, refresh));
        } else if ("refresh_token".equals(grant)) {
            String zuid = p.get("refresh_token") == null ? null : refreshTokens.get(p.get("refresh_token"));
            if (zuid == null) {
                json(ex, "{\"error\":\"invalid_mobile_code\"}");
                return;
            }
            json(ex, tokenJson(zuid, null));
        } else {
            json(ex, "{\"error\":\"invalid_grant\"}");
        }
    }

    private void remoteAuth(HttpExchange ex, Map<String, String> p) throws IOException {
        String jwt = p.containsKey("jwt_token") ? p.get("jwt_token") : p.get("user_token");
        String zuid = jwt == null ? null : jwtUsers.get(jwt);
        if (!clientId.equals(p.get("client_id")) || zuid == null) {
            json(ex, "{\"error\":\"remote_token_error\"}");
            return;
        }
        String refresh = "rt-" + UUID.randomUUID();
        refreshTokens.put(refresh, zuid);
        json(ex, tokenJson(zuid, refresh));
    }

    private void enhance(HttpExchange ex, Map<String, String> p) throws IOException {
        String old = bearer(ex);
        if (old == null || !"enhancement_scope_token".equals(p.get("grant_type"))) {
            json(ex, "{\"error\":\"INVALID_OAUTHTOKEN\"}");
            return;
        }
        String scope = p.get("scope") == null ? "" : p.get("scope");
        String granted = tokenScopes.getOrDefault(old, "");
        if (!scope.isEmpty() && granted.equals(scope)) {
            json(ex, "{\"error\":\"scope_already_enhanced\"}");
            return;
        }
        String access = issueAccessToken(accessTokens.get(old), scope);
        json(ex, tokenBody(access, null));
    }

    /** The live access token a request carries in its Authorization header, or null. */
    private String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("authorization");
        String token = auth == null ? null : auth.replaceFirst("(?i)^Zoho-oauthtoken ", "");
        return token != null && accessTokens.containsKey(token) ? token : null;
    }

    /** RSA (PKCS#1) encryption with the app's public key, X.509 encoded in URL-safe base64. */
    private static String encrypt(String publicKey, String text) throws IOException {
        try {
            java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(java.util.Base64.getUrlDecoder().decode(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return java.util.Base64.getUrlEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void profile(HttpExchange ex) throws IOException {
        if (bearer(ex) == null) {
            json(ex, "{\"error\":\"INVALID_OAUTHTOKEN\"}");
            return;
        }
        json(ex, "{\"profile\":{\"zuid\":\"" + account.zuid + "\",\"first_name\":\"" + account.firstName
                + "\",\"last_name\":\"" + account.lastName + "\",\"gender\":\"\",\"locale\":\"" + account.locale + "\","
                + "\"time_zone\":\"" + account.timeZone + "\",\"updated_time\":\"" + profileUpdatedTime + "\",\"photo_updated_time\":\""
                + profileUpdatedTime + "\"}}");
    }

    private void photo(HttpExchange ex) throws IOException {
        if (bearer(ex) == null) {
            ex.sendResponseHeaders(401, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, photo.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(photo);
        }
    }

    /** A square PNG in one colour picked from the user's zuid. */
    private static byte[] drawPhoto(String zuid) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (zuid.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, colour);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void userInfo(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("authorization");
        String token = auth == null ? null : auth.replaceFirst("(?i)^Zoho-oauthtoken ", "");
        if (token == null || !accessTokens.containsKey(token)) {
            json(ex, "{\"error\":\"INVALID_OAUTHTOKEN\"}");
            return;
        }
        json(ex, "{\"ZUID\":\"" + account.zuid + "\",\"Email\":\"" + account.email + "\",\"Display_Name\":\""
                + account.displayName + "\",\"First_Name\":\"" + account.firstName + "\",\"Last_Name\":\""
                + account.lastName + "\"}");
    }

    private String tokenJson(String zuid, String refresh) {
        return tokenBody(issueAccessToken(zuid, ""), refresh);
    }

    private String issueAccessToken(String zuid, String scope) {
        String access = "at-" + UUID.randomUUID();
        accessTokens.put(access, zuid);
        tokenScopes.put(access, scope);
        return access;
    }

    private String tokenBody(String access, String refresh) {
        return "{\"access_token\":\"" + access + "\"," + (refresh == null ? "" : "\"refresh_token\":\"" + refresh + "\",")
                + "\"token_type\":\"Bearer\",\"expires_in\":" + accessTokenLifetime + "}";
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
            }
        }
        return map;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Follows the sign-in page's redirects the way a browser would, up to the app's redirect URI. */
    public static String browse(String url, String redirectPrefix) throws IOException {
        for (int i = 0; i < 5 && !url.startsWith(redirectPrefix); i++) {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            conn.setInstanceFollowRedirects(false);
            String next = conn.getHeaderField("Location");
            conn.disconnect();
            if (next == null) {
                return null;
            }
            url = next;
        }
        return url;
    }
}
