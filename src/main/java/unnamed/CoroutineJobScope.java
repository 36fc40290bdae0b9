/*
 * Runs one coroutine block at a time in a scope whose context is the parent context plus this
 * object. The object also serves as the exception handler element under key kindTwo. start
 * replaces any running job, and stop and release cancel it and forget it. handleException first
 * notifies a PendingAction2 found in the failing context, then defers to a handler in the parent
 * context or rethrows.
 */
package unnamed;

public final class CoroutineJobScope implements LifecycleAware, CoroutineErrorHandler {
    public final CoroutineScope4 scope;
    public final Pipeline parent;
    public final TwoArgFunction block;
    public StandaloneJob job;

    @Override
    public final void handleException(Pipeline pipeline, Throwable th) throws Throwable {
        PendingAction2 pendingAction2 = (PendingAction2) pipeline.get(PendingAction2.KEY);
        if (pendingAction2 != null) {
            ViewMetadataBuilder.handleWith(th, new DispatchTask(15, pendingAction2, this));
        }
        // The lookup uses parent, not the scope's context, so it finds an outer handler rather
        // than this one; with none, the exception is rethrown.
        CoroutineErrorHandler coroutineErrorHandler = (CoroutineErrorHandler) this.parent.get(ExceptionHandlerKeys.kindTwo);
        if (coroutineErrorHandler == null) {
            throw th;
        }
        coroutineErrorHandler.handleException(pipeline, th);
    }

    public CoroutineJobScope(Pipeline pipeline, TwoArgFunction twoArgFunction) {
        this.parent = pipeline;
        this.block = twoArgFunction;
        // Adding this object to the context lets launched coroutines find it under kindTwo.
        this.scope = AdapterFactory.createScope(pipeline.plus(this));
    }

    @Override
    public final void start() {
        // A job still running is cancelled with a message before the new launch, so the field
        // never refers to more than one job.
        CoroutineJob job = this.job;
        if (job != null) {
            job.cancel(CancellationUtils.createCancellationException("Old job was still running!", null));
        }
        this.job = CoroutineLauncher.launch(this.scope, null, null, this.block, 3);
    }

    /**
     * Cancels with CancellationReason(1) and clears the field; with no job, only the clearing
     * happens. release does the same.
     */
    @Override
    public final void stop() {
        CoroutineJob job = this.job;
        if (job != null) {
            job.cancelWith(new CancellationReason(1));
        }
        this.job = null;
    }

    @Override
    public final void release() {
        CoroutineJob job = this.job;
        if (job != null) {
            job.cancelWith(new CancellationReason(1));
        }
        this.job = null;
    }

    @Override
    public final Pipeline plus(Pipeline pipeline) {
        return ImageUtils.plusContext(this, pipeline);
    }

    @Override
    public final ContextElement get(ConnectionCallback connectionCallback) {
        return ImageUtils.getElementOrNull(this, connectionCallback);
    }

    @Override
    public final ConnectionCallback getKey() {
        return ExceptionHandlerKeys.kindTwo;
    }

    /**
     * Folding applies the operation once, to the accumulator and this single element.
     */
    @Override
    public final Object fold(TwoArgFunction twoArgFunction, Object obj) {
        return twoArgFunction.invoke(obj, this);
    }

    @Override
    public final Pipeline minusKey(ConnectionCallback connectionCallback) {
        return ImageUtils.minusKeyContext(this, connectionCallback);
    }
}
