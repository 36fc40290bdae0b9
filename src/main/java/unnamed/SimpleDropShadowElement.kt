/*
 * Compose modifier element that builds a DropShadowNode carrying a shape and shadow. On update it
 * copies new values onto the existing node and drops the node's cached shadow only when either
 * value changed.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

data class SimpleDropShadowElement(
    val shape: yqd,
    val shadow: tfe
): ModifierNodeElement<DropShadowNode>() {
    override fun create(): DropShadowNode = DropShadowNode().apply {
        this.shape = this@SimpleDropShadowElement.shape
        this.shadow = this@SimpleDropShadowElement.shadow
    }

    override fun update(node: DropShadowNode) {
        // A changed shape or shadow invalidates the cached shadow
        if (node.shape != shape
            || node.shadow != shadow
        ) {
            node.cachedShadow = null
        }
        // The new values are assigned after the comparison, because the comparison needs the
        // node's old values.
        node.shape = shape
        node.shadow = shadow
    }
}
