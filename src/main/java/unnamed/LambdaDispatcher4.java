/*
 * Turns a ConnectionHost and a ConnectionTask into a one-argument function over a
 * DatabaseConnection; kind decides whether the host is notified, a query runs or an update runs.
 */
package unnamed;

public final class LambdaDispatcher4 implements UnaryFunction {
    /**
     * With 0, onConnection is called and UnitValue.INSTANCE returned; with 1, the query runner's
     * result is returned; any other value returns the update runner's result.
     */
    public final int kind;
    public final ConnectionHost host;
    public final ConnectionTask handler;

    public LambdaDispatcher4(ConnectionHost host, ConnectionTask handler, int kind) {
        this.kind = kind;
        this.host = host;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        ConnectionTask handler = this.handler;
        ConnectionHost host = this.host;
        // p1 must be a DatabaseConnection for every kind, including 0.
        DatabaseConnection dbConnection = (DatabaseConnection) p1;
        switch (kind) {
            case 0:
                ConnectionHost.onConnection(host, handler, dbConnection);
                return UnitValue.INSTANCE;
            case 1:
                return host.queryRunner.runQuery(dbConnection, handler);
            default:
                return host.updateRunner.runUpdate(dbConnection, handler);
        }
    }
}
