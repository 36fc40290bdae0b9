/*
 * A one-argument function that casts its argument to a HashStore and hands it to the owner with
 * the stored connection. A nonzero kind unbinds the store and zero binds it; the result is always
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class DispatchingInvoker implements UnaryFunction {
    public final int kind;
    public final StoreHandler owner;
    public final DatabaseConnection connection;

    @Override
    public final Object invoke(final Object argument) {
        int kind = this.kind;
        DatabaseConnection connection = this.connection;
        StoreHandler owner = this.owner;
        HashStore store;
        if (kind != 0) {
            // An argument that is not a HashStore fails this cast before the owner is called.
            store = (HashStore)argument;
            owner.unbindStore(connection, store);
        } else {
            store = (HashStore)argument;
            owner.bindStore(connection, store);
        }

        return UnitValue.INSTANCE;
    }

    public DispatchingInvoker(final StoreHandler owner, final DatabaseConnection connection, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.connection = connection;
    }
}
