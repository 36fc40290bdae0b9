/*
 * Obtains, caches, refreshes and revokes OAuth access tokens for signed-in user profiles, and
 * clears a user's local state on removal or logout. internalGetToken is the entry point: it
 * returns a cached token when isTokenUsable accepts it, and otherwise refreshes over HTTP through
 * refreshAccessToken or refreshWithRefreshToken, depending on the profile's b flag. Tokens live in
 * two places, the static tokenCache map and the database behind AppDatabase, and getCachedToken
 * fills the map from the database on a miss. Token refreshes are guarded twice: the instance lock
 * object keeps cache checks and refresh starts in order, and refreshLock holds a single network
 * refresh at a time. Scope enhancement, device verification and device-detail updates are separate
 * requests that reuse the same HTTP client and header helpers.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.zoho.accounts.zohoaccounts.DeviceIDHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CoroutineScope2 so verifyMobileApp and other callers can run work in a context built
 * from scope plus the main dispatcher context.
 */
public final class TokenManager implements CoroutineScope2 {
    /**
     * Static handle for the instance; nothing in this class assigns it.
     */
    public static TokenManager instance;
    /**
     * Only ever tested for null here; when it is null, database reads and writes through the
     * static AppDatabase methods are skipped.
     */
    public static AppDatabase tokenDatabase;
    /**
     * Cached access tokens keyed by the profile's h value, created lazily by putCachedToken; reads
     * and writes take the TokenManager.class monitor.
     */
    public static HashMap tokenCache;
    public final Context context;
    /**
     * Coroutine job or context element that getCoroutineContext combines with the main context.
     */
    public final ChainEndNode scope;
    /**
     * Monitor for the double-checked refresh in internalGetToken, so that only one thread at a
     * time gets from a failed usability check to starting a refresh.
     */
    public final Object lock;
    /**
     * Serializes network refreshes in refreshAccessToken and refreshWithRefreshToken; each early
     * return in those methods releases it before returning.
     */
    public final ReentrantLock refreshLock;

    public TokenManager(Context context) {
        // Dereferences context so a null argument fails here with NullPointerException, before any
        // field is set.
        context.getClass();
        this.context = context;
        scope = DrawableLoader.createScope();
        this.lock = new Object();
        this.refreshLock = new ReentrantLock();
    }

    /**
     * Posts an enhancement_scope_token grant asking for the scopes in str, authenticated with the
     * current token's headers, to the profile's k base plus the addextrascopes path; returns null
     * when no HTTP client exists or when any step throws.
     */
    public static HttpResponse addExtraScopes(Context context, com.zoho.accounts.zohoaccounts.p userProfile, AuthToken authToken, String str) {
        try {
            // The client secret is looked up by the profile's h value; an exception here is
            // swallowed by the catch below and turns into a null result.
            String clientSecret = SsoLoginManager.sessionHelper.getInstance(context).getClientSecret(userProfile.h);
            HashMap hashMap = new HashMap();
            hashMap.put("client_id", AuthConfig.DEFAULT.clientId);
            hashMap.put("client_secret", clientSecret);
            hashMap.put("scope", str);
            hashMap.put("grant_type", "enhancement_scope_token");
            HashMap headers = authToken.toHeaders();
            String deviceId = DeviceIDHelper.a(context);
            // The X-Device-Id header is always present: the stored device id when there is one,
            // else the literal NOT_CONFIGURED.
            if (deviceId != null) {
                headers.put("X-Device-Id", deviceId);
            } else {
                headers.put("X-Device-Id", "NOT_CONFIGURED");
            }
            HttpClient volleyClient = PlatformCompat.getVolleyClient(context);
            if (volleyClient != null) {
                return volleyClient.post(Uri.parse(userProfile.k + "/oauth/v2/mobile/addextrascopes").toString(), hashMap, headers);
            }
            return null;
        } catch (Exception e) {
            ApiHelper apiHelper = SsoLoginManager.sessionHelper;
            return null;
        }
    }

    /**
     * Returns the cached token for str when it is present and not expiring under the margin flag
     * z; otherwise reloads the "AT" row from the database, stores it in the cache and returns it,
     * even if that row is itself expiring.
     */
    public static synchronized AccessToken getCachedToken(String str, boolean z) {
        HashMap hashMap = tokenCache;
        // An entry that exists but reports isExpiring(z) falls through to the database reload
        // instead of being returned.
        if (hashMap != null && hashMap.containsKey(str)) {
            HashMap hashMap2 = tokenCache;
            hashMap2.getClass();
            Object obj = hashMap2.get(str);
            obj.getClass();
            if (!((AccessToken) obj).isExpiring(z)) {
                HashMap hashMap3 = tokenCache;
                hashMap3.getClass();
                Object obj2 = hashMap3.get(str);
                obj2.getClass();
                return (AccessToken) obj2;
            }
        }
        AccessToken accessToken = null;
        try {
            AccessToken storedToken;
            // With no database handle storedToken stays null, and the getClass call below throws
            // NullPointerException, which sends control to the catch block.
            if (tokenDatabase != null) {
                storedToken = AppDatabase.loadToken(str, "AT");
            } else {
                storedToken = null;
            }
            storedToken.getClass();
            // Overwrites whatever stale entry was cached, so the next call sees the database row
            // without going to the database again.
            putCachedToken(str, storedToken);
            HashMap hashMap2 = tokenCache;
            hashMap2.getClass();
            Object obj = hashMap2.get(str);
            obj.getClass();
            return (AccessToken) obj;
        } catch (NullPointerException e) {
            ApiHelper apiHelper = SsoLoginManager.sessionHelper;
            if (tokenDatabase != null) {
                accessToken = AppDatabase.loadToken(str, "AT");
            }
            accessToken.getClass();
            return accessToken;
        }
    }

    /**
     * Argument z forces a refresh by reporting the token as unusable, and z2 is the expiry-margin
     * flag passed on to isExpiring; callers pass their own flags in varying order, so keep the
     * positions straight.
     */
    public static boolean isTokenUsable(com.zoho.accounts.zohoaccounts.p userProfile, boolean z, boolean z2) {
        String str = userProfile.h;
        str.getClass();
        AccessToken cachedToken = getCachedToken(str, z2);
        // For profiles with b set, the scope string on the cached token must match the profile's j
        // exactly; for example, j "A,B" against a cached scope of "A" returns false, so the caller
        // refreshes.
        if (userProfile.b && !MediaUtils2.areEqual(userProfile.j, cachedToken.scope)) {
            return false;
        }
        // Usable only when no refresh is forced and the token is not expiring; if no token can be
        // found at all, getCachedToken has already thrown before this line.
        return !(z || cachedToken.isExpiring(z2));
    }

