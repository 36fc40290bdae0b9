/*
 * A two-argument composable callback whose kind depends on the constructor used: the two-argument
 * one gives kind 1, and the three-argument one gives kind 0 and ignores its middle argument. Kind
 * 0 calls ComposeSurfaceDefaults.defaultContainer with updateChangedFlags(1) and passes the stored
 * flags separately. Kind 1 calls the singleton lambda with updateChangedFlags(flags | 1), so the
 * low bit is always set.
 */
package unnamed;

public final class PreviewableLambda implements TwoArgFunction {
    public final int kind;
    public final Modifier2 modifier;
    public final int flags;

    public PreviewableLambda(Modifier2 modifier, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.flags = flags;
    }

    public PreviewableLambda(Modifier2 modifier, int unused, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        int flags = this.flags;
        Modifier2 modifier = this.modifier;
        Composer composer = (Composer) arg1;
        Integer changed = (Integer) arg2;
        switch (kind) {
            case 0:
                // The incoming changed value is only null-checked here, not used.
                changed.getClass();
                ComposeSurfaceDefaults.defaultContainer(ComposeUtils.updateChangedFlags(1), flags, composer, modifier);
                return unitValue;
            default:
                changed.intValue();
                ComposableSingletons2.lambda2$lambda1$lambda0(modifier, composer, ComposeUtils.updateChangedFlags(flags | 1));
                return unitValue;
        }
    }
}
