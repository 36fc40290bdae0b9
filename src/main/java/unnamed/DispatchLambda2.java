/*
 * Wraps one store entry as a callback on a database connection, with the action chosen by kind.
 * Kind 0 inserts the entry through the store's insert adapter and kind 1 updates it through the
 * update adapter. Any other kind hands it to FontCacheStore.processEntry and returns Unit.
 */
package unnamed;

public final class DispatchLambda2 implements UnaryFunction {
    public final int kind;
    public final StoreEntry handler;
    public final FontCacheStore owner;

    public DispatchLambda2(FontCacheStore fontCacheStore, StoreEntry storeEntry, int kind) {
        this.kind = kind;
        this.owner = fontCacheStore;
        this.handler = storeEntry;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        StoreEntry entry = this.handler;
        FontCacheStore store = this.owner;
        DatabaseConnection databaseConnection = (DatabaseConnection) value;
        switch (kind) {
            case 0:
                // Null check on the connection before the adapter uses it.
                databaseConnection.getClass();
                return store.insertAdapter.insert(databaseConnection, entry);
            case 1:
                databaseConnection.getClass();
                return store.updateAdapter.update(databaseConnection, entry);
            default:
                FontCacheStore.processEntry(store, entry, databaseConnection);
                return Unit.INSTANCE;
        }
    }
}
