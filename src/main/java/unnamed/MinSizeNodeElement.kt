/*
 * Carries a MentionOnboardingHolder into a MinSizeNode. On update it resolves a text style from
 * the holder and the node's layout direction, and passes that style and the current font family
 * resolver to the node. It then refreshes the min size state and asks for a new measurement.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class MinSizeNodeElement(
    val element: MentionOnboardingHolder
) : ModifierNodeElement<MinSizeNode>() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is MinSizeNodeElement && element == other.element
    }

    override fun create(): MinSizeNode {
        return MinSizeNode(element)
    }

    override fun hashCode(): Int {
        return element.hashCode()
    }

    override fun update(node: MinSizeNode) {
        val layoutDirection = CurrencyContent.requireLayoutNode(node).layoutDirection
        val style = StateFactory.resolveDefaults(element, layoutDirection)
        node.updateStyle(style, CurrencyContent.currentValueOf(node, DensityLocal.fontFamilyResolverLocal) as FontFamilyResolver)
        val state = node.minSizeState
        // A node without a min size state is treated as an error, not skipped.
        if (state == null) {
            throw ChildViews.illegalState("Min size state is not set.")
        } else {
            SelectionState2.update(state, null, null, style, 23)
            DrawableLoader.invalidateMeasurement(node)
        }
    }
}
