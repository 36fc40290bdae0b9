/*
 * Layout guideline node with a single anchor line inside its parent. The line's position comes
 * from guideBegin (offset from the parent start), guideEnd (offset back from the parent end) or
 * percent, checked in that order, with -1 meaning unset. addToSolver turns the chosen one into
 * constraint-solver equations, and applyConstraints reads the solved anchor back into x or y and
 * stretches the line across the parent. Orientation 1 uses the left anchor and the horizontal
 * axis; orientation 0 uses the top anchor and the vertical axis.
 */
package unnamed;

import java.util.HashMap;

public final class GuidelineWidget2 extends NodeBase {
    public float percent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd;
    /**
     * Set by setAnchorMargin and reported by isDirty and isRootResolved. While it is set and the
     * anchor has a value, addToSolver pins the guide to that value instead of using begin, end or
     * percent, then clears the flag.
     */
    public boolean needsUpdate;
    public Anchor2 guideAnchor;
    public int orientation;

    public GuidelineWidget2() {
        this.guideEnd = -1;
        this.guideAnchor = topAnchor;
        this.orientation = 0;
        // Only guideAnchor is kept in anchors, and every listAnchors slot points at it, so any
        // anchor lookup by slot reaches the one line.
        anchors.clear();
        anchors.add(guideAnchor);
        int length = listAnchors.length;
        for (int i = 0; i < length; i++) {
            listAnchors[i] = guideAnchor;
        }
    }

    @Override
    public final boolean isRootResolved() {
        return isDirty();
    }

    @Override
    public final void addToSolver(ConstraintSolver packManager, boolean canOptimize) {
        // With no parent, no constraints are added and the guide stays unconstrained.
        WidgetContainer parent = (WidgetContainer) parentNode;
        if (parent != null) {
            Anchor2 parentLeft = parent.getAnchor(AnchorType.LEFT);
            Anchor2 parentRight = parent.getAnchor(AnchorType.RIGHT);
            NodeBase parentWidget = parentNode;
            // Records whether the parent wraps content along the guide's axis (dimension 0 for
            // orientation 1, dimension 1 for orientation 0). Only then are the extra strength-5
            // inequalities added to keep the guide within the parent.
            boolean parentWrapLeft = parentWidget != null && parentWidget.dimensionBehaviours[0] == DimensionBehaviour.WRAP_CONTENT;
            if (orientation == 0) {
                parentLeft = parent.getAnchor(AnchorType.TOP);
                parentRight = parent.getAnchor(AnchorType.BOTTOM);
                NodeBase verticalParent = parentNode;
                parentWrapLeft = verticalParent != null && verticalParent.dimensionBehaviours[1] == DimensionBehaviour.WRAP_CONTENT;
            }
            // Pinned path: the guide variable equals the anchor's stored value. With a wrapping
            // parent, the parent end must be at least the guide, and for guideEnd the guide must
            // also be at least the parent start.
            if (isDirty()) {
                Anchor2 guideAnchor = this.guideAnchor;
                if (guideAnchor.hasValue) {
                    SolverVariable guideVar = packManager.createObjectVariable(guideAnchor);
                    packManager.addEqualityConstant(guideVar, this.guideAnchor.getValue());
                    if (guideBegin != -1) {
                        if (parentWrapLeft) {
                            packManager.addGreaterThan(packManager.createObjectVariable(parentRight), guideVar, 0, 5);
                        }
                    } else if (guideEnd != -1) {
                        if (parentWrapLeft) {
                            SolverVariable parentRightVar = packManager.createObjectVariable(parentRight);
                            packManager.addGreaterThan(guideVar, packManager.createObjectVariable(parentLeft), 0, 5);
                            packManager.addGreaterThan(parentRightVar, guideVar, 0, 5);
                        }
                    }
                    needsUpdate = false;
                    return;
                }
            }
            if (guideBegin != -1) {
                SolverVariable guideVar = packManager.createObjectVariable(guideAnchor);
                // Example: guideBegin 40 places the guide 40 units past the parent start, as an
                // equality of strength 8.
                packManager.addEquality(guideVar, packManager.createObjectVariable(parentLeft), guideBegin, 8);
                if (parentWrapLeft) {
                    packManager.addGreaterThan(packManager.createObjectVariable(parentRight), guideVar, 0, 5);
                }
            } else if (guideEnd != -1) {
                SolverVariable guideVar = packManager.createObjectVariable(guideAnchor);
                SolverVariable parentRightVar = packManager.createObjectVariable(parentRight);
                // Example: guideEnd 16 with the parent end at 300 places the guide at 284.
                packManager.addEquality(guideVar, parentRightVar, -guideEnd, 8);
                if (parentWrapLeft) {
                    packManager.addGreaterThan(guideVar, packManager.createObjectVariable(parentLeft), 0, 5);
                    packManager.addGreaterThan(parentRightVar, guideVar, 0, 5);
                }
            } else if (percent != -1.0f) {
                SolverVariable guideVar = packManager.createObjectVariable(guideAnchor);
                SolverVariable parentRightVar = packManager.createObjectVariable(parentRight);
                // guide = percent * parentEnd
                SolverRow row = packManager.createRow();
                row.variables.put(guideVar, -1.0f);
                row.variables.put(parentRightVar, percent);
                packManager.addConstraint(row);
            }
        }
    }

    @Override
    public final void applyConstraints(ConstraintSolver boardPack, boolean instance) {
        if (parentNode == null) {
            return;
        }
        // Orientation 1 yields a vertical line at x with zero width and the parent's height.
        // Otherwise it is a horizontal line at y with zero height and the parent's width.
        int value = ConstraintSolver.getObjectVariableValue(guideAnchor);
        if (orientation == 1) {
            x = value;
            y = 0;
            setHeight(parentNode.getHeight());
            setWidth(0);
        } else {
            x = 0;
            y = value;
            setWidth(parentNode.getWidth());
            setHeight(0);
        }
    }

    /**
     * Marking the node dirty makes the next addToSolver take the pinned path using this margin.
     */
    public final void setAnchorMargin(int margin) {
        guideAnchor.setValue(margin);
        needsUpdate = true;
    }

    @Override
    public final Anchor2 getAnchor(AnchorType type) {
        // Only the anchor types on the guide's own axis resolve to guideAnchor; every other type
        // gives null.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return guideAnchor;
                }
                return null;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return guideAnchor;
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Same value is a no-op. A change moves guideAnchor to the left or top anchor and repoints
     * anchors and listAnchors exactly as the constructor does.
     */
    public final void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            anchors.clear();
            if (this.orientation == 1) {
                guideAnchor = leftAnchor;
            } else {
                guideAnchor = topAnchor;
            }
            anchors.add(guideAnchor);
            int length = listAnchors.length;
            for (int i = 0; i < length; i++) {
                listAnchors[i] = guideAnchor;
            }
        }
    }

    @Override
    public final void copyFrom(NodeBase src, HashMap hashMap) {
        // Orientation goes through setOrientation so the anchor lists are repointed, not just the
        // field copied.
        super.copyFrom(src, hashMap);
        GuidelineWidget2 guideline = (GuidelineWidget2) src;
        percent = guideline.percent;
        guideBegin = guideline.guideBegin;
        guideEnd = guideline.guideEnd;
        setOrientation(guideline.orientation);
    }

    @Override
    public final boolean isDirty() {
        return needsUpdate;
    }

    @Override
    public final boolean isGuideline() {
        return true;
    }
}
