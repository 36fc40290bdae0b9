/*
 * Base for an input that detaches itself from its EventDispatcher. removeFromDispatcher needs an
 * owner and calls dispatch(this, null) first if added is false. When this input is the queue's
 * active one, it also finishes the pending event and sets the queue state to IDLE.
 */
package unnamed;

public abstract class QueuedTask {

    public boolean added;
    public EventDispatcher owner;

    public void onStateChanged(boolean x) {}

    public final void removeFromDispatcher(){
        EventDispatcher owner = this.owner;
        if(owner != null){
            if(!added){
                owner.dispatch(this, null);
            }
            InputQueue q = owner.queue;
            TaggedListenerAdapter l = owner.owner;
            q.getClass();
            // finish the pending event if this input is the one currently being handled
            if (equals(q.activeInput) && -1 == q.activeMode) {
                QueuedEvent pending = q.pendingEvent;
                // Without a stored pendingEvent, the event is looked up with findEvent(-1).
                if (pending == null) {
                    pending = q.findEvent(-1);
                }
                // The active fields are cleared before complete or the fallback action runs, so
                // both see the queue with no active input.
                q.pendingEvent = null;
                q.activeMode = 0;
                q.activeInput = null;
                // When no event is found, the handler must be a FallbackHandler, and its action
                // runs instead.
                if (pending == null) {
                    ((FallbackHandler) l.handler).action.run();
                } else {
                    pending.complete();
                }
                MutableState state = q.state;
                DispatchState idle = DispatchState.IDLE;
                state.getClass();
                state.update(null, idle);
            }
            // added is cleared even when this input was not the active one; owner keeps its value.
            added = false;
            return;
        }
        // Reached only when owner is null.
        Checks.fail("This input is not added to any dispatcher.");
    }
}
