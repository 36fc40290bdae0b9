/*
 * Holds an x and y offset and builds or updates a tjb node with them. h creates the node, and i
 * copies the values into an existing node, invalidating layout only when something changed.
 * equals, hashCode and toString use both offsets, plus a constant true that matches the q flag
 * always set on the node.
 */
package unnamed

class OffsetModifierElement(
    val offsetX: Float,
    val offsetY: Float
) : zga() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other1 = other as? OffsetModifierElement ?: return false
        // Both offsets go through v65.b instead of ==, so equality follows that helper for each
        // axis.
        return v65.b(offsetX, other1.offsetX) && v65.b(offsetY, other1.offsetY)
    }

    override fun h(): tga {
        val node = tjb()
        node.o = this.offsetX
        node.p = this.offsetY
        node.q = true
        return node
    }

    override fun hashCode(): Int {
        // Mixes the hash of offsetX with offsetY, then adds the hash of the constant true, which
        // matches q being fixed to true.
        val b = ViewAndMathUtils.hashMixFloat(offsetX.hashCode() * 31, offsetY, 31)
        return true.hashCode() + b
    }

    override fun i(node: tga) {
        val offsetNode = node as tjb
        val currentX = offsetNode.o
        val newX = this.offsetX
        val sameX = v65.b(currentX, newX)
        val newY = this.offsetY
        // Layout is invalidated only when either offset differs or q is not yet true. Setting the
        // same values again causes no relayout.
        if (!sameX || !v65.b(offsetNode.p, newY) || !offsetNode.q) {
            NodeUtils.layoutNodeOf(offsetNode).invalidateLayout(false)
        }
        offsetNode.o = newX
        offsetNode.p = newY
        offsetNode.q = true
    }

    override fun toString(): String {
        // rtlAware is printed as a literal true, matching the q flag this element always sets.
        return "OffsetModifierElement(x=" + v65.c(this.offsetX) + ", y=" + v65.c(this.offsetY) + ", rtlAware=true)"
    }
}
