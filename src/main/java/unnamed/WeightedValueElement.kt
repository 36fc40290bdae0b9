/*
 * Pairs a weight with a nullable value and copies both into fields o and p of a new g2i from h()
 * or of an existing one from i().
 */
package unnamed

internal class WeightedValueElement(val weight: Float, val value: Any?) :
    zga<g2i>() {
    override fun h(): g2i {
        return g2i().apply {
            o = this@WeightedValueElement.weight
            p = this@WeightedValueElement.value
        }
    }

    override fun i(node: g2i) {
        node.o = weight
        node.p = value
    }

    override fun equals(other: Any?): Boolean {
        val element = other as? WeightedValueElement ?: return false
        return element.weight == weight && element.value == value
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result
        // A null value adds nothing, so the hash is then just 31 times the weight's hash.
        if (value != null) {
            result += value.hashCode()
        }
        return result
    }
}
