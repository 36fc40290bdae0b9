/*
 * Event node with a mutable enabled flag, a fixed sticky flag and a replaceable callback; onEvent
 * passes each emitter straight to whichever callback is current.
 */
package unnamed;

public final class CallbackModifierNode extends ModifierNode implements EventHandlerNode {
    public boolean enabled;
    public UnaryFunction callback;
    public final boolean sticky;

    public CallbackModifierNode(boolean z, boolean z2, UnaryFunction callback) {
        this.enabled = z;
        this.sticky = z2;
        this.callback = callback;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void onEvent(Emitter emitter) {
        this.callback.invoke(emitter);
    }

    @Override
    public final boolean isSticky() {
        return this.sticky;
    }
}
