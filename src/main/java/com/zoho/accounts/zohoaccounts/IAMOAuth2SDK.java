package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.accounts.zohoaccounts.mics.ButtonCallback;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.DataCenterUrl;
import unnamed.ServerType;

/**
 * The sign-in SDK's entry: configure it, sign a user in through the browser (with the account
 * chooser), get, refresh and enhance the user's token, sign out, and the user's data centre.
 */
public abstract class IAMOAuth2SDK {

    /**
     * Receives the outcome of a sign-out.
     */
    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    public static IAMOAuth2SDK getInstance(Context context) {
        return IAMOAuth2SDKImpl.getInstance(context);
    }

    /** The data centres the sign-in offers, each with its sign-up page; set by the app's provider. */
    public List<DataCenterUrl> countryOptions = Collections.emptyList();

    /** Whether countryOptions are the live data centres or one local accounts server. */
    public ServerType serverType = ServerType.LIVE;

    public void setCountryOptions(List<DataCenterUrl> options, ServerType type) {
        this.countryOptions = options;
        this.serverType = type;
    }

    /**
     * Configures the SDK from the app's resources c_id, iam_server_url and redir_url.
     */
    public abstract void init(String scopes, String appName, boolean isCNSetup);

    /**
     * As init(scopes, appName, isCNSetup), without an app name.
     */
    public void init(String scopes, boolean isCNSetup) {
        init(scopes, null, isCNSetup);
    }

    public abstract void init(String clientId, String appName, String accountsBaseUrl, String redirectUrl, String scopes, boolean isCNSetup);

    public abstract String getInitialScopes();

    public abstract void presentAccountChooser(Activity activity, IAMTokenCallback callback);

    public abstract void presentLoginScreen(Context context, IAMTokenCallback callback, Map<String, String> params);

    public abstract void presentWeChatLogin(Context context, String weChatAppId, IAMTokenCallback callback);

    public abstract void handleRedirection(Activity activity);

    public abstract UserData getCurrentUser();

    public abstract void setCurrentUser(UserData user);

    public abstract void setCurrentUser(String zuid);

    public abstract boolean isUserSignedIn();

    /**
     * Blocks; call it off the main thread.
     */
    public abstract IAMToken getToken(UserData user);

    public abstract void getToken(UserData user, IAMTokenCallback callback);

    public abstract IAMToken getTokenFromBG(UserData user);

    /**
     * The current user's token, to the callback.
     */
    public void getToken(IAMTokenCallback callback) {
        getToken(getCurrentUser(), callback);
    }

    public abstract boolean isValidToken(IAMToken token);

    /**
     * Reports a token the user could not be given (its status says why) to the callback.
     */
    public abstract void handleInvalidToken(UserData user, IAMToken token, IAMTokenCallback callback);

    public abstract void enhanceToken(String fcmToken, UserData user, EnhanceTokenCallback callback);

    public abstract void getOAuthTokenForAuthToken(String appName, String authToken, String accountsBaseURL, IAMTokenCallback callback);

    public abstract void logoutAndRemoveCurrentUser(OnLogoutListener listener);

    public abstract String transformURL(String url);

    public abstract String transformURL(JSONArray locationMeta, String location, String defaultURL);

    public abstract void setLocationMeta(JSONArray locationMeta);

    public abstract UserData fetchUserInfo(String accessToken, String location, String accountsBaseURL) throws Exception;

    public abstract void addUser(UserData user);

    public abstract void addAccessToken(String zuid, String scopes, String accessToken, long expiry);

    public abstract void setRefreshToken(String zuid, String refreshToken, String scopes);

    public abstract void setClientSecret(String zuid, String clientSecret);

    public abstract void refreshSSOUserDB();

    public abstract String setAndGetStateForRedirection(Context context, int requestCode);

    public abstract void initializeMicsNotification(AppCompatActivity activity, String language, UserData user, WebView view, ButtonCallback buttonCallback, IAMTokenCallback callback);
}
