/*
 * Compose modifier element that creates a FlexItemChildData node holding a FlexItemConfig, and
 * hands the new config to an existing node on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class FlexItemChildDataElement(
    internal val config: FlexItemConfig
) : ModifierNodeElement<FlexItemChildData>() {
    override fun create() = FlexItemChildData().apply {
        this.config = this@FlexItemChildDataElement.config
    }

    override fun update(node: FlexItemChildData) {
        node.config = config
    }

    /**
     * Equality is by config instance, so a new but equal config still counts as a change and
     * triggers update.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is FlexItemChildDataElement -> false
            else -> config === other.config
        }
    }
    override fun hashCode() = config.hashCode()
    override fun toString(): String = "FlexItemChildDataElement(config=${config})"
}
