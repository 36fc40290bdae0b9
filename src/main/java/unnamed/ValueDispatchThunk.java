/*
 * Calls a stored one-argument function with a constant chosen by the variant and returns unit; the
 * variant only picks the argument.
 */
package unnamed;

public final class ValueDispatchThunk implements NoArgFunction
{
    public final int variant;
    public final OneArgFunction callback;
    
    public ValueDispatchThunk(final int variant, final OneArgFunction callback) {
        this.variant = variant;
        this.callback = callback;
    }
    
    @Override
    public final Object invoke() {
        final int variant = this.variant;
        final UnitValue instance = UnitValue.INSTANCE;
        final OneArgFunction callback = this.callback;
        // Variants 10 to 12 pass the integers 100, 101 and 103, while 13 and any unknown variant
        // pass 6; variant 11, for example, calls callback.invoke(101).
        switch (variant) {
            default: {
                callback.invoke(6);
                return instance;
            }
            case 13: {
                callback.invoke(6);
                return instance;
            }
            case 12: {
                callback.invoke(103);
                return instance;
            }
            case 11: {
                callback.invoke(101);
                return instance;
            }
            case 10: {
                callback.invoke(100);
                return instance;
            }
            case 9: {
                // Variant 9 builds a new Event on every call rather than reusing one.
                callback.invoke(new Event(null, 0L, 7));
                return instance;
            }
            case 8: {
                // Variants 0 and 7 both pass FALSE, and only variant 8 passes TRUE.
                callback.invoke(Boolean.TRUE);
                return instance;
            }
            case 7: {
                callback.invoke(Boolean.FALSE);
                return instance;
            }
            case 6: {
                // Variants 6 and 5 pass the USER_FEEDBACK and ISSUE_REPORT constants, and variants
                // 1 to 4 pass Priority NONE, LOW, MEDIUM and HIGH in rising order.
                callback.invoke(PlayerTypeUtil.USER_FEEDBACK);
                return instance;
            }
            case 5: {
                callback.invoke(PlayerTypeUtil.ISSUE_REPORT);
                return instance;
            }
            case 4: {
                callback.invoke(Priority.HIGH);
                return instance;
            }
            case 3: {
                callback.invoke(Priority.MEDIUM);
                return instance;
            }
            case 2: {
                callback.invoke(Priority.LOW);
                return instance;
            }
            case 1: {
                callback.invoke(Priority.NONE);
                return instance;
            }
            case 0: {
                callback.invoke(Boolean.FALSE);
                return instance;
            }
        }
    }
}
