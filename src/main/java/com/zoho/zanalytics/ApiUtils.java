/*
 * Helpers that ApiEngine uses to build requests: the base URL and v3 endpoint, the common query
 * string, the zak/uuid headers and identifier/mode params, identity placement, and trimming of
 * stat batches to a size the Validator accepts.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import com.zoho.janalytics.DInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * To perform api specific operations
 */

class ApiUtils extends Utils{
    static String getCommonEndPoint() {
        // no need to append /,
        return "api/janalytic/v3/";
    }

    /**
     * Adds "/" so that getBaseUrl() + getCommonEndPoint() forms "<host>/api/janalytic/v3/".
     */
    static String getBaseUrl() {
        return Utils.getBaseUrl() + "/";
    }

    /**
     * Builds, for example, "identifier=abc&mode=1&deviceid=7&userid=9". deviceid and userid are
     * added only when present, other keys are ignored, and values are not URL-encoded. A missing
     * identifier or mode appears as the text "null".
     */
    static String getCommonParams(HashMap<String, String> apiParamsMap) {
        String apiParamString = "identifier=" + apiParamsMap.get("identifier") + "&mode=" + apiParamsMap.get("mode");
        if (apiParamsMap.get("deviceid") != null){
            apiParamString += "&" + "deviceid" + "=" + apiParamsMap.get("deviceid");
        }
        if (apiParamsMap.get("userid") != null){
            apiParamString += "&" + "userid" + "=" + apiParamsMap.get("userid");
        }
        return apiParamString;
    }

    /**
     * Joins every entry as key=value with '&' in HashMap iteration order, without encoding. An
     * empty map gives "".
     */
    static String makeRequestParams(HashMap<String,String> hashMap) {
        StringBuilder result = new StringBuilder();
        int count = 0;

        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            if (count > 0) {
                result.append("&");
            }
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
            count++;
        }
        return result.toString();
    }

    static void addCommonParams(HashMap<String, String> params){
        params.put("identifier", Utils.getIdentifier());
        params.put("mode", String.valueOf(Utils.getAppMode()));
    }

    static void addCommonHeaders(HashMap<String, String> headers){
        headers.put("zak", Utils.getApiToken());
        headers.put("uuid", Utils.getDeviceUDID());
    }

    /**
     * Requires a non-null dInfo. When both ids are known, userid is added only if anonymous is
     * exactly "false"; otherwise only deviceid is sent. Without a user id, deviceid is still sent
     * if known, and the email goes in the mam header only for a non-anonymous user whose email
     * passes the mam rule.
     */
    static void addIdentity(HashMap<String, String> headers, HashMap<String, String> params, DInfo dInfo, UInfo uInfo){
        if (dInfo.getJpId() != null && uInfo != null && uInfo.getJpId() !=null){
            if(uInfo.getAnonymous().equals("false")) {
                params.put("deviceid", dInfo.getJpId());
                params.put("userid", uInfo.getJpId());
            }else {
                params.put("deviceid", dInfo.getJpId());
            }
        } else if (dInfo.getJpId() != null){
            params.put("deviceid", dInfo.getJpId());
            if (uInfo == null){

            }
            else {
                if (!Validator.INSTANCE.isTrackingAnonymous(uInfo)) {
                    if (Validator.INSTANCE.validate("mam", uInfo.getEmailId())) {
                        headers.put("mam", uInfo.getEmailId());
                    }
                }
            }
        }else {
            if (uInfo == null){

            }
            else {
                if (!Validator.INSTANCE.isTrackingAnonymous(uInfo)) {
                    if (Validator.INSTANCE.validate("mam", uInfo.getEmailId())) {
                        headers.put("mam", uInfo.getEmailId());
                    }
                }
            }
        }
    }

    /**
     * Follows the same cases as addIdentity but ignores anonymity. userid is sent whenever both
     * ids are known, and mam whenever the email is non-null and valid.
     */
    static void addIdentityWithoutAnonymousCheck(HashMap<String, String> headers, HashMap<String, String> params, DInfo dInfo, UInfo uInfo){
        if (dInfo.getJpId() != null && uInfo != null && uInfo.getJpId() !=null){
            params.put("deviceid", dInfo.getJpId());
            params.put("userid", uInfo.getJpId());
        } else if (dInfo.getJpId() != null){
            params.put("deviceid", dInfo.getJpId());
            if (uInfo == null){

            }
            else {
                if(uInfo.getEmailId() == null) {

                }
                else {
                    if (Validator.INSTANCE.validate("mam", uInfo.getEmailId())) {
                        headers.put("mam", uInfo.getEmailId());
                    }
                }
            }
        }else {
            if (uInfo == null){

            }
            else {
                if(uInfo.getEmailId() == null) {

                }
                else {
                    if (Validator.INSTANCE.validate("mam", uInfo.getEmailId())) {
                        headers.put("mam", uInfo.getEmailId());
                    }
                }
            }
        }
    }

    /**
     * Reduces the stats (list of items) to at most 1000 items and keeps halving
     * the list until it passes validation for the given category.
     *
     * @param stats list of items
     * @param category stats category (like session, screen, ...)
     *
     * @return list of items after reduced to permissible levels
     */
    static List<JSONObject> reduceStatsToPermissibleLevels(List<JSONObject> stats, String category) {

        // For example, 2500 items are first cut to 1000. If that batch fails the category rule,
        // the method tries 500, then 250, and so on. Each cut is a subList view of the caller's
        // list.
        if (stats.size() > 1000) {
            stats = stats.subList(0, 1000);
        }
        JSONArray statsArray = new JSONArray(stats);
        if (!Validator.INSTANCE.validate(category, statsArray.toString())) {
            stats = stats.subList(0, stats.size() / 2);
            return reduceStatsToPermissibleLevels(stats, category);
        }

        return stats;
    }


}
