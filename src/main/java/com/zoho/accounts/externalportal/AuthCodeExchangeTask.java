/*
 * Exchanges an authorization code for tokens on a background thread. run builds the form-style
 * parameters, sends them to the portal's token URL, and wraps whatever comes back in a
 * ResponseCallbackTask posted through the handler. The executor is only passed along to that task,
 * not used here.
 */
package com.zoho.accounts.externalportal;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

public final class AuthCodeExchangeTask implements Runnable {

    public final IAMClientSDK sdk;
    public final String domain;
    public final String clientId;
    public final String expectedState;
    public final String code;
    public final String clientSecret;
    public final Handler handler;
    public final ExecutorService executor;

    public AuthCodeExchangeTask(IAMClientSDK sdk, String clientId,
                                String expectedState, String clientSecret, String code,
                                String domain, Handler handler, ExecutorService executor) {
        this.sdk = sdk;
        this.clientId = clientId;
        this.expectedState = expectedState;
        this.clientSecret = clientSecret;
        this.code = code;
        this.domain = domain;
        this.handler = handler;
        this.executor = executor;
    }

    @Override
    public final void run() {
        // Values are appended unencoded; sendRequest later URL-encodes each value through
        // Util.buildQuery, so a code of 'a b' goes out as 'a+b'.
        StringBuilder query = new StringBuilder("client_id=");
        query.append(clientId);
        query.append("&redirect_uri=");
        query.append(expectedState);
        query.append("&client_secret=");
        query.append(clientSecret);
        query.append("&code=");
        query.append(code);
        String queryString = query.append("&grant_type=authorization_code").toString();
        // sendRequest returns null on any failure, so the callback task can receive a null
        // response.
        NetworkingUtil.Response response = NetworkingUtil.sendRequest(
                URLUtil.getTokenUrl(sdk.context, domain), queryString, null, true);

        // Mode 1 is used here; NativeTokenTask passes 0 for its token response.
        ResponseCallbackTask resCallbackTask = new ResponseCallbackTask(sdk, response, executor, 1);
        handler.post(resCallbackTask);
    }

}
