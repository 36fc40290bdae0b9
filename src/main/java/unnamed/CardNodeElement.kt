/*
 * Describes a CardNode for a Compose modifier chain. equals and hashCode compare all eight
 * constructor values, so the element can be matched against the previous one. create builds a new
 * node, and update copies the values into an existing node. FACTORY is handed to the node and
 * reads the shadow elevation from that node's config.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class CardNodeElement(
    private val config: FlowCollector2,
    private val interactionSource: Orientation4,
    private val enabled: Boolean,
    private val shape: RequestRouter?,
    private val clip: Boolean,
    private val onClick: TriArgCallback,
    private val onLongClick: TriArgCallback,
    private val selected: Boolean
) : ModifierNodeElement<CardNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardNodeElement) return false

        if (config != other.config) return false
        if (interactionSource != other.interactionSource) return false
        if (enabled != other.enabled) return false
        if (shape != other.shape) return false
        if (clip != other.clip) return false
        if (onClick != other.onClick) return false
        if(onLongClick != other.onLongClick) return false
        if(selected != other.selected) return false

        return true
    }

    /**
     * Combines the same eight fields as equals, in the same order, and counts a null shape as 0,
     * so equal elements give equal hashes.
     */
    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + clip.hashCode()
        result = 31 * result + onClick.hashCode()
        result = 31 * result + onLongClick.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }


    /**
     * The constructor takes only factory, enabled, shape and interactionSource; the other five
     * values are set on the node right after it is built.
     */
    override fun create() = CardNode(
        factory = FACTORY,
        enabled = enabled,
        shape = shape,
        interactionSource = interactionSource
    ).apply {
        this.config = this@CardNodeElement.config
        this.clip = this@CardNodeElement.clip
        this.onClick = this@CardNodeElement.onClick
        this.onLongClick = this@CardNodeElement.onLongClick
        this.selected = this@CardNodeElement.selected
    }

    override fun update(node: CardNode) {
        // Becomes true only when config or selected actually changed; updateState receives it as
        // userLambdaResetEnabled.
        var needToUpdate = false
        if (node.config != this.config) {
            node.config = this.config
            needToUpdate = true
        }
        if(node.selected != this.selected){
            node.selected = this.selected
            needToUpdate = true
        }
        // The callbacks and clip are written on every update without comparison, so they do not
        // affect needToUpdate.
        node.onClick = this.onClick
        node.onLongClick = this.onLongClick
        node.clip = this.clip
        node.updateState(
            factory = FACTORY,
            enabled = enabled,
            shape = shape,
            interactionSource = interactionSource,
            userLambdaResetEnabled = needToUpdate
        )
    }

    companion object {
        /**
         * Passes config.shadowElevation as both the default and the pressed elevation, so pressing
         * does not change the shadow.
         */
        val FACTORY: (CardNode) -> Any = {
            DefaultShadowAndTonalElevation.shadowElevation(
                defaultElevation = it.config.shadowElevation,
                pressedElevation = it.config.shadowElevation,
                enabled = it.enabled, interactionSource = it.interactionSource
            )
        }
    }
}
