/*
 * Empty modifier singleton that acts as the identity when chaining. then returns the other
 * modifier unchanged, folding yields the initial value, and all holds for any predicate because
 * there are no elements.
 */
package unnamed;

public final class ModifierCompanion implements Modifier2 {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    @Override
    public final boolean all(UnaryFunction predicate) {
        return true;
    }

    @Override
    public final Object foldIn(TwoArgFunction operation, Object initial) {
        return initial;
    }

    @Override
    public final Modifier2 then(Modifier2 other) {
        return other;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
