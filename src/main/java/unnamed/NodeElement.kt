/*
 * Modifier element that carries config and enabled into a NodeImpl, creating the node once and
 * afterwards updating the same node in place.
 */
package unnamed

internal class NodeElement(
    val config: NodeConfig,
    val enabled: Boolean
): ModifierNodeElement<NodeImpl>() {
    override fun create(): NodeImpl {
        return NodeImpl().also {
            it.config = config
            it.enabled = enabled
        }
    }

    override fun update(node: NodeImpl) {
        node.config = config
        node.enabled = enabled
    }

    /**
     * Uses the same fields as equals, config and enabled, so equal elements hash alike.
     */
    override fun hashCode(): Int {
        var result = config.hashCode()
        // a fixed false flag still takes part in the hash
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is NodeElement && config == other.config && enabled == other.enabled
    }
}
