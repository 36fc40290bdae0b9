/*
 * The four rectangle corners; $ENTRIES wraps values() once for Kotlin's entries list.
 */
package unnamed;

public enum CornerPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    private static final kotlin.enums.EnumEntries<CornerPosition> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
