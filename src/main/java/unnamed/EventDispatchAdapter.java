/*
 * Forwards each dispatched IoEvent to the action held by the current handler.
 */
package unnamed;

public final class EventDispatchAdapter extends ModifierNode implements EventReceiver {
    public EventHolder handler;

    @Override
    public final void dispatchEvent(IoEvent event) {
        this.handler.action.invoke(event);
    }
}
