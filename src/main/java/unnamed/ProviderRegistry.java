/*
 * Adds no members of its own to BaseProvider.
 */
package unnamed;

public interface ProviderRegistry extends BaseProvider {
}
