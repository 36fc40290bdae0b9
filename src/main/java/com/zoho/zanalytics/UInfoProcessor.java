/*
 * Keeps the tracked user in static fields and brokers every change to it. setUInfoOnInit loads the
 * current user and the full user list from the DataWrapper store once. After that, the getters
 * reload the current user from the store whenever isUserAvailable is set but uInfo is null. Adding
 * or removing a user does not write the store here: the user is placed on an LPRunner task object
 * and submitted to Singleton.engine, and both paths do nothing before the engine exists.
 * backupStats moves live events, screens and APIs into the store.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import com.zoho.janalytics.UInfo;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the tracked user in static state; writes to uInfo, allUInfo and the initialized flag,
 * and the getters' reads of the current user, happen under USER_MUTEX.
 */
class UInfoProcessor {

    static UInfo uInfo;
    static ArrayList<UInfo> allUInfo = new ArrayList<>();
    /**
     * Set when init finds a current user. removeUser clears it when the current user is removed,
     * which stops the getters from reloading that user.
     */
    static boolean isUserAvailable;
    private static final Object USER_MUTEX = new Object();
    static AtomicBoolean isUInfoInitialized = new AtomicBoolean(false);

    /**
     * Initially set user info.
     *
     */
    static void setUInfoOnInit() {
        synchronized (USER_MUTEX) {
            // The flag turns repeated calls into no-ops, so a later call cannot overwrite a user
            // that was changed after init.
            if (!isUInfoInitialized.get()) {
                uInfo = DataWrapper.getCurrentUser();
                allUInfo = DataWrapper.getAllUsers();
                if (uInfo != null) {
                    isUserAvailable = true;
                }
                isUInfoInitialized.set(true);
            }
        }
    }

    /**
     * Get currently tracked user information
     *
     */
    static UInfo getUInfo() {
        synchronized (USER_MUTEX) {
            if (isUserAvailable && uInfo == null) {
                uInfo = DataWrapper.getCurrentUser();
            }
            return uInfo;
        }
    }

    /**
     * Get currently tracked user ID
     *
     */
    static String getUInfoId() {
        synchronized (USER_MUTEX) {
            if (isUserAvailable && uInfo == null) {
                uInfo = DataWrapper.getCurrentUser();
            }
            if (uInfo == null) {
                // "-1" means no current user is known.
                return "-1";
            } else {
                return uInfo.getLocalId() + "";
            }
        }
    }

    static String getUInfoIdWithIdentityCheck() {
        synchronized (USER_MUTEX) {
            if (isUserAvailable && uInfo == null) {
                uInfo = DataWrapper.getCurrentUser();
            }
            // Unlike getUInfoId, this also returns "-1" when a user exists but its anonymous value
            // is "true", because isTrackingAnonymous treats a null user and an anonymous user
            // alike.
            if (Validator.INSTANCE.isTrackingAnonymous(uInfo)) {
                return "-1";
            } else {
                return uInfo.getLocalId() + "";
            }
        }
    }

    /**
     * Process the user info, validate user info
     *
     */
    static void processUserInfo(String id, boolean isCurrent, String optStatus, String sendData, String sendCra) {
        // The mam rule needs a non-null id made only of allowed characters and shorter than 200
        // characters, so an id of exactly 200 characters is rejected.
        if (!Validator.INSTANCE.validate("mam", id)) {
            throw new IllegalArgumentException("Invalid User ID");
        }

        UInfo uInfoObj = new UInfo();
        uInfoObj.setEmailId(id);
        uInfoObj.setCurrent(isCurrent);
        uInfoObj.setDontSend(sendData);
        uInfoObj.setSendCrash(sendCra);
        uInfoObj.setAnonymous(optStatus);
        uInfoObj.setIsPfx("");
        uInfoObj.setDclPfx("");
        uInfoObj.setDclBd("");

        updateCurrentUser(uInfoObj);
    }

    private static void updateCurrentUser(UInfo user) {
        synchronized (USER_MUTEX) {
            if (Singleton.engine != null) {
                // The user is carried on the task's object field. Holding the lock keeps another
                // update or removal here from replacing it between the assignment and the submit.
                LPRunner.UPDATE_USER.object = user;
                Singleton.engine.submitTask(LPRunner.UPDATE_USER);
            }
        }

    }

    static void removeUser(String emailId) {
        synchronized (USER_MUTEX) {
            if (Singleton.engine != null) {
                // isUserAvailable is cleared along with uInfo so the getters do not reload the
                // removed user from the store.
                if (uInfo != null && uInfo.getEmailId() != null && emailId != null &&
                        uInfo.getEmailId().equals(emailId)) {
                    uInfo = null;
                    isUserAvailable = false;
                }
                UInfo removedUser = new UInfo();
                removedUser.setEmailId(emailId);
                // The probe starts with only the e-mail id. Each stored user equal to it copies
                // its jpId and flags onto the probe, so with several matches the last one wins,
                // and with none the task gets only the e-mail id.
                for (UInfo memoryUInfo : allUInfo) {
                    if (memoryUInfo.equals(removedUser)) {
                        removedUser.setJpId(memoryUInfo.getJpId());
                        removedUser.setAnonymous(memoryUInfo.getAnonymous());
                        removedUser.setSendCrash(memoryUInfo.getSendCrash());
                        removedUser.setDontSend(memoryUInfo.getDontSend());
                    }
                }
                LPRunner.REMOVE_USER.object = removedUser;
                Singleton.engine.submitTask(LPRunner.REMOVE_USER);
            }
        }
    }

    /**
     * Runs outside USER_MUTEX. Each list is added to the store before its processor is cleared.
     */
    static void backupStats() {
        DataWrapper.addEventList(EventProcessor.getLiveEvents());
        EventProcessor.clear();
        DataWrapper.addScreenList(ScreenProcessor.getLiveScreens());
        ScreenProcessor.clear();
        DataWrapper.addApisList(ApiProcessor.getLiveApis());
        ApiProcessor.clear();
        Utils.printLog("Stats backed up");
    }

}
