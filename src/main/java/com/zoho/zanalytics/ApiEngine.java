/*
 * Builds and sends the HTTP requests the analytics client makes to its backend, with one method
 * per server action and ApiUtils supplying the URL parts, headers and identity. Most methods
 * follow the same path: fresh header and param maps, the common zak/uuid headers and
 * identifier/mode params, then identity as deviceid/userid params or a mam header, an optional
 * body, and a POST through Singleton.engine.networkStack with the overridden user agent.
 * getCommonParams copies only identifier, mode, deviceid and userid into the query, so any other
 * param placed in the map must also be appended to the URL by hand. Most methods return the raw
 * response text to the caller.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DInfoProcessor;
import com.zoho.janalytics.UInfo;
import com.zoho.janalytics.DInfo;
import com.zoho.janalytics.FileRequest;
import com.zoho.janalytics.ImageRequest;
import com.zoho.janalytics.JSONRequest;
import com.zoho.janalytics.Request;

import android.graphics.Bitmap;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-value enum used as a stateless singleton: callers reach it as ApiEngine.INSTANCE, and it
 * declares no fields.
 */
enum ApiEngine {
    INSTANCE;

    /**
     * Posts a batch of sessions to addsessions as {"deviceinfo": ..., "sessions": [...]}. JSON and
     * network exceptions pass straight to the caller.
     */
    String sendSessions(JSONArray sessions, DInfo dInfo, UInfo uInfo) throws Exception {
        String response;
        HashMap<String, String> headers;
        HashMap<String, String> params;
            headers = new HashMap<>();
            params = new HashMap<>();
            ApiUtils.addCommonHeaders(headers);
            ApiUtils.addCommonParams(params);
            // addIdentity puts deviceid/userid into params, where getCommonParams picks them up
            // for the query, or puts the user's email into a mam header.
            ApiUtils.addIdentity(headers, params, dInfo, uInfo);
            JSONObject postparams = new JSONObject();
            // The device block is sent only when Validator accepts dInfo's string form under the
            // deviceBody rule. Otherwise the body carries the sessions array alone.
            if (Validator.INSTANCE.validate("deviceBody", dInfo.toString())) {
                postparams.put("deviceinfo", dInfo.getJson());
            }
            postparams.put("sessions", sessions);
            JSONRequest jsonRequest = new JSONRequest(postparams.toString());
            // For example, the URL becomes base + "api/janalytic/v3/" + "addsessions?" +
            // "identifier=X&mode=1&deviceid=7".
            response = Singleton.engine.networkStack.performRequestWithHeader(ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "addsessions?" + ApiUtils.getCommonParams(params), "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);

        return response;
    }

    /**
     * Uploads a crash report
     * @param crashPath
     * @param stacktrace
     * @throws Exception
     */
    String sendCrash(String crashPath, String stacktrace, DInfo dInfo, UInfo uInfo) throws Exception {
        // Uploads the file at crashPath as a part named crashFile.txt, sends the stack trace in
        // the crashinfo query param, and posts to addandroidcrash.
        HashMap<String, String> headers;
        HashMap<String, String> params;
            String response;
            headers = new HashMap<>();
            params = new HashMap<>();
            ApiUtils.addCommonHeaders(headers);
            ApiUtils.addCommonParams(params);

            ApiUtils.addIdentity(headers, params, dInfo, uInfo);
            // For a non-anonymous user who has an email but no user id, addIdentity may have put
            // the plain email in the mam header, and this adds isMamEncrypted=false next to it.
            if (!Validator.INSTANCE.isTrackingAnonymous(uInfo)) {
                if (uInfo.getJpId() == null && uInfo.getEmailId() != null) {
                    headers.put("isMamEncrypted", "false");
                }
            }
            params.put("crashinfo", stacktrace);
            FileRequest fileRequest = new FileRequest("crashFile.txt", crashPath);

            String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "addandroidcrash?" + ApiUtils.getCommonParams(params);
            // getCommonParams skips crashinfo, so it is appended here and URL-encoded as UTF-8,
            // because a stack trace holds spaces, newlines and characters such as ':' and '$'.
            url += "&" + "crashinfo" + "=" + URLEncoder.encode(params.get("crashinfo"), "utf-8");
            response = Singleton.engine.networkStack.performRequestWithHeader(url, "POST", fileRequest, headers,Singleton.engine.overridedUserAgent);
        return response;
    }

    String sendNonFatal(String crashPath, String stacktrace, DInfo dInfo, UInfo uInfo) throws Exception {
        // Does the same upload as sendCrash but posts to addandroidnonfatal and adds no
        // isMamEncrypted header.
        HashMap<String, String> headers;
        HashMap<String, String> params;
            String response;
            headers = new HashMap<>();
            params = new HashMap<>();
            ApiUtils.addCommonHeaders(headers);
            ApiUtils.addCommonParams(params);

            ApiUtils.addIdentity(headers, params, dInfo, uInfo);
            params.put("crashinfo", stacktrace);
            FileRequest fileRequest = new FileRequest("crashFile.txt", crashPath);

            String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "addandroidnonfatal?" + ApiUtils.getCommonParams(params);
            url += "&" + "crashinfo" + "=" + URLEncoder.encode(params.get("crashinfo"), "utf-8");
            response = Singleton.engine.networkStack.performRequestWithHeader(url, "POST", fileRequest, headers,Singleton.engine.overridedUserAgent);
        return response;
    }

    /**
     * @param events
     * @throws Exception
     */
    String sendEvents(JSONArray events, DInfo dInfo, UInfo uInfo) throws Exception {
        // Posts events to addevents with the same body shape as sendSessions, with the array keyed
        // as "events".
        String response;
        HashMap<String, String> headers;
        HashMap<String, String> params;
            headers = new HashMap<>();
            params = new HashMap<>();
            ApiUtils.addCommonHeaders(headers);
            ApiUtils.addCommonParams(params);
            ApiUtils.addIdentity(headers, params, dInfo, uInfo);

            JSONObject postparams = new JSONObject();
            // Uses the same deviceBody check as sendSessions, so deviceinfo may be left out.
            if (Validator.INSTANCE.validate("deviceBody", dInfo.toString())) {
                postparams.put("deviceinfo", dInfo.getJson());
            }
            postparams.put("events", events);

            JSONRequest jsonRequest = new JSONRequest(postparams.toString());
            String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "addevents?" + ApiUtils.getCommonParams(params);
            response = Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
        return response;

    }


    /**
     * @param screenViews
     * @throws Exception
     */
    String sendScreens(JSONArray screenViews, DInfo dInfo, UInfo uInfo) throws Exception {
        // Posts screen views to addscreens, with the array keyed as "screenviews" next to the
        // optional deviceinfo block.
        String response;
        HashMap<String, String> headers;
        HashMap<String, String> params;
            headers = new HashMap<>();
            params = new HashMap<>();
            ApiUtils.addCommonHeaders(headers);
            ApiUtils.addCommonParams(params);

            ApiUtils.addIdentity(headers, params, dInfo, uInfo);


            JSONObject postparams = new JSONObject();
            if (Validator.INSTANCE.validate("deviceBody", dInfo.toString())) {
                postparams.put("deviceinfo", dInfo.getJson());
            }
            postparams.put("screenviews", screenViews);
            JSONRequest jsonRequest = new JSONRequest(postparams.toString());
            String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "addscreens?" + ApiUtils.getCommonParams(params);
            response = Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
        return response;
    }


    /**
     * @param apis
     * @throws Exception
     */
    String sendAPIs(JSONArray apis, DInfo dInfo, UInfo uInfo) throws Exception {
        // Posts tracked API calls to addapis, with the array keyed as "apis" next to the optional
        // deviceinfo block.
        String response;
        HashMap<String, String> headers;
        HashMap<String, String> params;
            headers = new HashMap<>();
            params = new HashMap<>();
            ApiUtils.addCommonHeaders(headers);
            ApiUtils.addCommonParams(params);
            ApiUtils.addIdentity(headers, params, dInfo, uInfo);


            JSONObject postparams = new JSONObject();
            if (Validator.INSTANCE.validate("deviceBody", dInfo.toString())) {
                postparams.put("deviceinfo", dInfo.getJson());
            }
            postparams.put("apis", apis);
            JSONRequest jsonRequest = new JSONRequest(postparams.toString());
            String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "addapis?" + ApiUtils.getCommonParams(params);
            response = Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
        return response;
    }

    /**
     * Fetches the list of APIs to track. It sends only the zak header, with no uuid, identifier,
     * mode or identity, posts to a path outside the v3 endpoint, and sends no body. ApiTrackerSync
     * parses the returned text as a JSON array.
     */
    String getAPIsToTrack() {
        HashMap<String, String> headers;
        headers = new HashMap<>();
        headers.put("zak", Utils.getApiToken());
        String url = ApiUtils.getBaseUrl() + "api/janalytic/apiconfig/get";
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", null, headers,Singleton.engine.overridedUserAgent);
    }

    /**
     * Registers the device with no identity step. The body is the full device JSON from
     * DInfoProcessor and goes through no deviceBody check.
     */
    String registerDevice() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        JSONRequest jsonRequest = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "regdevice?" + ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
    }

