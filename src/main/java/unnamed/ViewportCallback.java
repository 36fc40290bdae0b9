/*
 * One function object covering two database actions chosen by kind. Kind 0 reads from the owner's
 * typeCache with the held view state and returns the result. Any other kind writes that state
 * through batchLockB and returns the unit instance.
 */
package unnamed;

public final class ViewportCallback implements Function1 {

    public final ComponentRepository owner;
    public final ViewState state;
    public final int kind;

    public ViewportCallback(ComponentRepository owner, ViewState viewState, int kind){
        this.kind = kind;
        this.owner = owner;
        state = viewState;
    }

    @Override
    public final Object invoke(Object db) {
        switch(kind){
            case 0:
                DatabaseConnection connection = (DatabaseConnection)db;
                // A null connection throws here, before the owner's cache is touched.
                connection.getClass();
                BatchCacheLock batchCacheLock = this.owner.typeCache;
                return batchCacheLock.read(connection, state);
            default:
                connection = (DatabaseConnection)db;
                connection.getClass();

                GroupRegistry groupRegistry = this.owner.batchLockB;
                groupRegistry.write(connection, state);
                return UnitResult.INSTANCE;
        }

    }
}
