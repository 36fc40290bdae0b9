/*
 * Builds the SDK's OkHttp client builder with two-minute timeouts and a disk cache when a cache
 * directory exists. It adds a BASIC-level logger first, then the header interceptor, which is
 * given this same builder and logger.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ZohoNetworkProvider {

    public static OkHttpClient.Builder getClientBuilder(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogAdapter());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        Cache cache = null;
        // With no cache directory, the cache stays null and the client is built without a disk
        // cache.
        if(ZohoDeskAPIImpl.getNetworkCacheDir() != null){
            // 5 * 1024 * 1024 = 5,242,880 bytes.
            int NetWorkCacheSize = 5 * 1024 * 1024;
            cache = new Cache(ZohoDeskAPIImpl.getNetworkCacheDir(),NetWorkCacheSize);
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .cache(cache);
        clientBuilder.addInterceptor(loggingInterceptor);
        // The logger is already on this builder, so the interceptor's contains check finds it and
        // adds no duplicate.
        HeaderParamsInterceptor authInterceptor = new HeaderParamsInterceptor(clientBuilder,loggingInterceptor);
        clientBuilder.addInterceptor(authInterceptor);
        return clientBuilder;
    }
}
