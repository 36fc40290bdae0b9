/*
 * Deletes rows through a precompiled single-parameter statement for one of three DAO holders,
 * chosen by mode: 0 is CrashStatsDao, 1 is NonFatalStatsDao, and any other value is ThemeWrapper.
 * Each branch binds $arg, runs the delete inside a transaction, and releases the statement
 * afterward. Each branch returns Unit.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteRowCallable implements Callable {
    public final int mode;
    public final Object this$0;
    public final int $arg;

    /**
     * Argument order differs from field order. The second parameter is the bound value, and the
     * third selects the branch.
     */
    public DeleteRowCallable(Object r3, int i, int r5) {
        this.mode = r5;
        this.this$0 = r3;
        this.$arg = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0: {
                CrashStatsDao settingsDao_Impl = (CrashStatsDao) this.this$0;
                UnaryCallable kVar = settingsDao_Impl.deleteStatement;
                CoroutineScope roomDatabase = settingsDao_Impl.db;
                // The statement is acquired before the transaction starts. The outer finally
                // therefore returns it to its holder even if beginning the transaction or the
                // delete throws.
                SupportSQLiteStatement statement = kVar.acquireStatement();
                // The value fills the statement's first placeholder; SQLite placeholders are
                // numbered from 1.
                statement.bindLong(1, this.$arg);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // setTransactionSuccessful is reached only if the delete completes. If it
                        // throws, endTransaction ends the transaction without marking it
                        // successful, so the delete is not committed.
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    kVar.releaseStatement(statement);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                NonFatalStatsDao settingsDao_Impl2 = (NonFatalStatsDao) this.this$0;
                UnaryCallable kVar2 = settingsDao_Impl2.deleteStatement;
                CoroutineScope roomDatabase2 = settingsDao_Impl2.db;
                SupportSQLiteStatement statement2 = kVar2.acquireStatement();
                statement2.bindLong(1, this.$arg);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    kVar2.releaseStatement(statement2);
                }
                return UnitValue.INSTANCE;
            }
            // Every mode other than 0 and 1 lands here. The receiver must be a ThemeWrapper, or
            // the cast throws.
            default: {
                ThemeWrapper wrapper = (ThemeWrapper) this.this$0;
                // The holder's fields are cast to the statement and database types the other
                // branches get directly.
                UnaryCallable deleteQueries_Impl = (DeleteQueries) wrapper.deleteStatement;
                CoroutineScope roomDatabase3 = (CoroutineScope) wrapper.db;
                SupportSQLiteStatement statement3 = deleteQueries_Impl.acquireStatement();
                statement3.bindLong(1, this.$arg);
                try {
                    roomDatabase3.beginTransaction();
                    try {
                        statement3.executeUpdateDelete();
                        roomDatabase3.setTransactionSuccessful();
                    } finally {
                        roomDatabase3.endTransaction();
                    }
                } finally {
                    deleteQueries_Impl.releaseStatement(statement3);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
