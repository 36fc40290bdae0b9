/*
 * Receives the result of an installation-id request. A valid id is saved in preferences and then
 * used, with the push token, to register for push. Any failure is only logged.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class InstallationIdHandler implements ZDPortalCallback.InstallationIdCallback {

    public final ZohoDeskAPIImpl api;
    public final String pushToken;

    public InstallationIdHandler(ZohoDeskAPIImpl apiImpl, String pushToken) {

        this.api = apiImpl;
        this.pushToken = pushToken;
    }

    @Override
    public final void onInstallationIdDownloaded(HashMap insIdMap) {
        // A null map, or an insId that is absent or not a String, is logged; nothing is stored and
        // push registration is not attempted.
        if(insIdMap == null || !(insIdMap.get("insId") instanceof String)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("INSID Fetch failed");
            return;
        }
        ZohoDeskAPIImpl apiImpl = api;
        apiImpl.prefUtil.setInsId((String) insIdMap.get("insId"));
        String insId = (String) insIdMap.get("insId");
        apiImpl.registerForPush(pushToken, insId, true, null);
    }

    @Override
    public final void onException(ZDPortalException exception) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("INSID Fetch failed " + exception.getMessage());
    }
}
