package com.zoho.desk.asap.api;

import android.content.Context;
import android.util.Base64;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.api.util.CryptoHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.EncryptedMultipart;
import unnamed.EncryptionException;
import unnamed.EncryptedDataMap;
import unnamed.EncryptedQuery;
import unnamed.EncryptionSession;
import unnamed.FormEncryptionResult;
import unnamed.MultipartEncryptionResult;
import unnamed.QueryEncryptionResult;
import okio.Buffer;
import unnamed.ResponseDecryptor;
import kotlin.text.StringsKt;
import unnamed.WafCrypto;

/**
 * Interceptor for handling encryption and decryption of API requests and responses.
 * The encryption state (context, session and encryption id) is held by `CryptoHelper`.
 * <p>
 * The interceptor performs the following tasks:
 * - Encrypts outgoing HTTP request bodies and query parameters.
 * - Decrypts incoming HTTP response bodies.
 * - Adds appropriate headers to the request to support encryption.
 */
public final class EncryptionInterceptor implements Interceptor {

    public final Context context;
    public final CryptoHelper cryptoHelper;

    public EncryptionInterceptor(Context context) {
        this.context = context;

        /************************ Encryption Block Start ************************/
        long orgId = ZohoDeskPrefUtil.getInstance(context).getOrgId();
        String domain = ZohoDeskAPIImpl.getDomainFromResponse(context);
        // Shared helper, created once with the domain stripped of a trailing slash
        CryptoHelper helper = CryptoHelper.instance;
        if (helper == null) {
            String baseDomain = domain.substring(domain.length() - 1).equals("/")
                    ? StringsKt.dropLast(domain, 1) : domain;
            helper = new CryptoHelper(context, orgId, baseDomain);
            CryptoHelper.instance = helper;
        }
        this.cryptoHelper = helper;
        /************************ Encryption Block End ************************/
    }

    /**
     * Builds a new request with the encrypted query and encryption headers.
     *
     * @param request             The original HTTP request.
     * @param encryptedQueryParam The encrypted query parameters.
     * @param key                 The encryption key.
     * @param encryptionId        The encryption ID.
     * @return The builder of the updated HTTP request.
     */
    public static Request.Builder buildRequest(Request request, String encryptedQueryParam, String key, String encryptionId) {
        // The whole query string is replaced by the encrypted one, and the original parameters are
        // not kept.
        HttpUrl url = request.url().newBuilder().encodedQuery(encryptedQueryParam).build();
        Request.Builder updatedRequest = new Request.Builder()
                .url(url);
        updatedRequest.method(request.method(), request.body());
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            // Copies each header value in order, keeping every value of a repeated name.
            updatedRequest.addHeader(headers.name(i), headers.value(i));
        }
        updatedRequest.addHeader("waf-encryption-key", key);
        updatedRequest.addHeader("waf-encryption-id", encryptionId);

