/*
 * Calls a stored no-argument function and returns unit, except for variant 1, which returns the
 * function's own result.
 */
package unnamed;

import android.os.Handler;

public final class SwitchingThunk implements NoArgFunction
{
    public final int variant;
    public final NoArgFunction callback;
    
    public SwitchingThunk(final int variant, final NoArgFunction callback) {
        this.variant = variant;
        this.callback = callback;
    }
    
    @Override
    public final Object invoke() {
        final int variant = this.variant;
        final UnitValue instance = UnitValue.INSTANCE;
        final NoArgFunction callback = this.callback;
        // Variants 0 and 2 to 5, and any unknown value, all behave the same.
        switch (variant) {
            default: {
                callback.invoke();
                return instance;
            }
            case 5: {
                callback.invoke();
                return instance;
            }
            case 4: {
                callback.invoke();
                return instance;
            }
            case 3: {
                callback.invoke();
                return instance;
            }
            case 2: {
                callback.invoke();
                return instance;
            }
            // Variant 1 casts the result to Handler, so a result of any other type throws
            // ClassCastException, while a null result is returned as null.
            case 1: {
                return (Handler)callback.invoke();
            }
            case 0: {
                callback.invoke();
                return instance;
            }
        }
    }
}
