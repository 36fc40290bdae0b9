/*
 * Passes each OkHttp logging line on to ZohoDeskPortalSDK.Logger.checkAndLogMessage.
 */
package com.zoho.desk.asap.api;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogAdapter implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(message);
    }
}
