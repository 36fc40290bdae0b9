/*
 * A CancellationException that carries the aborted flow. fillInStackTrace sets an empty trace and
 * returns itself, so creating it records no stack frames.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient CoroutineScope3 flow;

    public FlowAbortException(CoroutineScope3 flow) {
        super("Flow was aborted, no more elements needed");
        this.flow = flow;
    }

    @Override
    public final Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
