/*
 * Ties a playback entry to this node's lifetime. Starting unlinks any earlier entry and launches a
 * new one over startTime to endTime from source. Stopping unlinks the entry and clears it.
 */
package unnamed;

public final class AnimationPlayer extends ModifierNode {
    public long startTime;
    public long endTime;
    public PlaybackSpec source;
    public TableEntry playback;

    @Override
    public final void onStart() {
        TableEntry playback = this.playback;
        if (playback != null) playback.unlink();
        this.playback = ColorUtils3.launchPlayback(this, this.startTime, this.endTime, this.source);
    }

    @Override
    public final void onStop() {
        TableEntry playback = this.playback;
        if (playback != null) playback.unlink();
        this.playback = null;
    }
}
