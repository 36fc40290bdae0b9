/*
 * Database callback whose create, open and upgrade hooks do nothing except getClass, which throws
 * NullPointerException when db is null.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class EmptyDatabaseCallback extends DatabaseCallback {
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        db.getClass();
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        db.getClass();
    }

    @Override
    public final void onUpgrade(SupportSQLiteDatabase db) {
        db.getClass();
    }
}
