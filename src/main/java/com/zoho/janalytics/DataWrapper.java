/*
 * Stores and reads analytics data in the SQLite database that DataManager.getManager().connect()
 * returns: user rows (uinfo), device snapshots (dinfo), queued screen, event, api and session
 * rows, crash and non-fatal rows, and the definitions of tracked APIs. Each queued row is tagged
 * with a device local id (d_id) and a user local id (u_id). The sync side lists the distinct pairs
 * with getCombinationData, reads up to 200 rows per pair with the get...ByGroup methods, then
 * deletes that batch with the matching delete...ByGroup up to the batch's last _id. Crashes and
 * non-fatals are read one row at a time by passing back the last _id seen. The static host, set
 * through setHost, supplies the current user id and the running-device fields; while it is null,
 * UInfoProcessor and Utils supply them.
 */
package com.zoho.janalytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the analytics store (crazy_db): users, device snapshots, the queued events,
 * screens, APIs, sessions, crashes and non-fatals, and the APIs the server asks to track. Both
 * analytics SDKs keep their data here: JAnalytics through its engine, ZAnalytics through the Host it
 * sets when it starts (its context, device snapshot and current user), with its own consent columns.
 */
public class DataWrapper {

    /**
     * An SDK that keeps its data in this store without starting JAnalytics' engine hands in its
     * context, builds the snapshot of the running device and names its current user's local id
     * ("-1" when none); null while JAnalytics runs alone.
     */
    public interface Host {
        Context getContext();

        /**
         * Called by setRunningDevice on every dinfo read; only the os, model, device type and time
         * zone of the returned snapshot are copied.
         */
        DInfo generateDeviceInfo();

        /**
         * Read by currentUserId as the u_id tag for rows that the string- and JSON-based add
         * methods insert.
         */
        String getUInfoId();
    }

    /**
     * Shared by every static method. When it is non-null, setRunningDevice and currentUserId take
     * their values from it instead of Utils and UInfoProcessor.
     */
    static Host host;

    /**
     * Replaces any host set earlier. Passing null brings back the defaults that Utils and
     * UInfoProcessor provide.
     */
    public static void setHost(Host storeHost) {
        host = storeHost;
    }

