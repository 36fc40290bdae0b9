package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse;
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The token work behind IAMOAuth2SDK: returns a user's stored access token while it is valid and
 * otherwise gets a new one with the stored refresh token, enhances scopes, revokes the refresh
 * token, and syncs the device's details.
 */
public class AccountsHandler {

    private static AccountsHandler instance;

    private final Context context;

    private final Object lock = new Object();

    private AccountsHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AccountsHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AccountsHandler(context);
        }
        return instance;
    }

    static synchronized void reset() {
        instance = null;
    }

    /**
     * The stored access token while it is still valid (unless forceRefresh), else a new one from
     * the refresh token. Blocks on the network; call it off the main thread.
     */
    public IAMToken internalGetToken(UserData user, boolean afterSignIn, boolean forceRefresh, boolean forEnhance) {
        if (user == null) {
            return new IAMToken(IAMErrorCodes.no_user);
        }
        synchronized (lock) {
            DBHelper db = DBHelper.getInstance(context);
            InternalIAMToken accessToken = db.getToken(user.getZuid(), DBHelper.TYPE_ACCESS_TOKEN);
            if (!forceRefresh && accessToken != null && accessToken.expiry > System.currentTimeMillis()) {
                return new IAMToken(accessToken);
            }
            return refreshAccessToken(user);
        }
    }

    /**
     * The same fetch on a background thread; the outcome reaches the callback on the main thread.
     */
    public void internalGetToken(final UserData user, final boolean afterSignIn, final boolean forceRefresh, final IAMTokenCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final IAMToken token = internalGetToken(user, afterSignIn, forceRefresh, false);
            main.post(() -> {
                if (callback == null) {
                    return;
                }
                if (token.getStatus() == IAMErrorCodes.OK) {
                    callback.onTokenFetchComplete(token);
                } else {
                    callback.onTokenFetchFailed(token.getStatus());
                }
            });
        }).start();
    }

    private IAMToken refreshAccessToken(UserData user) {
        DBHelper db = DBHelper.getInstance(context);
        InternalIAMToken refreshToken = db.getToken(user.getZuid(), DBHelper.TYPE_REFRESH_TOKEN);
        if (refreshToken == null) {
            return new IAMToken(IAMErrorCodes.no_user);
        }
        InternalIAMToken clientSecret = db.getToken(user.getZuid(), DBHelper.TYPE_CLIENT_SECRET);
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", IAMConfig.getInstance().cid);
        params.put("client_secret", clientSecret != null ? clientSecret.token : null);
        params.put("refresh_token", refreshToken.token);
        params.put("grant_type", "refresh_token");
        params.put("scope", refreshToken.scopes);
        params.values().removeIf(value -> value == null);
        String baseUrl = URLUtils.getBaseUrl(context, user);
        IAMNetworkResponse response = NetworkingUtil.getInstance(context)
                .post(URLUtils.getIAMOAuthTokenURL(baseUrl), params, Util.getHeaderParam(context));
        if (!response.isSuccess()) {
            return new IAMToken(response.getIamErrorCodes());
        }
        JSONObject body = response.getResponse();
        if (body.has(IAMConstants.JSON_ACCESS_TOKEN)) {
            // expires_in is added to the clock as it comes, in milliseconds
            long expiry = System.currentTimeMillis() + body.optLong(IAMConstants.JSON_EXPIRES_IN);
            String token = body.optString(IAMConstants.JSON_ACCESS_TOKEN);
            db.saveToken(user.getZuid(), DBHelper.TYPE_ACCESS_TOKEN, token, refreshToken.scopes, expiry);
            return new IAMToken(new InternalIAMToken(token, expiry, refreshToken.scopes));
        }
        IAMErrorCodes error = Util.getErrorCode(body.has(IAMConstants.JSON_ERROR)
                ? body.optString(IAMConstants.JSON_ERROR) : IAMErrorCodes.NETWORK_ERROR.name());
        // A refresh token revoked on the server makes the user's local data useless: it is removed.
        if (error == IAMErrorCodes.invalid_mobile_code) {
            db.removeUser(user.getZuid());
            UserData current = IAMOAuth2SDKImpl.getCurrentUserData();
            if (current != null && current.getZuid().equals(user.getZuid())) {
                IAMOAuth2SDKImpl.getInstance(context).clearCurrentUser();
            }
        }
        return new IAMToken(error);
    }

    /**
     * Asks the server to add newScope to the user's token; the new access token replaces the
     * stored one.
     */
    public IAMToken internalEnhanceScope(Context context, UserData user, String accessToken, String newScope) {
        DBHelper db = DBHelper.getInstance(context);
        InternalIAMToken clientSecret = db.getToken(user.getZuid(), DBHelper.TYPE_CLIENT_SECRET);
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", IAMConfig.getInstance().cid);
        if (clientSecret != null) {
            params.put("client_secret", clientSecret.token);
        }
        params.put("grant_type", "enhancement_scope_token");
        params.put("scope", newScope);
        HashMap<String, String> headers = Util.getHeaderParam(context);
        headers.put(IAMConstants.AUTHORIZATION_HEADER, IAMConstants.OAUTH_PREFIX + accessToken);
        IAMNetworkResponse response = NetworkingUtil.getInstance(context)
                .post(URLUtils.getEnhanceScopeURL(URLUtils.getBaseUrl(context, user)), params, headers);
        if (!response.isSuccess()) {
            return new IAMToken(response.getIamErrorCodes());
        }
        JSONObject body = response.getResponse();
        if (body.has(IAMConstants.JSON_ACCESS_TOKEN)) {
            long expiry = System.currentTimeMillis() + body.optLong(IAMConstants.JSON_EXPIRES_IN);
            String token = body.optString(IAMConstants.JSON_ACCESS_TOKEN);
            db.saveToken(user.getZuid(), DBHelper.TYPE_ACCESS_TOKEN, token, newScope, expiry);
            return new IAMToken(new InternalIAMToken(token, expiry, newScope));
        }
        return new IAMToken(Util.getErrorCode(body.optString(IAMConstants.JSON_ERROR, null)));
    }

    /**
     * Revokes the user's refresh token on the server; true when the server confirmed it.
     */
    public boolean revokeRefreshToken(UserData user) {
        InternalIAMToken refreshToken = DBHelper.getInstance(context).getToken(user.getZuid(), DBHelper.TYPE_REFRESH_TOKEN);
        if (refreshToken == null) {
            return false;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", refreshToken.token);
        IAMNetworkResponse response = NetworkingUtil.getInstance(context)
                .post(URLUtils.getRevokeURL(URLUtils.getBaseUrl(context, user)), params, Util.getHeaderParam(context));
        return response.isSuccess() && !response.getResponse().has(IAMConstants.JSON_ERROR);
    }

    /**
     * The device's details, synced with the server at app launch.
     */
    public IAMNetworkResponse launchSync(Context context, String accessToken) {
        return updateDeviceDetails(context, accessToken);
    }

    public IAMNetworkResponse updateDeviceDetails(Context context, String accessToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_name", Build.MODEL);
        params.put("device_brand", Build.BRAND);
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("app_package", context.getPackageName());
        HashMap<String, String> headers = Util.getHeaderParam(context);
        headers.put(IAMConstants.AUTHORIZATION_HEADER, IAMConstants.OAUTH_PREFIX + accessToken);
        UserData user = IAMOAuth2SDKImpl.getCurrentUserData();
        return NetworkingUtil.getInstance(context)
                .post(URLUtils.getDeviceModifyURL(URLUtils.getBaseUrl(context, user)), params, headers);
    }

    /**
     * The account another app (e.g. the OneAuth app) keeps in the device's AccountManager under
     * its package name, or null when it keeps none.
     */
    public UserData getSSOUserFrom(String accountType) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);
        if (accounts.length == 0) {
            return null;
        }
        AccountManager manager = AccountManager.get(context);
        Account account = accounts[0];
        String zuid = manager.getUserData(account, "zuid");
        if (zuid == null) {
            return null;
        }
        return new UserData(zuid, account.name, manager.getUserData(account, "display_name"), true,
                manager.getUserData(account, "location"), manager.getUserData(account, "scopes"),
                manager.getUserData(account, "accounts_server"), false, "0", false, false);
    }

    /**
     * Signs another account in through the login screen.
     */
    public void addNewAccount(IAMTokenCallback callback, HashMap<String, String> params) {
        IAMOAuth2SDKImpl.getInstance(context).presentLoginScreen(context, callback, params);
    }
}
