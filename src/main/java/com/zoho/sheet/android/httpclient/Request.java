/*
 * Contract for a one-shot HTTP request: callers register optional listeners by integer code
 * through setListener, then send it, and may cancel or retry it. The nested interfaces are the
 * listener types that those codes expect.
 */
package com.zoho.sheet.android.httpclient;

import okhttp3.Response;

import org.json.JSONException;

public interface Request {

    enum MethodType {
        POST,
        GET
    }

    void send();

    Request skipCache();

    void sendUnAuthenticatedRequest();

    <T> void setListener(int code, T listener);

    void cancel();

    interface OnBeforeSendListener {
        void onBeforeSend();
    }

    interface OnProcessListener {
        void onProcess() ;
    }

    interface OnCompleteListener {
        /**
         * The implementation catches this exception and only logs it on the async path; on the
         * sync path it reaches the exception callback.
         */
        void onComplete(String response) throws JSONException;
    }

    interface OnAfterCompleteListener {
        void onAfterComplete();
    }

    interface OnErrorListener {
        void onError(String error);
    }

    interface OnDisconnectListener {
        void onDisconnect();
    }

    interface OnServerErrorListener {
        void onServerError(String error);
    }

    interface OnTimeoutListener {
        void onTimeout();
    }

    interface OnCompleteRawResponseListener {
        void onResponse(Response response);
    }

    interface ExceptionCallback {
        void onException(Exception e);
    }

    interface ErrorMessageListener {
        public void onErrorMessageReceived(String message);
    }

    void retry();
}
