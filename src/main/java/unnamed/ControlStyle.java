/*
 * Enumerates four control presentation styles and keeps them in an entry list.
 */
package unnamed;

public enum ControlStyle {
    Default,
    Stepper,
    Rating,
    Slider;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());

    private ControlStyle() {
    }
}
