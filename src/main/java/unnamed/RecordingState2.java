/*
 * Holds a recording's status as observable states: whether it is running, an error and its code,
 * and three offsets wrapped in ColorScheme values.
 */
package unnamed;

public final class RecordingState2 {
    public final MutableState2 isRecording = StateFactory.createState(false);
    public final MutableState2 error = StateFactory.createState(null);
    public final MutableState2 errorCode = StateFactory.createState(-1);
    public final MutableState2 startOffset = StateFactory.createState(new ColorScheme(0L));
    public final MutableState2 accumulatedOffset = StateFactory.createState(new ColorScheme(0L));
    public final MutableState2 pauseOffset = StateFactory.createState(new ColorScheme(0L));

    /**
     * Uses only the start and pause offsets; accumulatedOffset plays no part in this result.
     */
    public final long getDurationNanos() {
        return ColorScheme.difference(((ColorScheme) this.startOffset.getValue()).nanos, ((ColorScheme) this.pauseOffset.getValue()).nanos);
    }

    public final boolean isActive() {
        return ((Boolean) this.isRecording.getValue()).booleanValue();
    }

    /**
     * Restores each state to its initial value: not recording, no error, code -1 and all three
     * offsets zero.
     */
    public final void reset() {
        this.isRecording.setValue(false);
        this.error.setValue(null);
        this.errorCode.setValue(-1);
        StringFormatter.assign(0L, this.startOffset);
        StringFormatter.assign(0L, this.accumulatedOffset);
        StringFormatter.assign(0L, this.pauseOffset);
    }
}
