/*
 * Owns three SlotCallback objects created with ids 0, 1 and 2, each pointing back to this holder,
 * plus a layoutState that starts null and is assigned later. Until it is assigned, requireState
 * reports an error through Logger4.throwIllegalState.
 */
package unnamed;

public final class SubcomposeStateHolder {
  public SubcomposeLayoutState layoutState;

  public final EventHandler layoutOwner;

  public final SlotCallback measureSlot;

  public final SlotCallback layoutSlot;

  public final SlotCallback placeSlot;

  public SubcomposeStateHolder(EventHandler layoutOwner) {
    this.layoutOwner = layoutOwner;
    this.measureSlot = new SlotCallback(this, 0);
    this.layoutSlot = new SlotCallback(this, 1);
    this.placeSlot = new SlotCallback(this, 2);
  }

  public final SubcomposeLayoutState requireState() {
    SubcomposeLayoutState state = this.layoutState;
    if (state == null) {
      Logger4.throwIllegalState("SubcomposeLayoutState is not attached to SubcomposeLayout");
    }
    return state;
  }
}
