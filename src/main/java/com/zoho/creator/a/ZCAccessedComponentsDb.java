/*
 * Keeps a local SQLite table of components the user has opened and reads it back as a recents
 * list. Each row holds a component's app, owner, type, access count, last access time, environment
 * and demo-user value. One lazily created helper owns the database file and its schema upgrades.
 * getAccessedComponentList attaches the records database under the alias zohocreator and joins the
 * recents rows to its component and app tables. It turns each joined row into an
 * AccessedComponents, newest access first, while the static helpers convert names and environments
 * between stored text and model values.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.a.utils.RecordsDbHelperUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ZCAccessedComponentsDb extends SQLiteOpenHelper {

    private static String dataBaseName = "easyaccess.db";

    /**
     * Shared helper, created on the first getInstance call and reused afterwards; the context
     * passed on later calls is not used.
     */
    private static ZCAccessedComponentsDb zcAccessedComponentsDbInstance = null;

    /**
     * When this is higher than the version stored in the file, SQLiteOpenHelper calls onUpgrade
     * with both numbers the next time the database is opened.
     */
    private static int dataBaseVersion = 3;

    private static String id = "id";

    private static String tableAccessedComponents = "accessed_components";

    private static String columnAppName = "app_name_zoho_creator";

    private static String columnAppLinkName = "app_link_name";

    private static String columnAppOwnerName = "app_owner_name";

    private static String columnComponentLinkName = "component_link_name";

    private static String columnComponentName = "component_name";

    private static String columnComponentsType = "component_type";

    private static String columnAccessedCount = "accessed_count";

    private static String columnLastAccessedComponents = "last_accessed_time";

    private static String columnCurrentEnvironment = "current_environment";

    private static String columnDemoUser = "demo_user";

    private ZCAccessedComponentsDb(Context context) {
        super(context, dataBaseName, null, dataBaseVersion);
    }

    public static ZCAccessedComponentsDb getInstance(Context context) {
        if(zcAccessedComponentsDbInstance == null){
            zcAccessedComponentsDbInstance  = new ZCAccessedComponentsDb(context);
        }
        return zcAccessedComponentsDbInstance;
    }

    /**
     * The environment column defaults to PRODUCTION when an insert leaves it out; reads don't
     * depend on this column order, since getAccessedComponentList selects every column by name.
     */
    private final String createTable = "create table " + tableAccessedComponents + "(" + id + " integer primary key autoincrement, " + columnAppName + " text, " + columnAppLinkName + " text, " + columnComponentName + " text, " + columnComponentLinkName + " text, " + columnAppOwnerName + " text, " + columnAccessedCount + " int, " + columnLastAccessedComponents + " DATETIME, " + columnComponentsType + " text, " + columnCurrentEnvironment + " text default 'PRODUCTION', " + columnDemoUser + " text" + " );";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one branch runs per upgrade; on a step from 1 the added column's default already
        // gives existing rows PRODUCTION, and the version-2 branch backfills rows whose
        // environment is null or empty.
        if (newVersion >= 2 && oldVersion == 1) {
            db.execSQL("alter table " + tableAccessedComponents + " add column " + columnCurrentEnvironment + " text default 'PRODUCTION'");
            db.execSQL("alter table " + tableAccessedComponents + " add column " + columnDemoUser + " text");
        } else if (newVersion >= 3 && oldVersion == 2) {
            db.execSQL("update " + tableAccessedComponents + " set " + columnCurrentEnvironment + "='PRODUCTION' where " + columnCurrentEnvironment + " IS NULL or "+columnCurrentEnvironment+" = ''");
        }
    }

    public static String getColumnAppName() {
        return columnAppName;
    }

    public static String getColumnAppLinkName() {
        return columnAppLinkName;
    }

    public static String getColumnAppOwner() {
        return columnAppOwnerName;
    }
    public static String getColumnComponentName() {
        return columnComponentName;
    }

    public static String getColumnComponentLinkName() {
        return columnComponentLinkName;
    }

    public static String getColumnComponentType() {
        return columnComponentsType;
    }

    public static String getColumnAccessedCount() {
        return columnAccessedCount;
    }

    public static String getColumnLastAccessedTime() {
        return columnLastAccessedComponents;
    }

    public static String getColumnCurrentEnvironment () {
        return columnCurrentEnvironment;
    }

    public static String getColumnDemoUser () {
        return columnDemoUser;
    }

    public static String getTableAccessedComponents() {
        return tableAccessedComponents;
    }

    /**
     * Accepts null, and a SQLException while closing is printed rather than thrown.
     */
    public void closeCursor(Cursor cursor){

         if (cursor != null) {
             try {
                 cursor.close();
             } catch (SQLException e) {
                 e.printStackTrace();
             }
         }
    }

    public static List<AccessedComponents> getAccessedComponentList(Context context) {
        List<AccessedComponents> accessedComponentsList = new ArrayList<AccessedComponents>();
        Cursor cursor = null;
        try {
            SupportSQLiteDatabase zc_dbase = ZOHOCreator.getRecordDBHelper().getWritableDatabase();
            String zc_dbase_Path = zc_dbase.getPath();
            SQLiteDatabase easyaccess_db = ZCAccessedComponentsDb.getInstance(context).getWritableDatabase();
            try {
                // getAttachedDbs lists (alias, path) pairs for this connection, and an attached
                // database stays attached for later calls on the shared helper, so the alias is
                // checked first; attaching the same alias again makes SQLite raise an error.
                List<Pair<String, String>> attachedDbs = easyaccess_db.getAttachedDbs();
                boolean isAlreadyAttached = false;
                for (Pair<String, String> p : attachedDbs) {
                    if (p.first.equals("zohocreator")) {
                        isAlreadyAttached = true;
                    }
                }
                if (isAlreadyAttached == false) {
                    easyaccess_db.execSQL("ATTACH DATABASE ? as zohocreator", new String[]{zc_dbase_Path});
                } else {
                    Log.e("ZCAccessedComponentsDb", "Database is already attached");
                }
            } catch (SQLiteException ex) {
                // A failed attach is only logged; the query below then fails on the zohocreator
                // tables, and the outer catch returns whatever list was built.
                Log.e("ZCAccessedComponentsDb", ex.getMessage());
            }

            // This order fixes the cursor indices read below: 0 id through 10 demo user, then 11
            // for the component properties and 12 for the component table's name.
            String[] selectColumns = new String[]{ZCAccessedComponentsDb.id, ZCAccessedComponentsDb.columnAppName, ZCAccessedComponentsDb.columnAppLinkName, ZCAccessedComponentsDb.columnComponentName,
                    ZCAccessedComponentsDb.columnComponentLinkName, ZCAccessedComponentsDb.columnAppOwnerName, ZCAccessedComponentsDb.columnAccessedCount,
                    ZCAccessedComponentsDb.columnLastAccessedComponents, ZCAccessedComponentsDb.columnComponentsType, ZCAccessedComponentsDb.columnCurrentEnvironment,
                    ZCAccessedComponentsDb.columnDemoUser};

            StringBuilder columnStringBuilder = new StringBuilder();
            for (String eachColumn : selectColumns) {
                if (columnStringBuilder.length() != 0) {
                    columnStringBuilder.append(", ");
                }
                // The prefix keeps component_name unambiguous, since SQLite compares column names
                // without regard to case and comp.COMPONENT_NAME is also selected.
                columnStringBuilder.append("recents.");
                columnStringBuilder.append(eachColumn);
            }

            // These are inner joins, so a recent entry whose app (matched by link name and owner)
            // or component is no longer in the records database is left out of the result.
            String query = "SELECT "
                    + columnStringBuilder.toString()
                    + ", comp.COMPONENT_SPECIFIC_PROPERTIES"
                    + ", comp.COMPONENT_NAME"
                    + " FROM accessed_components as recents"
                    + ", zohocreator.components_table as comp"
                    + ", zohocreator.zc_app_table as app"
                    + " WHERE recents.app_link_name = app.APP_LINK_NAME"
                    + " AND recents.app_owner_name = app.APP_OWNER"
                    + " AND recents.component_link_name=comp.COMPONENT_LINK_NAME"
                    + " AND app.APPLICATION_ID=comp.APPLICATION_ID"
                    + " ORDER BY " + ZCAccessedComponentsDb.getColumnLastAccessedTime() + " DESC ";

            cursor = easyaccess_db.rawQuery(query, null);
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                try {
                    // The display name comes from the components table, not the stored copy, so
                    // renames show up. Timestamp.valueOf needs the "yyyy-[m]m-[d]d
                    // hh:mm:ss[.f...]" form, and a bad or null value skips just that row.
                    // Column 11 holds the component's stored properties; only their type-specific
                    // info (a form's titles, ...) is kept with the record.
                    ZCComponentType componentType = ZCComponentType.Companion.getComponentType(cursor.getString(8));
                    RecordsDbHelperUtil.ComponentProperties properties = RecordsDbHelperUtil.INSTANCE.parseComponentProperties(componentType, cursor.getString(11));
                    // Environment text outside the three known values becomes null, and a
                    // properties parse that returns null leaves the component info null.
                    AccessedComponents accessedComponents = new AccessedComponents(null, cursor.getString(1), cursor.getString(2), null, removeEscapeCharacter(cursor.getString(cursor.getColumnIndex("COMPONENT_NAME"))), cursor.getString(4), cursor.getString(5), componentType, Timestamp.valueOf(cursor.getString(7)), properties != null ? properties.getComponentInfo() : null, getEnvironmentEnum(cursor.getString(9)), cursor.getString(10));
                    accessedComponentsList.add(accessedComponents);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                cursor.moveToNext();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return accessedComponentsList;
    }

    /**
     * Undoes the escaping names get when stored (each single quote doubled).
     */
    static String removeEscapeCharacter(String value) {
        // For example Tom''s Form becomes Tom's Form; null is returned unchanged.
        return value == null ? null : value.replace("''", "'");
    }

    /**
     * Exact, case-sensitive match on the strings written by getEnvironmentStringForDb, so stage or
     * an empty string give null.
     */
    static ZCEnvironment getEnvironmentEnum (String environmentStr) {
        if (environmentStr == null)
            return null;
        switch (environmentStr) {
            case "PRODUCTION" :
                return ZCEnvironment.PRODUCTION;
            case "STAGE" :
                return ZCEnvironment.STAGE;
            case "DEVELOPMENT" :
                return ZCEnvironment.DEVELOPMENT;
            default :
                return null;
        }
    }

    /**
     * Inverse of getEnvironmentEnum; env must not be null, because switching on a null enum throws
     * NullPointerException.
     */
    static String getEnvironmentStringForDb (ZCEnvironment env) {
        switch (env) {
            case PRODUCTION:
                return "PRODUCTION";
            case STAGE:
                return "STAGE";
            case DEVELOPMENT:
                return "DEVELOPMENT";
            default :
                return null;
        }
    }
}
