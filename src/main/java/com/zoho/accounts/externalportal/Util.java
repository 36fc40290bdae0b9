/*
 * String helpers for building requests: URL-encoding single values, encoding the values of a raw
 * 'k=v&k=v' string, and mapping error text to IAMErrorCodes.
 */
package com.zoho.accounts.externalportal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

 class Util {

     public static String urlEncode(String input) {
        // Null input returns null instead of throwing.
        String result = null;
        try {
            if(input != null) {
                result = URLEncoder.encode(input, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

     public static String buildQuery(String query) {
        String[] params = query.split("&");
        String[] param;
        StringBuilder finalQuery = new StringBuilder();
        try {
            for (String queryParam : params) {
                // Keys are copied as they are and only values are encoded. Limit -1 keeps empty
                // values, so 'code=' yields 'code=&'. A pair with no '=' makes param[1] throw, and
                // the whole method then returns null.
                param = queryParam.split("=", -1);
                finalQuery.append(param[0]).append("=").append(urlEncode(param[1])).append("&");
            }
            return finalQuery.toString();
        }catch (Exception e){
            // A malformed pair yields null.
        }
        return null;
    }

    public static IAMErrorCodes toErrorCode(String value) {
        IAMErrorCodes[] errorCodes = IAMErrorCodes.values();
        for (IAMErrorCodes code : errorCodes) {
            if(code.name().equalsIgnoreCase(value)) {
                return code;
            }
        }
        return IAMErrorCodes.general_error;
    }

}
