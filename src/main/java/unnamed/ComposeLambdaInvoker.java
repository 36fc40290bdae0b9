/*
 * Adapts a fixed set of list-rendering inputs to a two-argument callback. invoke treats its first
 * argument as a Composer and its second as an Integer, then calls ListUtils5.render with the seven
 * stored collaborators, that composer and a flags value. The Integer is only null-checked through
 * getClass. Both switch branches do the same work, so mode does not change the outcome, and every
 * call returns the shared UnitValue.
 */
package unnamed;

public final class ComposeLambdaInvoker implements TwoArgFunction {
    public final UiElement LayoutPrimitives;
    public final FormField flow;
    public final Modifier2 handler;
    public final int mode;
    public final TwoArgFunction select;
    public final UnaryFunction start;
    public final UnaryFunction transform;
    public final TwoArgFunction update;

    public ComposeLambdaInvoker(UiElement uiElement, FormField formField, Modifier2 modifier2, UnaryFunction unaryFunction, TwoArgFunction twoArgFunction, TwoArgFunction twoArgFunction2, UnaryFunction unaryFunction2, int i, int i2) {
        this.mode = i2;
        this.LayoutPrimitives = uiElement;
        this.flow = formField;
        this.handler = modifier2;
        this.start = unaryFunction;
        this.select = twoArgFunction;
        this.update = twoArgFunction2;
        this.transform = unaryFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flags passed to render come from ComposeUtils.updateChangedFlags applied to
                // the fixed value 9, so every invocation passes the same flags whatever Integer
                // arrives.
                int v0 = ComposeUtils.updateChangedFlags(9);
                ListUtils5.render(this.LayoutPrimitives, this.flow, this.handler, this.start, this.select, this.update, this.transform, composer, v0);
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int v02 = ComposeUtils.updateChangedFlags(9);
                ListUtils5.render(this.LayoutPrimitives, this.flow, this.handler, this.start, this.select, this.update, this.transform, composer2, v02);
                return unitValue;
        }
    }
}
