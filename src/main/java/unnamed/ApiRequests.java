/*
 * Builds request descriptors for a backend API. Each static method fills a fresh RequestBuilder3
 * with a path of the form /sdk/v1/{orgName}/{workspaceName}/..., a header map, a query-parameter
 * map and an optional body or attachment, then returns build(). getUpdates uses /sdk/v2 and
 * sendException uses /hsdk/v1 instead. No state is shared between calls, so the methods can be
 * called in any order and from any caller. The baseUrl argument replaces the builder's base URL
 * only when it is non-null; otherwise the builder keeps the value its constructor gave it.
 */
package unnamed;

import java.util.HashMap;

public final class ApiRequests {

    /**
     * Every method is static and none reads this instance.
     */
    public static final ApiRequests INSTANCE = new ApiRequests();

    /**
     * Produces a request to /sdk/v1/{org}/{ws}/feedback/addattachment; for org "o" and ws "w" the
     * path is "/sdk/v1/o/w/feedback/addattachment". It carries an attachment instead of a string
     * body, and passes feedId as a query parameter.
     */
    public static ActionCallback2 addFeedbackAttachment(String authorization, String mapId, String apId, long feedId, String orgName, String workspaceName, AttachmentBody attachment, String frameworkId, String appVersionId, String baseUrl) {
        StringFormatter.checkNotNull(mapId, apId, orgName, workspaceName, frameworkId);
        // Dereferencing appVersionId throws NullPointerException when it is null, before any
        // builder is created; authorization and baseUrl are not checked this way.
        appVersionId.getClass();
        StringBuilder sb = new StringBuilder("/sdk/v1/");
        sb.append(orgName);
        sb.append("/");
        sb.append(workspaceName);
        sb.append("/feedback/addattachment");
        RequestBuilder3 requestBuilder3 = new RequestBuilder3(sb.toString());
        // The headers start from the pairs passed to hashMapOf, then apid is added, so all three
        // header keys end up in one map.
        HashMap headers = ChildViews.hashMapOf("Authorization", authorization, "mapid", mapId);
        headers.put("apid", apId);
        requestBuilder3.headers = headers;
        HashMap params = ChildViews.hashMapOf("appversionid", appVersionId, "frameworkid", frameworkId);
        // feedId is rendered as a decimal string, for example 42 becomes "42".
        params.put("feedid", String.valueOf(feedId));
        requestBuilder3.queryParams = params;
        requestBuilder3.attachment = attachment;
        // A null baseUrl leaves the builder's own base URL in place.
        if (baseUrl != null) {
            requestBuilder3.baseUrl = baseUrl;
        }
        return requestBuilder3.build();
    }

    /**
     * Unlike the other calls, this one sends no Authorization header; the caller is identified by
     * the mapid, apid and uuid headers plus the body.
     */
    public static ActionCallback2 getBearerToken(String mapId, String apId, String uuid, String body, String orgName, String workspaceName, String frameworkId, String appVersionId, String baseUrl) {
        StringFormatter.checkNotNull(mapId, apId, orgName, workspaceName, frameworkId);
        appVersionId.getClass();
        StringBuilder sb = new StringBuilder("/sdk/v1/");
        sb.append(orgName);
        sb.append("/");
        sb.append(workspaceName);
        sb.append("/app/bearertoken");
        RequestBuilder3 requestBuilder3 = new RequestBuilder3(sb.toString());
        requestBuilder3.queryParams = ChildViews.hashMapOf("appversionid", appVersionId, "frameworkid", frameworkId);
        HashMap headers = ChildViews.hashMapOf("mapid", mapId, "apid", apId);
        // HashMap accepts null values, so a null uuid is stored under the uuid key rather than
        // left out.
        headers.put("uuid", uuid);
        requestBuilder3.headers = headers;
        requestBuilder3.body = body;
        if (baseUrl != null) {
            requestBuilder3.baseUrl = baseUrl;
        }
        return requestBuilder3.build();
    }

