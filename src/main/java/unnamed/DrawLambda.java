/*
 * Captures every argument of one draw call and replays it: invoke casts its first argument to a
 * composer and forwards the stored config, width, offset, shape, colour, enabled state, four
 * painters and both flag words to AdapterFactory.draw. Because the inputs are final fields, each
 * invocation draws with identical values apart from the composer it is given.
 */
package unnamed;

public final class DrawLambda extends AbstractFunctionBase implements TwoArgFunction {

    public final DrawConfig config;
    public final float width;
    public final long offset;
    public final NonNullHolder shape;
    public final long color;
    public final boolean enabled;
    public final UnaryFunction startPainter;
    public final UnaryFunction endPainter;
    public final UnaryFunction topPainter;
    public final UnaryFunction bottomPainter;
    public final int changedFlags;
    public final int repeatFlags;

    public DrawLambda(
			final DrawConfig config, final float width, final long offset, final NonNullHolder shape, final long color, final boolean enabled,
			final UnaryFunction startPainter, final UnaryFunction endPainter, final UnaryFunction topPainter, final UnaryFunction bottomPainter, final int changedFlags, final int repeatFlags) {
        // The 2 matches the two parameters that invoke takes.
        super(2);
        this.config = config;
        this.width = width;
        this.offset = offset;
        this.shape = shape;
        this.color = color;
        this.enabled = enabled;
        this.startPainter = startPainter;
        this.endPainter = endPainter;
        this.topPainter = topPainter;
        this.bottomPainter = bottomPainter;
        this.changedFlags = changedFlags;
        this.repeatFlags = repeatFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UiComposer composer = (UiComposer)o;
        ((Number)o2).intValue();
        // Only changedFlags gets bit 0 forced on; repeatFlags is forwarded unchanged.
        final int flags = this.changedFlags | 0x1;
        final int repeatFlags = this.repeatFlags;
        final long offset = this.offset;
        final long color = this.color;
        AdapterFactory.draw(this.config, this.width, offset, this.shape, color, this.enabled, this.startPainter, this.endPainter, this.topPainter, this.bottomPainter, composer, flags, repeatFlags);
        return UnitValue.INSTANCE;
    }
}
