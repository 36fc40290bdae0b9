/*
 * Concrete IAMRequest that hands each delivered IAMResponse to a SuccessListener, while failures
 * reach the Volley ErrorListener passed to the base class.
 */
package com.zoho.accounts.zohoaccounts.networking;

import com.android.volley.Response;

import java.util.Map;

public class IAMAsyncRequest extends IAMRequest {
    private SuccessListener successListener;

    IAMAsyncRequest(int method, String url, Map params, Map headers, Response.ErrorListener errorListener, SuccessListener successListener) {
        // Passes a null body, so getBody falls back to Volley's encoding of getParams.
        this(method, url, params, headers, null, errorListener, successListener);
    }

    IAMAsyncRequest(int method, String url, Map params, Map headers, byte[] body, Response.ErrorListener errorListener, SuccessListener successListener) {
        super(method, url, params, headers, body, errorListener);
        this.successListener = successListener;
    }

    @Override
    void deliverIAMResponse(IAMResponse response) {
        // With no listener the response is dropped without any notice.
        if (successListener != null) {
            successListener.onSuccess(response);
        }
    }
}
