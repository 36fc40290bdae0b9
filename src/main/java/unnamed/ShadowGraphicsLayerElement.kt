/*
 * Describes a shadow layer by elevation, shape, clip and two colors; create builds a node around a
 * RecordingCallback over this element, and update gives an existing node a fresh callback and
 * refreshes it.
 */
package unnamed

data class ShadowGraphicsLayerElement(
    val elevation: Dp,
    val shape: Shape2,
    val clip: Boolean,
    val ambientColor: Color,
    val spotColor: Color
) : ModifierNodeElement<FnNode>() {
    override fun create(): FnNode {
        return FnNode(RecordingCallback(this, 24))
    }

    override fun update(node: FnNode) {
        val callback = RecordingCallback(this, 24)
        // The node's block is replaced before the refresh, so later drawing uses this element's
        // values.
        node.layerBlock = callback
        ProcessingManager.refresh(node, callback)
    }

    override fun toString(): String =
        "ShadowGraphicsLayerElement(" +
            "elevation=${elevation}, " +
            "shape=$shape, " +
            "clip=$clip, " +
            "ambientColor=$ambientColor, " +
            "spotColor=$spotColor)"
}
