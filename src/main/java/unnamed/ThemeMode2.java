/*
 * Three theme choices, light, dark or following the system, with their entries kept in a list
 * built from values().
 */
package unnamed;

public enum ThemeMode2 {
    Light,
    Dark,
    SystemDefault;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
