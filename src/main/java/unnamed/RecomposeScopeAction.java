/*
 * A two-argument function that reruns the progress indicator composable with values captured at
 * construction. It is invoked with a composer and an Integer, and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class RecomposeScopeAction implements TwoArgFunction {
    public final ValueProvider modifier;
    public final Modifier2 colorScheme;
    public final float width;
    public final float height;
    public final float elevation;
    public final boolean enabled;
    public final int flags;
    public final int flags2;

    public RecomposeScopeAction(ValueProvider modifier, Modifier2 colorScheme, float width, float height, float elevation, boolean enabled, int flags, int flags2) {
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.width = width;
        this.height = height;
        this.elevation = elevation;
        this.enabled = enabled;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        UiComposer uiComposer = (UiComposer) composer;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before merging. Example: captured flags 6 become 7, while flags2 is
        // passed through unchanged.
        int changedFlags = ComposeUtils.mergeChangedFlags(this.flags | 1);
        ProgressIndicatorComposables.indicator(this.modifier, this.colorScheme, this.width, this.height, this.elevation, this.enabled, uiComposer, changedFlags, this.flags2);
        return UnitValue.INSTANCE;
    }
}
