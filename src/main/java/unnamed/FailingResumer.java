/*
 * A collector that never completes normally. Each emitted value is stored into target.value, and
 * then a FlowAbortException carrying this instance is thrown, whatever the mode.
 */
package unnamed;

public final class FailingResumer implements CoroutineScope3
{
    public final int mode;
    public final ResultHolder2 target;

    public FailingResumer(final int mode, final ResultHolder2 target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        switch (this.mode) {
            default: {
                // The value is written before the throw, so target already holds it when the
                // exception is caught.
                this.target.value = o;
                throw new FlowAbortException(this);
            }
            case 0: {
                this.target.value = o;
                throw new FlowAbortException(this);
            }
        }
    }
}
