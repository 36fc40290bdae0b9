/*
 * Runs one of two database actions of a CacheRowAdapter on the connection it is invoked with. It
 * passes the stored AppSequence and returns that action's result.
 */
package unnamed;

public final class DbCallback implements UnaryFunction {
    public final int mode;
    public final CacheRowAdapter owner;
    public final AppSequence arg;

    public DbCallback(CacheRowAdapter owner, AppSequence digest, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.arg = digest;
    }

    @Override
    public final Object invoke(Object p1) {
        DatabaseConnection db = (DatabaseConnection)p1;
        int mode = this.mode;
        AppSequence digest = this.arg;
        CacheRowAdapter owner= this.owner;
        // Mode 0 queries through the owner's mapper; any other mode binds through the owner's
        // binder.
        switch (mode) {
            case 0 :
                QueryHelper queryHelper = owner.mapper;
                return queryHelper.query(db, digest);
            default:
                return owner.binder.bind(db, digest);
        }
    }
}
