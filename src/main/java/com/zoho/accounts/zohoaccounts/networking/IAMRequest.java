/*
 * Base Volley request for the IAM networking code. It builds the URL, merges headers and params,
 * optionally sends a Base64-encoded raw body, and wraps each network reply as an IAMResponse.
 * Volley calls parseNetworkResponse, then deliverResponse, which logs the reply and forwards it to
 * the subclass's deliverIAMResponse. Each request gets a single attempt with a 60-second timeout.
 */
package com.zoho.accounts.zohoaccounts.networking;

import android.net.Uri;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl;
import com.zoho.accounts.zohoaccounts.Log;

import java.util.HashMap;
import java.util.Map;

abstract class IAMRequest extends Request<IAMResponse> {
    /**
     * Extra headers laid over Volley's defaults in getHeaders; may be null.
     */
    private final Map headers;
    /**
     * Request parameters: appended to the URL for GET, and also returned from getParams for every
     * method.
     */
    private final Map params;
    /**
     * Raw payload; when non-null it replaces Volley's params-based body and is sent
     * Base64-encoded.
     */
    private byte[] body;

    @Override
    protected void deliverResponse(IAMResponse response) {
        // A null response becomes an error carrying the invalid_json_response code name, so the
        // caller is told through the ErrorListener instead of the success path.
        if (response != null) {
            Log.networkLog("RESPONSE "+response.getStringResponse());
            Log.networkLog("RESPONSE HEADER:\n"+response.getHeader());
            deliverIAMResponse(response);
        } else {
            deliverError(new VolleyError(IAMErrorCodes.invalid_json_response.name()));
        }
    }

    /**
     * Static because it runs inside the super constructor call, before any field is set. Only a
     * GET with a non-empty map gets the params added to the query string; POST, PUT and DELETE
     * keep the URL as given.
     */
    private static String buildUrl(int method, String url, Map params) {
        Uri uri = Uri.parse(url);
        if (method == Method.GET && params != null && !params.isEmpty()) {
            uri = IAMOAuth2SDKImpl.Companion.appendParamMap(uri, params);
        }
        Log.networkLog(getMethodAsString(method)+" - "+uri.toString());
        return uri.toString();
    }

    private static String getMethodAsString(int method) {
        switch (method) {
            case Method.GET: return "GET";
            case Method.POST: return "POST";
            case Method.PUT: return "PUT";
            case Method.DELETE: return "DELETE";
            // Unknown method codes are logged as the marker followed by the number, e.g. "???? 9".
            default: return "???? "+method;
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Starts from the map super.getHeaders() returns and puts params on top, so a key present
        // in both keeps the params value.
        HashMap<String, String> combinedParams = new HashMap<String, String>(super.getHeaders());
        if(params != null && !params.isEmpty()){
            Log.networkLog("PARAMS:\n"+params);
            combinedParams.putAll(params);
        }

        return combinedParams;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> combinedHeaders = new HashMap<String, String>(super.getHeaders());
        if(headers != null && !headers.isEmpty()){
            // Custom headers override defaults of the same name; the log line appears only when
            // custom headers exist.
            combinedHeaders.putAll(headers);
            Log.networkLog("REQUEST HEADERS:\n"+combinedHeaders);
        }
        return combinedHeaders;
    }

    IAMRequest(int method, String url, Map params, Map headers, byte[] body, Response.ErrorListener errorListener) {
        super(method, buildUrl(method, url, params), errorListener);
        this.headers = headers;
        this.params = params;
        this.body = body;
        // Set in the constructor so every request of any subclass carries these policies before it
        // is queued.
        setPolicies();
    }

    private void setPolicies() {
        // 60000 ms timeout, 0 retries and backoff multiplier 1.0: one attempt that fails after 60
        // seconds without a reply.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 0, 1.0f);
        setRetryPolicy(retryPolicy);
        // Server errors such as HTTP 5xx are not retried either.
        setShouldRetryServerErrors(false);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if(body != null) {
            // NO_WRAP leaves out line breaks; every 3 input bytes become 4 ASCII characters, so a
            // 6-byte body is sent as 8 bytes.
            byte[] modifiedBody = Base64.encode(body, Base64.NO_WRAP);
            Log.networkLog(new String(modifiedBody));
            return modifiedBody;
        }
        // Without a raw body, Volley's default builds the body from getParams.
        return super.getBody();
    }

    /**
     * Subclasses decide where a non-null response goes once deliverResponse has logged it.
     */
    abstract void deliverIAMResponse(IAMResponse response);

    @Override
    protected Response<IAMResponse> parseNetworkResponse(NetworkResponse response) {
        // Wraps the raw bytes and headers with no check, so every response reaching here is
        // reported as a success; getCacheEntry passes the request's cache entry along.
        return Response.success(new IAMResponse(response.data, response.headers), getCacheEntry());
    }

    @Override
    public void deliverError(VolleyError error) {
        // Delegates unchanged to Volley, which notifies the ErrorListener.
        super.deliverError(error);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }
}
