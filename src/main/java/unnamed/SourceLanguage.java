/*
 * Two-value enum, JAVA then KOTLIN. $ENTRIES wraps values() into a list once, at class load.
 */
package unnamed;

public enum SourceLanguage {
    JAVA,
    KOTLIN;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());

    SourceLanguage() {
    }
}
