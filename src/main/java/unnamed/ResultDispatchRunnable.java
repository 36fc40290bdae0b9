/*
 * Runnable that reports an InterruptedException to a handler's callback as a FrameError. Kind 0
 * builds the error through FrameError.create with a fixed long constant, and any other kind uses
 * the constructor with the exception alone.
 */
package unnamed;

public final class ResultDispatchRunnable implements Runnable {
    public final int kind;
    public final ResultHandler dispatcher;
    public final InterruptedException exception;

    public ResultDispatchRunnable(ResultHandler resultHandler, InterruptedException interruptedException, int i) {
        this.kind = i;
        this.dispatcher = resultHandler;
        this.exception = interruptedException;
    }

    @Override
    public final void run() {
        InterruptedException interruptedException = this.exception;
        ResultHandler resultHandler = this.dispatcher;
        switch (this.kind) {
            case 0:
                resultHandler.callback.onResult(FrameError.create(-9223372036854775807L, interruptedException));
                return;
            default:
                resultHandler.callback.onResult(new FrameError(interruptedException));
                return;
        }
    }
}
