/*
 * Function object that re-runs one of two render calls with arguments captured at construction;
 * the constructor used fixes stateIndex, and invoke picks the call from it. The argument slots are
 * shared, so each branch casts them back to the types its constructor accepted, and the composer
 * and flags arrive at call time.
 */
package unnamed;

public final class SuspendLambdaWrapper extends AbstractFunctionBase implements TwoArgFunction {
    /**
     * 0 from the first constructor, 1 from the second; invoke treats any nonzero value as the
     * second.
     */
    public final int stateIndex;
    // Holds different types based on stateIndex
    public final Object arg0;
    public final Modifier2 arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final ComposableLambda3 arg6;
    public final int changedFlags;
    public final int defaultFlags;

    public SuspendLambdaWrapper(Object arg0, Modifier2 arg1, UnaryFunction arg2, TimeResolver arg3, String arg4, UnaryFunction arg5,
                                ComposableLambda3 arg6, int changedFlags, int defaultFlags) {
        super(2);
        this.stateIndex = 0;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public SuspendLambdaWrapper(ComposeModifier2 arg0, Modifier2 arg1, ComposeShape arg2, ComposeStyle arg5,
                                ComposeModifier2 arg3, ComposeModifier2 arg4,
                                ComposableLambda3 arg6, int changedFlags, int defaultFlags) {
        super(2);
        this.stateIndex = 1;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        // The second constructor takes its style fourth but stores it in arg5, so the slots do not
        // follow parameter order.
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int stateIndex = this.stateIndex;
        final UnitValue unitValue = UnitValue.INSTANCE;
        switch (stateIndex) {
            case 0:
                {
                    final Composer composer = (Composer) composerObj;
                    ((Number) flagsObj).intValue();
                    DrawableLoader.render(arg0, arg1, (UnaryFunction) arg2, (TimeResolver) arg3, (String) arg4, (UnaryFunction) arg5,
                            arg6, composer, ComposeUtils.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return unitValue;
                }
            default:
                {
                    final Composer composer = (Composer) composerObj;
                    ((Number) flagsObj).intValue();
                    // arg5 is passed fourth here, matching the second constructor's parameter
                    // order.
                    ErrorDataHolder.render((ComposeModifier2) arg0, arg1, (ComposeShape) arg2, (ComposeStyle) arg5,
                            (ComposeModifier2) arg3, (ComposeModifier2) arg4, arg6, composer,
                            ComposeUtils.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return unitValue;
                }
        }
    }
}
