package unnamed;

/**
 * A holder of a continuation when waiting for a task completion.
 */
public final class ContinuationHolder extends CompletionCallback {
    public Continuation3 continuation;
    public UnaryFunction disposable;

    /**
     * Resumes the waiting continuation with the failure; does nothing once references are cleared.
     */
    @Override
    public final void onFailure(Throwable exception) {
        Continuation3 consumer = continuation;
        if (consumer == null) return;
        consumer.resumeWith(FormUtils.toFailure(exception));
    }

    @Override
    public final void clearReferences() {
        // Clearing both stops later callbacks from resuming and drops references held by the
        // callback.
        disposable = null;
        continuation = null;
    }
}
