package unnamed

/**
 * Adds a thumb to a [Switch].
 *
 * @param interactionSource The [MutableInteractionSource] for this switch thumb.
 * @param checked whether or not this switch is checked
 * @param animationSpec the animation spec to be used when animating this thumb
 */
internal data class SwitchThumbElement constructor(
    val interactionSource: MutableInteractionSource,
    val checked: Boolean,
    val animationSpec: FiniteAnimationSpec<Float>
) : ModifierNodeElement<SwitchThumbNode>() {
    /**
     * NaN marks sizes that are not measured yet; update creates the animatables only after real
     * values replace the NaN.
     */
    override fun create() = SwitchThumbNode().also {
        it.interactionSource = interactionSource
        it.checked = checked
        it.animationSpec = animationSpec
        it.thumbSizePx = Float.NaN
        it.trackWidth = Float.NaN
    }

    override fun update(node: SwitchThumbNode) {
        node.interactionSource = interactionSource
        // Invalidation happens only when checked actually changes, which avoids redundant work on
        // updates that change nothing.
        if (node.checked != checked) {
            DrawableLoader.invalidateNode(node)
        }
        node.checked = checked
        node.animationSpec = animationSpec
        // Each animatable is created once, from the first measured value; later size changes do
        // not recreate it here.
        if (node.checkedAnimatable == null && !node.trackWidth.isNaN()) {
            node.checkedAnimatable = FormUtils.createFloatAnimatable(node.trackWidth)
        }
        if (node.thumbSizePercent == null && !node.thumbSizePx.isNaN()) {
            node.thumbSizePercent = FormUtils.createFloatAnimatable(node.thumbSizePx)
        }
    }

    override fun toString(): String =
        "ThumbElement(interactionSource=$interactionSource, checked=$checked, animationSpec=$animationSpec)"
}
