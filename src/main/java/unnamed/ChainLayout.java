/*
 * Builds a vertical chain from the referenced nodes. Every node's vertical constraints are cleared
 * first. The first node is then anchored at the top, each pair of neighbours is linked in both
 * directions, and the last node is anchored at the bottom. Bias and chain style are written only
 * to the first node, which acts as the chain head.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ChainLayout extends KeyframeAnimatedModel {

    public ChainLayout(ConstraintState constraintState, OrientationType orientationType) {
        super(constraintState, orientationType);
    }

    @Override // unnamed.KeyframeAnimatedModel
    public final void apply() {
        // Clearing runs in a separate pass before any linking, so no node keeps a stale vertical
        // constraint from an earlier layout.
        ArrayList arrayList = this.references;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.state.reference(it.next()).clearVertical();
        }
        BaseNode constraintReference = null;
        BaseNode constraintReference2 = null;
        for (Object obj2 : arrayList) {
            BaseNode node = this.state.reference(obj2);
            // Only the first node gets a top anchor. An explicit topToTop target wins over
            // topToBottom, and both use the chain-wide top margins.
            if (constraintReference == null) {
                Object obj3 = this.topToTop;
                if (obj3 != null) {
                    node.topToTop(obj3);
                    node.margin(this.topMargin).marginGone(this.topMarginGone);
                } else {
                    Object obj4 = this.topToBottom;
                    if (obj4 != null) {
                        node.lastConnection = ChainDirection.TOP_TO_BOTTOM;
                        node.topToBottomTarget = obj4;
                        node.margin(this.topMargin).marginGone(this.topMarginGone);
                    } else {
                        // With no top target, the head is pinned to target 0. Its margins are
                        // looked up by the node's key string rather than taken from the chain-wide
                        // values.
                        String string = node.key.toString();
                        node.topToTop(0);
                        node.setMargin(topMarginFor(string)).setMarginGone(topGoneMarginFor(string));
                    }
                }
                constraintReference = node;
            }
            // From the second node on, the previous node's bottom points at this node's top, and
            // this node's top points back at the previous node's bottom. Each side takes the
            // per-key margins for its own key.
            if (constraintReference2 != null) {
                String string2 = constraintReference2.key.toString();
                String string3 = node.key.toString();
                Object obj5 = node.key;
                constraintReference2.lastConnection = ChainDirection.BOTTOM_TO_TOP;
                constraintReference2.bottomToTopTarget = obj5;
                constraintReference2.setMargin(bottomMarginFor(string2)).setMarginGone(bottomGoneMarginFor(string2));
                Object obj6 = constraintReference2.key;
                node.lastConnection = ChainDirection.TOP_TO_BOTTOM;
                node.topToBottomTarget = obj6;
                node.setMargin(topMarginFor(string3)).setMarginGone(topGoneMarginFor(string3));
            }
            String string4 = obj2.toString();
            HashMap map = this.weights;
            // A missing key yields -1, which leaves the node's weight unchanged. For example,
            // weights {"b": 2.0} sets verticalWeight 2.0 on "b" only. A stored weight of exactly
            // -1 is ignored in the same way.
            float fFloatValue = map.containsKey(string4) ? (Float) map.get(string4) : -1.0f;
            if (fFloatValue != -1.0f) {
                node.verticalWeight = fFloatValue;
            }
            constraintReference2 = node;
        }
        // After the loop, constraintReference2 holds the last node. It is anchored by bottomToTop,
        // else bottomToBottom, else target 0 with per-key margins. The order mirrors the top
        // anchor.
        if (constraintReference2 != null) {
            Object obj7 = this.bottomToTop;
            if (obj7 != null) {
                constraintReference2.lastConnection = ChainDirection.BOTTOM_TO_TOP;
                constraintReference2.bottomToTopTarget = obj7;
                constraintReference2.margin(this.bottomMargin).marginGone(this.bottomMarginGone);
            } else {
                Object obj8 = this.bottomToBottom;
                if (obj8 != null) {
                    constraintReference2.bottomToBottom(obj8);
                    constraintReference2.margin(this.bottomMargin).marginGone(this.bottomMarginGone);
                } else {
                    String string5 = constraintReference2.key.toString();
                    constraintReference2.bottomToBottom(0);
                    constraintReference2.setMargin(bottomMarginFor(string5)).setMarginGone(bottomGoneMarginFor(string5));
                }
            }
        }
        // An empty reference list leaves both heads null, so nothing is anchored and no bias or
        // style is set.
        if (constraintReference != null) {
            float f = this.damping;
            // A damping of 0.5 is skipped and leaves the head's existing bias. Any other value,
            // such as 0.3, becomes verticalBias.
            if (((double) f) != 0.5d) {
                constraintReference.verticalBias = f;
            }
            // SPREAD maps to style 0, SPREAD_INSIDE to 1 and PACKED to 2. Any other spread mode
            // leaves the head's chain style as it was.
            switch (this.spreadMode) {
                case SPREAD:
                    constraintReference.verticalChainStyle = 0;
                    return;
                case SPREAD_INSIDE:
                    constraintReference.verticalChainStyle = 1;
                    return;
                case PACKED:
                    constraintReference.verticalChainStyle = 2;
                    return;
                default:
                    break;
            }
        }
    }
}
