/*
 * Immutable modifier element that holds four padding values and copies them onto an OffsetModifier
 * node, always with rtlAware set. The copy happens both when a node is created and when an
 * existing node is updated. Equality compares the four values with Dp.isEqual, and hashCode mixes
 * them in the same left, top, right, bottom order.
 */
package unnamed

internal class Padding(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) : ModifierNodeElement<OffsetModifier>() {

    init {
        // Any negative side rejects construction, while zero is accepted.
        if (left < 0f || top < 0f || right < 0f || bottom < 0f) {
            Preconditions2.throwIllegalArgument("Padding must be non-negative")
        }
    }

    override fun create(): OffsetModifier = OffsetModifier().also {
        it.left = left
        it.top = top
        it.right = right
        it.bottom = bottom
        it.rtlAware = true
    }

    override fun update(node: OffsetModifier) {
        node.left = left
        node.top = top
        node.right = right
        node.bottom = bottom
        node.rtlAware = true
    }

    override fun equals(other: Any?): Boolean = other is Padding &&
            Dp.isEqual(this.left, other.left) &&
            Dp.isEqual(this.top, other.top) &&
            Dp.isEqual(this.right, other.right) &&
            Dp.isEqual(this.bottom, other.bottom)

    override fun hashCode(): Int {
        var result = left.hashCode() * 31
        result = ViewAndMathUtils.hashMixFloat(result, top, 31)
        result = ViewAndMathUtils.hashMixFloat(result, right, 31)
        result = ViewAndMathUtils.hashMixFloat(result, bottom, 31)
        // The constant rtlAware flag's hash is added so the flag is part of the hash.
        return true.hashCode() + result
    }
}
