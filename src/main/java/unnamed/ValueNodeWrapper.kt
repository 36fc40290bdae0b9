/*
 * Modifier element carrying a callback: create builds a CallbackSubscriber holding it, and update
 * reassigns it on an existing node. Equality compares the callback by reference, so a new callback
 * instance counts as a change.
 */
package unnamed

internal class ValueNodeWrapper(
    val key: NodeCallback
) : NodeElement<ModifierNode>() {
    override fun create(): ModifierNode = CallbackSubscriber().apply {
        callback = this@ValueNodeWrapper.key
    }

    override fun update(node: ModifierNode): Unit = with(node as CallbackSubscriber) {
        callback = key
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ValueNodeWrapper) return false
        return key === other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
