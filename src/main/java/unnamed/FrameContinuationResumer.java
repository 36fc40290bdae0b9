/*
 * Runs block on each Choreographer frame with the frame time boxed as a Long, then resumes
 * continuation with the result. A Throwable from block is caught and wrapped in ResultFailure, so
 * the continuation receives it through the same resumeWith call.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameContinuationResumer implements Choreographer.FrameCallback {

    public final Continuation3 continuation;
    public final UnaryFunction block;

    public FrameContinuationResumer(Continuation3 continuation, FrameClockHost frameClock, UnaryFunction block) {
        this.continuation = continuation;
        this.block = block;
    }

    @Override
    public final void doFrame(long frameTime) {
        Object obj;
        try {
            obj = block.invoke(Long.valueOf(frameTime));
        } catch (Throwable error) {
            obj = new ResultFailure(error);
        }
        continuation.resumeWith(obj);
    }
}
