/*
 * Runs one of two prepared delete statements from EngagementStatsRepository inside a database
 * transaction and returns UnitValue.INSTANCE. Kind 0 uses firstDeleteQuery and any other kind uses
 * secondDeleteQuery. Both bind firstValue as parameter 1 and secondValue, widened to long, as
 * parameter 2.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteRowsCallable implements Callable {

    public final int kind;
    public final EngagementStatsRepository daoHolder;
    public final long firstValue;
    public final int secondValue;

    public DeleteRowsCallable(EngagementStatsRepository daoHolder, long firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.daoHolder = daoHolder;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object call() {
        int currentKind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        // The two branches differ only in which statement holder they take, so the bind order must
        // match the placeholders of both queries.
        switch (currentKind) {
            case 0:
                int token = secondValue;
                long bid = firstValue;
                DeleteQueries token2 = (DeleteQueries)this.daoHolder.firstDeleteQuery;
                aqd appDatabase = (aqd)this.daoHolder.database;
                // The statement is released in the outer finally, so it goes back to its holder
                // even when beginTransaction or the delete throws.
                SupportSQLiteStatement stmt = (SupportSQLiteStatement)token2.acquireStatement();
                stmt.bindLong(1, bid);
                stmt.bindLong(2, (long)token);

                try {
                    // setTransactionSuccessful is reached only if executeUpdateDelete returns
                    // normally, so a failed delete ends the transaction without marking it
                    // successful.
                    appDatabase.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    token2.releaseStatement((SupportSQLiteStatement)stmt);
                }

                return unit;
            // Every kind other than 0, including negative values, lands here.
            default:
                int token3 = secondValue;
                long bid2 = firstValue;
                DeleteQueries token5 = (DeleteQueries)this.daoHolder.secondDeleteQuery;
                aqd appDatabase2 = (aqd)this.daoHolder.database;
                SupportSQLiteStatement stmt2 = (SupportSQLiteStatement)token5.acquireStatement();
                stmt2.bindLong(1, bid2);
                stmt2.bindLong(2, (long)token3);

                try {
                    appDatabase2.beginTransaction();
                    try {
                        stmt2.executeUpdateDelete();
                        appDatabase2.setTransactionSuccessful();
                    } finally {
                        appDatabase2.endTransaction();
                    }
                } finally {
                    token5.releaseStatement((SupportSQLiteStatement)stmt2);
                }

                return unit;
        }
    }
}
