/*
 * Runs sign-in and token handling for a portal through one shared instance. getInstance creates it
 * and restores the saved current user, and initialize must follow to set the client settings,
 * choose the current user and move any legacy stored token into the database. Sign-in opens a
 * ChromeTabActivity on an authorize URL that carries a random state saved in preferences.
 * handleRedirect checks that state and hands the returned code to a background exchange task;
 * parseTokenResponse then fetches the user's info, and TokenSaveTask stores the user and tokens
 * and reports to the callback. getValidToken serves stored tokens and refreshes any that are near
 * expiry.
 */
package com.zoho.accounts.externalportal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.database.User;
import com.zoho.accounts.externalportal.database.UserData;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.accounts.externalportal.listeners.IAMUserCallback;
import com.zoho.accounts.externalportal.prefutil.NewSharedPref;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A client that provides access to the sign-in APIs.
 */
public class IAMClientSDK {

    public String accountsUrl;
    public String clientId;
    public String clientSecret;
    public String portalId;
    public String redirectUri;
    public String iamDomain;
    public String scopes;
    public Context context;
    public String zuid;
    /**
     * Callback for the sign-in in progress, set by both sign-in methods and read later by
     * handleRedirect, so a newer sign-in replaces an earlier one's callback.
     */
    public static IAMTokenCallback tokenCallback;
    /**
     * Shared current user, set by getInstance's restore, initialize, setCurrentUser and
     * TokenSaveTask; isUserLoggedIn treats null as no signed-in user.
     */
    public static User currentUser;
    /**
     * Created lazily by getInstance; the static getters read its fields, so an instance must exist
     * before they are called.
     */
    public static IAMClientSDK instance;
    /**
     * When set, handleRedirect brings this activity back to the top after each redirect that
     * carries data.
     */
    public static ChromeTabActivity chromeTabActivity;

    /**
     * The getters return URL-encoded values because callers put them into URLs, preference keys
     * and stored rows.
     */
    public static String getPortalId() {

        return Util.urlEncode(instance.portalId);
    }

    public static String getClientId() {

        return Util.urlEncode(instance.clientId);
    }

    /**
     * Reads the zuid saved by setCurrentUser; initialize checks it for null before using it.
     */
    public static String getCurrentZuid(Context context) {

        return new NewSharedPref(context).getStringValue("current_zuid");
    }

    /**
     * @param context An application / activity context.
     * @return The singleton instance of the IAMClient.
     */
    public static IAMClientSDK getInstance(Context context) {
        // The first call also opens the database and restores the current user from the portal id
        // and zuid kept in preferences; any failure there is ignored, which leaves currentUser
        // unset.
        if (instance == null) {
            instance = new IAMClientSDK();
            instance.context = context;
            try {
                DBHelper.getInstance(context);
                instance.setCurrentUser(new NewSharedPref(context).getStringValue("current_portal_Id"), getCurrentZuid(context));
            } catch (Exception ignored) {

            }
        } else {
            // Later calls only swap in the newest context, which the instance methods use for
            // preferences and the database.
            instance.context = context;
        }
        return instance;
    }

