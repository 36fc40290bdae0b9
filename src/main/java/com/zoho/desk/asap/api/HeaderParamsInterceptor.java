/*
 * Copies each outgoing request into a builder, lets APIProviderUtil.getHeaderParams add its header
 * parameters, and sends the rebuilt request on. While SDK logs are enabled, it also makes sure the
 * shared client builder holds the logging interceptor. The builder and logger come from the caller
 * and are shared with it.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.util.APIProviderUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HeaderParamsInterceptor implements Interceptor {
    public final OkHttpClient.Builder clientBuilder;
    public final HttpLoggingInterceptor logInterceptor;

    public HeaderParamsInterceptor(OkHttpClient.Builder clientBuilder,HttpLoggingInterceptor logInterceptor){
        this.clientBuilder = clientBuilder;
        this.logInterceptor = logInterceptor;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder reqBuilder = request.newBuilder();
        // An IllegalArgumentException from getHeaderParams is ignored, so the request still
        // proceeds with whatever the builder holds at that point.
        try {
            APIProviderUtil.getHeaderParams(reqBuilder);
        }catch (IllegalArgumentException e){
        }
        if(ZohoDeskPortalSDK.Logger.isLogsEnabled()) {
            // Changes the builder, not the client that is already running, so it affects only
            // clients built later. The interceptor is added to the builder only once.
            synchronized (clientBuilder) {
                if (!clientBuilder.interceptors().contains(logInterceptor)) {
                    clientBuilder.addInterceptor(logInterceptor);
                }
            }
        }
        Request newRequest = reqBuilder.build();
        return chain.proceed(newRequest);
    }
}
