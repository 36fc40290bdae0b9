package com.zoho.zanalytics;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/**
 * The sync framework's entry point (bound by SyncService): each periodic sync that Sync.setup
 * schedules uploads the locally stored data when the network is available.
 * ZAnalytics' own; com.zoho.janalytics.SyncAdapter works on JAnalytics' engine and storage.
 */
class SyncAdapter extends AbstractThreadedSyncAdapter {

    SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        if (Utils.isNetAvailable()) {
            SyncManager.startSync();
        }
    }
}
