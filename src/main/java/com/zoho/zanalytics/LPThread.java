/*
 * Runs the analytics background work on a dedicated HandlerThread. Each request is posted as a
 * Message whose what field picks a case in handleMessage, so device registration, user
 * add/switch/remove, opt-in/opt-out and non-fatal recording run one at a time off the main thread.
 * The handler field exists only after onLooperPrepared, which also queues INIT_APP at the front so
 * that device and user setup is handled first. The cases read and update shared static state in
 * UInfoProcessor, DInfoProcessor and Singleton.engine, persist through DataWrapper, and call the
 * server through the engine's network stack with the API token in a zak header. Exceptions in the
 * network cases are caught and printed, so a failed step leaves local state as it was at that
 * point.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import com.zoho.janalytics.DInfoProcessor;
import com.zoho.janalytics.UInfo;
import com.zoho.janalytics.DInfo;
import com.zoho.janalytics.JSONRequest;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

class LPThread extends HandlerThread
{

    /**
     * Stays null until onLooperPrepared has run on this thread; a message cannot be posted before
     * then.
     */
    Handler handler;//Handler reference using to perform operation in Looper Thread.

    ////Identifiers for  Handler's events
    static final int NON_FATAL = 1;
    static final int ADD_OR_SWITCH_USER = 2;
    static final int REMOVE_USER = 3;
    /**
     * Queued by onLooperPrepared itself, at the front of the queue.
     */
    static final int INIT_APP = 4;
    /**
     * Accepted by the handler but handled as a no-op.
     */
    static final int APP_UPDATE = 5;
    static final int USER_OPT_IN = 7;
    static final int USER_OPT_OUT = 8;
    static final int FORCE_REG_DEVICE = 9;

    /**
     * Name and priority go straight to HandlerThread. start() must be called for onLooperPrepared
     * to run, and so for the handler to exist.
     */
    LPThread(String name, int priority) {
        super(name, priority);
    }

    @Override
    protected void onLooperPrepared() {
        // The handler is bound to this thread's looper, so handleMessage runs on this background
        // thread rather than on the thread of the caller.
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // NON_FATAL expects a Crash in msg.obj; any other payload is ignored. The
                    // stack trace and the Crash's toString are stored together through
                    // DataWrapper.
                    case NON_FATAL:
                        // check whether the object type is Crash or not.
                        if(msg.obj != null && msg.obj instanceof Crash)
                            DataWrapper.addNonFatal(((Crash) msg.obj).getStackTrace(), msg.obj.toString());
                        break;

                    case ADD_OR_SWITCH_USER:
                        // check the passed object is instance of UInfo.
                        if(msg.obj != null && msg.obj instanceof UInfo){
                            UInfo uInfo = (UInfo) msg.obj;
                            // A non-null result is the stored record for this user and selects the
                            // update path; null selects the insert path.
                            UInfo currentUInfo = DataWrapper.isUInfoExist(uInfo);

                            // check the given user detail is already exist in cache.
                            // if so just update the current user.
                            if(currentUInfo != null)
                            {
                                // update the latest anonymity status to the user in database.
                                currentUInfo.setAnonymous(uInfo.getAnonymous());
                                // update the latest dontsend status to the user in database.
                                currentUInfo.setDontSend(uInfo.getDontSend());
                                // update the latest sendCrash status to the user in database.
                                currentUInfo.setSendCrash(uInfo.getSendCrash());
                                // The stored record, now carrying the flags from the message, is
                                // passed to switchUser and becomes the in-memory current user.
                                DataWrapper.switchUser(currentUInfo);
                                UInfoProcessor.uInfo = currentUInfo;
                                UInfoProcessor.isUserAvailable = true;
                                // Scans the cached list for an entry equal to the message's UInfo;
                                // if several match, the last index wins. That entry is removed and
                                // the updated record is appended, so it moves to the end. Example:
                                // [A, B, C] with B matching becomes [A, C, B']. If nothing
                                // matches, the list is left unchanged.
                                int uInfoIndex = -1;
                                for(int index = 0; index < UInfoProcessor.allUInfo.size(); index++)
                                {
                                    if(uInfo.equals(UInfoProcessor.allUInfo.get(index)))
                                        uInfoIndex = index;
                                }
                                if(uInfoIndex != -1) {
                                    UInfoProcessor.allUInfo.remove(uInfoIndex);
                                    UInfoProcessor.allUInfo.add(currentUInfo);
                                }
                                // This break leaves the switch, so for an existing user the
                                // enable/disable check after this block is not reached.
                                break;
                            }
                            else
                            {
                                // Either add a new user into cache or switch the existing user.
                                uInfo.setLocalId(DataWrapper.addUInfo(uInfo)); //set Database Insert Id
                                // With the local id taken from the insert, the user is switched to
                                // and appended to the cache. Only a user flagged current replaces
                                // UInfoProcessor.uInfo.
                                DataWrapper.switchUser(uInfo);
                                UInfoProcessor.allUInfo.add(uInfo); //add userInfo to ArrayList
                                if(uInfo.isCurrent()){
                                    UInfoProcessor.uInfo = uInfo;
                                    UInfoProcessor.isUserAvailable = true;
                                }
                                try {
                                    // Registration targets UInfoProcessor.uInfo. That is the new
                                    // user only when it was flagged current; otherwise it is the
                                    // previous current user. Registration runs only when that user
                                    // has no JpId, and the user's email goes in the mam header.
                                    if (UInfoProcessor.uInfo.getJpId() == null || UInfoProcessor.uInfo.getJpId().isEmpty()) {
                                        HashMap<String, String> headers = new HashMap<String, String>();
                                        String url;
                                        JSONRequest jsonRequest = null;
                                        headers.put("zak", Singleton.engine.getApiToken());
                                        headers.put("mam", UInfoProcessor.uInfo.getEmailId());
                                        // Check the device Jpid is not exist.
                                        if (DInfoProcessor.dInfoObj.getJpId() == null || DInfoProcessor.dInfoObj.getJpId().isEmpty()) {
                                            // Go with register device and user and retrieve the device id
                                            // to register the user with device.
                                            url = ApiBuilder.getUserRegApi();
                                            // Without a device JpId, the request carries the
                                            // device JSON as its body plus the uuid header, so the
                                            // device and the user are registered in one call.
                                            headers.put("uuid", Utils.getDeviceUDID());
                                            jsonRequest = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
                                        }
                                        // if it exist just add the user with existing device
                                        else {
                                            // With a device JpId, the URL carries that id and the
                                            // body stays null.
                                            url = ApiBuilder.getUserRegApi(DInfoProcessor.dInfoObj.getJpId());
                                        }
                                        String userIdResponse = Singleton.engine.networkStack.performRequestWithHeader(url, "POST",
                                                jsonRequest, headers, Singleton.engine.overridedUserAgent);
                                        // The response's data field is the user JpId. It is set in
                                        // memory first and then in the database, keyed by email. A
                                        // response that is not JSON or lacks data throws, is
                                        // printed, and leaves the JpId unset.
                                        JSONObject jsonObject = new JSONObject(userIdResponse);
                                        String jpId = jsonObject.getString("data");
                                        UInfoProcessor.uInfo.setJpId(jpId);
                                        // update jp id in local db.
                                        DataWrapper.updateUserJpId(UInfoProcessor.getUInfo().getEmailId(), jpId);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    // Brings the engine's status in line with ZAnalytics.isEnabled(). setEnabled
                    // is called only when the engine exists and its status differs.
                    if (ZAnalytics.isEnabled()) {
                        if(Singleton.engine != null && !Singleton.engine.status) {
                            Singleton.engine.setEnabled((Application) Utils.getContext(), true);
                        }
                    }
                    else {
                        if(Singleton.engine != null && Singleton.engine.status)
                            Singleton.engine.setEnabled((Application)Utils.getContext(), false);
                    }
                        break;

                    case REMOVE_USER:
                        // The user is removed locally by email before any network call, so the
                        // local removal stands even if unregistering fails.
                        if(msg.obj != null && msg.obj instanceof UInfo){
                            UInfo uInfo = (UInfo) msg.obj;
                            DataWrapper.removeUser(uInfo.getEmailId());
                            try {
                                // Check the existence of UM and DM jpid's.
                                if (DInfoProcessor.dInfoObj.getJpId() != null && !DInfoProcessor.dInfoObj.getJpId().isEmpty() && (uInfo.getJpId() != null && !uInfo.getJpId().isEmpty())) {
                                    // Unregistering needs both the device JpId and the user JpId
                                    // to be non-empty; otherwise only the local removal happens.
                                    // The response is not read.
                                    String api = ApiBuilder.getUserUnRegApi(DInfoProcessor.dInfoObj.getJpId(), uInfo.getJpId());
                                    HashMap<String, String> headers = new HashMap<String, String>();
                                    headers.put("zak", Singleton.engine.getApiToken());
                                    Singleton.engine.networkStack.performRequestWithHeader(api, "POST",
                                            null, headers, Singleton.engine.overridedUserAgent);
                                }
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case INIT_APP:
                        try {
                            // Runs before the users are initialised and before any dInfoObj access
                            // below.
                            DInfoProcessor.getDInfoId();
                            // initialize UInfoArrayList
                            UInfoProcessor.setUInfoOnInit();
                            // When analytics is disabled, ZAnalytics.disable is called, and no
                            // registration or sync setup happens.
                            if (!ZAnalytics.isEnabled()) {
                                ZAnalytics.disable((Application) Utils.getContext());
                            } else {
                                HashMap<String, String> headers = new HashMap<String, String>();
                                // check the availability of device id in local db
                                if (DInfoProcessor.dInfoObj.getJpId() == null || DInfoProcessor.dInfoObj.getJpId().equals("")) {
                                    // Register the device when no device id is stored locally.
                                    JSONRequest jsonRequest = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
                                    // Device registration sends the device JSON as the body, with
                                    // the token and the device UDID as headers.
                                    headers.put("zak", Singleton.engine.getApiToken());
                                    headers.put("uuid", Utils.getDeviceUDID());
                                    // call update api when there was another device id in local cache.
                                    String deviceResponse = null;
                                    // More than one stored device record selects the update-device
                                    // API; otherwise the device-id API is used. Both send the same
                                    // body and headers. Example: a totalDeviceInfoCount of 2 uses
                                    // getUpdateDeviceApi, and 1 uses getDeviceIdApi.
                                    if(DInfoProcessor.totalDeviceInfoCount > 1) {
                                        deviceResponse = Singleton.engine.networkStack.performRequestWithHeader(ApiBuilder.getUpdateDeviceApi(), "POST",
                                                jsonRequest, headers, Singleton.engine.overridedUserAgent);
                                    }
                                    // register the device id.
                                    else
                                        deviceResponse = Singleton.engine.networkStack.performRequestWithHeader(ApiBuilder.getDeviceIdApi(), "POST",
                                        jsonRequest, headers, Singleton.engine.overridedUserAgent);
                                    // The response's data field is the device JpId. It is written
                                    // to the database under the local device id, as a string, and
                                    // into dInfoObj. A null response leaves both unchanged.
                                    if(deviceResponse != null) {
                                        JSONObject deviceObject = new JSONObject(deviceResponse);
                                        String deviceId = deviceObject.getString("data");
                                        DataWrapper.updateJpId(DInfoProcessor.getDInfoId() + "", deviceId);
                                        DInfoProcessor.dInfoObj.setJpId(deviceId);
                                    }
                                }
                                // Runs even when the device already had a JpId. Sync.setup happens
                                // when SYNC_DELIVERY is unset or "true"; any other value, such as
                                // "false", skips it.
                                if (ConfigLoaders.getStatus(ConfigLoaders.SYNC_DELIVERY)) Sync.setup();
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;

                    case USER_OPT_IN:
                        try {
                            // Opt-in and opt-out have the same shape. They differ only in the
                            // "true"/"false" flag and the anonymity value stored on success. The
                            // body is always {"deviceinfo": device JSON}.
                            UInfo uInfo = UInfoProcessor.getUInfo();
                            DInfo dInfo = DInfoProcessor.dInfoObj;
                                HashMap<String, String> headers = new HashMap<String, String>();
                                headers.put("zak", Singleton.engine.getApiToken());
                                JSONObject data = new JSONObject();
                                data.put("deviceinfo", dInfo.getJson());
                                String api = "";
                                JSONRequest jsonRequest = new JSONRequest(data.toString());
                                // The URL form depends on which server ids are known. With both
                                // the device and user JpId, both go in the path. With only the
                                // device JpId, the email, passed through Utils.encrypt, goes in
                                // mam. With neither, the uuid header is added along with the
                                // encrypted email.
                                if ((dInfo.getJpId() != null) && (uInfo != null && uInfo.getJpId() != null)) {
                                    api = ApiBuilder.getOptStatusApi(BasicInfo.getDInfo().getJpId(), BasicInfo.getUInfo().getJpId(), "true");
                                } else if (dInfo.getJpId() != null) {
                                    api = ApiBuilder.getOptStatusApi(dInfo.getJpId(), null, "true");
                                    if (uInfo != null && uInfo.getEmailId() != null)
                                        headers.put("mam", Utils.encrypt(uInfo.getEmailId()));
                                } else {
                                    api = ApiBuilder.getOptStatusApi("true");
                                    headers.put("uuid", Utils.getDeviceUDID());
                                    if (uInfo != null && uInfo.getEmailId() != null)
                                        headers.put("mam", Utils.encrypt(uInfo.getEmailId()));
                                }
                                if (!api.equals("")) {
                                    String response = Singleton.engine.networkStack.performRequestWithHeader(api, "POST",
                                            jsonRequest, headers, Singleton.engine.overridedUserAgent);
                                    // A response containing "2000" counts as success; only then is
                                    // the user marked not anonymous, in the database by email and
                                    // in memory.
                                    if(response.contains("2000")){
                                        // set the anonymous status as false for the user.
                                        DataWrapper.setAnonymity(uInfo.getEmailId(), "false");
                                        UInfoProcessor.getUInfo().setAnonymous("false");
                                    }
                                }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        break;

                    case USER_OPT_OUT:
                        try {
                            UInfo uInfo = UInfoProcessor.getUInfo();
                            DInfo dInfo = DInfoProcessor.dInfoObj;
                                HashMap<String, String> headers = new HashMap<String, String>();
                                headers.put("zak", Singleton.engine.getApiToken());
                                JSONObject data = new JSONObject();
                                data.put("deviceinfo", dInfo.getJson());
                                String api = "";
                                JSONRequest jsonRequest = new JSONRequest(data.toString());
                                // Same id-based URL choice as opt-in, with "false" as the flag.
                                if ((dInfo.getJpId() != null) && (uInfo != null && uInfo.getJpId() != null)) {
                                    api = ApiBuilder.getOptStatusApi(BasicInfo.getDInfo().getJpId(), BasicInfo.getUInfo().getJpId(), "false");
                                } else if (dInfo.getJpId() != null) {
                                    api = ApiBuilder.getOptStatusApi(dInfo.getJpId(), null, "false");
                                    if (uInfo != null && uInfo.getEmailId() != null)
                                        headers.put("mam", Utils.encrypt(uInfo.getEmailId()));
                                } else {
                                    api = ApiBuilder.getOptStatusApi("false");
                                    headers.put("uuid", Utils.getDeviceUDID());
                                    if (uInfo != null && uInfo.getEmailId() != null)
                                        headers.put("mam", Utils.encrypt(uInfo.getEmailId()));
                                }
                                if (!api.equals("")) {
                                    String response = Singleton.engine.networkStack.performRequestWithHeader(api, "POST",
                                            jsonRequest, headers, Singleton.engine.overridedUserAgent);
                                    // Success again means the response contains "2000". Opting out
                                    // marks the user anonymous, and a null response is treated as
                                    // a failure.
                                    if(response != null && response.contains("2000")) {
                                        // set the anonymous status as true for the user.
                                        DataWrapper.setAnonymity(uInfo.getEmailId(), "true");
                                        UInfoProcessor.getUInfo().setAnonymous("true");
                                    }
                                }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        break;

                    case APP_UPDATE:
                        break;

                    case FORCE_REG_DEVICE:
                        // Only a UInfo payload triggers the forced re-registration.
                        if(msg.obj != null && msg.obj instanceof UInfo){
                            UInfo uInfo = (UInfo) msg.obj;
                            try {
                                    JSONRequest jsonRequest = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
                                    HashMap<String, String> headers = new HashMap<String, String>();
                                    headers.put("zak", Singleton.engine.getApiToken());
                                    headers.put("uuid", Utils.getDeviceUDID());
                                    //add vid to the same device.
                                    HashMap<String, String> addVidHeader = new HashMap<String, String>();
                                    // The mapping request carries only the zak header. It links
                                    // the user's DCL to the device JpId still held in dInfoObj,
                                    // before the registration below replaces that JpId. Both
                                    // requests reuse the same device JSON body.
                                    addVidHeader.put("zak", Singleton.engine.getApiToken());
                                // add the previous dl<->vid entry to the current vid .
                                  Singleton.engine.networkStack.performRequestWithHeader(ApiBuilder.dcMapping(DInfoProcessor.dInfoObj.getJpId(), ApiBuilder.getDCL(uInfo)),
                                         "POST", jsonRequest, addVidHeader, Singleton.engine.overridedUserAgent);
                                        // register the device id with api.
                                        String deviceResponse = Singleton.engine.networkStack.performRequestWithHeader(ApiBuilder.getDeviceIdApi(uInfo), "POST",
                                                jsonRequest, headers, Singleton.engine.overridedUserAgent);
                                    // As in INIT_APP, the response's data field is the new device
                                    // JpId, stored in the database and in dInfoObj. The response
                                    // to the mapping call is not read.
                                    if(deviceResponse != null) {
                                        JSONObject deviceObject = new JSONObject(deviceResponse);
                                        String deviceId = deviceObject.getString("data");
                                        DataWrapper.updateJpId(DInfoProcessor.getDInfoId()+ "", deviceId);
                                        DInfoProcessor.dInfoObj.setJpId(deviceId);
                                    }
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }};

        // INIT_APP is posted at the front of the queue, so device and user setup is the first
        // message handled once the looper runs.
        Message message = new Message();
        message.what = INIT_APP;
        handler.sendMessageAtFrontOfQueue(message);
    }

}
