/*
 * Compose modifier element wrapping a SyncHandle: elements are equal only when they hold the same
 * instance, create builds a DerivationRecord from it, and update hands it to an existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class WrapperElement(val wrapper: SyncHandle) : ModifierNodeElement<DerivationRecord>() {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is WrapperElement && this.wrapper === other.wrapper)
    }

    override fun hashCode(): Int {
        return wrapper.hashCode()
    }

    override fun create(): DerivationRecord {
       return DerivationRecord(wrapper)
    }

    override fun update(node: DerivationRecord) {
        node.wrapper = wrapper
    }
}
