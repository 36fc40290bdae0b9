/*
 * Mutable builder whose build copies its fields into a new RequestConfig, swapping a zero connect
 * or read timeout for a shared default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RequestBuilder {

    public String requestMethod;
    public String requestUrl;
    public String postData;
    public Priority priority;
    public int connectTimeout;
    public int readTimeout;
    public String host;
    public HashMap<String, List<String>> headers;
    public boolean useCaches;


    public final RequestConfig build() {
        RequestConfig apiRequest = new RequestConfig();
        apiRequest.requestMethod = this.requestMethod;
        apiRequest.requestUrl = this.requestUrl;
        apiRequest.postData = this.postData;
        // The headers map is assigned by reference, so later addHeader calls on this builder also
        // change the built request's map; it stays null if addHeader was never called.
        apiRequest.headers = this.headers;
        apiRequest.priority = this.priority;
        int checkConnectTimeout = this.connectTimeout;
        // Zero means unset: a builder value of 5000 is kept, while 0 takes the shared default, set
        // to 20000 the first time it is seen at 0; the second check inside the lock keeps two
        // threads from both writing it.
        if (checkConnectTimeout == 0) {
            TimeoutDefaults timeouts = TimeoutDefaults.DEFAULTS;
            if (timeouts.connectTimeout == 0) {
                synchronized (TimeoutDefaults.class) {
                    if (timeouts.connectTimeout == 0) {
                        timeouts.connectTimeout = 20000;
                    }
                }
            }
            checkConnectTimeout = timeouts.connectTimeout;
        }
        apiRequest.connectTimeout = checkConnectTimeout;

        int checkReadTimeout = this.readTimeout;
        if (checkReadTimeout == 0) {
            TimeoutDefaults timeouts = TimeoutDefaults.DEFAULTS;
            if (timeouts.readTimeout == 0) {
                synchronized (TimeoutDefaults.class) {
                    if (timeouts.readTimeout == 0) {
                        timeouts.readTimeout = 20000;
                    }
                }
            }
            checkReadTimeout = timeouts.readTimeout;
        }
        apiRequest.readTimeout = checkReadTimeout;

        apiRequest.host = this.host;
        apiRequest.useCaches = this.useCaches;
        return apiRequest;
    }

    public final void addHeader(String name, String value) {
        List<String> list;
        HashMap<String, List<String>> hashMap = this.headers;
        if (hashMap == null) {
            hashMap = new HashMap<>();
            this.headers = hashMap;
        }
        List<String> existing = hashMap.get(name);
        if (existing == null) {
            list = new ArrayList<>();
            hashMap.put(name, list);
        } else {
            list = existing;
        }
        // Duplicate values under one name are dropped: adding the same pair twice keeps one entry,
        // while different values accumulate in insertion order.
        if (list.contains(value)) {
            return;
        }
        list.add(value);
    }

}
