/*
 * One callback class covers three operations on a DatabaseConnection, selected by kind. Kind 0
 * returns the owner's cache.findCached result, kind 1 returns lock.findLocked, and any other kind
 * runs TypefaceResolver2.dispatchSuperQ and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DispatchingCallback2 implements UnaryFunction {
    public final int kind;
    public final TypefaceResolver2 owner;
    public final FavouriteListInfo callback;

    public DispatchingCallback2(TypefaceResolver2 typefaceResolver2, FavouriteListInfo favouriteListInfo, int i2) {
        this.kind = i2;
        this.owner = typefaceResolver2;
        this.callback = favouriteListInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        FavouriteListInfo favouriteListInfo = this.callback;
        TypefaceResolver2 typefaceResolver2 = this.owner;
        DatabaseConnection databaseConnection = (DatabaseConnection) obj;
        switch (kind) {
            case 0:
                // A null connection fails here with NullPointerException before any lookup runs.
                databaseConnection.getClass();
                return typefaceResolver2.cache.findCached(databaseConnection, favouriteListInfo);
            case 1:
                databaseConnection.getClass();
                return typefaceResolver2.lock.findLocked(databaseConnection, favouriteListInfo);
            default:
                // Unlike the lookup cases, this path does not null-check the connection before
                // dispatching.
                TypefaceResolver2.dispatchSuperQ(typefaceResolver2, favouriteListInfo, databaseConnection);
                return UnitValue.INSTANCE;
        }
    }
}
