/*
 * Modifier element that builds a StyleOuterNode from a style and an optional state. update always
 * pushes the new style, and if the state changed, with null treated as StyleState2(null), also
 * swaps it and invalidates the inner node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class StyleElement(
    private val styleState: StyleState2?,
    private val style: ResultCallback5
) : ModifierNodeElement<StyleOuterNode>() {
    override fun create(): StyleOuterNode {
        return StyleOuterNode(styleState, style)
    }

    override fun update(node: StyleOuterNode) {
        node.style = style
        node.invalidateStyle(false)
        val state = styleState ?: StyleState2(null)
        if (node.styleState != state) {
            node.styleState = state
            node.invalidateStyle(false)
            // Throws if the outer node has no inner node.
            val innerNode = node.innerNode ?: error("StyleOuterNode with no corresponding StyleInnerNode")
            invalidateNode(innerNode)
        }
    }

    override fun equals(other: Any?): Boolean = this === other ||
            other is StyleElement &&
            other.style == style &&
            other.styleState == styleState

    /**
     * Hashes only style, which still matches equals because equal elements always share an equal
     * style.
     */
    override fun hashCode(): Int = style.hashCode()

    override fun toString(): String = "StyleElement(styleState=$styleState, style=$style)"
}
