/*
 * Holds state for a named transition: source and target states labeled "<name> source" and "<name>
 * target", enabled and in-progress flags, progress starting at 0 toward a target of 1, and a frame
 * time starting at 0. Its four long timestamps all start at -1.
 */
package unnamed;

public final class TransitionTracker {
    public final LabeledState sourceState;
    public final LabeledState targetState;
    public final MutableState2 enabled;
    public final MutableState2 inProgress;
    public final FloatStateValue progress;
    public final LongStateValue frameTime;
    public long sourceTime;
    public long targetTime;
    public final FloatStateValue targetProgress;
    public long sourceStart;
    public long targetStart;

    public TransitionTracker(String transitionName) {
        this.enabled = StateFactory.mutableStateOf(true);
        this.inProgress = StateFactory.mutableStateOf(false);
        this.progress = new FloatStateValue(0.0F);
        this.frameTime = new LongStateValue(0L);
        this.targetProgress = new FloatStateValue(1.0F);
        // Example: name "fade" gives labels "fade source" and "fade target".
        String sourceName = transitionName.concat(" source");
        this.sourceState = new LabeledState(sourceName);
        String targetName = transitionName.concat(" target");
        this.targetState = new LabeledState(targetName);
        this.sourceTime = -1L;
        this.targetTime = -1L;
        this.sourceStart = -1L;
        this.targetStart = -1L;
    }
}
