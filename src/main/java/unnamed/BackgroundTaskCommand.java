/*
 * Wraps a coroutine handler as a command that runs on the dispatcher given at construction, with
 * no timeout and no method (both null).
 */
package unnamed;

public final class BackgroundTaskCommand extends CommandBase {
    public final BackgroundTaskCoroutine2 handler;
    public final Dispatcher2 context;

    public BackgroundTaskCommand(BackgroundTaskCoroutine2 backgroundTaskCoroutine2, Dispatcher2 dispatcher2) {
        this.handler = backgroundTaskCoroutine2;
        this.context = dispatcher2;
    }

    @Override
    public final Long timeout() {
        return null;
    }

    @Override
    public final Dispatcher2 dispatcher() {
        return this.context;
    }

    @Override
    public final HttpMethod2 method() {
        return null;
    }

    @Override
    public final Object execute(Scope2 scope2, CoroutineContinuation continuation) {
        // A suspension marker is returned as is so the caller can suspend. Any finished value is
        // discarded and UnitValue returned instead.
        Object invoke = this.handler.invoke(scope2, continuation);
        if (invoke == SuspendMarkers.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return UnitValue.INSTANCE;
    }
}
