/*
 * Lists server regions plus LOCAL and UNKNOWN, with a Kotlin entries list built from values().
 */
package unnamed;

public enum ServerRegion {
    US,
    EU,
    CN,
    IN,
    AU,
    JP,
    CA,
    SA,
    AE,
    SG,
    LOCAL,
    UNKNOWN;

    private static final kotlin.enums.EnumEntries<ServerRegion> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
