/*
 * Three-way side choice. $ENTRIES holds the constants in declaration order through the Kotlin
 * enumEntries helper.
 */
package unnamed;

public enum Side {
    RIGHT,
    LEFT,
    NONE;

    private static final kotlin.enums.EnumEntries<Side> $ENTRIES;

    static {
        Side[] values = values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values);
    }
}