        return updatedRequest;
    }

    /**
     * Decrypts the response body if applicable.
     *
     * @param response The HTTP response.
     * @return The decrypted response or the original response if decryption is not needed.
     */
    public final Response decryptResponse(Response response) throws IOException {
        // Decryption is attempted only when the server marks the response with waf-encryption-key,
        // and only that header's first value is used.
        if (response.body() != null && !response.headers("waf-encryption-key").isEmpty()) {
            ResponseBody body = response.body();
            String key = response.headers("waf-encryption-key").get(0);
            byte[] decryptedBytes = null;
            String bodyString = body.string();
            try {
                // body.string() consumes the body. If decryption fails, the response is returned
                // with the original body text restored.
                byte[] encryptedBytes = Base64.decode(bodyString, Base64.NO_WRAP);
                Context helperContext = cryptoHelper.context;
                EncryptionSession session = cryptoHelper.session;
                ResponseDecryptor decryptor = new ResponseDecryptor(session);
                try {
                    if (false) {
                        throw (EncryptionException) null;
                    }
                    decryptedBytes = decryptor.decrypt(helperContext, encryptedBytes, key);
                } catch (EncryptionException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new EncryptionException();
                }
            } catch (EncryptionException e) {
                response = response.newBuilder().body(ResponseBody.create(bodyString, body.contentType())).build();
            }
            if (decryptedBytes != null) {
                ResponseBody responseBody = ResponseBody.create(decryptedBytes, response.body().contentType());
                Headers headers = response.headers();
                Response.Builder responseBuilder = response.newBuilder().headers(new Headers.Builder().build());
                for (int i = 0; i < headers.size(); i++) {
                    // Headers are copied onto an emptied builder; Content-Length is left out as it
                    // described the encrypted body.
                    if (!headers.name(i).equalsIgnoreCase("Content-Length")) {
                        responseBuilder.addHeader(headers.name(i), headers.value(i));
                    }
                }
                response = responseBuilder.body(responseBody).build();
            }
        }
        return response;
    }

    /**
     * Intercepts network requests and encrypts the payload.
     *
     * @param chain The interceptor chain.
     * @return The encrypted or plain HTTP response.
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Requests without Authorization are never encrypted.
        if (originalRequest.header("Authorization") == null) {
            return chain.proceed(originalRequest);
        }
        if (ZohoDeskPrefUtil.getInstance(context).isPayloadEncryptionEnabled()) {

            long orgId = ZohoDeskPrefUtil.getInstance(context).getOrgId();
            // Below 2, the plain request is sent even when encryption is enabled.
            if (ZohoDeskPrefUtil.getInstance(context).getNewLoginAfterScopeMigration() < 2) {
                return chain.proceed(originalRequest);
            }
            String authToken = originalRequest.header("Authorization");
            Context helperContext = cryptoHelper.context;
            EncryptionSession session = cryptoHelper.session;
            HashMap<String, String> extraParams = new HashMap<>();
            extraParams.put("orgId", String.valueOf(orgId));
            extraParams.put("Authorization", authToken);
            // These extra parameters are written into the shared session on every call, so
            // concurrent requests overwrite each other's values.
            session.extraParams = extraParams;
            Request finalRequest;

            /** If the request body is multipart/form-data, encrypt the body and query parameters **/
            if (originalRequest.body() != null && originalRequest.body() instanceof MultipartBody) {
                String query = originalRequest.url().query();
                MultipartBody multipartBody = (MultipartBody) originalRequest.body();
                EncryptedMultipart payload = null;
                String encryptionId = null;
                try {
                    if (false) {
                        throw (EncryptionException) null;
                    }
                    MultipartEncryptionResult res = WafCrypto.encryptMultipart(helperContext, session, query, multipartBody);
                    cryptoHelper.setEncryptionId(res.encryptionId);
                    encryptionId = res.encryptionId;
                    payload = res.payload;
                } catch (EncryptionException e) {
                }
                if (payload != null) {
                    RequestBody requestBody = payload.body;
                    String key = payload.key;
                    String encryptedQueryParam = payload.query;
                    // The encryption id returned for this request is used, not the one held by
                    // the shared helper.
                    if (encryptedQueryParam != null && requestBody != null && encryptionId != null && !encryptionId.isEmpty()) {
                        Request.Builder bodyModifiedRequest = buildRequest(originalRequest, encryptedQueryParam, key, encryptionId);
                        bodyModifiedRequest.method(originalRequest.method(), requestBody);
                        finalRequest = bodyModifiedRequest.build();
                        return decryptResponse(chain.proceed(finalRequest));
                    }
                }
            }
            /** If the request body is not multipart/form-data, encrypt the body and query parameters **/
            else if (originalRequest.body() != null && originalRequest.body().contentType() != null) {
                String query = originalRequest.url().query();
                RequestBody requestBody = originalRequest.body();
                EncryptedDataMap payload = null;
                String encryptionId = null;
                try {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    // The body is read fully into memory as UTF-8. A body that is not text is
                    // converted lossily.
                    String requestBodyString = buffer.readUtf8();
                    buffer.clear();
                    HashMap<String, String> plainMap = new HashMap<>();
                    // A null query is stored as the string "null".
                    plainMap.put("queryString", String.valueOf(query));
                    plainMap.put("requestBody", requestBodyString);
                    FormEncryptionResult res = WafCrypto.encryptForm(helperContext, session, plainMap);
                    cryptoHelper.setEncryptionId(res.encryptionId);
                    encryptionId = res.encryptionId;
                    payload = res.payload;
                } catch (EncryptionException e) {
                }
                if (payload != null) {
                    String key = payload.header;
                    LinkedHashMap encryptedMap = payload.encryptedMap;
                    if (encryptionId != null && encryptedMap.get("requestBody") != null && encryptedMap.get("queryString") != null && !encryptionId.isEmpty()) {
                        Request.Builder bodyModifiedRequest = buildRequest(originalRequest, (String) encryptedMap.get("queryString"), key, encryptionId);
                        requestBody = RequestBody.create((String) encryptedMap.get("requestBody"), originalRequest.body().contentType());
                        bodyModifiedRequest.method(originalRequest.method(), requestBody);
                        finalRequest = bodyModifiedRequest.build();
                        return decryptResponse(chain.proceed(finalRequest));
                    }
                }
            }
            /** If there is no request body, encrypt the query parameters **/
            else {
                String query = originalRequest.url().query();
                EncryptedQuery payload = null;
                String encryptionId = null;
                try {
                    if (false) {
                        throw (EncryptionException) null;
                    }
                    QueryEncryptionResult res = WafCrypto.encryptQuery(helperContext, session, query);
                    cryptoHelper.setEncryptionId(res.encryptionId);
                    encryptionId = res.encryptionId;
                    payload = res.payload;
                } catch (EncryptionException e) {
                }
                if (payload != null) {
                    String encryptedQueryParam = payload.query;
                    // Unlike the other branches, a null encrypted query is not rejected and would
                    // clear the URL query.
                    if (encryptionId != null && !encryptionId.isEmpty()) {
                        Request.Builder builder = buildRequest(originalRequest, encryptedQueryParam, payload.key, encryptionId);
                        finalRequest = builder.build();
                        return decryptResponse(chain.proceed(finalRequest));
                    }

                }
            }
        }

        /** Encryption not applicable or failed: proceed with the original request **/
        return chain.proceed(originalRequest);
    }
}
