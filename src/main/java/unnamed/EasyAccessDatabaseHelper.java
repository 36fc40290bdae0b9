/*
 * Opens the SQLite database easyaccess.db at schema version 3. It holds one table that records
 * accessed components with their access counts, last access times, environment and demo user.
 * onCreate builds the full version-3 table directly, so a fresh install never goes through
 * onUpgrade.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EasyAccessDatabaseHelper extends SQLiteOpenHelper {
   public static EasyAccessDatabaseHelper instance;
   public static final AlignmentCompanion Companion = new AlignmentCompanion();
   public final String createTableSql = "create table accessed_components(id integer primary key autoincrement, app_name_zoho_creator text, app_link_name text, component_name text, component_link_name text, app_owner_name text, accessed_count int, last_accessed_time DATETIME, component_type text, current_environment text default 'PRODUCTION', demo_user text );";

   public EasyAccessDatabaseHelper(Context context) {
      // SQLiteOpenHelper compares this version 3 with the stored version and calls onCreate for a
      // new file or onUpgrade when the stored version is lower.
      super(context, "easyaccess.db", null, 3);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.execSQL(this.createTableSql);
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // Version 2 adds the environment and demo user columns; version 3 fills in missing environments.
      if (newVersion >= 2 && oldVersion == 1) {
         database.execSQL("alter table accessed_components add column current_environment text default 'PRODUCTION'");
         database.execSQL("alter table accessed_components add column demo_user text");
      } else if (newVersion >= 3 && oldVersion == 2) {
         // Rows whose environment is NULL or empty get 'PRODUCTION', the same default that the
         // version 2 column carries.
         database.execSQL("update accessed_components set current_environment='PRODUCTION' where current_environment IS NULL or current_environment = ''");
      }

   }
}
