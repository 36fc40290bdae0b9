/*
 * Callback that builds a Node from a key, a fetch context and a config scope.
 */
package unnamed;

public interface NodeFactory {
    Node create(Object key, FetchContext context, ConfigScope pos);
}
