/*
 * Modifier node that accepts emitters through receive and does nothing with them.
 */
package unnamed;

public final class EmptyListener extends ModifierNode implements EmitterReceiver {

    @Override
    public final void receive(Emitter emitter) {
    }
}
