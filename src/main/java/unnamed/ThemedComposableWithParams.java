/*
 * Captures the arguments of a themed surface call and replays them through
 * ThemedSurfaceRenderer.renderSurface when invoked with a Composer. This redraws the surface with
 * the same modifier, colors, sizes and flags.
 */
package unnamed;

public final class ThemedComposableWithParams implements TwoArgFunction {
    public final Modifier2 modifier;
    public final long background;    public final float elevation;    public final long contentColor;    public final int variant;
    public final float strokeWidth;
    public final int changedFlags;    public final int defaultFlags;
public ThemedComposableWithParams(Modifier2 modifier, long card, float title, long body, int variant,
                               float button, int changedFlags, int defaultFlags) {this.modifier = modifier;
    this.background = card;
    this.elevation = title;
    this.contentColor = body;
    this.variant = variant;
    this.strokeWidth = button;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;}

@Override
public final Object invoke( Object p0,  Object p1) {
        Composer it = (Composer) p0;
        ((Integer) p1).intValue();
        int flags = changedFlags;
        // Bit 0 is set on the stored flags before updateChangedFlags, so 0 becomes 1; defaultFlags
        // is passed through unchanged.
        int $dirty = flags | 1;
        int $changed = ComposeFlags.updateChangedFlags($dirty);
        ThemedSurfaceRenderer.renderSurface(modifier, background, elevation, contentColor, variant, strokeWidth, it, $changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