    /**
     * Posts the token with token_type_hint access_token to the introspect endpoint on the base URL
     * from n.b; returns null when no HTTP client is available.
     */
    public static HttpResponse introspectToken(Context context, AuthToken authToken, com.zoho.accounts.zohoaccounts.p userProfile) {
        authToken.getClass();
        userProfile.getClass();
        HashMap headers = authToken.toHeaders();
        HashMap hashMap = new HashMap();
        // The token being checked is sent both in the form body and, through toHeaders, as request
        // headers.
        hashMap.put("token", authToken.token);
        hashMap.put("token_type_hint", "access_token");
        HttpClient volleyClient = PlatformCompat.getVolleyClient(context);
        if (volleyClient != null) {
            return volleyClient.post(com.zoho.accounts.zohoaccounts.n.b(context, userProfile) + "/oauth/v2/introspect", hashMap, headers);
        }
        return null;
    }

    /**
     * Synchronized on the class, which is the same monitor the removal methods take around their
     * own tokenCache edits.
     */
    public static synchronized void putCachedToken(String str, AccessToken accessToken) {
        str.getClass();
        // The map is created on first write; readers in this class check it for null before use.
        if (tokenCache == null) {
            tokenCache = new HashMap();
        }
        HashMap hashMap = tokenCache;
        hashMap.getClass();
        hashMap.put(str, accessToken);
    }

    /**
     * Sends device model, a display name derived from model and brand, the app version name, an
     * SDK version label and the device id, when one exists, as one JSON string in the
     * deviceDetails query parameter of a GET request.
     */
    public static HttpResponse updateDeviceDetails(Context context, AuthToken authToken, com.zoho.accounts.zohoaccounts.p userProfile) {
        authToken.getClass();
        userProfile.getClass();
        HashMap headers = authToken.toHeaders();
        HashMap hashMap = new HashMap();
        String str = Build.MODEL;
        String str2 = StringHelper.deviceName(str, Build.BRAND);
        JSONObject jSONObject = new JSONObject();
        try {
            // The version name is read before any JSON field is written, so a
            // NameNotFoundException leaves the object empty and "{}" is still sent.
            String str3 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            jSONObject.put("deviceModel", str);
            jSONObject.put("deviceName", str2);
            jSONObject.put("app_version", str3);
            jSONObject.put("ssokit_version", "6.4.7-beta2");
            // deviceId is left out of the JSON when none is stored, not sent as null.
            if (DeviceIDHelper.a(context) != null) {
                jSONObject.put("deviceId", DeviceIDHelper.a(context));
            }
        } catch (PackageManager.NameNotFoundException | JSONException e2) {
            ApiHelper apiHelper = SsoLoginManager.sessionHelper;
        }
        hashMap.put("deviceDetails", jSONObject.toString());
        HttpClient volleyClient = PlatformCompat.getVolleyClient(context);
        // The URL comes from n.a applied to the modify path under the n.b base and the parameter
        // map; a null HTTP client gives a null result.
        return volleyClient != null
                ? volleyClient.get(com.zoho.accounts.zohoaccounts.n.a(Uri.parse(com.zoho.accounts.zohoaccounts.n.b(context, userProfile)
                + "/oauth/device/modify?"), hashMap).toString(), headers) : null;
    }

    /**
     * Continuation-passing method: posts the verify token str and, if the response body has status
     * success, calls reauthCallback.onSuccess directly and returns UnitValue; any other outcome is
     * passed to a task run on the worker dispatcher, and the coroutine suspended marker is
     * returned when that task suspends.
     */
    public final Object verifyMobileApp(com.zoho.accounts.zohoaccounts.p userProfile, AuthToken authToken, Context context, String str, ReauthCallback reauthCallback, boolean z, ArityContinuation arityContinuation) {
        HashMap headers = authToken.toHeaders();
        HttpClient volleyClient = PlatformCompat.getVolleyClient(context);
        HttpResponse httpResponse;
        if (volleyClient != null) {
            String str2 = userProfile.k;
            // The verify token, deviceType "1" and appid "prd" go into the query string; the post
            // body is null.
            HashMap mapOfPairs = ChildViews.mapOfPairs("device_verify_token", str, "deviceType", "1");
            mapOfPairs.put("appid", "prd");
            httpResponse = volleyClient.post(com.zoho.accounts.zohoaccounts.n.a(Uri.parse(str2 + "/oauth/mobileapp/verify"), mapOfPairs).toString(), null, headers);
        } else {
            httpResponse = null;
        }
        UnitValue unitValue = UnitValue.INSTANCE;
        // Covers an HTTP success whose status is not success: ReauthFlowLambda receives the body,
        // callback, flag z, profile, this manager, token and verify token to continue the flow.
        if (httpResponse != null && httpResponse.success) {
            JSONObject jSONObject = httpResponse.body;
            if (MediaUtils2.areEqual(jSONObject.optString("status"), "success")) {
                reauthCallback.onSuccess();
                return unitValue;
            }
            CoroutineDispatcherType eagerMainDispatcher = Dispatchers2.eagerMainDispatcher;
            Object forObjectWithDirective = CoroutineLauncher.withContext(DispatcherHolder2.workerDispatcher, new ReauthFlowLambda(jSONObject, reauthCallback, z, context, userProfile, this, authToken, str, null), arityContinuation);
            // Returning the suspension marker tells the caller's continuation machinery that the
            // result will arrive later through arityContinuation.
            if (forObjectWithDirective == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return forObjectWithDirective;
            }
        } else {
            CoroutineDispatcherType eagerMainDispatcher = Dispatchers2.eagerMainDispatcher;
            // A missing client or a failed request (httpResponse may be null here) is handed to
            // ContinuationTask with the response, so the callback is reached from the worker
            // dispatcher.
            Object forObjectWithDirective = CoroutineLauncher.withContext(DispatcherHolder2.workerDispatcher, new ContinuationTask(reauthCallback, httpResponse, null, 9), arityContinuation);
            if (forObjectWithDirective == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return forObjectWithDirective;
            }
        }
        return unitValue;
    }

