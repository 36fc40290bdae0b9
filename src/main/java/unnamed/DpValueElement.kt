/*
 * Modifier element wrapping one DpValue: create builds a ValueModifierNode holding it, and update
 * copies it onto an existing node.
 */
package unnamed

class DpValueElement(val value: DpValue) : ModifierNodeElement() {
    override fun create(): ModifierNode = ValueModifierNode().apply {
        this.value = this@DpValueElement.value
    }

    /**
     * The node must be a ValueModifierNode; any other type throws ClassCastException.
     */
    override fun update(node: ModifierNode) {
        (node as ValueModifierNode).value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is DpValueElement) {
            return false
        }

        if (value != other.value) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return value.value.hashCode()
    }
}
