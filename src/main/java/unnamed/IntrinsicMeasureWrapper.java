/*
 * Layout node that forwards every intrinsic-size query and each measurement to the owner's
 * measurePolicy, passing itself and the coordinator wrapped by the owner's transform. measure also
 * applies the constraints to this node and stores them on the owner as PackedConstraints. It then
 * feeds the policy's result back through LayoutCoordinator.applyMeasureResult and returns this
 * node. Alignment lines come from FormUtils and are checked before being returned.
 */
package unnamed;

public final class IntrinsicMeasureWrapper extends LayoutCoordinator {
    public final ViewportConfig owner;

    public IntrinsicMeasureWrapper(ViewportConfig viewportConfig) {
        super(viewportConfig);
        this.owner = viewportConfig;
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        ViewportConfig viewportConfig = this.owner;
        MeasurePolicy2 measurePolicy2 = viewportConfig.measurePolicy;
        Transform transform = viewportConfig.transform;
        // The getClass() calls throw NullPointerException when transform or the wrapped
        // coordinator is null, before the policy is reached.
        transform.getClass();
        LayoutCoordinator wrapped = transform.getWrapped();
        wrapped.getClass();
        return measurePolicy2.minIntrinsicWidth(this, wrapped, height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        ViewportConfig viewportConfig = this.owner;
        MeasurePolicy2 measurePolicy2 = viewportConfig.measurePolicy;
        Transform transform = viewportConfig.transform;
        transform.getClass();
        LayoutCoordinator wrapped = transform.getWrapped();
        wrapped.getClass();
        return measurePolicy2.maxIntrinsicWidth(this, wrapped, height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        ViewportConfig viewportConfig = this.owner;
        MeasurePolicy2 measurePolicy2 = viewportConfig.measurePolicy;
        Transform transform = viewportConfig.transform;
        transform.getClass();
        LayoutCoordinator wrapped = transform.getWrapped();
        wrapped.getClass();
        return measurePolicy2.minIntrinsicHeight(this, wrapped, width);
    }

    @Override
    public final MeasuredNode measure(long constraints) {
        // Order matters: this node takes the constraints first, then the owner records them, and
        // only then does the policy measure.
        applyConstraints(constraints);
        PackedConstraints packedConstraints = new PackedConstraints(constraints);
        ViewportConfig viewportConfig = this.owner;
        viewportConfig.constraints = packedConstraints;
        MeasurePolicy2 measurePolicy2 = viewportConfig.measurePolicy;
        Transform transform = viewportConfig.transform;
        transform.getClass();
        LayoutCoordinator wrapped = transform.getWrapped();
        wrapped.getClass();
        // The policy's result is applied to this node, and the same node is returned as the
        // MeasuredNode.
        LayoutCoordinator.applyMeasureResult(this, measurePolicy2.measure(this, wrapped, constraints));
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        ViewportConfig viewportConfig = this.owner;
        MeasurePolicy2 measurePolicy2 = viewportConfig.measurePolicy;
        Transform transform = viewportConfig.transform;
        transform.getClass();
        LayoutCoordinator wrapped = transform.getWrapped();
        wrapped.getClass();
        return measurePolicy2.maxIntrinsicHeight(this, wrapped, width);
    }

    @Override
    public final int getAlignmentLine(AlignmentLineRef line) {
        // The FormUtils value goes through checkAlignmentLine with the requested line before it is
        // returned.
        int alignmentLine = FormUtils.getAlignmentLine(this, line);
        AddUsecaseComposables.checkAlignmentLine(alignmentLine, line);
        return alignmentLine;
    }
}
