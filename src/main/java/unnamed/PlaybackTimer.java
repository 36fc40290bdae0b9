/*
 * Keeps a timer's running flag, error, attempt number and three packed time values in observable
 * state holders. reset puts the flag, error and attempt back to their starting values and passes
 * 0L for each time through StringFormatter.setTimestamp.
 */
package unnamed;

public final class PlaybackTimer {
    public final MutableState2 isRunning;
    public final MutableState2 error;
    public final MutableState2 attempt;
    public final MutableState2 totalTime;
    public final MutableState2 elapsedTime;
    public final MutableState2 pausedTime;

    public PlaybackTimer() {
        this.isRunning = StateFactory.createState(false);
        this.error = StateFactory.createState(null);
        // The attempt number starts at -1, the same value that reset restores.
        this.attempt = StateFactory.createState(-1);
        this.totalTime = StateFactory.createState(new ColorScheme(0L));
        this.elapsedTime = StateFactory.createState(new ColorScheme(0L));
        this.pausedTime = StateFactory.createState(new ColorScheme(0L));
    }

    public final long getEffectiveDuration() {
        // Reads the current packed values of totalTime and pausedTime and lets ColorScheme.combine
        // derive the result; elapsedTime does not take part.
        return ColorScheme.combine(((ColorScheme) this.totalTime.getValue()).packedValue, ((ColorScheme) this.pausedTime.getValue()).packedValue);
    }

    public final boolean isRunning() {
        // The cast and unboxing assume the state always holds a Boolean; a null would throw
        // NullPointerException here.
        return (Boolean) this.isRunning.getValue();
    }

    public final void reset() {
        this.isRunning.setValue(false);
        this.error.setValue(null);
        this.attempt.setValue(-1);
        StringFormatter.setTimestamp(0L, this.totalTime);
        StringFormatter.setTimestamp(0L, this.elapsedTime);
        StringFormatter.setTimestamp(0L, this.pausedTime);
    }
}
