/*
 * Modifier element that builds an IndicationModifierNode from factory and key, and on update
 * replaces the node's handler with a freshly created one. Equality and hashing use the same two
 * fields.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class NodeBackedElement(
    val key: RequestRouter,
    val factory: IndicationNode
) : ModifierNodeElement<IndicationModifierNode>() {

    override fun create(): IndicationModifierNode {
        return factory.createIndication(key).let {
            IndicationModifierNode().apply {
                handler = it
                attach(it)
            }
        }
    }

    override fun update(node: IndicationModifierNode) {
        node.apply {
            factory.createIndication(key).let {
                // The old handler is detached before the new one is attached, so the node never
                // holds two at once.
                detach(handler)
                handler = it
                attach(it)
            }
        }
    }

    /**
     * Hashes exactly the fields that equals compares.
     */
    override fun hashCode() = factory.hashCode() + key.hashCode() * 31

    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is NodeBackedElement -> false
            key != other.key -> false
            factory != other.factory -> false
            else -> true
        }
}
