/*
 * Marker interface extending RequestResolver, adding no members of its own.
 */
package unnamed;

public interface ArActivityCallbacks extends RequestResolver {
}
