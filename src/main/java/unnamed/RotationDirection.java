/*
 * Two rotation directions, with their values also kept in a private entries list.
 */
package unnamed;

public enum RotationDirection {
    CounterClockwise,
    Clockwise;

    private static final ObservableList ENTRIES = new EntryListImpl(values());
}
