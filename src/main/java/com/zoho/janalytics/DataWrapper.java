package com.zoho.janalytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class DataWrapper {
    /**
     * insert returns -1 when the row cannot be written. That value, or the -1 set here when an
     * exception is caught, tells the caller nothing was stored.
     */
    static int addUInfo(UInfo userData) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("emailid", userData.getEmailId());
            values.put("uniqueid", userData.getUniqueId());
            values.put("iscurrent", userData.isCurrent());
            values.put("dclispfx", userData.getIsPfx());
            values.put("dclpfx", userData.getDclPfx());
            values.put("dclbd", userData.getDclBd());
            rowNumber = (int) DataManager.getManager().connect().insert("uinfo", null, values);
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    static UInfo getUserById(String rid) {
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
                return data;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Looks a user up by email and unique id, both compared with like. Returns the first match, or
     * null when none.
     */
    static UInfo isUInfoExist(UInfo userData) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("uinfo", null, "emailid like ? AND uniqueid like ?",
                    new String[]{userData.getEmailId(), userData.getUniqueId()}, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                UInfo data = new UInfo();
                data.setLocalId(c.getInt(c.getColumnIndex("_id")));
                data.setUniqueId(c.getString(c.getColumnIndex("uniqueid")));
                data.setEmailId(c.getString(c.getColumnIndex("emailid")));
                data.setIsPfx(c.getString(c.getColumnIndex("dclispfx")));
                data.setDclPfx(c.getString(c.getColumnIndex("dclpfx")));
                data.setDclBd(c.getString(c.getColumnIndex("dclbd")));
                return data;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * If more than one row carries iscurrent = 1, only the first row read is returned. Returns
     * null when no user is current.
     */
    static UInfo getCurrentUser() {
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
     * The order matters. Every current row is cleared first, and only then is the matching user
     * marked. Done the other way round, the first update would clear the row just marked. If no
     * row matches the email and unique id, no user is current afterwards and null is returned.
     */
    static UInfo switchUser(UInfo data) {
        try {
            ContentValues oldUser = new ContentValues();
            oldUser.put("iscurrent", false);
            ContentValues user = new ContentValues();
            user.put("iscurrent", true);
            DataManager.getManager().connect().update("uinfo", oldUser, "iscurrent like ?", new String[]{"1"});
            // In SQLite, like with no wildcard matches case-insensitively for ASCII letters, so an
            // email that differs only in case still selects this row.
            DataManager.getManager().connect().update("uinfo", user, "emailid like ? AND uniqueid like ?",
                    new String[]{data.getEmailId(), data.getUniqueId()});
            return getCurrentUser();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Android refuses null bind arguments, so null ids become empty strings. The row is kept and
     * only loses its current flag. The method returns true even when no row matched.
     */
    static boolean removeUser(String emailId, String uniqueId) {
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
            return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Returns -1 when the device row cannot be stored. Otherwise it returns the new row id, cast
     * to int.
     */
    static int addDInfo(DInfo data) {
        int rowNumber = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("udid", data.getUdid());
            values.put("osversion", data.getOsVersion());
            values.put("libversion", data.getLibVersion());
            values.put("apprelease", data.getAppVersionCode());
            values.put("appversion", data.getAppVersionName());
            values.put("serviceprovider", data.getServiceProvider());
            rowNumber = (int) DataManager.getManager().connect().insert("dinfo", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowNumber;
    }

    /**
     * Only the columns read here come from the stored row. The os name, model, device type and
     * time zone are read from the running device each time, so they describe this device, not the
     * one that was stored.
     */
    static DInfo getDInfoById(String rid) {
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
                data.setOs("android");
                data.setModel(Utils.getDeviceName());
                data.setDeviceType(Utils.isTablet() ? "tab" : "phone");
                data.setTimezone(Utils.getTimeZone());
                return data;
            }
        } catch (Exception ignore) {
        } finally {
            closeCursor(c);
        }
        return null;
    }

    /**
     * Builds a DInfo for every dinfo row. The device fields set at the end come from the running
     * device, as in getDInfoById. Returns null when the table is empty.
     */
    static ArrayList<DInfo> getDInfoList() {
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
                    data.setOs("android");
                    data.setModel(Utils.getDeviceName());
                    data.setDeviceType(Utils.isTablet() ? "tab" : "phone");
                    data.setTimezone(Utils.getTimeZone());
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
     * All screens go in one transaction, so either the whole list is committed or none of it is.
     * Every row is tagged with the same current device id.
     */
    static void addScreenList(ArrayList<Screen> list) {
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
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception ignore) {
        }
    }

    /**
     * All events go in one transaction and share the current device id, as in addScreenList.
     */
    static void addEventList(ArrayList<Event> list) {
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
     * All api entries go in one transaction and share the current device id, as in addScreenList.
     */
    static void addApiList(ArrayList<Api> list) {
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
     * u_id is -1 when no user is set. Rows stored that way are grouped and fetched under that
     * value.
     */
    static int addCrash(Crash data) {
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
     * Same fields as addCrash, but the row goes to the nonfatal table.
     */
    static int addNonFatal(Crash data) {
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
     * The session is stored as its string form and read back as JSON by getSessionByGroup. u_id is
     * -1 when no user is set.
     */
    static int addSession(Session session) {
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
     * Returns the number of rows deleted, or -1 if the delete threw.
     */
    static int removeSession(int position) {
        int rowNumber = -1;
        try {
            rowNumber = DataManager.getManager().connect().delete("session", "_id = ?", new String[]{"" + position});
        } catch (Exception ignore) {
        }
        return rowNumber;
    }

    /**
     * Unlike removeSession, this does not catch exceptions, so a database error reaches the
     * caller.
     */
    static int removeCrash(String position) {
        return DataManager.getManager().connect().delete("crash", "_id = ?", new String[]{position});
    }

    /**
     * Exceptions reach the caller here too, as in removeCrash.
     */
    static int removeNonFatal(String position) {
        return DataManager.getManager().connect().delete("nonfatal", "_id = ?", new String[]{position});
    }

    /**
     * With rid, deletes only the pair's rows whose _id is at most rid, the lastId of a batch
     * already read. Without rid, deletes every row for the pair. The where text and the argument
     * array must grow together, or the placeholder count no longer matches the arguments.
     */
    static void deleteEventByGroup(String rid, String dId, String uId) {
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
     * Same rules as deleteEventByGroup, applied to the screen table.
     */
    static void deleteScreenByGroup(String rid, String dId, String uId) {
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
     * Same rules as deleteEventByGroup, applied to the api table.
     */
    static void deleteApiByGroup(String rid, String dId, String uId) {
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
     * Same rules as deleteEventByGroup, applied to the session table.
     */
    static void deleteSessionByGroup(String rid, String dId, String uId) {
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
     * Reads at most 200 rows for one device/user pair. lastId is the _id of the last row whose
     * JSON parsed, so passing it to deleteEventByGroup removes the rows up to and including that
     * _id for the same pair. Rows whose text is not valid JSON are left out of the array but do
     * not stop the loop. Returns null when the pair has no rows.
     */
    static SyncModel getEventsByGroup(String d_id, String u_id) {
        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("event", null, "d_id = ? AND u_id = ? ",
                    new String[]{d_id, u_id}, null, null, null, "200");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                SyncModel modalData = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject;
                String lastId = null;
                do {
                    try {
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
     * Same batching as getEventsByGroup, over the session table: at most 200 rows, and lastId is
     * the last row that parsed. It pairs with deleteSessionByGroup.
     */
    static SyncModel getSessionByGroup(String d_id, String u_id) {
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
     * Same batching as getEventsByGroup, over the screen table. It pairs with deleteScreenByGroup.
     */
    static SyncModel getScreensByGroup(String d_id, String u_id) {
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
     * Same batching as getEventsByGroup, over the api table. It pairs with deleteApiByGroup.
     */
    static SyncModel getApisByGroup(String d_id, String u_id) {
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
     * Returns the single crash row with an _id greater than id, so calling it again with the
     * returned lastId steps through the rows one at a time. Returns null when no row follows, or
     * when crash_info is not valid JSON.
     */
    static SyncModel getCrashAfter(String id) {
        Cursor c = null;
        try {
            String where = "_id > ?";
            c = DataManager.getManager().connect().query("crash", null, where, new String[]{id}, null, null, null, "1");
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
     * Steps through nonfatal rows one at a time, the same way getCrashAfter does for crash rows.
     */
    static SyncModel getNonFatalAfter(String id) {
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
     * Grouping by d_id, u_id yields each distinct device/user pair once. tableName goes straight
     * into the query, so it must be one of the tables that has both columns. Returns null when the
     * table is empty.
     */
    static ArrayList<UDCombination> getCombinationData(String tableName) {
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
     * Accepts null, so every finally block can call it even when the query itself threw.
     */
    private static void closeCursor(Cursor c) {
        if (c != null) {
            c.close();
        }
    }
}
