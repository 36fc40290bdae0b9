/*
 * Modifier element that creates, and on update refreshes, a WrapperNode2 holding the given counter
 * and a factor fixed at 1f; equality depends only on the counter.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class WrapperElement2(private val value: Counter4?) : ModifierNodeElement<WrapperNode2>() {
    override fun create(): WrapperNode2 = WrapperNode2().apply {
        this.factor = 1f
        this.counter = value
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is WrapperElement2 && value == other.value)

    /**
     * Combines the counter's hash with the constant factor's hash, so equal elements hash equally.
     */
    override fun hashCode(): Int = (value?.hashCode() ?: 0) * 961 + 1f.hashCode()

    override fun update(node: WrapperNode2) {
        node.apply {
            this.factor = 1f
            this.counter = value
        }
    }
}
