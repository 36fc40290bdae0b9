package unnamed

/**
 * Modifier element that hands [animator] to its [d45] node.
 */
internal class DisplayingDisappearingItemsElement(val animator: s89) :
    zga() {
    override fun h(): tga {
        val node = d45()
        node.o = animator
        return node
    }

    // Only an attached node switches over to the new animator.
    override fun i(tga1: tga) {
        val node = tga1 as d45
        // The swap needs both a different animator and an attached node. Otherwise the node keeps
        // its current animator.
        if (node.o != animator && node.a.n) {
            // The old animator is cleared before the new one is linked, so it no longer refers to
            // this node.
            val previous = node.o
            previous.e()
            previous.b = null
            previous.c = -1
            animator.j = node
            node.o = animator
        }
    }

    /**
     * Equality and hash depend only on animator, so elements with the same animator count as
     * equal.
     */
    override fun hashCode() = animator.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayingDisappearingItemsElement) return false

        return animator == other.animator
    }

    override fun toString() = "DisplayingDisappearingItemsElement(animator=$animator)"
}
