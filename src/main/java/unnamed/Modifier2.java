/*
 * Chainable element supporting a predicate test and a fold over a two-argument function. andThen
 * returns this unchanged when other is ModifierCompanion.INSTANCE, and otherwise wraps both in a
 * CombinedElement.
 */
package unnamed;

public interface Modifier2 {
    boolean test(UnaryFunction predicate);

    Object evaluate(TwoArgFunction twoArgFunction, Object initial);

    default Modifier2 andThen(Modifier2 other) {
        if (other == ModifierCompanion.INSTANCE) {
            return this;
        }
        return new CombinedElement(this, other);
    }
}
