package com.zoho.sheet.android.httpclient;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Request helpers of {@link OkHttpRequest}: the query URL of a GET, the form body of a POST and
 * the text of a reply.
 */
public class Util {

    /**
     * The URL with each parameter added as a query parameter; null when the URL can't be parsed.
     */
    public static HttpUrl getHttpUrl(String urlString, Map<String, String> params) {
        HttpUrl url = HttpUrl.parse(urlString);
        if (url == null) {
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    public static FormBody getFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    builder.add(param.getKey(), param.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * The body of the reply as text (the body is consumed and closed); an empty string when there
     * is none.
     */
    public static String getStringFromResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return "";
        }
        try {
            return body.string();
        } finally {
            body.close();
        }
    }
}
