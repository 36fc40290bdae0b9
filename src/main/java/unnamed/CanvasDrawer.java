package unnamed;

public final class CanvasDrawer implements Function1 {
    public final long color;
    public final float inset;
    public final float size;
    public final int kind;

    public CanvasDrawer(long color, float inset, float size) {
        this.kind = 0;
        this.inset = inset;
        this.size = size;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0 -> {
                DrawScope2 scope = (DrawScope2)obj;
                scope.getClass();
                float onePx = scope.toPx(1.0f);
                for (int i = 0; i < 25; i++) {
                    // inset is converted to pixels, size is added as given, and half a pixel-line
                    // width centers the stroke. Example: inset 16 px after conversion, size 10,
                    // onePx 2, i 3 gives 16 + 30 + 1 = 47.
                    float y = (scope.toPx(inset) + (i * size)) + (onePx / 2.0f);
                    // Packs two floats into one long, x in the high 32 bits and y in the low 32
                    // bits, so each line starts at x 0.
                    long offset = (long) Float.floatToRawIntBits(0.0f) << 32 | (long)Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
                    // The end x is the width taken from the high 32 bits of the packed size, so
                    // every line spans the full width.
                    long end = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int)(scope.getSizeCode() >> 32))) << 32 | (long)Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
                    float width = scope.toPx(1.0f);
                    DrawScope2.drawStrokeDefaults(scope, color, offset, end, width, 496);
                }
                return unit;
            }
            case 1 -> {
                DrawScope2 scope = (DrawScope2)obj;
                scope.getClass();
                // The base radius is half the smaller side of the drawing area.
                float radius = PackedSize2.minDimension(scope.getSizeCode()) / 2.0f;
                DrawScope2.drawRectDefaults(scope, ColorValue.outerColor, radius, 0L, null, 124);
                DrawScope2.drawRectDefaults(scope, ColorValue.innerColor, radius - scope.toPx(inset), 0L, null, 124);
                // The innermost radius subtracts both inset and size, so the three shapes step
                // inward one after another.
                DrawScope2.drawRectDefaults(scope, color, radius - (scope.toPx(inset) + scope.toPx(size)), 0L, null, 124);
                return unit;
            }
            default -> {
                DrawScope2 scope = (DrawScope2)obj;
                scope.getClass();
                float extent = scope.toPx(inset);
                AndroidPath path = PathFactory.create();
                // Points are fractions of extent, so the path scales with inset.
                path.moveTo(extent * 0.28f, extent * 0.52f);
                path.lineTo(extent * 0.43f, extent * 0.68f);
                path.lineTo(extent * 0.72f, extent * 0.34f);
                DrawScope2.drawImageDefaults(scope, path, color, 0.0f, new StrokeStyle(scope.toPx(size), 0.0f, 1, 1, null, 18), 52);
                return unit;
            }
        }
    }

    public CanvasDrawer(long color, int kind, float inset, float size) {
        this.kind = kind;
        this.inset = inset;
        this.color = color;
        this.size = size;
    }
}
