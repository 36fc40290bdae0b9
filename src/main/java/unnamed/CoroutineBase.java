/*
 * Base coroutine that is a Job, a continuation and a scope at once. It attaches to the parent
 * found in the supplied pipeline and keeps that pipeline, extended with itself, as its context.
 * startWithMode launches a two-argument block. Results return through resumeWith, which completes
 * the job once. onCompletion then routes the final state to the onCancelled or onValue hooks.
 */
package unnamed;

public abstract class CoroutineBase extends Job implements Continuation, CoroutineScope2 {
    public final Pipeline context;

    public CoroutineBase(Pipeline pipeline, boolean z) {
        super(z);
        // The parent is read from the incoming pipeline before the next line adds this object to
        // it.
        attachParent((ChainSeed) pipeline.create(ContextKeyInstance.INSTANCE_4));
        this.context = pipeline.andThen(this);
    }

    @Override
    public final String cancellationMessage() {
        // Uses the runtime subclass name, so a subclass named Upload gives "Upload was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    public void onCancelled(boolean z, Throwable th) {
    }

    public void onValue(Object obj) {
    }

    // Ordinals 0..3 select how the block is started; 1 does not start it at all
    public final void startWithMode(StartMode2 startMode2, CoroutineBase coroutineBase, TwoArgFunction twoArgFunction) {
        int ordinal = startMode2.ordinal();
        UnitValue unitValue = UnitValue.INSTANCE;
        if (ordinal != 0) {
            if (ordinal == 1) {
                return;
            }
            if (ordinal == 2) {
                twoArgFunction.getClass();
                // Resumes with the unit value directly, not through the cancellable resume used
                // for ordinal 0.
                ViewMetadataBuilder.intercepted(ViewMetadataBuilder.createCoroutine(coroutineBase, this, twoArgFunction)).resumeWith(unitValue);
                return;
            } else if (ordinal == 3) {
                Object invoke;
                try {
                    Pipeline pipeline = this.context;
                    // The block runs on the caller's thread with this context installed, and the
                    // finally block restores the prior state even if the block throws.
                    Object previousState = ThreadContextUtil.update(pipeline, null);
                    try {
                        if (!(twoArgFunction instanceof Continuation2)) {
                            invoke = ViewMetadataBuilder.invokeUnintercepted(twoArgFunction, coroutineBase, this);
                        } else {
                            TypeIntrinsics.checkArity(2, twoArgFunction);
                            invoke = twoArgFunction.invoke(coroutineBase, this);
                        }
                    } finally {
                        ThreadContextUtil.restore(pipeline, previousState);
                    }
                } catch (Throwable error) {
                    // Unwraps CoroutineDispatcherException so the coroutine fails with its cause.
                    if (error instanceof CoroutineDispatcherException) {
                        error = ((CoroutineDispatcherException) error).cause;
                    }
                    resumeWith(FormUtils.failure(error));
                    return;
                }
                // A suspended block reports its result later through resumeWith; any other value
                // completes the coroutine now.
                if (invoke != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    resumeWith(invoke);
                }
                return;
            } else {
                BranchErrors.noMatch();
                return;
            }
        }
        try {
            // Ordinal 0 intercepts the new coroutine and resumes it cancellably; a throwable here
            // is reported against this coroutine.
            AtomicHelper.resumeCancellable(ViewMetadataBuilder.intercepted(ViewMetadataBuilder.createCoroutine(coroutineBase, this, twoArgFunction)), unitValue);
        } catch (Throwable error) {
            AccountMapper.reportFailure(this, error);
            throw null;
        }
    }

    @Override
    public final void handleCompletionException(ErrorCodeException errorCodeException) {
        ExceptionHandlers.handle(this.context, errorCodeException);
    }

    @Override
    public final Pipeline getContext() {
        return this.context;
    }

    @Override
    public final Pipeline getContextAlias() {
        return this.context;
    }

    @Override
    public final void onCompletion(Object obj) {
        if (obj instanceof HandledFailure) {
            HandledFailure completedExceptionally = (HandledFailure) obj;
            // The boolean is true only when the failure's atomic handled field reads 1.
            onCancelled(HandledFailure.handledUpdater.get(completedExceptionally) == 1, completedExceptionally.cause);
        } else {
            onValue(obj);
        }
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable exception = ResultUtils.exceptionOrNull(obj);
        // A result holding an exception is wrapped as an unhandled HandledFailure. WAITING from
        // completeOnce means afterResume is skipped for now.
        Object state = completeOnce(exception != null ? new HandledFailure(false, exception) : obj);
        if (state == UndecidedMarker.WAITING) {
            return;
        }
        afterResume(state);
    }
}
