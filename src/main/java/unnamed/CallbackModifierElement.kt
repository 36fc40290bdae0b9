/*
 * Modifier element that creates a callback node holding onEvent. On update it moves the new
 * callback into the existing node and notifies it.
 */
package unnamed

class CallbackModifierElement(
        val onEvent: (Any?) -> Unit
) : ModifierNodeElement<CallbackModifierNode>() {

    override fun create(): CallbackModifierNode {
        return CallbackModifierNode(onEvent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackModifierElement) return false
        // Callbacks are compared by reference, so two distinct lambdas with the same body make
        // unequal elements.
        return onEvent === other.onEvent
    }

    override fun hashCode(): Int {
        return onEvent.hashCode()
    }

    override fun update(node: CallbackModifierNode) {
        node.onEvent = onEvent
        NodeUtils.notifyCallbackChanged(node, onEvent)
    }
}
