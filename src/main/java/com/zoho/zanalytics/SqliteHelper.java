/*
 * Creates and upgrades the SQLite database "crazy_db" at schema version 10. A fresh install runs
 * onCreate, which builds the device and user info tables plus the session, event, screen, api,
 * crash, non-fatal, app-update, sentiment and tracked-api tables from the statement strings held
 * as fields. An upgrade drops and recreates the data tables, and rebuilds or alters the user and
 * device tables depending on the old version.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

class SqliteHelper extends SQLiteOpenHelper {

    String createDInfoTable = "CREATE TABLE dinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, udid TEXT,osversion TEXT, libversion TEXT, apprelease TEXT,appversion TEXT,serviceprovider TEXT,jp_id TEXT)";
    /**
     * synced defaults to 'true', so rows inserted without that column count as synced.
     */
    String createUInfoTable = "CREATE TABLE uinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, emailid TEXT,anonymous TEXT,donttrack TEXT,should_send_crash TEXT,iscurrent TEXT,dclispfx TEXT,dclpfx TEXT,dclbd TEXT,jp_id TEXT,synced TEXT DEFAULT 'true') ";
    String createSessionTable = "CREATE TABLE session (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,sessioninfo TEXT)";
    String createEventTable = "CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,eventinfo TEXT)";
    String createScreenTable = "CREATE TABLE screen (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,screeninfo TEXT)";
    String createApiTable = "CREATE TABLE api (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,apiinfo TEXT)";
	String createApisToTrackTable = "CREATE TABLE apistotrack (_id INTEGER PRIMARY KEY AUTOINCREMENT, api_id TEXT,api_name TEXT,api_type TEXT,api_url TEXT,api_param_key TEXT,api_param_value TEXT)";
    String createCrashTable = "CREATE TABLE crash (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,crash_info TEXT,stacktrace TEXT)";
    String createNonFatalTable = "CREATE TABLE nonfatal (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,crash_info TEXT,stacktrace TEXT)";
    String createAppUpdateTable = "CREATE TABLE appupdate (updateid TEXT PRIMARY KEY, updatetitle TEXT,metadata TEXT,feature TEXT,option TEXT,version TEXT,reminder TEXT,store_url TEXT)";
    String createSentimentTable = "CREATE TABLE sentiment (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedid TEXT,infoJSON TEXT,attachments TEXT,logs TEXT,dyns TEXT,dinfoid TEXT,uinfoid TEXT,guestid TEXT,isAnon TEXT)";
    /**
     * Used only when upgrading from versions 7 to 9, where uinfo is kept and gains the synced
     * column here. Fresh tables already get the column from createUInfoTable.
     */
    String updateUInfoTable = "ALTER TABLE uinfo ADD synced TEXT NOT NULL DEFAULT 'true'";

    SqliteHelper(Context context) {
        // Raising this version number is what makes existing installs run onUpgrade.
        super(context, "crazy_db", null, 10);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // One try covers all statements, so a failure skips the remaining tables. The error is
        // logged, not rethrown.
        try {
            database.execSQL(createDInfoTable);
            database.execSQL(createUInfoTable);
            database.execSQL(createSessionTable);
            database.execSQL(createEventTable);
            database.execSQL(createScreenTable);
            database.execSQL(createApiTable);
            database.execSQL(createCrashTable);
            database.execSQL(createNonFatalTable);
            database.execSQL(createAppUpdateTable);
            database.execSQL(createSentimentTable);
			database.execSQL(createApisToTrackTable);
        } catch (Exception e) {
            Utils.printErrorLog(e);

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // User and device tables are kept from version 7 on; everything else is rebuilt
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("api");
        stringArrayList.add("crash");
        stringArrayList.add("event");
        stringArrayList.add("nonfatal");
        stringArrayList.add("screen");
        stringArrayList.add("session");
        stringArrayList.add("appupdate");
        stringArrayList.add("sentiment");
		stringArrayList.add("apistotrack");
        if (oldVersion < 7) {
            stringArrayList.add("uinfo");
            stringArrayList.add("dinfo");
        }
        // Tables with the crazy_ prefix are only dropped and never recreated.
        stringArrayList.add("crazy_session");
        stringArrayList.add("crazy_event");
        stringArrayList.add("crazy_screens");
        stringArrayList.add("crazy_api");
        stringArrayList.add("crazy_crash");
        stringArrayList.add("crazy_non_fatal_crash");
        // IF EXISTS lets the same drop list run against whatever tables an old install has.
        for (String table : stringArrayList) {
            database.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // Example: from version 5, uinfo and dinfo were dropped above and are recreated empty.
        // From version 8 they were kept, and uinfo gains synced.
        if (oldVersion < 7) {
            database.execSQL(createDInfoTable);
            database.execSQL(createUInfoTable);
        } else if (oldVersion < 10) {
            database.execSQL(updateUInfoTable);
        }
        // These tables were dropped above on every path, so their stored rows do not survive an
        // upgrade.
        database.execSQL(createSessionTable);
        database.execSQL(createEventTable);
        database.execSQL(createScreenTable);
        database.execSQL(createApiTable);
        database.execSQL(createCrashTable);
        database.execSQL(createNonFatalTable);
        database.execSQL(createAppUpdateTable);
        database.execSQL(createSentimentTable);
		database.execSQL(createApisToTrackTable);
    }
}
