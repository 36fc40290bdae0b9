/*
 * Supplies a key function and a type function, where the type defaults to ScopeFactory.DEFAULT.
 */
package unnamed;

public interface TypedKeyProvider {
    UnaryFunction getKey();

    default UnaryFunction getType() {
        return ScopeFactory.DEFAULT;
    }
}
