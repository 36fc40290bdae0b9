package unnamed

/**
 * Node element whose node holds the given function. update replaces the function on an existing
 * node instead of creating a new one.
 */
private data class ValueNodeElement2(
    private val value: UnaryFunction
) : NodeElement<ValueNode>() {
    override fun create() = ValueNode().also { it.value = value }

    override fun update(node: ValueNode) {
        node.value = value
    }

    // Elements are equal only when they hold the very same function instance
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueNodeElement2) return false
        return value === other.value
    }

    /**
     * Consistent with the identity check above, since equal elements hold one instance and so give
     * one hash.
     */
    override fun hashCode(): Int = value.hashCode()
}
