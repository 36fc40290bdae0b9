/*
 * Writes one HeatmapStats item inside a transaction on the holder's database. Mode 0 passes the
 * item to the entity adapter's handle, and any other mode inserts it through the insert adapter.
 * Each path begins a transaction and marks it successful only after the adapter returns. It ends
 * the transaction on both success and failure, rethrowing any error to the caller.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TransactionCallable2 implements Callable {
    public final int mode;
    public final HeatmapStats item;
    /**
     * Supplies the database and both adapters, which are cast on each call, so a holder with
     * mismatched field types fails with ClassCastException.
     */
    public final AppSummary holder;

    public TransactionCallable2(AppSummary appSummary, HeatmapStats heatmapStats, int mode) {
        this.mode = mode;
        this.holder = appSummary;
        this.item = heatmapStats;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                BatchWriteResult database = (BatchWriteResult) this.holder.database;
                database.beginTransaction();
                try {
                    ((TableStatementAdapter) this.holder.entityAdapter).handle(this.item);
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    return UnitValue.INSTANCE;
                } catch (Throwable th) {
                    database.endTransaction();
                    throw th;
                }
            default:
                BatchWriteResult db = (BatchWriteResult) this.holder.database;
                db.beginTransaction();
                try {
                    ((MultiTableInsertionAdapter2) this.holder.insertAdapter).insert(this.item);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    return UnitValue.INSTANCE;
                } catch (Throwable th2) {
                    db.endTransaction();
                    throw th2;
                }
        }
    }
}
