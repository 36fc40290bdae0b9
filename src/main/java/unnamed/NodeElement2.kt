/*
 * Wraps an IntrinsicMeasure value as an element whose h() creates an IntrinsicMeasureNode and
 * whose i() pushes a changed value into an existing node; equality follows the value alone.
 */
package unnamed

internal class IntrinsicMeasureElement(val value: IntrinsicMeasure) : zga<IntrinsicMeasureNode>() {

    override fun h() = IntrinsicMeasureNode(value)

    override fun i(node: IntrinsicMeasureNode) {
        if (value != node.value) {
            node.value = value
            node.onValueChanged()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntrinsicMeasureElement) return false
        return other.value == value
    }

    override fun hashCode(): Int = value.hashCode()
}