    /**
     * Deletes the user's stored tokens, evicts the user from tokenCache and from
     * PageFetchHelper.registry, and clears the saved current user when it is this user; the
     * preference cleanup after the null checks runs even for a null profile.
     */
    public final void removeLocalUser(com.zoho.accounts.zohoaccounts.p userProfile) {
        Context context = this.context;
        // With a null profile or a null h value all token cleanup is skipped, yet the preference
        // removals below still run.
        if (userProfile != null) {
            String str = userProfile.h;
            if (str != null) {
                if (tokenDatabase != null) {
                    AppDatabase.deleteUserTokens(str);
                }
                // Locks the same class monitor as putCachedToken and getCachedToken, so eviction
                // can't interleave with a cache write.
                synchronized (TokenManager.class) {
                    HashMap hashMap = tokenCache;
                    if (hashMap != null && hashMap.containsKey(str)) {
                        HashMap hashMap2 = tokenCache;
                        if (hashMap2 != null) {
                            AccessToken accessToken = (AccessToken) hashMap2.remove(str);
                        }
                    }
                }
                context.getClass();
                // PageFetchHelper's instance and registry are created if absent before the
                // registry is touched, so the remove below never sees a missing singleton.
                if (PageFetchHelper.instance == null) {
                    PageFetchHelper.instance = new PageFetchHelper(24);
                }
                AppDatabase.getDatabase(context);
                if (PageFetchHelper.registry == null) {
                    PageFetchHelper.registry = new HashMap();
                }
                PageFetchHelper.instance.getClass();
                HashMap registry = PageFetchHelper.registry;
                if (registry != null) {
                    AccessToken accessToken2 = (AccessToken) registry.remove(str);
                }
                // Runs after the token stores are cleared, so a current user that matches str is
                // unset only once its tokens are gone.
                resetCurrentUser(str);
            }
        }
        // Drops the rooted-device approval, so it has to be granted again after removal.
        PreferenceUtils.remove(context, "rooted_device_access_approved");
        clearLaunchSyncState(userProfile);
    }

    /**
     * Performs the same steps as removeLocalUser; internalGetToken and the refresh paths pick
     * between the two by the profile's b flag.
     */
    public final void removeSsoUser(com.zoho.accounts.zohoaccounts.p userProfile) {
        Context context = this.context;
        if (userProfile != null) {
            String str = userProfile.h;
            if (str != null) {
                if (tokenDatabase != null) {
                    AppDatabase.deleteUserTokens(str);
                }
                synchronized (TokenManager.class) {
                    HashMap hashMap = tokenCache;
                    if (hashMap != null && hashMap.containsKey(str)) {
                        HashMap hashMap2 = tokenCache;
                        if (hashMap2 != null) {
                            AccessToken accessToken = (AccessToken) hashMap2.remove(str);
                        }
                    }
                }
                context.getClass();
                if (PageFetchHelper.instance == null) {
                    PageFetchHelper.instance = new PageFetchHelper(24);
                }
                AppDatabase.getDatabase(context);
                if (PageFetchHelper.registry == null) {
                    PageFetchHelper.registry = new HashMap();
                }
                PageFetchHelper.instance.getClass();
                HashMap registry = PageFetchHelper.registry;
                if (registry != null) {
                    AccessToken accessToken2 = (AccessToken) registry.remove(str);
                }
                resetCurrentUser(str);
            }
        }
        PreferenceUtils.remove(context, "rooted_device_access_approved");
        clearLaunchSyncState(userProfile);
    }

