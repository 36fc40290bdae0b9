/*
 * Trades an existing bearer token for a portal token through the native_mobile_token grant. The
 * client id, secret, redirect URI, scopes and service name are read from the SDK instance. The
 * result, or null, is wrapped in a ResponseCallbackTask in mode 0 and posted through the handler.
 */
package com.zoho.accounts.externalportal;

import android.content.Context;
import android.os.Handler;

import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class NativeTokenTask implements Runnable {

    public final IAMClientSDK sdk;
    public final String token;
    public final Handler handler;
    public final ExecutorService executor;


    public NativeTokenTask(IAMClientSDK sdk, String token, Handler handler, ExecutorService executor) {
        this.sdk = sdk;
        this.token = token;
        this.handler = handler;
        this.executor = executor;
    }

    @Override
    public final void run() {
        NetworkingUtil.Response response;
        try {
            HashMap<String, String> headers = new HashMap<>();
            // The given token travels only in the authorization header, not in the query.
            headers.put("authorization", "Bearer " + token);
            String query = "grant_type=native_mobile_token&client_id=" + sdk.clientId + "&redirect_uri="
                    + sdk.redirectUri + "&client_secret=" + sdk.clientSecret + "&scope=" + sdk.scopes
                    + "&servicename=" + sdk.iamDomain;
            Context context = sdk.context;
            String portalId = sdk.portalId;
            response = NetworkingUtil.sendRequest(IAMClientSDK.getInstance(context).accountsUrl + "/accounts/op/"
                    + portalId + "/oauth/v2/native/token", query, headers, true);
        } catch (Exception e) {
            e.getMessage();
            IAMTokenCallback tokenCallback = IAMClientSDK.tokenCallback;
            if (tokenCallback != null) {
                tokenCallback.onError(Util.toErrorCode(e.getMessage()));
            }
            response = null;
        }
        ResponseCallbackTask resCallbackTask = new ResponseCallbackTask(sdk, response, executor, 0);
        handler.post(resCallbackTask);
    }

}
