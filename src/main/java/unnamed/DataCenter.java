/*
 * Three data-center regions, each carrying its code string, plus an entry list built from
 * values().
 */
package unnamed;

public enum DataCenter {
    COM("COM"),
    CN("CN"),
    UAE("UAE");

    private static final ObservableList entries = new EntryListImpl(values());
    private final String code;

    private DataCenter(String code) {
        this.code = code;
    }

}