    /**
     * Refresh for profiles with b set: z is the early-expiry flag, str the scope sent, z2 the
     * forced-refresh flag and str2 the client id. Holds refreshLock for the whole exchange and
     * returns an AuthToken that carries either a new access token or an AuthError.
     */
    public final AuthToken refreshAccessToken(com.zoho.accounts.zohoaccounts.p userProfile, boolean z, String str, boolean z2, String str2) {
        ReentrantLock reentrantLock = this.refreshLock;
        // Taken before the usability recheck below, so a caller that waited while another thread
        // refreshed finds the new cached token and skips the network call.
        reentrantLock.lock();
        Context context = this.context;
        // When q.m rejects the context, the call fails with app_signature_failed before any token
        // is read.
        if (!com.zoho.accounts.zohoaccounts.q.m(context)) {
            AuthError authError = AuthError.app_signature_failed;
            authError.log(new Throwable(authError.getMessage()));
            reentrantLock.unlock();
            return new AuthToken(authError);
        }
        SsoLoginManager ssoLogin = SsoLoginManager.sessionHelper.getInstance(context);
        String str3 = userProfile.h;
        str3.getClass();
        // Without a stored refresh token the flow jumps to the end: fetchUserAccount is started
        // and an error token is returned.
        AccessToken refreshToken = ssoLogin.getRefreshToken(str3);
        String str4;
        if (refreshToken != null) {
            str4 = refreshToken.token;
        } else {
            str4 = null;
        }
        if (str4 != null) {
            // The flags are passed as (z2, z): z2 forces a refresh and z sets the expiry margin.
            if (isTokenUsable(userProfile, z2, z)) {
                str3.getClass();
                AccessToken cachedToken = getCachedToken(str3, z);
                AuthToken authToken = new AuthToken(cachedToken, Boolean.valueOf(z), str3);
                reentrantLock.unlock();
                return authToken;
            }
            // The true argument to q.i is the difference from refreshWithRefreshToken, which
            // builds its headers with false.
            HashMap headers = com.zoho.accounts.zohoaccounts.q.i(context, true);
            HashMap mapOfPairs = ChildViews.mapOfPairs("client_id", str2, "grant_type", "refresh_token");
            mapOfPairs.put("client_secret", ssoLogin.getClientSecret(str3));
            mapOfPairs.put("refresh_token", str4);
            mapOfPairs.put("scope", str);
            UserZoneHelper userZoneHelper = null;
            // Any exception from the zone lookup is ignored and treated the same as no zone found.
            try {
                userZoneHelper = UserZoneHelper.findByDomain(userProfile.h(), userProfile.g);
            } catch (Exception unused) {
            }
            // dcl_metadata=true is sent only when no zone was found, and the response may then
            // bring dc_locations, handled below.
            if (userZoneHelper == null) {
                mapOfPairs.put("dcl_metadata", "true");
            }
            String str5 = userProfile.h;
            // mzuid is left out when the profile's h value is empty.
            if (str5 != null && str5.length() > 0) {
                mapOfPairs.put("mzuid", str5);
            }
            AuthToken authToken;
            try {
                HttpClient volleyClient = PlatformCompat.getVolleyClient(context);
                HttpResponse httpResponse;
                if (volleyClient != null) {
                    // A null client leaves httpResponse null, and the getClass call below throws;
                    // the outer catch turns that into an error token built by q.f.
                    httpResponse = volleyClient.post(com.zoho.accounts.zohoaccounts.n.c(userProfile.k), mapOfPairs, headers);
                } else {
                    httpResponse = null;
                }
                httpResponse.getClass();
                if (httpResponse.success) {
                    JSONObject jSONObject = httpResponse.body;
                    if (jSONObject.has("access_token")) {
                        String optString = jSONObject.optString("access_token");
                        // expires_in is added straight to the current millisecond clock; for
                        // example, now 1,000,000 plus expires_in 3,600,000 gives an expiry of
                        // 4,600,000.
                        long currentTimeMillis = System.currentTimeMillis() + jSONObject.optLong("expires_in");
                        String optString2 = jSONObject.optString("api_domain");
                        // Location data is written to the user row only when it is non-empty, but
                        // it is written to the account's X-Location-Meta user data even when the
                        // array is missing and the value is null.
                        if (jSONObject.has("dc_locations")) {
                            JSONArray optJSONArray = jSONObject.optJSONArray("dc_locations");
                            String dcLocations;
                            if (optJSONArray != null) {
                                dcLocations = optJSONArray.toString();
                            } else {
                                dcLocations = null;
                            }
                            if (tokenDatabase != null) {
                                AppUser findUser = AppDatabase.database.userDao().findUser(str3);
                                if (findUser != null && dcLocations != null && !dcLocations.isEmpty()) {
                                    findUser.dcLocations = dcLocations;
                                    AppDatabase.database.userDao().updateUser(findUser);
                                }
                            }
                            Account findAccount = AccountLookup.findAccount(context, userProfile);
                            if (findAccount != null) {
                                AccountManager.get(context).setUserData(findAccount, "X-Location-Meta", dcLocations);
                            }
                        }
                        str3.getClass();
                        // The cached copy keeps the true expiry; only the token returned to the
                        // caller is shortened, so later cache checks apply their own margin.
                        putCachedToken(str3, new AccessToken(currentTimeMillis, optString, str, "AT", str5, optString2));
                        String str7 = userProfile.h;
                        optString2.getClass();
                        SsoLoginManager.userRepository.getClass();
                        // Persists the same values that were cached, so a later cache miss reloads
                        // an identical token from the database.
                        AppDatabase.saveToken(currentTimeMillis, str7, str, "AT", optString, optString2);
                        // A device id from the server is stored only when the device has none, so
                        // an existing id is never replaced here.
                        if (jSONObject.has("deviceId") && DeviceIDHelper.a(context) == null) {
                            DeviceIDHelper.b(context, jSONObject.optString("deviceId"));
                        }
                        // Released before the result token is built; each exit from the try block
                        // releases the lock exactly once.
                        reentrantLock.unlock();
                        // The returned token reports its expiry seven minutes early when requested
                        authToken = new AuthToken(new AccessToken(z ? currentTimeMillis - 420000L : currentTimeMillis, optString, str, "AT", userProfile.h, optString2));
                    } else {
                        String responseError;
                        if (jSONObject.has("error")) {
                            responseError = jSONObject.optString("error");
                        } else {
                            responseError = AuthError.NETWORK_ERROR.name();
                        }
                        // invalid_mobile_code removes the user's local data, and then still goes
                        // on to the generic mapping below, so the caller gets q.g of that error
                        // name.
                        if (MediaUtils2.areEqual(responseError, AuthError.invalid_mobile_code.name())) {
                            if (userProfile.b) {
                                removeSsoUser(userProfile);
                            } else {
                                removeLocalUser(userProfile);
                            }
                        }
                        AuthError authError2 = AuthError.unconfirmed_user;
                        // unconfirmed_user and inactive_refreshtoken return the unc_token or
                        // inc_token from the body, so the caller can continue those flows.
                        if (MediaUtils2.areEqual(responseError, authError2.name())) {
                            String optString4 = jSONObject.optString("unc_token");
                            reentrantLock.unlock();
                            authToken = new AuthToken(optString4, authError2, 0);
                        } else {
                            AuthError authError3 = AuthError.inactive_refreshtoken;
                            if (MediaUtils2.areEqual(responseError, authError3.name())) {
                                String optString3 = jSONObject.optString("inc_token");
                                reentrantLock.unlock();
                                authToken = new AuthToken(optString3, authError3, 0);
                            } else {
                                // All other error names are mapped by q.g and logged with the raw
                                // name as the Throwable message.
                                AuthError fromErrorMessage = com.zoho.accounts.zohoaccounts.q.g(responseError);
                                fromErrorMessage.log(new Throwable(responseError));
                                reentrantLock.unlock();
                                authToken = new AuthToken(fromErrorMessage);
                            }
                        }
                    }
                } else {
                    // An HTTP-level failure returns the response's own error, which is logged only
                    // when non-null.
                    AuthError authError = httpResponse.error;
                    if (authError != null) {
                        authError.log(httpResponse.exception);
                    }
                    reentrantLock.unlock();
                    authToken = new AuthToken(authError);
                }
            } catch (Exception e) {
                ApiHelper apiHelper = SsoLoginManager.sessionHelper;
                reentrantLock.unlock();
                authToken = new AuthToken(com.zoho.accounts.zohoaccounts.q.f(e));
            }
            return authToken;
        }
        // Reached only when no refresh token was stored; the fetchUserAccount call is left to
        // handle the missing account state.
        ssoLogin.fetchUserAccount(userProfile, null);
        reentrantLock.unlock();
        return new AuthToken(com.zoho.accounts.zohoaccounts.q.j("No refresh token available in DB - refreshAccessToken"));
    }

    /**
     * Combines the instance scope with the main context, so coroutines launched from this scope
     * run on the main dispatcher.
     */
    @Override
    public final Pipeline getCoroutineContext() {
        CoroutineDispatcherType eagerMainDispatcher = Dispatchers2.eagerMainDispatcher;
        DefaultContext mainContext = DefaultContext.mainContext;
        ChainEndNode chainEndNode = this.scope;
        chainEndNode.getClass();
        return ImageUtils.plusContext(chainEndNode, mainContext);
    }

