/*
 * Captures every argument of a coloredSpinner call and replays it when invoked with a Composer,
 * returning UnitValue.INSTANCE.
 */
package unnamed;

public final class LambdaComposable2 implements TwoArgFunction {
    public final Function0 content;
    public final float strokeWidth;
    public final long color;
    public final Modifier2 modifier;
    public final long offset;
    public final boolean visible;
    public final ComposableLambda3 label;
    public final int changed;
    public final int defaults;

    public LambdaComposable2(Function0 function0, float f, long j, Modifier2 modifier2, long j2, boolean z, ComposableLambda3 composableLambda3, int i, int i2) {
        this.content = function0;
        this.strokeWidth = f;
        this.color = j;
        this.modifier = modifier2;
        this.offset = j2;
        this.visible = z;
        this.label = composableLambda3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before updateChangedFlags; for example, a stored changed of 6
        // becomes 7. defaults is passed through unchanged, and the Integer argument is only cast,
        // so a null one throws.
        int v0 = ChangedFlagsHelper.updateChangedFlags(this.changed | 1);
        ProgressIndicatorComposables.coloredSpinner(this.content, this.strokeWidth, this.color, this.modifier, this.offset, this.visible, this.label, composer, v0, this.defaults);
        return UnitValue.INSTANCE;
    }
}
