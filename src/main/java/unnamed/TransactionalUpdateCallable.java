/*
 * Callable that runs one prepared update or delete statement with key bound to its first
 * parameter, inside a database transaction. kind chooses the query object from the holder: 0 uses
 * firstQueries, 1 uses secondQueries, and any other value uses thirdQueries. Every branch follows
 * the same order: acquire the statement, bind, begin the transaction, execute, mark it successful,
 * end the transaction, release the statement. The result is always UnitValue.INSTANCE.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class TransactionalUpdateCallable implements Callable {
    public final int kind;
    public final AppSummary holder;
    public final int key;

    public TransactionalUpdateCallable(AppSummary holder, int key, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // Throws ClassCastException unless firstQueries is a DeleteQueries.
                SharedStatement queries = (DeleteQueries) this.holder.firstQueries;
                LocalDatabase database = (LocalDatabase) this.holder.database;
                SupportSQLiteStatement statement = queries.acquireStatement();
                // The int key is widened to long and bound to parameter 1, since SQLite parameter
                // indexes start at 1.
                statement.bindLong(1, key);
                // The outer finally returns the statement to its owner even when beginning or
                // ending the transaction throws.
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // This is reached only if the statement ran without throwing, so a failed
                        // execution ends the transaction without this mark.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    queries.releaseStatement(statement);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                // Same sequence as kind 0, but using secondQueries.
                SharedStatement queries = (DeleteQueries) this.holder.secondQueries;
                LocalDatabase database = (LocalDatabase) this.holder.database;
                SupportSQLiteStatement statement = queries.acquireStatement();
                statement.bindLong(1, key);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    queries.releaseStatement(statement);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // Any kind other than 0 or 1, including negative values, uses thirdQueries.
                SharedStatement queries = (DeleteQueries) this.holder.thirdQueries;
                LocalDatabase database = (LocalDatabase) this.holder.database;
                SupportSQLiteStatement statement = queries.acquireStatement();
                statement.bindLong(1, key);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    queries.releaseStatement(statement);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
