/*
 * Node element that carries a MotionSpec: createState builds a MotionSpecNode from it, and
 * bindState writes it into an existing node, which must be a MotionSpecNode or the cast fails.
 */
package unnamed

internal class MotionSpecElement(val source: MotionSpec) : NodeElementBase<ElementNode>() {
    override fun hashCode(): Int {
        // Only source varies the hash; the -1.0f terms add constants.
        val i = 31 * source.hashCode()
        val i2 = (-1.0f).hashCode() * 31
        return ((-1.0f).hashCode() + i2 + i) * 31
    }

    override fun equals(other: Any?): Boolean {
        return if (other is MotionSpecElement && other.source == source) {
            val alignment = AlignmentConstants.TOP_START
            alignment == alignment
        } else {
            false
        }
    }

    override fun bindState(node: ElementNode) {
        (node as MotionSpecNode).spec = source
    }

    override fun createState(): ElementNode {
        return MotionSpecNode(
            source
        )
    }
}
