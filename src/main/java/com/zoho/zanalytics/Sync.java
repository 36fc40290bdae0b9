package com.zoho.zanalytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

/**
 * Registers a sync account so Android's sync framework uploads data periodically.
 * ZAnalytics' own; com.zoho.janalytics.Sync works on JAnalytics' engine and storage.
 */
class Sync {

    /**
     * Names derive from the zanal_config_appid resource and must match the provider and
     * authenticator declared for the app.
     */
    private static final String AUTHORITY = Utils.getStringResource("zanal_config_appid") + ".zanalyticsprovider";
    private static final String ACCOUNT_TYPE = Utils.getStringResource("zanal_config_appid") + ".zanalytics";
    private static final String ACCOUNT = Utils.getAppName() + " Data Sync";

    static void setup(){
        Account account = new Account(ACCOUNT, ACCOUNT_TYPE);
        AccountManager accountManager = (AccountManager) Utils.getContext().getSystemService(Context.ACCOUNT_SERVICE);
        // Returns false if the account already exists; the settings below are still applied.
        accountManager.addAccountExplicitly(account,null,null);
        ContentResolver.setIsSyncable(account, AUTHORITY, 1);
        Bundle b = new Bundle();
            ContentResolver.setSyncAutomatically(account, AUTHORITY, true);

            // Period is in seconds: 60*60 = 3600, one sync per hour.
            ContentResolver.addPeriodicSync(account, AUTHORITY, b, 60*60);
    }
    static void disable(){
        Utils.printLog("Sync Disabled.");
        // Toggles only the syncable flag; the account and periodic sync stay registered.
        if(ConfigLoaders.getStatus(ConfigLoaders.SYNC_DELIVERY)) {
            Account account = new Account(ACCOUNT, ACCOUNT_TYPE);
            ContentResolver.setIsSyncable(account, AUTHORITY, 0);
        }
    }
    static void enable(){
        Utils.printLog("Sync Enabled.");
        if(ConfigLoaders.getStatus(ConfigLoaders.SYNC_DELIVERY)) {
            Account account = new Account(ACCOUNT, ACCOUNT_TYPE);
            ContentResolver.setIsSyncable(account, AUTHORITY, 1);
        }
    }



}
