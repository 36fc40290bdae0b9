/*
 * No-argument callback that finishes the activity held by its owner, sets the flag state to false
 * and returns the unit value. Both mode branches do the same thing, so mode does not change the
 * outcome.
 */
package unnamed;

public final class FinishRecordingAction implements Function0 {
    public final int mode;
    public final ComposeContentHolder owner;
    public final MutableState flag;

    public FinishRecordingAction(ComposeContentHolder composeContentHolder, MutableState mutableState, int i) {
        this.mode = i;
        this.owner = composeContentHolder;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        MutableState mutableState = this.flag;
        ComposeContentHolder composeContentHolder = this.owner;
        switch (i) {
            case 0:
                ((ActivityContentHolder) composeContentHolder).activity.finish();
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            default:
                ((ActivityContentHolder) composeContentHolder).activity.finish();
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
        }
    }
}
