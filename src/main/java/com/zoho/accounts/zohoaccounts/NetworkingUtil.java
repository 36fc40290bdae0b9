/*
 * Performs blocking HTTP requests over HttpURLConnection. Each connectToPOSTData and
 * connectToGETData overload ends in connectTo, which puts params in the query string, sets
 * headers, reads the whole body from the success or the error stream, and wraps it with the
 * response headers in a Response. getImage does the same but decodes a Bitmap. Both return null on
 * any exception or missing stream and disconnect in finally. Because they block, they run inside
 * background work such as the fetch tasks' doInBackground.
 */
package com.zoho.accounts.zohoaccounts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

class NetworkingUtil {


    /**
     * Sends params as the query string with no extra headers.
     */
    static Response connectToPOSTData(String urlString, String params) {
        return connectToPOSTData(urlString, params, null);
    }

    /**
     * Sends headers only, so no query string is added.
     */
    static Response connectToPOSTData(String urlString, Map<String, String> headerMap) {
        return connectToPOSTData(urlString, null, headerMap);
    }

    static Response connectToPOSTData(String urlString, String params, Map<String, String> headerMap) {
        return connectTo(urlString, params, headerMap, true);
    }

    static Response connectToGETData(String urlString, String params, Map<String, String> headersMap) {
        return connectTo(urlString, params, headersMap, false);
    }

    /**
     * isPost only sets the method and enables output; params always go in the URL and nothing is
     * written to the request body. The caller gets the raw body whatever the status, or null on
     * failure.
     */
    private static Response connectTo(String urlString, String params, Map<String, String> headersMap, boolean isPost) {
        HttpURLConnection urlConnection = null;
        try {
            // the params are kept out of urlString so that they never reach the logs
            String requestURL = urlString;
            if (params != null) {
                requestURL = urlString + "?" + Util.encodeParams(params);
            }
            URL url = new URL(requestURL);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(isPost);

            // Without this the connection keeps its default GET, which connectToGETData relies on.
            if (isPost)
                urlConnection.setRequestMethod("POST");

            if (headersMap != null && !headersMap.isEmpty()) {
                Set<Map.Entry<String, String>> entrySet = headersMap.entrySet();
                for (Map.Entry<String, String> header : entrySet) {
                    urlConnection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            urlConnection.connect();

            InputStream is;

            // Any status other than 200, other 2xx codes included, is read from the error stream;
            // that stream is null for a non-error status, so a 204 reply makes this method return
            // null.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.i("Failed response from " + urlString);

                is = urlConnection.getErrorStream();
            } else {
                Log.i("Success response from " + urlString);
                is = urlConnection.getInputStream();
            }


            if (is == null) {
                return null;
            }

            String eachLine;
            StringBuilder sb = new StringBuilder();

            // readLine drops line terminators, so a multi-line body is joined into one line; the
            // reader uses the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            eachLine = br.readLine();

            while (eachLine != null) {
                sb.append(eachLine);
                eachLine = br.readLine();
            }
            br.close();
            is.close();

            // the body may hold tokens, so only its size is logged
            Log.i("Response from HttpUrlConnection received, length " + sb.length());

            // Headers are kept as the name-to-list map from getHeaderFields; the fetch tasks take
            // the first value of a header.
            return new Response(sb.toString(), urlConnection.getHeaderFields());
        } catch (Exception e) {
            Log.wtf("Exception while getting data", e);
        } finally {
            // This runs on every path, including the early null returns and the exception path, so
            // the connection is always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }


    /**
     * Decodes whichever stream matches the status, so an error body that is not an image decodes
     * to null; any exception also gives null.
     */
    static Bitmap getImage(String urlString, Map<String, String> headersMap) {
        Bitmap bitmap = null;
        HttpURLConnection urlConnection = null;
        try {

            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            if (headersMap != null && !headersMap.isEmpty()) {
                Set<Map.Entry<String, String>> entrySet = headersMap.entrySet();
                for (Map.Entry<String, String> header : entrySet) {
                    urlConnection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            urlConnection.connect();

            InputStream is;

            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.i("Failed response from code =  " + urlConnection.getResponseCode() + urlString);

                is = urlConnection.getErrorStream();
            } else {
                Log.i("Success response from " + urlString);
                is = urlConnection.getInputStream();
            }

            if (is == null) {
                return null;
            }

            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (Exception e) {
            Log.wtf("Exception while getting data", e);
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Pairs the body text with the response headers; both fields are set only in the constructor.
     */
    static class Response {

        public Map<String, List<String>> getHeader() {
            return header;
        }

        private Map<String, List<String>> header;

        public String getResponse() {
            return response;
        }

        private String response;


        public Response(String response, Map<String, List<String>> header) {
            this.response = response;
            this.header = header;
        }
    }

}
