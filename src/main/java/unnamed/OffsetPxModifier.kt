/*
 * Compose modifier element that creates and updates an OffsetPxNode from an offset lambda and an
 * rtlAware flag. Equality compares the lambda by reference, so a new lambda instance counts as a
 * change even if it computes the same offset.
 */
package unnamed

public class OffsetPxModifier(
    private val offset: Function1<Density, IntOffset>,
    private val rtlAware: Boolean
) : ModifierNodeElement<OffsetPxNode>() {

    override fun create(): OffsetPxNode {
        val node = OffsetPxNode()
        node.offset = offset
        node.rtlAware = rtlAware
        return node
    }

    override fun update(node: OffsetPxNode) {
        val oldOffset = node.offset
        val newOffset = offset
        val oldRtl = node.rtlAware
        val newRtl = rtlAware
        // A new lambda instance or a changed flag invalidates the layout node's measurements
        // before the node takes the new values.
        if (oldOffset !== newOffset || oldRtl != newRtl) {
            NodeUtils.requireLayoutNode(node).invalidateMeasurements(false)
        }
        node.offset = newOffset
        node.rtlAware = newRtl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val that = other as? OffsetPxModifier ?: return false
        return offset === that.offset && rtlAware == that.rtlAware
    }

    override fun hashCode(): Int {
        // The hash uses the lambda's own hashCode, while equals compares it by reference.
        var result = offset.hashCode()
        result = result * 31 + rtlAware.hashCode()
        return result
    }

    override fun toString(): String {
        return "OffsetPxModifier(offset=$offset, rtlAware=$rtlAware)"
    }
}
