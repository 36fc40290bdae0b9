/*
 * Runs a scoped coroutine that hands its final state back to a waiting continuation, `completion`.
 * When the coroutine completes, that state goes through AdapterFactory.toResult and resumes the
 * intercepted `completion` by way of AtomicHelper.resumeCancellable. When it resumes,
 * `completion.resumeWith` is called directly instead.
 */
package unnamed;

public class CoroutineImpl extends CoroutineBase implements CoroutineStackFrame {
    public final Continuation completion;

    public CoroutineImpl(Continuation continuation, Pipeline pipeline) {
        super(pipeline, true);
        this.completion = continuation;
    }

    public void onStart() {
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // `completion` is exposed as the caller frame only when it is itself a
        // CoroutineStackFrame; otherwise the frame chain ends here with null.
        Continuation continuation = this.completion;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public void afterCompletion(Object state) {
        AtomicHelper.resumeCancellable(ViewMetadataBuilder.intercepted(this.completion), AdapterFactory.toResult(state));
    }

    @Override
    public void afterResume(Object state) {
        this.completion.resumeWith(AdapterFactory.toResult(state));
    }
}
