/*
 * Creates sessions that all share one BoundedInt, sized by maxConnections, and the scope given at
 * construction.
 */
package unnamed;

public final class PoolingSessionFactory implements SessionFactory2 {
    public final Scope2 scope;
    public final BoundedInt pool;

    public PoolingSessionFactory(int maxConnections, Scope2 reactor) {
        this.scope = reactor;
        // read only for its class initialization
        int base = BoundedIntDefaults.BASE;
        this.pool = new BoundedInt(maxConnections);
    }

    @Override
    public final Session2 create(SessionParams params, SessionOptions options) {
        return new DefaultSession(params.context, options, this.pool, this.scope);
    }

    @Override
    public final boolean equals(Object o) {
        // Any two instances compare equal whatever their pool size or scope. hashCode uses the
        // class hash to stay consistent with that.
        return o instanceof PoolingSessionFactory;
    }

    @Override
    public final int hashCode() {
        return PoolingSessionFactory.class.hashCode();
    }
}
