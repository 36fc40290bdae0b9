/*
 * Turns a database connection into a result by handing it and the captured options to one of the
 * owner's two executors, chosen by variant.
 */
package unnamed;

public final class DataQueryMapper implements UnaryFunction {
    public final QueryOwner owner;
    public final QueryOptions options;
    public final int variant;

    public DataQueryMapper(QueryOwner owner, QueryOptions comparison, int i) {
        this.variant = i;
        this.owner = owner;
        this.options = comparison;
    }

    public final Object invoke(Object obj) {
        int i = this.variant;
        QueryOptions comparison = this.options;
        QueryOwner owner = this.owner;
        DatabaseConnection connection = (DatabaseConnection) obj;
        // Variant 0 calls primaryExecutor.query and any other value calls secondaryExecutor.run;
        // both reject a null connection through getClass() first.
        switch (i) {
            case 0:
                connection.getClass();
                return owner.primaryExecutor.query(connection, comparison);
            default:
                connection.getClass();
                return owner.secondaryExecutor.run(connection, comparison);
        }
    }
}
