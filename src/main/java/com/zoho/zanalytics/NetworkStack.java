/*
 * A pluggable transport, which EngineImpl sets to HUrlStack; it returns the response body as text.
 */
package com.zoho.zanalytics;

import java.util.HashMap;

interface NetworkStack {
    String performRequestWithHeader(String url, String method, Object data, HashMap<String, String> headers,
                                    String userAgent);
}
