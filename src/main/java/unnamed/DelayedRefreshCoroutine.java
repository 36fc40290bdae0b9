/*
 * Schedules a refresh of a controller's current target after a fixed delay, acting as a
 * two-argument function that takes a RefreshScope and a continuation.
 */
package unnamed;

public final class DelayedRefreshCoroutine extends ArityContinuation implements TwoArgFunction
{
    public Object scope;
    public final long duration;
    
    public DelayedRefreshCoroutine(final long duration, final TaskContinuation continuation) {
        this.duration = duration;
        super(2, continuation);
    }
    
    /**
     * Each call makes a new instance with the same duration and the given scope, leaving this one
     * unchanged.
     */
    @Override
    public final TaskContinuation create(final Object scope, final TaskContinuation continuation) {
        final DelayedRefreshCoroutine delayedRefreshCoroutine = new DelayedRefreshCoroutine(this.duration, continuation);
        delayedRefreshCoroutine.scope = scope;
        return delayedRefreshCoroutine;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Runs the body at once on the fresh instance and returns unit, ignoring what
        // invokeSuspend returns.
        final DelayedRefreshCoroutine delayedRefreshCoroutine = (DelayedRefreshCoroutine)this.create((RefreshScope)o, (TaskContinuation)o2);
        final UnitValue instance = UnitValue.INSTANCE;
        delayedRefreshCoroutine.invokeSuspend(instance);
        return instance;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed incoming result is thrown here, before anything is scheduled.
        FormUtils.throwIfFailed(o);
        final RefreshController controller = ((RefreshScope)this.scope).controller;
        controller.schedule(controller.currentTarget, this.duration, 1);
        return UnitValue.INSTANCE;
    }
}
