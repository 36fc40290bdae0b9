/*
 * Sends one HTTP POST through OkHttp and returns the response body as a string, or null.
 * performRequestWithHeader first builds a client whose TLS socket factory is paired with the
 * platform's default X509 trust manager. If the key-store or TLS setup throws a checked exception,
 * it falls back to a plain OkHttpClient. It then picks the body by the runtime type of data: JSON
 * text, one text file, a PNG of a bitmap, or a list of text files. Each is posted to urls with the
 * caller's headers plus a User-Agent, and any exception during the request is logged and becomes a
 * null return.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.FileRequest;
import com.zoho.janalytics.ImageRequest;
import com.zoho.janalytics.JSONRequest;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class OkHttp3Stack implements NetworkStack {

    /**
     * Blocks the calling thread until the whole response body has been read, because the call runs
     * with execute rather than enqueue. The header map may be null, and its entries are added
     * before the User-Agent in every branch except the image one.
     */
    @Override
    public String performRequestWithHeader(String urls, String method, Object data, HashMap<String, String> header, String agent) {
        OkHttpClient client;

        try {
            // A TrustManagerFactory initialised with a null KeyStore uses the system's default
            // trust store. Exactly one X509TrustManager is required because OkHttp takes that
            // manager alongside the custom socket factory.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                // IllegalStateException is not among the exception types caught below, so it
                // leaves performRequestWithHeader instead of taking the plain-client fallback.
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);


            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(new ZAnalyticsSocketFactory(), trustManager);


            client = builder.build();

        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            // The fallback client uses OkHttp's own default TLS setup rather than
            // ZAnalyticsSocketFactory.
            client = new OkHttpClient();

        }


        Utils.printLog("ZAnalytics Running network operation in OkHttp3 Stack...");
        Utils.printLog(urls);

        try {

            // Stays null when data is null or none of the four types match, so that case logs and
            // returns null without any request being sent.
            String response = null;
            if (data != null) {
                if (data instanceof JSONRequest) {

                    // The utf-8 charset in the media type makes RequestBody.create encode the JSON
                    // string as UTF-8 bytes.
                    MediaType JSON
                            = MediaType.parse("application/json; charset=utf-8");

                    String postBody = ((JSONRequest) data).data;

                    RequestBody requestBody = RequestBody.create(JSON, postBody);

                    Request.Builder customRequestBuilder = new Request.Builder();
                    customRequestBuilder.url(urls);
                    if (header != null) {
                        for (Map.Entry<String, String> entry : header.entrySet()) {
                            customRequestBuilder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }

                    // addHeader appends rather than replaces, so a User-Agent already in the
                    // header map is sent twice.
                    customRequestBuilder.addHeader("User-Agent", agent);

                    customRequestBuilder.post(requestBody);

                    Request request = customRequestBuilder.build();

                    Response resp = client.newCall(request).execute();

                    // The body is returned whatever the HTTP status, so an error page comes back
                    // the same way as a success.
                    response = resp.body().string();
                } else if (data instanceof FileRequest) {
                    MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=utf-8");
                    MultipartBody.Builder newBuilder = new MultipartBody.Builder();
                    newBuilder.setType(MultipartBody.FORM);


                    // The form field name is the file name up to its first dot, so "crash.log.txt"
                    // gives "crash"; a name with no dot is used whole.
                    String name = ((FileRequest) data).fileName.split("\\.")[0];


                    RequestBody body = RequestBody.create(MEDIA_TYPE, ((FileRequest) data).data);
                    newBuilder.addFormDataPart(name, ((FileRequest) data).fileName, body);


                    MultipartBody requestBody = newBuilder.build();
                    Request.Builder customRequestBuilder = new Request.Builder();
                    customRequestBuilder.url(urls);
                    if (header != null) {
                        for (Map.Entry<String, String> entry : header.entrySet()) {
                            customRequestBuilder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }

                    customRequestBuilder.addHeader("User-Agent", agent);

                    customRequestBuilder.post(requestBody);

                    Request request = customRequestBuilder.build();

                    Response resp = client.newCall(request).execute();

                    response = resp.body().string();
                } else if (data instanceof ImageRequest) {
                    // PNG is lossless, so the quality argument of 100 passed to compress has no
                    // effect on the bytes.
                    MediaType MEDIA_TYPE = MediaType.parse("image/png");

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ((ImageRequest) data).bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] bitmapdata = bos.toByteArray();

                    if (bitmapdata == null) {
                        return null;
                    }


                    MultipartBody.Builder newBuilder = new MultipartBody.Builder();
                    newBuilder.setType(MultipartBody.FORM);

                    RequestBody body = RequestBody.create(MEDIA_TYPE, bitmapdata);
                    // Both the form field name and the part's file name are the fixed string
                    // "bug".
                    newBuilder.addFormDataPart("bug", "bug", body);

                    MultipartBody requestBody = newBuilder.build();

                    Request.Builder customRequestBuilder = new Request.Builder();
                    customRequestBuilder.url(urls);

                    // Here the User-Agent goes in before the caller's headers, which changes only
                    // their order in the request.
                    customRequestBuilder.addHeader("User-Agent", agent);
                    if (header != null) {
                        for (Map.Entry<String, String> entry : header.entrySet()) {
                            customRequestBuilder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }

                    customRequestBuilder.post(requestBody);


                    Request request = customRequestBuilder.build();

                    Response resp = client.newCall(request).execute();
                    response = resp.body().string();
                } else if (data instanceof List) {
                    // The cast is unchecked. An element that is not a FileRequest fails with
                    // ClassCastException in the loop, and an empty list makes
                    // MultipartBody.Builder.build throw; both are caught below and give null.
                    List<FileRequest> pairList = ((List<FileRequest>) data);

                    MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=utf-8");
                    MultipartBody.Builder newBuilder = new MultipartBody.Builder();
                    newBuilder.setType(MultipartBody.FORM);

                    // Each file becomes its own form part, named as in the single-file branch, so
                    // "a.txt" and "a.log" produce two parts both called "a".
                    for (FileRequest p : pairList) {
                        String name = p.fileName.split("\\.")[0];
                        RequestBody body = RequestBody.create(MEDIA_TYPE, p.data);
                        newBuilder.addFormDataPart(name, p.fileName, body);
                    }

                    MultipartBody requestBody = newBuilder.build();

                    // The caller's header map is applied to multi-file uploads as well.
                    Request.Builder customRequestBuilder = new Request.Builder();
                    if (header != null) {
                        for (Map.Entry<String, String> entry : header.entrySet()) {
                            customRequestBuilder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                    customRequestBuilder.addHeader("User-Agent", agent);

                    customRequestBuilder.url(urls);
                    customRequestBuilder.post(requestBody);


                    Request request = customRequestBuilder.build();

                    Response resp = client.newCall(request).execute();
                    response = resp.body().string();

                }
            }


            Utils.printLog(response);
            return response;
        } catch (Exception e) {
            // The error is only logged, and the method falls through to return null, so callers
            // cannot tell a failure from an empty result.
            Utils.printErrorLog(e);
        }
        return null;
    }

}
