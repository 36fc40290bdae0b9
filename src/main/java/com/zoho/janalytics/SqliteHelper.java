/*
 * Opens the local database that queues analytics data and defines its schema. onCreate builds the
 * device and user tables, the per-kind record tables linked to them through d_id and u_id, and
 * three further tables. onUpgrade drops the listed tables, and can keep users and devices. It
 * patches the kept user table and then calls onCreate to rebuild the rest. The keepUsers field
 * carries that choice from onUpgrade into onCreate, so it must be set before onCreate runs and
 * cleared afterwards.
 */
package com.zoho.janalytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

class SqliteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "crazy_db";

    /**
     * Raising this runs onUpgrade, which drops the queued data. 11 holds both SDKs' tables: ZAnalytics'
     * store was at 10 (users and devices kept from 7 on), JAnalytics' at 3.
     */
    private static final int DATABASE_VERSION = 11;

    /**
     * Set only while onUpgrade rebuilds the tables of a store whose users and devices are kept.
     */
    private boolean keepUsers;

    SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each session, event, screen, api, crash and nonfatal row holds one TEXT payload column,
        // linked to its device and user rows through d_id and u_id.
        String CRAZY_TABLE_DEVICE_INFO = "CREATE TABLE dinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, udid TEXT,osversion TEXT, libversion TEXT, apprelease TEXT,appversion TEXT,serviceprovider TEXT,jp_id TEXT)";
        String CRAZY_TABLE_USER_INFO = "CREATE TABLE uinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, emailid TEXT,uniqueid TEXT,iscurrent TEXT,dclispfx TEXT,dclpfx TEXT,dclbd TEXT,anonymous TEXT,donttrack TEXT,should_send_crash TEXT,jp_id TEXT,synced TEXT DEFAULT 'true')";
        String CRAZY_TABLE_SESSION = "CREATE TABLE session (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,sessioninfo TEXT)";
        String CRAZY_TABLE_EVENT = "CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,eventinfo TEXT)";
        String CRAZY_TABLE_SCREEN = "CREATE TABLE screen (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,screeninfo TEXT)";
        String CRAZY_TABLE_API = "CREATE TABLE api (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,apiinfo TEXT)";
        String CRAZY_TABLE_CRASH = "CREATE TABLE crash (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,crash_info TEXT,stacktrace TEXT)";
        String CRAZY_TABLE_NFCRASH = "CREATE TABLE nonfatal (_id INTEGER PRIMARY KEY AUTOINCREMENT, d_id INTEGER,u_id INTEGER,crash_info TEXT,stacktrace TEXT)";
        // This is skipped only when onUpgrade has set keepUsers. At that point dinfo and uinfo
        // still exist, and creating them again would fail.
        if (!keepUsers) {
            db.execSQL(CRAZY_TABLE_DEVICE_INFO);
            db.execSQL(CRAZY_TABLE_USER_INFO);
        }
        db.execSQL(CRAZY_TABLE_SESSION);
        db.execSQL(CRAZY_TABLE_EVENT);
        db.execSQL(CRAZY_TABLE_SCREEN);
        db.execSQL(CRAZY_TABLE_API);
        db.execSQL(CRAZY_TABLE_CRASH);
        db.execSQL(CRAZY_TABLE_NFCRASH);
        // ZAnalytics' tables: app updates, sentiment feedback, and the APIs the server asks to track.
        db.execSQL("CREATE TABLE appupdate (updateid TEXT PRIMARY KEY, updatetitle TEXT,metadata TEXT,feature TEXT,option TEXT,version TEXT,reminder TEXT,store_url TEXT)");
        db.execSQL("CREATE TABLE sentiment (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedid TEXT,infoJSON TEXT,attachments TEXT,logs TEXT,dyns TEXT,dinfoid TEXT,uinfoid TEXT,guestid TEXT,isAnon TEXT)");
        db.execSQL("CREATE TABLE apistotrack (_id INTEGER PRIMARY KEY AUTOINCREMENT, api_id TEXT,api_name TEXT,api_type TEXT,api_url TEXT,api_param_key TEXT,api_param_value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ArrayList<String> tables = new ArrayList<String>();
        tables.add("api");
        tables.add("crash");
        // ZAnalytics' store keeps its users and devices from version 7 on; JAnalytics' (3) does not.
        keepUsers = oldVersion >= 7;
        if (!keepUsers) {
            tables.add("dinfo");
        }
        tables.add("event");
        tables.add("nonfatal");
        tables.add("screen");
        tables.add("session");
        if (!keepUsers) {
            tables.add("uinfo");
        }
        tables.add("appupdate");
        tables.add("sentiment");
        tables.add("apistotrack");
        // Legacy tables from older versions, also dropped on upgrade.
        tables.add("crazy_session");
        tables.add("crazy_event");
        tables.add("crazy_screens");
        tables.add("crazy_api");
        tables.add("crazy_crash");
        tables.add("crazy_non_fatal_crash");
        // DROP TABLE IF EXISTS lets one list run against stores from any older version, where some
        // of these tables never existed.
        for (String table : tables) {
            String dropQuery = "DROP TABLE IF EXISTS " + table;
            db.execSQL(dropQuery);
        }
        // From version 8, users are kept: synced is added, and its NOT NULL needs the default so
        // existing rows get 'true'. uniqueid is added after that. From version 10, only uniqueid
        // is added. From version 3, neither runs, because uinfo was dropped and onCreate recreates
        // it with both columns.
        if (keepUsers && oldVersion < 10) {
            db.execSQL("ALTER TABLE uinfo ADD synced TEXT NOT NULL DEFAULT 'true'");
        }
        if (keepUsers) {
            db.execSQL("ALTER TABLE uinfo ADD uniqueid TEXT");
        }
        // This recreates every dropped table. With keepUsers set, dinfo and uinfo are left as they
        // are.
        onCreate(db);
        // keepUsers is reset so a later onCreate on a fresh database creates dinfo and uinfo.
        keepUsers = false;
    }
}
