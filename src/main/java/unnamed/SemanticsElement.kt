/*
 * Wraps a semantics lambda as a modifier element whose configuration clears descendant semantics
 * without merging them, then applies the lambda. Created and updated nodes keep the same lambda as
 * their callback.
 */
package unnamed

class SemanticsElement(
    private val block: SemanticsPropertyReceiver.() -> Unit,
) : ModifierNodeElement<CallbackModifierNode>(), SemanticsModifier {
    override val semanticsConfiguration: SemanticsConfiguration
        get() =
            SemanticsConfiguration()
                .also {
                    it.isMergingSemanticsOfDescendants = false
                    it.isClearingSemantics = true
                    it.block()
                }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsElement) return false
        // Lambdas match only by identity, so a fresh lambda instance yields an unequal element and
        // an update.
        return block === other.block
    }

    override fun create(): CallbackModifierNode = CallbackModifierNode(false, true, block)

    override fun hashCode(): Int = block.hashCode()

    override fun update(node: CallbackModifierNode) {
        node.callback = block
    }
}
