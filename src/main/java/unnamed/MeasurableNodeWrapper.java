/*
 * Measures and places a layout node during its lookahead pass. The intrinsic size queries all read
 * the node's cached intrinsics policy and pass it the innermost coordinator plus the node's child
 * measurables. measure clears the children's measured-by-parent marks and then runs the node's own
 * measure policy. placeChildren hands off to the lookahead pass. calculateAlignmentLine records
 * where the alignment line is used, lays out the children and then reads the line's position.
 */
package unnamed;

public final class MeasurableNodeWrapper extends NodeWrapperBase {
    @Override
    public final int minIntrinsicWidth(int dimension) {
        MultiRoleHolder intrinsics = this.coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = intrinsics.getCachedValue();
        LayoutNode node = (LayoutNode) intrinsics.node;
        // The same pattern is used by the other three intrinsic methods; only the policy method
        // called differs.
        return policy.minIntrinsicWidth((Transform) node.nodes.innermost, node.getChildMeasurables(), dimension);
    }

    @Override
    public final int minIntrinsicHeight(int dimension) {
        MultiRoleHolder intrinsics = this.coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = intrinsics.getCachedValue();
        LayoutNode node = (LayoutNode) intrinsics.node;
        return policy.minIntrinsicHeight((Transform) node.nodes.innermost, node.getChildMeasurables(), dimension);
    }

    @Override
    public final int maxIntrinsicWidth(int dimension) {
        MultiRoleHolder intrinsics = this.coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = intrinsics.getCachedValue();
        LayoutNode node = (LayoutNode) intrinsics.node;
        return policy.maxIntrinsicWidth((Transform) node.nodes.innermost, node.getChildMeasurables(), dimension);
    }

    @Override
    public final Placeable measure(long constraints) {
        // Constraints are checked before any child state is touched.
        checkConstraints(constraints);
        Transform coordinator = this.coordinator;
        PrimitiveArrayList children = coordinator.layoutNode.getChildren();
        Object[] content = children.content;
        int size = children.size;
        // Every child is marked NotUsed first, so only children that the policy measures again end
        // up marked for this pass.
        for (int index = 0; index < size; index++) {
            ((LayoutNode) content[index]).layoutDelegate.lookaheadPass.measuredByParent = MeasureBlockKind.NotUsed;
        }
        LayoutNode layoutNode = coordinator.layoutNode;
        // The policy's result is stored on this wrapper, and the wrapper itself is returned as the
        // Placeable.
        NodeWrapperBase.setMeasureResult(this, layoutNode.measurePolicy.measure(this, layoutNode.getChildMeasurables(), constraints));
        return this;
    }

    @Override
    public final void placeChildren() {
        this.coordinator.layoutNode.layoutDelegate.lookaheadPass.onPlaced();
    }

    @Override
    public final int maxIntrinsicHeight(int dimension) {
        MultiRoleHolder intrinsics = this.coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = intrinsics.getCachedValue();
        LayoutNode node = (LayoutNode) intrinsics.node;
        return policy.maxIntrinsicHeight((Transform) node.nodes.innermost, node.getChildMeasurables(), dimension);
    }

    @Override
    public final int calculateAlignmentLine(AlignmentKey line) {
        LayoutPhase layoutPhase = this.coordinator.layoutNode.layoutDelegate.lookaheadPass;
        layoutPhase.getClass();
        LayoutMeasureState layoutMeasureState = layoutPhase.alignmentState;
        // Usage is only recorded while not placing. During lookahead measuring it marks
        // usedInMeasure, and if the alignment data is dirty it also flags a pending layout. In any
        // other stage it marks usedInLayout.
        if (!layoutPhase.placing) {
            LayoutPassState passState = layoutPhase.passState;
            if (passState.stage == LayoutStage.LookaheadMeasuring) {
                layoutMeasureState.usedInMeasure = true;
                if (layoutMeasureState.dirty) {
                    passState.layoutPending = true;
                    passState.alignmentLayoutPending = true;
                }
            } else {
                layoutMeasureState.usedInLayout = true;
            }
        }
        AlignmentLookahead lookahead = layoutPhase.innerCoordinator().lookahead;
        // Saves the inner coordinator's placingForAlignment flag and forces it true while the
        // children are laid out, then restores it. If there was no earlier value, it is restored
        // as false.
        Boolean previousPlacing = lookahead != null ? lookahead.placingForAlignment : null;
        AlignmentLookahead lookaheadBefore = layoutPhase.innerCoordinator().lookahead;
        if (lookaheadBefore != null) {
            lookaheadBefore.placingForAlignment = true;
        }
        layoutPhase.layoutChildren();
        AlignmentLookahead lookaheadAfter = layoutPhase.innerCoordinator().lookahead;
        if (lookaheadAfter != null) {
            lookaheadAfter.placingForAlignment = previousPlacing != null ? previousPlacing.booleanValue() : false;
        }
        Integer num = (Integer) layoutMeasureState.lines.get(line);
        // If no child reported this line, Integer.MIN_VALUE is returned as the "not found" value,
        // and it is also cached.
        int position = num != null ? num.intValue() : Integer.MIN_VALUE;
        alignmentCache.store(position, line);
        return position;
    }

    public MeasurableNodeWrapper(Transform coordinator) {
        super(coordinator);
    }
}
