/*
 * Draw callback with two modes chosen by the constructor used. Mode 0 draws a full-circle track
 * and then a 90-degree arc whose start angle is read from valueSource on each draw. Mode 1 draws a
 * full-size rectangle track, then a filled rectangle whose width is the progress fraction of the
 * total. sweepStart is the first argument of the track call and sweepEnd of the second call. Sizes
 * and offsets are packed as two floats in a long, with x or width in the high 32 bits.
 */
package unnamed;

public final class ProgressArcDrawer implements UnaryFunction {
    public final int mode;
    public final long sweepStart;
    public final Object valueSource;
    public final long sweepEnd;

    public ProgressArcDrawer(long sweepStart, long sweepEnd, ItemRequest valueSource) {
        this.mode = 0;
        this.sweepStart = sweepStart;
        this.sweepEnd = sweepEnd;
        this.valueSource = valueSource;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        int i = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj2 = this.valueSource;
        switch (i) {
            case 0:
                ValueHolder3 valueHolder3 = (ValueHolder3) obj2;
                DrawScope2 drawBehind = (DrawScope2) obj;
                drawBehind.getClass();
                // The size code packs width in the high 32 bits and height in the low 32 bits
                float strokeWidth = Math.min(Float.intBitsToFloat((int) (drawBehind.getSizeCode() >> 32)),
                        Float.intBitsToFloat((int) (drawBehind.getSizeCode() & 0xffffffffL))) / 10.0f;
                StrokeStyle trackStroke = new StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30);
                StrokeStyle arcStroke = new StrokeStyle(strokeWidth, 0.0f, 1, 0, null, 26);
                float width = Float.intBitsToFloat((int) (drawBehind.getSizeCode() >> 32));
                // Shrinking by two strokes and offsetting by one stroke on both axes keeps a
                // one-stroke margin on each side: 200x100 with stroke 10 gives a 180x80 box at
                // (10,10).
                float inset = 2.0f * strokeWidth;
                float arcHeight = Float.intBitsToFloat((int) (drawBehind.getSizeCode() & 0xffffffffL)) - inset;
                long arcSize = (long) Float.floatToRawIntBits(width - inset) << 32
                        | Float.floatToRawIntBits(arcHeight) & 0xffffffffL;
                long arcOffset = (long) Float.floatToRawIntBits(strokeWidth) << 32 | 0xffffffffL & Float.floatToRawIntBits(strokeWidth);
                DrawScope2.drawArcDefaults(drawBehind, this.sweepStart, 0.0f, 360.0f, false, arcOffset, arcSize, 0.0f, trackStroke, 832);
                // Read on every draw, so a new value in the holder moves the arc on the next
                // frame.
                float startAngle = ((Number) valueHolder3.getValue()).floatValue();
                DrawScope2.drawArcDefaults(drawBehind, this.sweepEnd, startAngle, 90.0f, false, arcOffset, arcSize, 0.0f, arcStroke, 832);
                return unitValue;
            default:
                ModifierChain valueHolder = (ModifierChain) obj2;
                DrawScope2 $this$Canvas = (DrawScope2) obj;
                $this$Canvas.getClass();
                // Half the height is packed into both halves of one long and passed to both
                // rectangle calls.
                float height = Float.intBitsToFloat((int) ($this$Canvas.getSizeCode() & 0xffffffffL)) / 2.0f;
                long halfHeightOffset = (long) Float.floatToRawIntBits(height) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
                DrawScope2.drawRectDefaults($this$Canvas, this.sweepStart, 0L, $this$Canvas.getSizeCode(), halfHeightOffset, null, 242);
                // Width times progress: 300 wide at 0.4 gives 120.
                float progressWidth = Float.intBitsToFloat((int) ($this$Canvas.getSizeCode() >> 32)) * valueHolder.getProgress();
                // A zero or negative width skips the fill, so only the track shows.
                if (progressWidth > 0.0f) {
                    float fullHeight = Float.intBitsToFloat((int) ($this$Canvas.getSizeCode() & 0xffffffffL));
                    long progressSize = (long) Float.floatToRawIntBits(progressWidth) << 32
                            | 0xffffffffL & Float.floatToRawIntBits(fullHeight);
                    DrawScope2.drawRectDefaults($this$Canvas, this.sweepEnd, 0L, progressSize, halfHeightOffset, null, 242);
                }
                return unitValue;
        }
    }

    /**
     * Sets mode 1; its argument order differs from the mode 0 constructor, with the holder between
     * the two longs.
     */
    public ProgressArcDrawer(long sweepStart, ModifierChain valueHolder, long sweepEnd) {
        this.mode = 1;
        this.sweepStart = sweepStart;
        this.valueSource = valueHolder;
        this.sweepEnd = sweepEnd;
    }
}
