/*
 * Coroutine exception handler whose handleException only reads the priority and takes no further
 * action. Its private helpers have empty bodies.
 */
package unnamed;

public final class ExceptionHandlerImpl extends CoroutineContextBase implements CoroutineExceptionHandler {
    public final int priority;

    private final void logError(Pipeline pipeline, Throwable th) {
    }

    private final void logWarning(Pipeline pipeline, Throwable th) {
    }

    private final void dispatchError(Pipeline pipeline, Throwable th) {
    }

    @Override // unnamed.CoroutineExceptionHandler
    public final void handleException(Pipeline pipeline, Throwable exception) {
        int priority = this.priority;
    }

    private final void recordFailure(Pipeline pipeline, Throwable th) {
    }

    /**
     * The ContextHolder3 argument is not stored. The base receives PageFetchHelper.kindTwo and the
     * priority is fixed at 2.
     */
    public ExceptionHandlerImpl(ContextHolder3 contextHolder3) {
        super(PageFetchHelper.kindTwo);
        this.priority = 2;
    }

    /**
     * The callback goes to the base constructor, and the priority is kept as given.
     */
    public ExceptionHandlerImpl(ConnectionCallback connectionCallback, int i) {
        super(connectionCallback);
        this.priority = i;
    }
}
