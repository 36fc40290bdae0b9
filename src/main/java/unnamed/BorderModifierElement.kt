/*
 * Describes a border by its width, brush and shape, and keeps a BorderModifierNode in step with
 * those values. create builds a new node from the three values. update changes an existing node.
 * Equality and hashing use the same three values.
 */
package unnamed

internal class BorderModifierElement(
    val width: Dp,
    val brush: AbstractDrawOp,
    val shape: Shape2
) : ModifierNodeElement<BorderModifierNode>() {
    override fun create(): BorderModifierNode {
        return BorderModifierNode(width, brush, shape)
    }

    /**
     * Only values that differ are copied onto the node. Each change invalidates the draw cache of
     * drawWithCacheModifierNode, and a shape change also calls SyncUtils.invalidateDraw on the
     * node. An element equal to the node's current values leaves both untouched.
     */
    override fun update(border: BorderModifierNode) {
        if (border.width != width) {
            border.width = width
            border.drawWithCacheModifierNode.invalidateDrawCache()
        }
        if (border.brush != brush) {
            border.brush = brush
            border.drawWithCacheModifierNode.invalidateDrawCache()
        }
        if (border.shape != shape) {
            border.shape = shape
            border.drawWithCacheModifierNode.invalidateDrawCache()
            SyncUtils.invalidateDraw(border)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderModifierElement) return false
        return width == other.width &&
                brush == other.brush &&
                shape == other.shape
    }

    override fun hashCode(): Int {
        // Uses the same three fields that equals compares, combined with the usual multiplier of
        // 31, so equal elements always hash alike.
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(width=$width, brush=$brush, shape=$shape)"
    }
}