    /**
     * Fallback when the server rejects the client secret: tries each stored "CS" secret in turn
     * with the caller's refresh form hashMap and headers hashMap2, and on the first response that
     * has an access_token replaces the user's stored tokens and returns the new token.
     */
    public final AuthToken retryWithClientSecret(String str, HashMap hashMap, HashMap hashMap2, boolean z) {
        ApiHelper apiHelper = SsoLoginManager.sessionHelper;
        Context context = this.context;
        SsoLoginManager ssoLogin = apiHelper.getInstance(context);
        AccessToken refreshToken = ssoLogin.getRefreshToken(str);
        AppDatabase appDatabase = tokenDatabase;
        String noScope = null;
        ArrayList arrayList;
        // Converts each stored row of type CS for user str into an AccessToken, whose token field
        // holds a secret.
        if (appDatabase != null) {
            arrayList = new ArrayList();
            for (IamOAuthTokens iamOAuthTokens : (ArrayList<IamOAuthTokens>) AppDatabase.database.tokenDao().getTokens(str, "CS")) {
                String token = iamOAuthTokens.token;
                long expiresAt = iamOAuthTokens.expiresAt;
                String scope = iamOAuthTokens.scope;
                String tokenType = iamOAuthTokens.tokenType;
                String zuid = iamOAuthTokens.zuid;
                String apiDomain = iamOAuthTokens.apiDomain;
                arrayList.add(new AccessToken(expiresAt, token, scope, tokenType, zuid, apiDomain));
            }
        } else {
            arrayList = null;
        }
        // Secrets are tried only when more than one is stored; with zero or one, control goes
        // straight to the failure path below.
        if (arrayList != null && arrayList.size() > 1) {
            // Try each stored client secret until one is accepted
            for (AccessToken accessToken : (ArrayList<AccessToken>) arrayList) {
                // Overwrites client_secret in the caller's map, so after this method the map holds
                // the last secret that was tried.
                hashMap.put("client_secret", accessToken.token);
                HttpClient volleyClient = PlatformCompat.getVolleyClient(context);
                HttpResponse post;
                if (volleyClient != null) {
                    // The token URL uses the k value of the user found for str, or n.c(null) when
                    // no user matches.
                    com.zoho.accounts.zohoaccounts.p user = ssoLogin.findUser(str);
                    post = volleyClient.post(com.zoho.accounts.zohoaccounts.n.c(user != null ? user.k : null), hashMap, hashMap2);
                } else {
                    post = null;
                }
                // A null response throws NullPointerException here; this method has no catch, so
                // it reaches the caller, where refreshWithRefreshToken's general handler turns it
                // into NETWORK_ERROR.
                post.getClass();
                if (post.success) {
                    JSONObject jSONObject = post.body;
                    // A non-success response, or one without an access_token, moves on to the next
                    // stored secret.
                    if (jSONObject.has("access_token")) {
                        String optString = jSONObject.optString("api_domain");
                        // Deletes every stored token for str before the new AT, RT and CS rows are
                        // written.
                        if (tokenDatabase != null) {
                            AppDatabase.database.tokenDao().deleteTokens(str);
                        }
                        com.zoho.accounts.zohoaccounts.p currentUser = SsoLoginManager.currentUser;
                        currentUser.getClass();
                        String str2 = currentUser.j;
                        String optString2 = jSONObject.optString("access_token");
                        long currentTimeMillis = System.currentTimeMillis() + jSONObject.optLong("expires_in");
                        optString.getClass();
                        SsoLoginManager.userRepository.getClass();
                        // The saved access token takes its scope from SsoLoginManager.currentUser,
                        // not from the user found for str.
                        AppDatabase.saveToken(currentTimeMillis, str, str2, "AT", optString2, optString);
                        String refreshTokenValue = refreshToken != null ? refreshToken.token : null;
                        com.zoho.accounts.zohoaccounts.p currentUser2 = SsoLoginManager.currentUser;
                        currentUser2.getClass();
                        String str3 = currentUser2.j;
                        SsoLoginManager.userRepository.getClass();
                        // Writes the refresh token read at the start back with expiry -1 and an
                        // empty API domain, since the delete above removed it.
                        AppDatabase.saveToken(-1L, str, str3, "RT", refreshTokenValue, "");
                        String clientSecret = accessToken.token;
                        SsoLoginManager.userRepository.getClass();
                        // Keeps only the secret that worked, so the next retry has a single stored
                        // secret.
                        AppDatabase.saveToken(-1L, str, "AaaServer.CSec.ALL", "CS", clientSecret, "");
                        String optString3 = jSONObject.optString("access_token");
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long expiry = jSONObject.optLong("expires_in") + currentTimeMillis2;
                        // Same seven-minute early expiry as the other refresh paths when z is set;
                        // tokenCache is not updated here.
                        long reportedExpiry = z ? expiry - 420000L : expiry;
                        com.zoho.accounts.zohoaccounts.p findUser = ssoLogin.findUser(str);
                        String scope = findUser != null ? findUser.j : noScope;
                        AccessToken newToken = new AccessToken(reportedExpiry, optString3, scope, "AT", str, optString);
                        return new AuthToken(newToken);
                    }
                }
            }
        }
        // Reached when the stored secrets were too few or none of them produced a token.
        com.zoho.accounts.zohoaccounts.p userProfile = SsoLoginManager.currentUser;
        if (userProfile != null) {
            ssoLogin.fetchUserAccount(userProfile, null);
        }
        AuthError noUserError = com.zoho.accounts.zohoaccounts.q.j("No refresh token available in DB - invalid_client_secret");
        return new AuthToken(noUserError);
    }

    /**
     * Adds the scopes in str to the user's grant: profiles with b set are updated locally and then
     * forced to refresh, and the rest post an addextrascopes request that handleEnhanceResponse
     * interprets.
     */
    public final AuthToken enhanceScope(Context context, com.zoho.accounts.zohoaccounts.p userProfile, AuthToken authToken, String str) {
        userProfile.getClass();
        String str2 = userProfile.h;
        // This branch sends no enhancement request; it saves the current user from DeviceStore,
        // records the app version code as device code, then forces a refresh through
        // internalGetToken.
        if (userProfile.b) {
            ApiHelper apiHelper = SsoLoginManager.sessionHelper;
            apiHelper.getInstance(context);
            // Passes str, the requested scope string, to updateClientSecret for this profile.
            SsoLoginManager.updateClientSecret(userProfile, str);
            apiHelper.getInstance(context).saveCurrentUser(DeviceStore.instance.getStore(context).getDevice(str2));
            int appVersionCode = com.zoho.accounts.zohoaccounts.q.e(context);
            AppDatabase.getDatabase(context).getClass();
            AppDatabase.updateDeviceCode(appVersionCode, str2);
            apiHelper.getInstance(context);
            // Calls with (true, true): a forced refresh and an early-expiry margin on the returned
            // token.
            return internalGetToken(SsoLoginManager.currentUser, true, true);
        }
        try {
            str.getClass();
            // A null response from addExtraScopes fails the getClass check, and the catch returns
            // an error token with an empty token string.
            HttpResponse addExtraScopes = addExtraScopes(context, userProfile, authToken, str);
            addExtraScopes.getClass();
            return handleEnhanceResponse(context, userProfile, addExtraScopes, str);
        } catch (Exception e) {
            ApiHelper apiHelper = SsoLoginManager.sessionHelper;
            // The error is derived by q.g from the exception message.
            return new AuthToken("", com.zoho.accounts.zohoaccounts.q.g(e.getMessage()), 0);
        }
    }

