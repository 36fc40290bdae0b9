/*
 * One-argument function that casts its argument to Emitter, attaches the stored ActionHandler2
 * through setDesignInfoProvider, and returns the unit value.
 */
package unnamed;

public final class IndexedLambda extends LambdaBase implements UnaryFunction {
    public final int index;
    public final ActionHandler2 $action;

    public IndexedLambda(ActionHandler2 action, int i) {
        super(1);
        this.index = i;
        this.$action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every index variant runs the same body.
        DesignInfoProviderKt.setDesignInfoProvider((Emitter) obj, this.$action);
        return UnitValue.INSTANCE;
    }
}
