/*
 * Corruption callback for SQLite that deletes the affected database files. It first makes the
 * DatabaseHolder cached in the CallbackAdapter match the reported database, then logs the path. A
 * closed database has only its own file removed. An open one has its attached databases listed and
 * is closed through the holder. Each attached file is then deleted, falling back to the main path
 * when the list could not be obtained.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.Iterator;

public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {
    public final SqliteSchemaCallback openHelper;
    public final CallbackAdapter holderRef;

    public DatabaseCorruptionHandler(SqliteSchemaCallback openHelper, CallbackAdapter holderRef) {
        this.openHelper = openHelper;
        this.holderRef = holderRef;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        dbObj.getClass();
        CallbackAdapter holder = this.holderRef;
        DatabaseHolder dbRef = (DatabaseHolder)holder.delegate;
        // The cached wrapper is replaced when it is missing or wraps a different SQLiteDatabase,
        // so the steps below act on the database that reported the corruption.
        if (dbRef == null || !dbRef.database.equals(dbObj)) {
            DatabaseHolder created = new DatabaseHolder(dbObj);
            holder.delegate = created;
            dbRef = created;
        }
        SQLiteDatabase database = dbRef.database;
        SqliteSchemaCallback helper = this.openHelper;
        helper.getClass();
        String message = "Corruption reported by sqlite on database: " + database.getPath();
        Log.e("SupportSQLite", message);
        if (!database.isOpen()) {
            String path = database.getPath();
            if (path != null) {
                SqliteSchemaCallback.deleteDatabaseFile(path);
            }
        } else {
            Iterable attachedDbs = null;
            try {
                try {
                    // Listing attached databases can throw on a corrupt file; the exception is
                    // swallowed and the list stays null, which selects the main-path branch below.
                    attachedDbs = database.getAttachedDbs();
                }
                catch (SQLiteException ignored){}
                try{
                    dbRef.close();
                }catch (IOException ignored){}
            } finally {
                if (attachedDbs != null) {
                    Iterator iterator = ((Iterable)attachedDbs).iterator();
                    while (iterator.hasNext()) {
                        Pair next = (Pair)iterator.next();
                        Object name = next.second;
                        name.getClass();
                        SqliteSchemaCallback.deleteDatabaseFile((String)name);
                    }
                } else {
                    String path2 = database.getPath();
                    if (path2 != null) {
                        SqliteSchemaCallback.deleteDatabaseFile(path2);
                    }
                }
            }
        }
    }
}
