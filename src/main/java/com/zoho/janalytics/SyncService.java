/*
 * Bound Android service that builds one SyncAdapter from the application context and hands its
 * binder to clients in onBind. The adapter is created under a static lock, so it is made once and
 * shared by every instance.
 */
package com.zoho.janalytics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {
    private static SyncAdapter syncAdapter = null;
    private static final Object SYNCLOCK = new Object ();
    @Override
    public void onCreate () {
        synchronized (SYNCLOCK) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter (getApplicationContext (), true);
            }
        }
    }
    @Override
    public IBinder onBind (Intent intent) {
        return syncAdapter.getSyncAdapterBinder ();
    }
}