    /**
     * Uses the same request as registerDevice but posts to updatedevice.
     */
    String updateDevice() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        JSONRequest jsonRequest = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "updatedevice?" + ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
    }

    /**
     * The identity is added without the anonymity check, so deviceid/userid or mam are sent even
     * while the user is anonymous.
     */
    String setOptInOptOutStatus(DInfo dInfo, UInfo uInfo) {
        JSONRequest jsonRequest = null;
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentityWithoutAnonymousCheck(headers, params, dInfo, uInfo);
        // optstatus is the inverse of the anonymous flag. An anonymous value of "true" (in any
        // case) gives "false", and any other value, including null, gives "true".
        params.put("optstatus", String.valueOf(!Boolean.parseBoolean(uInfo.getAnonymous())));
        // The body is built only if the device JSON passes validation. A JSONException is logged,
        // and the request then goes out with a null body.
        if (Validator.INSTANCE.validate("deviceBody", DInfoProcessor.getDInfoJson().toString())) {
            try {
                JSONObject postparams = new JSONObject();
                postparams.put("deviceinfo", dInfo.getJson());
                jsonRequest = new JSONRequest(postparams.toString());
            } catch (JSONException e) {
                Utils.printErrorLog(e);
            }
        }
        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "setoptinoptout?" + ApiUtils.getCommonParams(params);
        // optstatus is appended by hand because getCommonParams ignores it. Its value is always
        // "true" or "false", so it needs no encoding.
        url += "&" + "optstatus" + "=" + params.get("optstatus");
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
    }

    String registerUser(DInfo dInfo, UInfo uInfo) {
        // Puts the email in the mam header before the common headers.
        // addIdentityWithoutAnonymousCheck may later set the same key again when the email passes
        // validation.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        headers.put("mam", uInfo.getEmailId());
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);

        JSONRequest jsonRequest = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
        ApiUtils.addIdentityWithoutAnonymousCheck(headers, params, dInfo, uInfo);

        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "reguser?" + ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
    }

    String unregisterUser(DInfo dInfo, UInfo uInfo) {
        // Unregisters the user by identity alone and posts no body.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();

        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentityWithoutAnonymousCheck(headers, params, dInfo, uInfo);


        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "unreguser?" + ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", null, headers,Singleton.engine.overridedUserAgent);
    }

    /**
     * API to get criteria of rate us module
     *
     * @return
     */
    String getCriteriaForRateUs() {
        // Sends BasicInfo's device JSON as the body only when DInfoProcessor's device JSON passes
        // the deviceBody check. Otherwise it posts with a null body.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();

        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);

        JSONRequest jsonRequest = null;
        if (Validator.INSTANCE.validate("deviceBody", DInfoProcessor.getDInfoJson().toString())) {
            jsonRequest = new JSONRequest(BasicInfo.getDInfoJson().toString());
        }

        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "rateus/getorcriteria?" + ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
    }

    /**
     * API to post the rate us popup action
     *
     * @param source
     * @param action
     * @param impression
     * @param criteriaId
     * @throws Exception
     */
    void sendRateUsStats(int source, int action, int impression, long criteriaId) throws Exception {
        // Takes the device id from DInfoProcessor.dInfoObj rather than from arguments, and it
        // returns nothing: the response is not read, and exceptions reach the caller.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();

        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);

        // getCommonParams copies none of these four values, so each is appended to the URL below.
        // They are plain numbers and need no encoding.
        params.put("source", String.valueOf(source));
        params.put("action", String.valueOf(action));
        params.put("impression", String.valueOf(impression));
        params.put("criteriaid", String.valueOf(criteriaId));

        DInfo dInfo = DInfoProcessor.dInfoObj;
        if (dInfo != null && dInfo.getJpId() != null) {
            params.put("deviceid", dInfo.getJpId());
        }
        JSONObject postparams = new JSONObject();

        if (Validator.INSTANCE.validate("deviceBody", DInfoProcessor.getDInfoJson().toString())) {
            JSONObject deviceInfo = BasicInfo.getDInfoJson();
            postparams.put("deviceinfo", deviceInfo);
        }
        JSONObject sessionInfo = new JSONObject();
        // Uses the current activity's canonical class name as screenname, or "" when no activity
        // is set.
        sessionInfo.put("screenname", (Singleton.engine.getActivity() != null) ? Singleton.engine.getActivity().getClass().getCanonicalName() : "");
        sessionInfo.put("sessionstarttime", BasicInfo.getSessionStartTime());
        sessionInfo.put("edge", Utils.getEdgeStatus());
        sessionInfo.put("orientation", Utils.getOrientation());
        postparams.put("sessioninfo", sessionInfo);

        JSONRequest jsonRequest = new JSONRequest(postparams.toString());
        // The mam header is sent only when the user is not anonymous and the email is non-empty
        // and passes the mam rule.
        if (!Validator.INSTANCE.isTrackingAnonymous(BasicInfo.getUInfo())) {
            String mam = BasicInfo.getUInfo().getEmailId();
            if (mam != null && !mam.isEmpty()) {
                if (Validator.INSTANCE.validate("mam", mam)) {
                    headers.put("mam", mam);
                }
            }
        }

        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "rateus/new/popup/action?" + ApiUtils.getCommonParams(params);
        url += "&" + "source" + "=" + params.get("source");
        url += "&" + "action" + "=" + params.get("action");
        url += "&" + "impression" + "=" + params.get("impression");
        url += "&" + "criteriaid" + "=" + params.get("criteriaid");
        Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers,Singleton.engine.overridedUserAgent);
    }

    String getFullConfig() {
        // Requests the remote config. deviceid is sent only when a device id is known, and
        // os=Android is appended after the common query.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();

        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        DInfo dInfo = DInfoProcessor.dInfoObj;
        if (dInfo != null && dInfo.getJpId() != null) {
            params.put("deviceid", dInfo.getJpId());
        }


        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "remoteconfig/getapi?" + ApiUtils.getCommonParams(params) + "&" + "os" + "=Android";
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", null, headers,Singleton.engine.overridedUserAgent);
    }

    /**
     * Sends a feedback ticket with its log and dynamic info files
     *
     * @param ticketObj
     */
    String sendTicket(Ticket ticketObj, DInfo dInfo, UInfo uInfo) throws Exception {
        // Identity is added even for anonymous users. The ticket's toString becomes feedinfo, and
        // its logs and dynamic info go through binData into two multipart file parts.
        HashMap<String, String> headers;
        HashMap<String, String> params;
        String response;
        HashMap<String, String> binData;

        headers = new HashMap<>();
        params = new HashMap<>();
        binData = new HashMap<>();

        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentityWithoutAnonymousCheck(headers, params, dInfo, uInfo);

        // A ticket with a guest id also sends that id in the guestmam header.
        if (ticketObj.getGuestID() != null) {
            headers.put("guestmam", ticketObj.getGuestID());
        }
        params.put("feedinfo", ticketObj.toString());
        binData.put("logfile.txt", ticketObj.getLogs());
        binData.put("dyninfo.txt", ticketObj.getDynInfo());

        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "addfeedback?" + "&" + ApiUtils.getCommonParams(params);
        // feedinfo is outside getCommonParams, so it is URL-encoded and appended here.
        url += "&" + "feedinfo" + "=" + URLEncoder.encode(params.get("feedinfo"), "utf-8");
        List<Request> fileList = new ArrayList<>();
        fileList.add(new FileRequest("logfile.txt", binData.get("logfile.txt")));
        fileList.add(new FileRequest("dyninfo.txt", binData.get("dyninfo.txt")));
        response = Singleton.engine.networkStack.performRequestWithHeader(url, "POST", fileList, headers,Singleton.engine.overridedUserAgent);
        return response;
    }

    /**
     * Sends an image attachment for a feedback
     *
     * @param bitmap
     */
    String sendAttachment(String feedId, Bitmap bitmap) {

        // Sends only the zak/uuid headers, with no identifier, mode or identity. The bitmap goes
        // as an image part named "attachment", and feedId is put in the query unencoded.
        String response = null;
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();

        ApiUtils.addCommonHeaders(headers);

        params.put("feedid", feedId);

        ImageRequest imageRequest = new ImageRequest("attachment", bitmap);

        String url = ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "attachment?" + "&feedid=" + params.get("feedid");
        response = Singleton.engine.networkStack.performRequestWithHeader(url, "POST", imageRequest, headers,Singleton.engine.overridedUserAgent);

        return response;
    }

}
