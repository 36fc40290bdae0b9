/*
 * Compose modifier element that creates a PanelNode and copies new settings into an existing one.
 * update stores the new state lambdas and settings on the node and reruns its transition when the
 * top or bottom state switches between present and absent, or when the node is not attached.
 * equals compares the lambdas by identity, so a new lambda instance makes two elements unequal,
 * and the node then gets updated.
 */
package unnamed

internal class PanelNodeElement(
    val startState: PanelScope.() -> Unit,
    val topState: (PanelScope.() -> Unit)?,
    val bottomState: (PanelScope.() -> Unit)?,
    val insets: IndicationNode?,
    val layoutSpec: RequestRouter?,
    val animated: Boolean
) : ModifierNodeElement<PanelNode>() {

    override fun create(): PanelNode {
        return PanelNode(startState, topState, bottomState, insets, layoutSpec, animated)
    }

    override fun update(node: PanelNode) {
        // Flagged before any field changes, so the node can tell that an update is in progress.
        node.pendingUpdate = true
        var layoutBoundsChanged = false
        // Only a null/non-null switch counts: replacing one top lambda with another does not. That
        // switch also invalidates the node's state and the node itself.
        if(node.topState == null != (topState == null)) {
            node.invalidateState()
            node.invalidateNode()
            layoutBoundsChanged = true
        }

        node.topState = topState

        if(node.bottomState == null != (bottomState == null)) {
            layoutBoundsChanged = true
        }
        node.bottomState = bottomState

        // A detached node always gets its transition rerun.
        if(!node.attached) {
            layoutBoundsChanged = true
        }

        node.updateLayout(layoutSpec, insets, animated, true, null, null, startState)
        // The transition is run with start = false first, then with start = true.
        if(layoutBoundsChanged) {
            node.runTransition(start = false)
            node.runTransition(start = true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is PanelNodeElement &&
                (layoutSpec == other.layoutSpec && insets == other.insets && animated == other.animated &&
                (startState === other.startState && topState === other.topState && bottomState === other.bottomState))
    }

    /**
     * Hashes the fields compared in equals, plus constant and empty slots, so elements that are
     * equal also get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = layoutSpec?.hashCode() ?: 0
        result = ((31 * result) + (insets?.hashCode() ?: 0))
        result = ((31 * result) + animated.hashCode())
        // fixed and absent values still take a slot in the hash
        result = ((31 * result) + true.hashCode())
        result = 31 * result
        result = 31 * result
        result = ((31 * result) + startState.hashCode())
        result = 31 * result
        result = 31 * result + (topState?.hashCode() ?: 0)
        result = 31 * result + (bottomState?.hashCode() ?: 0)
        result = ((31 * result) + true.hashCode())
        return result
    }
}
