/*
 * Runs background jobs for user, device and crash data, one job per constant. A job reads its
 * input from object, and because each enum constant is a single shared instance, that field and
 * isAnonymous keep their values between runs. EngineImpl submits INIT_APP to its single-thread
 * executor, which runs jobs one at a time in the order they were submitted.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import com.zoho.janalytics.DInfoProcessor;
import com.zoho.janalytics.UInfo;
import android.app.Application;

import org.json.JSONObject;

enum LPRunner implements Runnable {
    NON_FATAL,
    UPDATE_USER,
    REMOVE_USER,
    INIT_APP,
    USER_OPT_IN_OR_OUT;

    Object object;
    /**
     * Holds the last anonymity value synced for the current user; null forces the next
     * USER_OPT_IN_OR_OUT run to sync.
     */
    Boolean isAnonymous;

    @Override
    public void run() {
        switch (this) {
            // A user already in storage gets the received flags and becomes the current user. A
            // new user is stored, given a local id, and made current only when isCurrent says so.
            case UPDATE_USER:
                UInfo receivedUserInfo = (UInfo) object;
                UInfo uInfo = DataWrapper.isUInfoExist(receivedUserInfo);
                if (uInfo != null) {
                    uInfo.setAnonymous(receivedUserInfo.getAnonymous());
                    uInfo.setDontSend(receivedUserInfo.getDontSend());
                    uInfo.setSendCrash(receivedUserInfo.getSendCrash());
                    DataWrapper.switchUser(uInfo);
                    // Switching to a different user clears the synced anonymity, so the next opt
                    // run sends it again.
                    if (uInfo != UInfoProcessor.uInfo) {
                        USER_OPT_IN_OR_OUT.isAnonymous = null;
                    }
                    UInfoProcessor.uInfo = uInfo;
                    UInfoProcessor.isUserAvailable = true;
                    int posOld = -1;
                    // The loop has no break, so the last matching entry is the one replaced by the
                    // stored instance.
                    for (int i = 0; i < UInfoProcessor.allUInfo.size(); i++) {
                        if (receivedUserInfo.equals(UInfoProcessor.allUInfo.get(i))) {
                            posOld = i;
                        }
                    }
                    if (posOld != -1) {
                        UInfoProcessor.allUInfo.remove(posOld);
                        UInfoProcessor.allUInfo.add(uInfo);
                    }
                } else {
                    USER_OPT_IN_OR_OUT.isAnonymous = null;
                    receivedUserInfo.setLocalId(DataWrapper.addUInfo(receivedUserInfo));
                    DataWrapper.switchUser(receivedUserInfo);
                    UInfoProcessor.allUInfo.add(receivedUserInfo);
                    if (receivedUserInfo.isCurrent()) {
                        UInfoProcessor.uInfo = receivedUserInfo;
                        UInfoProcessor.isUserAvailable = true;
                    }
                    // This checks the current user, which is the received one only when isCurrent
                    // was true. A user with no server id and an email that passes the "mam" rule
                    // is passed to UserUtils.addUser.
                    if ((UInfoProcessor.uInfo.getJpId() == null || UInfoProcessor.uInfo.getJpId().isEmpty()) && Validator.INSTANCE.validate("mam", UInfoProcessor.uInfo.getEmailId())) {
                        UserUtils.addUser(UInfoProcessor.uInfo);
                    }

                    // Brings the engine's enabled state in line with ZAnalytics.isEnabled after a
                    // new user is added.
                    if (ZAnalytics.isEnabled()) {
                        if (Singleton.engine != null && !Singleton.engine.status) {
                            Singleton.engine.setEnabled((Application) Utils.getContext(), true);
                        }
                    } else if (Singleton.engine != null && Singleton.engine.status) {
                        Singleton.engine.setEnabled((Application) Utils.getContext(), false);
                    }
                }
                break;
            case REMOVE_USER:
                USER_OPT_IN_OR_OUT.isAnonymous = null;
                // Stats are backed up before the user is deleted from local storage.
                UInfoProcessor.backupStats();
                UInfo userInfo = (UInfo) object;
                DataWrapper.removeUser(userInfo.getEmailId());
                String value = DataWrapper.getSyncedStatus(userInfo.getEmailId());
                if (userInfo.getJpId() == null || userInfo.getJpId().isEmpty()) {
                    UserUtils.addUser(userInfo);
                }
                // If the synced status is "false" and the user agreed to send data or crashes, the
                // opt status is sent first, and the user is removed only if that call succeeds. A
                // null or other status removes the user directly.
                if (value != null && value.equals("false")
                        && (userInfo.getDontSend().equals("false") || userInfo.getSendCrash().equals("true"))) {
                    if (UserUtils.updateUserOptStatus(userInfo)) {
                        UserUtils.removeUser(userInfo);
                    }
                } else {
                    UserUtils.removeUser(userInfo);
                }
                break;
            case INIT_APP:
                try {
                    DInfoProcessor.getDInfoId();
                    UInfoProcessor.setUInfoOnInit();
                    // The device is sent only while it has no server id and its body passes
                    // validation. More than one stored device info means an update instead of a
                    // new registration.
                    if (DInfoProcessor.dInfoObj.getJpId() == null || DInfoProcessor.dInfoObj.getJpId().equals("")) {
                        if (Validator.INSTANCE.validate("deviceBody", DInfoProcessor.getDInfoJson().toString())) {
                            String response;
                            if (DInfoProcessor.totalDeviceInfoCount > 1) {
                                response = ApiEngine.INSTANCE.updateDevice();
                            } else {
                                response = ApiEngine.INSTANCE.registerDevice();
                            }
                            if (response != null) {
                                JSONObject responseObj = new JSONObject(response);
                                // On success, the "data" field holds the device's server id, which
                                // is saved both in storage and on the in-memory device object.
                                if (Validator.INSTANCE.isSuccessfulResponse(responseObj)) {
                                    String dInfoJpId = responseObj.getString("data");
                                    DataWrapper.updateJpId(DInfoProcessor.getDInfoId() + "", dInfoJpId);
                                    DInfoProcessor.dInfoObj.setJpId(dInfoJpId);
                                }
                            }
                        }
                    }
                    // Applies a disabled state once init is done.
                    if (!ZAnalytics.isEnabled()) {
                        ZAnalytics.disable((Application) Utils.getContext());
                    }
                } catch (Exception e) {
                    Utils.printErrorLog(e);
                }

                break;

            case USER_OPT_IN_OR_OUT:
                // Boolean.valueOf returns the shared TRUE or FALSE, so this reference comparison
                // works. When the value changes, for example from null to TRUE, it is saved
                // locally and the opt status is sent.
                if (USER_OPT_IN_OR_OUT.isAnonymous != Boolean.valueOf(UInfoProcessor.getUInfo().getAnonymous())) {
                    USER_OPT_IN_OR_OUT.isAnonymous = Boolean.valueOf(UInfoProcessor.getUInfo().getAnonymous());
                    DataWrapper.setAnonymity(UInfoProcessor.getUInfo().getEmailId(), UInfoProcessor.getUInfo().getAnonymous());
                    UserUtils.updateUserOptStatus(UInfoProcessor.getUInfo());
                }
                break;
            case NON_FATAL:
                // Stores the crash's stack trace together with its full text form.
                Crash crash = (Crash) object;
                DataWrapper.addNonFatal(crash.getStackTrace(), crash.toString());
                break;
        }
    }
}
