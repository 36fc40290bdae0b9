package unnamed;

public enum Region2 {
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

    /**
     * Built once from values(), so it keeps declaration order; reordering the constants changes
     * the list.
     */
    private static final kotlin.enums.EnumEntries<Region2> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
