/*
 * Holds a request configuration with a path builder and a query builder made from it, plus two
 * lazily computed values; splitQuery divides a string at its first question mark into path and
 * query.
 */
package unnamed;

public final class RequestUrl {
    public final RequestSpec config;
    public final LazyValue pathLazy;
    public final LazyValue queryLazy;
    public final PathBuilder pathBuilder;
    public final MultiRoleDelegate queryBuilder;
    public static final Logger5 PLACEHOLDER_PATTERN = new Logger5("\\{[^}]+\\}");

    public RequestUrl(RequestSpec config) {
        this.config = config;
        this.pathBuilder = new PathBuilder(config);
        this.queryBuilder = new MultiRoleDelegate(config.queryParameters);
        // The selector 1 or 0 picks what each supplier computes; both suppliers are created only
        // after the two builders are assigned.
        RequestUrlInitializer pathLazySupplier = new RequestUrlInitializer(this, 1);
        this.pathLazy = new LazyValue(pathLazySupplier);
        RequestUrlInitializer queryLazySupplier = new RequestUrlInitializer(this, 0);
        this.queryLazy = new LazyValue(queryLazySupplier);
    }

    public static Pair3 splitQuery(String query) {
        String path = null;
        int questionIdx = StringUtils.indexOf(query, "?", 0, false, 6);
        Pair3 result;
        if (questionIdx >= 0) {
            path = StringUtils.take(questionIdx, query);
            String questionStripped = StringUtils.drop(questionIdx + 1, query);
            // A trailing question mark yields a null query, not an empty one: "a/b?" gives (a/b,
            // null) and "a/b?x=1" gives (a/b, x=1).
            String queryPart = questionStripped.length() == 0 ? null : questionStripped;
            result = new Pair3(path, queryPart);
        } else {
            result = new Pair3(query, null);
        }
        return result;
    }
}
