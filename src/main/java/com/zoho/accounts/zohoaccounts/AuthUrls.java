/*
 * Builds the URLs the accounts login flow needs: the OAuth authorize and token endpoints,
 * data-center base URLs taken from parallel string-array resources, profile and accounts URLs for
 * a given UserProfile, and the login or register page URL. Nearly every method reads the shared
 * AuthConfig.DEFAULT configuration. The builders that take a parameter map pass it through
 * appendQueryParams, which drops entries with a null key or value. buildAuthUrl is reused by
 * getLoginUrl to form the serviceurl parameter. getLoginUrl is the one method that writes back,
 * replacing AuthConfig.DEFAULT.baseUrl and registerRequest when neither an IdP nor an explicit
 * register URL applies.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiHelper;
import unnamed.AuthConfig;
import unnamed.DeviceStore;
import unnamed.PreferenceUtils;
import unnamed.RegisterUrl;
import unnamed.SsoLoginManager;
import unnamed.ToastUtil;

public abstract class AuthUrls {
    /**
     * Works on a builder made by buildUpon, so the base Uri is left as it is. Each key and value
     * is cast to String, and an entry whose key or value is null is skipped; this is how
     * buildAuthUrl drops verify_app when encryption failed. HashMap has no iteration order, so the
     * order of the added parameters is not fixed.
     */
    public static Uri appendQueryParams(Uri base, HashMap params) {
        Uri.Builder builder = base.buildUpon();
        for (Object rawKey : params.keySet()) {
            String key = (String) rawKey;
            if (key != null && params.get(key) != null) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
        }
        return builder.build();
    }

    /**
     * Returns a base URL string, not a token. It is the user's own accountsBaseUrl when that is
     * set. Otherwise it is a server URL built from the default base URL for
     * SsoLoginManager.currentUser, when that user is flagged as current. It is null when neither
     * applies, including a null user with no current user.
     */
    public static String getAccessToken(Context context, UserProfile user) {
        if (user != null && user.accountsBaseUrl != null) {
            return user.accountsBaseUrl;
        }
        DeviceStore store = DeviceStore.getInstance(context);
        String baseUrl = AuthConfig.DEFAULT.baseUrl;
        SsoLoginManager manager = (SsoLoginManager) store;
        UserProfile currentUser = SsoLoginManager.currentUser;
        if (currentUser != null && currentUser.isCurrentUser) {
            return manager.buildServerUrl(currentUser, baseUrl);
        }
        return null;
    }

    public static String getTokenUrl(String baseUrl) {
        // Plain concatenation, so a base URL that ends in a slash gives a double slash before the
        // path.
        Uri parsed = Uri.parse(baseUrl + "/oauth/v2/token");
        return parsed.toString();
    }

    /**
     * Assembles the mobile authorize request: fixed OAuth fields from AuthConfig.DEFAULT, then an
     * encrypted verify_app value, then customParams. customParams are merged last, so a caller key
     * such as scope replaces the default. A null baseUrl falls back to AuthConfig.DEFAULT.baseUrl.
     */
    public static String buildAuthUrl(Context context, String scope, HashMap customParams, String baseUrl) {
        HashMap params = new HashMap();
        AuthConfig config = AuthConfig.DEFAULT;

        params.put("scope", scope);
        params.put("client_id", config.clientId);
        params.put("redirect_uri", config.redirectUri);
        params.put("response_type", "code");
        params.put("ss_id", PreferenceUtils.getString(context, "publickey"));
        params.put("access_type", "offline");
        // The MDM token is added only when an accounts domain is configured; a null token is then
        // skipped by appendQueryParams.
        if (config.accountsDomain != null) {
            params.put("token", AccountsHelper.getMdmToken());
        }
        String verifyApp = null;
        try {
            String deviceModel = Build.MODEL;
            String manufacturer = Build.BRAND;
            String packageName = context.getPackageName();
            // Model and brand are joined with no separator.
            String deviceName = deviceModel + manufacturer;
            JSONObject verifyAppJson = new JSONObject();
            try {
                verifyAppJson.put("deviceModel", deviceModel);
                verifyAppJson.put("packageName", packageName);
                verifyAppJson.put("deviceName", deviceName);
                verifyAppJson.put("timestamp", System.currentTimeMillis());
                if (DeviceIDHelper.getDeviceId(context) != null) {
                    verifyAppJson.put("deviceId", DeviceIDHelper.getDeviceId(context));
                }
            } catch (JSONException e) {
                // The JSON error is swallowed, so the fields put before it are still encrypted
                // below.
                ApiHelper helper = SsoLoginManager.sessionHelper;
            }
            byte[] plain = verifyAppJson.toString().getBytes();
            verifyApp = CryptoUtil.encryptWithStoredKey(plain);
        } catch (Exception e) {
            // Any failure while building or encrypting leaves verifyApp null, and
            // appendQueryParams then leaves verify_app out of the URL.
            ApiHelper helper = SsoLoginManager.sessionHelper;
        }
        params.put("verify_app", verifyApp);
        if (AuthConfig.DEFAULT.isSandbox) {
            params.put("is_android", "true");
        }
        if (customParams != null && !customParams.isEmpty()) {
            params.putAll(customParams);
        }
        if (baseUrl == null) {
            return appendQueryParams(Uri.parse(AuthConfig.DEFAULT.baseUrl + "/oauth/v2/mobile/auth"), params).toString();
        }
        return appendQueryParams(Uri.parse(baseUrl + "/oauth/v2/mobile/auth"), params).toString();
    }

    /**
     * Finds name in mics_dc_list and returns the entry at the same position in
     * mics_dc_base_url_list, so both arrays must keep the same order. dcIndex starts at -1 and is
     * raised before each comparison, so a match on the first entry gives 0. With no match the loop
     * runs out and the last base URL is returned.
     */
    public static String getBaseUrlForDc(Context context, String name) {
        String[] dcArray = context.getResources().getStringArray(R.array.mics_dc_list);
        int dcIndex = -1;
        for (String item : dcArray) {
            dcIndex++;
            if (name.equals(item)) {
                break;
            }
        }
        return context.getResources().getStringArray(R.array.mics_dc_base_url_list)[dcIndex];
    }

    /**
     * China is chosen first, from the register request's data center. A localzoho accounts URL
     * comes next, and the default entry otherwise. The chosen base is resolved for the user
     * through buildServerUrl, and then customParams are appended, so customParams must be
     * non-null.
     */
    public static String buildAccountsUrl(Context context, UserProfile user, HashMap customParams) {
        String base = getBaseUrlForDc(context, "default");
        if (AuthConfig.DEFAULT.registerRequest.dataCenter == DataCenter.CHINA) {
            base = getBaseUrlForDc(context, "china");
        } else if (user.accountsBaseUrl.contains("localzoho")) {
            base = getBaseUrlForDc(context, "local");
        }
        Uri parsed = Uri.parse(base);
        return appendQueryParams(Uri.parse(DeviceStore.getInstance(context).buildServerUrl(user, parsed.toString())), customParams).toString();
    }

    /**
     * Index 0 is the default, 1 the local and 2 the China profile URL. The checks are plain
     * substring tests in this order, so any accounts URL that contains cn anywhere, but not
     * localzoho, gets index 2.
     */
    public static String getProfileUrl(Context context, UserProfile user) {
        String[] urls = context.getResources().getStringArray(R.array.profile_url_list);
        String accountsBase = user.accountsBaseUrl;
        if (accountsBase.contains("localzoho")) {
            return urls[1];
        }
        if (accountsBase.contains("cn")) {
            return urls[2];
        }
        return urls[0];
    }

    /**
     * forIdp is unboxed, so it must not be null. serviceurl is a full authorize URL from
     * buildAuthUrl with forcelogout=true added. The returned page is the stored IdP login URL,
     * else the configured register URL, else a register URL built on the register data center.
     */
    public static String getLoginUrl(Context context, Boolean forIdp) {
        HashMap params = new HashMap();
        params.put("IAM_CID", AuthConfig.DEFAULT.clientId);
        HashMap extra = null;
        if (AccountsHelper.isOneAuthApp(context)) {
            extra = ToastUtil.singleEntryMap("is_new_app", "true");
        }
        params.put("serviceurl", buildAuthUrl(context, AuthConfig.DEFAULT.scopes, extra, null) + "&forcelogout=true");
        if (AuthConfig.DEFAULT.isSandbox) {
            params.put("is_android", "true");
        }
        if (forIdp.booleanValue()) {
            // Reads idp_login_url from the iamlib.properties preferences, opened in private mode
            // (0).
            Uri parsed = Uri.parse(context.getSharedPreferences("iamlib.properties", 0).getString("idp_login_url", null));
            return appendQueryParams(parsed, params).toString();
        }
        String url = AuthConfig.DEFAULT.registerRequest.url;
        if (url != null && !url.isEmpty()) {
            Uri parsed2 = Uri.parse(AuthConfig.DEFAULT.registerRequest.url);
            return appendQueryParams(parsed2, params).toString();
        }
        // Only this fallback adds servicename and builds on the register data center's URL.
        params.put("servicename", "aaaserver");
        String builtUrl = appendQueryParams(Uri.parse(AuthConfig.DEFAULT.registerRequest.dataCenter.url + "/register"), params).toString();
        RegisterUrl registerUrl = null;
        // Looks for the GLOBAL entry among registerConfigs by country code and overwrites its url
        // in place; if there is none, a new GLOBAL RegisterUrl is made.
        for (Object configEntry : AuthConfig.DEFAULT.registerConfigs) {
            RegisterUrl candidate = (RegisterUrl) configEntry;
            if (DataCenter.GLOBAL.countryCode.equals(candidate.dataCenter.countryCode)) {
                candidate.url = builtUrl;
                registerUrl = candidate;
                break;
            }
        }
        if (registerUrl == null) {
            registerUrl = new RegisterUrl(DataCenter.GLOBAL, builtUrl, null);
        }
        String result = registerUrl.url;
        String dataCenterUrl = registerUrl.dataCenter.url;
        // Side effect: the shared config now points baseUrl at the chosen data center's trimmed
        // URL, and registerRequest at this entry. Later buildAuthUrl calls with a null base, and
        // buildAccountsUrl, read these values.
        AuthConfig.DEFAULT.baseUrl = dataCenterUrl.trim();
        AuthConfig.DEFAULT.registerRequest = registerUrl;
        return result;
    }
}
