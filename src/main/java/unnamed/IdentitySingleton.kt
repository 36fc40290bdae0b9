/*
 * Compose modifier element whose every use creates a new StyleInnerNode, whose update does
 * nothing, and whose equality is identity.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

object IdentitySingleton : ModifierNodeElement<StyleInnerNode>() {
    override fun create(): StyleInnerNode {
        return StyleInnerNode()
    }

    override fun update(styleInnerNode: StyleInnerNode) {}

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
