/*
 * Sends one GET or POST request through an OkHttp client chosen per document, and reports the
 * outcome through optional listeners registered by integer code. When an IAM user is signed in,
 * send() fetches a token and builds the request with an Authorization header inside the token
 * callback; otherwise sendUnAuthenticatedRequest() builds it without one. Both paths run
 * sendAsync() or sendSync(), which fire onBeforeSend and onProcess before dispatching. A 200 goes
 * to the completion listeners and anything else to handleError. handleError re-sends on 999 and
 * 408 using a shared counter, and after repeated 999s clears cookies once and may broadcast a
 * reopen request.
 */
package com.zoho.sheet.android.httpclient;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpRequest implements Request {

    public static final String TAG = "OkHttpRequest";
    private MethodType method;
    private OkHttpClient client;
    private String urlstring;
    private boolean async;
    /**
     * Shared by every instance and read in the constructor to pick the client, so setContext must
     * run before any OkHttpRequest is created. It is also used for the IAM calls, for cookie
     * clearing and for the reopen broadcast.
     */
    private static Context context;
    private OnBeforeSendListener onBeforeSendListener;
    private OnProcessListener onProcessListener;
    private OnCompleteListener onCompleteListener;
    private OnAfterCompleteListener onAfterCompleteListener;
    private OnErrorListener onErrorListener;
    private OnDisconnectListener onDisconnectListener;
    private OnServerErrorListener onServerErrorListener;
    private OnCompleteRawResponseListener onCompleteRawResponseListener;
    private OnTimeoutListener onTimeoutListener;
    /**
     * Retries allowed per round for 999 and 408 responses; with 3, one request can be sent up to
     * four times before the final error is reported.
     */
    private int max_retry = 3;
    /**
     * Counts the retries started by handleError for both 999 and 408, so the two statuses share
     * one budget; retry() resets it to 0.
     */
    private int requestCounter = 0;
    /**
     * Holds the latest OkHttp call so cancel() can stop it; each build replaces it, so cancel only
     * reaches the most recent attempt.
     */
    private Call call;
    private ExceptionCallback exceptionCallback;
    private ErrorMessageListener errorMessageListener;
    /**
     * Starts as true, so both build paths attach a no-cache CacheControl unless something sets it
     * to false.
     */
    boolean skipCache = true;

    /**
     * Headers added to every built request. The map lives across sends, and because the token is
     * stored under the same Authorization key each time, a rebuild replaces the header rather than
     * adding a second one.
     */
    private HashMap<String, String> headermap = new HashMap<>();
    private FormBody formBody;
    /**
     * Last built request; the retry code creates new calls from it, and send() also rebuilds it.
     */
    private okhttp3.Request builtRequest;
    /**
     * Query parameters for GET and form fields for POST; the rid, docId and proxyURL keys also
     * steer client selection and 999 handling. May be null.
     */
    Map<String, String> params;

    /**
     * Picks the OkHttp client keyed by document: the doc query parameter when the URL contains
     * ?doc=, else the rid parameter, else docId, else the key null. Nothing is sent until send()
     * is called.
     */
    public OkHttpRequest(MethodType method, String urlstring, boolean async, Map<String, String> params) {
        this.method = method;
        this.urlstring = urlstring;
        this.async = async;

        if (urlstring.contains("?doc=")) {
            // The URL is merged with params first so the doc value can be read back as a parsed
            // query parameter; for example a URL ending in ?doc=abc gives the key abc.
            HttpUrl httpUrl = Util.getHttpUrl(urlstring, params);
            client = NetworkClient.getOkHttpClient(context, httpUrl.queryParameter("doc"));

        } else if (params != null) {
            if (params.containsKey("rid")) {
                client = NetworkClient.getOkHttpClient(context, params.get("rid"));
            } else if (params.containsKey("docId")) {
                client = NetworkClient.getOkHttpClient(context, params.get("docId"));
            }
        }

        // Covers params that have neither rid nor docId, a null params map, and any lookup above
        // that produced no client.
        if (client == null) {
            client = NetworkClient.getOkHttpClient(context, null);
        }

        this.params = params;
    }

    public static void setContext(Context context) {
        OkHttpRequest.context = context;
    }

    /**
     * Runs again on each retry, so every attempt fetches a fresh token and rebuilds the request
     * from urlstring and params.
     */
    private void buildRequest() {
        /*
         * If the user is signed in, requests a token from the IAM sdk.
         * On token fetch completion, creates the OkHttp request and initiates the call.
         * Otherwise sends the request without authentication.
         * **/
        if (IAMOAuth2SDK.getInstance(context).isUserSignedIn()) {
            // getToken finishes through this callback, so the request is built and sent only when
            // onTokenFetchComplete runs. A failed fetch goes only to exceptionCallback; no error
            // listener fires and nothing is sent.
            IAMOAuth2SDK.getInstance(context).getToken(new SimpleTokenFetchCallback() {
                @Override
                public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                    super.onTokenFetchFailed(iamErrorCodes);
                    if (exceptionCallback != null) {
                        exceptionCallback.onException(new Exception(iamErrorCodes.getDescription()));
                    }
                }

                @Override
                public void onTokenFetchComplete(IAMToken iamToken) {
                    super.onTokenFetchComplete(iamToken);
                    String accessToken = super.getToken();

                    // For GET the params are encoded into the URL by Util.getHttpUrl. For POST
                    // they become a form body, and urlstring is used unchanged as the URL.
                    if (OkHttpRequest.this.method == MethodType.GET) {
                        HttpUrl httpUrl = Util.getHttpUrl(urlstring, params);
                        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                        if (skipCache) {
                            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                            cacheBuilder.noCache();
                            builder.cacheControl(cacheBuilder.build());
                        }
                        builder.url(httpUrl);
                        headermap.put("Authorization", "Zoho-oauthtoken ".concat(accessToken));
                        for (String header : headermap.keySet()) {
                            builder.addHeader(header, headermap.get(header));
                        }
                        builtRequest = builder.build();


                    } else if (OkHttpRequest.this.method == MethodType.POST) {

                        formBody = Util.getFormBody(params);
                        headermap.put("Authorization", "Zoho-oauthtoken ".concat(accessToken));

                        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                        builder.post(formBody);
                        builder.url(urlstring);

                        for (String header : headermap.keySet()) {
                            builder.addHeader(header, headermap.get(header));
                        }
                        if (skipCache) {
                            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                            cacheBuilder.noCache();
                            builder.cacheControl(cacheBuilder.build());
                        }
                        builtRequest = builder.build();
                    }
                    call = client.newCall(builtRequest);
                    if (client == null) {
                        log("Cannot Send request. Client is empty. You must set a client before sending.");
                        return;
                    }
                    // Exceptions thrown while sending, such as a failing synchronous execute or a
                    // listener error in sendSync, go to exceptionCallback when it is set and are
                    // dropped otherwise.
                    try {
                        if (async) {
                            sendAsync();
                        } else {
                            sendSync();
                        }
                    } catch (Exception e) {
                        if (exceptionCallback != null)
                            exceptionCallback.onException(e);
                    }
                }


            });
        } else {
            // Without a signed-in user no token is fetched, and the request is built and
            // dispatched at once on the calling thread.
            sendUnAuthenticatedRequest();
        }
    }

    @Override
    public <T> void setListener(int code, T listener) {
        // Codes: 0 before-send, 1 process, 2 complete, 3 after-complete, 4 disconnect, 5 server
        // error, 6 error, 7 raw response, 8 timeout, 9 exception, 10 error message. A listener of
        // the wrong type for its code throws ClassCastException, and codes outside 0 to 10 are
        // ignored. Register listeners before send(), because the send path reads them.
        switch (code) {
            case 0:
                this.onBeforeSendListener = (OnBeforeSendListener) listener;
                break;
            case 1:
                this.onProcessListener = (OnProcessListener) listener;
                break;
            case 2:
                this.onCompleteListener = (OnCompleteListener) listener;
                break;
            case 3:
                this.onAfterCompleteListener = (OnAfterCompleteListener) listener;
                break;
            case 4:
                this.onDisconnectListener = (OnDisconnectListener) listener;
                break;
            case 5:
                this.onServerErrorListener = (OnServerErrorListener) listener;
                break;
            case 6:
                this.onErrorListener = (OnErrorListener) listener;
                break;
            case 7:
                this.onCompleteRawResponseListener = (OnCompleteRawResponseListener) listener;
                break;
            case 8:
                this.onTimeoutListener = (OnTimeoutListener) listener;
                break;
            case 9:
                this.exceptionCallback = (ExceptionCallback) listener;
                break;
            case 10:
                this.errorMessageListener = (ErrorMessageListener) listener;

        }
    }

    @Override
    public void send() {
        // Entry point for the first send and for every retry started from handleError; it routes
        // to the authenticated or the unauthenticated build.
        buildRequest();
        return;
    }

    @Override
    public void sendUnAuthenticatedRequest() {
        // Uses the same building rules as the token path, but without the Authorization header or
        // any other entry of headermap.
        if (method == MethodType.GET) {
            HttpUrl httpUrl = Util.getHttpUrl(urlstring, params);
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            if (skipCache) {
                CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                cacheBuilder.noCache();
                builder.cacheControl(cacheBuilder.build());
            }

            builder.url(httpUrl);
            builtRequest = builder.build();


        } else if (method == MethodType.POST) {
            formBody = Util.getFormBody(params);
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            if (skipCache) {
                CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                cacheBuilder.noCache();
                builder.cacheControl(cacheBuilder.build());
            }
            builder.post(formBody);
            builder.url(urlstring);
            builtRequest = builder.build();
        }
        call = client.newCall(builtRequest);

        if (client == null) {
            log("Cannot Send request. Client is empty. You must set a client before sending.");
            return;
        }

        try {
            if (async) {
                sendAsync();
            } else {
                sendSync();
            }
        } catch (Exception e) {
            if (exceptionCallback != null)
                exceptionCallback.onException(e);
        }
    }

    @Override
    public void cancel() {
        if (call != null)
            call.cancel();
    }

    @Override
    public Request skipCache() {
        this.skipCache = true;
        return this;
    }

    private void log(String message) {
    }

    /**
     * Shared by every enqueue of this instance. OkHttp invokes it on a background dispatcher
     * thread, so all outcome listeners of the async path run off the main thread.
     */
    Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // Failures with no HTTP response, including timeouts, refused connections and
            // cancel(), report only the string Exception. They never reach handleError, so they
            // are never retried.
            log("Asynchronous callback failure");
            if (OkHttpRequest.this.onErrorListener != null) {
                OkHttpRequest.this.onErrorListener.onError("Exception");
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            int statusCode = response.code();
            // Only a status of exactly 200 counts as success; a 201 or 204 falls to handleError's
            // default and is reported as an unhandled error.
            if (statusCode == 200) {
                log("Triggering onCompleteRaw");
                // A raw listener takes precedence and suppresses onComplete and onAfterComplete.
                // The response is closed as soon as the raw listener returns, so it must read the
                // body synchronously.
                if (onCompleteRawResponseListener != null) {
                    onCompleteRawResponseListener.onResponse(response);
                } else {
                    if (onCompleteListener == null) {
                        log("OnComplete empty");
                    } else {
                        try {
                            // The body is read fully into a string on this thread. An exception
                            // from reading or from onComplete, such as JSONException, is only
                            // logged, and onAfterComplete still runs.
                            StringBuilder response_str = new StringBuilder(response.body().string());
                            onCompleteListener.onComplete(response_str.toString());
                            log("Triggering onComplete " + response_str.toString());
                        } catch (Exception e) {
                            Log.d(TAG, "onResponse: " + e.getMessage());
                        }

                        if (onAfterCompleteListener != null) {
                            onAfterCompleteListener.onAfterComplete();
                        }

                    }
                }
                response.close();
            } else if (!handleError(statusCode, response)) {
                response.body().close();
                if (onErrorListener != null) {
                    onErrorListener.onError(statusCode + " Error could not be handled by handleError <SendAsync>");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }

            }
            response.close();

        }
    };

    /**
     * The before-send and process listeners fire on the caller's thread before the call is
     * enqueued; the outcome arrives later through callback.
     */
    private void sendAsync() throws Exception {

        log("Triggering onBeforeSend");
        if (onBeforeSendListener == null) {
            log("onBeforeSend empty");
        } else {
            onBeforeSendListener.onBeforeSend();
        }

        log("Triggering OnProcess");
        if (onProcessListener == null) {
            log("OnProcess empty");
        } else {
            onProcessListener.onProcess();
        }

        call.enqueue(callback);
    }

    /**
     * Blocks the calling thread until the response arrives, so it cannot run on the Android main
     * thread. The outcome listeners fire on that same thread.
     */
    private void sendSync() throws Exception {
        log("Triggering onBeforeSend");
        if (onBeforeSendListener == null) {
            log("onBeforeSend empty");
        } else {
            onBeforeSendListener.onBeforeSend();
        }

        log("Triggering OnProcess");
        if (onProcessListener == null) {
            log("OnProcess empty");
        } else {
            onProcessListener.onProcess();
        }

        // An IOException from execute propagates to the caller's catch and reaches
        // exceptionCallback, not onErrorListener as it does on the async path.
        Response response = call.execute();
        int statusCode = response.code();
        if (statusCode == 200) {
            log("Triggering onComplete");
            if (onCompleteListener == null) {
                log("OnComplete empty");
            } else {
                // Unlike the async path, there is no raw-response listener here, and an exception
                // from onComplete propagates to the caller.
                onCompleteListener.onComplete(Util.getStringFromResponse(response));
                if (onAfterCompleteListener != null) {
                    onAfterCompleteListener.onAfterComplete();
                }
            }
        } else if (!handleError(statusCode, response)) {
            if (onErrorListener != null) {
                onErrorListener.onError(statusCode + " Could not handle error <Send Sync>");
            }

            if (errorMessageListener != null) {
                errorMessageListener.onErrorMessageReceived(response.message());
            }
        }
        response.close();
    }

    /**
     * Returns true when the status has a case here and the listeners were notified or a retry was
     * started; false leaves reporting to the caller. Retries call send() from inside this method,
     * so they begin before the current response is closed.
     */
    private boolean handleError(int statusCode, Response response) {

        HashMap<String, String> errorMap = new HashMap<String, String>();
        errorMap.put("STATUS_CODE", String.valueOf(statusCode));
        errorMap.put("URL", urlstring + params);

        switch (statusCode) {
            case 999:
                log("MAYDAY MAYDAY 999");
                // Each of the first three 999s re-sends and bumps the counter. With max_retry 3
                // the counter goes from 0 to 1, 2 and then 3, and the fourth 999 reaches the
                // recovery branch below.
                if (requestCounter < max_retry) {
                    call = client.newCall(builtRequest);
                    requestCounter++;
                    send();
                } else {
                    String docId = null;
                    // The first recovery step clears cookies, once per instance. The document key
                    // comes from rid, else docId, which matches the constructor's choice when the
                    // URL has no ?doc=.
                    if (!cookieCleared){
                        if (params != null) {
                            if (params.containsKey("rid")) {
                                docId = params.get("rid");
                            } else if (params.containsKey("docId")) {
                                docId = params.get("docId");
                            }
                        }
                        if (context != null) {
                            if (docId != null) {
                                // After clearing, the cached client for the document is dropped
                                // and fetched again, so this instance holds a new client before
                                // retry() re-sends.
                                CookieJar cookieJar = NetworkClient.getOkHttpClient(context, docId).cookieJar();
                                if (cookieJar instanceof SimpleCookieJar) {
                                    ((SimpleCookieJar) cookieJar).clearCookies();
                                    cookieCleared = true;
                                    NetworkClient.removeOkhttpClient(docId);
                                    client = NetworkClient.getOkHttpClient(context, docId );
                                }
                                // retry() resets requestCounter, which gives another three 999
                                // retries with the cleared cookies. Requests whose proxyURL is
                                // cookbook, in any case, are not retried. The error listeners
                                // below still fire either way.
                                if (params!=null && !"cookbook".equalsIgnoreCase(params.get("proxyURL"))){
                                    retry();
                                }

                            } else {
                                // With no document key, the default client's cookies are cleared
                                // instead, and the client is not replaced.
                                OkHttpClient okHttpClient = NetworkClient.getDefaultHttpClient(context);
                                if (okHttpClient!=null) {
                                    CookieJar cookieJar = okHttpClient.cookieJar();
                                    if (cookieJar instanceof SimpleCookieJar) {
                                        ((SimpleCookieJar) cookieJar).clearCookies();
                                        cookieCleared = true;
                                        if (params!=null && !"cookbook".equalsIgnoreCase(params.get("proxyURL"))){
                                            retry();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if (!maxFailureReached){
                        // Once cookies have been cleared, a later exhausted 999 run looks for a
                        // limiter marker in the URL and takes the last piece after splitting on it
                        // as the document id. For example, with a marker M, the URL aMdoc1 gives
                        // doc1. String.split treats the marker as a regular expression.
                        for(String hashURLLimiter : CustomCookieJar.HASH_URL_LIMITERS) {
                            if (urlstring.contains(hashURLLimiter)) {
                                String[] parts = urlstring.split(hashURLLimiter);
                                String documentId = parts[parts.length - 1];
                                // Only requests that carry proxyURL act here. cookbook sets
                                // maxFailureReached, so later failures report 9991 without
                                // broadcasting. Any other value broadcasts max_999_reopen_doc with
                                // the id under rid. Without proxyURL the loop goes on to the other
                                // markers and nothing is broadcast.
                                if (params != null && params.containsKey("proxyURL")){
                                    if (params.get("proxyURL").equalsIgnoreCase("cookbook")){
                                        maxFailureReached = true;
                                        break;
                                    }
                                    Intent reOpen = new Intent("max_999_reopen_doc");
                                    reOpen.putExtra("rid", documentId);
                                    if (context!=null){
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(reOpen);
                                    }
                                    break;
                                }
                            }

                        }

                    }
                    // 9991 signals that recovery is exhausted for a cookbook request; every other
                    // exhausted 999 reports 999.
                    if (onErrorListener != null) {
                        if (maxFailureReached) {
                            onErrorListener.onError("9991");
                        } else {
                            onErrorListener.onError("999");
                        }
                    }
                    if (errorMessageListener != null) {
                        errorMessageListener.onErrorMessageReceived(response.message());
                    }

                }
                break;
            // Status 0 is treated as a lost connection, so onDisconnect fires before the generic
            // error.
            case 0:
                log("Server down, Network connection lost");
                if (onDisconnectListener != null)
                    onDisconnectListener.onDisconnect();
                if (onErrorListener != null) {
                    onErrorListener.onError("0");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 400:
                log("Bad Request fetchAllSpreadsheets to server");
                if (onErrorListener != null) {
                    onErrorListener.onError("400");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 401:
                log("Error.operationNotPermissable");
                if (onErrorListener != null) {
                    onErrorListener.onError("401");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 402:
            case 403:
            case 404:
                log("Payment error, Forbidden or Not found");
                if (onErrorListener != null) {
                    onErrorListener.onError("402-404");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 405:
            case 406:
            case 407:
                log("Method not allowed, Not acceptable, Proxy Authentication " +
                        "Required");
                if (onErrorListener != null) {
                    onErrorListener.onError("405-407");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 408:
                log("Request Timeout");
                // Each 408 notifies onTimeout and re-sends, drawing on the same requestCounter as
                // 999, so earlier 999 retries shrink the timeout budget.
                if (requestCounter < max_retry) {
                    if (onTimeoutListener != null)
                        onTimeoutListener.onTimeout();
                    requestCounter++;
                    send();
                } else {
                    if (onErrorListener != null) {
                        onErrorListener.onError("408");
                    }
                    if (errorMessageListener != null) {
                        errorMessageListener.onErrorMessageReceived(response.message());
                    }
                }
                break;
            case 409:
            case 410:
                log("Conflict, Gone");
                if (onErrorListener != null) {
                    onErrorListener.onError("409, 410");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 411:
                log("Length Required");
                if (onErrorListener != null) {
                    onErrorListener.onError("411");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 412:
                log("Precondition failed");
                if (onErrorListener != null) {
                    onErrorListener.onError("412");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 413:
                log("request entity too large");
                if (onErrorListener != null) {
                    onErrorListener.onError("413");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            case 414:
            case 415:
            case 416:
            case 417:
                log("Request URI too long, Unsupported Media Type, Request Range " +
                        "not satisfiable, Expectation Failed");
                if (onErrorListener != null) {
                    onErrorListener.onError("414-417");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            // Each 5xx code listed here fires the server-error listener with one fixed
            // description, then onError with the range string.
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
                log("Internal Server Error, Not Implemented, Bad Gateway," +
                        " Service Unavailable, Gateway timeout, HTTP version not supported");
                if (onServerErrorListener != null)
                    onServerErrorListener.onServerError("Internal Server Error, Not " +
                            "Implemented, Bad Gateway, Service Unavailable, Gateway timeout, HTTP version not " +
                            "supported");
                if (onErrorListener != null) {
                    onErrorListener.onError("500-505");
                }
                if (errorMessageListener != null) {
                    errorMessageListener.onErrorMessageReceived(response.message());
                }
                break;
            // Statuses without a case, such as 201, 301 or 429, are left for the caller to report.
            default:
                return false;
        }
        return true;
    }
    /**
     * Per-instance recovery flags. Nothing in this class resets them, so cookies are cleared at
     * most once, and maxFailureReached stays set for the life of the instance.
     */
    boolean cookieCleared = false;
    boolean maxFailureReached = false;
    @Override
    public void retry() {
        requestCounter = 0;
        call = client.newCall(builtRequest);
        send();
    }


}
