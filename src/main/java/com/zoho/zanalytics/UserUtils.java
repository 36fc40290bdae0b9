/*
 * Sends user registration, opt-status and removal calls to the server through ApiEngine and
 * records successful outcomes in the DataWrapper store. A reply counts as success only when
 * Validator finds status 2000 in it. A null reply or unparsable JSON changes nothing further, and
 * parse errors are only logged.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import com.zoho.janalytics.DInfoProcessor;
import com.zoho.janalytics.UInfo;
import org.json.JSONException;
import org.json.JSONObject;

class UserUtils extends Utils {

    static void addUser(UInfo uInfoObj) {
        String addUserResponse = ApiEngine.INSTANCE.registerUser(DInfoProcessor.dInfoObj, uInfoObj);
        if (addUserResponse != null) {
            try {
                JSONObject obj = new JSONObject(addUserResponse);
                if (Validator.INSTANCE.isSuccessfulResponse(obj)) {
                    String jpId = new JSONObject(addUserResponse).getString("data");
                    // This is an identity check: the in-memory jpId is updated only when the
                    // caller passed the very object held as the current user. The store is updated
                    // by e-mail id either way.
                    if (uInfoObj == UInfoProcessor.uInfo) {
                        UInfoProcessor.uInfo.setJpId(jpId);
                    }
                    DataWrapper.updateUserJpId(uInfoObj.getEmailId(), jpId);
                }
            } catch (JSONException e) {
                printErrorLog(e);
            }
        }
    }


    static Boolean updateUserOptStatus(UInfo uInfo) {
        // Marking the user unsynced first means any failure below leaves it unsynced. Only a
        // status-2000 reply marks it synced again, and the store's answer is returned.
        DataWrapper.setSynced(uInfo.getEmailId(), false);
        String optedInOrOutResponse = ApiEngine.INSTANCE.setOptInOptOutStatus(DInfoProcessor.dInfoObj, uInfo);
        if (optedInOrOutResponse != null) {
            try {
                JSONObject obj = new JSONObject(optedInOrOutResponse);
                if (Validator.INSTANCE.isSuccessfulResponse(obj)) {
                    return DataWrapper.setSynced(uInfo.getEmailId(), true);
                }
                return false;
            } catch (JSONException e) {
                printErrorLog(e);
                return false;
            }

        }
        return false;
    }


    static void removeUser(UInfo uInfo1) {
        // As in updateUserOptStatus, the user stays unsynced unless the server answers with status
        // 2000.
        DataWrapper.setSynced(uInfo1.getEmailId(), false);
        String removeUserResponse = ApiEngine.INSTANCE.unregisterUser(DInfoProcessor.dInfoObj, uInfo1);
        if (removeUserResponse != null) {
            try {
                JSONObject obj = new JSONObject(removeUserResponse);
                if (Validator.INSTANCE.isSuccessfulResponse(obj)) {
                    DataWrapper.setSynced(uInfo1.getEmailId(), true);
                }
            } catch (JSONException e) {
                printErrorLog(e);
            }
        }
    }
}
