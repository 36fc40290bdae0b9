package unnamed

class ReferenceHolder(@JvmField val source: HolderSource) : ModifierNodeElement() {

    /**
     * Every call returns the same node held by source, not a new one.
     */
    override fun create(): ModifierNode { return source.node }

    // Only checks the node type; there is nothing to update.
    override fun update(node: ModifierNode) { node as KeyElement }

    override fun equals(other: Any?): Boolean {
        // Only the same holder is equal. Two holders with one source are different elements.
        return other === this
    }

    override fun hashCode(): Int {
        return source.node.hashCode()
    }
}
