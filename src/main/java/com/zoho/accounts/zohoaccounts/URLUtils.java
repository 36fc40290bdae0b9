package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.net.Uri;

import com.zoho.accounts.zohoaccounts.constants.PhotoSize;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the accounts server URLs the SDK calls, from the base URL the app configured or the one
 * stored for a signed-in user (the user's data centre).
 */
public class URLUtils {

    public static String getInitialAccountsURL(Context context) {
        return IAMConfig.getInstance().baseUrl;
    }

    /**
     * The user's own accounts server when there is one, else the configured one.
     */
    public static String getBaseUrl(Context context, UserData user) {
        if (user != null && user.getAccountsBaseURL() != null) {
            return user.getAccountsBaseURL();
        }
        return getInitialAccountsURL(context);
    }

    public static String getRedirectURL(Context context) {
        return IAMConfig.getInstance().getRedirectUrl();
    }

    public static String getIAMOAuthTokenURL(String accountsBaseURL) {
        return Uri.parse(accountsBaseURL + "/oauth/v2/token").toString();
    }

    public static String getRevokeURL(String accountsBaseURL) {
        return Uri.parse(accountsBaseURL + "/oauth/v2/token/revoke").toString();
    }

    public static String getUserInfoURL(String accountsBaseURL) {
        return Uri.parse(accountsBaseURL + "/oauth/user/info").toString();
    }

    public static String getEnhanceScopeURL(String accountsBaseURL) {
        return Uri.parse(accountsBaseURL + "/oauth/v2/mobile/addextrascopes").toString();
    }

    public static String getDeviceModifyURL(String accountsBaseURL) {
        return Uri.parse(accountsBaseURL + "/oauth/device/modify").toString();
    }

    public static String getVerifyDeviceURL(String accountsBaseURL) {
        return Uri.parse(accountsBaseURL + "/oauth/mobileapp/verify").toString();
    }

    public static String getActivationTokenForHandShakeUrl(String accountsBaseURL, String handshakeId) {
        return appendParams(Uri.parse(accountsBaseURL + "/oauth/v2/mobile/activate"), mapOf("handshakeId", handshakeId)).toString();
    }

    /**
     * The parameters of the mobile authorization page: the configured client, redirect URL and
     * scopes, asking for a code and offline access (a refresh token).
     */
    public static HashMap<String, String> getIAMOAuthUrlParams(Context context) {
        IAMConfig config = IAMConfig.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("scope", config.initialScopes);
        params.put("client_id", config.cid);
        params.put("redirect_uri", config.getRedirectUrl());
        params.put("response_type", "code");
        params.put("access_type", "offline");
        return params;
    }

    /**
     * The mobile authorization page; extra parameters replace the defaults of the same name.
     */
    public static String getIAMOAuthURL(Context context, Map<String, String> extraParams) {
        HashMap<String, String> params = getIAMOAuthUrlParams(context);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        return appendParams(Uri.parse(getInitialAccountsURL(context) + "/oauth/v2/mobile/auth"), params).toString();
    }

    public static String getAuthToOAuthURL(Context context, String authToken, String appName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", IAMConfig.getInstance().cid);
        params.put("authtoken", authToken);
        params.put("app_name", appName);
        params.put("scope", IAMConfig.getInstance().initialScopes);
        return appendParams(Uri.parse(getInitialAccountsURL(context) + "/oauth/v2/token/internal/authtooauth"), params).toString();
    }

    /**
     * The profile server is the accounts server of the user's data centre.
     */
    public static String getProfileUrl(Context context, UserData user) {
        return Uri.parse(getBaseUrl(context, user) + "/api/v1/user/self/profile").toString();
    }

    public static String getPhotoUrl(Context context, PhotoSize size, UserData user) {
        Uri uri = Uri.parse(getBaseUrl(context, user) + "/api/v1/user/self/photo");
        if (size != null) {
            uri = uri.buildUpon().appendQueryParameter("photo_size", size.value).build();
        }
        return uri.toString();
    }

    public static String getMicsNotificationURL(Context context, UserData user, HashMap<String, String> params) {
        return appendParams(Uri.parse(getBaseUrl(context, user) + "/api/v1/mics/notification"), params).toString();
    }

    public static String getTempTokenForPresentingWebPage(String accountsBaseURL) {
        return Uri.parse(accountsBaseURL + "/api/v1/ssokit/token").toString();
    }

    public static String getReAuthURL() {
        return "/account/v1/relogin";
    }

    /**
     * The web page at endPoint, opened with a temp token so the user arrives signed in.
     */
    public static String getOpenReAuthPageURL(String accountsBaseURL, String tempToken, String actionId, String endPoint, Map<String, String> params) {
        HashMap<String, String> query = new HashMap<>();
        query.put("temp_token", tempToken);
        query.put("action_id", actionId);
        if (params != null) {
            query.putAll(params);
        }
        return appendParams(Uri.parse(accountsBaseURL + endPoint), query).toString();
    }

    /**
     * Pairs with a null key or value are left out.
     */
    public static Uri appendParams(Uri uri, Map<String, String> params) {
        Uri.Builder builder = uri.buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    private static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
