/*
 * Callback that first dispatches an action code to the target, then runs the wrapped function, and
 * returns Unit. Variant 0 dispatches code 0, and any other variant dispatches code 6.
 */
package unnamed;

public final class ScheduledAction implements Function0 {
    public final int variant;
    public final StateHolder target;
    public final Function0 callback;

    public ScheduledAction(StateHolder dispatcher, Function0 updater, int variant) {
        this.variant = variant;
        this.target = dispatcher;
        this.callback = updater;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((ActionDispatcher) this.target).dispatch(0);
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                ((ActionDispatcher) this.target).dispatch(6);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
