/*
 * Provides two HTTP paths. Static sendRequest uses HttpURLConnection and returns the raw body and
 * headers, or null. postForm uses a lazily built OkHttp singleton to post form fields and parses
 * the reply as JSON into an IAMNetworkResponse. postForm reads the client field, so it must be
 * called on the object from getInstance, since a plain new NetworkingUtil has a null client.
 */
package com.zoho.accounts.externalportal;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

class NetworkingUtil {

    public static NetworkingUtil instance;
    public OkHttpClient client;

    /**
     * Returns null when the connection fails, when any exception occurs, or when no stream is
     * available, so callers must check for null.
     */
    public static Response sendRequest(String url, String query, HashMap<String, String> headers, boolean isPost) {
        HttpURLConnection conn = null;
        try {
            // The query always goes into the URL, even for POST. buildQuery first encodes each
            // value and leaves a trailing '&', so 'a=1&b=x y' becomes url?a=1&b=x+y&.
            if(query!=null) {
                url = url + "?" + Util.buildQuery(query);
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            if(isPost) {
                conn.setRequestMethod("POST");
            }
            if(headers != null && !headers.isEmpty()) {
                Set<Map.Entry<String, String>> entries = headers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            conn.connect();

            InputStream is = null;
            // Any status other than 200 reads the error stream, so error bodies come back as
            // ordinary responses; getErrorStream can be null, which leads to the null return.
            if(conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                is = conn.getErrorStream();
            }else {
                is  = conn.getInputStream();
            }
            if(is!=null) {
                StringBuilder content = new StringBuilder();
                InputStreamReader streamReader = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                String line = bufferedReader.readLine();
                // Lines are joined without line breaks, so a body with lines 'a' and 'b' comes
                // back as 'ab'.
                while (line != null) {
                    content.append(line);
                    line = bufferedReader.readLine();
                }
                bufferedReader.close();
                is.close();
                String json = content.toString();
                Map<String, List<String>> responseHeaders = conn.getHeaderFields();
                Response response = new Response();
                response.body = json;
                response.headers = responseHeaders;
                return response;
            }
        } catch (Exception e) {
            // Any failure yields a null response
        } finally {
            // Runs on success and failure alike, releasing the connection after the body is read.
            if (conn != null) conn.disconnect();
        }

        return null;
    }


    /**
     * Synchronized so that concurrent first calls build only one client; the client follows plain
     * redirects and redirects between HTTP and HTTPS.
     */
    public static synchronized NetworkingUtil getInstance() {
        if( instance == null) {
            NetworkingUtil util = new NetworkingUtil();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.followRedirects(true);
            clientBuilder.followSslRedirects(true);
            util.client = clientBuilder.build();
            instance = util;
        }
        return instance;
    }

    public static class Response {
        public String body;
        /**
         * Raw map from getHeaderFields, keyed by header name, with a list of values for each.
         */
        public Map headers;
    }


    /**
     * Null params or headers send an empty form or no extra headers.
     */
    public final IAMNetworkResponse postForm(String url, HashMap<String, String> params, HashMap<String, String> headers) {
        IAMNetworkResponse response = new IAMNetworkResponse();
        FormBody.Builder builder = new FormBody.Builder();
        if(params != null) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry: entries) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        Headers.Builder headerBuilder = new Headers.Builder();
        if(headers != null) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry: entries) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder().url(url).headers(headerBuilder.build()).post(body).build();
        try {
            Call call = client.newCall(request);
            okhttp3.Response networkResponse = call.execute();
            String bodyString = networkResponse.body().string();
            // success is set only when the body parses as a JSON object, whatever the HTTP status;
            // a non-JSON body throws JSONException and is reported as NETWORK_ERROR.
            JSONObject bodyJSON = new JSONObject(bodyString);
            networkResponse.headers();
            response.success = true;
            response.body = bodyJSON;
            response.errorCode = IAMErrorCodes.OK;
        }catch (SSLException e) {
            response.success = false;
            response.errorCode = IAMErrorCodes.SSL_ERROR;
        }catch (Exception e) {
            response.success = false;
            response.errorCode = IAMErrorCodes.NETWORK_ERROR;
        }

        return response;
    }

}
