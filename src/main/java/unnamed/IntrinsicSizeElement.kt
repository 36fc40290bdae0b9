/*
 * Carries a fixed size and two size-constraint modes into a FlexibleSizeModifier node. create
 * builds a node from them, and update rewrites the same three fields on an existing node. equals
 * and hashCode cover these three values, and Compose calls update when a new element is unequal to
 * the previous one.
 */
package unnamed

private class IntrinsicSizeElement(
    private val height: PxValue,
    private val widthMode: SizeConstraint,
    private val heightMode: SizeConstraint,
) : ModifierNodeElement<FlexibleSizeModifier>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntrinsicSizeElement) return false

        // The modes are compared by identity, so two distinct constraint objects with equal values
        // still count as different and cause an update.
        return height == other.height &&
            widthMode === other.widthMode &&
            heightMode === other.heightMode
    }

    override fun create(): FlexibleSizeModifier {
        val width = widthMode
        val node = heightMode

        return FlexibleSizeModifier().apply {
            this.fixedSize = this@IntrinsicSizeElement.height
            this.horizontalMode = width
            this.verticalMode = node
        }
    }

    /**
     * A 31-multiplier fold over the same three fields equals uses, so equal elements always get
     * equal hashes.
     */
    override fun hashCode(): Int =
        31 *
            (31 * height.hashCode() + widthMode.hashCode()) +
            heightMode.hashCode()

    override fun update(node: FlexibleSizeModifier) {
        node.apply {
            this.fixedSize = this@IntrinsicSizeElement.height
            this.horizontalMode = widthMode
            this.verticalMode = heightMode
        }
    }

    override fun toString(): String =
        "CustomIntrinsicSizeElement(width=null, height=$height, widthMode=$widthMode, heightMode=$heightMode)"
}
