/*
 * A Function1 that applies one of seven constraint layouts to a ConstraintScope, picked by the id
 * given at construction. Each case links the node's edges to anchors in fromState, in toState or
 * in the node's own anchors. Some cases then add a TextStyleSet carrying "spread" for the
 * horizontal and/or vertical direction. Every call returns Unit; a node that is not a
 * ConstraintScope fails on the cast.
 */
package unnamed;

public final class SpreadConstraintAction implements Function1 {
    public final int $r8$classId;
    public final AnchorSet fromState;
    public final AnchorSet toState;

    public SpreadConstraintAction(AnchorSet fromState, AnchorSet toState, int classId) {
        this.$r8$classId = classId;
        this.fromState = fromState;
        this.toState = toState;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        AnchorSet toAnchors = this.toState;
        AnchorSet fromAnchors = this.fromState;
        switch (classId) {
            // Case 0: top, start and end follow fromState and bottom follows toState.bottom, with
            // spread in both directions.
            case 0:
                ConstraintScope node1 = (ConstraintScope) obj;
                CallbackWrapper.linkVertical(node1.topAnchor, fromAnchors.top, 0.0f, 6);
                FontFamilySpec.linkHorizontal(node1.startAnchor, fromAnchors.start, 0.0f, 6);
                FontFamilySpec.linkHorizontal(node1.endAnchor, fromAnchors.end, 0.0f, 6);
                CallbackWrapper.linkVertical(node1.bottomAnchor, toAnchors.bottom, 0.0f, 6);
                node1.addHorizontal(new TextStyleSet(null, "spread"));
                node1.addVertical(new TextStyleSet(null, "spread"));
                return unit;
            // Case 1 differs from case 0 only at the bottom, which stops at toState.top instead of
            // toState.bottom.
            case 1:
                ConstraintScope node2 = (ConstraintScope) obj;
                CallbackWrapper.linkVertical(node2.topAnchor, fromAnchors.top, 0.0f, 6);
                FontFamilySpec.linkHorizontal(node2.startAnchor, fromAnchors.start, 0.0f, 6);
                FontFamilySpec.linkHorizontal(node2.endAnchor, fromAnchors.end, 0.0f, 6);
                CallbackWrapper.linkVertical(node2.bottomAnchor, toAnchors.top, 0.0f, 6);
                node2.addHorizontal(new TextStyleSet(null, "spread"));
                node2.addVertical(new TextStyleSet(null, "spread"));
                return unit;
            // Case 2: vertically between the node's own top and toState.top, with start after
            // fromState.end; no end link and no spread.
            case 2:
                ConstraintScope node3 = (ConstraintScope) obj;
                CallbackWrapper.linkVertical(node3.topAnchor, node3.anchors.top, 0.0f, 6);
                FontFamilySpec.linkHorizontal(node3.startAnchor, fromAnchors.end, 0.0f, 6);
                CallbackWrapper.linkVertical(node3.bottomAnchor, toAnchors.top, 0.0f, 6);
                return unit;
            // Case 3: start at the node's own start, vertically between fromState.bottom and
            // toState.top, with no spread.
            case 3:
                ConstraintScope node4 = (ConstraintScope) obj;
                FontFamilySpec.linkHorizontal(node4.startAnchor, node4.anchors.start, 0.0f, 6);
                CallbackWrapper.linkVertical(node4.topAnchor, fromAnchors.bottom, 0.0f, 6);
                CallbackWrapper.linkVertical(node4.bottomAnchor, toAnchors.top, 0.0f, 6);
                return unit;
            // Case 4 passes 8.0f and 4 to both horizontal links and 7.0f and 4 to the bottom link,
            // instead of 0.0f and 6; only vertical spread is added.
            case 4:
                ConstraintScope node5 = (ConstraintScope) obj;
                FontFamilySpec.linkHorizontal(node5.startAnchor, fromAnchors.end, 8.0f, 4);
                FontFamilySpec.linkHorizontal(node5.endAnchor, toAnchors.start, 8.0f, 4);
                CallbackWrapper.linkVertical(node5.topAnchor, node5.anchors.top, 0.0f, 6);
                CallbackWrapper.linkVertical(node5.bottomAnchor, node5.anchors.bottom, 7.0f, 4);
                node5.addVertical(new TextStyleSet(null, "spread"));
                return unit;
            // Case 5: horizontally between fromState.end and toState.start, vertically on the
            // node's own top and bottom, with horizontal spread.
            case 5:
                ConstraintScope node6 = (ConstraintScope) obj;
                CallbackWrapper.linkVertical(node6.topAnchor, node6.anchors.top, 0.0f, 6);
                CallbackWrapper.linkVertical(node6.bottomAnchor, node6.anchors.bottom, 0.0f, 6);
                FontFamilySpec.linkHorizontal(node6.startAnchor, fromAnchors.end, 0.0f, 6);
                FontFamilySpec.linkHorizontal(node6.endAnchor, toAnchors.start, 0.0f, 6);
                node6.addHorizontal(new TextStyleSet(null, "spread"));
                return unit;
            // Any other id makes the same four links as case 5 but adds vertical spread instead of
            // horizontal.
            default:
                ConstraintScope node7 = (ConstraintScope) obj;
                FontFamilySpec.linkHorizontal(node7.startAnchor, fromAnchors.end, 0.0f, 6);
                FontFamilySpec.linkHorizontal(node7.endAnchor, toAnchors.start, 0.0f, 6);
                CallbackWrapper.linkVertical(node7.topAnchor, node7.anchors.top, 0.0f, 6);
                CallbackWrapper.linkVertical(node7.bottomAnchor, node7.anchors.bottom, 0.0f, 6);
                node7.addVertical(new TextStyleSet(null, "spread"));
                return unit;
        }
    }
}
