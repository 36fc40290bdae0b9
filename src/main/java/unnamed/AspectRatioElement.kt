/*
 * Holds a positive aspect ratio and copies it into field o of a new hz0 from h() or of an existing
 * one from i(). Equality depends on the ratio alone.
 */
package unnamed

internal class AspectRatioElement(val aspectRatio: Float) :
    zga<hz0>() {
    init {
        // The negated comparison also rejects NaN, because NaN > 0 is false.
        if (!(aspectRatio > 0.0f)) {
            la8.a("aspectRatio $aspectRatio must be > 0")
        }
    }
    override fun h(): hz0 {
        return hz0().apply { o = aspectRatio }
    }

    override fun i(node: hz0) {
        node.o = aspectRatio
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? AspectRatioElement ?: return false
        return aspectRatio == otherModifier.aspectRatio
    }

    override fun hashCode(): Int {
        var result = aspectRatio.hashCode()
        result = 31 * result
        result += false.hashCode()
        return result
    }
}
