/*
 * Runs one of three operations of a SuspendingDataSource for a fixed DataStore against the
 * DatabaseConnection passed to invoke. The variant given at construction picks which one runs.
 */
package unnamed;

public final class DispatchFunction5 implements UnaryFunction {
    public final int variant;
    public final SuspendingDataSource this$0;
    public final DataStore $key;

    public DispatchFunction5(SuspendingDataSource suspendingDataSource, DataStore dataStore, int i) {
        this.variant = i;
        this.this$0 = suspendingDataSource;
        this.$key = dataStore;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        DataStore dataStore = this.$key;
        SuspendingDataSource suspendingDataSource = this.this$0;
        DatabaseConnection databaseConnection = (DatabaseConnection) obj;
        switch (i) {
            case 0:
                // getClass() only forces a NullPointerException for a null connection before the
                // cache is asked.
                databaseConnection.getClass();
                return suspendingDataSource.cache.lookup(databaseConnection, dataStore);
            case 1:
                SuspendingDataSource.handle(suspendingDataSource, dataStore, databaseConnection);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1, including 2, opens a session through the source's
            // lock.
            default:
                databaseConnection.getClass();
                return suspendingDataSource.lock.withSession(databaseConnection, dataStore);
        }
    }
}