    /**
     * Initializes the IAMClient.
     *
     * @param accountsUrl URL of the accounts domain.
     * @param redirectUri Callback URI to which this IAMClient will redirect after auth operations.
     * @param iamDomain IAM DOMAIN.
     * @param clientId Client ID of the IAM client.
     * @param clientSecret Client Secret of the IAM client.
     * @param portalId Portal ID of the IAM client.
     */
    public final void initialize(String accountsUrl, String redirectUri, String clientId, String clientSecret, String portalId,  String iamDomain) {
        this.accountsUrl = accountsUrl;
        this.redirectUri = redirectUri;
        instance.clientId = clientId;
        instance.clientSecret = clientSecret;
        instance.portalId = portalId;
        // Persisted so that getInstance can restore the current user in a later process.
        new NewSharedPref(context).putStringValue("current_portal_Id", portalId);
        // Fixed scope list that TokenSaveTask stores with every token it saves.
        instance.scopes = "ZohoSupport.articles.ALL,ZohoSupport.tickets.ALL,ZohoSupport.basic.ALL,ZohoSupport.settings.ALL,Desk.Search.READ,Desk.community.ALL,ZohoIM.basic.ALL,ZohoSupport.zwafencryption.CREATE,AAAserver.profile.read";
        instance.iamDomain = iamDomain;
        this.zuid = getCurrentZuid(context);
        new NewSharedPref(context).isMigrated();
        // Before migration, a saved zuid selects the exact user; otherwise the user is looked up
        // by portal id alone.
        if (!new NewSharedPref(context).isMigrated() && this.zuid != null) {
            currentUser = DBHelper.getInstance(context).getUser(portalId, zuid);
        } else {
            currentUser = DBHelper.getInstance(context).getUserFromPortalId(portalId);
        }
        // Runs after the lookup above, so that lookup still saw the state from before this
        // migration.
        new NewSharedPref(context).migrateOldData();
        // Moves the token kept in shared preferences into the database
        if (new NewSharedPref(context).getStringPref("com.zoho.accounts.data." + getPortalId()) != null && !new NewSharedPref(context).getBooleanValue("migration_finished")) {
            // Runs once: success sets migration_finished, while a failure resets the flag and
            // clears currentUser, so a later initialize tries the move again.
            try {
                User user = new User();
                String zuid = "zohouserZuid";
                user.setZuid(zuid);
                user.setPortalId(IAMClientSDK.getPortalId());
                user.setClientSecret(Util.urlEncode(instance.clientSecret));
                user.setClientId(IAMClientSDK.getClientId());
                DBHelper.getInstance(context).insertUser(user);
                String oldSharedPrefData = new NewSharedPref(context).getStringPref("com.zoho.accounts.data." + IAMClientSDK.getPortalId());
                IAMOAuth2Token iamOAuth2Token = new IAMOAuth2Token(oldSharedPrefData);
                long expiryTime = iamOAuth2Token.expiresIn;
                String token = iamOAuth2Token.accessToken;
                // The legacy expiry is compared as an absolute time; if it is already past, only
                // the refresh token is kept and the access token is saved as null.
                if (expiryTime < System.currentTimeMillis()) {
                    token = null;
                }
                TokenTable tokenTable = new TokenTable();
                tokenTable.setAccessToken(token);
                tokenTable.setZuid(zuid);
                tokenTable.setRefreshToken(iamOAuth2Token.refreshToken);
                tokenTable.setScopes(iamOAuth2Token.scopes);
                tokenTable.setExpiry(expiryTime);
                tokenTable.setPortalId(IAMClientSDK.getPortalId());
                tokenTable.setTokenType(iamOAuth2Token.tokenType);
                DBHelper.getInstance(context).insertToken(tokenTable);
                new NewSharedPref(context).putBooleanValue("migration_finished",true);
                currentUser = user;
            } catch (Exception e) {
                new NewSharedPref(context).putBooleanValue("migration_finished",false);
                currentUser = null;
            }
        }
    }

    /**
     * Sets the current user
     */
    public final void setCurrentUser(String portalId, String currentUserId) {
        instance.zuid = currentUserId;
        new NewSharedPref(context).putStringValue("current_zuid", currentUserId);

        instance.portalId = portalId;
        new NewSharedPref(context).putStringValue("current_portal_Id", portalId);

        // currentUser changes only when the database has this user; otherwise the earlier user
        // stays while the saved ids point at the new pair.
        User user = DBHelper.getInstance(context).getUser(portalId, currentUserId);
        if (user != null) {
            IAMClientSDK.currentUser = user;
        }
    }

    /**
     * @return Whether there is a user logged in to the SDK.
     */
    public final boolean isUserLoggedIn() {

        // Needs both an in-memory current user and that user's row still in the database, so a
        // user removed from the database counts as logged out.
        User currentUser = IAMClientSDK.getInstance(context).currentUser;
        return currentUser != null && DBHelper.getInstance(context).getUser(currentUser.getPortalId(), currentUser.getZuid()) != null;
    }

    public final boolean isUserPresent(String portalId, String zuid) {
        return DBHelper.getInstance(context).getUser(portalId, zuid) != null;
    }

