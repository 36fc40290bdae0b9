/*
 * No-argument action that calls controller.reset and then sets flag to Boolean.FALSE, returning
 * UnitValue. Both switch branches run the same two steps whatever value kind holds, and the reset
 * always comes before the flag is cleared.
 */
package unnamed;

public final class ResetFlagAction implements NoArgFunction {
    public final int kind;
    public final FlagController controller;
    public final MutableValue flag;

    public ResetFlagAction(FlagController controller, MutableValue flag, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        MutableValue flag = this.flag;
        FlagController controller = this.controller;
        switch (this.kind) {
            case 0:
                controller.reset();
                flag.setValue(Boolean.FALSE);
                return unit;
            default:
                controller.reset();
                flag.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
