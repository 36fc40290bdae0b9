/*
 * Caches OkHttp clients: one default client, plus one per package name, built on first request.
 * Each client is built with 50-second connect, read and write timeouts, its own SimpleCookieJar
 * and a UserAgentInterceptor. Both getters are synchronized on the class, so concurrent first
 * calls create a single client per key.
 */
package com.zoho.sheet.android.httpclient;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkClient {

    private static OkHttpClient default_client;
    private static ConcurrentHashMap<String,OkHttpClient> clientMap = new ConcurrentHashMap<>();

    /**
     * Instances exist only to assign the static default client; the created object is discarded.
     */
    private NetworkClient(Context context){
        default_client = createOkhttpClient(context);
    }

    public static synchronized OkHttpClient getOkHttpClient(Context context,String packageName){
        // A null or empty package name falls back to the shared default client.
        if(TextUtils.isEmpty(packageName)){
            if(default_client == null)
                new NetworkClient(context);
            return default_client;
        }
        OkHttpClient client = clientMap.get(packageName);
        if(client == null){
            client = createOkhttpClient(context);
            clientMap.put(packageName,client);
            return client;
        } else {
            return client;
        }
    }

    public static synchronized OkHttpClient getDefaultHttpClient(Context context){

        if(default_client == null){
            new NetworkClient(context);
        }

        return default_client;
    }

    public static void removeOkhttpClient(String key){
        // The next getOkHttpClient call for this key builds a fresh client with an empty cookie
        // jar.
        clientMap.remove(key);
    }


    /**
     * To clear the cookies of the client stored under the given key
     */
    public static void clearCookies(String key) {
        // Only clients in the map are reached; the default client is not stored there, so its
        // cookies are untouched.
        OkHttpClient client = clientMap.get(key);
        if (client != null) {
            if (client.cookieJar() instanceof SimpleCookieJar)
                ((SimpleCookieJar) (client.cookieJar())).clearCookies();
        }
    }

    /**
     * @return creates OkHttpClient
     */
    public static OkHttpClient createOkhttpClient(Context context) {

        // Every call returns a new client with its own cookie jar, so cookies are not shared
        // between cached clients.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(50000, TimeUnit.MILLISECONDS);

        builder.readTimeout(50000, TimeUnit.MILLISECONDS);

        builder.cookieJar(new SimpleCookieJar());

        builder.writeTimeout(50000, TimeUnit.MILLISECONDS);

        builder.addNetworkInterceptor(new UserAgentInterceptor(context));

        return builder.build();
    }
}
