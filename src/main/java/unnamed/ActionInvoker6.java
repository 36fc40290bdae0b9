/*
 * Wraps an ActionTarget as a no-argument function: invoke calls target.execute once and returns
 * the UnitValue singleton, and both switch branches do the same thing whatever value kind holds.
 */
package unnamed;

public final class ActionInvoker6 implements NoArgFunction {
    public final int kind;
    public final ActionTarget target;

    public ActionInvoker6(ActionTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                this.target.execute();
                return unit;
            default:
                this.target.execute();
                return unit;
        }
    }
}
