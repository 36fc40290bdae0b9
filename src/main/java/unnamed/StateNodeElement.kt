/*
 * A modifier element that carries one UnitValue into a ModifierNodeImpl.
 */
package unnamed

private class StateNodeElement(private val state: UnitValue) : NodeElement() {
    override fun create(): ElementNode {
        val modifierNodeImpl = ModifierNodeImpl()
        modifierNodeImpl.state = state
        return modifierNodeImpl
    }

    override fun update(node: ElementNode) {
        val modifierNodeImpl = node as ModifierNodeImpl
        val oldState = modifierNodeImpl.state
        val newState = state
        // The state is written and invalidateNode called only when the new state is unequal to the
        // old one. An equal state leaves the node untouched and causes no invalidation.
        if (newState != oldState) {
            modifierNodeImpl.state = newState
            modifierNodeImpl.invalidateNode()
        }
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateNodeElement) return false
        return other.state == state
    }
}
