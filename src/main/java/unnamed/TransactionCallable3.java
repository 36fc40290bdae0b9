/*
 * Writes one engagement stats entry inside a database transaction when called: kind 0 inserts the
 * entry and any other kind updates it. Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TransactionCallable3 implements Callable {
    public final int kind;
    public final EngagementStatsRepository repository;
    public final EngagementStats entry;

    public TransactionCallable3(EngagementStatsRepository engagementStatsRepository, EngagementStats engagementStats, int kind) {
        this.kind = kind;
        this.repository = engagementStatsRepository;
        this.entry = engagementStats;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                LocalDatabase database = (LocalDatabase) this.repository.database;
                database.beginTransaction();
                try {
                    ((MultiTableInsertionAdapter2) this.repository.insertionAdapter).insert(this.entry);
                    // Reached only if the insert did not throw; without this mark, endTransaction
                    // rolls the transaction back instead of committing it.
                    database.setTransactionSuccessful();
                } finally {
                    // In finally so the transaction is ended even when the write throws.
                    database.endTransaction();
                }

                return UnitValue.INSTANCE;
            }


            default: {
                LocalDatabase database = (LocalDatabase) this.repository.database;
                database.beginTransaction();
                try {
                    ((TableStatementAdapter) this.repository.updateAdapter).update(this.entry);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                return UnitValue.INSTANCE;
            }
        }
    }
}
