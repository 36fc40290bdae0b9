/*
 * Adapts either a CoroutineDispatcher2 or a DispatcherWrapper to the connection-provider and
 * invoker interfaces, and chooses the target type again on every call from kind.
 */
package unnamed;

public final class DelegateWrapper implements SuspendConnectionProvider, SuspendInvoker {
    /**
     * Zero selects CoroutineDispatcher2 and any other value selects DispatcherWrapper. A delegate
     * of the other type is not caught by the constructor; it fails with ClassCastException at the
     * first call.
     */
    public final int kind;

    public final Object delegate;

    public DelegateWrapper(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final DatabaseConnection getCoroutineContext() {
        switch (kind) {
            case 0:
                return ((CoroutineDispatcher2) delegate).connection;
            default:
                return ((DispatcherWrapper) delegate).connection;
        }
    }

    @Override
    public final Object invokeWithContinuation(String query, UnaryFunction block, ContinuationImpl2 continuation) {
        switch (kind) {
            case 0:
                return ((CoroutineDispatcher2) this.delegate).invokeWithContinuation(query, block, continuation);
            default:
                return ((DispatcherWrapper) this.delegate).invokeWithContinuation(query, block, continuation);
        }
    }
}
