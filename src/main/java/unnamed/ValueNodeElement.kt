/*
 * A Compose modifier element that carries an alignment key and an enabled flag into a ValueNode.
 * create builds a node with both values, and update copies them onto a node that is reused. equals
 * and hashCode compare both fields, so an element with the same values counts as unchanged.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class ValueNodeElement(key: VerticalAlignment, enabled: Boolean) : ModifierNodeElement<ValueNode>() {
    val delegateKey: VerticalAlignment
    val enabled: Boolean
    init {
        delegateKey = key
        this.enabled = enabled
    }

    override fun create(): ValueNode {
        val node = ValueNode()
        node.key = delegateKey
        node.enabled = enabled
        return node
    }

    override fun update(node: ValueNode) {
        node.key = delegateKey
        node.enabled = enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? ValueNodeElement ?: return false
        if (delegateKey != element.delegateKey) return false
        return enabled == element.enabled
    }

    override fun hashCode(): Int {
        return delegateKey.hashCode() * 31 + enabled.hashCode()
    }
}
