/*
 * Supplies the SupportSQLiteOpenHelper used to open its database.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface SqliteHelperProvider {

    SupportSQLiteOpenHelper getDbHelper();

}
