/*
 * Runs a queued task that resumes a wrapped continuation with the task's stored outcome. run
 * installs the continuation's thread context and takes the state once through takeState. It then
 * resumes with a failure for a cancelled job or a stored exception, or with the success value
 * otherwise, and finally restores the thread context. Subclasses supply delegate, which must be a
 * WrappedContinuation, and takeState, and may override how state maps to an exception or a value.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class ContinuationTask extends QueuedTask
{
    /**
     * Only modes 1 and 2 make run check the context's job for cancellation before resuming.
     */
    public int resumeMode;
    
    public ContinuationTask(final int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }
    
    public void onCancelled(final CancellationException ex) {
    }
    
    /**
     * Only a HandledFailure counts as an exception; any other state, null included, is treated as
     * a success value.
     */
    public Throwable getExceptionOrNull(final Object o) {
        final HandledFailure handledFailure = (HandledFailure)(o instanceof HandledFailure ? o : null);
        if (handledFailure != null) {
            return handledFailure.cause;
        }
        return null;
    }
    
    public Object getSuccessValue(final Object o) {
        return o;
    }
    
    public final void handleFatalException(final Throwable t) {
        final FatalCoroutineError error = new FatalCoroutineError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", t);
        CursorUtil.handleCoroutineException(this.delegate().getContext(), error);
    }
    
    @Override
    public final void run() {
        try {
            if (false) {
                throw (CoroutineDispatcherException)null;
            }
            final TaskContinuation delegate = this.delegate();
            delegate.getClass();
            final WrappedContinuation wrapped = (WrappedContinuation)delegate;
            final TaskContinuation continuation = wrapped.continuation;
            final Object contextState = wrapped.contextState;
            final Pipeline context = continuation.getContext();
            // The previous thread-context value is kept so the finally block can put it back after
            // resuming.
            final Object previousState = ThreadContextUtil.updateThreadContext(context, contextState);
            final LabelledOption noState = ThreadContextUtil.NO_STATE;
            ThreadStateHolder stateHolder;
            if (previousState != noState) {
                stateHolder = FlowConvert.attachThreadState(continuation, context, previousState);
            }
            else {
                stateHolder = null;
            }
            try {
                final Pipeline context2 = continuation.getContext();
                final Object taskState = this.takeState();
                final Throwable exceptionOrNull = this.getExceptionOrNull(taskState);
                ChainSeed chainSeed2;
                // The job is looked up only on the success path, so a stored exception is resumed
                // as is even when the job is cancelled.
                if (exceptionOrNull == null) {
                    final int resumeMode = this.resumeMode;
                    boolean b = false;
                    if (resumeMode == 1 || resumeMode == 2) {
                        b = true;
                    }
                    ChainSeed chainSeed = null;
                    if (b) {
                        chainSeed = (ChainSeed)context2.create(Counter6.KEY);
                    }
                    chainSeed2 = chainSeed;
                }
                else {
                    chainSeed2 = null;
                }
                // An inactive job takes precedence over the stored state: onCancelled runs with
                // its cancellation cause, and the continuation resumes with that failure.
                if (chainSeed2 != null && !chainSeed2.isActive()) {
                    final CancellationException cause = chainSeed2.cancellationCause();
                    this.onCancelled(cause);
                    continuation.resumeWith(FormUtils.toFailure(cause));
                }
                else if (exceptionOrNull != null) {
                    continuation.resumeWith(new ResultFailure(exceptionOrNull));
                }
                else {
                    continuation.resumeWith(this.getSuccessValue(taskState));
                }
            }
            finally {
                // Restores the old context when no holder was attached, or when the holder's
                // clearThreadContext returns true.
                if (stateHolder == null || stateHolder.clearThreadContext()) {
                    ThreadContextUtil.restoreThreadContext(context, previousState);
                }
            }
        }
        catch (CoroutineDispatcherException ex2) {
            // Wrapped dispatcher exceptions are reported by their cause to the context's handler;
            // any other throwable becomes a FatalCoroutineError through handleFatalException.
            CursorUtil.handleCoroutineException(this.delegate().getContext(), ex2.cause);
        }
        catch (Throwable t) {
            this.handleFatalException(t);
        }
    }
    
    public abstract TaskContinuation delegate();
    
    public abstract Object takeState();
}
