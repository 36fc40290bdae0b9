/*
 * Wraps any layout ID value and puts it into field o of a new g49 from h() or of an existing one
 * from i(). Equality, hash and string form all come from that value alone.
 */
package unnamed

internal class LayoutIdElement(val layoutId: Any) : zga<g49>() {
    override fun h(): g49 {
        return g49().apply { o = layoutId }
    }

    override fun i(node: g49) {
        node.o = layoutId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutIdElement) return false
        if (layoutId != other.layoutId) return false
        return true
    }

    override fun hashCode(): Int {
        return layoutId.hashCode()
    }

    override fun toString(): String {
        return "LayoutIdElement(layoutId=$layoutId)"
    }
}
