/*
 * Two elements with equal strings are equal and hash alike, since equals and hashCode read only
 * value.
 */
package unnamed

/**
 * Element that creates a [StringNode] holding [value] and keeps it updated.
 */
private class StringValueNode(val value: String) : NodeElement() {
    override fun create(): ElementNode {
        val node = StringNode()
        node.text = value
        return node
    }

    /**
     * Assumes the node is a StringNode; any other node type throws ClassCastException.
     */
    override fun update(node: ElementNode) = run { (node as StringNode).text = value }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? StringValueNode ?: return false
        return value == otherModifier.value
    }

    override fun hashCode(): Int = value.hashCode()
}
