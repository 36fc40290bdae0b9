/*
 * Performs one database write as a Callable. Kind 0 inserts the request through nonFatalDao and
 * returns the resulting Long; any other kind deletes it through statementAdapter and returns Unit.
 * Both writes run inside a transaction on the owner's database.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TransactionCallable implements Callable {
    public final int kind;
    public final ActionColorSet owner;
    public final AppticsUserInfo request;

    public TransactionCallable(ActionColorSet actionColorSet, AppticsUserInfo appticsUserInfo, int i) {
        this.kind = i;
        this.owner = actionColorSet;
        this.request = appticsUserInfo;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        AppticsUserInfo appticsUserInfo = this.request;
        ActionColorSet actionColorSet = this.owner;
        switch (i) {
            case 0:
                LocalDatabase localDatabase = (LocalDatabase) actionColorSet.database;
                // setTransactionSuccessful is reached only if the insert returns normally.
                // endTransaction runs in finally either way, and an exception from the insert
                // propagates out of call().
                localDatabase.beginTransaction();
                try {
                    Long valueOf = Long.valueOf(((MultiTableInsertionAdapter2) actionColorSet.nonFatalDao).insertRequest(appticsUserInfo));
                    localDatabase.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    localDatabase.endTransaction();
                }
            default:
                LocalDatabase localDatabase2 = (LocalDatabase) actionColorSet.database;
                // Same pattern as the insert: success is marked only after deleteRequest returns,
                // and the transaction is always ended.
                localDatabase2.beginTransaction();
                try {
                    ((TableStatementAdapter) actionColorSet.statementAdapter).deleteRequest(appticsUserInfo);
                    localDatabase2.setTransactionSuccessful();
                    return UnitValue.INSTANCE;
                } finally {
                    localDatabase2.endTransaction();
                }
        }
    }
}
