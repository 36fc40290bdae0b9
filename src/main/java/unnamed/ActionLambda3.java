/*
 * Defers a call to a two-argument callback. The constructor captures an index and a FieldInfo, and
 * invoke later passes them to the callback, with the index boxed as an Integer, and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class ActionLambda3 implements NoArgFunction {
    public final int variant;
    public final TwoArgFunction callback;
    public final FieldInfo value;
    public final int index;

    /**
     * Arguments arrive as callback, index, field, variant, which is not the order the fields are
     * declared in.
     */
    public ActionLambda3(TwoArgFunction twoArgFunction, int i, FieldInfo fieldInfo, int i2) {
        this.variant = i2;
        this.callback = twoArgFunction;
        this.index = i;
        this.value = fieldInfo;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.index;
        FieldInfo fieldInfo = this.value;
        TwoArgFunction twoArgFunction = this.callback;
        switch (this.variant) {
            case 0:
                twoArgFunction.invoke(Integer.valueOf(i), fieldInfo);
                return unitValue;
            default:
                twoArgFunction.invoke(Integer.valueOf(i), fieldInfo);
                return unitValue;
        }
    }
}
