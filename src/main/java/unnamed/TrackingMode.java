/*
 * Tracking consent levels, each with an integer code. NO_TRACKING and UNKNOWN share -1, so the
 * code alone cannot tell those two apart.
 */
package unnamed;

public enum TrackingMode {
    USAGE_AND_CRASH_TRACKING_WITH_PII(1),
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(4),
    ONLY_USAGE_TRACKING_WITH_PII(2),
    ONLY_USAGE_TRACKING_WITHOUT_PII(5),
    ONLY_CRASH_TRACKING_WITH_PII(3),
    ONLY_CRASH_TRACKING_WITHOUT_PII(6),
    NO_TRACKING(-1),
    UNKNOWN(-1);

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
    private final int value;

    TrackingMode(int i) {
        this.value = i;
    }

    /**
     * Returns the code given at construction; it differs from the ordinal.
     */
    public final int getValue() {
        return this.value;
    }
}
