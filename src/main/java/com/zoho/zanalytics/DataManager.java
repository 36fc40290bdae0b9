/*
 * Lazily created singleton that owns one SqliteHelper and a shared writable database. getManager
 * builds it from the context in Utils on first call and returns null if no context is available.
 * connect counts its callers and opens the database only for the first one.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

class DataManager
{
    private static DataManager manager = null;
    private static SqliteHelper helper;
    private static SQLiteDatabase db;
    private AtomicInteger dataInstances = new AtomicInteger();

    private static synchronized void setDataonStandBy(Context context)
    {
        if(manager==null)
        {
            manager = new DataManager();
            helper = new SqliteHelper(context);
        }
    }

    static synchronized DataManager getManager()
    {
        if(manager!=null)
        {
            return manager;
        }
        if(Utils.getContext()!=null)
        {
            DataManager.setDataonStandBy(Utils.getContext());
            return manager;
        }
        return null;
    }

    synchronized SQLiteDatabase connect()
    {
        // Only the step from 0 to 1 opens the database; later calls return the same static handle.
        if(dataInstances.incrementAndGet()==1)
        {
            db = helper.getWritableDatabase();
        }
        return db;
    }
}
