/*
 * Runnable that inspects a RequestHolder. For a SuccessResult or a FailureResult it only
 * null-checks the dispatcher and returns; for any other holder it calls
 * ErrorLogger.throwUnsupported.
 */
package unnamed;

public final class ResultDispatcher implements DispatchAction {
    public final EmptyMarker8 dispatcher;
    public final RequestHolder task;

    public ResultDispatcher(EmptyMarker8 emptyMarker8, RequestHolder requestHolder) {
        this.dispatcher = emptyMarker8;
        this.task = requestHolder;
    }

    @Override
    public final void run() {
        RequestHolder requestHolder = this.task;
        EmptyMarker8 emptyMarker8 = this.dispatcher;
        if (requestHolder instanceof SuccessResult) {
            emptyMarker8.getClass();
            return;
        }
        if (requestHolder instanceof FailureResult) {
            emptyMarker8.getClass();
            return;
        }
        ErrorLogger.throwUnsupported();
    }
}