    /**
     * Returns a usable token for the profile, refreshing when needed: z forces a refresh and z2
     * asks for the early-expiry margin. Uses a lock-free fast path and then a recheck under
     * this.lock so that concurrent callers start at most one refresh.
     */
    public final AuthToken internalGetToken(com.zoho.accounts.zohoaccounts.p userProfile, boolean z, boolean z2) {
        if (userProfile != null) {
            AuthConfig authConfig = AuthConfig.DEFAULT;
            String str = authConfig.state;
            boolean isDebug = authConfig.isDebug;
            String peekedClientId = null;
            // Only in debug configuration: when a state is configured and differs from the
            // profile's f value, ignoring case, the user is logged out and UNAUTHORISED_USER is
            // returned.
            if (isDebug && str != null && !str.equalsIgnoreCase(userProfile.f)) {
                logoutUser(userProfile, null);
                return new AuthToken(AuthError.UNAUTHORISED_USER);
            }
            // Profiles with b set need an account in the platform AccountManager, and their client
            // id may come from that account.
            if (userProfile.b) {
                Account findAccount = AccountLookup.findAccount(this.context, userProfile);
                AccountManager accountManager = AccountManager.get(this.context);
                // With no account the user is removed and an error returned, unless q.l allows
                // going on without one, in which case the default client id is used.
                if (findAccount == null) {
                    if (!com.zoho.accounts.zohoaccounts.q.l(this.context)) {
                        if (userProfile.b) {
                            removeSsoUser(userProfile);
                        } else {
                            removeLocalUser(userProfile);
                        }
                        return new AuthToken(com.zoho.accounts.zohoaccounts.q.j("No ssoAccount available in account manager or email mismatch - internalGetToken"));
                    }
                } else {
                    // The client id is read as a cached auth token of type client_id on the
                    // account.
                    peekedClientId = accountManager.peekAuthToken(findAccount, "client_id");
                }
                // Fall back to the default client id when the account manager has none
                String clientId = peekedClientId == null || StringUtils.isBlank(peekedClientId) ? "YOUR_CLIENT_ID" : peekedClientId;
                // Fast path outside the lock; it can fall through to the locked recheck when
                // another thread is refreshing at the same moment.
                if (isTokenUsable(userProfile, z, z2)) {
                    String zuid = userProfile.h;
                    zuid.getClass();
                    AccessToken cachedToken = getCachedToken(zuid, z2);
                    return new AuthToken(cachedToken, Boolean.valueOf(z2), userProfile.h);
                }
                AuthToken authToken;
                // The recheck under the lock picks up a token that another thread may have just
                // refreshed, so the network refresh runs only when the token is still unusable.
                synchronized (this.lock) {
                    if (!isTokenUsable(userProfile, z, z2)) {
                        String scopes = userProfile.j;
                        scopes.getClass();
                        // Flags are passed as (z2, scopes, z): the early-expiry margin first and
                        // the forced refresh after the scope.
                        return refreshAccessToken(userProfile, z2, scopes, z, clientId);
                    }
                    String zuid = userProfile.h;
                    zuid.getClass();
                    AccessToken cachedToken2 = getCachedToken(zuid, z2);
                    authToken = new AuthToken(cachedToken2, Boolean.valueOf(z2), userProfile.h);
                }
                return authToken;
            }
            // Profiles without b skip the account lookup and refresh through
            // refreshWithRefreshToken, using the same double-checked pattern.
            if (isTokenUsable(userProfile, z, z2)) {
                String zuid = userProfile.h;
                zuid.getClass();
                AccessToken cachedToken3 = getCachedToken(zuid, z2);
                return new AuthToken(cachedToken3, Boolean.valueOf(z2), userProfile.h);
            }
            AuthToken authToken;
            synchronized (this.lock) {
                if (!isTokenUsable(userProfile, z, z2)) {
                    // Returns straight from inside the synchronized block; the monitor is released
                    // when the method exits.
                    return refreshWithRefreshToken(userProfile, z2, z);
                }
                String zuid = userProfile.h;
                zuid.getClass();
                AccessToken cachedToken4 = getCachedToken(zuid, z2);
                authToken = new AuthToken(cachedToken4, Boolean.valueOf(z2), userProfile.h);
            }
            return authToken;
        }
        // A null profile gets an error token instead of an exception.
        return new AuthToken(com.zoho.accounts.zohoaccounts.q.j("No userData available in currentUser - internalGetToken"));
    }

    /**
     * Maps the addextrascopes response to an AuthToken: status success records the app version
     * code and updates the client secret, then forces a refresh; status failure maps
     * unverified_device and scope_already_enhanced to their own errors and anything else to
     * scope_enhancement_failed.
     */
    public final AuthToken handleEnhanceResponse(Context context, com.zoho.accounts.zohoaccounts.p userProfile, HttpResponse httpResponse, String str) {
        try {
            if (httpResponse.success) {
                JSONObject jSONObject = httpResponse.body;
                // Compares on the constant, so a missing status gives an empty string and falls
                // through to scope_enhancement_failed.
                if ("success".equals(jSONObject.optString("status"))) {
                    int appVersionCode = com.zoho.accounts.zohoaccounts.q.e(context);
                    AppDatabase database = AppDatabase.getDatabase(context);
                    String str3 = userProfile.h;
                    database.getClass();
                    AppDatabase.updateDeviceCode(appVersionCode, str3);
                    SsoLoginManager.sessionHelper.getInstance(context);
                    SsoLoginManager.updateClientSecret(userProfile, str);
                    // Forces a refresh so the returned token carries the enhanced scope; z2 false
                    // means no early-expiry margin.
                    return internalGetToken(userProfile, true, false);
                }
                if ("failure".equals(jSONObject.optString("status"))) {
                    String str2 = jSONObject.optString("error");
                    if ("unverified_device".equalsIgnoreCase(str2)) {
                        return new AuthToken(AuthError.seamless_enhance_failed);
                    }
                    // Also records the app version code as device code, as the success path does,
                    // before returning the error.
                    if ("scope_already_enhanced".equalsIgnoreCase(str2)) {
                        int appVersionCode2 = com.zoho.accounts.zohoaccounts.q.e(context);
                        AppDatabase database2 = AppDatabase.getDatabase(context);
                        String str4 = userProfile.h;
                        database2.getClass();
                        AppDatabase.updateDeviceCode(appVersionCode2, str4);
                        return new AuthToken(AuthError.scope_already_enhanced);
                    }
                    return new AuthToken(AuthError.scope_enhancement_failed);
                }
                return new AuthToken(AuthError.scope_enhancement_failed);
            }
            // On HTTP failure the response's error is logged and returned; if that error is null,
            // the log call throws and the catch maps the exception message through q.g instead.
            AuthError authError = httpResponse.error;
            authError.log(httpResponse.exception);
            return new AuthToken(authError);
        } catch (Exception e) {
            ApiHelper apiHelper = SsoLoginManager.sessionHelper;
            return new AuthToken(com.zoho.accounts.zohoaccounts.q.g(e.getMessage()));
        }
    }

