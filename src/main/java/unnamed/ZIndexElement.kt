/*
 * Carries a z-index float, creates a ZIndexModifier holding it, and copies it onto an existing
 * node on update. Equality uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which
 * stays consistent with hashCode.
 */
package unnamed

class ZIndexElement(@JvmField val zIndex: Float) : NodeElement() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ZIndexElement) {
            return false
        }
        return java.lang.Float.compare(zIndex, other.zIndex) == 0
    }

    override fun create(): ElementNode {
        val node = ZIndexModifier()
        node.zIndex = zIndex
        return node
    }

    override fun hashCode(): Int {
        return zIndex.hashCode()
    }

    override fun update(node: ElementNode) {
        (node as ZIndexModifier).zIndex = zIndex
    }

    override fun toString(): String {
        return "ZIndexElement(zIndex=" + zIndex + ")"
    }
}
