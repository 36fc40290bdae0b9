/*
 * Uploads analytics data to the server through NetworkCall, as JSON POSTs built around a
 * deviceinfo object. Live lists of events, screens and API calls are posted at once when there are
 * 50 or fewer, and otherwise handed to DataWrapper. startSync then drains stored data in this
 * order: sessions, events, screens, crashes, non-fatals, APIs. Stored sessions, events, screens
 * and APIs are read per device and user combination in batches, at most LOOP_COUNT per combination
 * per run, and are deleted only after a response containing "success". Crashes and non-fatals are
 * walked one record at a time by last id and removed on any non-null response; every method
 * catches and drops its own exceptions.
 */
package com.zoho.janalytics;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SyncManager {
    /**
     * Cap on upload requests per combination in one run of a group sync; with 15, a combination
     * holding 20 batches sends 15 now and leaves the other 5 for a later startSync.
     */
    private static final int LOOP_COUNT = 15;

    /**
     * Each sync step catches its own exceptions, so a failure while sending sessions still lets
     * events, screens, crashes, non-fatals and APIs be tried in turn.
     */
    public static void startSync () {
        try {
                syncSession();
                syncEvents ();
                syncScreens ();
                syncCrash();
                syncNonFatal();
                syncApis();
        } catch (Exception e) {}
    }

    /**
     * Sends the caller's live events in one request, or stores them when there are too many. A
     * null or empty list does nothing, and 51 or more go to DataWrapper.addEventList without any
     * request. From 1 to 50 they become {"deviceinfo": ..., "events": [...]} posted to the event
     * API; the response is not checked and no DataWrapper call is made in that case.
     */
    static void syncEvents (ArrayList<Event> liveEvents) {
        try {
            if (liveEvents != null && liveEvents.size() > 0) {
                if (liveEvents.size() > 50) {
                    DataWrapper.addEventList(liveEvents);
                } else {
                    JSONObject eventObject = new JSONObject ();
                    eventObject.put ("deviceinfo", BasicInfo.getDInfoJson ());
                    JSONArray eventsArray = new JSONArray ();
                    for (Event event : liveEvents) {
                        eventsArray.put (event.getJson ());
                    }
                    eventObject.put ("events", eventsArray);

                    JSONRequest jsonRequest = new JSONRequest (eventObject.toString ());
                    NetworkCall.doAction (ApiBuilder.getEventApi(), NetworkCall.POST, jsonRequest);
                }
            }
        } catch (Exception e) {}
    }
    /**
     * Same rule as the event version: more than 50 screens go to DataWrapper.addScreenList, 1 to
     * 50 are posted under the "screenviews" key to the screen API, and null or empty input is
     * ignored.
     */
    static void syncScreens (ArrayList<Screen> liveScreens) {
        try {
            if (liveScreens != null && liveScreens.size() > 0) {
                if (liveScreens.size() > 50) {
                    DataWrapper.addScreenList(liveScreens);
                } else {
                    JSONObject screenObject = new JSONObject ();
                    screenObject.put ("deviceinfo", BasicInfo.getDInfoJson ());
                    JSONArray screensArray = new JSONArray ();
                    for (Screen screen : liveScreens) {
                        screensArray.put (screen.getJson ());
                    }
                    screenObject.put ("screenviews", screensArray);

                    JSONRequest jsonRequest = new JSONRequest (screenObject.toString ());
                    NetworkCall.doAction (ApiBuilder.getScreenApi(), NetworkCall.POST, jsonRequest);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Same rule for tracked API calls: over 50 are stored through DataWrapper.addApiList, and
     * otherwise they are posted under the "requests" key to the API-tracking endpoint.
     */
    static void syncApis (ArrayList<Api> liveApis) {
        try {
            if (liveApis != null && liveApis.size() > 0) {
                if (liveApis.size() > 50) {
                    DataWrapper.addApiList(liveApis);
                } else {
                    JSONObject apiObject = new JSONObject();
                    apiObject.put ("deviceinfo", BasicInfo.getDInfoJson ());
                    JSONArray apiArray = new JSONArray();
                    for (Api api : liveApis) {
                        apiArray.put (api.getJson ());
                    }
                    apiObject.put ("requests", apiArray);

                    JSONRequest jsonRequest = new JSONRequest (apiObject.toString ());
                    NetworkCall.doAction (ApiBuilder.getApiTrackApi(), NetworkCall.POST, jsonRequest);
                }
            }

        } catch (Exception e) {}
    }

    /**
     * Posts a single session wrapped in a one-element "sessions" array and returns the raw
     * response text. It returns null when NetworkCall.doAction returns null or when anything
     * throws, such as a null session.
     */
    static String syncSession (Session session) {
        String s = null;
        try {
            JSONObject sessionObject = new JSONObject ();
            sessionObject.put ("deviceinfo", BasicInfo.getDInfoJson ());
            JSONArray sessionArray = new JSONArray ();
            sessionArray.put (session.getJson ());
            sessionObject.put ("sessions", sessionArray);

            JSONRequest jsonRequest = new JSONRequest (sessionObject.toString ());
            s = NetworkCall.doAction (ApiBuilder.getSessionApi(), NetworkCall.POST, jsonRequest);

        } catch (Exception e) {}
        return s;
    }



    // Crash operations
    static String syncCrash (Crash crash) {
        // Sends one crash: the stack trace goes as the file body, and crash.toString(),
        // URL-encoded as UTF-8, goes in the crashinfo query parameter. Returns the response, or
        // null after any exception.
        String s = null;
        try {
            String url = ApiBuilder.getCrashApi();
            FileRequest request = new FileRequest(crash.getStackTrace());
            s = NetworkCall.doAction(url + "&crashinfo=" + URLEncoder.encode(crash
                    .toString(), "utf-8"), "POST", request);
        } catch (Exception e) {}

        return s;
    }
    /**
     * Drains stored crashes with a cursor that starts at id "0". Each pass fetches the record
     * after the cursor, moves the cursor to its last id, uploads it with its owner's user info,
     * then fetches the next. There is no LOOP_COUNT cap here, so the walk goes on until
     * getCrashAfter returns null or something throws.
     */
    private static void syncCrash () {
        try {
            String id = "0", response;
            SyncModel syncData = DataWrapper.getCrashAfter(id);
            if (syncData != null) {
                do {
                    UInfo uInfo = DataWrapper.getUserById(syncData.getUid());
                    // The cursor moves before the upload, so a crash whose upload fails is passed
                    // over for the rest of this run but is not removed.
                    id = syncData.getLastId();
                    FileRequest request = new FileRequest (syncData.getExtraData ());
                    response = NetworkCall.doAction(ApiBuilder.getCrashApi(uInfo) +
                            "&crashinfo=" + URLEncoder.encode(syncData.getFormedJson().toString (),
                            "utf-8"), NetworkCall.POST, request);

                    // Any non-null response counts as delivered here, whereas the group syncs also
                    // require the text "success".
                    if (response != null) {
                        DataWrapper.removeCrash (id);
                    }

                    syncData = DataWrapper.getCrashAfter (id);

                } while (syncData != null);
            }
        } catch (Exception e) {}
    }
    /**
     * Same cursor walk as the crash drain, but over stored non-fatal errors: they are posted to
     * the non-fatal API and removed through removeNonFatal on a non-null response.
     */
    private static void syncNonFatal () {
        try {
            String id = "0", response;
            SyncModel syncData = DataWrapper.getNonFatalAfter(id);
            if (syncData != null) {
                do {
                    UInfo uInfo = DataWrapper.getUserById(syncData.getUid());
                    id = syncData.getLastId();
                    FileRequest request = new FileRequest (syncData.getExtraData ());
                    response = NetworkCall.doAction(ApiBuilder.getNonFatalApi(uInfo) +
                            "&crashinfo=" + URLEncoder.encode(syncData.getFormedJson().toString (),
                            "utf-8"), NetworkCall.POST, request);

                    if (response != null) {
                        DataWrapper.removeNonFatal(id);
                    }

                    syncData = DataWrapper.getNonFatalAfter (id);

                } while (syncData != null);
            }
        } catch (Exception e) {}
    }


    // Sync events

    private static void syncEvents () {
        try {
            // Works through stored events per device and user combination, using the "event"
            // combination type. For each combination the loop fetches the next batch, posts it
            // with that device's info and, on success, deletes by the batch's last id. It stops
            // when no batch comes back, the batch has no JSON array, or LOOP_COUNT requests have
            // gone out.
            ArrayList<UDCombination> combinations = DataWrapper.getCombinationData(
                    "event");
            if (combinations != null && combinations.size() > 0) {
                for (UDCombination combination :
                        combinations) {
                    SyncModel syncData;
                    // Reset for every combination, so the 15-request cap applies to each one, not
                    // to the whole run.
                    int itCount = 0;
                    do {
                        syncData = DataWrapper.getEventsByGroup("" + combination
                                        .getdId(),
                                "" + combination.getuId());
                        // When a post fails nothing is deleted, so the next pass queries the same
                        // group again. The cap is what ends such repeats: a server that keeps
                        // failing gets 15 requests for that combination before the loop moves on.
                        if (syncData != null &&
                                itCount < LOOP_COUNT && // Max No of request in One execution
                                syncData.getFormedJsonArray() != null) {
                            itCount++;
                            JSONObject eventObj = new JSONObject();
                            UInfo uInfo = DataWrapper.getUserById("" + combination.
                                    getuId());
                            DInfo dInfo = DataWrapper.getDInfoById("" + combination.getdId());
                            // Without device info the group cannot be sent, so its events are
                            // deleted. The sync then moves on to the next remaining
                            // combination.
                            if (dInfo == null) {
                                DataWrapper.deleteEventByGroup(null, syncData.getDid(), syncData.getUid());
                                break;
                            }
                            eventObj.put("deviceinfo", dInfo.getJson());
                            eventObj.put("events", syncData.getFormedJsonArray());
                            JSONRequest request = new JSONRequest(eventObj.toString());
                            String response = NetworkCall.doAction(
                                    ApiBuilder.getEventApi(uInfo), NetworkCall.POST,
                                    request);
                            // Success means the substring "success" appears anywhere in the
                            // response text; a null response or any other text leads to no delete
                            // call.
                            if (response != null && response.contains("success")) {
                                DataWrapper.deleteEventByGroup(syncData.getLastId(), syncData.getDid(),
                                        syncData.getUid());
                            }
                        } else {
                            break;
                        }
                    } while (true);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Same batched loop as the event sync, over combinations of the "api" type: batches go under
     * "requests" to the API-tracking endpoint and are deleted through deleteApiByGroup after a
     * "success" response.
     */
    private static void syncApis () {
        try {
            ArrayList<UDCombination> combinations = DataWrapper.getCombinationData(
                    "api");

            if (combinations != null && combinations.size() > 0) {
                for (UDCombination combination :
                        combinations) {
                    SyncModel syncData;
                    int itCount = 0;
                    do {
                        syncData = DataWrapper.getApisByGroup("" + combination
                                        .getdId(),
                                "" + combination.getuId ());
                        if (syncData != null &&
                                itCount < LOOP_COUNT && // Max No of request in One execution
                                syncData.getFormedJsonArray() != null) {
                            itCount++;
                            JSONObject eventObj = new JSONObject();
                            UInfo uInfo = DataWrapper.getUserById("" + combination.
                                    getuId ());
                            DInfo dInfo = DataWrapper.getDInfoById("" + combination.getdId());
                            // The API records are dropped and the sync moves on to the next
                            // combination.
                            if (dInfo == null) {
                                DataWrapper.deleteApiByGroup(null, syncData.getDid(), syncData.getUid());
                                break;
                            }
                            eventObj.put("deviceinfo", dInfo.getJson());
                            eventObj.put("requests", syncData.getFormedJsonArray());
                            JSONRequest request = new JSONRequest(eventObj.toString());
                            String response = NetworkCall.doAction(
                                    ApiBuilder.getApiTrackApi(uInfo), NetworkCall.POST,
                                    request);
                            if (response != null && response.contains("success")) {
                                DataWrapper.deleteApiByGroup(syncData.getLastId(), syncData.getDid(),
                                        syncData.getUid());
                            }
                        } else {
                            break;
                        }
                    } while (true);

                }
            }
        } catch (Exception e) {}
    }

    // Sync screen operations
    private static void syncScreens () {
        try {
            // Screen batches follow the event loop step for step, with the "screen" combination
            // type, the "screenviews" key, the screen endpoint and deleteScreenByGroup.
            ArrayList<UDCombination> combinations = DataWrapper.getCombinationData(
                    "screen");
            if (combinations != null && combinations.size() > 0) {
                for (UDCombination combination :
                        combinations) {
                    SyncModel syncData;
                    int itCount = 0;
                    do {
                        syncData = DataWrapper.getScreensByGroup("" + combination
                                        .getdId(),
                                "" + combination.getuId());
                        if (syncData != null &&
                                itCount < LOOP_COUNT && // Max No of request in One execution
                                syncData.getFormedJsonArray() != null) {
                            itCount++;
                            JSONObject screenObj = new JSONObject();
                            UInfo uInfo = DataWrapper.getUserById("" + combination.
                                    getuId());
                            DInfo dInfo = DataWrapper.getDInfoById("" + combination.getdId());
                            // The screens are dropped and the sync moves on to the next
                            // combination.
                            if (dInfo == null) {
                                DataWrapper.deleteScreenByGroup(null, syncData.getDid(), syncData.getUid());
                                break;
                            }
                            screenObj.put("deviceinfo", dInfo.getJson());
                            screenObj.put("screenviews", syncData.getFormedJsonArray());
                            JSONRequest request = new JSONRequest(screenObj.toString());
                            String response = NetworkCall.doAction(
                                    ApiBuilder.getScreenApi(uInfo), NetworkCall.POST,
                                    request);
                            if (response != null && response.contains("success")) {
                                DataWrapper.deleteScreenByGroup(syncData.getLastId(), syncData.getDid(),
                                        syncData.getUid());
                            }
                        } else {
                            break;
                        }
                    } while (true);
                }
            }
        } catch (Exception e) {}
    }

    // Sync session operations
    private static void syncSession () {
        try {
            // Session batches follow the same loop under the "session" type and "sessions" key;
            // startSync runs this first, before any other kind.
            ArrayList<UDCombination> combinations = DataWrapper.getCombinationData(
                    "session");
            if (combinations != null && combinations.size() > 0) {
                for (UDCombination combination :
                        combinations) {
                    SyncModel syncData;
                    int itCount = 0;
                    do {
                        syncData = DataWrapper.getSessionByGroup("" + combination
                                        .getdId(),
                                "" + combination.getuId());
                        if (syncData != null &&
                                itCount < LOOP_COUNT && // Max No of request in One execution
                                syncData.getFormedJsonArray() != null) {
                            itCount++;
                            JSONObject sessionObj = new JSONObject();
                            UInfo uInfo = DataWrapper.getUserById("" + combination.
                                    getuId());
                            DInfo dInfo = DataWrapper.getDInfoById("" + combination.getdId());
                            // The sessions are dropped and the sync moves on to the next
                            // combination.
                            if (dInfo == null) {
                                DataWrapper.deleteSessionByGroup(null, syncData.getDid(),
                                        syncData.getUid());
                                break;
                            }
                            sessionObj.put("deviceinfo", dInfo.getJson());
                            sessionObj.put("sessions", syncData.getFormedJsonArray());
                            JSONRequest request = new JSONRequest(sessionObj.toString());
                            String response = NetworkCall.doAction(
                                    ApiBuilder.getSessionApi(uInfo), NetworkCall.POST,
                                    request);
                            if (response != null && response.contains("success")) {
                                DataWrapper.deleteSessionByGroup(syncData.getLastId(), syncData.getDid(),
                                        syncData.getUid());
                            }
                        } else {
                            break;
                        }
                    } while (true);
                }
            }
        } catch (Exception e) {}
    }
}
