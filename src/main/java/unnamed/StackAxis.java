/*
 * Two-value axis enum whose entries list is built from values() when the class is initialised.
 */
package unnamed;

public enum StackAxis {
    Row,
    Column;

    private static final ObservableList entries = new EntryListImpl(values());

    StackAxis() {
    }
}
