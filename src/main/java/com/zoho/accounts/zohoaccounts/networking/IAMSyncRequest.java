/*
 * A request variant that completes a Volley RequestFuture, so a caller can block on future.get()
 * for the IAMResponse.
 */
package com.zoho.accounts.zohoaccounts.networking;

import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

public class IAMSyncRequest extends IAMRequest {

    private RequestFuture<IAMResponse> future = null;

    IAMSyncRequest(int method, String url, Map<String, String> params, Map<String, String> headers, byte[] body, RequestFuture<IAMResponse> future) {
        super(method, url, params, headers, body, future);
        this.future = future;
    }

    /**
     * Delegates with a null body.
     */
    IAMSyncRequest(int method, String url, Map<String, String> params, Map<String, String> headers, RequestFuture<IAMResponse> future) {
        this(method, url, params, headers, null, future);
    }

    @Override
    void deliverIAMResponse(IAMResponse response) {
        // With a null future, the response is dropped silently.
        if (future != null) {
            future.onResponse(response);
        }
    }
}
