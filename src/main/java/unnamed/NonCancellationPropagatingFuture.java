/*
 * apply calls get on the held vi9 and casts the outcome to ResultHolder. It returns that holder's
 * result future in mode 1 and its ready future in any other mode, and get's exceptions propagate.
 * transform passes the held vi9 and the completer to MediaUtils2.observeFuture with the default
 * executor, then returns a description string.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class NonCancellationPropagatingFuture implements Transformer2, e01 {
    public final int mode;

    public final vi9 future;

    public NonCancellationPropagatingFuture(final vi9 future, final int mode) {
        this.mode = mode;
        this.future = future;
    }

    @Override
    public vi9 apply(final Object input) throws InterruptedException, ExecutionException {
        switch (this.mode) {
            case 1:
                return ((ResultHolder) this.future.get()).getResultFuture();
            default:
                return ((ResultHolder) this.future.get()).getReadyFuture();
        }
    }

    @Override
    public Object transform(final FutureCompleterHolder completer) {
        ExecutorFactory executor = ErrorDataHolder.getDefaultHolder();
        MediaUtils2.observeFuture(false, this.future, completer, executor);
        return "nonCancellationPropagating[" + this.future + "]";
    }
}
