package unnamed;

/**
 * Opens a database connection for the query. Mode 0 also makes the connection read-only.
 */
public final class ReadOnlyConnectionProvider implements Function0 {
    public final int mode;
    public final DialogHelper database;
    public final String query;

    public ReadOnlyConnectionProvider(DialogHelper database, String query, int mode) {
        this.mode = mode;
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                DatabaseConnection connection = this.database.openConnection(this.query);
                // query_only makes SQLite reject writes on this connection, while reads still
                // work.
                FlowConvert.execSql(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return this.database.openConnection(this.query);
        }
    }
}
