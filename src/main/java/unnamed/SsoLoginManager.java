/*
 * Runs sign-in against an OAuth accounts server. Configuration is first written into the shared
 * AuthConfig.instance: client id, redirect scheme, scopes, data-center domains and
 * managed-restriction overrides. Login, sign-up, WeChat and biometric flows then start, either as
 * an in-app dialog fragment or as a browser tab opened through ChromeTabActivity. A browser flow
 * returns through handleRedirect, which checks the returned state against the state held on
 * pendingCallback. It then either exchanges the authorization code for tokens or resumes a
 * scope-enhancement, confirmation, reauth, account-closing or activation use case. Flow state is
 * kept in static fields (pendingCallback, pendingUser, pendingToken, pendingAction, currentUser),
 * so a newly started flow overwrites the state of an earlier one. Token and user work goes through
 * the lazily initialised TokenManager statics and the Room-backed APPUSER table, and slow work
 * runs on coroutines whose results reach the callbacks.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zoho.accounts.zohoaccounts.ChromeTabActivity;
import com.zoho.accounts.zohoaccounts.CryptoUtil;
import com.zoho.accounts.zohoaccounts.R;
import com.zoho.creator.app.SplashScreen;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SsoLoginManager extends DeviceStore {
    public static SsoLoginManager instance;
    /**
     * findUser, getClientSecret, getRefreshToken and updateClientSecret call getClass() on this
     * field before using the static AppDatabase2 calls, so they throw NullPointerException while
     * it is null; isUserSignedIn instead treats null as "not signed in".
     */
    public static AppDatabase2 userRepository;
    /**
     * handleRedirect accepts a device_verified redirect only while this equals
     * "redirection_activate_token", and sets it back to null once that branch has run.
     */
    public static String pendingAction;
    /**
     * User whose browser flow is under way: handleUserError sets it before opening the
     * inactive-token or unconfirmed-user page, and handleRedirect reads it and clears it after a
     * successful scope enhancement or confirmation.
     */
    public static com.zoho.accounts.zohoaccounts.p pendingUser;
    /**
     * Set from user.j in the unconfirmed-user flow; after a successful scope_enhanced redirect it
     * is handed to updateClientSecret, which writes it as the user's scope text, and is then
     * cleared.
     */
    public static String pendingToken;
    /**
     * In-memory active user. saveCurrentUser also persists its h value under the "cur_zuid"
     * preference, while setCurrentUser only changes this field.
     */
    public static com.zoho.accounts.zohoaccounts.p currentUser;
    /**
     * Callback of the flow in progress. Its state, startedAt and inProgress fields are what
     * handleRedirect checks a returning redirect against. getLoadingText and setLoading install a
     * ColumnAdapter(0) here when it is null, so it is non-null after either call.
     */
    public static AbstractKeyTypeManager pendingCallback;
    public static ActionCallback2 pendingRequest;
    /**
     * True only while the latest startLogin call received an explicit DomainConfig; volatile so a
     * write from one thread is seen by readers on other threads.
     */
    public static volatile boolean hasLoginParams;
    /**
     * Shared helper whose from(context).setUrlFor(context, n) is called before a tab is opened: -1
     * for the inactive-token page, 1 for sign-up.
     */
    public static final ApiHelper sessionHelper = new ApiHelper();
    /**
     * Maps a user's h value to the Mutex that syncUserData runs under. Using putIfAbsent means
     * racing callers end up sharing one lock per user.
     */
    public static final ConcurrentHashMap userLocks;
    /**
     * Source of preferences, resources, system services and the database for nearly every method,
     * so it must be assigned before any of them is called.
     */
    public Context appContext;
    /**
     * When set, handleRedirect brings this tab activity back to the front before processing the
     * redirect data.
     */
    public ChromeTabActivity chromeTabActivity;

    static {
        new ConcurrentHashMap<>();
        userLocks = new ConcurrentHashMap<>();
    }

    /**
     * Copies managed app-restriction values into AuthConfig.instance, skipping any that are null
     * or empty. The data-center lookup runs before the enterprise base-URL step, so a non-blank
     * mdm_nic_base_url always wins over the data-center default for accountsBaseUrl.
     */
    public final void applyManagedRestrictions() {
        Context context = this.appContext;
        // "restrictions" is the name of Context.RESTRICTIONS_SERVICE. Each key read afterwards is
        // guarded because the returned bundle may be null.
        RestrictionsManager restrictionsManager = (RestrictionsManager) context.getSystemService("restrictions");
        Bundle restrictions = restrictionsManager.getApplicationRestrictions();
        String loginEmail = restrictions != null ? restrictions.getString("login.email") : null;
        String idURL2 = restrictions != null ? restrictions.getString("mdm_restrict_login") : null;
        String signUpUrl2 = restrictions != null ? restrictions.getString("mdm_default_dc") : null;
        Boolean restrictLoginFlag;
        // Bundle.getBoolean returns false for a missing key, so this flag is false rather than
        // null whenever a bundle exists.
        if (restrictions != null) {
            restrictLoginFlag = restrictions.getBoolean("restrict.login");
        } else {
            restrictLoginFlag = null;
        }
        String enterpriseURL;
        if (restrictions != null) {
            enterpriseURL = restrictions.getString("mdm_nic_base_url");
        } else {
            enterpriseURL = null;
        }

        String profilePicURL;
        if (restrictions != null) {
            profilePicURL = restrictions.getString("mdm_nic_profile_base_url");
        } else {
            profilePicURL = null;
        }

        String contactsURL;
        if (restrictions != null) {
            contactsURL = restrictions.getString("mdm_nic_contacts_base_url");
        } else {
            contactsURL = null;
        }

        // A non-empty login email implies the bundle existed, so restrictLoginFlag is non-null
        // when it is copied into loginIdReadOnly. addCommonParams later sends these values as
        // login_id and u_readonly.
        if (loginEmail != null && loginEmail.length() != 0) {
            AuthConfig config = AuthConfig.instance;
            config.loginId = loginEmail;
            config.loginIdReadOnly = restrictLoginFlag;
        }
        if (idURL2 != null && idURL2.length() != 0) {
            AuthConfig.instance.mdmRestrictLogin = idURL2;
        }

        // The data-center name is lowercased and looked up in R.array.dc_list. Its position
        // selects the entry in R.array.dc_base_url_list, so the two arrays must list data centers
        // in the same order and have the same length.
        if (signUpUrl2 != null && signUpUrl2.length() != 0) {
            String dcName = signUpUrl2.toLowerCase();
            // The counter starts at -1 and is incremented before the comparison, so it always
            // equals the index of the entry being compared. A match on the third entry reads
            // dc_base_url_list[2].
            int counter = -1;

            for (String dc : context.getResources().getStringArray(R.array.dc_list)) {
                counter++;
                if (dcName.equals(dc)) {
                    // Only the "cn" entry also turns multiDcEnabled off; every other match just
                    // sets the base URL, trimmed of surrounding whitespace.
                    if ("cn".equals(dcName)) {
                        AuthConfig.instance.multiDcEnabled = false;
                    }
                    AuthConfig.instance.accountsBaseUrl = context.getResources().getStringArray(R.array.dc_base_url_list)[counter].trim();
                    break;
                }
            }
        }

        // Runs after the data-center lookup and overwrites its result, trimmed the same way.
        if (enterpriseURL != null && !StringUtils.isBlank(enterpriseURL)) {
            AuthConfig.instance.accountsBaseUrl = enterpriseURL.trim();
        }

        // Stored as given, without the trimming applied to the accounts base URL.
        if (profilePicURL != null && !StringUtils.isBlank(profilePicURL)) {
            AuthConfig.instance.profileBaseUrl = profilePicURL;
        }

        // the contacts base URL is read but not applied
        if (contactsURL != null && !StringUtils.isBlank(contactsURL)) {
            AuthConfig.instance.getClass();
        }
    }

    /**
     * Shows the account chooser. The callback is stored as pendingCallback and managed
     * restrictions are re-applied first. The selected domain's params are then saved under the
     * "login_params" preference, and either dialog m (mode "account_chooser") or dialog a is shown
     * with those params in the "params" argument.
     */
    public final void showAccountChooser(SplashScreen splashScreen, ActivityEventForwarder accountChooserJSONString) {
        pendingCallback = accountChooserJSONString;
        applyManagedRestrictions();
        HashMap params = AuthConfig.instance.selectedDomain.params;
        Context context = this.appContext;
        String value;
        if (params != null) {
            // Uri.encode runs first, then appendQueryParameter encodes again, and getQuery()
            // decodes one level. The net result is a single encoding: a value "a b" becomes "a%20"
            // then "a%2520" inside the builder, and is stored as "a%20b". Entries whose key or
            // value is null are left out.
            Uri.Builder builder = new Uri.Builder();
            for (String str : (Set<String>) params.keySet()) {
                if (str != null && params.get(str) != null) {
                    builder.appendQueryParameter(str, Uri.encode((String) params.get(str)));
                }
            }
            value = builder.build().getQuery();
        } else {
            value = null;
        }
        PrefsUtil.putString(context, "login_params", value);
        // The preference is written before this check, so the params are saved even when the
        // activity is finishing and the callback only receives activity_closing.
        if (splashScreen.isFinishing()) {
            accountChooserJSONString.onError(AuthError.activity_closing);
            return;
        }
        // When q.o(context) is true, dialog m receives the callback in x1 and the mode string in
        // y1. Otherwise dialog a receives the callback in E1. Both are shown with an empty tag.
        if (com.zoho.accounts.zohoaccounts.q.o(context)) {
            HashMap params2 = AuthConfig.instance.selectedDomain.params;
            Bundle arguments = new Bundle();
            arguments.putSerializable("params", params2);
            com.zoho.accounts.zohoaccounts.m loginScreenDialog = new com.zoho.accounts.zohoaccounts.m();
            loginScreenDialog.x1 = accountChooserJSONString;
            loginScreenDialog.setArguments(arguments);
            loginScreenDialog.y1 = "account_chooser";
            loginScreenDialog.show(splashScreen.getSupportFragmentManager(), "");
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("params", AuthConfig.instance.selectedDomain.params);
        com.zoho.accounts.zohoaccounts.a accountChooserDialog = new com.zoho.accounts.zohoaccounts.a();
        accountChooserDialog.E1 = accountChooserJSONString;
        accountChooserDialog.setArguments(arguments);
        accountChooserDialog.show(splashScreen.getSupportFragmentManager(), "");
    }

    /**
     * Stores client id, base URL, redirect scheme and scopes in AuthConfig.instance, then starts a
     * WorkerThread, so the thread sees the completed configuration.
     */
    @Override
    public final void configure(String clientID, String clientSecret, String dCName, String redirectURI, String scopes) {
        AuthConfig config = AuthConfig.instance;
        config.clientId = clientID;
        config.accountsBaseUrl = dCName.trim();
        if (redirectURI.endsWith("://")) {
            config.redirectUrl = redirectURI;
        } else {
            config.redirectUrl = redirectURI.concat("://");
        }
        // Non-empty app scopes are lowercased with Locale.ENGLISH so casing does not depend on the
        // device language. The four profile scopes are then appended, so "A.Read" becomes
        // "a.read,aaaserver.profile.read,zohoprofile.userphoto.read,zohoprofile.userphoto.update,profile.userinfo.read"
        // before formatScopes runs.
        String scopes2 = scopes.trim();
        String formattedScopes;
        if (scopes2 != null && !scopes2.isEmpty()) {
            Locale locale = Locale.ENGLISH;
            formattedScopes = AppDatabase2.formatScopes(scopes2.toLowerCase(locale) + ","
                    + "aaaserver.profile.read,zohoprofile.userphoto.read,zohoprofile.userphoto.update,profile.userinfo.READ"
                    .toLowerCase(locale));
        } else {
            // With no app scopes the default list goes to formatScopes without lowercasing, so the
            // last scope keeps its upper-case "READ" here but not in the branch above.
            formattedScopes = AppDatabase2.formatScopes("aaaserver.profile.read,zohoprofile.userphoto.read,zohoprofile.userphoto.update,profile.userinfo.READ");
        }
        config.scopes = formattedScopes;
        new WorkerThread(this, 0).start();
    }

    /**
     * Validates the given domain configs, stores them, and selects the default domain from the
     * device's country, time zone and locale.
     */
    @Override
    public final void configureDomains(ArrayList arrayListOfDomainConfigs, ServerMode serverMode) {
        // Collects each config's data-center a value. In LIVE mode these are checked against the
        // three built-in data centers e, f and g.
        ArrayList arrayListOfLoginURLs = new ArrayList(CollectionUtil2.sizeOrDefault(arrayListOfDomainConfigs, 10));
        for (DomainConfig domainConfig : (ArrayList<DomainConfig>) arrayListOfDomainConfigs) {
            arrayListOfLoginURLs.add(domainConfig.dataCenter.a);
        }
        List arrayListOfHosts = ListUtils4.listOf(new String[]{com.zoho.accounts.zohoaccounts.s.e.a,
                com.zoho.accounts.zohoaccounts.s.f.a, com.zoho.accounts.zohoaccounts.s.g.a});

        // In LIVE mode the first value not among the built-ins aborts the method:
        // invalid_login_url is logged and AuthConfig stays unchanged. The exception is when
        // q.l(appContext) is true and the first value in the list ends with "cloud.in"; then the
        // loop breaks and the remaining values are not checked.
        if (ServerMode.LIVE == serverMode && !arrayListOfLoginURLs.isEmpty()) {
            for (String loginUrl : (ArrayList<String>) arrayListOfLoginURLs) {
                if (!arrayListOfHosts.contains(loginUrl)) {
                    if (com.zoho.accounts.zohoaccounts.q.l(this.appContext)) {
                        String firstUrl = (String) ListUtils3.firstOrNull(arrayListOfLoginURLs);
                        if (firstUrl != null && StringUtils2.endsWith(firstUrl, "cloud.in", false)) {
                            break;
                        }
                    }
                    Logger4.logError(AuthError.invalid_login_url.getDescription());
                    return;
                }
            }
        }

        AuthConfig config = AuthConfig.instance;
        ArrayList arrayListOfHelpResources = config.domainConfigs;
        // The previously stored list is emptied in place before the new list replaces it.
        if (arrayListOfHelpResources != null) {
            arrayListOfHelpResources.clear();
        }
        // Data center e is always present. If no config equal to a DomainConfig for e exists, one
        // with a registration URL and a servicename param is appended to the caller's own list,
        // which is then copied into the config.
        if (!arrayListOfDomainConfigs.contains(new DomainConfig(com.zoho.accounts.zohoaccounts.s.e, null, null))) {
            arrayListOfDomainConfigs.add(new DomainConfig(com.zoho.accounts.zohoaccounts.s.e,
                    "https://accounts.example/register?", ToastUtil.hashMapOf("servicename", "AaaServer")));
        }
        config.domainConfigs = new ArrayList(arrayListOfDomainConfigs);
        // Counted after the step above, so passing a single config for f gives two entries (f plus
        // the added e) and enables multi-DC.
        config.multiDcEnabled = arrayListOfDomainConfigs.size() > 1;

        ArrayList arrayListOfHelpResources2 = config.domainConfigs;
        ArrayList arrayListOfValues = new ArrayList(CollectionUtil2.sizeOrDefault(arrayListOfHelpResources2, 10));
        for (DomainConfig domainConfig : (ArrayList<DomainConfig>) arrayListOfHelpResources2) {
            arrayListOfValues.add(domainConfig.dataCenter);
        }

        // Treated as the UAE when the default locale's country is "AE" or the default time zone is
        // Asia/Dubai.
        boolean inUae = "AE".equals(Locale.getDefault().getCountry())
                || "Asia/Dubai".equals(TimeZone.getDefault().getID());

        // Selection order: g when in the UAE and g is configured; otherwise f when
        // isChineseLocale() and f is configured; otherwise the first config whose data-center c
        // equals e's c. On a Dubai-time-zone device with configs [e, g], g is chosen and
        // accountsBaseUrl becomes g's a, trimmed.
        DomainConfig c = null;
        if (inUae && arrayListOfValues.contains(com.zoho.accounts.zohoaccounts.s.g)) {
            for (Object next : arrayListOfHelpResources2) {
                if (MediaUtils2.areEqual(((DomainConfig) next).dataCenter, com.zoho.accounts.zohoaccounts.s.g)) {
                    c = (DomainConfig) next;
                    break;
                }
            }
        } else if (isChineseLocale() && arrayListOfValues.contains(com.zoho.accounts.zohoaccounts.s.f)) {
            for (Object next : arrayListOfHelpResources2) {
                if (MediaUtils2.areEqual(((DomainConfig) next).dataCenter, com.zoho.accounts.zohoaccounts.s.f)) {
                    c = (DomainConfig) next;
                    break;
                }
            }
        } else {
            for (Object next : arrayListOfHelpResources2) {
                if (((DomainConfig) next).dataCenter.c == com.zoho.accounts.zohoaccounts.s.e.c) {
                    c = (DomainConfig) next;
                    break;
                }
            }
        }
        // If no config matched, c is still null here and this line throws NullPointerException, so
        // some config must share e's c value.
        String baseUrl = c.dataCenter.a;
        AuthConfig selected = AuthConfig.instance;
        selected.accountsBaseUrl = baseUrl.trim();
        selected.selectedDomain = c;
    }

    /**
     * Routes a token result. A null profile gives onError(status). An OK status stores the current
     * user and reports success. Any other status goes to handleUserError, and only when a callback
     * exists; with no callback a failure is dropped.
     */
    public final void handleTokenResult(com.zoho.accounts.zohoaccounts.p profile, AuthToken token, AbstractKeyTypeManager callback) {
        if (profile != null) {
            if (token.status == AuthError.OK) {
                // When b is true and r is false, the stored row with the same h value replaces the
                // current user before the null check below, so that row wins over the passed
                // profile.
                if (profile.b && !profile.r) {
                    AppDatabase2.getInstance(this.appContext);
                    String zuid = profile.h;
                    saveCurrentUser(AppDatabase2.getUser(zuid));
                }
                // The passed profile is saved only when no current user is set yet, and
                // saveCurrentUser persists its key as well.
                if (currentUser == null) {
                    saveCurrentUser(profile);
                }
                if (callback != null) {
                    callback.onSuccess(token);
                }
            } else if (callback != null) {
                handleUserError(profile, token, callback);
            }
        } else if (callback != null) {
            callback.onError(token.status);
        }
    }

    /**
     * Starts a background sync of user data for one user, serialised per user through userLocks.
     * Nothing happens when the token or its token string is null.
     */
    public final void syncUserData(com.zoho.accounts.zohoaccounts.p user, AuthToken authToken) {
        if (authToken == null || authToken.token == null) {
            return;
        }

        // A null accountId skips the sync entirely. An empty one falls back to user.h, so
        // accountId "" syncs under user.h and accountId "x" syncs under "x".
        String accessToken = authToken.accountId;
        if (accessToken != null) {
            if (accessToken.length() <= 0) {
                accessToken = null;
            }
            String accessToken2 = accessToken == null ? user.h : accessToken;

            String zuid = user.h;
            ConcurrentHashMap locks = userLocks;
            Object existingLock = locks.get(zuid);

            // one lock per user so that syncs of the same user do not overlap
            if (existingLock == null) {
                // Two threads may both build a MutexImpl here. putIfAbsent keeps the first one
                // stored, and the loser switches to it, so both end up locking the same object.
                existingLock = new MutexImpl();
                Object currentLock = locks.putIfAbsent(zuid, existingLock);
                if (currentLock != null) {
                    existingLock = currentLock;
                }
            }
            Mutex activeLock = (Mutex) existingLock;
            DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
            // Runs on an IO-dispatcher scope; the coroutine receives the per-user lock, this
            // manager, the resolved account id, the token and the user.
            CoroutineBuilders.launch(CoroutineLauncher.scopeOf(DefaultContext.io), null, null,
                    new SyncLaunchCoroutine(activeLock, this, accessToken2, authToken, user, null), 3);
        }
    }

    /**
     * Delegates the account fetch to the TokenManager singleton after its statics are ready.
     */
    public final void fetchUserAccount(com.zoho.accounts.zohoaccounts.p user, AccountCallback accountsCallback) {
        Context context = this.appContext;
        // The same lazy setup appears before every TokenManager use in this class: instance and
        // cache are created only once, but database is re-assigned from AppDatabase2.getInstance
        // on every call.
        if (TokenManager.instance == null) {
            TokenManager.instance = new TokenManager(context);
        }
        TokenManager.database = AppDatabase2.getInstance(context);
        if (TokenManager.cache == null) {
            TokenManager.cache = new HashMap<>();
        }
        TokenManager tokenManager = TokenManager.instance;
        tokenManager.fetchAccount(user, accountsCallback);
    }

    /**
     * Switches to another user: the explicit callback is used, or pendingCallback when that is
     * null.
     */
    public final void switchToUser(com.zoho.accounts.zohoaccounts.p user, AbstractKeyTypeManager callback) {
        AbstractKeyTypeManager callback2;
        if (callback != null) {
            callback2 = callback;
        } else {
            callback2 = pendingCallback;
        }

        if (callback2 != null) {
            callback2.onStarted();
        }

        // saveCurrentUser persists the user's key before the token fetch starts, so the switch is
        // recorded even if the fetch later fails. The forwarder wraps the callback for the result.
        saveCurrentUser(user);
        fetchUserToken(user, new ActivityEventForwarder(callback2, user, this, 0));
    }

    /**
     * Checks token status against the server with an ActionCallback2 built with code 12 as the
     * result handler. Any exception is swallowed, so the caller gets no signal of failure.
     */
    public final void checkTokenValidity(Context context, AuthToken authToken, com.zoho.accounts.zohoaccounts.p user) {
        ActionCallback2 task = new ActionCallback2(context, this, user, authToken, 12);
        Context appContext = this.appContext;

        if (TokenManager.instance == null) {
            TokenManager.instance = new TokenManager(appContext);
        }
        TokenManager.database = AppDatabase2.getInstance(appContext);
        if (TokenManager.cache == null) {
            TokenManager.cache = new HashMap<>();
        }
        TokenManager tokenManager = TokenManager.instance;

        try {
            // When q.k() is true the check runs as a ResumableTask on the application scope.
            // Otherwise it runs synchronously on the calling thread and its response goes straight
            // to handleStatusResponse.
            if (com.zoho.accounts.zohoaccounts.q.k()) {
                CoroutineBuilders.launch(ApplicationScope.INSTANCE, null, null,
                        new ResumableTask(tokenManager, context, authToken, user, this, task, null), 3);
                return;
            }
            handleStatusResponse(TokenManager.fetchTokenStatus(context, authToken, user), task);
        } catch (Exception e) {
            // failures are ignored
        }
    }

    /**
     * Handles only successful HTTP responses; a failed response is ignored.
     */
    public static void handleStatusResponse(HttpResponse hObj, ActionCallback2 task) {
        if (hObj.success) {
            try {
                JSONObject jObj = hObj.json;
                // A JSON status of "success" calls onStatusSuccess and returns.
                if (jObj.has("status") && "success".equals(jObj.optString("status"))) {
                    task.onStatusSuccess();
                    return;
                }
                // Otherwise the "error" value is attached to the error code and q.q is called with
                // 10. If the JSON has no "error" key, get() throws JSONException first, the catch
                // swallows it, and q.q is not called.
                AuthError errorCode = hObj.errorCode;
                errorCode.setThrowable(new Exception(jObj.get("error").toString()));
                com.zoho.accounts.zohoaccounts.q.q((Context) task.context, (AuthToken) task.token, 10);
                new Exception(errorCode.getErrorMessage());
            } catch (Exception e) {
                // failures are ignored
            }
        }
    }

    /**
     * Reacts to an account-status response. Unsuccessful responses and null JSON are ignored, and
     * exceptions are swallowed.
     */
    public final void handleAccountStatus(Context context, HttpResponse response, AuthToken authToken, com.zoho.accounts.zohoaccounts.p user) {
        Context appContext = this.appContext;
        if (response.success) {
            try {
                JSONObject jsonObject = response.json;
                if (jsonObject != null) {
                    // An active account with no error calls q.q with the int stored under the
                    // token's accountId plus one. A stored value of 3 is passed as 4, and a
                    // missing value (default 0) as 1.
                    if (!jsonObject.has("error") && "true".equals(jsonObject.optString("active").toString())) {
                        String ssoKitVersion = jsonObject.optString("ssokit_version").toString();
                        String appVersion = jsonObject.optString("app_version").toString();
                        String accountId = authToken.accountId;
                        com.zoho.accounts.zohoaccounts.q.q(appContext, authToken,
                                PrefsUtil.getPrefs(appContext).getInt(accountId, 0) + 1);
                        // optString returns "" for absent keys, so a missing version counts as a
                        // mismatch just like a different one. Either way leads to
                        // checkTokenValidity.
                        String appVersion2 = com.zoho.accounts.zohoaccounts.q.d(context);
                        // a different SSO kit or app version needs the token checked again
                        if (ssoKitVersion.length() == 0 || !ssoKitVersion.equals("6.4.7-beta2")
                                || appVersion.length() == 0 || !appVersion.equals(appVersion2)) {
                            checkTokenValidity(context, authToken, user);
                            return;
                        }
                    } else {
                        // An inactive account or an error body calls q.q with 10 instead of the
                        // incremented count.
                        com.zoho.accounts.zohoaccounts.q.q(appContext, authToken, 10);
                    }
                }
            } catch (Exception e) {
                // failures are ignored
            }
        }
    }

    /**
     * Starts the sign-in flow.
     */
    public final void startLoginFlow(FragmentActivity activity, AbstractKeyTypeManager accountCallback) {
        // When q.a(activity) is true, the flow is handed to q.p with a BackgroundTaskCoroutine2
        // built with code 18.
        if (com.zoho.accounts.zohoaccounts.q.a(activity)) {
            com.zoho.accounts.zohoaccounts.q.p(activity, new BackgroundTaskCoroutine2(this, activity, accountCallback, 18));
            return;
        }

        // Otherwise this calls startSignUp directly, not startLogin.
        startSignUp(this, activity, accountCallback);
    }

    /**
     * WeChat sign-in. When q.o(appContext) is true a dialog with mode "wechat_login_screen" is
     * shown; otherwise the WeChat SDK is called directly.
     */
    public final void startWeChatLogin(FragmentActivity weakReferenceActivity, AbstractKeyTypeManager callback) {
        // A finishing activity gets activity_closing instead of the dialog, and only when a
        // callback was given.
        if (com.zoho.accounts.zohoaccounts.q.o(this.appContext)) {
            if (!weakReferenceActivity.isFinishing()) {
                Bundle arguments = new Bundle();
                com.zoho.accounts.zohoaccounts.m loginScreenDialog = new com.zoho.accounts.zohoaccounts.m();
                loginScreenDialog.x1 = callback;
                loginScreenDialog.setArguments(arguments);
                loginScreenDialog.y1 = "wechat_login_screen";
                loginScreenDialog.show(weakReferenceActivity.getSupportFragmentManager(), "");
                return;
            }
            if (callback != null) {
                callback.onError(AuthError.activity_closing);
            }
        } else {
            // the WeChat SDK is optional
            try {
                // When the SDK class is absent the method returns without notifying the callback.
                Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
            } catch (ClassNotFoundException e) {
                return;
            }

            // The API object is created and registered with a null app id. A successful
            // registration sends an auth request with scope snsapi_userinfo and state "none"; a
            // failed one reports general_error.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this.appContext, null, false);
            if (wxapi.registerApp(null)) {
                int requestCode = WxEntryActivity.requestCode;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";
                wxapi.sendReq(req);
                return;
            }
            if (callback != null) {
                callback.onError(AuthError.general_error);
            }
        }
    }

    /**
     * Turns a user-info response into a callback result. response must be non-null: for null,
     * isSucess is a null Boolean, and unboxing it in the test below throws NullPointerException.
     */
    public final void handleUserInfoResponse(HttpResponse response, String accountsDCURL, ResultCallback userCallback, String dcURL) {
        Boolean isSucess;
        if (response != null) {
            isSucess = response.success;
        } else {
            isSucess = null;
        }

        if (isSucess) {
            JSONObject jObj = response.json;

            // A body whose "response" is "error" is mapped from its "cause" text by q.g.
            if (jObj.optString("response").equals("error")) {
                userCallback.onError(com.zoho.accounts.zohoaccounts.q.g(jObj.optString("cause")));
                return;
            }

            // The deferred task (code 4) carries the parsed JSON, ZUID and both URLs, and is run
            // now or after a preparatory step.
            String zuid = jObj.optString("ZUID");
            DeferredTask3 deferredTask = new DeferredTask3(jObj, zuid, accountsDCURL, dcURL, userCallback, 4);
            try {
                com.zoho.accounts.zohoaccounts.p user = findUser(zuid);
                // When a stored user with this ZUID exists and its r flag is true, TaskSuspend
                // runs first on the application scope, with the deferred task wrapped in a
                // BackgroundTaskCoroutine2 (code 19). Otherwise the task runs synchronously.
                if (user != null && user.r) {
                    BackgroundTaskCoroutine2 type = new BackgroundTaskCoroutine2(deferredTask, zuid, userCallback, 19);
                    CoroutineBuilders.launch(ApplicationScope.INSTANCE, null, null, new TaskSuspend(this, user, type, null, 4), 3);
                    return;
                }
                deferredTask.invoke();
            } catch (Exception e) {
                // the task may raise a JSONException without declaring it
                if (!(e instanceof JSONException)) {
                    throw e;
                }
                // q.f converts the JSONException into the AuthError passed to the callback.
                userCallback.onError(com.zoho.accounts.zohoaccounts.q.f(e));
            }
            return;
        }
        // For an unsuccessful response the error code carries response.error as its throwable.
        AuthError errorCode = response.errorCode;
        errorCode.setThrowable(response.error);
        userCallback.onError(errorCode);
    }

    /**
     * Shows a biometric prompt for the user. Results go through a BiometricCallback to the
     * TaggedHolder2, which also holds this manager, the user and the activity.
     */
    public final void authenticateBiometric(FragmentActivity fragmentActivity, com.zoho.accounts.zohoaccounts.p user, boolean isSingleAuth) {
        TaggedHolder2 taskholder = new TaggedHolder2(this, user, fragmentActivity, isSingleAuth);

        int canAuthenticate;
        // 33023 is BIOMETRIC_WEAK | DEVICE_CREDENTIAL (0x00FF | 0x8000), so a single-auth prompt
        // also accepts the device PIN, pattern or password. 255 is BIOMETRIC_WEAK alone.
        if (isSingleAuth) {
            canAuthenticate = BiometricManager.from(fragmentActivity).canAuthenticate(33023);
        } else {
            canAuthenticate = BiometricManager.from(fragmentActivity).canAuthenticate(255);
        }

        // Any result other than 0 (BIOMETRIC_SUCCESS) is reported as error 11 with the
        // no_device_lock_enrolled description, and no prompt is shown.
        if (canAuthenticate != 0) {
            String label = AuthError.no_device_lock_enrolled.getDescription();
            taskholder.onError(11, label);
            return;
        }

        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragmentActivity.getString(R.string.android_sso_bio_metric_dialog_title))
                .setSubtitle(fragmentActivity.getString(R.string.android_sso_bio_metric_dialog_description));

        if (isSingleAuth) {
            builder.setAllowedAuthenticators(33023);
        } else {
            builder.setAllowedAuthenticators(255);
            // The library requires a negative button when DEVICE_CREDENTIAL is not allowed and
            // rejects one when it is, so the text is set only in this branch.
            builder.setNegativeButtonText(fragmentActivity.getString(R.string.common_cancel));
        }

        BiometricPrompt.PromptInfo promptInfo = builder.build();
        // Callbacks are delivered on the activity's main executor.
        Executor executor = CursorUtils.getMainExecutor(fragmentActivity);
        BiometricPrompt biometricPrompt = new BiometricPrompt(fragmentActivity, executor, new BiometricCallback(taskholder));
        biometricPrompt.authenticate(promptInfo);
    }

    public final HttpResponse requestUserInfo(AuthToken authToken, String baseUrl) {
        HashMap headers = authToken.getHeaders();
        HttpClient client = PlatformCompat.getVolleyClient(this.appContext);
        HttpResponse response;
        if (client != null) {
            response = client.get(Uri.parse(baseUrl + "/oauth/user/info").toString(), headers);
        } else {
            response = null;
        }
        // getClass() throws NullPointerException when no client was available, so the method never
        // returns null.
        response.getClass();
        return response;
    }

    /**
     * A profile whose r flag is false gets user_not_signed_in without any request; otherwise the
     * token is requested with the holder's url.
     */
    public final void requestAccessToken(com.zoho.accounts.zohoaccounts.p profile, AccountsUrlHolder accountsUrl, TokenCallback callback, boolean refresh) {
        if (profile.r) {
            requestTokenAsync(profile, accountsUrl.url, callback, refresh);
        } else {
            callback.onError(AuthError.user_not_signed_in);
        }
    }

    public final void requestTokenAsync(com.zoho.accounts.zohoaccounts.p profile, String baseUrl, TokenCallback callback, boolean refresh) {
        // forceRefresh is global configuration, so the value set here stays in place for later
        // readers until the next call overwrites it.
        AuthConfig.instance.forceRefresh = refresh;
        DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
        LaunchScope scope = CoroutineLauncher.scopeOf(DefaultContext.io);
        // The HTTP work runs in a coroutine (code 19) on an IO-dispatcher scope, and results reach
        // the callback from there.
        HttpRequestCoroutine httpCoroutine = new HttpRequestCoroutine(this, baseUrl, profile, callback, null, 19);
        CoroutineBuilders.launch(scope, null, null, httpCoroutine, 3);
    }

    /**
     * Maps a mobile-code token result onto the session callback.
     */
    public static final void handleMobileCodeResult(SsoLoginManager manager, AuthToken authToken, SessionCallback sessionCallback) {
        if (authToken != null) {
            // Only invalid_mobile_code calls onInvalidCode. Every other status, including errors,
            // is passed through onResult.
            if (authToken.status == AuthError.invalid_mobile_code) {
                sessionCallback.onInvalidCode();
            } else {
                sessionCallback.onResult(authToken);
            }
        } else {
            // A null token is reported as a general_error token, not as an exception.
            sessionCallback.onResult(new AuthToken(AuthError.general_error));
        }
    }

    /**
     * Reports a login response to pendingCallback, which must be non-null on every path.
     */
    public static void handleLoginResult(HttpResponse response) {
        AbstractKeyTypeManager abstractKeyTypeManager;
        JSONObject errorObject = response != null ? response.json : null;
        // An "error" of "unverified_device" becomes device_verification_failed. Any other error
        // text is mapped by q.g.
        if (errorObject != null && errorObject.has("error")) {
            if (MediaUtils2.areEqual(errorObject.optString("error"), "unverified_device")) {
                abstractKeyTypeManager = pendingCallback;
                abstractKeyTypeManager.onError(AuthError.device_verification_failed);
                return;
            }
            abstractKeyTypeManager = pendingCallback;
            abstractKeyTypeManager.onError(com.zoho.accounts.zohoaccounts.q.g(errorObject.optString("error")));
            return;
        }
        // JSON without an "error" key counts as success and yields a fresh OK token. A null
        // response or JSON falls through to q.g(null).
        if (errorObject != null && !errorObject.has("error")) {
            AuthToken tokenObject = new AuthToken(AuthError.OK);
            abstractKeyTypeManager = pendingCallback;
            abstractKeyTypeManager.onSuccess(tokenObject);
            return;
        }
        abstractKeyTypeManager = pendingCallback;
        abstractKeyTypeManager.onError(com.zoho.accounts.zohoaccounts.q.g(errorObject != null ? errorObject.optString("error") : null));
    }

    /**
     * Builds the authorization-code exchange and runs it as an OAuthRedirectCheck on the
     * application scope.
     */
    public final void exchangeAuthCode(String authCode, String rtHash, String clientSecret, String location, String dcURL, String provider) {
        AuthConfig config = AuthConfig.instance;
        String tokenScope = config.scopes;
        // Despite the variable name these are the form fields of the token grant: client id,
        // redirect URI, client secret, code, grant_type "authorization_code" and rt_hash.
        HashMap headers = new HashMap();
        headers.put("client_id", config.clientId);
        headers.put("redirect_uri", config.redirectUrl);
        headers.put("client_secret", clientSecret);
        headers.put("code", authCode);
        headers.put("grant_type", "authorization_code");
        headers.put("rt_hash", rtHash);
        // The results of n.c(dcURL) and q.h(appContext) are passed unchanged to the coroutine,
        // together with the scopes read at call time and the location.
        String str = com.zoho.accounts.zohoaccounts.n.c(dcURL);
        HashMap refinedHttpUrl = com.zoho.accounts.zohoaccounts.q.h(this.appContext);
        OAuthRedirectCheck oAuthRedirectCheck = new OAuthRedirectCheck(this, dcURL, provider, str, headers,
                refinedHttpUrl, tokenScope, location, clientSecret, null);
        CoroutineBuilders.launch(ApplicationScope.INSTANCE, null, null, oAuthRedirectCheck, 3);
    }

    @Override
    public final com.zoho.accounts.zohoaccounts.p findUser(String zuid) {
        // A null or empty key returns null without touching the database. Otherwise userRepository
        // must be non-null, or getClass() throws.
        if (zuid != null && zuid.length() != 0) {
            userRepository.getClass();
            return AppDatabase2.getUser(zuid);
        }
        return null;
    }

    /**
     * Returns true only when a row exists with this ZUID, STATUS = 1 and SIGNED_IN = 1. A null
     * userRepository returns false without querying.
     */
    public static boolean isUserSignedIn(String zuid) {
        AppDatabase2 repository = userRepository;
        com.zoho.accounts.zohoaccounts.p user = null;
        if (repository != null) {
            RoomDatabase2 roomDatabase = (RoomDatabase2) AppDatabase2.db.userDao().database;
            // The query binds one argument, the ZUID, at index 1; the actual rows are read through
            // AppDatabase2.db, not through the repository object.
            RawQuery query = RawQuery.acquire(1, "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1 AND SIGNED_IN = 1");
            query.bindString(1, zuid);
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = roomDatabase.query(query, null);
            AppUser appUser;
            try {
                int zuidIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "ZUID");
                int emailIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "EMAIL");
                int displayNameIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "DISPLAYNAME");
                int oneAuthLoggedInIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "ONEAUTHLOGGEDIN");
                int locationIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "LOCATION");
                int enhancedVersionIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "ENHANCED_VERSION");
                int infoUpdatedTimeIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "INFO_UPDATED_TIME");
                int currScopesIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "CURR_SCOPES");
                int baseUrlIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "BASE_URL");
                int signedInIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "SIGNED_IN");
                int statusIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "STATUS");
                int appLockStatusIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "APP_LOCK_STATUS");
                int mfaWithBiometricIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
                int mfaSetupCompletedIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "MFA_SETUP_COMPLETED");
                int localeIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "LOCALE");
                int genderIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "GENDER");
                int firstNameIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "FIRST_NAME");
                int lastNameIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "LAST_NAME");
                int timeZoneIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "TIME_ZONE");
                int profileUpdatedTimeIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "PROFILE_UPDATED_TIME");
                int locationMetaIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "LOCATION_META");
                // Only the first matching row is mapped. Nullable text columns are null-checked,
                // and integer columns are read directly.
                if (cursor.moveToFirst()) {
                    appUser = new AppUser();
                    appUser.zuid = cursor.isNull(zuidIndex) ? null : cursor.getString(zuidIndex);
                    appUser.email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                    appUser.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                    appUser.oneAuthLoggedIn = cursor.getInt(oneAuthLoggedInIndex);
                    appUser.location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                    appUser.enhancedVersion = cursor.getInt(enhancedVersionIndex);
                    appUser.infoUpdatedTime = cursor.isNull(infoUpdatedTimeIndex) ? null : cursor.getString(infoUpdatedTimeIndex);
                    appUser.currScopes = cursor.isNull(currScopesIndex) ? null : cursor.getString(currScopesIndex);
                    appUser.baseUrl = cursor.isNull(baseUrlIndex) ? null : cursor.getString(baseUrlIndex);
                    appUser.signedIn = cursor.getInt(signedInIndex);
                    appUser.status = cursor.getInt(statusIndex);
                    appUser.appLockStatus = cursor.isNull(appLockStatusIndex) ? null : cursor.getString(appLockStatusIndex);
                    // The two MFA columns are stored as integers, and any non-zero value means
                    // true.
                    appUser.mfaWithBiometricConfigured = cursor.getInt(mfaWithBiometricIndex) != 0;
                    appUser.mfaSetupCompleted = cursor.getInt(mfaSetupCompletedIndex) != 0;
                    appUser.locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                    appUser.gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                    appUser.firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                    appUser.lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                    appUser.timeZone = cursor.isNull(timeZoneIndex) ? null : cursor.getString(timeZoneIndex);
                    appUser.profileUpdatedTime = cursor.isNull(profileUpdatedTimeIndex) ? null : cursor.getString(profileUpdatedTimeIndex);
                    appUser.locationMeta = cursor.isNull(locationMetaIndex) ? null : cursor.getString(locationMetaIndex);
                } else {
                    appUser = null;
                }
            } finally {
                // The cursor is closed and the query released even when mapping a column throws.
                cursor.close();
                query.release();
            }
            // The answer is whether toUserProfile produced a profile from the mapped row, or from
            // null when no row matched.
            user = AppDatabase2.toUserProfile(appUser);
        }
        return user != null;
    }

    /**
     * Same split as startLoginFlow. When q.a(activity) is true, a LoginLauncher carrying manager,
     * activity and callback goes to q.p. Otherwise startLogin runs with mask 16, which forces the
     * selected domain.
     */
    public static void startLoginWithLockCheck(SsoLoginManager manager, FragmentActivity activity, AbstractKeyTypeManager callback, boolean unusedFlag) {
        if (com.zoho.accounts.zohoaccounts.q.a(activity)) {
            LoginLauncher launcher = new LoginLauncher();
            launcher.manager = manager;
            launcher.activity = activity;
            launcher.callback = callback;
            com.zoho.accounts.zohoaccounts.q.p(activity, launcher);
            return;
        }
        startLogin(manager, activity, callback, null, 16);
    }

    /**
     * Builds a DomainConfig for signing in a known user, with login_id prefilled from user.f.
     */
    public static DomainConfig findDomainConfig(com.zoho.accounts.zohoaccounts.p user) {
        String accountsUrl = user.k;
        ArrayList configs = AuthConfig.instance.domainConfigs;
        Iterator iterator = configs.iterator();
        Object match;
        // Linear search: takes the first config whose data-center a equals user.k under
        // StringUtils2.equalsText(..., true), and leaves match null when the list runs out.
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!StringUtils2.equalsText(((DomainConfig) match).dataCenter.a, accountsUrl, true));
        DomainConfig domainConfig = (DomainConfig) match;
        HashMap loginIdParams = MapUtils.hashMapOf(new KeyValuePair[]{new KeyValuePair("login_id", user.f)});
        if (domainConfig != null) {
            // The found config's params are copied, so the configured domain is not changed.
            // login_id is added last and so replaces any existing login_id. {servicename=X}
            // becomes {servicename=X, login_id=<f>}.
            HashMap params = new HashMap(domainConfig.params);
            params.putAll(loginIdParams);
            return new DomainConfig(domainConfig.dataCenter, domainConfig.signUpUrl, params);
        }
        // With no match, a data center is made from user.k and e's b, c and d values, with no
        // sign-up URL and only the login_id param.
        com.zoho.accounts.zohoaccounts.s defaultDc = com.zoho.accounts.zohoaccounts.s.e;
        com.zoho.accounts.zohoaccounts.s dataCenter = new com.zoho.accounts.zohoaccounts.s(accountsUrl, defaultDc.b,
                defaultDc.c, defaultDc.d);
        return new DomainConfig(dataCenter, null, loginIdParams);
    }

    /**
     * Despite the name, reconciles stored users with the system AccountManager. It reads the
     * accounts that hold a refresh token, saves them, and deletes flagged rows that are no longer
     * backed by such an account.
     */
    @Override
    public final void clearAccounts() {
        Context context = this.appContext;
        if (TokenManager.instance == null) {
            TokenManager.instance = new TokenManager(context);
        }
        TokenManager.database = AppDatabase2.getInstance(context);
        if (TokenManager.cache == null) {
            TokenManager.cache = new HashMap<>();
        }
        TokenManager tokenManager = TokenManager.instance;
        Context appContext = tokenManager.context;

        // Accounts of the type ending in ".zuid" are read first. An empty result or an exception
        // (a SecurityException, for example) leaves null, which triggers the fallback to the plain
        // account type.
        Account[] userAccounts = null;
        try {
            userAccounts = AccountManager.get(appContext).getAccountsByType("com.zoho.accounts.oneauth.zuid");
        } catch (Exception e) {
            // no accounts are read
        }
        if (userAccounts == null || userAccounts.length == 0) {
            userAccounts = null;
        }
        if (userAccounts == null) {
            try {
                userAccounts = AccountManager.get(appContext).getAccountsByType("com.zoho.accounts.oneauth");
            } catch (Exception e) {
                // no accounts are read
            }
        }

        ArrayList collectionObject = new ArrayList();
        if (userAccounts != null) {
            AccountManager accountManager2 = AccountManager.get(appContext);
            for (Account userAccount : userAccounts) {
                // Accounts without a "refresh_token" auth token are skipped entirely and never
                // become users.
                if (accountManager2.peekAuthToken(userAccount, "refresh_token") != null) {
                    String email = accountManager2.getUserData(userAccount, "acm_email");
                    // The email falls back to the account name, and the first and last names fall
                    // back to "", so only those three fields are never null.
                    if (email == null) {
                        email = userAccount.name;
                    }
                    String location = accountManager2.getUserData(userAccount, "location");
                    String zuid = accountManager2.getUserData(userAccount, "zuid");
                    String displayName = accountManager2.getUserData(userAccount, "name");
                    // The current configured scope string is passed as the profile's scope value
                    // for every account read here.
                    String url = AuthConfig.instance.scopes;
                    String dcURL = accountManager2.getUserData(userAccount, "accounts-server");
                    String str6 = accountManager2.getUserData(userAccount, "app_lock_enabled");
                    boolean isMfaWithBioForLogin = Boolean.parseBoolean(accountManager2.getUserData(userAccount,
                            "mfa_with_biometric_configured"));
                    boolean mfaSetupCompleted = Boolean.parseBoolean(accountManager2.getUserData(userAccount, "mfa_setup_completed"));
                    String locationMeta = accountManager2.getUserData(userAccount, "X-Location-Meta");
                    String firstName = accountManager2.getUserData(userAccount, "First_Name");
                    if (firstName == null) {
                        firstName = "";
                    }
                    String lastName = accountManager2.getUserData(userAccount, "Last_Name");
                    if (lastName == null) {
                        lastName = "";
                    }
                    com.zoho.accounts.zohoaccounts.p user = new com.zoho.accounts.zohoaccounts.p(zuid, email, displayName,
                            true, location, url, dcURL, false, str6, isMfaWithBioForLogin, mfaSetupCompleted, firstName,
                            lastName);
                    user.p = locationMeta;
                    collectionObject.add(user);
                }
            }
        }

        AppDatabase2.getInstance(appContext);

        // When no account qualifies, every row with ONEAUTHLOGGEDIN = 1 is removed, along with its
        // dependents.
        if (collectionObject.isEmpty()) {
            // no account is signed in through OneAuth any more: remove every OneAuth user
            ShortcutInfo2 userDao = AppDatabase2.db.userDao();
            RawQuery query = RawQuery.acquire(0, "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1");
            RoomDatabase2 roomDatabase = (RoomDatabase2) userDao.database;
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = roomDatabase.query(query, null);
            ArrayList localUserData;

            try {
                int zuid = ErrorDataHolder.getColumnIndexOrThrow(cursor, "ZUID");
                int email2 = ErrorDataHolder.getColumnIndexOrThrow(cursor, "EMAIL");
                int displayName2 = ErrorDataHolder.getColumnIndexOrThrow(cursor, "DISPLAYNAME");
                int oneauthLoggedIn = ErrorDataHolder.getColumnIndexOrThrow(cursor, "ONEAUTHLOGGEDIN");
                int location2 = ErrorDataHolder.getColumnIndexOrThrow(cursor, "LOCATION");
                int metaEnhancedVersion = ErrorDataHolder.getColumnIndexOrThrow(cursor, "ENHANCED_VERSION");
                int InfoUpdateTime = ErrorDataHolder.getColumnIndexOrThrow(cursor, "INFO_UPDATED_TIME");
                int cureScopes = ErrorDataHolder.getColumnIndexOrThrow(cursor, "CURR_SCOPES");
                int baseUrl = ErrorDataHolder.getColumnIndexOrThrow(cursor, "BASE_URL");
                int signedIn = ErrorDataHolder.getColumnIndexOrThrow(cursor, "SIGNED_IN");
                int userStatus = ErrorDataHolder.getColumnIndexOrThrow(cursor, "STATUS");
                int appLockStatus = ErrorDataHolder.getColumnIndexOrThrow(cursor, "APP_LOCK_STATUS");
                int isMfaWithBioForLogin2 = ErrorDataHolder.getColumnIndexOrThrow(cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
                int mfaSetupCompleted2 = ErrorDataHolder.getColumnIndexOrThrow(cursor, "MFA_SETUP_COMPLETED");
                int locale = ErrorDataHolder.getColumnIndexOrThrow(cursor, "LOCALE");
                int gender = ErrorDataHolder.getColumnIndexOrThrow(cursor, "GENDER");
                int firstName2 = ErrorDataHolder.getColumnIndexOrThrow(cursor, "FIRST_NAME");
                int lastName2 = ErrorDataHolder.getColumnIndexOrThrow(cursor, "LAST_NAME");
                int timezone = ErrorDataHolder.getColumnIndexOrThrow(cursor, "TIME_ZONE");
                int profileUpdatetime = ErrorDataHolder.getColumnIndexOrThrow(cursor, "PROFILE_UPDATED_TIME");
                int locationMeta2 = ErrorDataHolder.getColumnIndexOrThrow(cursor, "LOCATION_META");
                localUserData = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                    AppUser appuser = new AppUser();
                    appuser.zuid = cursor.isNull(zuid) ? null : cursor.getString(zuid);
                    appuser.email = cursor.isNull(email2) ? null : cursor.getString(email2);
                    appuser.displayName = cursor.isNull(displayName2) ? null : cursor.getString(displayName2);
                    appuser.oneAuthLoggedIn = cursor.getInt(oneauthLoggedIn);
                    appuser.location = cursor.isNull(location2) ? null : cursor.getString(location2);
                    appuser.enhancedVersion = cursor.getInt(metaEnhancedVersion);
                    appuser.infoUpdatedTime = cursor.isNull(InfoUpdateTime) ? null : cursor.getString(InfoUpdateTime);
                    appuser.currScopes = cursor.isNull(cureScopes) ? null : cursor.getString(cureScopes);
                    appuser.baseUrl = cursor.isNull(baseUrl) ? null : cursor.getString(baseUrl);
                    appuser.signedIn = cursor.getInt(signedIn);
                    appuser.status = cursor.getInt(userStatus);
                    appuser.appLockStatus = cursor.isNull(appLockStatus) ? null : cursor.getString(appLockStatus);
                    appuser.mfaWithBiometricConfigured = cursor.getInt(isMfaWithBioForLogin2) != 0;
                    appuser.mfaSetupCompleted = cursor.getInt(mfaSetupCompleted2) != 0;
                    appuser.locale = cursor.isNull(locale) ? null : cursor.getString(locale);
                    appuser.gender = cursor.isNull(gender) ? null : cursor.getString(gender);
                    appuser.firstName = cursor.isNull(firstName2) ? null : cursor.getString(firstName2);
                    appuser.lastName = cursor.isNull(lastName2) ? null : cursor.getString(lastName2);
                    appuser.timeZone = cursor.isNull(timezone) ? null : cursor.getString(timezone);
                    appuser.profileUpdatedTime = cursor.isNull(profileUpdatetime) ? null : cursor.getString(profileUpdatetime);
                    appuser.locationMeta = cursor.isNull(locationMeta2) ? null : cursor.getString(locationMeta2);
                    localUserData.add(appuser);
                }
            } finally {
                cursor.close();
                query.release();
            }

            // Tokens, account data and user prefs are deleted before the user row, for each
            // flagged row in turn.
            for (AppUser accountUser : (ArrayList<AppUser>) localUserData) {
                AppDatabase2.db.tokenDao().deleteTokens(accountUser.zuid);
                AppDatabase2.db.accountDataDao().deleteForUser(accountUser.zuid);
                AppDatabase2.db.userPrefsDao().deleteForUser(accountUser.zuid);
                AppDatabase2.db.userDao().delete(accountUser.zuid);
            }

        } else {
            // Collects the h value of each qualifying account for the NOT IN query below.
            ArrayList signedInZUIDs = new ArrayList();

            for (com.zoho.accounts.zohoaccounts.p accountsUser : (ArrayList<com.zoho.accounts.zohoaccounts.p>) collectionObject) {
                signedInZUIDs.add(accountsUser.h);
                String zuid2 = accountsUser.h;
                com.zoho.accounts.zohoaccounts.p localUser = AppDatabase2.getUser(zuid2);
                // A stored row for the same key whose r flag is true is kept as is; any other
                // account is saved over the stored row.
                if (localUser != null && localUser.r) {
                    continue;
                }
                AppDatabase2.saveUser(accountsUser);
            }

            // OneAuth users that are no longer among the signed-in accounts are removed
            ArrayList profiles = new ArrayList();
            RoomDatabase2 roomDatabase = (RoomDatabase2) AppDatabase2.db.userDao().database;
            // COLLATE NOCASE makes the NOT IN comparison case-insensitive, so keys differing only
            // in letter case count as the same user.
            StringBuilder alsoSB = ChildViews.newBuilder("SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1 AND ZUID NOT IN (");
            int size = signedInZUIDs.size();
            // One placeholder is appended per collected key, and the keys are bound from index 1
            // in list order: two keys bind indices 1 and 2.
            ComponentsAdapterFactory.appendPlaceholders(size, alsoSB);
            RawQuery query2 = RawQuery.acquire(size, alsoSB.append(") COLLATE NOCASE").toString());
            int i3 = 1;
            for (String str3 : (ArrayList<String>) signedInZUIDs) {
                // A null key is bound as SQL NULL. Under SQL rules, NOT IN against a list
                // containing NULL is never true, so no row is selected for removal in that case.
                if (str3 == null) {
                    query2.bindNull(i3);
                } else {
                    query2.bindString(i3, str3);
                }
                i3++;
            }

            roomDatabase.assertNotSuspendingTransaction();
            Cursor query3 = roomDatabase.query(query2, null);
            ArrayList arrayList4;

            try {
                int zuid2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "ZUID");
                int email3 = ErrorDataHolder.getColumnIndexOrThrow(query3, "EMAIL");
                int displayName3 = ErrorDataHolder.getColumnIndexOrThrow(query3, "DISPLAYNAME");
                int oneAuthLoggedIn2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "ONEAUTHLOGGEDIN");
                int location3 = ErrorDataHolder.getColumnIndexOrThrow(query3, "LOCATION");
                int metaEnhancedVersion2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "ENHANCED_VERSION");
                int infoUpdateTime = ErrorDataHolder.getColumnIndexOrThrow(query3, "INFO_UPDATED_TIME");
                int cureScopes2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "CURR_SCOPES");
                int baseUrl2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "BASE_URL");
                int signedIn2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "SIGNED_IN");
                int userStatus2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "STATUS");
                int appLockStatus2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "APP_LOCK_STATUS");
                int isMfaWithBioForLogin3 = ErrorDataHolder.getColumnIndexOrThrow(query3, "MFA_WITH_BIOMETRIC_CONFIGURED");
                int mfaSetupCompleted3 = ErrorDataHolder.getColumnIndexOrThrow(query3, "MFA_SETUP_COMPLETED");
                int locale2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "LOCALE");
                int gender2 = ErrorDataHolder.getColumnIndexOrThrow(query3, "GENDER");
                int firstName3 = ErrorDataHolder.getColumnIndexOrThrow(query3, "FIRST_NAME");
                int lastName3 = ErrorDataHolder.getColumnIndexOrThrow(query3, "LAST_NAME");
                int timeZone = ErrorDataHolder.getColumnIndexOrThrow(query3, "TIME_ZONE");
                int profileUpdatedTime = ErrorDataHolder.getColumnIndexOrThrow(query3, "PROFILE_UPDATED_TIME");
                int locationMeta3 = ErrorDataHolder.getColumnIndexOrThrow(query3, "LOCATION_META");
                arrayList4 = new ArrayList(query3.getCount());

                while (query3.moveToNext()) {
                    AppUser appuser2 = new AppUser();
                    appuser2.zuid = query3.isNull(zuid2) ? null : query3.getString(zuid2);
                    appuser2.email = query3.isNull(email3) ? null : query3.getString(email3);
                    appuser2.displayName = query3.isNull(displayName3) ? null : query3.getString(displayName3);
                    appuser2.oneAuthLoggedIn = query3.getInt(oneAuthLoggedIn2);
                    appuser2.location = query3.isNull(location3) ? null : query3.getString(location3);
                    appuser2.enhancedVersion = query3.getInt(metaEnhancedVersion2);
                    appuser2.infoUpdatedTime = query3.isNull(infoUpdateTime) ? null : query3.getString(infoUpdateTime);
                    appuser2.currScopes = query3.isNull(cureScopes2) ? null : query3.getString(cureScopes2);
                    appuser2.baseUrl = query3.isNull(baseUrl2) ? null : query3.getString(baseUrl2);
                    appuser2.signedIn = query3.getInt(signedIn2);
                    appuser2.status = query3.getInt(userStatus2);
                    appuser2.appLockStatus = query3.isNull(appLockStatus2) ? null : query3.getString(appLockStatus2);
                    appuser2.mfaWithBiometricConfigured = query3.getInt(isMfaWithBioForLogin3) != 0;
                    appuser2.mfaSetupCompleted = query3.getInt(mfaSetupCompleted3) != 0;
                    appuser2.locale = query3.isNull(locale2) ? null : query3.getString(locale2);
                    appuser2.gender = query3.isNull(gender2) ? null : query3.getString(gender2);
                    appuser2.firstName = query3.isNull(firstName3) ? null : query3.getString(firstName3);
                    appuser2.lastName = query3.isNull(lastName3) ? null : query3.getString(lastName3);
                    appuser2.timeZone = query3.isNull(timeZone) ? null : query3.getString(timeZone);
                    appuser2.profileUpdatedTime = query3.isNull(profileUpdatedTime) ? null : query3.getString(profileUpdatedTime);
                    appuser2.locationMeta = query3.isNull(locationMeta3) ? null : query3.getString(locationMeta3);
                    arrayList4.add(appuser2);
                }
            } finally {
                query3.close();
                query2.release();
            }

            for (AppUser accountUser2 : (ArrayList<AppUser>) arrayList4) {
                // The integer flags ONEAUTHLOGGEDIN and SIGNED_IN become booleans by comparing
                // with 1, so any other value reads as false.
                boolean oneAuthLoggedIn = accountUser2.oneAuthLoggedIn == 1;
                profiles.add(new com.zoho.accounts.zohoaccounts.p(accountUser2.zuid, accountUser2.email,
                        accountUser2.displayName, oneAuthLoggedIn, accountUser2.location, accountUser2.currScopes,
                        accountUser2.baseUrl, accountUser2.signedIn == 1, accountUser2.locale, accountUser2.gender,
                        accountUser2.firstName, accountUser2.lastName, accountUser2.timeZone,
                        accountUser2.infoUpdatedTime, accountUser2.profileUpdatedTime, accountUser2.appLockStatus,
                        accountUser2.mfaWithBiometricConfigured, accountUser2.mfaSetupCompleted,
                        accountUser2.locationMeta));
            }

            // Each remaining flagged, active row not backed by an account is removed through
            // AppDatabase2.removeUser.
            for (com.zoho.accounts.zohoaccounts.p accountsUser2 : (ArrayList<com.zoho.accounts.zohoaccounts.p>) profiles) {
                AppDatabase2.removeUser(accountsUser2.h);
            }
        }
    }

    /**
     * Delegates the loading text to pendingCallback, creating a ColumnAdapter(0) first when none
     * is set.
     */
    @Override
    public final String getLoadingText(Context context, int i) {
        if (pendingCallback == null) {
            pendingCallback = new ColumnAdapter(0);
        }

        AbstractKeyTypeManager abstractKeyTypeManager = pendingCallback;
        String loadingText = abstractKeyTypeManager.getLoadingText(context, i);
        // Throws NullPointerException if the delegate returned null, so callers never receive
        // null.
        loadingText.getClass();
        return loadingText;
    }

    /**
     * Records the loading state on pendingCallback, creating a ColumnAdapter(0) there when none
     * exists.
     */
    @Override
    public final void setLoading(boolean isLoading) {
        Long valueOf = 1L;
        AbstractKeyTypeManager loader = pendingCallback;

        if (loader != null) {
            loader.inProgress = isLoading;
            // Ending the load clears state to "" and sets startedAt to 1. inProgress is now false
            // and the elapsed time since 1 ms is far above 300000, so a later non-token redirect
            // fails handleRedirect's check until a new flow sets these fields again.
            if (!isLoading) {
                loader.state = "";
                loader.startedAt = valueOf;
            }
        } else {
            loader = new ColumnAdapter(0);
            pendingCallback = loader;
            loader.inProgress = isLoading;
            if (!isLoading) {
                loader.state = "";
                loader.startedAt = valueOf;
            }
        }
    }

    /**
     * Persists the user's h value under "cur_zuid" and sets currentUser. A null user writes null
     * and clears the field.
     */
    @Override
    public final void saveCurrentUser(com.zoho.accounts.zohoaccounts.p user) {
        String zuid = user != null ? user.h : null;
        PrefsUtil.putString(this.appContext, "cur_zuid", zuid);
        currentUser = user;
    }

    /**
     * Fetches a token for the user and routes the result through handleTokenResult.
     */
    public final void fetchUserToken(com.zoho.accounts.zohoaccounts.p user, AbstractKeyTypeManager callback) {
        // Only the in-memory current user changes here; the preference is not written, unlike
        // saveCurrentUser.
        setCurrentUser(user);
        Context context = this.appContext;

        if (TokenManager.instance == null) {
            TokenManager.instance = new TokenManager(context);
        }
        TokenManager.database = AppDatabase2.getInstance(context);
        if (TokenManager.cache == null) {
            TokenManager.cache = new HashMap<>();
        }
        TokenManager tokenManager = TokenManager.instance;

        try {
            // When q.k() is true the fetch runs in a TokenTaskCoroutine (code 25) on a
            // main-dispatcher scope.
            if (com.zoho.accounts.zohoaccounts.q.k()) {
                DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
                LaunchScope scope = CoroutineLauncher.scopeOf(DispatcherHolder2.main);
                TokenTaskCoroutine taskObj = new TokenTaskCoroutine(user, tokenManager, this, callback, null, 25);
                CoroutineBuilders.launch(scope, null, null, taskObj, 3);
                return;
            }
            // Otherwise the token is fetched synchronously on the calling thread, then handled and
            // synced. The sync still needs a non-null token string to do anything.
            AuthToken at = tokenManager.getToken(user, false, false);
            handleTokenResult(user, at, callback);
            if (user != null) {
                syncUserData(user, at);
            }
        } catch (Exception e) {
            // Exceptions are mapped by q.f and sent to the callback, so the callback must be
            // non-null on this path.
            callback.onError(com.zoho.accounts.zohoaccounts.q.f(e));
        }
    }

    /**
     * Resolves a failed token status. The switch map turns status into errorType, with -1 for a
     * null status. Type 1 removes the user, type 2 opens the inactive-token page, type 3 handles
     * the unconfirmed-user case, and any other type is passed to the callback.
     */
    @Override
    public final void handleUserError(com.zoho.accounts.zohoaccounts.p user, AuthToken authToken, AbstractKeyTypeManager callback) {
        Context context = this.appContext;
        String accountsUrl = user.k;
        boolean isOneAuthUser = user.b;
        String idTokenValue = authToken.token;
        AuthError status = authToken.status;
        int errorType;
        if (status == null) {
            errorType = -1;
        } else {
            errorType = ErrorCodeSwitchMap.$SwitchMap$unnamed$AuthError[status.ordinal()];
        }

        if (errorType != 1) {
            ApiHelper helper = sessionHelper;
            if (errorType == 2) {
                // inactive token: the user re-activates it in the browser
                if (TokenManager.instance == null) {
                    TokenManager.instance = new TokenManager(context);
                }
                TokenManager.database = AppDatabase2.getInstance(context);
                if (TokenManager.cache == null) {
                    TokenManager.cache = new HashMap<>();
                }
                TokenManager tokenManager = TokenManager.instance;
                pendingCallback = callback;
                Context managerContext = tokenManager.context;
                helper.from(managerContext);
                pendingUser = user;
                // The page URL is user.k plus "/oauth/v2/mobile/inactive/token", with inc_token
                // set to the token string and redirect_uri set to the configured redirect; n.a
                // appends them to the URI.
                HashMap hashMap = ToastUtil.hashMapOf("inc_token", idTokenValue);
                hashMap.put("redirect_uri", AuthConfig.instance.redirectUrl);
                String url2 = com.zoho.accounts.zohoaccounts.n.a(Uri.parse(accountsUrl + "/oauth/v2/mobile/inactive/token"), hashMap)
                        .toString();
                Intent intent = new Intent(managerContext, ChromeTabActivity.class);
                intent.putExtra("com.zoho.accounts.url", url2);
                // The tab is marked with url-for -1, has the state parameter turned off, gets
                // color -2, and carries the status name as error_code.
                helper.from(managerContext).setUrlFor(managerContext, -1);
                intent.putExtra("com.zoho.accounts.url.state.parameter", false);
                intent.putExtra("com.zoho.accounts.color", -2);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                // activity is started from a non-Activity context. The flag is set in both
                // branches.
                intent.setFlags(268435456);
                intent.putExtra("error_code", status.name());
                if (!(managerContext instanceof Activity)) {
                    intent.addFlags(268435456);
                    managerContext.startActivity(intent);
                    return;
                }
                ((Activity) managerContext).startActivity(intent);
                return;
            }
            // Any errorType other than 1, 2 and 3 (including -1 for a null status) is passed on as
            // the raw status, and only when a callback exists.
            if (errorType != 3) {
                if (callback != null) {
                    callback.onError(status);
                }
                return;
            }

            // unconfirmed user: the user confirms the account in the browser
            if (TokenManager.instance == null) {
                TokenManager.instance = new TokenManager(context);
            }
            TokenManager.database = AppDatabase2.getInstance(context);
            if (TokenManager.cache == null) {
                TokenManager.cache = new HashMap<>();
            }
            // A missing token string ends the flow with the raw status, and the callback must be
            // non-null here.
            if (idTokenValue == null) {
                callback.onError(status);
                return;
            }
            if (!isOneAuthUser) {
                pendingCallback = callback;
                helper.from(context);
                // pendingToken (from user.j) and pendingUser are kept for handleRedirect. Unlike
                // the inactive-token branch, no setUrlFor call is made and no state-parameter
                // extra is added.
                pendingToken = user.j;
                helper.from(context);
                pendingUser = user;
                HashMap hashMap2 = ToastUtil.hashMapOf("unc_token", idTokenValue);
                hashMap2.put("redirect_uri", AuthConfig.instance.redirectUrl);
                String url3 = com.zoho.accounts.zohoaccounts.n.a(Uri.parse(accountsUrl + "/oauth/v2/mobile/unconfirmed"), hashMap2)
                        .toString();
                Intent intent3 = new Intent(context, ChromeTabActivity.class);
                intent3.putExtra("com.zoho.accounts.url", url3);
                intent3.putExtra("com.zoho.accounts.color", -2);
                intent3.setFlags(268435456);
                intent3.putExtra("error_code", status.name());
                if (!(context instanceof Activity)) {
                    intent3.addFlags(268435456);
                    context.startActivity(intent3);
                    return;
                }
                ((Activity) context).startActivity(intent3);
                return;
            }
            // Users whose b flag is true are never sent to the confirmation page; they receive
            // unconfirmed_user directly.
            if (callback != null) {
                callback.onError(AuthError.unconfirmed_user);
            }
            return;
        }

        if (TokenManager.instance == null) {
            TokenManager.instance = new TokenManager(context);
        }
        TokenManager.database = AppDatabase2.getInstance(context);
        if (TokenManager.cache == null) {
            TokenManager.cache = new HashMap<>();
        }
        TokenManager tokenManager3 = TokenManager.instance;

        // For users with the b flag, two accounts of the ".zuid" type are removed: one named
        // user.f and one named user.g + user.h. Failures are ignored, and clearOneAuthUser still
        // runs.
        if (isOneAuthUser) {
            try {
                AccountManager accountManager2 = AccountManager.get(tokenManager3.context);
                String accountName = user.g + user.h;
                Account account = new Account(accountName, "com.zoho.accounts.oneauth.zuid");
                accountManager2.removeAccountExplicitly(new Account(user.f, "com.zoho.accounts.oneauth.zuid"));
                accountManager2.removeAccountExplicitly(account);
            } catch (Exception unused) {
                // the accounts may already be gone
            }
            tokenManager3.clearOneAuthUser(user);
        } else {
            tokenManager3.clearUser(user);
        }
        // The callback learns the original status after the local data is cleared.
        if (callback != null) {
            callback.onError(status);
        }
    }

    /**
     * Starts the login flow either as dialog m or as a browser tab built from the login URL.
     */
    public static void startLogin(SsoLoginManager manager, FragmentActivity activity, AbstractKeyTypeManager accountCallback, DomainConfig domainConfig, int i) {
        // Bit 16 in i forces domainConfig to null, so the selected domain's params are used;
        // startLoginWithLockCheck passes 16.
        if ((i & 16) != 0) {
            domainConfig = null;
        }

        pendingCallback = accountCallback;
        if (domainConfig != null) {
            hasLoginParams = true;
        } else {
            hasLoginParams = false;
        }

        // The params are copied into a new map, so the later puts never change the stored domain's
        // params.
        HashMap addQueryParameters = new HashMap();
        addQueryParameters.putAll((domainConfig == null ? AuthConfig.instance.selectedDomain : domainConfig).params);

        // When q.o(activity) is true a dialog with mode "login_screen" is shown, and a finishing
        // activity gets activity_closing.
        if (com.zoho.accounts.zohoaccounts.q.o(activity)) {
            if (activity.isFinishing()) {
                accountCallback.onError(AuthError.activity_closing);
                return;
            }
            Bundle extras = new Bundle();
            com.zoho.accounts.zohoaccounts.m localFragment = new com.zoho.accounts.zohoaccounts.m();
            localFragment.x1 = accountCallback;
            localFragment.setArguments(extras);
            localFragment.y1 = "login_screen";
            localFragment.show(activity.getSupportFragmentManager(), "");
            return;
        }

        AuthConfig authConfig = AuthConfig.instance;
        DataCenterKind netState = authConfig.selectedDomain.dataCenter.c;
        com.zoho.accounts.zohoaccounts.s dataCenter;
        String trialPlan;
        // An explicit domain's data-center a is passed to n.d as its last argument; without an
        // explicit domain, null is passed.
        if (domainConfig != null && (dataCenter = domainConfig.dataCenter) != null) {
            trialPlan = dataCenter.a;
        } else {
            trialPlan = null;
        }
        Context context = manager.appContext;
        try {
            HashMap rootParams = new HashMap();
            // Common params are added first and the domain params after, so a domain value wins on
            // a shared key. A configured loginId "a" and a domain login_id "b" send "b".
            manager.addCommonParams(rootParams);
            rootParams.putAll(addQueryParameters);

            // the smart banner is hidden when the OneAuth app is installed
            PackageManager pm = context.getPackageManager();
            try {
                // getPackageInfo (flag 1 is GET_ACTIVITIES) throws NameNotFoundException when the
                // package is absent, so hide_smartbanner is added only when it is installed.
                pm.getPackageInfo("com.zoho.accounts.oneauth", 1);
                rootParams.put("hide_smartbanner", "true");
            } catch (PackageManager.NameNotFoundException e) {
                // OneAuth is not installed
            }

            String loginUrl = com.zoho.accounts.zohoaccounts.n.d(context, AuthConfig.instance.scopes, rootParams, trialPlan);
            // With a stored "publickey" preference the tab opens at once, with url-for 0 and the
            // state parameter on. Otherwise a StartWebAuthTask (code 13) opens it from the
            // application scope.
            if (PrefsUtil.getString(context, "publickey") != null) {
                manager.openChromeTab(0, activity, loginUrl, true);
            } else {
                StartWebAuthTask webAuthRunnable = new StartWebAuthTask(manager, loginUrl, activity, null, 13);
                CoroutineBuilders.launch(ApplicationScope.INSTANCE, null, null, webAuthRunnable, 3);
            }
        } catch (Exception e) {
            // On failure pendingCallback is cleared, so a redirect arriving later finds no
            // callback to report to.
            pendingCallback = null;
            accountCallback.onError(com.zoho.accounts.zohoaccounts.q.f(e));
        }
    }

    /**
     * Starts sign-up in a browser tab or as dialog m with mode "sign_up_screen".
     */
    public static void startSignUp(SsoLoginManager manager, Context context, AbstractKeyTypeManager callback) {
        pendingCallback = callback;
        // The cast happens before any branch, so context must be a BaseActivity even when no
        // dialog is shown, or ClassCastException is thrown.
        BaseActivity activity = (BaseActivity) context;
        Context appContext = manager.appContext;

        if (!com.zoho.accounts.zohoaccounts.q.o(appContext)) {
            // The "idp_login_url" preference is removed before either browser path starts.
            PrefsUtil.remove(appContext, "idp_login_url");
            if (PrefsUtil.getString(appContext, "publickey") != null) {
                // With a stored "publickey" the sign-up URL is opened at once. Passing null as
                // context makes openChromeTab start the tab from appContext with
                // FLAG_ACTIVITY_NEW_TASK.
                String signUpUrl = com.zoho.accounts.zohoaccounts.n.h(appContext, false);
                sessionHelper.from(context).setUrlFor(context, 1);
                manager.openChromeTab(1, null, signUpUrl, false);
                return;
            }
            try {
                // Otherwise a BackgroundTaskCoroutine3 (code 8) is launched on the application
                // scope, and launch failures go to the callback when there is one.
                BackgroundTaskCoroutine3 task = new BackgroundTaskCoroutine3(manager, context, null, 8);
                CoroutineBuilders.launch(ApplicationScope.INSTANCE, null, null, task, 3);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(com.zoho.accounts.zohoaccounts.q.f(e));
                }
            }
            return;
        }

        if (!activity.isFinishing()) {
            Bundle extras = new Bundle();
            com.zoho.accounts.zohoaccounts.m localFragment = new com.zoho.accounts.zohoaccounts.m();
            localFragment.x1 = callback;
            localFragment.setArguments(extras);
            localFragment.y1 = "sign_up_screen";
            localFragment.show(activity.getSupportFragmentManager(), "");
            return;
        }
        // A finishing activity in dialog mode gets activity_closing, only when a callback was
        // given.
        if (callback != null) {
            callback.onError(AuthError.activity_closing);
        }
    }

    /**
     * Checks account status for the token. When q.k() is true it runs in a TokenTaskCoroutine
     * (code 26) on an IO-dispatcher scope; otherwise it runs synchronously and goes to
     * handleAccountStatus. Exceptions are swallowed.
     */
    public static final void processAuthResponse(SsoLoginManager manager, Context context, AuthToken token, com.zoho.accounts.zohoaccounts.p user) {
        Context appContext = manager.appContext;
        if (TokenManager.instance == null) {
            TokenManager.instance = new TokenManager(appContext);
        }
        TokenManager.database = AppDatabase2.getInstance(appContext);
        if (TokenManager.cache == null) {
            TokenManager.cache = new HashMap<>();
        }
        TokenManager tokenManager = TokenManager.instance;

        try {
            if (com.zoho.accounts.zohoaccounts.q.k()) {
                DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
                LaunchScope scope = CoroutineLauncher.scopeOf(DefaultContext.io);
                TokenTaskCoroutine taskObj = new TokenTaskCoroutine(tokenManager, context, token, user, manager, null, 26);
                CoroutineBuilders.launch(scope, null, null, taskObj, 3);
                return;
            }
            HttpResponse hObj = TokenManager.fetchAccountStatus(context, token, user);
            manager.handleAccountStatus(context, hObj, token, user);
        } catch (Exception e) {
            // failures are ignored
        }
    }

    /**
     * Routes an authentication result to the task.
     */
    public static final void handleAuthResult(SsoLoginManager manager, AuthToken authToken, ActionCallback2 task) {
        AuthError status = authToken.status;
        if (status == AuthError.OK) {
            task.onSuccess(authToken);
            return;
        }
        // This wrapper (code 3) receives the error paths below.
        AccountActionTask accountTask = new AccountActionTask(task, 3);
        // seamless_enhance_failed goes to its own handler on the task and never reaches
        // handleUserError.
        if (status == AuthError.seamless_enhance_failed) {
            task.onSeamlessEnhanceFailed(authToken);
            return;
        }
        com.zoho.accounts.zohoaccounts.p user = currentUser;
        // Without a current user, the wrapper gets no_user when the status is null and the status
        // itself otherwise.
        if (user == null) {
            accountTask.onError(status == null ? AuthError.no_user : status);
            return;
        }
        // With a current user, the status goes through handleUserError, which may clear the user
        // or open a browser page.
        manager.handleUserError(user, authToken, accountTask);
    }

    @Override
    public final String buildServerUrl(com.zoho.accounts.zohoaccounts.p user, String url) {
        String exUrl = url;
        JSONArray jsonArray = user.h();
        String userDC = user.g;

        if (jsonArray == null) {
            new Exception(StringFormatter.concat("No Meta data for ", userDC, " user"));
            return url;
        }

        // The entry found for user.g supplies the target dcPrefix and baseDomain, the prefixed
        // flag, and the custom-domain table.
        TaggedHolder2 taggedHolder2 = TaggedHolder2.findByDomain(jsonArray, userDC);
        if (taggedHolder2 == null) {
            return url;
        }
        String dcPrefix = (String) taggedHolder2.dcPrefix;
        String baseDomain = (String) taggedHolder2.baseDomain;
        boolean addZPrefix = taggedHolder2.prefixed;

        String dcURL;
        if (StringUtils2.startsWith(url, "http:", false)) {
            dcURL = "http://";
        } else {
            dcURL = "https://";
        }
        Pattern pattern = Pattern.compile("^https?.*");
        if (pattern.matcher(url).matches()) {
            Pattern compile2 = Pattern.compile("https?://");
            exUrl = compile2.matcher(url).replaceFirst("");
        }

        boolean z;
        if (StringUtils2.startsWith(exUrl, "www.", false)) {
            Pattern compile3 = Pattern.compile("www.");
            exUrl = compile3.matcher(exUrl).replaceFirst("");
            z = true;
        } else {
            z = false;
        }

        // a leading "<location>-" part is kept aside when it names a known location
        String str3 = "";
        if (StringUtils.contains(exUrl, "-", false)) {
            // The part before the first "-" is compared with each metadata entry's "location". On
            // a match it is kept in str3 with its "-", and exUrl keeps only the rest. "L-app.B/x"
            // becomes str3 "L-" and "app.B/x" when some entry has location "L".
            String[] strArr = (String[]) StringUtils.split(exUrl, new String[]{"-"}, 0, 6).toArray(new String[0]);
            String str2 = strArr.length == 0 ? null : strArr[0];
            int length = jsonArray.length();
            for (int k = 0; k < length; k++) {
                try {
                    if (!MediaUtils2.areEqual(str2, jsonArray.getJSONObject(k).getString("location"))) {
                        continue;
                    }
                } catch (JSONException unused) {
                    continue;
                }
                str3 = exUrl.substring(0, StringUtils.indexOf(exUrl, '-', 0, 6)).concat("-");
                exUrl = exUrl.substring(StringUtils.indexOf(exUrl, '-', 0, 6) + 1, exUrl.length());
                break;
            }
        }

        String host;
        String prePath;
        // The host ends at the first "/", and the path keeps that "/". Without a "/" the whole
        // remainder counts as the host.
        if (StringUtils.contains(exUrl, "/", false)) {
            host = exUrl.substring(0, StringUtils.indexOf(exUrl, '/', 0, 6));
            prePath = exUrl.substring(StringUtils.indexOf(exUrl, '/', 0, 6), exUrl.length());
        } else {
            host = exUrl;
            prePath = null;
        }
        String str8;
        // A "?" inside the host splits off a query string, which is re-appended at the end.
        if (StringUtils.contains(host, "?", false)) {
            host = exUrl.substring(0, StringUtils.indexOf(exUrl, '?', 0, 6));
            str8 = exUrl.substring(StringUtils.indexOf(exUrl, '?', 0, 6), exUrl.length());
        } else {
            str8 = null;
        }

        // the host is mapped to the user's data-center domain
        boolean transformed = false;
        int length2 = jsonArray.length();
        for (int k = 0; k < length2; k++) {
            JSONObject jsonObject2;
            String basedomain;
            String equivalentBaseDomains;
            try {
                // An entry missing any of basedomain, server_url, is_prefixed, location or
                // equivalent_basedomains throws JSONException and is skipped.
                jsonObject2 = jsonArray.getJSONObject(k);
                basedomain = jsonObject2.getString("basedomain");
                jsonObject2.getString("server_url");
                jsonObject2.getBoolean("is_prefixed");
                jsonObject2.getString("location");
                jsonObject2.optString("description");
                equivalentBaseDomains = jsonObject2.getString("equivalent_basedomains");
            } catch (JSONException unused) {
                continue;
            }

            String transformedPatternKey = "$d";
            String domainPattern;
            // Each comma-separated equivalent domain becomes the alternative "([^.]*" + domain
            // with dots escaped + "$)". "D1,D2" gives "([^.]*D1$)|([^.]*D2$)".
            if (equivalentBaseDomains != null && !equivalentBaseDomains.isEmpty()) {
                String[] strArr2 = equivalentBaseDomains.split(",");
                String joinedBaseDomains = "";
                for (String equivalentDomain : strArr2) {
                    joinedBaseDomains = joinedBaseDomains.concat(new StringBuilder("([^.]*")
                            .append(equivalentDomain.replace(".", "\\.")).append("$)|").toString());
                }
                // The trailing "|" is dropped. The match key swaps "[^.]" for ".", so it matches
                // the whole host, e.g. "(.*D1$)|(.*D2$)".
                domainPattern = joinedBaseDomains.substring(0, joinedBaseDomains.length() - 1);
                transformedPatternKey = domainPattern.replace("[^.]", ".");
            } else {
                // Without equivalents, both patterns are "$d", which requires a "d" after
                // end-of-input and so can never match; such entries map only by the suffix test
                // below.
                domainPattern = "$d";
            }

            jsonObject2.optJSONArray("dCCustomDomains");
            // A host ending in the entry's basedomain has it replaced by the user's baseDomain.
            if (StringUtils2.endsWith(host, basedomain, false)) {
                host = StringUtils2.replace(host, basedomain, baseDomain);
                // A host that still differs from baseDomain had a subdomain and counts as
                // transformed: "app.B" becomes "app.U".
                if (!host.equals(baseDomain)) {
                    transformed = true;
                    break;
                }
                // A bare base domain is not transformed, and gets dcPrefix + "." in front when the
                // entry is prefixed: "B" becomes "P.U".
                if (addZPrefix) {
                    host = dcPrefix + "." + host;
                }
                transformed = false;
                break;
            }

            // A host matching an equivalent domain is split at that domain and looked up in the
            // custom-domain table.
            Pattern compile = Pattern.compile(transformedPatternKey);
            if (!compile.matcher(host).matches()) {
                continue;
            }
            Pattern compile4 = Pattern.compile(domainPattern);
            String subDomain = compile4.matcher(host).replaceFirst("");
            // replaceFirst cuts the matched domain off the end to leave the subdomain, and
            // removing that subdomain leaves the matched domain: "app.D1" splits into "app." and
            // "D1".
            String matchedDomain = StringUtils2.replace(host, subDomain, "");
            String transformedDomain = null;
            JSONArray customDomains = (JSONArray) taggedHolder2.customDomains;
            if (customDomains != null) {
                int length4 = customDomains.length();
                for (int i5 = 0; i5 < length4; i5++) {
                    try {
                        JSONObject jsonObject3 = customDomains.getJSONObject(i5);
                        // The last table entry whose original_basedomain equals the matched domain
                        // supplies the replacement; a malformed entry stops the scan.
                        if (StringUtils2.equalsText(jsonObject3.getString("original_basedomain"), matchedDomain, true)) {
                            transformedDomain = jsonObject3.getString("transformed_basedomain");
                        }
                    } catch (JSONException unused) {
                        break;
                    }
                }
            }
            // Without a replacement the host keeps its value and is not transformed; with one, the
            // matched domain is swapped out and the host counts as transformed.
            if (transformedDomain == null) {
                host = subDomain + matchedDomain;
                transformed = false;
            } else {
                host = subDomain + transformedDomain;
                transformed = true;
            }
            // The first entry that matched in either way ends the loop, so later entries are never
            // consulted.
            break;
        }

        StringBuilder sb = ChildViews.newBuilder(dcURL);
        sb.append(z ? "www." : "");
        sb.append(addZPrefix && transformed ? dcPrefix + "-" : !transformed ? str3 : "");
        sb.append(host);
        sb.append(prePath == null ? "" : prePath);
        sb.append(str8 != null ? str8 : "");
        return sb.toString();
    }

    /**
     * Suspends while a TaskSuspend (code 5) runs for the user in the IO context, and returns that
     * task's result.
     */
    @Override
    public final Object refreshUserAsync(com.zoho.accounts.zohoaccounts.p user, ContinuationImpl2 continuation) {
        DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
        return CoroutineBuilders.withContext(DefaultContext.io, new TaskSuspend(user, this, null, 5), continuation);
    }

    /**
     * Returns the user's client secret, or "" when the user is unknown or nothing is stored.
     */
    public final String getClientSecret(String zuidVal) {
        Context context = this.appContext;
        com.zoho.accounts.zohoaccounts.p user = findUser(zuidVal);

        if (user != null) {
            // For users with the b flag, while q.l(context) is false, the secret is read only from
            // the system account's "client_secret" token; if that is missing, "" is returned with
            // no database fallback.
            if (user.b && !com.zoho.accounts.zohoaccounts.q.l(context)) {
                String peekAuthToken = AccountManager.get(context).peekAuthToken(AccountLookup.findAccount(context, user), "client_secret");
                if (peekAuthToken != null) {
                    return peekAuthToken;
                }
            } else {
                // Other users read the stored token of type "CS", and userRepository must be
                // non-null here.
                userRepository.getClass();
                String password = AppDatabase2.getToken(zuidVal, "CS").value;
                if (password != null) {
                    return password;
                }
            }
        }
        return "";
    }

    /**
     * Returns the refresh token from the system account or from the database, depending on the
     * user's b flag and q.l(context).
     */
    public final StoredToken getRefreshToken(String zuid) {
        Context context = this.appContext;
        com.zoho.accounts.zohoaccounts.p user = findUser(zuid);
        if (user != null && user.b && !com.zoho.accounts.zohoaccounts.q.l(context)) {
            Account account = AccountLookup.findAccount(context, user);
            String refreshToken = AccountManager.get(context).peekAuthToken(account, "refresh_token");
            if (refreshToken != null) {
                String accountZuid = AccountManager.get(context).getUserData(account, "zuid");
                // The account's token is used only when the account's "zuid" user data equals
                // user.h. Otherwise the method returns null without falling back to the database.
                if (MediaUtils2.areEqual(user.h, accountZuid)) {
                    // The token is wrapped as type "RT" with id -1, user.j as its scopes, and
                    // user.h as its key.
                    return new StoredToken(-1L, refreshToken, user.j, "RT", user.h, "");
                }
            }
            return null;
        }
        // Users without the b flag, users not found, and the case where q.l(context) is true all
        // read the stored "RT" row.
        userRepository.getClass();
        return AppDatabase2.getToken(zuid, "RT");
    }

    /**
     * Fetches a token synchronously without forcing a refresh.
     */
    public final AuthToken checkTokenStatus(com.zoho.accounts.zohoaccounts.p user) {
        // Only a non-null user whose r flag is false short-circuits; a null user is passed on to
        // getToken.
        if (user != null && !user.r) {
            return new AuthToken(AuthError.user_not_signed_in);
        }

        Context context = this.appContext;
        if (TokenManager.instance == null) {
            TokenManager.instance = new TokenManager(context);
        }
        TokenManager.database = AppDatabase2.getInstance(context);
        if (TokenManager.cache == null) {
            TokenManager.cache = new HashMap<>();
        }
        TokenManager tokenManager = TokenManager.instance;
        return tokenManager.getToken(user, false, false);
    }

    /**
     * Handles the redirect activity that a browser flow returns to. It validates the result and
     * dispatches it, then always ends by calling setLoading(false) and finishing the activity.
     */
    @Override
    public final void handleRedirect(Activity activity) {
        Context context = this.appContext;
        ChromeTabActivity tabActivity = this.chromeTabActivity;

        if (tabActivity != null) {
            tabActivity.f = false;
            Intent tabIntent = new Intent(tabActivity.getApplicationContext(), ChromeTabActivity.class);
            // 67174400 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NO_ANIMATION, so the existing
            // tab activity comes back to the front and the activities above it are cleared.
            tabIntent.setFlags(67174400);
            tabActivity.startActivity(tabIntent);
        }
        Intent intent = activity.getIntent();

        // An intent without data sends nodata to pendingCallback.
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            String error = data.getQueryParameter("error");
            String state = data.getQueryParameter("state");
            String decodedState;
            if (state == null) {
                decodedState = null;
            } else if (StringUtils2.startsWith(state, "b64e_", false)) {
                String encoded = StringUtils.removePrefix(state, "b64e_");
                decodedState = new String(CryptoUtil.f(encoded), StandardCharsets.UTF_8);
            } else {
                decodedState = com.zoho.accounts.zohoaccounts.q.b(context, state);
            }
            JSONObject stateJson;
            if (decodedState != null) {
                try {
                    stateJson = new JSONObject(decodedState);
                } catch (Exception e) {
                    stateJson = null;
                }
            } else {
                stateJson = null;
            }

            String idToken;
            boolean isTokenFlow;
            // State JSON with an "id" selects the token flow with that id as the provider name;
            // anything else uses "Others" and the state-checked flow.
            if (state != null && stateJson != null && stateJson.has("id")) {
                idToken = stateJson.optString("id");
                isTokenFlow = true;
            } else {
                idToken = "Others";
                isTokenFlow = false;
            }
            // A gt_hash query parameter forces the token flow even without a state id.
            if (data.getQueryParameter("gt_hash") != null) {
                isTokenFlow = true;
            }

            // Every provider except "GNS" signals onStarted before the result is processed.
            if (!"GNS".equals(idToken)) {
                AbstractKeyTypeManager callback = pendingCallback;
                if (callback != null) {
                    callback.onStarted();
                }
            }

            // An "error" parameter is mapped by q.g and reported under the provider name, on both
            // flows.
            if (error == null) {
                String status = data.getQueryParameter("status");
                if (isTokenFlow) {
                    String accountsServer = data.getQueryParameter("accounts-server");
                    String code = data.getQueryParameter("code");
                    String location = data.getQueryParameter("location");
                    String gtHash = data.getQueryParameter("gt_hash");
                    String gtSec = data.getQueryParameter("gt_sec");
                    if (data.getQueryParameter("teamParams") != null) {
                        data.getQueryParameter("teamParams");
                    }
                    // "GNS" becomes "GSignUp" when fsuser is "new", and "GSignIn" otherwise;
                    // dispatchSocialResult handles those two names differently.
                    if ("GNS".equals(idToken)) {
                        if (data.getQueryParameter("fsuser") != null
                                && MediaUtils2.areEqual(data.getQueryParameter("fsuser"), "new")) {
                            idToken = "GSignUp";
                        } else {
                            idToken = "GSignIn";
                        }
                    }
                    try {
                        // gt_sec is decrypted by CryptoUtil.c into the client secret for the
                        // exchange.
                        String clientSecret = CryptoUtil.c(context, gtSec);
                        if (code != null && gtHash != null) {
                            exchangeAuthCode(code, gtHash, clientSecret, location, accountsServer, idToken);
                        } else {
                            // Code and gt_hash are both required. gt_hash is tested first, so when
                            // both are missing the message names gthash.
                            AuthError aErrorVal = AuthError.general_error;
                            aErrorVal.setThrowable(gtHash == null ? new Throwable("gthash from server is null")
                                    : new Throwable("gtoken from server is null"));
                            reportErrorCode(idToken, aErrorVal);
                        }
                    } catch (Exception ex) {
                        // Decryption or exchange failures are mapped by q.f and reported under the
                        // provider name.
                        reportErrorCode(idToken, com.zoho.accounts.zohoaccounts.q.f(ex));
                    }
                } else {
                    Context applicationContext = activity.getApplicationContext();
                    AbstractKeyTypeManager callback = pendingCallback;
                    // the state must be the one saved when the flow started and the flow at most five minutes old
                    boolean validState;
                    // Without a pending callback, the redirect is always treated as invalid.
                    if (callback != null) {
                        com.zoho.accounts.zohoaccounts.p user = currentUser;
                        String expectedState;
                        if (user != null) {
                            AppDatabase2.getInstance(applicationContext);
                            String zuid = user.h;
                            expectedState = (String) callback.state;
                            // A stored "TT" token for the current user replaces the callback's
                            // state as the expected state.
                            IamOAuthTokens tempToken = AppDatabase2.db.tokenDao().getToken(zuid, "TT");
                            if (tempToken != null) {
                                expectedState = tempToken.state;
                            }
                        } else {
                            expectedState = (String) callback.state;
                        }
                        // These are the values that setLoading and the flow start keep on the
                        // callback.
                        Long startedAt = (Long) callback.startedAt;
                        Boolean inProgress = (Boolean) callback.inProgress;
                        Boolean matches;
                        // A returned state must equal the expected one exactly, and also decode
                        // through q.b to the same text.
                        if (state != null) {
                            if (!state.equals(expectedState)) {
                                matches = Boolean.FALSE;
                            } else if (!com.zoho.accounts.zohoaccounts.q.b(applicationContext, state)
                                    .equals(com.zoho.accounts.zohoaccounts.q.b(applicationContext, expectedState))) {
                                matches = Boolean.FALSE;
                            } else {
                                // 300000 ms is five minutes: a flow started at t and returning at
                                // t + 299000 passes, while one returning at t + 300000 fails.
                                // inProgress must also be true.
                                matches = inProgress && System.currentTimeMillis() - startedAt < 300000L;
                            }
                        } else {
                            // Without a state parameter, only the in-progress flag and the
                            // five-minute window are checked.
                            matches = inProgress && System.currentTimeMillis() - startedAt < 300000L;
                        }
                        validState = matches.equals(Boolean.TRUE);
                    } else {
                        validState = false;
                    }

                    if (validState) {
                        // The first parameter present selects the case, in this order:
                        // scope_enhanced, user_confirmed, usecase, device_verified with a matching
                        // pendingAction, activate_token. With none present, only the final cleanup
                        // runs.
                        String scopeEnhanced = data.getQueryParameter("scope_enhanced");
                        ApplicationScope scope = ApplicationScope.INSTANCE;
                        if (scopeEnhanced != null) {
                            if ("true".equals(data.getQueryParameter("scope_enhanced")) && "success".equals(status)) {
                                // Both cached values are required. The enhanced version from q.e
                                // is stored, pendingToken is written as the user's scopes, the
                                // user is reloaded into currentUser, and RedirectCoroutine 0 runs.
                                if (pendingUser != null && pendingToken != null) {
                                    int enhancedVersion = com.zoho.accounts.zohoaccounts.q.e(context);
                                    AppDatabase2.getInstance(context);
                                    com.zoho.accounts.zohoaccounts.p enhancedUser = pendingUser;
                                    AppDatabase2.updateEnhancedVersion(enhancedVersion, enhancedUser.h);
                                    updateClientSecret(pendingUser, pendingToken);
                                    com.zoho.accounts.zohoaccounts.p cachedUser = pendingUser;
                                    // getClass() throws when the reloaded user row is missing, so
                                    // the row must still exist at this point.
                                    com.zoho.accounts.zohoaccounts.p refreshedUser = findUser(cachedUser != null ? cachedUser.h : null);
                                    refreshedUser.getClass();
                                    currentUser = refreshedUser;
                                    CoroutineBuilders.launch(scope, null, null, new RedirectCoroutine(this, null, 0), 3);
                                    pendingToken = null;
                                    pendingUser = null;
                                } else {
                                    AbstractKeyTypeManager listener = pendingCallback;
                                    if (listener != null) {
                                        listener.onError(com.zoho.accounts.zohoaccounts.q.j("Cached user data is not available - scope_enhanced"));
                                    }
                                }
                            } else {
                                AbstractKeyTypeManager listener = pendingCallback;
                                if (listener != null) {
                                    listener.onError(AuthError.scope_enhancement_failed);
                                }
                            }
                        } else if (data.getQueryParameter("user_confirmed") != null) {
                            // A confirmed user launches RedirectCoroutine 1 and clears
                            // pendingUser; pendingToken is left untouched here.
                            if ("true".equals(data.getQueryParameter("user_confirmed")) && "success".equals(status)) {
                                if (pendingUser != null) {
                                    CoroutineBuilders.launch(scope, null, null, new RedirectCoroutine(this, null, 1), 3);
                                    pendingUser = null;
                                } else {
                                    AbstractKeyTypeManager listener = pendingCallback;
                                    if (listener != null) {
                                        listener.onError(com.zoho.accounts.zohoaccounts.q.j("Cached user data is not available - user_confirmed"));
                                    }
                                }
                            } else {
                                AbstractKeyTypeManager listener = pendingCallback;
                                if (listener != null) {
                                    listener.onError(AuthError.inactive_refreshtoken_failed);
                                }
                            }
                        } else if (data.getQueryParameter("usecase") != null) {
                            // secondary_email and verify_email are handled by the outer else-if
                            // chain below; reauth and close_account are handled here.
                            String usecase = data.getQueryParameter("usecase");
                            if (!"secondary_email".equals(usecase) && !"verify_email".equals(usecase)) {
                                // Only a successful reauth reports an OK token directly to the
                                // callback.
                                if ("reauth".equals(usecase) && "success".equals(status)) {
                                    AbstractKeyTypeManager listener = pendingCallback;
                                    if (listener != null) {
                                        listener.onSuccess(new AuthToken(AuthError.OK));
                                    }
                                } else if ("close_account".equals(usecase)) {
                                    if ("success".equals(status)) {
                                        // A successful close notifies DeviceStore.instance, then
                                        // runs a TaskSuspend with ApiCaller(17) for the current
                                        // user, which must be non-null.
                                        DeviceStore.instance.onAccountClosed(context);
                                        com.zoho.accounts.zohoaccounts.p user = currentUser;
                                        user.getClass();
                                        ApiCaller apiCaller = new ApiCaller(17);
                                        CoroutineBuilders.launch(scope, null, null, new TaskSuspend(this, user, apiCaller, null, 4), 3);
                                    } else if ("cancel".equals(status)) {
                                        AbstractKeyTypeManager listener = pendingCallback;
                                        if (listener != null) {
                                            listener.onError(AuthError.user_cancelled);
                                        }
                                    } else {
                                        AbstractKeyTypeManager listener = pendingCallback;
                                        if (listener != null) {
                                            listener.onError(AuthError.general_error);
                                        }
                                    }
                                } else {
                                    // Unknown use cases, and reauth without success, report
                                    // inactive_refreshtoken_failed.
                                    AbstractKeyTypeManager listener = pendingCallback;
                                    if (listener != null) {
                                        listener.onError(AuthError.inactive_refreshtoken_failed);
                                    }
                                }
                            } else if ("success".equals(status)) {
                                // For secondary_email and verify_email: success launches
                                // RedirectCoroutine 2, cancel reports user_cancelled, and anything
                                // else reports general_error.
                                CoroutineBuilders.launch(scope, null, null, new RedirectCoroutine(this, null, 2), 3);
                            } else if ("cancel".equals(status)) {
                                AbstractKeyTypeManager listener = pendingCallback;
                                if (listener != null) {
                                    listener.onError(AuthError.user_cancelled);
                                }
                            } else {
                                AbstractKeyTypeManager listener = pendingCallback;
                                if (listener != null) {
                                    listener.onError(AuthError.general_error);
                                }
                            }
                        } else if (data.getBooleanQueryParameter("device_verified", false)
                                && "redirection_activate_token".equals(pendingAction)) {
                            // pendingCallback must be non-null here, or getClass() throws before
                            // the token is fetched again.
                            AbstractKeyTypeManager listener = pendingCallback;
                            listener.getClass();
                            pendingCallback = listener;
                            pendingAction = "redirection_activate_token";
                            ActivationCallback activationCallback = new ActivationCallback(this);
                            AccountActionTask task = new AccountActionTask(activationCallback, 2);
                            com.zoho.accounts.zohoaccounts.p user = currentUser;
                            // A current user whose r flag is false fails with user_not_signed_in;
                            // any other, including null, goes through fetchUserToken with an
                            // ActivationCallback wrapper (code 2).
                            if (user != null && !user.r) {
                                task.onError(AuthError.user_not_signed_in);
                            } else {
                                fetchUserToken(user, task);
                            }
                            // Cleared after the fetch returns, so a second device_verified
                            // redirect no longer matches.
                            pendingAction = null;
                        } else if (data.getQueryParameter("activate_token") != null) {
                            // A successful activate_token launches RedirectCoroutine 3; any other
                            // value reports inactive_refreshtoken_failed.
                            if ("true".equals(data.getQueryParameter("activate_token")) && "success".equals(status)) {
                                CoroutineBuilders.launch(scope, null, null, new RedirectCoroutine(this, null, 3), 3);
                            } else {
                                AbstractKeyTypeManager listener = pendingCallback;
                                if (listener != null) {
                                    listener.onError(AuthError.inactive_refreshtoken_failed);
                                }
                            }
                        }
                    } else {
                        // A state mismatch, an expired window or no pending callback all end up
                        // here.
                        AuthError invalidRedirection = AuthError.invalid_redirection;
                        new Exception(invalidRedirection.getDescription());
                        AbstractKeyTypeManager listener = pendingCallback;
                        if (listener != null) {
                            listener.onError(invalidRedirection);
                        }
                    }
                }
            } else {
                AuthError authError = com.zoho.accounts.zohoaccounts.q.g(error);
                new Exception(authError.getDescription());
                reportErrorCode(idToken, authError);
            }
        } else {
            // Reached when the intent has no data URI.
            AuthError nodata = AuthError.nodata;
            new Exception(nodata.getDescription());
            AbstractKeyTypeManager listener = pendingCallback;
            if (listener != null) {
                listener.onError(nodata);
            }
        }
        // Runs on every path. Resetting the loading state makes a repeated non-token redirect fail
        // the state check until a new flow starts; the redirect activity is then closed.
        setLoading(false);
        activity.finish();
    }

    /**
     * Updates only the in-memory current user; the persisted "cur_zuid" preference is left as it
     * is.
     */
    public static void setCurrentUser(com.zoho.accounts.zohoaccounts.p signedInUser) {
        com.zoho.accounts.zohoaccounts.p currentUser2 = currentUser;
        // An equal user, compared with MediaUtils2.areEqual, keeps the existing instance.
        if (currentUser2 != null && MediaUtils2.areEqual(signedInUser, currentUser2)) {
            return;
        }
        currentUser = signedInUser;
    }

    /**
     * Returns true for the Asia/Shanghai or Asia/Urumqi time zones, or when the first configured
     * locale has country CN or TW, or language zh.
     */
    @Override
    public final boolean isChineseLocale() {
        if (!"Asia/Shanghai".equals(TimeZone.getDefault().getID())
                && !"Asia/Urumqi".equals(TimeZone.getDefault().getID())) {
            // Only the first locale in the configuration's list is examined.
            LocaleList lList = this.appContext.getResources().getConfiguration().getLocales();
            boolean notChineseCountry = MediaUtils2.areEqual(lList.get(0).getCountry(), "")
                    || !MediaUtils2.areEqual(Locale.CHINA.getCountry(), lList.get(0).getCountry())
                    && !MediaUtils2.areEqual(Locale.TAIWAN.getCountry(), lList.get(0).getCountry());
            boolean notChineseLanguage = MediaUtils2.areEqual(lList.get(0).getLanguage(), "")
                    || !MediaUtils2.areEqual(Locale.CHINA.getLanguage(), lList.get(0).getLanguage())
                    && !MediaUtils2.areEqual(Locale.TAIWAN.getLanguage(), lList.get(0).getLanguage());
            // Empty country or language strings count as non-Chinese. zh_SG is true by language,
            // en_TW is true by country, and en_US is false.
            if (notChineseCountry && notChineseLanguage) {
                return false;
            }
        }
        return true;
    }

    /**
     * Despite its name, writes the second argument as scope text: the user row gets it through
     * formatScopes, and the RT and AT rows get the raw value. A null user looks up a null key, and
     * missing rows are skipped.
     */
    public static void updateClientSecret(com.zoho.accounts.zohoaccounts.p user, String clientSecret) {
        userRepository.getClass();
        String zuid;
        if (user != null) {
            zuid = user.h;
        } else {
            zuid = null;
        }

        AppUser appUser = AppDatabase2.db.userDao().getUser(zuid);
        if (appUser != null) {
            appUser.currScopes = AppDatabase2.formatScopes(clientSecret);
            AppDatabase2.db.userDao().update(appUser);
        }

        // The refresh token is rewritten through updateToken with all its other fields unchanged.
        IamOAuthTokens refreshToken = AppDatabase2.db.tokenDao().getToken(zuid, "RT");
        if (refreshToken != null) {
            refreshToken.scopes = clientSecret;
            CategoryDao categoryDao = AppDatabase2.db.tokenDao();
            categoryDao.updateToken(refreshToken.id, refreshToken.token, refreshToken.scopes, refreshToken.type,
                    refreshToken.zuid, refreshToken.expiry);
        }

        // The access token is written back through saveToken with the new scopes.
        IamOAuthTokens accessToken = AppDatabase2.db.tokenDao().getToken(zuid, "AT");
        if (accessToken != null) {
            accessToken.scopes = clientSecret;
            AppDatabase2.saveToken(accessToken.id, accessToken.token, clientSecret, accessToken.type,
                    accessToken.zuid, accessToken.expiry);
        }
    }

    /**
     * Reports an error for a provider name through a BackgroundTaskCoroutine3 (code 6) launched on
     * the main dispatcher.
     */
    public static void reportErrorCode(String provider, AuthError errorCode) {
        DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
        MainDispatcherHandle mainDispatcher = DispatcherHolder2.main;
        BackgroundTaskCoroutine3 backgroundTaskCoroutine = new BackgroundTaskCoroutine3(provider, errorCode, null, 6);
        CoroutineBuilders.launch(ApplicationScope.INSTANCE, mainDispatcher, null, backgroundTaskCoroutine, 2);
    }

    /**
     * Delivers a token result on the main dispatcher.
     */
    public static void dispatchSocialResult(String msg, AuthToken authToken, AbstractKeyTypeManager callback) {
        boolean equals = "GSignIn".equals(msg);
        ApplicationScope scopeHolder = ApplicationScope.INSTANCE;
        // Provider names other than GSignIn and GSignUp go to the callback through a
        // BackgroundTaskCoroutine3 (code 7).
        if (!equals && !"GSignUp".equals(msg)) {
            DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
            BackgroundTaskCoroutine3 backgroundTaskCoroutine = new BackgroundTaskCoroutine3(callback, authToken, null, 7);
            CoroutineBuilders.launch(scopeHolder, DispatcherHolder2.main, null, backgroundTaskCoroutine, 2);
            return;
        }
        DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
        // For GSignIn and GSignUp only the token is handed to SuspendTaskRunner3 (code 18); the
        // callback is not passed along.
        SuspendTaskRunner3 suspendTaskRunner = new SuspendTaskRunner3(authToken, null, 18);
        CoroutineBuilders.launch(scopeHolder, DispatcherHolder2.main, null, suspendTaskRunner, 2);
    }

    /**
     * Adds the shared login parameters to the given map and returns that same map.
     */
    public final HashMap<String, String> addCommonParams(HashMap<String, String> loginParams) {
        AuthConfig authConfig = AuthConfig.instance;
        // hide_flag is added only when the selected domain's data center equals f.
        if (MediaUtils2.areEqual(authConfig.selectedDomain.dataCenter, com.zoho.accounts.zohoaccounts.s.f)) {
            loginParams.put("hide_flag", "true");
        }

        // login_id is sent whenever a login id is configured, and u_readonly only when the
        // read-only flag is also set.
        String loginId = authConfig.loginId;
        if (loginId != null) {
            loginParams.put("login_id", loginId);
            if (authConfig.loginIdReadOnly) {
                loginParams.put("u_readonly", "true");
            }
        }

        // is_new_app is added when q.l(appContext) is true.
        if (com.zoho.accounts.zohoaccounts.q.l(this.appContext)) {
            loginParams.put("is_new_app", "true");
        }

        return loginParams;
    }

    /**
     * Opens ChromeTabActivity for the URL. The url_for extra is left out when urlFor is -1.
     */
    public final void openChromeTab(int urlFor, Context context, String url, boolean stateParameter) {
        Context appContext = this.appContext;
        // A context that is not an Activity, including null, starts the tab from appContext with
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            Intent intent = new Intent(appContext, ChromeTabActivity.class);
            intent.putExtra("com.zoho.accounts.url", url);
            if (urlFor != -1) {
                intent.putExtra("com.zoho.accounts.url_for", urlFor);
            }
            intent.putExtra("com.zoho.accounts.url.state.parameter", stateParameter);
            intent.putExtra("com.zoho.accounts.color", -2);
            intent.setFlags(268435456);
            if (!(appContext instanceof Activity)) {
                intent.addFlags(268435456);
                appContext.startActivity(intent);
                return;
            }
            ((Activity) appContext).startActivity(intent);
            return;
        }
        // An Activity context starts the tab without FLAG_ACTIVITY_NEW_TASK, so the tab opens in
        // that activity's task.
        Intent intent = new Intent(context, ChromeTabActivity.class);
        intent.putExtra("com.zoho.accounts.url", url);
        if (urlFor != -1) {
            intent.putExtra("com.zoho.accounts.url_for", urlFor);
        }
        intent.putExtra("com.zoho.accounts.url.state.parameter", stateParameter);
        intent.putExtra("com.zoho.accounts.color", -2);
        ((Activity) context).startActivity(intent);
    }
}
