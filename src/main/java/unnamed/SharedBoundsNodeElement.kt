/*
 * Compose modifier element that creates a SharedBoundsNode for a SpanEntry. On update it moves an
 * existing node to a new entry by handing over the flag. Equality is by identity of the entry, so
 * update runs only when a different entry object arrives.
 */
package unnamed

class SharedBoundsNodeElement(
    val sharedElementState: SpanEntry
) : ModifierNodeElement<SharedBoundsNode>() {

    override fun create(): SharedBoundsNode {
        return SharedBoundsNode(sharedElementState)
    }

    override fun update(node: SharedBoundsNode) {
        val prevIndex = node.sharedElementState
        // The same entry needs no handover; otherwise the old entry's flag goes false before the
        // new one takes node.n, and e1 runs only when n is true.
        if (sharedElementState !== prevIndex) {
            prevIndex.flag.value = false
            node.sharedElementState = sharedElementState
            sharedElementState.flag.value = node.n
            if (node.n) {
                node.e1()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedBoundsNodeElement) return false
        // Identity rather than structural equality, matching the check in update.
        return sharedElementState === other.sharedElementState
    }

    override fun hashCode(): Int {
        return sharedElementState.hashCode()
    }

    override fun toString(): String {
        return "SharedBoundsNodeElement(sharedElementState=$sharedElementState)"
    }
}
