/*
 * Carries an x and y offset into an OffsetNode: h builds a new node holding both values, and i
 * copies them onto an existing node that it casts to OffsetNode.
 */
package unnamed

class OffsetElement(
    val x: Float,
    val y: Float
) : zga() {

    override fun h(): tga {
        val node = OffsetNode()
        node.x = x
        node.y = y
        return node
    }

    override fun i(node: tga) {
        (node as OffsetNode).let { node ->
            node.x = x
            node.y = y
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is OffsetElement) return false
        return v65.b(x, other.x) && v65.b(y, other.y)
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }
}
