/*
 * Identifies an InputKeyNode element by its owner: two keys are equal only when they share the
 * same owner instance. create and update both set that owner and enabled = true, so an existing
 * node can be updated in place.
 */
package unnamed

internal class ElementKey(val owner: ConversationKey) : NodeElement() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val element = other as? ElementKey
        return element != null && owner === element.owner
    }

    override fun create(): ElementNode {
        val comments_InputKeyModifierNode = InputKeyNode(0)
        comments_InputKeyModifierNode.owner = owner
        comments_InputKeyModifierNode.enabled = true
        return comments_InputKeyModifierNode
    }

    override fun hashCode(): Int {
        val i = owner.hashCode() * 31
        // Hashing combines the owner's hash with the constant true flag, consistent with equals.
        return java.lang.Boolean.hashCode(true) + i
    }

    override fun update(node: ElementNode) {
        val comments_InputKeyModifierNode = node as InputKeyNode

        comments_InputKeyModifierNode.owner = owner
        comments_InputKeyModifierNode.enabled = true
    }
}
