/*
 * Shape that builds its outline from two other shapes. Each shape's outline is converted into a
 * path, the end path is transformed by the matrix that selector currently holds, and path
 * operation 2 combines the two into one path outline. The three PathBuffers are reused and reset
 * on every call, and the returned outline wraps resultPath itself. A returned outline therefore
 * stays valid only until the next createOutline call on the same instance.
 */
package unnamed;

public final class CombinedShape implements Shape2 {
    public final StateHolder selector;
    public final Shape2 start;
    public final Shape2 end;
    public final PathBuffer startPath;
    public final PathBuffer resultPath;
    public final PathBuffer endPath;

    public CombinedShape(StateHolder state, Shape2 start, Shape2 end) {
        this.selector = state;
        this.start = start;
        this.end = end;
        this.startPath = PathFactory.create();
        this.resultPath = PathFactory.create();
        this.endPath = PathFactory.create();
    }

    @Override
    public final MediaUtils3 createOutline(long size, TextDirection layoutDirection, DensityScope density) {
        PathBuffer startPath = this.startPath;
        // All three buffers are cleared first, because otherwise geometry from the previous call
        // would add to this one.
        startPath.reset();
        PathBuffer resultPath = this.resultPath;
        resultPath.reset();
        PathBuffer endPath = this.endPath;
        endPath.reset();

        MediaUtils3 outline0 = this.start.createOutline(size, layoutDirection, density);
        MediaUtils3 outline1 = this.end.createOutline(size, layoutDirection, density);

        // Three outline kinds are accepted: a ScrollViewHolder adds its path, a CornerHolder adds
        // a rounded rectangle, and an ItemHolder adds a plain rectangle. Any other kind goes to
        // ErrorLogger.throwUnsupported.
        if (outline0 instanceof ScrollViewHolder) {
            PathBuffer.addPath(startPath, ((ScrollViewHolder) outline0).source);
        } else if (outline0 instanceof CornerHolder) {
            PathBuffer.addRoundRect(startPath, ((CornerHolder) outline0).source);
        } else {
            if (!(outline0 instanceof ItemHolder)) {
                ErrorLogger.throwUnsupported();
                return null;
            }

            PathBuffer.addRect(startPath, ((ItemHolder) outline0).item);
        }

        if (outline1 instanceof ScrollViewHolder) {
            PathBuffer.addPath(endPath, ((ScrollViewHolder) outline1).source);
        } else if (outline1 instanceof CornerHolder) {
            PathBuffer.addRoundRect(endPath, ((CornerHolder) outline1).source);
        } else {
            if (!(outline1 instanceof ItemHolder)) {
                ErrorLogger.throwUnsupported();
                return null;
            }

            PathBuffer.addRect(endPath, ((ItemHolder) outline1).item);
        }

        // Only the end path is moved by the matrix; the start path keeps the start shape's own
        // coordinates. The state value must be a MatrixValue or the cast throws.
        endPath.transform(((MatrixValue) this.selector.getValue()).values);
        // resultPath receives the combination of startPath and endPath under operation 2; the
        // order of the two arguments matters for non-symmetric operations.
        resultPath.op(startPath, endPath, 2);

        return new ScrollViewHolder(resultPath);
    }
}
