/*
 * Two recording failure kinds: failing to start, or producing a corrupted video.
 */
package unnamed;

public enum RecordingFailureType {
    RECORDING_START_FAILURE,
    VIDEO_CORRUPTION_FAILURE;

    RecordingFailureType() {}
}
