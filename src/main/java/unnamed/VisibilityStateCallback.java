/*
 * Keeps two states in step with visibility. Showing sets liveState true and replaces the holder's
 * state with a constant true. Hiding only resets the holder's state to noneTransform and leaves
 * liveState untouched.
 */
package unnamed;

public final class VisibilityStateCallback extends VisibilityCallback {
    public final MutableState2 liveState;
    public final BaseRecord2 stateHolder;
    public VisibilityStateCallback(MutableState2 liveState, BaseRecord2 stateHolder) {
        this.liveState = liveState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void onHidden() {
        this.stateHolder.state = MiscHelpers.noneTransform;
    }

    @Override
    public final void onVisible() {
        this.liveState.setValue(Boolean.TRUE);
        ConstantBooleanValue constantBooleanValue = new ConstantBooleanValue(true);
        this.stateHolder.state = constantBooleanValue;
    }
}
