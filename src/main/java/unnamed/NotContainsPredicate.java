/*
 * Predicate that returns true when a string is absent from source.names(); both mode branches
 * perform the same check.
 */
package unnamed;

public final class NotContainsPredicate implements UnaryFunction {
    public final int mode;
    public final NameRegistry source;

    public NotContainsPredicate(NameRegistry source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke(Object object) {
        switch (mode) {
            case 0:
                String p2 = (String) object;
                // getClass throws NullPointerException for a null argument before the lookup runs.
                p2.getClass();
                return !source.names().contains(p2);
            default:
                String p1 = (String) object;
                p1.getClass();
                return !source.names().contains(p1);
        }
    }
}