    /**
     * Opens the given domain in a Chrome tab, with the authorize URL as its service URL.
     * The result of the sign-in is delivered to the given callback.
     */
    public final void startSignIn(final Context activity, IAMTokenCallback callback, String domain, int themeColor, HashMap serviceUrlParams) {
        // Stored statically so that handleRedirect, which runs in another activity, can report the
        // result.
        tokenCallback = callback;

        HashMap extraParams = new HashMap<String, String>();
        // serviceUrlParams must be non-null because HashMap.putAll throws on null; the caller's
        // map is copied and left unchanged.
        extraParams.putAll(serviceUrlParams);
        // The state is the first 20 characters of the Base64 form of a random UUID string; it is
        // saved so that handleRedirect can reject a redirect whose state differs.
        String state = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT)).substring(0, 20);
        new NewSharedPref(context).putStringValue("oauth_state", state);
        // The authorize URL becomes the serviceurl parameter of the domain's URL, next to the
        // encoded client id.
        extraParams.put("serviceurl", URLUtil.getAuthorizeUrl(context, state, serviceUrlParams, portalId));
        extraParams.put("IAM_CID", IAMClientSDK.getClientId());

        String resultUrl = URLUtil.appendParams(Uri.parse(domain), extraParams).toString();
        Intent intent = new Intent(activity, ChromeTabActivity.class);
        intent.putExtra("com.zoho.accounts.url", resultUrl);
        intent.putExtra("com.zoho.accounts.color", themeColor);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the given Context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Works like startSignIn but opens the authorize URL directly, with the given params and no
     * domain page around it.
     */
    public final void startSignInForCallback(final Context activity, IAMTokenCallback callback, int themeColor, HashMap serviceUrlParams) {
        tokenCallback = callback;
        String state = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT)).substring(0, 20);
        new NewSharedPref(context).putStringValue("oauth_state", state);
        String resultUrl = URLUtil.getAuthorizeUrl(context, state, serviceUrlParams, portalId);
        Intent intent = new Intent(activity, ChromeTabActivity.class);
        intent.putExtra("com.zoho.accounts.url", resultUrl);
        intent.putExtra("com.zoho.accounts.color", themeColor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public final void handleRedirect(Activity webView) {
        
        if (tokenCallback != null) {
            tokenCallback.onCancel();
        }
        // Without redirect data the method returns at once and skips the activity and finish steps
        // below.
        Intent intent = webView.getIntent();
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri responseUri = intent.getData();
        responseUri.toString();
        // Checks run in this order: a server error, then scope_enhanced reported as no_user, then
        // a missing or differing state reported as general_error; only a matching state reaches
        // the code exchange.
        String error = responseUri.getQueryParameter("error");
        if (error == null) {
            String scopeEnhanced = responseUri.getQueryParameter("scope_enhanced");
            if (scopeEnhanced != null) {
                if (tokenCallback != null) {
                    tokenCallback.onError(IAMErrorCodes.no_user);
                }
            } else if (responseUri.getQueryParameter("state") == null || !responseUri.getQueryParameter("state").equals(new NewSharedPref(webView).getStringValue("oauth_state"))) {
                if (tokenCallback != null) {
                    tokenCallback.onError(IAMErrorCodes.general_error);
                }
            } else {
                String code = responseUri.getQueryParameter("code");
                String redirectUri = getInstance(webView).redirectUri;
                getInstance(context);
                // The exchange runs on its own single-thread executor; the task receives the
                // main-looper handler and the executor.
                ExecutorService backgroundTaskExecutor = Executors.newSingleThreadExecutor();
                Handler uiThreadHandler = new Handler(Looper.getMainLooper());
                backgroundTaskExecutor.execute(new AuthCodeExchangeTask(this, getClientId(), redirectUri, this.clientSecret, code, getPortalId(), uiThreadHandler, backgroundTaskExecutor));
            }
        } else {
            if (tokenCallback != null) {
                IAMErrorCodes iamErrorCode = Util.toErrorCode(error);
                tokenCallback.onError(iamErrorCode);
            }

        }

        // FLAG_ACTIVITY_CLEAR_TOP brings the running ChromeTabActivity forward and closes the
        // activities above it in its task.
        if (chromeTabActivity != null) {
            chromeTabActivity.isUserClosing = false;
            Intent intent1 = new Intent(chromeTabActivity, ChromeTabActivity.class);
            intent1.putExtra("isUserClosing", false);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            chromeTabActivity.startActivity(intent1);
        }

        // The redirect activity is finished unless the is_custom_web_view preference is set.
        if (!new NewSharedPref(context).getBooleanValue("is_custom_web_view")) {
            webView.finish();
        }
    }

    /**
     * Reads the tokens from a token response and fetches the user's info with them;
     * errors are passed to the callback.
     */
    public final void parseTokenResponse(NetworkingUtil.Response response, final IAMTokenCallback callback) {
        try {
            JSONObject tokenResp = new JSONObject(response.body);
            // Both tokens must be present; a response that has only one of them is handled as an
            // error below.
            if (tokenResp.has("access_token") && tokenResp.has("refresh_token")) {

                String clientId = IAMClientSDK.getClientId();
                String clientSecret = Util.urlEncode(this.clientSecret);
                String tokenType = tokenResp.getString("token_type");
                long expiry = tokenResp.getLong("expires_in");
                // expires_in is added to the current millisecond clock, giving the absolute expiry
                // that is stored with the token.
                long expiresIn = System.currentTimeMillis() + expiry;
                String accessToken = tokenResp.getString("access_token");
                String refreshToken = tokenResp.getString("refresh_token");
                String portalId = getPortalId();

                // TokenSaveTask holds the tokens now and saves them only after the user info call
                // succeeds, since the user row needs the zuid from that response.
                TokenSaveTask userCallback = new TokenSaveTask(this, clientSecret, clientId, accessToken, refreshToken, expiresIn, tokenType, callback);
                // Built from accountsUrl and the encoded portal id.
                String url = Uri.parse(IAMClientSDK.getInstance(context).accountsUrl + "/accounts/op/" + portalId + "/oauth/v2/user/info").toString();
                if (accessToken != null) {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("authorization", "Zoho-oauthtoken " + accessToken);
                    ExecutorService backgroundTaskExecutor = Executors.newSingleThreadExecutor();
                    Handler uiThreadHandler = new Handler(Looper.getMainLooper());
                    backgroundTaskExecutor.execute(new UserInfoRequestTask(url, headers, uiThreadHandler, userCallback, backgroundTaskExecutor));
                }
            } else {
                // Error occured
                IAMErrorCodes parsedErrorCode = null;
                // The server's error string is mapped through Util.toErrorCode; a body with
                // neither tokens nor error gives general_error.
                if (tokenResp.has("error")) {
                    String error = tokenResp.getString("error");
                    parsedErrorCode = Util.toErrorCode(error);
                } else {
                    parsedErrorCode = IAMErrorCodes.general_error;
                }

                if (callback != null) {
                    callback.onError(parsedErrorCode);
                }
            }
        } catch (JSONException exp) {

            if (callback == null)
                return;
            // The exception message is mapped as an error string, and general_error is sent when
            // it maps to nothing.
            IAMErrorCodes iamErrorCode = Util.toErrorCode(exp.getMessage());
            if (iamErrorCode == null) {
                callback.onError(IAMErrorCodes.general_error);
            } else {
                callback.onError(iamErrorCode);
            }
        } catch (Exception exp) {
            callback.onError(IAMErrorCodes.general_error);

        }
    }

    /**
     * Hands the refresh to RemoteAuthTask on a new single-thread executor and returns at once;
     * isJwt is passed through to the task.
     */
    public final void refreshTokenAsync(String userToken, IAMTokenCallback callback, String portalId, boolean isJwt) {
        callback.onCancel();
        ExecutorService backgroundTaskExecutor = Executors.newSingleThreadExecutor();
        backgroundTaskExecutor.execute(new RemoteAuthTask(this, userToken, portalId, isJwt, callback));
    }

    public final void getValidToken(String portalId, String zuid, final IAMTokenCallback iamCallback) {

        Context context = this.context;
        AccountsHandler accountsHandler = AccountsHandler.getInstance(context);
        TokenTable iamTokenTable = DBHelper.getInstance(context).getTokenTable(portalId, zuid);
        // The caller's callback is wrapped together with the portal id, and every result below
        // goes through the wrapper.
        IAMTokenCallback callback = accountsHandler.new IamCallbackWrapper(iamCallback, portalId);

        callback.onCancel();
        // A token within 60 seconds of its stored expiry is refreshed. For example, an expiry of
        // now+30,000 gives now-30,000 < now, so it refreshes, while now+120,000 is returned as it
        // is.
        if (iamTokenTable != null && iamTokenTable.getExpiry() - 60000 < System.currentTimeMillis()) {
            // Off the main thread, the refresh runs here synchronously and any exception becomes
            // an error token built from its message; on the main thread, the work moves to
            // TokenFetchTask so the main thread is not blocked.
            if (!Looper.getMainLooper().isCurrentThread()) {
                IAMToken token;
                try {
                    token = AccountsHandler.refreshAccessToken(portalId, zuid, iamTokenTable);
                } catch (Exception e) {
                    IAMErrorCodes error = Util.toErrorCode(e.getMessage());
                    token = new IAMToken(error);
                }
                AccountsHandler.dispatchToken(token, callback);
            } else {
                ExecutorService backgroundTaskExecutor = Executors.newSingleThreadExecutor();
                Handler uiThreadHandler = new Handler(Looper.getMainLooper());
                backgroundTaskExecutor.execute(new TokenFetchTask(accountsHandler, portalId, zuid, iamTokenTable, uiThreadHandler, callback, backgroundTaskExecutor));
            }
        } else if (iamTokenTable != null) {
            String accessToken = iamTokenTable.getAccessToken();
            long expiry = iamTokenTable.getExpiry();
            // Returns the stored absolute expiry together with the stored access token.
            callback.onToken(new IAMToken(expiry, accessToken));
        } else {
            // If no token row is stored for this portal and zuid, the result is no_user.
            callback.onError(IAMErrorCodes.no_user);
        }
    }

    /**
     * Saves the signed-in user and its tokens once the user's info arrives.
     */
    static final class TokenSaveTask implements IAMUserCallback {

        public final String clientSecret;
        public final String clientId;
        public final String accessToken;
        public final String refreshToken;
        /**
         * Absolute expiry in milliseconds, as computed in parseTokenResponse.
         */
        public final Long expiresAt;
        public final String tokenType;
        public final IAMTokenCallback callback;
        public final IAMClientSDK sdk;
        public TokenSaveTask(IAMClientSDK sdk, String clientSecret, String clientId, String accessToken, String refreshToken, Long expiresAt, String tokenType, IAMTokenCallback callback) {
            this.sdk = sdk;
            this.clientSecret = clientSecret;
            this.clientId = clientId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
            this.tokenType = tokenType;
            this.callback = callback;
        }
        @Override
        public void onSuccess(UserData userData) {
            String portalId = IAMClientSDK.getPortalId();

            User user = new User();
            user.setZuid(userData.getZuid());
            user.setPortalId(portalId);
            user.setClientSecret(clientSecret);
            user.setDisplayName(userData.getDisplayName());
            user.setFirstName(userData.getFirstName());
            user.setLastName(userData.getLastName());
            user.setEmail(userData.getEmail());
            user.setClientId(clientId);

            // The user row is inserted only if it is absent, so a repeat sign-in keeps the
            // existing row and does not update its names or email.
            if (DBHelper.getInstance(sdk.context).getUser(portalId, userData.getZuid()) == null) {
                DBHelper.getInstance(sdk.context).insertUser(user);
            }
            sdk.setCurrentUser(portalId, userData.getZuid());

            String scopes = IAMClientSDK.instance.scopes;
            String portalId_ = IAMClientSDK.getPortalId();
            String zuid_ = userData.getZuid();

            TokenTable iamTokenTable = new TokenTable();
            iamTokenTable.setAccessToken(accessToken);
            iamTokenTable.setRefreshToken(refreshToken);
            // Tokens are saved with the SDK's fixed scope list, not with scopes from the server
            // response.
            iamTokenTable.setScopes(scopes);
            iamTokenTable.setExpiry(expiresAt);
            iamTokenTable.setPortalId(portalId_);
            iamTokenTable.setZuid(zuid_);
            iamTokenTable.setTokenType(tokenType);

            DBHelper.getInstance(sdk.context).insertToken(iamTokenTable);

            if (callback != null) {
                // The callback gets a null token when under 60 seconds remain, and it gets the
                // remaining time instead of the absolute expiry; for example, expiresAt of
                // now+3,600,000 gives 3,600,000.
                String returnAccessToken = iamTokenTable.getExpiry() - 60000 < System.currentTimeMillis() ? null : iamTokenTable.getAccessToken();
                long expiry = iamTokenTable.getExpiry() - System.currentTimeMillis();
                callback.onToken(new IAMToken(expiry, returnAccessToken));
            }
        }

        @Override
        public void onFailure(IAMErrorCodes error) {
            if (callback != null) {
                // The error passes through its description into Util.toErrorCode, so the callback
                // receives whatever code that description maps to.
                callback.onError(Util.toErrorCode(error.getDescription()));
            }
        }
    }
}
