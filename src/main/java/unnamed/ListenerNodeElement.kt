/*
 * Creates a PainterNode from a new DensityDelegate and the listener, and on update swaps in the
 * listener as drawCallback before resetting the node's state.
 */
package unnamed

import unnamed.ModifierNodeElement
import unnamed.PainterNode

private class ListenerNodeElement(
    val listener: ChunkArrangement
) : ModifierNodeElement<PainterNode>() {

    override fun create(): PainterNode {
        return PainterNode(
            DensityDelegate(),
            listener
        )
    }

    override fun update(node: PainterNode) {
        node.drawCallback = listener
        node.resetState()
    }

    override fun hashCode(): Int = listener.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListenerNodeElement) return false
        // Identity decides equality, and identical listeners share a hash, so this agrees with
        // hashCode.
        return listener === other.listener
    }
}
