/*
 * One-argument function that takes a DatabaseConnection and routes it by kind. Kind 0 hands owner,
 * callback and connection to a static helper and returns the unit value. Kind 1 returns the
 * owner's keyCache fetch result. Every other kind returns the lruCache load result.
 */
package unnamed;

public final class DispatchingFunction implements Function1 {
    public final int kind;
    public final SizedCacheTracker owner;
    public final ConnectionHandler callback;

    public DispatchingFunction(SizedCacheTracker owner, ConnectionHandler handler, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = handler;
    }

    @Override
    public final Object invoke(Object object) {
        Object obj = UnitValue.INSTANCE;
        ConnectionHandler callback = this.callback;
        SizedCacheTracker owner = this.owner;
        // The cast throws ClassCastException for any argument that is not a connection.
        DatabaseConnection connection = (DatabaseConnection)object;
        switch (this.kind) {
            case 0:
                SizedCacheTracker.invokeSuperQ(owner, callback, connection);
                return obj;
            case 1:
                // getClass() makes a null connection fail with NullPointerException before the
                // cache is reached.
                connection.getClass();
                return owner.keyCache.fetch(connection, callback);
            default:
                connection.getClass();
                return owner.lruCache.load(connection, callback);
        }
    }
}
