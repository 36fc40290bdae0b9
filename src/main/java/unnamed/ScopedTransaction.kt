/*
 * A modifier element that creates or updates a CallbackModifierNode with the enabled flag and
 * configure block. buildConfiguration sets isActive to enabled before running configure, so the
 * block sees that value. Equality compares the configure lambda by identity, so a new lambda
 * instance makes two elements unequal.
 */
package unnamed

class ScopedTransaction(
    private val configure: (NodeConfiguration) -> Unit,
    private val enabled: Boolean
) : NodeElement(), ConfigurationProvider {
    override fun create(): ElementNode {
        return CallbackModifierNode(enabled, false, configure)
    }

    override fun hashCode(): Int {
        return configure.hashCode() + (enabled.hashCode() * 31)
    }

    override fun update(node: ElementNode) {
        val callbackModifierNode = node as CallbackModifierNode
        val t = enabled
        
        callbackModifierNode.enabledState = t
        callbackModifierNode.configureBlock = configure
    }

    override fun buildConfiguration(): NodeConfiguration {
        val configuration = NodeConfiguration()
        configuration.isActive = enabled
        configure(configuration)
        return configuration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopedTransaction) return false
        return enabled == other.enabled && configure === other.configure
    }
}
