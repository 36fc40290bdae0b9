package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import com.zoho.janalytics.UInfo;
import com.zoho.janalytics.DInfo;
import com.zoho.janalytics.SyncModel;
import com.zoho.janalytics.UDCombination;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the collected stats through ApiEngine: the live lists of the running session and the
 * backlog stored by DataWrapper, grouped by device and user, a stored group being deleted only
 * after the server answered it with success.
 * ZAnalytics' own; com.zoho.janalytics.SyncManager works on JAnalytics' engine and storage.
 */
class SyncManager {
    /**
     * Caps the requests sent per user/device group in one pass of the stored-data loops, so a
     * large backlog is drained over several runs instead of one long run.
     */
    private static final int LOOP_COUNT = 15;

    /**
     * Uploads every stored category in a fixed order; a failure in one category is swallowed by
     * that method's own catch, so later categories still run.
     */
    static void startSync () {
        syncSession();
        syncEvents();
        syncScreens();
        syncCrash();
        syncNonFatal();
        syncApis();
    }

    private static boolean isSuccess (String response) {
        try {
            return response != null && Validator.INSTANCE.isSuccessfulResponse(new JSONObject(response));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the live events of this session now, or stores them when there are more than 50 or
     * the send does not succeed, so they go with the stored backlog later.
     */
    static void syncEvents (ArrayList<JSONObject> liveEvents) {
        if (liveEvents == null || liveEvents.isEmpty()) {
            return;
        }
        try {
            if (liveEvents.size() <= 50 && isSuccess(ApiEngine.INSTANCE.sendEvents(new JSONArray(liveEvents),
                    BasicInfo.getDInfo(), BasicInfo.getUInfo()))) {
                return;
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        DataWrapper.addEventList(liveEvents);
    }

    /**
     * Same rule as syncEvents, for screen views.
     */
    static void syncScreens (ArrayList<JSONObject> liveScreens) {
        if (liveScreens == null || liveScreens.isEmpty()) {
            return;
        }
        try {
            if (liveScreens.size() <= 50 && isSuccess(ApiEngine.INSTANCE.sendScreens(new JSONArray(liveScreens),
                    BasicInfo.getDInfo(), BasicInfo.getUInfo()))) {
                return;
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        DataWrapper.addScreenList(liveScreens);
    }

    /**
     * Same rule as syncEvents, for tracked API calls.
     */
    static void syncApis (ArrayList<Api> liveApis) {
        if (liveApis == null || liveApis.isEmpty()) {
            return;
        }
        try {
            if (liveApis.size() <= 50) {
                JSONArray apiArray = new JSONArray();
                for (Api api : liveApis) {
                    apiArray.put(api.getJson());
                }
                if (isSuccess(ApiEngine.INSTANCE.sendAPIs(apiArray, BasicInfo.getDInfo(), BasicInfo.getUInfo()))) {
                    return;
                }
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        DataWrapper.addApisList(liveApis);
    }

    /**
     * Sends the session that just ended; when that does not succeed it is stored and goes with the
     * stored sessions later. A session that never started (no start time) is dropped.
     */
    static void syncLiveSession (Session session) {
        if (session == null || session.getStartTime() == 0) {
            return;
        }
        try {
            JSONArray sessionArray = new JSONArray();
            sessionArray.put(session.getJson());
            if (isSuccess(ApiEngine.INSTANCE.sendSessions(sessionArray, BasicInfo.getDInfo(), BasicInfo.getUInfo()))) {
                return;
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        DataWrapper.addSession(session.toString());
    }

    /**
     * Sends a crash just stored under crashId and removes the stored row once the server took it;
     * otherwise the row stays for the next sync.
     */
    static void syncCrash (Crash crash, String crashId) {
        try {
            if (isSuccess(ApiEngine.INSTANCE.sendCrash(crash.getStackTrace(), crash.toString(),
                    BasicInfo.getDInfo(), BasicInfo.getUInfo()))) {
                DataWrapper.removeCrash(crashId);
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    /**
     * Sends the crash of the last session that was kept aside until the user agreed to send it.
     */
    static class CrashSendThread extends Thread {
        private final String stackTrace;
        private final JSONObject crashInfo;

        CrashSendThread (String stackTrace, JSONObject crashInfo) {
            this.stackTrace = stackTrace;
            this.crashInfo = crashInfo;
        }

        @Override
        public void run () {
            try {
                ApiEngine.INSTANCE.sendCrash(stackTrace, crashInfo.toString(), BasicInfo.getDInfo(), BasicInfo.getUInfo());
            } catch (Exception e) {
                Utils.printErrorLog(e);
            }
        }
    }

    /**
     * Walks stored crashes by id, starting after "0". Each one is removed only when the server
     * answered it with success. Progress comes from the lastId cursor, so a failed crash is skipped
     * for this pass and not retried in a loop.
     */
    private static void syncCrash () {
        try {
            String id = "0";
            SyncModel syncData = DataWrapper.getCrashAfter(id);
            while (syncData != null) {
                UInfo uInfo = DataWrapper.getUserById(syncData.getUid());
                DInfo dInfo = DataWrapper.getDInfoById(syncData.getDid());
                id = syncData.getLastId();
                if (dInfo != null && isSuccess(ApiEngine.INSTANCE.sendCrash(syncData.getExtraData(),
                        syncData.getFormedJson().toString(), dInfo, uInfo))) {
                    DataWrapper.removeCrash(id);
                }
                syncData = DataWrapper.getCrashAfter(id);
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    /**
     * Same cursor walk as syncCrash, but for non-fatal records and the non-fatal endpoint.
     */
    private static void syncNonFatal () {
        try {
            String id = "0";
            SyncModel syncData = DataWrapper.getNonFatalAfter(id);
            while (syncData != null) {
                UInfo uInfo = DataWrapper.getUserById(syncData.getUid());
                DInfo dInfo = DataWrapper.getDInfoById(syncData.getDid());
                id = syncData.getLastId();
                if (dInfo != null && isSuccess(ApiEngine.INSTANCE.sendNonFatal(syncData.getExtraData(),
                        syncData.getFormedJson().toString(), dInfo, uInfo))) {
                    DataWrapper.removeNonFatal(id);
                }
                syncData = DataWrapper.getNonFatalAfter(id);
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    private interface GroupSender {
        SyncModel read(String dId, String uId);

        String send(JSONArray items, DInfo dInfo, UInfo uInfo) throws Exception;

        void delete(String lastId, String dId, String uId);
    }

    /**
     * Drains one stored category group by group (device, user). A group whose device is no
     * longer stored cannot be sent and is deleted. At most LOOP_COUNT requests go per group.
     */
    private static void syncGroups (String table, GroupSender sender) {
        try {
            ArrayList<UDCombination> combinations = DataWrapper.getCombinationData(table);
            if (combinations == null) {
                return;
            }
            for (UDCombination combination : combinations) {
                String dId = "" + combination.getdId();
                String uId = "" + combination.getuId();
                for (int itCount = 0; itCount < LOOP_COUNT; itCount++) {
                    SyncModel syncData = sender.read(dId, uId);
                    if (syncData == null || syncData.getFormedJsonArray() == null) {
                        break;
                    }
                    DInfo dInfo = DataWrapper.getDInfoById(dId);
                    if (dInfo == null) {
                        sender.delete(null, syncData.getDid(), syncData.getUid());
                        break;
                    }
                    UInfo uInfo = DataWrapper.getUserById(uId);
                    if (!isSuccess(sender.send(syncData.getFormedJsonArray(), dInfo, uInfo))) {
                        break;
                    }
                    sender.delete(syncData.getLastId(), syncData.getDid(), syncData.getUid());
                }
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    private static void syncEvents () {
        syncGroups("event", new GroupSender() {
            public SyncModel read(String dId, String uId) { return DataWrapper.getEventsByGroup(dId, uId); }
            public String send(JSONArray items, DInfo dInfo, UInfo uInfo) throws Exception { return ApiEngine.INSTANCE.sendEvents(items, dInfo, uInfo); }
            public void delete(String lastId, String dId, String uId) { DataWrapper.deleteEventByGroup(lastId, dId, uId); }
        });
    }

    private static void syncScreens () {
        syncGroups("screen", new GroupSender() {
            public SyncModel read(String dId, String uId) { return DataWrapper.getScreensByGroup(dId, uId); }
            public String send(JSONArray items, DInfo dInfo, UInfo uInfo) throws Exception { return ApiEngine.INSTANCE.sendScreens(items, dInfo, uInfo); }
            public void delete(String lastId, String dId, String uId) { DataWrapper.deleteScreenByGroup(lastId, dId, uId); }
        });
    }

    private static void syncApis () {
        syncGroups("api", new GroupSender() {
            public SyncModel read(String dId, String uId) { return DataWrapper.getApisByGroup(dId, uId); }
            public String send(JSONArray items, DInfo dInfo, UInfo uInfo) throws Exception { return ApiEngine.INSTANCE.sendAPIs(items, dInfo, uInfo); }
            public void delete(String lastId, String dId, String uId) { DataWrapper.deleteApiByGroup(lastId, dId, uId); }
        });
    }

    private static void syncSession () {
        syncGroups("session", new GroupSender() {
            public SyncModel read(String dId, String uId) { return DataWrapper.getSessionByGroup(dId, uId); }
            public String send(JSONArray items, DInfo dInfo, UInfo uInfo) throws Exception { return ApiEngine.INSTANCE.sendSessions(items, dInfo, uInfo); }
            public void delete(String lastId, String dId, String uId) { DataWrapper.deleteSessionByGroup(lastId, dId, uId); }
        });
    }
}
