/*
 * A continuation for the suspending flushPendingSessions call. When resumed, it stores the
 * incoming value, sets the sign bit of labelBits and calls that method again, passing itself.
 */
package unnamed;

public final class StateContinuation4 extends ContinuationImpl2 {
    public Object input;
    public final SessionHeatmapUploader machine;
    public int labelBits;
    public Mutex state;
    public Object owner;

    public StateContinuation4(SessionHeatmapUploader sessionHeatmapUploader, ContinuationImpl2 continuation) {
        super(continuation);
        this.machine = sessionHeatmapUploader;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.labelBits |= Integer.MIN_VALUE;
        return this.machine.flushPendingSessions(this);
    }
}