    /**
     * Refresh for profiles without b: z is the early-expiry flag and z2 the forced-refresh flag.
     * Uses the default client id and stored client secret, writes the result to cache and
     * database, and maps server errors, including an invalid client secret, which falls back to
     * retryWithClientSecret.
     */
    public final AuthToken refreshWithRefreshToken(com.zoho.accounts.zohoaccounts.p userProfile, boolean z, boolean z2) {
        ApiHelper apiHelper = SsoLoginManager.sessionHelper;
        Context context = this.context;
        SsoLoginManager ssoLogin = apiHelper.getInstance(context);
        String str = userProfile.h;
        str.getClass();
        AccessToken refreshToken = ssoLogin.getRefreshToken(str);
        String str2;
        if (refreshToken != null) {
            str2 = refreshToken.token;
        } else {
            str2 = null;
        }
        // refreshLock is taken only after a refresh token is found; the missing-token path at the
        // end returns without holding it.
        if (str2 != null) {
            ReentrantLock reentrantLock = this.refreshLock;
            reentrantLock.lock();
            // Rechecked under the lock so a refresh just finished by another thread is reused.
            if (isTokenUsable(userProfile, z2, z)) {
                str.getClass();
                AccessToken cachedToken = getCachedToken(str, z);
                AuthToken authToken = new AuthToken(cachedToken, Boolean.valueOf(z), str);
                reentrantLock.unlock();
                return authToken;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("client_id", AuthConfig.DEFAULT.clientId);
            String clientSecret = ssoLogin.getClientSecret(str);
            // An empty secret is treated as absent and returns an error before any request is
            // made.
            if (clientSecret.length() <= 0) {
                clientSecret = null;
            }
            if (clientSecret == null) {
                reentrantLock.unlock();
                return new AuthToken(com.zoho.accounts.zohoaccounts.q.j("No client secret available in DB - refreshAccessToken"));
            }
            hashMap.put("client_secret", clientSecret);
            hashMap.put("refresh_token", str2);
            hashMap.put("grant_type", "refresh_token");
            hashMap.put("mzuid", str);
            // x_mobileapp_migrated=YES and the q.i(context, false) headers are what set this
            // request apart from refreshAccessToken's.
            hashMap.put("x_mobileapp_migrated", "YES");
            HashMap headers = com.zoho.accounts.zohoaccounts.q.i(context, false);
            try {
                HttpClient volleyClient = PlatformCompat.getVolleyClient(context);
                HttpResponse httpResponse;
                if (volleyClient != null) {
                    httpResponse = volleyClient.post(com.zoho.accounts.zohoaccounts.n.c(userProfile.k), hashMap, headers);
                } else {
                    httpResponse = null;
                }
                Boolean success;
                // A missing client or response leaves success null, and its getClass call throws
                // into the general catch, which returns NETWORK_ERROR.
                if (httpResponse != null) {
                    success = httpResponse.success;
                } else {
                    success = null;
                }
                success.getClass();
                if (success) {
                    JSONObject jSONObject = httpResponse.body;
                    if (jSONObject.has("access_token")) {
                        String optString = jSONObject.optString("access_token");
                        long currentTimeMillis = System.currentTimeMillis() + jSONObject.optLong("expires_in");
                        String optString2 = jSONObject.optString("api_domain");
                        str.getClass();
                        // The cached token takes its scope from the profile's j value, not from a
                        // scope parameter as in refreshAccessToken.
                        putCachedToken(str, new AccessToken(currentTimeMillis, optString, userProfile.j, "AT", userProfile.h, optString2));
                        if (tokenDatabase != null) {
                            // updateToken rewrites the existing database row with the new expiry,
                            // token and domain rather than saving a new typed row.
                            AppDatabase.updateToken(currentTimeMillis, userProfile.h, optString, optString2);
                        }
                        if (jSONObject.has("deviceId") && DeviceIDHelper.a(context) == null) {
                            DeviceIDHelper.b(context, jSONObject.optString("deviceId"));
                        }
                        reentrantLock.unlock();
                        // The caller's copy expires 420000 ms early when z is set; for example, an
                        // expiry of 4,600,000 is reported as 4,180,000.
                        return new AuthToken(new AccessToken(z ? currentTimeMillis - 420000L : currentTimeMillis, optString, userProfile.j, "AT", userProfile.h, optString2));
                    }
                    String responseError;
                    if (jSONObject.has("error")) {
                        responseError = jSONObject.optString("error");
                    } else {
                        responseError = AuthError.NETWORK_ERROR.name();
                    }
                    // invalid_mobile_code removes local user data and then keeps going through the
                    // remaining checks, ending in the generic q.g mapping.
                    if (MediaUtils2.areEqual(responseError, AuthError.invalid_mobile_code.name())) {
                        if (userProfile.b) {
                            removeSsoUser(userProfile);
                        } else {
                            removeLocalUser(userProfile);
                        }
                    }
                    AuthError unconfirmedUser = AuthError.unconfirmed_user;
                    if (MediaUtils2.areEqual(responseError, unconfirmedUser.name())) {
                        reentrantLock.unlock();
                        String uncToken = jSONObject.optString("unc_token");
                        return new AuthToken(uncToken, unconfirmedUser, 0);
                    }
                    AuthError inactiveRefreshToken = AuthError.inactive_refreshtoken;
                    if (MediaUtils2.areEqual(inactiveRefreshToken.name(), responseError)) {
                        String incToken = jSONObject.optString("inc_token");
                        reentrantLock.unlock();
                        return new AuthToken(incToken, inactiveRefreshToken, 0);
                    }
                    // An unauthorised device logs the user out before returning UNAUTHORISED_USER;
                    // logoutUser runs while refreshLock is still held.
                    if (MediaUtils2.areEqual(responseError, "UNAUTHORISED_DEVICE")) {
                        logoutUser(userProfile, null);
                        reentrantLock.unlock();
                        return new AuthToken(AuthError.UNAUTHORISED_USER);
                    }
                    // The lock is released before retrying, so retryWithClientSecret's network
                    // calls run without refreshLock; the form map is reused and its client_secret
                    // overwritten.
                    if (MediaUtils2.areEqual(responseError, AuthError.invalid_client_secret.name())) {
                        reentrantLock.unlock();
                        str.getClass();
                        return retryWithClientSecret(str, hashMap, headers, z);
                    }
                    AuthError fromErrorMessage = com.zoho.accounts.zohoaccounts.q.g(responseError);
                    fromErrorMessage.log(new Throwable(responseError));
                    reentrantLock.unlock();
                    return new AuthToken(fromErrorMessage);
                }
                AuthError authError = httpResponse.error;
                authError.log(httpResponse.exception);
                reentrantLock.unlock();
                return new AuthToken(authError);
            } catch (SQLiteException unused) {
                ApiHelper apiHelper2 = SsoLoginManager.sessionHelper;
                reentrantLock.unlock();
                str.getClass();
                return retryWithClientSecret(str, hashMap, headers, z);
            } catch (Exception e3) {
                ApiHelper apiHelper3 = SsoLoginManager.sessionHelper;
                AuthError authError2 = AuthError.NETWORK_ERROR;
                authError2.log(e3);
                reentrantLock.unlock();
                return new AuthToken(authError2);
            }
        }
        // Same no-refresh-token outcome as refreshAccessToken, reached without refreshLock having
        // been taken.
        ssoLogin.fetchUserAccount(userProfile, null);
        return new AuthToken(com.zoho.accounts.zohoaccounts.q.j("No refresh token available in DB - refreshAccessToken"));
    }

    /**
     * Removes five per-user preference keys built from the profile's h value: the app version, SDK
     * version, launch sync start time, refresh marker, and the bare h key itself. A null profile
     * yields keys prefixed with "null".
     */
    public final void clearLaunchSyncState(com.zoho.accounts.zohoaccounts.p userProfile) {
        String startTimeKey = StringHelper.append(new StringBuilder(), userProfile != null ? userProfile.h : null, "_launch_sync_start_time");
        String appVersionKey = new StringBuilder().append(userProfile != null ? userProfile.h : null).append("_app_version").toString();
        Context context = this.context;
        PreferenceUtils.remove(context, appVersionKey);
        PreferenceUtils.remove(context, new StringBuilder().append(userProfile != null ? userProfile.h : null).append("_ssokit_version").toString());
        PreferenceUtils.remove(context, startTimeKey);
        // The bare key is the h value itself, or null for a null profile.
        PreferenceUtils.remove(context, userProfile != null ? userProfile.h : null);
        PreferenceUtils.remove(context, new StringBuilder().append(userProfile != null ? userProfile.h : null).append("_launch_sync_refresh").toString());
    }

    /**
     * Clears the saved current user only when its h value equals str; other users stay current.
     */
    public final void resetCurrentUser(String str) {
        ApiHelper apiHelper = SsoLoginManager.sessionHelper;
        Context context = this.context;
        SsoLoginManager ssoLogin = apiHelper.getInstance(context);
        apiHelper.getInstance(context);
        if (SsoLoginManager.currentUser != null) {
            apiHelper.getInstance(context);
            com.zoho.accounts.zohoaccounts.p currentUser = SsoLoginManager.currentUser;
            // A null current user compares as null here, so a null str would also match; the
            // enclosing null check stops that case.
            if (MediaUtils2.areEqual(str, currentUser != null ? currentUser.h : null)) {
                ssoLogin.saveCurrentUser(null);
            }
        }
    }

    /**
     * Profiles with b set are removed locally at once; others with a stored refresh token have it
     * revoked on the server first, with the follow-up left to the MultiRoleTask created here;
     * without one, local removal happens straight away.
     */
    public final void logoutUser(com.zoho.accounts.zohoaccounts.p userProfile, LogoutListener logoutListener) {
        userProfile.getClass();
        SsoLoginManager ssoLogin = SsoLoginManager.sessionHelper.getInstance(this.context);
        // The listener is notified synchronously only on the two local-removal paths; in the
        // revoke path, notifying is up to the MultiRoleTask.
        if (!userProfile.b) {
            String str = userProfile.h;
            str.getClass();
            AccessToken refreshToken = ssoLogin.getRefreshToken(str);
            String token = refreshToken != null ? refreshToken.token : null;
            if (token == null) {
                removeLocalUser(userProfile);
                if (logoutListener != null) {
                    logoutListener.onLogoutSuccess();
                }
                return;
            }
            // MultiRoleTask gets this manager, the profile and the listener, so the revoke result
            // can drive the rest of the logout.
            revokeToken(userProfile.k, token, new MultiRoleTask(this, userProfile, logoutListener, 2));
            return;
        }
        // Profiles with b set skip the server revoke entirely.
        removeSsoUser(userProfile);
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    /**
     * Queues an asynchronous Volley request that posts the token to the revoke endpoint under base
     * URL str; the outcome reaches multiRoleTask through RevokeCallback for both success and
     * error.
     */
    public final void revokeToken(String str, String str2, MultiRoleTask multiRoleTask) {
        // A null token sends nothing, and the task is never called back.
        if (str2 != null) {
            String url = Uri.parse(str + "/oauth/v2/token/revoke").toString();
            HashMap params = MapHelper.hashMapOf("token", str2);
            Context context = this.context;
            HttpClient volleyClient = PlatformCompat.getVolleyClient(context);
            volleyClient.getClass();
            HashMap commonHeaders = com.zoho.accounts.zohoaccounts.q.h(context);
            RevokeCallback revokeCallback = new RevokeCallback(multiRoleTask);
            RevokeCallback revokeCallback2 = new RevokeCallback(multiRoleTask);
            // The shared headers from q.h are passed through prepareHeaders before the request
            // captures them.
            HttpClient.prepareHeaders(commonHeaders);
            RequestQueue requestQueue = volleyClient.requestQueue;
            // Without a request queue nothing is sent and neither callback runs.
            if (requestQueue != null) {
                RevokeRequest revokeRequest = new RevokeRequest(url, params, commonHeaders, revokeCallback2);
                revokeRequest.errorListener = revokeCallback;
                requestQueue.add(revokeRequest);
            }
        }
    }
}
