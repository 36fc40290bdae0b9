/*
 * Matches an element when the value the accessor reads from it equals the expected value, compared
 * through MediaUtils2.areEqual.
 */
package unnamed;

public final class PropertyPredicate implements ElementPredicate {
    public final Object expected;
    public final DraftSelectionReference accessor;

    public PropertyPredicate(Object expected, DraftSelectionReference accessor) {
        this.expected = expected;
        this.accessor = accessor;
    }

    @Override
    public final boolean test(Object element) {
        return MediaUtils2.areEqual(this.accessor.invoke(element), this.expected);
    }
}
