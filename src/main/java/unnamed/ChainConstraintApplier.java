/*
 * Builds a chain over the referenced nodes in four steps. Every node is cleared first. The first
 * node is anchored at the start, each neighbouring pair is linked both ways, and the last node is
 * anchored at the end. Margins come from the inherited start/left/end/right settings when an
 * explicit anchor is set, and from per-key pre/post margins otherwise. Per-key weights are applied
 * to each node; bias and chain style go only on the first node.
 */
package unnamed;

import java.util.Iterator;

public final class ChainConstraintApplier extends KeyframeAnimatedModel {
    public ChainConstraintApplier(OwnerRef reference, OrientationType orientation) {
        super(reference, orientation);
    }

    @Override
    public final void apply() {
        Object target;
        BaseNode firstRef = null;
        BaseNode lastRef = null;

        // Clearing every node in a separate pass first means no constraint from an earlier apply
        // survives into the new chain.
        Iterator iterator = this.references.iterator();
        while (iterator.hasNext()) {
            target = iterator.next();
            this.owner.nodeFor(target).clear();
        }

        iterator = this.references.iterator();

        while (iterator.hasNext()) {
            target = iterator.next();
            BaseNode base = this.owner.nodeFor(target);
            // Anchor for the first node: the first non-null of startToStart, startToEnd,
            // leftToLeft and leftToRight wins. If none is set, the node goes start-to-start on
            // target 0 and uses its own key's pre margins.
            if (firstRef == null) {
                if (startToStart != null) {
                    base.startToStart(startToStart);
                    base.margin(startMargin).goneMargin(startGoneMargin);
                } else if (startToEnd != null) {
                    base.lastConstraint = ConstraintKind.START_TO_END;
                    base.startToEndTarget = startToEnd;
                    base.margin(startMargin).goneMargin(startGoneMargin);
                } else if (leftToLeft != null) {
                    base.startToStart(leftToLeft);
                    base.margin(leftMargin).goneMargin(leftGoneMargin);
                } else if (leftToRight != null) {
                    base.lastConstraint = ConstraintKind.START_TO_END;
                    base.startToEndTarget = leftToRight;
                    base.margin(leftMargin).goneMargin(leftGoneMargin);
                } else {
                    String textVal = base.key.toString();
                    base.startToStart((Integer) 0);
                    base.chainMargin(this.preMargin(textVal)).chainGoneMargin(this.preGoneMargin(textVal));
                }
                firstRef = base;
            }

            String key;
            // Links the previous node's end to this node's start, and this node's start back to
            // the previous node's end. For example, references [a, b] give a END_TO_START b and b
            // START_TO_END a, with a's post margins and b's pre margins.
            if (lastRef != null) {
                key = lastRef.key.toString();
                String nextKey = base.key.toString();
                lastRef.lastConstraint = ConstraintKind.END_TO_START;
                lastRef.endToStartTarget = base.key;
                lastRef.chainMargin(this.postMargin(key)).chainGoneMargin(this.postGoneMargin(key));
                base.lastConstraint = ConstraintKind.START_TO_END;
                base.startToEndTarget = lastRef.key;
                base.chainMargin(this.preMargin(nextKey)).chainGoneMargin(this.preGoneMargin(nextKey));
            }

            key = target.toString();
            float weight;
            // A missing key yields -1, which leaves the node's weight untouched. Any other stored
            // value, including 0, is written.
            if (this.rotationValues.containsKey(key)) {
                weight = (Float) this.rotationValues.get(key);
            } else {
                weight = -1.0F;
            }
            if (weight != -1.0F) {
                base.weight = weight;
            }

            lastRef = base;
        }

        // The end anchor uses the same precedence scheme: endToStart, endToEnd, rightToLeft,
        // rightToRight, else end-to-end on target 0 with post margins. With a single reference,
        // that one node receives both the start and the end anchor.
        if (lastRef != null) {
            if (this.endToStart != null) {
                lastRef.lastConstraint = ConstraintKind.END_TO_START;
                lastRef.endToStartTarget = this.endToStart;
                lastRef.margin(endMargin).goneMargin(this.endGoneMargin);
            } else if (this.endToEnd != null) {
                lastRef.endToEnd(this.endToEnd);
                lastRef.margin(endMargin).goneMargin(this.endGoneMargin);
            } else if (this.rightToLeft != null) {
                lastRef.lastConstraint = ConstraintKind.END_TO_START;
                lastRef.endToStartTarget = this.rightToLeft;
                lastRef.margin(rightMargin).goneMargin(rightGoneMargin);
            } else if (this.rightToRight != null) {
                lastRef.endToEnd(this.rightToRight);
                lastRef.margin(rightMargin).goneMargin(rightGoneMargin);
            } else {
                String key = lastRef.key.toString();
                lastRef.endToEnd((Integer) 0);
                lastRef.chainMargin(this.postMargin(key)).chainGoneMargin(this.postGoneMargin(key));
            }
        }

        if (firstRef != null) {
            BaseNode base = firstRef;
            float bias = this.damping;
            // 0.5 is treated as the default and is not written, so the bias is only set for other
            // values.
            if (bias != 0.5F) {
                base.bias = bias;
            }

            // Any mode other than SPREAD, SPREAD_INSIDE or PACKED leaves chainStyle as it is.
            switch (this.spreadMode) {
                case SPREAD:
                    base.chainStyle = 0;
                    break;
                case SPREAD_INSIDE:
                    base.chainStyle = 1;
                    break;
                case PACKED:
                    base.chainStyle = 2;
                    break;
                default:
                    break;
            }
        }
    }
}
