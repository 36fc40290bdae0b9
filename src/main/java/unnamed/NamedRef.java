/*
 * Immutable holder tying a name to a RequestInfo source and a RequestMeta target.
 */
package unnamed;

public final class NamedRef {
    public final String name;

    public final RequestInfo source;

    public final RequestMeta target;

    public NamedRef(String name, RequestInfo source, RequestMeta target) {
        this.name = name;
        this.source = source;
        this.target = target;
    }
}
