/*
 * Keeps the current user in the static uInfo, loaded lazily from DataWrapper. User additions and
 * removals become messages posted at the front of the engine's queue (what 2 to add, 3 to remove),
 * but only while the engine exists and is enabled. Both posting paths hold USER_MUTEX.
 */
package com.zoho.janalytics;

import android.os.Message;

class UInfoProcessor {
    static UInfo uInfo;
    private static final Object USER_MUTEX = new Object ();

    static UInfo getUInfo () {
        if (uInfo == null) {
            uInfo = DataWrapper.getCurrentUser();
        }

        return uInfo;
    }

    static String getUInfoId () {
        if (uInfo == null) {
            uInfo = DataWrapper.getCurrentUser();
        }

        // Returns the user's local id as text, or "-1" when no current user can be loaded.
        return uInfo == null ? "-1" : "" + uInfo.getLocalId();
    }

    static void processUserInfo (String emailId, String uniqueId,
                                  boolean isCurrent, String isPfx,
                                  String dclBd, String dclPfx) {

        // Rejects input only when both ids are null or blank. An email "  " with a null unique id
        // throws, while an email "x" with a null unique id becomes a user with unique id "". Null
        // prefix and data-centre fields become empty strings.
        if (!((emailId == null || emailId.trim ().isEmpty ()) && (uniqueId == null || uniqueId.trim ()
                .isEmpty ()))) {
            UInfo userInfo = new UInfo ();
            userInfo.setEmailId (emailId == null ? "" : emailId);
            userInfo.setUniqueId (uniqueId == null ? "" : uniqueId);
            userInfo.setCurrent (isCurrent);
            userInfo.setIsPfx (isPfx == null ? "" : isPfx);
            userInfo.setDclPfx (dclPfx == null ? "" : dclPfx);
            userInfo.setDclBd (dclBd == null ? "" : dclBd);

            addUser (userInfo);
        } else {
            throw new IllegalArgumentException ("Email Id and Unique Id, both cannot be empty.");
        }
    }


    private static void addUser (UInfo uInfo) {
        synchronized (USER_MUTEX) {
            // With no engine, or a disabled one, the user is dropped without error.
            if (Singleton.engine != null && Singleton.engine.enabled) {
                Message message = new Message ();
                message.what = 2; // add user
                message.obj = uInfo;
                Singleton.engine.sendMessageAtTop (message);
            }
        }
    }

    static void removeUser (String emailId, String zuid) {
        synchronized (USER_MUTEX) {

            if (Singleton.engine != null && Singleton.engine.enabled) {
                // A cached current user that matches either id is cleared, so the next getUInfo
                // reloads it from DataWrapper.
                if (uInfo != null && uInfo.getEmailId () != null && emailId != null
                        && uInfo.getEmailId ().equals (emailId)) {
                    uInfo = null;
                }

                if (uInfo != null && uInfo.getUniqueId () != null && zuid != null && uInfo
                        .getUniqueId ().equals (zuid)) {
                    uInfo = null;
                }

                // This local shadows the cached field; the message carries a fresh UInfo that
                // holds only the two given ids.
                UInfo uInfo = new UInfo ();
                uInfo.setEmailId (emailId);
                uInfo.setUniqueId (zuid);
                Message message = new Message ();
                message.what = 3; // remove user
                message.obj = uInfo;
                Singleton.engine.sendMessageAtTop (message);
            }
        }
    }
}
