/*
 * A singleton modifier element that creates FocusStateNode. Equality is identity, the hash is
 * fixed, and update only casts the node.
 */
package unnamed

internal object EmptyStateKey : ModifierElement() {
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun create(): ModifierNode {
        return FocusStateNode()
    }

    override fun hashCode(): Int {
        return 1019320052
    }

    override fun update(node: ModifierNode) {
        val focusEvent = node as FocusStateNode
    }
}
