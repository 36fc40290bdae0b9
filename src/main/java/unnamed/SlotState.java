/*
 * Mutable pending state with active and dirty flags; the int argument goes straight to the
 * superclass constructor.
 */
package unnamed;

public final class SlotState extends DragHelperFactory {

    public PendingState pending;

    public boolean active;

    public boolean dirty;

    public SlotState(int i) {
        super(i);
    }
}
