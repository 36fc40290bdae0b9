/*
 * Exchanges a portal user token or JWT for OAuth tokens through the accounts server's remote auth
 * endpoint. It then starts a user-info request that uses the new access token. run builds the
 * query from the SDK's scopes, client id and URL-encoded client secret, sends it with
 * NetworkingUtil.sendRequest, and parses the JSON body. On success, a TokenSaveTask holding the
 * tokens is passed as the IAMUserCallback of a UserInfoRequestTask, which runs on a new
 * single-thread executor and posts to the main looper. An error field or a failure goes to the
 * callback's onError as a mapped code.
 */
package com.zoho.accounts.externalportal;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.externalportal.IAMClientSDK.TokenSaveTask;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteAuthTask implements Runnable {
    public final IAMClientSDK sdk;
    public final String token;
    public final String portalId;
    public final boolean isJwt;
    public final IAMTokenCallback callback;

    public RemoteAuthTask(IAMClientSDK sdk, String token, String portalId, boolean isJwt, IAMTokenCallback callback) {
        this.sdk = sdk;
        this.token = token;
        this.portalId = portalId;
        this.isJwt = isJwt;
        this.callback = callback;
    }

    @Override
    public void run() {
        IAMTokenCallback callback = this.callback;
        IAMClientSDK instance = IAMClientSDK.getInstance(sdk.context);
        // The token goes under jwt_token when isJwt is set, otherwise under user_token, and is
        // appended as the last parameter without URL encoding.
        String userTokenString = isJwt ? "&jwt_token=" : "&user_token=";
        userTokenString = userTokenString + token;
        String parametersString = "/accounts/op/" +
                portalId +
                "/oauth/v2/mobile/remote/auth?scope=" +
                instance.scopes +
                "&client_id=" +
                IAMClientSDK.getClientId() +
                "&grant_type=client_mobile_sso&client_secret=" +
                Util.urlEncode(instance.clientSecret) +
                userTokenString;
        NetworkingUtil.Response response = NetworkingUtil.sendRequest(IAMClientSDK.getInstance(sdk.context).accountsUrl + parametersString, null, null, true);
        final JSONObject jsonObject;
        try {
            String body = response.body;
            jsonObject = new JSONObject(body);
            // Both tokens must be present; a body that has neither the tokens nor an error field
            // produces no callback at all.
            if (jsonObject.has("access_token") && jsonObject.has("refresh_token")) {
                String clientId = IAMClientSDK.getClientId();
                String clientSecret = Util.urlEncode(sdk.clientSecret);
                String tokenType = jsonObject.getString("token_type");
                final long expireIn = jsonObject.getLong("expires_in");
                // expires_in is added unchanged to the current epoch milliseconds, so 3600 read at
                // time T gives T + 3600.
                final Long dateInMiliSeconds = System.currentTimeMillis() + expireIn;
                String token = jsonObject.getString("access_token");
                String refreshToken = jsonObject.getString("refresh_token");
                // This local shadows the field, so the user-info URL uses the SDK's static portal
                // id, not the one this task sent the auth request for.
                String portalId = IAMClientSDK.getPortalId();
                TokenSaveTask tokenSaveTask = new TokenSaveTask(sdk,clientSecret, clientId, token, refreshToken, dateInMiliSeconds, tokenType, callback);
                String userInfoUrl = Uri.parse(IAMClientSDK.getInstance(sdk.context).accountsUrl +
                        "/accounts/op/" +
                        portalId +
                        "/oauth/v2/user/info"
                ).toString();

                if(token != null) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("authorization", "Zoho-oauthtoken " + token); //No I18N
                    // A new executor is made for each call and handed to the task along with the
                    // work, so the task carries the executor it runs on.
                    ExecutorService executors = Executors.newSingleThreadExecutor();
                    // The handler is bound to the main looper, so the result dispatch posted by
                    // UserInfoRequestTask runs on the UI thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    executors.execute(new UserInfoRequestTask(userInfoUrl, headers, handler, tokenSaveTask, executors));
                }
            } else if(jsonObject.has("error")) {
                String errorString = jsonObject.getString("error");
                callback.onError(Util.toErrorCode(errorString));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing token_type or expires_in, maps to general_error; any
            // other exception, including a null response, maps to NETWORK_ERROR.
            callback.onError(IAMErrorCodes.general_error);
        } catch (Exception e) {
            callback.onError(IAMErrorCodes.NETWORK_ERROR);
        }
    }
}
