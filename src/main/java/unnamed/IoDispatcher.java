/*
 * Singleton dispatcher whose dispatch and dispatchYield both hand blocks to the DEFAULT scheduler,
 * differing only in the third flag.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher instance;

    static {
        instance = new IoDispatcher();
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism) {
        ApiRequestHelper.checkParallelism(parallelism);
        // A request at or above maxPoolSize returns this dispatcher itself; a smaller one gets the
        // superclass's limited view.
        return parallelism >= SchedulerConfig.maxPoolSize ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final void dispatch(ExecutionContext context, Runnable block) {
        CoroutineDispatcherType.DEFAULT.scheduler.dispatch(block, true, false);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable block) {
        CoroutineDispatcherType.DEFAULT.scheduler.dispatch(block, true, true);
    }
}
