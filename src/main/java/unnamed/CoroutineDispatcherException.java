/*
 * Checked exception raised when a coroutine dispatcher fails. The message names the dispatcher and
 * pipeline context, and the original throwable is kept as the cause.
 */
package unnamed;

public final class CoroutineDispatcherException extends Exception {
    public final Throwable cause;

    public CoroutineDispatcherException(Throwable th, CoroutineDispatcher coroutineDispatcher, Pipeline pipeline) {
        super("Coroutine dispatcher " + coroutineDispatcher + " threw an exception, context = " + pipeline, th);
        this.cause = th;
    }

    @Override 
    public Throwable getCause() {
        return this.cause;
    }
}
