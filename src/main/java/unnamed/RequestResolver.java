/*
 * Resolves a request keyed by a ReflectType into an object.
 */
package unnamed;

public interface RequestResolver {
    Object resolveRequest(ReflectType key);
}
