/*
 * Singleton dispatcher that always reports a dispatch is needed and hands each runnable, with its
 * pipeline, to the shared default dispatcher.
 */
package unnamed;

public final class ImmediateDispatcher extends CoroutineDispatcher {

    public static final ImmediateDispatcher INSTANCE = new ImmediateDispatcher();
    public static final CoroutineDispatcherType delegate = Dispatchers2.defaultDispatcher;

    @Override
    public final boolean isDispatchNeeded(Pipeline pipeline) {
        delegate.getClass();
        return !false;
    }

    @Override
    public final void dispatch(Pipeline pipeline, Runnable runnable) {
        delegate.dispatch(pipeline, runnable);
    }
}
