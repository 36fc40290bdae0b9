/*
 * Base handler for the configuration fetch that starts SDK setup. On success it stores the
 * configuration and fetches help center preferences, plus the profile when a user is signed in;
 * the preferences callback then calls continueSetup. On error it wipes cached and stored data
 * before calling failSetup. Subclasses supply both hooks.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;

import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository;
import com.zoho.desk.asap.api.response.ASAPConfiguration;

import java.util.HashMap;

public abstract class AbstractSetupCallback extends ApiResponseHandler {

    public final Context context;
    public final ZohoDeskPrefUtil prefUtil;

    public AbstractSetupCallback(Context context) {
        this.context = context;
        this.prefUtil = ZohoDeskPrefUtil.getInstance(context);
        ZohoDeskAPIImpl.getInstance(context);
    }

    public abstract void continueSetup();

    public abstract void failSetup(ZDPortalException exception);

    @Override
    public final void onError(ZDPortalException exception) {
        Context context = this.context;
        // Clears stored data and the network cache before reporting, so a failed setup leaves no
        // partial configuration. The init-fetch flag is set only after failSetup returns.
        ZohoDeskAPIImpl.getInstance(context).triggerCleardataContract(context, false);
        ZohoDeskAPIImpl.checkAndClearNetworkCache();
        ZohoDeskPrefUtil prefUtil = this.prefUtil;
        prefUtil.clearPreference();
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getMessage());
        failSetup(exception);
        prefUtil.isInitFetchDone(true);
    }

    @Override
    public final void onSuccess(Object result) {
        ASAPConfiguration aSAPConfiguration = (ASAPConfiguration) result;
        prefUtil.setDeskKey(aSAPConfiguration);
        HashMap<String, String> param = new HashMap<>();
        param.put("include", "PREFERENCES,CONFIGURATIONS");
        ZDPortalAPI.getHelpCenterPreferences(new HelpCenterPrefCallback(this), param);
        // The profile fetch is not awaited, so continueSetup may run before its result is saved.
        if (prefUtil.isUserSignedIn()) {
            DeskBaseAPIRepository.getInstance(context).getProfileDetails(new ProfileFetchCallback(this));
        }
    }
}
