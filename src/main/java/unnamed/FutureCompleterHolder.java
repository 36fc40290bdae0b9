/*
 * Wraps a completer, the future it drives and a debug tag. setValue, cancel and setException each
 * mark that completion was attempted and forward to the completer's future. When that succeeds,
 * all three references are dropped so the holder no longer keeps them alive. If the holder is
 * garbage collected first, finalize fails an unfinished future with a message carrying the tag. If
 * nothing was ever attempted, it also sets resultFuture to null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class FutureCompleterHolder {

    public Object tag;

    public boolean isCompleteAttempted;

    public CompleterState completer;

    public CompletionTask resultFuture;

    public final void addListener(Runnable runnable, Executor executor) {
        AbstractCompletionTask future = this.resultFuture;
        if (future != null) {
            future.addListener(runnable, executor);
        }
    }

    public final boolean setValue(Object result) {
        // The flag is set even when there is no completer or the future refuses the result, so
        // finalize will not set the value afterwards.
        this.isCompleteAttempted = true;
        CompleterState state = this.completer;
        // With no completer the call reports false and changes nothing.
        boolean setResult = (state != null) ? state.future.setResult(result) : false;

        if (setResult) {
            this.tag = null;
            this.completer = null;
            this.resultFuture = null;
        }
        return setResult;
    }

    public final void cancel() {
        this.isCompleteAttempted = true;
        CompleterState state = this.completer;
        // Passes true to cancel.
        boolean cancelled = (state != null) ? state.future.cancel(true) : false;

        if (cancelled) {
            this.tag = null;
            this.completer = null;
            this.resultFuture = null;
        }
    }

    public final boolean setException(Throwable throwable) {
        this.isCompleteAttempted = true;
        CompleterState state = this.completer;
        boolean setError = (state != null) ? state.future.setError(throwable) : false;

        if (setError) {
            this.tag = null;
            this.completer = null;
            this.resultFuture = null;
        }
        return setError;
    }

    @Override
    public final void finalize() {
        CompleterState state = this.completer;
        // A future that is already done is left alone; otherwise it is failed so that waiters are
        // not left hanging.
        if (state != null && !state.future.isDone()) {
            FutureException exception = new FutureException(
                    "The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                            + this.tag,
                    1
            );
            state.fail(exception);
        }

        if (!this.isCompleteAttempted) {
            AbstractCompletionTask future = this.resultFuture;
            if (future != null) {
                future.setValue(null);
            }
        }
    }
}