    /**
     * Inserts one uinfo row and returns its new rowid. The result is -1 when SQLiteDatabase.insert
     * reports a failure or when building or inserting the row throws.
     */
    public static int addUInfo(UInfo userData) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("emailid", userData.getEmailId());
            values.put("uniqueid", userData.getUniqueId());
            values.put("iscurrent", userData.isCurrent());
            values.put("dclispfx", userData.getIsPfx());
            values.put("dclpfx", userData.getDclPfx());
            values.put("dclbd", userData.getDclBd());
            values.put("anonymous", userData.getAnonymous());
            values.put("donttrack", userData.getDontSend());
            values.put("should_send_crash", userData.getSendCrash());
            values.put("jp_id", userData.getJpId());
            // insert returns a long rowid. It is narrowed to int, so callers receive the same -1
            // on failure.
            rowNumber = (int) DataManager.getManager().connect().insert("uinfo", null, values);
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    /**
     * Looks the row up by its local _id, passed as text, and maps the first match. Returns null
     * when no row matches or the query throws. The cursor is closed in every case.
     */
    public static UInfo getUserById(String rid) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("uinfo", null, "_id = ?", new String[]{rid}, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                UInfo data = new UInfo();
                data.setLocalId(c.getInt(c.getColumnIndex("_id")));
                data.setUniqueId(c.getString(c.getColumnIndex("uniqueid")));
                data.setEmailId(c.getString(c.getColumnIndex("emailid")));
                data.setIsPfx(c.getString(c.getColumnIndex("dclispfx")));
                data.setDclPfx(c.getString(c.getColumnIndex("dclpfx")));
                data.setDclBd(c.getString(c.getColumnIndex("dclbd")));
                readConsent(data, c);
                return data;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Returns the stored row that matches the caller's email (and unique id when one is set), not
     * the object passed in. The returned object carries the stored local id and consent columns;
     * null means no such user is stored.
     */
    public static UInfo isUInfoExist(UInfo userData) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("uinfo", null, userWhere(userData),
                    userArgs(userData), null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                UInfo data = new UInfo();
                data.setLocalId(c.getInt(c.getColumnIndex("_id")));
                data.setUniqueId(c.getString(c.getColumnIndex("uniqueid")));
                data.setEmailId(c.getString(c.getColumnIndex("emailid")));
                data.setIsPfx(c.getString(c.getColumnIndex("dclispfx")));
                data.setDclPfx(c.getString(c.getColumnIndex("dclpfx")));
                data.setDclBd(c.getString(c.getColumnIndex("dclbd")));
                readConsent(data, c);
                return data;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Uses only the first row flagged iscurrent = 1. Returns null when no user is flagged; an
     * exception is printed and also yields null.
     */
    public static UInfo getCurrentUser() {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("uinfo", null,
                    "iscurrent = ?", new String[]{"1"}, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                UInfo data = new UInfo();
                data.setLocalId(c.getInt(c.getColumnIndex("_id")));
                data.setUniqueId(c.getString(c.getColumnIndex("uniqueid")));
                data.setEmailId(c.getString(c.getColumnIndex("emailid")));
                data.setIsPfx(c.getString(c.getColumnIndex("dclispfx")));
                data.setDclPfx(c.getString(c.getColumnIndex("dclpfx")));
                data.setDclBd(c.getString(c.getColumnIndex("dclbd")));
                readConsent(data, c);
                data.setCurrent(true);
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Makes the user given in data the only current one and returns it as freshly read through
     * getCurrentUser. If no stored row matches data, every flag has already been cleared, so null
     * comes back.
     */
    public static UInfo switchUser(UInfo data) {
        try {
            ContentValues oldUser = new ContentValues();
            oldUser.put("iscurrent", false);
            ContentValues user = new ContentValues();
            user.put("iscurrent", true);
            // Clears the flag on every row flagged now, so that at most the rows matched next stay
            // current.
            DataManager.getManager().connect().update("uinfo", oldUser, "iscurrent like ?", new String[]{"1"});
            if (data.getUniqueId() == null) {
                // ZAnalytics' user: its consent flags are stored with the switch.
                user.put("anonymous", data.getAnonymous());
                user.put("donttrack", data.getDontSend());
                user.put("should_send_crash", data.getSendCrash());
            }
            // Sets the flag, plus any consent values added above, on every row that userWhere
            // matches. A user with a unique id keeps its stored consent columns untouched.
            DataManager.getManager().connect().update("uinfo", user, userWhere(data), userArgs(data));
            return getCurrentUser();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Removing here only clears iscurrent; the row itself stays. A null email or unique id becomes
     * "", because "= ?" with an empty string matches rows stored with "" but never matches a SQL
     * NULL.
     */
    public static boolean removeUser(String emailId, String uniqueId) {
        try {
            if (emailId == null) {
                emailId = "";
            }
            if (uniqueId == null) {
                uniqueId = "";
            }
            ContentValues values = new ContentValues();
            values.put("iscurrent", "0");
            DataManager.getManager().connect().update("uinfo", values,
                    "emailid = ? AND uniqueid = ?", new String[]{emailId, uniqueId});
            // True whenever the update ran, even when it matched no row.
            return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * ZAnalytics' form: the user is keyed by email alone. The row is kept (its sync state is still
     * read afterwards) and only loses its current flag.
     */
    public static boolean removeUser(String emailId) {
        // Returns true whenever the update does not throw, including when no row has this email.
        try {
            ContentValues values = new ContentValues();
            values.put("iscurrent", "0");
            DataManager.getManager().connect().update("uinfo", values,
                    "emailid = ?", new String[]{emailId == null ? "" : emailId});
            return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * A user with a unique id (JAnalytics) is matched on email and unique id, one without
     * (ZAnalytics) on email alone; like matches case-insensitively for ASCII letters.
     */
    private static String userWhere(UInfo data) {
        return data.getUniqueId() == null ? "emailid like ?" : "emailid like ? AND uniqueid like ?";
    }

    /**
     * Built from the same null check as userWhere, so the argument count always equals the number
     * of placeholders. For example, email "a@b" with unique id "u1" gives {"a@b", "u1"} for
     * "emailid like ? AND uniqueid like ?".
     */
    private static String[] userArgs(UInfo data) {
        return data.getUniqueId() == null ? new String[]{data.getEmailId()}
                : new String[]{data.getEmailId(), data.getUniqueId()};
    }

    /**
     * The cursor must sit on a row that holds all these columns; every caller queries with a null
     * projection, so all columns are present.
     */
    private static void readConsent(UInfo data, Cursor c) {
        data.setAnonymous(c.getString(c.getColumnIndex("anonymous")));
        data.setDontSend(c.getString(c.getColumnIndex("donttrack")));
        data.setSendCrash(c.getString(c.getColumnIndex("should_send_crash")));
        data.setJpId(c.getString(c.getColumnIndex("jp_id")));
        // A flag already set on data is never turned off here. For example, a stored iscurrent of
        // 1 gives true; a stored 0 gives true only if data.isCurrent() was already true.
        data.setCurrent("1".equals(c.getString(c.getColumnIndex("iscurrent"))) || data.isCurrent());
    }

    /**
     * Every stored user, current or not; an empty list when there are none.
     */
    public static ArrayList<UInfo> getAllUsers() {
        ArrayList<UInfo> users = new ArrayList<>();
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("uinfo", null, null, null, null, null, null);
            // moveToNext starts before the first row, so an empty table or a null cursor ends the
            // loop at once and leaves the list empty.
            while (c != null && c.moveToNext()) {
                UInfo data = new UInfo();
                data.setLocalId(c.getInt(c.getColumnIndex("_id")));
                data.setUniqueId(c.getString(c.getColumnIndex("uniqueid")));
                data.setEmailId(c.getString(c.getColumnIndex("emailid")));
                data.setIsPfx(c.getString(c.getColumnIndex("dclispfx")));
                data.setDclPfx(c.getString(c.getColumnIndex("dclpfx")));
                data.setDclBd(c.getString(c.getColumnIndex("dclbd")));
                readConsent(data, c);
                users.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return users;
    }

    /**
     * The stored user with this email, or null when the user is not stored.
     */
    public static UInfo getUserByEmail(String emailId) {
        Cursor c = null;
        try {
            // Works in two steps: it reads the _id of the first row with exactly this email, then
            // getUserById loads the whole row. A user found this way also gets its consent columns
            // and current flag.
            c = DataManager.getManager().connect().query("uinfo", new String[]{"_id"}, "emailid = ?",
                    new String[]{emailId}, null, null, null);
            if (c != null && c.moveToFirst()) {
                return getUserById(c.getString(0));
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Writes to every row with this email. Nothing is returned, and failures are ignored.
     */
    public static void setAnonymity(String emailId, String anonymous) {
        try {
            ContentValues values = new ContentValues();
            values.put("anonymous", anonymous);
            DataManager.getManager().connect().update("uinfo", values, "emailid = ?", new String[]{emailId});
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns null when no row has this email, when the column is NULL, or when the query throws.
     */
    public static String getAnonymity(String emailId) {
        return getUserColumn(emailId, "anonymous");
    }

    /**
     * Whether the server has the user's latest consent ("true"/"false"); true when the write went
     * through.
     */
    public static boolean setSynced(String emailId, boolean synced) {
        try {
            ContentValues values = new ContentValues();
            values.put("synced", synced ? "true" : "false");
            // update returns the number of rows changed. Two rows with this email give 2, and so
            // true; no matching row gives 0, and so false.
            return DataManager.getManager().connect().update("uinfo", values, "emailid = ?", new String[]{emailId}) > 0;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Returns the stored text "true" or "false", or null when the user or the value is missing.
     */
    public static String getSyncedStatus(String emailId) {
        return getUserColumn(emailId, "synced");
    }

    /**
     * The id the server gave the user.
     */
    public static void updateUserJpId(String emailId, String jpId) {
        try {
            ContentValues values = new ContentValues();
            values.put("jp_id", jpId);
            DataManager.getManager().connect().update("uinfo", values, "emailid = ?", new String[]{emailId});
        } catch (Exception ignore) {
        }
    }

    /**
     * The id the server gave the device snapshot with this local id.
     */
    public static void updateJpId(String dInfoId, String jpId) {
        try {
            ContentValues values = new ContentValues();
            values.put("jp_id", jpId);
            DataManager.getManager().connect().update("dinfo", values, "_id = ?", new String[]{dInfoId});
        } catch (Exception ignore) {
        }
    }

    /**
     * The column name goes into the projection rather than a bound argument; every caller in this
     * class passes a fixed column name. Only the first row with this email is read.
     */
    private static String getUserColumn(String emailId, String column) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("uinfo", new String[]{column}, "emailid = ?",
                    new String[]{emailId}, null, null, null);
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Stores the udid, versions, service provider and jp_id. The os, model, device type and time
     * zone are not stored; readers fill them from the running device. Returns the new rowid, or
     * -1.
     */
    public static int addDInfo(DInfo data) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("udid", data.getUdid());
            values.put("osversion", data.getOsVersion());
            values.put("libversion", data.getLibVersion());
            values.put("apprelease", data.getAppVersionCode());
            values.put("appversion", data.getAppVersionName());
            values.put("serviceprovider", data.getServiceProvider());
            values.put("jp_id", data.getJpId());
            rowNumber = (int) DataManager.getManager().connect().insert("dinfo", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowNumber;
    }

    /**
     * Returns null when no row has this _id or the query throws.
     */
    public static DInfo getDInfoById(String rid) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("dinfo", null, "_id = ?", new String[]{rid}, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                DInfo data = new DInfo();
                data.setLocalStateId(c.getInt(c.getColumnIndex("_id")));
                data.setUdid(c.getString(c.getColumnIndex("udid")));
                data.setAppVersionCode(c.getString(c.getColumnIndex("apprelease")));
                data.setAppVersionName(c.getString(c.getColumnIndex("appversion")));
                data.setLibVersion(c.getString(c.getColumnIndex("libversion")));
                data.setOsVersion(c.getString(c.getColumnIndex("osversion")));
                data.setServiceProvider(c.getString(c.getColumnIndex("serviceprovider")));
                data.setJpId(c.getString(c.getColumnIndex("jp_id")));
                // The running-device fields replace nothing stored, so a snapshot read back always
                // reports the current device's os, model, type and time zone, not those at insert
                // time.
                setRunningDevice(data);
                return data;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Returns every dinfo row in cursor order, each completed from the running device. Returns
     * null rather than an empty list when the table is empty or the query throws, so callers must
     * check for null.
     */
    public static ArrayList<DInfo> getDInfoList() {
        Cursor c = null;
        try {
            String query = "select * from dinfo";
            c = DataManager.getManager().connect().rawQuery(query, null);
            if (c != null && c.getCount() > 0) {
                ArrayList<DInfo> deviceDataArrayList = new ArrayList<>();
                c.moveToFirst();
                do {
                    DInfo data = new DInfo();
                    data.setLocalStateId(c.getInt(c.getColumnIndex("_id")));
                    data.setUdid(c.getString(c.getColumnIndex("udid")));
                    data.setAppVersionCode(c.getString(c.getColumnIndex("apprelease")));
                    data.setAppVersionName(c.getString(c.getColumnIndex("appversion")));
                    data.setLibVersion(c.getString(c.getColumnIndex("libversion")));
                    data.setOsVersion(c.getString(c.getColumnIndex("osversion")));
                    data.setServiceProvider(c.getString(c.getColumnIndex("serviceprovider")));
                    data.setJpId(c.getString(c.getColumnIndex("jp_id")));
                    setRunningDevice(data);
                    deviceDataArrayList.add(data);
                } while (c.moveToNext());
                return deviceDataArrayList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * The os name, model, device type and time zone of the running device, read through the host
     * SDK when one is set.
     */
    private static void setRunningDevice(DInfo data) {
        // With a host, its snapshot wins and the Utils fallback below is skipped.
        if (host != null) {
            DInfo running = host.generateDeviceInfo();
            data.setOs(running.getOs());
            data.setModel(running.getModel());
            data.setDeviceType(running.getDeviceType());
            data.setTimezone(running.getTimezone());
            return;
        }
        // Without a host, the os is the fixed "android" and the device type is "tab" or "phone"
        // depending on Utils.isTablet().
        data.setOs("android");
        data.setModel(Utils.getDeviceName());
        data.setDeviceType(Utils.isTablet() ? "tab" : "phone");
        data.setTimezone(Utils.getTimeZone());
    }

    /**
     * Queues screens inside one transaction, so the rows are committed together after the loop.
     * Each row takes its user id from the item and the device id from BasicInfo at insert time.
     * getScreensByGroup later parses screeninfo with new JSONObject, so Screen.toString must give
     * JSON text; rows that do not parse are left out of a batch.
     */
    public static void addScreenList(ArrayList<Screen> list) {
        try {
            SQLiteDatabase sqLiteDatabase = DataManager.getManager().connect();
            sqLiteDatabase.beginTransaction();
            for (Screen screen : list) {
                ContentValues values = new ContentValues();
                values.put("d_id", BasicInfo.getDInfoId());
                values.put("u_id", screen.getUid());
                values.put("screeninfo", screen.toString());
                sqLiteDatabase.insert("screen", null, values);
            }
            // Marks the transaction successful so that endTransaction commits it; without this
            // call the inserts would be rolled back.
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception ignore) {
        }
    }

    /**
     * Same scheme as addScreenList for events. Event.toString goes into eventinfo, which
     * getEventsByGroup parses as JSON.
     */
    public static void addEventList(ArrayList<Event> list) {
        try {
            SQLiteDatabase sqLiteDatabase = DataManager.getManager().connect();
            sqLiteDatabase.beginTransaction();
            for (Event event : list) {
                ContentValues values = new ContentValues();
                values.put("d_id", BasicInfo.getDInfoId());
                values.put("u_id", event.getUid());
                values.put("eventinfo", event.toString());
                sqLiteDatabase.insert("event", null, values);
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception ignore) {
        }

    }

    /**
     * Same scheme for APIs. Api.toString goes into apiinfo, which getApisByGroup parses as JSON.
     */
    public static void addApiList(ArrayList<Api> list) {
        try {
            SQLiteDatabase sqLiteDatabase = DataManager.getManager().connect();
            sqLiteDatabase.beginTransaction();
            for (Api api : list) {
                ContentValues values = new ContentValues();
                values.put("d_id", BasicInfo.getDInfoId());
                values.put("u_id", api.getUid());
                values.put("apiinfo", api.toString());
                sqLiteDatabase.insert("api", null, values);
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception ignore) {
        }
    }

    /**
     * Tags the row with the local id of BasicInfo's user, or -1 when it has none. crash_info holds
     * data.toString(), which getCrashAfter parses as JSON, and the stack trace is kept in its own
     * column. Returns the rowid, or -1.
     */
    public static int addCrash(Crash data) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("d_id", BasicInfo.getDInfoId());
            values.put("u_id", BasicInfo.getUInfo() == null ? -1 : BasicInfo.getUInfo().getLocalId());
            values.put("crash_info", data.toString());
            values.put("stacktrace", data.getStackTrace());
            rowNumber = (int) DataManager.getManager().connect().insert("crash", null, values);
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    /**
     * Same columns as addCrash, written to the nonfatal table that getNonFatalAfter reads.
     */
    public static int addNonFatal(Crash data) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("d_id", BasicInfo.getDInfoId());
            values.put("u_id", BasicInfo.getUInfo() == null ? -1 : BasicInfo.getUInfo().getLocalId());
            values.put("crash_info", data.toString());
            values.put("stacktrace", data.getStackTrace());
            rowNumber = (int) DataManager.getManager().connect().insert("nonfatal", null, values);
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    /**
     * Tags the row like addCrash. sessioninfo must be JSON text for getSessionByGroup to include
     * it in a batch.
     */
    public static int addSession(Session session) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("d_id", BasicInfo.getDInfoId());
            values.put("u_id", BasicInfo.getUInfo() == null ? -1 : BasicInfo.getUInfo().getLocalId());
            values.put("sessioninfo", session.toString());
            rowNumber = (int) DataManager.getManager().connect().insert("session", null, values);
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    /**
     * ZAnalytics' queued items, kept as their text; every row is tagged with the current device
     * and the SDK's current user (-1 when none), all of a list in one transaction.
     */
    public static void addScreenList(List<JSONObject> list) {
        // Overloads the ArrayList<Screen> form; a List<JSONObject> argument resolves here, and
        // each object's toString is its JSON text.
        addItems("screen", "screeninfo", list);
    }

    public static void addEventList(List<JSONObject> list) {
        addItems("event", "eventinfo", list);
    }

    /**
     * Accepts any element type; each element is stored through its toString.
     */
    public static void addApisList(List<?> list) {
        addItems("api", "apiinfo", list);
    }

    /**
     * Shared by the list-based add methods; table and column choose the destination. All rows of a
     * list are inserted in one transaction.
     */
    private static void addItems(String table, String column, List<?> list) {
        try {
            // Read once before the loop, so every row of one list gets the same user id even if
            // the current user changes while it runs.
            String uId = currentUserId();
            SQLiteDatabase sqLiteDatabase = DataManager.getManager().connect();
            sqLiteDatabase.beginTransaction();
            for (Object item : list) {
                ContentValues values = new ContentValues();
                values.put("d_id", BasicInfo.getDInfoId());
                values.put("u_id", uId);
                values.put(column, item.toString());
                sqLiteDatabase.insert(table, null, values);
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns the user tag for rows added through the string- and JSON-based methods. The typed
     * add methods use BasicInfo's user local id instead.
     */
    private static String currentUserId() {
        return host != null ? host.getUInfoId() : UInfoProcessor.getUInfoId();
    }

    /**
     * The stack trace comes first and the crash info second; the row goes to the crash table with
     * the current device and user ids.
     */
    public static int addCrash(String stackTrace, String crashInfo) {
        return addCrashRow("crash", stackTrace, crashInfo);
    }

    public static int addNonFatal(String stackTrace, String crashInfo) {
        return addCrashRow("nonfatal", stackTrace, crashInfo);
    }

    /**
     * table is either "crash" or "nonfatal"; both take the same four columns. Returns the new
     * rowid, or -1 when the insert fails or throws.
     */
    private static int addCrashRow(String table, String stackTrace, String crashInfo) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("d_id", BasicInfo.getDInfoId());
            values.put("u_id", currentUserId());
            values.put("crash_info", crashInfo);
            values.put("stacktrace", stackTrace);
            rowNumber = (int) DataManager.getManager().connect().insert(table, null, values);
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    /**
     * sessionInfo is stored as given and must be JSON text to be included by getSessionByGroup.
     * Returns the rowid, or -1.
     */
    public static int addSession(String sessionInfo) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("d_id", BasicInfo.getDInfoId());
            values.put("u_id", currentUserId());
            values.put("sessioninfo", sessionInfo);
            rowNumber = (int) DataManager.getManager().connect().insert("session", null, values);
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    /**
     * Returns the number of rows deleted with this _id, or -1 when the delete throws.
     */
    public static int removeSession(int position) {
        int rowNumber = -1;
        try {
            // The int id is turned into text because selection arguments are strings.
            rowNumber = DataManager.getManager().connect().delete("session", "_id = ?", new String[]{"" + position});
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    /**
     * Returns the number of rows deleted. Unlike removeSession, exceptions propagate to the
     * caller.
     */
    public static int removeCrash(String position) {
        return DataManager.getManager().connect().delete("crash", "_id = ?", new String[]{position});
    }

    /**
     * Same as removeCrash for the nonfatal table; exceptions propagate.
     */
    public static int removeNonFatal(String position) {
        return DataManager.getManager().connect().delete("nonfatal", "_id = ?", new String[]{position});
    }

    /**
     * Deletes one (d_id, u_id) group's events. With rid set to the lastId of a batch from
     * getEventsByGroup, only rows up to that _id go, so rows queued after the read survive. For
     * example, lastId "57" deletes _id <= 57. With a null rid, every row of the pair is deleted.
     * Exceptions propagate.
     */
    public static void deleteEventByGroup(String rid, String dId, String uId) {
        String where = "d_id like ? AND u_id like ?";
        String[] whereArgs;
        if (rid != null) {
            where = where + " AND _id <= ?";
            whereArgs = new String[]{dId, uId, rid};
        } else {
            whereArgs = new String[]{dId, uId};
        }
        DataManager.getManager().connect().delete("event", where, whereArgs);
    }

    /**
     * Same as deleteEventByGroup for the screen table.
     */
    public static void deleteScreenByGroup(String rid, String dId, String uId) {
        String where = "d_id like ? AND u_id like ?";
        String[] whereArgs;
        if (rid != null) {
            where = where + " AND _id <= ?";
            whereArgs = new String[]{dId, uId, rid};
        } else {
            whereArgs = new String[]{dId, uId};
        }
        DataManager.getManager().connect().delete("screen", where, whereArgs);
    }

    /**
     * Same scheme for the api table, with a null rid deleting the pair's whole group.
     */
    public static void deleteApiByGroup(String rid, String dId, String uId) {
        String where = "d_id like ? AND u_id like ?";
        String[] whereArgs;
        if (rid != null) {
            where = where + "AND _id <= ?";
            whereArgs = new String[]{dId, uId, rid};
        } else {
            whereArgs = new String[]{dId, uId};
        }
        DataManager.getManager().connect().delete("api", where, whereArgs);
    }

    /**
     * Same as deleteEventByGroup for the session table.
     */
    public static void deleteSessionByGroup(String rid, String dId, String uId) {
        String where = "d_id like ? AND u_id like ?";
        String[] whereArgs;
        if (rid != null) {
            where = where + " AND _id <= ?";
            whereArgs = new String[]{dId, uId, rid};
        } else {
            whereArgs = new String[]{dId, uId};
        }
        DataManager.getManager().connect().delete("session", where, whereArgs);
    }

    /**
     * Builds one upload batch for a (d_id, u_id) pair from at most 200 event rows, the limit
     * passed as the query's last argument. The model carries the parsed objects, the lastId to
     * pass to deleteEventByGroup, and the pair. Returns null when the pair has no rows or the
     * query throws.
     */
    public static SyncModel getEventsByGroup(String d_id, String u_id) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("event", null, "d_id = ? AND u_id = ? ",
                    new String[]{d_id, u_id}, null, null, null, "200");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                SyncModel modalData = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject;
                // Updated only after a row parses, so it holds the _id of the last row added to
                // the array.
                String lastId = null;
                do {
                    try {
                        // Each row is parsed on its own, so a row that is not valid JSON is
                        // printed and skipped without ending the batch.
                        jsonObject = new JSONObject(c.getString(c.getColumnIndex("eventinfo")));
                        jsonArray.put(jsonObject);
                        lastId = c.getString(c.getColumnIndex("_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
                modalData.setFormedJsonArray(jsonArray);
                modalData.setLastId(lastId);
                modalData.setDid(d_id);
                modalData.setUid(u_id);
                return modalData;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Same batching as getEventsByGroup for sessions: up to 200 rows parsed from sessioninfo, with
     * lastId for deleteSessionByGroup.
     */
    public static SyncModel getSessionByGroup(String d_id, String u_id) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("session", null, "d_id = ? AND u_id = ? ",
                    new String[]{d_id, u_id}, null, null, null, "200");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                SyncModel modalData = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject;
                String lastId = null;
                do {
                    try {

                        jsonObject = new JSONObject(c.getString(c.getColumnIndex("sessioninfo")));
                        jsonArray.put(jsonObject);
                        lastId = c.getString(c.getColumnIndex("_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
                modalData.setFormedJsonArray(jsonArray);
                modalData.setLastId(lastId);
                modalData.setDid(d_id);
                modalData.setUid(u_id);
                return modalData;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Same batching for screens: up to 200 rows parsed from screeninfo, with lastId for
     * deleteScreenByGroup.
     */
    public static SyncModel getScreensByGroup(String d_id, String u_id) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("screen", null, "d_id = ? AND u_id = ? ",
                    new String[]{d_id, u_id}, null, null, null, "200");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                SyncModel serverData = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject;
                String lastId = null;
                do {
                    try {
                        jsonObject = new JSONObject(c.getString(c.getColumnIndex("screeninfo")));
                        jsonArray.put(jsonObject);
                        lastId = c.getString(c.getColumnIndex("_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
                serverData.setFormedJsonArray(jsonArray);
                serverData.setLastId(lastId);
                serverData.setDid(d_id);
                serverData.setUid(u_id);
                return serverData;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Same batching for APIs: up to 200 rows parsed from apiinfo, with lastId for
     * deleteApiByGroup.
     */
    public static SyncModel getApisByGroup(String d_id, String u_id) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("api", null, "d_id = ? AND u_id = ? ",
                    new String[]{d_id, u_id}, null, null, null, "200"); //NO I18N
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                SyncModel serverData = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject;
                String lastId = null;
                do {
                    try {
                        jsonObject = new JSONObject(c.getString(c.getColumnIndex("apiinfo")));
                        jsonArray.put(jsonObject);
                        lastId = c.getString(c.getColumnIndex("_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
                serverData.setFormedJsonArray(jsonArray);
                serverData.setLastId(lastId);
                serverData.setDid(d_id);
                serverData.setUid(u_id);
                return serverData;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Returns one crash with an _id greater than id, so a caller walks the table by passing back
     * each returned lastId. d_id and u_id come from the row itself. Returns null both when no row
     * is left and when crash_info is not valid JSON, because the parse error is caught.
     */
    public static SyncModel getCrashAfter(String id) {
        Cursor c = null;
        try {
            String where = "_id > ?";
            // The last argument "1" limits the cursor to a single row.
            c = DataManager.getManager().connect().query("crash", null, where, new String[]{id}, null, null, null, "1");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                SyncModel modalData = new SyncModel();
                modalData.setLastId(c.getString(c.getColumnIndex("_id")));
                modalData.setDid(c.getString(c.getColumnIndex("d_id")));
                modalData.setUid(c.getString(c.getColumnIndex("u_id")));
                JSONObject jsonObject;
                // The stack trace travels separately as the extra data.
                jsonObject = new JSONObject(c.getString(c.getColumnIndex("crash_info")));
                modalData.setFormedJson(jsonObject);
                modalData.setExtraData(c.getString(c.getColumnIndex("stacktrace")));
                return modalData;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Same walk as getCrashAfter over the nonfatal table.
     */
    public static SyncModel getNonFatalAfter(String id) {
        Cursor c = null;
        try {
            String where = "_id > ?";
            c = DataManager.getManager().connect().query("nonfatal", null, where, new String[]{id}, null, null, null, "1");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                SyncModel modalData = new SyncModel();
                modalData.setLastId(c.getString(c.getColumnIndex("_id")));
                modalData.setDid(c.getString(c.getColumnIndex("d_id")));
                modalData.setUid(c.getString(c.getColumnIndex("u_id")));
                JSONObject jsonObject;
                jsonObject = new JSONObject(c.getString(c.getColumnIndex("crash_info")));
                modalData.setFormedJson(jsonObject);
                modalData.setExtraData(c.getString(c.getColumnIndex("stacktrace")));
                return modalData;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Groups by d_id and u_id, so each distinct pair appears once. For example, rows (1,3), (1,3)
     * and (1,-1) give two combinations. tableName is put into the query as written. Returns null
     * rather than an empty list when the table has no rows or the query throws.
     */
    public static ArrayList<UDCombination> getCombinationData(String tableName) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query(tableName, null, null, null, "d_id, u_id", null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                ArrayList<UDCombination> combinationList = new ArrayList<>();
                UDCombination data;
                do {
                    data = new UDCombination();
                    data.setdId(c.getInt(c.getColumnIndex("d_id")));
                    // Read as int, so a u_id stored as the text "-1" becomes -1.
                    data.setuId(c.getInt(c.getColumnIndex("u_id")));
                    combinationList.add(data);
                } while (c.moveToNext());
                return combinationList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * The tracked APIs as stored: one row per (API, parameter), or one row with no parameter for
     * an API without any; rows of the same api_id are put back together. Empty when none.
     */
    public static ArrayList<ApiToTrack> getApisToTrack() {
        ArrayList<ApiToTrack> apis = new ArrayList<>();
        Cursor c = null;
        try {
            // Ordered by _id so the rows of one API, which addApisToTrack inserts one after
            // another, stay adjacent for the grouping below.
            c = DataManager.getManager().connect().query("apistotrack", null, null, null, null, null, "_id");
            ApiToTrack current = null;
            while (c != null && c.moveToNext()) {
                String id = c.getString(c.getColumnIndex("api_id"));
                // A new entry starts whenever api_id differs from the previous row's. For example,
                // rows (a,k1), (a,k2), (b,null) give API a with {k1,k2} and API b with null
                // params.
                if (current == null || !id.equals(current.id)) {
                    current = new ApiToTrack();
                    current.id = id;
                    current.name = c.getString(c.getColumnIndex("api_name"));
                    current.type = c.getString(c.getColumnIndex("api_type"));
                    current.url = c.getString(c.getColumnIndex("api_url"));
                    apis.add(current);
                }
                String key = c.getString(c.getColumnIndex("api_param_key"));
                // A row with no parameter key adds nothing, so an API stored without parameters
                // keeps params null.
                if (key != null) {
                    if (current.params == null) {
                        current.params = new HashMap<>();
                    }
                    current.params.put(key, c.getString(c.getColumnIndex("api_param_value")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return apis;
    }

    /**
     * Writes the inverse of getApisToTrack's layout in one transaction. Rows are added to those
     * already stored; clearApisToTrack empties the table.
     */
    public static void addApisToTrack(ArrayList<ApiToTrack> apis) {
        try {
            SQLiteDatabase sqLiteDatabase = DataManager.getManager().connect();
            sqLiteDatabase.beginTransaction();
            for (ApiToTrack api : apis) {
                // An API with null or empty params still gets one row with a null key so that it
                // survives a round trip. For example, params {k1:v1, k2:v2} give two rows that
                // share the API's id, name, type and url.
                if (api.params == null || api.params.isEmpty()) {
                    sqLiteDatabase.insert("apistotrack", null, apiToTrackRow(api, null, null));
                } else {
                    for (Map.Entry<String, String> param : api.params.entrySet()) {
                        sqLiteDatabase.insert("apistotrack", null, apiToTrackRow(api, param.getKey(), param.getValue()));
                    }
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception ignore) {
        }
    }

    /**
     * key and value are null for the single row of an API without parameters.
     */
    private static ContentValues apiToTrackRow(ApiToTrack api, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("api_id", api.id);
        values.put("api_name", api.name);
        values.put("api_type", api.type);
        values.put("api_url", api.url);
        values.put("api_param_key", key);
        values.put("api_param_value", value);
        return values;
    }

    /**
     * Removes every tracked-API row; failures are ignored.
     */
    public static void clearApisToTrack() {
        try {
            DataManager.getManager().connect().delete("apistotrack", null, null);
        } catch (Exception ignore) {
        }
    }

    /**
     * Accepts null because the cursor is still null when the query itself threw.
     */
    private static void closeCursor(Cursor c) {
        if (c != null) {
            c.close();
        }
    }
}
