/*
 * Modifier element carrying width, height, minimum width, minimum height and an enforceIncoming
 * flag: create builds a SizeModifierNode with all five values, and update copies them onto an
 * existing node.
 */
package unnamed

/**
 * Each dimension defaults to Float.NaN; only enforceIncoming must always be passed.
 */
class SizeElement(
    val width: Float = Float.NaN,
    val height: Float = Float.NaN,
    val minWidth: Float = Float.NaN,
    val minHeight: Float = Float.NaN,
    val enforceIncoming: Boolean
) : ModifierNodeElement() {
    override fun create(): ModifierNode = SizeModifierNode().apply {
        this.width = this@SizeElement.width
        this.height = this@SizeElement.height
        this.minWidth = this@SizeElement.minWidth
        this.minHeight = this@SizeElement.minHeight
        this.enforceIncoming = this@SizeElement.enforceIncoming
    }

    override fun update(node: ModifierNode) {
        // Throws ClassCastException if given any node other than a SizeModifierNode.
        val sizeNode = node as SizeModifierNode
        sizeNode.width = width
        sizeNode.height = height
        sizeNode.minWidth = minWidth
        sizeNode.minHeight = minHeight
        sizeNode.enforceIncoming = enforceIncoming
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SizeElement) {
            return false
        }

        // Dimensions go through DimensionUtils.areEqual because plain == on Float is false when
        // both sides are NaN, as the defaults are.
        if (!DimensionUtils.areEqual(width, other.width))
            return false
        if (!DimensionUtils.areEqual(height, other.height))
            return false
        if (!DimensionUtils.areEqual(minWidth, other.minWidth))
            return false
        if (!DimensionUtils.areEqual(minHeight, other.minHeight))
            return false
        if (enforceIncoming != other.enforceIncoming)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Width's hash times 31 seeds the running result that each mix call extends.
        var result = width.hashCode() * 31
        result = HashHelper.mix(result, height, 31)
        result = HashHelper.mix(result, minWidth, 31)
        result = HashHelper.mix(result, minHeight, 31)
        return enforceIncoming.hashCode() + result
    }
}
