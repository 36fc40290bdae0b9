/*
 * Exposes one SyncAdapter, created lazily under a lock and shared by every instance of this
 * service in the process, to the system sync framework through its binder.
 */
package com.zoho.zanalytics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service
{
    private static SyncAdapter syncAdapter = null;
    private static final Object SYNCLOCK = new Object();

    @Override
    public void onCreate()
    {
        synchronized (SYNCLOCK)
        {
            if(syncAdapter == null)
                syncAdapter = new SyncAdapter(getApplicationContext(),true);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return syncAdapter.getSyncAdapterBinder();
    }



}
