/*
 * A two-argument callback that takes a Composer and an Integer and calls back into its owner with
 * the stored key holder and modifier. Mode 0 calls showContextAware, and any other mode calls
 * showVisual. It always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DualModeHandler implements TwoArgFunction {
  public final int mode;
  public final DualModeOwner owner;
  public final ThemeWrapper keyHolder;
  public final Modifier2 sourceRef;

  public DualModeHandler(DualModeOwner owner, ThemeWrapper key, Modifier2 sourceId, int changed, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.keyHolder = key;
    this.sourceRef = sourceId;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    int mode = this.mode;
    UnitValue unit = UnitValue.INSTANCE;
    Modifier2 sourceRef = this.sourceRef;
    ThemeWrapper keyHolder = this.keyHolder;
    DualModeOwner owner = this.owner;
    Composer composer = (Composer) p1;
    Integer flags = (Integer) p2;
    switch (mode){
      case 0: {
        // The flags passed on are recomputed from the constant 441 on each call, not taken from
        // p2.
        int flags1 = ComposeUtils.changedFlags(441);
        owner.showContextAware(keyHolder, sourceRef, composer, flags1);
        break;
      }
      default:{
        int flags1 = ComposeUtils.changedFlags(441);
        owner.showVisual(keyHolder, sourceRef, composer, flags1);
        break;}
    }
    return unit;
  }
}
