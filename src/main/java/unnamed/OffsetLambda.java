/*
 * A one-argument function whose kind, fixed by the constructor used, picks the branch in invoke.
 * Kind 0 creates a node through the DensityDelegate argument using the stored a27 source. Kind 1
 * passes the two halves of a packed offset to anchor calls on an AnchorScope.
 */
package unnamed;

public final class OffsetLambda implements UnaryFunction {
    /**
     * The first constructor sets 0 and the second sets 1; invoke treats any value other than 0 as
     * kind 1.
     */
    public final int kind;
    public final long offset;
    public final Object target;
    public final boolean vertical;

    public OffsetLambda(long offset, a27 color, boolean vertical) {
        this.kind = 0;
        this.offset = offset;
        this.target = color;
        this.vertical = vertical;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        long offset = this.offset;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    a27 colorProvider = (a27) target;
                    DensityDelegate density = (DensityDelegate) arg;
                    // the width sits in the high 32 bits of the packed size
                    float halfWidth = Float.intBitsToFloat((int) (density.source.getSize() >> 32)) / 2.0f;
                    // A width of 100f gives a halfWidth of 50f, which is passed to computeCenter.
                    BitmapHolder border = CursorUtil.computeCenter(density, halfWidth);
                    ym1 colorFilter = new ym1(offset, 5);
                    return density.createNode(new LambdaSwitchCallback(colorProvider, this.vertical, border, colorFilter, 0));
                }
            default:
                {
                    AnchorReference source = (AnchorReference) target;
                    HorizontalAnchor handle = source.top;
                    AnchorScope body = (AnchorScope) arg;
                    CallbackWrapper callback = body.top;
                    if (this.vertical) {
                        // The high 32 bits feed drawAt and the low 32 bits feed drawWrapped, so an
                        // offset of (5L << 32) | 7 gives 5 and 7. vertical pairs body.start with
                        // source.end; otherwise body.end is paired with source.start.
                        FontFamilySpec.drawAt(body.start, source.end, (int) (offset >> 32), 4);
                        CallbackWrapper.drawWrapped(callback, handle, (int) (offset & 4294967295L), 4);
                    } else {
                        FontFamilySpec.drawAt(body.end, source.start, (int) (offset >> 32), 4);
                        CallbackWrapper.drawWrapped(callback, handle, (int) (offset & 4294967295L), 4);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }

    public OffsetLambda(boolean vertical, AnchorReference source, long offset) {
        this.kind = 1;
        this.vertical = vertical;
        this.target = source;
        this.offset = offset;
    }
}
