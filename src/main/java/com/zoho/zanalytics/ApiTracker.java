/*
 * Parses a query string such as "a=1&b=2" into a key-to-value map, and returns an empty map for
 * "".
 */
package com.zoho.zanalytics;

import java.util.HashMap;

public class ApiTracker {

    static HashMap<String, String> paramStringToMap(String params) {
        try {
            if (!params.isEmpty()) {
                String paramsArr[] = params.split("&");
                HashMap<String, String> paramMap = new HashMap<>();
                for (String test : paramsArr) {
                    // A pair with no value, such as "a=", fails on paramValue[1], and the catch
                    // then returns null for the whole string. For "a=1=2", only "1" is kept.
                    String paramValue[] = test.split("=");
                    paramMap.put(paramValue[0], paramValue[1]);
                }
                return paramMap;
            }
            return new HashMap<>();
        }catch (Exception e) {
            Utils.printLog(params);
            Utils.printErrorLog(e);
            return null;
        }
    }
}
