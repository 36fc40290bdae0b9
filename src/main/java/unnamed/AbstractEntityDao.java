/*
 * Runs one-row SQL writes through a single prepared statement per call. Each method acquires a
 * statement, has the subclass's bind fill its parameters from an entity, executes it, and releases
 * it in a finally block, so the statement is returned even when binding or execution throws. The
 * insert and update/delete variants differ only in which execute call they make and whether they
 * return its result.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class AbstractEntityDao extends AbstractKeyTypeManager {
    public AbstractEntityDao(DatabaseHandle database, int i) {
        super(database);
    }

    public void insert(Object obj) {
        SupportSQLiteStatement statement = acquireStatement();
        try {
            bind(statement, obj);
            statement.executeInsert();
        } finally {
            releaseStatement(statement);
        }
    }

    /**
     * Reuses the one statement for every element and rebinds it before each insert; an empty
     * iterable acquires and releases the statement without executing it.
     */
    public void insertAll(Iterable iterable) {
        SupportSQLiteStatement statement = acquireStatement();
        try {
            for (Object obj : iterable) {
                bind(statement, obj);
                statement.executeInsert();
            }
        } finally {
            releaseStatement(statement);
        }
    }

    public long insertAndReturnId(Object obj) {
        SupportSQLiteStatement statement = acquireStatement();
        try {
            bind(statement, obj);
            // executeInsert yields the new row ID, or -1 if the insert failed.
            return statement.executeInsert();
        } finally {
            releaseStatement(statement);
        }
    }

    public void handleMultiple(Iterable iterable) {
        SupportSQLiteStatement statement = acquireStatement();
        try {
            for (Object obj : iterable) {
                bind(statement, obj);
                statement.executeUpdateDelete();
            }
        } finally {
            releaseStatement(statement);
        }
    }

    public int handle(Object obj) {
        SupportSQLiteStatement statement = acquireStatement();
        try {
            bind(statement, obj);
            return statement.executeUpdateDelete();
        } finally {
            releaseStatement(statement);
        }
    }

    public AbstractEntityDao(DatabaseHandle database, boolean z, boolean z2) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, Object obj);

    public AbstractEntityDao(DatabaseHandle database) {
        super(database);
    }
}
