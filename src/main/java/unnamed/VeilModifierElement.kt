/*
 * Builds a VeilModifierNode and copies veilAnimation, enter, exit and mutableTransformState into
 * it, setting the same four fields in createNode and updateNode.
 */
package unnamed

private data class VeilModifierElement(
    val transition: VisibilityTransition,
    val veilAnimation: VeilAnimation,
    val enter: EnterSpec,
    val exit: ExitSpec,
    val mutableTransformState: MutableTransformState,
) : ModifierElement<VeilModifierNode>() {
    override fun createNode(): VeilModifierNode = VeilModifierNode().also {
        it.layerThemedDrawableReloadHandler = veilAnimation
        it.enter = enter
        it.exit = exit
        it.mutableTransformState = mutableTransformState
    }
    override fun updateNode(node: VeilModifierNode) {
        node.layerThemedDrawableReloadHandler = veilAnimation
        node.enter = enter
        node.exit = exit
        node.mutableTransformState = mutableTransformState
    }
}
