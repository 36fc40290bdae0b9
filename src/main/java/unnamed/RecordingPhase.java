/*
 * Lists a normal phase plus start, middle and end phases of continuous recording.
 */
package unnamed;

public enum RecordingPhase {
    NORMAL, CONTINUOUS_START, CONTINUOUS_MID, CONTINUOUS_END;

    private static final kotlin.enums.EnumEntries<RecordingPhase> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
