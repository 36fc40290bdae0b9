/*
 * Two-value axis choice, Row or Column, with a cached list of its constants.
 */
package unnamed;

public enum LayoutAxis {
    Row,
    Column;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
