/*
 * Modifier element that creates a CallbackNode holding a callback. On update it swaps in the new
 * callback and, if the node is attached, invokes it at once with the node's current value.
 */
package unnamed

internal class CallbackElement(val callback: ViewHolderAction) : ModifierNodeElement() {

    /**
     * Two elements are equal only when they hold the same callback instance, which matches
     * hashCode being the callback's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CallbackElement) {
                val otherCallback = other.callback
                if (this.callback === otherCallback) {
                    return true
                }
            }
            return false
        } else {
            return true
        }
    }

    override fun create(): ModifierNode {
        return CallbackNode(this.callback)
    }

    override fun hashCode(): Int {
        return this.callback.hashCode()
    }

    override fun update(node: ModifierNode) {
        val callbackNode = node as CallbackNode
        callbackNode.callback = this.callback
        val action = this.callback
        val attached = callbackNode.isAttached
        // A detached node only stores the new callback and does not invoke it.
        if (attached) {
            action.invoke(callbackNode.currentValue)
        }
    }
}
