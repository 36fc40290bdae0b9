/*
 * Compose modifier element that carries a LazyPrefetchScheduler to a PrefetchStateModifierNode.
 * create builds the node, and update reassigns the scheduler on recomposition. Because equality
 * and hashing depend only on prefetchState, Compose treats two elements holding equal schedulers
 * as the same.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class PrefetchStateModifierElement (val prefetchState: LazyPrefetchScheduler) : ModifierNodeElement<PrefetchStateModifierNode>() {

    override fun create(): PrefetchStateModifierNode {
        val node = PrefetchStateModifierNode()
        node.prefetchState = prefetchState
        return node
    }

    override fun update(node: PrefetchStateModifierNode) {
        node.prefetchState = prefetchState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrefetchStateModifierElement) return false

        if (prefetchState != other.prefetchState) return false

        return true
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    override fun toString(): String {
        return "TraversablePrefetchStateModifierElement(prefetchState=" + prefetchState + ")"
    }

}