    /**
     * Targets /sdk/v2/{org}/{ws}/getupdates, the only v2 path here, with deviceid, appversionid
     * and frameworkid as query parameters.
     */
    public static ActionCallback2 getUpdates(String authorization, String mapId, String apId, String deviceId, String body, String orgName, String workspaceName, String frameworkId, String appVersionId, String customerGroupId, String baseUrl) {
        StringFormatter.checkNotNull(authorization, mapId, apId, deviceId, body);
        // Each of these is dereferenced on its own, so any null among them throws
        // NullPointerException before the path is built.
        orgName.getClass();
        workspaceName.getClass();
        frameworkId.getClass();
        appVersionId.getClass();
        StringBuilder sb = new StringBuilder("/sdk/v2/");
        sb.append(orgName);
        sb.append("/");
        sb.append(workspaceName);
        sb.append("/getupdates");
        RequestBuilder3 requestBuilder3 = new RequestBuilder3(sb.toString());
        HashMap headers = ChildViews.hashMapOf("Authorization", authorization, "mapid", mapId);
        headers.put("apid", apId);
        requestBuilder3.headers = headers;
        HashMap params = ChildViews.hashMapOf("deviceid", deviceId, "appversionid", appVersionId);
        params.put("frameworkid", frameworkId);
        // The customergroupid key is added only when a group is given; a null group produces no
        // key at all.
        if (customerGroupId != null) {
            params.put("customergroupid", customerGroupId);
        }
        requestBuilder3.queryParams = params;
        requestBuilder3.body = body;
        if (baseUrl != null) {
            requestBuilder3.baseUrl = baseUrl;
        }
        return requestBuilder3.build();
    }

    /**
     * Registers a device at /sdk/v1/{org}/{ws}/device/add. The anonymity flag and device status go
     * into the query, and the uuid goes into the headers next to Authorization, mapid and apid.
     */
    public static ActionCallback2 addDevice(String authorization, String mapId, String apId, String uuid, boolean isAnonRequired, String deviceStatus, String deviceId, String body, String orgName, String workspaceName, String frameworkId, String appVersionId, String baseUrl) {
        StringFormatter.checkNotNull(mapId, apId, deviceStatus, orgName, workspaceName);
        frameworkId.getClass();
        appVersionId.getClass();
        StringBuilder sb = new StringBuilder("/sdk/v1/");
        sb.append(orgName);
        sb.append("/");
        sb.append(workspaceName);
        sb.append("/device/add");
        RequestBuilder3 requestBuilder3 = new RequestBuilder3(sb.toString());
        HashMap params = ChildViews.hashMapOf("appversionid", appVersionId, "frameworkid", frameworkId);
        // String.valueOf(boolean) yields "true" or "false".
        params.put("isanonrequired", String.valueOf(isAnonRequired));
        params.put("devicestatus", deviceStatus);
        // deviceid is optional, while devicestatus above is always put.
        if (deviceId != null) {
            params.put("deviceid", deviceId);
        }
        requestBuilder3.queryParams = params;
        HashMap headers = ChildViews.hashMapOf("Authorization", authorization, "mapid", mapId);
        headers.put("apid", apId);
        headers.put("uuid", uuid);
        requestBuilder3.headers = headers;
        requestBuilder3.body = body;
        if (baseUrl != null) {
            requestBuilder3.baseUrl = baseUrl;
        }
        return requestBuilder3.build();
    }

    /**
     * Targets /sdk/v1/{org}/{ws}/user/register. Here deviceid is always put, unlike in addDevice.
     */
    public static ActionCallback2 registerUser(String authorization, String mapId, String apId, String deviceId, String body, String orgName, String workspaceName, String frameworkId, String appVersionId, String baseUrl) {
        StringFormatter.checkNotNull(mapId, apId, deviceId, orgName, workspaceName);
        frameworkId.getClass();
        appVersionId.getClass();
        StringBuilder sb = new StringBuilder("/sdk/v1/");
        sb.append(orgName);
        sb.append("/");
        sb.append(workspaceName);
        sb.append("/user/register");
        RequestBuilder3 requestBuilder3 = new RequestBuilder3(sb.toString());
        HashMap params = ChildViews.hashMapOf("appversionid", appVersionId, "frameworkid", frameworkId);
        params.put("deviceid", deviceId);
        requestBuilder3.queryParams = params;
        HashMap headers = ChildViews.hashMapOf("Authorization", authorization, "mapid", mapId);
        headers.put("apid", apId);
        requestBuilder3.headers = headers;
        requestBuilder3.body = body;
        if (baseUrl != null) {
            requestBuilder3.baseUrl = baseUrl;
        }
        return requestBuilder3.build();
    }

