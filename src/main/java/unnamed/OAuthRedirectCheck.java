/*
 * Coroutine body that finishes an OAuth redirect. It first checks the accounts_server host against
 * a domain list fetched from the configured server, then exchanges the auth code for tokens. The
 * domain list comes from the locations object in the server's oauth/serverinfo response and is
 * stored with the server host and a timestamp before the comparison. A host missing from that
 * list, or any fetch failure, is reported through SsoLoginManager.reportErrorCode for the request
 * id. When the token response carries both tokens, it builds an AccessToken and a TokenCallback
 * and fetches user info, in the background if called on the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.zoho.accounts.zohoaccounts.AccountsHelper;
import com.zoho.accounts.zohoaccounts.DeviceIDHelper;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OAuthRedirectCheck extends ArityContinuation implements TwoArgFunction {
    public final String $accountName;
    public final String $accountsServer;
    public final String $appName;
    public final String $authCode;
    public final String $clientId;
    public final HashMap $headerParams;
    public final HashMap $queryParams;
    public final String $requestId;
    public final SsoLoginManager this$SsoLoginManager;

    public OAuthRedirectCheck(SsoLoginManager ssoLoginManager, String accountsServer, String requestId, String authCode, HashMap queryParams, HashMap headerParams, String clientId, String accountName, String appName, Continuation continuation) {
        super(2, continuation);
        this.this$SsoLoginManager = ssoLoginManager;
        this.$accountsServer = accountsServer;
        this.$requestId = requestId;
        this.$authCode = authCode;
        this.$queryParams = queryParams;
        this.$headerParams = headerParams;
        this.$clientId = clientId;
        this.$accountName = accountName;
        this.$appName = appName;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new OAuthRedirectCheck(this.this$SsoLoginManager, this.$accountsServer, this.$requestId, this.$authCode, this.$queryParams, this.$headerParams, this.$clientId, this.$accountName, this.$appName, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OAuthRedirectCheck check = (OAuthRedirectCheck) create((CoroutineScope2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String host;
        String redirectHost;
        KotlinVersion.throwIfFailed(obj);
        String accountsServerUrl = AuthConfig.DEFAULT.scope;
        SsoLoginManager handler = this.this$SsoLoginManager;
        Context appContext = handler.appContext;
        String accountsServer = this.$accountsServer;
        // Both hosts are lowercased with Locale.ROOT, so the later set lookup ignores case and
        // does not depend on the device locale. A null server, or a URI without a host, yields
        // null.
        String accountServerRedirect = (accountsServer == null || (redirectHost = Uri.parse(accountsServer).getHost()) == null) ? null : redirectHost.toLowerCase(Locale.ROOT);
        String serverUrl = (accountsServerUrl == null || (host = Uri.parse(accountsServerUrl).getHost()) == null) ? null : host.toLowerCase(Locale.ROOT);
        boolean trustedDomain;
        // A missing or empty host on either side skips the network fetch and counts as no match.
        if (accountServerRedirect != null && accountServerRedirect.length() != 0 && serverUrl != null && serverUrl.length() != 0) {
            String uri = Uri.parse(accountsServerUrl + "/oauth/serverinfo").toString();
            HttpClient volleyClient = PlatformCompat.getVolleyClient(appContext);
            HttpResponse serverInfo;
            // With no HTTP client, serverInfo stays null and the check fails.
            if (volleyClient != null) {
                serverInfo = volleyClient.get(uri, AccountsHelper.getCommonHeaders(appContext));
            } else {
                serverInfo = null;
            }
            JSONObject locationGroups;
            // An unsuccessful response, a response with no JSON, and one without a locations
            // object all end up as a null locations value.
            if (serverInfo != null) {
                if (!serverInfo.success) {
                    serverInfo = null;
                }
                if (serverInfo != null) {
                    JSONObject json = serverInfo.json;
                    if (json != null) {
                        locationGroups = json.optJSONObject("locations");
                    } else {
                        locationGroups = null;
                    }
                } else {
                    locationGroups = null;
                }
            } else {
                locationGroups = null;
            }
            Set hashSet;
            if (locationGroups == null) {
                new Throwable("Unable to fetch/parse oauth/serverinfo to validate the accounts_server redirection param");
                hashSet = null;
            } else {
                // Collects the lowercased host of each locations value and skips values without a
                // host, so the set can be empty; an empty set matches nothing.
                HashSet acc = new HashSet<>();
                Iterator<String> iterator = locationGroups.keys();
                while (iterator.hasNext()) {
                    String domain = Uri.parse(locationGroups.optString(iterator.next())).getHost();
                    if (domain != null) {
                        acc.add(domain.toLowerCase(Locale.ROOT));
                    }
                }
                hashSet = acc;
            }
            if (hashSet != null) {
                // Store the known accounts domains for the configured server
                AppDatabase database = AppDatabase.getInstance(appContext);
                String domains = ListUtils3.joinToString(hashSet, ",", null, null, null, 62);
                long currentTimeMillis = System.currentTimeMillis();
                database.getClass();
                TrustedDomainsDao dao = AppDatabase.db.trustedDomainsDao();
                // The row is keyed by the configured server host, stamped with the current time,
                // and holds the comma-joined host set.
                TrustedAccountsDomainsTable entry = new TrustedAccountsDomainsTable(serverUrl, currentTimeMillis, domains);
                LocalDatabase roomDatabase = (LocalDatabase) dao.database;
                // The insert runs in one transaction. endTransaction sits in finally, so the
                // transaction is closed even if insert throws, and setTransactionSuccessful is
                // reached only after the insert succeeds.
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    ((EntityInsertAdapter) dao.insertAdapter).insert(entry);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                // Exact string membership: the redirect host must equal one listed host, so a
                // subdomain of a listed host does not match.
                trustedDomain = hashSet.contains(accountServerRedirect);
            } else {
                trustedDomain = false;
            }
        } else {
            trustedDomain = false;
        }
        Unit unit = Unit.INSTANCE;
        String requestId = this.$requestId;
        // A mismatch or fetch failure reports invalid_redirection, naming the accounts_server
        // value, and stops before any token request.
        if (!trustedDomain) {
            AuthError invalidRedirection = AuthError.invalid_redirection;
            invalidRedirection.setThrowable(new Throwable("accounts_server param '" + accountsServer + "' from OAuth redirection is not a recognized accounts domain"));
            invalidRedirection.getThrowable().getClass();
            SsoLoginManager.reportErrorCode(requestId, invalidRedirection);
            return unit;
        }
        // Time to get token
        HttpClient tokenClient = PlatformCompat.getVolleyClient(appContext);
        HttpResponse fetchAccessToken;
        if (tokenClient != null) {
            HashMap queryParams = this.$queryParams;
            HashMap headerParams = this.$headerParams;
            // The auth code and the caller's query and header maps go straight to fetchToken.
            fetchAccessToken = tokenClient.fetchToken(this.$authCode, queryParams, headerParams);
        } else {
            fetchAccessToken = null;
        }
        Boolean success;
        if (fetchAccessToken != null) {
            success = fetchAccessToken.success;
        } else {
            success = null;
        }
        // A null client or response leaves success null, which is reported as an error.
        if (success == null) {
            SsoLoginManager.reportErrorCode(requestId, AccountsHelper.fromErrorMessage(""));
            return unit;
        }
        if (success) {
            JSONObject json = fetchAccessToken.json;
            json.getClass();
            // Both access_token and refresh_token are required; otherwise the body's error string,
            // or an empty string, becomes the reported error.
            if (json.has("access_token") && json.has("refresh_token")) {
                String refreshToken = json.optString("refresh_token");
                String apiDomain = json.optString("api_domain");
                String token = json.optString("access_token");
                long currentTimeMillis = System.currentTimeMillis();
                // Expiry is the current time in milliseconds plus expires_in as read; for
                // expires_in 3600 at time T it is T + 3600.
                long accessExpiryTime = json.optLong("expires_in") + currentTimeMillis;
                String clientId = this.$clientId;
                AccessToken tokenObj = new AccessToken(accessExpiryTime, token, clientId, "AT", "", apiDomain);
                // A device id from the response is saved only when none is stored yet, so an
                // existing id is never replaced.
                if (json.has("deviceId") && DeviceIDHelper.getDeviceId(appContext) == null) {
                    DeviceIDHelper.saveDeviceId(appContext, json.optString("deviceId"));
                }
                Headers headers = fetchAccessToken.headers;
                String locationMeta;
                // dc_locations in the body wins; otherwise the X-Location-Meta header is
                // Base64-decoded when that header is present.
                if (json.has("dc_locations")) {
                    JSONArray dcLocations = json.optJSONArray("dc_locations");
                    if (dcLocations != null) {
                        locationMeta = dcLocations.toString();
                    } else {
                        locationMeta = null;
                    }
                } else if (headers != null && headers.size() > 0 && headers.get("X-Location-Meta") != null) {
                    byte[] data = Base64.decode(headers.get("X-Location-Meta"), 0);
                    data.getClass();
                    Charset charset = TextCharsets.DEFAULT;
                    locationMeta = new String(data, charset);
                } else {
                    locationMeta = null;
                }
                AuthToken authToken = new AuthToken(tokenObj);
                String appName = this.$appName;
                String accountsServer1 = this.$accountsServer;
                // The callback carries what is needed once user info arrives: location metadata,
                // refresh token, the AccessToken, app name, request id and accounts server.
                TokenCallback callback = new TokenCallback(locationMeta, handler, refreshToken, tokenObj, appName, this.$requestId, accountsServer1, 8);
                boolean isMainThread = AccountsHelper.isMainThread();
                String accountName = this.$accountName;
                // On the main thread, the user-info request is launched in BackgroundScope and
                // this method returns at once. Off it, requestUserInfo and handleUserInfo run
                // inline before the method returns.
                if (isMainThread) {
                    BackgroundTaskCoroutine2 backgroundTaskCoroutine = new BackgroundTaskCoroutine2(handler, authToken, accountsServer1, accountName, callback, null);
                    CoroutineLauncher.launch(BackgroundScope.INSTANCE, null, null, backgroundTaskCoroutine, 3);
                    return unit;
                }
                handler.handleUserInfo(handler.requestUserInfo(authToken, accountsServer1), accountName, callback, accountsServer1);
                return unit;
            }
            SsoLoginManager.reportErrorCode(requestId, AccountsHelper.fromErrorMessage(json.has("error") ? json.optString("error") : ""));
            return unit;
        }
        // An unsuccessful token response reports its own error object; getClass() throws if that
        // error is null.
        AuthError error = fetchAccessToken.error;
        error.getClass();
        SsoLoginManager.reportErrorCode(requestId, error);
        return unit;
    }
}
