/*
 * Modifier element that returns the node already held by its NodeSource instead of building one;
 * it is equal only to itself, and update changes nothing.
 */
package unnamed

class SourceKey(source: NodeSource) : ModifierNodeElement<ModifierNode?>() {
    val source = source

    override fun create(): ModifierNode {
        return this.source.node as ModifierNode
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun update(node: ModifierNode?) {
        (node as SourceNode)
        return
    }

    override fun hashCode(): Int {
        return this.source.node.hashCode()
    }
}
