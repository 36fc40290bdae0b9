/*
 * Writes by hand a version-10 database file named crazy_db, with the dinfo and uinfo tables and
 * one user row, then opens it through SqliteHelper so the helper's upgrade runs on open. The test
 * reads the user row back, including the new uniqueid column. It also checks that the apistotrack
 * table now exists and holds no rows.
 */
package com.zoho.janalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The analytics store both SDKs share: a store ZAnalytics left at its version 10 keeps its users
 * (with their consent flags) when opened, and gains JAnalytics' unique-id column and the tables of
 * both SDKs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SharedStoreUpgradeTest {

    @Test
    public void zAnalyticsStoreKeepsItsUsersWhenOpenedAsTheSharedStore() {
        Application app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath("crazy_db");
        path.getParentFile().mkdirs();
        // The file is created directly with SQLiteDatabase so that no helper logic runs while the
        // old schema is written.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE dinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, udid TEXT,osversion TEXT, libversion TEXT, apprelease TEXT,appversion TEXT,serviceprovider TEXT,jp_id TEXT)");
        old.execSQL("CREATE TABLE uinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, emailid TEXT,anonymous TEXT,donttrack TEXT,should_send_crash TEXT,iscurrent TEXT,dclispfx TEXT,dclpfx TEXT,dclbd TEXT,jp_id TEXT,synced TEXT DEFAULT 'true')");
        old.execSQL("INSERT INTO uinfo (emailid, anonymous, iscurrent) VALUES (?, ?, ?)", new Object[]{"ann@example.com", "true", "1"});
        // SQLiteOpenHelper compares this stored version with its own when getWritableDatabase
        // opens the file, and runs its upgrade from here.
        old.setVersion(10);
        old.close();

        SQLiteDatabase db = new SqliteHelper(app).getWritableDatabase();
        // uniqueid is expected to be null because the old row predates the column. synced reads
        // 'true' because the insert left it to the old schema's default.
        Cursor c = db.query("uinfo", new String[]{"emailid", "anonymous", "uniqueid", "synced"}, null, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("ann@example.com", c.getString(0));
        assertEquals("true", c.getString(1));
        assertNull(c.getString(2));
        assertEquals("true", c.getString(3));
        c.close();
        // The query would throw if apistotrack did not exist; a count of zero shows the table
        // starts empty.
        Cursor tracked = db.query("apistotrack", null, null, null, null, null, null);
        assertEquals(0, tracked.getCount());
        tracked.close();
        db.close();
    }
}
