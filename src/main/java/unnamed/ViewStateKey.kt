/*
 * Compose modifier element for a ViewState: equality and hash depend only on key, so an equal key
 * leaves the node alone, while a new key reaches the existing node through updateState.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ViewStateKey(val key: ViewState?) : ModifierNodeElement<ViewStateNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewStateKey) return false
        return key == other.key
    }


    override fun create(): ViewStateNode {
        return ViewStateNode(key)
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

    override fun update(node: ViewStateNode) {
        node.updateState(key)
    }
}
