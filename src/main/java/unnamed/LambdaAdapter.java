/*
 * Turns a query helper and request into a function of a DatabaseConnection. Kind 0 runs the
 * superclass query and returns Unit, kind 1 fetches through the helper's cache, and any other kind
 * resolves through its lookup.
 */
package unnamed;

public final class LambdaAdapter implements UnaryFunction {
    public final int kind;
    public final QueryHelper queryHelper;
    public final QueryRequest request;

    public LambdaAdapter(QueryHelper queryHelper, QueryRequest request, int kind) {
        this.kind = kind;
        this.queryHelper = queryHelper;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        QueryRequest request = this.request;
        QueryHelper queryHelper = this.queryHelper;
        DatabaseConnection database = (DatabaseConnection) obj;
        switch (kind) {
            case 0:
                QueryHelper.invokeSuperQuery(queryHelper, request, database);
                return Unit.INSTANCE;
            case 1:
                // A null database throws NullPointerException at getClass before the helper is
                // reached.
                database.getClass();
                return queryHelper.cache.fetch(database, request);
            default:
                database.getClass();
                return queryHelper.lookup.resolve(database, request);
        }
    }
}
