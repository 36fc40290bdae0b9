/*
 * Deferred composable call that re-invokes a line, divider or separator drawing function with the
 * captured size, colour, modifier and flags, chosen by variant.
 */
package unnamed;

public final class ComposableLayoutLambda implements TwoArgFunction {
    public final Modifier2 modifier;
    public final float size;
    public final int defaults;
    public final long color;
    public final int changed;
    public final int variant;

    public ComposableLayoutLambda(Modifier2 modifier2, float f, long j, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier2;
        this.size = f;
        this.color = j;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * This constructor always selects variant 0, and takes colour before size, the reverse of the
     * other constructor.
     */
    public ComposableLayoutLambda(Modifier2 modifier2, long j, float f, int i, int i2) {
        this.variant = 0;
        this.modifier = modifier2;
        this.color = j;
        this.size = f;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The int second argument is read and ignored. Every branch sets the lowest bit of changed
     * before passing it through updateChangedFlags, and returns the unit value.
     */
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        int i2 = this.changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CharSetter.Line(this.size, ComposeUtils.updateChangedFlags(i2 | 1), this.defaults, this.color, composer, this.modifier);
                return unitValue;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ListUtils.Divider(this.size, ComposeUtils.updateChangedFlags(i2 | 1), this.defaults, this.color, composer2, this.modifier);
                return unitValue;
            // Any variant other than 0 or 1 draws the separator.
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ListUtils.Separator(this.size, ComposeUtils.updateChangedFlags(i2 | 1), this.defaults, this.color, composer3, this.modifier);
                return unitValue;
        }
    }
}
