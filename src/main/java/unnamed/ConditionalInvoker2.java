/*
 * Wraps a block and a boolean as a no-argument function that runs the block only when the boolean
 * is true.
 */
package unnamed;

public final class ConditionalInvoker2 implements Function0 {
    public final Function0 $block;
    public final boolean $condition;
    public final int $variant;

    public ConditionalInvoker2(boolean z, Function0 function0, int i) {
        this.$variant = i;
        this.$condition = z;
        this.$block = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.$variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        Function0 function0 = this.$block;
        boolean z = this.$condition;
        // Variant 0 and every other variant take the same path, so the result is the unit value
        // whether or not the block ran.
        switch (i) {
            case 0:
                if (z) {
                    function0.invoke();
                }
                return unitValue;
            default:
                if (z) {
                    function0.invoke();
                }
                return unitValue;
        }
    }
}
