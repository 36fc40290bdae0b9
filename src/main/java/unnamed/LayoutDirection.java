/*
 * Enum of two layout directions, each holding a lowercase string value, with $ENTRIES wrapping
 * values().
 */
package unnamed;

public enum LayoutDirection {
    Rtl("rtl"), Ltl("ltl");

    private static final ObservableList $ENTRIES = new AbstractList3(values());
    private final String value;

    private LayoutDirection(String value) {
        this.value = value;
    }
}
