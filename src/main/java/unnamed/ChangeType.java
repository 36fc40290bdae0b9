/*
 * Enum of three change kinds, add, update and delete, with their entries wrapped in a list.
 */
package unnamed;

public enum ChangeType {
    ADD,
    UPDATE,
    DELETE;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());

    ChangeType() {
    }
}
