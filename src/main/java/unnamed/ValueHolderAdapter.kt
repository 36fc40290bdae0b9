/*
 * Compose modifier element that puts the given key into a new PaddingModifierNode, reassigns it on
 * update, and compares and hashes by key alone, so an equal key lets Compose skip update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ValueHolderAdapter(private val key: MeasureProvider) : ModifierNodeElement<PaddingModifierNode>() {
    override fun create(): PaddingModifierNode {
        val node = PaddingModifierNode()
        node.padding = key
        return node
    }

    override fun update(node: PaddingModifierNode) {
        node.padding = key
    }

    override fun equals(other: Any?): Boolean {
        val containerPaddingContent = other as? ValueHolderAdapter ?: return false
        return this.key == containerPaddingContent.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

}
