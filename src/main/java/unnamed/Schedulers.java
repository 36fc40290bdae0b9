/*
 * Holds the single scheduler read at class load from SingleSchedulerSupplier. A null instance
 * becomes a NullPointerException, and any throwable is rethrown through
 * ExceptionHelper.wrapException.
 */
package unnamed;

public abstract class Schedulers {
    public static final HandlerScheduler singleScheduler;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = SingleSchedulerSupplier.instance;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapException(ex);
        }
        singleScheduler = scheduler;
    }
}
