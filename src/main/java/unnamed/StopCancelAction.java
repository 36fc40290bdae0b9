/*
 * No-argument callback that calls onStop on the target when switchIndex is 0 and onCancel for any
 * other index. It returns the unit value either way.
 */
package unnamed;

public final class StopCancelAction implements NoArgFunction {
    public final int switchIndex;
    public final ObserverCallback target;

    public StopCancelAction(ObserverCallback callback, int i) {
        switchIndex = i;
        target = callback;
    }

    @Override
    public final Object invoke() {
        int switchIndex = this.switchIndex;
        UnitValue unit = UnitValue.INSTANCE;
        ObserverCallback target = this.target;

        switch (switchIndex) {
            case 0:
                target.onStop();
                return unit;

            default:
                target.onCancel();
                return unit;
        }
    }
}