    /**
     * Uploads an exception report to /hsdk/v1/{org}/{ws}/exception/{endpointSuffix}, or to
     * debug/exception/ when debug is true. For example, debug true with suffix "crash" gives
     * "/hsdk/v1/o/w/debug/exception/crash".
     */
    public static ActionCallback2 sendException(boolean debug, String endpointSuffix, String authorization, String mapId, String apId, String identifier, String deviceId, String anonDeviceId, String customerGroupId, String userId, String body, String orgName, String workspaceName, String frameworkId, String appVersionId, Integer attempt, Long firstAttemptTime, Long lst, String baseUrl, int sessionStatus) {
        StringFormatter.checkNotNull(endpointSuffix, mapId, apId, orgName, workspaceName);
        frameworkId.getClass();
        appVersionId.getClass();
        // Both prefixes end in a slash, so endpointSuffix is appended with no separator of its
        // own.
        String path = debug ? "debug/exception/" : "exception/";
        StringBuilder sb = new StringBuilder("/hsdk/v1/");
        sb.append(orgName);
        sb.append("/");
        sb.append(workspaceName);
        sb.append("/");
        sb.append(path);
        sb.append(endpointSuffix);
        RequestBuilder3 requestBuilder3 = new RequestBuilder3(sb.toString());
        HashMap headers = ChildViews.hashMapOf("Authorization", authorization, "mapid", mapId);
        headers.put("apid", apId);
        // This header declares a gzip body; this method passes body on exactly as given.
        headers.put("Content-Encoding", "application/gzip");
        requestBuilder3.headers = headers;
        // The query map starts empty. sessionstatus, identifier, appversionid and frameworkid are
        // always put, and the other keys only when their value is non-null.
        HashMap hashMap = new HashMap();
        hashMap.put("sessionstatus", String.valueOf(sessionStatus));
        hashMap.put("identifier", identifier);
        if (deviceId != null) {
            hashMap.put("deviceid", deviceId);
        }
        if (anonDeviceId != null) {
            hashMap.put("anondeviceid", anonDeviceId);
        }
        if (customerGroupId != null) {
            hashMap.put("customergroupid", customerGroupId);
        }
        if (userId != null) {
            hashMap.put("userid", userId);
        }
        hashMap.put("appversionid", appVersionId);
        hashMap.put("frameworkid", frameworkId);
        // The boxed retry fields use null to mean "omit". Present values become decimal strings,
        // for example attempt 3 gives "3".
        if (attempt != null) {
            hashMap.put("attempt", String.valueOf(attempt.intValue()));
        }
        if (firstAttemptTime != null) {
            hashMap.put("firstattempttime", String.valueOf(firstAttemptTime.longValue()));
        }
        if (lst != null) {
            hashMap.put("lst", String.valueOf(lst.longValue()));
        }
        requestBuilder3.queryParams = hashMap;
        requestBuilder3.body = body;
        if (baseUrl != null) {
            requestBuilder3.baseUrl = baseUrl;
        }
        return requestBuilder3.build();
    }

    /**
     * Targets /sdk/v1/{org}/{ws}/anondevice/update, with anondeviceid as a required query
     * parameter.
     */
    public static ActionCallback2 updateAnonDevice(String authorization, String mapId, String apId, String anonDeviceId, String body, String orgName, String workspaceName, String frameworkId, String appVersionId, String baseUrl) {
        StringFormatter.checkNotNull(mapId, apId, anonDeviceId, orgName, workspaceName);
        frameworkId.getClass();
        appVersionId.getClass();
        StringBuilder sb = new StringBuilder("/sdk/v1/");
        sb.append(orgName);
        sb.append("/");
        sb.append(workspaceName);
        sb.append("/anondevice/update");
        RequestBuilder3 requestBuilder3 = new RequestBuilder3(sb.toString());
        HashMap headers = ChildViews.hashMapOf("Authorization", authorization, "mapid", mapId);
        headers.put("apid", apId);
        requestBuilder3.headers = headers;
        HashMap params = ChildViews.hashMapOf("appversionid", appVersionId, "frameworkid", frameworkId);
        params.put("anondeviceid", anonDeviceId);
        requestBuilder3.queryParams = params;
        requestBuilder3.body = body;
        if (baseUrl != null) {
            requestBuilder3.baseUrl = baseUrl;
        }
        return requestBuilder3.build();
    }
}
