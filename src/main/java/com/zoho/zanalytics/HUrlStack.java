/*
 * Performs one blocking HTTP request through HttpURLConnection and returns the response body as
 * text. The type of the payload picks the encoding. A JSONRequest is sent as a JSON body. A
 * FileRequest, an ImageRequest or a list of FileRequests is sent as multipart form data with the
 * fixed boundary "*****". A null payload sends no body. Failures are logged and turned into null,
 * except an error status from the server, which returns the string "Api error".
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.FileRequest;
import com.zoho.janalytics.ImageRequest;
import com.zoho.janalytics.JSONRequest;

import android.graphics.Bitmap;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

class HUrlStack implements NetworkStack {

    /**
     * Caller headers are set after User-Agent, so a "User-Agent" entry in headers replaces the
     * userAgent argument. Headers for the payload type are set after the caller's headers.
     */
    @Override
    public String performRequestWithHeader(String url, String method, Object multiPartData, HashMap<String, String> headers, String userAgent) {
        HttpURLConnection con = null;
        DataOutputStream outputStream = null;
        try {
            Utils.printLog(url);
            URL myUrl = new URL(url);
            con = (HttpURLConnection) myUrl.openConnection();
            // Every TLS connection uses ZAnalyticsSocketFactory instead of the platform default (a
            // plain-http base URL, such as a local collector, has none).
            if (con instanceof HttpsURLConnection) {
                ((HttpsURLConnection) con).setSSLSocketFactory(new ZAnalyticsSocketFactory());
            }
            // setRequestMethod throws ProtocolException for an unknown method, which the generic
            // catch logs before returning null.
            con.setRequestMethod(method);

            // A null, empty or whitespace-only user agent leaves the connection's default
            // User-Agent in place.
            if (userAgent != null && !userAgent.trim().equals("")) {
                con.setRequestProperty("User-Agent", userAgent);
            }

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    con.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Output must be enabled before getOutputStream is called. A null payload skips the
            // body entirely, as for a plain GET.
            if (multiPartData != null) {
                con.setDoInput(true);
                con.setDoOutput(true);
                if (multiPartData instanceof JSONRequest) {
                    con.setRequestProperty("Accept", "application/json");
                    con.setRequestProperty("Content-type", "application/json");
                    outputStream = new DataOutputStream(con.getOutputStream());
                    // The JSON string is encoded as UTF-8 bytes.
                    outputStream.write(((JSONRequest) multiPartData).data.getBytes("UTF-8"));
                } else if (multiPartData instanceof FileRequest) {
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "*****");
                    outputStream = new DataOutputStream(con.getOutputStream());
                    outputStream.writeBytes(Constants.MultiPart.TWO_HYPHENS + "*****" + Constants.MultiPart.LINE_END);
                    // The part name is the file name up to its first dot: "crash.log" gives the
                    // name "crash" and the filename "crash.log". split takes a regex, so the dot
                    // is escaped, and a name with no dot is used whole.
                    outputStream.writeBytes("Content-Disposition: form-data;" + " name=\"" +
                            ((FileRequest) multiPartData).fileName.split("\\" + ".")[0] + "\";" + "filename=\"" + ((FileRequest) multiPartData).fileName
                            + "\"" + Constants.MultiPart.LINE_END);
                    outputStream.writeBytes(Constants.MultiPart.LINE_END);
                    outputStream.write(((FileRequest) multiPartData).data.getBytes("UTF-8"));
                    outputStream.writeBytes(Constants.MultiPart.LINE_END);
                    outputStream.writeBytes(Constants.MultiPart.TWO_HYPHENS + "*****" + Constants.MultiPart.TWO_HYPHENS + Constants.MultiPart.LINE_END);
                } else if (multiPartData instanceof ImageRequest) {
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.setRequestProperty("ENCTYPE", "multipart/form-data");
                    con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "*****");
                    outputStream = new DataOutputStream(con.getOutputStream());
                    outputStream.writeBytes(Constants.MultiPart.TWO_HYPHENS + "*****" + Constants.MultiPart.LINE_END);
                    // The part name comes from the request, and the filename is always "bug".
                    outputStream.writeBytes("Content-Disposition: form-data;" + " name=\"" + ((ImageRequest) multiPartData).name + "\";" + "filename=\"bug\"" + Constants.MultiPart.LINE_END);
                    // After the blank separator line, the bitmap is compressed as PNG straight
                    // into the stream; PNG ignores the quality value 100.
                    outputStream.writeBytes(Constants.MultiPart.LINE_END);
                    ((ImageRequest) multiPartData).bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.writeBytes(Constants.MultiPart.LINE_END);
                    outputStream.writeBytes(Constants.MultiPart.TWO_HYPHENS + "*****" + Constants.MultiPart.TWO_HYPHENS + Constants.MultiPart.LINE_END);
                } else if (multiPartData instanceof List<?>) {
                    // The list is cast without checking its elements. Each element must be a
                    // FileRequest, or the loop throws ClassCastException, which the generic catch
                    // logs.
                    List<FileRequest> files = (List<FileRequest>) multiPartData;
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "*****");
                    outputStream = new DataOutputStream(con.getOutputStream());
                    // Each file becomes its own part under the same boundary, and the closing
                    // boundary is written once after the loop. An empty list sends only the
                    // closing boundary.
                    for (FileRequest file : files) {
                        outputStream.writeBytes(Constants.MultiPart.TWO_HYPHENS + "*****" + Constants.MultiPart.LINE_END);
                        outputStream.writeBytes("Content-Disposition: form-data;" + " name=\"" +
                                file.fileName.split("\\" + ".")[0] + "\";" + "filename=\"" + file.fileName
                                + "\"" + Constants.MultiPart.LINE_END);
                        outputStream.writeBytes(Constants.MultiPart.LINE_END);
                        outputStream.write(file.data.getBytes("UTF-8"));
                        outputStream.writeBytes(Constants.MultiPart.LINE_END);
                    }
                    outputStream.writeBytes(Constants.MultiPart.TWO_HYPHENS + "*****" + Constants.MultiPart.TWO_HYPHENS + Constants.MultiPart.LINE_END);
                }
            }
            // getResponseCode sends the request and waits for the status. The code is only logged;
            // success is decided by whether the body can be read.
            int rc = con.getResponseCode();
            Utils.printLog("Response code:" + rc);
            String response = Utils.readResponse(con.getInputStream());
            Utils.printLog(response);
            return response;
        } catch (UnknownHostException e) {
            Utils.printLog("Network unavailable");
        } catch (ConnectException e) {
            Utils.printLog("Network unavailable");
        } catch (FileNotFoundException e) {
            Utils.printLog("Api error");
            return "Api error";
        } catch (Exception e) {
            // A stream cut off inside Android's okhttp-based connection is logged as no network
            // rather than as an error.
            if (e.getMessage() != null && e.getMessage().contains("unexpected end of stream on com.android.okhttp")) {
                Utils.printLog("Network unavailable");
            } else {
                Utils.printErrorLog(e);
            }
        } finally {
            // Flush and close run on every path, and any failure there is ignored so it cannot
            // change the result or skip the disconnect.
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
            // Disconnects on success and on error statuses alike.
            if (con != null) {
                con.disconnect();
            }
        }
        return null;
    }
}
