/*
 * Modifier node that tracks activation: onActivate sets isAttached, onDeactivate clears it, and
 * toString prints "<tail>".
 */
package unnamed;

public final class TailNode extends ModifierNode {
    public boolean isAttached;

    @Override
    public final void onActivate() {
        this.isAttached = true;
    }

    @Override
    public final void onDeactivate() {
        this.isAttached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
