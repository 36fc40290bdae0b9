/*
 * Keeps the state of a suspended call to CaptureSessionHolder.fetch between resumptions. result
 * takes the value it is resumed with, label tracks progress, and index, source, items and
 * pendingStage hold data across the suspension.
 */
package unnamed;

import java.util.List;

public final class SuspendContinuation60 extends ContinuationImpl2 {
    public Object result;
    public final CaptureSessionHolder loader;
    public int label;
    public int index;
    public CaptureSessionHolder source;
    public List items;
    public MainCaptureParams pendingStage;

    public SuspendContinuation60(CaptureSessionHolder captureSessionHolder, ContinuationImpl2 continuation) {
        super(continuation);
        this.loader = captureSessionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this object as being resumed before fetch is
        // re-entered. The null and zero arguments mean fetch gets its working data only through
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.loader.fetch(null, 0, null, this);
    }
}
