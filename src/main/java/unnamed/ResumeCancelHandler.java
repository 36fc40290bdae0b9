package unnamed;

/**
 * Resumes the continuation with Unit whatever the outcome, including when it completes with a
 * failure.
 */
public final class ResumeCancelHandler extends BaseCancellable {
    public final Continuation3 continuation;

    public ResumeCancelHandler(Continuation3 continuation3) {
        this.continuation = continuation3;
    }

    @Override // unnamed.BaseCancellable
    public final boolean isOnCancelling() {
        return false;
    }

    @Override // unnamed.BaseCancellable
    public final void onCompletion(Throwable th) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
